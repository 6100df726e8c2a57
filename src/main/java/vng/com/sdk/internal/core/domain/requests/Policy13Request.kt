/*
 * Base for requests with map bodies that share one fixed API URL; String.format with no arguments
 * returns that URL as it is.
 */
package vng.com.sdk.internal.core.domain.requests

import java.util.HashMap

abstract class Policy13Request : BaseRequest<HashMap<String, Any>>() {

    override fun getUrl(): String {
        return String.format("https://login.policy.example/api/")
    }
}
