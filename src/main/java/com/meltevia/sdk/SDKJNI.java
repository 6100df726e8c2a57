/*
 * Bridges native game code and the Java SDK layer through static methods. Native code calls the
 * static forwarders, and each passes its arguments unchanged to the NativeInterface held in a
 * static field. Results go back to the game through the native methods, whose bodies live in a
 * library loaded at startup. startJNI must run first because it stores that interface and loads
 * the library. Before that, a forwarder throws NullPointerException on the empty field, and a
 * native method throws UnsatisfiedLinkError.
 */
package com.meltevia.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.meltevia.integrate.MelteviaSDK;
import com.renlara.sdk.common.util.LogUtils;

/**
 * Java 与 native 层之间的桥接：native 层通过静态方法调用 SDK，SDK 通过 native 方法回调游戏。
 */
public class SDKJNI {
    /**
     * Set only in startJNI and read by every forwarder; startJNI also casts it to Activity, so the
     * implementation passed in has to be an Activity for the create step to run.
     */
    private static NativeInterface instance;

    /************************************ 游戏调用SDK方法 ===> Start *********************************/
    public static void startJNI(NativeInterface nativeInterface, Bundle savedInstanceState) {
        // All steps share one try, so an Exception in any step skips the ones after it; for
        // example, a failed create step is only logged.
        try {
            // Assigned before anything that can fail, so the forwarders work even when loading the
            // library or the create step throws.
            instance = nativeInterface;
            // Must come before start(), because a native method has no body until its library is
            // loaded.
            System.loadLibrary("qianqisdk");
            start();
            // The cast throws ClassCastException when the interface is not implemented by an
            // Activity, and the catch below only logs it.
            MelteviaSDK.onCreate((Activity) instance, savedInstanceState);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 获取游戏方配置文件
     */
    public static String getConfigData() {
        // The only forwarder that returns a value, handing the interface's string straight back to
        // the native caller; the others return nothing, and any result comes back through a native
        // callback.
        return instance.doGetConfigData();
    }

    public static void initSDK() {
        instance.doInitSDK();
    }

    /**
     * Passes the three strings through unchanged; no null or format check is made here.
     */
    public static void initSDK(String baseUrl, String appId, String packageId) {
        instance.doInitSDK(baseUrl, appId, packageId);
    }

    /**
     * 自动登录
     */
    public static void autoLogin() {
        instance.doAutoLogin();
    }


    /**
     * 游戏调用登录界面
     */
    public static void showLogin(int code) {
        instance.doShowLogin(code);
    }

    /**
     * 游戏调用切换账号
     */
    public static void switchAccount(int code) {
        instance.doSwitchAccount(code);
    }

    /**
     * 游戏登出
     */
    public static void logout() {
        // Same name on both sides, unlike the do-prefixed interface methods most forwarders call.
        instance.logout();
    }

    public static void deleteAccountEnabled() {
        instance.doDeleteAccountEnabled();
    }

    public static void deleteAccount() {
        instance.doDeleteAccount();
    }

    /**
     * 游戏调用支付
     */
    public static void pay(String orderMsg, String UserMsg) {
        instance.doPay(orderMsg, UserMsg);
    }

    /**
     * 游戏事件传递
     */
    public static void gameEvent(int code, String roleInfo, String exInfo) {
        instance.gameEvent(code, roleInfo, exInfo);
    }

    public static void trackEvent(int type, String event, String page, String role, String exInfo) {
        instance.trackEvent(type, event, page, role, exInfo);
    }

    /**
     * 打开声音
     */
    public static void isOpenSound() {
        // Returns nothing and calls openSound; the native isOpenSound(String) further down is a
        // separate overload that goes in the opposite direction.
        instance.openSound();
    }

    /**
     * 设置Float可见
     */
    public static void setFloatVisible(boolean isVisible) {
        instance.doSetFloatVisible(isVisible);
    }

    /**
     * 数据上报
     */
    public static void submitExtraData(int code, String roleInfo) {
        instance.submitExtraData(code, roleInfo);
    }

    /**
     * 打开个人中心
     */
    public static void openPersonalCenter(String json_msg) {
        instance.openPersonalCenter(json_msg);
    }

    /**
     * 打开客服中心
     */
    public static void openCustomerService(String json_msg) {
        instance.openCustomerService(json_msg);
    }

    /**
     * 打开评价系统
     */
    public static void openEvaluationSystem(String json_msg) {
        instance.openEvaluationSystem(json_msg);
    }

    /**
     * 打开成就系统
     */
    public static void openAchievementSystem(String json_msg) {
        instance.openAchievementSystem(json_msg);
    }

    /**
     * 檢查帳號綁定狀態
     */
    public static void checkBindState() {
        instance.checkBindState();
    }

    /**
     * 綁定帳號
     */
    public static void bindAccount(int type) {
        instance.bindAccount(type);
    }

    /**
     * 解綁帳號
     */
    public static void unBindAccount(String unBindInfo) {
        instance.unBindAccount(unBindInfo);
    }

    /**
     * 帳號更新成功
     */
    public static void updateAccSuccess() {
        instance.updateAccSuccess();
    }

    /**
     * 社交插件
     */
    public static void socialPlugin(String socialInfo) {
        instance.socialPlugin(socialInfo);
    }

    /*** 注册推送 ***/
    public static void registerPush(String openId) {
        // Overload for callers without the switch; it passes false for frontPushSwitch.
        registerPush(false, openId);
    }

    public static void registerPush(boolean frontPushSwitch, String openId) {
        instance.registerPush(frontPushSwitch, openId);
    }

    /*** 返回键处理 ***/
    public static void backPressed() {
        instance.backPressed();
    }

    /**
     * 初始化Native语音聊天
     */
    public static void initVoice() {
        instance.initVoice();
    }

    /**
     * 下载语音文件
     */
    public static void downloadVoice(long msgId, String savePath) {
        instance.downloadVoice(msgId, savePath);
    }

    /**
     * 开始录制语音
     */
    public static void startRecordAudio(String chatRoomId, int type) {
        instance.startRecordAudio(chatRoomId, type);
    }

    /**
     * 停止录制语音并发送信息
     */
    public static void stopAndSendAudio(String extraText) {
        instance.stopAndSendAudio(extraText);
    }

    /**
     * 加入聊天室
     *
     * @param chatRoomId 传入房间号
     */
    public static void joinChatRoom(String chatRoomId) {
        instance.joinChatRoom(chatRoomId);
    }

    /**
     * 离开聊天室
     *
     * @param chatRoomId 传入房间号
     */
    public static void leaveChatRoom(String chatRoomId) {
        instance.leaveChatRoom(chatRoomId);
    }

    /**
     * 取消录制语音
     */
    public static void cancelRecordAudio() {
        instance.cancelRecordAudio();
    }

    /**
     * 播放语音文件
     */
    public static void startPlayAudio(String audioPath) {
        instance.startPlayAudio(audioPath);
    }

    /**
     * 停止播放
     */
    public static void stopPlayAudio() {
        instance.stopPlayAudio();
    }

    /**
     * 语音模块登录
     */
    public static void voiceLogin(String userId, String password, String token) {
        instance.voiceLogin(userId, password, token);
    }

    /**
     * 语音模块登出
     */
    public static void voiceLogout() {
        instance.voiceLogout();
    }

    /**
     * 开始语音
     */
    public static void startAudioSpeech(boolean translateText) {
        instance.startAudioSpeech(translateText);
    }

    /**
     * 停止语音
     */
    public static void stopAudioSpeech() {
        instance.stopAudioSpeech();
    }

    /**
     * 文件下载
     */
    public static void downloadFileByUrl(String downloadUrl, String downloadFileNamePath) {
        instance.downloadFileByUrl(downloadUrl, downloadFileNamePath);
    }

    /**
     * 检测权限
     */
    public static void checkPermission(String reqParams) {
        instance.checkPermission(reqParams);
    }

    public static void requestPermission(String reqParams) {
        instance.requestPermission(reqParams);
    }

    /**
     * 跳转权限设置界面
     */
    public static void openPermissionsSetting(String reqParams) {
        instance.openPermissionsSetting(reqParams);
    }

    /**
     * 数据获取
     */
    public static void getData(String key) {
        instance.getData(key);
    }
    /************************************ 游戏调用SDK方法 ===> End **********************************/

    /************************************ 框架调用游戏方法 ===> Start *********************************/
    public static native void start();

    /**
     * JNI binds each native method below by a symbol built from package, class and method name
     * unless the library registers it explicitly, so renaming any of these, or this class, breaks
     * the link when the method is first called.
     */
    public static native void logoutCallback();

    public static native void initFinish(String json_msg);

    public static native void initFail(String json_msg);

    public static native void loginSuccess(String json_msg);

    public static native void loginFail(String json_msg);

    public static native void payFinish(String json_msg);

    public static native void payFail(String json_msg);

    public static native void payCancel(String json_msg);

    public static native void deleteAccountResult(String json_msg);

    public static native void checkDeleteAccountResult(String json_msg);

    public static native void bindSuccess(String json_msg);

    public static native void bindFail(String json_msg);

    public static native void checkBindSuccess(String json_msg);

    public static native void checkBindFail(String json_msg);

    public static native void unBindAccSuccess(String json_msg);

    public static native void unBindAccFail(String json_msg);

    public static native void backPressedCallback(int type);

    public static native void exInfoCallback(String json_msg);

    public static native void getScreenShotPathCallBack(String json_msg);

    public static native void localGoodsCallback(String json_msg);

    public static native void openPersonalCenterCallback(String json_msg);

    public static native void openCustomerServiceCallback(String json_msg);

    public static native void openAchievementSystemCallback(String json_msg);

    public static native void openEvaluationSystemCallback(String json_msg);

    public static native void registerPushFailCallback(String json_msg);

    /**
     * Shares its name with the static isOpenSound() forwarder above; Java tells the two apart by
     * parameter list, and only this one is native.
     */
    public static native void isOpenSound(String json_msg);

    public static native void onShareStart(String json_msg);

    public static native void onShareSuccess(String json_msg);

    public static native void onShareFail(String json_msg);

    public static native void onShareCancel(String json_msg);

    /**
     * 视频广告展示回调
     */
    public static native void onVideoAdDisplayed();

    /**
     * 视频广告不发奖
     */
    public static native void onVideoAdDontReward(String json_msg);

    public static native void VideoAdClicked();

    /**
     * 视频广告发奖回调
     */
    public static native void onVideoAdReward();


    /**
     * 语音模块登录
     */
    public static native void voiceLoginCallback(String json_msg);

    /**
     * 语音登出
     */
    public static native void voiceLogoutCallback(String json_msg);

    /**
     * 接收到语音消息体
     */
    public static native void receiveVoiceMsg(String json_msg);

    /**
     * 发送语音消息回调
     */
    public static native void onSendAudioMessageCallBack(String json_msg);

    public static native void switchListener(boolean isOn);

    /**
     * 视频关闭
     */
    public static native void onVideoAdClosed();

    /**
     * 按URL下载文件回调
     */
    public static native void onDownloadByUrlCallBack(String json_msg);

    /**
     * 下载回调
     */
    public static native void onDownloadCallBack(String json_msg);

    /**
     * 检测权限
     */
    public static native void CheckPermissionCallBack(String json_msg);

    /**
     * 申请权限
     */
    public static native void AskPermissionCallBack(String json_msg);

    /**
     * 语音停止状态回调
     */
    public static native void OnStopAudioSpeechStatusCallBack(String json_msg);

    /**
     * 数据获取回调
     */
    public static native void dataCallBack(String json_msg);

    /**
     * 激励视频加载完成
     */
    public static native void onRewardVideoLoaded();

    public static native void savePhotoCallback(String json_msg);


    /**
     * Like every native method here, it is a static call with no Java body, and JNI runs native
     * code on the calling thread, so a call from a background thread reaches the game on that same
     * thread.
     */
    public static native void queryProductListComplete(String json_msg);
    /************************************ 框架调用游戏方法 ===> End **********************************/
}
