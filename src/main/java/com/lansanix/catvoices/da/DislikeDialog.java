/*
 * Builds a plain dialog that lists ad filter reasons as a vertical column of padded text rows.
 * Tapping a row hands that FilterWord to the listener and closes the dialog. The listener may be
 * set after construction, because each click reads the field at the moment it happens.
 */
package com.lansanix.catvoices.da;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.FilterWord;

import java.util.List;

/**
 * 自定义不喜欢弹窗: one row per reason; choosing one calls back and dismisses.
 */
public class DislikeDialog extends Dialog {
    private OnDislikeItemClick onDislikeItemClick=null;

    public DislikeDialog(Context context, List<FilterWord> words) {
        super(context);
        LinearLayout layout=new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // A null list gives a dialog with no rows.
        if(words!=null) {
            for (final FilterWord word : words) {
                TextView tv = new TextView(context);
                tv.setText(word.getName());
                tv.setPadding(40, 30, 40, 30);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener set, a tap only dismisses the dialog.
                        if (onDislikeItemClick != null) onDislikeItemClick.onItemClick(word);
                        dismiss();
                    }
                });
                layout.addView(tv);
            }
        }
        setContentView(layout);
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        this.onDislikeItemClick = onDislikeItemClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }
}
