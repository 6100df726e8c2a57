package com.renlara.internal.interfaces;

import android.app.Activity;

import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.SubmitExtraDataParams;

/**
 * Groups customer service and game event reporting. Both take the calling Activity, and the event
 * type is a plain string chosen by the caller.
 */
public interface UserInterface {
    /**
     * Customer Service
     *
     * @param context context
     * @param params  customer service param
     */
    void openCustomerService(Activity context, CustomerServiceParam params);

    /**
     * game event
     *
     * @param context               context
     * @param submitExtraDataParams game data
     * @param eventType             game event type
     */
    void gameEvent(Activity context, SubmitExtraDataParams submitExtraDataParams, String eventType);


}
