/*
 * Runs one use-case call as a cold Flow of Resource values and reports the outcome to analytics.
 * The execute method emits a loading state, asks the subclass to build and then process a request,
 * and sends the result through emitResult. emitResult adds a response_info summary to the END
 * tracking event and then emits the result. Exceptions become error Resources in catch, which also
 * go through emitResult. Subclasses supply inject, logType, buildRequest and processRequest.
 * Tracking happens only when trackingEventName is non-null, and the constructor needs SdkCore to
 * be set up already.
 */
package vng.com.sdk.internal.core.domain.usecases

import androidx.lifecycle.Lifecycle
import javax.inject.Inject
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import org.json.JSONException
import vng.com.sdk.VGSDKAnalytics
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.ResourceFetcher
import vng.com.sdk.internal.core.data.models.LoginSessionManager
import vng.com.sdk.internal.core.data.models.ModelInfoImpl
import vng.com.sdk.internal.core.data.models.ServiceError
import vng.com.sdk.internal.core.di.components.UseCaseSubcomponent
import vng.com.sdk.internal.core.domain.repositories.LifecycleBinder
import vng.com.sdk.internal.core.domain.requests.ARequest
import vng.com.sdk.internal.core.domain.requests.RequestException
import vng.com.sdk.internal.core.domain.requests.UseCaseParam
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.enums.ErrorCode
import vng.com.sdk.internal.core.enums.ErrorCategory
import vng.com.sdk.internal.core.enums.ErrorCodeConfig
import vng.com.sdk.internal.core.enums.SdkEnums
import vng.com.sdk.internal.core.enums.SdkEnums.ActionType
import vng.com.sdk.internal.core.enums.SdkEnums.DataSource
import vng.com.sdk.internal.core.enums.SdkEnums.EventName
import vng.com.sdk.internal.core.enums.SdkErrorType2
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel
import vng.com.sdk.internal.core.helper.SdkLogger.LogType
import vng.com.sdk.internal.core.helper.extensions.logIfDebug
import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * BaseUseCase standardizes how UseCases:
 * - build request
 * - send logs
 * - handle exception
 * - emit Resource
 */
