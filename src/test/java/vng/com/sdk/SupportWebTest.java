/*
 * Checks that asking the SDK for a web page opens the web screen on that URL, and that closing it
 * reports completion to the game's listener. A screen is never shown by itself under Robolectric,
 * so runUntil acts as the system: it picks up each activity the SDK starts, builds it into
 * `screen`, and advances the main looper until a condition holds. The test polls first for the
 * page load, then for the listener's result. `results` is where the listener leaves its outcome.
 */
package vng.com.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import vng.com.sdk.core.interfaces.ShowPageListener;
import vng.com.sdk.internal.core.SdkCore;
import vng.com.sdk.internal.core.ui.activities.main.MainActivity;

/** The SDK's web page screen (WebViewFragment) as the game opens it (the customer support portal: ChannelJoinTest). */
@RunWith(RobolectricTestRunner.class)
public class SupportWebTest {
    private final List<String> results = new ArrayList<>();
    private Application app;
    private MainActivity screen;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The SDK core must be set up before PASS calls are made, so each test starts from this
        // call.
        SdkCore.initialize(app, false);
    }

    private WebView web() {
        // Returns null until runUntil has built an activity, so a condition can poll for the
        // WebView before the screen exists.
        return screen == null ? null : screen.findViewById(R.id.webview);
    }

    /** Opens the screen that the SDK asks for, as the system would, and lets the clock run until [done]. */
    private void runUntil(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds, each advancing the looper by 100 ms, or about 30 s of looper time.
        // When the rounds run out it returns quietly, and the assertion that follows is what
        // fails.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                // Robolectric only records the SDK's startActivity. Building MainActivity from
                // that intent and running setup() through resume is what creates the fragment's
                // views, including the WebView.
                screen = Robolectric.buildActivity(MainActivity.class, started).setup().get();
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    @Test
    public void showWebViewLoadsThePageAndClosingItCompletes() throws Exception {
        PASS.showWebView("https://about.example/news", new ShowPageListener() {
            public void onComplete() { results.add("complete"); }
            public void onError(Error e) { results.add("error " + e.getMessage()); }
        });
        runUntil(() -> web() != null && shadowOf(web()).getLastLoadedUrl() != null);
        assertEquals("https://about.example/news", shadowOf(web()).getLastLoadedUrl());

        // Going back closes the page, and the listener is expected to receive onComplete and not
        // onError.
        screen.onBackPressed();
        runUntil(() -> !results.isEmpty());
        assertEquals(List.of("complete"), results);
    }
}
