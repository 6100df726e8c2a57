/*
 * Coordinates payment for the game. createOrder adds channel information and refuses a second
 * order while one is WAITING. It then asks the server for an order and, on success, hands the
 * enriched PayParams to PocketPayComponent.pay. gameCoinPayment settles a payment either directly
 * through PocketPayComponent or, for game-coin payments, after a platform coin request succeeds;
 * both routes end in GameCallBackHelper. changePayState enforces one order at a time with a timer
 * that clears WAITING after a configurable timeout. The shared instance keeps the pay state, the
 * timer and the params of the last order attempt.
 */
package com.meltevia.integrate.helper;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.meltevia.integrate.analysis.AbsProcessEventHelper;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.AbsExceptionOrderBean;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.callback.GameCoinPaymentCallback;
import com.meltevia.integrate.component.PocketPayComponent;
import com.meltevia.integrate.constant.PayState;
import com.meltevia.integrate.floatview.LoadingDialog;
import com.meltevia.integrate.network.request.AbsCreateOrderRequest;
import com.meltevia.integrate.network.request.AbsExceptionOrderFinishRequest;
import com.meltevia.integrate.network.request.AbsPlatformCoinRequest;
import com.meltevia.integrate.util.ErrorMessageUtil;
import com.renlara.sdk.common.network.RequestCallBack;
import com.renlara.sdk.common.util.LogUtils;
import com.renlara.sdk.data.config.Constants;

import java.util.Map;

import org.json.JSONObject;

public class PayHelper {
    /**
     * Fallback timeout in milliseconds, 30 seconds, used when payIntervalTime is absent or not all
     * digits.
     */
    private static final long DEFAULT_DELAY_TIME = 30 * 1000;
    /**
     * Params of the last order attempt, set by both createOrderSuccess and createOrderFailure and
     * read through getPayParams.
     */
    private PayParams payParams;

    /**
     * NONE lets a new order start; createOrder refuses while this is WAITING.
     */
    private PayState currentPayState = PayState.NONE;
    private CountDownTimer timeoutTimer;

    private PayHelper() {
    }

    private static PayHelper instance;

    public static PayHelper getInstance() {
        if (instance == null) {
            instance = new PayHelper();
        }
        return instance;
    }

    /**
     * 查询商品列表
     */
    public void queryProductList(Activity activity) {
        PocketPayComponent.getInstance().queryProductList(activity);
    }


    /**
     * Tracks 51000, lets PocketPayComponent add channel pay info, then tracks 52000 with a success
     * map regardless; createOrder sends the returned params.
     */
    private PayParams appendChannelPayInfo(PayParams payParams) {
        AbsProcessEventHelper.trackProcessEvent(51000);

        PayParams data = PocketPayComponent.getInstance().appendPayInfo(payParams);

        Map<String, Object> extraMap = Constants.getSuccessExtraMap();
        AbsProcessEventHelper.trackProcessEvent(52000, extraMap);

        return data;
    }

