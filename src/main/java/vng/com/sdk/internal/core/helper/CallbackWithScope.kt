/*
 * Pairs a coroutine scope, by default a fresh Main-dispatcher one per instance, with suspend
 * success and optional error handlers.
 */
package vng.com.sdk.internal.core.helper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

data class CallbackWithScope<T, R>(
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main),
    val success: suspend (T) -> R,
    val error: (suspend () -> Unit)? = null,
)
