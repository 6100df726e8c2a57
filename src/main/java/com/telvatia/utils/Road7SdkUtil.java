/*
 * Exposes the operations of the shared object AbsSDKActivity.absSDKActivity as public static
 * methods: login and accounts, payment, permissions, voice and chat channels, screenshots, files,
 * event tracking and the HTProtect calls. Nearly every method reads that static field on each call
 * and forwards its arguments in the same order, so the field must be assigned before the first
 * call, or the call throws a NullPointerException. No state is kept in this class, and int handler
 * values are passed on untouched. downloadVoice converts its id, registerPush adds a fixed flag,
 * and logStr only writes to the log.
 */
package com.telvatia.utils;

import android.util.Log;

import org.cocos2dx.lua.AbsSDKActivity;

public class Road7SdkUtil {

	/**
	 * The handler is neither stored nor interpreted here; what it refers to is decided entirely by
	 * AbsSDKActivity.
	 */
	public static void doInitSDK(int handler) {
		AbsSDKActivity.absSDKActivity.doInitSDK(handler);
	}

	/**
	 * Nothing is cached in this class, so calling this again simply forwards the new handler; any
	 * replacement of an earlier one happens on the activity side.
	 */
	public static void setLuaCallback(int handler) {
		AbsSDKActivity.absSDKActivity.setLuaCallback(handler);
	}

	/**
	 * One of the few forwarders that return a value: the string comes straight from the activity,
	 * so a null returned there arrives at the caller as null.
	 */
	public static String doGetConfigData() {
		return AbsSDKActivity.absSDKActivity.doGetConfigData();
	}

	/**
	 * Unlike doGetConfigData this returns nothing, so any result has to reach the caller by some
	 * path other than a return value.
	 */
	public static void goGetConfigData() {
		AbsSDKActivity.absSDKActivity.goGetConfigData();
	}

	public static void getData(String data) {
		AbsSDKActivity.absSDKActivity.getData(data);
	}

	public static void doAutoLogin() {
		AbsSDKActivity.absSDKActivity.doAutoLogin();
	}

	public static void doShowLogin(int handler) {
		AbsSDKActivity.absSDKActivity.doShowLogin(handler);
	}

	public static void reqSDKLogin() {
		AbsSDKActivity.absSDKActivity.reqSDKLogin();
	}

	public static void switchAccount() {
		AbsSDKActivity.absSDKActivity.switchAccount();
	}

	public static void logout() {
		AbsSDKActivity.absSDKActivity.logout();
	}

	public static void unBindAccount(String data) {
		AbsSDKActivity.absSDKActivity.unBindAccount(data);
	}

	public static void registerPush(String data) {
		// Always passes false as the first argument, so callers of this wrapper cannot choose that
		// flag; only the data string is theirs.
		AbsSDKActivity.absSDKActivity.registerPush(false, data);
	}

	public static void openCustomerService(String data) {
		AbsSDKActivity.absSDKActivity.openCustomerService(data);
	}

	public static void openEvaluationSystem(String data) {
		AbsSDKActivity.absSDKActivity.openEvaluationSystem(data);
	}

	public static void openAchievementSystem(String data) {
		AbsSDKActivity.absSDKActivity.openAchievementSystem(data);
	}

	public static void openVerify(String data) {
		AbsSDKActivity.absSDKActivity.openVerify(data);
	}

	public static void openPersonalCenter(String data) {
		AbsSDKActivity.absSDKActivity.openPersonalCenter(data);
	}

	public static void silentLogin(int handler) {
		// The public name differs from the target: silentLogin forwards to the activity's
		// doSilentLogin with the same handler.
		AbsSDKActivity.absSDKActivity.doSilentLogin(handler);
	}

	public static void checkBindState() {
		AbsSDKActivity.absSDKActivity.checkBindState();
	}

	public static void bindAccount(int handler) {
		AbsSDKActivity.absSDKActivity.bindAccount(handler);
	}

	public static void doPay(String data, String payType) {
		// Both strings are forwarded in the same order with no checks, so an empty or null payType
		// reaches the activity as is.
		AbsSDKActivity.absSDKActivity.doPay(data, payType);
	}

	public static void checkPermission(String data) {
		AbsSDKActivity.absSDKActivity.checkPermission(data);
	}

	public static void requestPermission(String data) {
		AbsSDKActivity.absSDKActivity.requestPermission(data);
	}

