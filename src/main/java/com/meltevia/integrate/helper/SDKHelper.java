/*
 * Relays results from the channel layer to the game or to the next internal step, and most methods
 * move that work onto the UI thread through ThreadManager.runOnUIThread. Init, login and payment
 * results are first tracked with AbsProcessEventHelper, and one event id is shared by the success,
 * fail and cancel outcomes of a step, told apart only by the extra map. They then go on to
 * InitHelper, LoginHelper, PayHelper or GameCallBackHelper. Every failure sent through
 * GameCallBackHelper reports code 200000, and the channel's own code and message survive only
 * inside the string from ErrorMessageUtil.errorToString. The other methods fetch a game listener
 * from the shared SDKListenerManager registry and forward their arguments unchanged. If no
 * listener is registered, they log an error and drop the event.
 */
package com.meltevia.integrate.helper;

import android.util.Log;

import com.meltevia.integrate.MelteviaState;
import com.meltevia.integrate.analysis.AbsProcessEventHelper;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.AbsExceptionOrderBean;
import com.meltevia.integrate.bean.BindAccResult;
import com.meltevia.integrate.bean.BindInfoResult;
import com.meltevia.integrate.bean.InitParams;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.ProductBean;
import com.meltevia.integrate.bean.TalkMemberChange;
import com.meltevia.integrate.bean.TransResult;
import com.meltevia.integrate.callback.AskPermissionCallBack;
import com.meltevia.integrate.callback.BannerAdCallback;
import com.meltevia.integrate.callback.CheckPermissionCallBack;
import com.meltevia.integrate.callback.GameBackPressedCallBack;
import com.meltevia.integrate.callback.GameBindCallBack;
import com.meltevia.integrate.callback.GameCheckBindCallBack;
import com.meltevia.integrate.callback.GameDeleteAccountCallBack;
import com.meltevia.integrate.callback.GameDeleteAccountCheckCallBack;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.callback.GameLogoutCallBack;
import com.meltevia.integrate.callback.GameProductsCallBack;
import com.meltevia.integrate.callback.GameQueryRegionCallback;
import com.meltevia.integrate.callback.GameShareCallBack;
import com.meltevia.integrate.callback.GameSubmitDataCallBack;
import com.meltevia.integrate.callback.GameSwitchCallBack;
import com.meltevia.integrate.callback.GameTalkCallBack;
import com.meltevia.integrate.callback.GameTransCallback;
import com.meltevia.integrate.callback.OpenAchievementSystemCallback;
import com.meltevia.integrate.callback.OpenCustomerServiceCallback;
import com.meltevia.integrate.callback.OpenEvaluationSystemCallback;
import com.meltevia.integrate.callback.OpenPersonalCenterCallback;
import com.meltevia.integrate.callback.RegisterPushCallBack;
import com.meltevia.integrate.callback.SavePhotoCallBack;
import com.meltevia.integrate.callback.ScreenShotCallBack;
import com.meltevia.integrate.callback.UnBindAccCallback;
import com.meltevia.integrate.callback.VideoAdsCallBack;
import com.meltevia.integrate.manager.SDKListenerManager;
import com.meltevia.integrate.plugins.DataLogPlugin;
import com.meltevia.integrate.util.ErrorMessageUtil;
import com.renlara.sdk.common.callback.Result;
import com.renlara.sdk.common.network.ThreadManager;
import com.renlara.sdk.common.util.JsonUtils;
import com.renlara.sdk.common.util.LogUtils;
import com.renlara.sdk.common.util.PrivacyUtils;
import com.renlara.sdk.data.config.Constants;

import java.util.List;
import java.util.Map;

/**
 * Stateless holder of static entry points. Callers may be on any thread, and every method except
 * onPrivacyAgreed does its work in a task posted to the UI thread, so the caller returns before
 * the game sees anything. Methods from doSwitch to queryProductListComplete look up their listener
 * inside the posted task. From registerPushFail onward the lookup happens on the calling thread,
 * and only the call to the listener is posted.
 */
public class SDKHelper {
    /**
     * Runs on the caller's thread with no posting. It records consent in PrivacyUtils first and
     * then sets the DataLogPlugin privacy flag to true, so both places agree once it returns.
     */
    public static void onPrivacyAgreed() {
        PrivacyUtils.onPrivacyAgreed();
        DataLogPlugin.getInstance().updatePrivacyState(true);
    }

