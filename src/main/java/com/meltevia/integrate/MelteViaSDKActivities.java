/*
 * Static entry points that show the share-and-like page and the invitation-code page, handing the
 * activity and role parameters to the PocketActivitiesComponent singleton on the UI thread.
 */
package com.meltevia.integrate;

import android.app.Activity;

import com.meltevia.integrate.bean.RoleParams;
import com.meltevia.integrate.component.PocketActivitiesComponent;

public class MelteViaSDKActivities {

    /**
     * 显示分享有礼页面
     *
     * @param activity 当前Activity
     */
    public static void showShareAndLikeActivities(Activity activity, RoleParams roleParams) {
        // runOnUiThread runs at once when called from the UI thread and otherwise posts the call
        // to it.
        activity.runOnUiThread(() -> {
            PocketActivitiesComponent.getInstance().showShareAndLikeActivities(activity, roleParams);
        });
    }


    /**
     * 显示邀请码页面
     *
     * @param activity 当前Activity
     */
    public static void showInvitationCodeActivities(Activity activity, RoleParams roleParams) {
        activity.runOnUiThread(() -> {
            PocketActivitiesComponent.getInstance().showInvitationCodeActivities(activity, roleParams);
        });
    }
}
