/*
 * Loads and shows one express interstitial through the ad SDK. The constructor stores a tag, an ad
 * code and a size in dp. star gets the TTAdManager from DyStar, creates a native loader and
 * requests one ad. The load callback destroys any earlier ad, binds listeners and renders. Render
 * success shows the ad on the activity and sets isInsOk, which checkIns combines with initTime to
 * decide whether a new load may start.
 */
package com.lansanix.catvoices.da;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class InsBean {
    private TTAdNative mTTAdNative;
    private Activity mContext;
    private long lastTime=0;
    private long initTime=0;
    /**
     * Cleared at the start of each star and set only after render success has shown the ad.
     */
    private boolean isInsOk=false;

    private TTNativeExpressAd mTTAd;
    /**
     * Turns true on the first download progress callback and then stays true.
     */
    private boolean mHasShowDownloadActive = false;
    private RequestManager mRequestManager;
    private String classname="";
    private String adcode="";
    /**
     * Both size fields are passed in dp to setExpressViewAcceptedSize.
     */
    private float myWidth=0;
    private float myHight=0;

    public InsBean(String classname,String adcode,int fdWidth,int fdHight){
        this.classname=classname;
        this.adcode=adcode;
        this.myWidth=fdWidth;
        this.myHight=fdHight;
    }

    public long getLastTime(){
        return lastTime;
    }



    /**
     * True when nothing has been shown since the last star, or once instime seconds have passed
     * since the load began (default 180; values of 20 or less become 180). With instime 60, 61 s
     * later gives true and 30 s later gives false.
     */
    public boolean checkIns(){
        try{
            if(!isInsOk) return true;
            int jgTime=DyStar.getInstance().gint("instime",180);
            if(jgTime<=20) jgTime=180;//3分钟广告再起一次
            if(System.currentTimeMillis()-initTime>=jgTime*1000)
             return true;
        }catch (Exception e){}
        return false;
    }
    public  String key(){
        return classname;
    }

    public void star(Activity mContext){
        this.mContext=mContext;
        try{
            isInsOk=false;
            // Returns early when adcode is empty or no TTAdManager exists; initTime is stamped
            // only when a request goes ahead.
            if(adcode==null||adcode.equals("")) return;
            TTAdManager tta=DyStar.getInstance().getTta();
            if(tta==null) return;
            initTime=System.currentTimeMillis();
            Util.d("Test>>"+classname+"{"+mContext.getClass().getSuperclass().getName()+"}>>Inser>>>"+adcode);
            // If Glide.with on the activity throws a message containing RequestManagerFragment, it
            // retries with the fragment in the content view; other errors leave mRequestManager
            // unset.
            try {
                mRequestManager=Glide.with(this.mContext);
            }catch (Exception e){
                if(e.getMessage().indexOf("RequestManagerFragment")>=0){
                    Fragment current=mContext.getFragmentManager().findFragmentById(android.R.id.content);
                    mRequestManager=Glide.with(current);
                }
            }
            mTTAdNative = tta.createAdNative(this.mContext);
            tta.requestPermissionIfNecessary(this.mContext);
            loadInteractionAd();
        }catch (Exception e){
            DyStar.getInstance().upmsg(String.valueOf(ConstCode.CODE_2002),classname,adcode,e.getMessage());
            Util.d("Test>>"+e.getMessage());
        }
    }
    public void destroyed(){
        try{
            if(mTTAd!=null) mTTAd.destroy();
            mTTAd=null;
        }catch (Exception e){}
    }

    private void loadInteractionAd(){
        // Asks for exactly one ad; the image size is fixed and the express view size comes from
        // the constructor.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adcode)
                .setSupportDeepLink(true)
                .setAdCount(1)  // 请求广告数量为1到3条
                .setExpressViewAcceptedSize(myWidth, myHight)//期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)//这个参数设置即可，不影响模板广告的size
                .build();
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener(){
            @Override
            public void onError(int code, String message) {//加载失败
                // Load errors are only logged; isInsOk stays false, so checkIns allows a new load
                // at once.
                Util.d("Test>>插屏加载错误: "+code+", "+message);
            }
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads){
                // An empty result is ignored; otherwise the first ad replaces and destroys the
                // previous one.
                if(ads==null||ads.size()==0) return;
                if (mTTAd != null) {
                    mTTAd.destroy();
                    mTTAd=null;
                }
                mTTAd = ads.get(0);
                if(mTTAd==null) return;
                DyStar.getInstance().upmsg(String.valueOf(ConstCode.CODE_2001),classname,adcode);
                bindAdListener(mTTAd);
                // Rendering, not loading, leads to display, through onRenderSuccess in
                // bindAdListener.
                mTTAd.render();
            }
        });
    }
    private void bindAdListener(TTNativeExpressAd ad) {
        //插屏
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {//在render()之前设置
            @Override
            public void onAdClicked(View view, int type) {
                Util.d("Test>>插屏广告被点击");
            }
            @Override
            public void onAdShow(View view, int type) {
            }
            @Override
            public void onRenderFail(View view, String msg, int code) {
                Util.d("Test>>插屏错误>>"+msg+" code:"+code);
            }
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                try {
                    // Shows on the activity given to star; isInsOk is set only if this call
                    // doesn't throw.
                    mTTAd.showInteractionExpressAd(mContext);
                    isInsOk=true;
                }catch (Exception e){
                }
            }
        });
        // Dislike choices are only printed.
        ad.setDislikeCallback(mContext, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onCancel() {
              System.out.println("test>>onCancel");
            }
            @Override
            public void onRefuse() {
              System.out.println("test>>onRefuse");
            }
            @Override
            public void onSelected(int arg0, String arg1) {

            }
        });
        // A download listener is attached only for ads whose interaction type is download.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }
            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }
            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }
            @Override
            public void onInstalled(String fileName, String appName) {
            }
            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }
        });
    }

}
