/*
 * Abstract repository extending BaseRepository with one suspending method that sends an
 * EmailForgotPasswordRequest and yields EmailForgotPassword inside a Resource.
 */
package vng.com.sdk.internal.core.domain.repositories

import com.sdk.internal.core.data.repositories.BaseRepository
import vng.com.sdk.internal.core.data.models.EmailForgotPassword
import vng.com.sdk.internal.core.domain.requests.EmailForgotPasswordRequest
import vng.com.sdk.internal.core.domain.resources.Resource

abstract class EmailForgotPasswordRepository : BaseRepository() {

    abstract suspend fun requestEmailForgotPassword(request: EmailForgotPasswordRequest): Resource<EmailForgotPassword>

}
