/*
 * Stands in for a channel SDK by turning each request into a dialog whose buttons decide which
 * SDKHelper result callback fires, so the game-side flow can run without a real channel. The
 * adapter classes SimulateUser and SimulateShare reach it through the single instance from
 * getInstance. Login state is shared through the "r7_simulate_data" preferences: showLogin and
 * silentLogin store user id, token, extra info and login way after reporting success, and
 * autoLogin reads them back through getCacheLoginResult, falling back to the login dialog when
 * none are stored. getLoginResultInfo builds the LoginResult for both login paths, deriving its
 * extra-info JSON from the entered age. The lifecycle and application hooks only log.
 */
package com.meltevia.achive;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meltevia.integrate.bean.AchievementParams;
import com.meltevia.integrate.bean.BindInfoResult;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.InviteParams;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.PraiseParams;
import com.meltevia.integrate.bean.ProductBean;
import com.meltevia.integrate.bean.RealAuthInfo;
import com.meltevia.integrate.bean.ShareParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.helper.SDKHelper;
import com.renlara.sdk.common.callback.Result;
import com.renlara.sdk.common.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SimulateSDK {
    /**
     * Single shared instance, created lazily on the first getInstance call; the class keeps no
     * per-caller fields, so every adapter works against the same object.
     */
    private static SimulateSDK instance;

    private SimulateSDK() {}

    public static SimulateSDK getInstance() {
        if (instance == null) {
            instance = new SimulateSDK();
        }
        return instance;
    }

    /**
     * 初始化SDK
     *
     * @param activity
     */
    public void initSDK(final Activity activity) {
        // Initialization finishes only when a dialog button is chosen: confirm reports success,
        // and cancel reports failure with code -1.
        DialogFactory.showDoubleBtnDialog(activity, "模拟初始化流程", new DialogFactory.MsgDoubleCallback() {
            @Override
            public void confirm() {
                SDKHelper.initSuccess();
            }

            @Override
            public void cancel() {
                SDKHelper.initFail(-1, "模拟失败回调");
            }
        });
    }

    /**
     * 登录
     *
     * @param context
     */
    public void showLogin(final Activity context, final int type) {
        // The dialog collects user name, password and age; the requested login way is passed
        // unchanged into both the result and the cache.
        DialogFactory.showLoginDialog(context, "登录", new DialogFactory.EditCallBack2() {
            @Override
            public void confirm(String userName, String pwd, String age) {
                LoginResult loginResult = getLoginResultInfo(context, type, userName, pwd, age);

                // Success is reported first, then the same user name, password, extra info and
                // login way are stored under the keys that getCacheLoginResult reads; apply()
                // updates the in-memory preferences at once and writes to disk in the background.
                SDKHelper.loginSuccess(loginResult);
                SharedPreferences sharedPreferences = context.getSharedPreferences("r7_simulate_data",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(test_user_id_key, userName);
                editor.putString(test_user_token_key, pwd);
                editor.putString(test_user_exit_info_key, loginResult.getExInfo());
                editor.putInt(test_user_login_way_key, type);
                editor.apply();
            }

            @Override
            public void cancel() {
                // Cancel reports failure with fail way 0, code -1 and message userCancel; no cache
                // entry is written or removed.
                SDKHelper.loginFail(0, -1, "userCancel");
            }
        });
    }

    public void autoLogin(final Activity context) {
        // A cached login exists only when both the user id and token keys were stored by an
        // earlier showLogin or silentLogin; then success is reported with no dialog.
        LoginResult loginResult = getCacheLoginResult(context);
        if (loginResult != null) {
            SDKHelper.loginSuccess(loginResult);
            return;
        }
        // With nothing cached, falls back to the interactive dialog using login way 0.
        showLogin(context, 0);
    }

    /**
     * Logs in without a dialog using the fixed name test, password 123456 and age 18, so the extra
     * info comes out as isAdult 0, age 18, verified 200; the same fields as in showLogin are then
     * cached, overwriting any earlier login.
     */
    public void silentLogin(Activity activity, int type) {
        String userName = "test";
        String pwd = "123456";
        String age = "18";

        LoginResult loginResult = getLoginResultInfo(activity , type , userName , pwd , age);

        SDKHelper.loginSuccess(loginResult);
        SharedPreferences sharedPreferences = activity.getSharedPreferences("r7_simulate_data",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(test_user_id_key, userName);
        editor.putString(test_user_token_key, pwd);
        editor.putString(test_user_exit_info_key, loginResult.getExInfo());
        editor.putInt(test_user_login_way_key, type);
        editor.apply();
    }

    public void switchAccount() {
        // Reports a successful switch at once; no login happens and the cache is unchanged, so a
        // later autoLogin still returns the previously cached user.
        LogUtils.e("模拟切换账号成功！");
        SDKHelper.doSwitch(true);
    }

    /**
         * 模拟校验注销账号
         */
    public void deleteAccountEnabled(Activity activity) {
        DialogFactory.showDoubleBtnDialog(activity, "模拟校验删除账号", new DialogFactory.MsgDoubleCallback() {
            @Override
            public void confirm() {
                /// 200 校验成功 ,其他为校验失败
                SDKHelper.checkDeleteAccountResult(200,"");
            }

            @Override
            public void cancel() {
                SDKHelper.checkDeleteAccountResult(-1, "模拟失败回调");
            }
        });
    }

    /**
     * 模拟删除账号
     */
    public void deleteAccount(Activity activity) {
        // The success line is logged before the dialog appears, whichever button is then chosen;
        // the result uses 200 on confirm and -1 on cancel, the same codes deleteAccountEnabled
        // reports.
        LogUtils.e("模拟删除账号成功！");
        DialogFactory.showDoubleBtnDialog(activity, "模拟删除账号", new DialogFactory.MsgDoubleCallback() {
            @Override
            public void confirm() {
                SDKHelper.deleteAccountResult(200,"");
            }

            @Override
            public void cancel() {
                SDKHelper.deleteAccountResult(-1, "模拟失败回调");
            }
        });
    }

    /**
     * 查询商品列表
     *
     * @param activity
     */
    public void queryProductList(Activity activity) {
        DialogFactory.showDialog(activity, "模拟渠道查询商品列表", new DialogFactory.MsgCallback() {
            @Override
            public void confirm() {
                // Confirm reports code 200 with an empty product list; the dialog has a single
                // callback, so no failure result can be produced here.
                Result<List<ProductBean>> result = new Result<>(new ArrayList<ProductBean>());
                result.code = 200;
                SDKHelper.queryProductListComplete(result);
            }
        });
    }

    /**
     * 模拟支付方法
     *
     * @param context
     * @param param
     */
    public void pay(Activity context, final PayParams param) {
        LogUtils.e("模拟渠道支付过程");
        // The fixed channel order id is set on the PayParams before the dialog, so the same
        // object, carrying that id, reaches whichever of the three outcomes is chosen.
        param.setChannelOrderId("channel_123456789");
        // Buttons map by position: the first label to paySuccess, the second to payFail with code
        // -1, the third to payCancel.
        DialogFactory.showThirdBtnDialog(context, "模拟渠道支付过程", new String[]{"支付成功", "支付失败", "支付取消"},
                new DialogFactory.MsgThirdCallback() {
                    @Override
                    public void btn1confirm() {
                        SDKHelper.paySuccess(param);
                    }

                    @Override
                    public void btn2confirm() {
                        SDKHelper.payFail(param, -1, "模拟支付失败");
                    }

                    @Override
                    public void btn3confirm() {
                        SDKHelper.payCancel(param);
                    }
                });
    }

    public void gameEvent(Activity activity, SubmitExtraDataParams submitExtraDataParams, String exInfo) {
        // Only shows the params and extra info as text; confirm does nothing, so no result goes
        // back to the caller.
        DialogFactory.showDialog(activity, submitExtraDataParams.toString() + "/exInfo:" + exInfo, new DialogFactory.MsgCallback() {
            @Override
            public void confirm() {

            }
        });
    }

    /**
     * 上报用户数据
     *
     * @param context
     * @param params
     */
    public void submitExtraData(Activity context, SubmitExtraDataParams params) {
        // Only codes 1 and 2 produce a dialog, showing the params' toString; any other code
        // returns with no output and no callback.
        if (params.getCode() == 1 || params.getCode() == 2) {
            DialogFactory.showDialog(context, params.toString(), new DialogFactory.MsgCallback() {
                @Override
                public void confirm() {
                }
            });
        }
    }

    /**
     * 模拟渠道个人中心
     *
     * @param activity
     */
    public void openPersonalCenter(Activity activity) {
        // Two labels are passed for a three-callback dialog: the first button requests an account
        // switch, the second reports logout, and btn3confirm does nothing.
        DialogFactory.showThirdBtnDialog(activity, "模拟个人中心", new String[]{"模拟渠道切换账号", "登出"},
                new DialogFactory.MsgThirdCallback() {
                    @Override
                    public void btn1confirm() {
                        SDKHelper.doSwitch(true);
                    }

                    @Override
                    public void btn2confirm() {
                        SDKHelper.logoutSuccessCallback();
                    }

                    @Override
                    public void btn3confirm() {

                    }
                });
    }

    public void openAchievementSystem(Activity activity, AchievementParams param) {
        // Display-only, like openCustomerService, share, praise and invite below: the params'
        // toString is shown and confirm reports nothing back.
        DialogFactory.showDialog(activity, "模拟打开成就系统：" + param.toString(), new DialogFactory.MsgCallback() {
            @Override
            public void confirm() {
            }
        });
    }

    public void openCustomerService(Activity activity, CustomerServiceParam param) {
        DialogFactory.showDialog(activity, "模拟打开客服系统：" + param.toString(), new DialogFactory.MsgCallback() {
            @Override
            public void confirm() {

            }
        });
    }

    public void openEvaluationSystem(Activity activity, String json_msg) {
        // Confirm opens the store page for this app's own package through a market URI.
        DialogFactory.showDialog(activity, "模拟打开成就系统：" + json_msg, new DialogFactory.MsgCallback() {
            @Override
            public void confirm() {
                //跳转应用市场，引导好评
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(
                        "market://details?id=" + activity.getPackageName()));
                // resolveActivity returns null when no installed app handles the market scheme;
                // checking it first keeps startActivity from throwing ActivityNotFoundException,
                // and in that case confirm does nothing.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                }
            }
        });
    }

    public void share(Activity context, ShareParams params) {
        DialogFactory.showDialog(context, "模拟分享：" + params.toString(), new DialogFactory.MsgCallback() {
            @Override
            public void confirm() {

            }
        });
    }

    public void praise(Activity context, PraiseParams params) {
        DialogFactory.showDialog(context, "模拟点赞：" + params.toString(), new DialogFactory.MsgCallback() {
            @Override
            public void confirm() {

            }
        });
    }

    public void invite(Activity context, InviteParams params) {
        DialogFactory.showDialog(context, "模拟邀请好友：" + params.toString(), new DialogFactory.MsgCallback() {
            @Override
            public void confirm() {

            }
        });
    }

    /**
     * 查询绑定状态
     */
    public void checkBindState(Activity activity) {
        DialogFactory.showDoubleBtnDialog(activity, "模拟查询绑定信息", new DialogFactory.MsgDoubleCallback() {
            @Override
            public void confirm() {
                // Confirm reports a one-entry list with the fixed bind flag 1, account type 13 and
                // third-party id shown; cancel reports failure with code -1.
                List<BindInfoResult> bindInfoResultList = new ArrayList<>();
                BindInfoResult bindInfoResult = new BindInfoResult();
                bindInfoResult.setBind(1);
                bindInfoResult.setAccountType(13);
                bindInfoResult.setThirdPartyId("12133242345");
                bindInfoResultList.add(bindInfoResult);
                SDKHelper.checkBindSuccess(bindInfoResultList);
            }

            @Override
            public void cancel() {
                SDKHelper.checkBindFail(-1, "模拟失败");
            }
        });
    }

    /**
     * 绑定账户方法
     */
    public void bindAccount(Activity activity, int type) {
        DialogFactory
                .showDoubleBtnDialog(activity, "模拟绑定账户：绑定账户类型：" + type, new DialogFactory.MsgDoubleCallback() {
                    @Override
                    public void confirm() {
                        BindInfoResult bindInfoResult = new BindInfoResult();
                        bindInfoResult.setBind(1);
                        // Unlike checkBindState, the result echoes the requested type, and a
                        // cancel also passes that type into bindFail.
                        bindInfoResult.setAccountType(type);
                        bindInfoResult.setThirdPartyId("12133242345");
                        SDKHelper.bindSuccess(bindInfoResult);
                    }

                    @Override
                    public void cancel() {
                        SDKHelper.bindFail(type, -1, "模拟失败");
                    }
                });
    }

    /**
     * 模拟解绑账户
     */
    public void unBindAccount(Activity activity, int type) {
        // With a single-button dialog, the failure result with code -1 is the only outcome this
        // call can report.
        DialogFactory.showDialog(activity, "模拟解绑账户：解绑账户类型：" + type, new DialogFactory.MsgCallback() {
            @Override
            public void confirm() {
                //demo 先默认失败
                SDKHelper.unBindAccFail(0, -1, "模拟解绑失败");
            }
        });
    }

    /**
     * 设置浮标是否显示
     *
     * @param context
     */
    public void setFloatVisible(final Activity context, boolean visible) {
         // No float is shown or hidden; the requested state is only written to the log.
         LogUtils.i("setFloatVisible == > " + visible);
    }

    /**
     * Every lifecycle, application and push hook below goes through this debug log under the
     * simulate tag and has no other effect.
     */
    private void log(String msg) {
        LogUtils.d("simulate", msg);
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        log("onCreate");
    }

    public void onPause(Activity activity) {
        log("onPause");
    }

    public void onResume(Activity activity) {
        log("onResume");
    }

    public void onRestart(Activity activity) {
        log("onRestart");
    }

    public void onStart(Activity activity) {
        log("onStart");
    }

    public void onNewIntent(Activity activity, Intent newIntent) {
        log("onNewIntent");
    }

    public void onStop(Activity activity) {
        log("onStop");
    }

    public void onDestroy(Activity activity) {
        log("onDestroy");
    }

    public void activityAttachBaseContext(Context newBase) {
        log("activityAttachBaseContext");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reached directly and through SimulateShare.onActivityResult; a null data intent is
        // printed as the text null by string concatenation.
        log("onActivityResult--requestCode=" + requestCode + "--resultCode=" + resultCode + "--data=" + data);
    }

    private static final String SHARE_PREF_NAME = "r7_simulate_data";
    /**
     * Preference keys shared by the two login writers and getCacheLoginResult; renaming the id or
     * token key hides earlier cached logins from getCacheLoginResult, so autoLogin would fall back
     * to the dialog.
     */
    private static final String test_user_id_key = "r7_test_user_id";
    private static final String test_user_token_key = "r7_test_token";
    private static final String test_user_exit_info_key = "r7_test_ex_info";
    private static final String test_user_login_way_key = "r7_test_login_way";

    public void applicationOnCreate(Application application) {
        log("applicationOnCreate");
    }

    public void beforeAttachBaseContext(Context base) {
        log("beforeAttachBaseContext");
    }

    public void applicationAttachBaseContext(Context base) {
        log("applicationAttachBaseContext");
    }

    public void launchActivityOnCreate(Activity activity, Bundle savedInstanceState) {
        log("launchActivityOnCreate");
    }

    public void applicationInit(Application application) {
        log("applicationInit--" + application);
    }

    public void applicationOnConfigurationChanged(Application application, Configuration newConfig) {
        log("applicationOnConfigurationChanged");
    }

    public void activityOnConfigurationChanged(Activity activity, Configuration newConfig) {
        log("activityOnConfigurationChanged");
    }


    public void registerPush(Activity activity, String openId) {
        log("registerPush Success" + ",openId :" + openId);
    }

    /**
     * 模拟截屏监听是否成功
     * @param activity
     */
    public void startScreenShotListen(Activity activity) {
        log("Simulate startScreenShotListen Success!!!");
        // Reports a fixed path string at once rather than waiting for a screenshot, and
        // stopScreenShotListen has no listener state to undo.
        SDKHelper.getScreenShotPath("Simulate/Screen/Success");
    }

    /**
     * 模拟关闭截屏监听
     * @param activity
     */
    public void stopScreenShotListen(Activity activity) {
        log("Simulate stopScreenShotListen Success!!!");

    }

    /**
     * 模拟保存到相册
     * @param currentActivity
     * @param picturePath
     */
    public void saveGamePhotoToAlbum(Activity currentActivity, String picturePath) {
        log("saveGamePhotoToAlbum!!!");
        // Both callbacks fire in sequence, success then failure, so one call lets a listener see
        // both outcomes.
        SDKHelper.getSavePhotoCallBack(true, "saveGame/Success!!");
        SDKHelper.getSavePhotoCallBack(false, "saveGame/false!!");
    }

    /**
     * 开始录音
     */
    public void startRecordAudio(Activity activity) {
           log("startRecordAudio");
    }

    /******************广告视屏********************/
    public void showAdsVideo(final Activity activity, String videoSource) {
        // Fires the ad callbacks synchronously in this order: loaded, clicked, closed, displayed,
        // rewarded, then not-rewarded with a reason string.
        log("Simulate showAdsVideo");
         SDKHelper.onRewardVideoLoaded();
         SDKHelper.VideoAdClicked();
         SDKHelper.onVideoAdClosed();
         SDKHelper.onVideoAdDisplayed();
         SDKHelper.onVideoAdReward();
         SDKHelper.onVideoAdDontReward("close to early");
    }
    public void initAdsVideoSDK(Activity activity) {
        log("initAdsVideoSDK Success!!!");
    }
    public void onAdsVideoDestroy(Activity activity) {
        log("destroyAdsVideoSDK Success!!!");
    }

    public void logout(Activity activity) {
        // Reports logout at once with no dialog; the cached login is left in place, so a later
        // autoLogin logs the same user back in.
        SDKHelper.logoutSuccessCallback();
    }

    /**
     * Builds the extra-info JSON from the age text, treating blank or non-digit input as 0.
     * Example: age 20 gives isAdult 0, age 20, verified 200; 17 gives isAdult 1, verified 200; 10
     * or abc gives isAdult 1, verified 0. So isAdult is 0 only from 18 up, and verified is 200
     * only from 16 up.
     */
    private LoginResult getLoginResultInfo(Activity context, int type, String userName, String pwd, String age) {
        LoginResult loginResult = new LoginResult();
        String ext = null;
        try {
            JSONObject params = new JSONObject();
            if (TextUtils.isEmpty(age) || !TextUtils.isDigitsOnly(age)) {
                age = "0";
            }
            // isAdult starts at 1 and is replaced only when age reaches 18, because a second put
            // on the same key overwrites the first.
            params.put("isAdult", 1);
            // A digit string beyond the int range makes parseInt throw NumberFormatException,
            // which the JSONException catch below does not intercept.
            params.put("age", Integer.parseInt(age));

            if (Integer.parseInt(age) >= 16) {
                params.put("verified", 200);
                // 是否已经成年
                if (Integer.parseInt(age) >= 18) {
                    params.put("isAdult", 0);
                }
            } else {
                params.put("verified", 0);
            }

            ext = params.toString();
        } catch (JSONException e) {
            // If building the JSON fails, ext stays null and the result is still returned with
            // null extra info.
            LogUtils.e(e.toString());
        }
        loginResult.setLoginWay(type);
        loginResult.setUserId(userName);
        loginResult.setToken(pwd);
        loginResult.setChannelUserId(userName);
        loginResult.setExInfo(ext);
        // The real-name info uses fixed values (authenticated, age 17, birthday 20030101, isAdult
        // 0) regardless of the age typed into the dialog; getCacheLoginResult rebuilds the same
        // values.
        RealAuthInfo realAuthInfo = new RealAuthInfo();
        realAuthInfo.setIsAuth(1);
        realAuthInfo.setAge(17);
        realAuthInfo.setAgeRange(4);
        realAuthInfo.setBirthday("20030101");
        realAuthInfo.setIsAdult(0);
        loginResult.setRealAuthInfo(realAuthInfo);
        return loginResult;
    }

    /**
     * Returns null unless both the id and token keys exist; a missing login way reads as 0 and
     * missing extra info as an empty string. Unlike getLoginResultInfo, it does not set a channel
     * user id.
     */
    private LoginResult getCacheLoginResult(Activity context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("r7_simulate_data", Context.MODE_PRIVATE);
        if (sharedPreferences.contains(test_user_id_key) && sharedPreferences.contains(test_user_token_key)) {
            LoginResult loginResult = new LoginResult();
            loginResult.setLoginWay(sharedPreferences.getInt(test_user_login_way_key, 0));
            loginResult.setUserId(sharedPreferences.getString(test_user_id_key, ""));
            loginResult.setToken(sharedPreferences.getString(test_user_token_key, ""));
            loginResult.setExInfo(sharedPreferences.getString(test_user_exit_info_key, ""));

            RealAuthInfo realAuthInfo = new RealAuthInfo();
            realAuthInfo.setIsAuth(1);
            realAuthInfo.setAge(17);
            realAuthInfo.setAgeRange(4);
            realAuthInfo.setBirthday("20030101");
            realAuthInfo.setIsAdult(0);
            loginResult.setRealAuthInfo(realAuthInfo);
            return loginResult;
        }
        return null;
    }
}
