/*
 * Reports the outcome of deleting the account as a code and message.
 */
package com.meltevia.integrate.callback;

/**
 * Result of deleting the account.
 */
public interface GameDeleteAccountCallBack {
    void deleteAccountResult(int code, String message);
}
