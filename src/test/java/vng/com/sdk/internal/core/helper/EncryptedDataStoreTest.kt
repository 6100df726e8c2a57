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
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.helper.security.StreamCipherImpl
import vng.com.sdk.internal.core.helper.security.TinkStreamingAeadProvider

@RunWith(RobolectricTestRunner::class)
class EncryptedDataStoreTest {
    private class Store(context: Context) : EncryptedDataStoreSerializer<GameConfig>(
        context, StreamCipherImpl(TinkStreamingAeadProvider(context, "test_keyset", "test_key", "test_prefs"))
    ) {
        override val defaultValue = GameConfig()
        override fun getFileName() = "test_game_config"
        override fun getValueClass() = GameConfig::class.java
    }

    @Test
    fun storesEncryptedAndReadsBackWithoutTheAndroidKeystore() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val store = Store(context)
        store.getDataStore().updateData { it.copy(deviceToken = "token-1", sdkLanguage = "vi") }
        assertEquals("token-1", store.getDataStore().data.first().deviceToken)

        val file = File(context.noBackupFilesDir, "datastore/test_game_config")
        assertFalse(String(file.readBytes(), Charsets.ISO_8859_1).contains("token-1"))

        // A new provider finds the keyset kept in the preferences and decrypts the file.
        val read = file.inputStream().use { Store(context).readFrom(it) }
        assertEquals("token-1", read.deviceToken)
        assertEquals("vi", read.sdkLanguage)
    }
}
