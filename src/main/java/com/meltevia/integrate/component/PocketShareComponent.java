/*
 * Routes share calls to the plugin the component factory returns for the share type, and keeps it
 * in a lazily created singleton. share is the only call that reports a missing plugin; praise,
 * invite and onActivityResult silently do nothing then.
 */
package com.meltevia.integrate.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.PocketShareAdapter;
import com.meltevia.integrate.bean.InviteParams;
import com.meltevia.integrate.bean.PraiseParams;
import com.meltevia.integrate.bean.ShareParams;
import com.meltevia.integrate.helper.SDKHelper;
import com.meltevia.integrate.util.ConstantUtil;

/**
 * The share component: hands each call to the channel's share plugin.
 */
public class PocketShareComponent {
    private static PocketShareComponent instance;
    private PocketShareAdapter adapter;

    public static synchronized PocketShareComponent getInstance() {
        if (instance == null) {
            instance = new PocketShareComponent();
        }
        return instance;
    }

    public void init(Context context) {
        Object plugin = ComponentFactory.getInstance().initComponent(ConstantUtil.TYPE_SHARE);
        // A plugin of another type counts as none and leaves adapter null.
        adapter = plugin instanceof PocketShareAdapter ? (PocketShareAdapter) plugin : null;
    }

    public void share(Activity activity, ShareParams params) {
        if (adapter == null) {
            // Reports -1, so the game hears back even when there is no plugin.
            SDKHelper.onShareFail(-1, "no share plugin");
        } else {
            adapter.share(activity, params);
        }
    }

    public void praise(Activity activity, PraiseParams params) {
        if (adapter != null) {
            adapter.praise(activity, params);
        }
    }

    public void invite(Activity activity, InviteParams params) {
        if (adapter != null) {
            adapter.invite(activity, params);
        }
    }

    /**
     * The host activity must pass its activity results through here for the plugin to see them.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (adapter != null) {
            adapter.onActivityResult(requestCode, resultCode, data);
        }
    }
}
