package com.lansanix.catvoices.da;

import android.content.Context;
import android.os.Build;

import com.lansanix.common.util.FileUtil;
import com.lansanix.common.util.UtilJson;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Logging, typed reads and writes of the config JSON, device info and the HTTP request that
 * DyStar, Const and the ad classes use.
 */
public class Util {

    public static void d(String msg){
        MyLog.log(msg);
    }

    public static String getString(String key,String def,JSONObject json){
        return UtilJson.getString(json,key,def);
    }
    public static long getLong(String key,long def,JSONObject json){
        return UtilJson.getLong(json,key,def);
    }
    public static int getInt(String key,int def,JSONObject json){
        return UtilJson.getInt(json,key,def);
    }
    public static boolean getBoolean(String key,boolean def,JSONObject json){
        // Checks null json and a missing key itself, returning def. The other getters leave both
        // cases to UtilJson.
        if(json==null||!json.has(key)) return def;
        return UtilJson.getBoolean(json,key);
    }

    public static void putString(JSONObject json,String key,String val){
        UtilJson.put(json,key,val);
    }
    public static void putLong(JSONObject json,String key,long val){
        UtilJson.put(json,key,val);
    }
    public static void putInt(JSONObject json,String key,int val){
        UtilJson.put(json,key,val);
    }
    public static void putBoolean(JSONObject json,String key,boolean val){
        UtilJson.put(json,key,val);
    }

    //设备信息,取不到的留空
    public static void collectDeviceInfo(Context ctx,JSONObject json){
        // The three SIM and device ids are always sent as empty strings. Only Build fields and the
        // package name carry values.
        putString(json,"imsi","");
        putString(json,"iccid","");
        putString(json,"imei","");
        putString(json,"mode",Build.MODEL);
        // SDK level as decimal text, e.g. 30 gives "30".
        putString(json,"api",String.valueOf(Build.VERSION.SDK_INT));
        putString(json,"brand",Build.BRAND);
        putString(json,"device",Build.DEVICE);
        putString(json,"board",Build.BOARD);
        putString(json,"pgname",ctx.getPackageName());
    }

    /**
     * Sends params as the request body and returns the response body, or null on any failure.
     */
    public static byte[] httpRequest(String url,String method,String params,int timeoutSeconds){
        HttpURLConnection conn=null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            // Seconds to milliseconds: 30 gives 30000.
            conn.setConnectTimeout(timeoutSeconds*1000);
            conn.setReadTimeout(timeoutSeconds*1000);
            // Always writes a body, whatever the method.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                // A null params throws here, and the caller gets null.
                out.write(params.getBytes("utf-8"));
            }
            // Only 200 counts. Any other status, including other 2xx codes, gives null.
            if(conn.getResponseCode()!=HttpURLConnection.HTTP_OK) return null;
            return FileUtil.readByteInStream(conn.getInputStream());
        }catch (Exception e){
            d("http>>"+e.getMessage());
            return null;
        }finally {
            // Runs on every path, after the body has been read or the request has failed.
            if(conn!=null) conn.disconnect();
        }
    }

    //应答内容的异或密钥,每次请求以pd发送
    public static int xorKey(){
        return 0x5a;
    }

    /**
     * The other half of the key that Const hides its server addresses with. The addresses stay
     * hidden, so this key is not kept here: the remote fetch and the log upload fail quietly and
     * the app runs on its saved config.
     */
    public static int ac(){
        return 0;
    }
}
