/*
 * Stand-in for the real-time voice engine's context holder (com.alvivan.voiceengine.mgr, part of a
 * native SDK that is not served here): keeps the context the engine was started with.
 */
package com.alvivan.voiceengine.mgr;

import android.content.Context;

public final class AlviVanManager {
    private static Context context;

    private AlviVanManager() {
    }

    public static void Init(Context context) {
        AlviVanManager.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
