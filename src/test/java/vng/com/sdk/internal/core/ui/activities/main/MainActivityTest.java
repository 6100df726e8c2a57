/*
 * Checks that MainActivity, started through its IntentFactory with WebViewFragment and no
 * arguments, hosts that screen and reports its outcome on the SDK's broadcast bus. A
 * CallbackReceiver for "show_page" collects every event sent during the run. The test then expects
 * exactly one event with a null message and a finishing activity.
 */
package vng.com.sdk.internal.core.ui.activities.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import vng.com.sdk.internal.core.SdkCore;
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastEvent;
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastHelper;
import vng.com.sdk.internal.core.broadcastReceiver.CallbackReceiver;
import vng.com.sdk.internal.core.ui.fragments.webview.WebViewFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void hostsTheNamedScreenAndSendsItsResultOnTheBus() {
        Context app = RuntimeEnvironment.getApplication();
        SdkCore.initialize(app, false);
        List<BroadcastEvent<?>> results = new ArrayList<>();
        // Registered before the activity starts, so an event sent during setup or just after is
        // not missed.
        BroadcastHelper.getInstance(app).register(new CallbackReceiver<BroadcastEvent<?>>("show_page") {
            @Override
            public void handleData(Context context, BroadcastEvent<?> data) {
                results.add(data);
            }
        });

        // The test clock starts near 0; the close button's debounce counts from 0, as a device's clock never does.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // A web page with no URL closes at once, which answers "show_page" with no error.
        Intent intent = MainActivity.IntentFactory.newIntent(app, WebViewFragment.class, args -> Unit.INSTANCE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Drains tasks the screen posted during setup, so a close or broadcast that is posted
        // rather than done at once is counted before the asserts.
        ShadowLooper.idleMainLooper();

        // Exactly one: a duplicate result fails here as surely as a missing one.
        assertEquals(1, results.size());
        assertNull(results.get(0).getMessage());
        assertTrue(activity.isFinishing());
    }
}
