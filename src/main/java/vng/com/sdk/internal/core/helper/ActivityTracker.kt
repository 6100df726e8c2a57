/*
 * Tracks the app's live activities and how many are resumed, reacting to lifecycle and
 * configuration callbacks once registerCallbacks has hooked this singleton into the Application.
 * Created activities are kept in creation order, so the end of the list is the top activity. Each
 * activity also gets a migration-status collector that may request the notification permission and
 * is cancelled on destroy. Resume and pause move a counter that onActivityStopped reads to enqueue
 * one app-killed worker when nothing is resumed, and configuration changes notify the app inbox
 * overlay helper after a delay.
 */
package vng.com.sdk.internal.core.helper

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import androidx.activity.ComponentActivity
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.ResourceFetcher
import vng.com.sdk.internal.core.di.qualifier.AppContext
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.PermissionUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.PermissionUseCaseParam
import vng.com.sdk.internal.core.helper.extensions.getMetaDataValue
import vng.com.sdk.internal.core.migration.MigrationManager
import vng.com.sdk.internal.core.notification.push.NotificationTracker
import vng.com.sdk.internal.core.ui.activities.main.MainActivity

@Singleton
class ActivityTracker @Inject constructor(
    @AppContext private val context: Context,
    private val migrationManager: MigrationManager
) : Application.ActivityLifecycleCallbacks, ComponentCallbacks {
    /**
     * Count of resumed activities: raised in onActivityResumed and lowered in onActivityPaused, so
     * it is 0 once the last resumed activity pauses.
     */
    private var activityReferences = 0
    /**
     * Set when the worker is enqueued so later stops do not enqueue it again; every activity start
     * clears it.
     */
    private var isStartService = false
    /**
     * Live activities in creation order; destroyed ones are removed, so the last element is the
     * newest still alive.
     */
    private val activities: ArrayList<Activity> = ArrayList()
    /**
     * Each created activity's migration collector, cancelled when that activity is destroyed.
     */
    private val collectors = HashMap<Activity, Job>()

    @Inject
    lateinit var permissionUseCase: PermissionUseCase

    private fun notifyConfigChanged() {
        AppInboxOverlayHelper.onConfigurationChanged()
    }

    fun getActivityCount(): Int {
        return activities.size
    }

    /**
     * With an empty list the index is -1, and getOrNull returns null instead of throwing.
     */
    fun getTopActivity(): Activity? {
        return activities.getOrNull(activities.size - 1)
    }

    /**
     * Injection runs before the callbacks are registered so permissionUseCase is set before any
     * onActivityCreated collector can use it; each call registers this tracker again.
     */
    fun registerCallbacks() {
        SdkCore.getInstance().passSDKComponent.useCaseBuilder().build()
            .inject(this)
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(this)

        val applicationContext = context.applicationContext as Application
        applicationContext.registerComponentCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
        SdkLogger.debug(
            logType = SdkLogger.LogType.ui,
            message = "Activity created: $activity, activities count: ${activities.size}, migrated: ${migrationManager.migrationStatus}"
        )
        // Each created activity starts its own collector in a new main-thread scope, until it is
        // destroyed. Every true emission repeats the permission check for that activity.
        collectors[activity] = migrationManager.migrationStatus.onEach { shouldRequest ->
            if (shouldRequest) {
                SdkLogger.debug(
                    logType = SdkLogger.LogType.core,
                    message = "Activity created, skipDearGamer: ${activity.getMetaDataValue<Boolean>("vng.sdk.SkipDearGamer")}, isComponentActivity: ${activity is ComponentActivity}"
                )
                // The request only goes ahead when the activity's metadata sets this flag to true,
                // the device runs API 33 or later, and the activity is a ComponentActivity.
                if (activity.getMetaDataValue<Boolean>("vng.sdk.SkipDearGamer") == true) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (activity is ComponentActivity) {
                            val param = PermissionUseCaseParam(
                                activity = activity,
                                lstPermissions = listOf(Manifest.permission.POST_NOTIFICATIONS)
                            )
                            SdkLogger.debug(
                                logType = SdkLogger.LogType.permission,
                                message = "Requesting POST_NOTIFICATIONS permission"
                            )
                            // The result is collected in a new IO scope that is independent of
                            // this activity's collector, so cancelling that collector does not
                            // stop it; only a SuccessResult reports the opt-out for this activity.
                            permissionUseCase.execute(param)
                                .onEach { result ->
                                    if (result is Resource.SuccessResult) {
                                        val data = ResourceFetcher.fetch(result)
                                        NotificationTracker
                                            .notifyNotificationOptOut(
                                                activity
                                            )
                                    }
                                }
                                .launchIn(CoroutineScope(Dispatchers.IO))
                        }
                    }
                }
            }
        }.launchIn(CoroutineScope(Dispatchers.Main))
    }

    override fun onActivityStarted(activity: Activity) {
        isStartService = false
        SdkLogger.debug(
            logType = SdkLogger.LogType.ui,
            message = "Activity started: $activity, activityReferences: $activityReferences, activities count: ${activities.size}"
        )
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity !is MainActivity) {
            // The overlay runs later from the decor view's queue, and by then the activity may be
            // finishing, hence the check in showDialogIfAlive.
            activity.window.decorView.post {
                showDialogIfAlive(activity)
            }
        }
        ++activityReferences
        SdkLogger.debug(
            logType = SdkLogger.LogType.ui,
            message = "Activity resumed: $activity, activityReferences: $activityReferences, activities count: ${activities.size}"
        )
    }

    override fun onActivityPaused(activity: Activity) {
        --activityReferences
        SdkLogger.debug(
            logType = SdkLogger.LogType.ui,
            message = "Activity paused: $activity, activityReferences: $activityReferences, activities count: ${activities.size}"
        )
    }

    override fun onActivityStopped(activity: Activity) {
        SdkLogger.debug(
            logType = SdkLogger.LogType.ui,
            message = "Activity stopped: $activity, activityReferences: $activityReferences, activities count: ${activities.size}, isStartService: $isStartService",
        )
        // Example: with one activity, resume makes the count 1 and pause makes it 0, so its stop
        // enqueues the worker and sets the flag; another stop before any start enqueues nothing.
        if (activityReferences == 0 && !isStartService) {
            isStartService = true
            enqueueAppKilledWorker(activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
        // remove returns null for an activity without a collector, and then nothing is cancelled.
        collectors.remove(activity)?.cancel()
        SdkLogger.debug(
            logType = SdkLogger.LogType.ui,
            message = "Activity destroyed: $activity, activities count: ${activities.size}"
        )
    }

    override fun onLowMemory() {

    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        // The no-argument Handler uses the calling thread's looper; the overlay helper runs 500 ms
        // after the change, not inside the callback.
        val handler = Handler()
        handler.postDelayed({
            notifyConfigChanged()
        }, 500)
    }

    private fun enqueueAppKilledWorker(activity: Activity) {
        val workRequest = OneTimeWorkRequest.Builder(AppKilledWorker::class.java)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .build()

        // The unique name with REPLACE keeps at most one pending request; a new enqueue replaces
        // one that has not yet finished.
        WorkManager.getInstance(activity)
            .enqueueUniqueWork(
                "app_killed_worker",
                ExistingWorkPolicy.REPLACE,
                workRequest
            )
    }

    /**
     * Searches from the end, so it returns the newest live MainActivity, or null if there is none.
     */
    fun findMainActivity(): MainActivity? {
        return activities.findLast { it is MainActivity } as MainActivity?
    }

    private fun showDialogIfAlive(activity: Activity) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            AppInboxOverlayHelper.showAppInbox(activity, force = true)
        }
    }
}
