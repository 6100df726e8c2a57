package vng.com.sdk.internal.core

import kotlinx.coroutines.delay
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.BootInfo
import vng.com.sdk.internal.core.data.models.ServiceError
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.enums.BaseErrorCode
import vng.com.sdk.internal.core.enums.ErrorCategory
import vng.com.sdk.internal.core.enums.ErrorCode
import vng.com.sdk.internal.core.enums.ErrorCodeConfig
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.extensions.retryIf

/**
 * Retries the discovery request with backoff.
 *
 * @property sdkCore [SdkCore] instance for UseCase and config resolution.
 * @property userInfo User the retry is bound to.
 * @property bootInfo Boot info handed to [DiscoveryErrorReporter].
 */
internal class RetryRequestLambda(
    private val sdkCore: SdkCore,
    private val userInfo: UserInfo,
    private val bootInfo: BootInfo,
) {
    /**
     * Resets the discovery use case, then retries with a defined retry condition:
     *
     * - Maximum retry attempts: `3`
     * - Backoff delays (in milliseconds): `[2000, 8000, 32000]`
     * - Retry predicate: delegated to [shouldRetry]
     */
    internal suspend operator fun invoke() {
        // The use case is reset before any attempt, so the first retried request starts from its
        // reset state.
        sdkCore.apolloDiscoveryUseCase.cancel()
        delay(200)
        // The three ladder delays add up to 42 000 ms, the most waiting this call can add if every
        // entry is used.
        val reporter = DiscoveryErrorReporter(sdkCore, userInfo, bootInfo)
        retryIf(
            retries = 3,
            predicate = { result -> shouldRetry(sdkCore, userInfo, result) },
            delayMillisArr = listOf(2_000L, 8_000L, 32_000L),
            invoke = reporter::runDiscoveryRetry
        )
    }

    /**
     * Determines whether a retry attempt should be performed based on the [Resource] outcome.
     *
     * Returns `true` only if:
     * - the result carries a [ServiceError] whose error code is not [ErrorCode.NOCODE]
     * - the [ErrorCategory] taken from the detail is not [ErrorCategory.Auth2]
     * - the current [uid][UserInfo.userId] of [sdkCore] equals the one of [info]
     * - the HTTP status is neither 403 nor 503.
     *
     * @param sdkCore [SdkCore] holding the current user.
     * @param info The user this attempt was made for; guards against switching accounts mid-retry.
     * @param result The [Resource] returned from the previous attempt.
     */
    private fun shouldRetry(sdkCore: SdkCore, info: UserInfo, result: Resource<*>): Boolean {
        // Status is null for any non-error result; null passes the 403 and 503 checks below, so
        // the errorDetail check is what rejects success results.
        val status: Int? = (result as? Resource.ErrorResult)?.errorDetail?.httpCode
        val errorDetail: ServiceError? = (result as? Resource.ErrorResult)?.errorDetail
        // When args hold several ErrorCodeConfig entries, only the last one decides the category.
        val fromDetail: BaseErrorCode? =
            errorDetail
                ?.formatArgs
                ?.filterIsInstance<ErrorCodeConfig>()
                ?.lastOrNull()
                ?.extendCode
        // A missing config or an extended code that is not an ErrorCategory counts as Unknown,
        // which does not block a retry.
        val errorCategory: ErrorCategory =
            fromDetail?.let { it as? ErrorCategory } ?: ErrorCategory.Unknown
        // If the current user differs from the one the retry was bound to, retries stop. A null
        // userInfo on sdkCore matches only when info.userId is also null.
        return (
                errorDetail != null &&
                        errorDetail.code != ErrorCode.NOCODE &&
                        errorCategory != ErrorCategory.Auth2 &&
                        sdkCore.userInfo?.userId == info.userId &&
                        status != 403 && status != 503
                ).also {
                // Logging runs after the result is computed and does not change it.
                SdkLogger.debug(
                    SdkLogger.LogType.apolloInAppMessage,
                    "🧩 Evaluating retry predicate..."
                )
                SdkLogger.debug(
                    SdkLogger.LogType.apolloInAppMessage,
                    "📦 Param[shouldRetry]: $it"
                )
            }
    }
}
