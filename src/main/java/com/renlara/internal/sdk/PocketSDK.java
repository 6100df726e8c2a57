/*
 * Acts as a single entry point that forwards game calls to helper singletons and to GTSDK. initSDK
 * comes first: it starts GTSDK and reports the result through SDKHelper. Login, account switch,
 * auto-login and logout go to LoginHelper, and payment goes to PayHelper. Sharing goes to
 * ShareHelper, and customer service and game events go to UserHelper; some of these calls are
 * dropped by null checks first. openEvaluationSystem opens a configured download URL or the store
 * page of the running package.
 */
package com.renlara.internal.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SocialParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.LoginExCallback;
import com.meltevia.integrate.helper.SDKHelper;
import com.renlara.internal.helper.LoginHelper;
import com.renlara.internal.helper.PayHelper;
import com.renlara.internal.helper.ShareHelper;
import com.renlara.internal.helper.UserHelper;

import java.util.ArrayList;
import java.util.List;

import vng.com.gtsdk.GTSDK;

public class PocketSDK {

    /**
     * Created lazily by getInstance and never cleared, so every caller shares one object for the
     * life of the process.
     */
    private static PocketSDK instance = null;

    private PocketSDK() {
    }

    public static PocketSDK getInstance() {
        if (instance == null) {
            instance = new PocketSDK();
        }
        return instance;
    }


    /**
     * Returns without reporting anything when activity is null, so neither init callback fires in
     * that case.
     */
    public void initSDK(final Activity activity, SDKConfigData configData) {
        if (activity == null) {
            return;
        }
        List<String> listPermission = new ArrayList<>();

        // Initialization is asynchronous. Its result reaches the rest of the SDK only through this
        // listener, which maps onto SDKHelper.initSuccess, or onto SDKHelper.initFail with GTSDK's
        // code and message.
        GTSDK.INIT(activity, listPermission, new GTSDK.GTSDKListener() {
            @Override
            public void onComplete() {
                SDKHelper.initSuccess();
            }

            @Override
            public void onFail(int code, String message) {
                SDKHelper.initFail(code, message);
            }
        });
    }

    public void setFloatVisible(Activity context, boolean isVisible) {
    }

    public void showLogin(Activity context, int type) {
        LoginHelper.getInstance().showLogin(context, type);
    }

    public void switchAccount(Activity context, int type) {
        LoginHelper.getInstance().switchAccount(context, type);
    }

    public void autoLogin(Activity activity) {
        LoginHelper.getInstance().autoLogin(activity);
    }

    public void logout(Activity activity) {
        LoginHelper.getInstance().logout(activity);
    }

    public void loginSuccess(LoginResult loginResult, LoginExCallback loginExCallback) {
        LoginHelper.getInstance().loginSuccess(loginResult, loginExCallback);
    }

    public void loginFail(int type, int errorCode, String errorMsg) {
        LoginHelper.getInstance().loginFail(type, errorCode, errorMsg);
    }

    public void pay(Activity context, PayParams param) {
        PayHelper.getInstance().pay(context, param);
    }


    public void socialPlugin(Activity context, SocialParams params) {
        // A null activity or null params drops the share request silently, so ShareHelper is never
        // called with nulls from here.
        if (context == null || params == null) {
            return;
        }
        ShareHelper.getInstance().socialPlugin(context, params);
    }

    public void openPersonalCenter(Activity activity, String json_msg) {
    }

    public void openVerify(Activity activity, String jsonMsg) {
        if (activity == null) {
            // Only the null case reports back, with code 0 and the message "open fail".
            SDKHelper.openVerifyCallback(0, "open fail");
            return;
        }
    }

    public void openCustomerService(Activity activity, CustomerServiceParam param) {
        UserHelper.getInstance().openCustomerService(activity, param);
    }

    public void openEvaluationSystem(Activity activity, String json_msg) {
        // Read from the configuration data on each call. An empty or missing value selects the
        // store page instead.
        String downloadUrl = MelteviaSDK.getData(activity).getValue("downloadUrl");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (TextUtils.isEmpty(downloadUrl)) {
            intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
            // resolveActivity returns null when no installed app handles the intent. In that case
            // nothing starts, which avoids ActivityNotFoundException from startActivity.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            }
        } else {
            Uri content_url = Uri.parse(downloadUrl);
            intent.setData(content_url);
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            }
        }
    }

    public void gameEvent(Activity activity, SubmitExtraDataParams submitExtraDataParams, String exInfo) {
        // A null activity or null parameters drop the event without calling UserHelper. A null
        // exInfo is still passed through.
        if (activity == null || submitExtraDataParams == null) {
            return;
        }
        UserHelper.getInstance().gameEvent(activity, submitExtraDataParams, exInfo);
    }

}