    public static void initSuccess() {
        // The whole body is deferred to the UI thread, so init continues only after the channel's
        // calling code has returned.
        ThreadManager.getInstance().runOnUIThread(() -> {
            LogUtils.d("====渠道初始化成功====");
            Log.i("MelteviaSDK", "initSuccess");
            // Consent is recorded before the 16000 event is tracked. Moving this call below the
            // tracking line would log the event while DataLogPlugin still holds its earlier
            // privacy state.
            onPrivacyAgreed();
            AbsProcessEventHelper.trackProcessEvent(16000, Constants.getSuccessExtraMap());
            // The flag decides which layer finishes init last. When it is true, the abstract layer
            // was set up before the channel, so channel success is the final step and the game is
            // told right away. When it is false, channel success starts absInit with a new default
            // InitParams, and the game is not called from here.
            boolean abstractFirst = SDKMeltevia.getInstance().isAbstractFirst();
            if (abstractFirst) {
                GameCallBackHelper.initSuccess();
            } else {
                InitHelper.getInstance().absInit(new InitParams());
            }
        });
    }

    /**
     * The channel's code never reaches the game as a number. For example, errorCode 3 with message
     * "timeout" becomes initFail(200000, errorToString(3, "timeout")). Code that branches on
     * channel codes must parse the message instead.
     */
    public static void initFail(int errorCode, String errorMsg) {
        ThreadManager.getInstance().runOnUIThread(() -> {
            LogUtils.d("====渠道初始化失败====:" + errorCode + "," + errorMsg);
            Log.i("MelteviaSDK", "initFail");
            AbsProcessEventHelper.trackProcessEvent(16000, Constants.getFailExtraMap(errorCode, errorMsg));
            GameCallBackHelper.initFail(200000, ErrorMessageUtil.errorToString(errorCode, errorMsg));
        });
    }

    /**
     * The game is not called directly. The login result goes to LoginHelper.absLogin after a 34000
     * success event, so any work the abstract layer does on login happens before the game hears of
     * it.
     */
    public static void loginSuccess(LoginResult result) {
        ThreadManager.getInstance().runOnUIThread(() -> {
            // The full login result is serialized to JSON for the debug log, so whatever fields
            // LoginResult holds show up in that log line.
            LogUtils.d("====渠道登录成功====:" + JsonUtils.toJson(result));
            Log.i("MelteviaSDK", "loginSuccess");
            AbsProcessEventHelper.trackProcessEvent(34000, Constants.getSuccessExtraMap());
            LoginHelper.getInstance().absLogin(result);
        });
    }

    /**
     * The type argument passes through untouched, while errorCode is replaced by 200000 and
     * folded, together with errorMsg, into the message string, as in initFail.
     */
    public static void loginFail(int type, int errorCode, String errorMsg) {
        ThreadManager.getInstance().runOnUIThread(() -> {
            LogUtils.d("====渠道登录失败====:" + errorCode + "," + errorMsg);
            Log.i("MelteviaSDK", "loginFail");
            // Built once and used only for the 34000 tracking call. The game callback gets its
            // message from errorToString, not from this map.
            Map<String, Object> failExtraMap = Constants.getFailExtraMap(errorCode, errorMsg);
            AbsProcessEventHelper.trackProcessEvent(34000, failExtraMap);
            GameCallBackHelper.loginFail(type, 200000,
                    ErrorMessageUtil.errorToString(errorCode, errorMsg));
        });
    }

    /**
     * The switch listener is fetched inside the posted task, so the listener registered when the
     * task runs is used, not the one present at call time. If none is registered, the switch is
     * only logged and the game is not told.
     */
    public static void doSwitch(boolean isLoginAfterRestart) {
        ThreadManager.getInstance().runOnUIThread(() -> {
            LogUtils.d("====渠道切换账号成功====:" + isLoginAfterRestart);
            Log.i("MelteviaSDK", "doSwitch");
            GameSwitchCallBack gameSwitchCallBack = SDKListenerManager.getInstance().getGameSwitchCallBack();
            if (gameSwitchCallBack != null) {
                gameSwitchCallBack.doSwitch(isLoginAfterRestart);
            } else {
                LogUtils.e("SDKListenerManager.getInstance().getGameSwitchCallBack() == null");
            }
        });
    }

    /**
     * MelteviaState's result is cleared before the listener lookup. The stored login result is
     * therefore dropped even when no logout listener exists and the game never gets the callback.
     */
    public static void logoutSuccessCallback() {
        ThreadManager.getInstance().runOnUIThread(() -> {
            LogUtils.d("====渠道登出成功====");
            Log.i("MelteviaSDK", "logoutSuccessCallback");
            MelteviaState.getInstance().setResult(null);
            GameLogoutCallBack gameLogoutCallBack = SDKListenerManager.getInstance().getGameLogoutCallBack();
            if (gameLogoutCallBack != null) {
                gameLogoutCallBack.logoutSuccessCallback();
            } else {
                LogUtils.e("SDKListenerManager.getInstance().getGameLogoutCallBack() == null");
            }
        });
    }

