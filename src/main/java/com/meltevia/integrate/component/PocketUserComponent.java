/*
 * Routes account calls to the plugin the component factory returns for the user type, and keeps it
 * in a lazily created singleton. The no-argument init picks the plugin; the two-argument init then
 * initializes it with the activity and config. Most calls go through hasPlugin. Without a plugin,
 * init and login report failure, and the two login-result calls pass straight to their callbacks.
 * The rest just return.
 */
package com.meltevia.integrate.component;

import android.app.Activity;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.PocketUserAdapter;
import com.meltevia.integrate.bean.AchievementParams;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.bean.TransParams;
import com.meltevia.integrate.callback.LoginExCallback;
import com.meltevia.integrate.callback.LoginFailExCallback;
import com.meltevia.integrate.helper.SDKHelper;
import com.meltevia.integrate.util.ConstantUtil;
import com.renlara.sdk.common.util.LogUtils;

/**
 * The account component: hands each call to the channel's account plugin.
 */
public class PocketUserComponent {
    private static PocketUserComponent instance;
    private PocketUserAdapter adapter;

    public static synchronized PocketUserComponent getInstance() {
        if (instance == null) {
            instance = new PocketUserComponent();
        }
        return instance;
    }

    public void init() {
        Object plugin = ComponentFactory.getInstance().initComponent(ConstantUtil.TYPE_USER);
        // A plugin that is not a PocketUserAdapter is treated as missing.
        adapter = plugin instanceof PocketUserAdapter ? (PocketUserAdapter) plugin : null;
    }

    /**
     * Logs on every call made without a plugin, so a misconfigured build shows one error per call.
     */
    private boolean hasPlugin() {
        if (adapter == null) {
            LogUtils.e("no account plugin");
        }
        return adapter != null;
    }

    public void init(Activity activity, SDKConfigData config) {
        if (hasPlugin()) {
            adapter.init(activity, config);
        } else {
            // Reports the missing plugin through initFail with code -1.
            SDKHelper.initFail(-1, "no account plugin");
        }
    }

    public void login(Activity activity, int type, boolean isAutoLogin, boolean isSilentLogin) {
        if (!hasPlugin()) {
            SDKHelper.loginFail(type, -1, "no account plugin");
        } else if (isSilentLogin) {
            adapter.silentLogin(activity, type);
        } else if (isAutoLogin) {
            // The login type is not passed on for auto login.
            adapter.autoLogin(activity);
        } else {
            adapter.showLogin(activity, type);
        }
    }

    public void loginSuccess(LoginResult result, LoginExCallback callback) {
        if (hasPlugin()) {
            adapter.loginSuccess(result, callback);
        } else {
            // Without a plugin the result goes straight to the callback as a success, so callback
            // must be non-null.
            callback.loginExSuccess(result);
        }
    }

    public void loginFail(int code, String message, LoginFailExCallback callback) {
        if (hasPlugin()) {
            adapter.loginFail(code, message, callback);
        } else {
            // Here too, the failure code and message reach the callback unchanged.
            callback.loginExFail(code, message);
        }
    }

    public void switchAccount(Activity activity, int type) {
        // From here on, calls made without a plugin are logged but otherwise dropped, with no
        // failure reported.
        if (hasPlugin()) {
            adapter.switchAccount(activity, type);
        }
    }

    public void logout(Activity activity) {
        if (hasPlugin()) {
            adapter.logout(activity);
        }
    }

    public void deleteAccountEnabled(Activity activity) {
        if (hasPlugin()) {
            adapter.deleteAccountEnabled(activity);
        }
    }

    public void deleteAccount(Activity activity) {
        if (hasPlugin()) {
            adapter.deleteAccount(activity);
        }
    }

    public void submitExtraData(Activity activity, SubmitExtraDataParams params) {
        if (hasPlugin()) {
            adapter.submitExtraData(activity, params);
        }
    }

    public void setFloatVisible(Activity activity, boolean visible) {
        if (hasPlugin()) {
            adapter.setFloatVisible(activity, visible);
        }
    }

    public void openPersonalCenter(Activity activity, String json) {
        if (hasPlugin()) {
            adapter.openPersonalCenter(activity, json);
        }
    }

    public void openAchievementSystem(Activity activity, AchievementParams params) {
        if (hasPlugin()) {
            adapter.openAchievementSystem(activity, params);
        }
    }

    public void openCustomerService(Activity activity, CustomerServiceParam params) {
        if (hasPlugin()) {
            adapter.openCustomerService(activity, params);
        }
    }

    public void openEvaluationSystem(Activity activity, String json) {
        if (hasPlugin()) {
            adapter.openEvaluationSystem(activity, json);
        }
    }

    public void gameEvent(Activity activity, SubmitExtraDataParams params, String exInfo) {
        if (hasPlugin()) {
            adapter.gameEvent(activity, params, exInfo);
        }
    }

    public void checkBindState(Activity activity) {
        if (hasPlugin()) {
            adapter.checkBindState(activity);
        }
    }

    public void bindAccount(Activity activity, int type) {
        if (hasPlugin()) {
            adapter.bindAccount(activity, type);
        }
    }

    public void unBindAccount(Activity activity, int type) {
        if (hasPlugin()) {
            adapter.unBindAccount(activity, type);
        }
    }

    public void updateAccSuccess() {
        if (hasPlugin()) {
            adapter.updateAccSuccess();
        }
    }

    public void translate(TransParams transParams) {
        if (hasPlugin()) {
            adapter.translate(transParams);
        }
    }

    public void queryClientRegion() {
        if (hasPlugin()) {
            adapter.queryClientRegion();
        }
    }

    public boolean isFunctionSupported(String functionName) {
        // Skips hasPlugin, so no error is logged; with no plugin every function reads as
        // unsupported, giving false for any name.
        return adapter != null && adapter.getSupportedFuncNames().contains(functionName);
    }
}
