/*
 * Serializes a value as Gson JSON encrypted with a StreamCipher, and owns one DataStore per
 * instance under noBackupFilesDir/datastore. Subclasses supply the file name, the value class and
 * defaultValue. getDataStore creates the store on its first call and starts a StateFlow that
 * mirrors the store's data.
 */
package vng.com.sdk.internal.core.helper

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.GeneralSecurityException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import vng.com.sdk.internal.core.helper.gson.GsonUtils
import vng.com.sdk.internal.core.helper.security.StreamCipher

/**
 * Use for create encrypted data store
 */
abstract class EncryptedDataStoreSerializer<T>(
    private val context: Context,
    private val crypto: StreamCipher,
) : Serializer<T> {

    abstract fun getFileName(): String
    abstract fun getValueClass(): Class<T>

    private var dataStore: DataStore<T>? = null

    /**
     * Eager sharing in an IO scope starts collection at once, and the flow holds defaultValue
     * until the first read.
     */
    private val stateFlow: Lazy<StateFlow<T>> = lazy {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        getDataStore().data.stateIn(scope, SharingStarted.Eagerly, defaultValue)
    }

    fun getStateFlow(): StateFlow<T> {
        return stateFlow.value
    }

    fun getDataStore(): DataStore<T> {
        return dataStore ?: kotlin.run {
            return DataStoreFactory.create(
                serializer = this,
                produceFile = { File(context.noBackupFilesDir, "datastore/${getFileName()}") }
            ).also {
                // The field is set before getStateFlow because the lazy init calls getDataStore
                // again, and that call must get this instance rather than build a second store on
                // the same file.
                dataStore = it
                getStateFlow()
            }
        }
    }

    override suspend fun readFrom(input: InputStream): T {
        val decrypt = crypto.decrypt(input)
        val jsonString = decrypt.decodeToString()
        // JSON that parses to null falls back to defaultValue.
        return GsonUtils.fromJson(jsonString, getValueClass()) ?: defaultValue
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    override suspend fun writeTo(t: T, output: OutputStream) {
        val json = GsonUtils.toJson(t)
        crypto.encrypt(json.encodeToByteArray(), output)
    }
}
