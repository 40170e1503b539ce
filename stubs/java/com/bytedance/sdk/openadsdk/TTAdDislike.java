// Stand-in for the ByteDance ad SDK (no network): lets the app's ad code compile and run.
package com.bytedance.sdk.openadsdk;

/** Holds the callback for the default "not interested" choice. */
public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);
        void onCancel();
        void onRefuse();
    }
}
