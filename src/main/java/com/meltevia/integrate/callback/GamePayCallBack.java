/*
 * Reports a payment by order id. Implementers need not override the empty no-argument payCancel.
 */
package com.meltevia.integrate.callback;

/**
 * Result of a payment; the string is the game's order id.
 */
public interface GamePayCallBack {
    void paySuccess(String orderId);

    void payFail(int type, int errorCode, String errorMsg, String orderId);

    void payCancel(String orderId);

    default void payCancel() {
    }
}
