/*
 * Callback taking a view and an int position for item clicks.
 */
package com.lansanix.common.listener;

import android.view.View;

public interface MyItemClickListener {
    public void onItemClick(View view,int postion);
}
