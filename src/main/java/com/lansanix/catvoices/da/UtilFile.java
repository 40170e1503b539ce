/*
 * Reads and writes whole files in the app's private files folder by name.
 */
package com.lansanix.catvoices.da;

import android.content.Context;

import com.lansanix.common.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Files in the app's private files folder.
 */
public class UtilFile {
    //文件不存在时返回空数组
    public static byte[] read(Context ctx,String name){
        return FileUtil.readFile(new File(ctx.getFilesDir(),name).getPath());
    }

    /**
     * Replaces any existing file of that name (MODE_PRIVATE does not append); on any failure it
     * logs and returns false.
     */
    public static boolean save(Context ctx,String name,byte[] data){
        try (FileOutputStream out = ctx.openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(data);
            return true;
        }catch (Exception e){
            Util.d("SaveFile>>"+name+">>"+e.getMessage());
            return false;
        }
    }
}
