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

import java.util.Map;
import java.util.function.BooleanSupplier;

import cyvonix.ddtank.origin.twhk.my.R;
import standin.GameServer;
import host.StartDriver;
import standin.StandInServer;
import vng.com.sdk.core.data.models.UserInfo;
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastEvent;
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastHelper;
import vng.com.sdk.internal.core.ui.activities.main.MainActivity;

/**
 * The game server's jobs as Lua reaches them through Road7SdkUtil: the login check of a channel
 * login and its refusals, the order before the channel pay, and the game events that are reported
 * to the game server and logged to the log center. The channel is the publisher SDK's; the servers
 * are the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GameServerJobsTest {
    private StandInServer server;
    private AbsSDKActivity game;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        StartDriver.startApp(true);
        game = Robolectric.buildActivity(AbsSDKActivity.class).setup().get();
        Cocos2dxLuaJavaBridge.CALLS.clear();
        Road7SdkUtil.doInitSDK(7);
        Robolectric.buildActivity(MainActivity.class, shadowOf(game).getNextStartedActivity()).setup();
        assertEquals(0, luaReply(1).getInt("state"));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static JSONObject luaReply(int calls) throws Exception {
        await(() -> Cocos2dxLuaJavaBridge.CALLS.size() >= calls);
        assertEquals(calls, Cocos2dxLuaJavaBridge.CALLS.size());
        return new JSONObject(Cocos2dxLuaJavaBridge.CALLS.get(calls - 1).value);
    }

    /** The dialog shown once it is another than the given one (and not the "please wait" of a request). */
    private static Dialog dialogAfter(Dialog previous) throws InterruptedException {
        await(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof LoadingDialog));
        return ShadowDialog.getLatestDialog();
    }

    /** The view of the dialog with this text or hint. */
    private static TextView view(Dialog dialog, String text) {
        return find(dialog.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && (text.equals(((TextView) view).getText().toString())
                || text.equals(String.valueOf(((TextView) view).getHint())))) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A channel login: the SDK's login screen opens and answers with this user, as it does after a login. */
    private void logIn(String user) {
        Road7SdkUtil.doAutoLogin();
        shadowOf(game).getNextStartedActivity();
        UserInfo info = new UserInfo();
        info.userId = user;
        info.sessionId = "session-" + user;
        BroadcastHelper.getInstance(game).send(new BroadcastEvent<>(info, null, null), "login_social");
    }

    /** Points the client at another app of the game server: appId and appKey are settings of the config. */
    private static void useApp(String appId, String appKey) {
        SDKConfigData config = SDKMeltevia.getInstance().getSDKParams();
        config.put("appId", appId);
        config.put("appKey", appKey);
    }

    @Test
    public void channelLoginIsCheckedByTheGameServer() throws Exception {
        logIn("alice");
        JSONObject reply = luaReply(2);
        assertEquals(2, reply.getInt("type"));
        assertEquals(0, reply.getInt("state"));
        JSONObject login = new JSONObject(reply.getString("msg1"));
        GameServer.Account account = server.gameServer().account(login.getString("userId"));
        assertEquals("alice", account.channelUserId);
        assertEquals(account.token, login.getString("token"));
    }

    @Test
    public void refusedLoginsTakeTheirPaths() throws Exception {
        // a wrong appKey: the server refuses the sign and Lua hears its code
        useApp("10001", "0123456789abcdef0123456789abcdef");
        logIn("bob");
        JSONObject refused = luaReply(2);
        assertEquals(2, refused.getInt("type"));
        assertEquals(GameServer.BAD_SIGN, refused.getInt("state"));

        // an app that needs an adult's real name, which this channel does not give: a notice, then the failure
        useApp("10003", "650ce7e18a355baff0ca2394309d5890");
        Dialog before = ShadowDialog.getLatestDialog();
        logIn("bob");
        Dialog notice = dialogAfter(before);
        assertEquals("Please verify your real name before playing.",
                ((TextView) notice.findViewById(R.id.gp_content)).getText().toString());
        assertEquals(2, Cocos2dxLuaJavaBridge.CALLS.size());
        notice.findViewById(R.id.gp_ok).performClick();
        assertEquals(111104, luaReply(3).getInt("state"));

        // a new account that needs activation: a code and the captcha that the server shows
        useApp("10002", "1c301273bafb43534b79eef7d8518e9c");
        logIn("bob");
        Dialog activation = dialogAfter(notice);
        TextView captcha = (TextView) ((ViewGroup) view(activation, "captcha").getParent()).getChildAt(2);
        await(() -> captcha.getText().length() == 4);
        view(activation, "code").setText("DDT-A1");
        view(activation, "captcha").setText(captcha.getText());
        view(activation, "Activate").performClick();
        JSONObject login = new JSONObject(luaReply(4).getString("msg1"));
        assertTrue(server.gameServer().account(login.getString("userId")).activated);
    }

    @Test
    public void orderIsCreatedBeforeTheChannelPay() throws Exception {
        logIn("carol");
        String userId = new JSONObject(luaReply(2).getString("msg1")).getString("userId");
        Road7SdkUtil.doPay("{\"productId\":\"gem60\",\"productName\":\"60 gems\",\"money\":\"0.99\",\"orderId\":\"g-1\",\"coinType\":\"USD\"}",
                "{\"roleId\":\"r1\",\"serverId\":\"s1\",\"roleName\":\"Carol\"}");
        // no user is signed in to the SDK here: the channel refuses the pay, and the client closes the order as failed
        JSONObject pay = luaReply(3);
        assertEquals(20, pay.getInt("type"));
        assertEquals(200000, pay.getInt("state"));
        await(() -> "failed".equals(server.gameServer().orders().get(0).status));
        GameServer.Order order = server.gameServer().orders().get(0);
        assertEquals(userId, order.userId);
        assertEquals("g-1", order.gameOrderId);
        assertEquals("0.99", order.amount);
    }

    @Test
    public void gameEventsAreReportedAndLogged() throws Exception {
        logIn("dan");
        String userId = new JSONObject(luaReply(2).getString("msg1")).getString("userId");
        Road7SdkUtil.gameEvent(1020, "{}", "1");
        Road7SdkUtil.gameEvent(1024, "{\"roleId\":\"r1\",\"serverId\":\"s1\",\"roleName\":\"Dan\",\"roleLevel\":\"3\"}", "1");
        // the two reports are sent at once, and may arrive in either order (the other tests' reports left aside)
        await(() -> server.gameServer().reports().stream().filter(r -> "1020".equals(r.get("type"))
                || "1024".equals(r.get("type"))).count() == 2);
        Map<String, String> report = server.gameServer().reports().stream().filter(r -> "1024".equals(r.get("type")))
                .findFirst().orElseThrow();
        assertEquals("r1", report.get("roleId"));

        await(() -> logged("enterGame") != null);
        assertEquals(userId, logged("client_login").getAsJsonObject("properties").get("game_user_id").getAsString());
        JsonObject entered = logged("enterGame").getAsJsonObject("properties");
        assertEquals("r1", entered.get("role_id").getAsString());
        assertEquals(3, entered.get("role_level").getAsInt());
    }

    @Test
    public void customEventsReachTheDataLog() throws Exception {
        Road7SdkUtil.gameEvent(9999, "{\"roleId\":\"r2\",\"serverId\":\"s1\"}", "{\"eventToken\":\"t9\",\"eventName\":\"first_pay\"}");
        await(() -> logged("customEvent") != null);
        JsonObject custom = logged("customEvent").getAsJsonObject("properties");
        assertEquals("t9", custom.get("event_token").getAsString());
        assertEquals("first_pay", custom.get("event_description").getAsString());
    }

    /** The event of that name that the log center got. */
    private JsonObject logged(String name) {
        return server.logCenter().events().stream().filter(e -> name.equals(e.get("#event_name").getAsString()))
                .findFirst().orElse(null);
    }
}
