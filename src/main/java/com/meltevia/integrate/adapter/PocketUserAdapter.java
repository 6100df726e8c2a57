/*
 * Gives a channel's account plugin a do-nothing default for every account call the SDK layer can
 * make, from init and the login variants to binding, translation and region queries. A channel
 * subclass overrides only what its platform supports, and any call it leaves alone is silently
 * dropped. The two login hooks are the exception: they forward straight to their callback, so a
 * channel that does not override them hands the result or failure back unchanged.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;

import com.meltevia.integrate.bean.AchievementParams;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.bean.TransParams;
import com.meltevia.integrate.callback.LoginExCallback;
import com.meltevia.integrate.callback.LoginFailExCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of a channel's account plugin (plugin type 0). A channel overrides what it supports; the
 * rest does nothing, and the login results pass through unchanged.
 */
public abstract class PocketUserAdapter {

    public void init(Activity activity, SDKConfigData config) {
    }

    public void showLogin(Activity activity, int loginWay) {
    }

    public void autoLogin(Activity activity) {
    }

    public void silentLogin(Activity activity, int loginWay) {
    }

    public void switchAccount(Activity activity, int code) {
    }

    public void deleteAccountEnabled(Activity activity) {
    }

    public void deleteAccount(Activity activity) {
    }

    public void logout(Activity activity) {
    }

    /**
     * Passes the same LoginResult object on to loginExSuccess; an override may change it first or
     * answer loginExFail instead. The callback must not be null.
     */
    public void loginSuccess(LoginResult loginResult, LoginExCallback callback) {
        callback.loginExSuccess(loginResult);
    }

    /**
     * The code and message reach the caller's LoginFailExCallback exactly as they came, so the
     * original error is kept.
     */
    public void loginFail(int code, String message, LoginFailExCallback callback) {
        callback.loginExFail(code, message);
    }

    public void submitExtraData(Activity activity, SubmitExtraDataParams params) {
    }

    public void setFloatVisible(Activity activity, boolean visible) {
    }

    public void openPersonalCenter(Activity activity, String json) {
    }

    public void openAchievementSystem(Activity activity, AchievementParams params) {
    }

    public void openCustomerService(Activity activity, CustomerServiceParam params) {
    }

    public void openEvaluationSystem(Activity activity, String json) {
    }

    public void gameEvent(Activity activity, SubmitExtraDataParams params, String exInfo) {
    }

    public void checkBindState(Activity activity) {
    }

    public void bindAccount(Activity activity, int type) {
    }

    public void unBindAccount(Activity activity, int type) {
    }

    public void updateAccSuccess() {
    }

    public void translate(TransParams transParams) {
    }

    public void queryClientRegion() {
    }

    /**
     * Returns a new empty list on each call, so by default no function names are reported and
     * callers may change the list without affecting later calls.
     */
    public List<String> getSupportedFuncNames() {
        return new ArrayList<>();
    }
}
