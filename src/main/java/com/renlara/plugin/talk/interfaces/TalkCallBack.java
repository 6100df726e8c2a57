package com.renlara.plugin.talk.interfaces;

import com.renlara.plugin.talk.bean.RoadMemberChange;

/**
 * Listener that TalkPlugin forwards voice-engine callbacks to. Member changes arrive as
 * RoadMemberChange copies; every other argument is passed on exactly as the engine reported it.
 */
public interface TalkCallBack {

    /**
     * 事件通知回调
     * @param eventType
     * @param iErrorCode
     * @param channelID
     * @param param
     */
    void onEvent(int eventType, int iErrorCode, String channelID, Object param);

    /**
     *   REST API 请求回调
     * @param requestID
     * @param errorCode
     * @param queryParam
     * @param resultJsonStr
     */
    void onRequestRestAPI(int requestID, int errorCode, String queryParam, String resultJsonStr);

    /**
     * 成员变更 通知回调
     * @param channelID
     * @param roadMemberChange
     * @param joined
     */
    void onMemberChange(String channelID, RoadMemberChange[] roadMemberChange, boolean joined);

    /**
     * 广播
     * @param broadcastType
     * @param channelID
     * @param param1
     * @param param2
     * @param content
     */
    void onBroadcast(int broadcastType, String channelID, String param1, String param2, String content);
}
