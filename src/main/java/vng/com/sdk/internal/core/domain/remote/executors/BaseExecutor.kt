package vng.com.sdk.internal.core.domain.remote.executors

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.DataHandler
import vng.com.sdk.internal.core.data.models.ModelInfoImpl
import vng.com.sdk.internal.core.data.models.ServiceError
import vng.com.sdk.internal.core.domain.remote.apiService.BaseApiService
import vng.com.sdk.internal.core.domain.remote.responses.BaseResponse
import vng.com.sdk.internal.core.domain.remote.responses.ErrorResult
import vng.com.sdk.internal.core.domain.remote.responses.ResponseContract
import vng.com.sdk.internal.core.domain.requests.ARequest
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.enums.ErrorCode
import vng.com.sdk.internal.core.enums.ErrorCodeConfig
import vng.com.sdk.internal.core.enums.ErrorSource
import vng.com.sdk.internal.core.enums.SdkEnums
import vng.com.sdk.internal.core.enums.SdkErrorType2
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.converter.ConverterFactories
import vng.com.sdk.internal.core.helper.extensions.classExists
import vng.com.sdk.internal.core.helper.extensions.isNetworkConnected
import vng.com.sdk.internal.core.helper.extensions.logIfDebug
import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * Abstract base class for executing API requests with Retrofit in the SDK.
 *
 * Provides common functionality for all executors including network call management,
 * request cancellation, shared HTTP clients, and error handling.
 *
 * @param S Service interface type (must extend BaseApiService)
 * @param O Output data type after processing response
 * @param R Response wrapper type (must implement ResponseContract<O>)
 * @param P Parameter type for API requests (Map, RequestBody, etc.)
 * @param I Input request type (must extend ARequest<P>)
 *
 * Key Features:
 * - Shared HTTP client across all executors
 * - Automatic request cancellation per executor instance
 * - Retrofit instance caching
 * - Network connectivity validation
 * - Debug logging support
 */
