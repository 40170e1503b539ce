/*
 * Loads an interstitial express ad using the manager from DyStar and the application held by
 * TTAdManagerHolder, and keeps only the newest ad. The SDK callbacks arrive after star returns and
 * set the flag that checkLoad reports and show clears.
 */
package com.lansanix.catvoices.da;

import android.app.Application;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * 预加载插屏. star() loads and renders an interstitial with the application context; checkLoad()
 * is true once it has rendered. DyStar gives show() no Activity, and an interstitial can only be
 * shown over one, so show() just uses the loaded ad up (it shows nothing).
 */
public class ShowInsAd {
    /**
     * Newest loaded ad; a later load destroys this one before replacing it.
     */
    private TTNativeExpressAd mTTAd=null;
    /**
     * Set by the render callback and cleared by every star and show call.
     */
    private boolean isLoad=false;

    public void star(String adcode,int w,int h){
        // Cleared first, so checkLoad reports false while a reload is in progress, even if an
        // earlier ad had rendered.
        isLoad=false;
        try {
            TTAdManager tta=DyStar.getInstance().getTta();
            Application app=TTAdManagerHolder.one().getApp();
            // Any missing input returns early with isLoad false, so checkLoad stays false.
            if(adcode==null||adcode.equals("")||tta==null||app==null) return;
            // The express size comes from the caller, while the image size is fixed at 640x320.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adcode)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(w, h)
                    .setImageAcceptedSize(640, 320)
                    .build();
            tta.createAdNative(app).loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    Util.d("Test>>插屏加载错误: "+code+", "+message);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    if(ads==null||ads.size()==0) return;
                    // The previous ad is destroyed before the field points at the new one, so only
                    // one ad is held at a time.
                    if(mTTAd!=null) mTTAd.destroy();
                    mTTAd=ads.get(0);
                    mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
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
                            isLoad=true;
                        }
                    });
                    // render is what leads to onRenderSuccess or onRenderFail; without it, isLoad
                    // never turns true.
                    mTTAd.render();
                }
            });
        }catch (Exception e){
            // Failures while setting up the request are logged and leave isLoad false.
            Util.d("Test>>"+e.getMessage());
        }
    }

    public boolean checkLoad(){
        return isLoad;
    }

    public void show(){
        if(!isLoad) return;
        // Clearing the flag means another star is needed before checkLoad is true again.
        isLoad=false;
        Util.d("Test>>插屏无Activity,不展示");
    }
}
