/*
 * Fetches boot info through the repository and, only when the response came from the network,
 * applies it on the device. It stores the ban counter into the shared GameInfo, reschedules local
 * pushes, sets the AppsFlyer session interval, hands login channels to the platform bridge, and
 * then saves the boot info. The protectAccount and logContext fields are set in buildRequest and
 * read by trackingEventName and logType, so those reflect the last request built. Local push setup
 * compares update times held in the encrypted game config, cancels old alarms and workers,
 * schedules new ones, and writes the new ids back to the config.
 */
package vng.com.sdk.internal.core.domain.usecases

import android.util.Pair
import com.appsflyer.AppsFlyerLib
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.internal.core.data.models.BootInfo
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.di.components.UseCaseSubcomponent
import vng.com.sdk.internal.core.domain.repositories.BootRepository
import vng.com.sdk.internal.core.domain.requests.BootRequest
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.BootInfoUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.BootInfoUseCaseParam
import vng.com.sdk.internal.core.enums.SdkEnums
import vng.com.sdk.internal.core.ResourceFetcher
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.LocalPushHelper
import vng.com.sdk.internal.core.helper.LocalPushScheduler
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel
import vng.com.sdk.internal.core.helper.SdkLogger.LogType
import vng.com.sdk.internal.core.helper.extensions.getDataStoreNonBlocking
import vng.com.sdk.internal.core.helper.extensions.updateDataStoreAsync
import vng.com.sdk.internal.core.platform.PlatformBridge

/**
 * The repository is passed to the base use case and also used directly here for fetching and
 * saving.
 */