abstract class BaseExecutor<S : BaseApiService, O, R : ResponseContract<O>, P, I: ARequest<*>>:
    DataHandler<O,I>() {

    /**
     * TagInterceptor attaches this as the OkHttp request tag. cancelRequest matches only requestId
     * and complete matches only executorId.
     */
    data class ApiTag(val executorId: String, val requestId: String) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ApiTag) return false
            return executorId == other.executorId && requestId == other.requestId
        }

        override fun hashCode(): Int {
            return executorId.hashCode() * 31 + requestId.hashCode()
        }

        override fun toString(): String {
            return "ApiTag(executorId=$executorId, requestId=$requestId)"
        }
    }

    /**
     * Random per instance, so complete() cancels only this executor's calls even though every
     * executor shares one client.
     */
    private val executorId: String = UUID.randomUUID().toString()
    private val pendingRequests = ConcurrentHashMap<I, String>()

    abstract suspend fun callApi(service: S, header: HashMap<String, Any>, params: P): Response<String>

    override suspend fun fetch(request: I): Resource<out O> {
        return executeRequest(request)
    }

    override fun getKey(): String {
        return this.javaClass.simpleName
    }

    abstract fun toParams(request: I): P

    /**
     * Generates any unique key for this request
     * Used internally for Retrofit and service caching optimization.
     * Override if you need more specific keys.
     *
     * @param request The request object
     * @return Unique identifier for this endpoint
     */
    open fun requestKey(request: I): String {
        // The default is the request URL. It is also the Retrofit base URL and cache key, so each
        // distinct URL gets its own Retrofit instance.
        return request.getUrl()
    }

    /**
     * Parse raw string response and convert to common response format (R).
     *
     * This method transforms the raw api response into a structured response object
     * that contains metadata (code, message) and the actual data payload (O).
     *
     * @param response Raw response string from API
     * @return Parsed response (R) or null if parsing fails
     */
    abstract fun parseBody(response: String): R?

    override fun execute() {
        super.execute()
    }

    open fun defaultErrorType() = ErrorSource.UNKNOWN

    /**
     * Returns null when the text does not parse as BaseResponse. The HTTP code is set before
     * resolveError runs.
     */
    open fun parseResponse(response: String, httpCode: Int): ErrorResult? {
        return GsonUtils.fromJson(response, BaseResponse::class.java)
            ?.let {
                it.httpCode = httpCode
                it.resolveError(defaultErrorType())
            }
    }

    /**
     * Cancel specific/single request
     * Only cancels the request associated with this specific input
     */
    fun cancelRequest(request: I) {
        // Returns silently if the request already finished or never started. Lookup uses I's
        // equals/hashCode, not identity.
        val requestId = pendingRequests[request] ?: return

        // Cancel only the specific request with matching requestId
        SdkLogger.warn(
            SdkLogger.LogType.network,
            "🛑 Cancelling specific request: $requestId"
        )

        SharedClients.getClient().dispatcher.let { dispatcher ->
            (dispatcher.runningCalls() + dispatcher.queuedCalls()).forEach { call ->
                val tag = call.request().tag(ApiTag::class.java)
                // Request ids are fresh UUIDs, so at most one logical request matches.
                if (tag?.requestId == requestId) {
                    call.cancel()
                }
            }
        }
        SdkLogger.info(SdkLogger.LogType.network, "🏁 End ${this.getKey()}")
    }

    override fun complete() {
        super.complete()
        SdkLogger.warn(
            SdkLogger.LogType.network,
            "🛑 Cancelling all active requests for executor: $executorId"
        )

        SharedClients.getClient().dispatcher.let { dispatcher ->
            (dispatcher.runningCalls() + dispatcher.queuedCalls()).forEach { call ->
                val tag = call.request().tag(ApiTag::class.java)
                // Cancels every running or queued call this instance started, whatever request it
                // belongs to.
                if (tag?.executorId == executorId) {
                    call.cancel()
                }
            }
        }
        SdkLogger.info(SdkLogger.LogType.network, "🏁 End ${this.getKey()}")
    }

    private suspend fun executeRequest(request: I): Resource<out O> {
        // Clears the completed flag so that a complete() from an earlier run does not turn this
        // result into a cancellation.
        setCompleted(false)
        // Returns before any tracking entry is added, so there is nothing to clean up.
        if(!isNetworkConnected()) {
            return Resource.NoInternetResult
        }
        val requestId = UUID.randomUUID().toString()
        val config = RequestConfig(
            timeout = request.getTimeout(),
            interceptor = request.getInterceptor(),
            isLog = isLoggingEnabled()
        )
        // "ExecutorImpl" must be stripped before "Executor". For example, "LoginExecutorImpl"
        // becomes "Login"; in the reverse order it would become "LoginImpl".
        var name = this.getKey().replace("ExecutorImpl","")
        name = name.replace("Executor","")

        SdkLogger.debug(logType = SdkLogger.LogType.network,"\uD83E\uDDE9 Executing $name request...")

        SdkLogger.debug(logType =SdkLogger.LogType.network,"📦 Param[request]: ${GsonUtils.toJson(request)}")

        // particular api setup
        // Retrofit requires the base URL to end with "/": a request's full URL (the translate
        // services' @Url calls) gives its folder. This runs outside the try, so a malformed URL is
        // thrown to the caller instead of becoming a Resource.
        val baseUrl = requestKey(request).toHttpUrl().resolve(".").toString()
        val retrofit = retrofitCache.getOrPut(baseUrl) {
            Retrofit.Builder()
                .addConverterFactory(ConverterFactories.create(GsonUtils.gson()))
                .baseUrl(baseUrl)
                .callFactory(callFactory)
                .build()
        }

        // Create service dynamically
        val serviceClass = getServiceClass()
        // The service class is part of the key because two executors can share a base URL but use
        // different interfaces.
        val cacheKey = "${baseUrl}_${serviceClass.name}"
        @Suppress("UNCHECKED_CAST")
        val apiService = apiServiceCache.getOrPut(cacheKey) {
            retrofit.create(serviceClass)
        } as S
        val headers = HashMap<String, Any>()
        request.getHeaders().forEach { (key, value) -> value?.let { headers[key] = it } }
        // callFactory reads these headers to find the RequestConfig, and TagInterceptor uses them
        // for the ApiTag and then strips them.
        headers[EXECUTOR_ID_HEADER] = executorId
        headers[REQUEST_ID_HEADER] = requestId
        val params = toParams(request)

        try {
            // Must be stored before callApi, because callFactory looks up the config when the call
            // is created. Without it the call uses the shared 60-second defaults and has no
            // request interceptor.
            requestConfigs[requestId] = config
            pendingRequests[request] = requestId // Track by request object
            val response = callApi(apiService, headers, params)
            response.body()?.let { parseBody(it) }?.let {
                // Success needs both an HTTP 2xx status and body-level isSuccess.
                if (response.isSuccessful && it.isSuccess()){
                    it.getData()?.let {
                        when(it){
                            is ModelInfoImpl ->{
                                it.source = SdkEnums.DataSource.SERVER
                            }
                        }
                    }

                    Resource.SuccessResult(
                        statusCode = it.code,
                        messageText = it.message,
                        payload = it.getData() as O
                    )
                } else {
                    when(val error = parseError(response)){
                        is ErrorResult.SERVER -> {
                            Resource.ErrorResult(error.errorDetail)
                        }
                        else -> Resource.ClientErrorResult(error.errorDetail)
                    }
                }
            } ?: run {
                // A null parse result, such as an unparseable or empty body, is still routed
                // through parseError.
                when(val error = parseError(response)){
                    is ErrorResult.SERVER -> {
                        Resource.ErrorResult(error.errorDetail)
                    }
                    else -> Resource.ClientErrorResult(error.errorDetail)
                }
            }
        } catch (e: Throwable) {
            SdkLogger.warn(SdkLogger.LogType.network, "Request $name failed: $e", e)
            // Here the fallback is the inverse of the branches above: anything not recognised as a
            // client error becomes an ErrorResult.
            when(val error = parseError(throwable = e)){
                is ErrorResult.CLIENT -> {
                    Resource.ClientErrorResult(error.errorDetail)
                }
                else -> Resource.ErrorResult(error.errorDetail)
            }
        } finally {
            // Runs on success, failure and coroutine cancellation, so the shared static map does
            // not keep stale configs.
            requestConfigs.remove(requestId)
            pendingRequests.remove(request)
        }.let { result ->
            var resData : Resource<out O> = result
            // If complete() ran while the call was in flight, the result is replaced with a
            // cancellation whatever the server returned.
            if(isCompleted){
                resData = Resource.CancelWithMessage()
            }
            SdkLogger.info(SdkLogger.LogType.network, "🏁 Finished executing with result: ${GsonUtils.toJson(resData)}")
            return resData
        }
    }

    /**
     * Defaults to a ClientError with NETWORK_ERROR_CODE. Only a parsed GenericError or ServerError
     * replaces it.
     */
    private fun parseError(
        response: Response<String>? = null,
        throwable: Throwable? = null
    ): ErrorResult {
        val internalError = ErrorCode.NETWORK_ERROR_CODE
        val errorDetail = ServiceError(
            errorCode = internalError,
            formatArgs = arrayOf(
                ErrorCodeConfig(
                    SdkErrorType2.ApiError
                )
            )
        )
        var result : ErrorResult = ErrorResult.CLIENT(errorDetail)

        val parsed = response?.let {
            // Falls back to the error body when the body is null. An error body can be read only
            // once. If both are null this becomes an empty string and parsing is skipped.
            val responseBody = (it.body() ?: it.errorBody()?.string()).orEmpty()
            // Try parse a server error response
            if (responseBody.isNotBlank())
                parseResponse(responseBody, it.code())?.takeIf {
                    it is ErrorResult.GENERIC || it is ErrorResult.SERVER
                } else null
        }

        if (parsed != null) {
            result = parsed
        } else if (throwable is HttpException) {
            try {
                // The recursive call passes a plain Exception, not an HttpException, so recursion
                // stops after one level. Any failure here keeps the default ClientError.
                @Suppress("UNCHECKED_CAST")
                result = parseError(
                    throwable.response() as? Response<String>,
                    Exception(throwable.message)
                )
            } catch (e: Exception) {
                e.logIfDebug()
            }
        }
        return result
    }

    companion object {
        private const val EXECUTOR_ID_HEADER = "X-Pass-Executor-Id"
        private const val REQUEST_ID_HEADER = "X-Pass-Request-Id"
        private val retrofitCache = ConcurrentHashMap<String, Retrofit>()
        private val apiServiceCache = ConcurrentHashMap<String, BaseApiService>()
        private val requestConfigs = ConcurrentHashMap<String, RequestConfig>()
        /**
         * Lazy, so the logger is only constructed when a request actually enables logging.
         */
        private val bodyLogger by lazy {
            HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
        }
        private val headersLogger by lazy {
            HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.HEADERS }
        }
        /**
         * Builds a client per call because timeout and interceptor vary per request. Retrofit
         * builds the request itself, so that data travels through the request-id header.
         */
        private val callFactory = Call.Factory { originalRequest ->
            val execId = originalRequest.header(EXECUTOR_ID_HEADER)
            val reqId  = originalRequest.header(REQUEST_ID_HEADER)
            val cfg    = reqId?.let { requestConfigs[it] }

            // newBuilder keeps the shared dispatcher, so these calls appear in the dispatcher that
            // cancelRequest and complete scan.
            SharedClients.getClient().newBuilder().apply {
                cfg?.run {
                    // Timeout is in seconds and overrides the 60-second default for connect, write
                    // and read.
                    connectTimeout(timeout, TimeUnit.SECONDS)
                    writeTimeout(timeout, TimeUnit.SECONDS)
                    readTimeout(timeout, TimeUnit.SECONDS)
                    interceptor?.let { addInterceptor(it) }
                    // Logging needs the feature flag, the logging class at runtime, and the
                    // request's isLog.
                    if (SdkCore.getInstance().isFeatureEnabled() &&
                        "okhttp3.logging.HttpLoggingInterceptor".classExists()
                    ) {
                        try {
                            if (isLog) {
                                addInterceptor(SharedClients.getBodyInterceptor())
                                addInterceptor(SharedClients.getHeadersInterceptor())
                            }
                        } catch (e: Exception) {
                            e.logIfDebug()
                        }
                    }
                }
            }.addInterceptor(TagInterceptor(execId, reqId))
                .build()
                .newCall(originalRequest)
        }
    }

    // Pure singleton for sharing OkHttpClient across all executors
    private object SharedClients {
        @Volatile private var sharedClient: OkHttpClient? = null

        fun getClient(): OkHttpClient = sharedClient ?: synchronized(this) {
            sharedClient ?: OkHttpClient.Builder()
                .connectTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .build()
                .also { sharedClient = it }
        }

        fun getBodyInterceptor(): HttpLoggingInterceptor = bodyLogger
        fun getHeadersInterceptor(): HttpLoggingInterceptor = headersLogger
    }

    /**
     * Return the service class for this executor
     */
    abstract fun getServiceClass(): Class<S>


    data class RequestConfig(
        val timeout: Long,
        val interceptor: Interceptor?,
        val isLog: Boolean
    )

    open fun isLoggingEnabled(): Boolean {
        return true
    }
}
