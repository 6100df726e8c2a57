package vng.com.sdk.internal.core.ui.fragments.login.main

import vng.com.sdk.internal.core.ui.base.BaseDialogFragment.DialogButton

/**
 * Handles the cancel action button click in LoginFragment's dialog
 * by delegating to the ViewModel.
 */
internal class CancelActionHandler(private val loginFragment: LoginFragment) : (DialogButton) -> Unit {
    
    override fun invoke(it: DialogButton) {
        // The clicked button is unused; the ViewModel decides what cancelling does.
        loginFragment.viewModel.onCancelActionClick()
    }
}
