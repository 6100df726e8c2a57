/*
 * Runs the guest account recovery form: it enables the agree button once both the email and
 * password fields have text, sends them to RecoveryGuestPresenter, and turns each result it gets
 * back into an alert. While a request runs, submitForm hides both the parent's view and this
 * form's progress layout, and showProgress brings them back after an error. On success, the
 * alert's action builds a guest UserInfo and asks the presenter to store it. Only after the store
 * succeeds is the user info returned to the caller. The back button and the forgot-password screen
 * also route through the parent BaseFragment's navigation and result calls.
 */
package vng.com.sdk.internal.core.ui.fragments.recoveryGuest

import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.R
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.databinding.SdkRecoveryGuestFormBinding
import vng.com.sdk.internal.core.di.components.UiSubcomponent
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.getDefaultStore
import vng.com.sdk.internal.core.helper.extensions.getResourceString
import vng.com.sdk.internal.core.helper.extensions.setSafeClickListener
import vng.com.sdk.internal.core.helper.nav.FragmentResult
import vng.com.sdk.internal.core.helper.nav.NavConfig
import vng.com.sdk.internal.core.payment.PaymentOptionHelper
import vng.com.sdk.internal.core.ui.ErrorDialogPresenter
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment.DialogButton
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment.TextConfig
import vng.com.sdk.internal.core.ui.base.BaseFragment
import vng.com.sdk.internal.core.ui.fragments.forgotPassword.guestForgotPassword.GuestForgotPasswordFragment
import vng.com.sdk.internal.core.ui.widgets.SDKEditText

class RecoveryGuestFragment : BaseFragment<SdkRecoveryGuestFormBinding, RecoveryGuestPresenter>() {

    /**
     * The form always fills the full width of its container, whatever the base class would choose.
     */
    override fun getPreferredWidth(): Int? = LinearLayout.LayoutParams.MATCH_PARENT

    /**
     * Back navigation is turned off here, so the user leaves through btnBack, which returns an
     * "is_back" result instead.
     */
    override fun isBackEnabled(): Boolean = false


    override fun onActivityAttached() {
        super.onActivityAttached()
        // Reads the binding once into a local so all the listener wiring below uses the same
        // instance.
        val binding = binding
        // Both watchers call updateAgreeButton after every edit, so the button state follows the
        // latest text in either field.
        binding.txtEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = updateAgreeButton()
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.txtPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = updateAgreeButton()
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // The agree and back buttons use setSafeClickListener, while the forgot label uses a plain
        // click listener.
        binding.btnAgree.setSafeClickListener(::onAgreeClick)
        binding.btnBack.setSafeClickListener(::onBackClick)
        binding.lblForgot.setOnClickListener(::onForgotPasswordClick)
    }

