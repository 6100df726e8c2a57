/*
 * Backs the email login screen: it remembers the last email used in an encrypted data store and
 * runs the social create-user use case with the email and password. Every result that use case
 * emits is republished on userInfoFlow. It also supplies the EMAIL login type and the
 * login-success use case to MainLoginViewModel. loadEmail reads the stored email back so the
 * screen can prefill it.
 */
package vng.com.sdk.internal.core.ui.fragments.login.email

import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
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
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.CallbackWithScope
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.emitWhenSubscribed
import vng.com.sdk.internal.core.helper.extensions.retrieveDataStore
import vng.com.sdk.internal.core.helper.extensions.updateDataStoreAsync
import vng.com.sdk.internal.core.ui.fragments.login.main.MainLoginViewModel

class EmailLoginViewModel @Inject constructor(
    private val createUserFromSocialUseCase: CreateUserFromSocialUseCase,
    private val loginSuccessUseCase: LoginSuccessUseCase,
    private val userConfig: EncryptedDataStoreSerializer<UserConfig>,
    private val gameInfo: GameInfo,
    override val logFlowRUID: LoginSessionManager,
) : MainLoginViewModel(logFlowRUID, createUserFromSocialUseCase) {
    /**
     * Holds no values of its own; createUserWithEmail pushes each result through
     * emitWhenSubscribed, and screens observe only the read-only userInfoFlow view below.
     */
    private val mutableUserInfoFlow: MutableSharedFlow<Resource<UserInfo>> = MutableSharedFlow()
    val userInfoFlow: SharedFlow<Resource<UserInfo>> = mutableUserInfoFlow.asSharedFlow()
    /**
     * Overrides the login-type hook of MainLoginViewModel so the shared login logic treats this
     * flow as EMAIL.
     */
    override fun getLoginType(): LoginType {
        return LoginType.EMAIL
    }

    fun getLogFlowRuid(): LoginSessionManager {
        return logFlowRUID
    }

    override fun getLoginUseCase(): LoginSuccessUseCase {
        return loginSuccessUseCase
    }

    fun validateEmail(email: String) {}

    /**
     * Reads UserConfig asynchronously and hands the callback the last-login email, or an empty
     * string when none is stored; the callback is passed only as the success handler.
     */
    fun loadEmail(callback: (String) -> Unit) {
        userConfig.retrieveDataStore(CallbackWithScope(
            success = { callback.invoke(it.getEmailLastLogin().orEmpty()) }
        ))
    }

    fun createUserWithEmail(email: String, pass: String) {
        viewModelScope.launch {
            // The email is written before the use case runs, so storing it does not depend on
            // whether the login succeeds.
            userConfig.updateDataStoreAsync {
                it.setEmailLastLogin(email)
            }
            // Wraps the email, password and EMAIL type in SocialUserInfo together with the
            // injected GameInfo; the use case answers with a flow of Resource states.
            val socialLoginResultFlow = createUserFromSocialUseCase.execute(
                CreateUserFromSocialUseCaseParam(
                    gameInfo,
                    SocialUserInfo(
                        email = email,
                        loginType = LoginType.EMAIL,
                        password = pass,
                    )
                )
            )
            // Forwards each state in the order it arrives; the collection runs in viewModelScope,
            // so it ends when the ViewModel is cleared.
            socialLoginResultFlow.collect { result: Resource<UserInfo> ->
                mutableUserInfoFlow.emitWhenSubscribed(result)
            }
        }
    }
}
