// Stand-in for the ByteDance ad SDK (no network): lets the app's ad code compile and run.
package com.bytedance.sdk.openadsdk;

/** Download progress of download-type ads. The stand-in never downloads, so it never calls this. */
public interface TTAppDownloadListener {
    void onIdle();
    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);
    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);
    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);
    void onDownloadFinished(long totalBytes, String fileName, String appName);
    void onInstalled(String fileName, String appName);
}
