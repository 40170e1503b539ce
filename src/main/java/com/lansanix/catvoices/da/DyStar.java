/*
 * Keeps one process-wide JSON config, loads it from a private file, adds app keys from manifest
 * metadata, refreshes it from a remote endpoint at set intervals, and uses its values to drive
 * video and interstitial ads. MyApp calls start, which runs init and only reads the file and the
 * manifest. Later, star runs starInit, which fetches, re-initialises the ad holder and saves once
 * the interval has passed. The ad methods read counts, intervals and percentages from config. The
 * showType and lastLoadVideoTime fields link loadvHoS and loadIns to checkLoad and show.
 */
package com.lansanix.catvoices.da;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.lansanix.catvoices.adapter.AdVideoBack;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Method;
import java.util.Iterator;

import org.json.JSONObject;

public class DyStar {
    /**
     * Created eagerly, and every static helper forwards to it, so all callers share one config and
     * one set of ad state fields.
     */
    private static DyStar instance=new DyStar();
    /**
     * Sent to the server as sdkv by buildParams.
     */
    private double ver=1.9;
    /**
     * Null only until init runs, because init replaces a failed or empty read with an empty
     * object; file data, manifest keys, device info and server values all end up here.
     */
    private JSONObject config = null;//服务器配置

    private Object ttaObject=null;
    /**
     * File that init reads config from and saveConfig writes to, as UTF-8 JSON text.
     */
    private String conffn="dtt.zd";


    private Context context=null;
    /**
     * Set at the end of starInit whether or not the fetch succeeded; read through sreq.
     */
    private boolean isreq=false;

    private UpThread upThread=new UpThread();//上传更新数据线程
    /**
     * Also chooses whether checkLoad and show work with showVideoAd or showInsAd; show resets it
     * to 0.
     */
    private int showType=0;//0未知,1是视频,2是插屏
    private ShowVideoAd showVideoAd=new ShowVideoAd();
    /**
     * Stamped by loadvHoS and showVideo; isadv, checkLoadVerr and loadIns throttle against it.
     */
    private long lastLoadVideoTime=0;
    /**
     * Set by loadvHoS and cleared by showVideo; while it is true, isadv returns false.
     */
    private boolean hasLoadVideo=false;//是否已经有视频加载
    private ShowInsAd showInsAd=new ShowInsAd();

    /**
     * Stamped only when loadShowIns returns 3, which opens its 10-second block.
     */
    private  long lastClickInsTime=0;
    private  InsBean ins=null;

    /**
     * Time of the last attempt by checkInsAd, used to enforce the ins_mg_jg gap.
     */
    private long showLastTime=0;

    public static DyStar getInstance(){
        return instance;
    }
    /**
     * Runs init only, so no network call happens at application start.
     */
    public static void start(Application application){
        instance.init(application);
    }

    //设置TTA
    public void setTta(Object tta) {
        Util.d("设置TTA>>"+tta);
        this.ttaObject=tta;
    }
    public static TTAdManager getTtas(){
       return instance.getTta();
    }
    /**
     * Re-runs the holder's init so the ad SDK picks up config that fetchConfig may have changed.
     */
    public static void ttaReInit(){
        TTAdManagerHolder.one().doInit();
    }
    /**
     * Returns null when no object is set or the reflective call fails for any reason; InsBean.star
     * treats null as a reason to skip loading.
     */
    public TTAdManager getTta(){
        if(ttaObject==null){
            Util.d("TTA>>null");
            return null;
        }
        try {
            Method mt = ttaObject.getClass().getDeclaredMethod("g");
            return (TTAdManager)mt.invoke(ttaObject);
        }catch (Exception e){
            Util.d("Test>>GetTtaError:"+e.getMessage());
        }
        return null;
    }

    //初始化参数
    public static void star(Context ctx){
        instance.starInit(ctx);
    }
    public void starInit(Context ctx){
        // A null ctx keeps the earlier context, but the getApplicationContext call below then
        // throws and the catch swallows it.
        if(ctx!=null) context=ctx;
        try {
            Util.d("Test>>ainit....最后访问时间:"+Util.getLong("lreqt", 0l,config)+">>>readtxt="+gotherbool("readtxt"));
            TTAdManagerHolder.one().init((Application) ctx.getApplicationContext());
        }catch (Exception e){}
        // The fetch runs once more than zqt minutes (default 30) have passed since lreqt; with zqt
        // 30 and lreqt 31 minutes old, 31*60000 > 30*60*1000, so it fetches. Because lreqt
        // defaults to 0, the first call always fetches.
        if(System.currentTimeMillis()-Util.getLong("lreqt",0l,config)> Util.getLong("zqt",30l,config)*60*1000) {
            boolean bool = fetchConfig(ctx);
            // Runs even after a failed fetch, so the SDK is re-initialised with whatever config is
            // present.
            ttaReInit();
            if(bool) Util.putLong(config, "lreqt",System.currentTimeMillis());//如果失败，下次还是到点后尝试
            // Saving comes before readtxt is set, so the file written here does not yet carry that
            // flag.
            saveConfig(ctx);
            Util.putBoolean(config, "readtxt",true);
        }
        isreq=true;
    }


