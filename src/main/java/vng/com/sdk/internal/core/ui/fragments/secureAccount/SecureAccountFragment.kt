/*
 * Walks the signed-in user through securing the account: once the view is ready it asks for
 * consent, then reacts to two view-model flows and hands the chosen channel to a child screen.
 * Agreeing either invalidates a stored secure session id or asks the view model to reload through
 * observeUserConfig. secureInfoFlow then delivers the channels, which are shown as buttons or, if
 * there is only one, opened directly. The child screen answers under the
 * "secure_account_to_secure_component" result key, and onSecureResult either marks the account
 * secured or invalidates the session. Several paths first clear the stored secure session id for
 * the current login type through updateDataStore, and each returnResult call passes
 * "show_user_notification_is_back", which is false only after a successful securing.
 */
package vng.com.sdk.internal.core.ui.fragments.secureAccount

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.internal.core.ResourceFetcher
import vng.com.sdk.internal.core.helper.CallbackWithScope
import vng.com.sdk.R
import vng.com.sdk.databinding.PairLinearBinding
import vng.com.sdk.internal.core.data.models.SecureInfo
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.core.di.components.UiSubcomponent
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.enums.SecureAccountFragmentType
import vng.com.sdk.internal.core.helper.extensions.getResourceString
import vng.com.sdk.internal.core.helper.extensions.isNetworkConnected
import vng.com.sdk.internal.core.helper.extensions.retrieveDataStore
import vng.com.sdk.internal.core.helper.extensions.setSafeClickListener
import vng.com.sdk.internal.core.helper.extensions.showCustomDialog
import vng.com.sdk.internal.core.helper.extensions.updateDataStore
import vng.com.sdk.internal.core.helper.nav.FragmentResult
import vng.com.sdk.internal.core.helper.nav.NavConfig
import vng.com.sdk.internal.core.payment.PaymentOptionHelper
import vng.com.sdk.internal.core.ui.ErrorDialogPresenter
import vng.com.sdk.internal.core.ui.activities.main.MainActivity
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment.DialogButton
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment.TextConfig
import vng.com.sdk.internal.core.ui.base.BaseFragment
import vng.com.sdk.internal.core.ui.widgets.LoginButtonView

