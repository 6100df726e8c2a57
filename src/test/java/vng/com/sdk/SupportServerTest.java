/*
 * Checks the SDK's support calls after PASS.init; each call starts MainActivity, and runScreens
 * builds that activity whenever it is started while advancing the main looper until a condition
 * holds. Answers from every listener go to results, the event button is found among the window
 * manager's root views, and the permission request and log output come from Robolectric's shadows.
 * setUp clears results and screen, so each test sees only its own answers and the MainActivity its
 * own call opened.
 */
package vng.com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import vng.com.sdk.core.data.models.AIHelpApiConfig;
import vng.com.sdk.core.data.models.AIHelpUserInfo;
import vng.com.sdk.core.data.models.VGSDKError;
import vng.com.sdk.core.data.models.VGSDKSupportInfo;
import vng.com.sdk.core.enums.EventButtonPosition;
import vng.com.sdk.core.interfaces.InitListener;
import vng.com.sdk.core.interfaces.VGSDKSupportCenterListener;
import vng.com.sdk.internal.core.helper.lib352.AI;
import vng.com.sdk.internal.core.ui.activities.main.MainActivity;
import vng.com.sdk.internal.core.ui.views.EventButtonLayout;

/**
 * The support calls that the SDK runs through its hidden screen (EmptyFragment) and the stand-in's support endpoints:
 * translate, the event button and the support centre; and the permission request and the in-app review.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportServerTest {
    private final List<String> results = new ArrayList<>();
    private Application app;
    /**
     * The last MainActivity that runScreens built; null until the SDK starts one.
     */
    private MainActivity screen;

    /** Opens each screen that the SDK asks for, as the system would, and lets the clock run until [done]. */
    private void runScreens(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds, the condition checked before each; getNextStartedActivity consumes
        // every started intent, and only MainActivity ones are built.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && started.getComponent() != null
                    && MainActivity.class.getName().equals(started.getComponent().getClassName())) {
                // setup takes the activity through create, start and resume, as on a device.
                screen = Robolectric.buildActivity(MainActivity.class, started).setup().get();
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** Starts the SDK as the game does; the boot config (with its translate settings) comes from the stand-in. */
    @Before
    public void setUp() throws Exception {
        standin.StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        // Init answers once it has the advertising id and the push token, which this device lacks: after 10 s,
        // onFail(-2); the boot config has come by then.
        PASS.init(app, new ArrayList<>(), new InitListener() {
            public void onComplete() { results.add("init"); }
            public void onFail(int code, String message) { results.add("init " + code); }
        });
        // Waits for init's single answer, whichever it is, and then drops it.
        runScreens(() -> !results.isEmpty());
        results.clear();
        // Reset so tests waiting on screen see only the MainActivity their own call opens.
        screen = null;
    }

    @Test
    public void translateReturnsTheServersTranslations() throws Exception {
        PASS.translate("Hello friend", "vi", text -> results.add(text));
        // Each translate waits for its own answer before the next call, so results keep call
        // order.
        runScreens(() -> results.size() == 1);
        PASS.translate("good morning", "vi", text -> results.add(text));
        runScreens(() -> results.size() == 2);
        assertEquals(List.of("xin chào bạn", "tốt buổi sáng"), results);
    }

    @Test
    public void anEmptyTextIsRefusedWithTheServersMessage() throws Exception {
        PASS.translate("", "vi", text -> results.add(text));
        runScreens(() -> !results.isEmpty());
        assertEquals(1, results.size());
        // Only the start of the message is compared.
        assertTrue(results.get(0), results.get(0).startsWith("no text to translate"));
    }

    @Test
    public void theEventButtonShowsTheServersItemsWhereTheGameAsksAndATapOpensItsLink() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        PASS.showEventButton(game, EventButtonPosition.BOTTOM_RIGHT);
        runScreens(() -> eventButton() != null);
        EventButtonLayout button = eventButton();
        assertNotNull(button);
        // its window over the game, in the screen's bottom right corner
        WindowManager.LayoutParams place = (WindowManager.LayoutParams) button.getLayoutParams();
        int size = app.getResources().getDimensionPixelSize(R.dimen.sdk_vng_event_button);
        // Bottom right puts x at the display width less the button size and y at the height less
        // it; a 320 px wide display with a 48 px button gives x = 272.
        assertEquals(game.getResources().getDisplayMetrics().widthPixels - size, place.x);
        assertEquals(game.getResources().getDisplayMetrics().heightPixels - size, place.y);
        ViewGroup items = button.getBinding().lltChild;
        // lltChild holds one view per backend item, and game g1 has one.
        assertEquals(1, items.getChildCount());

        items.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        Intent page = shadowOf(app).getNextStartedActivity();
        // The item's click starts an activity whose fragment_arguments bundle carries the item's
        // url.
        assertEquals("https://about.example/news", page.getBundleExtra("fragment_arguments").getString("url"));

        PASS.hideEventButton();
        ShadowLooper.idleMainLooper();
        // Hiding removes the window, so no root view is an EventButtonLayout any more.
        assertNull(eventButton());
    }

    @Test
    public void theEventButtonWithNoItemsStaysHidden() throws Exception {
        standin.SdkSupport support = standin.StandInServer.start().sdkBackend().support();
        // Empties g1's items on the shared backend; the finally block adds the one item back for
        // the other tests.
        support.clearItems("g1");
        try {
            Activity game = Robolectric.buildActivity(Activity.class).setup().get();
            PASS.showEventButton(game, null);
            // With no items the MainActivity finishes itself and adds no button window.
            runScreens(() -> screen != null && screen.isFinishing());
            assertTrue(screen.isFinishing());
            assertNull(eventButton());
        } finally {
            support.addItem("g1", "News", "https://about.example/news", "https://about.example/news.png", 0);
        }
    }

    @Test
    public void theSupportCentreWithoutItsConfigIsRefusedToTheListener() throws Exception {
        VGSDKSupportInfo info = new VGSDKSupportInfo(new AIHelpUserInfo.Builder().setUserID("u1").build(),
                new AIHelpApiConfig.Builder().setEntranceId("E1").build());
        VGSDKSupport.openSupportCenter(info, new VGSDKSupportCenterListener() {
            public void onClosed() { results.add("closed"); }
            public void onError(VGSDKError error) { results.add("error " + error.getMessage().trim()); }
            public void onAction(Map<String, ?> payload) { results.add("action " + payload); }
        });
        // Two answers are awaited, one from each refused step.
        runScreens(() -> results.size() == 2);
        // The game config names no AIHelp app: both steps (the user, then the page) are refused.
        assertEquals(List.of("error The support centre is not configured.", "error The support centre is not configured."),
                results);
    }

    @Test
    public void ratingAsksPlayForAReviewAndTakesItsRefusal() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        PASS.rating();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The SDK's log comes out once a developer switches it on with the library's secret, not with another.
        Predicate<String> logged = text -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(text));
        String review = "In-app review not available: -1: Review Error(-1): The Play Store app is either not installed";
        // The wrong secret comes first and must leave the review text out of the log; the
        // library's own key must make it appear. The assert's message is the secret, so a failure
        // names which one.
        for (String secret : List.of("wrong", AI.INSTANCE.getSecretKey())) {
            app.sendBroadcast(new Intent("vng.sdk.log_" + app.getPackageName())
                    .putExtra("vng.sdk.log.secret", secret).putExtra("vng.sdk.log", "4"));
            ShadowLooper.idleMainLooper();
            assertEquals(secret, !secret.equals("wrong"), logged.test(review));
        }
        // The wrong secret leaves its refusal in the log.
        assertTrue(logged.test("Invalid secret key"));
    }

    @Test
    public void requestPermissionAsksTheSystemAndAnswersTheListener() throws Exception {
        PASS.requestPermission(new ArrayList<>(List.of(Manifest.permission.CAMERA)), granted -> results.add("granted " + granted));
        // Waits until MainActivity exists and has asked the system for permissions.
        runScreens(() -> screen != null && shadowOf(screen).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.CAMERA), List.of(request.requestedPermissions));
        // The screen stays open while the request is waiting for its answer.
        assertFalse(screen.isFinishing());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The grant is set on the application, and the answer goes to the activity under the
        // platform's permission-result keys and its request code.
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(screen).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode,
                Activity.RESULT_OK, answer);
        runScreens(() -> !results.isEmpty());
        assertEquals(List.of("granted true"), results);
    }

    /** The event button's window over the game, while it shows. */
    private static EventButtonLayout eventButton() {
        // The event button is its own window, so it shows up as a root view; null when no root is
        // an EventButtonLayout.
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = WindowManagerGlobal.getInstance().getRootView(name);
            if (root instanceof EventButtonLayout) {
                return (EventButtonLayout) root;
            }
        }
        return null;
    }
}
