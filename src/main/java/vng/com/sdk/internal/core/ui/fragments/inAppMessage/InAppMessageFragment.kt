package vng.com.sdk.internal.core.ui.fragments.inAppMessage

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.launch
import vng.com.sdk.R
import vng.com.sdk.databinding.DetailBinding
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.models.ActionType
import vng.com.sdk.internal.core.data.models.InappMessageAction
import vng.com.sdk.internal.core.di.components.UiSubcomponent
import vng.com.sdk.internal.core.helper.extensions.setSafeClickListener
import vng.com.sdk.internal.core.ui.base.BaseFragment

/**
 * Shows one in-app message ("in_app_message_data"): its title and text, a button per action, and a
 * close button that goes back, to the inbox when it was opened from there.
 */
internal class InAppMessageFragment : BaseFragment<DetailBinding, InAppMessageViewModel>() {

    override fun getViewModelClass() = InAppMessageViewModel::class.java

    override fun injectComponent(injectionComponent: UiSubcomponent) {
        injectionComponent.inject(this)
    }

    override fun createBinding(inflater: LayoutInflater): DetailBinding {
        val view = inflater.inflate(R.layout.sdk_fragment_in_app_message, null, false)
        val content = ViewBindings.findChildViewById<LinearLayout>(view, R.id.content)
        val textTop = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
        val textBottom = ViewBindings.findChildViewById<TextView>(view, R.id.tvDescription)
        if (content == null || textTop == null || textBottom == null) {
            throw NullPointerException("Missing required view in sdk_fragment_in_app_message")
        }
        return DetailBinding(view as ConstraintLayout, content, textTop, textBottom)
    }

    override fun onViewReady() {
        super.onViewReady()
        val payload = viewModel.getMessageModel()?.payload
        binding.textTop.text = payload?.title
        binding.textBottom.text = payload?.body
        payload?.actions?.forEach { action ->
            val button = Button(requireContext()).apply {
                text = action.label
                setSafeClickListener { onAction(action) }
            }
            binding.content.addView(button, binding.content.childCount - 1)
        }
        binding.content.findViewById<Button>(R.id.btnClose)?.setSafeClickListener { close() }
    }

    /** A deep link goes to the game's listener (VGSDKAppInbox.setInAppMessageDeepLinkListener), a URL opens; then the message closes. */
    private fun onAction(action: InappMessageAction) {
        when (action.type) {
            ActionType.DEEP_LINK -> SdkCore.getInstance().inAppMessageDeepLinkListener?.onDeepLink(action.value)
            ActionType.URL_INTERNAL -> SdkCore.getInstance().showPage(action.value, null)
            ActionType.URL, ActionType.URL_EXTERNAL -> action.value?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            ActionType.DISMISS -> {}
        }
        close()
    }

    /** Back to the inbox; a message that the queue showed lets the queue show its next one. */
    private fun close() {
        if (!viewModel.isFromAppInbox()) {
            val sdk = SdkCore.getInstance()
            sdk.scope.launch { sdk.getGameInfoLazy.onMessageHandled(viewModel.getMessageModel()) }
        }
        baseActivity?.popFragment(true)
    }
}
