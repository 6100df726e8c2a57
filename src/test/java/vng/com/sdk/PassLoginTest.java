package vng.com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import standin.SdkLogin;
import standin.StandInServer;
import vng.com.sdk.core.data.models.UserInfo;
import vng.com.sdk.core.enums.SocialType;
import vng.com.sdk.core.interfaces.LoginListener;
import vng.com.sdk.internal.core.SdkCore;

/** The SDK's login screens, from PASS's login calls, acted on as a user does, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class PassLoginTest {
    private final List<String> results = new ArrayList<>();
    private final List<UserInfo> users = new ArrayList<>();
    private Activity current;
    private SdkLogin server;

    private final LoginListener listener = new LoginListener() {
        @Override
        public void onSuccess(UserInfo userInfo) {
            users.add(userInfo);
            results.add("success " + userInfo.userId);
        }

        @Override
        public void onFail(Error error) {
            results.add("fail " + error.getMessage());
        }
    };

    @Before
    public void startSdk() throws Exception {
        server = StandInServer.start().sdkBackend().login;
        // The in-app messages that follow a login (the inbox's job) would cover the login screens here.
        StandInServer.start().sdkBackend().game("g1").inAppMessage = false;
        SdkCore.initialize(RuntimeEnvironment.getApplication(), false);
        // The test clock starts near 0; the buttons' debounce counts from 0, as a device's clock never does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Runs the screens (opening each one the SDK starts, as the system does) until [done] or 20 s. */
    private void runUntil(BooleanSupplier done) throws InterruptedException {
        runUntil(done, 200);
    }

    /** Lets the screens run for two seconds. */
    private void settle() throws InterruptedException {
        runUntil(() -> false, 20);
    }

    private void runUntil(BooleanSupplier done, int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null && current != null) {
                next = shadowOf(current).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                current = Robolectric.buildActivity(classOf(next), next).setup().get();
            }
            if (done.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : current.getWindow().getDecorView();
    }

    private static View find(View view, Predicate<View> match) {
        if (view.isShown() && match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String idName(View view) {
        try {
            return view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The shown view with this id name or text, once the screen shows it. */
    private View view(String text) throws InterruptedException {
        // A message may end with its error code in brackets ("Wrong password [8011]") or a space.
        Predicate<View> match = v -> text.equals(idName(v)) || v instanceof TextView
                && ((TextView) v).getText().toString().replaceFirst(" \\[\\d+\\]$", "").trim().equals(text);
        runUntil(() -> current != null && !current.isFinishing() && find(root(), match) != null);
        View view = current == null ? null : find(root(), match);
        if (view == null && current != null) {
            dump();
        }
        assertNotNull("the screen shows " + text, view);
        return view;
    }

    /** Prints what the screen shows (when a view that a test waits for does not come). */
    private void dump() {
        find(root(), v -> {
            if (v instanceof TextView) {
                System.out.println("  shown " + idName(v) + ": " + ((TextView) v).getText());
            }
            return false;
        });
    }

    /** A tap on the view, taken by the first clickable view that holds it, as a touch is. */
    private void tap(String text) throws InterruptedException {
        View view = view(text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        assertTrue(text + " can be tapped", view.isEnabled());
        // A player takes a moment between taps (the buttons ignore a second tap within a second).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    private void type(String id, String value) throws InterruptedException {
        ((EditText) view(id)).setText(value);
    }

    @Test
    public void guestLoginAnswersTheNewUserAndItsSession() throws Exception {
        PASS.showLogin(listener);
        tap("Play as guest");
        runUntil(() -> !results.isEmpty());

        String userId = users.get(0).userId;
        assertEquals(List.of("success " + userId), results);
        assertEquals("GUEST", server.account(userId).type);
        assertEquals(server.account(userId).sessionId, users.get(0).sessionId);
        // The login's bookkeeping: the login log reaches the backend.
        standin.SdkLogs logs = StandInServer.start().sdkBackend().logs();
        BooleanSupplier logged = () -> logs.records().stream()
                .anyMatch(log -> "Log.writeLog".equals(log.get("do").getAsString()) && log.has("userID")
                        && userId.equals(log.get("userID").getAsString()));
        runUntil(logged);
        assertTrue(logged.getAsBoolean());
    }

    /** Registers on the email screens; the listener gets the new user. */
    private String register(String email, String password) throws InterruptedException {
        PASS.showLogin(listener);
        tap("Sign in with email");
        tap("btnRegister");
        type("editEmail", email);
        type("edtPassword", password);
        type("edtRePassword", password);
        int before = results.size();
        tap("btnRegister");
        runUntil(() -> results.size() > before);
        return users.get(users.size() - 1).userId;
    }

    @Test
    public void registerWithAnEmailThenLogOutAndLogInWithIt() throws Exception {
        String userId = register("ann@mail.example", "Secret1pass");
        assertEquals("EMAIL", server.account(userId).type);

        PASS.logout();
        assertNull(SdkCore.getInstance().getUserInfo());

        PASS.showLogin(listener);
        tap("Sign in with email");
        type("edtEmail", "ann@mail.example");
        type("edtPassword", "Secret1pass");
        tap("btnLogin");
        runUntil(() -> results.size() == 2);

        assertEquals(List.of("success " + userId, "success " + userId), results);
        assertEquals(userId, SdkCore.getInstance().getUserInfo().userId);
    }

    @Test
    public void emailLoginShowsTheServersRefusalAndRefusesAnEmptyEmail() throws Exception {
        register("bob@mail.example", "Secret1pass");
        PASS.logout();
        results.clear();

        PASS.showLogin(listener);
        tap("Sign in with email");
        type("edtEmail", "");
        type("edtPassword", "Secret1pass");
        assertFalse("an empty email leaves the login button off", view("btnLogin").isEnabled());

        type("edtEmail", "bob@mail.example");
        type("edtPassword", "Wrong1pass");
        tap("btnLogin");
        view("Wrong password");
        tap("OK");
        settle();
        assertTrue("the email screen stays", view("edtEmail").isShown());
        assertEquals(List.of(), results);
    }

    @Test
    public void autoLoginResumesTheStoredSessionWithoutTheScreen() throws Exception {
        PASS.showLogin(listener);
        tap("Play as guest");
        runUntil(() -> results.size() == 1);
        UserInfo first = users.get(0);

        PASS.autoLogin(listener);
        runUntil(() -> results.size() == 2);

        UserInfo resumed = users.get(1);
        assertEquals(first.userId, resumed.userId);
        assertNotEquals("the game session is a new one", first.sessionId, resumed.sessionId);
        assertEquals(server.account(first.userId).sessionId, resumed.sessionId);
    }

    @Test
    public void logoutForgetsTheUserSoAutoLoginShowsTheLoginScreen() throws Exception {
        PASS.showLogin(listener);
        tap("Play as guest");
        runUntil(() -> results.size() == 1);

        PASS.logout();
        assertNull(SdkCore.getInstance().getUserInfo());
        PASS.autoLogin(listener);
        view("Play as guest");
        settle();

        assertEquals(1, results.size());
    }

    @Test
    public void forgotPasswordAnswersForARegisteredEmailAndRefusesAnUnknownOne() throws Exception {
        register("cat@mail.example", "Secret1pass");
        PASS.logout();

        PASS.showLogin(listener);
        tap("Sign in with email");
        tap("btnForgot");
        view("btnAgree");
        type("edtEmail", "dan@mail.example");
        tap("btnAgree");
        view("This email is not registered");
        tap("OK");
        type("edtEmail", "cat@mail.example");
        tap("btnAgree");
        view("A password reset link has been sent to cat@mail.example.");

        assertEquals(List.of("cat@mail.example"), server.resetMails());
    }

    @Test
    public void zingIdAndAppleLoginReachTheirPages() throws Exception {
        server.addZingId("g1", "zing.player", "zing-pass");
        PASS.directLogin(SocialType.ZINGID, listener);
        type("txtAccount", "zing.player");
        type("txtPassword", "zing-pass");
        tap("btnLogin");
        runUntil(() -> !results.isEmpty());
        assertEquals("ZINGID", server.account(users.get(0).userId).type);

        PASS.directLogin(SocialType.APPLE, listener);
        WebView page = (WebView) view("webView");
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://login.sdk-service.example/oauth/apple?"));
    }

    @Test
    public void registerRefusesUnequalPasswordsAndATakenEmail() throws Exception {
        register("fay@mail.example", "Secret1pass");
        PASS.logout();
        results.clear();

        PASS.showLogin(listener);
        tap("Sign in with email");
        tap("btnRegister");
        type("editEmail", "fay@mail.example");
        type("edtPassword", "Secret1pass");
        type("edtRePassword", "Secret2pass");
        tap("btnRegister");
        view("The passwords do not match.");
        tap("OK");

        type("edtRePassword", "Secret1pass");
        tap("btnRegister");
        view("This email is already registered");
        tap("OK");
        settle();
        assertTrue("the register screen stays", view("edtRePassword").isShown());
        assertEquals(List.of(), results);
    }
}
