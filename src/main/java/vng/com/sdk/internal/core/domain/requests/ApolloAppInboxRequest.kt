/*
 * Base for Apollo inbox requests: each subclass gets a Bearer Authorization header built from
 * apolloToken, and the msg-apollo URL, unless it overrides them.
 */
package vng.com.sdk.internal.core.domain.requests

import com.google.gson.annotations.SerializedName

import java.util.HashMap

abstract class ApolloAppInboxRequest<P>(@SerializedName("apolloToken") val apolloToken: String) :
    BaseRequest<P>() {

    override fun createHeaders(): HashMap<String, Any?> {
        return hashMapOf("Authorization" to "Bearer $apolloToken")
    }

    override fun getUrl(): String {
        return "https://msg-apollo.cyvonix.com/"
    }
}
