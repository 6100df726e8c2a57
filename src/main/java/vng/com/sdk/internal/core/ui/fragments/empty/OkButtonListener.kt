/*
 * Dialog button callback that retries the event-button load on its fragment's view model whichever
 * button is pressed.
 */
package vng.com.sdk.internal.core.ui.fragments.empty

import vng.com.sdk.internal.core.ui.base.BaseDialogFragment

internal class OkButtonListener(private val fragment: EmptyFragment) :
    (BaseDialogFragment.DialogButton) -> Unit {
    override fun invoke(it: BaseDialogFragment.DialogButton) {
        fragment.viewModel.loadEventButton()
    }
}
