/*
 * Abstract base with an empty body for every application and activity lifecycle hook. A subclass
 * overrides only the hooks it needs, and the rest do nothing.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.meltevia.integrate.helper.SDKHelper;

/**
 * Base of a channel's lifecycle plugin (plugin type 3): the application's and game activity's
 * lifecycle. By default the back key is left to the game.
 */
public abstract class ActivityListenerAdapter {

    public void applicationOnCreate(Application application) {
    }

    public void beforeAttachBaseContext(Context context) {
    }

    public void applicationAttachBaseContext(Context context) {
    }

    public void applicationInit(Application application) {
    }

    public void applicationOnTerminate(Application application) {
    }

    public void applicationOnConfigurationChanged(Configuration newConfig) {
    }

    /**
     * launchActivityOnCreate and onCreate are separate hooks with the same arguments, so a
     * subclass that needs both must override both.
     */
    public void launchActivityOnCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void activityAttachBaseContext(Context context) {
    }

    public void activityOnConfigurationChanged(Configuration newConfig) {
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    /**
     * Answers 0: the SDK does not take the back key.
     */
    public void backPressed() {
        // A subclass that handles the key itself overrides this and skips the super call, since
        // calling super would still report to SDKHelper.
        SDKHelper.onBackPressed(0);
    }
}
