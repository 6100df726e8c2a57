/*
 * Abstract base with empty share, praise and invite hooks. onActivityResult lets a subclass pick
 * up the result of a screen it launched and does nothing by default.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;
import android.content.Intent;

import com.meltevia.integrate.bean.InviteParams;
import com.meltevia.integrate.bean.PraiseParams;
import com.meltevia.integrate.bean.ShareParams;

/**
 * Base of a channel's share plugin (plugin type 2).
 */
public abstract class PocketShareAdapter {

    public void share(Activity activity, ShareParams params) {
    }

    public void praise(Activity activity, PraiseParams params) {
    }

    public void invite(Activity activity, InviteParams params) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
