package com.renlara.internal.interfaces;

import android.app.Activity;

import com.meltevia.integrate.bean.SocialParams;

/**
 * <p>
 * describe share related interface
 */
public interface ShareInterface {


    /**
     * social plug in
     *
     * @param context context
     * @param socialParams share param
     */
    void socialPlugin(Activity context, SocialParams socialParams);

}
