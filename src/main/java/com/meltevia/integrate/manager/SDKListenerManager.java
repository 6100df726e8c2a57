/*
 * Keeps one process-wide registry of listener objects, one slot per kind of game or platform
 * event, such as init, login, payment, ads, account binding and deletion. The integrating game
 * stores its implementations through the setters, and other SDK code reads them back through the
 * getters when it needs to report a result. Nothing here invokes a listener or queues events: each
 * slot just holds the most recent reference it was given. A slot that was never set returns null,
 * so any reader must check before calling it, and setting a slot again replaces the earlier
 * listener.
 */
package com.meltevia.integrate.manager;

import com.meltevia.integrate.callback.AskPermissionCallBack;
import com.meltevia.integrate.callback.BannerAdCallback;
import com.meltevia.integrate.callback.BindAccCallBack;
import com.meltevia.integrate.callback.CheckPermissionCallBack;
import com.meltevia.integrate.callback.GameBackPressedCallBack;
import com.meltevia.integrate.callback.GameBindCallBack;
import com.meltevia.integrate.callback.GameCheckBindCallBack;
import com.meltevia.integrate.callback.GameDeleteAccountCallBack;
import com.meltevia.integrate.callback.GameDeleteAccountCheckCallBack;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.callback.GameInviteCallBack;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.GameLogoutCallBack;
import com.meltevia.integrate.callback.GamePariseCallBack;
import com.meltevia.integrate.callback.GamePayCallBack;
import com.meltevia.integrate.callback.GameProductsCallBack;
import com.meltevia.integrate.callback.GameQueryRegionCallback;
import com.meltevia.integrate.callback.GameShareCallBack;
import com.meltevia.integrate.callback.GameSubmitDataCallBack;
import com.meltevia.integrate.callback.GameSwitchCallBack;
import com.meltevia.integrate.callback.GameTalkCallBack;
import com.meltevia.integrate.callback.GameTransCallback;
import com.meltevia.integrate.callback.MakeOrderCallBack;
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

/**
 * 回调管理类，接入方需要根据自己情况对这里的回调进行实现
 */
public class SDKListenerManager {

    /**
     * Static, so the one registry and every listener it holds stay reachable for as long as the
     * class is loaded.
     */
    private static SDKListenerManager instance;

    /**
     * Creates the registry on the first call and returns that same object on every later call, so
     * listeners set through one reference are seen through any other.
     */
    public static SDKListenerManager getInstance() {
        if (instance == null) {
            instance = new SDKListenerManager();
        }
        return instance;
    }

    /**
     * Private so that getInstance is the only way to get a registry, which keeps all listeners in
     * one place.
     */
    private SDKListenerManager() {
    }

    //游戏初始化成功回调，接入方请在适当地点实现回调
    private GameInitCallBack initCallBack;
    //游戏登录回调，接入方请在适当地点实现回调
    private GameLoginCallBack loginCallBack;
    //游戏切换账号回调，接入方请在适当地点实现回调
    private GameSwitchCallBack gameSwitchCallBack;
    //游戏注销回调，接入方请在适当地点实现回调
    private GameLogoutCallBack gameLogoutCallBack;
    //检查android的权限是否申请了
    private CheckPermissionCallBack checkPermissionCallBack;
    //去申请android的权限
    private AskPermissionCallBack askPermissionCallBack;
    //对广告的回调
    private VideoAdsCallBack videoAdsCallBack;
    //对图片保存到相册的回调
    private SavePhotoCallBack savePhotoCallBack;
    //截屏回调
    private ScreenShotCallBack screenShotCallBack;
    //产生订单成功的回调
    private MakeOrderCallBack makeOrderCallBack;
    //注册推送id成功回调
    private RegisterPushCallBack registerPushCallBack;
    //返回键回调
    private GameBackPressedCallBack backPressedCallback;
    //支付商品查询回调
    private GameProductsCallBack productsCallBack;
    /**
     * Payment slot, written by setGamePayCallback and read by getGamePayCallback.
     */
    private GamePayCallBack payCallBack;
    //分享成功回调
    private GameShareCallBack shareCallBack;
    //邀请成功回调
    private GameInviteCallBack inviteCallBack;
    //好评成功回调
    private GamePariseCallBack pariseCallBack;
    //数据上报回调
    private GameSubmitDataCallBack submitDataCallBack;
    //账号绑定回调
    private BindAccCallBack bindAccCallBack;
    //账号解除绑定回调
    private UnBindAccCallback unBindAccCallback;
    //打开个人中心回调
    private OpenPersonalCenterCallback openPersonalCenterCallback;
    //打开成就系统回调
    private OpenAchievementSystemCallback openAchievementSystemCallback;
    //打开客服回调
    private OpenCustomerServiceCallback openCustomerServiceCallback;
    //打开测评回调
    private OpenEvaluationSystemCallback openEvaluationSystemCallback;
    //语音回调
    private VoiceCallback voiceCallback;
    //banner广告回调
    private BannerAdCallback bannerAdCallback;
    /**
     * Slot written by setGameTalkCallBack and read by getGameTalkCallBack.
     */
    private GameTalkCallBack gameTalkCallBack;

