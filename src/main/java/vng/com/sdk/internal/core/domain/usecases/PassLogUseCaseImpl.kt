/*
 * Keeps PASS analytics events in the LogDao database and sends them later in batches through
 * PassLogRepository. processRequest stores each event as its own row and restarts a five-second
 * timer in scope. When the timer fires, scheduleSend collects every PENDING and REQUESTING PASS
 * row, replaces them with rows of at most 20 events, sends each batch, marks it COMPLETED or back
 * to PENDING, and finally deletes the COMPLETED rows. loadTrackingConfig copies events held in the
 * TrackingConfig data store into one row, once per preference flag, and then calls scheduleSend.
 * The isSending flag and the synchronized sendJob swap are the state these coroutines share.
 */
package vng.com.sdk.internal.core.domain.usecases

import com.google.gson.reflect.TypeToken
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import vng.com.sdk.internal.core.ResourceFetcher
import vng.com.sdk.internal.core.data.entities.LogType
import vng.com.sdk.internal.core.data.entities.RequestStatus
import vng.com.sdk.internal.core.data.entities.SdkLogEntity
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.PassLogData
import vng.com.sdk.internal.core.data.models.TrackingConfig
import vng.com.sdk.internal.core.di.components.UseCaseSubcomponent
import vng.com.sdk.internal.core.domain.local.LogDao
import vng.com.sdk.internal.core.domain.repositories.PassLogRepository
import vng.com.sdk.internal.core.domain.requests.PassLogRequest
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.PassLogUseCase as BasePassLogUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.PassLogUseCaseParam
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.PreferenceStore
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.extensions.getDataStoreNonBlocking
import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * gameInfo from the constructor is attached to every batch that scheduleSend sends. pref holds the
 * one-time migration flag, and sdkLogDao is the only place events are kept between calls.
 */
