package vng.com.sdk.internal.core.domain.usecases

import vng.com.sdk.internal.core.data.models.EventButtonData
import vng.com.sdk.internal.core.di.components.UseCaseSubcomponent
import vng.com.sdk.internal.core.domain.repositories.EventButtonRepository
import vng.com.sdk.internal.core.domain.requests.EventButtonRequest
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.EventButtonDataUseCaseParam
import vng.com.sdk.internal.core.extractData
import vng.com.sdk.internal.core.helper.SdkLogger

/**
 * Fetches event button data from the repository, logs it according to the outcome and returns the
 * repository result unchanged.
 */
internal class EventButtonUseCase(
    private val repository: EventButtonRepository
) : vng.com.sdk.internal.core.domain.usecases.interfaces.EventButtonUseCase(repository) {

    override fun getLogType(): SdkLogger.LogType =
        "EventButton".appendTag(SdkLogger.LogType.getConfig())

    override fun inject(component: UseCaseSubcomponent) {
        component.inject(this)
    }

    override suspend fun buildRequest(useCaseParam: EventButtonDataUseCaseParam): EventButtonRequest {
        LogUtil.log(this,SdkLogger.LogLevel2.DEBUG,"🧩 Validating EventButtonData params...")
        LogUtil.log(this,SdkLogger.LogLevel2.DEBUG,"📦 Param[useCaseParam]: ${useCaseParam.toJsonPretty()}")
        // Game info and user info are passed through as given; nothing here checks or rejects
        // them.
        val impl = EventButtonRequest(useCaseParam.getGameInfoAlt(),useCaseParam.getUserInfo())
        LogUtil.log(this,SdkLogger.LogLevel2.INFO, "✅ Validation completed — using provided request: ${impl.toJsonPretty()}")
        return impl
    }

    override suspend fun execute(request: EventButtonRequest): Resource<EventButtonData> {
        LogUtil.log(this,SdkLogger.LogLevel2.DEBUG, "🧩 Executing EventButtonData request...")
        LogUtil.log(this,SdkLogger.LogLevel2.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")

        // Whatever the repository returns, of any Resource subtype, is what execute returns. The
        // checks below only log.
        val result = repository.getEventButton(request)
        if (result is Resource.SuccessResult) {
            // Serialises the full payload into the log on success.
            LogUtil.log(this,SdkLogger.LogLevel2.INFO,"✅ EventButtonData request succeeded — data: ${result.extractData().toJsonPretty()}")
        }
        // Each failure subtype is logged at ERROR with its detail. Any other subtype only gets the
        // final INFO line.
        if (result is Resource.ErrorResult)     {
            LogUtil.log(this,SdkLogger.LogLevel2.ERROR, "❌ EventButtonData request failed: ${result.detail}")
        }
        if (result is Resource.ClientErrorResult) {
            LogUtil.log(this,SdkLogger.LogLevel2.ERROR, "❌ EventButtonData request failed: ${result.detail}")
        }
        if (result is Resource.ValidationErrorResult) {
            LogUtil.log(this,SdkLogger.LogLevel2.ERROR, "❌ EventButtonData request failed: ${result.detail}")
        }
        LogUtil.log(this,SdkLogger.LogLevel2.INFO, "🏁 Finished executing EventButtonData with result: $result")
        return result
    }
}
