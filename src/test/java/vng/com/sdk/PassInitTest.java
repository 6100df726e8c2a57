package vng.com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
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
    private void runStartedScreen(Application app) {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("PASS.init opens its permission screen", started);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, started).setup();
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void initFailsWithTheTimeoutCodeWhenNoDeviceTokenArrives() {
        Application app = RuntimeEnvironment.getApplication();

        // No permission to ask for: the screen grants at once, then init waits for the ad id and the push token.
        PASS.init(app, new ArrayList<>(), listener);
        runStartedScreen(app);
        assertTrue(results.isEmpty());

        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(List.of("fail -2"), results);
    }
}