    public void gameCoinPayment(final PayParams payParams) {
        final Activity activity = SDKMeltevia.getInstance().getContext();
        if (activity == null) {
            return;
        }

        // Both outcomes end in a GameCallBackHelper call; 58000 is tracked on every failure but on
        // success only for game-coin payments.
        GameCoinPaymentCallback callback = new GameCoinPaymentCallback() {
            @Override
            public void onSucceed(PayParams payParams) {
                LogUtils.d("====聚合层扣款成功====:");
                if (payParams.isGameCoin()) {
                    Map<String, Object> extraMap = Constants.getSuccessExtraMap();
                    AbsProcessEventHelper.trackProcessEvent(58000, extraMap);
                }
                GameCallBackHelper.paySuccess(payParams);
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtils.d("====聚合层扣款失败====:" + code + "," + msg);
                Map<String, Object> extraMap = Constants.getFailExtraMap(code, msg);
                AbsProcessEventHelper.trackProcessEvent(58000, extraMap);

                GameCallBackHelper.payFail(payParams, code, msg);
            }
        };

        // Payments that are not game-coin skip the platform request and go straight to the
        // component with the same callback.
        if (!payParams.isGameCoin()) {
            PocketPayComponent.getInstance().onGameCoinPaymentSuccess(payParams, callback);

        } else {
            AbsProcessEventHelper.trackProcessEvent(57000);
            new AbsPlatformCoinRequest(payParams).enqueue(new RequestCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // Only a 200 body code proceeds. Any other code fails with the raw
                        // response body as the message, and a body that is not JSON fails with
                        // 111101.
                        int code = jsonObject.optInt("code");
                        if (code == 200) {
                            PocketPayComponent.getInstance().onGameCoinPaymentSuccess(payParams, callback);
                        } else {
                            onFailure(code, data);
                        }

                    } catch (Exception e) {
                        LogUtils.e(e.toString());
                        onFailure(111101, e.toString());
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    callback.onFailed(code, msg);
                }
            });
        }
    }


    /**
     * 后台通知订单完成
     */
    public void finishExceptionOrder(final AbsExceptionOrderBean exceptionOrderBean) {
        // The outcome is only logged; nothing is retried or reported to the game.
        new AbsExceptionOrderFinishRequest(exceptionOrderBean).enqueue(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.d("finishExceptionOrder onSuccess:" + data);
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.d("finishExceptionOrder onFailure:" + ErrorMessageUtil.errorToString(code, msg));
            }
        });
    }

    /**
     * 确保同一时间内仅可发起一笔支付
     * 支付进行时{@link PayState#WAITING}
     * 支付完成时 {@link PayState#FINISHED} 或
     * 支付超时时 自动重置为{@link PayState#NONE}
     */
    public void changePayState(PayState payState) {
        // The new state is stored first, so FINISHED is reset to NONE within this call, and NONE
        // or other states are stored without touching the timer.
        currentPayState = payState;
        if (currentPayState == PayState.WAITING) {
            long delayTime = DEFAULT_DELAY_TIME;
            // payIntervalTime is in seconds. "15" gives 15000 ms, while an empty, negative or
            // non-numeric value keeps the 30000 ms default because isDigitsOnly rejects it.
            String payTime = SDKMeltevia.getInstance().getSDKParams().getValue("payIntervalTime");
            if (!TextUtils.isEmpty(payTime) && TextUtils.isDigitsOnly(payTime)) {
                delayTime = Long.parseLong(payTime) * 1000;
            }
            // Cancelling the previous countdown stops it from clearing the state early during a
            // newer WAITING period.
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
            }
            // The interval equals the total duration, so the timer serves only to call onFinish
            // once after delayTime.
            timeoutTimer = new CountDownTimer(delayTime, delayTime) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // Leaves the state alone if it moved on before the timeout fired.
                    if (currentPayState == PayState.WAITING) {
                        LogUtils.d("支付超时，自动重置状态");
                        currentPayState = PayState.NONE;
                    }

                }
            };
            timeoutTimer.start();
        } else if (currentPayState == PayState.FINISHED) {
            LogUtils.d("支付完成重置状态");
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
            }
            currentPayState = PayState.NONE;
        }

    }

    public PayParams getPayParams() {
        return payParams;
    }

    /**
     * 收到订单号后进行支付
     */
    public void createOrder(final Activity activity, final PayParams param) {
        // Channel info is appended, and its events tracked, even when the order is then refused
        // below.
        final PayParams newPayParams = appendChannelPayInfo(param);
        if (currentPayState == PayState.WAITING) {
            LogUtils.w("PayState is WAITING, do not createOrder");
            // A second order during WAITING fails with 111102 without touching the pending order's
            // state or timer.
            GameCallBackHelper.payFail(newPayParams, 111102, "正在支付中");
            return;
        }
        // WAITING is set before the request, and this method clears it on neither outcome; only
        // changePayState(FINISHED) or the timeout returns it to NONE.
        changePayState(PayState.WAITING);
        new AbsCreateOrderRequest(new LoadingDialog(activity), newPayParams).enqueue(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.optInt("code");
                    if (code == 200) {
                        String userData = jsonObject.optString("data");
                        JSONObject json = new JSONObject(userData);
                        // transactionId and channelResponse are always copied, possibly as empty
                        // strings; the optional fields below replace local values only when
                        // non-empty.
                        newPayParams.setTransactionId(json.optString("transactionId"));
                        newPayParams.setoExInfo(json.optString("channelResponse"));
                        String channelProductId = json.optString("channelProductId");
                        if (!TextUtils.isEmpty(channelProductId)) {
                            newPayParams.setProductId(channelProductId);
                        }
                        String channelProductType = json.optString("channelProductType");
                        if (!TextUtils.isEmpty(channelProductType)) {
                            newPayParams.setChannelProductType(channelProductType);
                        }
                        String currency = json.optString("currency");
                        if (!TextUtils.isEmpty(currency)) {
                            newPayParams.setCoinType(currency);
                        }
                        String gameMoney = json.optString("gameMoney");
                        if (!TextUtils.isEmpty(gameMoney)) {
                            newPayParams.setMoney(gameMoney);
                        }
                        // A showGameCoin value that is not an integer is ignored, leaving the
                        // shown coin count as it was.
                        try {
                            String showGameCoin = json.optString("showGameCoin");
                            if (!TextUtils.isEmpty(showGameCoin)) {
                                newPayParams.setShowCoin(Integer.parseInt(showGameCoin));
                            }
                        } catch (Exception e) {
                        }

                        createOrderSuccess(activity, newPayParams);
                    } else {
                        // If error_msg is missing, getString throws and the catch below reports
                        // 111101 instead of the server code.
                        onFailure(code, "abstract create order error:" + jsonObject.getString("error_msg"));
                    }

                } catch (Exception e) {
                    // Any exception here, including one thrown by createOrderSuccess, is reported
                    // as a 111101 failure.
                    onFailure(111101, "abstract create order exception--" + e.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.e(ErrorMessageUtil.errorToString(code, msg));
                // Failures report the params as first passed in, not the value returned by
                // appendChannelPayInfo.
                createOrderFailure(param, code, msg);
            }
        });
    }

    private void createOrderSuccess(Activity activity, PayParams params) {
        LogUtils.d("====聚合层创建订单成功====:");

        // Keeps the enriched params, then tracks 54000 as a success and 55000 before starting the
        // channel payment.
        payParams = params;
        AbsProcessEventHelper.trackProcessEvent(54000, Constants.getSuccessExtraMap());
        AbsProcessEventHelper.trackProcessEvent(55000);

        PocketPayComponent.getInstance().pay(activity, params);
    }

    private void createOrderFailure(PayParams params, int code, String msg) {
        LogUtils.d("====聚合层创建订单失败====:" + code + "," + msg);

        payParams = params;
        AbsProcessEventHelper.trackProcessEvent(54000, Constants.getFailExtraMap(code, msg));

        GameCallBackHelper.payFail(params, code, msg);
    }
}
