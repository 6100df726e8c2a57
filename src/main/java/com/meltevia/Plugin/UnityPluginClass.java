/*
 * Bridges a Unity game to the Meltevia SDK on Android. Unity calls public methods on the
 * singleton, which turn JSON strings into SDK parameter beans with Gson and call MelteviaSDK or
 * its social, permission and activity helpers with UnityPlayer.currentActivity. Results come back
 * through callback objects that call UnityPlayer.UnitySendMessage on the game object named at
 * creation, using one method name per event and a string payload, often a FailCallBackResult
 * serialized by Gson. GetInstance must run first because it creates the shared Gson and sets the
 * target name. The long-lived callbacks for init, login, switch, logout and account deletion are
 * registered before initSDK and registered again before each matching action.
 */
package com.meltevia.Plugin;

import android.app.Fragment;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltevia.integrate.MelteViaSDKActivities;
import com.meltevia.integrate.MelteViaSDKPermission;
import com.meltevia.integrate.MelteViaSDKSocial;
import com.meltevia.integrate.MelteviaSDK;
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
import com.meltevia.integrate.callback.GameDeleteAccountCallBack;
import com.meltevia.integrate.callback.GameDeleteAccountCheckCallBack;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.GameLogoutCallBack;
import com.meltevia.integrate.callback.GamePayCallBack;
import com.meltevia.integrate.callback.GameProductsCallBack;
import com.meltevia.integrate.callback.GameShareCallBack;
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
import com.renlara.sdk.common.callback.Result;
import com.renlara.sdk.common.util.JsonUtils;
import com.renlara.sdk.common.util.LogUtils;
import com.renlara.sdk.data.bean.ClickBean;
import com.renlara.sdk.data.bean.EventBean;
import com.renlara.sdk.data.bean.PageBean;
import com.renlara.sdk.data.bean.ProcessBean;
import com.unity3d.player.UnityPlayer;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Fragment with no view of its own, added to the current Unity activity under the tag
 * UnityPluginClass; the public methods work through static SDK entry points and
 * UnityPlayer.currentActivity rather than through the fragment's own activity reference.
 */
public class UnityPluginClass extends Fragment {
    private static final String TAG = "UnityPluginClass";
    /**
     * Target of every UnitySendMessage in this class; set once, by the GetInstance call that
     * creates the instance.
     */
    private String gameObjectName;
    /**
     * Shared by every method that parses Unity's JSON or serializes a result; it stays null until
     * GetInstance creates the instance, so all such methods need GetInstance to have run first.
     */
    private static Gson gson;
    private static UnityPluginClass Instance = null;

    // 获取单例对象
    public static UnityPluginClass GetInstance(String objectName) {
        // Only the first call builds the fragment; later calls return the same object and ignore
        // their argument. For example, GetInstance("A") followed by GetInstance("B") still sends
        // every message to "A".
        if (Instance == null) {
            Instance = new UnityPluginClass();
            gson = new Gson().newBuilder().create();
            Instance.gameObjectName = objectName;
            // A fragment transaction commit is scheduled rather than run at once, but nothing here
            // waits for attachment, because the bridge methods use UnityPlayer.currentActivity
            // directly.
            UnityPlayer.currentActivity
                    .getFragmentManager()
                    .beginTransaction()
                    .add(Instance, "UnityPluginClass")
                    .commit();
        }
        return Instance;
    }


    /**
     * Retaining the instance keeps this same object across activity re-creation, so the static
     * Instance and the callback fields below still refer to the fragment the activity holds.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //当防止Fragment调用setRetainInstance(true)会跳过onDestroy()回调，因此Fragment会跳过被销毁和重新创建
        setRetainInstance(true);
    }


    /**
     * Init results go to Unity unchanged except initFail. It passes 0 in the first slot, which the
     * login callbacks fill with their type, and passes the SDK's type in the slot the login
     * callbacks use for the error code.
     */
    private final GameInitCallBack gameInitCallBack = new GameInitCallBack() {
        @Override
        public void initSuccess() {
            UnityPlayer.UnitySendMessage(gameObjectName, "initSuccess", "");
        }

        @Override
        public void initFail(int type, String msg) {
            FailCallBackResult failCallBackResult = FailCallBackResult.toJsonString(0, type, msg);
            UnityPlayer.UnitySendMessage(gameObjectName, "initFail", gson.toJson(failCallBackResult));
        }

        @Override
        public void exInfoBack(String data) {
            UnityPlayer.UnitySendMessage(gameObjectName, "exInfoBack", data);
        }

        @Override
        public void localGoodsCallback(String data) {
            UnityPlayer.UnitySendMessage(gameObjectName, "localGoodsCallback", data);
        }

    };

