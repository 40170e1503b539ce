// Stand-in for the ByteDance ad SDK (no network): lets the app's ad code compile and run.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Main-looper posting and the placeholder view shared by the stand-in ads. */
final class AdUi {
    private AdUi() {}

    static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    static void postDelayed(Runnable r, long ms) { new Handler(Looper.getMainLooper()).postDelayed(r, ms); }

    static void cancel(Runnable r) { new Handler(Looper.getMainLooper()).removeCallbacks(r); }

    /** Sizes are in px or ViewGroup.LayoutParams.MATCH_PARENT / WRAP_CONTENT. */
    static TextView placeholder(Context ctx, int w, int h) {
        TextView tv = new TextView(ctx);
        tv.setText("广告");
        tv.setTextColor(Color.WHITE);
        tv.setBackgroundColor(Color.DKGRAY);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new ViewGroup.LayoutParams(w, h));
        return tv;
    }

    static int dpToPx(Context ctx, float dp) {
        if (dp <= 0) return ViewGroup.LayoutParams.WRAP_CONTENT;
        return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }

    static void detach(View v) {
        if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
    }
}
