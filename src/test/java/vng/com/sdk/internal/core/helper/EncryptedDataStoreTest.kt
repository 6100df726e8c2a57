/*
 * Checks that the game config DataStore encrypts what it writes and that another store can decrypt
 * it. A value written through the store reads back, is absent from the raw file bytes, and is
 * decoded by a second store. That store's cipher uses a new TinkStreamingAeadProvider, which finds
 * the keyset kept under the same preference names.
 */
package vng.com.sdk.internal.core.helper

import android.content.Context
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vng.com.sdk.internal.core.di.modules.SdkConfigModule
import vng.com.sdk.internal.core.helper.security.StreamCipherImpl
import vng.com.sdk.internal.core.helper.security.TinkStreamingAeadProvider

@RunWith(RobolectricTestRunner::class)
class EncryptedDataStoreTest {
    /** The SDK's game config store, with a cipher whose keys a new provider reads back from the preferences. */
    private fun gameConfigStore(context: Context) = SdkConfigModule().provideGameConfigStore(
        context, StreamCipherImpl(TinkStreamingAeadProvider(context, "test_keyset", "test_key", "test_prefs")))

    @Test
    fun storesEncryptedAndReadsBackWithoutTheAndroidKeystore() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val store = gameConfigStore(context)
        // Both fields change in one update, so both must survive the round trip.
        store.getDataStore().updateData { it.copy(deviceToken = "token-1", sdkLanguage = "vi") }
        assertEquals("token-1", store.getDataStore().data.first().deviceToken)

        // The file the store above writes, under the no-backup directory.
        val file = File(context.noBackupFilesDir, "datastore/sdkConfig.pb")
        // ISO-8859-1 turns each byte into exactly one character, so any bytes decode and a
        // plaintext token would show up in the search.
        assertFalse(String(file.readBytes(), Charsets.ISO_8859_1).contains("token-1"))

        // A new provider finds the keyset kept in the preferences and decrypts the file.
        val read = file.inputStream().use { gameConfigStore(context).readFrom(it) }
        assertEquals("token-1", read.deviceToken)
        assertEquals("vi", read.sdkLanguage)
    }
}
