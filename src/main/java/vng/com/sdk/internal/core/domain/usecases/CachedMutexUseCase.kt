package vng.com.sdk.internal.core.domain.usecases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import vng.com.sdk.internal.core.data.models.ModelInfoImpl
import vng.com.sdk.internal.core.data.models.ServiceError
import vng.com.sdk.internal.core.domain.repositories.LifecycleBinder
import vng.com.sdk.internal.core.domain.requests.AMutexRequest
import vng.com.sdk.internal.core.domain.requests.RequestException
import vng.com.sdk.internal.core.domain.requests.UseCaseParam
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.enums.ErrorCode
import vng.com.sdk.internal.core.enums.ErrorCodeConfig
import vng.com.sdk.internal.core.enums.ExecutionState
import vng.com.sdk.internal.core.enums.SdkEnums.ActionType
import vng.com.sdk.internal.core.enums.SdkEnums.DataSource
import vng.com.sdk.internal.core.enums.SdkErrorType2
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel

abstract class CachedMutexUseCase<O, P : Any, R : AMutexRequest<*>, I : UseCaseParam<R>>(
    vararg repositories: LifecycleBinder
) : BaseUseCase<O, P, R, I>(*repositories) {

    // Cached state to reuse results for identical requests
    private var lastRequest: R? = null
    /**
     * Starting as Loading means no cache hit is possible until a first success.
     */
    private var cachedResult: Resource<O> = Resource.LoadingResult

    // Coroutine-level mutex to ensure only one execution runs at a time
    private val mutex: Mutex = Mutex()

    // Execution state enum to track current status
    private var status: ExecutionState =
        ExecutionState.Idle

    /**
     * Flow-based execution with mutex protection and request deduplication.
     *
     * Behavior:
     * - If an identical request was already completed successfully, reuse the cached result.
     * - A call that started while an execution was in progress waits for the mutex and then
     *   emits the cached result if it is a success for an equal request, else runs its own;
     *   a call that finds the state still executing skips.
     * - The first call after Idle performs the real request and updates the cache on completion.
     *
     * @param input wrapped request parameters
     * @return Flow of UI-consumable resources
     */
    override fun execute(input: I): Flow<Resource<O>> {
        return flow {

            flow = this

            log(LogLevel.DEBUG, "🚀 Execute started (ruid=$ruid)")
            emit(Resource.LoadingResult)

            // Snapshot taken before waiting on the mutex. A caller that saw Executing here finds
            // Idle once it gets the lock, and then emits the result of the run it waited on when
            // that run succeeded for an equal request; otherwise it runs its own.
            val isExecuting = status == ExecutionState.Executing

            val currentRequest = buildRequest(input)
            currentRequest.setRequestTime(System.currentTimeMillis())

            log(LogLevel.DEBUG, "📦 Request built")

            if(hasTrackingEvent && isTrackingEnabled) {
                log(LogLevel.DEBUG, "🟢 Sending START tracking log")
                sendLog(createTrackingParams(ActionType.START))
            }

            // A hit needs both a stored success and a request equal to the last completed one.
            val hasCachedSuccess = cachedResult is Resource.SuccessResult && currentRequest == lastRequest

            log(LogLevel.DEBUG, "🔍 Checking cache/execution status: isExecuting=$isExecuting, result: $cachedResult hasCachedSuccess=$hasCachedSuccess")


            // While another run is in progress the cache is bypassed, so this caller goes through
            // the mutex and waits for the fresh result.
            if (!isExecuting && hasCachedSuccess) {
                log(LogLevel.INFO, "📦 Using cached result for identical request")
                (cachedResult as? Resource.SuccessResult)?.payload?.let { data ->
                    (data as? ModelInfoImpl)?.source = DataSource.SERVER_CACHE
                }
                emitResult(cachedResult)

                log(LogLevel.DEBUG, "✅ Flow completed (ruid=$ruid) - cached")

                return@flow
            }

            log(LogLevel.DEBUG, "🚀 Processing new request (no cache match)")

            // The lock is held through the whole processRequest call, so only one real execution
            // runs at a time and other callers queue here.
            mutex.withLock {
                when (status) {
                    ExecutionState.Idle -> {
                        if (isExecuting && cachedResult is Resource.SuccessResult && currentRequest == lastRequest) {
                            log(LogLevel.DEBUG, "⏳ Handling ongoing execution result")
                            emitResult(cachedResult)
                        } else {
                            log(LogLevel.DEBUG, "▶️ Starting new execution (acquired mutex)")
                            status = ExecutionState.Executing

                            // Start a fresh request time for this execution
                            currentRequest.setRequestTime(System.currentTimeMillis())

                            // If this throws, status stays Executing until catch resets it, and
                            // cachedResult and lastRequest keep their previous values.
                            val result = processRequest(currentRequest)
                            // cachedResult is stored before lastRequest, and neither changes
                            // unless processRequest returns.
                            cachedResult = result
                            status = ExecutionState.Idle
                            lastRequest = currentRequest

                            log(LogLevel.DEBUG, "🔄 Execution completed, updating cache")
                            emitResult(cachedResult)
                        }
                    }
                    else -> {
                        log(LogLevel.DEBUG, "⏸️ Execution in progress, skipping (mutex locked)")
                    }
                }
            }
        }.catch { e ->
            // Represent failures as Resource errors
            log(LogLevel.ERROR, "❌ Exception caught: ${e.message}")
            // Without this reset, a failed run would leave status at Executing and later callers
            // would skip.
            status = ExecutionState.Idle

            if(e is RequestException) {
                log(LogLevel.WARN, "⚠️ Handling SDKRequestException")
                emitResult(handleSDKRequestException(e))
            } else {
                log(LogLevel.WARN, "🌐 Handling generic network error")
                emitResult(Resource.ErrorResult(
                        ServiceError(
                            ErrorCode.NETWORK_ERROR_CODE,
                            formatArgs = arrayOf(
                                ErrorCodeConfig(SdkErrorType2.ApiMutexError)
                            )
                        )
                    )
                )
            }

        }.flowOn(dispatcher)
    }

    override fun cancel() {
        // Reset so the next execute after a cancel is not skipped as still running.
        status = ExecutionState.Idle
        super.cancel()
    }
}
