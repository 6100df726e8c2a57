/*
 * Cancelable dialog that lets the user pick one of two NotificationEventType values from a radio
 * group. Callers set selectionListener and cancelListener before showing it. The confirm button
 * reports the checked choice to selectionListener. The close icon and a normal cancel both report
 * to cancelListener. Both buttons then close the dialog with dismissAllowingStateLoss.
 */
package vng.com.sdk.internal.core.ui.dialogs.dismissConfirm

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import vng.com.sdk.R
import vng.com.sdk.databinding.ButtonRadioBinding
import vng.com.sdk.internal.core.di.components.UiSubcomponent
import vng.com.sdk.internal.core.enums.NotificationEventType
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment

class DismissConfirmDialogFragment :
    BaseDialogFragment<ButtonRadioBinding, DismissConfirmViewModel>() {

    /**
     * Receives the chosen type on confirm; when it is null the choice is dropped.
     */
    var selectionListener: ((NotificationEventType) -> Unit)? = null
    var cancelListener: (() -> Unit)? = null

    override fun isDialogCancelable() = true

    override fun createBinding(inflater: LayoutInflater): ButtonRadioBinding {
        // Binds the inflated layout, failing with the id of the first missing view
        val view: View = layoutInflater.inflate(R.layout.sdk_dialog_dismiss_confirm, null, false)
        var id = R.id.btnClose
        val btnClose = ViewBindings.findChildViewById<ImageView>(view, id)
        if (btnClose != null) {
            id = R.id.btnConfirm
            val btnConfirm = ViewBindings.findChildViewById<Button>(view, id)
            if (btnConfirm != null) {
                id = R.id.radioGroupDismissOptions
                val radioGroup = ViewBindings.findChildViewById<RadioGroup>(view, id)
                if (radioGroup != null) {
                    // The two radio buttons and both text views are only checked for presence; the
                    // binding keeps just the root, close icon, confirm button and group.
                    id = R.id.rbNewMessage
                    if (ViewBindings.findChildViewById<RadioButton>(view, id) != null) {
                        id = R.id.rbNextSession
                        if (ViewBindings.findChildViewById<RadioButton>(view, id) != null) {
                            id = R.id.tvSubtitle
                            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                id = R.id.tvTitle
                                if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                    // The root must be a ConstraintLayout, or the cast throws
                                    // ClassCastException.
                                    return ButtonRadioBinding(
                                        view as ConstraintLayout,
                                        btnClose,
                                        btnConfirm,
                                        radioGroup
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // id is the last lookup tried, which is the view that came back null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getViewModelClass() = DismissConfirmViewModel::class.java

    /**
     * Runs when the dialog is cancelled and forwards that to cancelListener after the base
     * handling.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelListener?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.icon.setOnClickListener(::onCloseClicked)
        binding.button.setOnClickListener(::onConfirmClicked)
    }

    override fun inject(injectionComponent: UiSubcomponent) {
        injectionComponent.inject(this)
    }

    private fun onCloseClicked(view: View) {
        // dismissAllowingStateLoss does not go through onCancel, so the close icon invokes
        // cancelListener itself and it fires once.
        cancelListener?.invoke()
        dismissAllowingStateLoss()
    }
    private fun onConfirmClicked(view: View) {
        // Any other checked id gives NEW_MESSAGE, including -1 when nothing is checked.
        val result = if (binding.radioGroup.checkedRadioButtonId == R.id.rbNextSession) {
            NotificationEventType.NEXT_SESSION
        } else {
            NotificationEventType.NEW_MESSAGE
        }
        // The listener runs before the dismiss, so it sees the dialog still attached.
        selectionListener?.invoke(result)
        dismissAllowingStateLoss()
    }

}
