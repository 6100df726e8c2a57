/*
 * Activity listener that overrides two ActivityListenerAdapter callbacks only to keep the
 * adapter's own behavior; back presses go through a private helper that calls super.backPressed.
 */
package com.renlara.internal;

import android.app.Activity;
import android.os.Bundle;

import com.meltevia.integrate.adapter.ActivityListenerAdapter;

/**
 * 说明: Activity 生命周期可选方法. <p></p>
 */
public class PocketDLifecycle extends ActivityListenerAdapter {

    @Override
    public void launchActivityOnCreate(Activity activity, Bundle savedInstanceState) {
        super.launchActivityOnCreate(activity, savedInstanceState);

    }

    @Override
    public void backPressed() {
        superBackPressed();
    }

    private void superBackPressed() {
        super.backPressed();
    }
}
