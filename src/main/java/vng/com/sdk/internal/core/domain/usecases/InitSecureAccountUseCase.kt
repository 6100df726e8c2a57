/*
 * Builds a secure-account initialisation request from the caller's game and user info and sends it
 * to the secure account repository, returning the repository's Resource unchanged. buildRequest
 * copies both fields without any check. processRequest takes its output, calls initSecureAccount
 * and logs by result type, printing the fetched SecureInfo on success.
 */
package vng.com.sdk.internal.core.domain.usecases

import vng.com.sdk.internal.core.data.models.SecureInfo
import vng.com.sdk.internal.core.di.components.UseCaseSubcomponent
import vng.com.sdk.internal.core.domain.repositories.SecureAccountRepository
import vng.com.sdk.internal.core.domain.requests.InitSecureAccountRequest
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.InitSecureAccountUseCaseBase
import vng.com.sdk.internal.core.domain.usecases.interfaces.InitSecureAccountUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel
import vng.com.sdk.internal.core.helper.SdkLogger.LogType
import vng.com.sdk.internal.core.ResourceFetcher

/**
 * Initializes a secure account session.
 */
class InitSecureAccountUseCase(
    private val repository: SecureAccountRepository
): InitSecureAccountUseCaseBase(repository){

    /**
     * The getter rebuilds the nested log type on each read, joining the use-case type with
     * SecureAccount and then Init.
     */
    override val logType get() = LogType.useCase.join(LogType("SecureAccount")).join(LogType("Init"))

    override fun inject(component: UseCaseSubcomponent) {
        // Passing this with its concrete type selects the subcomponent's inject overload for this
        // class.
        component.inject(this)
    }

    override suspend fun buildRequest(useCaseParam: InitSecureAccountUseCaseParam): InitSecureAccountRequest {
        log(LogLevel.DEBUG, "🧩 Validating InitSecureAccount params...")
        log(LogLevel.DEBUG,"📦 Param[useCaseParam]: ${useCaseParam.toJsonPretty()}")
        // No validation happens here, so buildRequest has no rejection path for empty or missing
        // info.
        val request = InitSecureAccountRequest(
            gameInfo = useCaseParam.gameInfo,
            userInfo = useCaseParam.userInfo
        )
        log(LogLevel.INFO,"✅ Validation completed — using provided request: ${request.toJsonPretty()}")
        return request
    }

    override suspend fun processRequest(request: InitSecureAccountRequest): Resource<SecureInfo> {
        log(LogLevel.DEBUG, "🧩 Executing InitSecureAccount request...")
        log(LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")
        val result = repository.initSecureAccount(request)
        if (result is Resource.SuccessResult) {
            // Only in this use case is the fetched value kept, and it serves just the log line
            // below. The result itself is returned unchanged.
            val secureInfo = ResourceFetcher.fetch(result)
            log(LogLevel.INFO,"✅ Init secure account succeeded: ${secureInfo.toJsonPretty()}")
        }
        if (result is Resource.ErrorResult) {
            log(LogLevel.ERROR, "❌ Init secure account failed: ${result.errorDetail}")
        }
        if (result is Resource.ClientErrorResult) {
            log(LogLevel.ERROR, "❌ Init secure account failed: ${result.errorDetail}")
        }
        if (result is Resource.ValidationErrorResult) {
            log(LogLevel.ERROR, "❌ Init secure account failed: ${result.errorDetail}")
        }
        log(LogLevel.INFO, "🏁 Finished executing InitSecureAccount with result: $result")
        return result
    }
}
