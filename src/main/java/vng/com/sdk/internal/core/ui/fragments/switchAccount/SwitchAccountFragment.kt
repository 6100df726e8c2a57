/*
 * Shows a dialog-sized screen for leaving the current account and going to a login screen in
 * switch-account mode. createBinding builds the binding by hand, and onActivityAttached then wires
 * the checkbox, the background's drag and hide callbacks, and two buttons. Both buttons do the
 * same thing: they log out and push LoginFragment. observeState reacts to userInfoFlow. A null
 * user broadcasts an empty "login_social" event and finishes the activity. Otherwise the screen
 * mode and the visible controls depend on whether the login type is GUEST.
 */
package vng.com.sdk.internal.core.ui.fragments.switchAccount

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.R
import vng.com.sdk.databinding.FragmentSwitchAccountBinding
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastEvent
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastHelper
import vng.com.sdk.internal.core.data.models.LoginMode
import vng.com.sdk.internal.core.data.models.QuickLoginMode
import vng.com.sdk.internal.core.di.components.UiSubcomponent
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.dpToPx
import vng.com.sdk.internal.core.helper.extensions.setSafeClickListener
import vng.com.sdk.internal.core.ui.base.BaseFragment
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginFragment
import vng.com.sdk.internal.core.ui.views.AccountScreen
import vng.com.sdk.internal.core.ui.views.BaseViewListener
import vng.com.sdk.internal.core.ui.views.SDKLayoutBackground

class SwitchAccountFragment : BaseFragment<FragmentSwitchAccountBinding, SwitchAccountViewModel>() {

    /**
     * Back handling is turned off for this screen, so the background callbacks and the two buttons
     * are the only ways to leave it.
     */
    override fun isBackEnabled(): Boolean = false

    override fun getViewModelClass(): Class<SwitchAccountViewModel> = SwitchAccountViewModel::class.java

    override fun injectComponent(injectionComponent: UiSubcomponent) {
        injectionComponent.inject(this)
    }

    /**
     * The preferred size is 320dp tall and 343dp wide, converted to pixels with dpToPx.
     */
    override fun getPreferredHeight(): Int? = 320.dpToPx()
    override fun getPreferredWidth(): Int? = 343.dpToPx()

    override fun createBinding(inflater: LayoutInflater): FragmentSwitchAccountBinding {
        val view = inflater.inflate(R.layout.sdk_fragment_switch_account, null, false)
        // Tracks the id of the child view looked up last, to report it if missing
        var missingId = R.id.btnSwitchAccountPrimary
        // Each lookup runs only if the previous one succeeded. For example, if
        // btnSwitchAccountSecondary is absent, missingId still holds its id when the loop of
        // checks ends, and the exception names that resource.
        val btnSwitchAccountPrimary = ViewBindings.findChildViewById<Button>(view, missingId)
        if (btnSwitchAccountPrimary != null) {
            missingId = R.id.btnSwitchAccountSecondary
            val btnSwitchAccountSecondary = ViewBindings.findChildViewById<Button>(view, missingId)
            if (btnSwitchAccountSecondary != null) {
                missingId = R.id.rbUnderstand
                val rbUnderstand = ViewBindings.findChildViewById<CheckBox>(view, missingId)
                if (rbUnderstand != null) {
                    // The layout root must itself be an SDKLayoutBackground, and it fills both the
                    // binding root and the sdkLayoutBackground field; any other root type throws
                    // ClassCastException.
                    val background = view as SDKLayoutBackground
                    return FragmentSwitchAccountBinding(
                        background,
                        btnSwitchAccountPrimary,
                        btnSwitchAccountSecondary,
                        rbUnderstand,
                        background
                    )
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onActivityAttached() {
        super.onActivityAttached()

        binding.apply {
            // The primary button's enabled state tracks the checkbox on every change, so a guest
            // must tick it before the primary button can be used.
            rbUnderstand.setOnCheckedChangeListener { buttonView, isChecked ->
                btnSwitchAccountPrimary.isEnabled = isChecked
            }
            sdkLayoutBackground.setOnClickListener(object : BaseViewListener {
                // Back pops this fragment. Hiding broadcasts an empty "login_social" event
                // and finishes the activity.
                override fun onDragStarted(view: View) {
                    baseActivity?.popFragment(true)
                }

                override fun onHidden(view: View) {
                    baseActivity?.let {
                        BroadcastHelper.getInstance(it)
                            .send(BroadcastEvent<Any>(null, null), "login_social")
                        it.finish()
                    }
                }
            })
            // The nav controller is given to the background, and it is null when no baseActivity
            // is attached.
            sdkLayoutBackground.setFragNavController(baseActivity?.navController)

            btnSwitchAccountPrimary.setSafeClickListener {
                // Logout is called with sendEvent = true before LoginFragment is pushed, and the
                // pushed fragment receives QuickLogin(SwitchAccount) under the "login_mode" key.
                SdkCore.getInstance().logout(sendEvent = true)
                pushFragment(
                    nextFragment = LoginFragment(),
                    init = {
                        putParcelable("login_mode", LoginMode.QuickLogin(QuickLoginMode.SwitchAccount))
                    }
                )
            }

            btnSwitchAccountSecondary.setSafeClickListener {
                SdkCore.getInstance().logout(sendEvent = true)
                pushFragment(
                    nextFragment = LoginFragment(),
                    init = {
                        putParcelable("login_mode", LoginMode.QuickLogin(QuickLoginMode.SwitchAccount))
                    }
                )
            }
        }
    }

    override fun onViewReady() {
        super.onViewReady()
    }

    override fun observeState() {

        super.observeState()

        // A null model hides the background and takes the else branch below, which broadcasts an
        // empty "login_social" event and finishes the activity.
        viewModel.userInfoFlow.onEach { model ->
            binding.sdkLayoutBackground.isVisible = model != null

            when (model?.loginType) {
                // Only the guest case shows the primary button and the checkbox; the secondary
                // button's visibility is not changed here.
                LoginType.GUEST -> {
                    binding.sdkLayoutBackground.mode = AccountScreen.SWITCH_GUEST_ACCOUNT
                    binding.btnSwitchAccountPrimary.isVisible = true
                    binding.rbUnderstand.isVisible = true
                }

                else -> {
                    // A non-guest user hides the checkbox and shows the secondary button; the
                    // primary button's visibility is left as the layout set it.
                    if (model != null) {
                        binding.sdkLayoutBackground.mode = AccountScreen.SWITCH_OTHER_ACCOUNT
                        binding.rbUnderstand.isVisible = false
                        binding.btnSwitchAccountSecondary.isVisible = true
                    } else {
                        baseActivity?.let {
                            BroadcastHelper.getInstance(it)
                                .send(BroadcastEvent<Any>(null, null), "login_social")
                            it.finish()
                        }
                    }
                }
            }
            // These two flags are exclusive. With one fragment on the back stack, close shows and
            // back hides; with two, the reverse. With no baseActivity, null != 1 makes close
            // invisible and backLoginMethod visible.
            binding.sdkLayoutBackground.binding.btnClose.isInvisible = baseActivity?.backStackCount != 1
            binding.sdkLayoutBackground.binding.backLoginMethod.isInvisible = baseActivity?.backStackCount == 1

        }.collectIn(lifecycleScope)
    }


}
