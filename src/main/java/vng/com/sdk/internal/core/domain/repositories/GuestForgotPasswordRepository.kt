/*
 * Abstract repository with one suspending method for a GuestForgotPasswordRequest.
 */
package vng.com.sdk.internal.core.domain.repositories

import com.sdk.internal.core.data.repositories.BaseRepository
import vng.com.sdk.internal.core.data.models.EmailForgotPassword
import vng.com.sdk.internal.core.domain.requests.GuestForgotPasswordRequest
import vng.com.sdk.internal.core.domain.resources.Resource

abstract class GuestForgotPasswordRepository : BaseRepository() {

    /**
     * Returns the same EmailForgotPassword model as the email flow, so both flows can share result
     * handling.
     */
    abstract suspend fun requestGuestForgotPassword(request: GuestForgotPasswordRequest): Resource<EmailForgotPassword>

}
