// Small stand-in for MagicIndicator's ClipPagerTitleView, written for this app.
// A TextView showing the text colour, or the clip colour (and selected state) when selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Swaps the whole text colour on selection; the library's version draws the clip colour gradually
 * across the text during a swipe.
 */
public class ClipPagerTitleView extends android.widget.TextView implements IPagerTitleView {
    private int mTextColor;
    private int mClipColor;
    private boolean mChosen;

    public ClipPagerTitleView(Context context) {
        super(context);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void setTextColor(int color) {
        mTextColor = color;
        applyColor();
    }

    public void setClipColor(int color) {
        mClipColor = color;
        applyColor();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        mChosen = true;
        setSelected(true);
        applyColor();
    }

    @Override
    public void onDeSelected(int index, int totalCount) {
        mChosen = false;
        setSelected(false);
        applyColor();
    }

    private void applyColor() {
        super.setTextColor(mChosen ? mClipColor : mTextColor);
    }
}