    /**
     * The three login callbacks are the same apart from their message names, so Unity can tell
     * which entry point produced a result. showLogin yields onShowLogin*, autoLogin yields
     * onAutoLogin*, and the callback registered through setLoginCallback, used by initSDK and
     * silentLogin, yields onLogin*.
     */
    private final GameLoginCallBack gameShowLoginCallBack = new GameLoginCallBack() {
        @Override
        public void loginSuccess(LoginResult loginResult) {
            String loginSuccessResult = loginResult.toJsonString();
            UnityPlayer.UnitySendMessage(gameObjectName, "onShowLoginSuccess", loginSuccessResult);
        }

        @Override
        public void loginFail(int type, int errorCode, String errorMsg) {
            FailCallBackResult failCallBackResult = FailCallBackResult.toJsonString(type, errorCode, errorMsg);
            UnityPlayer.UnitySendMessage(gameObjectName, "onShowLoginFail", gson.toJson(failCallBackResult));
        }
    };

    private final GameLoginCallBack gameAutoLoginCallBack = new GameLoginCallBack() {
        @Override
        public void loginSuccess(LoginResult loginResult) {
            String loginSuccessResult = loginResult.toJsonString();
            UnityPlayer.UnitySendMessage(gameObjectName, "onAutoLoginSuccess", loginSuccessResult);
        }

        @Override
        public void loginFail(int type, int errorCode, String errorMsg) {
            FailCallBackResult failCallBackResult = FailCallBackResult.toJsonString(type, errorCode, errorMsg);
            UnityPlayer.UnitySendMessage(gameObjectName, "onAutoLoginFail", gson.toJson(failCallBackResult));
        }
    };

    private final GameLoginCallBack gameLoginCallBack = new GameLoginCallBack() {
        @Override
        public void loginSuccess(LoginResult loginResult) {
            String loginSuccessResult = loginResult.toJsonString();
            UnityPlayer.UnitySendMessage(gameObjectName, "onLoginSuccess", loginSuccessResult);
        }

        @Override
        public void loginFail(int type, int errorCode, String errorMsg) {
            FailCallBackResult failCallBackResult = FailCallBackResult.toJsonString(type, errorCode, errorMsg);
            UnityPlayer.UnitySendMessage(gameObjectName, "onLoginFail", gson.toJson(failCallBackResult));
        }
    };

    /**
     * UnitySendMessage carries only a string, so the restart flag travels as "1" for true and "0"
     * for false.
     */
    private final GameSwitchCallBack gameSwitchCallBack = new GameSwitchCallBack() {
        @Override
        public void doSwitch(boolean isLoginAfterRestart) {
            String switchFlag;
            if (isLoginAfterRestart) {
                switchFlag = "1";
            } else {
                switchFlag = "0";
            }
            UnityPlayer.UnitySendMessage(gameObjectName, "doSwitch", switchFlag);
        }
    };

    private final GameLogoutCallBack gameLogoutCallBack = new GameLogoutCallBack() {
        @Override
        public void logoutSuccessCallback() {
            UnityPlayer.UnitySendMessage(gameObjectName, "logoutSuccessCallback", "");
        }
    };

    /**
     * The check result reuses the failure shape for every outcome, with type 0, the SDK code and
     * the message, so Unity has to read the code to tell success from refusal.
     */
    private final GameDeleteAccountCheckCallBack deleteAccountCheckCallBack = new GameDeleteAccountCheckCallBack() {
        @Override
        public void checkDeleteAccountResult(int code, String msg) {
            FailCallBackResult failCallBackResult = FailCallBackResult.toJsonString(0, code, msg);
            UnityPlayer.UnitySendMessage(gameObjectName, "checkDeleteAccountCallback", gson.toJson(failCallBackResult));
        }
    };

    /**
     * Same shape as the check callback: type 0 plus the code and message, sent for every deletion
     * result.
     */
    private final GameDeleteAccountCallBack gameDeleteAccountCallBack = new GameDeleteAccountCallBack() {
        @Override
        public void deleteAccountResult(int code, String msg) {
            FailCallBackResult failCallBackResult = FailCallBackResult.toJsonString(0, code, msg);
            UnityPlayer.UnitySendMessage(gameObjectName, "deleteAccountCallback", gson.toJson(failCallBackResult));
        }
    };

    /**
     * Each listener method hands the SDK the same final field object each time, so calling these
     * again registers the identical callback rather than a new one.
     */
    public void initListener() {
        MelteviaSDK.setInitCallback(gameInitCallBack);
    }

    public void loginListener() {
        MelteviaSDK.setLoginCallback(gameLoginCallBack);
    }

    public void switchListener() {
        MelteviaSDK.setSwitchCallback(gameSwitchCallBack);
    }

    public void logoutListener() {
        MelteviaSDK.setLogoutCallback(gameLogoutCallBack);
    }

