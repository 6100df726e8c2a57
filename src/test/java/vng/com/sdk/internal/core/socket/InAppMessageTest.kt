package vng.com.sdk.internal.core.socket

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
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
import vng.com.sdk.VGSDKAppInbox
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.interfaces.InitListener
import vng.com.sdk.core.interfaces.VGSDKInAppMessageDeepLinkListener
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.domain.usecases.interfaces.LoginSuccessUseCaseParam
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.getConfig2
import vng.com.sdk.internal.core.ui.activities.main.MainActivity
import vng.com.sdk.internal.core.ui.fragments.inAppMessage.InAppMessageFragment

@RunWith(RobolectricTestRunner::class)
class InAppMessageTest {
    private fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(400) {
            if (condition()) return
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        throw AssertionError("no $what")
    }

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
        waitUntil("boot config") { sdk.gameConfig.getConfig2().bootInfo != null }
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        val links = mutableListOf<String?>()
        VGSDKAppInbox.setInAppMessageDeepLinkListener(object : VGSDKInAppMessageDeepLinkListener {
            override fun onDeepLink(value: String?) {
                links.add(value)
            }
        })

        // A login's success as the program keeps it: the user store, then the session (the login screens come later).
        val user = UserInfo(userId = "iam-user", sessionId = "session-2", loginType = LoginType.GUEST)
        CoroutineScope(Dispatchers.IO).launch { sdk.fetchUseCase.execute(LoginSuccessUseCaseParam(user)).collect() }

        // The socket delivers the stand-in's in-app message; it opens over the game and is acknowledged.
        var opened: Intent? = null
        waitUntil("in-app message screen") {
            opened = generateSequence { shadowOf(game).nextStartedActivity }
                .firstOrNull { it.getStringExtra("fragment_class_name") == InAppMessageFragment::class.java.name }
            opened != null
        }
        val screen = Robolectric.buildActivity(MainActivity::class.java, opened).setup().get()
        waitUntil("message text") { text(screen.window.decorView, "Double experience all weekend") != null }
        assertTrue(text(screen.window.decorView, "Double XP") != null)
        waitUntil("acknowledgement") { server.apollo().acknowledged("g1", "iam-user").size == 1 }

        // Its action hands the deep link to the game and closes the message.
        text(screen.window.decorView, "Play now")!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("game://event/double-xp"), links)
        assertTrue(screen.isFinishing)
    }
}
