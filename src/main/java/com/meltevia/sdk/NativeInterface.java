package com.meltevia.sdk;

import com.meltevia.integrate.api.IAds;

/**
 * 游戏通过 SDKJNI 调用的 SDK 接口
 */
public interface NativeInterface extends IAds {

    /************************************ 游戏调用SDK方法 ===> Start *********************************/
    /**
     * 游戏初始化SDK
     */
    void doInitSDK();

    /**
     * 游戏初始化SDK
     *
     * @param baseUrl   基础地址
     * @param appId     应用ID
     * @param packageId 包ID
     */
    void doInitSDK(String baseUrl, String appId, String packageId);

    /**
     * 游戏调用登录界面
     */
    void doShowLogin(int code);

    /**
     * 游戏调用切换账号
     */
    void doSwitchAccount(int code);

    /**
     * 游戏登出
     */
    void logout();

    /**
     * 查询用户当前注销状态
     */
    void doDeleteAccountEnabled();

    /**
     * 用户注销
     */
    void doDeleteAccount();

    /**
     * 游戏调用支付
     */
    void doPay(String orderMsg, String userMsg);

    /**
     * 设置Float可见
     */
    void doSetFloatVisible(boolean isVisible);

    /**
     * 获取配置文件
     */
    String doGetConfigData();

    /**
     * 游戏事件传递
     */
    void gameEvent(int code, String roleInfo, String exInfo);

    /**
     * 事件埋点
     */
    void trackEvent(int type, String event, String page, String role, String exInfo);

    /**
     * 数据上报
     */
    void submitExtraData(int code, String roleInfo);

    /**
     * 打开个人中心
     */
    void openPersonalCenter(String json_msg);

    /**
     * 打开客服中心
     */
    void openCustomerService(String json_msg);

    /**
     * 打开评价系统
     */
    void openEvaluationSystem(String json_msg);

    /**
     * 打开成就系统
     */
    void openAchievementSystem(String json_msg);

    /**
     * 检查帳號綁定狀態
     */
    void checkBindState();

    /**
     * 綁定帳號
     */
    void bindAccount(int type);

    /**
     * 解綁帳號
     */
    void unBindAccount(String unBindInfo);

    /**
     * 帳號更新成功
     */
    void updateAccSuccess();

    /**
     * 分享到各平台
     */
    void share(String platform);

    /**
     * 社交插件
     */
    @Deprecated
    void socialPlugin(String socialInfo);

    /**
     * 初始化Native语音聊天
     */
    void initVoice();

    /**
     * 打开声音
     */
    void openSound();

    /**
     * 加入聊天室
     *
     * @param chatRoomId 传入房间号
     */
    void joinChatRoom(String chatRoomId);

    /**
     * 离开聊天室
     *
     * @param chatRoomId 传入房间号
     */
    void leaveChatRoom(String chatRoomId);

    /**
     * 下载语音文件
     *
     * @param msgId    消息ID
     * @param savePath 保存路径
     */
    void downloadVoice(long msgId, String savePath);

    /**
     * 开始录制语音
     *
     * @param chatRoomId 聊天室ID
     * @param type       类型
     */
    void startRecordAudio(String chatRoomId, int type);

    /**
     * 停止录制语音并发送信息
     */
    void stopAndSendAudio(String extraText);

    /**
     * 取消录制语音
     */
    void cancelRecordAudio();

    /**
     * 播放语音文件
     */
    void startPlayAudio(String audioPath);

    /**
     * 停止播放
     */
    void stopPlayAudio();

    /**
     * 语音模块登录
     */
    void voiceLogin(String userId, String password, String token);

    /**
     * 语音模块登出
     */
    void voiceLogout();

    /**
     * 开始语音
     */
    void startAudioSpeech(boolean translateText);

    /**
     * 停止语音
     */
    void stopAudioSpeech();

    /**
     * 文件下载
     */
    void downloadFileByUrl(String downloadUrl, String downloadFileNamePath);

    /**
     * 检测权限
     */
    void checkPermission(String reqParams);

    /**
     * 请求赋予权限
     */
    void requestPermission(String reqParams);

    /**
     * 跳转权限设置界面
     */
    void openPermissionsSetting(String reqParams);

    /**
     * 数据获取
     */
    void getData(String key);

    /***** 玩家有关 *****/
    /*** 邀请码 ***/
    void showInvitationCodeActivities(String json_msg);

    /*** 注册推送 ***/
    void registerPush(boolean frontPushSwitch, String openId);

    /*** 分享点赞活动 ***/
    void showShareAndLikeActivities(String json_msg);

    /*** 返回键处理 ***/
    void backPressed();

    /*** 注册截屏事件监听 ***/
    void startScreenShotListen();

    /*** 取消注册截屏事件监听 ***/
    void stopScreenShotListen();

    /*** 自动登录 ***/
    void doAutoLogin();

    /*** 静默登录 ***/
    void doSilentLogin(int type);

    /**
     * 保存图片到相册
     *
     * @param imageFilePath 图片文件路径
     */
    void saveGamePhotoToAlbum(String imageFilePath);

    /**
     * 查询商品列表
     */
    void doqueryProductList();
    /************************************ 游戏调用SDK方法 ===> End **********************************/

}
