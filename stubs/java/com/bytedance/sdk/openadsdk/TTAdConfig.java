// Stand-in for the ByteDance ad SDK (no network): lets the app's ad code compile and run.
package com.bytedance.sdk.openadsdk;

/** App id and name the SDK is initialised with. */
public class TTAdConfig {
    private String appId;
    private String appName;

    private TTAdConfig() {}

    public String getAppId() { return appId; }
    public String getAppName() { return appName; }

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) { config.appId = appId; return this; }
        public Builder appName(String appName) { config.appName = appName; return this; }
        public TTAdConfig build() { return config; }
    }
}
