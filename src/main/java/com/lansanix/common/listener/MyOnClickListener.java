/*
 * CommonDapter calls this with the clicked child first, then the row view.
 */
package com.lansanix.common.listener;

import android.view.View;

public interface MyOnClickListener {
    public void onItemClick(View view, View adapterView, int i);
}
