/*
 * Sends a tracking submission through SubmitTrackingRepository. The request is made from the
 * param's user and game info plus the game configuration read from the injected encrypted store.
 * buildRequest reads that store, so inject must have filled gameConfig first. processRequest takes
 * the built request, calls submitTracking once and logs the outcome by result variant.
 */
package vng.com.sdk.internal.core.domain.usecases

import javax.inject.Inject
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.domain.repositories.SubmitTrackingRepository
import vng.com.sdk.internal.core.domain.requests.SubmitTrackingRequest
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.SubmitTrackingUseCaseParam
import vng.com.sdk.internal.core.di.components.UseCaseSubcomponent
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel
import vng.com.sdk.internal.core.helper.SdkLogger.LogType
import vng.com.sdk.internal.core.helper.extensions.getDataStoreNonBlocking
import vng.com.sdk.internal.core.ResourceFetcher

/**
 * Builds a tracking request from the caller's parameters plus the stored game config, then
 * forwards it to the repository.
 */
class SubmitTrackingUseCaseImpl (private val submitTrackingRepository: SubmitTrackingRepository) : vng.com.sdk.internal.core.domain.usecases.interfaces.SubmitTrackingUseCase(submitTrackingRepository) {
    /**
     * This field is filled by component.inject when inject runs, and buildRequest is the only
     * place in this class that reads it.
     */
    @Inject
    lateinit var gameConfig : EncryptedDataStoreSerializer<GameConfig>
    /**
     * Entries are tagged auth joined with a SubmitTracking sub-type.
     */
    override val logType: LogType
        get() {
            return LogType.auth.join(LogType("SubmitTracking"))
        }

    override fun inject(component: UseCaseSubcomponent) {
        component.inject(this)
    }

    /**
     * Every path returns a request. Null is never returned here, so no parameter set is rejected.
     */
    override suspend fun buildRequest(useCaseParam: SubmitTrackingUseCaseParam): SubmitTrackingRequest {
        log(LogLevel.DEBUG, "\uD83E\uDDE9 Validating SubmitTracking params...")
        log(LogLevel.DEBUG, "📦 Param[useCaseParam]: ${useCaseParam.toJsonPretty()}")

        // The configuration is read at this point and stored in the request, so every request
        // built carries the value that was current at build time.
        val result = SubmitTrackingRequest(
            userInfo = useCaseParam.userInfo,
            gameInfo = useCaseParam.gameInfo,
            gameConfig = gameConfig.getDataStoreNonBlocking()
        )

        log(LogLevel.INFO, "✅ Validation completed — using provided request: ${result.toJsonPretty()}")
        return result
    }

    override suspend fun processRequest(request: SubmitTrackingRequest): Resource<String> {
        log(LogLevel.DEBUG, "\uD83E\uDDE9 Executing SubmitTracking...")
        log(LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")

        // submitTracking is called exactly once per processRequest, and this method never retries.
        val result = submitTrackingRepository.submitTracking(request)

        // These checks are independent. Only a success is passed to ResourceFetcher.fetch, and
        // every variant, logged or not, is returned unchanged.
        if (result is Resource.SuccessResult) {
            ResourceFetcher.fetch(result)
            log(LogLevel.INFO, "✅ Submit tracking executed successfully")
        }
        if (result is Resource.ErrorResult) {
            log(LogLevel.ERROR, "❌ Submit tracking execution failed: ${result.errorDetail}")
        }
        if (result is Resource.ClientErrorResult) {
            log(LogLevel.ERROR, "❌ Submit tracking execution failed: ${result.errorDetail}")
        }
        if (result is Resource.ValidationErrorResult) {
            log(LogLevel.ERROR, "❌ Submit tracking execution failed: ${result.errorDetail}")
        }

        // This log runs for every result variant, including one that none of the checks above
        // matched.
        log(LogLevel.INFO, "🏁 Finished executing SubmitTracking with result: $result")

        return result
    }
}
