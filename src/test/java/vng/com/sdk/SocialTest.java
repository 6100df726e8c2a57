package vng.com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import com.telvatia.utils.Road7SdkUtil;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AbsSDKActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import host.StartDriver;
import standin.StandInServer;
import vng.com.sdk.core.data.models.GetFriendsSocialType;
import vng.com.sdk.core.data.models.InviteFriendsSocialType;
import vng.com.sdk.core.enums.SocialFriendType;
import vng.com.sdk.core.enums.SocialType;
import vng.com.sdk.core.interfaces.SocialListener;
import vng.com.sdk.internal.core.ui.activities.main.MainActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The game's social jobs: Lua's share (Road7SdkUtil -> PocketCShare -> ShareHelper -> PASS.shareToSocial) and
 * the game's friends, invite and profile calls, each through the SDK's social screen (SocialFragment) and the
 * Facebook provider. No Facebook app is configured here (the game's app id is not in the sources), so the
 * Facebook SDK is not initialized, and its own refusal is every answer. Also the login screen's Google choice.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {
    private static final String NOT_INITIALIZED =
            "The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first.";
    private Activity game;
    private final List<String> answers = new ArrayList<>();
    private final List<Activity> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        StartDriver.startApp(true);
        game = Robolectric.buildActivity(AbsSDKActivity.class).setup().get();
        Cocos2dxLuaJavaBridge.CALLS.clear();
    }

    /** Opens the SDK screens that the calls start, as the system would, until done. */
    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started == null) started = shadowOf(game).getNextStartedActivity();
            if (started != null && MainActivity.class.getName().equals(started.getComponent().getClassName())) {
                screens.add(Robolectric.buildActivity(MainActivity.class, started).setup().get());
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private JSONObject luaShareReply(String params) throws Exception {
        Road7SdkUtil.doInitSDK(7);
        await(() -> Cocos2dxLuaJavaBridge.CALLS.size() == 1);
        Road7SdkUtil.socialPlugin(params);
        await(() -> Cocos2dxLuaJavaBridge.CALLS.size() == 2);
        JSONObject reply = new JSONObject(Cocos2dxLuaJavaBridge.CALLS.get(1).value);
        assertEquals(35, reply.getInt("type"));
        return reply;
    }

    @Test
    public void luaLinkShareGetsTheFacebookRefusalWithItsCode() throws Exception {
        JSONObject reply = luaShareReply(
                "{\"code\":7,\"title\":\"Boss down\",\"desc\":\"first boss\",\"url\":\"https://example.com/boss\"}");
        assertEquals(7, reply.getInt("state"));
        assertTrue(reply.getString("msg1"), reply.getString("msg1").startsWith(NOT_INITIALIZED));
    }

    @Test
    public void luaPhotoShareGetsTheFacebookRefusalWithItsCode() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        JSONObject reply = luaShareReply("{\"code\":6,\"photoPath\":\"" + photo.getPath() + "\"}");
        assertEquals(6, reply.getInt("state"));
        assertTrue(reply.getString("msg1"), reply.getString("msg1").startsWith(NOT_INITIALIZED));
    }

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

    private void assertRefused() throws InterruptedException {
        await(() -> !answers.isEmpty());
        assertEquals(1, answers.size());
        assertTrue(answers.get(0), answers.get(0).startsWith(NOT_INITIALIZED));
    }

    @Test
    public void friendsAnswerTheirListener() throws InterruptedException {
        PASS.getFriendsSocial(new GetFriendsSocialType.Facebook(0, 20), recorder());
        assertRefused();
    }

    @Test
    public void inviteAnswersItsListener() throws InterruptedException {
        PASS.inviteFriends(new InviteFriendsSocialType.Facebook("join me", SocialFriendType.APP_NON_USERS), recorder());
        assertRefused();
    }

    @Test
    public void profileAnswersItsListener() throws InterruptedException {
        PASS.getProfileSocial(SocialType.FACEBOOK, recorder());
        assertRefused();
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The login screen's Google choice: Play services is not on this device, so its sign-in screen
     * (SignInHubActivity) answers at once, and the provider's cancel message shows on the login screen.
     */
    @Test
    public void googleLoginChoiceEndsInPlayServicesAnswer() throws Exception {
        Road7SdkUtil.doInitSDK(7);
        await(() -> Cocos2dxLuaJavaBridge.CALLS.size() == 1);
        Road7SdkUtil.doAutoLogin();
        View[] google = new View[1];
        await(() -> !screens.isEmpty()
                && (google[0] = find(screens.get(screens.size() - 1).getWindow().getDecorView(), "Sign in with Google")) != null);
        Activity login = screens.get(screens.size() - 1);
        View button = google[0];
        while (!button.isClickable()) {
            button = (View) button.getParent();
        }
        // a click counts only after the screen's first second (the safe click listener)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        button.performClick();
        Intent[] signIn = new Intent[1];
        for (int i = 0; i < 1000 && (signIn[0] = shadowOf(login).getNextStartedActivity()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(SignInHubActivity.class.getName(), signIn[0].getComponent().getClassName());
        Activity hub = Robolectric.buildActivity(SignInHubActivity.class, signIn[0]).setup().get();
        assertTrue(hub.isFinishing());
        shadowOf(login).receiveResult(signIn[0], shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        await(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Login was skipped. [9003]") != null);
    }
}
