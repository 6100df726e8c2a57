/*
 * Runs the SDK login screen. It asks the view model for IP info and boot info, reacts to each
 * result flow with dialogs or routing, and builds the rows of login-channel buttons shown by
 * MainLoginFragment in its child navigator. A successful boot result is cached in bootInfo. It
 * then passes through an optional notice banner and a ban check into routeLoginMode, which either
 * starts one login type directly or builds the button list in proceedWithBootInfo. Login results
 * return on the user-info flows, go through createUserResultHandler and end in finishLogin.
 * finishLogin may show a Policy13Dialog, then broadcasts "login_social" and finishes the activity.
 * After every push or back, refreshTitleAndButtons recomputes the header from the current child
 * fragment, the stack size and the login mode.
 */
package vng.com.sdk.internal.core.ui.fragments.login.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import cn.thinkingdata.analytics.TDAnalytics
import kotlinx.coroutines.flow.onEach
import org.json.JSONException
import org.json.JSONObject
import vng.com.sdk.internal.core.helper.extensions.defaultLoginTypes
import vng.com.sdk.internal.core.helper.extensions.getConfig2
import vng.com.sdk.R
import vng.com.sdk.VGSDKAnalytics
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.databinding.FragmentLoginBinding
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastEvent
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastHelper
import vng.com.sdk.internal.core.data.models.BootInfo
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.ItemData
import vng.com.sdk.internal.core.data.models.LoginButtonMode
import vng.com.sdk.internal.core.data.models.LoginMode
import vng.com.sdk.internal.core.data.models.QuickLoginMode
import vng.com.sdk.internal.core.di.components.UiSubcomponent
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.enums.ErrorCode
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.enums.SdkEnums
import vng.com.sdk.internal.core.helper.CallbackWithScope
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.extensions.classExists
import vng.com.sdk.internal.core.helper.extensions.dpToPx
import vng.com.sdk.internal.core.helper.extensions.getResourceString
import vng.com.sdk.internal.core.helper.extensions.orDefault
import vng.com.sdk.internal.core.helper.extensions.retrieveDataStore
import vng.com.sdk.internal.core.helper.extensions.showCustomDialog
import vng.com.sdk.internal.core.helper.getOtherLoginTypes
import vng.com.sdk.internal.core.helper.gson.GsonUtils
import vng.com.sdk.internal.core.helper.nav.FragmentNavigator
import vng.com.sdk.internal.core.helper.nav.FragmentResult
import vng.com.sdk.internal.core.helper.nav.NavAnimation
import vng.com.sdk.internal.core.helper.nav.NavConfig
import vng.com.sdk.internal.core.payment.PaymentOptionHelper
import vng.com.sdk.internal.core.ui.ErrorDialogPresenter
import vng.com.sdk.internal.core.ui.activities.main.MainActivity
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment.ButtonLayoutParams
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment.ButtonStyle
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment.DialogButton
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment.Orientation
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment.TextConfig
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment.TextStyle
import vng.com.sdk.internal.core.ui.base.BaseFragment
import vng.com.sdk.internal.core.ui.base.DialogMode
import vng.com.sdk.internal.core.ui.dialogs.policy13.Policy13Dialog
import vng.com.sdk.internal.core.ui.fragments.forgotPassword.emailForgotPassword.ForgotPasswordFragment
import vng.com.sdk.internal.core.ui.fragments.forgotPassword.guestForgotPassword.GuestForgotPasswordFragment
import vng.com.sdk.internal.core.ui.fragments.login.email.EmailLoginFragment
import vng.com.sdk.internal.core.ui.fragments.login.support.SupportFragment
import vng.com.sdk.internal.core.ui.fragments.login.zing.ZingLoginFragment
import vng.com.sdk.internal.core.ui.fragments.protectGuest.ProtectGuestFragment
import vng.com.sdk.internal.core.ui.fragments.recoveryGuest.RecoveryGuestFragment
import vng.com.sdk.internal.core.ui.fragments.register.emailRegister.EmailRegisterFragment
import vng.com.sdk.internal.core.ui.fragments.secureAccount.SecureAccountFragment
import vng.com.sdk.internal.core.ui.fragments.updateUser.UpdateUserFragment
import vng.com.sdk.internal.core.ui.fragments.webview.WebViewFragment
import vng.com.sdk.internal.core.ui.views.BaseViewListener

class LoginFragment : BaseFragment<FragmentLoginBinding, LoginViewModel>() {
    /**
     * Consent dialog built by finishLogin. It is assigned just before showWithBootInfo-style
     * display through showWithBuilder and is only written there.
     */
    private var policy13Dialog: Policy13Dialog? = null
    /**
     * Last successful boot payload, set by the boot-info collector. openLoginType,
     * onSessionDialogClick and cancelLogin rebuild the login list from it and do nothing while it
     * is still null.
     */
    private var bootInfo: BootInfo? = null

    /**
     * Starts by hiding all seven header buttons, then reveals only those the current child screen
     * and mode need, so no button from an earlier screen stays visible. Call it after any change
     * to the child stack or the login mode.
     */
    private fun refreshTitleAndButtons() {
        val currentFragment = navigator?.currentFragment

        // MainLoginFragment gets the bind title while binding and the log-in title while securing
        // or switching account. Otherwise it gets no title, as do screens not listed here.
        val title = when (currentFragment) {
            is ZingLoginFragment -> R.string.signInWithZing.getResourceString()
            is ForgotPasswordFragment, is GuestForgotPasswordFragment -> R.string.forgetPassword.getResourceString()
            is MainLoginFragment -> if (viewModel.isBindAccount) R.string.bind_account.getResourceString() else if (viewModel.isSecureAccount() || viewModel.isSwitchAccount) R.string.log_in.getResourceString() else null
            is EmailLoginFragment -> R.string.signInWithEmail.getResourceString()
            is EmailRegisterFragment -> R.string.emailRegistration.getResourceString()
            is ProtectGuestFragment -> R.string.protectGuestAccount.getResourceString()
            is RecoveryGuestFragment -> R.string.restoreAccount.getResourceString()
            else -> null
        }

        // A null title is passed through as is for screens without a heading.
        binding.layoutBackground.setTitleText(title)

        val items = binding.layoutBackground.binding
        items.viewSupport.visibility = View.INVISIBLE
        items.btnCancel.visibility = View.INVISIBLE
        items.btnClose.visibility = View.INVISIBLE
        items.otherLoginMethod.visibility = View.INVISIBLE
        items.backLoginMethod.visibility = View.INVISIBLE
        items.btnContinue.visibility = View.INVISIBLE
        items.btnHelp.visibility = View.INVISIBLE

        when (currentFragment) {
            is ProtectGuestFragment -> {
                // The ProtectGuestFragment's own argument decides the buttons. openProtectGuest
                // passes false, so from there Continue shows unless protection is required, and
                // back-to-methods stays hidden.
                val allowBackButton = currentFragment.arguments?.getBoolean("is_allow_back_button") ?: false
                items.btnContinue.visibility = if (!allowBackButton && !viewModel.isProtectRequired()) View.VISIBLE else View.INVISIBLE
                items.backLoginMethod.visibility = if (allowBackButton) View.VISIBLE else View.INVISIBLE
            }
            else -> {
                // At the root of the child stack the branches are tried in order: bind, then
                // secure, then channel quick login, then direct login, then the normal list. An
                // earlier match wins, so bind with quick login still shows the bind buttons.
                if (navigator?.stackSize == 1) {
                    when {
                        currentFragment is MainLoginFragment && viewModel.isBindAccount -> {
                            // When this is the only activity screen there is nothing to go back
                            // to, so Close is shown. Otherwise back-to-methods returns to the
                            // previous activity screen.
                            if (baseActivity?.backStackCount == 1) {
                                items.btnClose.visibility = View.VISIBLE
                            } else {
                                items.backLoginMethod.visibility = View.VISIBLE
                            }
                        }
                        currentFragment is MainLoginFragment && viewModel.isSecureAccount() -> {
                            // Secure account flow keeps every button hidden
                        }
                        currentFragment is MainLoginFragment && viewModel.isChannelQuickLogin -> {
                            items.backLoginMethod.visibility = View.VISIBLE
                        }
                        viewModel.isDirectLogin() -> {
                            items.btnCancel.visibility = View.VISIBLE
                        }
                        else -> {
                            // A configured but disabled or empty support section hides the support button
                            val support = this@LoginFragment.bootInfo?.loginChannel?.support
                            // When boot info has no support section, the choice falls back to the
                            // mode. Quick login hides support and every other mode shows it. For
                            // example, support null and not quick gives VISIBLE.
                            val isHideSupport = if (support != null && (!support.isShowSupport || support.supports.isNullOrEmpty())) {
                                true
                            } else {
                                viewModel.isQuickLogin()
                            }
                            items.viewSupport.visibility = if (isHideSupport) View.INVISIBLE else View.VISIBLE
                            // The other-methods button appears only when proceedWithBootInfo moved
                            // at least one item into secondRows.
                            items.otherLoginMethod.visibility = if (this.viewModel.secondRows.isEmpty()) View.INVISIBLE else View.VISIBLE
                        }
                    }
                } else if (currentFragment != null) {
                    // Screens pushed above the root. Channel quick login on a main list still
                    // shows only back-to-methods.
                    when {
                        currentFragment is MainLoginFragment && viewModel.isChannelQuickLogin -> {
                            items.backLoginMethod.visibility = View.VISIBLE
                        }

                        else -> {
                            // Outside quick login, the Zing and email forms show Cancel and every
                            // other pushed screen shows back-to-methods. In quick login, all of
                            // them show back-to-methods.
                            val isSocialForm = currentFragment is ZingLoginFragment || currentFragment is EmailLoginFragment
                            if (this.viewModel.isQuickLogin()) {
                                items.btnCancel.visibility = View.INVISIBLE
                                items.backLoginMethod.visibility = View.VISIBLE
                            } else {
                                items.btnCancel.visibility = if (isSocialForm) View.VISIBLE else View.INVISIBLE
                                items.backLoginMethod.visibility = if (isSocialForm) View.INVISIBLE else View.VISIBLE
                            }
                        }
                    }
                }
            }
        }
    }

