/*
 * Decides whether the P13 policy dialog should show, stores a user's acceptance, and queues each
 * acceptance as a P13 row in the log database before sending it through the repository. A send
 * moves a row from PENDING to REQUESTING, then to COMPLETED on success or back to PENDING on an
 * error result. fetchTrackingConfig copies the P13 requests held in TrackingConfig into that table
 * once, guarded by a preference flag, and then starts sendPendingLogs to resend unfinished rows.
 * The migrating flag lets processRequest save its row without sending while the copy runs; that
 * row is picked up by the resend that follows.
 */
package vng.com.sdk.internal.core.domain.usecases

import com.google.gson.reflect.TypeToken
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import vng.com.sdk.internal.core.data.entities.LogType
import vng.com.sdk.internal.core.data.entities.RequestStatus
import vng.com.sdk.internal.core.data.entities.SdkLogEntity
import vng.com.sdk.internal.core.data.models.BootInfo
import vng.com.sdk.internal.core.data.models.TrackingConfig
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.core.di.components.UseCaseSubcomponent
import vng.com.sdk.internal.core.domain.local.LogDao
import vng.com.sdk.internal.core.domain.repositories.AcceptPolicyTrackingRepository
import vng.com.sdk.internal.core.domain.requests.AcceptPolicyTrackingRequest
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.AcceptPolicyTrackingUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.AcceptPolicyTrackingUseCaseParam
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.PreferenceStore
import vng.com.sdk.internal.core.helper.extensions.getConfig2
import vng.com.sdk.internal.core.helper.extensions.getDataStoreNonBlocking
import vng.com.sdk.internal.core.helper.extensions.updateDataStoreAsync
import vng.com.sdk.internal.core.helper.gson.GsonUtils
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel
import vng.com.sdk.internal.core.helper.SdkLogger

