package vng.com.sdk.internal.core

/**
 * Invokes the optional callback with the [sdkCore].
 *
 * @param callback Common lambda that optionally receives the [sdkCore].
 * @param sdkCore [SdkCore] instance passed to the callback when available.
 */
internal class CallbackInvokeLambda(
    private val callback: ((SdkCore) -> Unit)?,
    private val sdkCore: SdkCore
) {
    suspend operator fun invoke() {
        // A null callback makes this a no-op; nothing is invoked.
        callback?.invoke(sdkCore)
    }
}
