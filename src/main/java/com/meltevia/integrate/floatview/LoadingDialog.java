/*
 * Shows the loading layout in the BaseDialog style as a dialog that the back key and outside taps
 * cannot close, so the caller must dismiss it.
 */
package com.meltevia.integrate.floatview;

import android.app.Activity;
import android.app.Dialog;

import cyvonix.ddtank.origin.twhk.my.R;

/**
 * "Please wait" while a request to the abstract server runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity) {
        super(activity, R.style.BaseDialog);
        setContentView(R.layout.common_flipping_loading_diloag);
        setCancelable(false);
    }
}