class AcceptPolicyTrackingUseCaseImpl(
    private val pref: PreferenceStore,
    private val acceptPolicyTrackingRepository: AcceptPolicyTrackingRepository,
    private val sdkLogDao: LogDao,
    private val trackingConfig: EncryptedDataStoreSerializer<TrackingConfig>
) :
    AcceptPolicyTrackingUseCase(acceptPolicyTrackingRepository) {

    /**
     * Injected through inject() rather than the constructor, so inject must run before
     * acceptTracking or processRequest; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var userConfig: EncryptedDataStoreSerializer<UserConfig>

    override fun inject(component: UseCaseSubcomponent) {
        component.inject(this)
    }

    /**
     * Set only while fetchTrackingConfig reads TrackingConfig; processRequest checks it from
     * another coroutine, hence the atomic.
     */
    private val migrating = AtomicBoolean(false)

    /**
     * Mutable: once cancel swaps it to "Retry", every later log line from this instance carries
     * that tag, because logType reads it on each access.
     */
    private var logTag = SdkLogger.LogType.acceptPolicy

    override val logType: SdkLogger.LogType get() {
        return logTag.join(SdkLogger.LogType.useCase)
    }

    /**
     * Stops nothing. It retags logging and reruns the migrate-then-send path using the
     * constructor's TrackingConfig store.
     */
    override fun cancel() {
        log(LogLevel.DEBUG, "🔁 Retrying to send P13 logs")
        logTag = SdkLogger.LogType("Retry")
        fetchTrackingConfig(trackingConfig)
    }

    /**
     * Xác định xem có nên hiển thị dialog hay không
     */
    override fun acceptTracking(bootInfo: BootInfo?, userId: String): Boolean {
        log(LogLevel.DEBUG, "🧩 Checking if policy dialog should be shown...")
        log(LogLevel.DEBUG, "📦 Param[bootInfo]: ${bootInfo?.toJsonPretty()}")
        log(LogLevel.DEBUG, "📦 Param[userId]: $userId")

        val userAcceptP13 = userConfig.getConfig2().isUserAcceptP13(userId)
        // Shows only when bootInfo and policy13 both exist, policy13 is enabled, and this userId
        // has not accepted. A null bootInfo gives false; enabled with no prior acceptance gives
        // true.
        val show = bootInfo?.policy13?.let { it.isEnabled } == true && !userAcceptP13

        log(LogLevel.DEBUG, "✅ Policy dialog check — show=$show, cachedUserId=$userAcceptP13")
        return show
    }

    override fun fetchTrackingConfig(trackingConfig: EncryptedDataStoreSerializer<TrackingConfig>) {
        log(LogLevel.DEBUG, "🚀 Migrating P13 logs from TrackingConfig...")
        // The scope is created per call and not kept, so the method returns at once and the
        // launched job can't be cancelled from here.
        CoroutineScope(dispatcher).launch {
            // After the first completed migration, every later call only resends pending rows.
            if (pref.getBoolean("p13_log_migrated", false)) {
                log(LogLevel.DEBUG, "⚙️ P13 log migration already done — skipping")
                sendPendingLogs()
                return@launch
            }

            log(LogLevel.INFO, "🔧 Starting migration process")
            migrating.set(true)
            val trackingConfigModel = trackingConfig.getDataStoreNonBlocking()
            log(LogLevel.DEBUG, "📦 Param[trackingConfig]: ${trackingConfigModel.toJsonPretty()}")

            // Each stored request body becomes one PENDING P13 row serialized as JSON; three
            // entries in p13Request give three rows.
            val p13Logs = trackingConfigModel.p13Request.map { metadata ->
                SdkLogEntity(
                    params = GsonUtils.toJson(metadata.getBody()),
                    status = RequestStatus.PENDING,
                    type = LogType.P13
                )
            }
            log(LogLevel.DEBUG, "🧩 Found ${p13Logs.size} P13 logs to migrate")

            migrating.set(false)
            pref.putValue("p13_log_migrated", true)

            // No rows to insert, but rows already in the table may still be unsent, so the resend
            // still runs.
            if (p13Logs.isEmpty()) {
                log(LogLevel.INFO, "✅ Migration of P13 logs completed")
                sendPendingLogs()
                return@launch
            }

            sdkLogDao.insertLogs(p13Logs)
            log(LogLevel.INFO, "✅ Inserted ${p13Logs.size} migrated P13 logs into database")
            log(LogLevel.INFO, "✅ Migration of P13 logs completed")
            sendPendingLogs()
        }
    }

    override suspend fun buildRequest(useCaseParam: AcceptPolicyTrackingUseCaseParam): AcceptPolicyTrackingRequest {
        log(LogLevel.DEBUG, "🧩 Validating AcceptPolicyTracking params...")
        log(LogLevel.DEBUG, "📦 Param[useCaseParam]: ${useCaseParam.toJsonPretty()}")

        val request = AcceptPolicyTrackingRequest(useCaseParam.params)

        log(LogLevel.INFO, "✅ Validation completed — using provided request: ${request.toJsonPretty()}"
        )
        return request
    }

    override suspend fun processRequest(request: AcceptPolicyTrackingRequest): Resource<String> {
        log(LogLevel.INFO, "🚀 Executing AcceptPolicyTracking request...")
        log(LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")

        // A missing "userID" key gives the string "null", which is not blank and is stored as that
        // id; only a blank id leaves the config unchanged.
        userConfig.updateDataStoreAsync {
            val userId = request.getBody()["userID"].toString()
            val updated = if (userId.trim().isEmpty()) null else it.setUserAcceptP13(userId, true)
            updated ?: it
        }

        val p13RequestEntity = SdkLogEntity(
            params = GsonUtils.toJson(request.getBody()),
            status = RequestStatus.PENDING,
            type = LogType.P13
        )
        // The entity still has its default id, so later updates copy it with the returned row id
        // to hit the same row.
        val logId = sdkLogDao.insertLog(p13RequestEntity)

        // updating with REQUESTING state before sending
        sdkLogDao.updateLog(p13RequestEntity.copy(id = logId, status = RequestStatus.REQUESTING))


        // Returns SuccessResult(0, "", "") without calling the repository. The row stays
        // REQUESTING, and sendPendingLogs, which queries REQUESTING as well as PENDING, sends it
        // after migration finishes.
        if (migrating.get()) {
            log(LogLevel.WARN, "⚠️ Migration in progress — skipping send")
            // the saved log is sent after migration completes
            return Resource.SuccessResult(0, "", "")
        }

        val result = acceptPolicyTrackingRepository.acceptPolicyTracking(request)
        // Error kinds put the row back to PENDING for the next resend; any other Resource kind
        // leaves it REQUESTING. COMPLETED rows are deleted only by the next sendPendingLogs.
        when (result) {
            is Resource.SuccessResult -> {
                log(LogLevel.INFO, "✅ Successfully sent P13 log: ${request.toJsonPretty()}")
                sdkLogDao.updateLog(p13RequestEntity.copy(id = logId, status = RequestStatus.COMPLETED))
            }

            is Resource.ErrorResult,
            is Resource.ClientErrorResult,
            is Resource.ValidationErrorResult -> {
                log(LogLevel.ERROR, "❌ Failed to send P13 log: ${request.toJsonPretty()}")
                sdkLogDao.updateLog(p13RequestEntity.copy(id = logId, status = RequestStatus.PENDING))
            }

            else -> {}
        }
        log(LogLevel.INFO, "🏁 Finished executing with result: $result")
        return result
    }

    private fun sendPendingLogs() {
        CoroutineScope(dispatcher).launch {
            log(LogLevel.DEBUG, "📡 Scheduling send for pending/requesting P13 logs...")
            // REQUESTING is included so rows whose send was cut off, or held back during
            // migration, are retried too.
            val logs = sdkLogDao.getMetadataByStatus(
                listOf(RequestStatus.PENDING, RequestStatus.REQUESTING),
                LogType.P13
            )
            if (logs.isEmpty()) {
                log(LogLevel.DEBUG, "⚙️ No P13 logs to send")
                return@launch
            }

            log(LogLevel.INFO, "🚀 Preparing to send ${logs.size} P13 logs")
            // Rows are sent one after another in this coroutine; a failure on one row does not
            // stop the rest.
            logs.forEach { logMetaData ->
                try {
                    // The status query yields metadata only; the full row is reloaded by id, and a
                    // row deleted in the meantime is skipped.
                    val log = sdkLogDao.getLogById(logMetaData.id) ?: return@forEach
                    // updating with REQUESTING state before sending
                    sdkLogDao.updateLog(log.copy(status = RequestStatus.REQUESTING))

                    // Gson rebuilds the body as a map, turning JSON numbers into Double (1 becomes
                    // 1.0). A null parse skips the send and leaves the row REQUESTING.
                    @Suppress("UNCHECKED_CAST")
                    (GsonUtils.fromJson(
                        log.params,
                        object : TypeToken<HashMap<String, Any>>() {}.type
                    ) as HashMap<String, Any>?)
                        ?.apply {
                            val executingRequest = AcceptPolicyTrackingRequest(this)

                            when (val result = acceptPolicyTrackingRepository.acceptPolicyTracking(executingRequest)) {
                                is Resource.SuccessResult -> {
                                    log(                                        LogLevel.INFO,
                                        "✅ Sent P13 log successfully: ${GsonUtils.toJson(executingRequest.getBody())}"
                                    )
                                    sdkLogDao.updateLog(log.copy(status = RequestStatus.COMPLETED))
                                }

                                is Resource.ErrorResult,
                                is Resource.ClientErrorResult,
                                is Resource.ValidationErrorResult -> {
                                    log(                                        LogLevel.ERROR,
                                        "❌ Failed to send P13 log: ${GsonUtils.toJson(executingRequest.getBody())}"
                                    )
                                    sdkLogDao.updateLog(log.copy(status = RequestStatus.PENDING))
                                }

                                else -> {}
                            }
                        }
                } catch (e: Exception) {
                    // Any exception while loading, parsing or sending deletes that row for good
                    // instead of returning it to PENDING.
                    log(                        LogLevel.ERROR,
                        "❌ Failed to load P13 log ID ${logMetaData.id}: ${e.message}"
                    )
                    sdkLogDao.deleteLogsByIds(
                        listOf(logMetaData.id)
                    )
                }
            }

            // Clear completed P13 logs after sending all
            sdkLogDao.deleteByStatus(RequestStatus.COMPLETED, LogType.P13)
            log(LogLevel.DEBUG, "🧹 Cleaned up completed P13 logs")
        }
    }
}
