/*
 * Stand-in for the real-time voice engine (com.alvivan.voiceengine.api: a native SDK with its own
 * servers, not served here). It carries no audio. It keeps the engine's state (started or not, the
 * channels this user is in, microphone and speaker flags, volume, mobile network, pause) and reports
 * what the engine reports, with the event numbers that the game's listener reads
 * (org.cocos2dx.lua.AbsSDKActivity): 0/1 init done/failed, 2/3 joined/join refused, 4 left a channel,
 * 5 left all, 6 paused, 7 resumed, 27/28 listening to a user on/off, and 79 for the answer to the
 * record alert (YMAlert), which it shows when it takes the microphone without the permission to record.
 * A refused call returns a negative code; a refused join is reported as event 3 too.
 * This engine serves one user: nobody else is in its channels.
 */
package com.alvivan.voiceengine;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alvivan.voiceengine.mgr.AlviVanManager;

import java.util.LinkedHashMap;
import java.util.Map;

public final class api {
    private static final int OK = 0;
    private static final int INVALID_PARAM = -1;
    private static final int NOT_INIT = -3;
    private static final int NOT_IN_CHANNEL = -4;
    private static final int CHANNEL_NOT_EXIST = -5;
    private static final int USER_NOT_FOUND = -6;

    static AlviVanCallBackInterface callBack;
    private static boolean initialized;
    /** The channels joined, each with the user id it was joined as. */
    private static final Map<String, String> channels = new LinkedHashMap<>();
    private static boolean micMute;
    private static boolean speakerMute;
    private static boolean micHeld;
    private static boolean releaseMicWhenMute;
    private static boolean paused;
    private static boolean useMobileNetwork = true;
    private static int volume = 100;

    private api() {
    }

    public static void SetCallback(AlviVanCallBackInterface callBack) {
        api.callBack = callBack;
    }

