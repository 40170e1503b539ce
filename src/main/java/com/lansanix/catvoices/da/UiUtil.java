/*
 * Reads a whole file from the app's assets into a byte array; an unknown path throws IOException
 * to the caller.
 */
package com.lansanix.catvoices.da;

import android.content.Context;

import com.lansanix.common.util.FileUtil;

import java.io.IOException;

public class UiUtil {
    //读取assets中的文件
    public static byte[] readFile(Context ctx,String path) throws IOException {
        return FileUtil.readByteInStream(ctx.getAssets().open(path));
    }
}
