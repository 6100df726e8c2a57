package com.telvatia.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AbsSDKActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

/** Lua's push registration: it reaches the push component, which answers through its callback. */
@RunWith(RobolectricTestRunner.class)
public class Road7SdkPushTest {
    private static JSONObject luaReply(int calls) throws Exception {
        for (int i = 0; i < 1000 && Cocos2dxLuaJavaBridge.CALLS.size() < calls; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(calls, Cocos2dxLuaJavaBridge.CALLS.size());
        return new JSONObject(Cocos2dxLuaJavaBridge.CALLS.get(calls - 1).value);
    }

    @Test
    public void registerPushAnswersThatTheChannelHasNoPushPlugin() throws Exception {
        StandInServer.start();
        Robolectric.buildActivity(AbsSDKActivity.class).setup();
        Cocos2dxLuaJavaBridge.CALLS.clear();
        Road7SdkUtil.doInitSDK(7);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(0, luaReply(1).getInt("state"));

        // plugin_config.xml names no push plugin (type 4), so the component refuses with -1.
        Road7SdkUtil.registerPush("open-1");
        JSONObject reply = luaReply(2);
        assertEquals(10, reply.getInt("type"));
        assertEquals(-1, reply.getInt("state"));
    }
}
