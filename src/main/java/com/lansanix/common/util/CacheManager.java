/*
 * Saves serialized objects as files under a cache root, one subfolder per key, and keeps an
 * in-memory session map. Call init first: it picks the root and reloads each named session from
 * its file. putSession writes back to disk only the session names registered through init; any
 * other name lives in memory alone.
 */
package com.lansanix.common.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CacheManager {
    private static CacheManager cacheManager 				;
    private String SESSION_KEY 								;
    private String sdRootPath								;
    private Map<String, Object> sessionMap					;
    private JSONObject saveSessionKeyJson					;
    static {
        cacheManager=new CacheManager();
    }
    public CacheManager(){
        super();
        // Stays empty until init, so paths built before then start at the filesystem root, e.g.
        // "/session/user".
        sdRootPath			="";
        SESSION_KEY			="session";
        sessionMap			=new HashMap<String, Object>();
        saveSessionKeyJson	=new JSONObject();
    }

    public static CacheManager get(){
        return cacheManager;
    }

    public void init(Context mContext,String... sessionKeys){
        // Defaults to an internal app folder. When Util.ExistSDCard() is true, the external cache
        // folder for the package replaces it.
        sdRootPath = mContext.getDir("", Context.MODE_PRIVATE)+"/mycache";
        if(Util.ExistSDCard()) {
            sdRootPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data/"+mContext.getPackageName()+"/cache";
        }
        FileUtil.mkdirs(sdRootPath);

        if(sessionKeys!=null){
            for(String str:sessionKeys){
                loadSession(str);
            }
        }
    }

    public boolean checkObj(String key,String fn){
        String fnpath=sdRootPath+"/"+key+"/"+fn;
        return FileUtil.checkFileExit(fnpath);
    }

    /**
     * File.lastModified gives 0 when the file does not exist.
     */
    public long getLastTime(String key,String fn){
        String s=sdRootPath+"/"+key+"/"+fn;
        File f = new File(s);
        return f.lastModified();
    }

    /**
     * Null when the key folder does not exist.
     */
    public String[] list(String key){
        String fnpath=sdRootPath+"/"+key;
        return  FileUtil.list(fnpath);
    }

    /**
     * Null or empty key or name, and null objects, return false. The key folder is created before
     * the path goes to SerializeUtil.
     */
    public boolean saveObj(String key,String fn,Object obj){
        if(key==null||key.equals("")){return false;}
        if(fn==null||fn.equals("")){return false;}
        if(obj==null){return false;}
        String fnpath=sdRootPath+"/"+key;
        FileUtil.mkdirs(fnpath);
        return SerializeUtil.saveObj(fnpath+"/"+fn,obj);
    }

    public Object getObj(String key,String fn){
        String fnpath=sdRootPath+"/"+key+"/"+fn;
        return SerializeUtil.getObj(fnpath);
    }

    public void delObj(String key,String fn){
        String fnpath=sdRootPath+"/"+key+"/"+fn;
        FileUtil.delFiles(fnpath);
    }

    private void loadSession(String keyName){
        if(keyName==null||keyName.equals("")){return;}

        try {
            // The name is registered before any read, so a later putSession saves it even when no
            // file exists yet.
            saveSessionKeyJson.put(keyName, "1");
            Object obj=getObj(SESSION_KEY,keyName);
            if(obj!=null){
                boolean isok=false;
                // JSONObjects are stored as strings, so any string that parses as JSON comes back
                // as a JSONObject. A plain string "{}" therefore loads as a JSONObject; other
                // strings and objects are kept as read.
                if(obj instanceof String) {
                    try {
                        JSONObject json=new JSONObject(obj.toString());
                        sessionMap.put(keyName, json);
                        MyLog.log("act.txt","加载{"+keyName+"}数据:"+json.toString());
                        isok=true;
                    } catch (Exception je) {}
                }

                if(!isok){
                    sessionMap.put(keyName, obj);
                }
            }
        }catch (Exception e){}
    }

    public JSONObject getSession(String keyName){
        try{
            // A value that is not a JSONObject fails the cast and gives null.
            return (JSONObject)sessionMap.get(keyName);
        }catch (Exception e){}
        return null;
    }

    public void putSession(String keyName,Object obj){
        if(keyName==null||keyName.equals("")){return;}
        if(obj==null){return;}

        sessionMap.put(keyName, obj);
        try {
            if(saveSessionKeyJson.has(keyName)){
                if(obj instanceof JSONObject){
                    saveObj(SESSION_KEY,keyName,obj.toString());
                }else {
                    saveObj(SESSION_KEY, keyName, obj);
                }
            }
        }catch (Exception e){}
    }
    public boolean getSessionBool(String keyName,boolean defval){
        if(keyName==null||keyName.equals("")){return defval;}
        try {
            Object obj=sessionMap.get(keyName);
            if(obj==null){return defval;}
            // Only String values are parsed, and "true" in any letter case gives true, any other
            // string false. A non-String value fails the cast and returns defval.
            return Boolean.parseBoolean((String)obj);
        }catch (Exception e){return defval;}
    }
    public String getSessionString(String keyName,String defval){
        if(keyName==null||keyName.equals("")){return defval;}
        try {
            Object obj=sessionMap.get(keyName);
            if(obj==null){return defval;}
            return (String)obj;
        }catch (Exception e){return defval;}
    }
}