    /**
     * Passes code and message through unchanged. Unlike the init, login and pay failures, nothing
     * is translated to 200000 here.
     */
    public static void checkDeleteAccountResult(int code, String message) {
        ThreadManager.getInstance().runOnUIThread(() -> {
            LogUtils.d("====检查账号是否可删除====:" + code + "," + message);
            Log.i("MelteviaSDK", "checkDeleteAccountResult");
            GameDeleteAccountCheckCallBack deleteAccountCheckCallBack = SDKListenerManager.getInstance()
                    .getGameDeleteAccountCheckCallBack();
            if (deleteAccountCheckCallBack != null) {
                deleteAccountCheckCallBack.checkDeleteAccountResult(code, message);
            } else {
                LogUtils.e("SDKListenerManager.getInstance().getGameDeleteAccountCheckCallBack() == null");
            }
        });
    }

    /**
     * Same shape as checkDeleteAccountResult but with its own listener. The delete-account check
     * and the delete result have separate registrations in SDKListenerManager, so registering one
     * does not cover the other.
     */
    public static void deleteAccountResult(int code, String message) {
        ThreadManager.getInstance().runOnUIThread(() -> {
            LogUtils.d("====删除账号结果====:" + code + "," + message);
            Log.i("MelteviaSDK", "deleteAccountResult");
            GameDeleteAccountCallBack deleteAccountCallBack = SDKListenerManager.getInstance()
                    .getGameDeleteAccountCallBack();
            if (deleteAccountCallBack != null) {
                deleteAccountCallBack.deleteAccountResult(code, message);
            } else {
                LogUtils.e("SDKListenerManager.getInstance().getGameDeleteAccountCallBack() == null");
            }
        });
    }

    /**
     * The whole Result is serialized for the debug log and then handed over as is. The game's
     * onComplete must look inside it to tell success from failure, because this method has only
     * one path.
     */
    public static void queryProductListComplete(Result<List<ProductBean>> result) {
        ThreadManager.getInstance().runOnUIThread(() -> {
            LogUtils.d("====查询商品列表====:" + JsonUtils.toJson(result));
            Log.i("MelteviaSDK", "queryProductListComplete");
            GameProductsCallBack callBack = SDKListenerManager.getInstance().getProductsCallBack();
            if (callBack != null) {
                callBack.onComplete(result);
            } else {
                LogUtils.e("SDKListenerManager.getInstance().getProductsCallBack() == null");
            }
        });
    }

    /**
     * The null check runs on the caller's thread before anything is posted. A null payParams is
     * logged under the MelteviaSDK tag and dropped, with no tracking event and no callback.
     */
    public static void paySuccess(PayParams payParams) {
        if (payParams == null) {
            LogUtils.e("MelteviaSDK", "payParams is null in paySuccess");
            return;
        }
        ThreadManager.getInstance().runOnUIThread(() -> {
            LogUtils.d("====渠道支付成功====:" + JsonUtils.toJson(payParams));
            Log.i("MelteviaSDK", "paySuccess");
            // After the 56000 success event, the order goes to PayHelper.gameCoinPayment. No game
            // callback is made from this method, so the payment flow continues in PayHelper.
            AbsProcessEventHelper.trackProcessEvent(56000, Constants.getSuccessExtraMap());
            PayHelper.getInstance().gameCoinPayment(payParams);
        });
    }

    /**
     * Null payParams is rejected before posting, as in paySuccess, because the posted task reads
     * payParams.getTransactionId.
     */
    public static void payFail(PayParams payParams, int errorCode, String errorMsg) {
        if (payParams == null) {
            LogUtils.e("MelteviaSDK", "payParams is null in payFail");
            return;
        }
        ThreadManager.getInstance().runOnUIThread(() -> {
            LogUtils.d("====渠道支付失败====:" + errorCode + "," + errorMsg);
            Log.i("MelteviaSDK", "payFail");
            AbsProcessEventHelper.trackProcessEvent(56000, Constants.getFailExtraMap(errorCode, errorMsg));
            // The failed order is keyed by the payment's transaction id and carries the same
            // translated message later sent to the game.
            AbsExceptionOrderBean absExceptionOrderBean = AbsExceptionOrderBean.getFailExceptionOrder(
                    payParams.getTransactionId(), ErrorMessageUtil.errorToString(errorCode, errorMsg));
            // The exception order is finished before the game is told of the failure. Swapping
            // these two steps would let the game react while the order is still open in PayHelper.
            PayHelper.getInstance().finishExceptionOrder(absExceptionOrderBean);
            GameCallBackHelper.payFail(payParams, 200000,
                    ErrorMessageUtil.errorToString(errorCode, errorMsg));
        });
    }

