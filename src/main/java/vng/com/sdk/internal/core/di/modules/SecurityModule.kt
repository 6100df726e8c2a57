/*
 * Wires the SDK's stream encryption. Two fixed strings are published under @Named qualifiers and
 * fed, together with the context and preference name, into a singleton TinkStreamingAeadProvider.
 * StreamCipherImpl then wraps that provider as the singleton StreamCipher. The @Named strings must
 * match exactly between providers and consumers.
 */
package vng.com.sdk.internal.core.di.modules

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import vng.com.sdk.internal.core.di.qualifier.AppContext
import vng.com.sdk.internal.core.di.qualifier.PrefName
import vng.com.sdk.internal.core.helper.security.StreamCipher
import vng.com.sdk.internal.core.helper.security.StreamCipherImpl
import vng.com.sdk.internal.core.helper.security.StreamingAeadProvider
import vng.com.sdk.internal.core.helper.security.TinkStreamingAeadProvider

@Module
internal class SecurityModule {
    /**
     * Keyset name passed on as the "Key Set Name" binding.
     */
    private val keySetName = "__androidx_security_crypto_encrypted_data_store_key_keyset__"
    /**
     * Alias passed on as the "Key Alias Name" binding.
     */
    private val keyAlias = "sdk_key_alias"

    @Provides
    @Named("Key Alias Name")
    fun getKeyAlias(): String = keyAlias

    @Provides
    @Named("Key Set Name")
    fun getKeySetName(): String = keySetName

    @Provides
    @Singleton
    fun provideCipherProvider(
        @AppContext context: Context,
        @Named("Key Set Name") keySetName: String,
        @Named("Key Alias Name") keyAliasName: String,
        @PrefName prefName: String
    ): StreamingAeadProvider {
        // The PrefName value comes from SharedPreferencesModule, so that module must be in the
        // same component.
        return TinkStreamingAeadProvider(context, keySetName, keyAliasName, prefName)
    }

    @Provides
    @Singleton
    fun provideCipher(
        cipherProvider: StreamingAeadProvider
    ): StreamCipher = StreamCipherImpl(cipherProvider)
}
