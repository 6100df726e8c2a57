/*
 * Turns a game payment request into a channel payment and reports its outcome through SDKHelper.
 * pay checks the Activity and parameters, channelPay requires a logged-in channel user,
 * transformPayParams builds the channel order, and the PASS listener maps the channel's answer
 * back to paySuccess or payFail. Each early check that fails calls payFail and returns, so nothing
 * reaches the channel.
 */
package com.renlara.internal.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.RoleParams;
import com.meltevia.integrate.helper.SDKHelper;

import vng.com.sdk.PASS;
import vng.com.sdk.core.data.models.PaymentInfo;
import vng.com.sdk.core.data.models.UserInfo;
import vng.com.sdk.core.interfaces.PaymentListener;

public class PayHelper {
    /**
     * Code for failures found here before the channel is called, kept apart from the -1 used for
     * channel cancel and failure.
     */
    private static final int UNKNOWN_ERROR = 111101;
    private static PayHelper instance;

    /**
     * Lazily creates the single instance on first call; later calls return the same object.
     */
    public static PayHelper getInstance() {
        if (instance == null) {
            instance = new PayHelper();
        }
        return instance;
    }

    public void pay(Activity activity, PayParams payParams) {
        if (activity == null) {
            SDKHelper.payFail(payParams, UNKNOWN_ERROR, "context is null");
            return;
        }

        // A missing RoleParams is rejected because transformPayParams reads server and role IDs
        // from it; when payParams itself is null, payFail receives null.
        if (payParams == null || payParams.getRoleParams() == null) {
            SDKHelper.payFail(payParams, UNKNOWN_ERROR, "param is null");
            return;
        }

        channelPay(payParams);
    }

    private void channelPay(final PayParams param) {
        // Payment needs the channel's current session; with no user or an empty userId nothing is
        // sent to the channel.
        UserInfo userInfo = PASS.getCurrentUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.userId)) {
            SDKHelper.payFail(param, UNKNOWN_ERROR, "UserID is null");
            return;
        }

        PaymentInfo paymentInfo = transformPayParams(param, userInfo.userId);
        if (paymentInfo == null) {
            SDKHelper.payFail(param, UNKNOWN_ERROR, "PayParams transform error");
            return;
        }

        PASS.pay(paymentInfo, new PaymentListener() {
            @Override
            public void onSuccess() {
                SDKHelper.paySuccess(param);
            }

            // Processing sends no callback, so the game hears nothing until success, cancel or
            // failure arrives.
            @Override
            public void onProcessing() {

            }

            @Override
            public void onCancel() {
                SDKHelper.payFail(param, -1, "pay cancel !");
            }

            @Override
            public void onFail(String s) {
                // The channel's message is passed through unchanged as the failure text.
                SDKHelper.payFail(param, -1, s);
            }
        });
    }


    private PaymentInfo transformPayParams(PayParams param, String userId) {
        PaymentInfo paymentInfo = null;
        try {
            RoleParams roleParams = param.getRoleParams();
            paymentInfo = new PaymentInfo();
            paymentInfo.setUserID(userId);
            paymentInfo.setServerID(roleParams.getServerId());
            paymentInfo.setRoleID(roleParams.getRoleId());
            paymentInfo.setAddInfo(param.getGameExInfo());
            // Money arrives as a string: "6.99" becomes 6.99, while null or text such as "abc"
            // throws, which makes this method return null.
            paymentInfo.setAmount(Double.parseDouble(param.getMoney()));
            paymentInfo.setAppTransID(param.getTransactionId());
            paymentInfo.setItemID(param.getProductId());
            paymentInfo.setItemDisplayName(param.getProductName());
        } catch (Exception e) {
            // any conversion failure is reported as a transform error by the caller
            return null;
        }
        return paymentInfo;
    }
}
