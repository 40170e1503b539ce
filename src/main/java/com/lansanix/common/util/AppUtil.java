/*
 * Small lookups about the app and the device: the label shown to users, the version name from the
 * package manager, and the display size in pixels.
 */
package com.lansanix.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

public class AppUtil {
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * Returns "" when the package cannot be read.
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static Rect getScreenSize(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // A rectangle at the origin whose right and bottom edges are the width and height of the
        // display metrics, in pixels.
        return new Rect(0, 0, dm.widthPixels, dm.heightPixels);
    }
}
