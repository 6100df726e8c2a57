/*
 * Sealed root of translation requests, each holding a mutable Translate setting and the
 * TranslationInfo to translate.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.internal.core.data.models.Translate
import vng.com.sdk.internal.core.data.models.TranslationInfo

sealed class ITranslateRequest : BaseRequest<HashMap<String, Any?>>() {
    abstract var translate: Translate
    abstract var translationInfo: TranslationInfo
}
