/*
 * Registers a purchase reward through PurchaseRepository.registerReward. buildRequest copies
 * rewardInfo, purchase and gameInfo from the param into a RewardRegistrationRequest without
 * checking any of them, and it logs both the param and the request as pretty JSON. processRequest
 * sends that request to the repository and returns the Resource<String> it gets back unchanged.
 * The checks on the result's type only decide which log line is written.
 */
package vng.com.sdk.internal.core.domain.usecases

import vng.com.sdk.internal.core.helper.SdkLogger.LogType
import vng.com.sdk.internal.core.ResourceFetcher
import vng.com.sdk.internal.core.di.components.UseCaseSubcomponent
import vng.com.sdk.internal.core.domain.repositories.PurchaseRepository
import vng.com.sdk.internal.core.domain.requests.RewardRegistrationRequest
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.resources.Resource.ClientErrorResult
import vng.com.sdk.internal.core.domain.resources.Resource.ErrorResult
import vng.com.sdk.internal.core.domain.resources.Resource.SuccessResult
import vng.com.sdk.internal.core.domain.resources.Resource.ValidationErrorResult
import vng.com.sdk.internal.core.domain.usecases.interfaces.RewardRegistrationUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.RewardRegistrationUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel.DEBUG
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel.ERROR
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel.INFO

internal class RewardRegistrationUseCaseImpl(
    private val repository: PurchaseRepository
) : RewardRegistrationUseCase(repository) {

    /**
     * Filed under the payment log category with a RewardRegistration tag, and rebuilt on each
     * read.
     */
    override val logType: SdkLogger.LogType
        get() = SdkLogger.LogType.payment.join(LogType("RewardRegistration"))

    override fun inject(component: UseCaseSubcomponent) {
        component.inject(this)
    }

    override suspend fun buildRequest(
        useCaseParam: RewardRegistrationUseCaseParam
    ): RewardRegistrationRequest {
        log(
            DEBUG,
            "🧩 Validating RewardRegistration params...",
        )

        log(
            DEBUG,
            "📦 Param[useCaseParam]: ${useCaseParam.toJsonPretty()}",
        )

        // No field is validated or defaulted here, so whatever the param holds reaches the
        // repository as given, despite the validation wording in the logs around it.
        val request = RewardRegistrationRequest(
            rewardInfo = useCaseParam.rewardInfo,
            purchase = useCaseParam.purchase,
            gameInfo = useCaseParam.gameInfo
        )

        log(
            INFO,
            "✅ Validation completed — using provided request: ${request.toJsonPretty()}"
        )

        return request
    }

    override suspend fun processRequest(request: RewardRegistrationRequest): Resource<String> {
        log(
            DEBUG,
            "🧩 Executing RewardRegistration request..."
        )

        log(
            DEBUG,
            "📦 Param[request]: ${request.toJsonPretty()}"
        )

        // The result is kept in one val, so the type checks below and the final return refer to
        // the same Resource.
        val result = repository.registerReward(request)

        if (result is SuccessResult) {
            val resource = ResourceFetcher.fetch(result)
            log(
                INFO,
                "✅ Reward registration executed successfully"
            )
        }

        // Error, client-error and validation-error results each get their own ERROR line carrying
        // errorDetail. Any other result type gets only the final INFO line.
        if (result is ErrorResult) {
            log(
                ERROR,
                "❌ Reward registration execution failed: ${result.errorDetail}",
            )
        }

        if (result is ClientErrorResult) {
            log(
                ERROR,
                "❌ Reward registration execution failed: ${result.errorDetail}",
            )
        }

        if (result is ValidationErrorResult) {
            log(
                ERROR,
                "❌ Reward registration execution failed: ${result.errorDetail}",
            )
        }

        log(
            INFO,
            "🏁 Finished executing RewardRegistration with result: $result"
        )

        return result
    }
}
