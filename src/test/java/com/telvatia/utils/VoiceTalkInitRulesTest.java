/*
 * Walks the voice engine through the not-started, started, uninitialized and restarted states with
 * one activity and Lua callback 7. It reads replies through VoiceTalkTest.lua, which drains the
 * looper and clears CALLS at each look, so every assertion sees only the replies to the calls just
 * made.
 */
package com.telvatia.utils;

import static com.telvatia.utils.VoiceTalkTest.JOIN;
import static com.telvatia.utils.VoiceTalkTest.lua;
import static org.junit.Assert.assertEquals;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AbsSDKActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A voice channel is joined only while the engine is started: before init and after unInit the engine
 * refuses the join. Its own JVM, so that the talk plugin starts uninitialized.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceTalkInitRulesTest {
    /**
     * The reply to a first init; a repeat while the engine is started sends msg1 "0" instead.
     */
    private static final String INIT_DONE = "{\"type\":200,\"state\":0,\"msg1\":\"实时语音初始化成功\"}";

    @Test
    public void joinOnlyWhileStarted() {
        Robolectric.buildActivity(AbsSDKActivity.class).setup();
        Road7SdkUtil.setLuaCallback(7);
        Cocos2dxLuaJavaBridge.CALLS.clear();

        // before init no listener is set: the engine's refusal stays in its return code
        Road7SdkUtil.joinChannelSingleMode(JOIN);
        // An empty list: no reply at all, not even a failure reply.
        assertEquals(List.of(), lua());

        Road7SdkUtil.initYoumiVoice();
        assertEquals(List.of(INIT_DONE), lua());
        // once started, a repeat answers at once
        Road7SdkUtil.initYoumiVoice();
        assertEquals(List.of("{\"type\":200,\"state\":0,\"msg1\":\"0\"}"), lua());

        // after unInit the listener stays: the refusal reaches Lua as a failed join
        Road7SdkUtil.unInitVoice();
        Road7SdkUtil.joinChannelSingleMode(JOIN);
        assertEquals(List.of("{\"type\":201,\"state\":1,\"msg1\":\"加入房间失败\"}"), lua());

        // unInit cleared the game's flag: the next init starts the engine again
        Road7SdkUtil.initYoumiVoice();
        Road7SdkUtil.joinChannelSingleMode(JOIN);
        // The restart answers with the full first-init reply, and the join then succeeds with the
        // channel and user ids.
        assertEquals(List.of(INIT_DONE, "{\"type\":201,\"state\":0,\"msg1\":\"room1\",\"msg2\":\"alice\"}"), lua());
    }
}
