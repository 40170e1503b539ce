/*
 * Shows one animated GIF, chosen by the index extra, stretched over the whole screen under a
 * transparent status bar. The back key and reBack both just close it.
 */
package com.lansanix.catvoices.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lansanix.catvoice.R;
import com.lansanix.catvoices.view.GifView;
import com.lansanix.common.util.AppUtil;
import com.lansanix.common.util.MyDrawable;

public class ShowSygjActivity extends Activity {
    protected void setStatusBarFullTransparent() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarFullTransparent();
        setContentView(R.layout.activity_show_cmgj);
        String str=getIntent().getStringExtra("index");
        System.out.println("test>>"+str);
        // The resource is looked up by name; for example, index 3 gives the mipmap cat_sygj_3. A
        // result of 0 or less ends the activity.
        int mId=MyDrawable.getMipmapId(this,"cat_sygj_"+str);
        if(mId<=0)
        {
            finish();
        }
        GifView gif_show_cm=findViewById(R.id.gif_show_cm);
        gif_show_cm.setGifResource(mId);
        float centerx=gif_show_cm.getGifWidth()/4.2f;
        float centery=gif_show_cm.getGifHeight()/4.2f;
        System.out.println("test>>"+centerx+","+centery+";"+gif_show_cm.getGifWidth()+","+gif_show_cm.getGifHeight());
        // The scale factors stretch the GIF separately along each axis: to the screen width, and
        // to the screen height plus 150 px. For example, a 1080 by 1920 screen and a 540 by 690
        // GIF give 1080/540 = 2.0 and 2070/690 = 3.0.
        int screenWidth = AppUtil.getScreenSize(this).width();
        int screenHeight = AppUtil.getScreenSize(this).height()+150;
        float wScale=(float)screenWidth/gif_show_cm.getGifWidth();
        float hScale=(float)screenHeight/gif_show_cm.getGifHeight();
        System.out.println("test>>"+screenWidth+","+screenHeight+";["+wScale+"."+hScale+"]");
        // With the pivot at the top-left corner, the scaled view grows right and down from its
        // layout position instead of around its centre.
        gif_show_cm.setPivotX(0);
        gif_show_cm.setPivotY(0);
        gif_show_cm.setScaleX(wScale);
        gif_show_cm.setScaleY(hScale);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
    /**
     * Closes the screen; it takes a View so it can serve as a layout click handler.
     */
    public void reBack(View view)
    {
        finish();
    }
}
