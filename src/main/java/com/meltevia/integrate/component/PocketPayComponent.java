/*
 * Routes payment calls to whichever plugin the component factory returns for the pay type, and
 * keeps it in a lazily created singleton. init must run first: until then, or when the plugin is
 * not a PocketPayAdapter, every call takes its no-plugin path.
 */
package com.meltevia.integrate.component;

import android.app.Activity;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.PocketPayAdapter;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.callback.GameCoinPaymentCallback;
import com.meltevia.integrate.helper.SDKHelper;
import com.meltevia.integrate.util.ConstantUtil;

/**
 * The payment component: hands each call to the channel's payment plugin.
 */
public class PocketPayComponent {
    private static PocketPayComponent instance;
    private PocketPayAdapter adapter;

    public static synchronized PocketPayComponent getInstance() {
        if (instance == null) {
            instance = new PocketPayComponent();
        }
        return instance;
    }

    public void init() {
        Object plugin = ComponentFactory.getInstance().initComponent(ConstantUtil.TYPE_PAY);
        adapter = plugin instanceof PocketPayAdapter ? (PocketPayAdapter) plugin : null;
    }

    public void queryProductList(Activity activity) {
        if (adapter != null) {
            adapter.queryProductList(activity);
        }
    }

    public PayParams appendPayInfo(PayParams params) {
        // With no plugin the same params object comes back unchanged.
        return adapter == null ? params : adapter.appendPayInfo(params);
    }

    public void onGameCoinPaymentSuccess(PayParams params, GameCoinPaymentCallback callback) {
        // Without a plugin the game-coin payment counts as done at once, so callback must not be
        // null.
        if (adapter == null) {
            callback.onSucceed(params);
        } else {
            adapter.onGameCoinPaymentSuccess(params, callback);
        }
    }

    public void pay(Activity activity, PayParams params) {
        if (adapter == null) {
            // Reports the failure with code -1 rather than ignoring the call.
            SDKHelper.payFail(params, -1, "no payment plugin");
        } else {
            adapter.pay(activity, params);
        }
    }
}
