/*
 * Defines a WorkManager task that, when run, logs and then sends the SDK_INACTIVE analytics event.
 */
package vng.com.sdk.internal.core.helper

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import vng.com.sdk.VGSDKAnalytics
import vng.com.sdk.internal.core.enums.SdkEnums.EventName.SDK_INACTIVE

class AppKilledWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        Log.v("AppKilledWorker", "App has been killed. Running send log... ${SDK_INACTIVE.value}")
        VGSDKAnalytics.customEvent(SDK_INACTIVE)
        // Success is returned unconditionally, so WorkManager never retries this work.
        return Result.success()
    }
}
