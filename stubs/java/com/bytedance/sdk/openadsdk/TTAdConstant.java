// Stand-in for the ByteDance ad SDK (no network): lets the app's ad code compile and run.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    private TTAdConstant() {}

    public static final int INTERACTION_TYPE_BROWSER = 2;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
