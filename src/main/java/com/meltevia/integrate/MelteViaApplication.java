/*
 * Static forwarders from the host Application's callbacks to the SDKMeltevia singleton; the app
 * calls each one from its matching Application method.
 */
package com.meltevia.integrate;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.meltevia.integrate.api.SDKMeltevia;

/**
 * The hooks an app's Application calls so the SDK layer starts with it.
 */
public final class MelteViaApplication {

    private MelteViaApplication() {
    }

    /**
     * Both hooks get the same base context, and beforeAttachBaseContext always runs first.
     */
    public static void applicationAttachBaseContext(Context base) {
        SDKMeltevia.getInstance().beforeAttachBaseContext(base);
        SDKMeltevia.getInstance().applicationAttachBaseContext(base);
    }

    public static void applicationInit(Application application) {
        SDKMeltevia.getInstance().applicationInit(application);
    }

    public static void applicationOnCreate(Application application) {
        SDKMeltevia.getInstance().applicationOnCreate(application);
    }

    public static void applicationOnConfigurationChanged(Configuration newConfig) {
        SDKMeltevia.getInstance().applicationOnConfigurationChanged(newConfig);
    }
}
