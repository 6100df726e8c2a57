/*
 * Handles uncaught exceptions. Every one is logged first. A PassException, or one directly caused
 * by a PassException, opens ExceptionActivity with its stack trace and ends the process; all
 * others go to the previously installed handler.
 */
package vng.com.sdk.internal.core.exceptions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Process
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.helper.ActivityTracker
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.SdkLogger.LogType
import vng.com.sdk.internal.core.ui.activities.exception.ExceptionActivity

@Singleton
class PassUncaughtExceptionHandler @Inject constructor(
    // Null where the platform set none (a plain JVM); Android always has one.
    private val defaultHandler: Thread.UncaughtExceptionHandler?,
    private val activityProvider: ActivityTracker
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        SdkLogger.error(
            LogType.crashlytics,
            "Uncaught exception: $throwable, cause: ${throwable.cause}",
            throwable
        )

        // Only one level of cause is checked, so a PassException wrapped twice takes the default
        // path.
        if (throwable is PassException || throwable.cause is PassException) {
            val context: Context = activityProvider.getTopActivity() ?: SdkCore.getInstance().contextSDK

            SdkLogger.error(LogType.crashlytics, "Starting ExceptionActivity for context: $context")
            val intent = Intent(context, ExceptionActivity::class.java).apply {
                // NEW_TASK is required when the fallback SDK context is not an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("CRASH_MESSAGE", throwable.stackTraceToString())
            }
            context.startActivity(intent)

            (context as? Activity)?.finish()
            // Killing the process here means the default handler never runs for this throwable.
            Process.killProcess(Process.myPid())
        } else {
            defaultHandler?.uncaughtException(thread, throwable)
        }
    }
}
