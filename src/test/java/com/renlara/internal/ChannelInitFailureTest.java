package com.renlara.internal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.telvatia.utils.Road7SdkUtil;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AbsSDKActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import host.StartDriver;
import standin.StandInServer;
import vng.com.sdk.internal.core.ui.activities.main.MainActivity;

/**
 * A channel init that fails (in a class of its own, as a successful init is kept in static flags): on a
 * device without Google Play services the SDK gets no advertising id and no push token, PASS.init gives up
 * after 10 s, and Lua hears TYPE_INIT with the failure code.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelInitFailureTest {
    @Test
    public void initFailsWhenTheSdkGetsNoDeviceIds() throws Exception {
        StandInServer.start();
        StartDriver.startApp(false);
        Activity game = Robolectric.buildActivity(AbsSDKActivity.class).setup().get();
        Road7SdkUtil.doInitSDK(7);
        Robolectric.buildActivity(MainActivity.class, shadowOf(game).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        for (int i = 0; i < 500 && Cocos2dxLuaJavaBridge.CALLS.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        JSONObject reply = new JSONObject(Cocos2dxLuaJavaBridge.CALLS.get(0).value);
        assertEquals(1, reply.getInt("type"));
        assertEquals(200000, reply.getInt("state"));
    }
}
