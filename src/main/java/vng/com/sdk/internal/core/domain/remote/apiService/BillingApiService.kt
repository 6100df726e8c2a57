/*
 * Declares billing and pre-registration reward calls as suspend Retrofit functions that return the
 * raw string body.
 */
package vng.com.sdk.internal.core.domain.remote.apiService

import java.util.HashMap
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface BillingApiService : BaseApiService {

    /**
     * This is a POST with a query map and no body parameter, so the entries travel in the URL
     * query string.
     */
    @POST("fe/api/billingiap/createOrder")
    suspend fun createOrder(
        @QueryMap params: HashMap<String, Any>
    ): Response<String>

    @POST("fe/api/billingiap/verifyPurchase")
    suspend fun verifyPurchase(
        @QueryMap params: HashMap<String, Any>
    ): Response<String>

    @POST("pre-registration-reward/deliveryPackage")
    @FormUrlEncoded
    suspend fun deliverPackage(
        @FieldMap params: HashMap<String, Any>
    ): Response<String>
}