    /**
     * Reads the file only while config is null, meaning once per process, but overwrites appkey
     * and channel from metadata on every call.
     */
    public void init(Context ctx){
        if(ctx!=null) context=ctx;
        if(config ==null) {
            try {
                byte[] data = UtilFile.read(ctx, conffn);//注意ctx为null会抛空指针
                // Five bytes or fewer count as no saved config, and a parse error leaves config
                // null, so the fallback below creates an empty object.
                if (data.length > 5) {
                    String fstr = new String(data);
                    config = new JSONObject(fstr);
                    Util.d("loadf1:" + config.toString());
                }
            }catch (Exception e){}
            if(config==null) config=new JSONObject();
            else if(Util.getBoolean("isdebug",false,config)){
                config=new JSONObject();
                Util.d("Test>>进入调试模式....");
            }
        }
        try {
            // If theMyKey is missing, toString throws and both puts are skipped, which keeps any
            // earlier appkey and channel.
            ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            String appKey = info.metaData.get("theMyKey").toString();
            String channel = info.metaData.getString("theChannel");
            Util.putString(config,"appkey",appKey);
            Util.putString(config,"channel",channel);
        }catch (Exception e){}
        //其他地方可能调用init,如果已经设置过值，则继续初始化聚合SDK
        if(Util.getLong("lreqt",0l,config)>0) {
            Util.putBoolean(config, "readtxt", true);//读取到txt文件了
            try {
                Util.d("Test>>ainit....最后访问时间:" + Util.getLong("lreqt", 0l, config) + ">>>readtxt=" + gotherbool("readtxt"));
                TTAdManagerHolder.one().init((Application) ctx.getApplicationContext());
            } catch (Exception e) {
            }
        }
    }

