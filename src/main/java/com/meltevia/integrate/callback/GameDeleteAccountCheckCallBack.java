/*
 * Answers whether the account may be deleted, as a code and message.
 */
package com.meltevia.integrate.callback;

/**
 * Whether the account may be deleted.
 */
public interface GameDeleteAccountCheckCallBack {
    void checkDeleteAccountResult(int code, String message);
}
