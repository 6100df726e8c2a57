/*
 * Policy13Request whose body is exactly the parameter map passed in.
 */
package vng.com.sdk.internal.core.domain.requests

import java.util.HashMap

open class AcceptPolicyTrackingRequest(
    val param: HashMap<String, Any>,
) : Policy13Request() {
    override fun createBody(): HashMap<String, Any> = param
}
