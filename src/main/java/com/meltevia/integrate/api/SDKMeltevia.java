/*
 * Serves as the single entry point a game calls for account, payment, push, ads, screenshot and
 * analytics features, and for forwarding Android application and activity lifecycle callbacks.
 * Most account and payment calls first record the passed activity and then hop onto a UI thread.
 * There they check MelteviaState for init and login, and either report a failure through a helper
 * callback or delegate to a component singleton. Failure code 111100 means not initialized and
 * 111105 means not logged in. Channel configuration is loaded into channelInfo and shared by
 * channel init, analytics and channel lookups. Application hooks come first: applicationInit or
 * beforeAttachBaseContext sets up ComponentFactory and applicationOnCreate loads configuration,
 * before initSDK and login make the other account calls pass their checks.
 */
package com.meltevia.integrate.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.MelteviaState;
import com.meltevia.integrate.analysis.AbsProcessEventHelper;
import com.meltevia.integrate.bean.AchievementParams;
import com.meltevia.integrate.bean.AdConfig;
import com.meltevia.integrate.bean.ConfigResult;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.InitParams;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.ProductBean;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.bean.TransParams;
import com.meltevia.integrate.component.PocketActivitiesComponent;
import com.meltevia.integrate.component.PocketAdsComponent;
import com.meltevia.integrate.component.PocketLifecycleComponent;
import com.meltevia.integrate.component.PocketPushComponent;
import com.meltevia.integrate.component.PocketScreenShotComponent;
import com.meltevia.integrate.component.PocketShareComponent;
import com.meltevia.integrate.component.PocketUserComponent;
import com.meltevia.integrate.helper.GameCallBackHelper;
import com.meltevia.integrate.helper.InitHelper;
import com.meltevia.integrate.helper.PayHelper;
import com.meltevia.integrate.helper.SDKHelper;
import com.meltevia.integrate.plugins.DataLogPlugin;
import com.meltevia.integrate.util.AppUtils;
import com.meltevia.integrate.util.UtilsActivityLifecycleImpl;
import com.renlara.sdk.common.Road7CommonLib;
import com.renlara.sdk.common.callback.Result;
import com.renlara.sdk.common.util.JsonUtils;
import com.renlara.sdk.common.util.LogUtils;
import com.renlara.sdk.data.bean.ClickBean;
import com.renlara.sdk.data.bean.EventBean;
import com.renlara.sdk.data.bean.PageBean;
import com.renlara.sdk.data.bean.ProcessBean;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * Lazily created singleton; all state lives in instance fields, so every caller shares one stored
 * activity and one configuration.
 */
public class SDKMeltevia {

    /**
     * Set only by initAbstractConfig and read back by onDestroy when unregistering the
     * activity-lifecycle helper.
     */
    public Application application;

    /**
     * Held weakly so the SDK does not keep a finished activity alive; nearly every public call
     * overwrites it, and runOnUIThread, setFloatVisible and the screenshot methods read it.
     */
    private WeakReference<Activity> context;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static SDKMeltevia getInstance() {
        if (instance == null) {
            instance = new SDKMeltevia();
        }
        return instance;
    }

    /**
     * Channel configuration from ComponentFactory: filled by initAbstractConfig or lazily by
     * getData, replaced by setSDKParams, and handed to channel init and DataLogPlugin.
     */
    private SDKConfigData channelInfo;
    /**
     * Makes ComponentFactory.init run once: whichever of beforeAttachBaseContext or
     * applicationInit runs first does it, and the other skips it.
     */
    private boolean isComponentInit = false;
    /**
     * True when the last initSDK call received non-null InitParams and took the InitHelper path
     * instead of the channel path.
     */
    private boolean abstractFirst = false;

    private static SDKMeltevia instance;


