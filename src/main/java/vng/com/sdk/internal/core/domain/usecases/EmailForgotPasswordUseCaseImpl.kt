/*
 * Validates and runs an email forgot-password request. buildRequest combines the caller's
 * parameters with the stored game config and throws when the request reports a non-blank email
 * validation message. processRequest sends the request to the repository and logs the outcome by
 * result kind. gameConfig is field-injected through inject, so inject has to run before
 * buildRequest reads it.
 */
package vng.com.sdk.internal.core.domain.usecases

import javax.inject.Inject
import vng.com.sdk.internal.core.data.models.EmailForgotPassword
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.di.components.UseCaseSubcomponent
import vng.com.sdk.internal.core.domain.repositories.EmailForgotPasswordRepository
import vng.com.sdk.internal.core.domain.requests.EmailForgotPasswordRequest
import vng.com.sdk.internal.core.domain.requests.RequestException
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.EmailForgotPasswordUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.EmailForgotPasswordUseCaseParam
import vng.com.sdk.internal.core.ResourceFetcher
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel
import vng.com.sdk.internal.core.helper.SdkLogger.LogType
import vng.com.sdk.internal.core.helper.extensions.getDataStoreNonBlocking

internal class EmailForgotPasswordUseCaseImpl(
    private val repository: EmailForgotPasswordRepository
) : EmailForgotPasswordUseCase(repository) {

    /**
     * Being lateinit, reading this before inject has filled it throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var gameConfig: EncryptedDataStoreSerializer<GameConfig>

    /**
     * Log category nests this use case's name under the core category.
     */
    override val logType: LogType
        get() = LogType.core.join(LogType("EmailForgotPassword"))

    override fun inject(component: UseCaseSubcomponent) {
        component.inject(this)
    }

    override suspend fun buildRequest(useCaseParam: EmailForgotPasswordUseCaseParam): EmailForgotPasswordRequest {
        log(LogLevel.DEBUG, "🧩 Validating EmailForgotPassword params...")

        log(LogLevel.DEBUG, "📦 Param[useCaseParam]: ${useCaseParam.toJsonPretty()}")

        // gameInfo and email come straight from the caller, and gameConfig is read from the
        // injected store on each build.
        val request = EmailForgotPasswordRequest(
            gameInfo = useCaseParam.gameInfo,
            gameConfig = gameConfig.getDataStoreNonBlocking(),
            email = useCaseParam.email
        )

        // A non-blank validation message means the request is invalid.
        val validationError = request.nonBlankEmail
        // Null or whitespace-only messages pass; for example "  " trims to empty, so no exception
        // is thrown.
        if (validationError != null && validationError.trim().isNotEmpty()) {
            log(LogLevel.ERROR, "❌ Invalid input: $validationError")
            // The exception carries the validation text itself, and the repository is not called
            // in this method.
            throw RequestException(validationError)
        }

        log(LogLevel.INFO,
            "✅ Validation completed — using provided request: ${request.toJsonPretty()}"
        )
        return request
    }

    override suspend fun processRequest(request: EmailForgotPasswordRequest): Resource<EmailForgotPassword> {
        log(LogLevel.DEBUG, "🧩 Executing EmailForgotPassword...")

        log(LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")

        val result = repository.requestEmailForgotPassword(request)

        if (result is Resource.SuccessResult) {
            val forgotPasswordResult = ResourceFetcher.fetch(result)

            log(LogLevel.INFO,
                "✅ Forgot password succeeded — email=${request.email}"
            )
        }

        // The error, client error and validation error kinds are logged the same way with their
        // errorDetail; any other kind gets only the final log line.
        if (result is Resource.ErrorResult) {
            log(LogLevel.ERROR,
                "❌ Forgot password failed: ${result.errorDetail}"
            )
        }

        if (result is Resource.ClientErrorResult) {
            log(LogLevel.ERROR,
                "❌ Forgot password failed: ${result.errorDetail}"
            )
        }

        if (result is Resource.ValidationErrorResult) {
            log(LogLevel.ERROR,
                "❌ Forgot password failed: ${result.errorDetail}"
            )
        }

        log(LogLevel.INFO,
            "🏁 Finished executing EmailForgotPassword with result: $result"
        )
        // Every result kind is returned unchanged, so callers see repository failures as values
        // rather than exceptions.
        return result
    }

}
