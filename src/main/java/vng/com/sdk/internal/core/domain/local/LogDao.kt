package vng.com.sdk.internal.core.domain.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import vng.com.sdk.internal.core.data.entities.LogType
import vng.com.sdk.internal.core.data.entities.RequestStatus
import vng.com.sdk.internal.core.data.entities.SdkLogEntity

/**
 * Every method suspends, so callers must run inside a coroutine. Callers use updateLogs to store
 * a list of new rows, deleteLog to write a row's new status, and updateStatus to remove the rows
 * of a type that are in a status.
 */
@Dao
interface LogDao {
    @Insert
    suspend fun insertLog(log: SdkLogEntity): Long

    @Insert
    suspend fun insertLogs(logs: List<SdkLogEntity>)

    @Insert
    suspend fun updateLogs(logs: List<SdkLogEntity>)

    @Query("DELETE FROM sdk_logs WHERE status = :status AND type = :type")
    suspend fun updateStatus(status: RequestStatus, type: LogType)

    @Update
    suspend fun deleteLog(log: SdkLogEntity)

    @Query("DELETE FROM sdk_logs WHERE id IN (:ids)")
    suspend fun deleteLogsByIds(ids: List<Long>)

    /**
     * Null when no row has this id.
     */
    @Query("SELECT * FROM sdk_logs WHERE id = :id")
    suspend fun getLogById(id: Long): SdkLogEntity?

    @Query("SELECT id, status, type FROM sdk_logs WHERE status IN (:statuses) AND type = :type")
    suspend fun getMetadataByStatus(statuses: List<RequestStatus>, type: LogType): List<SDKLogMetadata>
}
