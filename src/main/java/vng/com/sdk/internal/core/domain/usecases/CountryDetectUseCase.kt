/*
 * Fetches the caller's country as IPInfo from CountryRepository, logs each stage, and turns a
 * successful result into a tracking map holding the country code. buildRequest copies the param's
 * isInit into skipDetect and may change logConfig, and trackingEventName and logType read those
 * fields, so they reflect the param of the most recent buildRequest call.
 */
package vng.com.sdk.internal.core.domain.usecases

import javax.inject.Inject
import vng.com.sdk.internal.core.ResourceFetcher
import vng.com.sdk.internal.core.data.models.IPInfo
import vng.com.sdk.internal.core.di.components.UseCaseSubcomponent
import vng.com.sdk.internal.core.domain.repositories.CountryRepository
import vng.com.sdk.internal.core.domain.requests.CountryRequest
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.CountryUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.CountryUseCaseParam
import vng.com.sdk.internal.core.enums.SdkEnums
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel
import vng.com.sdk.internal.core.helper.SdkLogger.LogType
import vng.com.sdk.internal.core.helper.extensions.mapToPrettyJson

class CountryDetectUseCase @Inject constructor(
    private val countryRepository: CountryRepository,
) : CountryUseCase(countryRepository) {

    /**
     * Set from isInit in buildRequest; while true, trackingEventName is null instead of the
     * detect-country event.
     */
    private var skipDetect: Boolean = false
    /**
     * logType joins this with LogType.country; buildRequest replaces it with a "Skipped" type when
     * skipDetect is true.
     */
    private var logConfig: LogType = LogType.core

    override fun inject(component: UseCaseSubcomponent) =
        component.inject(this)

    override val logType: LogType
        get() = logConfig.join(LogType.country)

    override val trackingEventName: SdkEnums.EventName?
        get() = if (skipDetect) null else SdkEnums.EventName.SDK_API_DETECT_COUNTRY

    override suspend fun buildRequest(
        useCaseParam: CountryUseCaseParam,
    ): CountryRequest {
        log(LogLevel.DEBUG, "🧩 Validating Country params...")
        log(LogLevel.DEBUG, "📦 Param[useCaseParam]: ${useCaseParam.toJsonPretty()}")

        // Written before the log type changes so that later logs from this call already use the
        // new type.
        skipDetect = useCaseParam.isInit

        if (skipDetect) {
            logConfig = LogType("Skipped")
        }

        // Only gameInfo passes from the param into the request.
        val request = CountryRequest(
            gameInfo = useCaseParam.gameInfo,
        )

        log(LogLevel.INFO, "✅ Validation completed — using provided request: ${request.toJsonPretty()}")
        return request
    }

    override suspend fun processRequest(request: CountryRequest): Resource<IPInfo> {
        log(LogLevel.DEBUG, "🧩 Executing Country request...")
        log(LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")

        // The result is returned unchanged; the checks below only choose a log line per result
        // type.
        val result = countryRepository.getCountry(request)

        if (result is Resource.SuccessResult<IPInfo>)
            log(LogLevel.DEBUG,
                "🌍 Received Country result: ${ResourceFetcher.fetch(result).toJsonPretty()}",
            )
        if (result is Resource.ErrorResult)
            log(LogLevel.ERROR, "❌ Country execution failed: ${result.errorDetail}")
        if (result is Resource.ClientErrorResult)
            log(LogLevel.ERROR, "❌ Country execution failed: ${result.errorDetail}")
        if (result is Resource.ValidationErrorResult)
            log(LogLevel.ERROR, "❌ Country execution failed: ${result.errorDetail}")

        log(LogLevel.INFO, "🏁 Finished executing with result: $result")
        return result
    }

    override suspend fun trackingParams(result: Resource<IPInfo>?): HashMap<String, Any?>? {
        log(LogLevel.DEBUG, "🧩 Building tracking params for Country...")
        log(LogLevel.DEBUG, "📦 Param[result]: $result")

        // Only a SuccessResult yields a map, holding its payload's countryCode under "country"; a
        // null or any other result makes this and the return value null.
        val country =
            (result as? Resource.SuccessResult<IPInfo>)?.let {
                hashMapOf("country" to it.payload.countryCode)
            }

        log(LogLevel.INFO,
            "🏁 Finished executing with result: ${country.mapToPrettyJson()}",
        )
        return country as HashMap<String, Any?>?
    }
}
