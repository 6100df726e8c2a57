package vng.com.sdk.internal.core.domain.local

import androidx.room.Room
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vng.com.sdk.internal.core.data.entities.LogType
import vng.com.sdk.internal.core.data.entities.RequestStatus
import vng.com.sdk.internal.core.data.entities.SdkLogEntity

@RunWith(RobolectricTestRunner::class)
class SdkLogDatabaseTest {
    @Test
    fun storesUpdatesAndDeletesLogRows() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), SDKLogDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.getLogDao()
        val p13 = LogType.P13
        val id = dao.insertLog(SdkLogEntity(params = "{\"a\":1}", status = RequestStatus.PENDING, type = p13))
        dao.updateLogs(listOf(SdkLogEntity(params = "{}", status = RequestStatus.PENDING, type = p13)))

        val pending = dao.getMetadataByStatus(listOf(RequestStatus.PENDING), p13)
        assertEquals(2, pending.size)

        val done = RequestStatus.COMPLETED
        dao.deleteLog(dao.getLogById(id)!!.copy(status = done))
        assertEquals(done, dao.getLogById(id)!!.status)

        dao.updateStatus(done, p13)
        assertNull(dao.getLogById(id))
        assertEquals(1, dao.getMetadataByStatus(listOf(RequestStatus.PENDING), p13).size)
        db.close()
    }
}
