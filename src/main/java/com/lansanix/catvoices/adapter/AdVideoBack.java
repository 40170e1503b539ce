/*
 * Callback handed to DyStar.loadvHoS that unlocks an item once a video ad finishes. set stores the
 * key and value to record; on completion adOk writes that pair into DyStar and hides the lock
 * view, while close only dismisses the dialog. All UI work is posted to the main looper, so either
 * callback may arrive on any thread.
 */
package com.lansanix.catvoices.adapter;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.lansanix.catvoices.da.AdVideoInter;
import com.lansanix.catvoices.da.DyStar;
import com.lansanix.catvoices.da.Util;

public class AdVideoBack implements AdVideoInter{
    private  String key;
    private  String val;

    private Dialog mDialog=null;
    private View mView=null;

    public AdVideoBack(Dialog Dialogs,View views)
    {
            mDialog=Dialogs;
            mView=views;
    }

    public void set(String key,String val)
    {
        this.key=key;
        this.val=val;
    }

    @Override
    public void close() {
        // Dismisses the dialog on the main thread; an exception, such as from a null dialog on a
        // second close, is swallowed.
        Handler handler=new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    mDialog.dismiss();
                    mDialog = null;
                }catch (Exception ex)
                {}
            }
        });
    }

    @Override
    public void adOk() {
        Util.d("观看完成...."+key+"="+val);
        // set must have been called first, or a null key and value are written.
        DyStar.getInstance().set(key,val);
        if(mView!=null)
        {
            DyStar.getInstance().saveConfig(mView.getContext());
        }

        // The lock overlay is hidden on the main thread and the reference is dropped, so a later
        // call does nothing visible.
        Handler handler=new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {

                //任务完成
                ///关闭窗口，解除
                try {
                    mView.setVisibility(View.GONE);
                   mView = null;
                }catch (Exception ex)
                {}

            }
        });
    }
}
