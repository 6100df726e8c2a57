package vng.com.sdk.internal.core.domain.usecases

import vng.com.sdk.internal.core.di.components.UseCaseSubcomponent
import vng.com.sdk.internal.core.domain.repositories.InvalidateSecureAccountRepository
import vng.com.sdk.internal.core.domain.requests.InvalidateSecureAccountRequest
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.InvalidateSecureAccountUseCaseBase
import vng.com.sdk.internal.core.domain.usecases.interfaces.InvalidateSecureAccountUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel2
import vng.com.sdk.internal.core.helper.SdkLogger.LogType
import vng.com.sdk.internal.core.unwrap

/**
 * Invalidates an active secure account session.
 */
internal class InvalidateSecureAccountUseCase(
    private val repository: InvalidateSecureAccountRepository
): InvalidateSecureAccountUseCaseBase(repository){

    /**
     * Shares the SecureAccount parent tag with the init use case, so both appear under one log
     * group.
     */
    override fun getLogType() = "Invalidate"
        .tag("SecureAccount".tag(LogType.USE_CASE))

    override fun inject(component: UseCaseSubcomponent) {
        component.inject(this)
    }

    /**
     * The params are copied as given. Nothing here rejects input, whatever the log wording says.
     */
    override suspend fun prepareRequest(useCaseParam: InvalidateSecureAccountUseCaseParam): InvalidateSecureAccountRequest {
        LogUtil.log(this, LogLevel2.DEBUG, "🧩 Validating InvalidateSecureAccount params...")
        LogUtil.log(this, LogLevel2.DEBUG,"📦 Param[useCaseParam]: ${useCaseParam.toJsonPretty()}")
        // The param's secureSessionID is sent as oldSecureSessionID. The flag marks whether this
        // call comes from the init flow and is passed through unchecked.
        val request = InvalidateSecureAccountRequest(
            gameInfo = useCaseParam.gameInfo,
            userInfo = useCaseParam.userInfo,
            oldSecureSessionID = useCaseParam.secureSessionID,
            isCallFromInitSecureAccount = useCaseParam.isCallFromInitSecureAccount
        )
        LogUtil.log(this, LogLevel2.INFO,"✅ Validation completed — using provided request: ${request.toJsonPretty()}")
        return request
    }

    /**
     * Each variant is logged and the result is returned unchanged. The success branch logs no
     * payload; only the final line prints the whole result.
     */
    override suspend fun execute(request: InvalidateSecureAccountRequest): Resource<String> {
        LogUtil.log(this, LogLevel2.DEBUG, "🧩 Executing InvalidateSecureAccount request...")
        LogUtil.log(this, LogLevel2.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")
        val result = repository.invalidateSecureAccount(request)
        if (result is Resource.Success) {
            result.unwrap()
            LogUtil.log(this, LogLevel2.INFO,"✅ Invalidate secure account succeeded")
        }
        if (result is Resource.Error) {
            LogUtil.log(this, LogLevel2.ERROR, "❌ Invalidate secure account failed: ${result.error}")
        }
        if (result is Resource.Failure) {
            LogUtil.log(this, LogLevel2.ERROR, "❌ Invalidate secure account failed: ${result.error}")
        }
        if (result is Resource.Exception) {
            LogUtil.log(this, LogLevel2.ERROR, "❌ Invalidate secure account failed: ${result.error}")
        }
        LogUtil.log(this, LogLevel2.INFO, "🏁 Finished executing InvalidateSecureAccount with result: $result")
        return result
    }
}