    /**
     * These six slots follow the same rule as the ones above: null until their setter runs,
     * replaced on each later set.
     */
    private GameTransCallback gameTransCallback;
    private GameCheckBindCallBack gameCheckBindCallBack;
    private GameBindCallBack gameBindCallBack;
    private GameQueryRegionCallback queryRegionCallback;
    private GameDeleteAccountCallBack deleteAccountCallBack;
    private GameDeleteAccountCheckCallBack gameDeleteAccountCheckCallBack;

    /**
     * Returns the stored init listener, or null if setGameInitCallBack has not run yet.
     */
    public GameInitCallBack getGameInitCallBack() {
        return initCallBack;
    }

    /**
     * Overwrites any earlier init listener; passing null empties the slot, and getGameInitCallBack
     * then returns null again.
     */
    public void setGameInitCallBack(GameInitCallBack callBack) {
        this.initCallBack = callBack;
    }

    /**
     * Null until setGameLoginCallBack runs, so callers must check before reporting a login result.
     */
    public GameLoginCallBack getGameLoginCallBack() {
        return loginCallBack;
    }

    public void setGameLoginCallBack(GameLoginCallBack callBack) {
        this.loginCallBack = callBack;
    }

    /**
     * Switch-account and logout listeners live in separate slots, so registering one does not fill
     * the other.
     */
    public GameSwitchCallBack getGameSwitchCallBack() {
        return gameSwitchCallBack;
    }

    public void setGameSwitchCallBack(GameSwitchCallBack callBack) {
        this.gameSwitchCallBack = callBack;
    }

    public GameLogoutCallBack getGameLogoutCallBack() {
        return gameLogoutCallBack;
    }

    public void setGameLogoutCallBack(GameLogoutCallBack callBack) {
        this.gameLogoutCallBack = callBack;
    }

    /**
     * The check and ask permission listeners are two independent slots; a reader of one gets
     * nothing from the other.
     */
    public CheckPermissionCallBack getCheckPermissionCallBack() {
        return checkPermissionCallBack;
    }

    public void setCheckPermissionCallBack(CheckPermissionCallBack callBack) {
        this.checkPermissionCallBack = callBack;
    }

    public AskPermissionCallBack getAskPermissionCallBack() {
        return askPermissionCallBack;
    }

    public void setAskPermissionCallBack(AskPermissionCallBack callBack) {
        this.askPermissionCallBack = callBack;
    }

    /**
     * Writes the same videoAdsCallBack field as setAdsVideoCallBack, so whichever of the two runs
     * last decides what getVideoAdsCallBack returns.
     */
    public void setVideoAdsCallBack(VideoAdsCallBack callBack) {
        this.videoAdsCallBack = callBack;
    }

    /**
     * Returns the photo-saving listener, or null if none was set.
     */
    public SavePhotoCallBack getSavePhotoCallBack() {
        return savePhotoCallBack;
    }

    public void setSavePhotoCallBack(SavePhotoCallBack savePhotoCallBack) {
        this.savePhotoCallBack = savePhotoCallBack;
    }

    public ScreenShotCallBack getScreenShotCallBack() {
        return screenShotCallBack;
    }

    public void setScreenShotCallBack(ScreenShotCallBack screenShotCallBack) {
        this.screenShotCallBack = screenShotCallBack;
    }

