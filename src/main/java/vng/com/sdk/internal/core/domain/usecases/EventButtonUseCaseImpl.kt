/*
 * Builds an EventButtonRequest from the param's game and user info, passes it to
 * EventButtonRepository.getEventButton, logs the outcome and returns the repository's result
 * unchanged. buildRequest rejects nothing, so any failure result here is the repository's own.
 */
package vng.com.sdk.internal.core.domain.usecases

import vng.com.sdk.internal.core.helper.SdkLogger.LogType
import vng.com.sdk.internal.core.data.models.EventButtonData
import vng.com.sdk.internal.core.di.components.UseCaseSubcomponent
import vng.com.sdk.internal.core.domain.repositories.EventButtonRepository
import vng.com.sdk.internal.core.domain.requests.EventButtonRequest
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.EventButtonDataUseCaseParam
import vng.com.sdk.internal.core.ResourceFetcher
import vng.com.sdk.internal.core.helper.SdkLogger

/**
 * Fetches event button data from the repository, logs it according to the outcome and returns the
 * repository result unchanged.
 */
internal class EventButtonUseCaseImpl(
    private val repository: EventButtonRepository
) : vng.com.sdk.internal.core.domain.usecases.interfaces.EventButtonUseCase(repository) {

    /**
     * Filed under the config log category, with EventButton as its sub-type.
     */
    override val logType: SdkLogger.LogType get() =
        SdkLogger.LogType.config.join(LogType("EventButton"))

    override fun inject(component: UseCaseSubcomponent) {
        component.inject(this)
    }

    /**
     * No credential or login check is done here, and no exception is thrown on purpose.
     */
    override suspend fun buildRequest(useCaseParam: EventButtonDataUseCaseParam): EventButtonRequest {
        log(SdkLogger.LogLevel.DEBUG,"🧩 Validating EventButtonData params...")
        log(SdkLogger.LogLevel.DEBUG,"📦 Param[useCaseParam]: ${useCaseParam.toJsonPretty()}")
        // Game info and user info are passed through as given; nothing here checks or rejects
        // them.
        val impl = EventButtonRequest(useCaseParam.gameInfo,useCaseParam.userInfo)
        log(SdkLogger.LogLevel.INFO, "✅ Validation completed — using provided request: ${impl.toJsonPretty()}")
        return impl
    }

    /**
     * Makes exactly one repository call per execution, with no retry or caching.
     */
    override suspend fun processRequest(request: EventButtonRequest): Resource<EventButtonData> {
        log(SdkLogger.LogLevel.DEBUG, "🧩 Executing EventButtonData request...")
        log(SdkLogger.LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")

        // Whatever the repository returns, of any Resource subtype, is what execute returns. The
        // checks below only log.
        val result = repository.getEventButton(request)
        // ResourceFetcher.fetch is called only inside this success log, so it never runs for a
        // failure result.
        if (result is Resource.SuccessResult) {
            // Serialises the full payload into the log on success.
            log(SdkLogger.LogLevel.INFO,"✅ EventButtonData request succeeded — data: ${ResourceFetcher.fetch(result).toJsonPretty()}")
        }
        // Each failure subtype is logged at ERROR with its detail. Any other subtype only gets the
        // final INFO line.
        if (result is Resource.ErrorResult)     {
            log(SdkLogger.LogLevel.ERROR, "❌ EventButtonData request failed: ${result.errorDetail}")
        }
        if (result is Resource.ClientErrorResult) {
            log(SdkLogger.LogLevel.ERROR, "❌ EventButtonData request failed: ${result.errorDetail}")
        }
        if (result is Resource.ValidationErrorResult) {
            log(SdkLogger.LogLevel.ERROR, "❌ EventButtonData request failed: ${result.errorDetail}")
        }
        // Every result, including success, ends with this INFO line before it is returned.
        log(SdkLogger.LogLevel.INFO, "🏁 Finished executing EventButtonData with result: $result")
        return result
    }
}
