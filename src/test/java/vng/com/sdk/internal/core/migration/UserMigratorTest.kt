/*
 * Checks that the first SDK start moves legacy SharedPreferences data into the new stores exactly
 * once. The user file becomes the current guest user with its session and login count. The "GTSDK"
 * preferences become the device token, the language and P13 log rows. A later migrate call with
 * changed legacy values leaves everything as it is. The legacy helper writes the old files, and
 * idleUntil waits for the asynchronous migration to finish.
 */
package vng.com.sdk.internal.core.migration

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.entities.LogType
import vng.com.sdk.internal.core.data.entities.RequestStatus
import vng.com.sdk.internal.core.domain.local.SDKLogDatabase
import vng.com.sdk.internal.core.enums.LoginType

@RunWith(RobolectricTestRunner::class)
class UserMigratorTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * commit() writes synchronously, so the values are on disk before the SDK starts reading them.
     */
    private fun legacy(file: String, vararg values: Pair<String, String>) {
        val editor = app.getSharedPreferences(file, Context.MODE_PRIVATE).edit()
        values.forEach { editor.putString(it.first, it.second) }
        editor.commit()
    }

    /**
     * Counts P13 rows in every status on Dispatchers.IO, so a row that is already being sent still
     * counts.
     */
    private fun p13Rows() = runBlocking(Dispatchers.IO) {
        SDKLogDatabase.getDatabase(app, "").getLogDao().getMetadataByStatus(RequestStatus.values().toList(), LogType.P13).size
    }

    /**
     * Up to 200 rounds of 25 ms, about 5 s, then fail("timed out").
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            if (done()) return
            ShadowLooper.idleMainLooper()
            Thread.sleep(25)
        }
        fail("timed out")
    }

    @Test
    fun theFirstStartMovesTheLegacyDataOnceAndItsUserIsTheCurrentOne() {
        // As an older install leaves them: its users' file and the SDK's preferences.
        legacy(".338273", "GU_VN" to """{"userId":"guest-7","sessionId":"s-7"}""",
            "THE_LASTEST_LOGIN_TYPE" to "GU_VN", "counter" to "2")
        // P13_REQUESTS is a JSON array with one entry, so one P13 row is expected.
        legacy("GTSDK", "DEVICE_TOKEN" to "device-1", "USER_LANGUAGE" to "vi",
            "P13_REQUESTS" to """[{"userId":"guest-7"}]""")

        SdkCore.initialize(app, false)
        val core = SdkCore.getInstance()
        // Migration is complete when the "using_data_store" flag is set and a saved user has
        // loaded.
        idleUntil { core.pref.getBoolean("using_data_store") && core.savedUser != null }
        val user = core.savedUser!!
        assertEquals("guest-7", user.userId)
        // The login type comes from THE_LASTEST_LOGIN_TYPE, whose value here is "GU_VN".
        assertEquals(LoginType.GUEST, user.loginType)
        assertEquals("s-7", user.sessionId)
        val users = runBlocking { core.userConfig.getDataStore().data.first() }
        assertEquals(2, users.getGuestLoginCount())
        val game = runBlocking { core.gameConfig.getDataStore().data.first() }
        assertEquals("device-1", game.deviceToken)
        assertEquals("vi", game.userLanguage)
        assertEquals(1, p13Rows())

        // The next start finds other legacy values and moves nothing.
        legacy(".338273", "GU_VN" to """{"userId":"guest-8"}""")
        legacy("GTSDK", "DEVICE_TOKEN" to "device-2")
        var done = false
        // The callback is expected to run before migrate returns, because the flag is already set.
        core.migrationLazy.get().migrate { done = true }
        assertTrue(done)
        // Lets any work migrate posted run before the test checks that nothing changed.
        ShadowLooper.idleMainLooper()
        // Still "guest-7", not the new legacy "guest-8".
        assertEquals("guest-7", runBlocking { core.userConfig.getDataStore().data.first() }.getCurrentUserInfo()?.userId)
        assertEquals("device-1", runBlocking { core.gameConfig.getDataStore().data.first() }.deviceToken)
        // Still one row: the P13 requests were not copied a second time.
        assertEquals(1, p13Rows())
    }
}
