package vng.com.sdk.internal.core

import kotlinx.coroutines.flow.collect

/**
 * Collects the flow of the fetch use case of [SdkCore] with forced fetching.
 *
 * @param sdkCore [SdkCore] instance used to create/collect the flow.
 */
internal class FlowCollectLambda(
    private val sdkCore: SdkCore
) {
    @Suppress("unused")
    suspend operator fun invoke() {
        // Collecting with no action suspends until the flow completes and discards every emitted
        // value.
        sdkCore.fetchUseCase.execute(forceFetch = true, reload = true).collect()
    }
}
