package vng.com.sdk.internal.core.domain.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import vng.com.sdk.internal.core.data.entities.LogType
import vng.com.sdk.internal.core.data.entities.RequestStatus
import vng.com.sdk.internal.core.data.entities.SdkLogEntity

/**
 * Every method blocks on the database, so callers run it off the main thread (they do, on
 * Dispatchers.IO); room-compiler 2.6.1 cannot read the Kotlin 2.2 metadata that suspend methods
 * bring in. updateLogs inserts as insertLogs does.
 */
@Dao
interface LogDao {
    @Insert
    fun insertLog(log: SdkLogEntity): Long

    @Insert
    fun insertLogs(logs: List<SdkLogEntity>)

    @Insert
    fun updateLogs(logs: List<SdkLogEntity>)

    @Query("DELETE FROM sdk_logs WHERE status = :status AND type = :type")
    fun deleteByStatus(status: RequestStatus, type: LogType)

    @Update
    fun updateLog(log: SdkLogEntity)

    @Query("DELETE FROM sdk_logs WHERE id IN (:ids)")
    fun deleteLogsByIds(ids: List<Long>)

    /**
     * Null when no row has this id.
     */
    @Query("SELECT * FROM sdk_logs WHERE id = :id")
    fun getLogById(id: Long): SdkLogEntity?

    @Query("SELECT id, status, type FROM sdk_logs WHERE status IN (:statuses) AND type = :type")
    fun getMetadataByStatus(statuses: List<RequestStatus>, type: LogType): List<SDKLogMetadata>
}
