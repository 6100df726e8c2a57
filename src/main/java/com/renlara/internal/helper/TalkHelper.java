/*
 * Voice-chat helper that configures TalkPlugin.INSTANCE from the SDK parameters and then passes
 * calls through to it. initSDK reads the app key, secret and server zone from SDKMeltevia's
 * SDKConfigData. It also registers a TalkCallBack that forwards events, REST replies, member
 * changes and broadcasts to SDKHelper; member changes are first converted into TalkMemberChange
 * arrays by transform. The only state held here is the lazily created singleton.
 */
package com.renlara.internal.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.TalkMemberChange;
import com.meltevia.integrate.helper.SDKHelper;
import com.renlara.plugin.talk.bean.RoadMemberChange;
import com.renlara.plugin.talk.interfaces.TalkCallBack;
import com.renlara.plugin.talk.alvivan.TalkPlugin;

/**
 * 说明: 语音实现类. <p></p>
 */
public class TalkHelper {

    // 推广渠道游密语音 appKey
    private static final String TALK_APP_KEY = "talkAppKey";
    // 推广渠道游密语音 appSecret
    private static final String TALK_APP_SECRET = "talkAppSecret";
    // 推广渠道游密语音 serverZone
    private static final String TALK_SERVER_ZONE = "talkServerZone";

    /**
     * volatile ensures that a thread seeing a non-null instance also sees it fully constructed,
     * which the double-checked lock in getInstance depends on.
     */
    private static volatile TalkHelper instance;

    public static TalkHelper getInstance() {
        // The instance is checked once without the lock and again inside it, so two threads racing
        // on the first call still create a single TalkHelper.
        if (instance == null) {
            synchronized (TalkHelper.class) {
                if (instance == null) {
                    instance = new TalkHelper();
                }
            }
        }
        return instance;
    }

