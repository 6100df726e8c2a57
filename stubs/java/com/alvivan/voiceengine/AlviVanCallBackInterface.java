/*
 * Stand-in for the real-time voice engine's callback interface (com.alvivan.voiceengine, a native
 * SDK that is not served here): what the engine reports to the registered listener.
 */
package com.alvivan.voiceengine;

public interface AlviVanCallBackInterface {

    void onEvent(int eventType, int iErrorCode, String roomId, Object param);

    void onRequestRestAPI(int requestID, int errorCode, String queryParam, String resultJsonStr);

    void onDetectNetWorkComplete(boolean bNetworkOK, String strResult);

    void onAVStatisticNew(int statisticType, String channelID, int value, String detail);

    void onMemberChange(String channelID, MemberChange[] memberChange, boolean joined);

    void onBroadcast(int broadcastType, String channelID, String param1, String param2, String content);
}
