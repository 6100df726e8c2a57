/*
 * Static facade the game calls for every SDK feature. Most methods first store the game's callback
 * in SDKListenerManager and then ask SDKMeltevia to do the work, so a reply raised during the call
 * already finds its callback. Methods without a callback parameter only forward. Voice-message
 * calls go to PocketVoiceComponent instead, and getLoginResult reads MelteviaState directly. The
 * methods at the end pass the game activity's lifecycle events to SDKMeltevia.
 */
package com.meltevia.integrate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.AchievementParams;
import com.meltevia.integrate.bean.AdConfig;
import com.meltevia.integrate.bean.ConfigResult;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.InitParams;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.BannerAdCallback;
import com.meltevia.integrate.callback.GameBackPressedCallBack;
import com.meltevia.integrate.callback.GameBindCallBack;
import com.meltevia.integrate.callback.GameCheckBindCallBack;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.GameLogoutCallBack;
import com.meltevia.integrate.callback.GamePayCallBack;
import com.meltevia.integrate.callback.GameSubmitDataCallBack;
import com.meltevia.integrate.callback.GameSwitchCallBack;
import com.meltevia.integrate.callback.OpenAchievementSystemCallback;
import com.meltevia.integrate.callback.OpenCustomerServiceCallback;
import com.meltevia.integrate.callback.OpenEvaluationSystemCallback;
import com.meltevia.integrate.callback.OpenPersonalCenterCallback;
import com.meltevia.integrate.callback.RegisterPushCallBack;
import com.meltevia.integrate.callback.SavePhotoCallBack;
import com.meltevia.integrate.callback.ScreenShotCallBack;
import com.meltevia.integrate.callback.UnBindAccCallback;
import com.meltevia.integrate.callback.VideoAdsCallBack;
import com.meltevia.integrate.callback.VoiceCallback;
import com.meltevia.integrate.component.PocketVoiceComponent;
import com.meltevia.integrate.manager.SDKListenerManager;
import com.renlara.sdk.data.bean.EventBean;

import java.util.Map;

/**
 * The game's entry to the SDK layer: each call keeps the game's callback in SDKListenerManager
 * and hands the work to SDKMeltevia (or the voice component).
 */
public final class MelteviaSDK {

    private MelteviaSDK() {
    }

    /**
     * Both singletons are looked up on every call rather than cached, so this class holds no state
     * of its own.
     */
    private static SDKMeltevia sdk() {
        return SDKMeltevia.getInstance();
    }

    private static SDKListenerManager listeners() {
        return SDKListenerManager.getInstance();
    }

    public static void initAbstractConfig(Application application) {
        sdk().initAbstractConfig(application);
    }

    public static void initSDK(Activity activity, GameInitCallBack callBack) {
        listeners().setGameInitCallBack(callBack);
        // No InitParams are passed here, while the five-argument form passes a freshly constructed
        // InitParams.
        sdk().initSDK(activity, null);
    }

    /**
     * Init with the abstract server first; the three host values are not used by this layer.
     */
    public static void initSDK(Activity activity, String agentId, String gameId, String bindCode, GameInitCallBack callBack) {
        listeners().setGameInitCallBack(callBack);
        sdk().initSDK(activity, new InitParams());
    }

    /**
     * Only stores the callback and starts nothing.
     */
    public static void setSwitchCallback(GameSwitchCallBack callBack) {
        listeners().setGameSwitchCallBack(callBack);
    }

    /**
     * autoLogin, showLogin and silentLogin call the same login method and the same login-callback
     * setter, differing only in their arguments. autoLogin passes type 0 with true, false;
     * showLogin passes the caller's type with false, false; silentLogin passes the caller's type
     * with false, true.
     */
    public static void autoLogin(Activity activity, GameLoginCallBack callBack) {
        listeners().setGameLoginCallBack(callBack);
        sdk().login(activity, 0, true, false);
    }

    public static void showLogin(Activity activity, int type, GameLoginCallBack callBack) {
        listeners().setGameLoginCallBack(callBack);
        sdk().login(activity, type, false, false);
    }

    public static void silentLogin(Activity activity, int type, GameLoginCallBack callBack) {
        listeners().setGameLoginCallBack(callBack);
        sdk().login(activity, type, false, true);
    }

    /**
     * Takes no callback and always passes 0 as the second argument. The only switch callback
     * stored in this class is the one from setSwitchCallback.
     */
    public static void switchAccount(Activity activity) {
        sdk().switchAccount(activity, 0);
    }

