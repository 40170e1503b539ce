// Stand-in for the ByteDance ad SDK (no network): lets the app's ad code compile and run.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/**
 * Loads placeholder ads. The result (ad or onError) is always posted to the main looper.
 * Errors: -1 empty/null code id, -2 null context. onTimeout never fires.
 */
public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) { this.context = context; }

    public interface SplashAdListener {
        void onError(int code, String message);
        void onTimeout();
        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    /**
     * timeout is ignored and onTimeout never fires, whereas the real SDK reports onTimeout when
     * loading runs past it.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener l, int timeout) {
        int err = check(slot);
        AdUi.post(() -> { if (err != 0) l.onError(err, message(err)); else l.onSplashAdLoad(new TTSplashAd(context)); });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener l) { loadExpress(slot, l); }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener l) { loadExpress(slot, l); }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener l) {
        int err = check(slot);
        AdUi.post(() -> {
            if (err != 0) l.onError(err, message(err));
            else l.onRewardVideoAdLoad(new TTRewardVideoAd(slot.getRewardName(), slot.getRewardAmount()));
        });
    }

    /** Always one ad, whatever setAdCount asked for. */
    private void loadExpress(AdSlot slot, NativeExpressAdListener l) {
        int err = check(slot);
        AdUi.post(() -> {
            if (err != 0) l.onError(err, message(err));
            else l.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context,
                    slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight())));
        });
    }

    private int check(AdSlot slot) {
        if (slot == null || slot.getCodeId() == null || slot.getCodeId().isEmpty()) return -1;
        return context == null ? -2 : 0;
    }

    private static String message(int err) { return err == -1 ? "empty code id" : "no context"; }
}
