/*
 * Runs the discovery use case and reports a failed final outcome to tracking. Each success emitted
 * stores its token on the SDK core. If the boot info enables the app inbox, each success also sets
 * manual mode on the main dispatcher. The flow is drained to its last value; when that value is an
 * error, validation error or client error, one Apollo-tagged "error_data" event carrying the retry
 * count is sent, and the value is returned.
 */
package vng.com.sdk.internal.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.onEach
import kotlin.text.Regex
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.ApolloDiscoveryData
import vng.com.sdk.internal.core.data.models.BootInfo
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloDiscoveryUseCaseParam
import vng.com.sdk.internal.core.enums.ErrorCategory
import vng.com.sdk.internal.core.enums.ErrorCodeConfig
import vng.com.sdk.internal.core.helper.extensions.currentTimestampSeconds

class DiscoveryErrorReporter(
    private val sdk: SdkCore,
    private val userInfo: UserInfo,
    private val bootInfo: BootInfo,
) {
    /**
     * retryCount is only copied into the tracked payload, and this method does not loop or retry
     * by itself. last() throws NoSuchElementException if the flow completes without emitting.
     */
    suspend fun runDiscoveryRetry(retryCount: Long): Resource<ApolloDiscoveryData> {
        val result = sdk.apolloDiscoveryUseCase.execute(
            ApolloDiscoveryUseCaseParam(userInfo)
        ).onEach { result ->
            if (result is Resource.SuccessResult) {
                val data = ResourceFetcher.fetch(result)
                // This runs for every success, so when several successes are emitted, the token
                // from the latest one is the one left stored.
                sdk.contextHelperLazy.value = data.token
                if (bootInfo.isShowAppInbox) {
                    // setManualMode runs on the main thread, and the flow waits for it before
                    // handling the next emission.
                    withContext(Dispatchers.Main) {
                        sdk.setManualMode()
                    }
                }
            }
        }.last()

        // Only the final emission is checked, so an error emitted earlier and followed by a
        // success is not tracked.
        if (result is Resource.ErrorResult) {
            val errorData = result.errorDetail

            // error_code drops the IN_APP_MESSAGE_ prefix from the code's string form. error_type
            // takes the last ErrorCodeConfig in formatArgs and uses its extendCode if that is an
            // ErrorCategory, otherwise Unknown.
            sdk.trackEvent(
                "error_data",
                hashMapOf<String, Any?>(
                    "error_data" to hashMapOf(
                        "error_timestamp" to currentTimestampSeconds,
                        "error_code" to errorData.code.toString().replace("IN_APP_MESSAGE_", ""),
                        "error_type" to (errorData.formatArgs.filterIsInstance<ErrorCodeConfig>().lastOrNull()
                            ?.extendCode as? ErrorCategory ?: ErrorCategory.Unknown).value,
                        "retry_count" to retryCount,
                        // Only the first bracketed tag is kept in the message
                        "error_message" to run {
                            val msg = errorData.buildMessage()
                            // The pattern matches a [ followed by any non-] characters and then a
                            // ]. For example, "[A] failed [B] x [C]" yields [A], [B] and [C]. The
                            // later two are escaped into \[B\]|\[C\] and removed, and collapsing
                            // spaces and trimming gives "[A] failed x".
                            val regex = """\[[^]]*]""".toRegex()
                            val matched = regex.findAll(msg).map { it.value }
                            // With zero or one tag, the message is returned as built, without
                            // whitespace collapsing.
                            if (matched.count() > 1) {
                                val toRemove = matched.drop(1).joinToString("|") { Regex.escape(it) }
                                msg.replace(toRemove.toRegex(), "").replace(Regex("""\s+"""), " ").trim()
                            } else msg
                        },
                    ),
                ),
                TrackingType.APOLLO()
            )
        }

        // Validation errors are reported with the same payload layout as the error case above.
        if (result is Resource.ValidationErrorResult) {
            val errorData = result.errorDetail
            sdk.trackEvent(
                "error_data",
                hashMapOf<String, Any?>(
                    "error_data" to hashMapOf(
                        "error_timestamp" to currentTimestampSeconds,
                        "error_code" to errorData.code.toString().replace("IN_APP_MESSAGE_", ""),
                        "error_type" to (errorData.formatArgs.filterIsInstance<ErrorCodeConfig>().lastOrNull()
                            ?.extendCode as? ErrorCategory ?: ErrorCategory.Unknown).value,
                        "retry_count" to retryCount,
                        // Only the first bracketed tag is kept in the message
                        "error_message" to run {
                            val msg = errorData.buildMessage()
                            val regex = """\[[^]]*]""".toRegex()
                            val matched = regex.findAll(msg).map { it.value }
                            if (matched.count() > 1) {
                                val toRemove = matched.drop(1).joinToString("|") { Regex.escape(it) }
                                msg.replace(toRemove.toRegex(), "").replace(Regex("""\s+"""), " ").trim()
                            } else msg
                        },
                    ),
                ),
                TrackingType.APOLLO()
            )
        }

        // Client errors get the same payload too, while any other final result, including success,
        // sends no event.
        if (result is Resource.ClientErrorResult) {
            val errorData = result.errorDetail
            sdk.trackEvent(
                "error_data",
                hashMapOf<String, Any?>(
                    "error_data" to hashMapOf(
                        "error_timestamp" to currentTimestampSeconds,
                        "error_code" to errorData.code.toString().replace("IN_APP_MESSAGE_", ""),
                        "error_type" to (errorData.formatArgs.filterIsInstance<ErrorCodeConfig>().lastOrNull()
                            ?.extendCode as? ErrorCategory ?: ErrorCategory.Unknown).value,
                        "retry_count" to retryCount,
                        // Only the first bracketed tag is kept in the message
                        "error_message" to run {
                            val msg = errorData.buildMessage()
                            val regex = """\[[^]]*]""".toRegex()
                            val matched = regex.findAll(msg).map { it.value }
                            if (matched.count() > 1) {
                                val toRemove = matched.drop(1).joinToString("|") { Regex.escape(it) }
                                msg.replace(toRemove.toRegex(), "").replace(Regex("""\s+"""), " ").trim()
                            } else msg
                        },
                    ),
                ),
                TrackingType.APOLLO()
            )
        }

        return result
    }
}
