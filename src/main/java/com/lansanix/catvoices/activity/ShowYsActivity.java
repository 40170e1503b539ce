/*
 * Shows an HTML text file in a WebView. The tostr extra picks the file under ys/, such as ysxy or
 * fwxy from the splash links, and every %myappname in the text is replaced with the app's name.
 */
package com.lansanix.catvoices.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.lansanix.catvoice.R;
import com.lansanix.catvoices.da.UiUtil;
import com.lansanix.common.util.AppUtil;

public class ShowYsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_my_yszc);
        WebView my_ys_txt=findViewById(R.id.my_ys_txt);
        try{
            String tostr=getIntent().getStringExtra("tostr");
            // The file is decoded as UTF-8. Any failure leaves the WebView empty and only prints
            // the exception's message.
            String msg=new String(UiUtil.readFile(this,"ys/"+tostr),"utf-8");
            String msg1=msg.replaceAll("%myappname", AppUtil.getAppName(this));
            String mimeType = "text/html";
            my_ys_txt.loadDataWithBaseURL(null, msg1, mimeType, "utf-8", null);
        }catch(Exception ex){System.out.println("test>>"+ex.getMessage());}
    }

    public void onBackPressed() {
        finish();
    }
}
