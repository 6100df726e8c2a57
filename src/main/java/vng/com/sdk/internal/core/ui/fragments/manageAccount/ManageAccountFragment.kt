/*
 * Shows a fixed-size account screen with three buttons. Bind account opens the login screen in
 * quick-login bind mode, and switch account opens the switch-account screen. Continue playing, or
 * hiding the background view, broadcasts an empty "login_social" event and finishes the hosting
 * activity. createBinding builds the binding by hand, checking each button in turn and failing
 * with the name of the first id it cannot find. Click handlers are wired once the activity is
 * attached, and onViewReady only sets the styled switch-account label.
 */
package vng.com.sdk.internal.core.ui.fragments.manageAccount

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.viewbinding.ViewBindings
import vng.com.sdk.R
import vng.com.sdk.databinding.RemoteModule
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastEvent
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastHelper
import vng.com.sdk.internal.core.data.models.LoginMode
import vng.com.sdk.internal.core.data.models.QuickLoginMode
import vng.com.sdk.internal.core.di.components.UiSubcomponent
import vng.com.sdk.internal.core.helper.extensions.dpToPx
import vng.com.sdk.internal.core.helper.extensions.getResourceString
import vng.com.sdk.internal.core.helper.extensions.setSafeClickListener
import vng.com.sdk.internal.core.ui.base.BaseFragment
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginFragment
import vng.com.sdk.internal.core.ui.fragments.switchAccount.SwitchAccountFragment
import vng.com.sdk.internal.core.ui.views.BaseViewListener
import vng.com.sdk.internal.core.ui.views.SDKLayoutBackground

class ManageAccountFragment : BaseFragment<RemoteModule, ManageAccountViewModel>() {

    override fun getViewModelClass() = ManageAccountViewModel::class.java

    /**
     * Fixed size of 343 by 320 dp, converted to pixels for the current screen density.
     */
    override fun getPreferredWidth(): Int? {
        return 343.dpToPx()
    }

    override fun getPreferredHeight(): Int? {
        return 320.dpToPx()
    }

    /**
     * Looks up the buttons in a fixed order: bind, continue playing, switch account; the first one
     * missing aborts the whole binding.
     */
    override fun createBinding(inflater: LayoutInflater): RemoteModule {
        val rootView = inflater.inflate(R.layout.sdk_fragment_manage_account, null, false)
        // Holds the id currently being looked up so a missing view can be reported
        var missingId = R.id.btnBindAccount
        val bindBtn = ViewBindings.findChildViewById<Button>(rootView, missingId)
        if (bindBtn != null) {
            missingId = R.id.btnContinuePlaying
            val continuePlayingBtn = ViewBindings.findChildViewById<Button>(rootView, missingId)
            if (continuePlayingBtn != null) {
                missingId = R.id.btnSwitchAccount
                val switchAccountBtn = ViewBindings.findChildViewById<Button>(rootView, missingId)
                if (switchAccountBtn != null) {
                    // The layout root must itself be an SDKLayoutBackground, or this cast throws
                    // ClassCastException; the same view fills two of the constructor's slots.
                    val background = rootView as SDKLayoutBackground
                    return RemoteModule(background, bindBtn, continuePlayingBtn, switchAccountBtn, background)
                }
            }
        }
        // Reached only after a failed lookup, and missingId still holds that id; if
        // btnContinuePlaying is absent, the message names it rather than btnBindAccount.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun injectComponent(injectionComponent: UiSubcomponent) {
        injectionComponent.inject(this)
    }

    /**
     * Every handler reads baseActivity at click time, so steps that use it are skipped once it is
     * null.
     */
    override fun onActivityAttached() {
        super.onActivityAttached()

        // action - btn Liên kết tài khoản
        binding.btnBindAccount.setSafeClickListener {
            // Opens the login screen in quick-login bind mode, passed as a parcelable under the
            // "login_mode" key, which must match the key its reader uses.
            pushFragment(
                nextFragment = LoginFragment(),
                init = {
                    putParcelable("login_mode", LoginMode.QuickLogin(QuickLoginMode.BindAccount))
                }
            )
        }

        // action - btn Tiếp tục chơi
        binding.btnContinuePlaying.setSafeClickListener {
           // Answers the waiting handler (onClose) as closing does, then finishes the hosting
           // activity; does nothing once detached.
           baseActivity.let {
               it?.let { BroadcastHelper.getInstance(it).send(BroadcastEvent<Any>(null, null), "login_social") }
               it?.finish()
           }
        }

        // action - btn Chuyển tài khoản
        binding.btnSwitchAccount.setSafeClickListener {
            // Opens the switch-account screen with no arguments.
            pushFragment(nextFragment = SwitchAccountFragment())
        }

        // Hiding the background ends the screen the same way Continue playing does: an empty event
        // on "login_social", then the activity finishes.
        binding.layoutBackground.setOnClickListener(object : BaseViewListener {
            override fun onHidden(view: View) {
                baseActivity?.let {
                    BroadcastHelper
                        .getInstance(it)
                        .send(event = BroadcastEvent<Any>(null, null), key = "login_social")
                    it.finish()
                }
            }
        })
        // Hands the activity's navigation controller to the background view; null is passed when
        // no activity is attached.
        binding.layoutBackground.setFragNavController(baseActivity?.navController)
    }

    override fun onViewReady() {
        super.onViewReady()

        // The string resource is parsed as HTML, so its markup shows as styled text on the button.
        binding.btnSwitchAccount.text = Html.fromHtml(R.string.u_switch_account_u.getResourceString())
    }

    /**
     * Reports back navigation as disabled to the base fragment.
     */
    override fun isBackEnabled() = false

}
