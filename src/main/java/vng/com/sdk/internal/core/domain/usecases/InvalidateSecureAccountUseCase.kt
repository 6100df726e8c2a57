/*
 * Ends a secure account session by forwarding the caller's game info, user info, session ID and
 * init-flow flag to the invalidation repository, and hands back the repository's Resource<String>
 * as is. buildRequest only copies fields from the param and has no rejection path. processRequest
 * takes the resulting request, calls invalidateSecureAccount, and logs once for each matching
 * result type plus a closing line.
 */
package vng.com.sdk.internal.core.domain.usecases

import vng.com.sdk.internal.core.di.components.UseCaseSubcomponent
import vng.com.sdk.internal.core.domain.repositories.InvalidateSecureAccountRepository
import vng.com.sdk.internal.core.domain.requests.InvalidateSecureAccountRequest
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.InvalidateSecureAccountUseCaseBase
import vng.com.sdk.internal.core.domain.usecases.interfaces.InvalidateSecureAccountUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel
import vng.com.sdk.internal.core.helper.SdkLogger.LogType
import vng.com.sdk.internal.core.ResourceFetcher

/**
 * Invalidates an active secure account session.
 */
class InvalidateSecureAccountUseCase(
    private val repository: InvalidateSecureAccountRepository
): InvalidateSecureAccountUseCaseBase(repository){

    /**
     * Custom getter joining the use-case type with SecureAccount then Invalidate, rebuilt on each
     * read.
     */
    override val logType get() = LogType.useCase.join(LogType("SecureAccount")).join(LogType("Invalidate"))

    override fun inject(component: UseCaseSubcomponent) {
        // Overload resolution on this class's type picks the subcomponent method meant for it.
        component.inject(this)
    }

    override suspend fun buildRequest(useCaseParam: InvalidateSecureAccountUseCaseParam): InvalidateSecureAccountRequest {
        log(LogLevel.DEBUG, "🧩 Validating InvalidateSecureAccount params...")
        log(LogLevel.DEBUG,"📦 Param[useCaseParam]: ${useCaseParam.toJsonPretty()}")
        // The param's secureSessionID is sent as secureSessionID. The flag marks whether this
        // call comes from the init flow and is passed through unchecked.
        val request = InvalidateSecureAccountRequest(
            gameInfo = useCaseParam.gameInfo,
            userInfo = useCaseParam.userInfo,
            secureSessionID = useCaseParam.secureSessionID,
            isCallFromInitSecureAccount = useCaseParam.isCallFromInitSecureAccount
        )
        log(LogLevel.INFO,"✅ Validation completed — using provided request: ${request.toJsonPretty()}")
        return request
    }

    override suspend fun processRequest(request: InvalidateSecureAccountRequest): Resource<String> {
        log(LogLevel.DEBUG, "🧩 Executing InvalidateSecureAccount request...")
        log(LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")
        // The four checks below run independently. The success log carries no payload, and the
        // String behind a success is not read here beyond the fetch call.
        val result = repository.invalidateSecureAccount(request)
        if (result is Resource.SuccessResult) {
            ResourceFetcher.fetch(result)
            log(LogLevel.INFO,"✅ Invalidate secure account succeeded")
        }
        if (result is Resource.ErrorResult) {
            log(LogLevel.ERROR, "❌ Invalidate secure account failed: ${result.errorDetail}")
        }
        if (result is Resource.ClientErrorResult) {
            log(LogLevel.ERROR, "❌ Invalidate secure account failed: ${result.errorDetail}")
        }
        if (result is Resource.ValidationErrorResult) {
            log(LogLevel.ERROR, "❌ Invalidate secure account failed: ${result.errorDetail}")
        }
        // Runs for every outcome, including a result that matched none of the four checks.
        log(LogLevel.INFO, "🏁 Finished executing InvalidateSecureAccount with result: $result")
        return result
    }
}
