/*
 * Each test runs under Robolectric. setUp starts the server, the app and a game activity, and
 * clears the recorded Lua bridge calls; init then brings the SDK up and checks the first reply. A
 * test then makes one channel call through Road7SdkUtil and waits with await, which idles the main
 * looper, for the recorded Lua reply or the started SDK screen. It checks the reply's JSON type,
 * state and messages. Started screens are MainActivity intents whose extras name the fragment
 * class and carry its arguments, read through startedScreen and arguments.
 */
package com.renlara.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.meltevia.integrate.MelteviaSDK;
import com.telvatia.utils.Road7SdkUtil;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AbsSDKActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

import host.StartDriver;
import standin.GameServer;
import standin.StandInServer;
import vng.com.sdk.ScreenDriver;
import vng.com.sdk.internal.core.SdkCore;
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastEvent;
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastHelper;
import vng.com.sdk.internal.core.data.models.LoginMode;
import vng.com.sdk.internal.core.ui.activities.main.MainActivity;
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginFragment;
import vng.com.sdk.internal.core.ui.fragments.webview.WebViewFragment;

/**
 * The channel's jobs as Lua calls them through Road7SdkUtil: AbsSDKActivity, MelteviaSDK, the user component,
 * the channel adapter PocketAUser and UserHelper, down to the publisher SDK (PASS), with the stand-in servers.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelJoinTest {
    private Activity game;
    /**
     * The server is started for each test, and its gameServer holds the accounts that the login
     * test looks up.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        StartDriver.startApp(true);
        game = Robolectric.buildActivity(AbsSDKActivity.class).setup().get();
        // The recorded calls are shared statically, so clearing them makes the reply counts per
        // test: init's reply is always number 1 and the call under test's reply is number 2.
        Cocos2dxLuaJavaBridge.CALLS.clear();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // This runs up to 1000 rounds of idling the main looper and sleeping 10 ms, about ten
        // seconds in all, before the final assert fails the test.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static JSONObject luaReply(int calls) throws Exception {
        // It waits for at least that many replies and then requires exactly that many, so an extra
        // reply fails. It reads the last one, so luaReply(2) reads index 1.
        await(() -> Cocos2dxLuaJavaBridge.CALLS.size() >= calls);
        assertEquals(calls, Cocos2dxLuaJavaBridge.CALLS.size());
        return new JSONObject(Cocos2dxLuaJavaBridge.CALLS.get(calls - 1).value);
    }

    /** The SDK screen that the last call started: its fragment's class name and arguments. */
    private Intent startedScreen() {
        // getNextStartedActivity consumes the intent, so each started screen can be read only
        // once, whereas peekNextStartedActivity leaves it in place.
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    private static Bundle arguments(Intent screen, Class<?> fragment) {
        // This fails unless the screen was opened for that fragment class.
        assertEquals(fragment.getName(), screen.getStringExtra("fragment_class_name"));
        return screen.getBundleExtra("fragment_arguments");
    }

    /**
     * Init: the SDK's permission screen (nothing to ask) and the game server's config give TYPE_INIT, state 0.
     * A later test of the class finds init done (its flags are static), and is answered at once.
     */
    private void init() throws Exception {
        Road7SdkUtil.doInitSDK(7);
        // The permission screen is built from the intent only when init started it; a test that
        // finds init already done skips this and gets its reply at once.
        if (shadowOf(game).peekNextStartedActivity() != null) {
            Robolectric.buildActivity(MainActivity.class, startedScreen()).setup();
        }
        JSONObject reply = luaReply(1);
        assertEquals(1, reply.getInt("type"));
        assertEquals(0, reply.getInt("state"));
    }

    @Test
    public void loginOpensTheSdkLoginScreenAndItsResultReachesLuaAfterTheGameServer() throws Exception {
        init();
        // The started LoginFragment intent is only peeked here, so it is not consumed, and its
        // login_mode must be auto-login.
        ScreenDriver.guestLogin(game, listener -> {
            Road7SdkUtil.doAutoLogin();
            assertEquals(LoginMode.AutoLoginMode.INSTANCE, arguments(shadowOf(game).peekNextStartedActivity(),
                    LoginFragment.class).getParcelable("login_mode"));
        });
        // Reply 2 arrives after the game server has answered. Its msg1 is a JSON string carrying
        // the game's user id and token.
        JSONObject reply = luaReply(2);
        assertEquals(2, reply.getInt("type"));
        assertEquals(0, reply.getInt("state"));
        JSONObject login = new JSONObject(reply.getString("msg1"));
        assertFalse(login.has("device"));
        // The account found by the reply's userId must hold the SDK's current user id as its
        // channel user id, and the same token as the reply.
        GameServer.Account account = server.gameServer().account(login.getString("userId"));
        assertEquals(SdkCore.getInstance().getUserInfo().userId, account.channelUserId);
        assertEquals(account.token, login.getString("token"));
        // the channel's login type 5 (guest) is the game's user type 11
        assertEquals(11, MelteviaSDK.getLoginResult().getUserType());

        // After a login, asking for the login screen opens it in form mode rather than auto-login.
        Road7SdkUtil.doShowLogin(7);
        assertEquals(LoginMode.ShowLoginFormMode.INSTANCE, arguments(startedScreen(), LoginFragment.class).getParcelable("login_mode"));
    }

    @Test
    public void switchTellsTheGameThenOpensTheLoginScreen() throws Exception {
        init();
        // Both the reply and the started screen are checked, so the switch must report to Lua and
        // also open the login form.
        Road7SdkUtil.switchAccount();
        JSONObject reply = luaReply(2);
        assertEquals(3, reply.getInt("type"));
        assertEquals("0", reply.getString("msg1"));
        assertEquals(LoginMode.ShowLoginFormMode.INSTANCE, arguments(startedScreen(), LoginFragment.class).getParcelable("login_mode"));
    }

    @Test
    public void logoutIsReported() throws Exception {
        init();
        Road7SdkUtil.logout();
        assertEquals(4, luaReply(2).getInt("type"));
        // After logout the stored login result is null.
        assertNull(MelteviaSDK.getLoginResult());
    }

    @Test
    public void registerPushWithoutAPushPluginIsRefused() throws Exception {
        init();
        Road7SdkUtil.registerPush("alice");
        JSONObject reply = luaReply(2);
        assertEquals(10, reply.getInt("type"));
        assertEquals(-1, reply.getInt("state"));
    }

    @Test
    public void customerServiceOpensTheSupportPageWithTheRoleAndReportsItsError() throws Exception {
        init();
        Road7SdkUtil.openCustomerService("{\"type\":\"1\",\"roleName\":\"Dan\",\"roleLevel\":\"3\",\"serverId\":\"s1\"}");
        // The support screen starts asynchronously, so the test waits for it before consuming the
        // intent.
        await(() -> shadowOf(game).peekNextStartedActivity() != null);
        String url = arguments(startedScreen(), WebViewFragment.class).getString("url");
        // The url must carry the role fields from the request JSON, an empty guild and the content
        // text with its space encoded as %20. If it does not match, the url itself is the failure
        // message.
        assertTrue(url, url.contains("do=Cskh.show") && url.contains("rolename=Dan&level=3&guild=&content=Customer%20Service&serverid=s1"));

        // the page fails: TYPE_OPEN_CUSTOMER with the channel's code and the request's type
        BroadcastHelper.getInstance(game).send(new BroadcastEvent<>(null, "page failed", null), "cs_portal_callback");
        // The broadcast's text comes back as errorMsg, and the request's type "1" comes back as a
        // number.
        JSONObject reply = luaReply(2);
        assertEquals(13, reply.getInt("type"));
        assertEquals(111100, reply.getInt("state"));
        JSONObject error = new JSONObject(reply.getString("msg1"));
        assertEquals(1, error.getInt("type"));
        assertEquals("page failed", error.getString("errorMsg"));
    }

    @Test
    public void evaluationIsReportedThenRated() throws Exception {
        init();
        Road7SdkUtil.openEvaluationSystem("{}");
        JSONObject reply = luaReply(2);
        assertEquals(14, reply.getInt("type"));
        assertEquals(0, reply.getInt("state"));
    }

    @Test
    public void shareReachesTheChannelsShareHelper() throws Exception {
        init();
        // a photo share without a photo: ShareHelper refuses it with the share's code
        Road7SdkUtil.socialPlugin("{\"code\":6}");
        // The reply's state is the share's own code, which is 6 here.
        JSONObject reply = luaReply(2);
        assertEquals(35, reply.getInt("type"));
        assertEquals(6, reply.getInt("state"));
    }

    @Test
    public void gameEvent9999IsTrackedWithTheRole() throws Exception {
        init();
        // The first JSON is the role and the second the event. The tracked log uses lower-case
        // roleid and serverid keys but keeps eventName as it is.
        Road7SdkUtil.gameEvent(9999, "{\"roleId\":\"r1\",\"serverId\":\"s1\",\"roleLevel\":\"3\",\"vipLevel\":\"2\"}",
                "{\"eventToken\":\"boss\",\"eventName\":\"Boss\",\"eventDescribe\":\"first boss\"}");
        // Tracking is logged asynchronously, so the log is polled until an entry names the event
        // token.
        await(() -> tracked("boss") != null);
        String event = tracked("boss");
        assertTrue(event, event.contains("\"roleid\":\"r1\"") && event.contains("\"serverid\":\"s1\"")
                && event.contains("\"eventName\":\"Boss\""));
    }

    /** The event that ThinkingData's analytics logged under that name, if any. */
    private static String tracked(String name) {
        // This returns the first message under that tag containing the text, so any message that
        // mentions the name matches, not only the event itself.
        return ShadowLog.getLogsForTag("TDAnalytics").stream().map(log -> log.msg).filter(msg -> msg.contains(name))
                .findFirst().orElse(null);
    }
}