    /**
     * Follows the payFail path with the cancel extra map and a cancel exception order that holds
     * only the transaction id. The game then gets payCancel with payParams alone and no error
     * code.
     */
    public static void payCancel(PayParams payParams) {
        if (payParams == null) {
            LogUtils.e("MelteviaSDK", "payParams is null in payCancel");
            return;
        }
        ThreadManager.getInstance().runOnUIThread(() -> {
            LogUtils.d("====渠道支付取消====");
            Log.i("MelteviaSDK", "payCancel");
            AbsProcessEventHelper.trackProcessEvent(56000, Constants.getCancelExtraMap());
            AbsExceptionOrderBean absExceptionOrderBean = AbsExceptionOrderBean.getCancelExceptionOrder(
                    payParams.getTransactionId());
            // As in payFail, the order is closed through PayHelper before the game callback runs.
            PayHelper.getInstance().finishExceptionOrder(absExceptionOrderBean);
            GameCallBackHelper.payCancel(payParams);
        });
    }

    /**
     * The listener is read on the calling thread and kept in a local, so the posted lambda calls
     * the listener found now even if the registry changes before the task runs. With no listener,
     * only the error is logged and nothing is posted.
     */
    public static void registerPushFail(int code, String message) {
        RegisterPushCallBack callBack = SDKListenerManager.getInstance().getRegisterPushCallBack();
        if (callBack == null) {
            LogUtils.e("SDKListenerManager.getInstance().getRegisterPushCallBack() == null");
            return;
        }
        LogUtils.d("====渠道注册推送失败====:" + code + "," + message);
        Log.i("MelteviaSDK", "registerPushFail");
        ThreadManager.getInstance().runOnUIThread(() -> callBack.onFail(code, message));
    }

    /**
     * The path string is logged and forwarded unchanged. A null or empty path reaches the game as
     * is, since nothing here checks it.
     */
    public static void getScreenShotPath(String path) {
        ScreenShotCallBack callBack = SDKListenerManager.getInstance().getScreenShotCallBack();
        if (callBack == null) {
            LogUtils.e("SDKListenerManager.getInstance().getScreenShotCallBack() == null");
            return;
        }
        LogUtils.d("====截屏成功====：" + path);
        Log.i("MelteviaSDK", "getScreenShotPath");
        ThreadManager.getInstance().runOnUIThread(() -> callBack.getScreenShotPath(path));
    }

    /**
     * Both the boolean outcome and the path go to one savePhotoResult call. The listener gets a
     * path on failure too and has to check result first.
     */
    public static void getSavePhotoCallBack(boolean result, String photoPath) {
        SavePhotoCallBack callBack = SDKListenerManager.getInstance().getSavePhotoCallBack();
        if (callBack == null) {
            LogUtils.e("SDKListenerManager.getInstance().getSavePhotoCallBack() == null");
            return;
        }
        LogUtils.d("====图片保存相册====：" + result + "," + photoPath);
        Log.i("MelteviaSDK", "getSavePhotoCallBack");
        ThreadManager.getInstance().runOnUIThread(() -> callBack.savePhotoResult(result, photoPath));
    }

    /**
     * The three submit-data outcomes share one GameSubmitDataCallBack and differ only in which
     * no-argument method is posted.
     */
    public static void submitDataSuccess() {
        GameSubmitDataCallBack callBack = SDKListenerManager.getInstance().getSubmitDataCallBack();
        if (callBack == null) {
            LogUtils.e("SDKListenerManager.getInstance().getSubmitDataCallBack() == null");
            return;
        }
        Log.i("MelteviaSDK", "submitDataSuccess");
        // The method reference is bound to the callBack local when it is created, so the posted
        // task targets the listener fetched above.
        ThreadManager.getInstance().runOnUIThread(callBack::submitDataSuccess);
    }

    public static void submitDataFail() {
        GameSubmitDataCallBack callBack = SDKListenerManager.getInstance().getSubmitDataCallBack();
        if (callBack == null) {
            LogUtils.e("SDKListenerManager.getInstance().getSubmitDataCallBack() == null");
            return;
        }
        Log.i("MelteviaSDK", "submitDataFail");
        ThreadManager.getInstance().runOnUIThread(callBack::submitDataFail);
    }

    public static void submitDataCancel() {
        GameSubmitDataCallBack callBack = SDKListenerManager.getInstance().getSubmitDataCallBack();
        if (callBack == null) {
            LogUtils.e("SDKListenerManager.getInstance().getSubmitDataCallBack() == null");
            return;
        }
        Log.i("MelteviaSDK", "submitDataCancel");
        ThreadManager.getInstance().runOnUIThread(callBack::submitDataCancel);
    }

    /**
     * The integer code passes straight to backPressedCallback, and this method gives it no
     * meaning.
     */
    public static void onBackPressed(int code) {
        GameBackPressedCallBack callBack = SDKListenerManager.getInstance().getBackPressedCallback();
        if (callBack == null) {
            LogUtils.e("SDKListenerManager.getInstance().getBackPressedCallback() == null");
            return;
        }
        Log.i("MelteviaSDK", "onBackPressed");
        ThreadManager.getInstance().runOnUIThread(() -> callBack.backPressedCallback(code));
    }

