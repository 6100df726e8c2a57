/*
 * Sends tracking payloads through the repository and keeps one LogDao row per send, so failed
 * sends are stored and can be sent again. processRequest inserts a PENDING row and moves it to
 * REQUESTING before the network call. It then sets the row to COMPLETED on success, or back to
 * PENDING on any of the three error kinds. cancel() starts a background pass that purges COMPLETED
 * rows and resends every PENDING or REQUESTING row. Rows that succeed or cannot be rebuilt are
 * deleted, and COMPLETED rows are purged again at the end. logTag is shared mutable state, so once
 * cancel() runs, all of this instance's logging is tagged as a retry.
 */
package vng.com.sdk.internal.core.domain.usecases

import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import vng.com.sdk.internal.core.ResourceFetcher
import vng.com.sdk.internal.core.data.entities.LogType
import vng.com.sdk.internal.core.data.entities.RequestStatus
import vng.com.sdk.internal.core.data.entities.SdkLogEntity
import vng.com.sdk.internal.core.di.components.UseCaseSubcomponent
import vng.com.sdk.internal.core.domain.local.LogDao
import vng.com.sdk.internal.core.domain.repositories.TrackingRepository
import vng.com.sdk.internal.core.domain.requests.ApolloTrackingRequest
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloTrackingUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloTrackingUseCase as BaseApolloTrackingUseCase
import vng.com.sdk.internal.core.helper.extensions.listToPrettyJson
import vng.com.sdk.internal.core.helper.gson.GsonUtils
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel
import vng.com.sdk.internal.core.helper.SdkLogger

/**
 * Sends Apollo tracking data and records each request in LogDao, so that cancel() can later replay
 * the stored entries that did not succeed.
 */
