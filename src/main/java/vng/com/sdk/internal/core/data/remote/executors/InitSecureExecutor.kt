/*
 * Sends the secure-account initialization request through ExtendedLoginApiService and turns the
 * raw string reply into an InitSecureResponse with GsonUtils. callApi receives the service and
 * params from its caller, and parseBody handles the returned text.
 */
package vng.com.sdk.internal.core.data.remote.executors

import retrofit2.Response
import vng.com.sdk.internal.core.domain.remote.apiService.ExtendedLoginApiService
import vng.com.sdk.internal.core.domain.remote.executors.InitSecureAccountExecutor
import vng.com.sdk.internal.core.domain.remote.responses.InitSecureResponse
import vng.com.sdk.internal.core.helper.gson.GsonUtils

open class InitSecureExecutor : InitSecureAccountExecutor() {
    override suspend fun callApi(
        service: ExtendedLoginApiService,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> {
        // The login type name is read from params; if the key is missing or not a String, an empty
        // string is passed, and the whole params map is still sent along.
        return service.initSecureAccount(params["loginTypeName"] as? String ?: "", params)
    }

    override fun parseBody(response: String): InitSecureResponse? {
        return GsonUtils.fromJson(response, InitSecureResponse::class.java)
    }

    override fun getServiceClass(): Class<ExtendedLoginApiService> {
        return ExtendedLoginApiService::class.java
    }
}
