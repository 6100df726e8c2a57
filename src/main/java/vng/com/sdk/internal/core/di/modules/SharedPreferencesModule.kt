/*
 * Supplies the app context, the preference file name and the SDK's SharedPreferences. It also
 * decides once, as a singleton flag, whether encrypted preferences can be used. That flag is true
 * only on API 23 or later and when the androidx security library is on the classpath.
 * provideSharedPreferences tries the encrypted store and falls back to the plain file if creation
 * fails.
 */
package vng.com.sdk.internal.core.di.modules

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import vng.com.sdk.internal.core.di.qualifier.AppContext
import vng.com.sdk.internal.core.di.qualifier.PrefName
import vng.com.sdk.internal.core.di.qualifier.SdkPreferences
import vng.com.sdk.internal.core.di.qualifier.UseEncryptedShared
import vng.com.sdk.internal.core.helper.extensions.classExists

@Module
internal class SharedPreferencesModule {

    @Provides
    @Singleton
    @AppContext
    fun provideAppContext(context: Context): Context {
        // Re-exposes the component's unqualified Context under the AppContext qualifier that the
        // other modules request.
        return context
    }

    @Provides
    @Singleton
    @PrefName
    fun provideAppPrefName(): String {
        // Used both as the preference file name and as the PrefName input to SecurityModule's
        // cipher provider.
        return "GTSDK"
    }

    @Provides
    @Singleton
    @UseEncryptedShared
    fun isEncryptedPrefsEnabled(): Boolean {
        // The classExists check lets the SDK run without the optional security library; the API
        // check matches the library's Keystore requirement.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                "androidx.security.crypto.EncryptedSharedPreferences".classExists()
    }

    @Provides
    @Singleton
    @SdkPreferences
    fun provideSharedPreferences(
        @AppContext context: Context,
        @PrefName prefName: String,
        @UseEncryptedShared isUseEncryptedShared: Boolean
    ): SharedPreferences {
        // The plain file is opened first so that a value is always returned.
        var prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        if (isUseEncryptedShared) {
            try {
                // Uses the same file name. MasterKeys.getOrCreate creates or loads an AES-256-GCM
                // master key in the Android Keystore. Keys are encrypted with AES256_SIV, which is
                // deterministic so lookups work, and values with AES256_GCM.
                prefs = EncryptedSharedPreferences.create(
                    prefName,
                    MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                    context,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            } catch (ignore: Exception) {
                // Falls back to the plain preferences.
            }
        }
        // Because the binding is a singleton, the choice between encrypted and plain preferences
        // is made once per component.
        return prefs
    }
}
