/*
 * Shows a permission-explanation dialog that the user cannot cancel. It fills in what
 * BaseDialogFragment asks for: the view binding, the title, message and button-container views
 * from that binding, the view model class, and the injection hook.
 */
package vng.com.sdk.internal.core.ui.dialogs.explanationPermission

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import vng.com.sdk.databinding.SdkDialogExplanationPermissionBinding
import vng.com.sdk.internal.core.di.components.UiSubcomponent
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment

class ExplanationPermissionDialog : BaseDialogFragment<SdkDialogExplanationPermissionBinding, ExplanationPermissionViewModel>() {

    /**
     * Returning false keeps the user from dismissing the dialog by cancelling it, so it is closed
     * only through whatever the base class wires to its buttons.
     */
    override fun isDialogCancelable(): Boolean = false

    override fun createBinding(inflater: LayoutInflater): SdkDialogExplanationPermissionBinding {
        return SdkDialogExplanationPermissionBinding.inflate(layoutInflater)
    }

    override fun getMessageView(): TextView {
        return binding.permissionContent
    }

    override fun getButtonContainer(): LinearLayout {
        return binding.lltButtons
    }

    override fun getTitleView(): TextView {
        return binding.titleExplanationView
    }

    override fun getViewModelClass(): Class<ExplanationPermissionViewModel> {
        return ExplanationPermissionViewModel::class.java
    }

    override fun inject(injectionComponent: UiSubcomponent) {
        injectionComponent.inject(this)
    }
}
