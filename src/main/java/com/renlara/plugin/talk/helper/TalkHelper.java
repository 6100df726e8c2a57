/*
 * Reads the voice service's key, secret and zone from the Meltevia SDK config, starts TalkPlugin
 * with them, and relays each engine callback to SDKHelper's static talkOn methods. Member changes
 * are copied from RoadMemberChange into Meltevia's TalkMemberChange on the way. The other public
 * methods pass their arguments straight to the TalkPlugin singleton and return its result
 * unchanged. initSDK is the only place here that hands TalkPlugin the key, secret and listener, so
 * it is meant to run before the rest.
 */
package com.renlara.plugin.talk.helper;

import android.content.Context;
import android.text.TextUtils;

import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.TalkMemberChange;
import com.meltevia.integrate.helper.SDKHelper;
import com.renlara.plugin.talk.bean.RoadMemberChange;
import com.renlara.plugin.talk.interfaces.TalkCallBack;
import com.renlara.plugin.talk.alvivan.TalkPlugin;
import com.renlara.sdk.common.util.LogUtils;

public class TalkHelper {

    /**
     * Config keys looked up in the SDKConfigData returned by getSDKParams; the zone value must
     * parse as an integer.
     */
    private static final String TALK_APP_KEY = "talkAppKey";
    private static final String TALK_APP_SECRET = "talkAppSecret";
    private static final String TALK_SERVER_ZONE = "talkServerZone";

    /**
     * Created lazily on the first getInstance call and, in this code, never cleared.
     */
    private static TalkHelper instance;

    //单例版
    public static TalkHelper getInstance() {
        // 先检查实例是否存在，如果不存在才进入下面的同步块
        if (instance == null) {
            // 同步块中创建实例
            synchronized (TalkHelper.class) {
                instance = new TalkHelper();
            }
        }
        return instance;
    }

