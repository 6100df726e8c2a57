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
import vng.com.sdk.core.interfaces.SwitchAccountListener;
import vng.com.sdk.internal.core.SdkCore;

/** The SDK's account jobs beside the login, from PASS's calls, acted on as a user does, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PassAccountTest {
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
            if (i < 2) {
                screen.awaitResults(i + 1);
            }
        }
        return screen.users.isEmpty() ? null : screen.users.get(0).userId;
    }

    /** What checkUserBindingAccount answers now. */
    private boolean bound() throws InterruptedException {
        List<Boolean> answers = new ArrayList<>();
        PASS.checkUserBindingAccount(answers::add);
        screen.runUntil(() -> !answers.isEmpty());
        return answers.get(0);
    }

    @Test
    public void aProtectedGuestIsBoundAndLogsInWithItsEmailToTheSameUser() throws Exception {
        String guestId = guestLogins(3);
        assertFalse("a guest is not bound", bound());
        screen.type("editEmail", "gus@mail.example");
        screen.type("edtPassword", "Secret1pass");
        screen.type("edtRePassword", "Secret1pass");
        screen.tap("btnRegister");
        screen.tap("OK");
        screen.awaitResults(3);
        assertEquals("gus@mail.example", server.account(guestId).email);
        assertTrue("the protected guest is bound", bound());

        PASS.logout();
        PASS.showLogin(screen.listener);
        screen.tap("Sign in with email");
        screen.type("edtEmail", "gus@mail.example");
        screen.type("edtPassword", "Secret1pass");
        screen.tap("btnLogin");
        screen.awaitResults(4);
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
        screen.tap("btnRegister");
        screen.type("editEmail", "sam@mail.example");
        screen.type("edtPassword", "Secret1pass");
        screen.type("edtRePassword", "Secret1pass");
        screen.tap("btnRegister");
        screen.runUntil(() -> !switched.isEmpty());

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
        assertEquals(List.of("success " + userId, "success " + userId), screen.results);
        assertEquals("GUEST", server.account(userId).type);
    }

    @Test
    public void updateUserInfoRefusesWhatFailsTheScreensCheckThenSavesIt() throws Exception {
        Map<String, String> fields = StandInServer.start().sdkBackend().game("g1").registerFields;
        fields.put("phone", "Phone number");
        try {
            PASS.showLogin(screen.listener);
            screen.tap("Play as guest");
            screen.type("editInput", "123");
            screen.tap("btnOK");
            screen.settle();
            // The use case's check refuses a phone number under 8 digits (without a message: the screen shows
            // only the server's and the network's errors), and the screen stays.
            assertEquals(List.of(), screen.results);
            assertEquals("123", ((TextView) screen.view("editInput")).getText().toString());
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
        String guestId = server.addProtectedGuest("g1", "old-phone", "rex@mail.example", "Secret1pass");
        List<String> support = StandInServer.start().sdkBackend().game("g1").supportItems;
        support.add("RECOVERY_ACCOUNT");
        try {
            PASS.showLogin(screen.listener);
            screen.tap("viewSupport");
            screen.tap("Recover guest account");
            screen.type("txtEmail", "rex@mail.example");
            screen.type("txtPassword", "Secret1pass");
            screen.tap("btnAgree");
            screen.view("Your guest account has been restored.");
            screen.tap("OK");
            screen.awaitResults(1);
        } finally {
            support.clear();
        }
        assertEquals(List.of("success " + guestId), screen.results);
        assertEquals(guestId, SdkCore.getInstance().getUserInfo().userId);
    }
}
