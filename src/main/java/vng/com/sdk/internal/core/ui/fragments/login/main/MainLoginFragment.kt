/*
 * Builds a grid of login buttons from the view model's item groups and passes the login type of a
 * tapped button to the parent login fragment. createBinding inflates the layout and passes the
 * same root LinearLayout twice to the binding. onViewReady then reads MainLoginHelper.itemGroups
 * and fills one horizontal row per group with buttons made by each item's button mode. Clicks go
 * through onLoginButtonClick, which acts only when the parent fragment is a LoginFragment.
 */
package vng.com.sdk.internal.core.ui.fragments.login.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import vng.com.sdk.R
import vng.com.sdk.databinding.DoubleLinearBinding
import vng.com.sdk.internal.core.data.models.LoginButtonMode
import vng.com.sdk.internal.core.di.components.UiSubcomponent
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.dpToPx
import vng.com.sdk.internal.core.helper.extensions.setSafeClickListener
import vng.com.sdk.internal.core.ui.base.BaseFragment

/**
 * Main login fragment - displays login options grid
 * 
 * **Responsibilities (SRP):**
 * - Display login buttons in grid layout
 * - Handle button clicks
 * - Delegate login to parent LoginFragment
 */
class MainLoginFragment : BaseFragment<DoubleLinearBinding, MainLoginHelper>() {
    override fun createBinding(inflater: LayoutInflater): DoubleLinearBinding {
        // Inflated without a parent, so the root's XML layout attributes are not applied here; the
        // cast below throws ClassCastException if the root is not a LinearLayout.
        val rootView = inflater.inflate(R.layout.sdk_fragment_main_login, null, false)
            ?: throw NullPointerException("rootView")
        val rootLayout = rootView as LinearLayout
        return DoubleLinearBinding(rootLayout, rootLayout)
    }

    override fun onViewReady() {
        super.onViewReady()
        binding.lltContent.apply {
            val layout = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Without a baseActivity no rows are built and the content's visibility is left
            // unchanged.
            baseActivity?.let { context ->
                for (listData in this@MainLoginFragment.viewModel.itemGroups) {
                    val llHorizontal = LinearLayout(context).apply {
                        orientation = LinearLayout.HORIZONTAL
                    }
                    // Width MATCH_PARENT with weight 1 makes the buttons in a row share its width
                    // equally.
                    listData.withIndex().forEach { iValue ->
                        val btnLayout = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            40.dpToPx(),
                            1f
                        )
                        val m0 = 4.dpToPx()
                        btnLayout.setMargins(0, m0, 0, m0)
                        // In a row of two, the first button gets a 4dp right margin and the last a
                        // 4dp left margin, so they are 8dp apart; a single button has no side
                        // margins.
                        if (listData.count() > 1) {
                            if (iValue.index == 0) {
                                btnLayout.setMargins(0, m0, m0, m0)
                            } else if (iValue.index == listData.size - 1) {
                                btnLayout.setMargins(m0, m0, 0, m0)
                            } else btnLayout.setMargins(0, m0, 0, m0)
                        }
                        val loginType = iValue.value.loginType
                        // UNKNOWN types get no button, so that slot is skipped and the other
                        // buttons in the row share its width.
                        val loginButton = if (loginType != LoginType.UNKNOWN) {
                            iValue.value.loginButtonMode.createLayout(
                                context, loginType = loginType
                            )
                        } else null
                        loginButton?.let {
                            llHorizontal.addView(loginButton, btnLayout)
                            loginButton.setLoginButtonMode(iValue.value.loginButtonMode)

                            loginButton.setSafeClickListener {
                                // Each listener keeps the loginType of its own item.
                                onLoginButtonClick(loginType)
                            }

                        }
                    }
                    // The row is added even if every item in it was UNKNOWN, which leaves an empty
                    // row.
                    addView(llHorizontal, layout)
                }
                // The content becomes visible only after all rows are added.
                visibility = View.VISIBLE
            }
        }
    }

    override fun getViewModelClass(): Class<MainLoginHelper> {
        return MainLoginHelper::class.java
    }

    override fun getPreferredWidth(): Int? {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun isBackEnabled(): Boolean {
        return false
    }

    override fun injectComponent(injectionComponent: UiSubcomponent) {
        injectionComponent.inject(this)
    }

    /**
     * Handle login button click
     */
    private fun onLoginButtonClick(loginType: LoginType) {
        // Delegate to parent LoginFragment
        val parent = parentFragment
        // If the parent is not a LoginFragment, the click is ignored.
        if (parent is LoginFragment) {
            parent.openLoginType(loginType)
        }
    }

}
