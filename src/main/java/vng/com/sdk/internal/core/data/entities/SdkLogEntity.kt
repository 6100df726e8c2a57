package vng.com.sdk.internal.core.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id defaults to 0L, so callers may omit it; Room then gives the row a new id.
 */
@Entity(tableName = "sdk_logs")
data class SdkLogEntity(@PrimaryKey(autoGenerate = true) val id: Long = 0L, val params: String, val status: RequestStatus, val type: LogType)
