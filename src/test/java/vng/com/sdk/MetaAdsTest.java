/*
 * Calls each VGSDKMetaAds show method as a game would, with a listener that records the code and
 * message of each error, and drives the SDK's screens until the expected count of errors arrives.
 * setUp initializes SdkCore before every test. runScreens builds each MainActivity the SDK starts
 * and moves the main looper on, stopping once errors is long enough. The last test shows that a
 * second show call of the same kind takes over the listener slot before either answer arrives.
 */
package vng.com.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import vng.com.sdk.core.interfaces.VGSDKMetaAdsInterstitialListener;
import vng.com.sdk.core.interfaces.VGSDKMetaAdsRewardedInterstitialListener;
import vng.com.sdk.core.interfaces.VGSDKMetaAdsRewardedVideoListener;
import vng.com.sdk.internal.core.SdkCore;
import vng.com.sdk.internal.core.ui.activities.main.MainActivity;

/**
 * Each Meta ad call as a game makes it. Audience Network's code (its dex) does not load here, and the
 * library answers each load with its own error, which reaches the game's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class MetaAdsTest {
    /**
     * The error as record formats it: code and message joined by a space.
     */
    private static final String DEX_MISSING =
            "-1 Can't load Audience Network Dex. Please, check that audience_network.dex is inside of assets folder.";
    private final List<String> errors = new ArrayList<>();

    @Before
    public void setUp() {
        SdkCore.initialize(RuntimeEnvironment.getApplication(), false);
    }

    private void record(AdError adError) {
        errors.add(adError.getErrorCode() + " " + adError.getErrorMessage());
    }

    /** Opens the screens that the SDK asks for, as the system would, and lets the clock run until the answers. */
    private void runScreens(int answers) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The count check ends the loop as soon as the answers are in; when they never come, 300
        // rounds bound the wait and the assertion then fails.
        for (int i = 0; i < 300 && errors.size() < answers; i++) {
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                // Robolectric opens no activity itself, so the one the SDK asked for is built here
                // and run to resumed.
                Robolectric.buildActivity(MainActivity.class, started).setup();
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    @Test
    public void interstitialReportsTheLibrarysError() throws InterruptedException {
        // Only error is overridden, so the test observes nothing but failures.
        VGSDKMetaAds.showInterstitial("placement-1", new VGSDKMetaAdsInterstitialListener() {
            @Override
            public void error(Ad ad, AdError adError) {
                record(adError);
            }
        });
        runScreens(1);
        assertEquals(List.of(DEX_MISSING), errors);
    }

    @Test
    public void rewardedVideoReportsTheLibrarysError() throws InterruptedException {
        // The two strings after the placement are passed through; only the error path is observed.
        VGSDKMetaAds.showRewardedVideo("placement-2", "u1", "gold", new VGSDKMetaAdsRewardedVideoListener() {
            @Override
            public void error(Ad ad, AdError adError) {
                record(adError);
            }
        });
        runScreens(1);
        assertEquals(List.of(DEX_MISSING), errors);
    }

    @Test
    public void rewardedInterstitialReportsTheLibrarysError() throws InterruptedException {
        VGSDKMetaAds.showRewardedInterstitial("placement-3", "u1", "gold", new VGSDKMetaAdsRewardedInterstitialListener() {
            @Override
            public void error(Ad ad, AdError adError) {
                record(adError);
            }
        });
        runScreens(1);
        assertEquals(List.of(DEX_MISSING), errors);
    }

    @Test
    public void aLaterCallReplacesTheListenerOfItsKind() throws InterruptedException {
        List<String> first = new ArrayList<>();
        VGSDKMetaAds.showInterstitial("placement-1", new VGSDKMetaAdsInterstitialListener() {
            @Override
            public void error(Ad ad, AdError adError) {
                first.add(adError.getErrorMessage());
            }
        });
        VGSDKMetaAds.showInterstitial("placement-1", new VGSDKMetaAdsInterstitialListener() {
            @Override
            public void error(Ad ad, AdError adError) {
                record(adError);
            }
        });
        // Two answers are awaited, one for each show call.
        runScreens(2);
        // Each call's answer reaches the listener of the latest call only.
        assertEquals(List.of(DEX_MISSING, DEX_MISSING), errors);
        // Both calls ran before the looper moved, so the first listener was already replaced when
        // either answer came.
        assertEquals(List.of(), first);
    }
}