	public static void openPermissionsSetting(String data) {
		AbsSDKActivity.absSDKActivity.openPermissionsSetting(data);
	}

	public static void socialPlugin(String data) {
		AbsSDKActivity.absSDKActivity.socialPlugin(data);
	}

	public static void doSetFloatVisible(boolean b) {
		AbsSDKActivity.absSDKActivity.doSetFloatVisible(b);
	}

	public static void initVoice() {
		AbsSDKActivity.absSDKActivity.initVoice();
	}

	public static void downloadVoice(String voiceId, String path) {
		// Long.parseLong throws NumberFormatException for null, empty or non-decimal text such as
		// "12a", and for values beyond the long range; it is not caught, so the activity is never
		// called in that case, while "42" becomes 42L.
		long value = Long.parseLong(voiceId);
		AbsSDKActivity.absSDKActivity.downloadVoice(value, path);
	}

	public static void startRecordAudio(String path, int handler) {
		AbsSDKActivity.absSDKActivity.startRecordAudio(path, handler);
	}

	public static void stopAndSendAudio(String data) {
		AbsSDKActivity.absSDKActivity.stopAndSendAudio(data);
	}

	public static void cancelRecordAudio() {
		AbsSDKActivity.absSDKActivity.cancelRecordAudio();
	}

	public static void startPlayAudio(String path) {
		AbsSDKActivity.absSDKActivity.startPlayAudio(path);
	}

	public static void stopPlayAudio() {
		AbsSDKActivity.absSDKActivity.stopPlayAudio();
	}

	public static void voiceLogin(String userId, String password, String token) {
		AbsSDKActivity.absSDKActivity.voiceLogin(userId, password, token);
	}

	public static void voiceLogout() {
		AbsSDKActivity.absSDKActivity.voiceLogout();
	}

	public static void joinChatRoom(String roomId) {
		AbsSDKActivity.absSDKActivity.joinChatRoom(roomId);
	}

	public static void leaveChatRoom(String roomId) {
		AbsSDKActivity.absSDKActivity.leaveChatRoom(roomId);
	}

	public static void startAudioSpeech(boolean flag) {
		AbsSDKActivity.absSDKActivity.startAudioSpeech(flag);
	}

	public static void stopAudioSpeech() {
		AbsSDKActivity.absSDKActivity.stopAudioSpeech();
	}

	public static void initYoumiVoice() {
		AbsSDKActivity.absSDKActivity.initYoumiVoice();
	}

	public static void reInitYoumiVoice() {
		AbsSDKActivity.absSDKActivity.reInitYoumiVoice();
	}

	public static void unInitVoice() {
		AbsSDKActivity.absSDKActivity.unInitVoice();
	}

	public static void joinChannelSingleMode(String data) {
		AbsSDKActivity.absSDKActivity.joinChannelSingleMode(data);
	}

	public static void leaveChannelAll() {
		AbsSDKActivity.absSDKActivity.leaveChannelAll();
	}

	public static void pauseChannel() {
		AbsSDKActivity.absSDKActivity.pauseChannel();
	}

	public static void resumeChannel() {
		AbsSDKActivity.absSDKActivity.resumeChannel();
	}

	public static void openMicrophone() {
		AbsSDKActivity.absSDKActivity.openMicrophone();
	}

	public static void closeMicrophone() {
		AbsSDKActivity.absSDKActivity.closeMicrophone();
	}

	public static void openSpeaker() {
		AbsSDKActivity.absSDKActivity.openSpeaker();
	}

	public static void closeSpeaker() {
		AbsSDKActivity.absSDKActivity.closeSpeaker();
	}

	public static void setListenOtherVoice(String data) {
		AbsSDKActivity.absSDKActivity.setListenOtherVoice(data);
	}

	public static void setAutoSendStatus(String data) {
		AbsSDKActivity.absSDKActivity.setAutoSendStatus(data);
	}

	public static void setVadCallbackEnabled(String data) {
		AbsSDKActivity.absSDKActivity.setVadCallbackEnabled(data);
	}

	public static void getChannelUserList(String data) {
		AbsSDKActivity.absSDKActivity.getChannelUserList(data);
	}

	public static void setAutoSomeDefaultStatus(String data) {
		AbsSDKActivity.absSDKActivity.setAutoSomeDefaultStatus(data);
	}

	public static void setUseMobileNetworkEnabled(String data) {
		AbsSDKActivity.absSDKActivity.setUseMobileNetworkEnabled(data);
	}

