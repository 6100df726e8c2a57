/*
 * Inflates the header into itself at construction and wires every header button to the listener.
 * It then reads the accountScreen attribute and applies it through mode's setter. The screen sets
 * the listener and navigator later. Until then header clicks reach nobody, and back uses the
 * navigator once one is set. Assigning mode at any time reapplies the header's visibilities.
 */
package vng.com.sdk.internal.core.ui.views

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import vng.com.sdk.R
import vng.com.sdk.databinding.BackgroundLayoutBinding
import vng.com.sdk.internal.core.helper.extensions.setSafeClickListener
import vng.com.sdk.internal.core.helper.extensions.showLanguageDialog
import vng.com.sdk.internal.core.helper.nav.FragmentNavigator
import vng.com.sdk.internal.core.ui.base.BaseActivity

/**
 * Frame of the SDK's account screens and dialogs: the sdk_layout_background header (title and
 * header buttons) above the views the layout puts inside. Header clicks go to the
 * [BaseViewListener]; [mode], which the layout's accountScreen code sets, picks the header buttons a
 * screen starts with.
 */
class SDKLayoutBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * This is public, so callers can reach header views beyond the setters offered here.
     */
    val binding: BackgroundLayoutBinding

    private var listener: BaseViewListener? = null

    private var fragNavController: FragmentNavigator? = null

    /**
     * Every assignment reruns applyMode, including the one in init.
     */
    var mode: AccountScreen = AccountScreen.NONE
        set(value) {
            field = value
            applyMode()
        }

    init {
        // This is set before inflating so the header and the layout's own children stack
        // vertically.
        orientation = VERTICAL
        // Inflating with this view as parent attaches the header as the first child, above the
        // children that the layout XML declares.
        binding = BackgroundLayoutBinding.inflate(LayoutInflater.from(context), this)
        with(binding) {
            viewSupport.setSafeClickListener { listener?.onAttached(it) }
            btnClose.setSafeClickListener { listener?.onHidden(it) }
            btnCancel.setSafeClickListener { listener?.onSupportClick(it) }
            btnHelp.setSafeClickListener { listener?.onShown(it) }
            otherLoginMethod.setSafeClickListener { listener?.onPositionChanged(it) }
            btnContinue.setSafeClickListener { listener?.onDragEnded(it) }
            // Without a listener, back goes back in the navigator the screen handed in.
            backLoginMethod.setSafeClickListener {
                // When neither a listener nor a navigator is set, the click does nothing.
                listener?.onDragStarted(it) ?: fragNavController?.navigateBack(isForce = true)
            }
            // The language dialog needs a BaseActivity, found by unwrapping the context; without
            // one the click does nothing.
            btnLanguage.setSafeClickListener { view ->
                findActivity()?.let { activity ->
                    activity.showLanguageDialog(activity.localeHelper) { language ->
                        listener?.onLanguageChanged(view, language)
                    }
                }
            }
        }
        // This is read after binding exists, because the mode setter touches the header views. An
        // absent attribute means NONE.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.SDKLayoutBackground)
        mode = AccountScreen.fromCode(attributes.getInt(R.styleable.SDKLayoutBackground_accountScreen, AccountScreen.NONE.code))
        // The typed array is recycled right after its one read, as TypedArray requires.
        attributes.recycle()
    }

    fun setOnClickListener(listener: BaseViewListener) {
        this.listener = listener
    }

    fun setFragNavController(navController: FragmentNavigator?) {
        fragNavController = navController
    }

    fun setTitleText(title: String?) {
        binding.lblTitle.text = title
        // A null or empty title hides the label rather than leaving an empty line.
        binding.lblTitle.isVisible = !title.isNullOrEmpty()
    }

    fun setSupportVisibility(visibility: Int) {
        // This takes View visibility constants such as VISIBLE or GONE.
        binding.viewSupport.visibility = visibility
    }

    /**
     * Dialogs show only the title; the login screen its logo and language; the other account
     * screens their close button.
     */
    private fun applyMode() {
        // For example, SWITCH_GUEST_ACCOUNT is neither a dialog nor login, so it shows close and
        // lblDes and hides the logo, language and lblDes2.
        val isDialog = mode == AccountScreen.DIALOG || mode == AccountScreen.DIALOG_ACCOUNT
        with(binding) {
            imgLogo.isVisible = mode == AccountScreen.LOGIN
            btnLanguage.isVisible = mode == AccountScreen.LOGIN
            btnClose.isVisible = !isDialog && mode != AccountScreen.LOGIN
            lblDes.isVisible = mode == AccountScreen.SWITCH_GUEST_ACCOUNT
            lblDes2.isVisible = mode == AccountScreen.SWITCH_OTHER_ACCOUNT
        }
    }

    private fun findActivity(): BaseActivity<*, *>? {
        var current: Context? = context
        // A view's context can be a wrapper around the activity, so the chain is walked down
        // baseContext. It stops with null at the first context that is not a wrapper.
        while (current is ContextWrapper) {
            if (current is BaseActivity<*, *>) return current
            current = current.baseContext
        }
        return null
    }
}
