package vng.com.sdk.internal.core.ui.fragments.appInbox

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer
import vng.com.sdk.PASS
import vng.com.sdk.R
import vng.com.sdk.ScreenDriver
import vng.com.sdk.core.interfaces.InitListener
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.models.ApolloMessageCountData
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloMessageCountUseCaseParam
import vng.com.sdk.internal.core.helper.extensions.getConfig2
import vng.com.sdk.internal.core.ui.widgets.MovableFloatingActionButton
import host.InboxCommands

/**
 * Up to 400 rounds 50 ms apart, about 20 seconds of wall time. The condition is checked before
 * each idle, so a condition already true costs no looper run.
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
 * Depth first, the view itself before its children and children in index order; the first match
 * wins.
 */
private fun find(view: View, match: (View) -> Boolean): View? = when {
    match(view) -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
    else -> null
}

/**
 * Only shown TextViews with exactly this text count, so a hidden tab or a longer label does not
 * match.
 */
private fun text(view: View, text: String) = find(view) { it is TextView && it.isShown && it.text.toString() == text }

/** The unread count as the inbox button asks the stand-in for it. */
private fun unread(sdk: SdkCore): Int = runBlocking(Dispatchers.IO) {
    // The !! fails the test at once if SdkCore has no context helper yet.
    val param = ApolloMessageCountUseCaseParam(sdk.contextHelperLazy.value!!)
    // first skips every emission that is not a success and waits for the first one; the flow runs
    // on an IO thread while the test thread blocks.
    val result = sdk.apolloMessageCountUseCaseLazy.get().execute(param).first { it is Resource.SuccessResult }
    (result as Resource.SuccessResult<ApolloMessageCountData>).payload!!.unread
}

/**
 * A getter, so the global window manager is fetched anew on each use.
 */
private val windows get() = WindowManagerGlobal.getInstance()

private fun button(): View? = windows.viewRootNames.firstNotNullOfOrNull { name ->
    find(windows.getRootView(name)) { it is MovableFloatingActionButton && it.isShown }
}

/**
 * The condition is asserted again after runUntil, so the test fails with "no <what>" whenever it
 * is still false at that point.
 */
private fun ScreenDriver.shows(what: String, condition: () -> Boolean) {
    runUntil(condition)
    assertTrue("no $what", condition())
}

/** The SDK starts under the game, and the player signs in as a guest on the SDK's login screen. */
private fun guestLogin(): ScreenDriver {
    StandInServer.start()
    // Activities get activity contexts, as on a device: the inbox sizes itself from the display.
    System.setProperty("robolectric.createActivityContexts", "true")
    // The clock starts near 0, where the SDK's click debounce would swallow the first tap.
    ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
    PASS.init(RuntimeEnvironment.getApplication(), arrayListOf(), object : InitListener {
        override fun onComplete() {}
        override fun onFail(code: Int, message: String) {}
    })
    // PASS.init's listener does nothing, so this poll is the only wait for the SDK to be
    // configured before the login.
    waitUntil("boot config") { SdkCore.getInstance().gameConfig.getConfig2().bootInfo != null }
    // A bare Activity plays the game's screen, the one the SDK's overlays come over.
    val game = Robolectric.buildActivity(Activity::class.java).setup().get()
    return ScreenDriver.guestLogin(game) { PASS.showLogin(it) }
}

@RunWith(RobolectricTestRunner::class)
class AppInboxTest {
    @Test
    fun afterLoginTheInboxListsTheMessagesByCategoryAndReadingOneLowersTheUnreadCount() {
        val app = RuntimeEnvironment.getApplication()
        // The inbox button comes over the game after the login, and a tap opens the inbox over it.
        val screen = guestLogin()
        val sdk = SdkCore.getInstance()
        screen.shows("inbox button") { button() != null }
        val now = SystemClock.uptimeMillis()
        // A tap is a DOWN and an UP at the same time and point, 10 px into the button.
        button()!!.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        button()!!.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10f, 10f, 0))
        // A lambda, not a value: the current screen is read again on every check, because the
        // inbox opens as a new screen after the tap.
        val inbox = { screen.screens.current.window.decorView }

        // One tab per category with its count, and both messages under "All".
        screen.shows("inbox messages") { text(inbox(), "Welcome") != null && text(inbox(), "Maintenance") != null }
        // The "All" label comes from the SDK's string resource, so it matches whatever that string
        // is; its count 2 is the one Events message plus the one System message.
        for (tab in listOf(app.getString(R.string.sdk_all) + " (2)", "Events (1)", "System (1)")) {
            screen.shows("tab $tab") { text(inbox(), tab) != null }
        }
        assertEquals(2, unread(sdk))

        // Opening a message marks it read on the server: the unread count drops.
        screen.tap("Welcome")
        // Polled, because the read mark reaches the server only some time after the tap returns.
        waitUntil("unread count 1") { unread(sdk) == 1 }

        // Logout stops the in-game message service and takes the button away; the next login brings it back.
        PASS.logout()
        waitUntil("no inbox button") { button() == null }
        // The second login starts from whatever screen is current after the logout.
        val again = ScreenDriver.guestLogin(screen.screens.current) { PASS.showLogin(it) }
        again.runUntil { button() != null }
        assertTrue("no inbox button again", button() != null)
    }
}

/** In a JVM of its own: the button's dismissal lasts for the process, as for a session. */
@RunWith(RobolectricTestRunner::class)
class AppInboxDismissTest {
    @Test
    fun theButtonDraggedIntoTheDismissZoneComesBackOnCloseAndStaysAwayForTheSessionOnNextSession() {
        // (Without in-app messages, whose screens would come over the game.)
        StandInServer.start().sdkBackend().game("g1").inAppMessage = false
        val screen = guestLogin()
        screen.shows("inbox button") { button() != null }
        val game = screen.screens.current
        // A finger drags it into the dismiss zone: the confirm screen; its close puts the button back over the game.
        InboxCommands.drag(button()!!)
        screen.tap("btnClose")
        screen.shows("inbox button back") { button() != null }

        // "In the next session": the button stays away when the game shows again.
        InboxCommands.drag(button()!!)
        screen.tap("rbNextSession")
        screen.tap("btnConfirm")
        // === checks identity: the very activity captured before the drags must be current again.
        screen.shows("the game again") { screen.screens.current === game }
        // Gives posted and delayed work two seconds of looper time before checking that the button
        // stayed away.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertTrue("the button stays away", button() == null)
    }
}
