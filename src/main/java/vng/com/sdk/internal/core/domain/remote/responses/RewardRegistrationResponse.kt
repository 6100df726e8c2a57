/*
 * Picks the reward registration message for the device language from a per-language map, and
 * counts several return codes, or any usable message, as success.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName

import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.helper.extensions.isNotBlankSafe
import vng.com.sdk.internal.core.helper.locale.LocaleManager

data class RewardRegistrationResponse(
    @SerializedName("returnMessageInLang")
    var returnMessageInLang: HashMap<String, String>? = null
) : BaseResponse<String>() {

    override fun getData(): String {
        val gameConfig = SdkCore.getInstance().gameConfig
        val localeManager = LocaleManager(gameConfig)
        val current = localeManager.getSystemLanguage(SdkCore.getInstance().contextSDK)

        // The device-language entry wins, then "en", then the base message. For example, with only
        // an "en" entry and a "vi" device, the "en" text is returned.
        return if (returnMessageInLang?.get(current) != null) {
            returnMessageInLang?.get(current).orEmpty()
        } else if (returnMessageInLang?.get("en") != null) {
            returnMessageInLang?.get("en").orEmpty()
        } else {
            message.orEmpty()
        }
    }

    override fun isSuccess(): Boolean {
        // Because this calls getData, a fallback message that passes isNotBlankSafe also makes the
        // response count as success.
        return returnCode == 1 || returnCode == -21 || returnCode == -22 || returnCode == 432 || getData().isNotBlankSafe()
    }
}
