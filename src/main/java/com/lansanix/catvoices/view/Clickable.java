package com.lansanix.catvoices.view;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable span that hands the click to a View.OnClickListener.
 */
public class Clickable extends ClickableSpan {
    private final View.OnClickListener mListener;

    public Clickable(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View widget) {
        // The listener must not be null, since the constructor does not check it. The span keeps
        // ClickableSpan's link styling.
        mListener.onClick(widget);
    }
}
