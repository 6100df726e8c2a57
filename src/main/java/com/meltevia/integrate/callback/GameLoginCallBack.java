/*
 * Reports a login: the LoginResult on success, else the type, code and message.
 */
package com.meltevia.integrate.callback;

import com.meltevia.integrate.bean.LoginResult;

/**
 * Result of a login.
 */
public interface GameLoginCallBack {
    void loginSuccess(LoginResult result);

    void loginFail(int type, int code, String msg);
}