    /**
     * The list is handed over as received. A null or empty list is forwarded without a check.
     */
    public static void checkBindSuccess(List<BindInfoResult> list) {
        GameCheckBindCallBack callBack = SDKListenerManager.getInstance().getGameCheckBindCallBack();
        if (callBack == null) {
            LogUtils.e("SDKListenerManager.getInstance().getGameCheckBindCallBack() == null");
            return;
        }
        Log.i("MelteviaSDK", "checkBindSuccess");
        ThreadManager.getInstance().runOnUIThread(() -> callBack.checkBindSuccess(list));
    }

    /**
     * This is the failure half of GameCheckBindCallBack. A single listener registration serves
     * both checkBindSuccess and checkBindFail.
     */
    public static void checkBindFail(int errorCode, String errorMsg) {
        GameCheckBindCallBack callBack = SDKListenerManager.getInstance().getGameCheckBindCallBack();
        if (callBack == null) {
            LogUtils.e("SDKListenerManager.getInstance().getGameCheckBindCallBack() == null");
            return;
        }
        Log.i("MelteviaSDK", "checkBindFail");
        ThreadManager.getInstance().runOnUIThread(() -> callBack.checkBindFail(errorCode, errorMsg));
    }

    /**
     * Binding success and failure share GameBindCallBack. The failure path also forwards the type,
     * so the game can tell which binding attempt failed.
     */
    public static void bindSuccess(BindInfoResult result) {
        GameBindCallBack callBack = SDKListenerManager.getInstance().getGameBindCallBack();
        if (callBack == null) {
            LogUtils.e("SDKListenerManager.getInstance().getGameBindCallBack() == null");
            return;
        }
        Log.i("MelteviaSDK", "bindSuccess");
        ThreadManager.getInstance().runOnUIThread(() -> callBack.bindSuccess(result));
    }

    /**
     * The type, code and message pass through unchanged. There is no 200000 translation here,
     * unlike loginFail.
     */
    public static void bindFail(int type, int errorCode, String errorMsg) {
        GameBindCallBack callBack = SDKListenerManager.getInstance().getGameBindCallBack();
        if (callBack == null) {
            LogUtils.e("SDKListenerManager.getInstance().getGameBindCallBack() == null");
            return;
        }
        Log.i("MelteviaSDK", "bindFail");
        ThreadManager.getInstance().runOnUIThread(() -> callBack.bindFail(type, errorCode, errorMsg));
    }

    /**
     * Unbinding uses its own UnBindAccCallback, separate from GameBindCallBack, so the game must
     * register both to hear bind and unbind results.
     */
    public static void unBindAccSuccess(BindAccResult result) {
        UnBindAccCallback callBack = SDKListenerManager.getInstance().getUnBindAccCallback();
        if (callBack == null) {
            LogUtils.e("SDKListenerManager.getInstance().getUnBindAccCallback() == null");
            return;
        }
        Log.i("MelteviaSDK", "unBindAccSuccess");
        ThreadManager.getInstance().runOnUIThread(() -> callBack.unBindSuccess(result));
    }

    /**
     * The failure variant forwards type, errorCode and errorMsg unchanged to unBindFail.
     */
    public static void unBindAccFail(int type, int errorCode, String errorMsg) {
        UnBindAccCallback callBack = SDKListenerManager.getInstance().getUnBindAccCallback();
        if (callBack == null) {
            LogUtils.e("SDKListenerManager.getInstance().getUnBindAccCallback() == null");
            return;
        }
        Log.i("MelteviaSDK", "unBindAccFail");
        ThreadManager.getInstance().runOnUIThread(() -> callBack.unBindFail(type, errorCode, errorMsg));
    }

    /**
     * The four share events (start, success, fail, cancel) all go through one GameShareCallBack.
     * This method writes no Log.i line, so a share start shows in the logs only when no listener
     * is registered.
     */
    public static void onShareStart(String platform) {
        GameShareCallBack callBack = SDKListenerManager.getInstance().getGameShareCallBack();
        if (callBack == null) {
            LogUtils.e("SDKListenerManager.getInstance().getGameShareCallBack() == null");
            return;
        }
        ThreadManager.getInstance().runOnUIThread(() -> callBack.onShareStart(platform));
    }

    public static void onShareSuccess(String platform) {
        GameShareCallBack callBack = SDKListenerManager.getInstance().getGameShareCallBack();
        if (callBack == null) {
            LogUtils.e("SDKListenerManager.getInstance().getGameShareCallBack() == null");
            return;
        }
        Log.i("MelteviaSDK", "onShareSuccess");
        ThreadManager.getInstance().runOnUIThread(() -> callBack.onShareSuccess(platform));
    }