    public static void logout(Activity activity, GameLogoutCallBack callBack) {
        listeners().setGameLogoutCallBack(callBack);
        sdk().logout(activity);
    }

    public static void pay(Activity activity, PayParams params, GamePayCallBack callBack) {
        listeners().setGamePayCallback(callBack);
        sdk().pay(activity, params);
    }

    public static void submitExtraData(Activity activity, SubmitExtraDataParams params, GameSubmitDataCallBack callBack) {
        listeners().setSubmitDataCallBack(callBack);
        sdk().submitExtraData(activity, params);
    }

    /**
     * gameEvent and trackEvent store no callback; they only forward.
     */
    public static void gameEvent(Activity activity, SubmitExtraDataParams params, String exInfo) {
        sdk().gameEvent(activity, params, exInfo);
    }

    public static void trackEvent(int type, EventBean eventBean, Map<String, Object> businessMap) {
        sdk().trackEvent(type, eventBean, businessMap);
    }

    public static void openPersonalCenter(Activity activity, String json, OpenPersonalCenterCallback callBack) {
        listeners().setOpenPersonalCenterCallback(callBack);
        sdk().openPersonalCenter(activity, json);
    }

    public static void openCustomerService(Activity activity, CustomerServiceParam param, OpenCustomerServiceCallback callBack) {
        listeners().setOpenCustomerServiceCallback(callBack);
        sdk().openCustomerService(activity, param);
    }

    public static void openEvaluationSystem(Activity activity, String json, OpenEvaluationSystemCallback callBack) {
        listeners().setOpenEvaluationSystemCallback(callBack);
        sdk().openEvaluationSystem(activity, json);
    }

    public static void openAchievementSystem(Activity activity, AchievementParams param, OpenAchievementSystemCallback callBack) {
        listeners().setOpenAchievementSystemCallback(callBack);
        sdk().openAchievementSystem(activity, param);
    }

    public static void checkBindState(Activity activity, GameCheckBindCallBack callBack) {
        listeners().setCheckBindCallBack(callBack);
        sdk().checkBindState(activity);
    }

    public static void bindAccount(Activity activity, int type, GameBindCallBack callBack) {
        listeners().setGameBindCallBack(callBack);
        sdk().bindAccount(activity, type);
    }

    public static void unBindAccount(Activity activity, int type, UnBindAccCallback callBack) {
        listeners().setUnBindAccCallback(callBack);
        sdk().unBindAccount(activity, type);
    }

    public static void updateAccSuccess() {
        sdk().updateAccSuccess();
    }

    /**
     * Always passes false as the second argument; only openId comes from the game.
     */
    public static void registerPush(Activity activity, String openId, RegisterPushCallBack callBack) {
        listeners().setRegisterPushCallBack(callBack);
        sdk().registerPush(activity, false, openId);
    }

    /**
     * Uses the activity SDKMeltevia already holds instead of one from the caller. When it holds
     * none, the call does nothing and gives no sign of it.
     */
    public static void setFloatVisible(boolean visible) {
        Activity activity = sdk().getContext();
        if (activity != null) {
            sdk().setFloatVisible(activity, visible);
        }
    }

    public static void backPressed(Activity activity, GameBackPressedCallBack callBack) {
        listeners().setBackPressedCallback(callBack);
        sdk().backPressed(activity);
    }

    public static void startScreenShotListen(ScreenShotCallBack callBack) {
        listeners().setScreenShotCallBack(callBack);
        sdk().startScreenShotListen();
    }

    /**
     * Stops listening but leaves the stored screenshot callback as it is.
     */
    public static void stopScreenShotListen() {
        sdk().stopScreenShotListen();
    }

    public static void saveGamePhotoToAlbum(Activity activity, String filePath, SavePhotoCallBack callBack) {
        listeners().setSavePhotoCallBack(callBack);
        sdk().saveGamePhotoToAlbum(activity, filePath);
    }

    public static void initAdsSDK(Activity activity) {
        sdk().initAdsSDK(activity);
    }

    public static void loadRewardAd(Activity activity, AdConfig adConfig, VideoAdsCallBack callBack) {
        listeners().setAdsVideoCallBack(callBack);
        sdk().loadRewardAd(activity, adConfig);
    }

    /**
     * This call stores no callback; the only reward callback set in this class comes from
     * loadRewardAd.
     */
    public static void showRewardAd() {
        sdk().showRewardAd();
    }

