package vng.com.sdk.internal.core.domain.remote.executors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * OkHttp interceptor that attaches ApiTag to requests for cancellation
 *
 * This interceptor tags OkHttp calls with executor and request metadata,
 * enabling selective cancellation of requests when multiple requests
 * are in progress.
 *
 * How it works:
 * 1. Receives executorId and requestId during construction
 * 2. For each request, attaches an ApiTag with these identifiers
 * 3. Removes custom headers (X-Pass-*) to prevent them from reaching the server
 * 4. Allows the tagged requests to be cancelled by their tag
 *
 * Used by BaseExecutor.cancelRequest() and BaseExecutor.complete() for selective request cancellation.
 *
 * @param executorId Unique identifier of the executor creating the request
 * @param requestId Unique identifier of the specific request
 * @see BaseExecutor.cancelRequest
 */
class TagInterceptor(
    private val executorId: String?,
    private val requestId: String?
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()

        // Add tag for cancellation support
        if (executorId != null && requestId != null) {
            // Tags only when both ids are present. Untagged calls cannot be cancelled by
            // cancelRequest or complete.
            builder.tag(BaseExecutor.ApiTag::class.java, BaseExecutor.ApiTag(executorId, requestId))
        }

        // Remove our custom headers
        builder.removeHeader("X-Pass-Executor-Id")
        // These literals must equal BaseExecutor's private header constants; otherwise the ids
        // would be sent to the server.
        builder.removeHeader("X-Pass-Request-Id")

        return chain.proceed(builder.build())
    }
}
