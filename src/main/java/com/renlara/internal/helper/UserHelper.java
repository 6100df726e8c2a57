/*
 * Drives the PASS SDK for initialization, login, account switching, logout, customer support,
 * rating and event tracking, turning each channel result into an SDKHelper callback. login serves
 * both automatic and manual login with one listener, and switchAccount reuses it. Event tracking
 * is asynchronous: gameEvent fetches the advertising ID on a background thread and only then
 * builds and sends the analytics event.
 */
package com.renlara.internal.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.RoleParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.helper.SDKHelper;
import com.renlara.sdk.common.util.JsonUtils;
import com.renlara.sdk.common.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import vng.com.sdk.PASS;
import vng.com.sdk.VGSDKAnalytics;
import vng.com.sdk.core.data.models.CustomerSupportInfo;
import vng.com.sdk.core.data.models.UserInfo;
import vng.com.sdk.core.interfaces.CustomerSupportListener;
import vng.com.sdk.core.interfaces.InitListener;
import vng.com.sdk.core.interfaces.LoginListener;

public class UserHelper {
    private static UserHelper instance;

    public static UserHelper getInstance() {
        if (instance == null) {
            synchronized (UserHelper.class) {
                instance = new UserHelper();
            }
        }
        return instance;
    }

    public void initSDK(Activity context) {
        // init PASS
        PASS.init(context, new ArrayList<>(), new InitListener() {
            @Override
            public void onComplete() {
                // initialize successfully
                SDKHelper.initSuccess();
            }

            @Override
            public void onFail(int code, String message) {
                // initialize fail
                SDKHelper.initFail(-1, "unkown");
            }
        });
    }

    public void login(boolean autoLogin) {

        final LoginListener loginListener =  new LoginListener() {
            @Override
            public void onSuccess(UserInfo info) {
                // Maps the channel session: sessionId becomes the token, userId is kept, the login
                // way is fixed at 1, and the login type is converted by getIntUserType.
                LoginResult loginResult = new LoginResult();
                loginResult.setToken(info.sessionId);
                loginResult.setUserId(info.userId);
                loginResult.setLoginWay(1);
                loginResult.setUserType(getIntUserType(info.loginType()));

                // login successfully
                SDKHelper.loginSuccess(loginResult);
            }

            // A null error is reported with the text "error"; the 0 and -1 arguments are the same
            // for every failure.
            @Override
            public void onFail(Error error) {
                Log.e("渠道登录失败：", "error:" + error);
                // login fail
                SDKHelper.loginFail(0, -1, error != null ? error.toString() : "error");
            }
        };

        // Set before either branch so it applies to automatic and manual login alike.
        PASS.setIdentifierManual(true);
        if (autoLogin) {
            PASS.autoLogin(loginListener);
        } else {
            PASS.showLogin(loginListener);
        }
    }
    
    public void switchAccount() {
        // Order matters: the channel session ends first, the game is told a switch is under way,
        // and only then does the login screen open, whose listener reports the new account.
        PASS.logout();
        SDKHelper.doSwitch(false);
        login(false);
    }

    public void logout() {
        // Success is reported directly after PASS.logout, with no channel result checked.
        PASS.logout();
        SDKHelper.logoutSuccessCallback();
    }
    /**
     * Copies guild, role name, level and server from the role, if any; without role params only
     * the fixed content text is set.
     */
    private CustomerSupportInfo getCustomerSupportInfo(CustomerServiceParam param) {
        CustomerSupportInfo info = new CustomerSupportInfo();
        RoleParams roleParams = param.getRoleParams();
        if (roleParams != null) {
            info.setGuild(roleParams.getPartyName());
            info.setRoleName(roleParams.getRoleName());
            info.setLevel(roleParams.getRoleLevel());
            info.setServerId(roleParams.getServerId());
        }
        info.setContent("Customer Service");
        return info;
    }

