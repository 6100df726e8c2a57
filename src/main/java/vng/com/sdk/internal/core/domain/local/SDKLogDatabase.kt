/*
 * Room database that holds the SDK log table, opened once per process through a double-checked
 * lock and used through its LogDao.
 */
package vng.com.sdk.internal.core.domain.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import java.io.File
import vng.com.sdk.internal.core.data.entities.SdkLogEntity

@Database(entities = [SdkLogEntity::class], version = 1, exportSchema = false)
abstract class SDKLogDatabase : RoomDatabase() {

    abstract fun getLogDao(): LogDao

    companion object {
        @Volatile
        private var instance: SDKLogDatabase? = null

        /**
         * Only the first call's logName picks the file, and later calls return that same instance
         * whatever name they pass.
         */
        fun getDatabase(
            context: Context,
            logName: String
        ): SDKLogDatabase {

            return instance ?: synchronized(this) {

                // The second check inside the lock stops two racing threads from building two
                // databases; the file sits in noBackupFilesDir, which auto backup leaves out.
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    SDKLogDatabase::class.java,
                    File(context.noBackupFilesDir, logName).absolutePath
                ).build().also { db ->
                    instance = db
                }
            }
        }
    }
}
