package vng.com.sdk.internal.core.data.entities

/**
 * id defaults to 0L, so callers may omit it.
 */
internal data class SDKLogEntity(val id: Long = 0L, val params: String, val status: RequestStatus, val type: LogType)
