/*
 * Takes the channel's answer to a failed login as an error code and message.
 */
package com.meltevia.integrate.callback;

/**
 * The channel's answer to a failed login.
 */
public interface LoginFailExCallback {
    void loginExFail(int errorCode, String errorMsg);
}
