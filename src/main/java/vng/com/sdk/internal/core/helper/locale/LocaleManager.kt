package vng.com.sdk.internal.core.helper.locale

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.getDataStoreBlocking
import vng.com.sdk.internal.core.helper.extensions.logIfDebug
import vng.com.sdk.internal.core.helper.extensions.updateDataStore
import vng.com.sdk.internal.core.platform.PlatformBridge

/**
 * One cached language per process: the first resolve reads the encrypted store, later ones reuse
 * the cache.
 */
@Singleton
class LocaleManager @Inject constructor(
    private val gameConfig: EncryptedDataStoreSerializer<GameConfig>
) {
    /**
     * Field-injected, so saveLanguage throws if it runs before injection completes.
     */
    @Inject
    lateinit var iPlatform: PlatformBridge

    /**
     * Null until the first resolve or save; after that resolveLanguage never reads the store
     * again.
     */
    private var currentLanguage: String? = null

    /* It is used to save the language to the game config and pass it to the platform */
    private fun saveLanguage(language: String) {
        currentLanguage = language
        // Persisted so resolveLanguage can restore the choice after a process restart.
        gameConfig.updateDataStore({ it.apply { sdkLanguage = language } })
        iPlatform.setLocale(language)
    }

    /* It is used to set the locale to the context resources */
    private fun applyLocaleToResources(context: Context, language: String): Context {
        val locale = parseLocale(language)
        Locale.setDefault(locale)
        val resources: Resources = context.resources
        val config: Configuration = resources.configuration

        config.locale = locale
        // Forced to 1.0, so the user's system font size is ignored.
        config.fontScale = 1.0f
        config.setLayoutDirection(locale)

        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)

        return context
    }

    /* It is used to return the context wrapped with the saved language, or the system language if none is saved */
    fun wrapWithSystemLocale(context: Context): Context {
        // Despite the name, a cached or saved language takes precedence; the system language is
        // only the fallback.
        return wrapWithLocale(context, resolveLanguage(getSystemLanguage(context)))
    }

    fun wrapWithLanguage(context: Context, defaultLanguage: String): Context {
        return wrapWithLocale(context, resolveLanguage(defaultLanguage))
    }

    /* It is used to return the context wrapped with the locale */
    fun wrapWithLocale(context: Context, language: String): Context {
        // When wrapping another context, the SDK context's resources are switched too; failures
        // here are only logged.
        if (context != SdkCore.getInstance().contextSDK) {
            try {
                val locale = parseLocale(language)
                Locale.setDefault(locale)
                val resources: Resources = SdkCore.getInstance().contextSDK.resources
                val config = resources.configuration

                config.locale = locale
                config.fontScale = 1.0f
                config.setLayoutDirection(locale)

                @Suppress("DEPRECATION")
                resources.updateConfiguration(config, resources.displayMetrics)
            } catch (e: Exception) {
                e.logIfDebug()
            }
        }
        saveLanguage(language)
        // From API 24 a new context is returned; below that the given context's resources are
        // changed in place.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            createConfigContext(context, language)
        } else {
            applyLocaleToResources(context, language)
        }
    }

    /* It is used to return the saved language, falling back to the system language */
    fun getSystemLanguage(context: Context): String {
        return resolveLanguage(Resources.getSystem().configuration.locale.language)
    }

    /* It is used to parse the language */
    private fun parseLocale(language: String): Locale {
        // Only "-" splits: "pt-BR" gives Locale("pt", "BR"), "pt_BR" stays one part, and a third
        // part is dropped.
        val parts = language.split(Regex("-"))
        return if (parts.size == 1) Locale(language) else Locale(parts[0], parts[1])
    }

    /* It is used to create the config context */
    private fun createConfigContext(context: Context, language: String): Context {
        val locale = parseLocale(language)
        Locale.setDefault(locale)
        val config = context.resources.configuration
        config.setLocale(locale)
        config.fontScale = 1.0f
        config.setLayoutDirection(locale)
        return context.createConfigurationContext(config)
    }

    /**
     * defaultLanguage applies only when nothing is cached or saved; once cached, later defaults
     * are ignored.
     */
    private fun resolveLanguage(defaultLanguage: String): String {
        return currentLanguage ?: run {
            // Blocks the calling thread, but only on the first resolve.
            val savedLanguage = gameConfig.getDataStoreBlocking().sdkLanguage
            val resolved = savedLanguage ?: defaultLanguage
            currentLanguage = resolved
            resolved
        }
    }
}
