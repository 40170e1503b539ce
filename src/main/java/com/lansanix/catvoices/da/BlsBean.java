/*
 * Loads and shows one banner express ad from the openadsdk into a container view of the host
 * activity. star throttles repeated calls by the INS_MG_JG interval and checks the ad code, the
 * shared TTAdManager and the container. It then requests a banner through loadInteractionAd. A
 * loaded ad is bound to listeners and rendered, and a successful render replaces the container's
 * children with the ad view. Outcomes are reported to DyStar.upmsg with ConstCode values, and
 * destroyed releases the ad and clears the throttle.
 */
package com.lansanix.catvoices.da;

import static com.lansanix.catvoices.da.Const.INS_MG_JG;
import static com.lansanix.catvoices.da.ConstCode.CODE_1001;
import static com.lansanix.catvoices.da.ConstCode.CODE_1002;
import static com.lansanix.catvoices.da.ConstCode.CODE_1003;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Banner广告封装
 */
public class BlsBean {


    /**
     * Zero until a successful start; destroyed resets it to 0 so the next star is not throttled.
     */
    private long initTime = 0;//初始加载广告的时间。

    private float myWidth = 600;
    private float myHight = 60;
    private String containerId = "";
    private String classname = "";
    private String adcode = "";

    private Activity mContext;

    /**
     * In this class indexTopStr only feeds log lines and indexTops is never read.
     */
    private int[] indexTops = null;
    private String indexTopStr = "";

    private int timeOutdelay = 0;

    /**
     * Either set directly by setBannerObj or resolved from containerId by loadContainerObj;
     * removeAllViews and addViews cast it to ViewGroup.
     */
    private Object containerObj = null;

    private RequestManager mRequestManager;
    private TTNativeExpressAd mTTAd;
    private TTAdNative mTTAdNative;

    /**
     * Last ad view added, kept so reShowView can put it back.
     */
    private View theView = null;

    private boolean mHasShowDownloadActive = false;

    /**
     * Set when the user cancels or refuses in the dislike dialog, read via isEnds, and cleared by
     * each star that passes the throttle.
     */
    private boolean isEnd = false;


    public BlsBean(String classnames, String containerIds,
                   String adcodes, int w, int h)
    {
        classname = classnames;
        adcode = adcodes;
        myHight = h;
        myWidth = w;
        containerId = containerIds;
        Util.d("Test>>Create>>" + classname + "," + containerId + "," + adcodes + "," + myWidth + "," + myHight + ",index={" + indexTopStr + "}");
    }

    public long getInitTime() {
        return this.initTime;
    }

    public String key() {
        return this.classname;
    }
    public void setTimeOutdelay(int dl) {
        timeOutdelay = dl;
    }

    public void setBannerObj(ViewGroup v) {
        containerObj = v;
    }

    /**
     * Resolves containerId as an "id" resource name in the app's package and looks it up in
     * mContext. An empty containerId leaves any object from setBannerObj untouched. mContext must
     * be set first, which star does before calling this.
     */
    private void loadContainerObj() {
        try {
            if (!containerId.equals("")) {
                //查找资源
                int viewResourceId = mContext.getResources().getIdentifier(containerId, "id", mContext.getPackageName());
                containerObj = mContext.findViewById(viewResourceId);
                if (containerObj == null) {
                    DyStar.getInstance().upmsg(String.valueOf(CODE_1002),classname,adcode,"","nofind{"+containerObj+"}");
                    Util.d("Test>>Banner nofind:" + containerObj);
                }
            }
        } catch (Exception ex) {
            DyStar.getInstance().upmsg(String.valueOf(CODE_1002),classname,adcode,"",ex.getMessage());
            Util.d("Test>>Banner FindContainer :" + ex.getMessage());
        }
    }

    /**
     * Indentation for the tree log: ".." per level, so 3 gives "......" and 0 or less gives "".
     */
    private String getCountKg(int countx) {
        String restr = "";
        for (int ij = 0; ij < countx; ij++) {
            restr += "..";
        }
        return restr;
    }

    /**
     * Depth-first search of the view tree for a child whose class name contains corClass. It
     * returns that child's first child when it is a ViewGroup, otherwise it keeps searching
     * deeper. Non-group leaves are only logged. Any exception, including a matched child that is
     * not a ViewGroup, ends the whole search with null.
     */
    private ViewGroup findView(ViewGroup contentView, String corClass, int countx) {
        try {
            Util.d(getCountKg(countx - 1) + contentView.getClass().getName());
            int newcountx = countx + 1;
            for (int i = 0; i < contentView.getChildCount(); i++) {
                View child = contentView.getChildAt(i);
                if (child.getClass().getName().contains(corClass)) {
                    ViewGroup matched = (ViewGroup) child;
                    if (matched.getChildCount() >= 1) {
                        View firstChild = matched.getChildAt(0);
                        if (firstChild instanceof ViewGroup) {
                            return (ViewGroup) firstChild;
                        }
                    }
                }
                if (child instanceof ViewGroup) {
                    ViewGroup found = findView((ViewGroup) child, corClass, newcountx);
                    if (found != null) {
                        return found;
                    }
                } else {
                    Util.d(getCountKg(countx) + child.getClass().getName());
                }
            }
            return null;
        } catch (Exception ex) {
            Util.d("Test>>NowFind Error..." + ex.getMessage());
            return null;
        }
    }


