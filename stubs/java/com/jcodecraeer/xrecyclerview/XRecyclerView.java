// Small stand-in for XRecyclerView, written for this app: a plain RecyclerView
// (no pull-to-refresh or load-more).
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class XRecyclerView extends RecyclerView {
    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