    public void initSDK(Context context) {
        try {
            SDKConfigData params = SDKMeltevia.getInstance().getSDKParams();
            String appKey = params.getValue(TALK_APP_KEY);
            String appSecret = params.getValue(TALK_APP_SECRET);
            // TextUtils.isEmpty is true for both null and zero-length strings, so a missing key or
            // secret logs an error and returns without TalkPlugin.initSDK being called at all.
            if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)){
                LogUtils.e("未配置 游密 appKey 或 appSecret ！");
                return;
            }
            // A missing or non-numeric zone makes Integer.parseInt throw NumberFormatException,
            // which the catch below turns into a log line, so the engine is not started.
            int regionId = Integer.parseInt(params.getValue(TALK_SERVER_ZONE));
            TalkPlugin.getInstance().initSDK(context, appKey, appSecret, regionId, "", new TalkCallBack() {
                @Override
                    public void onEvent(int eventType, int errorCode, String channelID, Object param) {
                    SDKHelper.talkOnEvent(eventType, errorCode, channelID, param);
                }

                @Override
                public void onRequestRestAPI(int requestID, int errorCode, String queryParam, String resultJsonStr) {
                    SDKHelper.talkOnRequestRestAPI(requestID, errorCode, queryParam, resultJsonStr);
                }

                @Override
                public void onMemberChange(String channelID, RoadMemberChange[] roadMemberChanges, boolean joined) {
                    // The engine's member list is copied twice before it leaves: once by
                    // RoadMemberChange.transform in TalkPlugin, then by transform below into
                    // Meltevia's type.
                    SDKHelper.talkOnMemberChange(channelID, transform(roadMemberChanges), joined);
                }

                @Override
                public void onBroadcast(int broadcastType, String channelID, String param1, String param2, String content) {
                    SDKHelper.talkOnBroadcast(broadcastType, channelID, param1, param2, content);
                }
            });
        } catch (Exception e) {
            // Any exception from reading config, parsing or engine start ends here; initSDK
            // returns normally, so callers learn of a failure only from the log.
            LogUtils.e("游密实时语音初始化失败:" + e.getMessage());
        }
    }

    public int unInit() {
        return TalkPlugin.getInstance().unInit();
    }

    /**
     * Unlike TalkPlugin, this has no three-argument overload, so callers always choose the
     * room-existence check; single and multi mode reach the same engine joinChannel call.
     */
    public int joinChannelSingleMode(String strUserID, String strRoomID, int userRole, boolean bCheckRoomExist) {
        return TalkPlugin.getInstance().joinChannelSingleMode(strUserID, strRoomID, userRole, bCheckRoomExist);
    }

    public int joinChannelMultiMode(String strUserID, String strRoomID, int userRole, boolean bCheckRoomExist) {
        return TalkPlugin.getInstance().joinChannelMultiMode(strUserID, strRoomID, userRole, bCheckRoomExist);
    }

    /**
     * Error codes from these delegating methods come back from the engine unchanged.
     */
    public int speakToChannel(String strRoomID) {
        return TalkPlugin.getInstance().speakToChannel(strRoomID);
    }

    public int leaveChannelMultiMode(String strChannelID) {
        return TalkPlugin.getInstance().leaveChannelMultiMode(strChannelID);
    }

    public int leaveChannelAll() {
        return TalkPlugin.getInstance().leaveChannelAll();
    }

    public int setWhiteUserList(String strChannelID, String strWhiteUserList) {
        return TalkPlugin.getInstance().setWhiteUserList(strChannelID, strWhiteUserList);
    }

    public int getChannelUserList(String strChannelID, int maxCount, boolean notifyMemChange) {
        return TalkPlugin.getInstance().getChannelUserList(strChannelID, maxCount, notifyMemChange);
    }

    public int setListenOtherVoice(String strUserID, boolean on) {
        return TalkPlugin.getInstance().setListenOtherVoice(strUserID, on);
    }

    public int kickOtherFromChannel(String pUserID, String pChannelID, int lastTime) {
        return TalkPlugin.getInstance().kickOtherFromChannel(pUserID, pChannelID, lastTime);
    }

    public int setOutputToSpeaker(boolean bOutputToSpeaker) {
        return TalkPlugin.getInstance().setOutputToSpeaker(bOutputToSpeaker);
    }

    public void setSpeakerMute(boolean mute) {
        TalkPlugin.getInstance().setSpeakerMute(mute);
    }

    /**
     * The getter reads the state from the engine, not a value cached in this class.
     */
    public boolean getSpeakerMute() {
        return TalkPlugin.getInstance().getSpeakerMute();
    }

    public void setMicrophoneMute(boolean mute) {
        TalkPlugin.getInstance().setMicrophoneMute(mute);
    }

    public boolean getMicrophoneMute() {
        return TalkPlugin.getInstance().getMicrophoneMute();
    }

    public void setAutoSendStatus(boolean bAutoSend) {
        TalkPlugin.getInstance().setAutoSendStatus(bAutoSend);
    }

    /**
     * The volume is not range-checked here; whatever the engine accepts applies.
     */
    public void setVolume(int volume) {
        TalkPlugin.getInstance().setVolume(volume);
    }

    public int getVolume() {
        return TalkPlugin.getInstance().getVolume();
    }

    public int setOtherMicMute(String strUserID, boolean status) {
        return TalkPlugin.getInstance().setOtherMicMute(strUserID, status);
    }

    public int setOtherSpeakerMute(String strUserID, boolean status) {
        return TalkPlugin.getInstance().setOtherSpeakerMute(strUserID, status);
    }

    public int setReleaseMicWhenMute(boolean enabled) {
        return TalkPlugin.getInstance().setReleaseMicWhenMute(enabled);
    }

    public int setExitCommModeWhenHeadsetPlugin(boolean enabled) {
        return TalkPlugin.getInstance().setExitCommModeWhenHeadsetPlugin(enabled);
    }

    public boolean releaseMicSync() {
        return TalkPlugin.getInstance().releaseMicSync();
    }

    public boolean resumeMicSync() {
        return TalkPlugin.getInstance().resumeMicSync();
    }

    public void setUseMobileNetworkEnabled(boolean mobileNetworkEnable) {
        TalkPlugin.getInstance().setUseMobileNetworkEnabled(mobileNetworkEnable);
    }

    public boolean getUseMobileNetworkEnabled() {
        return TalkPlugin.getInstance().getUseMobileNetworkEnabled();
    }

    public int pauseChannel() {
        return TalkPlugin.getInstance().pauseChannel();
    }

    public int resumeChannel() {
        return TalkPlugin.getInstance().resumeChannel();
    }

    public void setVadCallbackEnabled(boolean enabled) {
        TalkPlugin.getInstance().setVadCallbackEnabled(enabled);
    }

    public int setMicLevelCallback(int maxLevel) {
        return TalkPlugin.getInstance().setMicLevelCallback(maxLevel);
    }

    /**
     * Takes only the far-end level and fixes maxMixedLevel at 10 on every call, so Meltevia
     * callers cannot change the mixed level through this helper.
     */
    public int setFarendVoiceLevelCallback(int maxLevel) {
        return TalkPlugin.getInstance().setFarendVoiceLevelCallback(maxLevel, 10);
    }

    /**
     * Both interval setters pass milliseconds straight through, as the TalkPlugin parameter docs
     * describe.
     */
    public void setRecordingTimeMs(int timeMs) {
        TalkPlugin.getInstance().setRecordingTimeMs(timeMs);
    }

    public void setPlayingTimeMs(int timeMs) {
        TalkPlugin.getInstance().setPlayingTimeMs(timeMs);

    }

    /**
     * Builds a same-length TalkMemberChange array, copying user ID and join flag index by index so
     * order is kept. A null array would throw, but the arrays TalkPlugin passes come from
     * RoadMemberChange.transform, which returns an empty array for null input, and an empty array
     * yields an empty result.
     */
    private TalkMemberChange[] transform(RoadMemberChange[] roadMemberChanges) {

        TalkMemberChange[] memberChanges = new TalkMemberChange[roadMemberChanges.length];

        for (int i = 0; i < roadMemberChanges.length; i++) {
            TalkMemberChange talkMemberChange = new TalkMemberChange();
            talkMemberChange.userID = roadMemberChanges[i].getUserID();
            talkMemberChange.isJoin = roadMemberChanges[i].isJoin();
            memberChanges[i] = talkMemberChange;
        }

        return memberChanges;
    }
}
