/*
 * Posts to a caller-supplied URL through UrlApiService.postUrl and builds a FreeTranslateResponse
 * from the reply text and two paths read from the request params. The paths are kept in instance
 * fields between callApi and parseBody, so callApi must run first. Overlapping requests on one
 * instance would share those fields.
 */
package vng.com.sdk.internal.core.data.remote.executors

import java.util.HashMap

import retrofit2.Response

import vng.com.sdk.internal.core.domain.remote.apiService.UrlApiService
import vng.com.sdk.internal.core.domain.remote.executors.FreeTranslateExecutor
import vng.com.sdk.internal.core.domain.remote.responses.FreeTranslateResponse

open class FreeTranslateExecutorImpl : FreeTranslateExecutor() {
    // Remembered from the request so parseBody can build the response
    private var objectPath = ""
    private var resultPath = ""

    override suspend fun callApi(
        service: UrlApiService,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> {
        // A missing or non-String url becomes an empty string at the postUrl call.
        val url = params["url"] as? String
        // toString on a missing key gives the text null, not an empty string, and that text is
        // what reaches FreeTranslateResponse.
        objectPath = params["object_path"].toString()
        resultPath = params["result_path"].toString()
        return service.postUrl(url = url.orEmpty())
    }

    override fun parseBody(response: String): FreeTranslateResponse? {
        return FreeTranslateResponse(response, objectPath, resultPath)
    }


    override fun getServiceClass(): Class<UrlApiService> {
        return UrlApiService::class.java
    }
}
