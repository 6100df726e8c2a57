package vng.com.sdk.internal.core.ui.fragments.login.main

import vng.com.sdk.internal.core.ui.base.BaseDialogFragment.DialogButton

/**
 * Handles the first action button click in LoginFragment's dialog
 * by delegating to the ViewModel.
 */
internal class FirstActionHandler(private val loginFragment: LoginFragment) : (DialogButton) -> Unit {
    
    override fun invoke(it: DialogButton) {
        // The clicked button is unused; the ViewModel decides what the first action does.
        loginFragment.viewModel.onFirstActionClick()
    }
}
