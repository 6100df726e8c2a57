/*
 * Tests PASS.init under Robolectric: init opens a MainActivity for permissions, then completes
 * once the advertising id and a push token are in, fails with -1 when the player refuses the
 * permissions, and fails with -2 when no token comes in time. results holds each InitListener
 * answer as text. runStartedScreen builds the activity init started, and findText with
 * dialogButton finds a dialog button by its text. AdIdService answers the advertising id binding
 * in process, so the id can be read without Play services.
 */
package vng.com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import vng.com.sdk.core.interfaces.InitListener;
import vng.com.sdk.core.notification.push.fcm.PassFirebaseMessagingService;
import vng.com.sdk.internal.core.ui.activities.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class PassInitTest {
    private final List<String> results = new ArrayList<>();

    private final InitListener listener = new InitListener() {
        @Override
        public void onComplete() {
            results.add("complete");
        }

        @Override
        public void onFail(int code, String message) {
            results.add("fail " + code);
        }
    };

    /** Opens the screen that PASS.init asked for, as the system would, and lets it run. */
    private MainActivity runStartedScreen(Application app) {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("PASS.init opens its permission screen", started);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        // Five idle passes let work that posts more work to the main looper go through several
        // rounds.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
        return screen;
    }

    private static View findText(View view, String text) {
        // Depth-first over the view tree; contentEquals compares by characters, so styled text
        // matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // null when nothing in this subtree shows the text.
        return null;
    }

    /** The button with this text in the dialog that the screen shows. */
    private static View dialogButton(MainActivity screen, String text) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // Only fragments with a live dialog are searched, since the button sits in the
            // dialog's own window, not among the activity's views.
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                View found = findText(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // A missing button fails at the lookup instead of as a null later.
        throw new AssertionError("no dialog button " + text);
    }

    /** Play services' advertising id service as a device answers it: getId (1) and the limit-tracking flag (2). */
    private static final class AdIdService extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Every reply opens with the no-exception header that the caller reads first.
            reply.writeNoException();
            // Code 1 gets a fixed id; any other code gets 0, read as the limit-tracking flag being
            // off.
            if (code == 1) {
                reply.writeString("ad-id-1");
            } else {
                reply.writeInt(0);
            }
            return true;
        }
    }

    @Test
    public void initCompletesOnceTheAdIdAndThePushTokenAreStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The SDK backend places this machine's address in Thailand (FilterIP.active).
        standin.StandInServer.start().sdkBackend().game("g1").country = "TH";
        // The bind for the advertising id action reaches this in-process Binder, so no Play
        // services app is needed.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms"),
            new ComponentName("com.google.android.gms", "AdIdService"),
            new AdIdService());

        standin.SdkLogs logs = standin.StandInServer.start().sdkBackend().logs();
        // Counts the open-app records so far; the baseline taken before init lets a new record
        // show even after other tests have logged theirs.
        java.util.function.LongSupplier openApps = () -> logs.records().stream()
            .filter(r -> r.get("do").getAsString().equals("Log.writeLogOpenApp")).count();
        long opened = openApps.getAsLong();
        PASS.init(app, new ArrayList<>(), listener);
        runStartedScreen(app);
        // The push token, as Firebase hands it to the app's messaging service.
        Robolectric.setupService(PassFirebaseMessagingService.class).onNewToken("push-token-1");

        // At most 400 rounds of idling and a 50 ms sleep, about 20 seconds, for init's background
        // work to answer.
        for (int i = 0; i < 400 && results.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(List.of("complete"), results);
        // The country code fills in apart from init's answer, so it has its own wait; TH is the
        // country set for g1 above.
        for (int i = 0; i < 400 && PASS.getCountryCode().isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals("TH", PASS.getCountryCode());
        // The screen that init opened is the app's opening: the SDK backend got its open-app record (the other
        // tests' screens may still be sending theirs).
        for (int i = 0; i < 400 && openApps.getAsLong() == opened; i++) {
            Thread.sleep(50);
        }
        assertTrue(openApps.getAsLong() > opened);
    }

    @Test
    public void initFailsWithTheDenialCodeWhenThePlayerRefusesThePermissions() {
        Application app = RuntimeEnvironment.getApplication();

        // Asking for CAMERA makes the screen open with the game's explanation dialog.
        PASS.init(app, new ArrayList<>(List.of(Manifest.permission.CAMERA)), listener);
        MainActivity screen = runStartedScreen(app);
        // The game's explanation of the permissions comes first; refusing there asks the system nothing.
        dialogButton(screen, app.getString(R.string.button_deny_permission)).performClick();
        // Idling lets the denial travel back to the listener.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }

        assertEquals(List.of("fail -1"), results);
    }

    @Test
    public void initFailsWithTheTimeoutCodeWhenNoDeviceTokenArrives() {
        Application app = RuntimeEnvironment.getApplication();

        // No permission to ask for: the screen grants at once, then init waits for the ad id and the push token.
        PASS.init(app, new ArrayList<>(), listener);
        runStartedScreen(app);
        // No push token has been delivered, so init is still waiting.
        assertTrue(results.isEmpty());

        // Ten seconds of looper time outlast init's wait, so it gives up with -2.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(List.of("fail -2"), results);
    }
}