    /**
     * The failure event carries an error code and message instead of the platform name passed to
     * the other share events.
     */
    public static void onShareFail(int errorCode, String msg) {
        GameShareCallBack callBack = SDKListenerManager.getInstance().getGameShareCallBack();
        if (callBack == null) {
            LogUtils.e("SDKListenerManager.getInstance().getGameShareCallBack() == null");
            return;
        }
        Log.i("MelteviaSDK", "onShareFail");
        ThreadManager.getInstance().runOnUIThread(() -> callBack.onShareFail(errorCode, msg));
    }

    public static void onShareCancel(String platform) {
        GameShareCallBack callBack = SDKListenerManager.getInstance().getGameShareCallBack();
        if (callBack == null) {
            LogUtils.e("SDKListenerManager.getInstance().getGameShareCallBack() == null");
            return;
        }
        Log.i("MelteviaSDK", "onShareCancel");
        ThreadManager.getInstance().runOnUIThread(() -> callBack.onShareCancel(platform));
    }

    /**
     * Extra info is delivered through the init listener, not a dedicated one, so it reaches the
     * game only if a GameInitCallBack is registered.
     */
    public static void exInfoBack(String msg) {
        GameInitCallBack callBack = SDKListenerManager.getInstance().getGameInitCallBack();
        if (callBack == null) {
            LogUtils.e("SDKListenerManager.getInstance().getGameInitCallBack() == null");
            return;
        }
        Log.i("MelteviaSDK", "exInfoBack");
        ThreadManager.getInstance().runOnUIThread(() -> callBack.exInfoBack(msg));
    }

    /**
     * Local goods data also travels through GameInitCallBack as a raw string. This method does no
     * parsing.
     */
    public static void localGoodsCallback(String msg) {
        GameInitCallBack callBack = SDKListenerManager.getInstance().getGameInitCallBack();
        if (callBack == null) {
            LogUtils.e("SDKListenerManager.getInstance().getGameInitCallBack() == null");
            return;
        }
        Log.i("MelteviaSDK", "localGoodsCallback");
        ThreadManager.getInstance().runOnUIThread(() -> callBack.localGoodsCallback(msg));
    }

    /**
     * The personal-center result passes its error code and message unchanged to
     * openPersonalCenterBack.
     */
    public static void openPersonalCenterCallback(int errorCode, String errorMsg) {
        OpenPersonalCenterCallback callBack = SDKListenerManager.getInstance().getOpenPersonalCenterCallback();
        if (callBack == null) {
            LogUtils.e("SDKListenerManager.getInstance().getOpenPersonalCenterCallback() == null");
            return;
        }
        Log.i("MelteviaSDK", "openPersonalCenterCallback");
        ThreadManager.getInstance().runOnUIThread(() -> callBack.openPersonalCenterBack(errorCode, errorMsg));
    }

    /**
     * The type passes through with the code and message, so the game can tell which achievement
     * action the result belongs to.
     */
    public static void openAchievementSystemCallback(int type, int errorCode, String errorMsg) {
        OpenAchievementSystemCallback callBack = SDKListenerManager.getInstance().getOpenAchievementSystemCallback();
        if (callBack == null) {
            LogUtils.e("SDKListenerManager.getInstance().getOpenAchievementSystemCallback() == null");
            return;
        }
        Log.i("MelteviaSDK", "openAchievementSystemCallback");
        ThreadManager.getInstance().runOnUIThread(() -> callBack.openAchievementSystemBack(type, errorCode, errorMsg));
    }

    /**
     * Same three-argument pass-through as the achievement callback, but to
     * OpenCustomerServiceCallback.
     */
    public static void openCustomerServiceCallback(int type, int errorCode, String errorMsg) {
        OpenCustomerServiceCallback callBack = SDKListenerManager.getInstance().getOpenCustomerServiceCallback();
        if (callBack == null) {
            LogUtils.e("SDKListenerManager.getInstance().getOpenCustomerServiceCallback() == null");
            return;
        }
        Log.i("MelteviaSDK", "openCustomerServiceCallback");
        ThreadManager.getInstance()
                .runOnUIThread(() -> callBack.openCustomerServiceBack(type, errorCode, errorMsg));
    }

    /**
     * The evaluation result passes code and message unchanged to openEvaluationSystemBack.
     */
    public static void openEvaluationSystemCallback(int errorCode, String errorMsg) {
        OpenEvaluationSystemCallback callBack = SDKListenerManager.getInstance().getOpenEvaluationSystemCallback();
        if (callBack == null) {
            LogUtils.e("SDKListenerManager.getInstance().getOpenEvaluationSystemCallback() == null");
            return;
        }
        Log.i("MelteviaSDK", "openEvaluationSystemCallback");
        ThreadManager.getInstance().runOnUIThread(() -> callBack.openEvaluationSystemBack(errorCode, errorMsg));
    }

