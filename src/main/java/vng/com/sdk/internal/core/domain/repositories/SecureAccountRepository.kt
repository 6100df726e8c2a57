/*
 * Abstract repository with one suspending call that takes an InitSecureAccountRequest and returns
 * SecureInfo inside a Resource.
 */
package vng.com.sdk.internal.core.domain.repositories

import com.sdk.internal.core.data.repositories.BaseRepository
import vng.com.sdk.internal.core.data.models.SecureInfo
import vng.com.sdk.internal.core.domain.requests.InitSecureAccountRequest
import vng.com.sdk.internal.core.domain.resources.Resource

abstract class SecureAccountRepository : BaseRepository() {

    abstract suspend fun initSecureAccount(request: InitSecureAccountRequest): Resource<SecureInfo>
}
