/*
 * Common shape for remote responses: a success check, code, message, typed payload, and mapping of
 * failures to an ErrorResult by ErrorSource.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import java.security.GeneralSecurityException
import vng.com.sdk.internal.core.enums.ErrorSource

interface ResponseContract<T> {

    fun isSuccess(): Boolean

    val code: Int

    @Throws(GeneralSecurityException::class)
    fun getData(): T?

    val message: String?

    fun resolveError(errorCodeType: ErrorSource): ErrorResult
}
