/*
 * Login bridge between GTLoginManager and the MelteVia layer, held as a lazily created singleton.
 * showLogin and autoLogin both go through login, which builds a LoginListener and starts either
 * the interactive flow or the automatic flow. On success the UserInfo becomes a LoginResult for
 * SDKHelper.loginSuccess; a failure goes to SDKHelper.loginFail.
 */
package com.renlara.internal.helper;

import android.app.Activity;
import android.util.Log;

import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.callback.LoginExCallback;
import com.meltevia.integrate.helper.SDKHelper;
import com.renlara.internal.interfaces.LoginInterface;

import vng.com.gtsdk.GTLoginManager;
import vng.com.gtsdk.core.login.adapter.LoginListener;
import vng.com.gtsdk.core.model.UserInfo;

/**
 * 说明: 登陆类. <p></p>
 */
public class LoginHelper implements LoginInterface {

    private static LoginHelper instance;

    public static synchronized LoginHelper getInstance() {
        if (instance == null) {
            instance = new LoginHelper();
        }
        return instance;
    }

    @Override
    public void showLogin(final Activity activity, final int type) {
        // type is ignored here; every visible login uses the interactive flow.
        login(activity, false);
    }

    @Override
    public void autoLogin(final Activity activity) {
        login(activity, true);
    }

    @Override
    public void logout(Activity activity) {
        GTLoginManager.logout(activity);
        SDKHelper.logoutSuccessCallback();
    }

    @Override
    public void switchAccount(Activity activity, int type) {
        // Signs out first, then calls doSwitch(false) and reopens the interactive login, so a
        // switch ends in a fresh showLogin.
        GTLoginManager.logout(activity);
        SDKHelper.doSwitch(false);
        showLogin(activity, type);
    }

    @Override
    public void loginSuccess(LoginResult loginResult, LoginExCallback loginExCallback) {
        loginExCallback.loginExSuccess(loginResult);
    }

    @Override
    public void loginFail(int type, int errorCode, String errorMsg) {
        Log.e("聚合层登录失败：", "error:" + errorMsg);
        // Only errorMsg reaches SDKHelper; type and errorCode are replaced by the fixed values 0
        // and -1, the same pair the listener's onFail uses.
        SDKHelper.loginFail(0, -1, errorMsg);
    }

    private void login(Activity activity, boolean isAuto) {
        if (activity == null) {
            // With no activity, no listener is created and neither success nor failure is
            // reported.
            return;
        }
        LoginListener loginListener = new LoginListener() {

            @Override
            public void onSuccess(final UserInfo userInfo) {
                if (userInfo != null) {
                    LoginResult loginResult = new LoginResult();
                    loginResult.setToken(userInfo.sessionId);
                    loginResult.setUserId(userInfo.userId);
                    loginResult.setLoginWay(1);
                    loginResult.setUserType(getIntUserType(userInfo.loginType()));
                    SDKHelper.loginSuccess(loginResult);
                } else {
                    // A null UserInfo is routed to onFail so the caller still receives a failure.
                    onFail(new Error("UserInfo is null"));
                }
            }

            @Override
            public void onFail(final Error error) {
                Log.e("渠道登录失败：", "error:" + error.getMessage());
                SDKHelper.loginFail(0, -1, error.getMessage());
            }
        };
        if (isAuto) {
            GTLoginManager.autoLogin(activity, loginListener);
        } else {
            GTLoginManager.showLogin(activity, loginListener);
        }
    }

    // 渠道登录类型转换为聚合层用户类型
    private int getIntUserType(int loginType) {
        // Maps channel login types 1 to 6 onto user-type codes; for example, loginType 3 returns
        // 17, and any other value, including 0, returns 0.
        switch (loginType) {
            case 1:
                return 13;
            case 2:
                return 30;
            case 3:
                return 17;
            case 4:
                return 29;
            case 5:
                return 11;
            case 6:
                return 22;
            default:
                return 0;
        }
    }

}