class SecureAccountFragment :
    BaseFragment<PairLinearBinding, SecureAccountStateViewModel>() {

    override fun createBinding(inflater: LayoutInflater): PairLinearBinding =
        PairLinearBinding.inflate(layoutInflater)

    override fun observeState() {
        super.observeState()

        // secureInfoFlow carries nullable Resource values; a null emission only clears the loading
        // indicator, and each non-null result takes the matching branch below.
        viewModel.secureInfoFlow.onEach { result ->
            setLoading(result is Resource.LoadingResult)
            result?.let {
                // Built before the type checks so the retry dialog can use it: once
                // hasTooManyFailedAttempts is true, createDialogButtons yields a single OK button
                // with id 1 in place of Ignore (id 1) and Retry (id 2).
                val buttonRetry =
                    createDialogButtons(R.string.retry.getResourceString(), viewModel.hasTooManyFailedAttempts)
                if (it is Resource.NoInternetResult) {
                    ErrorDialogPresenter.showErrorDialog(buttonRetry) { button ->
                        if (!viewModel.hasTooManyFailedAttempts && button.getId() != 1) {
                            viewModel.observeUserConfig()
                            viewModel.incrementFailedAttempts()
                        } else {
                            returnResult(bundleOf("show_user_notification_is_back" to true), true)
                        }
                    }
                }
                if (it is Resource.SuccessResult) {
                    val secureInfo = ResourceFetcher.fetch(it)
                    binding.containerLayout.visibility = View.VISIBLE
                    // Captured before the stored id is cleared below; a missing id becomes an
                    // empty string, and this value is what gets invalidated when no channels come
                    // back.
                    val secureSessionId = secureInfo.secureSessionID.orEmpty()
                    // The stored secure session id for the current login type is nulled first, and
                    // only once that write succeeds are buttons rendered for a non-empty channel
                    // list; a null or empty list invalidates the captured session instead.
                    viewModel.userConfig.updateDataStore({ userConfig ->
                        userConfig.getCurrentUserInfo()?.let { info ->
                            userConfig.setSecureSessionId(info.loginType, null)
                        }
                        userConfig
                    }, CallbackWithScope(success = {
                        if ((secureInfo.secureChannels?.size ?: 0) > 0) {
                            renderLoginButtons(secureInfo)
                        } else {
                            viewModel.invalidateSecureAccount(secureSessionId)
                        }
                    }))
                }
                // Server and client errors both show a one-button notice whose OK button has id 1,
                // so dialogListener closes the screen through onAlertButtonClick.
                if (it is Resource.ErrorResult) {
                    showDialog(
                        R.string.notice.getResourceString(),
                        it.errorDetail.buildMessage(),
                        R.string.ok.getResourceString(),
                        true,
                        dialogListener
                    )
                }
                if (it is Resource.ClientErrorResult) {
                    showDialog(
                        R.string.notice.getResourceString(),
                        it.errorDetail.buildMessage(),
                        R.string.ok.getResourceString(),
                        true,
                        dialogListener
                    )
                }
            }
        }.collectIn(getLifecycleScope())

        // resultFlow emits pairs whose first value marks a call from the init path; that flag
        // decides between reloading through observeUserConfig and closing the screen, for success
        // and errors alike.
        viewModel.resultFlow.onEach { result ->
            val isCallFromInitSecureAccount = result.first
            val second = result.second
            setLoading(second is Resource.LoadingResult)
            second?.let {
                if (it is Resource.SuccessResult) {
                    val sessionId = ResourceFetcher.fetch(it)
                    // On success from the init path the stored session id is cleared before
                    // reloading, so the reload does not see it.
                    if (isCallFromInitSecureAccount) {
                        runWithUserConfig {
                            viewModel.observeUserConfig()
                        }
                    } else {
                        returnResult(bundleOf("show_user_notification_is_back" to true), true)
                    }
                }

                if (it is Resource.ErrorResult) {
                    val errorMsg = it.errorDetail.buildMessage()
                    handleBackResult(isCallFromInitSecureAccount)
                }

                if (it is Resource.ClientErrorResult) {
                    val errorMsg = it.errorDetail.buildMessage()
                    handleBackResult(isCallFromInitSecureAccount)
                }
            }
        }.collectIn(getLifecycleScope())
    }

    override fun getViewModelClass(): Class<SecureAccountStateViewModel> =
        SecureAccountStateViewModel::class.java

    override fun onViewReady() {
        super.onViewReady()
        // Offline, or for an account that needs no securing, the prompt is skipped and the screen
        // navigates back at once, without animation.
        if (isNetworkConnected().not() || !viewModel.isSecureAccount) {
            returnResult(bundleOf("show_user_notification_is_back" to true), true)
            return
        }
        // Past the early exit, the consent prompt waits until the stored user config has loaded.
        viewModel.userConfig.retrieveDataStore(CallbackWithScope(success = { userConfig ->
            loadUserConfig(userConfig)
        }))
    }

    /**
     * Shows the consent prompt with the current login type's typeName in its message, or an empty
     * name when no user info is stored; it offers Ignore and Agree, both routed through
     * dialogListener.
     */
    private fun loadUserConfig(userConfig: UserConfig) {
        val loginType = userConfig.getCurrentUserInfo()?.loginType
        val name = loginType?.typeName.orEmpty()
        showDialog(
            R.string.secureAccount.getResourceString(),
            R.string.secureAccountInfoMessage.getResourceString(name),
            R.string.agree.getResourceString(),
            false,
            dialogListener
        )
    }

    /**
     * Stores the whole SecureInfo, not only its channel list, under the "secure_channels" argument
     * key of the pushed child screen.
     */
    private fun putSecureInfo(secure: SecureInfo, args: Bundle) {
        val secureInfo = secure
        args.putParcelable("secure_channels", secureInfo)
    }

    /**
     * Held as a field so the consent prompt and the error notices share one handler that forwards
     * to onAlertButtonClick.
     */
    private val dialogListener: (baseDialogFragment: BaseDialogFragment<*, *>, button: DialogButton) -> Unit =
        { dialog, button ->
            this.onAlertButtonClick(dialog, button)
        }

    private fun onAlertButtonClick(
        baseDialogFragment: BaseDialogFragment<*, *>,
        button: DialogButton
    ) {
        // Ids follow createDialogButtons: 1 is Ignore or the single OK, 2 is the positive button.
        when (button.getId()) {
            1 -> {
                returnResult(bundleOf("show_user_notification_is_back" to true), true)
            }

            2 -> {
                // On Agree, a non-blank stored secure session id is invalidated with the extra
                // true flag; a null, empty or blank one goes straight to observeUserConfig.
                viewModel.userConfig.retrieveDataStore(CallbackWithScope(success = { userConfig ->
                    val info = userConfig.getCurrentUserInfo()
                    var secureValue: String? = null
                    val savedValue = userConfig.getSecureSessionId(info?.loginType)
                    if (!savedValue.isNullOrBlank()) {
                        secureValue = savedValue
                    }
                    if (secureValue != null) {
                        viewModel.invalidateSecureAccount(secureValue, true)
                    } else {
                        viewModel.observeUserConfig()
                    }
                }))
            }
        }
    }

    /**
     * Clears the current login type's stored secure session id and runs callback only after the
     * data-store write reports success; with no current user info the config is returned
     * unchanged.
     */
    private fun runWithUserConfig(callback: () -> Unit) {
        viewModel.userConfig.updateDataStore({ userConfig ->
            userConfig.getCurrentUserInfo()?.let { info ->
                userConfig.setSecureSessionId(info.loginType, null)
            }
            userConfig
        }, CallbackWithScope(success = {
            callback()
        }))
    }

    /**
     * Error results from resultFlow land here: the init path reloads through observeUserConfig,
     * any other call closes the screen.
     */
    private fun handleBackResult(isCallFromInitSecureAccount: Boolean) {
        if (isCallFromInitSecureAccount) {
            viewModel.observeUserConfig()
        } else {
            returnResult(bundleOf("show_user_notification_is_back" to true), true)
        }
    }

    override fun injectComponent(injectionComponent: UiSubcomponent) {
        injectionComponent.inject(this)
    }

    private fun renderLoginButtons(secureInfo: SecureInfo) {

        // a single channel opens its screen directly instead of showing buttons
        val secureChannelsList = secureInfo.secureChannels
        if (secureChannelsList != null && secureChannelsList.size == 1) {
            val loginType = LoginType.fromString(secureChannelsList[0])
            renderSecureInfo(loginType, secureInfo)
        } else {

            // With more than one channel, buttons are laid out two per full-width horizontal row;
            // for example five channels give rows of two, two and one.
            val rowParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            // Sizes are given in dp and scaled by display density: each button is 40 dp high with
            // a 5 dp margin on every side, so at density 2.0 that is 80 px and 10 px.
            val scale = resources.displayMetrics.density

            // The weight of 1 lets the buttons in one row share its width.
            val buttonParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (40 * scale).toInt(),
                1f
            )

            val margin = (5 * scale).toInt()

            buttonParams.setMargins(margin, margin, margin, margin)

            val viewBinding = binding

            // Rows are only built while the fragment has a baseActivity; otherwise nothing is
            // added to the container.
            secureChannelsList?.chunked(2)?.forEach { chunk ->
                val context = baseActivity
                context?.let { activity ->
                    val rowLayout = LinearLayout(activity).apply {
                        layoutParams = rowParams
                        orientation = LinearLayout.HORIZONTAL
                    }

                    // Channel strings that LoginType.fromString maps to UNKNOWN get no button, so
                    // a row may hold one button or none, and it is still added to the container.
                    chunk.forEach { item ->
                        LoginType.fromString(item).takeIf { it != LoginType.UNKNOWN }?.let {
                            val loginButton =
                                LoginButtonView(
                                    activity,
                                    loginType = it,
                                ).apply {
                                    // The click passes back the view itself, which
                                    // onLoginButtonClick casts to LoginButtonView to read its
                                    // loginType.
                                    setSafeClickListener { loginButtonView ->
                                        onLoginButtonClick(secureInfo, loginButtonView)
                                    }
                                }
                            rowLayout.addView(loginButton, buttonParams)
                        }
                    }
                    viewBinding.containerLayout.addView(rowLayout)
                }
            }
        }
    }

    private fun onLoginButtonClick(
        secureInfo: SecureInfo,
        loginButtonView: View
    ) {
        val loginButton = loginButtonView as LoginButtonView
        renderSecureInfo(loginButton.loginType, secureInfo)
    }

    /**
     * Pushes the screen that SecureAccountFragmentType builds for loginType on top of this one,
     * only when such a fragment exists and the host is MainActivity; otherwise the call does
     * nothing.
     */
    private fun renderSecureInfo(
        loginType: LoginType,
        secureInfo: SecureInfo
    ) {
        val fragment = SecureAccountFragmentType.createFragment(loginType)

        fragment?.let { targetFragment ->
            val hostActivity = baseActivity
            (hostActivity as? MainActivity)?.let {
                // The child screen's result under this key is delivered to onSecureResult.
                val fragmentResult =
                    FragmentResult("secure_account_to_secure_component") { requestKey, bundle ->
                        onSecureResult(requestKey, bundle)
                    }
                it.pushFragment(
                    targetFragment,
                    NavConfig(
                        fragmentResult = fragmentResult,
                        isAddFragment = true,
                    ),
                    {
                        putSecureInfo(secureInfo, this)
                    },
                )
            }
        }
    }

    /**
     * Reads the child screen's answer: is_back false means securing finished, while is_back true
     * or a null bundle invalidates the returned secureSessionID, which is an empty string when
     * absent.
     */
    private fun onSecureResult(requestKey: String, result: Bundle?) {
        when (requestKey) {
            "secure_account_to_secure_component" -> {
                var secureSessionID = result?.getString("secureSessionID").orEmpty()
                var inputLoginName = ""
                result?.getString("input_name")?.let {
                    inputLoginName = it
                }
                val pushBack = if (result != null) {
                    !result.getBoolean("is_back")
                } else {
                    false
                }
                if (pushBack) {
                    // The current user info is marked with secureAcnStatus true and saved; after
                    // the write succeeds a success alert naming input_name is shown, and
                    // dismissing it clears the stored session id before returning with
                    // show_user_notification_is_back false.
                    viewModel.userConfig.updateDataStore({ userConfig ->
                        userConfig.getCurrentUserInfo()?.secureAcnStatus = true
                        userConfig.setUserInfo(userConfig.getCurrentUserInfo())
                    }, CallbackWithScope(success = {
                        showAlertWithAction(
                            message = R.string.secureAccountSuccessfullyMessage.getResourceString(inputLoginName),
                            listener = {
                                runWithUserConfig {
                                    returnResult(bundleOf("show_user_notification_is_back" to false), true)
                                }
                            }
                        )
                    }))
                } else {
                    viewModel.invalidateSecureAccount(secureSessionID)
                }
            }
        }
    }

    /**
     * Null title, message or positive text become empty strings, and nothing is shown when
     * baseActivity is null.
     */
    private fun showDialog(
        title: String?,
        message: String?,
        positiveText: String?,
        isOneButton: Boolean,
        listener: ((baseDialogFragment: BaseDialogFragment<*, *>, button: DialogButton) -> Unit)? = null
    ) {
        val buttons = createDialogButtons(positiveText, isOneButton)
        baseActivity?.showCustomDialog(
            TextConfig(title.orEmpty()),
            TextConfig(message.orEmpty()),
            listener,
            *buttons
        )
    }

    /**
     * Builds buttons by position: when isOneButton is false, index 0 is Ignore (id 1) and index 1
     * is the positive button (id 2) with white, non-all-caps text; when it is true, positiveText
     * is ignored and the single button is OK (id 1). All share one background drawable.
     */
    private fun createDialogButtons(
        positiveText: String?,
        isOneButton: Boolean
    ): Array<DialogButton> {
        val buttons: Array<DialogButton> = if (!isOneButton) {
            Array(2) {
                if (it == 0) {
                    PaymentOptionHelper.applyStep(
                        TextConfig(R.string.ignore.getResourceString()),
                        Color.WHITE,
                        false,
                        DialogButton(1)
                    ).setBackgroundResource(R.drawable.sdk_diablog_button)
                } else {
                    DialogButton(2).setTextConfig(
                        TextConfig(positiveText.orEmpty()).withTextColor(Color.WHITE).withAllCaps(false)
                    ).setBackgroundResource(R.drawable.sdk_diablog_button)
                }
            }
        } else Array(1) {
            PaymentOptionHelper.applyStep(
                TextConfig(R.string.ok.getResourceString()),
                Color.WHITE,
                false,
                DialogButton(1)
            ).setBackgroundResource(R.drawable.sdk_diablog_button)
        }
        return buttons
    }
}
