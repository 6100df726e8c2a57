/*
 * isSuccess is always true and getData is always empty, so no body content can turn a send into a
 * failure.
 */
package vng.com.sdk.internal.core.data.remote.executors

import vng.com.sdk.internal.core.domain.remote.responses.BaseResponse

/**
 * Answer of a log or tracking send: the body is not read, and a 2xx answer is a success.
 */
internal class SendLogParseData : BaseResponse<String>() {
    override fun isSuccess(): Boolean = true

    override fun getData(): String = ""
}
