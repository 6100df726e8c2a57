/*
 * Checks the init handshake that Lua starts: doInitSDK opens the SDK's MainActivity,
 * runChannelInit builds it from the started intent, and the reply comes back to Lua function 7 as
 * JSON of type 1. setUp starts the server and the app and empties CALLS, so luaReply(n) counts
 * from one. The steps of the init test depend on their order: the retry relies on the failure
 * leaving init open, and the repeat relies on the success being saved.
 */
package com.telvatia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.meltevia.integrate.api.SDKMeltevia;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AbsSDKActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.StartDriver;
import standin.StandInServer;
import vng.com.sdk.internal.core.ui.activities.main.MainActivity;

/**
 * Init and config data as Lua asks for them through Road7SdkUtil. The channel init is the publisher SDK's
 * (PASS.init, whose permission screen opens); the game server is the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class Road7SdkInitTest {
    private AbsSDKActivity game;
    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        StartDriver.startApp(true);
        game = Robolectric.buildActivity(AbsSDKActivity.class).setup().get();
        Cocos2dxLuaJavaBridge.CALLS.clear();
    }

    /** Runs the main looper until Lua has been called, and returns the last reply as JSON. */
    private static JSONObject luaReply(int calls) throws Exception {
        // Up to 1000 rounds, each idling the main looper and sleeping 10 ms.
        for (int i = 0; i < 1000 && Cocos2dxLuaJavaBridge.CALLS.size() < calls; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(calls, Cocos2dxLuaJavaBridge.CALLS.size());
        Cocos2dxLuaJavaBridge.Call call = Cocos2dxLuaJavaBridge.CALLS.get(calls - 1);
        // Every reply in these tests must reach function 7, whichever call caused it.
        assertEquals(7, call.function);
        return new JSONObject(call.value);
    }

    /** Runs the SDK's init screen that the channel init opened. */
    private void runChannelInit() {
        // getNextStartedActivity also consumes the intent, so a later call sees only activities
        // started afterwards, or null.
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, started).setup();
    }

    @Test
    public void failedInitIsTriedAgainAndSuccessIsRemembered() throws Exception {
        // the game server cannot be reached: init fails
        SDKMeltevia.getInstance().getSDKParams().put("abstractHost", "https://abstract.unreachable.example");
        // With the unreachable host the server step fails after the channel init, and state 100000
        // is the failure that Lua hears.
        Road7SdkUtil.doInitSDK(7);
        runChannelInit();
        JSONObject failed = luaReply(1);
        assertEquals(1, failed.getInt("type"));
        assertEquals(100000, failed.getInt("state"));

        // the failure left init open: the next call asks the channel and the server again
        SDKMeltevia.getInstance().getSDKParams().put("abstractHost", "https://localhost");
        Road7SdkUtil.doInitSDK(7);
        runChannelInit();
        JSONObject done = luaReply(2);
        assertEquals(1, done.getInt("type"));
        assertEquals(0, done.getInt("state"));
        assertEquals("0", done.getString("msg1"));

        // the server's config is merged in
        assertEquals("platform", SDKMeltevia.getInstance().getSDKParams().getValue("coinPayMethod"));

        // a repeat answers at once from the saved state, with no init screen
        Road7SdkUtil.doInitSDK(7);
        assertEquals(0, luaReply(3).getInt("state"));
        // null shows that the repeat started no activity.
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void configDataIsTheLoadedConfig() throws Exception {
        // doGetConfigData returns the config JSON directly, with no Lua call.
        JSONObject config = new JSONObject(Road7SdkUtil.doGetConfigData());
        assertEquals("10001", config.getString("appId"));
        assertEquals("google", config.getString("channelName"));

        // goGetConfigData answers through the Lua callback, so one is set first; the reply has
        // type 110 and holds the config JSON as a string in msg1.
        Road7SdkUtil.setLuaCallback(7);
        Road7SdkUtil.goGetConfigData();
        JSONObject reply = luaReply(1);
        assertEquals(110, reply.getInt("type"));
        assertEquals("10001", new JSONObject(reply.getString("msg1")).getString("appId"));
    }
}
