package com.renlara.plugin.talk.alvivan;

import android.content.Context;

import com.renlara.plugin.talk.bean.RoadMemberChange;
import com.renlara.plugin.talk.interfaces.TalkCallBack;
import com.renlara.sdk.common.util.LogUtils;
import com.alvivan.voiceengine.MemberChange;
import com.alvivan.voiceengine.AlviVanCallBackInterface;
import com.alvivan.voiceengine.api;
import com.alvivan.voiceengine.mgr.AlviVanManager;

/**
 * Single eagerly created instance wrapping the static voice-engine api. It holds one TalkCallBack,
 * which receives every engine event after initSDK.
 */
public class TalkPlugin {

    private static final TalkPlugin INSTANCE = new TalkPlugin();

    private TalkCallBack talkCallBack;

    /**
     * Registered with the engine on each initSDK. Every handler checks talkCallBack for null, so
     * an event that arrives while no listener is set is dropped after any logging.
     */
    private final AlviVanCallBackInterface alviVanCallBack = new AlviVanCallBackInterface() {

        @Override
        public void onEvent(int eventType, int iErrorCode, String roomId, Object param) {
            LogUtils.d("OnEvent:event " + eventType + ",error " + iErrorCode + ",channel " + roomId + ",param_" + param);
            if (talkCallBack != null) {
                talkCallBack.onEvent(eventType, iErrorCode, roomId, param);
            }
        }

        @Override
        public void onRequestRestAPI(int requestID, int errorCode, String queryParam, String resultJsonStr) {
            LogUtils.d("onRequestRestRoadTalk requestID:" + requestID + " errorCode:" + errorCode + " queryParam" + queryParam);
            if (talkCallBack != null) {
                talkCallBack.onRequestRestAPI(requestID, errorCode, queryParam, resultJsonStr);
            }
        }

        // Network-detection and statistics results are not forwarded, because TalkCallBack has no
        // method for them.
        @Override
        public void onDetectNetWorkComplete(boolean bNetworkOK, String strResult) {

        }

        @Override
        public void onAVStatisticNew(int statisticType, String channelID, int value, String detail) {

        }

        @Override
        public void onMemberChange(String channelID, MemberChange[] memberChange, boolean joined) {
            LogUtils.d("OnMemberChange:" + channelID + " member count:" + memberChange.length);

            // Converted into plugin-owned RoadMemberChange objects, so listeners never receive
            // engine types.
            RoadMemberChange[] roadMemberChange = RoadMemberChange.transform(memberChange);

            if (talkCallBack != null) {
                talkCallBack.onMemberChange(channelID, roadMemberChange, joined);
            }
        }

        @Override
        public void onBroadcast(int broadcastType, String channelID, String param1, String param2, String content) {
            if (talkCallBack != null) {
                talkCallBack.onBroadcast(broadcastType, channelID, param1, param2, content);
            }
        }
    };

    private TalkPlugin() {
    }

    public static TalkPlugin getInstance() {
        return INSTANCE;
    }

    /**
     * The order is deliberate. The listener is stored first, then the manager gets the context and
     * the engine callback is registered, and only then is api.init called. This way, events raised
     * by init already find both alviVanCallBack and the new listener.
     */
    public void initSDK(Context context, String appKey, String appSecret, int region, String areaStr, TalkCallBack callBack) {
        talkCallBack = callBack;
        AlviVanManager.Init(context);
        api.SetCallback(alviVanCallBack);
        api.init(appKey, appSecret, region, areaStr);
    }

    /**
     * talkCallBack is not cleared here. Events after unInit still reach the last listener, and a
     * later initSDK replaces it.
     */
    public int unInit() {
        return api.unInit();
    }

    public String getSdkInfo() {
        return api.getSdkInfo();
    }

    /**
     * Convenience overload that always passes false for the channel-existence check.
     */
    public int joinChannelSingleMode(String userID, String channelID, int userRole) {
        return joinChannelSingleMode(userID, channelID, userRole, false);
    }

    /**
     * Uses the same api.joinChannel call as joinChannelMultiMode; in this class the two methods
     * differ only in name.
     */
    public int joinChannelSingleMode(String userID, String channelID, int userRole, boolean bCheckRootExist) {
        return api.joinChannel(userID, channelID, userRole, bCheckRootExist);
    }

