// Stand-in for the ByteDance ad SDK (no network): lets the app's ad code compile and run.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

/**
 * A rewarded "video": showRewardVideoAd shows a Dialog saying 广告 and posts onAdShow; after
 * PLAY_TIME_MS it reports onVideoComplete, onRewardVerify(true, amount, name), dismisses the
 * dialog and reports onAdClose. Shows once; a null/finishing activity posts onVideoError instead.
 */
public class TTRewardVideoAd {
    public static final long PLAY_TIME_MS = 3000;

    public interface RewardAdInteractionListener {
        void onAdShow();
        void onVideoComplete();
        void onVideoError();
        void onRewardVerify(boolean verify, int amount, String name);
        void onAdClose();
    }

    private final String rewardName;
    private final int rewardAmount;
    private RewardAdInteractionListener listener;
    private boolean shown;

    TTRewardVideoAd(String rewardName, int rewardAmount) {
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener l) { listener = l; }

    public void showRewardVideoAd(Activity activity) {
        if (shown) return;
        shown = true;
        if (activity == null || activity.isFinishing()) {
            AdUi.post(() -> { if (listener != null) listener.onVideoError(); });
            return;
        }
        final Dialog dialog = new Dialog(activity);
        dialog.setCancelable(false);
        dialog.setContentView(AdUi.placeholder(activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        AdUi.post(() -> { if (listener != null) listener.onAdShow(); });
        AdUi.postDelayed(() -> {
            if (listener != null) {
                listener.onVideoComplete();
                // Always verified here; the real SDK can report false when verification fails.
                listener.onRewardVerify(true, rewardAmount, rewardName);
            }
            try { dialog.dismiss(); } catch (Exception ignored) {}
            if (listener != null) listener.onAdClose();
        }, PLAY_TIME_MS);
    }
}
