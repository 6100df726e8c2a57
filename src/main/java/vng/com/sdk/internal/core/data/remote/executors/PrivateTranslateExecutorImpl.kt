/*
 * Fits the PrivateTranslateExecutor base: callApi fetches a full address taken from params,
 * parseBody decodes with Gson, and error attribution is left to the base.
 */
package vng.com.sdk.internal.core.data.remote.executors

import retrofit2.Response
import vng.com.sdk.internal.core.domain.remote.apiService.UrlApiService
import vng.com.sdk.internal.core.domain.remote.executors.PrivateTranslateExecutor
import vng.com.sdk.internal.core.domain.remote.responses.PrivateTranslateResponse
import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * Requests the address taken from params instead of an endpoint defined on the service.
 */
open class PrivateTranslateExecutorImpl : PrivateTranslateExecutor() {
    /**
     * orEmpty turns a missing or non-String "url" into an empty string, so getUrl always gets a
     * non-null String; the header and the other params are not sent.
     */
    override suspend fun callApi(
        service: UrlApiService,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> {
        // A safe cast: if the key is missing or the value is not a String, null is passed and no
        // ClassCastException is thrown.
        return service.getUrl((params["url"] as? String).orEmpty())
    }

    override fun parseBody(response: String): PrivateTranslateResponse? {
        return GsonUtils.fromJson(response, PrivateTranslateResponse::class.java)
    }

    override fun getServiceClass(): Class<UrlApiService> {
        return UrlApiService::class.java
    }
}
