/*
 * Fulfils the PocketUserAdapter account contract by handing each call to the shared SimulateSDK
 * instance, where dialogs decide which result SDKHelper reports. The loginSuccess and loginFail
 * hooks skip the simulator and pass results straight to the supplied callbacks.
 * getSupportedFuncNames tells the caller which operations this package handles itself.
 */
package com.meltevia.achive;

import android.app.Activity;

import com.meltevia.integrate.adapter.PocketUserAdapter;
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

public class SimulateUser extends PocketUserAdapter {

    /**包内实现方法，需要在这里填写，用于判断功能回调逻辑**/
    private final List<String> mSupportedFuncNames = new ArrayList<String>(){
        {
            // Only switchAccount, logout and openPersonalCenter are declared here; the
            // double-brace initializer builds an anonymous ArrayList subclass once for each
            // SimulateUser.
            add("switchAccount");
            add("logout");
            add("openPersonalCenter");
        }
    };

    @Override
    public void init(Activity context, SDKConfigData config) {
        // The initialization result arrives later through SDKHelper, when a dialog button is
        // chosen, not when this call returns.
        SimulateSDK.getInstance().initSDK(context);
    }

    @Override
    public void showLogin(Activity context, int loginWay) {
        SimulateSDK.getInstance().showLogin(context, loginWay);
    }

    @Override
    public void autoLogin(Activity context) {
        SimulateSDK.getInstance().autoLogin(context);
    }

    @Override
    public void silentLogin(Activity activity, int loginWay) {
        SimulateSDK.getInstance().silentLogin(activity, loginWay);
    }

    @Override
    public void switchAccount(Activity activity, int code) {
        // The switch is reported as successful at once, with no dialog.
        SimulateSDK.getInstance().switchAccount();
    }

    /**
     * 模拟校验注销账号
     */
    @Override
    public  void deleteAccountEnabled(Activity activity) {
        SimulateSDK.getInstance().deleteAccountEnabled(activity);
    }

    /**
     * 模拟删除账号
     */
    @Override
    public void deleteAccount(Activity activity) {
        SimulateSDK.getInstance().deleteAccount(activity);
    }

    @Override
    public void loginSuccess(LoginResult loginResult, LoginExCallback loginCallback) {
        // Passes the result straight to the callback with no dialog; nothing is cached here,
        // unlike the showLogin path.
        loginCallback.loginExSuccess(loginResult);
    }

    @Override
    public void loginFail(int failWay, String failMessage, LoginFailExCallback loginFailCallback) {
        loginFailCallback.loginExFail(failWay, failMessage);
    }

    @Override
    public void submitExtraData(Activity context, SubmitExtraDataParams submitExtraDataParams) {
        SimulateSDK.getInstance().submitExtraData(context, submitExtraDataParams);
    }

    @Override
    public void setFloatVisible(Activity context, boolean isVisible) {
        SimulateSDK.getInstance().setFloatVisible(context, isVisible);
    }

    @Override
    public void openPersonalCenter(Activity activity, String json_msg) {
        // Opens the personal center dialog, whose switch and logout buttons reach the same
        // SDKHelper calls that switchAccount and logout use.
        SimulateSDK.getInstance().openPersonalCenter(activity);
    }

    @Override
    public void openAchievementSystem(Activity activity, AchievementParams param) {
        SimulateSDK.getInstance().openAchievementSystem(activity, param);
    }

    @Override
    public void openCustomerService(Activity activity, CustomerServiceParam param) {
        SimulateSDK.getInstance().openCustomerService(activity, param);
    }

    @Override
    public void openEvaluationSystem(Activity activity, String json_msg) {
        SimulateSDK.getInstance().openEvaluationSystem(activity, json_msg);
    }

    @Override
    public void gameEvent(Activity activity, SubmitExtraDataParams submitExtraDataParams, String exInfo) {
        SimulateSDK.getInstance().gameEvent(activity, submitExtraDataParams, exInfo);
    }

    /**
     * queryClientRegion and translate do nothing and fire no callback.
     */
    @Override
    public void queryClientRegion() {
    }

    @Override
    public void checkBindState(Activity context) {
        SimulateSDK.getInstance().checkBindState(context);
    }

    @Override
    public void bindAccount(Activity activity, int type) {
        SimulateSDK.getInstance().bindAccount(activity, type);
    }

    @Override
    public void unBindAccount(Activity activity, int type) {
        SimulateSDK.getInstance().unBindAccount(activity, type);
    }

    @Override
    public void logout(Activity activity) {
        SimulateSDK.getInstance().logout(activity);
    }

    @Override
    public void translate(TransParams transParams) {

    }

    /**这个方法是用来筛选那些接口在包内实现的 所以请大家填入正确的key值**/
    @Override
    public List<String> getSupportedFuncNames() {
        // Returns the list itself rather than a copy, so any change a caller makes stays in this
        // adapter for later calls.
        return mSupportedFuncNames;
    }


}
