/*
 * Reports a no-internet error to the login fragment whenever a dialog button is pressed, whichever
 * button it is. It builds a ServiceError from the network error code and a NoInternetError config,
 * then hands its message form to handleErrorOf with resetPortraitMode false.
 */
package vng.com.sdk.internal.core.ui.fragments.login.main

import vng.com.sdk.internal.core.data.models.ServiceError
import vng.com.sdk.internal.core.enums.ErrorCode
import vng.com.sdk.internal.core.enums.ErrorCodeConfig
import vng.com.sdk.internal.core.enums.SdkErrorType2
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment.DialogButton

/**
 * Handles a dialog button click in LoginFragment by reporting a network error.
 */
internal class NetworkErrorHandler(private val loginFragment: LoginFragment) : (DialogButton) -> Unit {
    
    override fun invoke(it: DialogButton) {
        ServiceError.factory.build(
            errorCode = ErrorCode.NETWORK_ERROR_CODE,
            ErrorCodeConfig(SdkErrorType2.NoInternetError)
        ).buildMessage().let { 
            loginFragment.handleErrorOf(error = it, resetPortraitMode = false)
        }
    }
}
