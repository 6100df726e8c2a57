/*
 * Builds the in-app message screen from the model that the view model holds: it creates its
 * binding by hand, fills in texts and action buttons, shows the page and image only when their
 * URLs are not blank, and wires up the close paths. Every exit goes through close, which either
 * reports a close (close without an action) or skips the report (after an action), lets the
 * message queue move on unless the message came from the inbox, and pops the fragment.
 */
package vng.com.sdk.internal.core.ui.fragments.inAppMessage

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import vng.com.sdk.R
import vng.com.sdk.databinding.DetailBinding
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.models.ActionType
import vng.com.sdk.internal.core.di.components.UiSubcomponent
import vng.com.sdk.internal.core.enums.TrackingType2
import vng.com.sdk.internal.core.helper.extensions.setSafeClickListener
import vng.com.sdk.internal.core.notification.push.NotificationTracker
import vng.com.sdk.internal.core.ui.base.BaseFragment
import vng.com.sdk.internal.core.ui.views.CustomWebView

/**
 * Shows one in-app message ("in_app_message_data"): its image (a tap runs the image's action), title and text, its
 * page (H5), a button per action, and a close button that goes back, to the inbox when it was opened from there; it
 * closes itself after dismissAfter seconds, and on a tap around it when allowDismissByTapOutside. Its impression, the
 * clicks and the close go to NotificationTracker.
 */
internal class InAppMessageFragment : BaseFragment<DetailBinding, InAppMessageViewModel>() {

    override fun getViewModelClass() = InAppMessageViewModel::class.java

    override fun injectComponent(injectionComponent: UiSubcomponent) {
        injectionComponent.inject(this)
    }

    /**
     * Builds the binding by hand, like generated view binding code, but from
     * sdk_fragment_in_app_message. Inflating with no parent means the root's own layout_
     * attributes are not applied here.
     */
    override fun createBinding(inflater: LayoutInflater): DetailBinding {
        val view = inflater.inflate(R.layout.sdk_fragment_in_app_message, null, false)
        val content = ViewBindings.findChildViewById<LinearLayout>(view, R.id.content)
        val textTop = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
        val textBottom = ViewBindings.findChildViewById<TextView>(view, R.id.tvDescription)
        // Any of the three required views missing fails at once, naming the layout, instead of
        // failing later at first use.
        if (content == null || textTop == null || textBottom == null) {
            throw NullPointerException("Missing required view in sdk_fragment_in_app_message")
        }
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return DetailBinding(view as ConstraintLayout, content, textTop, textBottom)
    }

