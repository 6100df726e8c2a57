/*
 * Checks that PASS reports ad failures to the game when its config names no ironSource app key:
 * after a guest sign-in, initIronSource answers onFail, and a later showVideoAds answers the
 * rewarded video listener's failed. events keeps the callbacks in arrival order, and
 * runScreensUntil builds each MainActivity the SDK starts while moving the main looper's clock on.
 */
package vng.com.sdk

import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import vng.com.sdk.core.data.models.RewardVideo
import vng.com.sdk.core.interfaces.PassInitIronSourceCallback
import vng.com.sdk.core.interfaces.PassLevelPlayRewardedVideoListener
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.ui.activities.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class IronSourceAdsTest {
    private val events = mutableListOf<String>()

    /** Opens each screen that the SDK asks for, as the system would, and lets the clock run until [done]. */
    private fun runScreensUntil(done: () -> Boolean) {
        val app = RuntimeEnvironment.getApplication()
        // At most 300 rounds of 100 ms looper time and a 20 ms real sleep, which lets the SDK's
        // background threads post back; if done never holds, the loop just ends and the assertions
        // fail.
        for (i in 0 until 300) {
            shadowOf(app).nextStartedActivity?.let { Robolectric.buildActivity(MainActivity::class.java, it).setup() }
            if (done()) return
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    @Test
    fun initReportsTheSdkRefusalAndTheRewardedVideoThenFails() {
        SdkCore.initialize(RuntimeEnvironment.getApplication(), false)
        // The player signs in: the use case serves no one else.
        ScreenDriver.guestLogin(null) { PASS.showLogin(it) }.awaitResults(1)

        PASS.initIronSource(object : PassLevelPlayRewardedVideoListener() {
            override fun failed() { events.add("video failed") }
        }, object : PassInitIronSourceCallback {
            override fun onComplete() { events.add("init complete") }
            override fun onFail() { events.add("init fail") }
        })
        runScreensUntil { events.isNotEmpty() }
        // The game config names no ironSource app key: the SDK refuses to start and reports no ad available.
        assertEquals(listOf("init fail"), events)

        PASS.showVideoAds(RewardVideo("DefaultRewardedVideo"))
        // The second event has to follow the init failure already recorded.
        runScreensUntil { events.size > 1 }
        assertEquals(listOf("init fail", "video failed"), events)
    }
}
