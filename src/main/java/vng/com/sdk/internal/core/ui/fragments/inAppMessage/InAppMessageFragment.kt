package vng.com.sdk.internal.core.ui.fragments.inAppMessage

import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import vng.com.sdk.R
import vng.com.sdk.databinding.DetailBinding
import vng.com.sdk.internal.core.di.components.UiSubcomponent
import vng.com.sdk.internal.core.helper.extensions.setSafeClickListener
import vng.com.sdk.internal.core.ui.base.BaseFragment

/**
 * Shows one in-app message ("in_app_message_data"): its title and text, and a close button that
 * goes back, to the inbox when it was opened from there.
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
        binding.content.findViewById<Button>(R.id.btnClose)?.setSafeClickListener {
            baseActivity?.popFragment(true)
        }
    }
}
