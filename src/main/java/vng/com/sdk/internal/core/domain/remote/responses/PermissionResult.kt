/*
 * Three outcomes of a permission request; only Deny carries the refused permission names.
 */
package vng.com.sdk.internal.core.domain.remote.responses

sealed class PermissionResult {
    object Grant : PermissionResult()

    data class Deny(val lstPermissionDenies: List<String>) : PermissionResult()

    object Ignore : PermissionResult()
}
