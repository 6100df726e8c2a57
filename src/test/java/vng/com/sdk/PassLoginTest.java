package vng.com.sdk;

import static org.junit.Assert.assertEquals;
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
        SdkCore.initialize(RuntimeEnvironment.getApplication(), false);
        // The test clock starts near 0; the buttons' debounce counts from 0, as a device's clock never does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Runs the screens (opening each one the SDK starts, as the system does) until [done] or 20 s. */
    private void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Intent next = shadowOf(current != null ? current : RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null && current != null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                current = Robolectric.buildActivity(classOf(next), next).setup().get();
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
        Predicate<View> match = v -> text.equals(idName(v))
                || v instanceof TextView && text.equals(((TextView) v).getText().toString());
        runUntil(() -> current != null && find(root(), match) != null);
        View view = current == null ? null : find(root(), match);
        assertNotNull("the screen shows " + text, view);
        return view;
    }

    private void dump() {
        System.out.println("DUMP current=" + current + " finishing=" + (current != null && current.isFinishing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("DUMP dialog=" + dialog + " showing=" + (dialog != null && dialog.isShowing()));
        find(root(), v -> {
            if (v instanceof TextView) System.out.println("DUMP  " + idName(v) + ": " + ((TextView) v).getText());
            return false;
        });
        if (current instanceof androidx.fragment.app.FragmentActivity) {
            for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) current).getSupportFragmentManager().getFragments()) {
                System.out.println("DUMP fragment " + f + " children " + f.getChildFragmentManager().getFragments());
            }
        }
    }

    /** A tap on the view, taken by the first clickable view that holds it, as a touch is. */
    private void tap(String text) throws InterruptedException {
        View view = view(text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        assertTrue(text + " can be tapped", view.isEnabled());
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
        dump();

        String userId = users.get(0).userId;
        assertEquals(List.of("success " + userId), results);
        assertEquals("GUEST", server.account(userId).type);
        assertEquals(server.account(userId).sessionId, users.get(0).sessionId);
    }
}
