/*
 * Abstract base for real-time voice in which every method is a stub. Int-returning calls give -1,
 * boolean getters give false, getVolume gives 0, and void setters do nothing. A subclass overrides
 * what its engine supports, and the rest keep these defaults.
 */
package com.meltevia.integrate.adapter;

import android.content.Context;

/**
 * Base of a channel's real-time voice plugin (plugin type 10). Without an engine the calls fail
 * with -1.
 */
public abstract class PocketTalkAdapter {

    public void initSDK(Context context) {
    }

    public int unInit() {
        return -1;
    }

    public int joinChannelSingleMode(String userId, String channelId, int userRole, boolean checkRoomExist) {
        return -1;
    }

    public int leaveChannelAll() {
        return -1;
    }

    public int pauseChannel() {
        return -1;
    }

    public int resumeChannel() {
        return -1;
    }

    public void setMicrophoneMute(boolean mute) {
    }

    public void setSpeakerMute(boolean mute) {
    }

    public int setListenOtherVoice(String userId, boolean on) {
        return -1;
    }

    public void setAutoSendStatus(boolean autoSend) {
    }

    public void setVadCallbackEnabled(boolean enabled) {
    }

    public int getChannelUserList(String channelId, int maxCount, boolean notifyMemChange) {
        return -1;
    }

    public void setUseMobileNetworkEnabled(boolean enabled) {
    }

    public boolean getUseMobileNetworkEnabled() {
        return false;
    }

    public void setVolume(int volume) {
    }

    /**
     * Gives 0 rather than -1, so the default reads as a volume of zero.
     */
    public int getVolume() {
        return 0;
    }

    public int setReleaseMicWhenMute(boolean enabled) {
        return -1;
    }

    /**
     * The multi-mode, white-list and kick calls also answer -1 until overridden; MelteViaTalkSDK
     * has a method named for single-mode joining but none for multi-mode.
     */
    public int joinChannelMultiMode(String userId, String channelId, int userRole, boolean checkRoomExist) {
        return -1;
    }

    public int speakToChannel(String channelId) {
        return -1;
    }

    public int leaveChannelMultiMode(String channelId) {
        return -1;
    }

    public int setWhiteUserList(String channelId, String whiteUserList) {
        return -1;
    }

    public int kickOtherFromChannel(String userId, String channelId, int lastTime) {
        return -1;
    }

    public int setOutputToSpeaker(boolean outputToSpeaker) {
        return -1;
    }

    public boolean getSpeakerMute() {
        return false;
    }

    public boolean getMicrophoneMute() {
        return false;
    }

    public int setOtherMicMute(String userId, boolean mute) {
        return -1;
    }

    public int setOtherSpeakerMute(String userId, boolean mute) {
        return -1;
    }

    public int setExitCommModeWhenHeadsetPlugin(boolean enabled) {
        return -1;
    }

    /**
     * releaseMicSync and resumeMicSync answer false by default, like the two mute getters above.
     */
    public boolean releaseMicSync() {
        return false;
    }

    public boolean resumeMicSync() {
        return false;
    }

    public int setMicLevelCallback(int maxLevel) {
        return -1;
    }

    public int setFarendVoiceLevelCallback(int maxLevel) {
        return -1;
    }

    /**
     * The recording and playing time setters are void and keep nothing by default.
     */
    public void setRecordingTimeMs(int timeMs) {
    }

    public void setPlayingTimeMs(int timeMs) {
    }
}