class BootInfoUseCaseImpl(
    private val bootInfoRepository: BootRepository,
    private val gameConfig: EncryptedDataStoreSerializer<GameConfig>,
    private val gameInfo: GameInfo,
    private val iPlatform: PlatformBridge
) : BootInfoUseCase(bootInfoRepository) {
    /**
     * Holds the isInit flag of the last built request; while true, no tracking event name is
     * reported.
     */
    private var protectAccount: Boolean = false
    /**
     * Starts as auth and is only ever changed to config, in buildRequest, when an init request is
     * built.
     */
    private var logContext = LogType.auth

    /**
     * Updates the protectAccountCounter in GameInfo from BootInfo.
     *
     * @param bootInfo The boot info response from server
     */
    private fun updateProtectAccountCounter(bootInfo: BootInfo) {
        log(LogLevel.DEBUG, "⚙️ Updating protect account counter from BootInfo...")
        log(LogLevel.DEBUG, "📦 Param[bootInfo]: ${bootInfo.toJsonPretty()}")

        // When bann is null, protectAccountCounter keeps whatever value it already had.
        bootInfo.bann?.let { banInfo ->
            val counter = banInfo.counter
            gameInfo.protectAccountCounter = counter
            log(LogLevel.INFO, "✅ Updated protect account counter = $counter")
        } ?: run {
            log(LogLevel.DEBUG, "ℹ️ No protect account counter found in BootInfo")
        }
        log(LogLevel.INFO, "✅ Finished updating protect account counter")
    }

    override val logType: LogType get() {
        return logContext.join(LogType.bootInfo())
    }

    override val trackingEventName: SdkEnums.EventName? get() {
        // Init requests report null, so they produce no bootstrap tracking event.
        return if (protectAccount) null else SdkEnums.EventName.SDK_API_GET_BOOTSTRAP
    }

    override fun inject(component: UseCaseSubcomponent) {
        component.inject(this)
    }

    override suspend fun buildRequest(useCaseParam: BootInfoUseCaseParam): BootRequest {
        log(LogLevel.DEBUG, "🧩 Validating BootInfo params...")
        log(LogLevel.DEBUG, "📦 Param[useCaseParam]: ${useCaseParam.toJsonPretty()}")

        protectAccount = useCaseParam.isInit
        if (protectAccount) {
            logContext = LogType.config
        }
        // The current stored game config is sent with the request along with the caller's game
        // info.
        val gameConfigValue = gameConfig.getDataStoreNonBlocking()
        return BootRequest(
            gameInfo = useCaseParam.gameInfo,
            gameConfig = gameConfigValue
        ).also { request ->
            log(LogLevel.INFO, "✅ Validation completed — using provided request: ${request.toJsonPretty()}")
        }
    }

    override suspend fun processRequest(request: BootRequest): Resource<BootInfo> {
        log(LogLevel.DEBUG, "🚀 Executing BootInfo request...")
        log(LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")

        // Every result kind is returned unchanged; the checks below only add side effects or
        // logging.
        val result = bootInfoRepository.fetchBoot(request)

        if (result is Resource.SuccessResult) {
            val bootInfo = ResourceFetcher.fetch(result)
            log(LogLevel.DEBUG, "📥 Received BootInfo response: ${bootInfo.toJsonPretty()}")

            // Results not marked isFromRequest skip all local setup and are not saved again.
            bootInfo.takeIf { it.isFromRequest }?.let { info ->
                log(LogLevel.DEBUG, "⚙️ BootInfo is from network — applying local setup")
                updateProtectAccountCounter(info)
                // setupLocalPush compares against the boot info held in the game config, which it
                // reads before saveBootInfo runs.
                setupLocalPush(info)
                setAppsFlyerTimeSession(info)
                iPlatform.setLoginChannels(info.loginChannel?.loginChannels)
                bootInfoRepository.saveBootInfo(bootInfo)
                log(LogLevel.DEBUG, "💾 BootInfo processed and saved locally")
            }
        }
        // Error, client error and validation error results are only logged here.
        if (result is Resource.ErrorResult) {
            log(LogLevel.ERROR, "❌ Failed to execute BootInfo request | error=${result.errorDetail}")
        }
        if (result is Resource.ClientErrorResult) {
            log(LogLevel.ERROR, "❌ Failed to execute BootInfo request | error=${result.errorDetail}")
        }
        if (result is Resource.ValidationErrorResult) {
            log(LogLevel.ERROR, "❌ Failed to execute BootInfo request | error=${result.errorDetail}")
        }

        log(LogLevel.INFO, "✅ Finished executing BootInfo with result: $result")
        return result
    }

    private suspend fun setupLocalPush(bootInfo: BootInfo) {
        log(
            LogLevel.DEBUG,
            "⚙️ Setting up local push for BootInfo...",
            logTypeEx = LogType.localPush
        )
        log(LogLevel.DEBUG, "📦 Param[bootInfo]: ${bootInfo.toJsonPretty()}")

        val gameConfigValue = gameConfig.getDataStoreNonBlocking()
        val bootInfoValue = gameConfigValue.bootInfo
        // -1 stands for "no stored update time", and the same default is used for the new
        // response.
        val currentUpdateTime = bootInfoValue?.localPush?.updateTime ?: -1L
        val newUpdateTime = bootInfo.localPush?.updateTime ?: -1L

        log(
            LogLevel.DEBUG,
            "🕒 Comparing update times | previous=$currentUpdateTime | new=$newUpdateTime",
            logTypeEx = LogType.localPush
        )

        // When nothing was stored and the response has no push items, there is nothing to cancel
        // or schedule.
        if (currentUpdateTime < 0L && bootInfo.localPush?.data.isNullOrEmpty()) {
            log(
                LogLevel.DEBUG,
                "⏭️ Skip setup — no previous data and no new local push items",
                logTypeEx = LogType.localPush
            )
            return
        }
        // The new update time must be strictly greater. For example, stored 100 and new 100 skips.
        // Stored 100 with no new time gives -1, which also skips. Stored -1 with data but no new
        // time compares -1 >= -1 and skips too.
        if (currentUpdateTime >= newUpdateTime) {
            log(LogLevel.DEBUG, "⏭️ Skip setup — already up to date", logTypeEx = LogType.localPush)
            return
        }

        val alarmIDs = LocalPushHelper.getLocalPushIds()
        log(LogLevel.DEBUG, "🔢 Loaded existing alarm IDs: $alarmIDs")

        // The highest id returned is only logged.
        val lastID = cancelAlarms(flowOf(*alarmIDs.toTypedArray()))
        log(LogLevel.DEBUG, "🧹 Cancelled all existing alarms | lastID=$lastID")

        LocalPushHelper.clearLocalPushIds()
        LocalPushHelper.clearLocalPushContent()

        val gameConfigSecondValue = gameConfig.getDataStoreNonBlocking()
        var isSetLocalPush = gameConfigSecondValue.isSetLocalPush
        // On the first setup, every scheduled push is cancelled. Afterwards, only the workers
        // whose ids were saved last time are cancelled, using the same hashCode as when they were
        // scheduled.
        if (!isSetLocalPush) {
            log(LogLevel.DEBUG, "🧩 Cancelling all worker managers...", logTypeEx = LogType.localPush)
            LocalPushScheduler.cancelAllPushes()
            isSetLocalPush = true
        } else {
            log(LogLevel.DEBUG, "🧩 Cancelling specific worker managers...", logTypeEx = LogType.localPush)
            gameConfigSecondValue.localPushIds?.forEach {
                log(LogLevel.DEBUG, "📦 Param[id]: $it", logTypeEx = LogType.localPush)
                LocalPushScheduler.cancelPush(it.hashCode())
            }
        }

        log(LogLevel.DEBUG, "Cleared local alarm data", logTypeEx = LogType.localPush)

        // Stays null when no entry has content, and that null is then written to the data store.
        var localPushIds: ArrayList<String>? = null
        bootInfo.localPush?.data?.forEach { data ->
            data.content?.let { content ->
                log(LogLevel.DEBUG, "🧩 Scheduling specific local push...", logTypeEx = LogType.localPush)

                if (localPushIds == null) {
                    localPushIds = ArrayList()
                }
                // Appending the current time makes ids differ between runs. The id's hashCode is
                // the worker id, and the string is saved so it can be cancelled later.
                val id = "${content}${System.currentTimeMillis()}"
                localPushIds?.add(id)

                // The timer is in seconds and is converted to milliseconds; a timer of 60
                // schedules the push 60000 ms ahead.
                LocalPushScheduler.scheduleLocalPush(
                    content,
                    data.timer * 1000,
                    id.hashCode()
                )
                log(
                    LogLevel.DEBUG,
                    "📅 Scheduled new local push | id=${id.hashCode()} | timer=${data.timer}s | content=$content",
                    logTypeEx = LogType.localPush
                )
            }
        }

        log(LogLevel.DEBUG, "🧩 Updating local push data store...", logTypeEx = LogType.localPush)
        log(LogLevel.DEBUG, "📦 Param[localPushIds]: $localPushIds", logTypeEx = LogType.localPush)
        log(LogLevel.DEBUG, "📦 Param[isSetLocalPush]: $isSetLocalPush", logTypeEx = LogType.localPush)
        // The data store is written even when no new pushes were scheduled, and it marks local
        // push as set from now on.
        gameConfig.updateDataStoreAsync {
            it.copy(
                localPushIds = localPushIds,
                isSetLocalPush = isSetLocalPush
            )
        }

        log(LogLevel.INFO, "✅ Finished setting up local push", logTypeEx = LogType.localPush)
    }

    /**
     * Cancels the work and alarm of each given id and returns the highest id seen.
     */
    private suspend fun cancelAlarms(flow: Flow<Int>): Int {
        log(LogLevel.DEBUG, "⚙️ Cancelling existing alarms...")
        // Starts at 0, so an empty flow or only negative ids returns 0.
        var lastId = 0

        // The flow is cold, so nothing is cancelled until the terminal collect below drives each
        // id through the chain.
        flow
            .map {
                // Keeps the running maximum; ids 3, 7 and 5 leave lastId at 7.
                lastId = lastId.coerceAtLeast(it)
                Pair(it, LocalPushScheduler.cancelPush(it))
            }
            .map { pair ->
                val id = pair.first
                try {
                    // Blocks until the work cancellation completes, and any non-null result counts
                    // as success.
                    val success = pair.second.result.get() != null
                    log(LogLevel.DEBUG, "🧩 Cancelled WorkManager | id=$id | success=$success")
                    Pair(id, success)
                } catch (exception: Exception) {
                    log(
                        LogLevel.WARN,
                        "⚠️ Failed to cancel WorkManager | id=$id | exception=${exception.message}",
                        exception
                    )
                    Pair(id, false)
                }
            }
            .filter { it.second }
            .onEach {
                // The AlarmManager alarm is cancelled only for ids whose work cancellation
                // succeeded.
                LocalPushHelper.cancelLocalPush(it.first)
                log(LogLevel.DEBUG, "🧹 Cancelled AlarmManager | id=${it.first}")
            }
            .map { it.first }
            .collect()

        log(LogLevel.INFO, "✅ Finished cancelling alarms | lastID=$lastId")
        return lastId
    }

    /**
     * Sets the AppsFlyer minimum time between sessions from BootInfo.
     *
     * @param bootInfo The boot info response from server
     */
    private fun setAppsFlyerTimeSession(bootInfo: BootInfo) {
        log(LogLevel.DEBUG, "⚙️ Setting AppsFlyer time session from BootInfo...")
        log(LogLevel.DEBUG, "📦 Param[bootInfo]: ${bootInfo.toJsonPretty()}")

        val timeSession = bootInfo.appsflyer?.appsflyerTimeSession
        // With no value in the response, the current AppsFlyer setting is left as it is.
        if (timeSession != null) {
            AppsFlyerLib.getInstance().setMinTimeBetweenSessions(timeSession)
            log(LogLevel.INFO, "✅ Set AppsFlyer min time between sessions = $timeSession")
        } else {
            log(LogLevel.DEBUG, "ℹ️ No AppsFlyer time session found in BootInfo")
        }
        log(LogLevel.INFO, "✅ Finished setting AppsFlyer time session")
    }
}
