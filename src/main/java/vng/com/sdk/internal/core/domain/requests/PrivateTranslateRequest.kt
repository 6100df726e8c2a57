/*
 * config is both the target returned by getUrl and the sole body entry, url; translationInfo and
 * translate are carried along but never enter the body.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.internal.core.data.models.Translate
import vng.com.sdk.internal.core.data.models.TranslationInfo

/**
 * Translation through the game's own service at the address in config.
 */
class PrivateTranslateRequest(
    override var translationInfo: TranslationInfo,
    override var translate: Translate,
    private val config: String
) : ITranslateRequest() {
    override fun getUrl(): String = config

    override fun createBody(): HashMap<String, Any?> = hashMapOf("url" to config)
}
