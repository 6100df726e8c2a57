/*
 * Null-safe emptiness checks and run-if-not-empty helpers for collections and arrays, where a null
 * receiver counts as empty.
 */
package vng.com.sdk.internal.core.helper.extensions

fun <T> Collection<T>?.hasItems() = this.isNullOrEmpty().not()

inline fun <T, O> Collection<T>?.mapIfNotEmpty(block: (Collection<T>) -> O?) : O? {
    return if (this.isNullOrEmpty()) null else block(this)
}

fun <T> Array<T>?.hasItems() = this != null && this.isNotEmpty()

inline fun <T> Array<T>?.runIfNotEmpty(block: (Array<T>) -> Unit) {
    if (this != null && this.isNotEmpty()) {
        block(this)
    }
}
