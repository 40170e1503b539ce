package com.lansanix.catvoices;

import android.app.Application;

import com.lansanix.catvoices.da.DyStar;

/**
 * Runs DyStar.start before any activity is created, so the DyStar values read in splash and main
 * screens are available.
 */
public class MyApps extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        DyStar.start(this);
    }
}
