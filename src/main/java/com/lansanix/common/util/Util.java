/*
 * Tells whether external storage is mounted with read and write access.
 */
package com.lansanix.common.util;

import android.os.Environment;

public class Util {
    public static boolean ExistSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
