/*
 * Shares game content to social networks through PASS, chosen by the request's code: 6 builds a
 * photo share and 7 a link share. Both paths report through one listener that turns the channel's
 * success, failure and cancel into SDKHelper callbacks. Any other code returns without sharing or
 * calling back.
 */
package com.renlara.internal.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.meltevia.integrate.bean.ShareParams;
import com.meltevia.integrate.helper.SDKHelper;
import com.renlara.sdk.common.util.LogUtils;

import vng.com.sdk.PASS;
import vng.com.sdk.core.data.models.ShareType;
import vng.com.sdk.core.interfaces.SocialListener;

public class ShareHelper {

    private static ShareHelper instance;

    public static ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper();
        }

        return instance;
    }

    public void socialPlugin(Activity activity, ShareParams params) {
        // Built before the switch so the early photo failures report through the same callbacks as
        // channel results; failures carry the request's code.
        final SocialListener<Object> socialListener = new SocialListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                SDKHelper.onShareSuccess(o.toString());
            }

            @Override
            public void onFail(String s) {
                SDKHelper.onShareFail(params.getCode(), s);
            }

            @Override
            public void onCancel() {
                SDKHelper.onShareCancel("");
            }
        };

        switch (params.getCode()) {
            case 6: // Facebook photo
                Bitmap bitmap =  params.getBitmap();
                // A bitmap supplied in the params wins; only when it is absent must a photo path
                // exist, and an empty path fails before any decoding.
                if(bitmap == null){
                    String photoPath = params.getPhotoPath();
                    if (TextUtils.isEmpty(photoPath)) {
                        LogUtils.e("photoPath is null ！");
                        socialListener.onFail("photoPath is null ！");
                        return;
                    }
                }

                try {
                    if (bitmap == null) {
                        // decodeFile returns null for a missing or unreadable file, which the next
                        // check turns into a failure.
                        bitmap = BitmapFactory.decodeFile(params.getPhotoPath());
                    }
                    if (bitmap == null) {
                        LogUtils.e("bitmap is null ！");
                        socialListener.onFail("bitmap is null ！");
                        return;
                    }

                    ShareType.FacebookPhoto data = new ShareType.FacebookPhoto("Hinh dep", bitmap);
                    PASS.shareToSocial(data, socialListener);
                } catch (Exception e) {
                    socialListener.onFail(e.toString());
                }
                break;
            case 7: // Facebook link
                // Title, description and URL come straight from the params; the fourth argument is
                // left empty.
                ShareType.FacebookLink facebookLink = new ShareType.FacebookLink(params.getTitle(), params.getDesc(), params.getUrl(), "");
                PASS.shareToSocial(facebookLink, socialListener);
                break;
        }
    }
}
