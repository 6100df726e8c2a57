/*
 * Drives the Zing ID login screen by running sign-up, email and password login, and
 * forgot-password use cases in viewModelScope, and relaying every Resource they emit into shared
 * flows the UI collects. Sign-up and login both report on userInfoFlow, while forgot-password
 * reports on booleanFlow. The last Zing login name is read from and written to the encrypted user
 * config. The login type and the login-success use case reach MainLoginViewModel through the
 * overrides.
 */
package vng.com.sdk.internal.core.ui.fragments.login.zing

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.LoginSessionManager
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.CreateUserFromSocialUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.CreateUserFromSocialUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.LoginSuccessUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.ZingIDForgotPasswordUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.ZingIDForgotPasswordUseCaseParam
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.CallbackWithScope
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.emitWhenSubscribed
import vng.com.sdk.internal.core.helper.extensions.retrieveDataStore
import vng.com.sdk.internal.core.helper.extensions.updateDataStoreAsync
import vng.com.sdk.internal.core.ui.fragments.login.main.MainLoginViewModel

class ZingLoginViewModel @Inject constructor(
    private val gameInfo: GameInfo,
    private val createUserFromSocialUseCase: CreateUserFromSocialUseCase,
    private val zingIDForgotPasswordUseCase: ZingIDForgotPasswordUseCase,
    private val loginSuccessUseCase: LoginSuccessUseCase,
    private val userConfig: EncryptedDataStoreSerializer<UserConfig>,
    override val logFlowRUID: LoginSessionManager
) :
    MainLoginViewModel(
        logFlowRUID,
        createUserFromSocialUseCase
    ) {
    /**
     * A MutableSharedFlow built with no arguments has no replay and no buffer, so emit suspends
     * until every current subscriber has taken the value, and a value emitted with no subscriber
     * is not kept.
     */
    private val _userInfoFlow = MutableSharedFlow<Resource<UserInfo>>()
    val userInfoFlow = _userInfoFlow.asSharedFlow()

    private val _booleanFlow = MutableSharedFlow<Resource<Boolean>>()
    val booleanFlow = _booleanFlow.asSharedFlow()

    /**
     * Only the login type ZINGID_SIGN_UP is sent, with no email or password, so the use case
     * decides how sign-up proceeds.
     */
    fun signUpWithZingId() {
        viewModelScope.launch {
            val userInfo = createUserFromSocialUseCase
                .execute(
                    CreateUserFromSocialUseCaseParam(
                        gameInfo,
                        SocialUserInfo(loginType = LoginType.ZINGID_SIGN_UP)
                    )
                )
            // Each Resource is forwarded in the order the use case emits it, and collection stops
            // if viewModelScope is cancelled.
            userInfo.collect { _userInfoFlow.emitWhenSubscribed(it) }
        }
    }

    /**
     * Email login uses ZINGID, which is distinct from the ZINGID_SIGN_UP type sent by
     * signUpWithZingId.
     */
    override fun getLoginType() = LoginType.ZINGID

    /**
     * This exposes the same LoginSessionManager instance as logFlowRUID.
     */
    val logSender = logFlowRUID

    override fun getLoginUseCase() = loginSuccessUseCase

    /**
     * The callback receives an empty string when no name is stored. Only a success handler is
     * passed to retrieveDataStore.
     */
    fun loadUserConfig(callback: (String) -> Unit) {
        userConfig.retrieveDataStore(CallbackWithScope(
            success = { userConfig -> userConfig.getZingUserNameLastLogin().orEmpty().let { callback(it) } }
        ))
    }

    /**
     * The email and pass values go to the use case unchanged. Results share userInfoFlow with
     * sign-up, so collectors see both flows' output in one stream.
     */
    fun loginWithEmail(email: String, pass: String) {
        viewModelScope.launch {
            val result = createUserFromSocialUseCase
                .execute(
                    CreateUserFromSocialUseCaseParam(
                        gameInfo,
                        SocialUserInfo(
                            loginType = LoginType.ZINGID,
                            email = email,
                            password = pass
                        )
                    )
                )
            result.collect { _userInfoFlow.emitWhenSubscribed(it) }
        }
    }

    /**
     * Because this is a suspend function, it must be called from a coroutine.
     */
    suspend fun updateUserEmail(userInfo: UserInfo) {
        // Stores a config carrying the user's email as the last Zing login name
        userConfig.updateDataStoreAsync { it.setZingUserNameLastLogin(userInfo.emailInternal) }
    }

    /**
     * The activity is handed to the use case inside the param, and each Boolean Resource is
     * relayed on booleanFlow.
     */
    fun startForgotPassword(activity: ComponentActivity) {
        viewModelScope.launch {
            val result = zingIDForgotPasswordUseCase.execute(
                ZingIDForgotPasswordUseCaseParam(activity, gameInfo)
            )
            result.collect { _booleanFlow.emitWhenSubscribed(it) }
        }
    }
}
