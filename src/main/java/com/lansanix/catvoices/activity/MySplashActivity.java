/*
 * Runs a launch screen that waits for configuration, asks for privacy-policy consent when none is
 * stored, then shows a splash ad before moving on. initStar polls DyStar on a worker thread and
 * posts checkShowUserXy to the UI thread. Consent, either given now or saved earlier, leads to
 * load, which gets the ad manager and calls loadSplashAd. An ad error, a timeout, a skip, the end
 * of the countdown or an unusable view all lead to goToMainActivity, which opens the class named
 * in this activity's manifest meta-data and then finishes. onStop and onResume together send a
 * user who left and came back straight on once consent is recorded.
 */
package com.lansanix.catvoices.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.lansanix.catvoice.R;
import com.lansanix.catvoices.da.DyStar;
import com.lansanix.catvoices.da.MyDrawable;
import com.lansanix.catvoices.da.MyLog;
import com.lansanix.catvoices.view.Clickable;
import com.lansanix.common.util.AppUtil;

public class MySplashActivity extends Activity {
    /**
     * Time in milliseconds given to loadSplashAd. If no ad arrives within 7 seconds, the
     * listener's onTimeout opens the main screen.
     */
    private static final int AD_TIME_OUT = 7000;
    private FrameLayout mSplashContainer;
    private static final String TAG = "SplashActivity";
    /**
     * Set in onStop and read in onResume, so the rest of the splash is skipped after the user has
     * left the screen.
     */
    private boolean mForceGoMain;
    private boolean mIsExpress = false;
    private TTAdNative mTTAdNative;
    /**
     * From API 21, content is laid out under a fully transparent status bar. On API 19 and 20 only
     * the translucent flag is available, and older versions keep the default bar.
     */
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
        // Builds the layout in code: a black, full-screen vertical LinearLayout holding one
        // full-size FrameLayout that later receives the ad's view.
        LinearLayout my=new LinearLayout(this);
        FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        my.setOrientation(LinearLayout.VERTICAL);
        my.setBackgroundColor(Color.parseColor("#000000"));
        my.setLayoutParams(layoutParams);

