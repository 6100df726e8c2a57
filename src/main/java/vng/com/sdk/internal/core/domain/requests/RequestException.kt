/*
 * An exception that carries a message and, when built through the secondary constructor, an
 * optional ServiceError that callers can read but not replace.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.internal.core.data.models.ServiceError

class RequestException(override val message: String) : Throwable(message) {
    var errorDetail: ServiceError? = null
        private set

    constructor(errorDetail: ServiceError? = null, message: String) : this(message) {
        this.errorDetail = errorDetail
    }
}
