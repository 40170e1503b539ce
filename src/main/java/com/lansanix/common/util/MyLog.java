/*
 * Appends timestamped lines to files in an alogs folder on external storage, or prints test
 * messages to standard output.
 */
package com.lansanix.common.util;

import android.os.Environment;

import java.io.File;

public class MyLog {
    private static String path;
    private static boolean islog;
    static {
        path=Environment.getExternalStorageDirectory()+ File.separator+"alogs";
        islog=false;
    }
    public static void setLog(boolean bool){
        islog=bool;
        if(bool){
            // Enabling also creates the log folder.
            FileUtil.mkdirs(path);
        }
    }

    public  static void log(String fn,String context){
        // Each entry is getNow(), a tab, the text and CRLF.
        String logmsg= TimeUtil.getNow()+"\t"+context+"\r\n";
        FileUtil.writeFile(path+File.separator+fn,logmsg);
    }
    public static void log(String msg){
        System.out.println("test>>"+msg);
    }
}
