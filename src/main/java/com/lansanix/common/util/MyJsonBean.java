/*
 * Fluent wrapper around one JSONObject: set puts a key and returns this so calls chain, ignoring
 * put errors.
 */
package com.lansanix.common.util;

import org.json.JSONObject;

public class MyJsonBean {
    private JSONObject json										;
    public MyJsonBean(){
        json=new JSONObject();
    }

    public MyJsonBean set(String keyName,Object val){
        try{
            json.put(keyName,val);
        }catch (Exception e){}
        return this;
    }

    public JSONObject getJson(){
        return json;
    }
}