    public void openCustomerService(CustomerServiceParam param){
        CustomerSupportInfo supportInfo = getCustomerSupportInfo(param);
        PASS.showCustomerSupport(supportInfo, new CustomerSupportListener() {
            // Completion sends no callback to the game; only errors are reported.
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Error error) {
                // The request type is parsed for the callback: "2" gives 2, while null or
                // non-numeric text leaves -1 after logging.
                int type = -1;
                try{
                    type = Integer.parseInt(param.getType());
                }catch (Exception e){
                    LogUtils.e(e.getMessage());
                }
                SDKHelper.openCustomerServiceCallback(type, 111100, error.getMessage());
            }
        });
    }

    public void openEvaluationSystem(String json_msg) {
        LogUtils.d("invoke openEvaluationSystem, " + json_msg);
        // Success with code 0 is reported before the rating prompt is requested, so it does not
        // reflect the rating outcome; json_msg is only logged.
        SDKHelper.openEvaluationSystemCallback(0, "");
        PASS.rating();
    }

    // 用户行为上报
    public void gameEvent(Activity activity, SubmitExtraDataParams data, String exInfo) {
        // Only code 9999 triggers tracking; any other code or null data does nothing.
        if (data != null && data.getCode() == 9999) {
            // The callback runs on the lookup thread, so the event is built and sent off the
            // calling thread; a missing login result leaves the user ID empty and a missing ID
            // becomes an empty string.
            getAdvertisingId(activity, msg -> {
                String channelUserId = "";
                LoginResult result = MelteviaSDK.getLoginResult();
                if (result != null) {
                    channelUserId = result.getChannelUserId();
                }
                vngTrackEvent(msg.obj == null ? "" : msg.obj.toString(), channelUserId, data);
                return false;
            });
        }
    }

    /**
     * Builds the event map from fixed device fields, the user ID and role fields, then adds name
     * and description from the exInfo JSON.
     */
    private void vngTrackEvent(String deviceID/*Advertising ID*/, String uid, SubmitExtraDataParams data) {
        HashMap<String, Object> eventValue = new HashMap();
        eventValue.put("device ID", deviceID);
        eventValue.put("device_info", "Android");
        eventValue.put("uid", uid);
        try {
            RoleParams roleInfo = data.getRoleParams();
            if (roleInfo != null) {
                eventValue.put("serverid", roleInfo.getServerId());// user's game character ServerId
                eventValue.put("roleid", roleInfo.getRoleId());// user's game character ID
                eventValue.put("rolelv", roleInfo.getRoleLevel());// user's game character Level
                eventValue.put("viplv", roleInfo.getVipLevel());// user's game character VIP Level
            }
            String exInfo = data.getExInfo();
            String eventToken = "";
            // Example: exInfo {"eventToken":"t1","eventName":"levelup"} sends token "t1" with
            // eventName in the map; without exInfo the token stays empty.
            if (!TextUtils.isEmpty(exInfo)) {
                Map map = JsonUtils.getMap(exInfo);
                if (map.containsKey("eventToken")) {    // get vng eventToken from exInfo
                    Object eventTokenObj = map.get("eventToken");
                    if (eventTokenObj != null)
                        eventToken = eventTokenObj.toString();
                }
                if (map.containsKey("eventName")) {    // get vng eventName from exInfo
                    Object eventNameObj = map.get("eventName");
                    if (eventNameObj != null)
                        eventValue.put("eventName", eventNameObj);// set vng eventName
                }
                if (map.containsKey("eventDescribe")) {    // get vng eventDescribe from exInfo
                    Object eventDescribeObj = map.get("eventDescribe");
                    if (eventDescribeObj != null)
                        eventValue.put("eventDescribe", eventDescribeObj);// set vng eventDescribe
                }
            }
            VGSDKAnalytics.miscCustomEvent(eventToken, eventValue);// track vng user event
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    /**
     * After an exception, msg.obj is "". When an ID is available, msg.obj is that ID; when the
     * lookup gives none, it stays null.
     * handleMessage is called directly and is never posted to a Handler.
     */
    private void getAdvertisingId(Activity activity, Handler.Callback callback) {
        // Runs on a new thread because the advertising ID lookup blocks; only the application
        // context is taken from the Activity.
        new Thread(()->{
            AdvertisingIdClient.Info adInfo = null;
            Message msg = new Message();
            boolean idAvailable = false;
            try {
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo( activity.getApplicationContext() );
                if (adInfo != null) {
                    idAvailable = true;
                }
            } catch (Exception e){
                msg.obj = "";
            } finally {
                // The finally block invokes the callback exactly once, whether the lookup
                // succeeded, returned null or threw.
                if (idAvailable) {
                    msg.obj = adInfo.getId();
                }
                callback.handleMessage(msg);
            }
        }).start();
    }
    /**
     * Unlisted login types map to 0; for example loginType 3 returns 17.
     */
    private int getIntUserType(int loginType) {
        // maps the channel login type to the SDK user type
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
            default:
                return 0;
        }

    }
}