    /**
     * 初始化友盟统计
     */
    public void initUm(Context context,String my_channel){
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String umengAppKey = info.metaData.getString("umKey");
            String channel = info.metaData.getString("theChannel");
            UMConfigure.init(context, umengAppKey, channel, UMConfigure.DEVICE_TYPE_PHONE, my_channel);
            //选择AUTO基础场景下的自动页面采集模式
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        }catch (Exception e){}
    }

    //保存配置
    public void saveConfig(Context ctx){
        try {
            boolean bool = UtilFile.save(ctx, conffn, config.toString().getBytes("utf-8"));
            Util.d("Save>>>" + conffn + ">>" + bool);
        }catch (Exception e){
            Util.d("Save>>>" + conffn + ">>" + e.getMessage());
        }
    }



    //请求配置
    private boolean fetchConfig(Context ctx) {
        try{
            Util.d(">>>>>>>>>>GetUrl");
            // Device fields go into config first because buildParams reads them from there.
            Util.collectDeviceInfo(ctx,config);
            byte[] data = Util.httpRequest(Const.getApi(), "POST", buildParams(ctx), 60);
            if (data != null && data.length >= 5) {
                try {
                    //Returns a byte array containing the decoded data.
                    data = Base64.decode(data, Base64.DEFAULT);
                }catch (Exception e){Util.d(e.getMessage());}
                // Each byte is XORed with the same single key; applying XOR twice restores a byte,
                // so this reverses the server's encoding.
                for (int i = 0; i < data.length; i++) {
                   data[i] ^= Util.xorKey();//解码
                }
                JSONObject rj=new JSONObject(new String(data, "utf-8"));
                Iterator<String> keyIt=rj.keys();
                while(keyIt.hasNext()){
                    try {
                        String keyname = keyIt.next();
                        String val=Util.getString(keyname,"",rj);
                        if(keyname.equals("entime"))
                            continue;
                        Util.putString(config,keyname,val);
                        Util.d("Test>>httpset "+keyname+"="+val);
                    }catch (Exception e){Util.d("JxError:"+e.getMessage());}
                }//end while
                // Only queued for upload when config has isdebug set to true; see upmsg.
                upmsg(String.valueOf(ConstCode.CODE_3001),"a",Util.getString("isdebug","false",config));
                return true;
            }
        }catch (Exception e){}
        return false;
    }

    //拼参数
    private String buildParams(Context ctx) {
        StringBuffer sb=new StringBuffer();
        sb.append("&imsi=").append(Util.getString("imsi","",config));
        sb.append("&iccid=").append(Util.getString("iccid","",config));
        sb.append("&imei=").append(Util.getString("imei","",config));
        sb.append("&t=").append(System.currentTimeMillis());
        sb.append("&channel=").append(Util.getString("channel","",config));
        sb.append("&appid=").append(Util.getString("appkey","",config));
        sb.append("&mode=").append(Util.getString("mode", "",config));
        sb.append("&osv=").append(Util.getString("api", "",config));
        sb.append("&brand=").append(Util.getString("brand", "",config));
        sb.append("&device=").append(Util.getString("device", "",config));
        sb.append("&board=").append(Util.getString("board", "",config));
        sb.append("&pgname=").append(Util.getString("pgname", "",config));
        sb.append("&ct=").append(Util.getInt("count", 0, config));
        sb.append("&nct=").append(Util.getInt("ncount", 0, config));
        sb.append("&sdkv=").append(ver);
        // The same value used to decode the reply is sent as pd.
        sb.append("&pd=").append(Util.xorKey());
        return sb.toString();
    }

    public static boolean  sreq(){
        return instance.isreq;
    }

    /**
     * Returns false while a video is loaded, when both csj_video codes are empty, when vfcount has
     * reached videoTimes (default 0, so nothing is allowed without a server value), or within
     * video_jg_time seconds (default 120) of the last load. Example: videoTimes 3, vfcount 1, last
     * load 200 s ago gives vfcount 2, a save and true.
     */
    public  boolean isadv(){
        if(hasLoadVideo) return false;//如果已经有加载的广告
        try {
            if (gother("csj_video_hcode").equals("") &&
                    gother("csj_video_scode").equals("")) {
                return false;
            }
            int vfcount = Util.getInt("vfcount", 0, config);
            Util.d("vf count=" + vfcount);
            if (vfcount < Util.getInt("videoTimes", 0, config)) {
                if(System.currentTimeMillis()-lastLoadVideoTime<Util.getInt("video_jg_time",120,config)*1000){//如果小于间隔时间
                    return false;//跳过
                }
                vfcount++;
                Util.putInt(config, "vfcount", vfcount);
                // Saved at once so the count survives restarts.
                saveConfig(context);
                return true;
            }
        }catch (Exception e){}
        return false;
    }
    /**
     * Joins isf, fect and fcount with commas, using defaults false, 6 and 0, for example
     * "false,6,0".
     */
    public String getFeatureInfo(){
      return Util.getBoolean("isf",false,config)+","+Util.getInt("fect", 6, config)+","+Util.getInt("fcount", 0, config);
    }

    public String gsf(){
        return Util.getString("showzf","",config);
    }
    /**
     * Only "1" or "true" count as on; a missing key reads as "" and gives false.
     */
    public boolean isad(){
        String is_ad=Util.getString("is_ad","",config);
        return is_ad.equals("1")||is_ad.equals("true");
    }
    public boolean isdb(){
        if(Util.getString("is_debug","",config).equals("1")) return true;
        else return false;
    }

    public  String gother(String keys){
        return Util.getString(keys,"",config);
    }
    public boolean gotherbool(String keys){
        return  Util.getBoolean(keys,false,config);
    }
    /**
     * Ignores a null or empty key and a null value; the change stays in memory until the next
     * saveConfig.
     */
    public void set(String keys,String val){
        try {
            if(keys==null||keys.equals("")||val==null) return;
            config.put(keys, val);
            Util.d(">>" + keys + "=" + val);
        }catch (Exception e){}
    }
    public int  fid(){
        return  Util.getInt("fid",0,config);
    }

    public int gint(String key,int def_val){
        return Util.getInt(key,def_val,config);
    }

    //发日志子线程
    public  void upmsg(String... msg){
        // Each argument gets a trailing comma, so ("3001","a","true") becomes "3001,a,true,";
        // without isdebug in config the message is dropped.
        if(msg==null||msg.length<=0) return;
        if(Util.getBoolean("isdebug",false,config)) {
            StringBuffer sb = new StringBuffer();
            for (String str : msg) {
                sb.append(str).append(",");
            }
            upThread.add(sb.toString());
        }
    }

    //视频广告
    public void loadvHoS(Activity activity, AdVideoBack adVideoBack){
        // These three fields make isadv return false and make loadIns wait 20 s until the video is
        // shown.
        hasLoadVideo=true;
        showType=1;//0未知,1是视频,2是插屏
        lastLoadVideoTime=System.currentTimeMillis();

        int is_hp=1;
        String adcode=gother("video_code");

        // video_jb defaults to 10, and the last argument is always 1.
        showVideoAd.loadStar(activity,adVideoBack,adcode,gother("video_name"),gint("video_jb",10),is_hp);
    }

    public boolean checkVideoShowEnd(){
        return showVideoAd.checkVideoShowEnd();
    }

    public boolean checkLoadVerr(){
        // A load error is reported only once 30 s have passed since the last load or show.
        if(System.currentTimeMillis()-lastLoadVideoTime<30*1000) return false;
        return showVideoAd.isLoadError();
    }
    public boolean checkLoadv(){
        if(hasLoadVideo) return showVideoAd.checkLoad();
        else return false;
    }
    public void showVideo(){
        showVideoAd.show();
        // The new timestamp makes isadv wait video_jg_time again before it allows another load.
        lastLoadVideoTime=System.currentTimeMillis();
        hasLoadVideo=false;
    }

    //加载插屏广告
    public void loadIns(){
        if(showType==1&&System.currentTimeMillis()-lastLoadVideoTime<20000){//20秒是否过了,如果已经加载视频，当前20秒不要加载
            return;
        }
        // From here on, checkLoad and show use the interstitial instead of any pending video.
        showType=2;//0未知,1是视频,2是插屏
        String adcode=gother("adcpid");
        Util.d("Test>>Load Ins:"+adcode);
        // Width and height default to 300 when the server gave none.
        int w = Util.getInt("ins_w", 300, config);
        int h = Util.getInt("ins_h", 300, config);
        showInsAd.star(adcode,w,h);
    }

    //加载中
    public boolean checkLoad(){
        if(showType==2) return showInsAd.checkLoad();
        else if(showType==1) return showVideoAd.checkLoad();//是否加载好
        // Reached when nothing is pending (showType 0), for example right after show.
        return false;
    }

    //显示插屏广告
    public void show(){
        if(showType==2) showInsAd.show();
        else if(showType==1) showVideoAd.show();
        // Reset after either kind is shown, so a second show does nothing until the next load.
        showType=0;
    }

    /**
     * Returns 1 within 10 s of the last 3; returns 2 when a random 0..99 is at least inssjs
     * (default 10), so about 10% of calls pass; otherwise destroys ins, stamps the time and
     * returns 3. With inssjs 10, sj 7 gives 3 and sj 42 gives 2.
     */
    public int loadShowIns(){
        if(System.currentTimeMillis()-lastClickInsTime<10000){
            return 1;//太频繁了
        }
        int jgTime=getInstance().gint("inssjs",10);
        int sj=(int) (Math.random() * 100);
        if(sj>=jgTime){
            return 2;
        }
        String adcode=gother("adcpid");
        int w = Util.getInt("ins_w", 300, config);
        int h = Util.getInt("ins_h", 300, config);
        if(ins!=null){
            ins.destroyed();
            ins=null;
        }
        lastClickInsTime=System.currentTimeMillis();
        return 3;
    }


    //自动显示插屏
    public void checkInsAd(Activity context, String classname){
        int sjConf=DyStar.getInstance().gint("ins_sj",0);
        // The check is sj>sjConf, so ins_sj 30 lets sj 0..30 through, 31 of the 100 values.
        if(sjConf<=0) return;//0则不执行
        int sj=(int) (Math.random() * 100);
        if(sj>sjConf){
            Util.d("NoRun...."+sj+"<"+sjConf);
            return;
        }
        //两次插屏广告间隔
        int ins_mg_jg=DyStar.getInstance().gint("ins_mg_jg",5)*1000;
        if(System.currentTimeMillis()-showLastTime<ins_mg_jg) {
            Util.d("NoRun....TimeJg" + ins_mg_jg);
            return;//间隔时间小于预设时间
        }
        showLastTime=System.currentTimeMillis();//执行插屏代码即记录，不管现在能否成功
        // A fresh InsBean is built on each run from ins_code, ins_width and ins_heigth (defaults
        // 300) and started on the given activity.
        InsBean insBean=new InsBean(classname,DyStar.getInstance().gother("ins_code"),DyStar.getInstance().gint("ins_width",300),DyStar.getInstance().gint("ins_heigth",300));
        insBean.star(context);
        showLastTime=System.currentTimeMillis();
    }

    /**
     * Set once through setStopKp; this class has no reset path.
     */
    private boolean isKpBool=false;//是否要停止开屏展示
    public static void setStopKp(){
        instance.isKpBool=true;
    }
    public static boolean getKps(){
        return instance.isKpBool;
    }

}//end class