    public int joinChannelMultiMode(String strUserID, String strRoomID, int userRole, boolean bCheckRoomExist) {
        return api.joinChannel(strUserID, strRoomID, userRole, bCheckRoomExist);
    }

    /**
     * 指定要发言的频道
     *
     * @param strRoomID 频道id
     * @return 错误码
     */
    public int speakToChannel(String strRoomID) {
        return api.speakToChannel(strRoomID);
    }

    /**
     * 离开多频道 频道ID
     */
    public int leaveChannelMultiMode(String strChannelID) {
        // Leaves one channel only; leaveChannelAll exits every joined channel.
        return api.leaveChannel(strChannelID);

    }

    /**
     * 离开所有频道
     */
    public int leaveChannelAll() {
        return api.leaveChannelAll();
    }

    /**
     * 设置消息和语音白名单列表.
     * @param strChannelID 频道名
     * @param strWhiteUserList 白名单列表（逗号隔开的字符串用户名列表如："1234，3245，3246"）
     */
    public int setWhiteUserList(String strChannelID, String strWhiteUserList) {
        // strWhiteUserList is a single comma-separated string of user IDs, not a list object.
        return api.setWhiteUserList(strChannelID, strWhiteUserList);
    }

    /**
     * 获取频道成员
     *
     * @param strChannelID     频道名ID
     * @param maxCount         返回频道内成员的最大数量限制
     * @param notifyMemChange  是否在频道成员变动时通知
     * @return 错误码
     */
    public int getChannelUserList(String strChannelID, int maxCount, boolean notifyMemChange) {
        // maxCount limits how many members are returned. With notifyMemChange set, later
        // membership changes arrive through onMemberChange.
        return api.getChannelUserList(strChannelID, maxCount, notifyMemChange);
    }

    /**
     * 监听其他人的语音数据
     *
     * @param strUserID 用户id
     * @param on        true 监听 false 取消监听
     * @return 错误码
     */
    public int setListenOtherVoice(String strUserID, boolean on) {
        return api.setListenOtherVoice(strUserID, on);
    }

    /**
     * 踢人
     *
     * @param pUserID    被踢的用户id
     * @param pChannelID 频道id
     * @param lastTime   持续时间
     */
    public int kickOtherFromChannel(String pUserID, String pChannelID, int lastTime) {
        // lastTime is passed to the engine unchanged; this class does not check or convert it.
        return api.kickOtherFromChannel(pUserID, pChannelID, lastTime);
    }

    /**
     * 设置是否用外放模式播放
     * true 扬声器 false 耳机
     *
     * @param bOutputToSpeaker 是否输出到扬声器
     */
    public int setOutputToSpeaker(boolean bOutputToSpeaker) {
        return api.setOutputToSpeaker(bOutputToSpeaker);
    }

    /**
     * 设置是否禁止扬声器播放
     * true 禁止扬声器 false 解禁扬声器
     *
     * @param mute 是否静音
     */
    public void setSpeakerMute(boolean mute) {
        api.setSpeakerMute(mute);
    }

    /**
     * 判断扬声器是否禁音
     */
    public boolean getSpeakerMute() {
        return api.getSpeakerMute();
    }

    /**
     * 设置是否禁止麦克风说话
     * true禁止麦克风说话 false解禁麦克风说话
     *
     * @param mute 是否静音
     */
    public void setMicrophoneMute(boolean mute) {
        api.setMicrophoneMute(mute);
    }

    /**
     * 获取麦克风状态
     * true表示麦克风状态禁麦
     */
    public boolean getMicrophoneMute() {
        return api.getMicrophoneMute();
    }

    /**
     * 设置自动发言
     *
     * @param bAutoSend true 自动发言
     */
    public void setAutoSendStatus(boolean bAutoSend) {
        api.setAutoSendStatus(bAutoSend);
    }

    /**
     * 设置音量
     *
     * @param volume 音量
     */
    public void setVolume(int volume) {
        api.setVolume(volume);
    }

    /**
     * 获取音量
     *
     * @return 音量
     */
    public int getVolume() {
        return api.getVolume();
    }

