/*
 * A View that decodes a resource into a drawable with ImageDecoder (available from API 28), starts
 * it if it is animatable, and draws it at its own size. Measuring uses the drawable's size, so
 * each setGifResource call requests a new layout as well as a redraw.
 */
package com.lansanix.catvoices.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a GIF resource, animated when it has frames. An id that can't be decoded leaves it
 * empty, with size 0.
 */
public class GifView extends View {
    private Drawable mGif;

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifResource(int resId) {
        mGif = null;
        try {
            Drawable gif = ImageDecoder.decodeDrawable(ImageDecoder.createSource(getResources(), resId));
            gif.setBounds(0, 0, gif.getIntrinsicWidth(), gif.getIntrinsicHeight());
            // The view becomes the drawable's callback so each new frame invalidates it;
            // verifyDrawable must accept mGif, or those invalidations are ignored.
            gif.setCallback(this);
            if (gif instanceof Animatable) {
                ((Animatable) gif).start();
            }
            // Assigned only after decoding succeeds, so a failure leaves mGif null from the reset
            // above.
            mGif = gif;
        } catch (Exception e) {
            System.out.println("test>>gif " + resId + ">>" + e.getMessage());
        }
        requestLayout();
        invalidate();
    }

    public int getGifWidth() {
        return mGif == null ? 0 : mGif.getIntrinsicWidth();
    }

    public int getGifHeight() {
        return mGif == null ? 0 : mGif.getIntrinsicHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize fits the drawable's size to the parent's spec. EXACTLY takes the spec size,
        // and AT_MOST takes the smaller of the two; for example, a 300 px GIF in an AT_MOST 200
        // spec measures 200.
        setMeasuredDimension(resolveSize(getGifWidth(), widthMeasureSpec), resolveSize(getGifHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mGif != null) {
            mGif.draw(canvas);
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == mGif || super.verifyDrawable(who);
    }
}
