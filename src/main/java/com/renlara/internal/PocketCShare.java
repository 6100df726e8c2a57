/*
 * Hands each share request to the shared ShareHelper, where the request's code decides which share
 * is made, if any.
 */
package com.renlara.internal;

import android.app.Activity;

import com.meltevia.integrate.adapter.PocketShareAdapter;
import com.meltevia.integrate.bean.ShareParams;
import com.renlara.internal.helper.ShareHelper;

public class PocketCShare extends PocketShareAdapter {

    public void share(Activity activity, ShareParams shareParams) {
        ShareHelper.getInstance().socialPlugin(activity, shareParams);
    }
}
