/*
 * Reports a platform-coin payment: the paid PayParams on success, or a code and message.
 */
package com.meltevia.integrate.callback;

import com.meltevia.integrate.bean.PayParams;

/**
 * Result of charging a payment to the platform coin.
 */
public interface GameCoinPaymentCallback {
    void onSucceed(PayParams payParams);

    void onFailed(int code, String msg);
}
