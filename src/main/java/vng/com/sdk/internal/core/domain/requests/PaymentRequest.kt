/*
 * Base for payment requests with map bodies, giving them one fixed billing URL unless a subclass
 * overrides it.
 */
package vng.com.sdk.internal.core.domain.requests

import java.util.HashMap

abstract class PaymentRequest : BaseRequest<HashMap<String, Any?>>() {
    override fun getUrl(): String {
        return "https://billing.payment.example/"
    }
}