        mSplashContainer = new FrameLayout(this);
        FrameLayout.LayoutParams fParams=new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mSplashContainer.setBackgroundColor(Color.parseColor("#000000"));
        my.addView(mSplashContainer,fParams);
        setContentView(my);
        initStar();
    }
    private void initStar()
    {
        // Polling runs on its own thread because it sleeps between checks. DyStar.star is retried
        // every 100 ms until sreq reports ready, and the loop gives up after about 30 seconds. In
        // both cases checkShowUserXy is posted to the main looper, because it builds views and a
        // dialog.
        new Thread(new Runnable() {
            @Override
            public void run() {
                long et=System.currentTimeMillis();
                while(!DyStar.sreq())
                {
                    DyStar.star(MySplashActivity.this);
                    try{Thread.sleep(100);}catch(Exception ee){}
                    if(((System.currentTimeMillis()-et)>30000))
                    {
                        break;
                    }
                }
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        checkShowUserXy();
                    }
                });

            }
        }).start();
    }
    /**
     * Consent counts as given only when the stored is_show_xy value is exactly 1.
     */
    private boolean checkShowYs()
    {
         if(DyStar.getInstance().gother("is_show_xy").equals("1"))
         {
             return true;
         }
         return false;
    }
    public void checkShowUserXy() {
        System.out.println("test>>准备检测");
        // An empty is_show_xy means consent was never recorded, so the dialog is shown; any other
        // value goes straight to load.
        if(DyStar.getInstance().gother("is_show_xy").equals("")) {
            try {
                String appName = AppUtil.getAppName(this);
                View view = getLayoutInflater().inflate(MyDrawable.getLayoutId(this, "my_ys_dialog_layout"), null);
                TextView my_ys_show_text = view.findViewById(MyDrawable.getId(this, "my_ys_show_text"));
                // The message must keep the bracketed titles 《隐私政策》 and 《用户协议》, because
                // getClickableSpan finds them by their text to turn them into links.
                String infoMsg = "欢迎使用\"" + appName + "\"！我们非常重视您的个人信息和隐私保护。在您用\"" + appName + "\"服务之前，请认真阅读\n《隐私政策》及《" +
                        "用户协议》，您同意并接受全部条款后方可开始使用\"" + appName + "\"。\n\n您可以在系统设置中找到\"" + appName + "\"查看或修改授权，但可能会影响部分功能的使用。\n";
                // LinkMovementMethod is what lets the clickable spans receive taps.
                my_ys_show_text.setMovementMethod(LinkMovementMethod.getInstance());
                my_ys_show_text.setText(getClickableSpan(infoMsg));
                Dialog mDialog = new Dialog(this, MyDrawable.getStyleId(this, "myYsDialogTheme"));
                // Taps outside the dialog leave it open.
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.setContentView(view);
                mDialog.show();

                TextView tv_cancel = view.findViewById(R.id.tv_cancel);
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Declining dismisses the dialog and ends the whole process.
                        mDialog.dismiss();
                        System.exit(0);
                    }
                });

                TextView tv_positive = view.findViewById(R.id.tv_positive);
                tv_positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Accepting calls initUm, records is_show_xy as 1 and saves the config
                        // before loading the ad. Later launches therefore skip the dialog, and
                        // checkShowYs returns true.
                        DyStar.getInstance().initUm(MySplashActivity.this, null);
                        DyStar.getInstance().set("is_show_xy", "1");
                        DyStar.getInstance().saveConfig(MySplashActivity.this);
                        mDialog.dismiss();
                        load();
                    }
                });
            } catch (Exception ee) {
                // If building the dialog fails, the splash goes on to the ad without asking.
                load();
            }
        }else
        {
            load();
        }
    }
    private CharSequence getClickableSpan(String message) {
        View.OnClickListener yszc=new View.OnClickListener()
        {
            public void onClick(View v)
            {
                Intent about = new Intent(MySplashActivity.this, ShowYsActivity.class);
                about.putExtra("tostr","ysxy");
                // Opens ShowYsActivity with tostr set to ysxy for the privacy link; the agreement
                // link below passes fwxy.
                startActivity(about);
            }
        };
        SpannableString spanableInfo = new SpannableString(message);
        // Each link covers six characters from its opening bracket; for example, 《隐私政策》 is exactly
        // six characters. A missing title would make indexOf return -1 and give an out-of-range
        // span, which the catch in checkShowUserXy turns into a direct load.
        int start = message.indexOf("《隐");
        int end=start+6;
        spanableInfo.setSpan(new Clickable(yszc), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        start = message.indexOf("《用");
        end=start+6;



        View.OnClickListener yhxy=new View.OnClickListener()
        {
            public void onClick(View v)
            {
                Intent about = new Intent(MySplashActivity.this, ShowYsActivity.class);
                about.putExtra("tostr","fwxy");
                startActivity(about);
            }
        };
        spanableInfo.setSpan(new Clickable(yhxy), start, end,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }
    public void load()
    {
        // If the ad manager is not ready, it is re-initialised once. If it is still null, no ad is
        // shown and the main screen opens.
        TTAdManager tta=DyStar.getTtas();
        if(tta==null)
        {
            DyStar.ttaReInit();
            tta=DyStar.getTtas();
        }
        if(tta==null)
        {
            goToMainActivity();
            return;
        }
        mTTAdNative = tta.createAdNative(this);
        loadSplashAd();
    }

    @Override
    protected void onResume() {
        // A user who left the splash (onStop) and comes back after consent goes straight to the
        // main screen instead of waiting for the ad. Without consent recorded as 1, the splash
        // stays as it is.
        if(mForceGoMain&&checkShowYs()){
            goToMainActivity();
        }
        super.onResume();
    }
    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
        // DyStar.setStopKp is called both here and on the way to the main screen.
        DyStar.setStopKp();
    }
    private void loadSplashAd() {
        // The ad slot id comes from the kp_code config value. Both branches request 1080 by 1920,
        // as an express view size or as an image size.
        String kpCode=DyStar.getInstance().gother("kp_code");
        AdSlot adSlot;
        if (mIsExpress) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(kpCode)
                    .setExpressViewAcceptedSize(1080, 1920)
                    .build();
        } else {

            adSlot = new AdSlot.Builder()
                    .setCodeId(kpCode)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        }
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                goToMainActivity();
            }
            @Override
            public void onTimeout() {
                goToMainActivity();
            }
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {

                if (ad == null) {
                    return;
                }
                View view=ad.getSplashView();
                // The ad view is attached only if it exists, the container exists and the activity
                // is not finishing; otherwise the main screen opens at once.
                if(view!=null&&mSplashContainer!=null&&!MySplashActivity.this.isFinishing())
                {
                    mSplashContainer.removeAllViews();
                    mSplashContainer.addView(view);
                }else
                {
                    goToMainActivity();
                }

                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        MyLog.log("onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        // Skipping the ad and the end of its countdown both lead to the main
                        // screen; clicks are not handled here.
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        goToMainActivity();
                    }
                });
                // Only download-type ads get a download listener. It sets a hasShow flag on the
                // first progress callback and ignores the other download events.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;
                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }
    /**
     * Calls setStopKp, then reads the meta-data key gta from this activity's manifest entry, loads
     * that class by name and starts it. Any failure, such as missing meta-data or an unknown class
     * name, is swallowed. finish runs either way, so the splash closes even when nothing was
     * started.
     */
    private void goToMainActivity(){
        DyStar.setStopKp();
        try{
            ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            Class gtClass = Class.forName(info.metaData.getString("gta"));
            Intent intent = new Intent(MySplashActivity.this, gtClass);
            startActivity(intent);
            mSplashContainer.removeAllViews();
        }catch (Exception e){

        }
        finish();
    }
}
