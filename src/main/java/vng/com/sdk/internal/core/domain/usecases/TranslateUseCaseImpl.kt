/*
 * Carries a translate request from the caller's param to TranslateRepository, choosing a free or a
 * private repository request from the channel privacy type. processRequest first fills a missing
 * language from the stored game configuration. It then pushes a tracking event over the SDK socket
 * when the option asks for one, and finally maps the type to a repository request. An unsupported
 * type yields an ErrorResult without any repository call. The language is filled by changing the
 * request object in place, and gameConfig, the only injected state, is read only on that path.
 */
package vng.com.sdk.internal.core.domain.usecases

import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject
import vng.com.sdk.internal.core.socket.SocketMode
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.ResourceFetcher
import vng.com.sdk.internal.core.data.models.ChannelPrivacy
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.ServiceError
import vng.com.sdk.internal.core.domain.repositories.TranslateRepository
import vng.com.sdk.internal.core.domain.requests.FreeTranslateRequest
import vng.com.sdk.internal.core.domain.requests.ITranslateRequest
import vng.com.sdk.internal.core.domain.requests.PrivateTranslateRequest
import vng.com.sdk.internal.core.domain.requests.TranslateRequest
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.TranslateUseCaseParam
import vng.com.sdk.internal.core.di.components.UseCaseSubcomponent
import vng.com.sdk.internal.core.enums.ErrorCode
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel
import vng.com.sdk.internal.core.helper.SdkLogger.LogType
import vng.com.sdk.internal.core.helper.extensions.LocaleHelper
import vng.com.sdk.internal.core.helper.extensions.getDataStoreNonBlocking

/**
 * Fills in a default language, optionally emits a tracking event, then maps the translate type to
 * a free or private repository request.
 */
class TranslateUseCaseImpl(private val translateRepository: TranslateRepository) :
    vng.com.sdk.internal.core.domain.usecases.interfaces.TranslateUseCase(translateRepository) {

    /**
     * Read only when no language was given, but inject() must still have run by then or the
     * lateinit access throws.
     */
    @Inject
    lateinit var gameConfig: EncryptedDataStoreSerializer<GameConfig>

    /**
     * Unlike the other use cases, this tag is not joined to a parent type, so entries carry only
     * the Translate type.
     */
    override val logType: LogType
        get() {
            return LogType("Translate")
        }

    override fun inject(component: UseCaseSubcomponent) {
        component.inject(this)
    }

    override suspend fun buildRequest(useCaseParam: TranslateUseCaseParam): TranslateRequest {
        log(LogLevel.DEBUG, "\uD83E\uDDE9 Validating Translate params...")
        log(LogLevel.DEBUG, "📦 Param[useCaseParam]: ${useCaseParam.toJsonPretty()}")

        // toRequest does all the conversion. Nothing is checked here, and the default language is
        // applied later, in processRequest.
        val result = useCaseParam.toRequest()

        log(LogLevel.INFO, "✅ Validation completed — using provided request: ${result.toJsonPretty()}")
        return result
    }

    @Throws(JSONException::class)
    override suspend fun processRequest(request: TranslateRequest): Resource<String> {
        log(LogLevel.DEBUG, "\uD83E\uDDE9 Executing Translate request...")
        log(LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")

        // Fall back to the game's configured language when none was given
        if (request.translationInfo.language.isNullOrEmpty()) {
            // The request is changed in place, so the filled-in language is what both the tracking
            // event and the repository request carry.
            request.translationInfo.language =
                LocaleHelper.toLanguageCode(gameConfig.getDataStoreNonBlocking().language)
            // The logged value is whatever LocaleHelper.toLanguageCode returned for the configured
            // language.
            log(LogLevel.DEBUG, "🔧 Set default language: ${request.translationInfo.language}")
        }
        // The translate option supplies both the tracklog flag and the type that selects the
        // repository request.
        val translateOption = request.translate

        // A null type is reported as 0 and a null language as an empty string in the event.
        val translateType = translateOption.type?.value ?: 0
        val lang = request.translationInfo.language ?: ""
        // The event is sent before the type is checked, so an unsupported or null type still
        // produces one when shouldSendLog is set.
        if (translateOption.tracklog) {
            // Every map value is a string, and the numeric type goes through toString. For
            // example, a null type with a null language gives TranslateType "0" and
            // TranslateLanguage "".
            val logTranslate = hashMapOf(
                "EventType" to "Translate",
                "TranslateLanguage" to lang,
                "TranslateType" to translateType.toString()
            )
            log(LogLevel.DEBUG, "📤 Sending translation tracking log")
            // The event goes out through the SdkCore singleton in SDK socket mode. This happens
            // before, and apart from, the repository call.
            SdkCore.getInstance().sendSocketMessage(SocketMode.SDK, JSONObject(logTranslate as Map<*, *>))
        }

        // Only FREE and PRIVATE map to a request, and only PRIVATE carries request.config. Any
        // other value, including null, leaves this null.
        val translateRepositoryRequest: ITranslateRequest? =
            when (translateOption.type) {
                // The free request takes only the translation info and the option, so
                // request.config is not used on this path.
                ChannelPrivacy.FREE -> {
                    FreeTranslateRequest(request.translationInfo, translateOption)
                }

                ChannelPrivacy.PRIVATE -> {
                    PrivateTranslateRequest(
                        request.translationInfo,
                        translateOption,
                        request.config
                    )
                }

                else -> {
                    null
                }
            }

        log(LogLevel.DEBUG, "🔄 Built translate request for type: ${translateOption.type}")

        // A null repository request means the type was unsupported, and it is the only case
        // resolved without the repository.
        val result = if (translateRepositoryRequest == null) {
            log(LogLevel.ERROR, "❌ Invalid translate type: ${translateOption.type}")
            // The repository is never called on this path. The error's message holds the
            // untranslated input text, not a description.
            Resource.ErrorResult(
                ServiceError(
                    errorCode = ErrorCode.NOCODE,
                    serverMessage = request.translationInfo.text
                )
            )
        } else {
            // translate receives the free or private request through its ITranslateRequest type.
            val repoResult = translateRepository.translate(translateRepositoryRequest)
            // Only a success reaches ResourceFetcher.fetch. The failure variants are just logged,
            // and all are returned as is.
            if (repoResult is Resource.SuccessResult) {
                ResourceFetcher.fetch(repoResult)
                log(LogLevel.INFO, "✅ Translation succeeded")
            }
            if (repoResult is Resource.ErrorResult) {
                log(LogLevel.ERROR, "❌ Translation failed: ${repoResult.errorDetail}")
            }
            if (repoResult is Resource.ClientErrorResult) {
                log(LogLevel.ERROR, "❌ Translation failed: ${repoResult.errorDetail}")
            }
            if (repoResult is Resource.ValidationErrorResult) {
                log(LogLevel.ERROR, "❌ Translation failed: ${repoResult.errorDetail}")
            }
            // repoResult is the value of this else branch, so it becomes result below.
            repoResult
        }

        log(LogLevel.INFO, "🏁 Finished executing Translate with result: $result")

        // The result is either the locally built ErrorResult or the repository's own Resource. An
        // unsupported type never ends in a thrown error here.
        return result
    }
}