    // ---------------------------激励视频广告回调------------------------------
    public static void onRewardVideoLoaded() {
        // The rewarded-video events share one VideoAdsCallBack fetched per event. Each event
        // checks for the listener again, so registering it partway through an ad still delivers
        // the later events.
        VideoAdsCallBack callBack = SDKListenerManager.getInstance().getVideoAdsCallBack();
        if (callBack == null) {
            LogUtils.e("SDKListenerManager.getInstance().getVideoAdsCallBack() == null");
            return;
        }
        Log.i("MelteviaSDK", "onRewardVideoLoaded");
        ThreadManager.getInstance().runOnUIThread(callBack::onRewardVideoLoaded);
    }

    /**
     * Forwards the click to the listener's VideoAdClicked, which keeps the same capitalized name
     * as this method.
     */
    public static void VideoAdClicked() {
        VideoAdsCallBack callBack = SDKListenerManager.getInstance().getVideoAdsCallBack();
        if (callBack == null) {
            LogUtils.e("SDKListenerManager.getInstance().getVideoAdsCallBack() == null");
            return;
        }
        Log.i("MelteviaSDK", "VideoAdClicked");
        ThreadManager.getInstance().runOnUIThread(callBack::VideoAdClicked);
    }

    public static void onVideoAdClosed() {
        VideoAdsCallBack callBack = SDKListenerManager.getInstance().getVideoAdsCallBack();
        if (callBack == null) {
            LogUtils.e("SDKListenerManager.getInstance().getVideoAdsCallBack() == null");
            return;
        }
        Log.i("MelteviaSDK", "onVideoAdClosed");
        ThreadManager.getInstance().runOnUIThread(callBack::onVideoAdClosed);
    }

    public static void onVideoAdDisplayed() {
        VideoAdsCallBack callBack = SDKListenerManager.getInstance().getVideoAdsCallBack();
        if (callBack == null) {
            LogUtils.e("SDKListenerManager.getInstance().getVideoAdsCallBack() == null");
            return;
        }
        Log.i("MelteviaSDK", "onVideoAdDisplayed");
        ThreadManager.getInstance().runOnUIThread(callBack::onVideoAdDisplayed);
    }

    /**
     * onVideoAdReward and onVideoAdDontReward are separate paths. Only the no-reward path carries
     * a reason string.
     */
    public static void onVideoAdReward() {
        VideoAdsCallBack callBack = SDKListenerManager.getInstance().getVideoAdsCallBack();
        if (callBack == null) {
            LogUtils.e("SDKListenerManager.getInstance().getVideoAdsCallBack() == null");
            return;
        }
        Log.i("MelteviaSDK", "onVideoAdReward");
        ThreadManager.getInstance().runOnUIThread(callBack::onVideoAdReward);
    }

    /**
     * The reason string is captured in the lambda and passed unchanged.
     */
    public static void onVideoAdDontReward(String reason) {
        VideoAdsCallBack callBack = SDKListenerManager.getInstance().getVideoAdsCallBack();
        if (callBack == null) {
            LogUtils.e("SDKListenerManager.getInstance().getVideoAdsCallBack() == null");
            return;
        }
        Log.i("MelteviaSDK", "onVideoAdDontReward");
        ThreadManager.getInstance().runOnUIThread(() -> callBack.onVideoAdDontReward(reason));
    }

    //--------------------------Banner广告--------------------------------
    public static void onAdLoaded() {
        // Banner events use BannerAdCallback, a different listener from the rewarded-video events
        // above.
        BannerAdCallback callBack = SDKListenerManager.getInstance().getBannerAdCallback();
        if (callBack == null) {
            LogUtils.e("SDKListenerManager.getInstance().getBannerAdCallback() == null");
            return;
        }
        Log.i("MelteviaSDK", "onAdLoaded");
        ThreadManager.getInstance().runOnUIThread(callBack::onAdLoaded);
    }

    public static void onAdShow() {
        BannerAdCallback callBack = SDKListenerManager.getInstance().getBannerAdCallback();
        if (callBack == null) {
            LogUtils.e("SDKListenerManager.getInstance().getBannerAdCallback() == null");
            return;
        }
        Log.i("MelteviaSDK", "onAdShow");
        ThreadManager.getInstance().runOnUIThread(callBack::onAdShow);
    }

    /**
     * The permission result arrives as a single string and is forwarded raw to result.
     * Interpreting it is left to the game.
     */
    public static void askPermissionCallback(String result) {
        AskPermissionCallBack callBack = SDKListenerManager.getInstance().getAskPermissionCallBack();
        if (callBack == null) {
            LogUtils.e("SDKListenerManager.getInstance().getAskPermissionCallBack() == null");
            return;
        }
        Log.i("MelteviaSDK", "askPermissionCallback");
        ThreadManager.getInstance().runOnUIThread(() -> callBack.result(result));
    }

