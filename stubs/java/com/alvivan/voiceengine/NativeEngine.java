/*
 * Stand-in for the real-time voice engine's native side (com.alvivan.voiceengine, a native SDK that
 * is not served here): SendCbEvent hands an event to the listener registered with api.SetCallback,
 * as the engine's own events and the answers of the record alert (YMAlert) reach it.
 */
package com.alvivan.voiceengine;

public final class NativeEngine {

    private NativeEngine() {
    }

    public static void SendCbEvent(int eventType, int errorCode, String channelID, String param) {
        AlviVanCallBackInterface callBack = api.callBack;
        if (callBack != null) {
            callBack.onEvent(eventType, errorCode, channelID, param);
        }
    }
}
