/*
 * Forwards each user-related adapter call to the shared UserHelper instance, which holds all
 * login, account, support, rating and event logic. Both login entry points reach the same helper
 * method and differ only by its flag.
 */
package com.renlara.internal;

import android.app.Activity;

import com.meltevia.integrate.adapter.PocketUserAdapter;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.renlara.internal.helper.UserHelper;

public class PocketAUser extends PocketUserAdapter {

    @Override
    public void init(Activity context, SDKConfigData channelConfigData) {
        UserHelper.getInstance().initSDK(context);

    }

    @Override
    public void autoLogin(Activity context) {
        // Passes true so the helper takes its automatic login path; showLogin below passes false
        // to open the login screen instead. The Activity is not used here.
        UserHelper.getInstance().login(true);
    }

    @Override
    public void showLogin(Activity context, int callType) {
        UserHelper.getInstance().login(false);
    }

    @Override
    public void switchAccount(Activity context, int callType) {
        // callType is ignored; the helper ends the session, signals the switch and then reopens
        // the login screen.
        UserHelper.getInstance().switchAccount();
    }

    @Override
    public void logout(Activity activity) {
        UserHelper.getInstance().logout();
    }

    // 开启客服功能
    @Override
    public void openCustomerService(Activity activity, CustomerServiceParam param) {
        UserHelper.getInstance().openCustomerService(param);
    }

    @Override
    public void openEvaluationSystem(Activity activity, String json_msg) {
        UserHelper.getInstance().openEvaluationSystem(json_msg);
    }

    //用户行为上报
    @Override
    public void gameEvent(Activity activity, SubmitExtraDataParams submitExtraDataParams, String exInfo) {
        UserHelper.getInstance().gameEvent(activity, submitExtraDataParams, exInfo);
    }
}
