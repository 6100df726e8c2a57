package vng.com.sdk.internal.core.data.entities

/**
 * Status stored with each SDKLogEntity.
 */
internal enum class RequestStatus {
    PENDING,
    REQUESTING,
    COMPLETED,
}
