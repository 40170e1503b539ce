// Stand-in for the ByteDance ad SDK (no network): lets the app's ad code compile and run.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Entry point: init once, then getAdManager(). */
public final class TTAdSdk {
    private static TTAdConfig config;
    private static TTAdManager manager;

    private TTAdSdk() {}

    /** Remembers the config (a later call replaces it); the manager is created on the first call. */
    public static synchronized void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        if (manager == null) manager = new TTAdManager();
    }

    /** Null until init has been called. */
    public static synchronized TTAdManager getAdManager() { return manager; }

    public static synchronized TTAdConfig getConfig() { return config; }
}
