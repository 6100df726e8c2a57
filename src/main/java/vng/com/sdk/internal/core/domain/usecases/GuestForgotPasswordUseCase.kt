/*
 * Turns a guest's forgot-password input into a request and sends it through the repository,
 * returning the repository's Resource untouched. buildRequest pairs the caller's game info and
 * email with the injected game config and rejects the input when the request reports a non-blank
 * email error. processRequest then takes that request, calls the repository and logs according to
 * the result type. gameConfig is filled only through inject, so inject must run before
 * buildRequest.
 */
package vng.com.sdk.internal.core.domain.usecases

import javax.inject.Inject
import vng.com.sdk.internal.core.data.models.EmailForgotPassword
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.di.components.UseCaseSubcomponent
import vng.com.sdk.internal.core.domain.repositories.GuestForgotPasswordRepository
import vng.com.sdk.internal.core.domain.requests.GuestForgotPasswordRequest
import vng.com.sdk.internal.core.domain.requests.RequestException
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.GuestForgotPasswordUseCaseBase
import vng.com.sdk.internal.core.domain.usecases.interfaces.GuestForgotPasswordUseCaseParam
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel
import vng.com.sdk.internal.core.helper.SdkLogger.LogType
import vng.com.sdk.internal.core.helper.extensions.getDataStoreNonBlocking
import vng.com.sdk.internal.core.ResourceFetcher

/**
 * Handles guest password recovery.
 */
class GuestForgotPasswordUseCase(
    private val repository: GuestForgotPasswordRepository
) : GuestForgotPasswordUseCaseBase(repository) {

    /**
     * Lateinit with no default, so reading it before inject has populated it throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var gameConfig: EncryptedDataStoreSerializer<GameConfig>

    /**
     * Custom getter, so the joined log type is rebuilt on every read instead of being stored.
     */
    override val logType get() = LogType.useCase.join(LogType("GuestForgotPassword"))


    override fun inject(component: UseCaseSubcomponent) {
        component.inject(this)
    }

    override suspend fun buildRequest(useCaseParam: GuestForgotPasswordUseCaseParam): GuestForgotPasswordRequest {
        log(LogLevel.DEBUG, "🧩 Validating GuestForgotPassword params...")
        log(LogLevel.DEBUG,"📦 Param[useCaseParam]: ${useCaseParam.toJsonPretty()}")
        // The game config is read from the injected store on each call rather than cached in this
        // class.
        val request = GuestForgotPasswordRequest(
            gameInfo =  useCaseParam.gameInfo,
            gameConfig = gameConfig.getDataStoreNonBlocking(),
            email = useCaseParam.email
        )
        val errorMessage = request.nonBlankEmail
        // A non-blank message means the email input was rejected
        if (errorMessage != null && errorMessage.trim().isNotEmpty()) {
            log(LogLevel.ERROR,"❌ Invalid email input: $errorMessage")
            // A null message, or one that is only whitespace such as "  ", skips this throw and
            // the request is returned as valid.
            throw RequestException(errorMessage)
        }
        log(LogLevel.INFO,"✅ Validation completed — using provided request: ${request.toJsonPretty()}")
        return request
    }

    override suspend fun processRequest(request: GuestForgotPasswordRequest): Resource<EmailForgotPassword> {
        log(LogLevel.DEBUG, "🧩 Executing GuestForgotPassword request...")
        log(LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")
        // The checks below are separate type tests, not an if-else chain. A result matching none
        // of them is only recorded by the final log, and the same object is returned in every
        // case.
        val result = repository.requestGuestForgotPassword(request)
        if (result is Resource.SuccessResult) {
            ResourceFetcher.fetch(result)
            log(LogLevel.INFO,"✅ GuestForgotPassword request succeeded — email=${request.email}")
        }
        if (result is Resource.ErrorResult) {
            log(LogLevel.ERROR, "❌ GuestForgotPassword request failed: ${result.errorDetail}")
        }
        if (result is Resource.ClientErrorResult) {
            log(LogLevel.ERROR, "❌ GuestForgotPassword request failed: ${result.errorDetail}")
        }
        if (result is Resource.ValidationErrorResult) {
            log(LogLevel.ERROR, "❌ GuestForgotPassword request failed: ${result.errorDetail}")
        }
        log(LogLevel.INFO, "🏁 Finished executing GuestForgotPassword with result: $result")
        return result
    }

}
