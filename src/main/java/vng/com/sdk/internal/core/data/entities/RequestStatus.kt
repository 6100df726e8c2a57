/*
 * Values for the status column of SdkLogEntity rows.
 */
package vng.com.sdk.internal.core.data.entities

enum class RequestStatus {
    PENDING,
    REQUESTING,
    COMPLETED,
}
