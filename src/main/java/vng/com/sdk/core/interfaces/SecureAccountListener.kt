/*
 * Reports whether securing the account finished or was cancelled.
 */
package vng.com.sdk.core.interfaces

interface SecureAccountListener {
    fun onSuccess()
    fun onCancel()
}
