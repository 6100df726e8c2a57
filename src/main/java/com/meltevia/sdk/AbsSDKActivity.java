/*
 * Bridges a native game to MelteviaSDK and its social, permission and activity helpers from inside
 * a full-screen activity. onCreate builds the shared Gson instance and starts SDKJNI at the very
 * start of the activity's creation. Each request method turns native arguments into SDK parameter
 * objects, calls the SDK, and relays every outcome to a matching static SDKJNI method. Android
 * lifecycle, intent, activity-result, permission and configuration events are passed to
 * MelteviaSDK after the framework's own handling. Some replies are plain values rather than JSON,
 * such as the switch flag, the back-press code and the reward-ad events.
 */
package com.meltevia.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltevia.integrate.MelteViaSDKActivities;
import com.meltevia.integrate.MelteViaSDKPermission;
import com.meltevia.integrate.MelteViaSDKSocial;
import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.analysis.AbsProcessEventHelper;
import com.meltevia.integrate.bean.AchievementParams;
import com.meltevia.integrate.bean.AdConfig;
import com.meltevia.integrate.bean.BindAccResult;
import com.meltevia.integrate.bean.BindInfoResult;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.ProductBean;
import com.meltevia.integrate.bean.RoleParams;
import com.meltevia.integrate.bean.ShareParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.bean.VoiceMessage;
import com.meltevia.integrate.callback.AskPermissionCallBack;
import com.meltevia.integrate.callback.BannerAdCallback;
import com.meltevia.integrate.callback.CheckPermissionCallBack;
import com.meltevia.integrate.callback.GameBackPressedCallBack;
import com.meltevia.integrate.callback.GameBindCallBack;
import com.meltevia.integrate.callback.GameCheckBindCallBack;
import com.meltevia.integrate.callback.GameDeleteAccountCallBack;
import com.meltevia.integrate.callback.GameDeleteAccountCheckCallBack;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.GameLogoutCallBack;
import com.meltevia.integrate.callback.GamePayCallBack;
import com.meltevia.integrate.callback.GameProductsCallBack;
import com.meltevia.integrate.callback.GameShareCallBack;
import com.meltevia.integrate.callback.GameSubmitDataCallBack;
import com.meltevia.integrate.callback.GameSwitchCallBack;
import com.meltevia.integrate.callback.OpenAchievementSystemCallback;
import com.meltevia.integrate.callback.OpenCustomerServiceCallback;
import com.meltevia.integrate.callback.OpenEvaluationSystemCallback;
import com.meltevia.integrate.callback.OpenPersonalCenterCallback;
import com.meltevia.integrate.callback.RegisterPushCallBack;
import com.meltevia.integrate.callback.SavePhotoCallBack;
import com.meltevia.integrate.callback.ScreenShotCallBack;
import com.meltevia.integrate.callback.UnBindAccCallback;
import com.meltevia.integrate.callback.VideoAdsCallBack;
import com.meltevia.integrate.callback.VoiceCallback;
import com.meltevia.integrate.util.OrientationUtil;
import com.renlara.sdk.common.callback.Result;
import com.renlara.sdk.common.util.JsonUtils;
import com.renlara.sdk.common.util.LogUtils;
import com.renlara.sdk.data.bean.ClickBean;
import com.renlara.sdk.data.bean.EventBean;
import com.renlara.sdk.data.bean.PageBean;
import com.renlara.sdk.data.bean.ProcessBean;
import com.renlara.sdk.data.config.Constants;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This activity links the native game layer to MelteviaSDK. Calls come in through NativeInterface,
 * and results go back as JSON strings through the static SDKJNI methods. Each request builds a
 * fresh callback, while init, login, switch, logout and delete-account share the long-lived
 * callbacks below.
 */
public class AbsSDKActivity extends Activity implements NativeInterface {

