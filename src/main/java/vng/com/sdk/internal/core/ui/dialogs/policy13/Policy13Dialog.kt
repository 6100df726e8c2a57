/*
 * Shows a policy notice that the user cannot cancel. It reads its setup from the arguments bundle:
 * a title, a checkbox label, a list of policy links and the buttons. Each link title is shown as
 * an underlined clickable span that opens the link URL in a Custom Tab. The OK button starts
 * disabled and faded, and checking or unchecking the checkbox toggles it. ArgsBuilder writes the
 * checkbox and link entries under the same keys that onViewCreated reads.
 */
package vng.com.sdk.internal.core.ui.dialogs.policy13

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import vng.com.sdk.R
import vng.com.sdk.databinding.SdkVnP13Binding
import vng.com.sdk.internal.core.data.models.PolicyLink
import vng.com.sdk.internal.core.di.components.UiSubcomponent
import vng.com.sdk.internal.core.helper.extensions.getResourceString
import vng.com.sdk.internal.core.helper.extensions.logIfDebug
import vng.com.sdk.internal.core.helper.spannableStringUtil.SpannableBuilder
import vng.com.sdk.internal.core.helper.spannableStringUtil.SpannableBuilder2
import vng.com.sdk.internal.core.helper.spannableStringUtil.SpannableText
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment

internal class Policy13Dialog : BaseDialogFragment<SdkVnP13Binding, Policy13ViewModel>() {

    override fun isDialogCancelable(): Boolean = false

    override fun createBinding(inflater: LayoutInflater): SdkVnP13Binding {
        return SdkVnP13Binding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<Policy13ViewModel> = Policy13ViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments bundle, none of the setup below runs: the checkbox listener is not
        // bound and the button keeps its layout state.
        arguments?.let {
            // The title falls back to a config built from the notice string resource when "title"
            // is missing or is not a TextConfig.
            val titleConfig = (it.getSerializable("title") as? TextConfig) ?: TextConfig(R.string.notice.getResourceString())
            applyTextConfig(binding.layout.binding.lblTitle, titleConfig)
            applyTextConfig(
                binding.checkbox,
                it.getSerializable("checkbox") as? TextConfig
            )
            // A missing or mistyped links entry becomes an empty list, so setLinks returns early
            // and leaves linkContent unchanged.
            setLinks(
                context = view.context,
                setLinks = it.getSerializable("spannable_string_utils") as? List<PolicyLink>
                    ?: listOf(),
                linkContent = binding.linkContent
            )
            // Only the first DialogButton is applied, and it goes to btnOK; any further entries
            // are ignored.
            if (it.getSerializable("buttons") is ArrayList<*> &&
                !(it.getSerializable("buttons") as ArrayList<*>).isNullOrEmpty()
            ) {
                setupButton(
                    binding.btnOK,
                    (it.getSerializable("buttons") as ArrayList<DialogButton>)[0]
                )
            }
            // Disabling the button before binding the listener means only a checkbox change can
            // enable it.
            setButtonEnabled(false)
            bindCheckboxListener()
        }
    }

    private fun bindCheckboxListener() {
        binding.checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            setButtonEnabled(isEnable = isChecked)
        }
    }

    override fun inject(injectionComponent: UiSubcomponent) {
        injectionComponent.inject(this)
    }

    private fun setLinks(
        context: Context,
        setLinks: List<PolicyLink>,
        linkContent: TextView
    ) {
        if (setLinks.isEmpty())
            return
        // Gathers every title, each followed by a newline, into one base string. For example, the
        // titles "Terms" and "Privacy" give "Terms\nPrivacy\n".
        var textContent: String = ""
        setLinks.forEach {
            textContent = textContent.plus(it.title + "\n")
        }
        val spanBuilder = SpannableBuilder.create(text = textContent)

        var spannableText =
            SpannableBuilder2.create(
                context,
                SpannableText(spanBuilder)
            )
        // Adds one clickable span for each link to the builder that holds the full text of titles.
        setLinks.forEach {
            spannableText.addText(respondCreateSpannable(it))
        }
        // LinkMovementMethod is what makes the TextView pass taps on to the clickable spans.
        linkContent.movementMethod = LinkMovementMethod.getInstance() // enable link click
        linkContent.text = spannableText.build()
    }

    /**
     * Builds an underlined span for one link. A click opens link.url in a Custom Tab using the
     * fragment's context, does nothing when the fragment has no context, and logs any exception
     * through logIfDebug rather than letting it crash.
     */
    private fun respondCreateSpannable(link: PolicyLink) =
        SpannableText(
            SpannableBuilder.create(
                text = link.title.toString()
            )
                .setUnderlined(true).setListener(object : SpannableBuilder2.SpanListener {
                    override fun onClick(text: String) {
                        try {
                            val builder = CustomTabsIntent.Builder()
                            val customTabsIntent = builder.build()
                            context?.let { context ->
                                customTabsIntent.launchUrl(
                                    context,
                                    Uri.parse(link.url)
                                )
                            }
                        } catch (e: Exception) {
                            e.logIfDebug()
                        }
                    }
                })
        )

    /**
     * Fades the background to alpha 77 out of 255, about 30% opacity, when disabled, and restores
     * full opacity when enabled.
     */
    private fun setButtonEnabled(isEnable: Boolean) {
        val sdkButton = binding.btnOK
        sdkButton.isEnabled = isEnable

        // Cập nhật alpha của background
        sdkButton.background.alpha = if (isEnable) 255 else 77
    }

    internal class ArgsBuilder : Builder() {
        private var checkboxConfig: TextConfig? = null
        private val links: ArrayList<PolicyLink> = ArrayList()

        /**
         * Appends to the existing list, so repeated calls add up and duplicate links are kept.
         */
        fun addLinks(link: List<PolicyLink>) = this.apply { links.addAll(link) }

        fun setCheckboxText(checkboxTextConfig: TextConfig) = apply {
            this.checkboxConfig = checkboxTextConfig
        }

        /**
         * The "checkbox" entry is written only if a config was set, so the dialog reads null for
         * it otherwise. The links entry is always written, even as an empty list.
         */
        override fun toBundle(): Bundle {
            return super.toBundle().apply {
                checkboxConfig?.let {
                    putSerializable("checkbox", it)
                }
                putSerializable("spannable_string_utils", links)
            }
        }
    }
}
