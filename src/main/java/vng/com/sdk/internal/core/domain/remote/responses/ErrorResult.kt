/*
 * Sorts a ServiceError into four kinds, so an exhaustive when can branch on the failure kind.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import vng.com.sdk.internal.core.data.models.ServiceError

/**
 * Subclasses pass errorDetail up unchanged, so it reads alike on every variant.
 */
sealed class ErrorResult(open val errorDetail: ServiceError) {

    data class CLIENT(
        override val errorDetail: ServiceError
    ) : ErrorResult(errorDetail)

    data class SERVER(
        override val errorDetail: ServiceError
    ) : ErrorResult(errorDetail)

    data class GENERIC(
        override val errorDetail: ServiceError
    ) : ErrorResult(errorDetail)

    data class UNDEFINED(
        override val errorDetail: ServiceError
    ) : ErrorResult(errorDetail)
}
