/*
 * Builds a support screen of account-help buttons from the boot config's support items, filtered
 * by the current user: guests whose map flag is false get protect and recovery, everyone else only
 * recovery. onViewReady must run setupSupportButtons before any button exists, since that is where
 * the allowed types are set. A click pushes a child fragment onto the parent fragment and
 * registers a callback under a request key. When that child reports back with a bundle, the bundle
 * is passed on through returnResult, flagged by whether it holds a "user_info" parcelable. Both
 * the back button and system back return an empty bundle with true.
 */
package vng.com.sdk.internal.core.ui.fragments.login.support

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import vng.com.sdk.databinding.SupportFormBinding
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.di.components.UiSubcomponent
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.setSafeClickListener
import vng.com.sdk.internal.core.helper.nav.FragmentResult
import vng.com.sdk.internal.core.helper.nav.NavConfig
import vng.com.sdk.internal.core.ui.base.BaseFragment
import vng.com.sdk.internal.core.ui.fragments.protectGuest.ProtectGuestFragment
import vng.com.sdk.internal.core.ui.fragments.recoveryGuest.RecoveryGuestFragment

/**
 * Fragment hiển thị support form
 */
internal class SupportFragment : BaseFragment<SupportFormBinding, SupportViewModel>() {

    /**
     * Login types allowed for this user, filled in setupSupportButtons; config items whose type is
     * not listed here get no button.
     */
    private lateinit var mSupportInfo: Array<LoginType>

    override fun createBinding(inflater: LayoutInflater): SupportFormBinding =
        SupportFormBinding.inflate(inflater)

    override fun onActivityAttached() {
        super.onActivityAttached()
        binding.btnBack.setSafeClickListener { onBackClicked(it) }
    }

    override fun getViewModelClass() = SupportViewModel::class.java

    override fun onViewReady() {
        super.onViewReady()
        setupSupportButtons()
    }

    override fun getPreferredWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun injectComponent(injectionComponent: UiSubcomponent) {
        injectionComponent.inject(this)
    }

    private fun setupSupportButtons() {
        val userInfoData = SdkCore.getInstance().userInfo

        // Unprotected guest accounts may also be protected; everyone else can only recover
        mSupportInfo = if (userInfoData != null && !userInfoData.map && userInfoData.loginType == LoginType.GUEST) {
            arrayOf(LoginType.PROTECT_ACCOUNT, LoginType.RECOVERY_ACCOUNT)
        } else {
            arrayOf(LoginType.RECOVERY_ACCOUNT)
        }

        // With a density of 2.0, each button is 80 px tall with 10 px margins above and below.
        val dimensions = resources.displayMetrics.density
        val marginSize = (5 * dimensions).toInt()
        val dataList = viewModel.getSupportItems()

        // One params object is shared by every added button, so all buttons get the same height,
        // weight and margins.
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            (40 * dimensions).toInt(),
            1f
        ).apply {
            setMargins(0, marginSize, 0, marginSize)
        }

        // A null item list leaves the content empty, and an item type listed twice in the config
        // yields two identical buttons.
        dataList?.let {
            for (data in it) {
                val loginType = mSupportInfo.find { it == data.loginType }
                if (loginType != null) {
                    // Without an attached activity no view can be created, so that item is skipped
                    // silently.
                    baseActivity?.let { activity ->
                        val view = data.loginButtonMode.createLayout(
                            context = activity,
                            loginType = data.loginType
                        )
                        view.setLoginButtonMode(data.loginButtonMode)
                        view.setSafeClickListener { v -> onSupportOptionClicked(loginType, v) }
                        binding.content.addView(view, params)
                    }
                }
            }
        }
    }


    private fun onBackClicked(view: View) {
        returnResult(bundleOf(), true)
    }

    private fun onSupportOptionClicked(loginType: LoginType, view: View) {
        // Matches on code rather than on the enum, so any type with an equal code takes the same
        // branch.
        when (loginType.code) {
            LoginType.PROTECT_ACCOUNT.code -> {
                (parentFragment as? BaseFragment<*, *>)?.run {
                    pushFragment(
                        ProtectGuestFragment(),
                        navConfig = NavConfig(
                            fragmentResult = FragmentResult(
                                "open_protect_user"
                            ) { requestKey, result -> onProtectUserResult(requestKey, result) },
                            isAddFragment = true
                        ),
                        init = ::allowBackButton
                    )
                }
            }

            LoginType.RECOVERY_ACCOUNT.code -> {
                (parentFragment as? BaseFragment<*, *>)?.run {
                    pushFragment(
                        RecoveryGuestFragment(),
                        navConfig = NavConfig(
                            fragmentResult = FragmentResult(
                                "login_to_secure_account"
                            ) { requestKey, result -> onSecureAccountResult(requestKey, result) },
                            isAddFragment = true,
                        )
                    )
                }
            }
        }
    }

    /**
     * Passed as the init of the protect flow, so that screen is told to show its back button; the
     * recovery flow gets no such flag.
     */
    private fun allowBackButton(bundle: Bundle) {
        bundle.putBoolean("is_allow_back_button", true)
    }

    private fun onSecureAccountResult(requestKey: String, bundle: Bundle?) {
        // A result under another key, or with no bundle, is ignored and this screen stays open.
        if (requestKey == "login_to_secure_account" && bundle != null) {
            returnResult(bundle, bundle.getParcelable<Parcelable>("user_info") != null)
        }
    }

    private fun onProtectUserResult(requestKey: String, bundle: Bundle?) {
        if (requestKey == "open_protect_user" && bundle != null) {
            returnResult(bundle, bundle.getParcelable<Parcelable>("user_info") != null)
        }
    }

    /**
     * Runs the base back handling first, then reports an empty bundle with true, the same as the
     * on-screen back button.
     */
    override fun onBackPressed(isForce: Boolean, isExecutePending: Boolean) {
        super.onBackPressed(isForce, isExecutePending)
        returnResult(bundleOf(), true)
    }

    override fun isBackEnabled() = false
}
