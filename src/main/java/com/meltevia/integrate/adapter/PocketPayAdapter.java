/*
 * Abstract base for payment: pay and queryProductList do nothing, appendPayInfo returns its
 * argument, and onGameCoinPaymentSuccess reports success at once.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;

import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.callback.GameCoinPaymentCallback;

/**
 * Base of a channel's payment plugin (plugin type 1). By default the order goes out as the game
 * made it and a charged payment counts as delivered.
 */
public abstract class PocketPayAdapter {

    public void pay(Activity activity, PayParams params) {
    }

    public void queryProductList(Activity activity) {
    }

    /**
     * Returns the same instance unmodified; a null argument comes back as null.
     */
    public PayParams appendPayInfo(PayParams params) {
        return params;
    }

    /**
     * Calls onSucceed synchronously with the same params; a null callback throws
     * NullPointerException.
     */
    public void onGameCoinPaymentSuccess(PayParams params, GameCoinPaymentCallback callback) {
        callback.onSucceed(params);
    }
}
