/*
 * Takes the channel's answer after a login: the LoginResult to use, or an error code and message.
 */
package com.meltevia.integrate.callback;

import com.meltevia.integrate.bean.LoginResult;

/**
 * The channel's answer to the abstract login result.
 */
public interface LoginExCallback {
    void loginExSuccess(LoginResult result);

    void loginExFail(int errorCode, String errorMsg);
}
