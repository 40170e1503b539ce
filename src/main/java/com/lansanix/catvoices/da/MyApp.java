/*
 * Loads DyStar's saved config and manifest keys when the app process starts.
 */
package com.lansanix.catvoices.da;

import android.app.Application;

public class MyApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        DyStar.start(this);
    }
}
