/*
 * Its own body is always empty; the work lies in config, which fills the URL template held by
 * translate.
 */
package vng.com.sdk.internal.core.domain.requests

import java.net.URLEncoder
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.Translate
import vng.com.sdk.internal.core.data.models.TranslationInfo

/**
 * What to translate and with which service; TranslateUseCase turns it into a free or private
 * translate request. config is the private service's address for this text and language.
 */
class TranslateRequest(
    gameInfo: GameInfo,
    val translationInfo: TranslationInfo,
    val translate: Translate
) : GameRequest(gameInfo) {
    /**
     * Recomputed on each read and every placeholder is replaced. For url "x?q=[text]&tl=[lang]",
     * text "a b" and language "vi" it gives "x?q=a+b&tl=vi"; the language is inserted without
     * encoding.
     */
    val config: String
        get() = translate.url.orEmpty()
            .replace("[text]", URLEncoder.encode(translationInfo.text.orEmpty(), "utf-8"))
            .replace("[lang]", translationInfo.language.orEmpty())

    override fun createBody(): HashMap<String, Any?> = hashMapOf()
}