    override fun onViewReady() {
        super.onViewReady()
        // OR-ing in the underline flag keeps whatever paint flags the label already has.
        binding.lblForgot.paintFlags =
            binding.lblForgot.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    /**
     * If the parent is not a BaseFragment, the safe cast yields null and the click does nothing.
     * Otherwise the result comes back under the key "open_forgot_pass" to onForgotPasswordResult.
     */
    private fun onForgotPasswordClick(v: View) {
        (parentFragment as? BaseFragment<*, *>)?.pushFragment(
            nextFragment = GuestForgotPasswordFragment(),
            navConfig = NavConfig(
                fragmentResult = FragmentResult(
                    requestKey = "open_forgot_pass",
                    callback = ::onForgotPasswordResult
                )
            )
        )
    }

    private fun onForgotPasswordResult(requestKey: String, bundle: Bundle?) {
        // Only an explicit true shows the progress layout again; a null bundle or a missing key
        // compares as false.
        if (bundle?.getBoolean("is_success") == true) {
            binding.progressLayout.visibility = View.VISIBLE
        }
    }

    private fun onBackClick(v: View) {
        val bundle = Bundle().apply {
            putBoolean("is_back", true)
        }
        returnResult(bundle, true)
    }

    /**
     * A field that holds only whitespace counts as blank. For example, email "a@b" with password "
     * " leaves the button disabled.
     */
    private fun updateAgreeButton() {
        binding.btnAgree.isEnabled =
            binding.txtEmail.text.isNotBlank() && binding.txtPassword.text.isNotBlank()
    }

    private fun onAgreeClick(v: View) {
        submitForm()
    }

    private fun submitForm() {
        (parentFragment as? BaseFragment<*, *>)?.setViewVisible(false)
        binding.progressLayout.visibility = View.GONE

        val email = binding.txtEmail.text.toString()
        val password = binding.txtPassword.text.toString()
        viewModel.submitRecovery(email, password)
    }

    override fun observeState() {
        super.observeState()
        // Each emission first drives the loading state, then picks the alert message and action
        // from the result type.
        viewModel.recoveryResult.onEach { result ->
            setLoading(result is Resource.LoadingResult)

            var onClick: (() -> Unit)? = null
            // Results that no branch below matches, such as loading and no-internet results, reach
            // showAlertWithAction with this empty message and a null listener.
            var message: String? = ""
            if (result is Resource.NoInternetResult) {
                // The no-internet dialog has a single OK button, and its trailing callback
                // restores the form through showProgress.
                ErrorDialogPresenter.showErrorDialog(
                    arrayOf(
                        PaymentOptionHelper.applyStep(
                            TextConfig(R.string.ok.getResourceString()),
                            -1,
                            false,
                            DialogButton(0)
                        ).setBackgroundResource(R.drawable.sdk_diablog_button)
                    )
                ) { showProgress() }
            }

            if (result is Resource.SuccessResult) {
                // The save is put off until the alert's listener runs. Null payload fields become
                // empty strings, and the email is trimmed here even though the submitted value was
                // not.
                onClick = {
                    submitRecoveryResult(
                        result.payload.accountName ?: "",
                        result.payload.userID ?: "",
                        result.payload.sessionID ?: "",
                        binding.txtEmail.text.trim().toString(),
                        result.payload.sdkCountry ?: ""
                    )
                }
                // Status 1 shows the local success text, any other status the server's message
                message = when (result.statusCode) {
                    1 -> R.string.recoveryGuestSuccessfullyMessage.getResourceString()
                    2 -> result.payload.message
                    else -> result.payload.message
                }

            }

            // The three error kinds are handled the same way: the message comes from errorDetail
            // and the alert's action restores the hidden form.
            if (result is Resource.ErrorResult) {
                message = result.errorDetail.buildMessage()
                onClick = ::showProgress
            }

            if (result is Resource.ClientErrorResult) {
                message = result.errorDetail.buildMessage()
                onClick = ::showProgress
            }

            if (result is Resource.ValidationErrorResult) {
                message = result.errorDetail.buildMessage()
                onClick = ::showProgress
            }

            // This call happens for every emission, including loading results.
            showAlertWithAction(
                message = message,
                listener = onClick
            )

        }.launchIn(lifecycleScope)
    }

    /**
     * Undoes submitForm's hiding so the user can edit and submit again.
     */
    private fun showProgress() {
        (parentFragment as? BaseFragment<*, *>)?.setViewVisible(true)
        binding.progressLayout.visibility = View.VISIBLE
    }


    private fun submitRecoveryResult(
        displayName: String,
        userId: String,
        sessionId: String,
        email: String,
        sdkCountry: String
    ) {
        // lastUpdateSession records the current time in epoch milliseconds, and the login type is
        // always GUEST for this form.
        val userInfo = UserInfo().apply {
            loginType = LoginType.GUEST
            this.displayName = displayName
            this.userId = userId
            this.sessionId = sessionId
            lastUpdateSession = System.currentTimeMillis()
            emailInternal = email
            map = true
            store = getDefaultStore()
            this.sdkCountry = sdkCountry
        }
        // The result bundle carries the user info under "user_info" and is returned only from the
        // store's success callback.
        viewModel.saveUserAndContinue(userInfo){
            val bundle = bundleOf("user_info" to userInfo)
            returnResult(bundle, true)
        }
    }

    override fun injectComponent(injectionComponent: UiSubcomponent) {
        injectionComponent.inject(this)
    }

    override fun getViewModelClass(): Class<RecoveryGuestPresenter> {
        return RecoveryGuestPresenter::class.java
    }

    // Inflates the form and binds its views; a missing required view is reported by its resource name
    override fun createBinding(inflater: LayoutInflater): SdkRecoveryGuestFormBinding {
        val view = layoutInflater.inflate(R.layout.sdk_recovery_guest_form, null, false)
        // The id is updated before each lookup, so when a view is missing it still holds that
        // view's ID. If txtEmail is absent, for example, the exception names txtEmail.
        var id = R.id.btnAgree
        val btnAgree = ViewBindings.findChildViewById<Button>(view, id)
        if (btnAgree != null) {
            id = R.id.btnBack
            val btnBack = ViewBindings.findChildViewById<RelativeLayout>(view, id)
            if (btnBack != null) {
                id = R.id.footer
                // The footer, imgBack and tvBack views are checked to exist but are not passed
                // into the binding.
                if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                    id = R.id.imgBack
                    if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                        id = R.id.lblForgot
                        val lblForgot = ViewBindings.findChildViewById<TextView>(view, id)
                        if (lblForgot != null) {
                            id = R.id.tvBack
                            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                id = R.id.txtEmail
                                val txtEmail = ViewBindings.findChildViewById<SDKEditText>(view, id)
                                if (txtEmail != null) {
                                    id = R.id.txtPassword
                                    val txtPassword = ViewBindings.findChildViewById<SDKEditText>(view, id)
                                    if (txtPassword != null) {
                                        return SdkRecoveryGuestFormBinding(
                                            view as LinearLayout,
                                            btnAgree,
                                            btnBack,
                                            lblForgot,
                                            txtEmail,
                                            txtPassword
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and getResourceName turns the ID into
        // its full resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