	public static void getUseMobileNetworkEnabled() {
		// Declared void, so whatever the activity produces for this call is not returned through
		// this wrapper.
		AbsSDKActivity.absSDKActivity.getUseMobileNetworkEnabled();
	}

	public static void setVolume(String data) {
		AbsSDKActivity.absSDKActivity.setVolume(data);
	}

	public static void getVolume() {
		// Also void, like getUseMobileNetworkEnabled; the volume value is not returned here.
		AbsSDKActivity.absSDKActivity.getVolume();
	}

	public static void setBackgroundMusicVolume(String data) {
		AbsSDKActivity.absSDKActivity.setBackgroundMusicVolume(data);
	}

	public static void stopBackgroundMusic() {
		AbsSDKActivity.absSDKActivity.stopBackgroundMusic();
	}

	public static void setReleaseMicWhenMute(String data) {
		AbsSDKActivity.absSDKActivity.setReleaseMicWhenMute(data);
	}

	public static void startScreenShotListen() {
		AbsSDKActivity.absSDKActivity.startScreenShotListen();
	}

	public static void stopScreenShotListen() {
		AbsSDKActivity.absSDKActivity.stopScreenShotListen();
	}

	public static void saveGamePhotoToAlbum(String path) {
		AbsSDKActivity.absSDKActivity.saveGamePhotoToAlbum(path);
	}

	public static void downloadFileByUrl(String url, String path) {
		AbsSDKActivity.absSDKActivity.downloadFileByUrl(url, path);
	}
	
	public static void logStr(String str){
		// Logs at error priority under the fixed tag "Road7SdkUtil_log = " and never touches
		// absSDKActivity, so it also works before that field is set.
		Log.e("Road7SdkUtil_log = ", str);
	}
	
	public static void getSdkInt(int handler){
		// The handler goes through unchanged and nothing is returned, so any SDK version value
		// must come back through the activity.
		AbsSDKActivity.absSDKActivity.getSdkInt(handler);
	}
	
	public static void initAdsVideoSDK() {
	}

	public static void showAdsVideo(String path) {
	}

	public static void submitExtraData(int handler, String data) {
		// Handler first, then data, the same order the activity method takes.
		AbsSDKActivity.absSDKActivity.submitExtraData(handler, data);
	}

	public static void gameEvent(int handler, String eventName, String eventData) {
		AbsSDKActivity.absSDKActivity.gameEvent(handler, eventName, eventData);
	}

	public static void trackEvent(int handler, String eventName, String eventData,
			String extraData, String extraInfo) {
		// All five values are forwarded in order; none is checked or defaulted here.
		AbsSDKActivity.absSDKActivity.trackEvent(handler, eventName, eventData, extraData, extraInfo);
	}
	
	public static void removeDirectory(String data, int handler){
		// The argument order differs from most methods here: the data string comes first and the
		// handler last, and it is passed the same way.
		AbsSDKActivity.absSDKActivity.removeDirectory( data, handler);
	}

	public static void moveDirectory(String data, String target, int handler){
		// Source string, target string, then handler, forwarded in that order.
		AbsSDKActivity.absSDKActivity.moveDirectory( data, target, handler);
	}
	
	public static void initHTProtectSdk(String appId , String appKey ,String appSecret){
		// Forwards the three strings in the same order to the activity's initPTProtectSdk.
		AbsSDKActivity.absSDKActivity.initPTProtectSdk(  appId , appKey , appSecret);
	}
	
	
	public static void loginRoleHTProtect(String accountID, String openID){
		AbsSDKActivity.absSDKActivity.loginRoleHTProtect(accountID, openID);
	}

	
	//注销用户
	public static void loginOutHTProtect(){
		AbsSDKActivity.absSDKActivity.loginOutHTProtect();
	}
	
	public static String queryHTProtect(int handler , String value){
		// Returns the activity's string unchanged, including null if that is what it returns.
		return  AbsSDKActivity.absSDKActivity.queryHTProtect(handler,value);
	}

		public static void queryHTProtectToken(){
			AbsSDKActivity.absSDKActivity.queryHTProtectToken();
		}

	//提交等级
	public static void setLevel(int level){
		// The level is passed as given; no range check happens here.
		AbsSDKActivity.absSDKActivity.setLevel(level);
	}

	public static void isAllResFinish(){
		AbsSDKActivity.absSDKActivity.isAllResFinish();
	}
}