    /**
     * 开始执行
     *
     * @param activity
     */
    public void star(Activity activity) {
        try {

            // The setting is in seconds with a default of 5, so 5 becomes 5000 ms. A call within
            // 5000 ms of the last successful start returns at once. The initial initTime of 0
            // always passes.
            int ins_mg_jg = DyStar.getInstance().gint(INS_MG_JG, 5) * 1000;
            long a = System.currentTimeMillis() - initTime;
            if (a < ins_mg_jg)
                return;
            isEnd = false;
            this.mContext = activity;
            Util.d("test>>Blanner," + classname + ">>>Star..." + adcode);
            if (adcode == null || adcode.equals("")) {
                return;
            }
            TTAdManager tta=DyStar.getInstance().getTta();
            // Without the shared ad manager nothing can load, so the call reports CODE_1003 and
            // stops.
            if(tta==null){
                DyStar.getInstance().upmsg(String.valueOf(CODE_1003),classname,adcode);
                return;
            }
            Util.d("Test>>Banner.." + containerId + ",{" + indexTopStr + "}");
            loadContainerObj();
            if (containerObj == null) {
                Util.d("Test>>BannerNoFindContainer");
                return;
            }

            // The timestamp is set only after the ad manager and container checks succeed, so
            // failed attempts do not start the wait.
            initTime = System.currentTimeMillis();
            Util.d("Test>>" + activity.getClass().getSuperclass().getName());
            Util.d("Test>>" + activity.getClass().getSuperclass().getSuperclass().getName());
            mRequestManager = Glide.with(mContext);
            // Creates a fresh loader for this activity on every start, so the listener in
            // loadInteractionAd is bound to the current context.
            mTTAdNative = tta.createAdNative(mContext);


            //申请部分权限
            tta.requestPermissionIfNecessary(mContext);
            loadInteractionAd();
        } catch (Exception ex) {
            DyStar.getInstance().upmsg(String.valueOf(CODE_1002),classname,adcode,"",ex.getMessage());
            Util.d("Test>>BannerError:" + ex.getMessage());
        }
    }


    /**
     * Clears the container so the next addViews resolves it again. It destroys the current ad and
     * resets the throttle timestamp.
     */
    public void destroyed() {
        try {
            containerObj = null;
            if (mTTAd != null)
                mTTAd.destroy();
            mTTAd = null;
        } catch (Exception ex) {
        }
        initTime = 0;
    }

    /**
     * Throws if containerObj is null or not a ViewGroup; the render callback wraps this call in a
     * try block.
     */
    private void removeAllViews()
    {
        ViewGroup v=((ViewGroup)containerObj);
        v.removeAllViews();
    }
    /**
     * Records the view first so reShowView can reuse it even if adding fails. If the container is
     * missing it tries one lookup, and it makes a hidden container visible before adding.
     */
    private void addViews(View as)
    {
        this.theView=as;
        if(containerObj==null)
            this.loadContainerObj();
        if(containerObj==null)
        {
            Util.d("Test>>AddView Err containerObj is null.");
            return;
        }
        if(containerObj instanceof ViewGroup) {
            if(((ViewGroup) containerObj).getVisibility()!=View.VISIBLE){
                ((ViewGroup) containerObj).setVisibility(View.VISIBLE);
            }
            ((ViewGroup) containerObj).addView(as);

        }
    }

    /**
     * Removes every child and re-adds the saved ad view, which detaches it from this container
     * before it is added again.
     */
    public void reShowView() {
        if (this.theView != null) {
            Util.d("Test>>ReShowView."+containerObj);
            removeAllViews();
            addViews(this.theView);
        }
    }

    private void loadInteractionAd() {

        // Asks for exactly one ad sized to the width and height given to the constructor.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adcode)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(myWidth, myHight)
                .setImageAcceptedSize(640, 320).build();

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int i, String s) {
                // Load errors are reported as CODE_1002 with the SDK message; nothing retries.
                DyStar.getInstance().upmsg(String.valueOf(CODE_1002),classname,adcode, containerId,"", s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list == null || list.size() == 0) {
                    return;
                }
                // The previous ad is destroyed before the new one replaces it, so only one ad is
                // held at a time.
                if (mTTAd != null) {
                    mTTAd.destroy();
                    mTTAd = null;
                }
                mTTAd = list.get(0);
                if (mTTAd == null)
                    return;
                bindAdListener(mTTAd);
                // Rendering is asynchronous; the view reaches the container only in
                // onRenderSuccess.
                mTTAd.render();

            }
        });

    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int errorCode) {
                Util.d("Test>>onRenderFail:" + msg + " code:" + errorCode);
                DyStar.getInstance().upmsg(String.valueOf(CODE_1002),classname,adcode, containerId,"", msg);
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                // Replaces whatever the container held with the rendered ad and reports CODE_1001.
                // Any exception, such as a missing container, is swallowed without a report.
                try {
                    removeAllViews();
                    addViews(view);
                    DyStar.getInstance().upmsg(String.valueOf(CODE_1001),classname,adcode, containerId,"");
                    Util.d("Test>>Banner 渲染成功>>>");
                } catch (Exception ex) {
                }

            }
        });

        // Always uses the SDK's default dislike popup; the custom-dialog branch is reached only
        // with true.
        bindDislike(ad, false);

        // The download listener is attached only to ads whose interaction type is an app download.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Flips once and stays true for the life of this object.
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

    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }
            DislikeDialog dislikeDialog = new DislikeDialog(mContext, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }

        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(mContext, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                // Choosing a dislike reason clears the container, which removes the banner.
                removeAllViews();
            }

            @Override
            public void onCancel() {
                Util.d("Test>>点击取消");
                // Cancel and refuse both mark the banner as ended without removing it.
                isEnd = true;
            }

            @Override
            public void onRefuse() {
                Util.d("test>>您已成功提交反馈，请勿重复提交哦！");
                isEnd = true;
            }
        });
    }

    public boolean isEnds() {
        return isEnd;
    }


}
