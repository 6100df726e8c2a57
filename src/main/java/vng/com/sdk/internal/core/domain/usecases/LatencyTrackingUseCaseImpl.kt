/*
 * Sends one latency measurement: the caller's game, ping-parser and ping data become a
 * LatencyTrackingRequest for ConfigRepository.trackLatency, and its Resource<String?> is passed
 * back as is. buildRequest yields the request type that processRequest consumes, so they run in
 * that order, and no state is kept between calls. Logging goes under the latency type rather than
 * config, though the repository is the same ConfigRepository that serves the config-time lookup.
 */
package vng.com.sdk.internal.core.domain.usecases

import vng.com.sdk.internal.core.helper.SdkLogger.LogType
import vng.com.sdk.internal.core.ResourceFetcher
import vng.com.sdk.internal.core.di.components.UseCaseSubcomponent
import vng.com.sdk.internal.core.domain.repositories.ConfigRepository
import vng.com.sdk.internal.core.domain.requests.LatencyTrackingRequest
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.LatencyTrackingUseCase as LatencyTrackingUseCaseBase
import vng.com.sdk.internal.core.domain.usecases.interfaces.LatencyTrackingUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger

/**
 * Builds a LatencyTrackingRequest from game and ping data and sends it through
 * ConfigRepository.trackLatency, logging the outcome by Resource subtype.
 */
internal class LatencyTrackingUseCaseImpl(private val repository: ConfigRepository) :
        LatencyTrackingUseCaseBase(repository) {
    /**
     * Recomputed on every read: SdkLogger.LogType.latency joined with a LatencyTracking type.
     */
    override val logType: SdkLogger.LogType
        get() =
                SdkLogger.LogType.latency.join(LogType("LatencyTracking"))

    override fun inject(component: UseCaseSubcomponent) {
        component.inject(this)
    }
    /**
     * gameInfo, pingParserInfo and pingInfo are copied as given. No field is checked, so this step
     * never throws and an empty ping value reaches the repository as is.
     */
    override suspend fun buildRequest(useCaseParam: LatencyTrackingUseCaseParam): LatencyTrackingRequest {
        log(SdkLogger.LogLevel.DEBUG, "🧩 Validating LatencyTracking params...")
        // toJsonPretty writes every param field, ping data included, at DEBUG before any request
        // exists.
        log(SdkLogger.LogLevel.DEBUG, "📦 Param[useCaseParam]: ${useCaseParam.toJsonPretty()}")
        val implementedRequest =
                LatencyTrackingRequest(
                        gameInfo = useCaseParam.gameInfo,
                        pingParserInfo = useCaseParam.pingParserInfo,
                        pingInfo = useCaseParam.pingInfo
                )
        log(SdkLogger.LogLevel.INFO, "✅ Validation completed — using provided request: ${implementedRequest.toJsonPretty()}")
        return implementedRequest
    }
    override suspend fun processRequest(
            request: LatencyTrackingRequest
    ): Resource<String?> {
        log(SdkLogger.LogLevel.DEBUG, "🧩 Executing LatencyTracking request...")
        log(SdkLogger.LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")
        // The repository result is returned unchanged whatever its subtype. The checks below only
        // choose a log line, and since they are separate ifs, any other subtype still reaches the
        // final log and return.
        val result = repository.trackLatency(request)
        // Success adds only an INFO line; the returned value is still the unmodified result.
        if (result is Resource.SuccessResult) {
            val response = ResourceFetcher.fetch(result)
            log(SdkLogger.LogLevel.INFO, "✅ Latency tracking executed successfully")
        }
        // All three failure subtypes share one message pattern with errorDetail, so the log cannot
        // tell them apart.
        if (result is Resource.ErrorResult) {
            log(SdkLogger.LogLevel.ERROR, "❌ Latency tracking execution failed: ${result.errorDetail}")
        }
        if (result is Resource.ClientErrorResult) {
            log(SdkLogger.LogLevel.ERROR, "❌ Latency tracking execution failed: ${result.errorDetail}")
        }
        if (result is Resource.ValidationErrorResult) {
            log(SdkLogger.LogLevel.ERROR, "❌ Latency tracking execution failed: ${result.errorDetail}")
        }
        // Written for every subtype, failures included, using the Resource's toString.
        log(SdkLogger.LogLevel.INFO, "🏁 Finished executing LatencyTracking with result: $result")
        return result
    }
}
