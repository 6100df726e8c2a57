/*
 * Fills the translate URL template, putting the URL-encoded text in place of [text] and the
 * language in place of [lang]. The filled URL is sent in the body with the object and result
 * paths.
 */
package vng.com.sdk.internal.core.domain.requests

import java.net.URLEncoder

import vng.com.sdk.internal.core.data.models.Translate
import vng.com.sdk.internal.core.data.models.TranslationInfo

class FreeTranslateRequest(
    override var translationInfo: TranslationInfo,
    override var translate: Translate
) : ITranslateRequest() {
    private var translatedUrl: String = ""
    override fun getUrl(): String {
        val encodeText = URLEncoder.encode(translationInfo.text, "utf-8")
        translatedUrl = translate.url?.replace("[text]", encodeText).orEmpty()
        translatedUrl = translatedUrl.replace("[lang]", translationInfo.language.orEmpty())
        return translatedUrl
    }

    /**
     * translatedUrl is only set by getUrl, so the body carries "" unless getUrl ran first.
     */
    override fun createBody(): HashMap<String, Any?> {
        return hashMapOf(
            "object_path" to translate.objectPath,
            "result_path" to translate.resultPath,
            "url" to translatedUrl
        )
    }

}
