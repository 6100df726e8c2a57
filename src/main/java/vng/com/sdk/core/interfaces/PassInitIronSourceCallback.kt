/*
 * Two-way result callback that carries no data: completion or failure only.
 */
package vng.com.sdk.core.interfaces

interface PassInitIronSourceCallback {
    fun onComplete()
    fun onFail()
}
