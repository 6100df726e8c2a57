/*
 * Provides a Tink streaming AEAD whose keyset lives in shared preferences and, where supported, is
 * wrapped by an Android Keystore master key. The first successful result is cached for later
 * calls. A failed build wipes the stored keyset and keystore entry before a retry, so data
 * encrypted with the old keyset can no longer be decrypted.
 */
package vng.com.sdk.internal.core.helper.security

import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.core.content.edit
import com.google.crypto.tink.StreamingAead
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import com.google.crypto.tink.streamingaead.AesGcmHkdfStreamingKeyManager
import com.google.crypto.tink.streamingaead.StreamingAeadConfig
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import javax.inject.Inject
import javax.inject.Named
import vng.com.sdk.internal.core.di.qualifier.AppContext
import vng.com.sdk.internal.core.di.qualifier.PrefName

internal class TinkStreamingAeadProvider @Inject constructor(
    @AppContext private val context: Context,
    @Named("Key Set Name") private val keySetName: String,
    @Named("Key Alias Name") private val keyAliasName: String,
    @PrefName private val prefName: String,
) : StreamingAeadProvider {

    /**
     * Filled by the first successful getStreamingAead call and returned on every later call.
     */
    private var cachedAead: StreamingAead? = null

    /**
     * Registers the streaming AEAD types, then loads the stored keyset or creates one from an
     * AES-128 GCM-HKDF template with 4 KB segments.
     */
    private fun createStreamingAead() =
        StreamingAeadConfig.register().run {
            AndroidKeysetManager.Builder()
                .withKeyTemplate(AesGcmHkdfStreamingKeyManager.aes128GcmHkdf4KBTemplate())
                .withSharedPref(context, keySetName, prefName).apply {
                    // Keystore key generation specs need API 23, so on older devices the keyset is
                    // stored without a master key.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val spec: KeyGenParameterSpec =
                            KeyGenParameterSpec.Builder(
                                keyAliasName,
                                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                            ).run {
                                setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                                setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                                setKeySize(256)
                                build()
                            }
                        with(MasterKeyUris) {
                            if (enabled()) {
                                // The master key URI is the MasterKeyUris prefix followed by the
                                // uri of the key built from the spec.
                                val keyUri: String = prefix() + MasterKeyUris.MasterKeyBuilder(context, keyAliasName)
                                    .withSpec(spec)
                                    .build().uri()
                                withMasterKeyUri(keyUri)
                            }
                        }
                    }
                }.build()
                .keysetHandle.getPrimitive(StreamingAead::class.java)
        }

    private fun clearKeyset() {
        val prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        // With commit = false the removal is applied asynchronously, but the in-memory preferences
        // change at once, so the rebuild finds no keyset.
        prefs.edit(commit = false) {
            remove(keySetName)
        }

        // Failures here are ignored; the keyset is recreated afterwards anyway
        try {
            // The AndroidKeyStore must be loaded with null before entries can be queried or
            // deleted.
            val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            keyStore.deleteEntry(keyAliasName)
        } catch (e: KeyStoreException) {
        } catch (e: CertificateException) {
        } catch (e: NoSuchAlgorithmException) {
        } catch (e: IOException) {
        }
    }

    /**
     * A failure in the second build is not caught and reaches the caller. The cache is set only
     * after a build returns.
     */
    override fun getStreamingAead(): StreamingAead = cachedAead ?: try {
        createStreamingAead()
    } catch (ex: GeneralSecurityException) {
        clearKeyset()
        createStreamingAead()
    }.also {
        cachedAead = it
    }

}