    /**
     * Order-creation listener; it is kept apart from the payment slot read by getGamePayCallback.
     */
    public MakeOrderCallBack getMakeOrderCallBack() {
        return makeOrderCallBack;
    }

    public void setMakeOrderCallBack(MakeOrderCallBack makeOrderCallBack) {
        this.makeOrderCallBack = makeOrderCallBack;
    }

    public RegisterPushCallBack getRegisterPushCallBack() {
        return registerPushCallBack;
    }

    public void setRegisterPushCallBack(RegisterPushCallBack registerPushCallBack) {
        this.registerPushCallBack = registerPushCallBack;
    }

    /**
     * Back-key listener, null until setBackPressedCallback runs.
     */
    public GameBackPressedCallBack getBackPressedCallback() {
        return backPressedCallback;
    }

    public void setBackPressedCallback(GameBackPressedCallBack backPressedCallback) {
        this.backPressedCallback = backPressedCallback;
    }

    /**
     * Paired with getProductsCallBack below, not with a getter named after this setter.
     */
    public void setGameProductsCallback(GameProductsCallBack callBack) {
        this.productsCallBack = callBack;
    }

    public GameProductsCallBack getProductsCallBack() {
        return productsCallBack;
    }

    /**
     * Getter for the payment slot; the field name differs only in capitalisation from this
     * method's suffix.
     */
    public GamePayCallBack getGamePayCallback() {
        return payCallBack;
    }

    public void setGamePayCallback(GamePayCallBack payCallback) {
        this.payCallBack = payCallback;
    }

    public GameShareCallBack getGameShareCallBack() {
        return shareCallBack;
    }

    public void setGameShareCallBack(GameShareCallBack callBack) {
        this.shareCallBack = callBack;
    }

    public GameInviteCallBack getGameInviteCallBack() {
        return inviteCallBack;
    }

    public void setGameInviteCallBack(GameInviteCallBack callBack) {
        this.inviteCallBack = callBack;
    }

    public GamePariseCallBack getGamePariseCallBack() {
        return pariseCallBack;
    }

    public void setGamePariseCallBack(GamePariseCallBack callBack) {
        this.pariseCallBack = callBack;
    }

    /**
     * Submit-data listener, null until setSubmitDataCallBack runs.
     */
    public GameSubmitDataCallBack getSubmitDataCallBack() {
        return submitDataCallBack;
    }

    public void setSubmitDataCallBack(GameSubmitDataCallBack callBack) {
        this.submitDataCallBack = callBack;
    }

    /**
     * Bind and unbind listeners are separate slots; the two can hold different objects or leave
     * one empty.
     */
    public BindAccCallBack getBindAccCallBack() {
        return bindAccCallBack;
    }

    public void setBindAccCallBack(BindAccCallBack bindAccCallBack) {
        this.bindAccCallBack = bindAccCallBack;
    }

    public UnBindAccCallback getUnBindAccCallback() {
        return unBindAccCallback;
    }

    public void setUnBindAccCallback(UnBindAccCallback unBindAccCallback) {
        this.unBindAccCallback = unBindAccCallback;
    }

    /**
     * Each of the four "open" listeners that follow has its own slot and getter, and none falls
     * back to another.
     */
    public OpenPersonalCenterCallback getOpenPersonalCenterCallback() {
        return openPersonalCenterCallback;
    }

    public void setOpenPersonalCenterCallback(OpenPersonalCenterCallback openPersonalCenterCallback) {
        this.openPersonalCenterCallback = openPersonalCenterCallback;
    }

    public OpenAchievementSystemCallback getOpenAchievementSystemCallback() {
        return openAchievementSystemCallback;
    }

    public void setOpenAchievementSystemCallback(OpenAchievementSystemCallback openAchievementSystemCallback) {
        this.openAchievementSystemCallback = openAchievementSystemCallback;
    }

    public OpenCustomerServiceCallback getOpenCustomerServiceCallback() {
        return openCustomerServiceCallback;
    }

    public void setOpenCustomerServiceCallback(OpenCustomerServiceCallback openCustomerServiceCallback) {
        this.openCustomerServiceCallback = openCustomerServiceCallback;
    }

    public OpenEvaluationSystemCallback getOpenEvaluationSystemCallback() {
        return openEvaluationSystemCallback;
    }