    /**
     * Stores the application, loads channel config, and registers a listener that reports 1 to
     * AbsProcessEventHelper on entering the foreground and 0 on going to the background.
     */
    public void initAbstractConfig(Application application) {
        this.application = application;
        channelInfo = ComponentFactory.getInstance().getSDKConfigData(application);
        AppUtils.registerAppStatusChangedListener(new AppUtils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(Activity activity) {
                Log.i("MelteviaSDK","abs后台切换到前台");
                AbsProcessEventHelper.onActivityLifecycleEvent(1);
            }

            @Override
            public void onBackground(Activity activity) {
                Log.i("MelteviaSDK","abs前台切换到后台");

                AbsProcessEventHelper.onActivityLifecycleEvent(0);
            }
        });
    }


    /**
     * 渠道初始化
     * @param activity
     * @param initParams
     */
    public void initSDK(Activity activity, InitParams initParams) {
        // Recorded before setContext and before any branch, so the event is logged even if the
        // posted runnable never runs.
        AbsProcessEventHelper.trackProcessEvent(10000);

        setContext(activity);
        runOnUIThread(() -> {
            // Assigned inside the posted runnable, so isAbstractFirst keeps its previous value
            // until the UI thread has run it.
            abstractFirst = initParams != null;
            if (abstractFirst) {
                InitHelper.getInstance().absInit(initParams);
            } else {
                AbsProcessEventHelper.channelInit();
                // Channel path: getSDKParams hands over channelInfo as it stands at this moment,
                // without the lazy load getData performs.
                PocketUserComponent.getInstance().init(activity, getSDKParams());
            }
        });
    }

    /**
     * 渠道登录
     * @param activity
     */
    public void login(Activity activity, int type, boolean isAutoLogin, boolean isSilentLogin) {
        AbsProcessEventHelper.trackProcessEvent(20000);

        setContext(activity);
        runOnUIThread(() -> {
            // Init is checked inside the runnable, so a failure reaches the game through loginFail
            // on the UI thread, with the requested type and code 111100.
            if (!MelteviaState.getInstance().isInit()) {
                GameCallBackHelper.loginFail(type, 111100, "please init sdk first!");
                return;
            }

            AbsProcessEventHelper.channelLogin();
            PocketUserComponent.getInstance().login(activity, type, isAutoLogin, isSilentLogin);
        });
    }

    /**
     * 渠道切换账号
     * @param activity
     */
    public void switchAccount(Activity activity, int type) {
        // Unlike login, this check runs on the caller's thread before setContext and only logs, so
        // the game gets no callback when the SDK is not initialized.
        if (!MelteviaState.getInstance().isInit()) {
            LogUtils.e("switchAccount activity is null!");
            return;
        }

        setContext(activity);
        runOnUIThread(() -> {
            PocketUserComponent.getInstance().switchAccount(activity, type);
        });
    }

    /**
     * 渠道退出
     * @param activity
     */
    public void logout(Activity activity) {
        // Same early exit as switchAccount: logged, no callback, and the stored activity is left
        // unchanged.
        if (!MelteviaState.getInstance().isInit()) {
            LogUtils.e("switchAccount activity is null!");
            return;
        }

        setContext(activity);
        runOnUIThread(() -> {
            PocketUserComponent.getInstance().logout(activity);
        });
    }

    public void deleteAccountEnabled(Activity activity) {
        setContext(activity);
        runOnUIThread(() -> {
            // Failures go through checkDeleteAccountResult: init is checked first (111100), then
            // login (111105).
            if (!MelteviaState.getInstance().isInit()) {
                SDKHelper.checkDeleteAccountResult(111100, "please init sdk first!");
                return;
            }
            // isLogin
            if (!MelteviaState.getInstance().isLogin()) {
                SDKHelper.checkDeleteAccountResult(111105, "please login sdk first!");
                return;
            }
            PocketUserComponent.getInstance().deleteAccountEnabled(activity);
        });
    }

    public void deleteAccount(Activity activity) {
        setContext(activity);
        runOnUIThread(() -> {
            // Same two checks as deleteAccountEnabled, but reported through deleteAccountResult.
            if (!MelteviaState.getInstance().isInit()) {
                SDKHelper.deleteAccountResult(111100, "please init sdk first!");
                return;
            }
            // isLogin
            if (!MelteviaState.getInstance().isLogin()) {
                SDKHelper.deleteAccountResult(111105, "please login sdk first!");
                return;
            }

            PocketUserComponent.getInstance().deleteAccount(activity);
        });

    }

    public void queryProductList(Activity activity) {
        setContext(activity);
        // Posts on the passed activity directly instead of going through runOnUIThread and the
        // weak reference.
        activity.runOnUiThread(() -> {
            if (!MelteviaState.getInstance().isInit()) {
                // Failures are wrapped in a Result carrying only a code and message and go through
                // the same completion callback a successful query uses.
                Result<List<ProductBean>> result = new Result<>(111100, "please init sdk first!");
                SDKHelper.queryProductListComplete(result);
                return;
            }
            // isLogin
            if (!MelteviaState.getInstance().isLogin()) {
                Result<List<ProductBean>> result = new Result<>(111105, "please login sdk first!");
                SDKHelper.queryProductListComplete(result);
                return;
            }
            PayHelper.getInstance().queryProductList(activity);
        });
    }

    public void pay(Activity activity, PayParams params) {
        // Serializes the whole PayParams into the debug log before any check runs.
        LogUtils.d("invoke pay method, " + JsonUtils.toJson(params));

        AbsProcessEventHelper.trackProcessEvent(50000);

        setContext(activity);
        // An order is created only after both checks pass; a failure hands the original params to
        // payFail together with the code.
        activity.runOnUiThread(() -> {
            if (!MelteviaState.getInstance().isInit()) {
                GameCallBackHelper.payFail(params, 111100, "please init sdk first!");
                return;
            }
            // isLogin
            if (!MelteviaState.getInstance().isLogin()) {
                GameCallBackHelper.payFail(params, 111105, "please login sdk first!");
                return;
            }
            PayHelper.getInstance().createOrder(activity, params);
        });
    }

    /**
     * No init or login check; forwards straight to the user component on the UI thread.
     */
    public void submitExtraData(Activity context, SubmitExtraDataParams params) {
        setContext(context);
        runOnUIThread(() -> {
            PocketUserComponent.getInstance().submitExtraData(context, params);
        });
    }

    /**
     * 设置悬浮球可见
     * @param context
     * @param visible
     */
    public void setFloatVisible(Activity context, boolean visible) {
        // Checked on the caller's thread and only logged. No setContext here, so the component
        // receives the last stored activity from getContext, which may differ from the activity
        // used to post.
        if (!MelteviaState.getInstance().isInit()) {
            LogUtils.e("未初始化，请先初始化再做设置悬浮按钮");
            return;
        }

        context.runOnUiThread(() -> {
            PocketUserComponent.getInstance().setFloatVisible(getContext(), visible);
        });
    }

    /**
     * 打开玩家中心
     */
    public void openPersonalCenter(Activity context, String json_msg){
        setContext(context);
        runOnUIThread(() -> {
            // Only init is checked; the failure callback runs on the UI thread with 111100.
            if (MelteviaState.getInstance().isInit()) {
                PocketUserComponent.getInstance().openPersonalCenter(context, json_msg);
            } else {
                LogUtils.e("未初始化，请初始化再打开用户中心");
                SDKHelper.openPersonalCenterCallback(111100, "not init or Login");
            }
        });
    }

    public void openAchievementSystem(Activity context, AchievementParams param) {
        setContext(context);
        runOnUIThread(() -> {
            if (MelteviaState.getInstance().isInit()) {
                PocketUserComponent.getInstance().openAchievementSystem(context, param);
            } else {
                LogUtils.e("未初始化，请初始化再打开成就系统");
                // Defaults to -1 so the callback still carries a type. For example, a type of "3"
                // gives 3, while "abc", a null type or a null param throws inside the try and
                // leaves -1.
                int type = -1;

                try {
                    type = Integer.parseInt(param.getType());
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }

                SDKHelper.openAchievementSystemCallback(type, 111100, "not init or Login");
            }
        });

    }

    public void openEvaluationSystem(Activity context, String json_msg) {
        setContext(context);
        runOnUIThread(() -> {
            if (MelteviaState.getInstance().isInit()) {
                // Same shape as openPersonalCenter: only init is checked, and a failure calls back
                // with 111100.
                PocketUserComponent.getInstance().openEvaluationSystem(context, json_msg);
            } else {
                LogUtils.e("未初始化，请初始化再打开评价系统");
                SDKHelper.openEvaluationSystemCallback(111100, "not init or Login");
            }
        });
    }

    public void openCustomerService(Activity context, CustomerServiceParam param) {
        setContext(context);
        runOnUIThread(() -> {
            if (MelteviaState.getInstance().isInit()) {
                PocketUserComponent.getInstance().openCustomerService(context, param);
            } else {
                LogUtils.e("未初始化，请初始化再打开客服系统");

                // Same fallback as openAchievementSystem: a non-numeric or missing type is
                // reported as -1.
                int type = -1;

                try {
                    type = Integer.parseInt(param.getType());
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }

                SDKHelper.openCustomerServiceCallback(type, 111100, "not init or Login");
            }
        });

    }

    public void checkBindState(Activity activity) {
        setContext(activity);
        // Like pay, posts on the passed activity; checkBindFail gets 111100 when not initialized
        // and 111105 when not logged in, in that order.
        activity.runOnUiThread(() -> {
            if (!MelteviaState.getInstance().isInit()) {
                LogUtils.e("未初始化，请请先初始化");
                SDKHelper.checkBindFail(111100, "not init");
                return;
            }

            if (!MelteviaState.getInstance().isLogin()) {
                LogUtils.e("未登录，请登录后再查询");
                SDKHelper.checkBindFail(111105, "not login");
                return;
            }

            PocketUserComponent.getInstance().checkBindState(activity);
        });
    }


    public void bindAccount(Activity activity, int type) {
        setContext(activity);
        // bindFail carries the requested type alongside the code for either failure.
        activity.runOnUiThread(() -> {
            if (!MelteviaState.getInstance().isInit()) {
                LogUtils.e("未初始化，请请先初始化");
                SDKHelper.bindFail(type,111100, "not init");
                return;
            }

            if (!MelteviaState.getInstance().isLogin()) {
                LogUtils.e("未登录，请登录后再查询");
                SDKHelper.bindFail(type,111105, "not login");
                return;
            }

            PocketUserComponent.getInstance().bindAccount(activity, type);
        });

    }

    /**
     * Runs synchronously on the caller's thread; when not initialized it only logs.
     */
    public void updateAccSuccess() {
        if (MelteviaState.getInstance().isInit()) {
            PocketUserComponent.getInstance().updateAccSuccess();
        }else{
            LogUtils.e("未初始化，请初始化再调用更新账户成功！");
        }
    }

    /**
     * Only initialization is checked here, not login; a failure reports the requested type with
     * 111100.
     */
    public void unBindAccount(Activity context, int type) {
        setContext(context);
        runOnUIThread(() -> {
            if (MelteviaState.getInstance().isInit()) {
                PocketUserComponent.getInstance().unBindAccount(context, type);
            } else {
                LogUtils.e("未初始化，请初始化再解绑账号");
                SDKHelper.unBindAccFail(type, 111100, "not int or Login");
            }
        });

    }

    public void gameEvent(Activity activity, SubmitExtraDataParams params,String extInfo) {
        // Returns silently on a null activity or params, before the stored activity is changed;
        // extInfo may be null and reaches only the user component.
        if (activity == null || params == null) {
            return;
        }

        setContext(activity);
        runOnUIThread(() -> {
            PocketUserComponent.getInstance().gameEvent(activity, params,extInfo);
            // DataLogPlugin receives the same params right after the user component, both on the
            // UI thread.
            DataLogPlugin.getInstance().gameEvent(params);
        });
    }

    /**
     * Maps the bean's runtime type to DataLogPlugin's numeric type: ProcessBean gives 0, PageBean
     * 1, ClickBean 2. The checks run in that order, so a bean matching more than one takes the
     * first; null and other types are logged and dropped.
     */
    public void trackEvent(EventBean eventBean,Map<String, Object> businessMap) {
        if (eventBean instanceof ProcessBean) {
            trackEvent(0,eventBean,businessMap);
        } else if (eventBean instanceof PageBean) {
            trackEvent(1,eventBean,businessMap);
        } else if (eventBean instanceof ClickBean) {
            trackEvent(2,eventBean,businessMap);
        } else {
            LogUtils.e("EventBean is not support!");
        }
    }

    /**
     * Can be called directly with any number; nothing checks that it agrees with the bean's class.
     */
    public void trackEvent(int type,EventBean eventBean,Map<String, Object> businessMap) {
        DataLogPlugin.getInstance().trackEvent(type,eventBean,businessMap);
    }

    public void registerPush(Activity activity, boolean frontPushSwitch, String openId) {
        setContext(activity);
        runOnUIThread(() -> {

            // Only init is checked; a failure reports 111100 through registerPushFail before
            // logging.
            if (MelteviaState.getInstance().isInit()) {
                PocketPushComponent.getInstance().registerPush(activity, frontPushSwitch, openId);
            } else {
                SDKHelper.registerPushFail(111100, "not int or Login");
                LogUtils.e("未初始化，请初始化再注册推送");
            }
        });

    }

    /**
     * Order matters here: the common library is initialized before its debug flag is set, and
     * getData loads channelInfo if it is still null, so DataLogPlugin.init two lines later
     * receives that configuration.
     */
    public void applicationOnCreate(Application application) {
        UtilsActivityLifecycleImpl.INSTANCE.init(application);
        Road7CommonLib.init(application);
        MelteviaSDK.initAbstractConfig(application);
        String isSandbox = getData(application).getValue("isGlobalSandBox");
        // Only the exact string "1" turns debug on; any other value, including a missing one,
        // turns it off.
        Road7CommonLib.setDebug("1".equals(isSandbox));
        DataLogPlugin.getInstance().init(channelInfo);
        PocketLifecycleComponent.getInstance().applicationOnCreate(application);
        AbsProcessEventHelper.startUp();
    }

    /**
     * Can run before applicationInit; whichever comes first initializes ComponentFactory with the
     * context it is given.
     */
    public void beforeAttachBaseContext(Context context) {
        if (!isComponentInit) {
            ComponentFactory.getInstance().init(context);
            isComponentInit = true;
        }

        // Push auto-init is switched off on every call, before the lifecycle component's own hook
        // runs.
        PocketPushComponent.getInstance().setAutoInit(false);
        PocketLifecycleComponent.getInstance().beforeAttachBaseContext(context);
    }

    public void applicationAttachBaseContext(Context context) {
        PocketLifecycleComponent.getInstance().applicationAttachBaseContext(context);
    }

    public void applicationInit(Application application) {
        // Installed before ComponentFactory is touched, because on older Android versions classes
        // in secondary dex files cannot load until MultiDex is installed.
        MultiDex.install(application);

        if (!isComponentInit) {
            ComponentFactory.getInstance().init(application);
            isComponentInit = true;
        }
        PocketLifecycleComponent.getInstance().applicationInit(application);
    }

    public void applicationOnTerminate(Application application) {
        PocketLifecycleComponent.getInstance().applicationOnTerminate(application);
    }

    public void launchActivityOnCreate(Activity launchActivity, Bundle savedInstanceState) {
        setContext(launchActivity);
        PocketLifecycleComponent.getInstance().launchActivityOnCreate(launchActivity, savedInstanceState);
    }

    public void activityOnConfigurationChanged(Configuration newConfig) {
        PocketLifecycleComponent.getInstance().activityOnConfigurationChanged(newConfig);
    }

    /**
     * One activity result is fanned out to the lifecycle, share and activities components, in that
     * order.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PocketLifecycleComponent.getInstance().onActivityResult(requestCode, resultCode, data);
        PocketShareComponent.getInstance().onActivityResult(requestCode, resultCode, data);
        PocketActivitiesComponent.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        PocketLifecycleComponent.getInstance().onWindowFocusChanged(hasFocus);
    }

    public void onSaveInstanceState(Bundle outState) {
        PocketLifecycleComponent.getInstance().onSaveInstanceState(outState);
    }

    public void onRestoreInstanceState(Bundle outState) {
        PocketLifecycleComponent.getInstance().onRestoreInstanceState(outState);
    }

    public void backPressed(Activity activity) {
        PocketLifecycleComponent.getInstance().backPressed(activity);
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // Same effect as setContext: the created activity becomes the one runOnUIThread posts to.
        context = new WeakReference<>(activity);
        PocketLifecycleComponent.getInstance().onCreate(activity, savedInstanceState);
    }

    public void onPause() {
        // Analytics is paused before the lifecycle component; onResume below resumes analytics
        // before the lifecycle component too.
        DataLogPlugin.getInstance().onPause();
        PocketLifecycleComponent.getInstance().onPause();
    }

    public void onResume() {
        DataLogPlugin.getInstance().onResume();
        PocketLifecycleComponent.getInstance().onResume();
    }

    public void onRestart() {
        PocketLifecycleComponent.getInstance().onRestart();
    }

    public void onStart() {
        PocketLifecycleComponent.getInstance().onStart();
    }

    public void onNewIntent(Intent newIntent) {
        PocketLifecycleComponent.getInstance().onNewIntent(newIntent);
    }

    public void onStop() {
        PocketLifecycleComponent.getInstance().onStop();
    }

    public void onDestroy() {
        // Unregisters the activity-lifecycle helper with the application stored by
        // initAbstractConfig, then stops analytics, then the lifecycle component.
        UtilsActivityLifecycleImpl.INSTANCE.unInit(application);
        DataLogPlugin.getInstance().onDestroy();
        PocketLifecycleComponent.getInstance().onDestroy();
    }

    public void activityAttachBaseContext(Context context) {
        PocketLifecycleComponent.getInstance().activityAttachBaseContext(context);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PocketLifecycleComponent.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void applicationOnConfigurationChanged(Configuration newConfig) {
        PocketLifecycleComponent.getInstance().applicationOnConfigurationChanged(newConfig);
    }

    //---------------------getter/setter---------------
    public Activity getContext() {
        // Returns null once the referenced activity has been garbage collected.
        return context.get();
    }

    public void setContext(Activity context) {
        // Wraps each call's activity in a new weak reference; a null activity is stored as a
        // reference to null.
        this.context = new WeakReference<>(context);
    }

    /**
     * Returns null for a null context without touching the cache. Otherwise channelInfo is loaded
     * at most once, and the cached value is returned on later calls whatever context is passed.
     */
    public SDKConfigData getData(Context context) {
        if (context == null) {
            return null;
        }
        channelInfo = channelInfo != null ? channelInfo : ComponentFactory.getInstance().getSDKConfigData(context);
        return channelInfo;
    }

    public ConfigResult getConfigData() {
        // Builds a new ConfigResult on every call; nothing is cached or filled in here.
        return new ConfigResult();
    }

    public boolean isAbstractFirst() {
        return abstractFirst;
    }

    /**
     * Returns the cached field as is, without the lazy load that getData performs.
     */
    public SDKConfigData getSDKParams() {
        return channelInfo;
    }

    public void setSDKParams(SDKConfigData sdkParams) {
        this.channelInfo = sdkParams;
    }

    public void startScreenShotListen() {
        // Uses the last stored activity, so listening attaches to whatever setContext or onCreate
        // recorded most recently.
        PocketScreenShotComponent.getInstance().startScreenShotListen(context.get());
    }

    public void stopScreenShotListen() {
        PocketScreenShotComponent.getInstance().stopScreenShotListen(context.get());
    }

    /**
     * Ad calls forward with no init or login check and run on the caller's thread.
     */
    public void initAdsSDK(Activity activity) {
        PocketAdsComponent.getInstance().initAdsSDK(activity);
    }

    public void loadRewardAd(Activity activity, AdConfig adConfig) {
        PocketAdsComponent.getInstance().loadRewardAd(activity, adConfig);
    }

    public void showRewardAd() {
        PocketAdsComponent.getInstance().showRewardAd();
    }

    public void loadBannerAd(Activity activity, AdConfig adConfig) {
        PocketAdsComponent.getInstance().loadBannerAd(activity, adConfig);
    }

    public void showBannerAd() {
        PocketAdsComponent.getInstance().showBannerAd();
    }

    public void hideBannerAd() {
        PocketAdsComponent.getInstance().hideBannerAd();
    }

    public void saveGamePhotoToAlbum(Activity activity, String filePath){
        PocketScreenShotComponent.getInstance().saveGamePhotoToAlbum(activity, filePath);
    }


    public String getCurrChannel() {
        // Returns "0" before any configuration is loaded, and afterwards the channelName value as
        // stored.
        if (channelInfo == null) {
            return "0";
        }
        return channelInfo.getValue("channelName");
    }

    public boolean isFunctionSupported(String functionName){
        return PocketUserComponent.getInstance().isFunctionSupported(functionName);
    }

    public void runOnUIThread(Runnable r) {
        // When the weakly held activity is gone, the runnable is dropped with no callback, so any
        // failure it would have reported never reaches the game.
        Activity activity = getContext();
        if (activity != null) {
            activity.runOnUiThread(r);
        }
    }

    /**
     *  @描述:  翻译
     */
    public void translate(TransParams transParams) {
        // Forwarded on the caller's thread with no init check, like queryClientRegion below.
        PocketUserComponent.getInstance().translate(transParams);
    }

    /**
     *  @描述:  地区查询
     */
    public void queryClientRegion() {
        PocketUserComponent.getInstance().queryClientRegion();
    }

}