internal class ApolloTrackingUseCaseImpl(
    private val apolloTrackingRepository: TrackingRepository,
    private val sdkLogDao: LogDao
) : BaseApolloTrackingUseCase() {

    /**
     * This is mutable because cancel() switches it to "Retry". From then on, every log line from
     * this instance carries that tag, including later execute() calls.
     */
    private var logTag: SdkLogger.LogType = SdkLogger.LogType.apolloTracking()

    /**
     * This is recomputed on each read, so a change to logTag shows up in the next log line.
     */
    override val logType: SdkLogger.LogType get() = logTag.join(SdkLogger.LogType.useCase)

    /**
     * Hands this instance to the subcomponent and returns whatever that inject call returns.
     */
    override fun inject(component: UseCaseSubcomponent) = component.inject(this)

    override suspend fun buildRequest(useCaseParam: ApolloTrackingUseCaseParam): ApolloTrackingRequest {
        log(LogLevel.DEBUG, "🧩 Validating ApolloTracking params...")
        // The whole param object is serialized for this debug line, so large parameter lists
        // produce long log entries.
        log(LogLevel.DEBUG, "📦 Param[useCaseParam]: ${useCaseParam.toJsonPretty()}")
        // No checks are made here. The params are wrapped as given, and an empty list passes
        // through.
        val request = ApolloTrackingRequest(useCaseParam.parameters)
        log(LogLevel.INFO, "✅ Validation completed — using provided request: ${request.toJsonPretty()}")
        return request
    }

    override suspend fun processRequest(request: ApolloTrackingRequest): Resource<String> {
        log(LogLevel.DEBUG, "🧩 Executing ApolloTracking request...")
        log(LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")
        // The params are stored as JSON so that cancel() can rebuild the request. The retry reads
        // them back as List<HashMap<String, Any>>, so request.data must keep that shape. Gson
        // reads numbers into Any as Double, so a stored 5 comes back as 5.0.
        val requestingLogEntity = SdkLogEntity(
            type = LogType.APOLLO,
            params = GsonUtils.toJson(request.getBody()),
            status = RequestStatus.PENDING
        )
        // The id returned here is put on every later copy, so each status change addresses the row
        // just inserted.
        val logId = sdkLogDao.insertLog(requestingLogEntity)
        // Because the row is inserted as PENDING and then set to REQUESTING before track(), a
        // process that dies mid-request leaves the row as REQUESTING. cancel() selects that status
        // as well, so the send is not lost.
        sdkLogDao.updateLog(
            requestingLogEntity.copy(
                id = logId,
                status = RequestStatus.REQUESTING
            )
        )
        // The repository result is returned to the caller unchanged, whichever branch below runs.
        val result = apolloTrackingRepository.track(request)
        // All three failure kinds pass the entity back with status PENDING, which the retry query
        // in cancel() selects. Only a success passes COMPLETED.
        when (result) {
            is Resource.ErrorResult -> {
                val code = result.errorDetail.code
                val detail = result.errorDetail.buildMessage()
                // The log line carries the full request body rather than the error code or
                // message.
                log(LogLevel.ERROR, "❌ Failed to send ApolloTracking log: ${request.toJsonPretty()}")
                sdkLogDao.updateLog(
                    requestingLogEntity.copy(
                        id = logId,
                        status = RequestStatus.PENDING
                    )
                )
            }

            is Resource.ClientErrorResult -> {
                val code = result.errorDetail.code
                val detail = result.errorDetail.buildMessage()
                log(LogLevel.ERROR, "❌ Failed to send ApolloTracking log: ${request.toJsonPretty()}")
                sdkLogDao.updateLog(
                    requestingLogEntity.copy(
                        id = logId,
                        status = RequestStatus.PENDING
                    )
                )
            }

            is Resource.SuccessResult -> {
                val code = ResourceFetcher.fetch(result)
                log(LogLevel.INFO, "✅ Successfully sent ApolloTracking log: ${request.toJsonPretty()}")
                sdkLogDao.updateLog(
                    requestingLogEntity.copy(
                        id = logId,
                        status = RequestStatus.COMPLETED
                    )
                )
            }

            is Resource.ValidationErrorResult -> {
                val code = result.errorDetail.code
                val detail = result.errorDetail.buildMessage()
                log(LogLevel.ERROR, "❌ Failed to send ApolloTracking log: ${request.toJsonPretty()}")
                sdkLogDao.updateLog(
                    requestingLogEntity.copy(
                        id = logId,
                        status = RequestStatus.PENDING
                    )
                )
            }
            else -> {}
        }
        // This runs for every result. A result that matches none of the four variants above leaves
        // the row as REQUESTING, where a later cancel() pass will pick it up.
        log(LogLevel.INFO, "🏁 Finished executing with result: $result")
        return result
    }

    /**
     * This returns at once. The replay runs on a new scope on the dispatcher, and the launched job
     * is not kept.
     */
    override fun cancel() {
        // The tag is replaced, not joined. logType then reads as Retry joined with useCase, and
        // the apolloTracking part drops out for the rest of this instance's life.
        logTag = SdkLogger.LogType("Retry")
        log(LogLevel.DEBUG, "🧩 Retrying failed ApolloTracking logs...")

        // The dispatcher comes from the base class. The new scope has no parent, so cancelling the
        // caller's scope does not stop this pass. Each call to cancel() starts its own pass over
        // whatever rows exist at that moment.
        CoroutineScope(dispatcher).launch {
            // The COMPLETED rows that processRequest writes are removed only here and by the purge
            // at the end of this pass. Clearing them first keeps finished sends out of the table
            // before the resend.
            sdkLogDao.deleteByStatus(RequestStatus.COMPLETED, type = LogType.APOLLO)
            log(LogLevel.DEBUG, "🧹 Cleaning up completed Apollo logs before retry")

            // Get all pending and requesting logs from the database
            val logs = sdkLogDao.getMetadataByStatus(
                statuses = listOf(RequestStatus.PENDING, RequestStatus.REQUESTING),
                type = LogType.APOLLO
            )

            // Only the metadata is listed here. Each full entity, with its stored params, is
            // loaded one by one inside the loop.
            log(LogLevel.DEBUG, "📦 Param[logs]: ${logs.listToPrettyJson()}")

            // An empty list ends the pass early and skips the closing purge. The opening purge has
            // already run by then.
            if (logs.isEmpty()) {
                log(LogLevel.DEBUG, "⚙️ No Apollo logs to retry")
                return@launch
            }

            // Process each log individually
            logs.forEach { logMetadata ->
                try {
                    // Get the full log entity
                    val logEntity = sdkLogDao.getLogById(logMetadata.id)

                    // An entry that is gone between the metadata read and this lookup is skipped
                    // without any change.
                    if (logEntity != null) {
                        // Mark as REQUESTING
                        sdkLogDao.updateLog(logEntity.copy(status = RequestStatus.REQUESTING))

                        // Deserialize params
                        val paramsMap = GsonUtils.fromJson<List<HashMap<String, Any>>>(
                            logEntity.params,
                            object : TypeToken<List<HashMap<String, Any>>>() {}.type
                        )

                        // Params that deserialize to null cannot rebuild a request, so that entry
                        // is removed instead of retried.
                        if (paramsMap != null) {
                            // The rebuilt request carries the maps exactly as Gson read them back.
                            // A track() call that throws, rather than returning an error result,
                            // lands in the catch below and deletes the row. Only a returned error
                            // result keeps the entry for a later pass, and a malformed params
                            // string that makes fromJson throw goes the same way.
                            val request = ApolloTrackingRequest(paramsMap)

                            // At this point the row has just been set to REQUESTING. If the pass
                            // stops before a result arrives, the next cancel() selects it again.
                            log(LogLevel.DEBUG, "🚀 Retrying log ID: ${logEntity.id}")

                            // Execute the request
                            when (val result = apolloTrackingRepository.track(request)) {
                                is Resource.SuccessResult -> {
                                    val code = result.statusCode
                                    val message = result.messageText
                                    val data = result.payload
                                    log(LogLevel.INFO, "✅ Successfully retried log ID: ${logEntity.id}")
                                    // A successful retry removes the row by id, whereas execute()
                                    // passes a COMPLETED copy instead.
                                    sdkLogDao.deleteLogsByIds(listOf(logEntity.id))
                                }

                                is Resource.ErrorResult -> {
                                    val code = result.errorDetail.code
                                    val detail = result.errorDetail.buildMessage()
                                    // The PENDING copy is built from the entity loaded at the
                                    // start of this iteration, so every field other than status
                                    // keeps the stored values.
                                    log(LogLevel.ERROR, "❌ Failed to retry log ID: ${logEntity.id}")
                                    // Revert to PENDING status
                                    sdkLogDao.updateLog(logEntity.copy(status = RequestStatus.PENDING))
                                }

                                is Resource.ClientErrorResult -> {
                                    val code = result.errorDetail.code
                                    val detail = result.errorDetail.buildMessage()
                                    log(LogLevel.ERROR, "❌ Failed to retry log ID: ${logEntity.id}")
                                    // Revert to PENDING status
                                    sdkLogDao.updateLog(logEntity.copy(status = RequestStatus.PENDING))
                                }

                                is Resource.ValidationErrorResult -> {
                                    val code = result.errorDetail.code
                                    val detail = result.errorDetail.buildMessage()
                                    log(LogLevel.ERROR, "❌ Failed to retry log ID: ${logEntity.id}")
                                    // Revert to PENDING status
                                    sdkLogDao.updateLog(logEntity.copy(status = RequestStatus.PENDING))
                                }
                                else -> {}
                            }
                        } else {
                            // Failed to deserialize - delete the log
                            sdkLogDao.deleteLogsByIds(listOf(logEntity.id))
                        }
                    }
                } catch (e: Exception) {
                    // Any exception affects only this entry. The entry is removed and the loop
                    // goes on with the next one, so one bad row never stops the rest of the batch.
                    log(LogLevel.ERROR, "❌ Error processing log ID ${logMetadata.id}: ${e.message}")
                    // Delete the log that failed to process
                    sdkLogDao.deleteLogsByIds(listOf(logMetadata.id))
                }
            }

            // This second purge catches rows that turned COMPLETED while the pass was running, for
            // example through a processRequest call on the same DAO. Rows that were retried
            // successfully in this pass were already deleted by id.
            sdkLogDao.deleteByStatus(RequestStatus.COMPLETED, type = LogType.APOLLO)
            log(LogLevel.INFO, "🏁 Finished retrying failed ApolloTracking logs")
        }
    }

}
