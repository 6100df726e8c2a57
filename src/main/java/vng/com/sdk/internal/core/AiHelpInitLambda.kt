/*
 * Converts the game config's language to a locale tag, passes it with the AIHelp keys and the SDK
 * context to AIHelpSupport.init, then registers a callback that turns AIHelp logging on again once
 * initialization finishes, if SdkLogger is enabled.
 */
package vng.com.sdk.internal.core

import net.aihelp.init.AIHelpSupport
import vng.com.sdk.internal.core.data.models.AiHelp
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.extensions.LocaleHelper

/**
 * Initializes AIHelp with the language of the current [GameConfig].
 *
 * @property help The AIHelp configuration object containing necessary IDs and keys.
 */
internal class AiHelpInitLambda(
    private val sdkCore: SdkCore,
    private val help: AiHelp
) {
    suspend operator fun invoke(config: GameConfig) {
        // AIHelp receives the locale tag form, not the raw config language.
        val language: String = LocaleHelper.toLocaleTag(config.language)
        AIHelpSupport.enableLogging(true)
        AIHelpSupport.init(
            sdkCore.contextSDK,
            help.appKey,
            help.domain,
            help.appId,
            language
        )
        AIHelpSupport.setOnAIHelpInitializedCallback { onAiHelpInitialized(true, "") }
    }

    private fun onAiHelpInitialized(success: Boolean, message: String) {
        // Runs from the initialized callback and enables AIHelp logging only while SdkLogger is
        // enabled.
        if (SdkLogger.isEnabled())
            AIHelpSupport.enableLogging(true)
    }
}
