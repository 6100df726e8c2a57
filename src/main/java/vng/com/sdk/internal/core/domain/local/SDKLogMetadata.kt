/*
 * Holds only the id, status and type columns that LogDao's metadata query selects.
 */
package vng.com.sdk.internal.core.domain.local

import vng.com.sdk.internal.core.data.entities.LogType
import vng.com.sdk.internal.core.data.entities.RequestStatus

data class SDKLogMetadata(
    val id: Long,
    val status: RequestStatus,
    val type: LogType
)