    override fun getViewModelClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }

    override fun injectComponent(injectionComponent: UiSubcomponent) {
        injectionComponent.inject(this)
    }

    override fun createBinding(inflater: LayoutInflater): FragmentLoginBinding {
        return FragmentLoginBinding.inflate(inflater)
    }

    override fun getRootView(): ConstraintLayout {
        return binding.layoutBackground.binding.root
    }

    /**
     * Child fragments are hosted in fltContent through this fragment's own childFragmentManager,
     * so navigator.stackSize counts only screens inside the login dialog.
     */
    override fun createNavigator(): FragmentNavigator = FragmentNavigator(
        childFragmentManager,
        binding.fltContent.id,
        this@LoginFragment
    )

    /**
     * Back is allowed whenever the child stack is deeper than one or the mode is not quick login.
     * At a quick-login root it is allowed only when none of Close, Cancel or back-to-methods is
     * visible. For example, stackSize 1, quick login and back-to-methods VISIBLE gives false. This
     * reads visibilities, so it depends on refreshTitleAndButtons having run.
     */
    override fun isBackEnabled(): Boolean {
        return navigator?.stackSize != 1 || !viewModel.isQuickLogin() || (
                binding.layoutBackground.binding.btnClose.visibility != View.VISIBLE &&
                        binding.layoutBackground.binding.btnCancel.visibility != View.VISIBLE &&
                        binding.layoutBackground.binding.backLoginMethod.visibility != View.VISIBLE
                )
    }

    /**
     * Fixed dialog size of 320 dp high and 350 dp wide, converted to pixels for the current screen
     * density.
     */
    override fun getPreferredHeight(): Int? {
        return 320.dpToPx()
    }

    override fun getPreferredWidth(): Int? {
        return 350.dpToPx()
    }

    override fun onViewReady() {
        super.onViewReady()

        // The root starts GONE. In this class only onSupportResult sets it back to VISIBLE, and
        // finishLogin sets it GONE again before the consent dialog.
        getRootView().visibility = View.GONE

        // For bind and secure account the header's navigation acts on the activity's controller.
        // Every other mode drives the child navigator that holds the login screens.
        if (viewModel.isBindAccount || viewModel.isSecureAccount()) {
            // trường hợp bind account và secure account
            binding.layoutBackground.setFragNavController(baseActivity?.navController)
        } else {
            binding.layoutBackground.setFragNavController(navigator)
        }

        // Starts the request chain; its results arrive on ipInfoResultFlow.
        viewModel.fetchIpInfo()
    }

    /**
     * Each flow is collected in the fragment's lifecycle scope. Most collectors first switch the
     * loading indicator on for a loading emission and off for any other emission, including null.
     */
    override fun observeState() {
        super.observeState()

        // Only failures are handled here. No internet shows a retry dialog, and error and
        // client-error results show a notice whose action calls fetchIpInfo again.
        viewModel.ipInfoResultFlow.onEach { host ->
            setLoading(host is Resource.LoadingResult)

            host?.let {
                // A single OK button with id 0 is prepared for the no-internet dialog.
                val buttons = arrayOf(
                    PaymentOptionHelper.applyStep(TextConfig(R.string.ok.getResourceString()), -1, false, DialogButton(0))
                        .setBackgroundResource(R.drawable.sdk_diablog_button)
                )
                if (it is Resource.NoInternetResult) {
                    ErrorDialogPresenter.showErrorDialog(buttons) { _ ->
                        viewModel.fetchIpInfo()
                    }
                }

                if (it is Resource.ErrorResult) {
                    val message = it.errorDetail.buildMessage()

                    showAlertWithAction(R.string.notice.getResourceString(), message, R.string.retry.getResourceString()) {
                        viewModel.fetchIpInfo()
                    }
                }

                if (it is Resource.ClientErrorResult) {
                    val message = it.errorDetail.buildMessage()

                    showAlertWithAction(R.string.notice.getResourceString(), message, R.string.retry.getResourceString()) {
                        viewModel.fetchIpInfo()
                    }
                }
            }
        }.collectIn(getLifecycleScope())

        // Boot-info results. Success is cached and routed; every error kind shows a notice whose
        // retry button calls fetchBootInfo.
        viewModel.bootInfoResultFlow.onEach {
            setLoading(it is Resource.LoadingResult)

            it?.let {
                val buttons = arrayOf(
                    PaymentOptionHelper.applyStep(TextConfig(R.string.ok.getResourceString()), -1, false, DialogButton(0))
                        .setBackgroundResource(R.drawable.sdk_diablog_button)
                )
                if (it is Resource.NoInternetResult) {
                    ErrorDialogPresenter.showErrorDialog(buttons) { _ ->

                    }
                }

                // The payload is cached before any dialog appears, so later rebuilds of the list
                // use this result even while a banner is still open.
                if (it is Resource.SuccessResult) {
                    val bootInfo = it.payload

                    this@LoginFragment.bootInfo = bootInfo
                    // The notice banner and the ban check apply only to a result from a fresh
                    // request, when no notice was shown yet, and outside bind and secure account.
                    // Any other success goes straight to routeLoginMode and skips the ban check.
                    if (bootInfo.isFromRequest && !viewModel.hasShownNotify() && !viewModel.isBindAccount && !viewModel.isSecureAccount()) {
                        // The banner text counts only when the notify section exists and its show
                        // flag is true.
                        val banner = bootInfo.notify?.takeIf { notify -> notify.show }?.notify

                        if (banner != null) {
                            val activity = baseActivity
                            // Blank banner text or a missing activity skips the dialog and goes
                            // straight to the ban check.
                            if (banner.trim().isNotEmpty() && activity != null) {
                                // The OK button continues into handleBootInfoOrError, so the ban
                                // check runs only after the banner is dismissed.
                                activity.showCustomDialog(
                                    message = TextConfig(banner),
                                    function = { _, _ ->
                                        handleBootInfoOrError(bootInfo)
                                    },
                                    buttons = *arrayOf(PaymentOptionHelper.applyStep(TextConfig(R.string.ok.getResourceString()), -1, false, DialogButton(1)).setBackgroundResource(R.drawable.sdk_diablog_button))
                                )
                            } else {
                                handleBootInfoOrError(bootInfo)
                            }
                        } else {
                            handleBootInfoOrError(bootInfo)
                        }
                    } else {
                        routeLoginMode(bootInfo)
                    }
                }

                // Server errors offer a retry that requests boot info again. The client-error and
                // validation-error branches below behave the same way.
                if (it is Resource.ErrorResult) {
                    val message = it.errorDetail.buildMessage()

                    baseActivity?.also { context ->
                        context.showCustomDialog(
                            title = TextConfig(R.string.notice.getResourceString()),
                            message = TextConfig(message),
                            function = { _, _ ->
                                viewModel.fetchBootInfo()
                            },
                            buttons = *arrayOf(PaymentOptionHelper.applyStep(TextConfig(R.string.retry.getResourceString()), -1, false, DialogButton(1)).setBackgroundResource(R.drawable.sdk_diablog_button)),
                        )
                    }
                }

                if (it is Resource.ClientErrorResult) {
                    val message = it.errorDetail.buildMessage()

                    baseActivity?.showCustomDialog(
                        title = TextConfig(R.string.notice.getResourceString()),
                        message = TextConfig(message),
                        function = { _, _ ->
                            viewModel.fetchBootInfo()
                        },
                        buttons = *arrayOf(PaymentOptionHelper.applyStep(TextConfig(R.string.retry.getResourceString()), -1, false, DialogButton(1)).setBackgroundResource(R.drawable.sdk_diablog_button))
                    )
                }

                if (it is Resource.ValidationErrorResult) {
                    val message = it.errorDetail.buildMessage()
                    baseActivity?.also { context ->
                        context.showCustomDialog(
                            title = TextConfig(R.string.notice.getResourceString()),
                            message = TextConfig(message),
                            function = { _, _ ->
                                viewModel.fetchBootInfo()
                            },
                            buttons = *arrayOf(PaymentOptionHelper.applyStep(TextConfig(R.string.retry.getResourceString()), -1, false, DialogButton(1)).setBackgroundResource(R.drawable.sdk_diablog_button))
                        )
                    }
                }
            }
        }.collectIn(getLifecycleScope())

        // Results of login actions. Server and client errors go to handleError. A cancel goes to
        // cancelLogin with its description, or an empty string when none is given.
        viewModel.stringResultFlow.onEach {
            setLoading(it is Resource.LoadingResult)

            if (it is Resource.ErrorResult) {
                handleError(it.errorDetail.buildMessage())
            }

            if (it is Resource.ClientErrorResult) {
                handleError(it.errorDetail.buildMessage())
            }

            if (it is Resource.CancelWithMessage) {
                cancelLogin(it.description ?: "")
            }
        }.collectIn(getLifecycleScope())

        // Each non-null user result is wrapped and run at once. Both this flow and
        // updatedUserInfoResultFlow end in createUserResultHandler.
        viewModel.userInfoResultFlow.onEach {
            it?.let { response ->
                createUserCallback(true, response).invoke()
            }
        }.collectIn(getLifecycleScope())

        viewModel.boolResultFlow.onEach {
            setLoading(it is Resource.LoadingResult)
        }.collectIn(getLifecycleScope())

        viewModel.updatedUserInfoResultFlow.onEach {
            it?.let { response ->
                createUserCallback(false, response).invoke()
            }
        }.collectIn(getLifecycleScope())

        // true opens the guest-protection screen, false moves on to checkSecureAccount, and null
        // is ignored.
        viewModel.showProgressResultFlow.onEach {
            it?.let {
                if (it) {
                    openProtectGuest()
                } else {
                    viewModel.checkSecureAccount()
                }
            }
        }.collectIn(getLifecycleScope())

        // Only a MainActivity host gets the secure-account screen, pushed on the activity stack
        // with the emitted flag. Its result reaches secureAccountResult, which loads the login
        // popup.
        viewModel.showFormResultFlow.onEach {
            if (baseActivity is MainActivity) {
                (baseActivity as MainActivity).pushFragment(SecureAccountFragment(), NavConfig(
                    FragmentResult(
                        "login_to_secure_account"
                    ) {
                            requestKey, bundle ->
                        secureAccountResult(requestKey, bundle)
                    }
                ), init = {
                    putBoolean("KEY_IS_SECURE_ACCOUNT", it)
                })
            }
        }.collectIn(getLifecycleScope())

        // Popup-login results. A popup to show opens a web view. Otherwise, and after any error,
        // the stored user config is read and passed to a handler instead.
        viewModel.popupLoginResultFlow.onEach { host ->
            setLoading(host is Resource.LoadingResult)

            host?.let {
                val buttons = arrayOf(
                    PaymentOptionHelper.applyStep(TextConfig(R.string.ok.getResourceString()), -1, false, DialogButton(0))
                        .setBackgroundResource(R.drawable.sdk_diablog_button)
                )
                // The retry action here calls fetchIpInfo again.
                if (it is Resource.NoInternetResult) {
                    ErrorDialogPresenter.showErrorDialog(buttons) { _ ->
                        viewModel.fetchIpInfo()
                    }
                }

                if (it is Resource.SuccessResult) {
                    val popup = it.payload
                    // The web view opens only when the popup is flagged to show, has a non-blank
                    // URL and the host is a MainActivity. A showable popup with a non-MainActivity
                    // host does nothing.
                    if (popup.isShow && !popup.url.isNullOrBlank()) {
                        if (baseActivity is MainActivity) {
                            (baseActivity as MainActivity).pushFragment(
                                WebViewFragment(),
                                NavConfig(
                                    FragmentResult(
                                        "open_web_view"
                                    ) {
                                            requestKey, bundle ->
                                        webViewResult(requestKey, bundle)
                                    }
                                ),
                                init = {
                                    putString("url", popup.url)
                                })
                        }
                    } else {
                        viewModel.userConfig.retrieveDataStore(CallbackWithScope(success = UserIdTrimHandler(this@LoginFragment)))
                    }
                }

                // Error and client-error results still read the stored user config, using the
                // fallback handler rather than the success handler.
                if (it is Resource.ErrorResult) {
                    it.errorDetail.buildMessage()
                    viewModel.userConfig.retrieveDataStore(CallbackWithScope(success = UserIdTrimFallbackHandler(this@LoginFragment)))
                }

                if (it is Resource.ClientErrorResult) {
                    it.errorDetail.buildMessage()
                    viewModel.userConfig.retrieveDataStore(CallbackWithScope(success = UserIdTrimFallbackHandler(this@LoginFragment)))
                }
            }
        }.collectIn(getLifecycleScope())

        // Emissions arriving while no activity is attached are dropped.
        viewModel.ageBindingResultFlow.onEach { userInfo ->
            val activity = baseActivity ?: return@onEach
            // The update screen is pushed only when registerExtInfoList has entries. A null or
            // empty list pushes nothing.
            val registered = userInfo.registerExtInfoList.isNullOrEmpty()
            if (!registered) {
                activity.pushFragment(
                    UpdateUserFragment(),
                    NavConfig(
                        FragmentResult(
                            "open_update_user"
                        ) {
                                requestKey, bundle ->
                            updateUserResult(requestKey, bundle)
                        }
                    ),
                    init = {
                        putParcelable("user_info", userInfo)
                    })
            }
        }.collectIn(getLifecycleScope())
    }

    /**
     * After the base class pops, the header is recomputed so its buttons match the new top screen.
     * The two-argument overload below does the same.
     */
    override fun onBackPressed(
        isForce: Boolean,
        isExecutePending: Boolean,
        isAllowActivityBack: Boolean
    ) {
        super.onBackPressed(isForce, isExecutePending, isAllowActivityBack)
        refreshTitleAndButtons()
    }

    override fun onBackPressed(
        isForce: Boolean,
        isExecutePending: Boolean
    ) {
        super.onBackPressed(isForce, isExecutePending)
        refreshTitleAndButtons()
    }

    /**
     * Replaces the caller's enter and exit animations with this dialog's own fade or slide set,
     * keeps the caller's shared element, and refreshes the header after the push.
     */
    override fun pushFragment(
        nextFragment: Fragment,
        navConfig: NavConfig,
        init: Bundle.() -> Unit,
        navAnimation: NavAnimation,
        isResetStack: Boolean,
    ) {
        // The first fragment fades in, later ones slide
        val submitAnim = navigator?.takeIf { it.stackSize == 0 }?.let {
            // A null navigator also gets the slide set, because the fade is chosen only when a
            // navigator exists and its stack is empty.
            NavAnimation(
                navAnimation.sharedElement,
                R.anim.sdk_fade_in,
                R.anim.sdk_fade_out,
                R.anim.sdk_fade_in,
                R.anim.sdk_fade_out,
            )
        } ?: NavAnimation(
            navAnimation.sharedElement,
            R.anim.sdk_slide_in_right,
            R.anim.sdk_slide_out_left,
            R.anim.sdk_slide_in_left,
            R.anim.sdk_slide_out_right,
        )

        super.pushFragment(
            nextFragment,
            navConfig,
            init,
            submitAnim,
            isResetStack
        )

        // Runs after the push so the title and buttons describe the screen just added.
        refreshTitleAndButtons()
    }

    /**
     * Wires the background layout's listener. Each callback maps to one action: support screen,
     * close with broadcast, web view, other-methods list, language, plain back, forced back, or
     * guest-protection continue.
     */
    override fun onActivityAttached() {
        super.onActivityAttached()

        binding.layoutBackground.setOnClickListener(object : BaseViewListener {
            override fun onAttached(view: View) {
                // Records the support click, then opens SupportFragment inside the child stack.
                // Its result is handled by onSupportResult.
                VGSDKAnalytics.userClickSupportTracking()
                this@LoginFragment.pushFragment(
                    SupportFragment(),
                    NavConfig(
                        FragmentResult("open_support") { requestKey, bundle ->
                            onSupportResult(requestKey, bundle)
                        },
                    )
                )
            }

            override fun onHidden(view: View) {
                // While binding, the saved user is put back into loginUserState if that state is
                // empty. This keeps a logged-in user published after the bind screen closes.
                if (viewModel.isBindAccount) {
                    if (SdkCore.getInstance().loginUserState.value == null) {
                        SdkCore.getInstance().loginUserState.value = SdkCore.getInstance().savedUser
                    }
                }

                // Closing sends the same "login_social" broadcast as finishSocialLogin, but with
                // no user and no message, then finishes the activity. With no activity attached,
                // nothing is sent.
                baseActivity?.let { context ->
                    val eventData = BroadcastEvent(
                        value = null,
                        message = null,
                        extras = hashMapOf("login_mode" to this@LoginFragment.viewModel.loginMode)
                    )

                    BroadcastHelper.getInstance(context).send(eventData, "login_social")

                    context.finish()
                }
            }

            // Opens a fixed page in a web view on a MainActivity host, with no result handler.
            override fun onShown(view: View) {
                (baseActivity as? MainActivity)?.pushFragment(
                    WebViewFragment(),
                    init = {
                        putString("url", "https://about.example/gg")
                    },
                )
            }

            // Pushes a second MainLoginFragment that lists the secondary methods collected in
            // secondRows.
            override fun onPositionChanged(view: View) {
                this@LoginFragment.pushFragment(
                    MainLoginFragment(), NavConfig(),
                    init = { putSerializable("login_type_list", viewModel.secondRows) })
            }

            override fun onLanguageChanged(view: View, language: String) {
                this@LoginFragment.viewModel.updateLanguage(language)
            }

            // A non-forced back through this fragment's override, which also refreshes the header.
            override fun onSupportClick(view: View) {
                onBackPressed(isForce = false)
            }

            // In channel quick login on a main list, the mode is first reset to the quick form.
            // Then a forced back is allowed to reach the activity.
            override fun onDragStarted(view: View) {
                if (navigator?.currentFragment is MainLoginFragment && this@LoginFragment.viewModel.isChannelQuickLogin) {
                    this@LoginFragment.viewModel.setQuickLoginMode(LoginMode.QuickLogin(QuickLoginMode.ShowForm()))
                }
                onBackPressed(
                    isForce = true,
                    isAllowActivityBack = true,
                )
            }

            // Only acts when the guest-protection screen is on top.
            override fun onDragEnded(view: View) {
                (navigator?.currentFragment as? ProtectGuestFragment)?.onContinueClick()
            }
        })
    }

    /**
     * A user returned from support logs in directly. Any other return from support, including a
     * null bundle, only makes the root visible again.
     */
    private fun onSupportResult(requestKey: String, bundle: Bundle?) {
        if (requestKey == "open_support") {
            val userInfo = bundle?.getParcelable<UserInfo>("user_info")
            if (userInfo != null) {
                viewModel.loginSuccess(userInfo)
            } else {
                getRootView().visibility = View.VISIBLE
            }
        }
    }

    /**
     * The returned lambda is invoked immediately by both user flows.
     */
    private fun createUserCallback(isCreate: Boolean, createUserResult: Resource<UserInfo>): () -> Unit {
        return {
            this.createUserResultHandler(createUserResult)
        }
    }

    /**
     * Builds at most one follow-up action and one message, then calls showAlertWithAction exactly
     * once. The result kinds are exclusive, so only one branch sets onClick. A loading result sets
     * neither and only turns the loading indicator on.
     */
    private fun createUserResultHandler(hostCallback: Resource<UserInfo>) {
        val isLoading = hostCallback is Resource.LoadingResult
        setLoading(isLoading)
        val buttons = arrayOf(
            PaymentOptionHelper.applyStep(TextConfig(R.string.ok.getResourceString()), -1, false, DialogButton(0))
                .setBackgroundResource(R.drawable.sdk_diablog_button)
        )
        // The no-internet dialog here has an empty action.
        if (hostCallback is Resource.NoInternetResult) {
            ErrorDialogPresenter.showErrorDialog(buttons) { _ ->

            }
        }

        var onClick: (() -> Unit)? = null
        val message: String?
        if (hostCallback is Resource.SuccessResult) {
            // Success always carries the continuation into onCreateUserSuccess. The message is
            // attached only for status 2, so status 2 with text "x" shows "x" first. Any other
            // status passes a null message.
            val code = hostCallback.statusCode
            val successMessage = hostCallback.messageText
            val userInfo = hostCallback.payload
            // Only code 2 carries a message worth showing before continuing
            message = if (code == 2) successMessage else null
            onClick = { onCreateUserSuccess(userInfo) }
        } else {
            message = null
        }

        // A cancel continues into cancelLogin with its description, or an empty string when none
        // is given.
        if (hostCallback is Resource.CancelWithMessage) {
            val cancelMessage = hostCallback.description ?: ""
            onClick = { cancelLogin(cancelMessage) }
        }

        if (hostCallback is Resource.ErrorResult) {
            val errorMessage = hostCallback.errorDetail.buildMessage()
            onClick = { handleError(errorMessage) }
        }

        if (hostCallback is Resource.ClientErrorResult) {
            val errorMessage = hostCallback.errorDetail.buildMessage()
            onClick = { handleError(errorMessage) }
        }

        // The listener, when set, is what moves the flow on after the alert.
        showAlertWithAction(message = message, listener = onClick)
    }

    /**
     * Loading is cleared before the view model takes over the successful user.
     */
    private fun onCreateUserSuccess(userInfo: UserInfo) {
        setLoading(false)
        viewModel.loginSuccess(userInfo)
    }

    /**
     * When binding produced a user, an account-linked notice is shown first and finishing waits
     * for its button. Every other case finishes at once.
     */
    private fun openLoginAction(
        act: Activity,
        userInfo: UserInfo?,
        error: String?,
        isFinishAct: Boolean = true,
    ) {
        if (userInfo != null && viewModel.isBindAccount) {
            showAlertWithAction(
                message = R.string.accountLinkedMessage.getResourceString(),
                listener = { finishSocialLogin(act, userInfo, error, isFinishAct) }
            )
        } else {
            finishSocialLogin(act, userInfo, error, isFinishAct)
        }
    }

    /**
     * Broadcasts the outcome under "login_social" with the current login mode. Registration is
     * tracked only when a user exists. The activity is finished only when isFinishAct is true.
     */
    private fun finishSocialLogin(
        act: Activity,
        userInfo: UserInfo?,
        error: String?,
        isFinishAct: Boolean,
    ) {
        val eventData = BroadcastEvent(
            value = userInfo,
            message = error,
            extras = hashMapOf("login_mode" to viewModel.loginMode)
        )

        BroadcastHelper.getInstance(act).send(eventData, "login_social")

        // Tracking runs after the broadcast. It also publishes the user to SdkCore's
        // loginUserState.
        if (userInfo != null) {
            trackRegistration(userInfo)
        }

        if (isFinishAct) {
            act.finish()
        }
    }

    /**
     * Works from the stored game config rather than the cached field. Nothing happens if no
     * activity is attached when the config arrives.
     */
    internal fun finishLogin(userInfo: UserInfo? = null, error: String? = null) {
        viewModel.gameConfig.retrieveDataStore(CallbackWithScope(success = { config: GameConfig ->
            val activity = baseActivity
            if (activity != null) {
                val bootInfo = config.bootInfo
                // The consent dialog appears only with no error, stored boot info, acceptTracking
                // true and a policy13 section. Each other combination goes straight to
                // openLoginAction. For example, an error "x" skips all checks.
                if (error.isNullOrEmpty()) {
                    if (bootInfo != null) {
                        if (viewModel.acceptTracking(bootInfo, userInfo?.userId)) {
                            val policy = bootInfo.policy13
                            if (policy != null) {
                                // The login root is hidden so only the consent dialog is visible.
                                getRootView().visibility = View.GONE
                                val dialog = Policy13Dialog()
                                // The listener does not check which button was pressed. Both
                                // dismiss the dialog and continue with the same user and error.
                                dialog.listener = object : BaseDialogFragment.OnButtonClickListener {
                                    override fun onButtonClick(dialog: BaseDialogFragment<*, *>, button: DialogButton) {
                                        dialog.dismiss()
                                        openLoginAction(activity, userInfo, error)
                                    }
                                }
                                policy13Dialog = dialog
                                // Header colours fall back to #212121 when the policy gives none.
                                // The dialog enables its button once the consent box is ticked.
                                val builder = Policy13Dialog.ArgsBuilder()
                                    .setCheckboxText(TextConfig(policy.header.content.toString()).withTextColorHex(policy.header.textColor ?: "#212121"))
                                    .setTitle(TextConfig(policy.header.title.toString()).withTextStyle(TextStyle.BOLD).withTextColorHex(policy.header.textColor ?: "#212121"))
                                    .addButton(
                                        DialogButton(1)
                                            .setTextConfig(TextConfig(policy.positiveButton.content.toString()).withTextColorHex(policy.positiveButton.buttonTextColor ?: "#FFFFFF"))
                                    )
                                    .addButton(
                                        DialogButton(2)
                                            .setTextConfig(TextConfig(policy.negativeButton.content.toString()).withTextColorHex(policy.negativeButton.buttonTextColor ?: "#FFFFFF"))
                                    )
                                // Shown on the activity's fragment manager under the tag "dialog",
                                // so it outlives changes to this fragment's child stack.
                                policy13Dialog?.showWithBuilder(builder, activity.supportFragmentManager, "dialog")
                            } else {
                                openLoginAction(activity, userInfo, error)
                            }
                        } else {
                            openLoginAction(activity, userInfo, error)
                        }
                    } else {
                        openLoginAction(activity, userInfo, error)
                    }
                } else {
                    openLoginAction(activity, userInfo, error)
                }
            }
        }))
    }

    /**
     * Analytics for a finished login. It sets third-party super properties and sends the SDK
     * registration event.
     */
    private fun trackRegistration(userInfo: UserInfo) {
        // The class-name check lets TDAnalytics be called only when that library is present at
        // runtime. A JSON failure is printed and the SDK event below is still sent.
        if ("cn.thinkingdata.analytics.TDAnalytics".classExists()) {
            try {
                val themObject = JSONObject()
                themObject.put("login_channel", userInfo.loginTypeForTracking())
                themObject.put("user_id", userInfo.userId)
                TDAnalytics.setSuperProperties(themObject)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        // "registration" holds the user id, and "user_info" holds a JSON string of user id, social
        // id and country code. Each null becomes an empty string.
        val param = hashMapOf<String, Any?>()
        param["registration"] = userInfo.userId ?: ""
        param["user_info"] = GsonUtils.toJson(hashMapOf<String, String?>(
            "user_id" to (userInfo.userId ?: ""),
            "social_id" to (userInfo.socialID ?: ""),
            "country_code" to (SdkCore.getInstance().gameConfig.getConfig2().country?.countryCode ?: ""),
        ))

        // The user is published to SdkCore before the event is sent.
        SdkCore.getInstance().loginUserState.value = userInfo
        VGSDKAnalytics.customEvent(SdkEnums.EventName.SDK_REGISTRATION, param)
    }

    /**
     * Entry point for a chosen login type, from boot routing, session dialogs or the list. It
     * sends type-specific analytics, then either re-shows the list or starts a social login.
     */
    fun openLoginType(info: LoginType) {
        // LOGIN_REGISTER always sends the quick-account event. GUEST sends the quick-guest event
        // only in quick login. Other types send nothing here.
        when (info) {
            LoginType.LOGIN_REGISTER -> VGSDKAnalytics.miscCustomEvent(SdkEnums.EventName.SDK_QUICK_ACCOUNT.value, hashMapOf())
            LoginType.GUEST -> if (viewModel.isQuickLogin()) {
                VGSDKAnalytics.miscCustomEvent(SdkEnums.EventName.SDK_QUICK_GUEST.value, hashMapOf())
            }
            else -> {}
        }

        // LOGIN_REGISTER and ALREADY_HAVE_AN_ACCOUNT do not log in. They mark the quick login form
        // to switch to the channel list and re-show the list without resetting the stack.
        if (info == LoginType.LOGIN_REGISTER || info == LoginType.ALREADY_HAVE_AN_ACCOUNT) {
            // With no cached boot info, choosing these two types does nothing at all.
            this.bootInfo?.let {
                ((viewModel.loginMode as? LoginMode.QuickLogin)?.quickLoginMode as? QuickLoginMode.ShowForm)?.nextMode = QuickLoginMode.ShowChannel(true)
                proceedWithBootInfo(it, false)
            }
        } else {
            // Loading stays on until a result flow or handler turns it off.
            setLoading(true)

            // A guest choice inside the quick form records PlayAsGuest as the form's next step.
            if (viewModel.isQuickLogin() && info == LoginType.GUEST) {
                ((viewModel.loginMode as? LoginMode.QuickLogin)?.quickLoginMode as? QuickLoginMode.ShowForm)?.nextMode = QuickLoginMode.PlayAsGuest
            }

            // The click step is tracked with a UserInfo that carries only the chosen type.
            val stepType = SdkEnums.StepType.CLICK
            VGSDKAnalytics.loginFlowTracking(
                info, stepType, viewModel.createTrackingParams(UserInfo(loginType = info), stepType)
            )

            // This fragment is passed to the view model, and results come back on the result
            // flows.
            viewModel.socialLogin(info, this)
        }
    }

    /**
     * Chooses between starting a login immediately and showing the channel list.
     */
    private fun routeLoginMode(bootInfo: BootInfo) {

        // The quick path is used only in auto, direct, guest-fallback or guest-only mode, and only
        // with a known login type; the other quick modes (form, channels, bind, switch) show their
        // list. Guest-only always uses GUEST. Guest fallback uses the saved type or GUEST.
        val needToUseQuickLogin = viewModel.isAutoLogin() || viewModel.isDirectLogin() || viewModel.isAutoLoginQuick || viewModel.isPlayAsGuest
        // For example, guest fallback with no saved type gives GUEST. Auto login with no saved
        // type gives null, which leads to the list.
        val loginType = when {
            viewModel.isPlayAsGuest -> LoginType.GUEST
            viewModel.isAutoLoginQuick -> viewModel.currentLoginType() ?: LoginType.GUEST
            else -> viewModel.currentLoginType()
        }

        // A null or UNKNOWN type always falls back to the list, even in quick, auto or direct
        // mode.
        if (needToUseQuickLogin && loginType != null && loginType != LoginType.UNKNOWN) {
            openLoginType(loginType)
        } else {
            proceedWithBootInfo(bootInfo)
        }
    }

    /**
     * Checks the ban section before routing. An active ban with an attached activity stops routing
     * and shows only the ban dialog.
     */
    private fun handleBootInfoOrError(bootInfo: BootInfo) {
        // A ban section counts only when its banned flag is true.
        val banner = bootInfo.bann?.takeIf { it.banned }
        if (banner != null) {
            val activity = baseActivity
            if (activity != null) {
                activity.showCustomDialog(
                    message = TextConfig(banner.notify ?: ""),
                    function = { _, _ ->
                        val uri = Uri.parse(banner.url)
                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                        handleError("You was banned.")
                    },
                    buttons = *arrayOf(PaymentOptionHelper.applyStep(TextConfig(banner.button ?: ""), -1, false, DialogButton(1)).setBackgroundResource(R.drawable.sdk_diablog_button)),
                )
                // The return keeps routing from running. If no activity is attached, the ban is
                // not shown and routing goes ahead.
                return
            }
        }
        routeLoginMode(bootInfo)
    }

    /**
     * Sends screen analytics, rebuilds firstRows and secondRows, pushes a MainLoginFragment
     * listing firstRows and sets support visibility. isResetStack defaults to true. openLoginType
     * passes false, so the list is pushed on top of the current stack.
     */
    private fun proceedWithBootInfo(bootInfo: BootInfo, isResetStack: Boolean = true) {
        // A quick form whose next step is the channel list is tracked as the channel screen. Other
        // quick forms are tracked as the quick screen, and other quick modes send nothing. Modes
        // that are not quick track a show-view step.
        if (viewModel.loginMode is LoginMode.QuickLogin) {
            when (val quickLogin = (viewModel.loginMode as LoginMode.QuickLogin).quickLoginMode) {
                is QuickLoginMode.ShowForm -> {
                    when (quickLogin.nextMode) {
                        is QuickLoginMode.ShowChannel -> {
                            VGSDKAnalytics.miscCustomEvent(SdkEnums.EventName.SDK_CHANNEL_SELECTION_SCREEN.value, hashMapOf())
                        }
                        else -> {
                            VGSDKAnalytics.miscCustomEvent(SdkEnums.EventName.SDK_QUICK_SELECTION_SCREEN.value, hashMapOf())
                        }
                    }
                }
                is QuickLoginMode.ShowChannel -> {
                    VGSDKAnalytics.miscCustomEvent(SdkEnums.EventName.SDK_CHANNEL_SELECTION_SCREEN.value, hashMapOf())
                }
                else -> {}
            }
        } else {
            val stepType = SdkEnums.StepType.SHOW_VIEW
            VGSDKAnalytics.loginFlowTracking(
                null,
                stepType,
                viewModel.createTrackingParams(stepType = stepType)
            )
        }

        val binding = binding

        // Both lists are cleared first, so repeated calls replace the rows instead of appending.
        viewModel.firstRows.clear()
        viewModel.secondRows.clear()

        val isQuickLogin = viewModel.isQuickLogin()
        val isRemote = viewModel.needsChannelSelection()
        // A quick login without channel selection always gets the same three single-item rows:
        // guest, already have an account, and register. Their modes are set here, secondRows stays
        // empty and no mode assignment runs.
        if (isQuickLogin && !isRemote) {
            viewModel.firstRows.run {
                add(listOf(ItemData(LoginType.GUEST, 0, 1, LoginButtonMode.HIGHLIGHT)))
                add(listOf(ItemData(LoginType.ALREADY_HAVE_AN_ACCOUNT, 0, 2, LoginButtonMode.ALREAD_HAVE_AN_ACCOUNT)))
                add(listOf(ItemData(LoginType.LOGIN_REGISTER, 0, 3, LoginButtonMode.HIGHLIGHT)))
            }
        } else {
            // Rows are rebuilt from the boot channel list: hidden types are dropped when switching
            // account, and the current user's own type when binding, items are sorted by group and then by order, and each group becomes one
            // row. For example, items (group 1, order 2), (group 0, order 5) and (group 1, order
            // 1) become [[g0/o5], [g1/o1, g1/o2]].
            val lists = bootInfo.loginChannel?.loginChannels
                ?.toMutableList()
                ?.filter { !(viewModel.isSwitchAccount && it.loginType in defaultLoginTypes) && !(viewModel.isBindAccount && it.loginType == viewModel.currentLoginType()) }
                ?.sortedWith(Comparator { a, b -> a.line.compareTo(b.line).takeIf { it != 0 } ?: a.index.compareTo(b.index) })
                ?.groupBy { it.line }
                ?.values
                ?.toList()

            // Within each group, an item stays in the group's first-row entry when switching
            // account or when its type is not one of the other login types. Each remaining item
            // becomes its own single-item row in secondRows. For example, group [A, X] with X an
            // other type gives firstRows [A] and secondRows [X]. A group made only of other types
            // adds no first row.
            lists?.forEach { arrayList ->
                val arrayList6 = arrayListOf<ItemData>()
                val arrayList7 = arrayListOf<ItemData>()
                for (itemData in arrayList) {
                    if (viewModel.isSwitchAccount || itemData.loginType !in getOtherLoginTypes()) {
                        arrayList7.add(itemData)
                    } else {
                        arrayList6.add(itemData)
                    }
                }

                if (arrayList7.isNotEmpty()) viewModel.firstRows.add(arrayList7)

                if (arrayList6.isNotEmpty()) {
                    for (ex in arrayList6) {
                        viewModel.secondRows.add(listOf(ex))
                    }
                }
            }

            // Modes are assigned only after all rows exist, because the guest rule depends on
            // which row is last.
            assignLoginButtonModes(viewModel.firstRows)
            assignLoginButtonModes(viewModel.secondRows)
        }

        // firstRows goes to the list screen as its argument. secondRows is used later by the
        // other-methods callback.
        pushFragment(MainLoginFragment(), NavConfig(), init = {
            putSerializable("login_type_list", viewModel.firstRows)
        }, isResetStack = isResetStack)

        // With support enabled, the header refresh decides support visibility. In every other case
        // support is hidden directly.
        val support = bootInfo.loginChannel?.support
        if (support != null) {
            val enabledSupport = support.takeIf { it.isShowSupport && !it.supports.isNullOrEmpty() }
            if (enabledSupport != null) {
                refreshTitleAndButtons()
                return
            }
        }
        binding.layoutBackground.setSupportVisibility(View.INVISIBLE)
    }

    /**
     * Sets a button style for each item from the size of its row. A single-item row gets LONG,
     * except GUEST in the last row, which gets DIM. Each item of a two-item row gets SHORT, or
     * SHORT_WITHOUT_TEXT for APPLE. Rows of three or more keep their current modes. For example,
     * [[A], [APPLE, B], [GUEST]] gives LONG, SHORT_WITHOUT_TEXT, SHORT and DIM.
     */
    private fun assignLoginButtonModes(groups: List<List<ItemData>>) {
        // No preset modes are registered here, so every lookup falls back to the defaults below
        val map = hashMapOf<LoginButtonMode, List<LoginType>>()

        for ((index, list) in groups.withIndex()) {
            if (list.size == 1) {
                val value = list.first()

                if (value.loginType == LoginType.GUEST && index == groups.size - 1) {
                    value.loginButtonMode = LoginButtonMode.DIM
                } else {
                    val mode: LoginButtonMode = map.toList().find {
                        value.loginType in it.second
                    }?.first ?: LoginButtonMode.LONG
                    value.loginButtonMode = mode
                }
            } else if (list.size == 2) {
                list.forEach { data ->
                    val mode: LoginButtonMode = map.toList().find {
                        data.loginType in it.second
                    }?.first ?: if (data.loginType == LoginType.APPLE) {
                        LoginButtonMode.SHORT_WITHOUT_TEXT
                    } else {
                        LoginButtonMode.SHORT
                    }
                    data.loginButtonMode = mode
                }
            }
        }
    }

    /**
     * Only the secure-account request key leads on, to loading the login popup.
     */
    private fun secureAccountResult(requestKey: String, bundle: Bundle?) {
        when (requestKey) {
            "login_to_secure_account" -> {
                viewModel.loadPopupLogin()
            }
        }
    }

    /**
     * A successful web view reads the stored user config into its handler. Failure, including a
     * missing bundle, finishes the login with the need-login message as its error.
     */
    private fun webViewResult(requestKey: String, bundle: Bundle?) {
        when(requestKey) {
            "open_web_view" -> {
                val isSuccess = bundle?.getBoolean("is_success") ?: false
                if (isSuccess) {
                    viewModel.userConfig.retrieveDataStore(CallbackWithScope(success = UserConfigUpdateHandler(this@LoginFragment)))
                } else {
                    finishLogin(error = R.string.needLoginToUseFeatureMessage.getResourceString())
                }
            }
        }
    }

    /**
     * The guest count is refreshed only when the update screen reports the protect flag. A missing
     * bundle counts as false.
     */
    private fun updateUserResult(requestKey: String, bundle: Bundle?) {
        when(requestKey) {
            "open_update_user" -> {
                val isReturn = bundle?.getBoolean("is_show_protect_user") ?: false
                if(isReturn) {
                    viewModel.refreshGuestCount()
                }
            }
        }
    }

    /**
     * Pushes the guest-protection screen with back disallowed. The header then shows Continue
     * unless protection is required.
     */
    private fun openProtectGuest() {
        this.pushFragment(ProtectGuestFragment(), NavConfig(
            FragmentResult(
                "open_protect_user"
            ) {
                    requestKey, bundle ->
                protectResult(requestKey, bundle)
            }
        ), init = {
            putBoolean("is_allow_back_button", false)
        })
    }

    /**
     * The request key is not checked here. Only a back result that also allows back pops the
     * activity stack. Every other result, including a missing bundle, moves on to
     * checkSecureAccount.
     */
    private fun protectResult(requestKey: String, bundle: Bundle?) {
        val isBack = bundle?.getBoolean("is_back") ?: false
        val isAllowBackButton = bundle?.getBoolean("is_allow_back_button") ?: false
        if (isBack) {
            if(isAllowBackButton) {
                baseActivity?.popFragment(isForce = true)
            } else {
                viewModel.checkSecureAccount()
            }
        } else {
            viewModel.checkSecureAccount()
        }
    }

    /**
     * Clears loading, then either shows a dialog or, when isShowDialog is false, goes straight to
     * setLoginError.
     */
    private fun handleError(error: String, isShowDialog: Boolean = true) {
        val message = error
        setLoading(false)
        if (isShowDialog) {
            val isQuickLoginOrRemote = viewModel.isQuickLogin()
            val isLoginUnified = viewModel.isBindAccount
            val isQuickGuest = viewModel.isSecureAccount()
            // Quick login outside bind and secure account gets the session dialog. Every other
            // mode gets the generic notice.
            if (isQuickLoginOrRemote && !isLoginUnified && !isQuickGuest) {
                // An expired session is detected by finding the error code's number as text
                // anywhere in the message.
                val isExpired = error.contains(ErrorCode.EXPIRED_REFRESH_TOKEN.errorCode.toString())
                val dialogMessage = if (isExpired) R.string.login_session_has_been_expired.getResourceString() else message
                // The saved user's type is read before clearSession, so isGuest describes the
                // session that is about to be cleared.
                val savedUser = SdkCore.getInstance().savedUser
                val isGuest = savedUser?.loginType == LoginType.GUEST
                // The session is cleared every time this dialog is shown, whether or not the token
                // expired.
                SdkCore.getInstance().clearSession()
                val buttonText = if (isExpired) R.string.relogin.getResourceString() else R.string.ok.getResourceString()
                val buttons = arrayListOf(
                    PaymentOptionHelper.applyStep(TextConfig(buttonText), -1, false, DialogButton(1))
                        
                        .setStyle2(ButtonStyle.PRIMARY)
                        .setBackgroundResource(R.drawable.sdk_diablog_button)
                )
                // Only an expired session gets a second button, id 2. onSessionDialogClick maps id
                // 2 to a guest login.
                if (isExpired) {
                    buttons.add(
                        PaymentOptionHelper.applyStep(TextConfig(R.string.continue_as_guest.getResourceString()), -1, false, DialogButton(2))
                            
                            .setLayoutParams2(ButtonLayoutParams(width = -1, height = 40.dpToPx(), topMargin = 8.dpToPx()))
                            .setStyle2(ButtonStyle.SECONDARY)
                            .setBackgroundResource(R.drawable.sdk_diablog_button)
                    )
                }
                baseActivity?.let { activity ->
                    activity.showCustomDialog(
                        TextConfig(R.string.notice.getResourceString()),
                        TextConfig(dialogMessage),
                        { _, button -> onSessionDialogClick(isExpired, error, isGuest, button) },
                        *buttons.toTypedArray(),
                        dialogMode = DialogMode.ACCOUNT,
                        orientation = Orientation.VERTICAL
                    )
                }
            } else {
                // When the error names the already-bound quick account, the button continues with
                // the currently stored user and no error. Any other error goes through
                // setLoginError.
                val isBound = error.contains(ErrorCode.QUICK_LOGIN_ACCOUNT_BOUND.errorCode.toString())
                val title = if (isBound) R.string.binding_existed.getResourceString() else R.string.notice.getResourceString()
                val buttonText = if (isBound) R.string.continue_playing.getResourceString() else R.string.ok.getResourceString()
                baseActivity?.let { activity ->
                    activity.showCustomDialog(
                        title = TextConfig(title),
                        message = TextConfig(error),
                        function = { _, _ ->
                            if (isBound) {
                                finishSocialLogin(activity, viewModel.userConfig.getConfig2().getCurrentUserInfo(), null, true)
                            } else {
                                setLoginError(error)
                            }
                        },
                        buttons = *arrayOf(PaymentOptionHelper.applyStep(TextConfig(buttonText), -1, false, DialogButton(1)).setBackgroundResource(R.drawable.sdk_diablog_button))
                    )
                }
            }
        } else {
            setLoginError(error)
        }
    }

    /**
     * Button 1 rebuilds the list, and button 2 starts a guest login. Button 1 does nothing when no
     * boot info is cached.
     */
    private fun onSessionDialogClick(isExpired: Boolean, error: String, isGuest: Boolean, button: DialogButton) {
        when (button.getId()) {
            1 -> {
                val currentBootInfo = this.bootInfo ?: return
                // An expired session always returns to the channel list with the stack reset.
                if (isExpired) {
                    viewModel.setQuickLoginMode(LoginMode.QuickLogin(QuickLoginMode.ShowChannel(true)))
                    proceedWithBootInfo(currentBootInfo, true)
                } else {
                    val isGuestOnly = viewModel.isPlayAsGuest
                    val isQuickLogin = viewModel.isQuickLogin()
                    if (isGuestOnly) {
                        setLoginError(error)
                    } else if (isQuickLogin) {
                        viewModel.setQuickLoginMode(LoginMode.QuickLogin(QuickLoginMode.ShowForm()))
                        proceedWithBootInfo(currentBootInfo, true)
                        // A saved user that was not a guest also gets LOGIN_REGISTER opened 200 ms
                        // after the form is rebuilt, which moves the form on to the channel list.
                        if (!isGuest) {
                            // Handler() with no argument uses the calling thread's looper, so this
                            // must run on the main thread.
                            Handler().postDelayed({
                                openLoginType(LoginType.LOGIN_REGISTER)
                            }, 200L)
                        }
                    } else {
                        viewModel.setQuickLoginMode(LoginMode.QuickLogin(QuickLoginMode.ShowChannel(true)))
                        proceedWithBootInfo(currentBootInfo, true)
                    }
                }
            }
            2 -> openLoginType(LoginType.GUEST)
        }
    }

    /**
     * In quick login it rebuilds the list, and in other modes it shows the message and then
     * finishes the login with it.
     */
    private fun cancelLogin(errorMessage: String) {
        val isQuickLoginOrRemote = viewModel.isQuickLogin()
        SdkLogger.debug(
            SdkLogger.LogType.auth,
            "Canceling login, current fragment: ${navigator?.currentFragment.toString()}"
        )

        if (isQuickLoginOrRemote) {
            setLoading(true)

            // Outside the main list, and when not in guest-only mode, nothing further happens.
            if (navigator?.currentFragment !is MainLoginFragment && !viewModel.isPlayAsGuest) {
                return
            }
            var openLoginWithLoginType: QuickLoginMode.ShowChannel? = null
            // Guest-only mode cannot fall back to a list, so the flow is reset and the login
            // finishes with the cancel message as its error.
            if (viewModel.isPlayAsGuest) {
                viewModel.resetFlow()
                finishLogin(null, errorMessage)
                return
            }
            when {
                // Channel quick login is first reset to the form, and LOGIN_REGISTER is then
                // reopened 200 ms later to move the form on to the channel list.
                viewModel.isQuickLogin() -> {
                    if (viewModel.isChannelQuickLogin) {
                        openLoginWithLoginType = QuickLoginMode.ShowChannel(true)
                    }

                    viewModel.setQuickLoginMode(LoginMode.QuickLogin(QuickLoginMode.ShowForm()))
                }
                !viewModel.isBindAccount && !viewModel.isSecureAccount() -> {
                    viewModel.setQuickLoginMode(LoginMode.QuickLogin(QuickLoginMode.ShowChannel(true)))
                }
            }

            // The list is rebuilt from the cached boot info with the stack reset, and the delayed
            // reopen runs only when it was requested above. With no cached boot info, neither
            // happens.
            this.bootInfo?.let {
                proceedWithBootInfo(it, true)
                Handler().postDelayed({
                    if (openLoginWithLoginType != null) {
                        openLoginType(LoginType.LOGIN_REGISTER)
                    }
                }, 200L)
            }
            return
        }

        // Modes other than quick login reset the flow, show the message, and finish the login with
        // that message as its error on OK.
        viewModel.resetFlow()
        baseActivity?.also { context ->
            context.showCustomDialog(
                message = TextConfig(errorMessage),
                function = { _, _ ->
                    finishLogin(null, errorMessage)
                },
                buttons = *arrayOf(PaymentOptionHelper.applyStep(TextConfig(R.string.ok.getResourceString()), -1, false, DialogButton(1)).setBackgroundResource(R.drawable.sdk_diablog_button))
            )
        }
    }

    /**
     * Reports the error to the view model, then either reloads the list or finishes with the
     * error.
     */
    private fun setLoginError(error: String) {
        val isNotQuickLoginOrSSO =
            viewModel.isAutoLogin() && !viewModel.isQuickLogin()
        val isLoginUnified = viewModel.isBindAccount
        val isQuickGuest = viewModel.isSecureAccount()
        // The error is always reported with code "-1".
        viewModel.handleErrorLoginResult("-1", error)
        if ((!viewModel.isDirectLogin() && !isNotQuickLoginOrSSO) || isLoginUnified || isQuickGuest) {
            setLoading(true)

            // The list is reloaded from the stored game config's boot info rather than the cached
            // field, and nothing happens when that is null. Direct login and non-quick auto login
            // instead finish with the error.
            viewModel.gameConfig.retrieveDataStore(CallbackWithScope(success = { config: GameConfig ->
                config.bootInfo?.let { routeLoginMode(it) }
            }))
        } else {
            finishLogin(null, error)
        }
    }
}
