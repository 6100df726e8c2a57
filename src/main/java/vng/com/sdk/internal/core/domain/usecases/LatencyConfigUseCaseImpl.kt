/*
 * Turns latency-config parameters into a ConfigTimeRequest and asks ConfigRepository.getConfigTime
 * for the config time, handing back whatever Resource the repository returns. buildRequest
 * produces the ConfigTimeRequest that processRequest takes, so the two run in that order, and
 * neither keeps state between calls. Both steps only add debug, info and error log lines around
 * that pass-through.
 */
package vng.com.sdk.internal.core.domain.usecases

import vng.com.sdk.internal.core.helper.SdkLogger.LogType
import vng.com.sdk.internal.core.ResourceFetcher
import vng.com.sdk.internal.core.di.components.UseCaseSubcomponent
import vng.com.sdk.internal.core.domain.remote.responses.ConfigTimeResponse
import vng.com.sdk.internal.core.domain.repositories.ConfigRepository
import vng.com.sdk.internal.core.domain.requests.ConfigTimeRequest
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.LatencyConfigUseCase as LatencyConfigUseCaseBase
import vng.com.sdk.internal.core.domain.usecases.interfaces.LatencyConfigUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger

/**
 * Builds a ConfigTimeRequest from the caller's gameInfo and asks ConfigRepository for the config
 * time, logging the outcome by Resource subtype.
 */
internal class LatencyConfigUseCaseImpl(private val repository: ConfigRepository) :
        LatencyConfigUseCaseBase(repository) {
    /**
     * Built anew on each read by joining SdkLogger.LogType.config with a LatencyConfig type.
     */
    override val logType: SdkLogger.LogType
        get() =
                SdkLogger.LogType.config.join(LogType("LatencyConfig"))

    override fun inject(component: UseCaseSubcomponent) {
        component.inject(this)
    }
    /**
     * Only gameInfo is carried into the request, and nothing here can reject the param, so this
     * step never throws.
     */
    override suspend fun buildRequest(useCaseParam: LatencyConfigUseCaseParam): ConfigTimeRequest {
        log(SdkLogger.LogLevel.DEBUG, "🧩 Validating LatencyConfig params...")
        // The whole param goes through toJsonPretty at DEBUG, so every field it holds, not just
        // gameInfo, reaches the log.
        log(SdkLogger.LogLevel.DEBUG, "📦 Param[useCaseParam]: ${useCaseParam.toJsonPretty()}")
        // Example: a param carrying gameInfo G yields ConfigTimeRequest(gameInfo = G), and that is
        // the only input the repository sees.
        val implementedRequest = ConfigTimeRequest(gameInfo = useCaseParam.gameInfo)
        log(SdkLogger.LogLevel.INFO, "✅ Validation completed — using provided request: ${implementedRequest.toJsonPretty()}")
        return implementedRequest
    }
    override suspend fun processRequest(
            request: ConfigTimeRequest
    ): Resource<ConfigTimeResponse?> {
        log(SdkLogger.LogLevel.DEBUG, "🧩 Executing LatencyConfig request...")
        log(SdkLogger.LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")
        // The repository result is returned unchanged whatever its subtype. The checks below only
        // pick a log line, and each is a separate if, so a result of another subtype is still
        // logged at the end and returned.
        val result = repository.getConfigTime(request)
        // The success branch adds only an INFO line; what is returned is still the unmodified
        // result.
        if (result is Resource.SuccessResult) {
            val response = ResourceFetcher.fetch(result)
            log(SdkLogger.LogLevel.INFO, "✅ Latency config executed successfully")
        }
        // ErrorResult, ClientErrorResult and ValidationErrorResult log the same ERROR text with
        // errorDetail, so the three failure kinds read alike in the log.
        if (result is Resource.ErrorResult) {
            log(SdkLogger.LogLevel.ERROR, "❌ Latency config execution failed: ${result.errorDetail}")
        }
        if (result is Resource.ClientErrorResult) {
            log(SdkLogger.LogLevel.ERROR, "❌ Latency config execution failed: ${result.errorDetail}")
        }
        if (result is Resource.ValidationErrorResult) {
            log(SdkLogger.LogLevel.ERROR, "❌ Latency config execution failed: ${result.errorDetail}")
        }
        // $result is the Resource's toString, written at INFO for every subtype, failures
        // included.
        log(SdkLogger.LogLevel.INFO, "🏁 Finished executing LatencyConfig with result: $result")
        return result
    }
}
