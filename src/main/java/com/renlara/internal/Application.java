/*
 * Application subclass that forwards the process lifecycle callbacks attachBaseContext, onCreate
 * and onConfigurationChanged to MelteViaApplication, each time after the platform's own super
 * call.
 */
package com.renlara.internal;

import android.content.Context;
import android.content.res.Configuration;

import androidx.multidex.MultiDex;

import com.meltevia.integrate.MelteViaApplication;

/**
 * 说明: 渠道原生 Application. <p></p>
 */
public class Application extends android.app.Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // hook Application OnCreate
        MelteViaApplication.applicationOnCreate(this);

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs before the MelteVia hooks so that classes in secondary dex files
        // can load; the SDK init here comes before onCreate, which Android calls after
        // attachBaseContext.
        MultiDex.install(this);
        // hook Application attachBaseContext
        MelteViaApplication.applicationAttachBaseContext(base);
        // init MelteVia SDK
        MelteViaApplication.applicationInit(this);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // hook Application onConfigurationChanged
        MelteViaApplication.applicationOnConfigurationChanged(newConfig);

    }
}
