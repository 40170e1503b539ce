// Small stand-in for the support library's RecyclerView, written for this app.
// Creates and binds one holder per item (no recycling) and lays the item views out
// as direct children: in rows of the GridLayoutManager's span count, else one per row.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class RecyclerView extends ViewGroup {
    private Adapter<?> mAdapter;
    private LayoutManager mLayout;
    private int mCellWidth;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        requestLayout();
    }

    /**
     * The stub's Adapter has no notify methods, so data changes appear only when setAdapter is
     * called again.
     */
    public void setAdapter(Adapter<?> adapter) {
        mAdapter = adapter;
        removeAllViews();
        if (adapter != null) {
            fill(adapter);
        }
    }

    /**
     * Every item gets its own holder and view at once, with viewType always 0; the support
     * library's RecyclerView creates views only for visible items and recycles them.
     */
    private <VH extends ViewHolder> void fill(Adapter<VH> adapter) {
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            VH holder = adapter.onCreateViewHolder(this, 0);
            holder.mPosition = i;
            adapter.onBindViewHolder(holder, i);
            addView(holder.itemView);
        }
    }

    /**
     * With no layout manager this stub still lays items out one per row, whereas the support
     * library's RecyclerView skips layout altogether.
     */
    private int span() {
        return mLayout == null ? 1 : Math.max(1, mLayout.getSpanCount());
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int span = span();
        int width = MeasureSpec.getSize(widthSpec);
        boolean freeWidth = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED;
        mCellWidth = (width - getPaddingLeft() - getPaddingRight()) / span;
        int height = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        int maxWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int cw = freeWidth ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(Math.max(0, mCellWidth), MeasureSpec.EXACTLY);
            int ch = lp != null && lp.height >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(cw, ch);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
            if (i % span == span - 1 || i == getChildCount() - 1) {
                height += rowHeight;
                rowHeight = 0;
            }
        }
        if (freeWidth) {
            mCellWidth = maxWidth;
            width = maxWidth * span + getPaddingLeft() + getPaddingRight();
        }
        setMeasuredDimension(width, resolveSize(height, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int span = span();
        int top = getPaddingTop();
        for (int row = 0; row * span < getChildCount(); row++) {
            int rowHeight = 0;
            for (int i = row * span; i < Math.min(getChildCount(), (row + 1) * span); i++) {
                View child = getChildAt(i);
                int left = getPaddingLeft() + (i - row * span) * mCellWidth;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
            top += rowHeight;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = -1;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /** The position this holder was bound to, or -1 before binding. */
        public final int getAdapterPosition() {
            return mPosition;
        }
    }

    public abstract static class LayoutManager {
        int getSpanCount() {
            return 1;
        }
    }
}