    /**
     * Permission checks use their own CheckPermissionCallBack, even though it has the same
     * result(String) shape as AskPermissionCallBack.
     */
    public static void checkPermissionCallback(String result) {
        CheckPermissionCallBack callBack = SDKListenerManager.getInstance().getCheckPermissionCallBack();
        if (callBack == null) {
            LogUtils.e("SDKListenerManager.getInstance().getCheckPermissionCallBack() == null");
            return;
        }
        Log.i("MelteviaSDK", "checkPermissionCallback");
        ThreadManager.getInstance().runOnUIThread(() -> callBack.result(result));
    }

    /**
     * Four talk events share one GameTalkCallBack. This one forwards the event type, error code,
     * room id and an untyped param object unchanged.
     */
    public static void talkOnEvent(int eventType, int iErrorCode, String roomId, Object param) {
        GameTalkCallBack callBack = SDKListenerManager.getInstance().getGameTalkCallBack();
        if (callBack == null) {
            LogUtils.e("SDKListenerManager.getInstance().getGameTalkCallBack() == null");
            return;
        }
        Log.i("MelteviaSDK", "talkOnEvent");
        ThreadManager.getInstance().runOnUIThread(() -> callBack.onEvent(eventType, iErrorCode, roomId, param));
    }

    /**
     * Forwards the request id with the query and result strings, so the game can match the
     * response to its earlier request.
     */
    public static void talkOnRequestRestAPI(int requestId, int iErrorCode, String query, String result) {
        GameTalkCallBack callBack = SDKListenerManager.getInstance().getGameTalkCallBack();
        if (callBack == null) {
            LogUtils.e("SDKListenerManager.getInstance().getGameTalkCallBack() == null");
            return;
        }
        Log.i("MelteviaSDK", "talkOnRequestRestAPI");
        ThreadManager.getInstance()
                .runOnUIThread(() -> callBack.onRequestRestAPI(requestId, iErrorCode, query, result));
    }

    /**
     * The changeList array and the flag b are passed by reference as received. Any later change to
     * the array by the caller before the UI task runs is seen by the listener.
     */
    public static void talkOnMemberChange(String channelId, TalkMemberChange[] changeList, boolean b) {
        GameTalkCallBack callBack = SDKListenerManager.getInstance().getGameTalkCallBack();
        if (callBack == null) {
            LogUtils.e("SDKListenerManager.getInstance().getGameTalkCallBack() == null");
            return;
        }
        Log.i("MelteviaSDK", "talkOnMemberChange");
        ThreadManager.getInstance().runOnUIThread(() -> callBack.onMemberChange(channelId, changeList, b));
    }

    /**
     * Forwards the broadcast type, channel id, both params and content in the order onBroadcast
     * declares them.
     */
    public static void talkOnBroadcast(int alviVanBroadcastType, String channelID, String param1, String param2, String content) {
        GameTalkCallBack callBack = SDKListenerManager.getInstance().getGameTalkCallBack();
        if (callBack == null) {
            LogUtils.e("SDKListenerManager.getInstance().getGameTalkCallBack() == null");
            return;
        }
        Log.i("MelteviaSDK", "talkOnBroadcast");
        ThreadManager.getInstance()
                .runOnUIThread(() -> callBack.onBroadcast(alviVanBroadcastType, channelID, param1, param2, content));
    }

    /**
     * Translation results go to GameTransCallback, and success passes the TransResult object
     * unchanged.
     */
    public static void transSuccess(TransResult transResult) {
        GameTransCallback callBack = SDKListenerManager.getInstance().getGameTransCallback();
        if (callBack == null) {
            LogUtils.e("SDKListenerManager.getInstance().getGameTransCallback() == null");
            return;
        }
        Log.i("MelteviaSDK", "transSuccess");
        ThreadManager.getInstance().runOnUIThread(() -> callBack.transSuccess(transResult));
    }

    /**
     * The failure code and message pass through unchanged, with no 200000 mapping.
     */
    public static void transFail(int code, String message) {
        GameTransCallback callBack = SDKListenerManager.getInstance().getGameTransCallback();
        if (callBack == null) {
            LogUtils.e("SDKListenerManager.getInstance().getGameTransCallback() == null");
            return;
        }
        Log.i("MelteviaSDK", "transFail");
        ThreadManager.getInstance().runOnUIThread(() -> callBack.transFail(code, message));
    }

    /**
     * The region query outcome reaches the game through one onComplete call with a code and a
     * result string. This method writes no Log.i line.
     */
    public static void queryRegionComplete(int code, String result) {
        GameQueryRegionCallback callBack = SDKListenerManager.getInstance().getQueryRegionCallback();
        if (callBack == null) {
            LogUtils.e("SDKListenerManager.getInstance().getQueryRegionCallback() == null");
            return;
        }
        ThreadManager.getInstance().runOnUIThread(() -> callBack.onComplete(code, result));
    }
}
