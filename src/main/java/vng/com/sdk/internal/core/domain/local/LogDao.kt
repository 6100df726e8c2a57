package vng.com.sdk.internal.core.domain.local

import vng.com.sdk.internal.core.data.entities.LogType
import vng.com.sdk.internal.core.data.entities.RequestStatus
import vng.com.sdk.internal.core.data.entities.SdkLogEntity

/**
 * Every method suspends, so callers must run inside a coroutine.
 */
interface LogDao {
    suspend fun insertLog(log: SdkLogEntity): Long

    suspend fun insertLogs(logs: List<SdkLogEntity>)

    suspend fun updateLogs(logs: List<SdkLogEntity>)

    suspend fun updateStatus(status: RequestStatus, type: LogType)

    suspend fun deleteLog(log: SdkLogEntity)

    suspend fun deleteLogsByIds(ids: List<Long>)

    /**
     * Null when no row has this id.
     */
    suspend fun getLogById(id: Long): SdkLogEntity?

    suspend fun getMetadataByStatus(statuses: List<RequestStatus>, type: LogType): List<SDKLogMetadata>
}
