/*
 * Works the SDK's screens as a player does: view finds a shown view by resource id name or text in
 * the showing dialog or the current activity, tap and type act on it, and runUntil steps
 * StartDriver.Screens and the main looper clock until a condition holds. The listener records each
 * login answer in results as "success <id>" or "fail <message>", while users keeps the UserInfo of
 * every success in the same order. One driver carries this state through a whole test, so callers
 * count results from earlier calls too.
 */
package vng.com.sdk;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;
import host.StartDriver;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;
import vng.com.sdk.core.data.models.UserInfo;
import vng.com.sdk.core.interfaces.LoginListener;

/** Acts on the SDK's screens as a user does, and keeps what the login listener got. */
public final class ScreenDriver {
    final List<String> results = new ArrayList<>();
    final List<UserInfo> users = new ArrayList<>();
    /** The screens, moved between as the system does (the start command's own code). */
    public final StartDriver.Screens screens = new StartDriver.Screens();

    final LoginListener listener = new LoginListener() {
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

    /**
     * The device's guest signs in against the stand-in as a player does: [showLogin] opens the SDK's login screen
     * (PASS::showLogin, or Lua's login call) over the game's activity [game] (or none), the player taps "Play as
     * guest"; answers the screens, to run on.
     */
    public static ScreenDriver guestLogin(Activity game, Consumer<LoginListener> showLogin) throws Exception {
        StandInServer.start();
        ScreenDriver screen = new ScreenDriver();
        // The game activity is set as current so the wait below can tell when the init screen has
        // come and gone: nothing is waiting to start, and the current screen is the game again or
        // finishing.
        screen.screens.current = game;
        // A game signs in once the SDK's start is done: PASS.init's screen has opened and closed.
        screen.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null
                && (screen.screens.current == game || screen.screens.current.isFinishing()));
        showLogin.accept(screen.listener);
        screen.tap("Play as guest");
        // The tap only starts the login; the caller runs the screens to get the answer.
        return screen;
    }

    /** The last user that the listener got. */
    public UserInfo lastUser() {
        // Throws if no success has come yet.
        return users.get(users.size() - 1);
    }

    /** Runs the screens (opening each one the SDK starts, as the system does) until [done] or 20 s. */
    public void runUntil(BooleanSupplier done) throws InterruptedException {
        // 200 steps of 100 ms looper time each make the 20 s.
        runUntil(done, 200);
    }

    /** Lets the screens run for two seconds. */
    void settle() throws InterruptedException {
        // The condition never holds, so all 20 steps run: 20 × 100 ms is two seconds of looper
        // time.
        runUntil(() -> false, 20);
    }

    private void runUntil(BooleanSupplier done, int steps) throws InterruptedException {
        // Each step opens any started activity, checks the condition before the clock moves, then
        // advances the looper 100 ms and sleeps 20 ms of real time for other threads; when the
        // steps run out it returns quietly and callers assert.
        for (int i = 0; i < steps; i++) {
            try {
                screens.step();
            } catch (ClassNotFoundException e) {
                // Rethrown as an assertion failure so the test fails with the cause.
                throw new AssertionError(e);
            }
            if (done.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Runs the screens until the listener has [count] results. */
    public void awaitResults(int count) throws InterruptedException {
        runUntil(() -> results.size() >= count);
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog covers the activity, so searches go through its window; otherwise
        // through the current activity's window.
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screens.current.getWindow().getDecorView();
    }

    private static View find(View view, Predicate<View> match) {
        // Depth-first: only shown views match, and a match is returned before its children are
        // searched.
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
            // A view with no id gives null, and so does an id with no resource entry name, for
            // which the lookup throws.
            return view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The shown view with this id name or text (less a trailing error code), once the screen shows it. */
    View view(String text) throws InterruptedException {
        // For example, the text "Login was skipped. [9003]" becomes "Login was skipped." and
        // matches that string.
        Predicate<View> match = v -> text.equals(idName(v)) || v instanceof TextView
                && ((TextView) v).getText().toString().replaceFirst(" \\[\\d+\\]$", "").trim().equals(text);
        runUntil(() -> screens.current != null && !screens.current.isFinishing() && find(root(), match) != null);
        // Searched again because runUntil may have given up without a match.
        View view = screens.current == null ? null : find(root(), match);
        if (view == null && screens.current != null) {
            // When nothing matched, every shown TextView's id and text is printed so the failure
            // shows what was on screen; the predicate returns false so every view is visited.
            find(root(), v -> {
                if (v instanceof TextView) {
                    System.out.println("  shown " + idName(v) + ": " + ((TextView) v).getText());
                }
                return false;
            });
        }
        assertNotNull("the screen shows " + text, view);
        return view;
    }

    /** A tap on the view, taken by the first clickable view that holds it, or by its list as an item's click, as a touch is. */
    public void tap(String text) throws InterruptedException {
        View view = view(text);
        // StartDriver.touched gives the view that would take the touch, and that view must be
        // enabled.
        assertTrue(text + " can be tapped", StartDriver.touched(view).isEnabled());
        // A player takes a moment between taps (the buttons ignore a second tap within a second).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StartDriver.touch(view);
    }

    /** The back key, on the dialog if one shows. */
    void back() {
        // The same dialog-first choice as root, so back reaches what the player sees.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.onBackPressed();
        } else {
            screens.current.onBackPressed();
        }
    }

    /**
     * The id must name an EditText; setText replaces its whole text at once.
     */
    void type(String id, String value) throws InterruptedException {
        ((EditText) view(id)).setText(value);
    }
}
