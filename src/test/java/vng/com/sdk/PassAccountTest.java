/*
 * Drives the SDK's account screens through PASS's calls and a ScreenDriver that taps and types
 * into views found by id or text, then checks the callbacks and what the StandInServer login
 * backend stored. startSdk turns off g1's in-app messages and initializes SdkCore. Tests that
 * change g1 settings such as registerFields, supportItems or secureAccount do it before the login
 * they affect and undo it in finally, so later tests see the defaults. Listeners records every
 * account callback in answers, while login results go to the driver.
 */
package vng.com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.SdkLogin;
import standin.StandInServer;
import vng.com.sdk.core.data.models.UserInfo;
import vng.com.sdk.core.enums.SocialType;
import vng.com.sdk.core.interfaces.BindAccountListener;
import vng.com.sdk.core.interfaces.ManageAccountListener;
import vng.com.sdk.core.interfaces.SecureAccountListener;
import vng.com.sdk.core.interfaces.SwitchAccountListener;
import vng.com.sdk.internal.core.SdkCore;

/** The SDK's account jobs beside the login, from PASS's calls, acted on as a user does, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PassAccountTest {
    /**
     * Its listener gathers login results into results and users across the whole test, so the
     * numbers passed to awaitResults are running totals.
     */
    private final ScreenDriver screen = new ScreenDriver();
    private SdkLogin server;

    @Before
    public void startSdk() throws Exception {
        server = StandInServer.start().sdkBackend().login;
        // The in-app messages that follow a login (the inbox's job) would cover the account screens here.
        StandInServer.start().sdkBackend().game("g1").inAppMessage = false;
        SdkCore.initialize(RuntimeEnvironment.getApplication(), false);
        // The test clock starts near 0; the buttons' debounce counts from 0, as a device's clock never does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Logs in as the device's guest [times] times, logging out between; the protect screen comes at the third. */
    private String guestLogins(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            if (i > 0) {
                PASS.logout();
            }
            PASS.showLogin(screen.listener);
            screen.tap("Play as guest");
            // With times = 3, passes 0 and 1 wait for results 1 and 2; pass 2 leaves the protect
            // screen open, with no result to wait for.
            if (i < 2) {
                screen.awaitResults(i + 1);
            }
        }
        // The first recorded user is the guest of the first pass, or null when no login answered.
        return screen.users.isEmpty() ? null : screen.users.get(0).userId;
    }

    /** What checkUserBindingAccount answers now. */
    private boolean bound() throws InterruptedException {
        // The answer comes asynchronously, so it is collected into a list and the screens run
        // until it arrives; only the first answer is read.
        List<Boolean> answers = new ArrayList<>();
        PASS.checkUserBindingAccount(answers::add);
        screen.runUntil(() -> !answers.isEmpty());
        return answers.get(0);
    }

    @Test
    public void aProtectedGuestIsBoundAndLogsInWithItsEmailToTheSameUser() throws Exception {
        String guestId = guestLogins(3);
        // The protect screen from the third login is still open, so the fields typed next are its
        // own.
        assertFalse("a guest is not bound", bound());
        screen.type("editEmail", "gus@mail.example");
        screen.type("edtPassword", "Secret1pass");
        screen.type("edtRePassword", "Secret1pass");
        screen.tap("btnRegister");
        screen.tap("OK");
        screen.awaitResults(3);
        // The email is stored on the guest's own account rather than on a new user.
        assertEquals("gus@mail.example", server.account(guestId).email);
        assertTrue("the protected guest is bound", bound());

        PASS.logout();
        PASS.showLogin(screen.listener);
        screen.tap("Sign in with email");
        screen.type("edtEmail", "gus@mail.example");
        screen.type("edtPassword", "Secret1pass");
        screen.tap("btnLogin");
        screen.awaitResults(4);
        // Signing in with that email returns the guest's id, so the email was attached to the
        // guest, not registered as a separate user.
        assertEquals(guestId, screen.lastUser().userId);
    }

    @Test
    public void switchAccountEndsInANewLogin() throws Exception {
        PASS.showLogin(screen.listener);
        screen.tap("Play as guest");
        screen.awaitResults(1);
        List<String> switched = new ArrayList<>();
        PASS.switchAccount(new SwitchAccountListener() {
            @Override
            public void onSwitchAccountSuccess(UserInfo userInfo) {
                switched.add(userInfo.userId);
            }

            @Override
            public void onClose() {
                switched.add("closed");
            }
        });
        screen.view("rbUnderstand").performClick();
        screen.tap("btnSwitchAccountPrimary");
        screen.tap("Sign in with email");
        // From the email sign-in, the first btnRegister opens the registration form and the second
        // submits it once the fields are filled.
        screen.tap("btnRegister");
        screen.type("editEmail", "sam@mail.example");
        screen.type("edtPassword", "Secret1pass");
        screen.type("edtRePassword", "Secret1pass");
        screen.tap("btnRegister");
        // The switch answers the SwitchAccountListener, not screen.listener, so the wait watches
        // switched.
        screen.runUntil(() -> !switched.isEmpty());

        // The new user's id comes from SdkCore, which holds the session the switch ended in.
        String userId = SdkCore.getInstance().getUserInfo().userId;
        assertEquals("EMAIL", server.account(userId).type);
        assertEquals(List.of(userId), switched);
    }

    @Test
    public void directGuestLoginAndQuickPlayAsGuestSkipTheMethodGrid() throws Exception {
        PASS.directLogin(SocialType.GUEST, screen.listener);
        screen.awaitResults(1);
        PASS.logout();
        PASS.quickLoginPlayAsGuest(screen.listener);
        screen.awaitResults(2);

        String userId = screen.users.get(0).userId;
        // Each result is the word success and the user id; both logins gave the same guest.
        assertEquals(List.of("success " + userId, "success " + userId), screen.results);
        assertEquals("GUEST", server.account(userId).type);
    }

    @Test
    public void updateUserInfoRefusesWhatFailsTheScreensCheckThenSavesIt() throws Exception {
        // A phone entry in g1's register fields makes the guest login ask for a phone before
        // finishing; finally clears it so other tests log in without the prompt.
        Map<String, String> fields = StandInServer.start().sdkBackend().game("g1").registerFields;
        fields.put("phone", "Phone number");
        try {
            PASS.showLogin(screen.listener);
            screen.tap("Play as guest");
            screen.type("editInput", "123");
            screen.tap("btnOK");
            // settle lets pending work run, so a result, had the check passed, would be in results
            // by the assertion.
            screen.settle();
            // The use case's check refuses a phone number under 8 digits (without a message: the screen shows
            // only the server's and the network's errors), and the screen stays.
            assertEquals(List.of(), screen.results);
            assertEquals("123", ((TextView) screen.view("editInput")).getText().toString());
            // Ten digits meet the 8-digit minimum, so the login completes and the value is saved.
            screen.type("editInput", "0123456789");
            screen.tap("btnOK");
            screen.awaitResults(1);
        } finally {
            fields.clear();
        }
        assertEquals("0123456789", server.account(screen.lastUser().userId).extInfo.get("phone"));
    }

    @Test
    public void aProtectedGuestIsRecoveredByEmailOnAFreshInstall() throws Exception {
        // The server already holds a guest protected by email on another device id, which this
        // install has never used.
        String guestId = server.addProtectedGuest("g1", "old-phone", "rex@mail.example", "Secret1pass");
        List<String> support = StandInServer.start().sdkBackend().game("g1").supportItems;
        // The RECOVERY_ACCOUNT support item adds guest recovery to the Support page; finally
        // removes it with the other change.
        support.add("RECOVERY_ACCOUNT");
        // (The recovered guest is not secured: with the game's secure account on, the prompt would come first.)
        StandInServer.start().sdkBackend().game("g1").secureAccount = 0;
        try {
            PASS.showLogin(screen.listener);
            // The Support page's Back returns to the login methods.
            screen.tap("viewSupport");
            screen.tap("btnBack");
            screen.view("Play as guest");
            screen.tap("viewSupport");
            screen.tap("Recover guest account");
            screen.type("txtEmail", "rex@mail.example");
            screen.type("txtPassword", "Secret1pass");
            screen.tap("btnAgree");
            screen.view("Your guest account has been restored.");
            screen.tap("OK");
            screen.awaitResults(1);
            // Recovery signs in as the server's existing guest id rather than making a guest for
            // this device.
            assertEquals(guestId, SdkCore.getInstance().getUserInfo().userId);
            // Its next start resumes the recovered session without the screen.
            PASS.autoLogin(screen.listener);
            screen.awaitResults(2);
        } finally {
            support.clear();
            StandInServer.start().sdkBackend().game("g1").secureAccount = 1;
        }
        assertEquals(List.of("success " + guestId, "success " + guestId), screen.results);
    }

    /** Every callback of the account listeners, in order ("bound <userId>", "close", ...). */
    private final List<String> answers = new ArrayList<>();

    /**
     * One Listeners instance serves the three listener types; each test casts it to the type its
     * PASS call takes.
     */
    private final Object accountListener = new Listeners();

    /**
     * A single onClose answers for whichever of the interfaces declare it, so closes from
     * different flows look alike in answers.
     */
    private final class Listeners implements ManageAccountListener, BindAccountListener, SecureAccountListener {
        @Override
        public void onSwitchAccountSuccess(UserInfo userInfo) {
            answers.add("switched " + userInfo.userId);
        }

        @Override
        public void onBoundAccountSuccess(UserInfo userInfo) {
            answers.add("bound " + userInfo.userId);
        }

        @Override
        public void onClose() {
            answers.add("close");
        }

        @Override
        public void onSuccess() {
            answers.add("secured");
        }

        @Override
        public void onCancel() {
            answers.add("cancel");
        }
    }

    /**
     * Signs in as guest and returns the user's id; it waits for one result, so it has to be the
     * test's first login.
     */
    private String guestLogin() throws InterruptedException {
        PASS.showLogin(screen.listener);
        screen.tap("Play as guest");
        screen.awaitResults(1);
        return screen.lastUser().userId;
    }

    /** On the bind screen (the boot channels less the user's own): registers a new email, which the user keeps. */
    private void bindANewEmail(String email) throws InterruptedException {
        screen.tap("Sign in with email");
        screen.tap("btnRegister");
        screen.type("editEmail", email);
        screen.type("edtPassword", "Secret1pass");
        screen.type("edtRePassword", "Secret1pass");
        screen.tap("btnRegister");
        screen.tap("OK");
    }

    @Test
    public void bindAccountBindsANewEmailToTheSignedInGuest() throws Exception {
        String guestId = guestLogin();
        PASS.bindAccount((BindAccountListener) accountListener);
        bindANewEmail("bea@mail.example");
        // The bind answers the account listener, not screen.listener, so the wait watches answers.
        screen.runUntil(() -> !answers.isEmpty());

        // Exactly one callback, naming the guest: binding keeps the user's id.
        assertEquals(List.of("bound " + guestId), answers);
        assertEquals("bea@mail.example", server.account(guestId).email);
        assertTrue("the guest is bound", bound());
    }

    @Test
    public void bindingAnAccountThatIsBoundAlreadyIsRefusedWith7021() throws Exception {
        // The email already belongs to another protected guest, so binding it to this guest must
        // be refused.
        server.addProtectedGuest("g1", "old-phone", "taken@mail.example", "Secret1pass");
        String guestId = guestLogin();
        PASS.bindAccount((BindAccountListener) accountListener);
        screen.tap("Sign in with email");
        screen.type("edtEmail", "taken@mail.example");
        screen.type("edtPassword", "Secret1pass");
        screen.tap("btnLogin");

        // The refusal shows as a dialog message; the assertion prints that text when the code is
        // missing.
        TextView message = (TextView) screen.view("contentView");
        assertTrue(message.getText().toString(), message.getText().toString().contains("7021"));
        assertEquals(List.of(), answers);
        assertEquals(null, server.account(guestId).email);
    }

    @Test
    public void manageAccountBindsOrKeepsPlayingAndItsHandlerAnswersOnce() throws Exception {
        String guestId = guestLogin();
        PASS.manageAccount((ManageAccountListener) accountListener);
        // Continuing to play closes the manage screen, which answers onClose.
        screen.tap("btnContinuePlaying");
        screen.runUntil(() -> !answers.isEmpty());
        // The next login answers its own listener only.
        PASS.logout();
        guestLogin();
        // Two login results in total: the first guest login and this one.
        screen.awaitResults(2);
        screen.settle();
        assertEquals(List.of("close"), answers);

        PASS.manageAccount((ManageAccountListener) accountListener);
        // This time binding is chosen, which leads to the same bind screen bindAccount opens.
        screen.tap("btnBindAccount");
        bindANewEmail("meg@mail.example");
        screen.runUntil(() -> answers.size() > 1);
        assertEquals(List.of("close", "bound " + guestId), answers);
    }

    @Test
    public void secureAccountLinksAnEmailWhenTheGameAllowsIt() throws Exception {
        String guestId = guestLogin();
        assertTrue(PASS.linkingAccountEnabled());
        PASS.linkingAccount((SecureAccountListener) accountListener);
        // Agree leads on to the form for the account to link.
        screen.tap("Agree");
        screen.type("txtAccount", "sec@mail.example");
        screen.type("txtPassword", "Secret1pass");
        screen.type("txtRePassword", "Secret1pass");
        screen.tap("btnContinue");
        screen.view("Your account is now linked with sec@mail.example.");
        screen.tap("OK");
        screen.runUntil(() -> !answers.isEmpty());

        assertEquals(List.of("secured"), answers);
        assertEquals("sec@mail.example", server.account(guestId).email);
    }

    @Test
    public void secureAccountIsRefusedWhenTheGameTurnsItOff() throws Exception {
        // With secureAccount 0, linkingAccountEnabled is false and linkingAccount answers onCancel
        // with no tap; finally sets it back to 1 for the other tests.
        StandInServer.start().sdkBackend().game("g1").secureAccount = 0;
        try {
            guestLogin();
            assertFalse(PASS.linkingAccountEnabled());
            PASS.linkingAccount((SecureAccountListener) accountListener);
            screen.runUntil(() -> !answers.isEmpty());
        } finally {
            StandInServer.start().sdkBackend().game("g1").secureAccount = 1;
        }
        assertEquals(List.of("cancel"), answers);
    }

    @Test
    public void quickLoginFormLeadsToTheChannelsOrPlaysAsGuest() throws Exception {
        PASS.showQuickLoginForm(screen.listener);
        // The quick form's existing-account link leads to the login methods, where guest play is
        // tapped.
        screen.tap("I already have an account");
        screen.tap("Play as guest");
        screen.awaitResults(1);
        PASS.logout();
        PASS.showQuickLoginChannelForm(screen.listener);
        screen.tap("Play as guest");
        screen.awaitResults(2);
        String userId = screen.users.get(0).userId;
        assertEquals(List.of("success " + userId, "success " + userId), screen.results);
    }
}
