/*
 * Abstract BaseRepository subclass whose one suspending method takes an
 * InvalidateSecureAccountRequest and answers with a String in a Resource.
 */
package vng.com.sdk.internal.core.domain.repositories

import com.sdk.internal.core.data.repositories.BaseRepository
import vng.com.sdk.internal.core.domain.requests.InvalidateSecureAccountRequest
import vng.com.sdk.internal.core.domain.resources.Resource

abstract class InvalidateSecureAccountRepository : BaseRepository() {

    abstract suspend fun invalidateSecureAccount(request: InvalidateSecureAccountRequest): Resource<String>
}
