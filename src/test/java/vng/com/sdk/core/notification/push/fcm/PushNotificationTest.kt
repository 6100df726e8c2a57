/*
 * Checks the Firebase messaging service from both directions. A data message becomes a system
 * notification whose tap goes through NotificationActivity to the launcher activity. A new token
 * is saved into the game config. Boot data with a local push schedules WorkManager work under an
 * id derived from the push id the SDK stores. waitUntil polls the main looper for asynchronous
 * results and fails with a named cause when time runs out.
 */
package vng.com.sdk.core.notification.push.fcm

import android.app.NotificationManager
import android.content.Context
import androidx.startup.InitializationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.firebase.messaging.RemoteMessage
import com.telvatia.policy.MSDKPolicyActivity
import java.util.UUID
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
import vng.com.sdk.core.interfaces.InitListener
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.helper.extensions.getConfig2
import vng.com.sdk.internal.core.ui.activities.notification.NotificationActivity

@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    /**
     * At most 400 rounds of 50 ms, about 20 s. On timeout it throws an AssertionError naming what
     * never appeared.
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
     * This is a getter, so each read asks the shadow NotificationManager again and sees
     * notifications posted since the last read.
     */
    private val notifications
        get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Test
    fun aMessageShowsANotificationWhoseTapOpensTheAppAndANewTokenIsKept() {
        val app = RuntimeEnvironment.getApplication()
        SdkCore.initialize(app, false)
        // Creates the service through its lifecycle, so its callbacks can be called directly as
        // Firebase would call them.
        val service = Robolectric.setupService(PassFirebaseMessagingService::class.java)

        // A data-only message. The assertions below show that the "title" and "message" keys
        // become the notification's title and text.
        service.onMessageReceived(RemoteMessage.Builder("game@fcm.googleapis.com")
            .setData(mapOf("title" to "Gift", "message" to "A gift waits for you")).build())
        waitUntil("notification") { notifications.isNotEmpty() }
        // single() also checks that exactly one notification was posted.
        val notification = shadowOf(notifications.single())
        assertEquals("Gift", notification.contentTitle)
        assertEquals("A gift waits for you", notification.contentText)

        // The tap opens the trampoline, which starts the app at its launcher.
        val tap = shadowOf(notifications.single().contentIntent).savedIntent
        val trampoline = Robolectric.buildActivity(NotificationActivity::class.java, tap).setup().get()
        assertEquals(MSDKPolicyActivity::class.java.name, shadowOf(trampoline).nextStartedActivity.component!!.className)
        // The trampoline finishes straight after starting the launcher activity, so it does not
        // stay in the back stack.
        assertTrue(trampoline.isFinishing)

        service.onNewToken("token-2")
        // The token is written to the config asynchronously, so the test polls until it reads
        // "token-2".
        waitUntil("device token") { SdkCore.getInstance().gameConfig.getConfig2().deviceToken == "token-2" }
    }

    @Test
    fun theBootDataSchedulesItsLocalPushesAsDailyWork() {
        val game = StandInServer.start().sdkBackend().game("g1")
        // The "timer" value is in seconds: 20 hours gives 72000.
        game.localPushes.add(mapOf("timer" to TimeUnit.HOURS.toSeconds(20), "content" to "Your daily reward is waiting"))
        game.localPushTime = 1
        val app = RuntimeEnvironment.getApplication()
        // The app start: androidx.startup starts WorkManager and the SDK.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "cyvonix.ddtank.origin.twhk.my.androidx-startup")
        // Init fetches the boot data from the StandInServer game "g1", which includes the local
        // push added above.
        PASS.init(app, arrayListOf(), object : InitListener {
            override fun onComplete() {}
            override fun onFail(code: Int, message: String) {}
        })
        val config = { SdkCore.getInstance().gameConfig.getConfig2() }
        waitUntil("local push ids") { config().localPushIds != null }

        // One daily work per push, under the id that the SDK keeps for cancelling it.
        val id = config().localPushIds!!.single().hashCode()
        val work = WorkManager.getInstance(app).getWorkInfoById(UUID.nameUUIDFromBytes(id.toString().toByteArray())).get()
        // ENQUEUED means the work is scheduled and waiting for its time, not running or finished.
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
    }
}
