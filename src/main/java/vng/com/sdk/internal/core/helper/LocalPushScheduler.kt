package vng.com.sdk.internal.core.helper

import androidx.work.Data
import androidx.work.Operation
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.text.Charsets
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.helper.extensions.formatCalendar
import vng.com.sdk.internal.core.helper.extensions.formatDuration
import vng.com.sdk.internal.core.helper.extensions.retrieveDataStore
import vng.com.sdk.internal.core.helper.extensions.toCalendar
import vng.com.sdk.internal.core.helper.extensions.updateDataStoreAsync

/**
 * An object for scheduling and canceling local push notifications.
 */
object LocalPushScheduler {

    /**
     * Cancels a scheduled local push notification with the given ID.
     *
     * @param id The unique ID of the local push notification to cancel.
     *
     * @return The operation object for the cancel request.
     */
    fun cancelPush(id: Int): Operation {
        SdkLogger.warn(SdkLogger.LogType.notification, "Canceling WorkManager: $id")

        // The ID is turned into a name-based UUID the same way as in scheduleLocalPush, so the
        // same int always maps to the same work request. The two derivations must stay identical,
        // or cancelling finds nothing.
        val uuid = UUID.nameUUIDFromBytes(id.toString().toByteArray(Charsets.UTF_8))

        val workManager = WorkManager.getInstance(SdkCore.getInstance().contextSDK)
        return workManager.cancelWorkById(uuid)
    }

    /**
     * Moves the stored local push notifications to WorkManager once, if the
     * game configuration does not mark them as migrated yet.
     */
    fun syncGameConfig() {
        SdkCore.getInstance().gameConfig.retrieveDataStore(
            CallbackWithScope<GameConfig, Unit>(
                success = { config ->
                    if (!config.isMigrateWorker) {
                        val ids = LocalPushHelper.getLocalPushIds()
                        val contents = LocalPushHelper.getLocalPushContent()
                        val size = ids.size

                        // IDs drive the loop. Every ID is cancelled, but only one with content at
                        // the same index is rescheduled. A shorter content list is tolerated
                        // through getOrNull.
                        for (i in 0 until size) {
                            LocalPushHelper.cancelLocalPush(ids[i])

                            contents.getOrNull(i)?.content?.let {
                                scheduleLocalPush(it, contents[i].timer, ids[i])
                            }
                        }

                        // The stored lists are cleared and the flag is set only after
                        // rescheduling, so the migration runs once per game configuration.
                        LocalPushHelper.clearLocalPushIds()
                        LocalPushHelper.clearLocalPushContent()

                        SdkCore.getInstance().gameConfig.updateDataStoreAsync { current ->
                            current.isMigrateWorker = true
                            current
                        }
                    }
                }
            ))
    }

    /**
     * Cancels all local push notifications.
     *
     * @return The operation object for the cancel request.
     */
    fun cancelAllPushes(): Operation {
        val workManager = WorkManager.getInstance(SdkCore.getInstance().contextSDK)
        // This cancels all unfinished WorkManager work of the app, not only requests made by this
        // object.
        return workManager.cancelAllWork()
    }

    /**
     * Schedules a daily local push notification with the given content, timer, and ID.
     *
     * @param content The content of the local push notification.
     *
     * @param timer The time of the local push notification in milliseconds since epoch.
     *
     * @param id The unique ID of the local push notification.
     */
    fun scheduleLocalPush(
        content: String,
        timer: Long,
        id: Int,
    ) {
        // This UUID becomes the work ID through setId, which lets cancelPush find the request from
        // the int ID alone.
        val uuid = UUID.nameUUIDFromBytes(id.toString().toByteArray(Charsets.UTF_8))

        val workManager = WorkManager.getInstance(SdkCore.getInstance().contextSDK)
        val data = Data.Builder()
            .putString("content", content)
            .putLong("timer", timer)
            .putInt("id", id)
            .build()
        val delayMillis = computeDelayMillis(timer)
        SdkLogger.debug(
            SdkLogger.LogType.notification,

            buildString {
                append("setWorkerManager")
                append("\n uuid: ").append(uuid)
                append("\n id: ").append(id)
                append("\n content: ").append(content)
                append("\n timer: ").append(timer.toCalendar().formatCalendar("HH:mm:ss dd/MM/yyyy"))
                append("\n delayMillis: ").append(delayMillis.formatDuration())
            }
        )

        // The first run comes after delayMillis, then it repeats every day.
        val workRequest = PeriodicWorkRequest.Builder(PassWorker::class.java, 1, TimeUnit.DAYS)
            .setId(uuid)
            .setInputData(data)
            .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
            .build()

        workManager.enqueue(workRequest)
    }

    /**
     * Computes the delay in milliseconds from now until the specified alarm time.
     * A time already passed is moved to today, or to tomorrow if that is passed too.
     *
     * @param alarmTimerMillis The alarm time in milliseconds since epoch.
     *
     * @return The delay in milliseconds from now until the alarm time.
     */
    private fun computeDelayMillis(alarmTimerMillis: Long): Long {
        val alarmAdjusted = Calendar.getInstance()
        val now = Calendar.getInstance()
        val alarm = Calendar.getInstance().apply {
            timeInMillis = alarmTimerMillis
        }
        alarmAdjusted.timeInMillis = alarm.timeInMillis

        // A future alarm is returned unchanged. A past one keeps its time of day. For example, an
        // alarm at 08:00 three days ago, with now at 10:00, becomes today 08:00, which has still
        // passed, so it becomes tomorrow 08:00 and the delay is 22 hours.
        if (alarm.before(now)) {
            alarmAdjusted.set(
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
            )

            if (alarmAdjusted.before(now)) {
                alarmAdjusted.add(Calendar.DAY_OF_MONTH, 1)
            }
        }

        return alarmAdjusted.timeInMillis - now.timeInMillis
    }
}
