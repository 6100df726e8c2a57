/*
 * Runs as a WorkManager job that either shows a scheduled local push or, if it runs too far from
 * its scheduled time of day, cancels it and schedules it again under a new id. The constructor
 * initializes SdkCore, injects the game config and reads the allowed drift from it, so doWork
 * depends on that setup having finished.
 */
package vng.com.sdk.internal.core.helper

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.Calendar
import java.util.Random
import java.util.UUID
import javax.inject.Inject
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.enums.TrackingType2
import vng.com.sdk.internal.core.helper.extensions.formatCalendar
import vng.com.sdk.internal.core.helper.extensions.formatDuration
import vng.com.sdk.internal.core.helper.extensions.getDataStoreBlocking
import vng.com.sdk.internal.core.helper.extensions.toCalendar
import vng.com.sdk.internal.core.notification.push.NotificationDisplayHelper

class PassWorker(private val context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {
    private var deltaMillis: Int

    @Inject
    lateinit var gameConfig: EncryptedDataStoreSerializer<GameConfig>

    /**
     * SdkCore must be initialized before its component can inject gameConfig, and gameConfig must
     * be injected before it is read; the read blocks the constructing thread.
     */
    init {
        SdkCore.initialize(context, false)
        SdkCore.getInstance().passSDKComponent.workerBuilder().build()
            .inject(this)
        gameConfig.getDataStoreBlocking().apply {
            deltaMillis = passExtendLocalPushTime
        }
    }

    private fun isDelayExceeded(timeDiff: Long): Boolean {
        return timeDiff > deltaMillis
    }

    override fun doWork(): Result {
        val content = inputData.getString("content")
        // Missing or blank content ends the job as a success, with nothing shown or rescheduled.
        if (content == null || content.trim().isEmpty()) {
            return Result.success()
        }
        val timer = inputData.getLong("timer", 0)
        val id = inputData.getInt("id", 0)
        val uuid: UUID = getId()
        val currentTime = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timer
        val currentCalendar = Calendar.getInstance()
        currentCalendar.timeInMillis = currentTime
        // Move the scheduled time of day onto today's date
        val timeInMillis = calendar.apply {
            set(
                currentCalendar.get(Calendar.YEAR),
                currentCalendar.get(Calendar.MONTH),
                currentCalendar.get(Calendar.DAY_OF_MONTH),
            )
        }.timeInMillis
        // Only timer's time of day counts. Example: a timer at 08:00 on an earlier day, run at
        // 08:03, gives 180000; a timer at 23:59 run at 00:01 gives nearly 24 hours, because
        // today's date is used.
        val delayMs = Math.abs(timeInMillis - currentTime)

        // Because of the absolute value, early and late runs count alike, and both sides are in
        // milliseconds.
        val hasDelayIssue = isDelayExceeded(delayMs)
        SdkLogger.debug(
            logType = SdkLogger.LogType.notification,
            message = "doWork\n" +
                    " current: ${System.currentTimeMillis().toCalendar().formatCalendar("HH:mm:ss dd/MM/yyyy")}\n" +
                    " uuid: $uuid\n" +
                    " content: $content\n" +
                    " timer: ${timeInMillis.toCalendar().formatCalendar("HH:mm:ss dd/MM/yyyy")}\n" +
                    " isFailed: $hasDelayIssue\n" +
                    " delay: ${delayMs.formatDuration()}"
        )
        if (hasDelayIssue) {
            SdkLogger.warn(
                logType = SdkLogger.LogType.notification,
                message = "Worker failed, rescheduling: $id"
            )
            val localPushScheduler = LocalPushScheduler
            localPushScheduler.cancelPush(id)
            // Adding the Int hash to the Long timer gives a Long, which together with the current
            // time seeds the new id. The original timer is passed on unchanged.
            val delay = content.hashCode().plus(timer)
            val notificationId = Random(System.currentTimeMillis().plus(delay)).nextInt()
            localPushScheduler.scheduleLocalPush(
                content = content,
                timer = timer,
                id = notificationId
            )
            return Result.success()
        } else {
            val appName = SdkCore.getInstance().appName
            SdkLogger.info(
                logType = SdkLogger.LogType.notification,
                message = "Showing notification: $appName, $content"
            )
            val displayHelper = NotificationDisplayHelper(
                title = appName,
                message = content,
                eventType = TrackingType2.NON_TRACK,
            )
            // This shadows the input id; adding it to a random Int wraps on overflow and still
            // gives an Int id.
            val id = appName.plus(content).hashCode()
            val notificationId = Random(System.currentTimeMillis()).nextInt() + id
            displayHelper
                .setNotificationId(notificationId)
                .show(context)
            return Result.success()
        }
    }
}
