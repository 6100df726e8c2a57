/*
 * Runs login refusals and game-event reporting end to end. setUp starts StandInServer, launches
 * the app through StartDriver, builds the game activity and runs doInitSDK together with the SDK
 * MainActivity that it starts. It then asserts that a successful init is Lua's first call, so each
 * test's own replies begin at index 2. Tests pick an app configuration on the server with useApp,
 * log in through ScreenDriver's guest login and read the outcome from CALLS. The await helper
 * advances the main looper by 10 ms of looper time and sleeps 10 ms of real time, for up to 1000
 * rounds. The dialog helpers find views by text or hint instead of by id.
 */
package com.telvatia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.floatview.LoadingDialog;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AbsSDKActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import cyvonix.ddtank.origin.twhk.my.R;
import standin.GameServer;
import host.StartDriver;
import standin.StandInServer;
import vng.com.sdk.ScreenDriver;
import vng.com.sdk.core.data.models.UserInfo;
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastEvent;
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastHelper;
import vng.com.sdk.internal.core.SdkCore;
import vng.com.sdk.internal.core.ui.activities.main.MainActivity;

/**
 * The game server's jobs as Lua reaches them through Road7SdkUtil: the refusals of the login check of a
 * channel login (its success and the order before the channel pay: ChannelJoinTest, ChannelPayTest), and the
 * game events that are reported to the game server and logged to the log center. The channel is the
 * publisher SDK's; the servers are the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GameServerJobsTest {
    /**
     * Gives the tests the game server's accounts and reports, the SDK backend's per-game settings
     * and the log center's events.
     */
    private StandInServer server;
    private AbsSDKActivity game;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // The in-app messages that follow a login (the inbox's job) would cover the login screen of the next test.
        server.sdkBackend().game("g1").inAppMessage = false;
        StartDriver.startApp(true);
        game = Robolectric.buildActivity(AbsSDKActivity.class).setup().get();
        Cocos2dxLuaJavaBridge.CALLS.clear();
        Road7SdkUtil.doInitSDK(7);
        // doInitSDK starts the SDK's MainActivity; building it from the started intent runs the
        // channel init that ends in Lua's first reply.
        Robolectric.buildActivity(MainActivity.class, shadowOf(game).getNextStartedActivity()).setup();
        // State 0 is a successful init; a failing setUp stops every test before its own calls.
        assertEquals(0, luaReply(1).getInt("state"));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            // idleFor advances the looper clock as well, so delayed posts also run, which a plain
            // idle would leave pending.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static JSONObject luaReply(int calls) throws Exception {
        await(() -> Cocos2dxLuaJavaBridge.CALLS.size() >= calls);
        // The size check is exact, so an extra reply between waits does not go unnoticed.
        assertEquals(calls, Cocos2dxLuaJavaBridge.CALLS.size());
        return new JSONObject(Cocos2dxLuaJavaBridge.CALLS.get(calls - 1).value);
    }

    /** The dialog shown once it is another than the given one (and not the "please wait" of a request). */
    private static Dialog dialogAfter(Dialog previous) throws InterruptedException {
        // LoadingDialog is skipped because requests show it while they wait, and stopping at it
        // would return that dialog instead of the one under test.
        await(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof LoadingDialog));
        return ShadowDialog.getLatestDialog();
    }

    /** The view of the dialog with this text or hint. */
    private static TextView view(Dialog dialog, String text) {
        return find(dialog.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        // Matches the shown text or the hint; String.valueOf keeps a view with no hint from
        // throwing.
        if (view instanceof TextView && (text.equals(((TextView) view).getText().toString())
                || text.equals(String.valueOf(((TextView) view).getHint())))) {
            return (TextView) view;
        }
        // Searches depth first in child order and returns the first match, so duplicate texts
        // resolve to the earliest view.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A channel login: Lua's login opens the SDK's login screen, where the device's guest signs in. */
    private void logIn() throws Exception {
        // The lambda is how the guest-login driver starts the login, here through Lua's
        // doShowLogin with function 7.
        ScreenDriver.guestLogin(game, listener -> Road7SdkUtil.doShowLogin(7));
    }

    /** Points the client at another app of the game server: appId and appKey are settings of the config. */
    private static void useApp(String appId, String appKey) {
        SDKConfigData config = SDKMeltevia.getInstance().getSDKParams();
        // Written into the singleton's config, so the change holds for every later login in the
        // same test.
        config.put("appId", appId);
        config.put("appKey", appKey);
    }

    @Test
    public void refusedLoginsTakeTheirPaths() throws Exception {
        // a wrong appKey: the server refuses the sign and Lua hears its code
        useApp("10001", "0123456789abcdef0123456789abcdef");
        logIn();
        JSONObject refused = luaReply(2);
        // Type 2 is the login reply, and state carries the server's error code, here
        // GameServer.BAD_SIGN.
        assertEquals(2, refused.getInt("type"));
        assertEquals(GameServer.BAD_SIGN, refused.getInt("state"));

        // a new account that needs activation: a code and the captcha that the server shows
        useApp("10002", "1c301273bafb43534b79eef7d8518e9c");
        // Remembered so that dialogAfter waits for a new dialog instead of returning one left by
        // the earlier login.
        Dialog before = ShadowDialog.getLatestDialog();
        logIn();
        Dialog activation = dialogAfter(before);
        // The captcha text is the third child of the captcha field's parent, which ties this line
        // to that layout's child order.
        TextView captcha = (TextView) ((ViewGroup) view(activation, "captcha").getParent()).getChildAt(2);
        // The captcha fills in asynchronously; four characters mean that it has arrived.
        await(() -> captcha.getText().length() == 4);
        view(activation, "code").setText("DDT-A1");
        view(activation, "captcha").setText(captcha.getText());
        view(activation, "Activate").performClick();
        // The third reply is the successful login, whose msg1 is itself JSON holding the userId;
        // the server's account record then shows the activation.
        JSONObject login = new JSONObject(luaReply(3).getString("msg1"));
        assertTrue(server.gameServer().account(login.getString("userId")).activated);
    }

    @Test
    public void refusedRealNameAndSessionTakeTheirPaths() throws Exception {
        // an app that needs an adult's real name, which this channel does not give: a notice, then the failure
        useApp("10003", "650ce7e18a355baff0ca2394309d5890");
        Dialog before = ShadowDialog.getLatestDialog();
        logIn();
        Dialog notice = dialogAfter(before);
        assertEquals("Please verify your real name before playing.",
                ((TextView) notice.findViewById(R.id.gp_content)).getText().toString());
        // Still only the init reply: while the notice is showing, no failure has reached Lua.
        assertEquals(1, Cocos2dxLuaJavaBridge.CALLS.size());
        notice.findViewById(R.id.gp_ok).performClick();
        // 111104 is the failure state that Lua gets once the notice is closed.
        assertEquals(111104, luaReply(2).getInt("state"));

        // a login result with a session that the SDK backend did not issue: the server refuses it
        Road7SdkUtil.doShowLogin(7);
        UserInfo forged = new UserInfo();
        // Reuses the user id from the current login, so only the session differs from what the
        // backend issued.
        forged.userId = SdkCore.getInstance().getUserInfo().userId;
        forged.sessionId = "session-" + forged.userId;
        // Delivers the forged user as a "login_social" broadcast event, so it reaches the login
        // flow like a real result.
        BroadcastHelper.getInstance(game).send(new BroadcastEvent<>(forged, null, null), "login_social");
        assertEquals(GameServer.NOT_LOGGED_IN, luaReply(3).getInt("state"));
    }

    @Test
    public void gameEventsAreReportedAndLogged() throws Exception {
        logIn();
        // msg1 of the login reply holds the user id that the log center's client_login event must
        // carry.
        String userId = new JSONObject(luaReply(2).getString("msg1")).getString("userId");
        Road7SdkUtil.gameEvent(1020, "{}", "1");
        Road7SdkUtil.gameEvent(1024, "{\"roleId\":\"r1\",\"serverId\":\"s1\",\"roleName\":\"Dan\",\"roleLevel\":\"3\"}", "1");
        // the two reports are sent at once, and may arrive in either order (the other tests' reports left aside)
        await(() -> server.gameServer().reports().stream().filter(r -> "1020".equals(r.get("type"))
                || "1024".equals(r.get("type"))).count() == 2);
        // Takes the first report of type 1024, whose role data must come from the second gameEvent
        // call.
        Map<String, String> report = server.gameServer().reports().stream().filter(r -> "1024".equals(r.get("type")))
                .findFirst().orElseThrow();
        assertEquals("r1", report.get("roleId"));

        await(() -> logged("enterGame") != null);
        assertEquals(userId, logged("client_login").getAsJsonObject("properties").get("game_user_id").getAsString());
        JsonObject entered = logged("enterGame").getAsJsonObject("properties");
        assertEquals("r1", entered.get("role_id").getAsString());
        // role_level is logged as a number, though Lua sent the string "3".
        assertEquals(3, entered.get("role_level").getAsInt());
    }

    @Test
    public void customEventsReachTheDataLog() throws Exception {
        // The third argument's eventToken and eventName reach the customEvent log as event_token
        // and event_description.
        Road7SdkUtil.gameEvent(9999, "{\"roleId\":\"r2\",\"serverId\":\"s1\"}", "{\"eventToken\":\"t9\",\"eventName\":\"first_pay\"}");
        await(() -> logged("customEvent") != null);
        JsonObject custom = logged("customEvent").getAsJsonObject("properties");
        assertEquals("t9", custom.get("event_token").getAsString());
        assertEquals("first_pay", custom.get("event_description").getAsString());

        // a page view that Lua tracks: its name and description from the track data
        Road7SdkUtil.trackEvent(1, "{\"name\":\"bag\",\"des\":\"Bag\",\"msg\":\"opened\"}",
                "{\"name\":\"shop\",\"des\":\"Shop\"}", "", "");
        await(() -> logged("sdkPage") != null);
        JsonObject page = logged("sdkPage").getAsJsonObject("properties");
        assertEquals("shop", page.get("page_name").getAsString());
        assertEquals("Shop", page.get("page_description").getAsString());
    }

    /** The event of that name that the log center got. */
    private JsonObject logged(String name) {
        // Returns the first event with that name, or null while none has arrived, which is what
        // the await conditions test for.
        return server.logCenter().events().stream().filter(e -> name.equals(e.get("#event_name").getAsString()))
                .findFirst().orElse(null);
    }
}
