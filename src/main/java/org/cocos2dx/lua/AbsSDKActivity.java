package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.multidex.MultiDex;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.meltevia.integrate.MelteViaSDKPermission;
import com.meltevia.integrate.MelteViaSDKSocial;
import com.meltevia.integrate.MelteViaTalkSDK;
import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.bean.AchievementParams;
import com.meltevia.integrate.bean.AdConfig;
import com.meltevia.integrate.bean.BindAccResult;
import com.meltevia.integrate.bean.BindInfoResult;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.ShareParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.bean.TalkMemberChange;
import com.meltevia.integrate.bean.VoiceMessage;
import com.meltevia.integrate.callback.AskPermissionCallBack;
import com.meltevia.integrate.callback.BannerAdCallback;
import com.meltevia.integrate.callback.CheckPermissionCallBack;
import com.meltevia.integrate.callback.GameBackPressedCallBack;
import com.meltevia.integrate.callback.GameBindCallBack;
import com.meltevia.integrate.callback.GameCheckBindCallBack;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.GameLogoutCallBack;
import com.meltevia.integrate.callback.GamePayCallBack;
import com.meltevia.integrate.callback.GameShareCallBack;
import com.meltevia.integrate.callback.GameSubmitDataCallBack;
import com.meltevia.integrate.callback.GameSwitchCallBack;
import com.meltevia.integrate.callback.GameTalkCallBack;
import com.meltevia.integrate.callback.OpenAchievementSystemCallback;
import com.meltevia.integrate.callback.OpenCustomerServiceCallback;
import com.meltevia.integrate.callback.OpenEvaluationSystemCallback;
import com.meltevia.integrate.callback.OpenPersonalCenterCallback;
import com.meltevia.integrate.callback.RegisterPushCallBack;
import com.meltevia.integrate.callback.SDKSwitchCallBack;
import com.meltevia.integrate.callback.ScreenShotCallBack;
import com.meltevia.integrate.callback.UnBindAccCallback;
import com.meltevia.integrate.callback.VideoAdsCallBack;
import com.meltevia.integrate.callback.VoiceCallback;
import com.meltevia.sdk.NativeInterface;
import com.meltevia.sdk.ParseErrorParams;
import com.meltevia.sdk.ParsePayParams;
import com.renlara.sdk.data.bean.ClickBean;
import com.renlara.sdk.data.bean.EventBean;
import com.renlara.sdk.data.bean.PageBean;
import com.renlara.sdk.data.bean.ProcessBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AbsSDKActivity extends AppActivity implements NativeInterface {

    /**
     * Each TYPE_ value goes into the "type" field of the envelope so the single Lua callback can
     * tell which request or event a message answers. The numbers are grouped but not contiguous
     * (voice login is 40 while voice init is 200), so the Lua side has to match the exact values
     * declared here.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_INIT = 1;
    public static final int TYPE_LOGIN = 2;
    public static final int TYPE_SWITCH = 3;
    public static final int TYPE_LOGOUT = 4;
    public static final int TYPE_BIND_ACCOUNT = 5;
    public static final int TYPE_BACK_PRESS = 6;
    public static final int TYPE_UNBIND_ACCOUNT = 7;

    public static final int TYPE_REGISTER_PUSH = 10;
    public static final int TYPE_OPEN_CENTER = 11;
    public static final int TYPE_OPEN_ACHIEVEMENT = 12;
    public static final int TYPE_OPEN_CUSTOMER = 13;
    public static final int TYPE_OPEN_EVALUATION = 14;

    public static final int TYPE_OPEN_VERIFY = 15;
    public static final int TYPE_SWITCH_LOGIN = 16;
    public static final int TYPE_GAME_BIND = 17;//绑定账号
    public static final int TYPE_CHECK_BIND = 18;//绑定查询

    public static final int TYPE_PAY = 20;
    public static final int TYPE_PAY_LIST = 21;//本地化商品信息

    public static final int TYPE_GET_DATA = 100;

    public static final int TYPE_GET_CONFIG_DATA = 110;//获取中间层配置

    public static final int TYPE_VOICE_INIT = 200;
    public static final int TYPE_VOICE_JOIN_CHANNEL = 201;
    public static final int TYPE_VOICE_LEAVE_CHANNEL = 202;
    public static final int TYPE_VOICE_RESUMED = 203;//恢复通话
    public static final int TYPE_VOICE_PAUSED = 204;//暂停通话
    public static final int TYPE_VOICE_UNINIT = 299;
    public static final int TYPE_VOICE_LOGIN = 40;
    public static final int TYPE_VOICE_LOGOUT = 41;


    public static final int TYPE_VOICE_OTHERS_MIC_ON = 205;//其他人的麦克风打开 回调游戏
    public static final int TYPE_VOICE_OTHERS_MIC_OFF = 206;//其他人的麦克风关闭 回调游戏
    public static final int TYPE_VOICE_OTHERS_SPEAKER_ON = 207;//其他人的扬声器打开 回调游戏
    public static final int TYPE_VOICE_OTHERS_SPEAKER_OFF = 208;//其他人的扬声器关闭 回调游戏
    public static final int TYPE_VOICE_OTHERS_VOICE_ON = 209;//某人开始讲话 回调游戏
    public static final int TYPE_VOICE_OTHERS_VOICE_OFF = 210;//某人停止讲话 回调游戏


    public static final int TYPE_VOICE_LISTEN_OTHER_ON = 211;
    public static final int TYPE_VOICE_LISTEN_OTHER_OFF = 212;
    public static final int TYPE_VOICE_USER_LIST = 213;//房间成员变化回调 增加或减少
    public static final int TYPE_VOICE_MOBILE_NETWORK = 214;//是否可使用移动网络
    public static final int TYPE_VOICE_VOLUME = 215;//音量

    public static final int TYPE_SOCIAL = 35;
    public static final int TYPE_SCREEN_CUT = 60;
    public static final int TYPE_SAVE_PHOTO = 61;
    public static final int TYPE_CHECK_PERMISSION = 50;
    public static final int TYPE_REQUEST_PERMISSION = 51;

    public static final int TYPE_RECEIVE_VOICE = 42; // 接收到新的语音
    public static final int TYPE_SEND_AUDIO = 43; // 发送语音
    public static final int TYPE_DOWNLOAD_VOICE = 44; // 下载语音
    public static final int TYPE_STOP_AUDIO_SPEECH = 45; // 语音转换
    public static final int TYPE_DOWNLOAD_BY_URL = 46; // 下载文件

    public static final int TYPE_PASS_PARAM = 34;

    public static final int TYPE_ON_VIDEO_AD_CLICKED = 30;
    public static final int TYPE_ON_VIDEO_AD_CLOSED = 31;
    public static final int TYPE_ON_VIDEO_AD_DISPLAYED = 32;
    public static final int TYPE_ON_VIDEO_AD_REWARD = 33;

    public static final int TYPE_KAIJIA_RES_FINISH = 1001;

    /** 当前 Activity 实例 */
    public static AbsSDKActivity absSDKActivity;

    //回调 lua 的 json 字段名
    private static String ROAD_7_TYPE = "type";
    /**
     * Key names shared by every envelope builder below. For example, toJsonString(TYPE_LOGIN, 0,
     * "x") produces {"type":2,"state":0,"msg1":"x"}, and the four-argument form also adds "msg2".
     */
    private static String ROAD_7_STATE = "state";
    private static String ROAD_7_MSG1 = "msg1";
    private static String ROAD_7_BOOL = "boolValue";
    private static String ROAD_7_MSG2 = "msg2";

    /**
     * Handle of a Lua function registered through Cocos2dxLuaJavaBridge. While it is 0,
     * callRoad7SdkCallback drops every message. Because it is static, the handle survives across
     * instances of this activity within the process.
     */
    public static int luaRoad7SdkCallback = 0;
    /**
     * Registered with MelteviaSDK by addSwitchListener. It reports an account switch as
     * TYPE_SWITCH with state 0, with msg1 set to "1" for a manual switch and "0" otherwise.
     */
    private final GameSwitchCallBack gameSwitchCallBack = new GameSwitchCallBack() {
        @Override
        public void doSwitch(boolean isManual) {
            Log.i("TAG", "通知游戏切换账号:" + isManual);
            if (isManual) {
                callRoad7SdkCallback(toJsonString(TYPE_SWITCH, 0, "1"));

            } else {
                callRoad7SdkCallback(toJsonString(TYPE_SWITCH, 0, "0"));
            }
        }
    };
    /**
     * Built lazily by setSDKSwitchCallBack, which creates at most one instance per process, and
     * encodes switches the same way as gameSwitchCallBack.
     */
    public static SDKSwitchCallBack mSDKSwitchCallBack;
    private boolean isPTProtectSdkInit = false;
    /**
     * isFinishFirstLogin becomes true as soon as doAutoLogin or doShowLogin starts, before the
     * result is known. It sets the msg1 hint ("1" or "0") in TYPE_INIT replies and chooses the
     * branch in reqSDKLogin. isFinishInitVoice guards initYoumiVoice, and isFinishInit guards the
     * no-argument doInitSDK.
     */
    private static boolean isFinishFirstLogin;//首次是否登录
    private static boolean isFinishInitVoice;//语音是否初始化
    private static boolean isFinishInit;//是否初始化
    private String PTProtectBusinesId = "";

    /**
     * MelteviaSDK.onCreate runs, and absSDKActivity is assigned, before super.onCreate. This means
     * the SDK has seen the activity and the static reference is already set by the time
     * AppActivity's own onCreate executes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i("AbsSDKActivity", "onCreate-----1");
        MelteviaSDK.onCreate(this, savedInstanceState);
        absSDKActivity = this;
        super.onCreate(savedInstanceState);
    }

    /**
     * 获取中间层配置
     *
     * @return
     */
    @Override
    public String doGetConfigData() {
        // Returns the configuration synchronously as a string. goGetConfigData below sends the
        // same data through the Lua callback instead.
        return MelteviaSDK.getConfigData().toJsonString();
    }

    /**
     * Sends the configuration as msg1 of a TYPE_GET_CONFIG_DATA (110) envelope with state 0. msg1
     * holds JSON text, so Lua has to decode it a second time after decoding the envelope.
     */
    public void goGetConfigData() {
        Log.e("TAG", "获取中间层配置 doGetConfigData");
        String configData = MelteviaSDK.getConfigData().toJsonString();
        Log.e("TAG", configData);
        callRoad7SdkCallback(toJsonString(TYPE_GET_CONFIG_DATA, 0, configData));
    }

    /**
     * 设置 lua 回调并初始化 SDK
     */
    public void doInitSDK(int callback) {
        // The handle is stored before initialisation starts, so the TYPE_INIT reply (even the
        // immediate one for an already-initialised SDK) reaches this Lua function.
        this.luaRoad7SdkCallback = callback;
        doInitSDK();
    }

    /**
     * Replaces the Lua target without initialising anything. From this point on, every later
     * result from any request goes to the new function.
     */
    public void setLuaCallback(int callback) {
        this.luaRoad7SdkCallback = callback;
    }

    /**
     * Idempotent initialisation: the first successful call registers the switch listener and sets
     * isFinishInit. Every later call skips MelteviaSDK.initSDK and replies at once.
     */
    @Override
    public void doInitSDK() {

        // Repeat call: reply TYPE_INIT state 0, with msg1 "1" if a login has already been started
        // in this process and "0" if not. Lua therefore gets the same shape of reply as a fresh
        // successful init.
        if (isFinishInit) {
            Log.e("TAG", "initSDK 不需要重复");
            if (isFinishFirstLogin) {
                callRoad7SdkCallback(toJsonString(AbsSDKActivity.TYPE_INIT, 0, "1"));//已登录过
            } else {
                callRoad7SdkCallback(toJsonString(AbsSDKActivity.TYPE_INIT, 0, "0"));//尚未登录过
            }
            return;
        }
        Log.e("TAG", "initSDK");
        MelteviaSDK.initSDK(this, new GameInitCallBack() {
            @Override
            public void initSuccess() {
                Log.e("TAG", "回调游戏 initSuccess");
                // The switch listener is only registered after a successful init. A failed init
                // leaves the SDK without gameSwitchCallBack until switchAccount or doSwitchAccount
                // registers it.
                AbsSDKActivity.this.addSwitchListener();
                if (isFinishFirstLogin) {
                    callRoad7SdkCallback(toJsonString(AbsSDKActivity.TYPE_INIT, 0, "1"));//已登录过
                } else {
                    callRoad7SdkCallback(toJsonString(AbsSDKActivity.TYPE_INIT, 0, "0"));//尚未登录过
                }
                // Set only on success and after Lua has been notified. After initFail the flag
                // stays false, so the next doInitSDK call runs MelteviaSDK.initSDK again.
                isFinishInit = true;
            }

            @Override
            public void initFail(int code, String msg) {
                Log.e("TAG", "初始化失败");
                // On failure, the SDK's code becomes "state" and its message becomes msg1, so Lua
                // tells success from failure by state 0 versus non-zero.
                callRoad7SdkCallback(toJsonString(TYPE_INIT, code, msg));
            }

            @Override
            public void exInfoBack(String exInfo) {
                Log.e("TAG", "启动应用时返回邀请进入房间等的信息");
                // The invitation or room information received at launch is formatted by
                // ParseErrorParams.toJsonString under TYPE_PASS_PARAM (34), not by this class's
                // own builder.
                callRoad7SdkCallback(ParseErrorParams.toJsonString(TYPE_PASS_PARAM, 0, exInfo));
            }

            @Override
            public void localGoodsCallback(String localGoods) {
                Log.e("TAG", "启动应用时返回本地化商品信息（比如GooglePay或AppStore）");
                // Localised product information arrives during init and is sent as TYPE_PAY_LIST
                // (21) with the raw string in msg1.
                callRoad7SdkCallback(AbsSDKActivity.toJsonString(TYPE_PAY_LIST, 0, (localGoods)));
            }
        });
    }

    /**
     * Overload that takes explicit ids. It neither checks nor sets isFinishInit, so every call
     * initialises again. On success msg1 is empty rather than the "1"/"0" login hint.
     */
    @Override
    public void doInitSDK(String agentId, String gameId, String bindCode) {
        Log.i("TAG", "initSDK " + agentId);
        MelteviaSDK.initSDK(this, agentId, gameId, bindCode, new GameInitCallBack() {
            @Override
            public void initSuccess() {
                Log.e("TAG", "回调游戏 initSuccess");
                AbsSDKActivity.this.addSwitchListener();
                callRoad7SdkCallback(toJsonString(AbsSDKActivity.TYPE_INIT, 0, ""));
            }

            @Override
            public void initFail(int code, String msg) {
                Log.e("TAG", "初始化失败");
                callRoad7SdkCallback(toJsonString(TYPE_INIT, code, msg));
            }

            @Override
            public void exInfoBack(String exInfo) {
                Log.e("TAG", "启动应用时返回邀请进入房间等的信息");
                callRoad7SdkCallback(ParseErrorParams.toJsonString(TYPE_PASS_PARAM, 0, exInfo));
            }

            @Override
            public void localGoodsCallback(String localGoods) {
                Log.e("TAG", "启动应用时返回本地化商品信息（比如GooglePay或AppStore）");
                callRoad7SdkCallback(AbsSDKActivity.toJsonString(TYPE_PAY_LIST, 0, (localGoods)));

            }
        });
    }

    /**
     * 设置切换账号的监听回调
     */

    public void addSwitchListener(){
        Log.i("TAG", "addSwitchListener");
        MelteviaSDK.setSwitchCallback(gameSwitchCallBack);
    }

    public void setSDKSwitchCallBack() {
        // Guard: once the callback exists, later calls return without replacing it.
        if (mSDKSwitchCallBack != null) {
            return;
        }
        Log.i("TAG", "setSDKSwitchCallBack");
        mSDKSwitchCallBack = new SDKSwitchCallBack() {
            @Override
            public void doSwitch(boolean isManual) {
                Log.e("TAG", "通知游戏切换账号");
                if (isManual) {
                    callRoad7SdkCallback(toJsonString(TYPE_SWITCH, 0, "1"));
                } else {
                    callRoad7SdkCallback(toJsonString(TYPE_SWITCH, 0, "0"));
                }
            }
        };

    }

    /**
     * 自动登录
     */
    @Override
    public void doAutoLogin() {
        Log.e("TAG", "doAutoLogin");
        // Set before the SDK answers, so even a failed auto login makes reqSDKLogin use
        // doShowLogin next time.
        isFinishFirstLogin = true;
        MelteviaSDK.autoLogin(this, new GameLoginCallBack() {
            @Override
            public void loginSuccess(LoginResult result) {
                String jsonString = result.toJsonString();
                try {
                    // The login result is re-parsed only so that its "device" key can be dropped.
                    // If the text is not valid JSON, the exception is printed and Lua receives no
                    // TYPE_LOGIN message for this success.
                    JSONObject jsonObject = new JSONObject(jsonString);

                    // 去掉设备信息后回调给游戏
                    jsonObject.remove("device");

                    String modifiedJsonString = jsonObject.toString();
                    Log.e("TAG", jsonString);
                    Log.e("TAG", modifiedJsonString);

                    callRoad7SdkCallback(toJsonString(TYPE_LOGIN, 0, modifiedJsonString));
                    Log.e("TAG", "doAutoLogin 登录成功！");
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void loginFail(int code, int loginCode, String msg) {
                // The state sent to Lua is the SDK's loginCode, not its first code argument. msg1
                // carries the failure message.
                callRoad7SdkCallback(toJsonString(TYPE_LOGIN, loginCode, msg));
                Log.e("TAG", "doAutoLogin 登录失败！");
            }
        });
    }

    /**
     * 调起支付
     *
     * @param payInfo
     * @param jsonStr
     */
    @Override
    public void doPay(String payInfo, String jsonStr) {
        Log.e("TAG", "支付 doPay");
        Log.e("TAG", payInfo);
        Log.e("TAG", jsonStr);
        // ParsePayParams.parse turns the two strings from Lua into the SDK's payment parameters.
        // On success Lua gets TYPE_PAY with state 0 and an empty msg1.
        MelteviaSDK.pay(this, ParsePayParams.parse(payInfo, jsonStr), new GamePayCallBack() {
            @Override
            public void paySuccess(String s) {

                Log.e("TAG", "支付成功！");
                callRoad7SdkCallback(toJsonString(TYPE_PAY, 0, ""));
            }

            @Override
            public void payFail(int code, int payCode, String msg, String error) {
                Log.e("TAG", "支付失败！");
                // The failure uses the four-field envelope: state is payCode, msg1 is the message
                // and msg2 is the error detail, e.g.
                // {"type":20,"state":payCode,"msg1":msg,"msg2":error}.
                callRoad7SdkCallback(toJsonString(TYPE_PAY, payCode, msg, error));
            }

            @Override
            public void payCancel() {
                // A cancel is only logged, so Lua gets no TYPE_PAY message for it. The
                // one-argument payCancel delegates here and ignores its argument.
                Log.e("TAG", "支付取消！");
            }

            @Override
            public void payCancel(String arg1) {
                payCancel();
            }
        });
    }

    /**
     * 上传游戏基础数据
     *
     * @param type
     * @param json
     */
    @Override
    public void submitExtraData(int type, String json) {
        // The type and JSON are parsed into submit parameters by ParsePayParams. All three
        // outcomes are only logged and nothing is sent back to Lua.
        MelteviaSDK.submitExtraData(this, ParsePayParams.parse(type, json), new GameSubmitDataCallBack() {
            @Override
            public void submitDataSuccess() {
                Log.e("TAG", "submitDataSuccess");
            }

            @Override
            public void submitDataFail() {
                Log.e("TAG", "submitDataFail");
            }

            @Override
            public void submitDataCancel() {
                Log.e("TAG", "submitDataCancel");
            }
        });
    }

    //  进入个人中心
    @Override
    public void openPersonalCenter(final String loginSuccessCallback) {
        // The string passed in is handed to the SDK unchanged. Whatever code and message the SDK
        // returns become state and msg1 of TYPE_OPEN_CENTER (11).
        MelteviaSDK.openPersonalCenter(this, loginSuccessCallback, new OpenPersonalCenterCallback() {
            @Override
            public void openPersonalCenterBack(int code, String msg) {
                Log.e("TAG", "openPersonalCenter code=" + code + "--msg=" + msg);
                callRoad7SdkCallback(toJsonString(TYPE_OPEN_CENTER, code, msg));
            }
        });
    }

    /**
     * Each lifecycle and system-event override from here to onConfigurationChanged lets the
     * superclass handle the event first, then passes it to the matching MelteviaSDK method.
     * onCreate is the one exception, where the SDK runs first.
     */
    @Override
    protected void onNewIntent(Intent intent) {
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
        Log.e("TAG", "onResume");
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

        // MultiDex.install runs after super.attachBaseContext because it needs the base context to
        // be attached. The SDK then receives newBase itself rather than this activity.
        MultiDex.install(this);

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
    public void doShowLogin(int loginCode) {
        Log.e("TAG", "登录 doShowLogin");
        // As in doAutoLogin, the flag is set before the result, so later init replies report "1"
        // even if this login fails. The loginCode argument is passed straight to
        // MelteviaSDK.showLogin.
        isFinishFirstLogin = true;
        MelteviaSDK.showLogin(this, loginCode, new GameLoginCallBack() {
            @Override
            public void loginSuccess(LoginResult result) {
                String jsonString = result.toJsonString();
                Log.e("TAG", "doShowLogin 登录成功");
                Log.e("TAG", jsonString);
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);

                    // 去掉设备信息后回调给游戏
                    jsonObject.remove("device");

                    String modifiedJsonString = jsonObject.toString();

                    Log.e("TAG", modifiedJsonString);
                    callRoad7SdkCallback(toJsonString(TYPE_LOGIN, 0, modifiedJsonString));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void loginFail(int code, int loginCode, String msg) {
                Log.e("TAG", "doShowLogin 登录失败");

                callRoad7SdkCallback(toJsonString(TYPE_LOGIN, loginCode, msg));
            }
        });
    }

    public void reqSDKLogin() {
        Log.e("TAG", "reqSDKLogin 自动判断使用 doShowLogin 或者 doAutoLogin");
        // The first call in a process (no login started yet) tries auto login. Every later call
        // shows the login screen with code 0, including after logout, because nothing resets the
        // flag.
        if (isFinishFirstLogin) {
            doShowLogin(0);
        } else {
            doAutoLogin();
        }
    }

    @Override
    public void doSetFloatVisible(boolean gfloatVisible) {


        MelteviaSDK.setFloatVisible(gfloatVisible);
    }

    //隐藏虚拟导航栏，全屏沉浸
    public void hideNavigationBar() {
        // These flags lay the game out under the status and navigation bars and hide both. Because
        // IMMERSIVE_STICKY is included, a swipe shows the bars only briefly before they hide
        // again.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    //回到游戏窗口再次关闭虚拟按键
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Regaining focus, for example after an SDK dialog or another app closes, brings the bars
        // back, so immersive mode is applied again here.
        if (hasFocus) {
            hideNavigationBar();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {// 按下音量键后保持隐藏
        super.onKeyUp(keyCode, event);
        // Volume keys show the system volume panel, which can make the bars reappear, so immersive
        // mode is applied again when either volume key is released.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            hideNavigationBar();
        }
        // The method reports false whatever super.onKeyUp returned, after the superclass has
        // already handled the key.
        return false;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed to MelteviaSDK after the superclass handles them. This is
        // where requests made through MelteViaSDKPermission in checkPermission and
        // requestPermission get their answers.
        MelteviaSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    public void updateAccSuccess() {
        MelteviaSDK.updateAccSuccess();
    }

    @Override
    public void share(String shareInfo) {

    }

    //分享
    @Override
    public void socialPlugin(String msg) {
        Log.e("TAG", "社会化分享 socialPlugin");
        Log.e("TAG", msg);
        // msg is parsed into ShareParams. On success, msg1 carries the code string the SDK
        // returns, and on failure the SDK's code is the state.
        MelteViaSDKSocial.share(this, ShareParams.parse(msg), new GameShareCallBack() {
            @Override
            public void onShareStart(String arg0) {

            }

            @Override
            public void onShareSuccess(String code) {
                callRoad7SdkCallback(toJsonString(TYPE_SOCIAL, 0, code));
            }

            @Override
            public void onShareFail(int code, String msg) {
                callRoad7SdkCallback(toJsonString(TYPE_SOCIAL, code, msg));
            }

            @Override
            public void onShareCancel(String msg) {
                // A cancel uses the fixed state 123, so Lua can tell it apart from success (0) and
                // from a failure only by this number.
                callRoad7SdkCallback(toJsonString(TYPE_SOCIAL, 123, msg));
            }
        });
    }

    /**
     * The empty body replaces the default back action, so the system Back key does not finish this
     * activity. The SDK's back flow runs only when backPressed() is called.
     */
    @Override
    public void onBackPressed() {
    }

    //返回按钮
    @Override
    public void backPressed() {
        MelteviaSDK.backPressed(this, new GameBackPressedCallBack() {
            @Override

            public void backPressedCallback(int interpose) {
                // The SDK's interpose value is sent as decimal text in msg1 of TYPE_BACK_PRESS,
                // e.g. 1 becomes "1".
                callRoad7SdkCallback(toJsonString(TYPE_BACK_PRESS, 0, String.valueOf(interpose)));
            }
        });
    }

    @Override
    public void initAdsSDK(Activity activity) {
        MelteviaSDK.initAdsSDK(activity);
    }

    @Override
    public void loadRewardAd(Activity activity, AdConfig config) {
        MelteviaSDK.loadRewardAd(activity, config, new VideoAdsCallBack() {
            @Override
            public void VideoAdClicked() {
            }

            @Override
            public void onRewardVideoLoaded() {
            }

            @Override
            public void onVideoAdClosed() {
            }

            @Override
            public void onVideoAdDisplayed() {
            }

            @Override
            public void onVideoAdDontReward(String msg) {
            }

            @Override
            public void onVideoAdReward() {
            }
        });
    }

    @Override
    public void showRewardAd() {
        MelteviaSDK.showRewardAd();
    }

    @Override
    public void loadBannerAd(Activity activity, AdConfig config) {
        MelteviaSDK.loadBannerAd(activity, config, new BannerAdCallback() {
            @Override
            public void onAdLoadFail(String msg) {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdShow() {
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

    public String queryHTProtect(int type, String data) {

        return "";
    }

    public void initPTProtectSdk(String appId, String roleId, String roleName) {
    }

    public void loginRoleHTProtect(String roleId, String roleName) {
    }

    public void loginOutHTProtect() {
    }

    public void queryHTProtectToken() {
    }

    public void isAllResFinish() {

    }

    public void setLevel(int gameTalkType) {
        Log.e("kaijia", "setLevel :" + gameTalkType);
    }

    public boolean getIsAllDownloaded() {
        Log.e("kaijia", "getIsAllDownloaded------------------");
        return true;
    }

//语音

    @Override
    public void initVoice() {
        // Sets up the message-style voice feature (record, send, download, speech to text). Every
        // VoiceCallback method turns its arguments into a JSON string and sends it through
        // callRoad7SdkCallback. Real-time channel voice is handled separately by initYoumiVoice.
        MelteviaSDK.initVoice(this, new VoiceCallback() {

            /**
             * 登录回调
             */
            @Override
            public void loginCallback(String userId, Integer errorcode) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("userId", userId);
                // msg1 is {"userId":...} built with Gson's JsonObject, and the SDK's errorcode
                // becomes state.
                callRoad7SdkCallback(toJsonString(TYPE_VOICE_LOGIN, errorcode, jsonObject.toString()));
            }

            @Override
            public void logoutCallback() {
                callRoad7SdkCallback(toJsonString(TYPE_VOICE_LOGOUT, 0, ""));
            }

            /**
             * 接收到新的语音
             *
             * @param msg
             */
            @Override
            public void receiveVoiceMsg(VoiceMessage msg) {
                // The whole VoiceMessage is serialised by Gson reflection, so the field names Lua
                // sees are the bean's Java field names.
                callRoad7SdkCallback(toJsonString(TYPE_RECEIVE_VOICE, 0, new Gson().toJson(msg)));

            }


            /**
             * 发送语音回调
             */
            @Override
            public void onSendAudioMessageCallBack(Long requestID, Integer errorcode, String mExtraText, String savePath, Integer audioTime, Integer sendTime, Boolean isForbidRoom, Integer reasonType, Long forbidEndTime) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("requestID", requestID);
                jsonObject.addProperty("errorcode", errorcode);
                jsonObject.addProperty("mExtraText", mExtraText);
                jsonObject.addProperty("savePath", savePath);
                jsonObject.addProperty("audioTime", audioTime);
                jsonObject.addProperty("sendTime", sendTime);
                jsonObject.addProperty("isForbidRoom", isForbidRoom);
                jsonObject.addProperty("reasonType", reasonType);
                jsonObject.addProperty("forbidEndTime", forbidEndTime);

                // All nine callback arguments are copied into one JSON object under their
                // parameter names. errorcode appears both as the envelope state and inside msg1.
                callRoad7SdkCallback(toJsonString(TYPE_SEND_AUDIO, errorcode, jsonObject.toString()));

            }


            /**
             * 下载结果回调
             *
             * @param errcode 0 代表成功，其他表示失败
             * @param msg     下载的语音消息
             * @param path    语音文件保存路径
             */
            @Override
            public void onDownloadCallBack(Integer errcode, VoiceMessage msg, String path) {

                // On success, the local file path is written into the message before serialisation
                // so Lua receives it in the JSON. On any non-zero errcode Lua gets state 1 with an
                // empty msg1, and the SDK's own code is not passed on.
                if (errcode == 0) {
                    msg.setSavePath(path);
                    callRoad7SdkCallback(toJsonString(TYPE_DOWNLOAD_VOICE, 0, new Gson().toJson(msg)));
                } else {
                    callRoad7SdkCallback(toJsonString(TYPE_DOWNLOAD_VOICE, 1, ""));
                }
            }

            @Override
            public void OnStopAudioSpeechStatusCallBack(Integer errc, Long errmsgid,
                                                        String errfileUrl, Integer errduration, Integer errfileSize, String errpath, String errtext) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("errorcode", errc);
                jsonObject.addProperty("msgId", errmsgid);
                jsonObject.addProperty("fileUrl", errfileUrl);
                jsonObject.addProperty("duration", errduration);
                jsonObject.addProperty("fileSize", errfileSize);
                jsonObject.addProperty("path", errpath);
                jsonObject.addProperty("text", errtext);

                // The callback's err-prefixed parameters are renamed in the JSON: errmsgid becomes
                // "msgId", errfileUrl becomes "fileUrl", errtext becomes "text", and so on. errc
                // is used as both the state and "errorcode".
                callRoad7SdkCallback(toJsonString(TYPE_STOP_AUDIO_SPEECH, errc, jsonObject.toString()));
            }

            /**
             * 下载文件回调(通过URL下载)
             *
             * @param errcode
             * @param fileUrl
             * @param savePath
             */
            @Override
            public void onDownloadByUrlCallBack(Integer errcode, String fileUrl, String savePath) {

                JsonObject jsonObject = new JsonObject();

                jsonObject.addProperty("errorcode", errcode);
                jsonObject.addProperty("fileUrl", fileUrl);
                jsonObject.addProperty("savePath", savePath);
                // Lua gets {"errorcode","fileUrl","savePath"} in msg1, with errcode also as state,
                // so a failed download is visible from state alone.
                callRoad7SdkCallback(toJsonString(TYPE_DOWNLOAD_BY_URL, errcode, jsonObject.toString()));
            }

        });
    }

    @Override
    public void downloadVoice(long echoTime, String filepath) {

        MelteviaSDK.downloadVoice(echoTime, filepath);
    }


    @Override
    public void startRecordAudio(String strExtraTxt, int nRecordTime) {

        MelteviaSDK.startRecordAudio(strExtraTxt, nRecordTime);


    }

    /**
     * 停止录音并发送
     *
     * @param strExtraTxt 透传字符串
     */
    @Override
    public void stopAndSendAudio(String strExtraTxt) {
        MelteviaSDK.stopAndSendAudio(strExtraTxt);
    }

    /**
     * 取消录音
     */
    @Override
    public void cancelRecordAudio() {

        MelteviaSDK.cancelRecordAudio();
    }

    /**
     * 开始播放 传入文件路径
     *
     * @param path
     */
    @Override
    public void startPlayAudio(String path) {


        MelteviaSDK.startPlayAudio(path);

    }

    /**
     * 结束播放
     */
    @Override
    public void stopPlayAudio() {
        MelteviaSDK.stopPlayAudio();
    }

    /**
     * 登录语音功能
     *
     * @param userid 角色ID
     * @param app
     * @param token
     */
    @Override
    public void voiceLogin(String userid, String app, String token) {
        MelteviaSDK.voiceLogin(userid, app, token);
    }

    /**
     * 注销语音功能
     */
    @Override
    public void voiceLogout() {
        MelteviaSDK.voiceLogout();
    }

    @Override
    public void joinChatRoom(String roomId) {
        MelteviaSDK.joinChatRoom(roomId);
    }

    @Override
    public void leaveChatRoom(String roomId) {
        MelteviaSDK.leaveChatRoom(roomId);
    }

    @Override
    public void startAudioSpeech(boolean isDelay) {
        MelteviaSDK.startAudioSpeech(isDelay);
    }

    @Override
    public void stopAudioSpeech() {
        MelteviaSDK.stopAudioSpeech();
    }


    public void unInitVoice() {

        Log.e("TAG", "反初始化 call MelteViaTalkSDK.unInit");
        // The flag is cleared before unInit, so the next initYoumiVoice call performs a full
        // initialisation instead of replying "already done".
        isFinishInitVoice = false;
        MelteViaTalkSDK.unInit();

    }

    /**
     * 以独立频道（房间）模式加入频道
     *
     * @param json -strChannelID 频道ID（房间id）
     *             -- strUserID 用户id
     *             -- userRole 用户角色
     *             -- checkRoomExist 检测房间号是否存在
     */
    public void joinChannelSingleMode(String json) {

        Log.e("TAG", "进入频道(房间) call MelteViaTalkSDK.joinChannelSingleMode:" + json);
        String strChannelID;
        String strUserID;
        int userRole;
        boolean checkRoomExist;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // opt getters never throw: a missing string key gives "" and a missing int key gives
            // 0, so only text that is not a JSON object reaches the catch. checkRoomExist is true
            // only for exactly 1; for example {"strChannelID":"r1","strUserID":"u1"} joins with
            // role 0 and no existence check.
            strChannelID = jsonObject.optString("strChannelID");
            strUserID = jsonObject.optString("strUserID");
            userRole = jsonObject.optInt("userRole");
            checkRoomExist = 1 == jsonObject.optInt("checkRoomExist");//0 或者1
        } catch (Exception e) {
            Log.e("TAG", "进入频道(房间) 参数出错");
            e.printStackTrace();
            return;
        }

        // Note the argument order: the user id comes first and the channel id second, the reverse
        // of the order the JSON keys are read.
        MelteViaTalkSDK.joinChannelSingleMode(strUserID, strChannelID, userRole, checkRoomExist);
    }

    /**
     * 离开所有语音频道
     */
    public void leaveChannelAll() {
        Log.e("TAG", "退出所有语音频道 call MelteViaTalkSDK.leaveChannelAll");

        MelteViaTalkSDK.leaveChannelAll();
    }

    /**
     * 暂停通话
     */
    public void pauseChannel() {
        Log.e("TAG", "暂停通话 call MelteViaTalkSDK.pauseChannel");

        MelteViaTalkSDK.pauseChannel();
    }

    /**
     * 恢复通话
     */
    public void resumeChannel() {
        Log.e("TAG", "恢复通话 call MelteViaTalkSDK.resumeChannel");

        MelteViaTalkSDK.resumeChannel();
    }

    /**
     * 打开麦克风
     */
    public void openMicrophone() {

        Log.e("TAG", "打开麦克风 call MelteViaTalkSDK.setMicrophoneMute");
        MelteViaTalkSDK.setMicrophoneMute(false);

    }

    public void closeMicrophone() {

        Log.e("TAG", "关闭麦克风 call MelteViaTalkSDK.setMicrophoneMute");
        MelteViaTalkSDK.setMicrophoneMute(true);

    }


    /**
     * 打开扬声器
     */
    public void openSpeaker() {
        Log.e("TAG", "打开扬声器 call MelteViaTalkSDK.setSpeakerMute");
        MelteViaTalkSDK.setSpeakerMute(false);

    }

    public void closeSpeaker() {
        Log.e("TAG", "关闭扬声器 call MelteViaTalkSDK.setSpeakerMute");
        MelteViaTalkSDK.setSpeakerMute(true);

    }

    /**
     * 设置是否收听指定用户的语音
     *
     * @param json strUserID 用户id
     *             isOn 是否开启对该用户的收听
     */
    public void setListenOtherVoice(String json) {
        Log.e("TAG", "屏蔽对方语音 call MelteViaTalkSDK.setListenOtherVoice:" + json);
        String strUserID;
        boolean isOn;
        try {
            JSONObject jsonObject = new JSONObject(json);
            strUserID = jsonObject.optString("strUserID");
            // Same 0/1 convention as the other setters: only the number 1 turns listening on, so
            // an absent key, 0 or 2 all mean off.
            isOn = 1 == jsonObject.optInt("isOn");//0 或者1
        } catch (Exception e) {
            Log.e("TAG", "屏蔽对方语音 参数出错");
            e.printStackTrace();
            return;
        }

        MelteViaTalkSDK.setListenOtherVoice(strUserID, isOn);
    }

    /**
     * 设置自动发送状态
     *
     * @param json
     */
    public void setAutoSendStatus(String json) {
        Log.e("TAG", "call MelteViaTalkSDK.setAutoSendStatus:" + json);
        boolean bAutoSend;
        try {
            JSONObject jsonObject = new JSONObject(json);
            bAutoSend = 1 == jsonObject.optInt("bAutoSend");//0 或者1
        } catch (Exception e) {
            Log.e("TAG", " 参数出错");
            e.printStackTrace();
            return;
        }
        MelteViaTalkSDK.setAutoSendStatus(bAutoSend);
    }

    /**
     * 开启vad回调
     *
     * @param json
     */
    public void setVadCallbackEnabled(String json) {
        Log.e("TAG", "call MelteViaTalkSDK.setVadCallbackEnabled:" + json);
        boolean enabled;
        try {
            JSONObject jsonObject = new JSONObject(json);
            enabled = 1 == jsonObject.optInt("enabled");//0 或者1
        } catch (Exception e) {
            Log.e("TAG", " 参数出错");
            e.printStackTrace();
            return;
        }
        MelteViaTalkSDK.setVadCallbackEnabled(enabled);
    }

    /**
     * 获取频道成员列表
     *
     * @param json
     */
    public void getChannelUserList(String json) {
        Log.e("TAG", "call MelteViaTalkSDK.getChannelUserList:" + json);
        String channelID;
        boolean notifyMemChange;
        try {
            JSONObject jsonObject = new JSONObject(json);
            channelID = jsonObject.optString("channelID");
            notifyMemChange = 1 == jsonObject.optInt("notifyMemChange");//0 或者1
        } catch (Exception e) {
            Log.e("TAG", " 参数出错");
            e.printStackTrace();
            return;
        }
        // The second argument is always -1 here and in setAutoSomeDefaultStatus. Only the channel
        // and the notify flag come from Lua.
        MelteViaTalkSDK.getChannelUserList(channelID, -1, notifyMemChange);
    }

    public void setAutoSomeDefaultStatus(String json) {
        Log.e("TAG", "默认开启一些检测 setAutoSomeDefaultStatus call:" + json);

        String channelID;
        try {
            JSONObject jsonObject = new JSONObject(json);
            channelID = jsonObject.optString("channelID");
        } catch (Exception e) {
            Log.e("TAG", " 参数出错");
            e.printStackTrace();
            return;
        }

        // These three calls match setAutoSendStatus with {"bAutoSend":1}, setVadCallbackEnabled
        // with {"enabled":1} and getChannelUserList with notifyMemChange 1 for the same channel.
        // Only "channelID" is read from the JSON.
        MelteViaTalkSDK.setAutoSendStatus(true);//开启自动发送
        MelteViaTalkSDK.setVadCallbackEnabled(true);//开启讲话检测
        MelteViaTalkSDK.getChannelUserList(channelID, -1, true);//查询房间成员列表并通知变化
    }

    public void setUseMobileNetworkEnabled(String json) {
        Log.e("TAG", "启用/禁用移动网络 call:setUseMobileNetworkEnabled" + json);
        boolean enabled;
        try {
            JSONObject jsonObject = new JSONObject(json);
            enabled = 1 == jsonObject.optInt("enabled");
        } catch (Exception e) {
            Log.e("TAG", " 参数出错");
            e.printStackTrace();
            return;
        }

        MelteViaTalkSDK.setUseMobileNetworkEnabled(enabled);
    }

    /**
     * 当前移动网络是否可使用
     */
    public void getUseMobileNetworkEnabled() {
        Log.e("TAG", "是否可使用移动网络 call MelteViaTalkSDK.getUseMobileNetworkEnabled");
        boolean enabled = MelteViaTalkSDK.getUseMobileNetworkEnabled();
        // A synchronous query whose answer still travels through the Lua callback, as
        // TYPE_VOICE_MOBILE_NETWORK (214) with msg1 "1" or "0".
        callRoad7SdkCallback(toJsonString(TYPE_VOICE_MOBILE_NETWORK, 0, enabled ? "1" : "0"));
    }

    public void setVolume(String json) {
        Log.e("TAG", "设置音量 call:setVolume" + json);
        int volume;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing or misspelt key yields 0. For example {"vol":50} sets the volume to 0
            // rather than being rejected.
            volume = jsonObject.optInt("volume");
        } catch (Exception e) {
            Log.e("TAG", " 参数出错");
            e.printStackTrace();
            return;
        }

        MelteViaTalkSDK.setVolume(volume);
    }

    public void getVolume() {
        Log.e("TAG", "获取音量 call MelteViaTalkSDK.getVolume");

        int volume = MelteViaTalkSDK.getVolume();
        // The volume is sent as decimal text, e.g. 80 becomes msg1 "80" under TYPE_VOICE_VOLUME
        // (215).
        callRoad7SdkCallback(toJsonString(TYPE_VOICE_VOLUME, 0, Integer.toString(volume)));
    }

    public void stopBackgroundMusic() {
        Log.e("TAG", "call MelteViaTalkSDK.stopBackgroundMusic:");
    }

    /**
     * 设置背景音量（只解析参数，不做设置）
     */
    public void setBackgroundMusicVolume(String json) {
        Log.e("TAG", "设置背景音量 call:setBackgroundMusicVolume" + json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            jsonObject.optInt("volume");
        } catch (Exception e) {
            Log.e("TAG", " 参数出错");
            e.printStackTrace();
        }
    }

    public void setReleaseMicWhenMute(String json) {
        Log.e("TAG", "设置当麦克风静音时，是否释放麦克风设备 call:setReleaseMicWhenMute" + json);
        boolean enabled;
        try {
            JSONObject jsonObject = new JSONObject(json);
            enabled = 1 == jsonObject.optInt("enabled");
        } catch (Exception e) {
            Log.e("TAG", " 参数出错");
            e.printStackTrace();
            return;
        }

        // initYoumiVoice already turns this on after a successful init, so calling this with
        // enabled 0 afterwards overrides that default.
        MelteViaTalkSDK.setReleaseMicWhenMute(enabled);
    }


    /**
     * 通过Url下载文件
     *
     * @param url      下载地址
     * @param savePath 下载本地保存地址路径
     */
    @Override
    public void downloadFileByUrl(String url, String savePath){
        MelteviaSDK.downloadFileByUrl(url, savePath);
    }

    @Override
    public void showShareAndLikeActivities(String json) {

    }

    @Override
    public void showInvitationCodeActivities(String json) {

    }

    @Override
    public void saveGamePhotoToAlbum(String path) {
        // The Boolean result maps to state 0 for true and 1 for false. msg1 carries the photo path
        // reported by the SDK.
        MelteviaSDK.saveGamePhotoToAlbum(this, path, (result, photoPath) ->
                callRoad7SdkCallback(toJsonString(TYPE_SAVE_PHOTO, result ? 0 : 1, photoPath)));
    }

    @Override
    public void openSound() {

    }

    /**
     * 游戏验证
     *
     * @param json
     */
    public void openVerify(String json) {

        // The json argument is not read. Lua always receives an immediate TYPE_OPEN_VERIFY with
        // state 0 and msg1 "success".
        callRoad7SdkCallback(toJsonString(TYPE_OPEN_VERIFY, 0, "success"));

    }

    /**
     * 截屏监听
     */
    @Override
    public void startScreenShotListen() {
        // Each screenshot reported by the SDK sends its file path as TYPE_SCREEN_CUT (60) until
        // stopScreenShotListen is called.
        MelteviaSDK.startScreenShotListen(new ScreenShotCallBack() {
            @Override
            public void getScreenShotPath(String path) {
                callRoad7SdkCallback(toJsonString(TYPE_SCREEN_CUT, 0, path));
            }
        });
    }

    @Override
    public void stopScreenShotListen() {
        MelteviaSDK.stopScreenShotListen();
    }

    /**
     * @param json
     */
    @Override
    public void checkPermission(String json) {

        try {
            Log.e("Permission", "checkPermission  = " + json);
            // The test is a plain substring search on the raw text before parsing. On Android 13
            // or later, any request that mentions WRITE_EXTERNAL_STORAGE, even alongside other
            // permissions, gets the immediate "0" reply and none of its permissions are checked.
            if (json.contains("WRITE_EXTERNAL_STORAGE") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Android 13 及以上不再检查存储写权限，直接返回
                callRoad7SdkCallback(toJsonString(TYPE_CHECK_PERMISSION, 0, "0"));
                return;
            }
            JSONObject object = new JSONObject(json);
            // The expected input is
            // {"requestCode":n,"permissionList":["android.permission.X",...]}. getInt and
            // getJSONArray throw if a key is missing, and that JSONException is only printed, so
            // Lua gets no TYPE_CHECK_PERMISSION reply.
            int requestCode = object.getInt("requestCode");
            JSONArray array = object.getJSONArray("permissionList");
            String[] permissionList = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                permissionList[i] = array.getString(i);
            }
            MelteViaSDKPermission.checkPermission(AbsSDKActivity.this, requestCode, permissionList, new CheckPermissionCallBack() {
                @Override
                public void result(String result) {
                    String str = toJsonString(TYPE_CHECK_PERMISSION, 0, result);
                    Log.e("Permission", "checkPermission 22 = " + str);
                    callRoad7SdkCallback(str);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param json
     */
    @Override
    public void requestPermission(String json) {
        try {
            Log.e("Permission", "requestPermission  = " + json);
            JSONObject object = new JSONObject(json);
            int requestCode = object.getInt("requestCode");
            JSONArray array = object.getJSONArray("permissionList");
            String[] permissionList = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                permissionList[i] = array.getString(i);
            }
            // Same input format and error handling as checkPermission. The SDK's result string is
            // sent as msg1 of TYPE_REQUEST_PERMISSION (51) with state 0.
            MelteViaSDKPermission.requestPermission(AbsSDKActivity.this, requestCode, permissionList, new AskPermissionCallBack() {
                @Override
                public void result(String result) {
                    Log.e("Permission", "requestPermission 22 = " + result);
                    callRoad7SdkCallback(toJsonString(TYPE_REQUEST_PERMISSION, 0, result));
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param json
     */
    @Override
    public void openPermissionsSetting(String json) {
        try {
            Log.e("Permission", "openPermissionsSetting  = " + json);
            JSONObject object = new JSONObject(json);
            int requestCode = object.getInt("requestCode");
            JSONArray array = object.getJSONArray("permissionList");
            String[] permissionList = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                permissionList[i] = array.getString(i);
            }
            // Opens the permission settings using the same request format. No reply is sent to
            // Lua, either on success or when the JSON is rejected.
            MelteViaSDKPermission.openPermissionsSetting(AbsSDKActivity.this, requestCode, permissionList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void getData(String key) {
        // A synchronous lookup of one stored value by key, returned through the callback as
        // TYPE_GET_DATA (100) with state 0.
        String data = MelteviaSDK.getData(this).getValue(key);

        callRoad7SdkCallback(toJsonString(TYPE_GET_DATA, 0, data));
    }

    @Override
    public void logout() {

        Log.e("TAG", "登出 logout");
        // Only the success path is reported to Lua, as TYPE_LOGOUT with state 0.
        // isFinishFirstLogin is not reset, so a later reqSDKLogin shows the login screen.
        MelteviaSDK.logout(this, new GameLogoutCallBack() {
            @Override
            public void logoutSuccessCallback() {
                Log.e("TAG", "登出 logout 成功");
                callRoad7SdkCallback(toJsonString(TYPE_LOGOUT, 0, ""));
            }
        });
    }

    @Override
    public void unBindAccount(String params) {
        int type = 0;

        try {
            JSONObject jsonObject = new JSONObject(params);
            // A missing "type" key or text that does not parse leaves type at 0, and the unbind
            // request is still sent with that value.
            type = jsonObject.optInt("type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        MelteviaSDK.unBindAccount(this, type, new UnBindAccCallback() {
            @Override
            public void unBindSuccess(BindAccResult result) {
                callRoad7SdkCallback(toJsonString(TYPE_UNBIND_ACCOUNT, 0, result.toJsonString()));
            }

            @Override
            public void unBindFail(int code, int errorCode, String msg) {
                callRoad7SdkCallback(toJsonString(TYPE_UNBIND_ACCOUNT, errorCode, msg));
            }
        });
    }

    @Override
    public void gameEvent(int apiType, String params, String initSuccess) {

        Log.e("TAG", "游戏事件 =" + apiType);
        SubmitExtraDataParams submitExtraDataParams = ParsePayParams.parse(apiType, params);

        // The initSuccess string travels to the SDK as the event's exInfo. With a null callback,
        // the outcome of the event is never reported to Lua.
        submitExtraDataParams.setExInfo(initSuccess);

        MelteviaSDK.gameEvent(this, submitExtraDataParams, null);

    }

    @Override
    public void trackEvent(int trackType, String struserDataJson, String trackDataJson, String Error_msg, String initSuccess) {

        Log.e("trackEvent", "track事件 = " + trackType);

        // name, des and msg start as "" and are filled by two independent parses. getString throws
        // at the first missing key, so every value read before that key is kept and the rest stay
        // "".
        String name = "";
        String msg = "";
        String des = "";
        try {
            // This parse reads name, then des, then msg. For example {"name":"a","msg":"m"} sets
            // name to "a" but stops at the missing "des", so msg also stays "".
            JSONObject jsonObject = new JSONObject(struserDataJson);
            name = jsonObject.getString("name");
            des = jsonObject.getString("des");
            msg = jsonObject.getString("msg");


        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {

            // trackDataJson overrides name and des when it contains them, but msg can only come
            // from struserDataJson. For example, if it has "name" but no "des", name is replaced
            // while des keeps the first parse's value.
            JSONObject jsonObject = new JSONObject(trackDataJson);

            name = jsonObject.getString("name");
            des = jsonObject.getString("des");

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The extra data map always carries the message, with isSuccess and messageType both fixed
        // at 1.
        Map<String, Object> data = new HashMap<>();
        data.put("message", msg);
        data.put("isSuccess", 1);
        data.put("messageType", 1);
        // DataLogPlugin casts the bean by type: 0 ProcessBean, 1 PageBean, 2 ClickBean.
        Class<? extends EventBean> beanClass = trackType == 0 ? ProcessBean.class
                : trackType == 1 ? PageBean.class : trackType == 2 ? ClickBean.class : EventBean.class;
        // The Gson round trip turns the base EventBean into the subclass chosen by trackType (any
        // value other than 0 to 2 stays EventBean). Only fields whose JSON names match are copied,
        // which here means the name and description.
        EventBean bean = new Gson().fromJson(new Gson().toJson(new EventBean(name, des)), beanClass);
        MelteviaSDK.trackEvent(trackType, bean, data);


    }

    /**
     * 切换账号
     */
    public void switchAccount() {
        Log.i("TAG", "switchAccount");
        // The switch listener is registered again before every switch, so the SDK holds
        // gameSwitchCallBack even if init took a path that never registered it. doSwitchAccount
        // below does the same and does not use its loginCode.
        this.addSwitchListener();

        MelteviaSDK.switchAccount(this);
    }

    /**
     * @param loginCode
     */
    @Override
    public void doSwitchAccount(int loginCode) {
        Log.i("MelteviaSDK", "doSwitchAccount");

        this.addSwitchListener();

        MelteviaSDK.switchAccount(this);
    }

    /**
     * 注册推送
     */
    @Override
    public void registerPush(boolean isOpen, String token) {

        Log.e("TAG", "注册推送 registerPush openId=" + token);
        // Only a failure is reported, as TYPE_REGISTER_PUSH (10) with the SDK's code as state.
        MelteviaSDK.registerPush(this, token, new RegisterPushCallBack() {
            @Override
            public void onFail(int Code, String msg) {
                callRoad7SdkCallback(toJsonString(TYPE_REGISTER_PUSH, Code, msg));
            }
        });
    }

    @Override
    public void openCustomerService(String json) {
        MelteviaSDK.openCustomerService(this, CustomerServiceParam.parse(json), new OpenCustomerServiceCallback() {
            @Override
            public void openCustomerServiceBack(int type, int Code, String msg) {
                Log.e("TAG", "openCustomerService -- type=" + type + "--errorCode=" + Code + "--errorMsg=" + msg);
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("type", type);
                jsonObject.addProperty("errorCode", Code);
                jsonObject.addProperty("errorMsg", msg);
                // msg1 carries {"type","errorCode","errorMsg"}, and the same code is also the
                // envelope state. The achievement callback below uses the identical layout under
                // TYPE_OPEN_ACHIEVEMENT.
                callRoad7SdkCallback(toJsonString(TYPE_OPEN_CUSTOMER, Code, jsonObject.toString()));
            }
        });
    }

    @Override
    public void openEvaluationSystem(String json) {
        Log.e("openEvaluationSystem", "openEvaluationSystem msg=" + json);
        MelteviaSDK.openEvaluationSystem(this, json, new OpenEvaluationSystemCallback() {
            @Override
            public void openEvaluationSystemBack(int code, String msg) {
                Log.e("TAG", "openEvaluationSystem --errorCode=" + code + "--errorMsg=" + msg);
                // The JSON from Lua goes to the SDK unparsed, and the reply carries the SDK's code
                // and message as state and msg1.
                callRoad7SdkCallback(toJsonString(TYPE_OPEN_EVALUATION, code, msg));
            }
        });
    }

    @Override
    public void openAchievementSystem(String json) {

        MelteviaSDK.openAchievementSystem(this, AchievementParams.parse(json), new OpenAchievementSystemCallback() {
            @Override
            public void openAchievementSystemBack(int type, int Code, String msg) {
                Log.e("TAG", "openAchievementSystem -- type=" + type + "--errorCode=" + Code + "--errorMsg=" + msg);
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("type", type);
                jsonObject.addProperty("errorCode", Code);
                jsonObject.addProperty("errorMsg", msg);
                callRoad7SdkCallback(toJsonString(TYPE_OPEN_ACHIEVEMENT, Code, jsonObject.toString()));
            }
        });
    }


    @Override
    public void doSilentLogin(int loginCode) {
        Log.e("doSilentLogin", " doSilentLogin =" + loginCode);

        // Unlike doAutoLogin and doShowLogin, this path does not set isFinishFirstLogin, so it
        // does not change later reqSDKLogin or init replies. Success and failure are encoded the
        // same way as in those methods.
        MelteviaSDK.silentLogin(this, loginCode, new GameLoginCallBack() {
            @Override
            public void loginSuccess(LoginResult loginResult) {

                String jsonString = loginResult.toJsonString();

                try {
                    JSONObject jsonObject = new JSONObject(jsonString);

                    // 去掉设备信息后回调给游戏
                    jsonObject.remove("device");

                    String modifiedJsonString = jsonObject.toString();

                    Log.e("TAG", jsonString);
                    Log.e("TAG", modifiedJsonString);


                    callRoad7SdkCallback(toJsonString(TYPE_LOGIN, 0, modifiedJsonString));
                    Log.e("TAG", "doSilentLogin 登录成功！");
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void loginFail(int code, int loginCode, String msg) {
                String str = toJsonString(TYPE_LOGIN, loginCode, msg);
                callRoad7SdkCallback(str);
                Log.e("TAG", "silentLogin 登录失败！" + str);
            }


        });


    }

    @Override
    public void checkBindState() {
        Log.e("checkBindState", " checkBindState =");

        MelteviaSDK.checkBindState(this, new GameCheckBindCallBack() {
            @Override
            public void checkBindSuccess(List<BindInfoResult> bindInfoResults) {
                JSONArray jsonArray = new JSONArray();
                // One JSON object per binding, {"accountType":t,"bind":b}, placed at the same
                // index as in the SDK list. For example, two results become
                // [{"accountType":1,"bind":1},{"accountType":2,"bind":0}], and an empty list
                // becomes "[]".
                for (int s = 0, len = bindInfoResults.size(); s < len; s++) {
                    int bindState = bindInfoResults.get(s).getBind();
                    int accountType = bindInfoResults.get(s).getAccountType();
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("accountType", accountType);
                        jsonObject.put("bind", bindState);
                        jsonArray.put(s, jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The array goes into msg1 as a string, so it arrives in Lua as escaped JSON text
                // inside the envelope.
                String str = toJsonString(TYPE_CHECK_BIND, 0, jsonArray.toString());
                callRoad7SdkCallback(str);
                Log.e("checkBindState", "绑定信息查询成功：" + str);


            }

            @Override
            public void checkBindFail(int code, String msg) {
                String str = toJsonString(TYPE_CHECK_BIND, code, msg);
                callRoad7SdkCallback(str);
                Log.e("checkBindState", "绑定信息查询失败：===" + str);
            }
        });
    }

    @Override
    public void bindAccount(int accountType) {
        Log.e("bindAccount", " bindAccount =" + accountType);
        MelteviaSDK.bindAccount(this, accountType, new GameBindCallBack() {
            @Override
            public void bindSuccess(BindInfoResult bindInfoResult) {
                int account = bindInfoResult.getAccountType();
                Log.e("bindAccount", "绑定成功：" + account);
                // Success carries an empty msg1, so Lua learns the bound account type only from
                // the request it made. Failure uses the SDK's accountCode as state.
                callRoad7SdkCallback(toJsonString(TYPE_GAME_BIND, 0, ""));

            }

            @Override
            public void bindFail(int code, int accountCode, String msg) {
                String str = toJsonString(TYPE_GAME_BIND, accountCode, msg);
                callRoad7SdkCallback(str);
                Log.e("bindAccount", "绑定失败：code=" + str);
            }
        });


    }

    @Override
    public void doqueryProductList() {
    }

    @Override
    public void doDeleteAccount() {
    }

    @Override
    public void doDeleteAccountEnabled() {
    }

    /**
     * json格式转换
     *
     * @param str
     * @return
     */
    public static String transformJsonString(String str) {
        try {
            JSONObject obj = new JSONObject(str);
            Iterator iterator = obj.keys();

            Map<String, Object> map = new HashMap<>();


            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                map.put(key, obj.get(key));
            }
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            return gson.toJson(map);
        } catch (Exception e) {
            // Any parse failure, such as a string that is not a JSON object, returns the input
            // unchanged.
            return str;
        }
    }

    //Json转String
    public static String toJsonStringForLogin(int type, int state, String msg1) {
        // msg1 is the result of transformJsonString but is still placed as a string, so Gson
        // escapes it inside the outer object. Any exception yields the literal "{}".
        try {
            Map<String, Object> map = new HashMap<>();
            map.put(ROAD_7_TYPE, type);
            map.put(ROAD_7_STATE, state);
            map.put(ROAD_7_MSG1, transformJsonString(msg1));

            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            return gson.toJson(map);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "{}";
    }

    //Json转String
    public static String toJsonString(int type, int state, String msg1) {
        // Builds the standard three-field envelope with org.json. Every message in this class that
        // is not the pay-failure or channel form goes through here.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ROAD_7_TYPE, type);
            jsonObject.put(ROAD_7_STATE, state);
            // org.json's put removes the key when the value is null, so a null msg1 produces
            // {"type":..,"state":..} with no msg1 field. JSON text passed as msg1 is stored as a
            // quoted string, not as a nested object.
            jsonObject.put(ROAD_7_MSG1, msg1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    //Json转String
    public static String toJsonString(int type, int state, Boolean boolValue) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ROAD_7_TYPE, type);
            jsonObject.put(ROAD_7_STATE, state);
            // Same envelope with "boolValue" in place of "msg1". A Boolean argument selects
            // put(String, Object), so a null value omits the key.
            jsonObject.put(ROAD_7_BOOL, boolValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    //Json转String
    public static String toJsonString(int type, int state, String msg1, String msg2) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ROAD_7_TYPE, type);
            jsonObject.put(ROAD_7_STATE, state);
            jsonObject.put(ROAD_7_MSG1, msg1);
            // The four-field form is used for pay failures (error detail), joining a channel
            // (channel id and user id) and member changes (channel id and change list).
            jsonObject.put(ROAD_7_MSG2, msg2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    /**
     * 调用 lua 回调函数
     *
     * @param jsonString
     */
    public static void callRoad7SdkCallback(String jsonString) {
        // Every SDK result funnels through here. With no handle registered it is discarded
        // silently, with nothing queued for later.
        if (luaRoad7SdkCallback != 0) {
            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaRoad7SdkCallback, jsonString);
        }
    }


    public void getSdkInt(int callback) {
        // Answers on the handle passed in, not on luaRoad7SdkCallback. The platform API level is
        // sent as decimal text, e.g. "33".
        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback, "" + Build.VERSION.SDK_INT);
    }

    public void removeDirectory(String filePath, int callback) {
        Log.e("removeDirectory", "删除文件夹 =" + filePath);
        final String dirpath = filePath;
        final int funid = callback;
        // The recursive delete runs on a new thread so that large trees do not block the caller's
        // thread.
        Thread t = new Thread(new Runnable() {
            public void run() {
                File file = new File(dirpath);
                if (file.exists()) {
                    deleteDirectory(file);
                    Log.e("removeDirectory", "成功删除文件夹 =" + dirpath);
                } else {
                    Log.e("removeDirectory", "指定的文件夹不存在 =" + dirpath);
                }
                // 将结果返回
                runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // The Lua handle is called through runOnGLThread rather than from the
                        // worker thread. It receives the same path whether or not the folder
                        // existed, and the return value of deleteDirectory is not passed on, so
                        // Lua cannot tell success from this message.
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(funid, dirpath);
                    }
                });
            }
        });
        t.start();
    }

    private static boolean deleteDirectory(File dir) {
        // 递归方式删除文件夹中的所有文件和子文件夹
        File[] files = dir.listFiles();
        // Children are removed first because File.delete fails on a non-empty directory. listFiles
        // returns null for a plain file or on an I/O error, and in that case only dir.delete is
        // attempted, so passing a file path deletes that file.
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDirectory(file); // 递归删除子文件夹
                } else {
                    file.delete(); // 删除文件
                }
            }
        }

        // 删除指定文件夹本身
        return dir.delete();
    }

    public void moveDirectory(String sourceDirPath, String targetDirPath, int callback) {
        final String source = sourceDirPath;
        final String target = targetDirPath;
        final int funid = callback;
        Thread t = new Thread(new Runnable() {
            // Starts as "0" and becomes "1" only if copyFolder returns without an IOException. The
            // inner Runnable posted to the GL thread reads this field of the enclosing Runnable.
            String suc = "0";

            public void run() {
                // 在新线程中执行文件夹移动操作
                File sourceDir = new File(source);
                File targetDir = new File(target);

                try {
                    Log.e("moveDirectory", "开始移动文件夹 =" + source + "-to-" + target);
                    copyFolder(sourceDir, targetDir);
                    Log.e("moveDirectory", "移动文件夹结束 =" + source + "-to-" + target);
                    suc = "1";
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("moveDirectory", "移动文件夹失败 =" + source + "-to-" + target);
                }
                // 将结果返回
                runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(funid, suc);
                    }
                });
            }
        });
        t.start();
    }

    public void copyFolder(File source, File target) throws IOException {
        // A move implemented as copy then delete, working depth-first. Each source file is deleted
        // right after it is copied, and each source directory after its children have been
        // processed.
        if (source.isDirectory()) {
            if (!target.exists()) {
                // mkdir creates a single level, so the parent of the top target folder must
                // already exist.
                target.mkdir();
            }

            String[] files = source.list();
            for (String file : files) {
                copyFolder(new File(source, file), new File(target, file));
            }
            // Deleting the source directory succeeds only if every child was removed, so one file
            // that failed to delete leaves its folders in place without raising an error.
            source.delete();
        } else {
            copyFile(source, target);
            source.delete();
        }
    }


    private void copyFile(File source, File target) throws IOException {
        // FileOutputStream truncates an existing target, so a file already at the destination is
        // overwritten rather than merged.
        FileInputStream fis = new FileInputStream(source);
        FileOutputStream fos = new FileOutputStream(target);

        FileChannel srcChannel = fis.getChannel();
        FileChannel targetChannel = fos.getChannel();

        // Copies srcChannel.size() bytes starting at position 0 of the target channel, so the
        // target ends up with exactly the source's length.
        targetChannel.transferFrom(srcChannel, 0, srcChannel.size());

        srcChannel.close();
        targetChannel.close();
        fis.close();
        fos.close();
    }


    /**
     * 实时语音初始化
     */
    public void initYoumiVoice() {

        Log.e("TAG", "快速初始化 call MelteViaTalkSDK.initSDK");
        // Already initialised: reply at once with state 0 and msg1 "0". A fresh success sends a
        // text message in msg1 instead, so Lua should test state, not msg1.
        if (isFinishInitVoice) {
            Log.e("TAG", "MelteViaTalkSDK.initSDK 不需要重复");
            callRoad7SdkCallback(toJsonString(TYPE_VOICE_INIT, 0, "0"));
            return;
        }

        isFinishInitVoice = false;
        // The flag becomes true only when event 0 arrives, so calls made while init is still in
        // progress start another initTalkSDK.
        MelteViaTalkSDK.initTalkSDK(this, new GameTalkCallBack() {
            @Override
            public void onEvent(int event, int errorCode, String channelId, Object param) {
                // 按事件类型回调游戏
                switch (event) {
                    // Maps the SDK's numeric events onto TYPE_VOICE_* codes. Event 0 also turns on
                    // releasing the microphone while muted. Events 1 and 3 report failure with
                    // state 1.
                    case 0:
                        Log.e("TAG", "实时语音初始化成功");
                        isFinishInitVoice = true;
                        MelteViaTalkSDK.setReleaseMicWhenMute(true);//静音时释放麦克风
                        callRoad7SdkCallback(toJsonString(TYPE_VOICE_INIT, 0, "实时语音初始化成功"));
                        break;
                    case 1:
                        Log.e("TAG", "实时语音初始化失败");
                        isFinishInitVoice = false;
                        callRoad7SdkCallback(toJsonString(TYPE_VOICE_INIT, 1, "实时语音初始化失败"));
                        break;
                    // For a successful join, param is the joining user id, cast to String. It is
                    // sent with the channel id in msg1 and the user id in msg2.
                    case 2:
                        String id = (String) param;
                        Log.e("TAG", "加入频道成功" + "roomid=" + channelId + ",userid=" + id);
                        callRoad7SdkCallback(toJsonString(TYPE_VOICE_JOIN_CHANNEL, 0, channelId, id));
                        break;
                    case 3:
                        Log.e("TAG", "加入房间失败" + channelId);
                        callRoad7SdkCallback(toJsonString(TYPE_VOICE_JOIN_CHANNEL, 1, "加入房间失败"));
                        break;
                    case 4:
                        Log.e("TAG", "离开频道成功");
                        callRoad7SdkCallback(toJsonString(TYPE_VOICE_LEAVE_CHANNEL, 0, "离开频道成功"));
                        break;
                    // Leaving one channel (4) and leaving all channels (5) share
                    // TYPE_VOICE_LEAVE_CHANNEL and differ only in the text of msg1.
                    case 5:
                        Log.e("TAG", "离开所有频道成功");
                        callRoad7SdkCallback(toJsonString(TYPE_VOICE_LEAVE_CHANNEL, 0, "离开所有频道成功"));
                        break;
                    case 6:
                        Log.e("TAG", "暂停通话");
                        callRoad7SdkCallback(toJsonString(TYPE_VOICE_PAUSED, 0, ""));
                        break;
                    case 7:
                        Log.e("TAG", "恢复通话");
                        callRoad7SdkCallback(toJsonString(TYPE_VOICE_RESUMED, 0, ""));
                        break;
                    case 16:
                        String strUserID = (String) param;
                        Log.e("TAG", "其他用户的麦克风打开 userid:" + strUserID);
                        callRoad7SdkCallback(toJsonString(TYPE_VOICE_OTHERS_MIC_ON, 0, strUserID));
                        break;
                    case 17:
                        String strUserID1 = (String) param;
                        Log.e("TAG", "其他用户的麦克风关闭 userid:" + strUserID1);
                        callRoad7SdkCallback(toJsonString(TYPE_VOICE_OTHERS_MIC_OFF, 0, strUserID1));
                        break;
                    case 18:
                        String strUserID2 = (String) param;
                        Log.e("TAG", "其他用户扬声器打开 userid:" + strUserID2);
                        callRoad7SdkCallback(toJsonString(TYPE_VOICE_OTHERS_SPEAKER_ON, 0, strUserID2));
                        break;
                    case 19:
                        String strUserID3 = (String) param;
                        Log.e("TAG", "其他用户的扬声器关闭 userid:" + strUserID3);
                        callRoad7SdkCallback(toJsonString(TYPE_VOICE_OTHERS_SPEAKER_OFF, 0, strUserID3));
                        break;
                    case 20:
                        String strUserID4 = (String) param;
                        Log.e("TAG", "开始讲话 userid:" + strUserID4);
                        callRoad7SdkCallback(toJsonString(TYPE_VOICE_OTHERS_VOICE_ON, 0, strUserID4));
                        break;
                    case 21:
                        String strUserID5 = (String) param;
                        Log.e("TAG", "停止讲话 userid:" + strUserID5);
                        callRoad7SdkCallback(toJsonString(TYPE_VOICE_OTHERS_VOICE_OFF, 0, strUserID5));
                        break;
                    // Event 27 maps to TYPE_VOICE_LISTEN_OTHER_ON and event 28 to
                    // TYPE_VOICE_LISTEN_OTHER_OFF. In both, msg1 is the affected user id taken
                    // from param.
                    case 27:
                        String strUserID6 = (String) param;
                        Log.e("TAG", "取消屏蔽某人语音 userid:" + strUserID6);
                        callRoad7SdkCallback(toJsonString(TYPE_VOICE_LISTEN_OTHER_ON, 0, strUserID6));
                        break;
                    case 28:
                        String strUserID7 = (String) param;
                        Log.e("TAG", "取消屏蔽某人语音 userid:" + strUserID7);
                        callRoad7SdkCallback(toJsonString(TYPE_VOICE_LISTEN_OTHER_OFF, 0, strUserID7));
                        break;
                    // Any event number not listed above, such as 8 to 15 or 22 to 26, is ignored
                    // and Lua hears nothing.
                    default:
                        break;
                }
            }

            @Override
            public void onBroadcast(int msg, String arg, String arg2, String arg3, String info) {
            }

            /**
             * 房间人员变化回调
             */
            @Override
            public void onMemberChange(String channelID, TalkMemberChange[] arrChangeInfo, boolean bNotifyList) {
                Log.e("TAG", "onMemberChange");
                String changeList = "";

                // Builds a flat string with one "userID=<id>,isJoin=<1|0>;" entry per change. For
                // example, a joins and b leaves gives "userID=a,isJoin=1;userID=b,isJoin=0;", and
                // an empty array gives "".
                for (TalkMemberChange xx : arrChangeInfo) {
                    String bIsJoin = xx.isJoin ? "1" : "0";
                    changeList += "userID=" + xx.userID + ",isJoin=" + bIsJoin + ";";
                }

                Log.e("TAG", "changeList:" + changeList);
                // The channel id goes in msg1 and the change list in msg2 of TYPE_VOICE_USER_LIST
                // (213). The bNotifyList flag is not passed to Lua.
                callRoad7SdkCallback(toJsonString(TYPE_VOICE_USER_LIST, 0, channelID, changeList));
            }

            @Override
            public void onRequestRestAPI(int event_type, int nErrorCode, String channelID, String requestID) {
            }
        });
    }

    public void reInitYoumiVoice() {

        Log.e("TAG", "语音重新初始化 call MelteViaTalkSDK.initSDK");
        // Clearing the flag first makes initYoumiVoice skip its "already initialised" reply. The
        // call goes through the static absSDKActivity, which is the most recently created
        // instance.
        isFinishInitVoice = false;
        absSDKActivity.initYoumiVoice();
    }

}
