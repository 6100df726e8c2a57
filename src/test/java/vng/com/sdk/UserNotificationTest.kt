/*
 * Tests the user notification page under Robolectric: a guest login comes first, then
 * showUserNotification opens MainActivity, whose WebView link is checked for the user's id and the
 * role fields. runUntil drives the main looper and builds each activity the SDK starts, so both
 * tests depend on it. Listener callbacks collect in results for comparison.
 */
package vng.com.sdk

import android.webkit.WebView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import vng.com.sdk.core.data.models.UserNotificationInfo
import vng.com.sdk.core.interfaces.UserNotificationListener
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.ui.activities.main.MainActivity

/** The user's notification page: its link is signed for the logged-in user, and without one the game hears why. */
@RunWith(RobolectricTestRunner::class)
class UserNotificationTest {
    /**
     * Each callback adds one entry, so a duplicate callback fails the equality checks.
     */
    private val results = mutableListOf<String>()
    private val listener = object : UserNotificationListener {
        override fun onComplete() { results.add("complete") }
        override fun onError(error: Error) { results.add("error ${error.message}") }
    }

    private var screen: MainActivity? = null

    /**
     * Stays null until the screen exists and its WebView has loaded a page.
     */
    private fun loadedUrl() = screen?.findViewById<WebView>(R.id.webview)?.let { shadowOf(it).lastLoadedUrl }

    /** Lets the clock run until [done]; the screen that the SDK asks for is opened as the system would. */
    private fun runUntil(done: () -> Boolean) {
        // At most 300 rounds; on timeout it returns silently and the caller's assertion fails
        // instead.
        for (i in 0 until 300) {
            // Reading nextStartedActivity consumes that intent, so each started screen is built
            // once; a later one replaces screen.
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let {
                screen = Robolectric.buildActivity(MainActivity::class.java, it).setup().get()
            }
            if (done()) return
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    @Before
    fun setUp() {
        SdkCore.initialize(RuntimeEnvironment.getApplication(), false)
    }

    @Test
    fun thePageOpensOnTheUsersSignedLinkAndClosingItCompletes() {
        val userId = ScreenDriver.guestLogin(null) { PASS.showLogin(it) }.apply { awaitResults(1) }.lastUser().userId

        PASS.showUserNotification(UserNotificationInfo(roleName = "hero", level = "7", guild = "Red & Blue", serverId = "s1"), listener)
        runUntil { loadedUrl() != null }
        val url = loadedUrl()!!
        assertTrue(url, url.startsWith("https://login-g1.portal.example//?do=WebView.show&"))
        // "Red & Blue" must appear as Red%20%26%20Blue, so its space and ampersand cannot split
        // the query.
        assertTrue(url, url.contains("&userId=$userId&") && url.contains("&rolename=hero&level=7&guild=Red%20%26%20Blue&") && url.contains("&serverid=s1&sig="))

        // Closing the page with back is what makes the listener report complete.
        screen!!.onBackPressed()
        runUntil { results.isNotEmpty() }
        assertEquals(listOf("complete"), results)
    }

    @Test
    fun withNoUserLoggedInTheGameHearsWhy() {
        // No login happened first, so the listener gets an error and no page opens.
        PASS.showUserNotification(UserNotificationInfo(roleName = "hero"), listener)
        runUntil { results.isNotEmpty() }
        assertEquals(listOf("error Please log in to use this feature."), results)
    }
}
