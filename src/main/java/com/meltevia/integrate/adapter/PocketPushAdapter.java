/*
 * Abstract base with empty push hooks; registerPush gets both the front-push switch and the game's
 * openId.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;
import android.content.Context;

/**
 * Base of a channel's push plugin (plugin type 4).
 */
public abstract class PocketPushAdapter {

    public void init(Context context) {
    }

    public void setAutoInit(boolean autoInit) {
    }

    public void registerPush(Activity activity, boolean frontPushSwitch, String openId) {
    }
}
