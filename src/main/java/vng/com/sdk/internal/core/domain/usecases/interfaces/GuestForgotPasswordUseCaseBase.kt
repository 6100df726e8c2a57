/*
 * Fixes BaseUseCase's four type arguments for guest password recovery, with
 * GuestForgotPasswordUseCaseParam as the parameter type. Subclasses pass any number of
 * LifecycleBinder repositories, which are spread into the base constructor.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.data.models.EmailForgotPassword
import vng.com.sdk.internal.core.domain.repositories.LifecycleBinder
import vng.com.sdk.internal.core.domain.requests.GuestForgotPasswordRequest
import vng.com.sdk.internal.core.domain.usecases.BaseUseCase

abstract class GuestForgotPasswordUseCaseBase(
    vararg override var repositories: LifecycleBinder
) : BaseUseCase<EmailForgotPassword, HashMap<String, Any>, GuestForgotPasswordRequest, GuestForgotPasswordUseCaseParam>(
    *repositories
)