    public void deleteAccountCheckListener() {
        MelteviaSDK.setDeleteAccountCheckCallBack(deleteAccountCheckCallBack);
    }

    public void deleteAccountListener() {
        MelteviaSDK.setDeleteAccountCallback(gameDeleteAccountCallBack);
    }

    /**
     * All six listeners are registered before initialization, so any result raised during or right
     * after initSDK already has a callback that forwards it to Unity.
     */
    public void initSDK() {
        initListener();
        loginListener();
        switchListener();
        logoutListener();
        deleteAccountCheckListener();
        deleteAccountListener();
        MelteviaSDK.initSDK(UnityPlayer.currentActivity);
    }

    /**
     * Same ordering as the no-argument overload; the three URL strings go to the SDK unchanged.
     */
    public void initSDK(String customServiceUrl, String customTwitterUrl, String customPolicyUrl) {
        initListener();
        loginListener();
        switchListener();
        logoutListener();
        deleteAccountCheckListener();
        deleteAccountListener();
        MelteviaSDK.initSDK(UnityPlayer.currentActivity, customServiceUrl, customTwitterUrl, customPolicyUrl);
    }

    /**
     * Passes a dedicated callback, so results arrive as onShowLoginSuccess or onShowLoginFail, not
     * through the globally registered login callback.
     */
    public void showLogin(int bindType) {
        MelteviaSDK.showLogin(UnityPlayer.currentActivity, bindType, gameShowLoginCallBack);
    }

    public void autoLogin() {
        MelteviaSDK.autoLogin(UnityPlayer.currentActivity, gameAutoLoginCallBack);
    }

    /**
     * Silent login has no callback argument, so its result comes through the global login
     * callback, registered again here in case initSDK was skipped; Unity receives onLoginSuccess
     * or onLoginFail.
     */
    public void silentLogin(int bindType) {
        loginListener();
        MelteviaSDK.silentLogin(UnityPlayer.currentActivity, bindType);
    }

    /**
     * The switch callback is registered again before the call, and the outcome reaches Unity as
     * doSwitch with "1" or "0".
     */
    public void switchAccount(int gravity) {
        switchListener();
        MelteviaSDK.switchAccount(UnityPlayer.currentActivity);
    }

    /**
     * logout, deleteAccountEnabled and deleteAccount follow the same pattern of registering their
     * listener, then starting the action without passing a callback.
     */
    public void logout() {
        logoutListener();
        MelteviaSDK.logout(UnityPlayer.currentActivity);
    }

    public void deleteAccountEnabled() {
        deleteAccountCheckListener();
        MelteviaSDK.deleteAccountEnabled(UnityPlayer.currentActivity);
    }

    public void deleteAccount() {
        deleteAccountListener();
        MelteviaSDK.deleteAccount(UnityPlayer.currentActivity);
    }

    /**
     * Gson returns null for null input and throws JsonSyntaxException for malformed JSON; that
     * exception is not caught here, so it reaches the Unity caller.
     */
    public void gameEvent(String submitExtraDataParams, String eventKey) {
        SubmitExtraDataParams params = gson.fromJson(submitExtraDataParams, SubmitExtraDataParams.class);
        MelteviaSDK.gameEvent(UnityPlayer.currentActivity, params, eventKey);
    }

    /**
     * trackType picks the bean class for jsonStr: 0 gives ProcessBean, 1 gives PageBean and 2
     * gives ClickBean. Any other value leaves eventBean null, and that null is still passed on
     * with the map.
     */
    public void trackEvent(int trackType, String jsonStr, String remarkName, String remarkValue, String commonParam) {
        EventBean eventBean = null;
        if (trackType == 0) {
            eventBean = gson.fromJson(jsonStr, ProcessBean.class);
        } else if (trackType == 1) {
            eventBean = gson.fromJson(jsonStr, PageBean.class);
        } else if (trackType == 2) {
            eventBean = gson.fromJson(jsonStr, ClickBean.class);
        }

        // commonParam's values keep their JSON types: nested objects arrive as maps and numbers as
        // numbers. If commonParam is null, jsonMap is null.
        Map<String, Object> jsonMap = gson.fromJson(commonParam, new TypeToken<Map<String, Object>>() {
        }.getType());
        // Gson's default for Object values turns every JSON number into a Double, so a commonParam
        // of {"level":5} reaches the SDK as level=5.0.
        MelteviaSDK.trackEvent(trackType, eventBean, jsonMap);
    }

    /**
     * Defaults frontPushFlag to false.
     */
    public void registerPush(String regionChange) {
        registerPush(false, regionChange);
    }

