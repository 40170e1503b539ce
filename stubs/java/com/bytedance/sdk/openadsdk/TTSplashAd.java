// Stand-in for the ByteDance ad SDK (no network): lets the app's ad code compile and run.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A full-size placeholder. Attaching its view to a window posts onAdShow and starts a
 * SHOW_TIME_MS timer; then exactly one of onAdSkip (view clicked) or onAdTimeOver (timer ran
 * out) is reported, once. Detaching the view first ends it silently.
 */
public class TTSplashAd {
    public static final long SHOW_TIME_MS = 3000;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onAdSkip();
        void onAdTimeOver();
    }

    private final View view;
    private AdInteractionListener listener;
    private boolean shown, ended;
    private final Runnable timeOver = () -> end(false);

    TTSplashAd(Context context) {
        view = AdUi.placeholder(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (shown) return;
                shown = true;
                AdUi.post(() -> { if (listener != null) listener.onAdShow(view, getInteractionType()); });
                AdUi.postDelayed(timeOver, SHOW_TIME_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                ended = true;
                AdUi.cancel(timeOver);
            }
        });
        // A click on the view counts as a skip here and onAdClicked never fires; the real SDK
        // reports clicks and skips separately.
        view.setOnClickListener(v -> end(true));
    }

    private void end(boolean skip) {
        if (ended) return;
        ended = true;
        AdUi.cancel(timeOver);
        if (listener == null) return;
        if (skip) listener.onAdSkip();
        else listener.onAdTimeOver();
    }

    public View getSplashView() { return view; }

    public void setSplashInteractionListener(AdInteractionListener l) { listener = l; }

    public int getInteractionType() { return TTAdConstant.INTERACTION_TYPE_BROWSER; }

    /** Kept but never called: the stand-in never downloads. */
    public void setDownloadListener(TTAppDownloadListener l) {}
}
