/*
 * Abstract repository whose one suspending call sends a PopupLoginRequest and returns PopupLogin
 * data in a Resource.
 */
package vng.com.sdk.internal.core.domain.repositories

import com.sdk.internal.core.data.repositories.BaseRepository
import vng.com.sdk.internal.core.data.models.PopupLogin
import vng.com.sdk.internal.core.domain.requests.PopupLoginRequest
import vng.com.sdk.internal.core.domain.resources.Resource

abstract class PopupLoginRepository : BaseRepository() {

    abstract suspend fun loginPopup(request: PopupLoginRequest): Resource<PopupLogin>

}
