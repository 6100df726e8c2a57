/*
 * Opens the dismiss-confirm dialog as a child of this fragment and reports the user's choice to
 * AppInboxOverlayHelper. On a choice or a cancel, it then finishes the hosting activity.
 */
package vng.com.sdk.internal.core.ui.fragments.dismissConfirm

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import vng.com.sdk.R
import vng.com.sdk.databinding.FrameOneBinding
import vng.com.sdk.internal.core.di.components.UiSubcomponent
import vng.com.sdk.internal.core.helper.AppInboxOverlayHelper
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment
import vng.com.sdk.internal.core.ui.base.BaseFragment
import vng.com.sdk.internal.core.ui.dialogs.dismissConfirm.DismissConfirmDialogFragment

/**
 * Shows [DismissConfirmDialogFragment] in its child FragmentManager and finishes
 * the hosting activity once the user picks a dismiss mode or cancels.
 * The outcome is reported to [AppInboxOverlayHelper].
 */
internal class DismissConfirmFragment :
    BaseFragment<FrameOneBinding, DismissConfirmViewModel>() {

    override fun createBinding(inflater: LayoutInflater): FrameOneBinding {
        // The layout root must be a FrameLayout; a null inflation result throws a
        // NullPointerException named "rootView".
        val view: View? = inflater.inflate(R.layout.sdk_fragment_dismiss_confirm, null, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        return FrameOneBinding(view as FrameLayout)
    }

    override fun onViewReady() {
        super.onViewReady()

        // Both listeners use the labelled this, so dismiss() refers to this fragment's method and
        // finishes the host activity, not only the dialog.
        val dialog = DismissConfirmDialogFragment().apply {
            selectionListener = { mode ->
                AppInboxOverlayHelper.onDismissConfirmed(mode)
                this@DismissConfirmFragment.dismiss()
            }
            // The cancel path passes true, while onDestroyView uses the helper's default argument.
            cancelListener = {
                AppInboxOverlayHelper.onDismissCancelled(true)
                this@DismissConfirmFragment.dismiss()
            }
        }
        // Using the child FragmentManager with the tag "dismiss_confirm" ties the dialog's
        // lifetime to this fragment.
        dialog.showWithBuilder(
            BaseDialogFragment.Builder(),
            childFragmentManager,
            "dismiss_confirm"
        )
    }

    override fun onDestroyView() {
        // Runs on every view destruction, including after a listener has already reported a
        // selection or cancel.
        AppInboxOverlayHelper.onDismissCancelled()
        super.onDestroyView()
    }

    private fun dismiss() {
        // Does nothing if there is no base activity.
        baseActivity?.finish()
    }

    override fun getViewModelClass(): Class<DismissConfirmViewModel> =
        DismissConfirmViewModel::class.java

    override fun injectComponent(injectionComponent: UiSubcomponent) {
        injectionComponent.inject(this)
    }
}
