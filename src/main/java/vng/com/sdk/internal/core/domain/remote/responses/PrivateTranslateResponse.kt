/*
 * Translation reply that counts as successful whenever a data object arrived, and whose text is
 * that of the first non-empty translation.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName

import vng.com.sdk.internal.core.data.models.PrivateTranInfoData

data class PrivateTranslateResponse (
    @SerializedName("data")
    private val data: PrivateTranInfoData? = null
) : BaseResponse<String>() {

    override fun isSuccess(): Boolean = data != null

    override fun getData(): String {
        val translationList = data?.translations
        // With texts "" and "hello", the result is "hello"; a null or empty list gives "".
        translationList?.forEach {
            if (it.translatedText.isNullOrEmpty().not()) return it.translatedText ?: ""
        }
        return ""
    }
}
