package com.obvavo.core;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.obvavo.ad.AdPlatformType;

/**
 * The app's Application: keeps the application context for the tools that need it.
 */
public class AndroidApplication extends Application {

    /**
     * Null until onCreate runs; getContext and queryAdPlatform both rely on it.
     */
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * The platform named by the manifest's ad_platform meta-data.
     */
    public static AdPlatformType queryAdPlatform() {
        try {
            // Read afresh on every call. valueOf needs the constant name: a missing key throws
            // NullPointerException, an unknown name IllegalArgumentException.
            return AdPlatformType.valueOf(sContext.getPackageManager()
                    .getApplicationInfo(sContext.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("ad_platform"));
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
