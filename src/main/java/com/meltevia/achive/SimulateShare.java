/*
 * Routes the share, praise and invite requests of the PocketShareAdapter contract to SimulateSDK's
 * single instance, where each one becomes a display-only dialog showing its parameters.
 */
package com.meltevia.achive;

import android.app.Activity;
import android.content.Intent;

import com.meltevia.integrate.adapter.PocketShareAdapter;
import com.meltevia.integrate.bean.InviteParams;
import com.meltevia.integrate.bean.PraiseParams;
import com.meltevia.integrate.bean.ShareParams;

public class SimulateShare extends PocketShareAdapter {

    @Override
    public void share(Activity context, ShareParams params) {
        SimulateSDK.getInstance().share(context, params);
    }

    @Override
    public void praise(Activity context, PraiseParams params) {
        SimulateSDK.getInstance().praise(context, params);
    }

    @Override
    public void invite(Activity context, InviteParams params) {
        SimulateSDK.getInstance().invite(context, params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass handling runs first, then the simulated SDK logs the request code, result
        // code and data.
        super.onActivityResult(requestCode, resultCode, data);
        SimulateSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
