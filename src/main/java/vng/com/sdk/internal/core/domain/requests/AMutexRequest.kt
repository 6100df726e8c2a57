package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.internal.core.helper.SdkLogger

/**
 * Request with a custom implementation of [AMutexRequest.equals] and [AMutexRequest.hashCode]:
 * two requests are equal when they are the same request and were made within [TIME_RANGE] of each other
 */
abstract class AMutexRequest<P> : BaseRequest<P>() {
    /**
     * Stays zero until setRequestTime is called, so two requests with no time set always count as
     * the same time.
     */
    private var requestTime: Long = 0L

    fun setRequestTime(requestingTime: Long) {
        requestTime = requestingTime
    }

    override fun equals(other: Any?): Boolean {
        val isSameRequest = other is AMutexRequest<*> && isSameRequest(other)
        val isSameTime =
            other is AMutexRequest<*> && kotlin.math.abs(other.requestTime - requestTime) <= TIME_RANGE
        SdkLogger.debug(
            SdkLogger.LogType.network,
            "${this::class.java.simpleName}: ${if (isSameRequest) "same" else "diff"} request" +
                ", ${if (isSameTime) "same" else "diff"} request time",
        )
        return isSameRequest && isSameTime
    }

    abstract fun isSameRequest(other: AMutexRequest<*>): Boolean

    /**
     * Keep this consistent with equals: hash only what isSameRequest compares, never requestTime,
     * so equal requests share a hash.
     */
    abstract override fun hashCode(): Int

    companion object {
        private const val TIME_RANGE: Long = 300000
    }
}
