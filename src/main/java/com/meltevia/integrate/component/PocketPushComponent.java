/*
 * Routes push calls to the plugin the component factory returns for the push type, and keeps it in
 * a lazily created singleton. init both picks the plugin and initializes it, so setAutoInit and
 * registerPush reach a plugin only after init.
 */
package com.meltevia.integrate.component;

import android.app.Activity;
import android.content.Context;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.PocketPushAdapter;
import com.meltevia.integrate.helper.SDKHelper;
import com.meltevia.integrate.util.ConstantUtil;

/**
 * The push component: hands each call to the channel's push plugin.
 */
public class PocketPushComponent {
    private static PocketPushComponent instance;
    private PocketPushAdapter adapter;

    public static synchronized PocketPushComponent getInstance() {
        if (instance == null) {
            instance = new PocketPushComponent();
        }
        return instance;
    }

    public void init(Context context) {
        Object plugin = ComponentFactory.getInstance().initComponent(ConstantUtil.TYPE_PUSH);
        adapter = plugin instanceof PocketPushAdapter ? (PocketPushAdapter) plugin : null;
        // The plugin gets the same context right away; a missing or wrong-typed plugin leaves
        // adapter null.
        if (adapter != null) {
            adapter.init(context);
        }
    }

    public void setAutoInit(boolean autoInit) {
        if (adapter != null) {
            adapter.setAutoInit(autoInit);
        }
    }

    public void registerPush(Activity activity, boolean frontPushSwitch, String openId) {
        if (adapter == null) {
            // Reports the failure with -1 instead of dropping it.
            SDKHelper.registerPushFail(-1, "no push plugin");
        } else {
            adapter.registerPush(activity, frontPushSwitch, openId);
        }
    }
}
