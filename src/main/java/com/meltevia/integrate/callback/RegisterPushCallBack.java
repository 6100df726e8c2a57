/*
 * Reports a failed push registration with an error code and message.
 */
package com.meltevia.integrate.callback;

/**
 * Push registration failed.
 */
public interface RegisterPushCallBack {
    void onFail(int errorCode, String message);
}