    /**
     * 设置对指定人禁麦
     *
     * @param strUserID 用户id
     * @param status    true 禁麦 false解禁
     * @return 错误码
     */
    public int setOtherMicMute(String strUserID, boolean status) {
        return api.setOtherMicMute(strUserID, status);
    }

    /**
     * 屏蔽或者取消屏蔽指定人的声音
     *
     * @param strUserID 用户id
     * @param status    true 屏蔽 false 取消屏蔽
     * @return 错误码
     */
    public int setOtherSpeakerMute(String strUserID, boolean status) {
        return api.setOtherSpeakerMute(strUserID, status);
    }

    /**
     * 禁麦以后是否 释放麦克风
     *
     * @param enabled true 禁麦后释放麦克风
     * @return 错误码
     */
    public int setReleaseMicWhenMute(boolean enabled) {
        return api.setReleaseMicWhenMute(enabled);
    }

    /**
     * 设置插入耳机后是否退出通话模式
     *
     * @param enabled true 插入耳机后退出通话模式
     * @return 错误码
     */
    public int setExitCommModeWhenHeadsetPlugin(boolean enabled) {
        return api.setExitCommModeWhenHeadsetPlugin(enabled);
    }

    /**
     * 立即释放当前麦克风
     * @return 成功与否
     */
    public boolean releaseMicSync() {
        return api.releaseMicSync();
    }

    /**
     * 重新占用麦克风
     * @return 成功与否
     */
    public boolean resumeMicSync() {
        return api.resumeMicSync();
    }

    /**
     * 设置是否允许在没有wifi的情况下，使用手机流量
     *
     * @param mobileNetworkEnable true 允许使用手机流量 false 不允许
     */
    public void setUseMobileNetworkEnabled(boolean mobileNetworkEnable) {
        api.setUseMobileNetworkEnabled(mobileNetworkEnable);
    }

    /**
     * 返回是否允许在没有wifi的情况下，使用手机流量
     *
     * @return true 允许 false 没有wifi情况下不使用手机流量
     */
    public boolean getUseMobileNetworkEnabled() {
        return api.getUseMobileNetworkEnabled();
    }

    /**
     * 暂停当前频道的音频发送，并暂停接收
     *
     * @return 错误码
     */
    public int pauseChannel() {
        return api.pauseChannel();
    }


    /**
     * 恢复当前频道的音频发送，并恢复接收
     *
     * @return 错误码
     */
    public int resumeChannel() {
        return api.resumeChannel();
    }

    /**
     * 激活或关闭听音说话状态回调
     *
     * @param enabled true 激活回调 false 关闭回调
     */
    public void setVadCallbackEnabled(boolean enabled) {
        api.setVadCallbackEnabled(enabled);
    }

    /**
     * 设置上报自己的麦克风音量级别
     *
     * @param maxLevel 最大音量级别
     * @return 错误码
     */
    public int setMicLevelCallback(int maxLevel) {
        return api.setMicLevelCallback(maxLevel);
    }

    /**
     * 设置获取远端说话人的语音级别
     *
     * @param maxLevel      最大音量级别
     * @param maxMixedLevel 最大混音级别
     * @return 错误码
     */
    public int setFarendVoiceLevelCallback(int maxLevel, int maxMixedLevel) {
        // maxMixedLevel is a separate cap from maxLevel; TalkHelper always passes 10 for it.
        return api.setFarendVoiceLevelCallback(maxLevel, maxMixedLevel);
    }

    /**
     * 设置自己录音音量回调的时间间隔
     *
     * @param interval 回调时间间隔（毫秒）
     */
    public void setRecordingTimeMs(int interval) {
        // interval is in milliseconds and is passed unchanged; it sets the rate of the local
        // mic-level callbacks enabled by setMicLevelCallback.
        api.setRecordingTimeMs(interval);
    }

    /**
     * 设置远端说话人音量回调的时间间隔
     *
     * @param interval 回调时间间隔（毫秒）
     */
    public void setPlayingTimeMs(int interval) {
        // interval is in milliseconds and sets the rate of the far-end level callbacks enabled by
        // setFarendVoiceLevelCallback.
        api.setPlayingTimeMs(interval);
    }
}