    public static int init(String appKey, String appSecret, int region, String area) {
        int code = TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret) ? INVALID_PARAM : OK;
        initialized = code == OK;
        NativeEngine.SendCbEvent(initialized ? 0 : 1, code, "", "");
        return code;
    }

    /** Leaves every channel silently and stops; the listener stays registered. */
    public static int unInit() {
        if (!initialized) {
            return NOT_INIT;
        }
        channels.clear();
        initialized = micHeld = paused = false;
        return OK;
    }

    public static String getSdkInfo() {
        return "voice engine stand-in, " + (initialized ? "started, channels " + channels.keySet() : "not started");
    }

    public static int joinChannel(String userID, String channelID, int userRole, boolean bCheckRoomExist) {
        int code = !initialized ? NOT_INIT
                : TextUtils.isEmpty(userID) || TextUtils.isEmpty(channelID) ? INVALID_PARAM
                : bCheckRoomExist && !channels.containsKey(channelID) ? CHANNEL_NOT_EXIST : OK;
        if (code != OK) {
            NativeEngine.SendCbEvent(3, code, channelID, userID);
            return code;
        }
        channels.put(channelID, userID);
        NativeEngine.SendCbEvent(2, OK, channelID, userID);
        takeMic();
        return OK;
    }

    private static int channelCode(String channelID) {
        return !initialized ? NOT_INIT : channels.containsKey(channelID) ? OK : NOT_IN_CHANNEL;
    }

    public static int speakToChannel(String channelID) {
        return channelCode(channelID);
    }

    public static int leaveChannel(String channelID) {
        int code = channelCode(channelID);
        if (code == OK) {
            String userID = channels.remove(channelID);
            if (channels.isEmpty()) {
                micHeld = paused = false;
            }
            NativeEngine.SendCbEvent(4, OK, channelID, userID);
        }
        return code;
    }

    public static int leaveChannelAll() {
        if (!initialized) {
            return NOT_INIT;
        }
        channels.clear();
        micHeld = paused = false;
        NativeEngine.SendCbEvent(5, OK, "", "");
        return OK;
    }

    /** The list is only accepted: with one user, nobody else is let in or kept out. */
    public static int setWhiteUserList(String channelID, String whiteUserList) {
        return channelCode(channelID);
    }

    /** Answers with the channel's members (at most maxCount of them, all when it is negative). */
    public static int getChannelUserList(String channelID, int maxCount, boolean notifyMemChange) {
        int code = channelCode(channelID);
        if (code == OK && callBack != null) {
            MemberChange[] members = maxCount == 0 ? new MemberChange[0]
                    : new MemberChange[] {new MemberChange(channels.get(channelID), true)};
            callBack.onMemberChange(channelID, members, true);
        }
        return code;
    }

    public static int setListenOtherVoice(String userID, boolean on) {
        int code = !initialized ? NOT_INIT : TextUtils.isEmpty(userID) ? INVALID_PARAM : OK;
        if (code == OK) {
            NativeEngine.SendCbEvent(on ? 27 : 28, OK, "", userID);
        }
        return code;
    }

    /** Acting on another user needs that user in a channel: there is none. */
    private static int otherUserCode() {
        return initialized ? USER_NOT_FOUND : NOT_INIT;
    }

    public static int kickOtherFromChannel(String userID, String channelID, int lastTime) {
        int code = channelCode(channelID);
        return code == OK ? otherUserCode() : code;
    }

    public static int setOtherMicMute(String userID, boolean mute) {
        return otherUserCode();
    }

    public static int setOtherSpeakerMute(String userID, boolean mute) {
        return otherUserCode();
    }

    public static void setMicrophoneMute(boolean mute) {
        micMute = mute;
        if (!mute) {
            takeMic();
        } else if (releaseMicWhenMute) {
            micHeld = false;
        }
    }

    public static boolean getMicrophoneMute() {
        return micMute;
    }

    public static void setSpeakerMute(boolean mute) {
        speakerMute = mute;
    }

    public static boolean getSpeakerMute() {
        return speakerMute;
    }

    public static void setVolume(int volume) {
        api.volume = volume;
    }

    public static int getVolume() {
        return volume;
    }

    public static int setReleaseMicWhenMute(boolean enabled) {
        releaseMicWhenMute = enabled;
        return OK;
    }

    /** Answers whether a held microphone was let go. */
    public static boolean releaseMicSync() {
        boolean held = micHeld;
        micHeld = false;
        return held;
    }

    public static boolean resumeMicSync() {
        return takeMic();
    }

    /**
     * The microphone is taken in a channel while it is neither muted nor paused. Without the permission
     * to record, the record alert asks the user (its answer comes back as event 79) and it stays free.
     */
    private static boolean takeMic() {
        if (channels.isEmpty() || micMute || paused) {
            return false;
        }
        Context context = AlviVanManager.getContext();
        micHeld = context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        if (!micHeld) {
            YMAlert.showRecordAlert(null, "Microphone",
                    "Voice chat needs the microphone: allow recording for this app.", "OK", "Cancel");
        }
        return micHeld;
    }

    public static void setUseMobileNetworkEnabled(boolean enabled) {
        useMobileNetwork = enabled;
    }

    public static boolean getUseMobileNetworkEnabled() {
        return useMobileNetwork;
    }

    public static int pauseChannel() {
        return pause(true, 6);
    }

    public static int resumeChannel() {
        return pause(false, 7);
    }

    private static int pause(boolean pause, int event) {
        int code = !initialized ? NOT_INIT : channels.isEmpty() ? NOT_IN_CHANNEL : OK;
        if (code == OK) {
            paused = pause;
            micHeld = micHeld && !pause;
            NativeEngine.SendCbEvent(event, OK, "", "");
            takeMic();
        }
        return code;
    }

    // The settings below shape audio: where it plays, and the speech and level reports taken from it.
    // There is no audio here, so they are accepted and no such report comes.

    public static void setAutoSendStatus(boolean autoSend) {
    }

    public static int setOutputToSpeaker(boolean outputToSpeaker) {
        return OK;
    }

    public static int setExitCommModeWhenHeadsetPlugin(boolean enabled) {
        return OK;
    }

    public static void setVadCallbackEnabled(boolean enabled) {
    }

    public static int setMicLevelCallback(int maxLevel) {
        return OK;
    }

    public static int setFarendVoiceLevelCallback(int maxLevel, int maxMixedLevel) {
        return OK;
    }

    public static void setRecordingTimeMs(int interval) {
    }

    public static void setPlayingTimeMs(int interval) {
    }
}
