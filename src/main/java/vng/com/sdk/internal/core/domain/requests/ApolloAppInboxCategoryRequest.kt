/*
 * Apollo inbox category request that sends an empty map body to the Apollo inbox URL.
 */
package vng.com.sdk.internal.core.domain.requests

import java.util.HashMap

class ApolloAppInboxCategoryRequest(token: String) : ApolloAppInboxRequest<HashMap<String, Any?>>(token) {
    override fun getUrl() = "https://msg-apollo.cyvonix.com/"

    override fun createBody(): HashMap<String, Any?> {
        return HashMap()
    }
}
