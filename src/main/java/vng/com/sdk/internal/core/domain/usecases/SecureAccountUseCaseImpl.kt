/*
 * Picks one of two secure-account request kinds from the type of the param's secure input,
 * validates the chosen request and hands it to the user repository, logging the outcome.
 * buildRequest throws instead of returning when the type is unsupported or the request reports a
 * non-blank validation message. Any request it does return has therefore passed validationError.
 * The class holds no state of its own, and everything it uses comes from the param and from the
 * repository given to the constructor.
 */
package vng.com.sdk.internal.core.domain.usecases

import vng.com.sdk.internal.core.helper.SdkLogger.LogType
import vng.com.sdk.internal.core.data.models.LoginResponse
import vng.com.sdk.internal.core.di.components.UseCaseSubcomponent
import vng.com.sdk.internal.core.domain.repositories.UserRepository
import vng.com.sdk.internal.core.domain.requests.EmailSecureRequest
import vng.com.sdk.internal.core.domain.requests.RequestException
import vng.com.sdk.internal.core.domain.requests.SecureRequest
import vng.com.sdk.internal.core.domain.requests.ZingSecureRequest
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.SecureAccountUseCase as BaseSecureAccountUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.SecureAccountUseCaseParam
import vng.com.sdk.internal.core.enums.SdkErrorType
import vng.com.sdk.internal.core.enums.SecureAccountFragmentType
import vng.com.sdk.internal.core.exceptions.PassException
import vng.com.sdk.internal.core.ResourceFetcher
import vng.com.sdk.internal.core.helper.SdkLogger

/**
 * Builds a Zing or email secure-account request from the param and passes it to
 * UserRepository.getUser. Every result is returned unchanged.
 */
class SecureAccountUseCaseImpl(private val repository: UserRepository) :
    BaseSecureAccountUseCase(repository) {
    /**
     * Entries are tagged auth joined with a SecureAccount sub-type, and the join is evaluated on
     * each access.
     */
    override val logType: SdkLogger.LogType get() = SdkLogger.LogType.auth.join(LogType("SecureAccount"))

    override fun inject(component: UseCaseSubcomponent) {
        component.inject(this)
    }

    /**
     * A null secureInputAlt or any type other than the two handled throws PassException with
     * CREATE_SECURE_ACCOUNT_TYPE before validationError is checked.
     */
    override suspend fun buildRequest(useCaseParam: SecureAccountUseCaseParam): SecureRequest {
        log(SdkLogger.LogLevel.DEBUG, "\uD83E\uDDE9 Validating SecureAccount params...")
        log(SdkLogger.LogLevel.DEBUG, "\uD83D\uDCE6 Param[useCaseParam]: ${useCaseParam.toJsonPretty()}")

        // The secure input type decides which request is built
        val request: SecureRequest = when (useCaseParam.secureInput?.type) {
            // This branch is reached only when secureInput is non-null, because a null secureInput
            // makes the subject null and sends control to the else branch.
            SecureAccountFragmentType.ZING_SECURE_ACCOUNT -> {
                ZingSecureRequest(
                    useCaseParam.gameInfo,
                    useCaseParam.secureInput,
                    useCaseParam.userInfo
                )
            }

            // This branch passes the same three arguments in the same order as the Zing branch.
            // Only the request class differs.
            SecureAccountFragmentType.EMAIL_SECURE_ACCOUNT -> {
                EmailSecureRequest(
                    useCaseParam.gameInfo,
                    useCaseParam.secureInput,
                    useCaseParam.userInfo
                )
            }

            else -> throw PassException.create(SdkErrorType.CREATE_SECURE_ACCOUNT_TYPE)
        }
        // validationError is called on whichever subclass was built, so the rules applied depend
        // on the branch taken above.
        val errorMessage = request.validationError()
        // A null, empty or whitespace-only message counts as valid. For example, "  " passes,
        // while " bad " throws RequestException with the untrimmed text.
        if (errorMessage?.trim()?.isNotEmpty() == true) {
            // The message is logged and then thrown, so a validation failure reaches the caller as
            // a RequestException and never as an error Resource.
            log(SdkLogger.LogLevel.ERROR, "❌ SecureAccount validation failed: $errorMessage")
            throw RequestException(errorMessage)
        }
        log(
            SdkLogger.LogLevel.INFO,
            "✅ Validation completed — using provided request: ${request.toJsonPretty()}"
        )
        // The request returned is the same instance that was validated and logged.
        return request
    }

    /**
     * Error variants are only logged here, not turned into exceptions, so callers must check the
     * Resource type themselves.
     */
    override suspend fun processRequest(request: SecureRequest): Resource<LoginResponse> {
        log(SdkLogger.LogLevel.DEBUG, "\uD83E\uDDE9 Executing SecureAccount request...")
        log(SdkLogger.LogLevel.DEBUG, "\uD83D\uDCE6 Param[request]: ${request.toJsonPretty()}")
        // getUser receives the request typed as the base SecureRequest, whichever branch built it.
        // Its Resource<LoginResponse> becomes this method's result.
        val result = repository.getUser(request)
        if (result is Resource.SuccessResult) {
            val value = ResourceFetcher.fetch(result)
            log(SdkLogger.LogLevel.INFO, "✅ Secure account executed successfully")
        }
        // Each variant check is a separate if tested against the same result, and none of them
        // changes it.
        if (result is Resource.ErrorResult) {
            val error = result.errorDetail
            log(SdkLogger.LogLevel.ERROR, "❌ Secure account execution failed: $error")
        }
        if (result is Resource.ClientErrorResult) {
            val error = result.errorDetail
            log(SdkLogger.LogLevel.ERROR, "❌ Secure account execution failed: $error")
        }
        if (result is Resource.ValidationErrorResult) {
            val error = result.errorDetail
            log(SdkLogger.LogLevel.ERROR, "❌ Secure account execution failed: $error")
        }
        // This final log runs for every outcome, including a result that matched none of the four
        // checks above.
        log(
            SdkLogger.LogLevel.INFO,
            "\uD83C\uDFC1 Finished executing SecureAccount with result: $result"
        )
        return result
    }
}
