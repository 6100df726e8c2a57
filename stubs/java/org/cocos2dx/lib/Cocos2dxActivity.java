/*
 * Stand-in for the cocos2d-x engine's Cocos2dxActivity (the engine and its native library are not
 * part of this build). It loads nothing native and draws no scene: the game screen is an empty
 * frame, and the "GL thread" is the UI thread. It is a FragmentActivity, as the game's permission
 * interceptor (org.cocos2dx.lua.PermissionInterceptor) takes one.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

public class Cocos2dxActivity extends FragmentActivity {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        setContentView(new FrameLayout(this));
    }

    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