    public static void loadBannerAd(Activity activity, AdConfig adConfig, BannerAdCallback callBack) {
        listeners().setBannerAdCallback(callBack);
        sdk().loadBannerAd(activity, adConfig);
    }

    /**
     * showBannerAd and hideBannerAd store nothing either; the banner callback is set only by
     * loadBannerAd.
     */
    public static void showBannerAd() {
        sdk().showBannerAd();
    }

    public static void hideBannerAd() {
        sdk().hideBannerAd();
    }

    /**
     * Only initVoice stores a voice callback. The voice calls after it go straight to
     * PocketVoiceComponent, bypassing SDKMeltevia.
     */
    public static void initVoice(Activity activity, VoiceCallback callBack) {
        listeners().setVoiceCallback(callBack);
        PocketVoiceComponent.getInstance().initVoice(activity);
    }

    public static void voiceLogin(String userId, String password, String token) {
        PocketVoiceComponent.getInstance().voiceLogin(userId, password, token);
    }

    public static void voiceLogout() {
        PocketVoiceComponent.getInstance().voiceLogout();
    }

    public static void joinChatRoom(String chatRoomId) {
        PocketVoiceComponent.getInstance().joinChatRoom(chatRoomId);
    }

    public static void leaveChatRoom(String chatRoomId) {
        PocketVoiceComponent.getInstance().leaveChatRoom(chatRoomId);
    }

    public static void startRecordAudio(String chatRoomId, int type) {
        PocketVoiceComponent.getInstance().startRecordAudio(chatRoomId, type);
    }

    public static void stopAndSendAudio(String extraText) {
        PocketVoiceComponent.getInstance().stopAndSendAudio(extraText);
    }

    public static void cancelRecordAudio() {
        PocketVoiceComponent.getInstance().cancelRecordAudio();
    }

    /**
     * Forwards to the component's downloadAudioMessage, with msgId and savePath unchanged.
     */
    public static void downloadVoice(long msgId, String savePath) {
        PocketVoiceComponent.getInstance().downloadAudioMessage(msgId, savePath);
    }

    public static void startPlayAudio(String audioPath) {
        PocketVoiceComponent.getInstance().startPlayAudio(audioPath);
    }

    public static void stopPlayAudio() {
        PocketVoiceComponent.getInstance().stopPlayAudio();
    }

    public static void startAudioSpeech(boolean translateText) {
        PocketVoiceComponent.getInstance().startAudioSpeech(translateText);
    }

    public static void stopAudioSpeech() {
        PocketVoiceComponent.getInstance().stopAudioSpeech();
    }

    public static void downloadFileByUrl(String url, String savePath) {
        PocketVoiceComponent.getInstance().downloadFileByUrl(url, savePath);
    }

    /**
     * Both config getters return whatever SDKMeltevia holds at the moment of the call.
     */
    public static SDKConfigData getData(Context context) {
        return sdk().getData(context);
    }

    public static ConfigResult getConfigData() {
        return sdk().getConfigData();
    }

    /**
     * Read from MelteviaState, not SDKMeltevia. It is null while nobody is logged in, which is
     * exactly when MelteviaState.isLogin returns false.
     */
    public static LoginResult getLoginResult() {
        return MelteviaState.getInstance().getResult();
    }

    /**
     * From here down, each method forwards one activity event to SDKMeltevia with the arguments it
     * received.
     */
    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        sdk().onCreate(activity, savedInstanceState);
    }

    public static void activityAttachBaseContext(Context context) {
        sdk().activityAttachBaseContext(context);
    }

    public static void activityOnConfigurationChanged(Configuration newConfig) {
        sdk().activityOnConfigurationChanged(newConfig);
    }

    public static void onStart() {
        sdk().onStart();
    }

    public static void onRestart() {
        sdk().onRestart();
    }

    public static void onResume() {
        sdk().onResume();
    }

    public static void onPause() {
        sdk().onPause();
    }

    public static void onStop() {
        sdk().onStop();
    }

    public static void onDestroy() {
        sdk().onDestroy();
    }

    public static void onNewIntent(Intent intent) {
        sdk().onNewIntent(intent);
    }

    /**
     * requestCode and resultCode pass through untouched, so matching them to the request that
     * started the activity is left to SDKMeltevia.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        sdk().onActivityResult(requestCode, resultCode, data);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        sdk().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
