/*
 * Callback that fills one row's view from its JSON item and index.
 */
package com.lansanix.common.listener;

import android.view.View;

import org.json.JSONObject;

public interface MyBindViewListener {
    public void onBindViewHolder(View view, JSONObject json, int index );
}