abstract class BaseUseCase<O, P, R : ARequest<*>, I : UseCaseParam<R>>(
    open vararg var repositories: LifecycleBinder,
) {

    /**
     * Set by the subclass's inject call during init; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var logFlowRUID: LoginSessionManager

    /**
     * Assigned at the start of each execute collection, so it holds the collector of the most
     * recent run and throws if read before any run.
     */
    lateinit var flow: FlowCollector<Resource<out O>>

    var source: DataSource? = null

    /**
     * This runs in the base constructor, before subclass property initializers and before ruid
     * below is assigned, so inject must not rely on either.
     */
    init {
        inject(SdkCore.getInstance().passSDKComponent.useCaseBuilder().build())
    }

    /**
     * One id per use-case instance, shared by every execute run on it; it appears only in log
     * messages.
     */
    val ruid = UUID.randomUUID().toString()

    /** Dependency injection entry. */
    internal abstract fun inject(useCaseSubcomponent: UseCaseSubcomponent)

    /** LOG CONFIG */
    abstract val logType: LogType
    /**
     * flowOn(dispatcher) in execute sits after the flow, catch and onCompletion stages, so all
     * three run here; only the collector stays in the caller's context.
     */
    open val dispatcher: CoroutineDispatcher get() = Dispatchers.IO

    // --- EVENT NAME ------------------------------------------------------------------------

    open val trackingEventName: EventName? get() = null
    /**
     * This flag alone gates the END event and every sendLog call; isTrackingEnabled below gates
     * only the START event.
     */
    val hasTrackingEvent: Boolean get() = trackingEventName != null
    open val isTrackingEnabled: Boolean get() = false

    // --- BUILD REQUEST ---------------------------------------------------------------

    @Throws(RequestException::class)
    abstract suspend fun buildRequest(useCaseParam: I): R

    // --- PROCESS REQUEST ------------------------------------------------------------

    @Throws(JSONException::class)
    abstract suspend fun processRequest(request: R): Resource<O>

    // --- EXECUTE --------------------------------------------------------------------

    open fun execute(input: I): Flow<Resource<O>> = flow<Resource<O>> {
        // Stores the collector so code outside this block can reach it.
        flow = this

        log(LogLevel.DEBUG, "🚀 Execute started (ruid=$ruid)")
        // Loading is emitted before buildRequest, so collectors see it even when building the
        // request throws.
        emit(Resource.LoadingResult)

        // A RequestException thrown here is turned into a ValidationErrorResult by the catch stage
        // below.
        val request = buildRequest(input)
        log(LogLevel.DEBUG, "📦 Request built")

        // START needs both flags. With an event name but tracking disabled, only the END event
        // from emitResult is sent.
        if (hasTrackingEvent && isTrackingEnabled) {
            log(LogLevel.DEBUG, "🟢 Sending START tracking log")
            sendLog(createTrackingParams(ActionType.START))
        }

        val result = processRequest(request)
        // Sends the END tracking event first and only then emits the result downstream.
        emitResult(result)

    }.catch { e ->
        log(LogLevel.ERROR, "❌ Exception caught: ${e.message}")
        e.logIfDebug()

        // Only upstream exceptions reach here. A JSONException from processRequest, or any other
        // non-RequestException, becomes a NETWORK_ERROR_CODE error. Both branches still go through
        // emitResult, so failures are tracked too.
        if (e is RequestException) {
            log(LogLevel.WARN, "⚠️ Handling SDKRequestException")
            emitResult(handleSDKRequestException(e))
        } else {
            log(LogLevel.WARN, "🌐 Handling generic network error")
            emitResult(
                Resource.ErrorResult(
                    ServiceError(
                        ErrorCode.NETWORK_ERROR_CODE,
                        formatArgs = arrayOf(ErrorCodeConfig(ErrorCategory.Network))
                    )
                )
            )
        }
    }.onCompletion {
        // Runs after success, after a handled exception, or on cancellation.
        log(LogLevel.DEBUG, "✅ Flow completed (ruid=$ruid)")
    }.flowOn(dispatcher)

    // --- LIFECYCLE CONTROL -----------------------------------------------------------

    open fun setLifeCycle(lifecycle: Lifecycle) {
        log(LogLevel.DEBUG, "🔄 setLifeCycle($lifecycle)")
        // With no repositories passed to the constructor, this does nothing.
        repositories.forEach { it.bind(lifecycle) }
    }

    open fun cancel() {
        log(LogLevel.DEBUG, "🛑 Cancel UseCase (ruid=$ruid)")
        // This only unbinds the repositories; it does not stop an active collection of execute.
        repositories.forEach { it.unbind() }
    }

    // --- RESULT HANDLING ------------------------------------------------------------

    open suspend fun FlowCollector<Resource<O>>.emitResult(result: Resource<O>) {
        log(LogLevel.DEBUG, "🧩 Handling result...")
        log(LogLevel.DEBUG, "📦 Param[result]: $result")

        // The result is passed to trackingParams as null even here, so subclasses cannot read it
        // through this path.
        val params: HashMap<String, Any?> =
            if (hasTrackingEvent) createTrackingParams(ActionType.END, null) else HashMap()

        val infoParam: MutableMap<String, Any> = HashMap()
        // Results matched by no branch, such as LoadingResult, leave infoParam empty.
        when (result) {
            is Resource.SuccessResult -> {
                val data = ResourceFetcher.fetch(result)
                infoParam["status"] = SdkEnums.StatusType.SUCCESS.value
                (data as? ModelInfoImpl)?.source?.let { infoParam["remote"] = it.value }
                infoParam["error_code"] = ""
            }

            is Resource.ErrorResult -> {
                infoParam["status"] = SdkEnums.StatusType.FAILED.value
                infoParam["remote"] = ""
                infoParam["error_code"] = result.errorDetail.code.errorCode
            }

            is Resource.ClientErrorResult -> {
                infoParam["status"] = SdkEnums.StatusType.FAILED.value
                infoParam["remote"] = ""
                infoParam["error_code"] = result.errorDetail.code.errorCode
            }

            is Resource.ValidationErrorResult -> {
                infoParam["status"] = SdkEnums.StatusType.FAILED.value
                infoParam["remote"] = ""
                infoParam["error_code"] = result.errorDetail.code.errorCode
            }

            is Resource.CancelWithMessage -> {
                infoParam["status"] = SdkEnums.StatusType.CANCELED.value
                infoParam["remote"] = ""
                infoParam["error_code"] = ""
            }

            is Resource.NoInternetResult -> {
                infoParam["status"] = SdkEnums.StatusType.FAILED.value
                infoParam["remote"] = ""
                infoParam["error_code"] = ErrorCode.NETWORK_ERROR_CODE.errorCode
            }

            else -> {}
        }

        // This is added even without a tracking event; sendLog then simply drops the map.
        params["response_info"] = GsonUtils.toJson(infoParam)
        sendLog(params)

        log(LogLevel.INFO, "🏁 Finished handling result")
        // Emitting last means a collector that throws cannot prevent the analytics event that was
        // already sent.
        emit(result)
    }

    // --- EXCEPTION HANDLING ---------------------------------------------------------

    open suspend fun handleSDKRequestException(exception: RequestException): Resource<O> {
        // The exception message is used both for the log and as the ServiceError message, with
        // code NOCODE.
        log(LogLevel.ERROR, "⚠️ handleSDKRequestException(${exception.message})")
        return Resource.ValidationErrorResult(
            ServiceError(ErrorCode.NOCODE, exception.message)
        )
    }

    // --- RESULT PARAMS (optional override) -------------------------------------------

    open suspend fun trackingParams(result: Resource<O>? = null): HashMap<String, Any?>? = null

    // --- TRACKING LOGS --------------------------------------------------------------

    fun sendLog(params: HashMap<String, Any?>) {
        // Both the START and END events go through this check.
        if (hasTrackingEvent) {
            log(LogLevel.DEBUG, "📡 sendLog() -> ${trackingEventName?.name}")
            VGSDKAnalytics.customEvent(trackingEventName, params)
        } else {
            log(LogLevel.VERBOSE, "📡 sendLog() skipped (no trackingEventName)")
        }
    }

    /**
     * action appears only in the log line here; the map holds just what trackingParams returns.
     * For example, if trackingParams returns {"a":1}, emitResult sends {"a":1,
     * "response_info":...}.
     */
    open suspend fun createTrackingParams(
        action: ActionType,
        result: Resource<O>? = null,
    ): HashMap<String, Any?> {
        log(LogLevel.VERBOSE, "🧩 createTrackingParams($action)")
        // A new map is built on each call and the subclass entries are copied in, so callers such
        // as emitResult can add keys without changing the subclass's map.
        return hashMapOf<String, Any?>().apply {
            trackingParams(result)?.let { putAll(it) }
        }
    }

    // --- LOGGING --------------------------------------------------------------------

    fun log(
        level: LogLevel,
        message: String,
        throwable: Throwable? = null,
        logTypeEx: LogType? = null,
    ) {
        // Any extra type is combined with the subclass's logType, and every level below also adds
        // LogType.useCase.
        val logTypeEnd: LogType = if (logTypeEx == null) logType else logType.join(logTypeEx)
        when (level) {
            LogLevel.VERBOSE -> SdkLogger.verbose(logTypeEnd.join(LogType.useCase), message)

            LogLevel.DEBUG -> SdkLogger.debug(logTypeEnd.join(LogType.useCase), message)

            LogLevel.INFO -> SdkLogger.info(logTypeEnd.join(LogType.useCase), message)

            // Only WARN and ERROR pass the throwable on. NONE discards the message.
            LogLevel.WARN -> {
                SdkLogger.warn(logTypeEnd.join(LogType.useCase), message, throwable)
            }

            LogLevel.ERROR -> SdkLogger.error(logTypeEnd.join(LogType.useCase), message, throwable)

            LogLevel.NONE -> {}
        }
    }
}
