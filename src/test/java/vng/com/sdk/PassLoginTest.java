/*
 * Drives the SDK's login screens under Robolectric through ScreenDriver, tapping and typing by
 * view id or shown text, and checks each login against the accounts, sessions and logs that
 * StandInServer's backend records. Every test starts from startSdk, which initializes SdkCore,
 * turns off the game's in-app messages and moves the main looper's clock past the buttons'
 * debounce. The listener's answers pile up in screen.results and screen.users in call order, so
 * each assertion counts or compares them whole, including answers left by earlier steps of the
 * same test.
 */
package vng.com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.SdkBackend;
import standin.SdkLogin;
import standin.StandInServer;
import vng.com.sdk.core.data.models.UserInfo;
import vng.com.sdk.core.enums.SocialType;
import vng.com.sdk.internal.core.SdkCore;

/** The SDK's login screens, from PASS's login calls, acted on as a user does, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class PassLoginTest {
    /**
     * JUnit makes a new instance for each test, so this driver's results and users start empty in
     * every test.
     */
    private final ScreenDriver screen = new ScreenDriver();
    private SdkLogin server;

    @Before
    public void startSdk() throws Exception {
        // Kept so tests can look up an account's type and session id, or the reset mails, by user
        // id.
        server = StandInServer.start().sdkBackend().login;
        // The in-app messages that follow a login (the inbox's job) would cover the login screens here.
        StandInServer.start().sdkBackend().game("g1").inAppMessage = false;
        // SdkCore must be initialized before any PASS call below, since every test starts with
        // one.
        SdkCore.initialize(RuntimeEnvironment.getApplication(), false);
        // The test clock starts near 0; the buttons' debounce counts from 0, as a device's clock never does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void guestLoginAnswersTheNewUserAndItsSession() throws Exception {
        PASS.showLogin(screen.listener);
        screen.tap("Play as guest");
        // runUntil waits for any answer, at most 200 steps of 100 ms looper time each.
        screen.runUntil(() -> !screen.results.isEmpty());

        // The id comes from the listener's UserInfo, then is matched to the single result and to
        // the backend's account, whose current session must be the one handed to the game.
        String userId = screen.users.get(0).userId;
        assertEquals(List.of("success " + userId), screen.results);
        assertEquals("GUEST", server.account(userId).type);
        assertEquals(server.account(userId).sessionId, screen.users.get(0).sessionId);
        // The login's bookkeeping: the login log reaches the backend.
        standin.SdkLogs logs = StandInServer.start().sdkBackend().logs();
        // Polls the backend's records for a Log.writeLog entry carrying this user's id; the log is
        // sent after the success answer, so it needs its own wait.
        BooleanSupplier logged = () -> logs.records().stream()
                .anyMatch(log -> "Log.writeLog".equals(log.get("do").getAsString()) && log.has("userID")
                        && userId.equals(log.get("userID").getAsString()));
        screen.runUntil(logged);
        // Asserted again because runUntil returns quietly when its steps run out.
        assertTrue(logged.getAsBoolean());
    }

    @Test
    public void aLanguageChosenOnTheLoginScreenIsKeptAndTheScreenStillLogsAGuestIn() throws Exception {
        PASS.showLogin(screen.listener);
        // Waits for the login screen before reading the language, so the value read is the one the
        // screen opened under.
        screen.view("Play as guest");
        String language = SdkCore.getInstance().getLanguage();
        // Cancel changes nothing.
        screen.tap("btnLanguage");
        screen.tap("Bahasa Indonesia");
        screen.tap("Cancel");
        assertEquals(language, SdkCore.getInstance().getLanguage());
        // Ok keeps the choice, and the login screen restarts under it.
        screen.tap("btnLanguage");
        screen.tap("Bahasa Indonesia");
        // Captured before Ok so the wait below can tell when the restarted screen has replaced it.
        android.app.Activity chosenOn = screen.screens.current;
        screen.tap("Ok");
        screen.runUntil(() -> screen.screens.current != chosenOn);
        assertEquals("in", SdkCore.getInstance().getLanguage());
        screen.tap("Play as guest");
        // awaitResults(1) waits for at least one answer; the list equality then proves there was
        // exactly one.
        screen.awaitResults(1);
        assertEquals(List.of("success " + screen.lastUser().userId), screen.results);
    }

    @Test
    public void theGamesNoticeShowsBeforeTheLoginAndItsLoginNoticePageAfter() throws Exception {
        // The notices sit on the backend's shared game "g1", so the finally block empties them
        // again for the other tests.
        SdkBackend.Game game = StandInServer.start().sdkBackend().game("g1");
        game.notice = "The servers rest on Monday";
        game.loginNotice = "https://about.example/notice";
        try {
            PASS.showLogin(screen.listener);
            // The notice shows before the login choices, and its OK must be tapped before "Play as
            // guest" can be found.
            screen.view("The servers rest on Monday");
            screen.tap("OK");
            screen.tap("Play as guest");
            WebView page = (WebView) screen.view("webview");
            // After the guest tap the login notice page opens in a WebView, and the listener is
            // still unanswered while it shows.
            screen.runUntil(() -> "https://about.example/notice".equals(shadowOf(page).getLastLoadedUrl()));
            assertEquals(List.of(), screen.results);
            // Closing the page ends the login.
            screen.screens.current.onBackPressed();
            screen.awaitResults(1);
            assertEquals("success " + screen.lastUser().userId, screen.results.get(0));
        } finally {
            game.notice = "";
            game.loginNotice = "";
        }
    }

    /** Registers on the email screens; the screen.listener gets the new user. */
    private String register(String email, String password) throws InterruptedException {
        // Registration goes through the email screen's register button; the register form's email
        // field is editEmail, unlike edtEmail on the login form, and the second btnRegister tap
        // submits it.
        PASS.showLogin(screen.listener);
        screen.tap("Sign in with email");
        screen.tap("btnRegister");
        screen.type("editEmail", email);
        screen.type("edtPassword", password);
        screen.type("edtRePassword", password);
        // Counting earlier answers lets the wait end on this registration's answer even when
        // results already holds some.
        int before = screen.results.size();
        screen.tap("btnRegister");
        screen.runUntil(() -> screen.results.size() > before);
        // The last user the listener got is the registered one.
        return screen.users.get(screen.users.size() - 1).userId;
    }

    @Test
    public void registerWithAnEmailThenLogOutAndLogInWithIt() throws Exception {
        String userId = register("ann@mail.example", "Secret1pass");
        assertEquals("EMAIL", server.account(userId).type);

        // logout clears SdkCore's user at once, with no looper run needed.
        PASS.logout();
        assertNull(SdkCore.getInstance().getUserInfo());

        PASS.showLogin(screen.listener);
        screen.tap("Sign in with email");
        screen.type("edtEmail", "ann@mail.example");
        screen.type("edtPassword", "Secret1pass");
        screen.tap("btnLogin");
        // Registration already logged the user in, so the email login is the second success, for
        // the same user id.
        screen.runUntil(() -> screen.results.size() == 2);

        assertEquals(List.of("success " + userId, "success " + userId), screen.results);
        assertEquals(userId, SdkCore.getInstance().getUserInfo().userId);
    }

    @Test
    public void emailLoginShowsTheServersRefusalAndRefusesAnEmptyEmail() throws Exception {
        register("bob@mail.example", "Secret1pass");
        PASS.logout();
        // register leaves its success in results; clearing it lets the test assert that the
        // refused attempts add nothing.
        screen.results.clear();

        PASS.showLogin(screen.listener);
        screen.tap("Sign in with email");
        screen.type("edtEmail", "");
        screen.type("edtPassword", "Secret1pass");
        // Checked directly rather than tapped, because tap asserts that the button is enabled.
        assertFalse("an empty email leaves the login button off", screen.view("btnLogin").isEnabled());

        screen.type("edtEmail", "bob@mail.example");
        screen.type("edtPassword", "Wrong1pass");
        screen.tap("btnLogin");
        // The refusal shows as a dialog; view drops a trailing " [digits]" code before comparing
        // its text.
        screen.view("Wrong password");
        screen.tap("OK");
        // settle runs two seconds of screens so a late answer to the listener would show before
        // the asserts.
        screen.settle();
        assertTrue("the email screen stays", screen.view("edtEmail").isShown());
        assertEquals(List.of(), screen.results);
    }

    @Test
    public void autoLoginResumesTheStoredSessionWithoutTheScreen() throws Exception {
        PASS.showLogin(screen.listener);
        screen.tap("Play as guest");
        screen.runUntil(() -> screen.results.size() == 1);
        UserInfo first = screen.users.get(0);

        PASS.autoLogin(screen.listener);
        screen.runUntil(() -> screen.results.size() == 2);

        UserInfo resumed = screen.users.get(1);
        assertEquals(first.userId, resumed.userId);
        // The stored user is resumed but the backend opens a new session, so ids match while
        // session ids differ.
        assertNotEquals("the game session is a new one", first.sessionId, resumed.sessionId);
        assertEquals(server.account(first.userId).sessionId, resumed.sessionId);
    }

    @Test
    public void logoutForgetsTheUserSoAutoLoginShowsTheLoginScreen() throws Exception {
        PASS.showLogin(screen.listener);
        screen.tap("Play as guest");
        screen.runUntil(() -> screen.results.size() == 1);

        PASS.logout();
        assertNull(SdkCore.getInstance().getUserInfo());
        PASS.autoLogin(screen.listener);
        // With no stored user autoLogin opens the login screen instead of answering; settle then
        // confirms that no second answer arrives.
        screen.view("Play as guest");
        screen.settle();

        assertEquals(1, screen.results.size());
    }

    @Test
    public void forgotPasswordAnswersForARegisteredEmailAndRefusesAnUnknownOne() throws Exception {
        register("cat@mail.example", "Secret1pass");
        PASS.logout();

        PASS.showLogin(screen.listener);
        screen.tap("Sign in with email");
        screen.tap("btnForgot");
        // Waiting for btnAgree makes sure the reset form shows before the email is typed into it.
        screen.view("btnAgree");
        screen.type("edtEmail", "dan@mail.example");
        screen.tap("btnAgree");
        screen.view("This email is not registered");
        screen.tap("OK");
        screen.type("edtEmail", "cat@mail.example");
        screen.tap("btnAgree");
        screen.view("A password reset link has been sent to cat@mail.example.");

        // The unknown email was refused with a dialog, so only the registered one reaches
        // resetMails.
        assertEquals(List.of("cat@mail.example"), server.resetMails());
    }

    @Test
    public void zingIdAndAppleLoginReachTheirPages() throws Exception {
        // Adds an account for game g1 on the backend so the ZingID form's login succeeds.
        server.addZingId("g1", "zing.player", "zing-pass");
        PASS.directLogin(SocialType.ZINGID, screen.listener);
        screen.type("txtAccount", "zing.player");
        screen.type("txtPassword", "zing-pass");
        screen.tap("btnLogin");
        screen.runUntil(() -> !screen.results.isEmpty());
        assertEquals("ZINGID", server.account(screen.users.get(0).userId).type);

        PASS.directLogin(SocialType.APPLE, screen.listener);
        // The id here is "webView", while the notice page's is "webview"; view matches ids
        // exactly.
        WebView page = (WebView) screen.view("webView");
        // Only the start of the page's address is checked; the Apple login is left unfinished.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://login.sdk-service.example/oauth/apple?"));
    }

    @Test
    public void registerRefusesUnequalPasswordsAndATakenEmail() throws Exception {
        register("fay@mail.example", "Secret1pass");
        PASS.logout();
        screen.results.clear();

        PASS.showLogin(screen.listener);
        screen.tap("Sign in with email");
        screen.tap("btnRegister");
        screen.type("editEmail", "fay@mail.example");
        screen.type("edtPassword", "Secret1pass");
        screen.type("edtRePassword", "Secret2pass");
        screen.tap("btnRegister");
        // Unequal passwords are refused on the device with a dialog before anything is sent.
        screen.view("The passwords do not match.");
        screen.tap("OK");

        screen.type("edtRePassword", "Secret1pass");
        // With equal passwords the form is sent, and the backend refuses the taken email.
        screen.tap("btnRegister");
        screen.view("This email is already registered");
        screen.tap("OK");
        screen.settle();
        assertTrue("the register screen stays", screen.view("edtRePassword").isShown());
        assertEquals(List.of(), screen.results);
    }
}