    /**
     * Shared by the product-list, voice-message, event-tracking and role-parsing code. It is
     * assigned only in onCreate, so those paths depend on onCreate having run first.
     */
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Gson is assigned before SDKJNI.startJNI receives this activity, so it is already set
        // when native code starts. newBuilder().create() on a fresh Gson gives default settings.
        // startJNI runs before Activity.onCreate, so it must not rely on anything super.onCreate
        // sets up.
        gson = new Gson().newBuilder().create();
        SDKJNI.startJNI(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        //全屏
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);// 设置当前窗体为全屏显示
        // The same call is repeated in onWindowFocusChanged and onKeyUp, so full-screen state is
        // restored at those points as well, not only once at creation.
        OrientationUtil.fullScreen(getWindow());//隐藏底部virtual
    }

    // 传递config信息
    @Override
    public String doGetConfigData() {
        // Unlike most bridge methods, this one answers synchronously through its return value
        // rather than through an SDKJNI callback.
        return MelteviaSDK.getConfigData().toJsonString();
    }

    // 初始化回调
    private final GameInitCallBack gameInitCallBack = new GameInitCallBack() {

        @Override
        public void initSuccess() {
            Log.i("MelteviaSDK", "回调游戏 initSuccess");
            // The switch listener is registered again here, once init has succeeded, on top of the
            // registration already done in doInitSDK.
            addSwitchListener();
            //上报点，初始化成功
            AbsProcessEventHelper.trackProcessEvent(19010, Constants.getSuccessExtraMap());
            // Native code receives an empty string on success. Event 19010 is recorded first, with
            // success extras here and failure extras in initFail, so both outcomes share one event
            // id and differ only in their extra map.
            SDKJNI.initFinish("");
        }

        @Override
        public void initFail(int code, String errorMsg) {
            Log.e("MelteviaSDK", "初始化失败");
            // 上报点，初始化失败
            AbsProcessEventHelper.trackProcessEvent(19010, Constants.getFailExtraMap(code, errorMsg));
            // The numeric code and message are packed into one JSON string by ParseErrorParams
            // before they cross to native code.
            SDKJNI.initFail(ParseErrorParams.toJsonString(code, errorMsg));
        }

        @Override
        public void exInfoBack(String exinfo) {
            Log.i("MelteviaSDK", "启动应用时返回邀请进入房间等的信息");
            // The extra-info string is forwarded unparsed, so native code must understand the
            // SDK's own format.
            SDKJNI.exInfoCallback(exinfo);
        }

        @Override
        public void localGoodsCallback(String goodsIds) {
            Log.i("MelteviaSDK", "启动应用时返回本地化商品信息（比如GooglePay或AppStore）");
            // The goods-id string is forwarded unparsed, exactly as MelteviaSDK supplied it.
            SDKJNI.localGoodsCallback(goodsIds);
        }
    };

    /**
     * Each add*Listener method always passes the same final field, so MelteviaSDK always receives
     * this activity's one instance of that callback kind. These methods are public, so they can
     * also be called outside the request methods.
     */
    public void addInitListener() {
        Log.i("MelteviaSDK", "addInitCallBack");
        MelteviaSDK.setInitCallback(gameInitCallBack);
    }

    // 登录回调
    private final GameLoginCallBack gameLoginCallBack = new GameLoginCallBack() {

        @Override
        public void loginSuccess(LoginResult data) {
            // 登陆成功统计
            AbsProcessEventHelper.trackProcessEvent(39050, Constants.getSuccessExtraMap());
            // The result object serializes itself. The same JSON string is written to the log and
            // then sent to native code.
            String logininfo = data.toJsonString();
            Log.i("MelteviaSDK", "登录成功！"+logininfo);
            SDKJNI.loginSuccess(logininfo);
        }

        @Override
        public void loginFail(int type, int code, String errorMsg) {
            // 登陆失败统计
            AbsProcessEventHelper.trackProcessEvent(39050, Constants.getFailExtraMap(code, errorMsg));
            // Login failure carries three values (type, code and message), while init failure
            // carries only code and message, so the two error JSON shapes differ.
            SDKJNI.loginFail(ParseErrorParams.toJsonString(type, code, errorMsg));
            Log.e("MelteviaSDK", "登录失败----code" + code + ",message:" + errorMsg);
        }

    };
    //切换成功
    private final GameSwitchCallBack gameSwitchCallBack = new GameSwitchCallBack() {

        @Override
        public void doSwitch(boolean isLoginAfterRestart) {
            Log.i("MelteviaSDK", "通知游戏切换账号:"+isLoginAfterRestart);
            // The boolean crosses to native code as is, with no JSON wrapping.
            SDKJNI.switchListener(isLoginAfterRestart);
        }

    };
    private final GameLogoutCallBack gameLogoutCallBack = new GameLogoutCallBack() {

        @Override
        public void logoutSuccessCallback() {
            Log.i("MelteviaSDK", "通知游戏登出");
            // Logout carries no payload, only the notification itself.
            SDKJNI.logoutCallback();
        }

    };

    //删除账号判断回调
    private final GameDeleteAccountCheckCallBack gameDeleteCheckCallBack = new GameDeleteAccountCheckCallBack() {
        @Override
        public void checkDeleteAccountResult(int code, String msg) {
            // String concatenation binds tighter than the conditional, so ":" and msg are appended
            // only to the non-200 text. For example, code 403 with msg "x" logs the unsupported
            // text followed by ":x". Native code gets the raw code and message either way and must
            // make its own 200 check.
            Log.i("MelteviaSDK", code == 200 ? "通知游戏账号支持删除":"通知游戏账号不支持删除" + ":" +msg);
            SDKJNI.checkDeleteAccountResult(ParseErrorParams.toJsonString(code, msg));
        }
    };

    //删除账号回调
    private final GameDeleteAccountCallBack gameDeleteAccountCallBack = new GameDeleteAccountCallBack() {
        @Override
        public void deleteAccountResult(int code, String msg) {
            // The same precedence applies as in the delete check: the message is appended to the
            // log only when the code is not 200.
            Log.i("MelteviaSDK", code == 200 ?"通知游戏删除账号成功":"通知游戏删除账号失败" + ":" + msg);
            SDKJNI.deleteAccountResult(ParseErrorParams.toJsonString(code, msg));
        }
    };

    public void addLoginListener() {
        Log.i("MelteviaSDK", "addInitCallBack");
        MelteviaSDK.setLoginCallback(gameLoginCallBack);
    }
    public void addSwitchListener() {
        Log.i("MelteviaSDK", "addSwitchListener");
        MelteviaSDK.setSwitchCallback(gameSwitchCallBack);
    }
    //添加登出监听
    public void addLogoutListener() {
        Log.i("MelteviaSDK", "addInitCallBack");
        MelteviaSDK.setLogoutCallback(gameLogoutCallBack);
    }

    //添加删除账号判断监听
    public void addDeleteAccountCheckListener() {
        Log.i("MelteviaSDK", "addDeleteAccountCheckListener");
        MelteviaSDK.setDeleteAccountCheckCallBack(gameDeleteCheckCallBack);
    }

    //添加删除账号监听
    public void addDeleteAccountListener() {
        Log.i("MelteviaSDK", "addDeleteAccountListener");
        MelteviaSDK.setDeleteAccountCallback(gameDeleteAccountCallBack);
    }

    // 初始化接口
    @Override
    public void doInitSDK() {
        Log.i("MelteviaSDK", "initSDK");
        // All listeners are registered before MelteviaSDK.initSDK, so any callback fired during
        // initialisation already has a receiver. Registering the same instance again only replaces
        // it with itself.
        addInitListener();
        addLoginListener();
        addSwitchListener();
        // 登出监听
        addLogoutListener();
        addDeleteAccountCheckListener();
        addDeleteAccountListener();
        // 初始化前统计
        AbsProcessEventHelper.trackProcessEvent(9000);
        // 初始化SDK
        MelteviaSDK.initSDK(this);
    }

    /**
     * This overload hands the JSON config and the two codes to MelteviaSDK.initSDK. Listener
     * registration and the pre-init event run in the same order as in doInitSDK().
     */
    @Override
    public void doInitSDK(String jsonStr, String domainCode, String merchantCode){
        Log.i("MelteviaSDK", "initSDK: " + jsonStr + "," + domainCode + "," + merchantCode);
        addInitListener();
        addLoginListener();
        addSwitchListener();
        // 登出监听
        addLogoutListener();
        addDeleteAccountCheckListener();
        addDeleteAccountListener();
        // 初始化前统计
        AbsProcessEventHelper.trackProcessEvent(9000);
        // 初始化SDK
        MelteviaSDK.initSDK(this, jsonStr, domainCode, merchantCode);
    }

    /**
     * 进行登录
     */
    @Override
    public void doShowLogin(int type) {
        Log.i("MelteviaSDK", "doShowLogin");
        // 点击登录按钮统计
        AbsProcessEventHelper.trackProcessEvent(19990);
        // Click event 19990 is recorded before the listener is set and the login UI opens.
        // doAutoLogin and doSilentLogin record the same id, so that event alone cannot tell the
        // three login paths apart.
        addLoginListener();
        MelteviaSDK.showLogin(this, type);
    }

    // 使用自动登录
    @Override
    public void doAutoLogin() {
        Log.i("MelteviaSDK", "doAutoLogin");
        // 点击登录按钮统计
        AbsProcessEventHelper.trackProcessEvent(19990);
        addLoginListener();
        // Auto login takes no type, unlike showLogin and silentLogin.
        MelteviaSDK.autoLogin(this);
    }
    //静默登录
    @Override
    public void doSilentLogin(int type) {
        Log.i("MelteviaSDK", "doSilentLogin");
        // 点击登录按钮统计
        AbsProcessEventHelper.trackProcessEvent(19990);
        addLoginListener();
        MelteviaSDK.silentLogin(this, type);
    }
    //切换接口
    @Override
    public void doSwitchAccount(int type) {
        Log.i("MelteviaSDK", "doSwitchAccount");
        // The type argument is not passed on. MelteviaSDK.switchAccount receives only the activity.
        addSwitchListener();
        MelteviaSDK.switchAccount(this);
    }


    //删除账号判断
    @Override
    public void doDeleteAccountEnabled(){
        Log.i("MelteviaSDK", "doDeleteAccountEnabled");
        // Re-registering first means the check result goes to gameDeleteCheckCallBack, which
        // reports it through SDKJNI.checkDeleteAccountResult.
        addDeleteAccountCheckListener();
        MelteviaSDK.deleteAccountEnabled(this);
    }

    //删除账号
    @Override
    public void doDeleteAccount(){
        Log.i("MelteviaSDK", "doDeleteAccount");
        // The outcome arrives in gameDeleteAccountCallBack and reaches native code as a
        // code/message JSON.
        addDeleteAccountListener();
        MelteviaSDK.deleteAccount(this);
    }

    @Override
    public void logout() {
        Log.i("MelteviaSDK", "logout");
        // 登出监听
        addLogoutListener();
        // Logout completion reaches native code only through gameLogoutCallBack, which sends no
        // payload.
        MelteviaSDK.logout(this);
    }

    // 拉取商品列表
    @Override
    public void doqueryProductList() {
        MelteviaSDK.queryProductList(this, new GameProductsCallBack() {

            @Override
            public void onComplete(Result<List<ProductBean>> result) {
                // Gson serializes the whole Result object, not just its product list, so native
                // code must read the list from inside that wrapper.
                SDKJNI.queryProductListComplete(gson.toJson(result));
            }
        });
    }

    // 支付
    @Override
    public void doPay(String params1, String params2) {
        // Both raw strings go to ParsePayParams together. A new callback is built for each
        // payment, so each pay call reports through its own instance.
        PayParams payParams = ParsePayParams.parse(params1, params2);
        MelteviaSDK.pay(this, payParams, new GamePayCallBack() {

            @Override
            public void paySuccess(String result) {
                Log.i("MelteviaSDK", "支付成功！");
                // String.valueOf turns a null result into the text "null", so native code never
                // receives a null here. For example, a null result arrives as the four-character
                // string null.
                SDKJNI.payFinish(String.valueOf(result));
            }

            @Override
            public void payFail(int type, int errorCode, String msg, String platformOType) {
                // The payment failure JSON carries four values, including platformOType, which the
                // other error callbacks do not have.
                SDKJNI.payFail(ParseErrorParams.toJsonString(type, errorCode, msg, platformOType));
            }

            @Override
            public void payCancel(String result) {
                Log.e("MelteviaSDK", "支付取消！");
                // Unlike paySuccess, the cancel result is passed without String.valueOf, so a null
                // value goes through unchanged.
                SDKJNI.payCancel(result);
            }
        });

    }

    // 提交数据
    @Override
    public void submitExtraData(int type, String roleStr) {
        SubmitExtraDataParams params = SubmitExtraDataParams.parse(type, roleStr);
        // Submit outcomes are only logged. No SDKJNI method is called for success, failure or
        // cancel, so native code gets no reply for this request.
        MelteviaSDK.submitExtraData(this, params, new GameSubmitDataCallBack() {

            @Override
            public void submitDataSuccess() {
                Log.i("MelteviaSDK", "submitDataSuccess");
            }

            @Override
            public void submitDataFail() {
                Log.e("MelteviaSDK", "submitDataFail");
            }

            @Override
            public void submitDataCancel() {
                Log.e("MelteviaSDK", "submitDataCancel");
            }

        });
    }

    //平台个人中心
    @Override
    public void openPersonalCenter(String jsonMsg) {
        // The JSON message string goes to the SDK unparsed, and the result returns as a
        // code/message JSON.
        MelteviaSDK.openPersonalCenter(this, jsonMsg, new OpenPersonalCenterCallback() {
            @Override
            public void openPersonalCenterBack(int code, String message) {
                Log.i("MelteviaSDK", "openPersonalCenter code=" + code + "--msg=" + message);
                SDKJNI.openPersonalCenterCallback(ParseErrorParams.toJsonString(code, message));
            }
        });
    }

    @Override
    public void openSound(){
        // This always reports "0" to native code and does not consult MelteviaSDK.
        SDKJNI.isOpenSound("0");
    }

    /*****************平台函数***********************/
    @Override
    protected void onNewIntent(Intent intent) {
        // In each lifecycle hook below, super runs first and the event is then forwarded to
        // MelteviaSDK.
        super.onNewIntent(intent);
        MelteviaSDK.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MelteviaSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MelteviaSDK.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MelteviaSDK.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        MelteviaSDK.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        MelteviaSDK.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MelteviaSDK.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Android calls attachBaseContext before onCreate, so MelteviaSDK receives the base
        // context before SDKJNI is started.
        MelteviaSDK.activityAttachBaseContext(newBase);
    }

    @Override
    protected void onStop() {
        super.onStop();
        MelteviaSDK.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MelteviaSDK.activityOnConfigurationChanged(newConfig);
    }

    @Override
    public void doSetFloatVisible(boolean isVisible) {
        // The visibility flag is forwarded directly, and nothing is reported back to native code.
        MelteviaSDK.setFloatVisible(isVisible);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Full-screen mode is reapplied only when focus is gained, not when it is lost, so
            // returning from a dialog or another app restores it.
            OrientationUtil.fullScreen(getWindow());
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The value from super.onKeyUp is not used, and false is returned for every key. Only the
        // two volume keys trigger the full-screen reapply.
        super.onKeyUp(keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            OrientationUtil.fullScreen(getWindow());
        }
        return false;
    }

    @Override
    public void checkBindState() {
        MelteviaSDK.checkBindState(this, new GameCheckBindCallBack() {
            @Override
            public void checkBindSuccess(List<BindInfoResult> bindInfoList) {
                // Bind results are serialized with JsonUtils, while product and voice data go
                // through the gson field, and login and unbind results serialize themselves.
                SDKJNI.checkBindSuccess(JsonUtils.toJson(bindInfoList));
            }

            @Override
            public void checkBindFail(int code, String msg) {
                SDKJNI.checkBindFail(ParseErrorParams.toJsonString(code,msg));
            }
        });
    }

    @Override
    public void bindAccount(int channelID) {
        MelteviaSDK.bindAccount(this, channelID,new GameBindCallBack() {
            @Override
            public void bindSuccess(BindInfoResult result) {
                SDKJNI.bindSuccess(JsonUtils.toJson(result));
            }

            @Override
            public void bindFail(int channelID, int code, String msg) {
                // The channelID here is the callback's own parameter, which hides the method
                // argument, so the failure JSON carries the channel that MelteviaSDK reports.
                SDKJNI.bindFail(ParseErrorParams.toJsonString(channelID, code, msg));
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed on with the same request code, so MelteviaSDK can match
        // them to requests it started.
        MelteviaSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void updateAccSuccess() {
        // This is a notification only, with no callback and no reply to native code.
        MelteviaSDK.updateAccSuccess();
    }

    @Override
    public void socialPlugin(String type) {
        // The type string is handed to share unchanged, so it must be in the format that
        // ShareParams.parse accepts.
        share(type);
    }

    /**
     * 分享
     * @param socialInfo 分享信息
     */
    @Override
    public void share(String socialInfo){
        ShareParams params = ShareParams.parse(socialInfo);
        MelteViaSDKSocial.share(this, params, new GameShareCallBack() {
            @Override
            public void onShareStart(String flag) {
                // The start, success and cancel events pass the SDK's flag string through, while
                // failure packs code and message into JSON.
                SDKJNI.onShareStart(flag);
            }

            @Override
            public void onShareSuccess(String flag) {
                SDKJNI.onShareSuccess(flag);
            }

            @Override
            public void onShareFail(int errorCode,String msg) {
                SDKJNI.onShareFail(ParseErrorParams.toJsonString(errorCode, msg));
            }

            @Override
            public void onShareCancel(String flag) {
                SDKJNI.onShareCancel(flag);
            }

        });
    }

    /**
     * android返回键或系统返回键触发回调
     */
    @Override
    public void backPressed() {
        MelteviaSDK.backPressed(this, new GameBackPressedCallBack() {
            @Override
            public void backPressedCallback(int code) {
                // The integer code goes to native code directly, without JSON wrapping.
                SDKJNI.backPressedCallback(code);
            }
        });
    }

   /**
     * 开始监听屏幕截屏
     */
    @Override
    public void startScreenShotListen(){
        MelteviaSDK.startScreenShotListen(new ScreenShotCallBack() {
            @Override
            public void getScreenShotPath(String s) {
                // The screenshot path is forwarded as a bare string each time the listener reports
                // one.
                SDKJNI.getScreenShotPathCallBack(s);
            }
        });
    }

    /**
     * 停止截屏监听
     */
    @Override
    public void stopScreenShotListen(){
        // Stopping takes no callback, so native code gets no confirmation.
        MelteviaSDK.stopScreenShotListen();
    }

    @Override
    public void saveGamePhotoToAlbum(String path) {
        MelteviaSDK.saveGamePhotoToAlbum(this, path, new SavePhotoCallBack() {
            @Override
            public void savePhotoResult(boolean result, String savePhoto) {
                try {
                    // With org.json, put with a null value drops the key. A null savePhoto
                    // therefore produces only {"result":false}, while true with "/a.png" gives
                    // {"result":true,"photoPath":"/a.png"}.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("result", result);
                    jsonObject.put("photoPath", savePhoto);
                    SDKJNI.savePhotoCallback(jsonObject.toString());
                } catch (JSONException e) {
                    // If building the JSON throws, nothing is sent to native code for this save.
                    e.fillInStackTrace();
                }
            }
        });
    }

    @Override
    public void initVoice() {
        MelteviaSDK.initVoice(this, new VoiceCallback() {
            @Override
            public void loginCallback(String userId, Integer errorCode) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    // This callback uses the key errorCode, while the send, stop-speech and
                    // download-by-url callbacks use lowercase errorcode, so native parsers must
                    // match each callback's spelling exactly.
                    jsonObject.put("errorCode", errorCode);
                    jsonObject.put("userId", userId);
                    SDKJNI.voiceLoginCallback(jsonObject.toString());
                } catch (JSONException e) {
                    e.fillInStackTrace();
                }
            }

            @Override
            public void logoutCallback() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    // Voice logout always reports errorCode 0, because the callback receives no
                    // error value of its own.
                    jsonObject.put("errorCode", 0);
                    SDKJNI.voiceLogoutCallback(jsonObject.toString());
                } catch (JSONException e) {
                    e.fillInStackTrace();
                }
            }

            @Override
            public void receiveVoiceMsg(VoiceMessage message) {
                // The message object is serialized whole with the shared gson instance.
                SDKJNI.receiveVoiceMsg(gson.toJson(message));
            }

            @Override
            public void onSendAudioMessageCallBack(Long requestID,Integer errorcode,String strText,String strAudioPath,Integer audioTime,Integer sendTime,Boolean isForbidRoom,Integer reasonType, Long forbidEndTime) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("requestID", requestID);
                    jsonObject.put("errorcode", errorcode);
                    // The JSON names differ from the parameter names: strText is sent as
                    // mExtraText and strAudioPath as savePath.
                    jsonObject.put("mExtraText", strText);
                    jsonObject.put("savePath", strAudioPath);
                    jsonObject.put("audioTime", audioTime);
                    jsonObject.put("sendTime",sendTime);
                    jsonObject.put("isForbidRoom", isForbidRoom);
                    jsonObject.put("reasonType", reasonType);
                    jsonObject.put("forbidEndTime", forbidEndTime);
                    SDKJNI.onSendAudioMessageCallBack(jsonObject.toString());
                } catch (JSONException e) {
                    e.fillInStackTrace();
                }
            }

            @Override
            public void onDownloadCallBack(Integer errorCode, VoiceMessage message, String savePath) {
                // On code 0 the message object is modified with the save path before
                // serialization. Any other code is replaced by a fixed {"errorCode":1}, so code 5
                // and code 9 look the same to native code.
                if(errorCode==0){
                    message.setSavePath(savePath);
                    SDKJNI.onDownloadCallBack(gson.toJson(message));
                }else{
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("errorCode", 1);
                        SDKJNI.onDownloadCallBack(jsonObject.toString());
                    } catch (JSONException e) {
                        e.fillInStackTrace();
                    }
                }
            }

            @Override
            public void OnStopAudioSpeechStatusCallBack(Integer errorcode, Long msgId, String fileUrl, Integer duration, Integer fileSize, String path, String text){
                try {
                    JSONObject jsonObject = new JSONObject();
                    // All seven values are copied under names that match the parameters, with
                    // lowercase errorcode.
                    jsonObject.put("errorcode", errorcode);
                    jsonObject.put("msgId", msgId);
                    jsonObject.put("fileUrl", fileUrl);
                    jsonObject.put("duration", duration);
                    jsonObject.put("fileSize",fileSize);
                    jsonObject.put("path", path);
                    jsonObject.put("text", text);
                    SDKJNI.OnStopAudioSpeechStatusCallBack(jsonObject.toString());
                } catch (JSONException e) {
                    e.fillInStackTrace();
                }
            }

            @Override
            public void onDownloadByUrlCallBack(Integer errorCode, String fileUrl, String savePath) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    // The download-by-url reply uses errorcode, fileUrl and savePath, and unlike
                    // onDownloadCallBack it keeps the SDK's actual error code.
                    jsonObject.put("errorcode", errorCode);
                    jsonObject.put("fileUrl", fileUrl);
                    jsonObject.put("savePath", savePath);
                    SDKJNI.onDownloadByUrlCallBack(jsonObject.toString());
                } catch (JSONException e) {
                    e.fillInStackTrace();
                }
            }
        });
    }

    @Override
    public void downloadVoice(long requestID, String savePath) {
        // The voice methods from here to downloadFileByUrl forward their arguments unchanged and
        // take no callback. The only voice paths back to SDKJNI in this class are the
        // VoiceCallback methods set up in initVoice.
        MelteviaSDK.downloadVoice(requestID, savePath);
    }
    @Override
    public void startRecordAudio(String chatRoomId,int audioLengthType){
        MelteviaSDK.startRecordAudio(chatRoomId, audioLengthType);
    }
    @Override
    public void stopAndSendAudio(String extra){
        MelteviaSDK.stopAndSendAudio(extra);
    }
    @Override
    public void cancelRecordAudio(){
        MelteviaSDK.cancelRecordAudio();
    }
    @Override
    public void startPlayAudio(String path){
        MelteviaSDK.startPlayAudio(path);
    }
    @Override
    public void stopPlayAudio(){
        MelteviaSDK.stopPlayAudio();
    }
    @Override
    public void voiceLogin(String appKey,String userID,String token){
        MelteviaSDK.voiceLogin(appKey, userID, token);
    }
    @Override
    public void voiceLogout(){
        MelteviaSDK.voiceLogout();
    }
    @Override
    public void joinChatRoom(String chatRoomId){
        MelteviaSDK.joinChatRoom(chatRoomId);
    }
    @Override
    public void leaveChatRoom(String chatRoomId){
        MelteviaSDK.leaveChatRoom(chatRoomId);
    }
    @Override
    public void startAudioSpeech(boolean translateText){
        MelteviaSDK.startAudioSpeech(translateText);
    }
    @Override
    public void stopAudioSpeech(){
        MelteviaSDK.stopAudioSpeech();
    }
    @Override
    public void downloadFileByUrl(String downloadUrl, String downloadFileNamePath){
        MelteviaSDK.downloadFileByUrl(downloadUrl, downloadFileNamePath);
    }

    @Override
    public void checkPermission(String map) {
        try {
            // Expects JSON such as
            // {"requestCode":3,"permissionList":["android.permission.CAMERA"]}. That example gives
            // requestCode 3 and a one-element array. A missing key or a malformed string throws
            // JSONException.
            JSONObject jsonObject = new JSONObject(map);
            int requestCode = jsonObject.getInt("requestCode");
            JSONArray jsonArray = jsonObject.getJSONArray("permissionList");
            String[] pArray = new String[jsonArray.length()];
            for (int i = 0, len = jsonArray.length(); i < len; i++) {
                String s = jsonArray.getString(i);
                pArray[i] = s;
            }
            MelteViaSDKPermission.checkPermission(this, requestCode, pArray, new CheckPermissionCallBack() {
                @Override
                public void result(String result) {
                    // The SDK's result string is wrapped with code 0 in every case, so native code
                    // must read the grant outcome from the message part.
                    SDKJNI.CheckPermissionCallBack(ParseErrorParams.toJsonString(0,result));
                }
            });
        } catch (JSONException e){
            // On a parse error the exception is only logged, and native code never receives a
            // CheckPermissionCallBack reply.
            LogUtils.e(e.toString());
        }
    }

    @Override
    public void requestPermission(String map) {
        try {
            JSONObject jsonObject = new JSONObject(map);
            // This uses the same JSON format and parsing as checkPermission. The result goes to
            // AskPermissionCallBack, again wrapped with code 0.
            int requestCode = jsonObject.getInt("requestCode");
            JSONArray jsonArray = jsonObject.getJSONArray("permissionList");
            String[] pArray = new String[jsonArray.length()];
            for (int i = 0, len = jsonArray.length(); i < len; i++) {
                String s = jsonArray.getString(i);
                pArray[i] = s;
            }
            MelteViaSDKPermission.requestPermission(this, requestCode, pArray, new AskPermissionCallBack() {
                @Override
                public void result(String result) {
                    SDKJNI.AskPermissionCallBack(ParseErrorParams.toJsonString(0,result));
                }
            });
        } catch (JSONException e){
            // A parse error here also produces no reply to native code.
            LogUtils.e(e.toString());
        }
    }
    @Override
    public void openPermissionsSetting(String map) {
        try {
            JSONObject jsonObject = new JSONObject(map);
            int requestCode = jsonObject.getInt("requestCode");
            JSONArray jsonArray = jsonObject.getJSONArray("permissionList");
            String[] pArray = new String[jsonArray.length()];
            for (int i = 0, len = jsonArray.length(); i < len; i++) {
                String s = jsonArray.getString(i);
                pArray[i] = s;
            }
            // Opening settings has no callback. The parsed code and list are passed on, and there
            // is no reply on either success or a parse error.
            MelteViaSDKPermission.openPermissionsSetting(this, requestCode,pArray);
        } catch (JSONException e){
            LogUtils.e(e.toString());
        }
    }

    @Override
    public void getData(String key){
        // The value is looked up synchronously but returned through SDKJNI.dataCallBack, not as a
        // return value.
        String result = MelteviaSDK.getData(this).getValue(key);
        SDKJNI.dataCallBack(result);
    }

    @Override
    public void unBindAccount(String params) {
        // channelID stays 0 if params cannot be parsed, and optInt also gives 0 when "type" is
        // absent. MelteviaSDK.unBindAccount is called in every case, with 0 as the channel for bad
        // input.
        int  channelID = 0;
        try{
            JSONObject jsonObject = new JSONObject(params);
            channelID = jsonObject.optInt("type");
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        MelteviaSDK.unBindAccount(this, channelID, new UnBindAccCallback(){
            @Override
            public void unBindSuccess(BindAccResult result) {
                // Unbind success serializes itself, while failure uses a type/code/message JSON
                // like login failure.
                SDKJNI.unBindAccSuccess(result.toJsonString());
            }
            @Override
            public void unBindFail(int type, int code, String msg) {
                SDKJNI.unBindAccFail(ParseErrorParams.toJsonString(type, code, msg));
            }

        });  
    }

    @Override
    public void gameEvent(int type, String role, String extraInfo) {
        SubmitExtraDataParams gameParams = SubmitExtraDataParams.parse(type, role);
        // setCode is given the same type already passed to parse, so the resulting params carry
        // the event type as their code.
        gameParams.setCode(type);
        MelteviaSDK.gameEvent(this,gameParams,  extraInfo);
    }

    @Override
    public void trackEvent(int type, String eventBean, String pageBean, String clickBean, String businessMap){

        // Only type 0, 1 and 2 pick a bean class (process, page, click). Any other type leaves
        // event null, and MelteviaSDK.trackEvent still gets called with it.
        EventBean event = null;
        // The type selects the bean class for the same JSON. For example, type 1 parses eventBean
        // as a PageBean.
        if (type==0){
            event = gson.fromJson(eventBean, ProcessBean.class);
        }else if (type ==1){
            event = gson.fromJson(eventBean,PageBean.class);
        }else if (type ==2){
            event = gson.fromJson(eventBean,ClickBean.class);
        }

        // The TypeToken reads every value as an Object, so nested objects and numbers in
        // businessMap arrive as maps and numbers rather than strings.
        // Gson returns null for a null businessMap, and that null map is passed on as is.
        Map<String,Object> map = gson.fromJson(businessMap,  new TypeToken<Map<String, Object>>(){}.getType());

        // Under Gson's default Object handling, businessMap {"level":3} reaches trackEvent as a
        // map whose value is the Double 3.0.
        MelteviaSDK.trackEvent(type, event,map);
    }

    @Override
    public void registerPush(boolean frontPushSwitch, String roleInfo) {
            // Only failure is reported to native code, as an errorCode/message JSON. Success
            // produces no callback.
            MelteviaSDK.registerPush(this, frontPushSwitch, roleInfo, new RegisterPushCallBack() {
                @Override
                public void onFail(int errorCode, String message) {
                    SDKJNI.registerPushFailCallback(ParseErrorParams.toJsonString(errorCode, message));
                }
            });
    }

    @Override
    public void openCustomerService(String args){
        // The args string is parsed into CustomerServiceParam before the call, and the reply
        // carries type, code and message.
        MelteviaSDK.openCustomerService(this, CustomerServiceParam.parse(args), new OpenCustomerServiceCallback() {
            @Override
            public void openCustomerServiceBack(int type,int errorCode, String message) {
                Log.i("MelteviaSDK", "openCustomerService -- type=" +type+"--errorCode=" +errorCode +"--errorMsg=" + message);
                SDKJNI.openCustomerServiceCallback(ParseErrorParams.toJsonString(type,errorCode, message));
            }
        });
    }

    @Override
    public void openEvaluationSystem(String params) {
        // The params string is passed raw, unlike the customer-service and achievement calls,
        // which parse theirs first.
        MelteviaSDK.openEvaluationSystem(this, params, new OpenEvaluationSystemCallback() {
            @Override
            public void openEvaluationSystemBack(int errorCode, String errorMsg) {
                Log.i("MelteviaSDK", "openCustomerService --errorCode=" +errorCode +"--errorMsg=" + errorMsg);
                SDKJNI.openEvaluationSystemCallback(ParseErrorParams.toJsonString(errorCode, errorMsg));
            }
        });
    }

    @Override
    public void openAchievementSystem(String params) {
        // AchievementParams.parse turns the string into the SDK parameter object, and the reply
        // has the same three-value shape as the customer-service reply.
        MelteviaSDK.openAchievementSystem(this, AchievementParams.parse(params), new OpenAchievementSystemCallback() {
            @Override
            public void openAchievementSystemBack(int type, int code, String message) {
                Log.i("MelteviaSDK", "openAchievementSystem -- type=" +type+"--errorCode=" +code +"--errorMsg=" + message);
                SDKJNI.openAchievementSystemCallback(ParseErrorParams.toJsonString(type,code, message));
            }
        });
    }

    @Override
    public void initAdsSDK(Activity activity) {
        // The activity argument is used, not this, so the caller chooses which activity hosts the
        // ad SDK.
        MelteviaSDK.initAdsSDK(activity);
    }

    // 加载广告
    @Override
    public void loadRewardAd(final Activity activity, AdConfig adConfig) {
        // Each ad event maps to an SDKJNI call with no argument, except onVideoAdDontReward, which
        // forwards its error-code string.
        MelteviaSDK.loadRewardAd(activity, adConfig, new VideoAdsCallBack() {
            @Override
            public void onRewardVideoLoaded() {
                SDKJNI.onRewardVideoLoaded();
            }

            @Override
            public void VideoAdClicked() {
                SDKJNI.VideoAdClicked();
            }

            @Override
            public void onVideoAdClosed() {
                SDKJNI.onVideoAdClosed();
            }

            @Override
            public void onVideoAdDisplayed() {
                SDKJNI.onVideoAdDisplayed();
            }

            @Override
            public void onVideoAdReward() {
                SDKJNI.onVideoAdReward();
            }

            @Override
            public void onVideoAdDontReward(String errorCode) {
                SDKJNI.onVideoAdDontReward(errorCode);
            }
        });
    }

    @Override
    public void showRewardAd() {
        MelteviaSDK.showRewardAd();
    }

    @Override
    public void loadBannerAd(Activity activity, AdConfig adConfig) {
        // All three banner callbacks are empty, so banner load, failure and show events never
        // reach native code.
        MelteviaSDK.loadBannerAd(activity, adConfig, new BannerAdCallback() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdLoadFail(String description) {

            }

            @Override
            public void onAdLoaded() {

            }
        });
    }

    @Override
    public void showBannerAd() {
        MelteviaSDK.showBannerAd();
    }

    @Override
    public void hideBannerAd() {
        MelteviaSDK.hideBannerAd();
    }

    @Override
    public void showShareAndLikeActivities(String roleStr){
        try {
            // Gson parse errors and any exception from showing the activity are caught and logged.
            // A null roleStr makes Gson return null, and that null is passed on.
            RoleParams roleParams = gson.fromJson(roleStr, RoleParams.class);
            MelteViaSDKActivities.showShareAndLikeActivities(this, roleParams);
        } catch (Exception e){
            LogUtils.e(e.toString());
        }
    }

    @Override
    public void showInvitationCodeActivities(String roleStr){
        try {
            // This parses and handles errors the same way as the share-and-like method, but opens
            // the invitation-code activity.
            RoleParams roleParams = gson.fromJson(roleStr, RoleParams.class);
            MelteViaSDKActivities.showInvitationCodeActivities(this, roleParams);
        } catch (Exception e){
            LogUtils.e(e.toString());
        }
    }
}
