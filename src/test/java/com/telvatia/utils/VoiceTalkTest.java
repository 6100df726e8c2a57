/*
 * Drives one voice session through Road7SdkUtil: init, join and member status, microphone mute,
 * volume and leave, with the replies read in batches by lua(). setUp grants the microphone
 * permission, builds the activity and sets Lua callback 7 before any voice call. Replies are JSON
 * objects with a type code for each operation: 200 init, 201 join, 213 member status, 215 volume
 * and 202 leave.
 */
package com.telvatia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.renlara.internal.PocketJTalk;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AbsSDKActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Real-time voice as Lua calls it: Road7SdkUtil, the SDK layer, the channel's talk plugin (PocketJTalk from
 * plugin_config.xml, TalkHelper, TalkPlugin) and the voice engine stand-in, whose events come back to Lua.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceTalkTest {
    /**
     * Also used by VoiceTalkInitRulesTest; the channel room1 and the user alice come back in the
     * join replies.
     */
    static final String JOIN = "{\"strChannelID\":\"room1\",\"strUserID\":\"alice\"}";

    @Before
    public void setUp() {
        // Granted before the activity is built, so the microphone permission is already held when
        // the voice calls run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Robolectric.buildActivity(AbsSDKActivity.class).setup();
        Road7SdkUtil.setLuaCallback(7);
        Cocos2dxLuaJavaBridge.CALLS.clear();
    }

    /** Runs the posted work and returns the replies Lua got since the last look. */
    static List<String> lua() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> replies = new ArrayList<>();
        for (Cocos2dxLuaJavaBridge.Call call : Cocos2dxLuaJavaBridge.CALLS) {
            replies.add(call.value);
        }
        Cocos2dxLuaJavaBridge.CALLS.clear();
        return replies;
    }

    @Test
    public void talkInAChannel() {
        Road7SdkUtil.initYoumiVoice();
        assertEquals(List.of("{\"type\":200,\"state\":0,\"msg1\":\"实时语音初始化成功\"}"), lua());

        Road7SdkUtil.joinChannelSingleMode(JOIN);
        // Both replies are read by the next lua() and must arrive in the order of the calls.
        Road7SdkUtil.setAutoSomeDefaultStatus("{\"channelID\":\"room1\"}");
        assertEquals(List.of("{\"type\":201,\"state\":0,\"msg1\":\"room1\",\"msg2\":\"alice\"}",
                "{\"type\":213,\"state\":0,\"msg1\":\"room1\",\"msg2\":\"userID=alice,isJoin=1;\"}"), lua());

        Road7SdkUtil.closeMicrophone();
        // A fresh PocketJTalk reports the mute set through Road7SdkUtil.
        assertTrue(new PocketJTalk().getMicrophoneMute());
        Road7SdkUtil.openMicrophone();
        assertFalse(new PocketJTalk().getMicrophoneMute());

        Road7SdkUtil.setVolume("{\"volume\":60}");
        // getVolume answers with type 215 and the 60 just set, while setVolume adds no reply to
        // the list.
        Road7SdkUtil.getVolume();
        Road7SdkUtil.leaveChannelAll();
        assertEquals(List.of("{\"type\":215,\"state\":0,\"msg1\":\"60\"}",
                "{\"type\":202,\"state\":0,\"msg1\":\"离开所有频道成功\"}"), lua());
    }
}
