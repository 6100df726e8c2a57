/*
 * Runs the game's social calls from Lua and from PASS with the app started by StartDriver and
 * AbsSDKActivity opened as the driver's current screen. Each call reaches Facebook's login in the
 * browser activity, the test backs out of it with cancelFacebookLogin, and the answer is read from
 * Cocos2dxLuaJavaBridge.CALLS for Lua or from the recorder's answers list for PASS. The
 * login-screen tests instead read ScreenDriver's listener and the shown dialogs.
 */
package vng.com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import com.facebook.CustomTabMainActivity;
import com.telvatia.utils.Road7SdkUtil;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AbsSDKActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import host.StartDriver;
import standin.StandInServer;
import vng.com.sdk.core.data.models.GetFriendsSocialType;
import vng.com.sdk.core.data.models.InviteFriendsSocialType;
import vng.com.sdk.core.enums.SocialFriendType;
import vng.com.sdk.core.enums.SocialType;
import vng.com.sdk.core.interfaces.SocialListener;

/**
 * The game's social jobs: Lua's share (Road7SdkUtil -> PocketCShare -> ShareHelper -> PASS.shareToSocial) and
 * the game's friends, invite and profile calls, each through the SDK's social screen (SocialFragment) and the
 * Facebook provider, and the login screen's Google, Facebook and Zalo choices. Facebook's SDK starts with the app,
 * as on a device; with no Facebook app here its login goes to the browser (CustomTabMainActivity), where the
 * player goes back, and each job gets Facebook's cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {
    private final ScreenDriver screen = new ScreenDriver();
    /**
     * One text per SocialListener answer: "success <value>", the fail message as it is, or
     * "cancel".
     */
    private final List<String> answers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        StartDriver.startApp(true);
        screen.screens.open(new Intent(RuntimeEnvironment.getApplication(), AbsSDKActivity.class), -1);
        // Cleared so the index-based reads below count only this test's calls to Lua.
        Cocos2dxLuaJavaBridge.CALLS.clear();
        // The test clock starts near 0; the buttons' debounce counts from 0, as a device's clock never does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The player leaves Facebook's login page in the browser with the back key. */
    private void cancelFacebookLogin() throws InterruptedException {
        // The assert after the wait fails the test if the browser activity never opened, since
        // runUntil returns quietly.
        screen.runUntil(() -> screen.screens.current instanceof CustomTabMainActivity);
        assertTrue(screen.screens.current instanceof CustomTabMainActivity);
        // No dialog shows over the browser activity, so back goes to that activity.
        screen.back();
    }

    private JSONObject luaShareReplyAfterCancel(String params) throws Exception {
        // doInitSDK answers Lua first, hence the wait for one call; the share's reply is then the
        // second call.
        Road7SdkUtil.doInitSDK(7);
        screen.runUntil(() -> Cocos2dxLuaJavaBridge.CALLS.size() == 1);
        Road7SdkUtil.socialPlugin(params);
        cancelFacebookLogin();
        screen.runUntil(() -> Cocos2dxLuaJavaBridge.CALLS.size() == 2);
        // The reply is the second call's value parsed as JSON, and every share checks its type.
        JSONObject reply = new JSONObject(Cocos2dxLuaJavaBridge.CALLS.get(1).value);
        assertEquals(35, reply.getInt("type"));
        return reply;
    }

    @Test
    public void luaLinkShareAfterAFacebookCancelAnswersTheCancel() throws Exception {
        JSONObject reply = luaShareReplyAfterCancel(
                "{\"code\":7,\"title\":\"Boss down\",\"desc\":\"first boss\",\"url\":\"https://example.com/boss\"}");
        assertEquals(123, reply.getInt("state"));
    }

    @Test
    public void luaPhotoShareAfterAFacebookCancelAnswersTheCancel() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 4×4 PNG is written to the cache dir so the photo share has a real file at
            // photoPath.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        JSONObject reply = luaShareReplyAfterCancel("{\"code\":6,\"photoPath\":\"" + photo.getPath() + "\"}");
        assertEquals(123, reply.getInt("state"));
    }

    /**
     * The type parameter lets one recorder serve the friends, invite and profile listeners.
     */
    private <T> SocialListener<T> recorder() {
        return new SocialListener<T>() {
            @Override
            public void onSuccess(T value) {
                answers.add("success " + value);
            }

            @Override
            public void onFail(String message) {
                answers.add(message);
            }

            @Override
            public void onCancel() {
                answers.add("cancel");
            }
        };
    }

    private void assertCancelled() throws InterruptedException {
        cancelFacebookLogin();
        screen.runUntil(() -> !answers.isEmpty());
        // The cancel must be the only answer, with no success or fail beside it.
        assertEquals(List.of("cancel"), answers);
    }

    @Test
    public void friendsAnswerTheirListener() throws InterruptedException {
        PASS.getFriendsSocial(new GetFriendsSocialType.Facebook(0, 20), recorder());
        assertCancelled();
    }

    @Test
    public void inviteAnswersItsListener() throws InterruptedException {
        PASS.inviteFriends(new InviteFriendsSocialType.Facebook("join me", SocialFriendType.APP_NON_USERS), recorder());
        assertCancelled();
    }

    @Test
    public void profileAnswersItsListener() throws InterruptedException {
        PASS.getProfileSocial(SocialType.FACEBOOK, recorder());
        assertCancelled();
    }

    /**
     * The login screen's Google and Facebook choices: Play services is not on this device, so its sign-in screen
     * (SignInHubActivity) answers at once; Facebook's login is left with the back key. Each provider's answer
     * shows on the login screen, and its OK ends the login with it.
     */
    @Test
    public void loginChoicesEndInTheProvidersAnswerOnTheLoginScreen() throws Exception {
        PASS.showLogin(screen.listener);
        // The Google answer shows as a dialog, and its OK ends this login with a fail.
        screen.tap("Sign in with Google");
        screen.view("Login was skipped.");
        screen.tap("OK");
        screen.awaitResults(1);

        PASS.showLogin(screen.listener);
        screen.tap("Sign in with Facebook");
        cancelFacebookLogin();
        screen.view("Login was skipped.");
        screen.tap("OK");
        // awaitResults counts every answer so far, so the second login waits for 2.
        screen.awaitResults(2);
        // Both fails carry the bracketed code that view drops when matching the dialog's text.
        assertEquals(List.of("fail Login was skipped. [9003]", "fail Login was skipped. [9003]"), screen.results);
    }

    /** A direct Zalo login: the Zalo SDK is not here, and its answer ends the login through onFail. */
    @Test
    public void directZaloLoginEndsInZalosRefusal() throws Exception {
        PASS.directLogin(SocialType.ZALO, screen.listener);
        // The OK belongs to the notice shown for the direct login.
        screen.tap("OK");
        screen.awaitResults(1);
        // the notice's message (a failure without a code) ends in a space
        assertEquals(List.of("fail Zalo sign-in is not available in this build "), screen.results);
    }
}