    public void setOpenEvaluationSystemCallback(OpenEvaluationSystemCallback openEvaluationSystemCallback) {
        this.openEvaluationSystemCallback = openEvaluationSystemCallback;
    }

    /**
     * Returns the voice listener, or null if none was set.
     */
    public VoiceCallback getVoiceCallback() {
        return voiceCallback;
    }

    public void setVoiceCallback(VoiceCallback voiceCallback) {
        this.voiceCallback = voiceCallback;
    }

    /**
     * Second setter for videoAdsCallBack; for example, calling setVideoAdsCallBack(a) and then
     * setAdsVideoCallBack(b) makes getVideoAdsCallBack return b.
     */
    public void setAdsVideoCallBack(VideoAdsCallBack callBack) {
        this.videoAdsCallBack = callBack;
    }

    /**
     * Returns whichever video-ads listener was stored last by either setter, or null if neither
     * ran.
     */
    public VideoAdsCallBack getVideoAdsCallBack() {
        return videoAdsCallBack;
    }

    /**
     * The banner-ad slot is distinct from the video-ads slot.
     */
    public BannerAdCallback getBannerAdCallback() {
        return bannerAdCallback;
    }

    public void setBannerAdCallback(BannerAdCallback bannerAdCallback) {
        this.bannerAdCallback = bannerAdCallback;
    }

    public GameTalkCallBack getGameTalkCallBack() {
        return gameTalkCallBack;
    }

    public void setGameTalkCallBack(GameTalkCallBack gameTalkCallBack) {
        this.gameTalkCallBack = gameTalkCallBack;
    }

    /**
     * Returns the listener stored by setGameTransCallback, or null.
     */
    public GameTransCallback getGameTransCallback() {
        return gameTransCallback;
    }

    public void setGameTransCallback(GameTransCallback gameTransCallback) {
        this.gameTransCallback = gameTransCallback;
    }

    /**
     * Writes gameCheckBindCallBack; the matching getter is getGameCheckBindCallBack.
     */
    public void setCheckBindCallBack(GameCheckBindCallBack callBack) {
        this.gameCheckBindCallBack = callBack;
    }

    /**
     * This check-bind slot is distinct from the one read by getGameBindCallBack.
     */
    public GameCheckBindCallBack getGameCheckBindCallBack() {
        return gameCheckBindCallBack;
    }

    /**
     * Sets gameBindCallBack, a separate field from bindAccCallBack set by setBindAccCallBack.
     */
    public void setGameBindCallBack(GameBindCallBack gameBindCallBack) {
        this.gameBindCallBack = gameBindCallBack;
    }

    public GameBindCallBack getGameBindCallBack() {
        return gameBindCallBack;
    }

    /**
     * Region-query listener; a later call replaces the earlier one.
     */
    public void setQueryRegionCallback(GameQueryRegionCallback queryRegionCallback) {
        this.queryRegionCallback = queryRegionCallback;
    }

    /**
     * Returns null until setQueryRegionCallback has run.
     */
    public GameQueryRegionCallback getQueryRegionCallback() {
        return queryRegionCallback;
    }

    /**
     * Stores into deleteAccountCallBack, which is read by getGameDeleteAccountCallBack despite the
     * differing method-name suffixes.
     */
    public void setGameDeleteAccountCallback(GameDeleteAccountCallBack deleteCallback) {
        this.deleteAccountCallBack = deleteCallback;
    }

    /**
     * Returns the delete listener, or null if none was set.
     */
    public GameDeleteAccountCallBack getGameDeleteAccountCallBack() {
        return deleteAccountCallBack;
    }

    /**
     * The delete-check listener has its own field, so setting it leaves the delete listener as it
     * was.
     */
    public void setGameDeleteAccountCheckCallBack(GameDeleteAccountCheckCallBack gameDeleteAccountCheckCallBack) {
        this.gameDeleteAccountCheckCallBack = gameDeleteAccountCheckCallBack;
    }

    /**
     * Returns the delete-check listener, or null until setGameDeleteAccountCheckCallBack runs.
     */
    public GameDeleteAccountCheckCallBack getGameDeleteAccountCheckCallBack() {
        return gameDeleteAccountCheckCallBack;
    }
}
