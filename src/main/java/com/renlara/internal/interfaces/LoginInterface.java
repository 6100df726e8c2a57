package com.renlara.internal.interfaces;

import android.app.Activity;

import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.callback.LoginExCallback;

/**
 * <p>
 * describe login related interface
 */
public interface LoginInterface {
    /**
     * Launch login widget
     *
     * @param context context
     * @param type login type
     */
    public void showLogin(Activity context, int type);

    /**
     * Launch login widget when switch account
     *
     * @param context context
     * @param type login type
     */
    public void switchAccount(Activity context, int type);

    /**
     * auto login
     *
     * @param context context
     */
    public void autoLogin(Activity context);


    /**
     * logout
     *
     * @param context context
     */
    public void logout(Activity context);

    /**
     * login success callback
     *
     * @param loginResult Login result
     * @param callback Login callback
     */
    public void loginSuccess(LoginResult loginResult, LoginExCallback callback);

    /**
     * login failed callback
     *
     * @param type login type
     * @param errorCode Error code
     * @param errorMsg Error message
     */
    public void loginFail(int type, int errorCode, String errorMsg);
}