    public void registerPush(boolean frontPushFlag, String regionChange) {
        // Only failures are forwarded, as registerPushCallBack with type fixed at 0; nothing is
        // sent to Unity on success.
        MelteviaSDK.registerPush(UnityPlayer.currentActivity, frontPushFlag, regionChange, new RegisterPushCallBack() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                FailCallBackResult failCallBackResult = new FailCallBackResult();
                failCallBackResult.setType(0);
                failCallBackResult.setErrorCode(errorCode);
                failCallBackResult.setErrorMsg(errorMsg);
                UnityPlayer.UnitySendMessage(gameObjectName, "registerPushCallBack", gson.toJson(failCallBackResult));
            }
        });
    }

    /**
     * json_msg goes to the SDK as a raw string, not parsed here; the reply sets only the code and
     * message, leaving type unset.
     */
    public void openPersonalCenter(String json_msg) {
        MelteviaSDK.openPersonalCenter(UnityPlayer.currentActivity, json_msg, new OpenPersonalCenterCallback() {
            @Override
            public void openPersonalCenterBack(int errorCode, String errorMsg) {
                FailCallBackResult failCallBackResult = new FailCallBackResult();
                failCallBackResult.setErrorCode(errorCode);
                failCallBackResult.setErrorMsg(errorMsg);
                UnityPlayer.UnitySendMessage(gameObjectName, "openPersonalCenterBack", gson.toJson(failCallBackResult));
            }
        });
    }

    /**
     * The whole Result wrapper, with its product list, is serialized with Gson, so Unity sees the
     * field names Gson derives from Result and ProductBean.
     */
    public void queryProductList() {
        MelteviaSDK.queryProductList(UnityPlayer.currentActivity, new GameProductsCallBack() {
            @Override
            public void onComplete(Result<List<ProductBean>> result) {
                UnityPlayer.UnitySendMessage(gameObjectName, "queryProductListComplete", gson.toJson(result));
            }
        });
    }


    /**
     * Success and cancel send the bare order id string, while failure sends a JSON object with
     * type, code, message and orderId, so the Unity handler must expect a different payload format
     * for each message.
     */
    public void pay(String payParams) {
        PayParams params = gson.fromJson(payParams, PayParams.class);
        MelteviaSDK.pay(UnityPlayer.currentActivity, params, new GamePayCallBack() {
            @Override
            public void paySuccess(String orderId) {
                UnityPlayer.UnitySendMessage(gameObjectName, "paySuccess", orderId);
            }

            @Override
            public void payFail(int type, int errorCode, String errorMsg, String orderId) {
                FailCallBackResult failCallBackResult = new FailCallBackResult();
                failCallBackResult.setType(type);
                failCallBackResult.setErrorMsg(errorMsg);
                failCallBackResult.setErrorCode(errorCode);
                failCallBackResult.setOrderId(orderId);
                UnityPlayer.UnitySendMessage(gameObjectName, "payFail", gson.toJson(failCallBackResult));
            }

            @Override
            public void payCancel(String orderId) {
                UnityPlayer.UnitySendMessage(gameObjectName, "payCancel", orderId);
            }
        });
    }

    /**
     * The parsed parameter goes to the SDK; the reply carries type, code and message in the
     * failure shape.
     */
    public void openCustomerService(String customerServiceParam) {
        CustomerServiceParam param = gson.fromJson(customerServiceParam, CustomerServiceParam.class);
        MelteviaSDK.openCustomerService(UnityPlayer.currentActivity, param, new OpenCustomerServiceCallback() {
            @Override
            public void openCustomerServiceBack(int type, int errorCode, String errorMsg) {
                FailCallBackResult failCallBackResult = new FailCallBackResult();
                failCallBackResult.setType(type);
                failCallBackResult.setErrorCode(errorCode);
                failCallBackResult.setErrorMsg(errorMsg);
                UnityPlayer.UnitySendMessage(gameObjectName, "openCustomerServiceBack", gson.toJson(failCallBackResult));
            }
        });
    }

    /**
     * Like openPersonalCenter, the argument stays a raw string and the reply sets only code and
     * message.
     */
    public void openEvaluationSystem(String json_msg) {
        MelteviaSDK.openEvaluationSystem(UnityPlayer.currentActivity, json_msg, new OpenEvaluationSystemCallback() {
            @Override
            public void openEvaluationSystemBack(int errorCode, String errorMsg) {
                FailCallBackResult failCallBackResult = new FailCallBackResult();
                failCallBackResult.setErrorCode(errorCode);
                failCallBackResult.setErrorMsg(errorMsg);
                UnityPlayer.UnitySendMessage(gameObjectName, "openEvaluationSystemBack", gson.toJson(failCallBackResult));
            }
        });
    }

    /**
     * The callback's fields are shifted: the SDK's errorCode is stored as type and its status as
     * errorCode, so Unity reads them under those names.
     */
    public void openAchievementSystem(String achievementParam) {
        AchievementParams params = gson.fromJson(achievementParam, AchievementParams.class);
        MelteviaSDK.openAchievementSystem(UnityPlayer.currentActivity, params, new OpenAchievementSystemCallback() {
            @Override
            public void openAchievementSystemBack(int errorCode, int status, String errorMsg) {
                FailCallBackResult failCallBackResult = new FailCallBackResult();
                failCallBackResult.setType(errorCode);
                failCallBackResult.setErrorCode(status);
                failCallBackResult.setErrorMsg(errorMsg);
                UnityPlayer.UnitySendMessage(gameObjectName, "openAchievementSystemBack",
                        gson.toJson(failCallBackResult));
            }
        });
    }

    /**
     * Success is serialized with JsonUtils rather than the shared Gson; failure stores the bind
     * platform in the type field.
     */
    public void bindAccount(int bindPlatform) {
        MelteviaSDK.bindAccount(UnityPlayer.currentActivity, bindPlatform, new GameBindCallBack() {
            @Override
            public void bindSuccess(BindInfoResult result) {
                UnityPlayer.UnitySendMessage(gameObjectName, "bindSuccess",
                        JsonUtils.toJson(result));
            }

            @Override
            public void bindFail(int bindPlatform, int errorCode, String errorMsg) {
                FailCallBackResult failCallBackResult = new FailCallBackResult();
                failCallBackResult.setType(bindPlatform);
                failCallBackResult.setErrorCode(errorCode);
                failCallBackResult.setErrorMsg(errorMsg);
                UnityPlayer.UnitySendMessage(gameObjectName, "bindFail",
                        gson.toJson(failCallBackResult));
            }
        });
    }

    /**
     * Success uses the result's own toJsonString; failure stores isBindStatus in the type field.
     */
    public void unBindAccount(int platformCode) {
        MelteviaSDK.unBindAccount(UnityPlayer.currentActivity, platformCode, new UnBindAccCallback() {
            @Override
            public void unBindSuccess(BindAccResult result) {
                String unBindSuccessResult = result.toJsonString();
                UnityPlayer.UnitySendMessage(gameObjectName, "unBindSuccess", unBindSuccessResult);
            }

            @Override
            public void unBindFail(int isBindStatus, int errorCode, String errorMsg) {
                FailCallBackResult failCallBackResult = new FailCallBackResult();
                failCallBackResult.setType(isBindStatus);
                failCallBackResult.setErrorCode(errorCode);
                failCallBackResult.setErrorMsg(errorMsg);
                UnityPlayer.UnitySendMessage(gameObjectName, "unBindFail",
                        gson.toJson(failCallBackResult));
            }
        });
    }


    /**
     * Kept as an alias for share; both produce the same messages.
     */
    @Deprecated
    public void socialPlugin(String shareParams) {
       share(shareParams);
    }

    /**
     * Start, success and cancel send the platform code as a plain string, while failure sends a
     * JSON object with code and message only.
     */
    public void share(String shareParams) {
        ShareParams socialParams = gson.fromJson(shareParams, ShareParams.class);
        MelteViaSDKSocial.share(UnityPlayer.currentActivity, socialParams, new GameShareCallBack() {
            @Override
            public void onShareStart(String platformCode) {
                UnityPlayer.UnitySendMessage(gameObjectName, "onShareStart", platformCode);
            }

            @Override
            public void onShareSuccess(String platformCode) {
                UnityPlayer.UnitySendMessage(gameObjectName, "onShareSuccess", platformCode);
            }

            @Override
            public void onShareFail(int errorCode, String errorMsg) {
                FailCallBackResult failCallBackResult = new FailCallBackResult();
                failCallBackResult.setErrorMsg(errorMsg);
                failCallBackResult.setErrorCode(errorCode);
                UnityPlayer.UnitySendMessage(gameObjectName, "onShareFail", gson.toJson(failCallBackResult));
            }

            @Override
            public void onShareCancel(String platformCode) {
                UnityPlayer.UnitySendMessage(gameObjectName, "onShareCancel", platformCode);
            }
        });

    }


    /**
     * Only "1" and "0" change visibility, and any other string is ignored; visible must not be
     * null, because equals is called on it.
     */
    public void doSetFloatVisible(String visible) {
        if (visible.equals("1")) {
            MelteviaSDK.setFloatVisible(true);
        } else if (visible.equals("0")) {
            MelteviaSDK.setFloatVisible(false);
        }
    }


    /**
     * Reads the config synchronously, but still returns it through configDataCallBack rather than
     * as a return value.
     */
    public void getConfigData() {
        String value = MelteviaSDK.getConfigData().toJsonString();
        UnityPlayer.UnitySendMessage(gameObjectName, "configDataCallBack", value);
    }

    /**
     * The value for key is sent as a raw string, so Unity cannot tell which key it answers;
     * getDataBackJson wraps it with its key.
     */
    public void getData(String key) {

        String value = MelteviaSDK.getData(UnityPlayer.currentActivity).getValue(key);
        UnityPlayer.UnitySendMessage(gameObjectName, "dataCallBack", value);

    }

    /**
     * The only bridge method besides GetInstance that returns its answer directly instead of
     * sending a message.
     */
    public boolean isAgreedPrivacy() {
        return MelteviaSDK.isAgreedPrivacy();
    }

    /**
     * Wraps the value under its key, so key "uid" with value "42" sends {"uid":"42"}. org.json
     * drops a key whose value is null, so a null value sends {}.
     */
    public void getDataBackJson(String key) {

        try {
            JSONObject jsonObject = new JSONObject();
            String value = MelteviaSDK.getData(UnityPlayer.currentActivity).getValue(key);
            jsonObject.put(key, value);
            UnityPlayer.UnitySendMessage(gameObjectName, "jsonDataCallBack", jsonObject.toString());

        } catch (JSONException e) {
            // fillInStackTrace only resets the exception's trace; nothing is logged and no message
            // goes to Unity when put fails.
            e.fillInStackTrace();
        }

    }

    /**
     * Passes straight through to the SDK with no activity and no callback.
     */
    public void updateAccSuccess() {
        MelteviaSDK.updateAccSuccess();
    }


    /**
     * The SDK's integer code is sent as its decimal string, for example 1 becomes "1".
     */
    public void backPressed() {
        MelteviaSDK.backPressed(UnityPlayer.currentActivity, new GameBackPressedCallBack() {
            @Override
            public void backPressedCallback(int code) {
                UnityPlayer.UnitySendMessage(gameObjectName, "backPressedCallback", String.valueOf(code));
            }
        });
    }

    /**
     * Takes only the activity; ad loading and display go through the load and show methods below.
     */
    public void initAdsSDK() {
        MelteviaSDK.initAdsSDK(UnityPlayer.currentActivity);
    }

    /**
     * Every reward-ad event is forwarded with an empty payload, except onVideoAdDontReward, which
     * carries the error string.
     */
    public void loadRewardAd(String data) {

        AdConfig adConfig = gson.fromJson(data, AdConfig.class);

        MelteviaSDK.loadRewardAd(UnityPlayer.currentActivity, adConfig, new VideoAdsCallBack() {
            @Override
            public void onRewardVideoLoaded() {
                UnityPlayer.UnitySendMessage(gameObjectName, "onRewardVideoLoaded", "");
            }

            @Override
            public void VideoAdClicked() {
                UnityPlayer.UnitySendMessage(gameObjectName, "VideoAdClicked", "");
            }

            @Override
            public void onVideoAdClosed() {
                UnityPlayer.UnitySendMessage(gameObjectName, "onVideoAdClosed", "");
            }

            @Override
            public void onVideoAdDisplayed() {
                UnityPlayer.UnitySendMessage(gameObjectName, "onVideoAdDisplayed", "");
            }

            @Override
            public void onVideoAdReward() {
                UnityPlayer.UnitySendMessage(gameObjectName, "onVideoAdReward", "");
            }

            @Override
            public void onVideoAdDontReward(String error) {
                UnityPlayer.UnitySendMessage(gameObjectName, "onVideoAdDontReward", error);
            }
        });
    }


    /**
     * Passes no callback of its own; the only reward-ad messages this class sends to Unity come
     * from the callback given in loadRewardAd.
     */
    public void showRewardAd() {
        MelteviaSDK.showRewardAd();
    }

    /**
     * Load failure carries the error string, while loaded and shown carry empty payloads;
     * showBannerAd and hideBannerAd below pass no callback.
     */
    public void loadBannerAd(String data) {
        AdConfig adConfig = gson.fromJson(data, AdConfig.class);
        MelteviaSDK.loadBannerAd(UnityPlayer.currentActivity, adConfig, new BannerAdCallback() {
            @Override
            public void onAdLoadFail(String error) {
                UnityPlayer.UnitySendMessage(gameObjectName, "onAdLoadFail", error);
            }

            @Override
            public void onAdLoaded() {
                UnityPlayer.UnitySendMessage(gameObjectName, "onAdLoaded", "");
            }

            @Override
            public void onAdShow() {
                UnityPlayer.UnitySendMessage(gameObjectName, "onAdShow", "");
            }
        });
    }

    public void showBannerAd() {
        MelteviaSDK.showBannerAd();
    }

    public void hideBannerAd() {
        MelteviaSDK.hideBannerAd();
    }
    
    /**
     * Each screenshot path reported by the SDK goes to Unity as a plain string until
     * stopScreenShotListen is called.
     */
    public void startScreenShotListen() {
        MelteviaSDK.startScreenShotListen(new ScreenShotCallBack() {
            @Override
            public void getScreenShotPath(String data) {
                UnityPlayer.UnitySendMessage(gameObjectName, "getScreenShotPathCallBack", data);
            }
        });
    }

    public void stopScreenShotListen() {
        MelteviaSDK.stopScreenShotListen();
    }

    /**
     * Sends {"result":true or false,"photoPath":path}; a null path drops the photoPath key,
     * because org.json removes keys set to null.
     */
    public void saveGamePhotoToAlbum(String photoPath) {
        MelteviaSDK.saveGamePhotoToAlbum(UnityPlayer.currentActivity, photoPath, new SavePhotoCallBack() {
            @Override
            public void savePhotoResult(boolean isSuccess, String path) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("result", isSuccess);
                    jsonObject.put("photoPath", path);
                    UnityPlayer.UnitySendMessage(gameObjectName, "savePhotoCallback", jsonObject.toString());
                } catch (JSONException e) {
                    e.fillInStackTrace();
                }
            }
        });
    }

    /**
     * Voice results are built by hand with org.json. Login, logout and the download failure use
     * the key "errorCode", while the send, speech-stop and URL download results use "errorcode",
     * so Unity must match each spelling.
     */
    public void initVoice() {
        MelteviaSDK.initVoice(UnityPlayer.currentActivity, new VoiceCallback() {
            @Override
            public void loginCallback(String userId, Integer errorCode) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("errorCode", errorCode);
                    jsonObject.put("userId", userId);
                    UnityPlayer.UnitySendMessage(gameObjectName, "voiceLoginCallback", jsonObject.toString());
                } catch (JSONException e) {
                    e.fillInStackTrace();
                }

            }

            @Override
            public void logoutCallback() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    // Logout carries no SDK status, so errorCode is always sent as 0.
                    jsonObject.put("errorCode", 0);
                    UnityPlayer.UnitySendMessage(gameObjectName, "voiceLogoutCallback", jsonObject.toString());
                } catch (JSONException e) {
                    e.fillInStackTrace();
                }
            }

            @Override
            public void receiveVoiceMsg(VoiceMessage msg) {
                UnityPlayer.UnitySendMessage(gameObjectName, "receiveVoiceMsg", gson.toJson(msg));
            }

            // Any boxed argument that is null is left out of the JSON, because org.json's put
            // removes the key for a null value; a null forbidEndTime, for example, gives no
            // forbidEndTime key at all.
            @Override
            public void onSendAudioMessageCallBack(Long requestID, Integer errorCode, String extraText, String savePath, Integer audioTime, Integer sendTime, Boolean isForbidRoom, Integer reasonType, Long forbidEndTime) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("requestID", requestID);
                    jsonObject.put("errorcode", errorCode);
                    jsonObject.put("mExtraText", extraText);
                    jsonObject.put("savePath", savePath);
                    jsonObject.put("audioTime", audioTime);
                    jsonObject.put("sendTime", sendTime);
                    jsonObject.put("isForbidRoom", isForbidRoom);
                    jsonObject.put("reasonType", reasonType);
                    jsonObject.put("forbidEndTime", forbidEndTime);
                    UnityPlayer.UnitySendMessage(gameObjectName, "onSendAudioMessageCallBack", jsonObject.toString());
                } catch (JSONException e) {
                    e.fillInStackTrace();
                }
            }

            @Override
            public void onDownloadCallBack(Integer resCode, VoiceMessage msg, String savePath) {
                // Code 0 sends the full VoiceMessage with its savePath filled in. Any other code
                // sends {"errorCode":1}, whatever the SDK's actual code was.
                if (resCode == 0) {
                    msg.setSavePath(savePath);
                    UnityPlayer.UnitySendMessage(gameObjectName, "onDownloadCallBack", gson.toJson(msg));
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("errorCode", 1);
                        UnityPlayer.UnitySendMessage(gameObjectName, "onDownloadCallBack", jsonObject.toString());
                    } catch (JSONException e) {
                        e.fillInStackTrace();
                    }
                }

            }

            // The speech-stop result is forwarded field by field under the SDK's parameter names,
            // with null values omitted.
            @Override
            public void OnStopAudioSpeechStatusCallBack(Integer errorcode, Long msgId, String fileUrl, Integer duration, Integer fileSize, String path, String text) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("errorcode", errorcode);
                    jsonObject.put("msgId", msgId);
                    jsonObject.put("fileUrl", fileUrl);
                    jsonObject.put("duration", duration);
                    jsonObject.put("fileSize", fileSize);
                    jsonObject.put("path", path);
                    jsonObject.put("text", text);
                    UnityPlayer.UnitySendMessage(gameObjectName, "OnStopAudioSpeechStatusCallBack", jsonObject.toString());
                } catch (JSONException e) {
                    e.fillInStackTrace();
                }
            }

            // retCode is sent under "errorcode" and path under "savePath", alongside fileUrl.
            @Override
            public void onDownloadByUrlCallBack(Integer retCode, String fileUrl, String path) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("errorcode", retCode);
                    jsonObject.put("fileUrl", fileUrl);
                    jsonObject.put("savePath", path);
                    UnityPlayer.UnitySendMessage(gameObjectName, "onDownloadByUrlCallBack", jsonObject.toString());
                } catch (JSONException e) {
                    e.fillInStackTrace();
                }
            }
        });
    }

    /**
     * The voice commands from here to downloadFileByUrl pass straight to MelteviaSDK with no
     * activity and no callback; the only voice messages this class sends to Unity come from the
     * VoiceCallback given in initVoice.
     */
    public void downloadVoice(long msgId, String savePath) {
        MelteviaSDK.downloadVoice(msgId, savePath);
    }

    public void startRecordAudio(String userId, int recordMode) {
        MelteviaSDK.startRecordAudio(userId, recordMode);
    }

    public void stopAndSendAudio(String extraText) {
        MelteviaSDK.stopAndSendAudio(extraText);
    }

    public void cancelRecordAudio() {
        MelteviaSDK.cancelRecordAudio();
    }

    public void startPlayAudio(String path) {
        MelteviaSDK.startPlayAudio(path);
    }

    public void stopPlayAudio() {
        MelteviaSDK.stopPlayAudio();
    }

    public void voiceLogin(String userId, String hname, String url) {
        MelteviaSDK.voiceLogin(userId, hname, url);
    }

    public void voiceLogout() {
        MelteviaSDK.voiceLogout();
    }

    public void joinChatRoom(String userId) {
        MelteviaSDK.joinChatRoom(userId);
    }

    public void leaveChatRoom(String userId) {
        MelteviaSDK.leaveChatRoom(userId);
    }

    public void startAudioSpeech(boolean isPublish) {
        MelteviaSDK.startAudioSpeech(isPublish);
    }

    public void stopAudioSpeech() {
        MelteviaSDK.stopAudioSpeech();
    }

    public void downloadFileByUrl(String url, String savePath) {
        MelteviaSDK.downloadFileByUrl(url, savePath);
    }


    /**
     * The request code and permission array go to the SDK unchanged, and the SDK's result string
     * reaches Unity as AskPermissionCallBack without being parsed.
     */
    public void requestPermission(int code, String[] permissions) {

        MelteViaSDKPermission.requestPermission(UnityPlayer.currentActivity, code, permissions, new AskPermissionCallBack() {
            @Override
            public void result(String data) {
                UnityPlayer.UnitySendMessage(gameObjectName, "AskPermissionCallBack", data);
            }
        });
    }

    /**
     * Same as requestPermission, but the result is sent as CheckPermissionCallBack.
     */
    public void checkPermission(int code, String[] permissions) {

        MelteViaSDKPermission.checkPermission(UnityPlayer.currentActivity, code, permissions, new CheckPermissionCallBack() {
            @Override
            public void result(String data) {
                UnityPlayer.UnitySendMessage(gameObjectName, "CheckPermissionCallBack", data);
            }
        });
    }

    /**
     * Sends nothing back to Unity; it only opens the settings screen through the SDK.
     */
    public void openPermissionsSetting(int code, String[] permissions) {

        MelteViaSDKPermission.openPermissionsSetting(UnityPlayer.currentActivity, code, permissions);
    }


    /**
     * Unlike the other JSON-parsing methods here, parse and SDK errors are caught and logged, so
     * bad roleParams never throws back to Unity and no message is sent.
     */
    public void showShareAndLikeActivities(String roleParams) {
        try {
            RoleParams params = gson.fromJson(roleParams, RoleParams.class);
            MelteViaSDKActivities.showShareAndLikeActivities(UnityPlayer.currentActivity, params);
        } catch (Exception e) {
            LogUtils.e("showShareAndLikeActivities", e.toString());
        }
    }

    /**
     * Same catch-and-log handling as showShareAndLikeActivities, for the invitation code screen.
     */
    public void showInvitationCodeActivities(String roleParams) {
        try {
            RoleParams params = gson.fromJson(roleParams, RoleParams.class);
            MelteViaSDKActivities.showInvitationCodeActivities(UnityPlayer.currentActivity, params);
        } catch (Exception e) {
            LogUtils.e("showInvitationCodeActivities", e.toString());
        }
    }
}
