/*
 * Builds a JSONObject whose "u1" entry is a nested object holding a "url" string; failures in put
 * are ignored.
 */
package com.lansanix.common.test;

import org.json.JSONObject;

public class MyRun implements Runnable{

    JSONObject jsonObject = new JSONObject();

    public MyRun() {
        try {
            JSONObject json = new JSONObject();
            json.put("url","http://app-server.example:8080/api/tlogin");
            jsonObject.put("u1",json);
        }catch (Exception e){

        }
    }

    @Override
    public void run() {

    }
}
