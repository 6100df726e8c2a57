/*
 * Receives real-time voice events: general events with an error code and channel, broadcasts,
 * member changes as TalkMemberChange arrays, and REST request results with their request id.
 */
package com.meltevia.integrate.callback;

import com.meltevia.integrate.bean.TalkMemberChange;

/**
 * Real-time voice (talk) events.
 */
public interface GameTalkCallBack {
    void onEvent(int event, int errorCode, String channelId, Object param);

    void onBroadcast(int msg, String arg, String arg2, String arg3, String info);

    void onMemberChange(String channelID, TalkMemberChange[] arrChangeInfo, boolean bNotifyList);

    void onRequestRestAPI(int eventType, int errorCode, String channelID, String requestID);
}
