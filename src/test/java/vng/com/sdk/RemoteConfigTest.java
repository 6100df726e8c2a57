/*
 * Checks PASS.fetchConfig after StartDriver starts the app: one call answers onComplete with the
 * game's values, and a second call after the active network is removed answers onFail. The
 * listener turns each answer into text in one list, and await polls the main looper until the list
 * reaches the expected size.
 */
package vng.com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import host.StartDriver;
import standin.StandInServer;
import vng.com.sdk.core.interfaces.RemoteConfigListener;

/** PASS.fetchConfig: the game's values from Firebase Remote Config (its stand-in, and the stand-in server's values). */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    @Test
    public void theGamesValuesComeFromRemoteConfigAndNotWithoutANetwork() throws Exception {
        StandInServer.start();
        StartDriver.startApp(true);
        List<String> answers = new ArrayList<>();
        RemoteConfigListener listener = new RemoteConfigListener() {
            // TreeMap sorts the keys so the text is stable, event_banner before max_energy.
            public void onComplete(Map<String, String> config) { answers.add("values " + new TreeMap<>(config)); }
            public void onFail(String message) { answers.add("fail " + message); }
        };
        PASS.fetchConfig(listener);
        await(answers, 1);
        assertEquals("values {event_banner=winter, max_energy=120}", answers.get(0));
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to ConnectivityManager.
        shadowOf(network).setActiveNetworkInfo(null);
        PASS.fetchConfig(listener);
        await(answers, 2);
        assertTrue(answers.get(1), answers.get(1).startsWith("fail "));
    }

    private static void await(List<String> answers, int size) throws InterruptedException {
        // Up to 200 rounds of 100 ms looper time, each with a 20 ms real sleep for background
        // threads; the assert after the loop fails if the count never got there.
        for (int i = 0; i < 200 && answers.size() < size; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals(size, answers.size());
    }
}
