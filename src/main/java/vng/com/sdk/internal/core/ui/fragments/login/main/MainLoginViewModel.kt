/*
 * Abstract base for login view models. It keeps a LoginMode that restoreState reads back from the
 * SavedStateHandle and setQuickLoginMode replaces, and a set of flags that look inside a
 * QuickLogin mode to choose the screen's branch. Subclasses supply the login type and the
 * LoginSuccessUseCase, which handleErrorLoginResult and createTrackingParams use for sign-out,
 * logging and tracking.
 */
package vng.com.sdk.internal.core.ui.fragments.login.main

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.models.LoginMode
import vng.com.sdk.internal.core.data.models.LoginSessionManager
import vng.com.sdk.internal.core.data.models.QuickLoginMode
import vng.com.sdk.internal.core.domain.usecases.BaseUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.LoginSuccessUseCase
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.enums.SdkEnums.StepType
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.SdkLogger.LogType
import vng.com.sdk.internal.core.helper.extensions.getConfig2
import vng.com.sdk.internal.core.helper.gson.GsonUtils
import vng.com.sdk.internal.core.ui.base.LoadingViewModel
import vng.com.sdk.internal.core.ui.fragments.social.SocialAction

abstract class MainLoginViewModel(
    open val logFlowRUID: LoginSessionManager,
    vararg usecases: BaseUseCase<*, *, *, *>
) : LoadingViewModel(*usecases) {

    private companion object {
        private const val LOGIN_MODE_TYPE_KEY = "login_mode"
    }
    abstract fun getLoginType(): LoginType
    abstract fun getLoginUseCase(): LoginSuccessUseCase
    var loginMode: LoginMode = LoginMode.ShowLoginFormMode
        private set

    override fun restoreState(savedStateHandle: SavedStateHandle) {
        super.restoreState(savedStateHandle)
        // Falls back to the login form when nothing was saved under the key.
        loginMode = savedStateHandle[LOGIN_MODE_TYPE_KEY] ?: LoginMode.ShowLoginFormMode
    }

    fun setQuickLoginMode(quickLoginMode: LoginMode.QuickLogin) {
        loginMode = quickLoginMode
    }

//    Basic variable
    fun isAutoLogin(): Boolean {
        return loginMode is LoginMode.AutoLoginMode
    }

    fun isDirectLogin(): Boolean {
        return loginMode is LoginMode.DirectLogin
    }

    fun isQuickLogin(): Boolean {
        return loginMode is LoginMode.QuickLogin
    }

    //    Quick login variable
    val isGuestQuickLogin: Boolean
        get() = isQuickLogin() && (isPlayAsGuest || getLoginType() == LoginType.GUEST)

    // Quick login channel logic
    fun needsChannelSelection(): Boolean {
        return (loginMode as? LoginMode.QuickLogin)?.quickLoginMode is QuickLoginMode.ShowChannel || isChannelQuickLogin || isBindAccount || isSwitchAccount
    }

    val isChannelNotShow: Boolean
        get() = (loginMode as? LoginMode.QuickLogin)?.quickLoginMode.let {
            it is QuickLoginMode.ShowChannel && !it.isInternal
        }

    val isAutoLoginQuick: Boolean
        get() = (loginMode as? LoginMode.QuickLogin)?.quickLoginMode == QuickLoginMode.AutoLogin

    val isBindAccount: Boolean
        get() = (loginMode as? LoginMode.QuickLogin)?.quickLoginMode == QuickLoginMode.BindAccount

    val isPlayAsGuest: Boolean
        get() = (loginMode as? LoginMode.QuickLogin)?.quickLoginMode == QuickLoginMode.PlayAsGuest

    val isChannelQuickLogin: Boolean
        get() {
            // The return true inside let leaves the getter at once; otherwise the let's last
            // expression is the result.
            return (loginMode as? LoginMode.QuickLogin)?.quickLoginMode.let {
                // Example: a ShowForm whose nextMode is an internal ShowChannel counts as a
                // channel quick login, as does an internal ShowChannel itself.
                if (it is QuickLoginMode.ShowForm &&
                    (it.nextMode as? QuickLoginMode.ShowChannel)?.isInternal == true) {
                    return true
                }
                else it is QuickLoginMode.ShowChannel && it.isInternal
            }
        }

    /**
     * For a ShowForm mode this is true only when its nextMode is an internal ShowChannel.
     */
    val isQuickFormNoChannel: Boolean
        get() = isShowFormQuickLogin && isChannelQuickLogin

    val isShowFormQuickLogin: Boolean
        get() = (loginMode as? LoginMode.QuickLogin)?.quickLoginMode is QuickLoginMode.ShowForm


    val isSwitchAccount: Boolean
        get() = (loginMode as? LoginMode.QuickLogin)?.quickLoginMode == QuickLoginMode.SwitchAccount

    /**
     * No login mode of this version opens the login screen to secure an account.
     */
    fun isSecureAccount() = false

    /**
     * The game config of this version has no switch that forces a guest to protect the account.
     */
    fun isProtectRequired() = false

    fun handleErrorLoginResult(
        sdkErrorCode: String? = null,
        sdkErrorMessage: String? = null
    ) {
        // Bind account skips all three steps. Switch account signs out and logs but keeps the
        // screen. Every other mode also closes it.
        if (!isBindAccount) {
            // Signs out of the social provider that matches this view model's login type, if
            // socialManager has an instance for it.
            val socialType = SocialType.createFromLoginType(getLoginType())
            SdkCore.getInstance().socialManager
                .getInstance(socialType)
                ?.action(SocialAction.SIGN_OUT)

            sendLogLogin(false, sdkErrorCode, sdkErrorMessage, false)
        }
        if (!isBindAccount && !isSwitchAccount) {
            closeLoginScreen(false)
        }
    }

    private fun sendLogLogin(
        success: Boolean,
        sdkErrorCode: String? = null,
        sdkErrorMessage: String? = null,
        linkOnDevice: Boolean? = null
    ) {
        SdkLogger.debug(
            LogType.auth, "Sending login log, success: $success"
        )
        // The empty collect() only drives the flow so the log request runs. It runs in
        // viewModelScope and stops if the view model is cleared.
        viewModelScope.launch {
            getLoginUseCase().sendLogLogin(
                success, sdkErrorCode, sdkErrorMessage, linkOnDevice
            ).collect()
        }
    }

    fun createTrackingParams(
        userInfo: UserInfo? = null,
        stepType: StepType? = null
    ): HashMap<String, Any> {
        // Takes the mutable map built by logFlowRUID from the user's login type and step, then
        // adds or overwrites two keys.
        val params = logFlowRUID.buildTrackingPayload(
            userInfo?.loginType,
            stepType
        )

        params["login_method"] = loginMode.getModeName()
        // user_info is a JSON string, not a nested map. With userInfo null, user_id and social_id
        // are empty strings. The country code is empty when config has none.
        params["user_info"] = GsonUtils.toJson(
            hashMapOf(
                "user_id" to (userInfo?.userId ?: ""),
                "social_id" to (userInfo?.socialID ?: ""),
                "country_code" to SdkCore.getInstance().gameConfig.getConfig2().country?.countryCode.orEmpty()
            )
        )

        return params
    }

    /**
     * Calls SdkCore logout for either value of isClose.
     */
    fun closeLoginScreen(isClose: Boolean) {
        SdkCore.getInstance().logout()
    }

    /**
     * Same as a failed close, so resetting the flow ends the SDK session.
     */
    fun resetFlow() {
        closeLoginScreen(false)
    }
}
