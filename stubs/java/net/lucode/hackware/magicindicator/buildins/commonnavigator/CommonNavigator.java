// Small stand-in for MagicIndicator's CommonNavigator, written for this app.
// A scrollable row of the adapter's title views with its indicator below; marks the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter mAdapter;
    private HorizontalScrollView mScroll;
    private LinearLayout mTitles;
    private IPagerIndicator mIndicator;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        if (mTitles != null) {
            onAttachToMagicIndicator();
        }
    }

    /** Builds the title views and the indicator, then selects the first title. */
    public void onAttachToMagicIndicator() {
        removeAllViews();
        Context context = getContext();
        mScroll = new HorizontalScrollView(context);
        mScroll.setHorizontalScrollBarEnabled(false);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        mTitles = new LinearLayout(context);
        mTitles.setOrientation(LinearLayout.HORIZONTAL);
        column.addView(mTitles);
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            mTitles.addView((View) mAdapter.getTitleView(context, i));
        }
        mIndicator = mAdapter == null ? null : mAdapter.getIndicator(context);
        if (mIndicator != null) {
            column.addView((View) mIndicator, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        mScroll.addView(column);
        addView(mScroll);
        onPageSelected(0);
    }

    /**
     * Empty here: in MagicIndicator's CommonNavigator the indicator and titles follow the swipe,
     * while this stub updates them only in onPageSelected.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        int count = mTitles == null ? 0 : mTitles.getChildCount();
        if (position < 0 || position >= count) {
            return;
        }
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) mTitles.getChildAt(i);
            if (i == position) {
                title.onSelected(i, count);
            } else {
                title.onDeSelected(i, count);
            }
        }
        View selected = mTitles.getChildAt(position);
        if (mIndicator != null) {
            mIndicator.onPageSelected(position, selected);
        }
        mScroll.smoothScrollTo(Math.max(0, selected.getLeft() - (mScroll.getWidth() - selected.getWidth()) / 2), 0);
    }

    /**
     * Also empty, so scroll state changes have no effect.
     */
    public void onPageScrollStateChanged(int state) {
    }
}
