/*
 * Callback taking a view and an int index for delete clicks.
 */
package com.lansanix.common.listener;

import android.view.View;

public interface MyDeleteClickListener {
    public void onDeleteClick(View adapterView, int i);
}
