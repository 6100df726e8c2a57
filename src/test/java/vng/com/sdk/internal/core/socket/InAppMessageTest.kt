/*
 * Checks the socket's in-app messages from start to finish. After init and a guest login, the
 * StandInServer pushes three messages. Each opens in turn over a host activity as MainActivity
 * with InAppMessageFragment, and each is dismissed by its own control: a button with a deep link,
 * a banner image with an action, or the close button of an H5 page. Deep links reach the game's
 * listener, every message is acknowledged for the user, and the tracking service receives
 * impressions, clicks and the close. The message order is not fixed, so each screen is recognised
 * by the text it shows.
 */
package vng.com.sdk.internal.core.socket

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer
import vng.com.sdk.PASS
import vng.com.sdk.R
import vng.com.sdk.ScreenDriver
import vng.com.sdk.VGSDKAppInbox
import vng.com.sdk.core.interfaces.InitListener
import vng.com.sdk.core.interfaces.VGSDKInAppMessageDeepLinkListener
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.helper.extensions.getConfig2
import vng.com.sdk.internal.core.ui.activities.main.MainActivity
import vng.com.sdk.internal.core.ui.fragments.inAppMessage.InAppMessageFragment

@RunWith(RobolectricTestRunner::class)
class InAppMessageTest {
    /**
     * At most 400 rounds of 50 ms, about 20 s. On timeout it throws naming what never appeared.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(400) {
            if (condition()) return
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        throw AssertionError("no $what")
    }

    /**
     * A depth-first search for the first shown TextView whose whole text equals `text`. Hidden
     * views do not match, so a title that is laid out but not on screen does not count.
     */
    private fun text(view: View, text: String): View? = when {
        view is TextView && view.isShown && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { text(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun theStandInsMessageShowsOnScreenIsAcknowledgedAndItsDeepLinkReachesTheGame() {
        val server = StandInServer.start()
        val app = RuntimeEnvironment.getApplication()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        PASS.init(app, arrayListOf(), object : InitListener {
            override fun onComplete() {}
            override fun onFail(code: Int, message: String) {}
        })
        val sdk = SdkCore.getInstance()
        // The messages depend on the boot config, so the test waits for init to store it.
        waitUntil("boot config") { sdk.gameConfig.getConfig2().bootInfo != null }
        // A plain activity stands for the game. The SDK starts the message screens from it, so its
        // shadow records those intents.
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        val links = mutableListOf<String?>()
        VGSDKAppInbox.setInAppMessageDeepLinkListener(object : VGSDKInAppMessageDeepLinkListener {
            override fun onDeepLink(value: String?) {
                links.add(value)
            }
        })

        // The player signs in as a guest through the SDK's login screen.
        val user = ScreenDriver.guestLogin(game) { PASS.showLogin(it) }.apply { awaitResults(1) }.lastUser()

        // The socket delivers the stand-in's in-app messages; each opens over the game in turn, all are acknowledged.
        fun nextMessage(): MainActivity {
            var opened: Intent? = null
            waitUntil("in-app message screen") {
                // Takes recorded intents until the first one naming InAppMessageFragment and drops
                // the others. The sequence ends when none are left, giving null and another poll.
                opened = generateSequence { shadowOf(game).nextStartedActivity }
                    .firstOrNull { it.getStringExtra("fragment_class_name") == InAppMessageFragment::class.java.name }
                opened != null
            }
            // Starts the message screen from the intent the SDK sent, as the system would.
            return Robolectric.buildActivity(MainActivity::class.java, opened).setup().get()
        }
        // Each one: Double XP's action hands its deep link to the game, New hero's image runs the image's action, and
        // Season pass is an H5 page over the whole screen, closed with its close button.
        repeat(3) {
            val screen = nextMessage()
            val root = screen.window.decorView
            // Waits until any of the three titles is shown.
            waitUntil("message") { listOf("Double XP", "New hero", "Season pass").any { text(root, it) != null } }
            // Lets one more second of posted main-looper work run before the controls are checked
            // and clicked.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            when {
                text(root, "Double XP") != null -> {
                    assertTrue(text(root, "Double experience all weekend") != null)
                    text(root, "Play now")!!.performClick()
                }
                text(root, "New hero") != null -> {
                    assertTrue(screen.findViewById<View>(R.id.imgBanner)!!.isShown)
                    // Glide puts the stand-in's picture (a bitmap) over the placeholder shape.
                    waitUntil("banner picture") { screen.findViewById<ImageView>(R.id.imgBanner)!!.drawable is BitmapDrawable }
                    screen.findViewById<View>(R.id.imgBanner)!!.performClick()
                }
                else -> {
                    val page = screen.findViewById<WebView>(R.id.webview)!!
                    assertTrue(page.isShown)
                    assertEquals("https://about.example/season-pass", shadowOf(page).lastLoadedUrl)
                    screen.findViewById<View>(R.id.btnClose)!!.performClick()
                }
            }
            // Runs what the click posted. Every one of the three actions must finish the screen.
            ShadowLooper.idleMainLooper()
            assertTrue(screen.isFinishing)
        }
        // Compared as a set, since order varies. The H5 page's close gives no link, so only two
        // are expected.
        assertEquals(setOf("game://event/double-xp", "game://hero/new"), links.toSet())
        // Three acknowledgements recorded for game "g1" and this user, one per message.
        assertEquals(3, server.apollo().acknowledged("g1", user.userId).size)

        // The tracking service heard each impression, the button's and the image's clicks and the close.
        val seen = { server.apollo().events().map { it.get("interaction_type").asString +
            (if (it.has("cta_label")) " " + it.get("cta_label").asString else "") } }
        // Three impressions, plus the button click, the image click and the close, all possibly
        // arriving after the screens finish.
        waitUntil("tracking") { seen().count { it == "impression" } == 3 && seen().containsAll(listOf("clicked Play now", "img_clicked", "close")) }
    }
}
