/*
 * Wraps a raw tracking reply as a BaseResponse whose success is decided by isNullOrBlankSafe on
 * that text.
 */
package vng.com.sdk.internal.core.data.remote.executors

import vng.com.sdk.internal.core.domain.remote.responses.BaseResponse
import vng.com.sdk.internal.core.helper.extensions.isNullOrBlankSafe

internal class ApolloTrackingParseData(private val string: String?) : BaseResponse<String>() {
    override fun isSuccess(): Boolean {
        return string.isNullOrBlankSafe()
    }

    override fun getData(): String {
        // Always empty, so callers get no payload from this response.
        return ""
    }
}
