/*
 * Forwards the final init, login and payment outcomes to the game callbacks registered in
 * SDKListenerManager, after first recording the state that other code reads. A successful init
 * sets the init flag, a successful login stores the LoginResult, and every payment outcome first
 * moves PayHelper to FINISHED. The callback is looked up on each call, so one registered later is
 * still used. When none is registered the outcome is only logged, and the recorded state is kept
 * either way. Init and login failures record nothing.
 */
package com.meltevia.integrate.helper;

import com.meltevia.integrate.MelteviaState;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.GamePayCallBack;
import com.meltevia.integrate.constant.PayState;
import com.meltevia.integrate.manager.SDKListenerManager;
import com.renlara.sdk.common.util.LogUtils;

/**
 * Final results of init, login and payment: records them in MelteviaState (or ends the pending
 * payment) and hands them to the game's callbacks.
 */
public class GameCallBackHelper {

    /**
     * Holds static methods only and is never instantiated.
     */
    private GameCallBackHelper() {
    }

    public static void initSuccess() {
        // The flag is set before the callback, so code the game runs inside initSuccess already
        // sees init as done.
        MelteviaState.getInstance().setInit(true);
        GameInitCallBack callBack = SDKListenerManager.getInstance().getGameInitCallBack();
        if (callBack != null) {
            callBack.initSuccess();
        } else {
            LogUtils.e("SDKListenerManager.getInstance().getGameInitCallBack() == null");
        }
    }

    public static void initFail(int code, String msg) {
        GameInitCallBack callBack = SDKListenerManager.getInstance().getGameInitCallBack();
        if (callBack != null) {
            callBack.initFail(code, msg);
        } else {
            LogUtils.e("SDKListenerManager.getInstance().getGameInitCallBack() == null");
        }
    }

    public static void loginSuccess(LoginResult result) {
        // The result is stored before the game hears of it, so calls made from within loginSuccess
        // can already read it.
        MelteviaState.getInstance().setResult(result);
        GameLoginCallBack callBack = SDKListenerManager.getInstance().getGameLoginCallBack();
        if (callBack != null) {
            callBack.loginSuccess(result);
        } else {
            LogUtils.e("SDKListenerManager.getInstance().getGameLoginCallBack() == null");
        }
    }

    public static void loginFail(int type, int code, String msg) {
        GameLoginCallBack callBack = SDKListenerManager.getInstance().getGameLoginCallBack();
        if (callBack != null) {
            callBack.loginFail(type, code, msg);
        } else {
            LogUtils.e("SDKListenerManager.getInstance().getGameLoginCallBack() == null");
        }
    }

    /**
     * The three payment outcomes share this step. The pay state becomes FINISHED even when no
     * callback is registered, so the pending payment ends whether or not the game is listening.
     */
    private static GamePayCallBack endPayment() {
        PayHelper.getInstance().changePayState(PayState.FINISHED);
        GamePayCallBack callBack = SDKListenerManager.getInstance().getGamePayCallback();
        if (callBack == null) {
            LogUtils.e("SDKListenerManager.getInstance().getGamePayCallback() == null");
        }
        return callBack;
    }

    public static void paySuccess(PayParams params) {
        GamePayCallBack callBack = endPayment();
        if (callBack != null) {
            // Only the order id reaches the game.
            callBack.paySuccess(params.getOrderId());
        }
    }

    public static void payFail(PayParams params, int code, String msg) {
        GamePayCallBack callBack = endPayment();
        if (callBack != null) {
            // The failure carries the pay way and the order id, so the game can tell which order
            // failed and through which pay way.
            callBack.payFail(params.getPayWay(), code, msg, params.getOrderId());
        }
    }

    public static void payCancel(PayParams params) {
        GamePayCallBack callBack = endPayment();
        if (callBack != null) {
            callBack.payCancel(params.getOrderId());
        }
    }
}
