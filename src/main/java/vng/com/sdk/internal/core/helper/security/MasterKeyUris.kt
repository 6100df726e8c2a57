/*
 * Tells whether an Android Keystore provider exists and, through MasterKeyBuilder, makes sure a
 * key exists under an alias. The calls run withSpec, then build, then uri to read the alias back.
 */
package vng.com.sdk.internal.core.helper.security

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import androidx.security.crypto.MasterKey
import java.security.Security

/**
 * The Android Keystore key that wraps the Tink keyset. Where the platform has no Android Keystore
 * provider, the keyset is kept unwrapped, as on devices older than API 23.
 */
internal object MasterKeyUris {
    /**
     * True when a JCA provider named AndroidKeyStore is registered in this process.
     */
    fun enabled(): Boolean = Security.getProvider("AndroidKeyStore") != null

    fun prefix(): String = "android-keystore://"

    class MasterKeyBuilder(private val context: Context, private val alias: String) {
        private var spec: KeyGenParameterSpec? = null

        fun withSpec(spec: KeyGenParameterSpec) = apply { this.spec = spec }

        /** Creates the key in the keystore with the spec if it is not there yet. */
        fun build() = apply {
            // MasterKey.Builder.build generates the key under the alias or uses the one already
            // there; the returned MasterKey is not kept. Without a prior withSpec this step does
            // nothing.
            spec?.let { MasterKey.Builder(context, alias).setKeyGenParameterSpec(it).build() }
        }

        /**
         * The key reference is the bare alias, with no prefix() in front of it.
         */
        fun uri(): String = alias
    }
}
