/*
 * Alert dialog built on the sdk_dialog layout, whose root is an SDKLayoutBackground. The getter
 * overrides give the base dialog fragment its button row, message text and title, which is the
 * background's own title label. Display mode changes are mapped onto the background's
 * AccountScreen mode once the binding exists.
 */
package vng.com.sdk.internal.core.ui.dialogs.alertDialog

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import vng.com.sdk.R
import vng.com.sdk.databinding.BackgroundTextBinding
import vng.com.sdk.internal.core.di.components.UiSubcomponent
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment
import vng.com.sdk.internal.core.ui.base.DialogMode
import vng.com.sdk.internal.core.ui.views.AccountScreen
import vng.com.sdk.internal.core.ui.views.SDKLayoutBackground

class AlertDialogFragment : BaseDialogFragment<BackgroundTextBinding, AlertDialogViewModel>() {

    override fun getButtonContainer() = binding.lltButtons
    override fun getMessageView() = binding.contentView
    override fun getTitleView() = binding.background.binding.lblTitle

    override fun getViewModelClass() = AlertDialogViewModel::class.java

    override fun inject(injectionComponent: UiSubcomponent) {
        injectionComponent.inject(this)
    }

    override fun createBinding(inflater: LayoutInflater): BackgroundTextBinding {
        // Binds the inflated layout, failing with the id of the first missing view
        val view: View = inflater.inflate(R.layout.sdk_dialog, null, false)
        // id always holds the view being looked up, so the error at the end names whichever
        // required view was missing first.
        var id = R.id.contentView
        val contentView = ViewBindings.findChildViewById<TextView>(view, id)
        if (contentView != null) {
            id = R.id.lltButtons
            val lltButtons = ViewBindings.findChildViewById<LinearLayout>(view, id)
            if (lltButtons != null) {
                // The root is cast to SDKLayoutBackground and passed as both root and background;
                // any other root type throws ClassCastException.
                val background = view as SDKLayoutBackground
                return BackgroundTextBinding(background, contentView, lltButtons, background)
            }
        }
        // Reached only when one of the two lookups returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setDisplayModeInternal(mode: DialogMode) {
        super.setDisplayModeInternal(mode)
        // Before the binding is created, only super sees the mode and the background keeps its
        // current mode.
        if (isBindingInitialized()) {
            when(mode) {
                // NORMAL maps to DIALOG and ACCOUNT maps to DIALOG_ACCOUNT.
                DialogMode.NORMAL -> binding.background.mode = AccountScreen.DIALOG
                DialogMode.ACCOUNT -> binding.background.mode = AccountScreen.DIALOG_ACCOUNT
            }
        }
    }
}
