// Stand-in for the ByteDance ad SDK (no network): lets the app's ad code compile and run.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A banner or interstitial placeholder of the express size (dp). render() posts onRenderSuccess;
 * the first time the view is attached to a window, onAdShow is posted. A click reports
 * onAdClicked; a long click opens the custom dislike dialog if one was set, else reports
 * onSelected(0, first filter word) to the dislike callback.
 */
public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
    }

    private final float width, height;
    private final View view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private Dialog dislikeDialog, showDialog;
    private boolean destroyed, shown;

    TTNativeExpressAd(Context context, float width, float height) {
        this.width = width;
        this.height = height;
        view = AdUi.placeholder(context, AdUi.dpToPx(context, width), AdUi.dpToPx(context, height));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (shown) return;
                shown = true;
                AdUi.post(() -> { if (listener != null && !destroyed) listener.onAdShow(view, getInteractionType()); });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {}
        });
        view.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(v, getInteractionType()); });
        view.setOnLongClickListener(v -> {
            if (dislikeDialog != null) dislikeDialog.show();
            else if (dislikeCallback != null) dislikeCallback.onSelected(0, getFilterWords().get(0).getName());
            return true;
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener l) { listener = l; }

    public void render() {
        AdUi.post(() -> { if (listener != null && !destroyed) listener.onRenderSuccess(view, width, height); });
    }

    /** Shows the view in a Dialog over the activity; nothing for a null/finishing activity or a destroyed ad. */
    public void showInteractionExpressAd(Activity activity) {
        if (destroyed || activity == null || activity.isFinishing()) return;
        if (showDialog != null && showDialog.isShowing()) return;
        AdUi.detach(view);
        showDialog = new Dialog(activity);
        showDialog.setContentView(view, view.getLayoutParams());
        showDialog.show();
    }

    public void destroy() {
        destroyed = true;
        try {
            if (showDialog != null) showDialog.dismiss();
            if (dislikeDialog != null) dislikeDialog.dismiss();
        } catch (Exception ignored) {}
    }

    /**
     * Always the browser type here; the real SDK reports the type of the ad it loaded.
     */
    public int getInteractionType() { return TTAdConstant.INTERACTION_TYPE_BROWSER; }

    /** Kept but never called: the stand-in never downloads. */
    public void setDownloadListener(TTAppDownloadListener l) {}

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) { dislikeCallback = callback; }

    /** Any Dialog (the app's DislikeDialog); shown on long click instead of the callback. */
    public void setDislikeDialog(Dialog dialog) { dislikeDialog = dialog; }

    /** Two fixed words. */
    public List<FilterWord> getFilterWords() {
        return new ArrayList<>(Arrays.asList(new FilterWord("1", "不感兴趣"), new FilterWord("2", "看过了")));
    }
}
