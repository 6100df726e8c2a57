/*
 * Abstract base whose showing and result hooks are all empty, so a subclass implements only what
 * its channel offers; onActivityResult lets it see results of screens it started.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;
import android.content.Intent;

import com.meltevia.integrate.bean.RoleParams;

/**
 * Base of a channel's in-game activities plugin (plugin type 11).
 */
public abstract class PocketActivitiesAdapter {

    public void showShareAndLikeActivities(Activity activity, RoleParams roleParams) {
    }

    public void showInvitationCodeActivities(Activity activity, RoleParams roleParams) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
