// Stand-in for the ByteDance ad SDK (no network): lets the app's ad code compile and run.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Hands out ad loaders. */
public class TTAdManager {
    TTAdManager() {}

    public TTAdNative createAdNative(Context context) { return new TTAdNative(context); }

    /** No permissions are needed by the stand-in: does nothing. */
    public void requestPermissionIfNecessary(Context context) {}
}
