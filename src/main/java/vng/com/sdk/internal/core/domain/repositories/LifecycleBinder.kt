/*
 * Pairs bind to an AndroidX Lifecycle with an argument-free unbind.
 */
package vng.com.sdk.internal.core.domain.repositories

import androidx.lifecycle.Lifecycle

interface LifecycleBinder {
    fun bind(lifecycle: Lifecycle)

    fun unbind()
}
