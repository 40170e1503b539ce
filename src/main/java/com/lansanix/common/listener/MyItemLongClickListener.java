/*
 * CommonDapter calls this with the row view first, then the pressed child.
 */
package com.lansanix.common.listener;

import android.view.View;

public interface MyItemLongClickListener {
    public void onItemLongClick(View adapterView, View view, int i);
}
