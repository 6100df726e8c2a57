/*
 * Routes the adapter's pay request, with its Activity and parameters, to the shared PayHelper,
 * which validates them and reports the result back.
 */
package com.renlara.internal;

import android.app.Activity;

import com.meltevia.integrate.adapter.PocketPayAdapter;
import com.meltevia.integrate.bean.PayParams;
import com.renlara.internal.helper.PayHelper;

public class PocketBPay extends PocketPayAdapter {
    @Override
    public void pay(Activity context, PayParams param) {
        PayHelper.getInstance().pay(context, param);
    }
}