    override fun onViewReady() {
        super.onViewReady()
        // With no model, the texts stay empty and no buttons or media are added, but the close
        // button still works and an impression is still sent with null data.
        val model = viewModel.getMessageModel()
        val payload = model?.payload
        // The same map is used for the impression, the click reports and the close report.
        val data = model?.toMap()
        binding.textTop.text = payload?.title
        binding.textBottom.text = payload?.body
        // Each action gets a new Button; a click first reports the label, then runs the action,
        // and the action closes the message.
        payload?.actions?.forEach { action ->
            val button = Button(requireContext()).apply {
                text = action.label
                setSafeClickListener {
                    NotificationTracker.notifyInAppButtonClicked(requireContext(), data, action.label)
                    onAction(action.type, action.value)
                }
            }
            // Each button goes just before the view that is currently last, so buttons keep
            // payload order and that last view stays last: with [A, X], the first action goes to
            // index 1, giving [A, b1, X], and the next gives [A, b1, b2, X].
            binding.content.addView(button, binding.content.childCount - 1)
        }
        // An H5 message is its page; a full-screen one fills the screen, another one sits in the middle.
        if (model?.isFullScreen() == true) binding.content.layoutParams.height = 0
        payload?.webviewUrl?.takeIf { it.isNotBlank() }?.let { url ->
            binding.root.findViewById<CustomWebView>(R.id.webview)?.apply {
                // Inside this block model is known to be non-null, since payload came from it. A
                // full-screen message keeps the layout's web view height, and another message
                // sizes the web view to its page.
                if (model.isFullScreen().not()) layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                visibility = View.VISIBLE
                loadUrl(url)
            }
        }
        // A blank or missing image URL leaves the banner as the layout defines it.
        payload?.imageUrl?.takeIf { it.isNotBlank() }?.let { url ->
            binding.root.findViewById<ImageView>(R.id.imgBanner)?.apply {
                visibility = View.VISIBLE
                // The placeholder shows until the image loads. Glide.with(view) ties the load to
                // the view, so it stops when the view is detached.
                Glide.with(this).load(url).placeholder(R.drawable.sdk_in_app_image).into(this)
                setSafeClickListener {
                    NotificationTracker.notifyInAppImageClicked(requireContext(), data)
                    // An image with no action type dismisses the message, but through onAction, so
                    // it counts as a click and no close is reported.
                    onAction(payload.imageActionType ?: ActionType.DISMISS, payload.imageActionValue)
                }
            }
        }
        // The close button and a tap outside count as closes, so they report the message's close.
        binding.content.findViewById<Button>(R.id.btnClose)?.setSafeClickListener { close(true) }
        // Only taps that reach the root itself close the message; buttons and the image handle
        // their own clicks.
        if (payload?.allowDismissByTapOutside == true) binding.root.setSafeClickListener { close(true) }
        // A zero, negative or missing dismissAfter sets no timer; 5 waits 5000 ms. The timer runs
        // in the view lifecycle scope, so an earlier close that removes the view also cancels it.
        payload?.dismissAfter?.takeIf { it > 0 }?.let { seconds ->
            viewLifecycleOwner.lifecycleScope.launch { delay(seconds * 1000L); close(true) }
        }
        // Sent last, after all views have been set up.
        NotificationTracker.notifyNotificationImpression(requireContext(), TrackingType2.IN_APP, data)
    }

    /** A deep link goes to the game's listener (VGSDKAppInbox.setInAppMessageDeepLinkListener), a URL opens; then the message closes. */
    private fun onAction(type: ActionType, value: String?) {
        when (type) {
            // With no deep link listener registered, the link is dropped, but the message still
            // closes below.
            ActionType.DEEP_LINK -> SdkCore.getInstance().inAppMessageDeepLinkListener?.onDeepLink(value)
            // The URL is opened through the SDK's own page screen rather than an external app.
            ActionType.URL_INTERNAL -> SdkCore.getInstance().showPage(value, null)
            // URL and URL_EXTERNAL both open an ACTION_VIEW intent; a null value opens nothing.
            ActionType.URL, ActionType.URL_EXTERNAL -> value?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            ActionType.DISMISS -> {}
        }
        // Every action, DISMISS included, closes without a close report, since the click itself
        // has already been reported.
        close(false)
    }

    /**
     * Back to the inbox; a message that the queue showed lets the queue show its next one. A close without an
     * action ([dismissed]) is reported as the message's close.
     */
    private fun close(dismissed: Boolean) {
        if (dismissed) {
            // Only closes without an action reach this report, and the model is read again for its
            // data.
            NotificationTracker.notifyNotificationClose(requireContext(), TrackingType2.IN_APP, viewModel.getMessageModel()?.toMap())
        }
        // Messages opened from the inbox are not part of the queue, so the queue is told only
        // about messages it showed.
        if (!viewModel.isFromAppInbox()) {
            val sdk = SdkCore.getInstance()
            // Launched in the SDK's own scope so that the call outlives this fragment, which is
            // popped right after.
            sdk.scope.launch { sdk.inAppMessageQueue.onMessageHandled(viewModel.getMessageModel()) }
        }
        // The pop does not wait for the queue call above, which has only been launched; with no
        // base activity nothing is popped.
        baseActivity?.popFragment(true)
    }
}
