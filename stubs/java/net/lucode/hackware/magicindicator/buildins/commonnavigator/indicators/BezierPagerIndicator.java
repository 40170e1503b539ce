// Small stand-in for MagicIndicator's BezierPagerIndicator, written for this app.
// A thin strip that draws a dot under the selected title, coloured from its colour list.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * Draws one circle of radius half its height under the selected title; the library's version draws
 * a Bezier shape that stretches with the swipe.
 */
public class BezierPagerIndicator extends View implements IPagerIndicator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mHeight;
    private Integer[] mColors = {0xFF000000};
    private int mIndex;
    private View mTitle;

    public BezierPagerIndicator(Context context) {
        super(context);
        mHeight = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setColors(Integer... colors) {
        if (colors != null && colors.length > 0) {
            mColors = colors;
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int index, View titleView) {
        mIndex = index;
        mTitle = titleView;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(0, widthSpec), resolveSize(mHeight, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitle == null) {
            return;
        }
        mPaint.setColor(mColors[mIndex % mColors.length]);
        float r = getHeight() / 2f;
        canvas.drawCircle(mTitle.getLeft() + mTitle.getWidth() / 2f, r, r, mPaint);
    }
}
