/*
 * Loads a rewarded video for an Activity, plays it as soon as it loads, and reports back through
 * an AdVideoBack. Three flags let a caller poll whether the load failed, whether a loaded video is
 * waiting unshown, and whether playing has ended. The listener callbacks run after loadStar
 * returns, so the flags change later than the call.
 */
package com.lansanix.catvoices.da;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lansanix.catvoices.adapter.AdVideoBack;

/**
 * 激励视频: loadStar loads a video and shows it as soon as it arrives. A verified reward calls
 * adOk(); closing, a load error or a play error calls close().
 */
public class ShowVideoAd {
    /**
     * The Activity the video is shown over; loadStar stores it and show uses it.
     */
    private Activity mActivity=null;
    private TTRewardVideoAd mttRewardVideoAd=null;
    private boolean isLoad=false;//已加载未展示
    /**
     * Set when there is no manager or the SDK reports a load error, and reset by each loadStar.
     */
    private boolean loadError=false;
    /**
     * Set by a close or a play error and cleared when show starts a video; loadStar leaves it as
     * it was.
     */
    private boolean showEnd=false;

    //is_hp is accepted for the caller's signature; the video orientation is left to the SDK
    public void loadStar(Activity activity, final AdVideoBack adVideoBack, String adcode, String name, int amount, int is_hp){
        mActivity=activity;
        // Resetting before the request makes the polling methods describe only this load.
        mttRewardVideoAd=null;
        isLoad=false;
        loadError=false;
        TTAdManager tta=DyStar.getInstance().getTta();
        // Without an ad manager the caller gets close right away, before loadStar returns.
        if(tta==null){
            Util.d("Test>>Video no tta");
            loadError=true;
            if(adVideoBack!=null) adVideoBack.close();
            return;
        }
        AdSlot adSlot=new AdSlot.Builder()
                .setCodeId(adcode)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(1080,1920)
                .setRewardName(name)
                .setRewardAmount(amount)
                .build();
        // The native loader is created from the Activity here, whereas the interstitial uses the
        // application.
        tta.createAdNative(activity).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Util.d("Test>>Video load error:"+code+","+message);
                loadError=true;
                if(adVideoBack!=null) adVideoBack.close();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                mttRewardVideoAd=ad;
                isLoad=true;
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onVideoComplete() {
                        Util.d("Test>>Video complete");
                    }

                    @Override
                    public void onVideoError() {
                        // A play error ends the viewing the same way a close does.
                        showEnd=true;
                        if(adVideoBack!=null) adVideoBack.close();
                    }

                    @Override
                    public void onRewardVerify(boolean verify, int amount, String name) {
                        // adOk and close are separate calls: a verified reward gets adOk here, and
                        // the end of the viewing comes through onAdClose or onVideoError.
                        if(verify&&adVideoBack!=null) adVideoBack.adOk();
                    }

                    @Override
                    public void onAdClose() {
                        showEnd=true;
                        if(adVideoBack!=null) adVideoBack.close();
                    }
                });
                // Shows at once; checkLoad is true at this point because the ad and isLoad were
                // just set.
                show();
            }
        });
    }

    public boolean checkLoad(){
        // Both conditions must hold, so the flag without an ad still reports not loaded.
        return isLoad&&mttRewardVideoAd!=null;
    }

    public void show(){
        if(!checkLoad()) return;
        // Clearing isLoad before showing means a second show call does nothing, so one loaded
        // video plays only once.
        isLoad=false;
        showEnd=false;
        mttRewardVideoAd.showRewardVideoAd(mActivity);
    }

    public boolean isLoadError(){
        return loadError;
    }

    public boolean checkVideoShowEnd(){
        return showEnd;
    }
}
