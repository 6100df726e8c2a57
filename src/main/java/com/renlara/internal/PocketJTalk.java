/*
 * Voice-chat adapter that extends PocketTalkAdapter and forwards every overridden call, with the
 * same arguments, to the singleton from TalkHelper.getInstance() in
 * com.renlara.plugin.talk.helper. It keeps no fields of its own, so all channel, microphone and
 * speaker state lives behind that helper. Each method looks the singleton up again and returns its
 * result unchanged, and the void methods return nothing.
 */
package com.renlara.internal;

import android.content.Context;

import com.meltevia.integrate.adapter.PocketTalkAdapter;
import com.renlara.plugin.talk.helper.TalkHelper;

/**
 * 说明: 渠道语音实现. <p></p>
 */
public class PocketJTalk extends PocketTalkAdapter {

    @Override
    public void initSDK(Context context) {
        // The context is passed on as is; no initialisation result reaches the caller because this
        // override returns void.
        TalkHelper.getInstance().initSDK(context);
    }

    @Override
    public int unInit() {
        return TalkHelper.getInstance().unInit();
    }

    @Override
    public int joinChannelSingleMode(String strUserID, String strRoomID, int userRole, boolean bCheckRoomExist) {
        // Single-mode and multi-mode joins take identical arguments and differ only in which
        // helper method receives them.
        return TalkHelper.getInstance().joinChannelSingleMode(strUserID, strRoomID, userRole, bCheckRoomExist);
    }

    @Override
    public int joinChannelMultiMode(String strUserID, String strRoomID, int userRole, boolean bCheckRoomExist) {
        return TalkHelper.getInstance().joinChannelMultiMode(strUserID, strRoomID, userRole, bCheckRoomExist);
    }

    @Override
    public int speakToChannel(String strRoomID) {
        return TalkHelper.getInstance().speakToChannel(strRoomID);
    }

    @Override
    public int leaveChannelMultiMode(String strChannelID) {
        // Leaves one channel by ID; leaveChannelAll below takes no argument and goes through a
        // separate helper call.
        return TalkHelper.getInstance().leaveChannelMultiMode(strChannelID);
    }

    @Override
    public int leaveChannelAll() {
        return TalkHelper.getInstance().leaveChannelAll();
    }

    @Override
    public int setWhiteUserList(String strChannelID, String strWhiteUserList) {
        return TalkHelper.getInstance().setWhiteUserList(strChannelID, strWhiteUserList);
    }

    @Override
    public int getChannelUserList(String strChannelID, int maxCount, boolean notifyMemChange) {
        // maxCount and notifyMemChange are passed through with no range check here.
        return TalkHelper.getInstance().getChannelUserList(strChannelID, maxCount, notifyMemChange);
    }

    @Override
    public int setListenOtherVoice(String strUserID, boolean on) {
        return TalkHelper.getInstance().setListenOtherVoice(strUserID, on);
    }

    @Override
    public int kickOtherFromChannel(String pUserID, String pChannelID, int lastTime) {
        // lastTime is forwarded without validation; any unit or limit on it is decided by the
        // helper.
        return TalkHelper.getInstance().kickOtherFromChannel(pUserID, pChannelID, lastTime);
    }

    @Override
    public int setOutputToSpeaker(boolean bOutputToSpeaker) {
        return TalkHelper.getInstance().setOutputToSpeaker(bOutputToSpeaker);
    }

    @Override
    public void setSpeakerMute(boolean mute) {
        // The setter and getter pairs for speaker and microphone mute both read and write through
        // the helper, so this class never caches a mute flag.
        TalkHelper.getInstance().setSpeakerMute(mute);
    }

    @Override
    public boolean getSpeakerMute() {
        return TalkHelper.getInstance().getSpeakerMute();
    }

    @Override
    public void setMicrophoneMute(boolean mute) {
        TalkHelper.getInstance().setMicrophoneMute(mute);
    }

    @Override
    public boolean getMicrophoneMute() {
        return TalkHelper.getInstance().getMicrophoneMute();
    }

    @Override
    public void setAutoSendStatus(boolean bAutoSend) {
        TalkHelper.getInstance().setAutoSendStatus(bAutoSend);
    }

    @Override
    public void setVolume(int volume) {
        // The volume value is not clamped here before it is forwarded.
        TalkHelper.getInstance().setVolume(volume);
    }

    @Override
    public int getVolume() {
        return TalkHelper.getInstance().getVolume();
    }

    @Override
    public int setOtherMicMute(String strUserID, boolean status) {
        // Acts on another user's microphone by user ID, unlike setMicrophoneMute, which takes only
        // a flag.
        return TalkHelper.getInstance().setOtherMicMute(strUserID, status);
    }

    @Override
    public int setOtherSpeakerMute(String strUserID, boolean status) {
        return TalkHelper.getInstance().setOtherSpeakerMute(strUserID, status);
    }

    @Override
    public int setReleaseMicWhenMute(boolean enabled) {
        return TalkHelper.getInstance().setReleaseMicWhenMute(enabled);
    }

    @Override
    public int setExitCommModeWhenHeadsetPlugin(boolean enabled) {
        return TalkHelper.getInstance().setExitCommModeWhenHeadsetPlugin(enabled);
    }

    @Override
    public boolean releaseMicSync() {
        // releaseMicSync and resumeMicSync return the helper's boolean directly.
        return TalkHelper.getInstance().releaseMicSync();
    }

    @Override
    public boolean resumeMicSync() {
        return TalkHelper.getInstance().resumeMicSync();
    }

    @Override
    public void setUseMobileNetworkEnabled(boolean mobileNetworkEnable) {
        TalkHelper.getInstance().setUseMobileNetworkEnabled(mobileNetworkEnable);
    }

    @Override
    public boolean getUseMobileNetworkEnabled() {
        return TalkHelper.getInstance().getUseMobileNetworkEnabled();
    }

    @Override
    public int pauseChannel() {
        // pauseChannel and resumeChannel take no channel ID and forward with no arguments.
        return TalkHelper.getInstance().pauseChannel();
    }

    @Override
    public int resumeChannel() {
        return TalkHelper.getInstance().resumeChannel();
    }

    @Override
    public void setVadCallbackEnabled(boolean enabled) {
        TalkHelper.getInstance().setVadCallbackEnabled(enabled);
    }

    @Override
    public int setMicLevelCallback(int maxLevel) {
        // Both level-callback setters pass maxLevel unchanged and return the helper's int.
        return TalkHelper.getInstance().setMicLevelCallback(maxLevel);
    }

    @Override
    public int setFarendVoiceLevelCallback(int maxLevel) {
        return TalkHelper.getInstance().setFarendVoiceLevelCallback(maxLevel);
    }

    @Override
    public void setRecordingTimeMs(int timeMs) {
        // Recording and playing durations are forwarded in milliseconds as given, with no check
        // for zero or negative values.
        TalkHelper.getInstance().setRecordingTimeMs(timeMs);
    }

    @Override
    public void setPlayingTimeMs(int timeMs) {
        TalkHelper.getInstance().setPlayingTimeMs(timeMs);
    }
}