    public void initSDK(Context context) {
        // 设置渠道初始化参数
        try {
            // Everything from reading the parameters to registering with the plugin sits in one
            // try block, so any exception along the way is logged and initialisation stops there.
            SDKConfigData params = SDKMeltevia.getInstance().getSDKParams();
            String appKey = params.getValue(TALK_APP_KEY);
            String appSecret = params.getValue(TALK_APP_SECRET);
            // Key and secret must both be non-empty; a null or empty value for either logs an
            // error and returns before TalkPlugin is touched.
            if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
                Log.e("Road7", "未配置 游密 appKey 或 appSecret ！");
                return;
            }
            // The server zone is parsed only after the key checks pass; a missing or non-numeric
            // value makes parseInt throw NumberFormatException, which lands in the catch below,
            // while a configured "1" yields 1.
            int serverZone = Integer.parseInt(params.getValue(TALK_SERVER_ZONE));
            // The callback is a new anonymous instance on each initSDK call, and each of its
            // methods passes its arguments straight on to SDKHelper.
            TalkPlugin.INSTANCE.initSDK(context, appKey, appSecret, serverZone, "", new TalkCallBack() {
                @Override
                public void onEvent(final int eventType, final int errorCode, final String channelID, final Object param) {
                    SDKHelper.talkOnEvent(eventType, errorCode, channelID, param);
                }

                @Override
                public void onRequestRestAPI(final int requestID, final int iErrorCode, final String strQuery, final String strResult) {
                    SDKHelper.talkOnRequestRestAPI(requestID, iErrorCode, strQuery, strResult);
                }

                @Override
                public void onMemberChange(final String channelID, final RoadMemberChange[] roadMemberChangeArrays, final boolean isUpdate) {
                    // Only member changes need conversion, because SDKHelper takes
                    // TalkMemberChange while the plugin supplies RoadMemberChange.
                    SDKHelper.talkOnMemberChange(channelID, transform(roadMemberChangeArrays), isUpdate);
                }

                @Override
                public void onBroadcast(final int iMsgType, final String strChannelID, final String strUserID, final String strName, final String strText) {
                    SDKHelper.talkOnBroadcast(iMsgType, strChannelID, strUserID, strName, strText);
                }
            });
        } catch (Exception e) {
            // Only e.getMessage() is logged under the Road7 tag, and initSDK returns normally
            // either way, so callers cannot tell from the return whether setup succeeded.
            Log.e("Road7", "游密实时语音初始化失败:" + e.getMessage());
        }
    }

    public int unInit() {
        // Like every method from here to setPlayingTimeMs, this forwards to TalkPlugin.INSTANCE
        // with identical arguments and returns its value untouched; no initialisation check is
        // done first.
        return TalkPlugin.INSTANCE.unInit();
    }

    public int joinChannelSingleMode(String strUserID, String strRoomID, int userRole, boolean bCheckRoomExist) {
        return TalkPlugin.INSTANCE.joinChannelSingleMode(strUserID, strRoomID, userRole, bCheckRoomExist);
    }

    public int joinChannelMultiMode(String strUserID, String strRoomID, int userRole, boolean bCheckRoomExist) {
        return TalkPlugin.INSTANCE.joinChannelMultiMode(strUserID, strRoomID, userRole, bCheckRoomExist);
    }

    public int speakToChannel(String strRoomID) {
        return TalkPlugin.INSTANCE.speakToChannel(strRoomID);
    }

    public int leaveChannelMultiMode(String strChannelID) {
        return TalkPlugin.INSTANCE.leaveChannelMultiMode(strChannelID);
    }

    public int leaveChannelAll() {
        return TalkPlugin.INSTANCE.leaveChannelAll();
    }

    public int setWhiteUserList(String strChannelID, String strWhiteUserList) {
        return TalkPlugin.INSTANCE.setWhiteUserList(strChannelID, strWhiteUserList);
    }

    public int getChannelUserList(String strChannelID, int maxCount, boolean notifyMemChange) {
        return TalkPlugin.INSTANCE.getChannelUserList(strChannelID, maxCount, notifyMemChange);
    }

    public int setListenOtherVoice(String strUserID, boolean on) {
        return TalkPlugin.INSTANCE.setListenOtherVoice(strUserID, on);
    }

    public int kickOtherFromChannel(String pUserID, String pChannelID, int lastTime) {
        return TalkPlugin.INSTANCE.kickOtherFromChannel(pUserID, pChannelID, lastTime);
    }

    public int setOutputToSpeaker(boolean bOutputToSpeaker) {
        return TalkPlugin.INSTANCE.setOutputToSpeaker(bOutputToSpeaker);
    }

    public void setSpeakerMute(boolean mute) {
        TalkPlugin.INSTANCE.setSpeakerMute(mute);
    }

    public boolean getSpeakerMute() {
        return TalkPlugin.INSTANCE.getSpeakerMute();
    }

    public void setMicrophoneMute(boolean mute) {
        TalkPlugin.INSTANCE.setMicrophoneMute(mute);
    }

    public boolean getMicrophoneMute() {
        return TalkPlugin.INSTANCE.getMicrophoneMute();
    }

    public void setAutoSendStatus(boolean bAutoSend) {
        TalkPlugin.INSTANCE.setAutoSendStatus(bAutoSend);
    }

    public void setVolume(int volume) {
        TalkPlugin.INSTANCE.setVolume(volume);
    }

    public int getVolume() {
        return TalkPlugin.INSTANCE.getVolume();
    }

    public int setOtherMicMute(String strUserID, boolean status) {
        return TalkPlugin.INSTANCE.setOtherMicMute(strUserID, status);
    }

    public int setOtherSpeakerMute(String strUserID, boolean status) {
        return TalkPlugin.INSTANCE.setOtherSpeakerMute(strUserID, status);
    }

    public int setReleaseMicWhenMute(boolean enabled) {
        return TalkPlugin.INSTANCE.setReleaseMicWhenMute(enabled);
    }

    public int setExitCommModeWhenHeadsetPlugin(boolean enabled) {
        return TalkPlugin.INSTANCE.setExitCommModeWhenHeadsetPlugin(enabled);
    }

    public boolean releaseMicSync() {
        return TalkPlugin.INSTANCE.releaseMicSync();
    }

    public boolean resumeMicSync() {
        return TalkPlugin.INSTANCE.resumeMicSync();
    }

    public void setUseMobileNetworkEnabled(boolean mobileNetworkEnable) {
        TalkPlugin.INSTANCE.setUseMobileNetworkEnabled(mobileNetworkEnable);
    }

    public boolean getUseMobileNetworkEnabled() {
        return TalkPlugin.INSTANCE.getUseMobileNetworkEnabled();
    }

    public int pauseChannel() {
        return TalkPlugin.INSTANCE.pauseChannel();
    }

    public int resumeChannel() {
        return TalkPlugin.INSTANCE.resumeChannel();
    }

    public void setVadCallbackEnabled(boolean enabled) {
        TalkPlugin.INSTANCE.setVadCallbackEnabled(enabled);
    }

    public int setMicLevelCallback(int maxLevel) {
        return TalkPlugin.INSTANCE.setMicLevelCallback(maxLevel);
    }

    public int setFarendVoiceLevelCallback(int maxLevel) {
        return TalkPlugin.INSTANCE.setFarendVoiceLevelCallback(maxLevel);
    }

    public void setRecordingTimeMs(int timeMs) {
        // Millisecond values are forwarded without any bound check.
        TalkPlugin.INSTANCE.setRecordingTimeMs(timeMs);
    }

    public void setPlayingTimeMs(int timeMs) {
        TalkPlugin.INSTANCE.setPlayingTimeMs(timeMs);
    }

    /**
     * Builds an array of the same length, copying userID and isJoin from each RoadMemberChange
     * into a new TalkMemberChange at the same index; a two-element input gives two new objects in
     * order, and an empty input gives an empty array.
     */
    private TalkMemberChange[] transform(RoadMemberChange[] roadMemberChanges) {
        TalkMemberChange[] changes = new TalkMemberChange[roadMemberChanges.length];
        for (int i = 0; i < roadMemberChanges.length; i++) {
            TalkMemberChange talkMemberChange = new TalkMemberChange();
            talkMemberChange.userID = roadMemberChanges[i].getUserID();
            talkMemberChange.isJoin = roadMemberChanges[i].isJoin();
            changes[i] = talkMemberChange;
        }
        return changes;
    }
}
