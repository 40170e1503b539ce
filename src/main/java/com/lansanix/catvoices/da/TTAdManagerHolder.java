/*
 * Initialises the ad SDK from the app_id and app_name stored by DyStar, then registers itself with
 * DyStar as the source of the ad manager. init stores the Application. doInit can run again later
 * and reuses that stored Application.
 */
package com.lansanix.catvoices.da;

import android.app.Application;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲SDK初始化. Reads app_id/app_name from the saved config; with an empty id nothing is
 * initialised and DyStar keeps no ad manager.
 */
public class TTAdManagerHolder {
    private static TTAdManagerHolder instance=new TTAdManagerHolder();
    private Application application=null;

    public static TTAdManagerHolder one(){
        return instance;
    }

    public void init(Application app){
        // A null app keeps the one from an earlier init, so init(null) re-runs with it.
        if(app!=null) application=app;
        doInit();
    }

    //配置更新后重新初始化
    public void doInit(){
        // Nothing happens until some init call has supplied an application.
        if(application==null) return;
        try {
            String appId = DyStar.getInstance().gother(Const.APP_ID);
            if (appId == null || appId.equals("")) {
                Util.d("Test>>TTA no app_id");
                return;
            }
            TTAdSdk.init(application, new TTAdConfig.Builder()
                    .appId(appId)
                    .appName(DyStar.getInstance().gother(Const.APP_NAME))
                    .build());
            // Registration only follows a successful SDK init, so DyStar keeps no manager when the
            // id is empty or init throws.
            DyStar.getInstance().setTta(this);
        }catch (Exception e){
            Util.d("Test>>TTA init error:"+e.getMessage());
        }
    }

    public Application getApp(){
        return application;
    }

    //DyStar.getTta()通过反射调用
    public TTAdManager g(){
        return TTAdSdk.getAdManager();
    }
}
