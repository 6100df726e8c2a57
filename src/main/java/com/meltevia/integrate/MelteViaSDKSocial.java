/*
 * Static entry points for sharing, app rating (praise) and inviting. Each one checks its activity,
 * params and callback with ObjectUtils.assertNotNull, then registers the callback with the
 * SDKListenerManager singleton through that kind's own setter. It then runs the matching
 * PocketShareComponent method on the UI thread.
 */
package com.meltevia.integrate;

import android.app.Activity;
import android.util.Log;

import com.meltevia.integrate.bean.InviteParams;
import com.meltevia.integrate.bean.PraiseParams;
import com.meltevia.integrate.bean.ShareParams;
import com.meltevia.integrate.callback.GameInviteCallBack;
import com.meltevia.integrate.callback.GamePariseCallBack;
import com.meltevia.integrate.callback.GameShareCallBack;
import com.meltevia.integrate.component.PocketShareComponent;
import com.meltevia.integrate.manager.SDKListenerManager;
import com.renlara.sdk.common.util.ObjectUtils;

public class MelteViaSDKSocial {
    /**
     * 分享
     *
     * @param activity 当前Activity
     * @param params   分享信息 需要的所有数据
     */
    public static void share(Activity activity, ShareParams params, GameShareCallBack callBack) {
        Log.i("MelteviaSDK", "====share====");
        // Null handling is left to ObjectUtils.assertNotNull here rather than the early return
        // used in MelteViaSDKPermission.
        ObjectUtils.assertNotNull(activity, params, callBack);
        // The callback is registered before the share is posted, so it is in place before the
        // component's share call runs.
        SDKListenerManager.getInstance().setGameShareCallBack(callBack);
        activity.runOnUiThread(() ->
                PocketShareComponent.getInstance().share(activity, params)
        );
    }

    /**
     * 应用评论
     *
     * @param activity 当前Activity
     * @param params   评论信息 需要的所有数据
     */
    public static void praise(Activity activity, PraiseParams params, GamePariseCallBack callBack) {
        Log.i("MelteviaSDK", "====praise====");
        ObjectUtils.assertNotNull(activity, params, callBack);
        // Praise uses its own callback setter, separate from share and invite.
        SDKListenerManager.getInstance().setGamePariseCallBack(callBack);
        activity.runOnUiThread(() ->
                PocketShareComponent.getInstance().praise(activity, params)
        );
    }

    /**
     * 邀请
     *
     * @param activity 当前Activity
     * @param params   邀请信息 需要的所有数据
     */
    public static void invite(Activity activity, InviteParams params, GameInviteCallBack callBack) {
        Log.i("MelteviaSDK", "====invite====");
        ObjectUtils.assertNotNull(activity, params, callBack);
        // Invite likewise has its own callback setter.
        SDKListenerManager.getInstance().setGameInviteCallBack(callBack);
        activity.runOnUiThread(() ->
                PocketShareComponent.getInstance().invite(activity, params)
        );
    }
}
