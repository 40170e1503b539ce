// Small stand-in for the support library's GridLayoutManager, written for this app.
// Tells the RecyclerView how many items go in one row; only vertical grids are supported.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    private final int mSpanCount;

    /**
     * orientation and reverseLayout are ignored here, unlike the library's class.
     */
    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        mSpanCount = spanCount;
    }

    @Override
    int getSpanCount() {
        return mSpanCount;
    }
}
