/*
 * Runs the aggregated login. absLogin sends the login request. parseLoginResult reads the response
 * code, and dispatchResult routes it to success, an activation dialog, an anti-addiction dialog or
 * failure. A success passes through PocketUserComponent.loginSuccess before
 * GameCallBackHelper.loginSuccess reaches the game. Failure reports go through backFail, which
 * tells the game using the login way that the last absLogin call stored in type. Process events
 * are tracked at each stage, and 36000 is sent for both outcomes, carrying a success or a failure
 * extra map.
 */
package com.meltevia.integrate.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.analysis.AbsProcessEventHelper;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.callback.LoginExCallback;
import com.meltevia.integrate.component.PocketUserComponent;
import com.meltevia.integrate.floatview.ActiveDialog;
import com.meltevia.integrate.floatview.LoadingDialog;
import com.meltevia.integrate.floatview.SimpleDialog;
import com.meltevia.integrate.network.request.AbsLoginRequest;
import com.renlara.sdk.common.network.RequestCallBack;
import com.renlara.sdk.common.util.JsonUtils;
import com.renlara.sdk.common.util.LogUtils;
import com.renlara.sdk.common.util.ResourceUtils;
import com.renlara.sdk.common.util.SafetyDialogUtils;
import com.renlara.sdk.data.config.Constants;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginHelper {
    /**
     * Only 200, 5005 and 5006 make parseLoginResult read the data payload; 205001 and 205002 are
     * routed by dispatchResult to the anti-addiction dialog without it.
     */
    private static final int CODE_SUCCESS = 200;
    private static final int CODE_ACTIVE_0 = 5005;
    private static final int CODE_ACTIVE_1 = 5006;
    private static final int CODE_REAL_NAME_MISSING = 205001;
    private static final int CODE_REAL_NAME_NOT_ADULT = 205002;
    /**
     * Login way of the most recent absLogin call, starting at -1; backFail hands it to the game,
     * and a later absLogin overwrites it for any response still pending.
     */
    private int type = -1;

    private LoginHelper() {
    }

    private static LoginHelper instance;

    /**
     * Lazily creates the one shared instance; later calls return the same object, so type carries
     * over between logins.
     */
    public static LoginHelper getInstance() {
        if (instance == null) {
            instance = new LoginHelper();
        }
        return instance;
    }

    public void absLogin(final LoginResult result) {
        final Activity activity = SDKMeltevia.getInstance().getContext();
        // Without a current activity, no request, event or callback is sent, so the caller gets no
        // result.
        if (activity == null) {
            return;
        }

        // Stored before the asynchronous request so that the failure path can read it when the
        // response arrives.
        type = result.getLoginWay();
        AbsProcessEventHelper.trackProcessEvent(35000);
        new AbsLoginRequest(new LoadingDialog(activity), result).enqueue(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                parseLoginResult(activity, data, result);
            }

            @Override
            public void onFailure(int code, String msg) {
                absLoginOnFailure(code, msg);
            }
        });
    }

    private void absLoginOnSuccess(LoginResult data) {
        LogUtils.d("====聚合层登录成功====" + JsonUtils.toJson(data));
        Map<String, Object> extraMap = Constants.getSuccessExtraMap();
        AbsProcessEventHelper.trackProcessEvent(36000, extraMap);
        backSuccess(data);
    }

    /**
     * Shared failure exit for network errors, parse errors, unhandled server codes and
     * anti-addiction outcomes.
     */
    private void absLoginOnFailure(int code, String msg) {
        LogUtils.d("====聚合层登录失败====:" + code + "," + msg);
        Map<String, Object> extraMap = Constants.getFailExtraMap(code, msg);
        AbsProcessEventHelper.trackProcessEvent(36000, extraMap);
        backFail(code, msg);
    }

    /**
     * 解析登录响应结果
     * code == 200
     * code == 5005
     * code == 5006
     * code != 200
     */
    private void parseLoginResult(Activity activity, String json, LoginResult result) {
        LoginResult data = null;
        String msg = json;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing or non-numeric code becomes -1, which no case handles, so it ends in the
            // default failure with the server message or "unknown error".
            int code = jsonObject.optInt("code", -1);
            if (isHandledCode(code)) {
                data = parseResult(jsonObject, result);
            } else {
                msg = jsonObject.optString("message", "unknown error");
            }
            dispatchResult(activity, code, msg, data);
        } catch (Exception e) {
            LogUtils.e("parseLoginResult error: " + e.getMessage());
            absLoginOnFailure(111101, e.getMessage());
        }
    }

    private boolean isHandledCode(int code) {
        return code == CODE_SUCCESS ||
                code == CODE_ACTIVE_0 ||
                code == CODE_ACTIVE_1;
    }

    /**
     * Fills the caller's LoginResult in place and returns that same object. If data is absent,
     * optString yields an empty string and new JSONObject throws, which parseLoginResult turns
     * into a 111101 failure. An empty exInfo leaves exInfo and lastLoginTime untouched, and
     * lastLoginTime defaults to 0 when exInfo lacks it.
     */
    private LoginResult parseResult(JSONObject jsonObject, LoginResult result) throws JSONException {
        String data = jsonObject.optString("data");
        JSONObject json = new JSONObject(data);
        result.setUserId(json.optString("thirdUserId"));
        result.setToken(json.optString("token"));
        result.setChannelUserId(json.optString("channelUserId"));
        result.setBindAccArray(json.optString("bindAccArray"));
        String exInfo = json.optString("exInfo");
        if (!TextUtils.isEmpty(exInfo)) {
            result.setExInfo(exInfo);
            JSONObject exInfoObj = new JSONObject(exInfo);
            result.setLastLoginTime(exInfoObj.optLong("lastLoginTime", 0));
        }
        return result;
    }


    private void dispatchResult(Activity activity, int code, String msg, LoginResult result) {
        switch (code) {
            case CODE_SUCCESS:
                absLoginOnSuccess(result);
                break;
            case CODE_ACTIVE_0:
                showActiveDialog(activity, 0, result);
                break;
            case CODE_ACTIVE_1:
                showActiveDialog(activity, 1, result);
                break;
            case CODE_REAL_NAME_MISSING:
                showAntiAddictDialog(activity, code, ResourceUtils.getString(activity, "cg_real_auth_no_name"));
                break;
            case CODE_REAL_NAME_NOT_ADULT:
                showAntiAddictDialog(activity, code, ResourceUtils.getString(activity, "cg_real_auth_not_adult"));
                break;
            default:
                absLoginOnFailure(code, msg);
                break;
        }
    }


    /**
     * When the clientAntiaddictionShow setting is "0", the 111104 failure is reported at once with
     * no dialog; any other value shows the tips dialog and reports the same failure only when it
     * is confirmed.
     */
    private void showAntiAddictDialog(Activity activity, int code, String content) {

        if (activity != null) {

            String clientAntiaddictionShow = MelteviaSDK.getData(activity).getValue("clientAntiaddictionShow");
            if ("0".equals(clientAntiaddictionShow)) {
                absLoginOnFailure(111104, "sdk server code is" + code);
            } else {
                SimpleDialog simpleDialog = new SimpleDialog(activity);
                simpleDialog.setTitle(ResourceUtils.getString(activity, "cg_kind_tips")).
                        setTips(content).
                        setConfirmClick(() -> {
                            absLoginOnFailure(111104, "sdk server code is" + code);
                            SafetyDialogUtils.closeDialogSafety(activity, simpleDialog);
                        });
                SafetyDialogUtils.showDialogSafety(activity, simpleDialog);
            }
        }

    }


    /**
     * Here type is the dialog mode, 0 for 5005 and 1 for 5006, not the login-way field.
     */
    private void showActiveDialog(Activity activity, int type, LoginResult result) {
        if (activity != null) {
            ActiveDialog activeDialog = new ActiveDialog(activity, type, result);
            activeDialog.setShowActiveDialogCallback(new ActiveDialog.IShowActiveDialogCallback() {
                @Override
                public void success() {
                    // After activation succeeds, the already parsed result is re-dispatched as a
                    // 200, taking the normal success path.
                    SafetyDialogUtils.closeDialogSafety(activity, activeDialog);
                    //继续流程进行登录
                    dispatchResult(activity, CODE_SUCCESS, "", result);
                }

                @Override
                public void fail() {

                }

                @Override
                public void close() {
                    // Closing only dismisses the dialog; no success or failure is dispatched from
                    // here.
                    SafetyDialogUtils.closeDialogSafety(activity, activeDialog);
                }
            });
            SafetyDialogUtils.showDialogSafety(activity, activeDialog);
        }

    }

    /**
     * 回调给游戏
     */
    private void backSuccess(LoginResult data) {
        // 37000 is tracked before handing the result to PocketUserComponent; 38000 follows with
        // whichever outcome that component reports.
        AbsProcessEventHelper.trackProcessEvent(37000);

        PocketUserComponent.getInstance().loginSuccess(data, new LoginExCallback() {
            @Override
            public void loginExSuccess(LoginResult result) {
                Map<String, Object> extraMap = Constants.getSuccessExtraMap();
                AbsProcessEventHelper.trackProcessEvent(38000, extraMap);

                GameCallBackHelper.loginSuccess(result);
            }

            @Override
            public void loginExFail(int errorCode, String errorMsg) {
                Map<String, Object> extraMap = Constants.getFailExtraMap(errorCode, errorMsg);
                AbsProcessEventHelper.trackProcessEvent(38000, extraMap);

                // A rejection from the user component reaches the game through the same backFail
                // path as server failures.
                backFail(errorCode, errorMsg);
            }
        });
    }

    /**
     * PocketUserComponent handles the failure first; its callback then reports to the game with
     * the stored login way.
     */
    private void backFail(int code, String msg) {
        PocketUserComponent.getInstance().loginFail(code, msg, (errorCode, errorMsg) ->
                GameCallBackHelper.loginFail(type, errorCode, errorMsg));
    }
}
