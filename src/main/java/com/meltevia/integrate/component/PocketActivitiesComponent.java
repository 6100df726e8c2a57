/*
 * Forwards the game's in-game activity calls, such as the share-and-like and invitation-code
 * screens, to the channel's activities plugin. The plugin is looked up once, when getInstance
 * first builds the singleton. If the factory gives nothing, or an object of another type, the
 * adapter stays null and every call does nothing.
 */
package com.meltevia.integrate.component;

import android.app.Activity;
import android.content.Intent;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.PocketActivitiesAdapter;
import com.meltevia.integrate.bean.RoleParams;
import com.meltevia.integrate.util.ConstantUtil;

/**
 * The in-game activities component: hands each call to the channel's activities plugin, loaded
 * on first use.
 */
public class PocketActivitiesComponent {
    private static PocketActivitiesComponent instance;
    private final PocketActivitiesAdapter adapter;

    private PocketActivitiesComponent() {
        Object plugin = ComponentFactory.getInstance().initComponent(ConstantUtil.TYPE_ACTIVITIES);
        // A type check instead of a plain cast, so a missing or mismatched plugin ends as null
        // rather than throwing a ClassCastException.
        adapter = plugin instanceof PocketActivitiesAdapter ? (PocketActivitiesAdapter) plugin : null;
    }

    public static synchronized PocketActivitiesComponent getInstance() {
        if (instance == null) {
            instance = new PocketActivitiesComponent();
        }
        return instance;
    }

    public void showShareAndLikeActivities(Activity activity, RoleParams roleParams) {
        if (adapter != null) {
            adapter.showShareAndLikeActivities(activity, roleParams);
        }
    }

    public void showInvitationCodeActivities(Activity activity, RoleParams roleParams) {
        if (adapter != null) {
            adapter.showInvitationCodeActivities(activity, roleParams);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (adapter != null) {
            adapter.onActivityResult(requestCode, resultCode, data);
        }
    }
}