internal class PassLogUseCaseImpl(
    private val gameInfo: GameInfo,
    private val passLogRepository: PassLogRepository,
    private val sdkLogDao: LogDao,
    private val pref: PreferenceStore
) : BasePassLogUseCase(passLogRepository) {

    /**
     * SupervisorJob keeps one failed send from cancelling the scope, so later timers can still
     * launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * The pending debounce timer; it is read and replaced only inside the synchronized block in
     * processRequest, never by scheduleSend.
     */
    private var sendJob: Job? = null
    /**
     * Set only while the migration runs. scheduleSend returns early during that window, and the
     * scheduleSend call at the end of the migration picks the rows up.
     */
    private val isSending = AtomicBoolean(false)
    /**
     * Joins the analytics log type with a PassLog type on every read.
     */
    override val logType: SdkLogger.LogType get() =
        SdkLogger.LogType.analytics.join(SdkLogger.LogType("PassLog"))

    override fun inject(component: UseCaseSubcomponent) {
        component.inject(this)
    }

    /**
     * Copies gameInfo and parameters from the param without checking either.
     */
    override suspend fun buildRequest(useCaseParam: PassLogUseCaseParam): PassLogRequest {
        log(SdkLogger.LogLevel.DEBUG, "🧩 Validating PassLog params...")
        log(SdkLogger.LogLevel.DEBUG, "📦 Param[useCaseParam]: ${useCaseParam.toJsonPretty()}")
        // Uses the gameInfo passed in the param. Batches built in scheduleSend use the injected
        // gameInfo instead.
        val modelInfoImpl = PassLogRequest(gameInfo = useCaseParam.gameInfo, useCaseParam.parameters)
        log(
            SdkLogger.LogLevel.INFO,
            "✅ Validation completed — using provided request: ${modelInfoImpl.toJsonPretty()}"
        )
        return modelInfoImpl
    }


    /**
     * Returns success as soon as the log is stored. The network send happens later in
     * scheduleSend, so a caller never sees a send failure here.
     */
    override suspend fun processRequest(request: PassLogRequest): Resource<String> {
        log(SdkLogger.LogLevel.DEBUG, "🧩 Executing PassLog...")
        log(SdkLogger.LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")
        // Step 1. Save the PASS log first to database with PENDING state
        val passLogRequest = SdkLogEntity(
            params = GsonUtils.toJson(request.getBody()),
            status = RequestStatus.PENDING,
            type = LogType.PASS
        )
        // insertLog returns the new row id, which goes into the copy so that updateLog targets the
        // row just inserted.
        val newId = sdkLogDao.insertLog(passLogRequest)
        // The row moves to REQUESTING at once; scheduleSend reads both statuses, so it is picked
        // up either way.
        sdkLogDao.updateLog(
            passLogRequest.copy(
                id = newId,
                status = RequestStatus.REQUESTING
            )
        )    // Step 2. Schedule a send after 5 seconds if no new event
        // Debounce: each new event cancels the pending timer. A burst of events is sent once, 5 s
        // after the last one; events stored at once on several threads swap the timer one at a time.
        synchronized(this) {
            // Cancelling a job still in delay drops that timer before it can call scheduleSend.
            sendJob?.cancel()
            sendJob = scope.launch {
                // Example: events at 0 s, 2 s and 4 s each restart the timer, leaving only the one
                // started at 4 s, which calls scheduleSend at about 9 s.
                delay(5_000)
                scheduleSend()
            }
        }


        log(SdkLogger.LogLevel.INFO, "🏁 Finished executing PassLog")
        // The data is an empty string rather than anything from the server, since no send has
        // happened yet.
        return Resource.SuccessResult(0, "", "")
    }

    /**
     * The work is launched on dispatcher in a new scope and not awaited, so this returns before
     * any migration or send.
     */
    override fun loadTrackingConfig(trackingConfig: EncryptedDataStoreSerializer<TrackingConfig>) {
        // Migrate PASS logs kept in the TrackingConfig data store into the database
        CoroutineScope(dispatcher).launch {
            log(SdkLogger.LogLevel.DEBUG, "🧩 Migrating PassLog data from TrackingConfig...")
            // The pref flag makes the migration run once. The flag is written before the rows are
            // inserted.
            if (!pref.getBoolean("pass_log_migrated", false)) {
                isSending.set(true)
                // This local shadows the parameter: from here on, trackingConfig is the stored
                // TrackingConfig value, not the serializer.
                val trackingConfig = trackingConfig.getDataStoreNonBlocking()
                log(
                    SdkLogger.LogLevel.DEBUG,
                    "📦 Param[trackingConfig]: ${trackingConfig.toJsonPretty()}"
                )
                // mergeQueues yields a map; only its values, lists of PassLogData, are kept, and
                // the keys are dropped.
                val mergedEvents = trackingConfig.mergeQueues()
                // Flatten the map values into a single list
                val allPassLogs: List<PassLogData> =
                    mergedEvents.values.flatten()
                // All migrated events go into one row as a list of maps, the same shape
                // scheduleSend parses and re-chunks.
                val params = allPassLogs.map { it.toMap() }
                log(
                    SdkLogger.LogLevel.INFO,
                    "✅ Migrated ${params.size} PASS logs from TrackingConfig"
                )
                isSending.set(false)
                // Mark as migrated, then insert to DB
                pref.putValue("pass_log_migrated", true)
                // An empty store still sets the flag and writes no row, so the migration is not
                // attempted again.
                if (params.isNotEmpty()) {
                    sdkLogDao.insertLog(
                        SdkLogEntity(
                            params = GsonUtils.toJson(params),
                            status = RequestStatus.PENDING,
                            type = LogType.PASS
                        )
                    )
                }
            }
            // Runs whether or not a migration happened, so rows left from an earlier session are
            // sent at startup.
            scheduleSend()
            log(SdkLogger.LogLevel.INFO, "🏁 Finished migrating PassLog data from TrackingConfig")
        }

    }

    /**
     * Merges every stored PASS row into one list, stores it again in batches of 20, and sends the
     * batches one by one.
     */
    private suspend fun scheduleSend() = withContext(Dispatchers.IO) {
        log(SdkLogger.LogLevel.DEBUG, "🧩 Scheduling PassLog send...")
        if (isSending.get()) {
            log(SdkLogger.LogLevel.INFO, "🏁 Finished scheduling PassLog send")
            return@withContext
        }

        // Rows in either PENDING or REQUESTING status are read, so a batch from an earlier attempt
        // is retried.
        val requestingLogs =
            sdkLogDao.getMetadataByStatus(
                statuses = listOf(
                    RequestStatus.PENDING,
                    RequestStatus.REQUESTING
                ), type = LogType.PASS
            )
        log(SdkLogger.LogLevel.DEBUG, "📦 Fetched ${requestingLogs.size} logs pending/requesting")
        // With no rows, the function ends before the COMPLETED cleanup at the bottom, so that
        // cleanup runs only when there was something to send.
        if (requestingLogs.isEmpty()) {
            log(SdkLogger.LogLevel.DEBUG, "ℹ️ No PASS logs to send")
            log(SdkLogger.LogLevel.INFO, "🏁 Finished scheduling PassLog send")
            return@withContext
        }

        // One flat list of event maps from all parsed rows, in the order the rows were returned.
        val allPassLogs = mutableListOf<HashMap<String, Any>>()
        // Ids of rows whose params parsed to a list; these, and only these, are deleted after the
        // loop.
        val deletedIds = mutableListOf<Long>()

        requestingLogs.forEach {
            // Each row gets its own try. An unreadable row is dropped and the others are still
            // sent. A row that parses to null is neither sent nor removed.
            try {
                // Each row is loaded again by id to read its params; a null result means the row
                // is gone, and it is skipped.
                val sdkLogEntity = sdkLogDao.getLogById(it.id)
                if (sdkLogEntity != null) {
                    // The TypeToken keeps the generic List<HashMap<String, Any>> type for Gson,
                    // which a plain class literal would lose to erasure.
                    val logs = GsonUtils.fromJson<List<HashMap<String, Any>>>(
                        sdkLogEntity.params,
                        object : TypeToken<List<HashMap<String, Any>>>() {}.type
                    )
                    if (logs != null) {
                        allPassLogs.addAll(logs)
                        // An empty list still records the id, so that row is deleted with nothing
                        // stored again in its place.
                        deletedIds.add(sdkLogEntity.id)
                    }
                }
            } catch (ex: Exception) {
                log(
                    SdkLogger.LogLevel.ERROR,
                    "❌ Row too big or corrupted for ID ${it.id}, removing..."
                )
                // Deletes by the id from the status query, so the row goes even when the failure
                // came from getLogById itself.
                sdkLogDao.deleteLogsByIds(listOf(it.id))
            }
        }
        log(
            SdkLogger.LogLevel.DEBUG,
            "🔄 Parsed ${allPassLogs.size} individual requesting logs"
        )
        // Source rows are removed only after their contents are held in memory, because they are
        // stored again below as new batch rows.
        if (deletedIds.isNotEmpty()) {
            // Example: three rows holding 10, 15 and 20 events give 45 events in memory, and those
            // three ids are deleted here.
            sdkLogDao.deleteLogsByIds(deletedIds)
            log(
                SdkLogger.LogLevel.DEBUG,
                "🗑️ Deleted ${deletedIds.size} old log entries from DB"
            )
        }

        // Reached when no row yielded events, such as rows with empty lists, which were deleted
        // above with nothing to put back.
        if (allPassLogs.isEmpty()) return@withContext

        // Example: 45 logs give 3 batches of 20, 20 and 5.
        val batches = allPassLogs.chunked(20)
        log(
            SdkLogger.LogLevel.DEBUG,
            "📦 Created ${batches.size} batches for sending (max size: 20)"
        )
        // Each batch becomes a fresh row with its own id; no batch is written back into one of the
        // deleted rows.
        batches.forEachIndexed { index, logs ->
            log(
                SdkLogger.LogLevel.DEBUG,
                "🧩 Processing batch ${index + 1}/${batches.size} with ${logs.size} logs"
            )
            // Each batch is stored before the request, so its logs are still in the database if
            // the send fails.
            val passLogRequest = SdkLogEntity(
                params = GsonUtils.toJson(logs),
                status = RequestStatus.PENDING,
                type = LogType.PASS
            )
            // Same insert-then-REQUESTING pattern as processRequest, so if the process stops
            // mid-send, the batch stays as a REQUESTING row that the next scheduleSend reads
            // again.
            val newId = sdkLogDao.insertLog(passLogRequest)
            sdkLogDao.updateLog(
                passLogRequest.copy(
                    id = newId,
                    status = RequestStatus.REQUESTING
                )
            )
            log(
                SdkLogger.LogLevel.DEBUG,
                "💾 Inserted new log entity (ID: $newId) for batch"
            )
            val request = PassLogRequest(gameInfo = gameInfo, parameters = logs)

            // Batches are sent in order. A failed batch does not stop the ones after it.
            val resource = passLogRepository.logPass(request = request)
            // On any of the three failure subtypes, the batch row is set back to PENDING and waits
            // for a later scheduleSend. A subtype outside the four leaves it REQUESTING, which is
            // read again as well.
            when (resource) {
                is Resource.ErrorResult ->
                    {
                        log(
                            SdkLogger.LogLevel.ERROR,
                            "❌ Failed to send PASS log batch ${index + 1}/${batches.size}: ${resource.errorDetail}"
                        )
                        // On the next scheduleSend this row is merged with any newer rows and
                        // chunked again, so a failed batch of 20 may be resent in a different
                        // grouping.
                        sdkLogDao.updateLog(
                            passLogRequest.copy(id = newId, status = RequestStatus.PENDING)
                        )
                    }
                is Resource.SuccessResult -> {
                            ResourceFetcher.fetch(resource)
                            log(
                                SdkLogger.LogLevel.INFO,
                                "✅ Successfully sent PASS log batch ${index + 1}/${batches.size} of size ${logs.size}"
                            )
                            // Only this status makes the row eligible for the deleteByStatus
                            // below.
                            sdkLogDao.updateLog(
                                passLogRequest.copy(
                                    id = newId,
                                    status = RequestStatus.COMPLETED
                                )
                            )
                        }
                is Resource.ClientErrorResult ->
                    {
                        log(
                            SdkLogger.LogLevel.ERROR,
                            "❌ Failed to send PASS log batch ${index + 1}/${batches.size}: ${resource.errorDetail}"
                        )
                        sdkLogDao.updateLog(
                            passLogRequest.copy(id = newId, status = RequestStatus.PENDING)
                        )
                    }
                is Resource.ValidationErrorResult -> {
                            log(
                                SdkLogger.LogLevel.ERROR,
                                "❌ Failed to send PASS log batch ${index + 1}/${batches.size}: ${resource.errorDetail}"
                            )
                            sdkLogDao.updateLog(
                                passLogRequest.copy(id = newId, status = RequestStatus.PENDING)
                            )
                        }
                else -> {}
            }
        }

        // Counted before deleteByStatus so the log reports how many COMPLETED rows it applies to.
        val completedLogs = sdkLogDao.getMetadataByStatus(
            statuses = listOf(RequestStatus.COMPLETED),
            type = LogType.PASS
        )
        val deletedCount = completedLogs.size

        // Removes every COMPLETED PASS row, including any left from earlier runs, not just the
        // batches sent in this call.
        sdkLogDao.deleteByStatus(
            status = RequestStatus.COMPLETED,
            type = LogType.PASS
        )

        log(
            SdkLogger.LogLevel.DEBUG,
            "🧹 Deleted $deletedCount completed PASS log entries"
        )
        log(SdkLogger.LogLevel.INFO, "🏁 Finished scheduling PassLog send")

    }
}
