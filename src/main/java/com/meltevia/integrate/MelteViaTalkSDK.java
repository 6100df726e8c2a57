/*
 * Static facade over the PocketTalkComponent singleton. initTalkSDK stores the game's talk
 * callback in SDKListenerManager and then starts the component. Every later call is passed
 * straight through with its arguments unchanged, and any int or boolean result is returned
 * untouched.
 */
package com.meltevia.integrate;

import android.app.Activity;

import com.meltevia.integrate.callback.GameTalkCallBack;
import com.meltevia.integrate.component.PocketTalkComponent;
import com.meltevia.integrate.manager.SDKListenerManager;

/**
 * The game's real-time voice (talk) calls; events come back through the GameTalkCallBack.
 */
public final class MelteViaTalkSDK {

    private MelteViaTalkSDK() {
    }

    /**
     * The callback is stored before initSDK runs, so anything the component reports during
     * initialisation already has a receiver.
     */
    public static void initTalkSDK(Activity activity, GameTalkCallBack callBack) {
        SDKListenerManager.getInstance().setGameTalkCallBack(callBack);
        PocketTalkComponent.getInstance().initSDK(activity);
    }

    /**
     * Only the methods returning an int or boolean give the game a result here; the void setters
     * report nothing back.
     */
    public static int unInit() {
        return PocketTalkComponent.getInstance().unInit();
    }

    public static int joinChannelSingleMode(String userId, String channelId, int userRole, boolean checkRoomExist) {
        return PocketTalkComponent.getInstance().joinChannelSingleMode(userId, channelId, userRole, checkRoomExist);
    }

    public static int leaveChannelAll() {
        return PocketTalkComponent.getInstance().leaveChannelAll();
    }

    public static int pauseChannel() {
        return PocketTalkComponent.getInstance().pauseChannel();
    }

    public static int resumeChannel() {
        return PocketTalkComponent.getInstance().resumeChannel();
    }

    public static void setMicrophoneMute(boolean mute) {
        PocketTalkComponent.getInstance().setMicrophoneMute(mute);
    }

    public static void setSpeakerMute(boolean mute) {
        PocketTalkComponent.getInstance().setSpeakerMute(mute);
    }

    public static int setListenOtherVoice(String userId, boolean on) {
        return PocketTalkComponent.getInstance().setListenOtherVoice(userId, on);
    }

    public static void setAutoSendStatus(boolean autoSend) {
        PocketTalkComponent.getInstance().setAutoSendStatus(autoSend);
    }

    public static void setVadCallbackEnabled(boolean enabled) {
        PocketTalkComponent.getInstance().setVadCallbackEnabled(enabled);
    }

    /**
     * maxCount and notifyMemChange pass through as given; this layer checks no range.
     */
    public static int getChannelUserList(String channelId, int maxCount, boolean notifyMemChange) {
        return PocketTalkComponent.getInstance().getChannelUserList(channelId, maxCount, notifyMemChange);
    }

    public static void setUseMobileNetworkEnabled(boolean enabled) {
        PocketTalkComponent.getInstance().setUseMobileNetworkEnabled(enabled);
    }

    public static boolean getUseMobileNetworkEnabled() {
        return PocketTalkComponent.getInstance().getUseMobileNetworkEnabled();
    }

    public static void setVolume(int volume) {
        PocketTalkComponent.getInstance().setVolume(volume);
    }

    public static int getVolume() {
        return PocketTalkComponent.getInstance().getVolume();
    }

    public static int setReleaseMicWhenMute(boolean enabled) {
        return PocketTalkComponent.getInstance().setReleaseMicWhenMute(enabled);
    }
}
