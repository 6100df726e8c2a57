package vng.com.sdk.internal.core.ui.fragments.login.main

import android.os.Build
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import net.aihelp.init.AIHelpSupport
import vng.com.sdk.internal.core.ResourceFetcher
import vng.com.sdk.VGSDKAnalytics
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.data.models.BootInfo
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.IPInfo
import vng.com.sdk.internal.core.data.models.ItemData
import vng.com.sdk.internal.core.data.models.LoginMode
import vng.com.sdk.internal.core.data.models.LoginSessionManager
import vng.com.sdk.internal.core.data.models.PopupLogin
import vng.com.sdk.internal.core.data.models.ServiceError
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.AcceptPolicyTrackingUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.AcceptPolicyTrackingUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.BootInfoUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.BootInfoUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.CountryUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.CountryUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.CreateUserFromSocialUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.CreateUserFromSocialUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.LoginSuccessUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.LoginSuccessUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.PopupLoginUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.PopupLoginUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.UpdateUserFromSocialUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.UpdateUserFromSocialUseCaseParam
import vng.com.sdk.internal.core.enums.ErrorCode
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.enums.SdkEnums
import vng.com.sdk.internal.core.helper.ActivityTracker
import vng.com.sdk.internal.core.helper.CallbackWithScope
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.*
import vng.com.sdk.internal.core.helper.lib352.AI
import vng.com.sdk.internal.core.helper.locale.LocaleManager
import vng.com.sdk.internal.core.social.SocialListenerAdapter
import vng.com.sdk.internal.core.social.SocialManager
import vng.com.sdk.internal.core.ui.fragments.social.SocialAction

internal open class LoginViewModel @Inject constructor(
    val gameInfo: GameInfo,
    private val countryUseCase: CountryUseCase,
    private val bootInfoUseCase: BootInfoUseCase,
    private val popupLoginUseCase: PopupLoginUseCase,
    private val createUserFromSocialUseCase: CreateUserFromSocialUseCase,
    private val updateUserUserFromSocialUseCase: UpdateUserFromSocialUseCase,
    override val loginSuccessUseCase: LoginSuccessUseCase,
    val localeHelper: LocaleManager,
    private val activityProvider: ActivityTracker,
    private val socialManager: SocialManager,
    private val acceptPolicyTrackingUseCase: AcceptPolicyTrackingUseCase,
    override val logFlowRUID: LoginSessionManager,
    val userConfig: EncryptedDataStoreSerializer<UserConfig>,
    val gameConfig: EncryptedDataStoreSerializer<GameConfig>
) : MainLoginViewModel(
    logFlowRUID,
    countryUseCase,
    bootInfoUseCase,
    popupLoginUseCase,
    createUserFromSocialUseCase,
    updateUserUserFromSocialUseCase,
    loginSuccessUseCase
) {

    private fun checkLanguageChange() {
        viewModelScope.launch {
            // With no top activity the coroutine just ends, so neither the restart nor
            // fetchBootInfo runs.
            val activity = activityProvider.topActivity ?: return@launch
            val currentLang = localeHelper.getSystemLanguage(activity)
            val config = gameConfig.getDataStoreNonBlocking()
            // When the stored language differs from the system language, the activity is restarted
            // under the new locale instead of fetching boot info. fetchBootInfo only runs on the
            // matching-language path.
            if (config.language != currentLang) {
                localeHelper.wrapWithLocale(activity, config.language)
                activity.startActivity(activity.intent)
                activity.finish()
                // Passing 0, 0 suppresses the transition animation, so the restart does not look
                // like a screen change.
                activity.overridePendingTransition(0, 0)
            } else {
                fetchBootInfo()
            }
        }
    }

    /**
     * Builds the request for the tracking-config call. A missing game id or user id becomes an
     * empty string, so the call is still signed and sent rather than skipped.
     */
    private fun buildSignedParams(): HashMap<String, Any> {
        val gameId = gameInfo.gameId.orEmpty()
        val userId = userConfig.getConfig2()
            .currentUserInfo
            ?.userId
            .orEmpty()
        val timestamp = currentTimestampSeconds()

        // The signature covers user, game, platform and timestamp
        val action = arrayOf(userId, gameId, "android", timestamp)

        // The array order (userId, gameId, platform, timestamp) is what gets signed. Any change to
        // these values or their order must also be made in the map below, or the "sig" will not
        // match. deviceModel is sent but is not part of the signature.
        val sig = AI.signPolicy(action)
        return hashMapOf<String, Any>(
            "gameID" to gameId,
            "userID" to userId,
            "platform" to "android",
            "deviceModel" to "${Build.BRAND}-${Build.MODEL}",
            "timestamp" to timestamp,
            "sig" to sig
        )
    }

    fun fetchTrackingConfig() {
        acceptPolicyTrackingUseCase.fetchTrackingConfig(params = AcceptPolicyTrackingUseCaseParam(buildSignedParams()))
            .launchIn(viewModelScope)
    }

    /**
     * Without boot info, the update is treated as not forced.
     */
    fun isForceUpdate() = gameConfig.getConfig2().bootInfo?.isForce ?: false

    fun checkSecureAccount() {
        viewModelScope.launch {
            val config = gameConfig.getDataStoreNonBlocking()
            val secure = config.bootInfo?.secureAccountStatus ?: 0
            val userInfo = userConfig.getDataStoreNonBlocking().currentUserInfo
            val isAcn = userInfo?.secureAcnStatus ?: false
            // The form is shown only when the boot info marks secure-account status as 1 and the
            // current user is not flagged secureAcn. A missing boot info counts as 0, which hides
            // the form.
            if (secure == 1 && !isAcn) {
                showFormMutable.safeEmit(true)
            } else {
                showFormMutable.safeEmit(false)
            }
        }
    }

    fun currentLoginType(): LoginType? {
        val login = loginMode as? LoginMode.DirectLogin
        // The social type of a direct login wins over the stored user's login type. This returns
        // null when neither is available.
        login?.socialType?.loginType?.let { return it }
        return userConfig.getConfig().currentUserInfo?.loginType
    }

    override val loginType: LoginType?
        get() = currentLoginType()

    fun fetchBootInfo() {
        bootInfoUseCase.execute(params = BootInfoUseCaseParam(this.gameInfo))
            .onEach { bootInfoMutable.safeEmit(it) }
            .launchIn(viewModelScope)
    }

    private val ipInfoMutable = MutableSharedFlow<Resource<IPInfo>>()
    private val ipInfoFlow = ipInfoMutable.asSharedFlow()

    val ipInfoResultFlow
        get() = ipInfoFlow

    fun fetchIpInfo() {
        countryUseCase.execute(params = CountryUseCaseParam(this.gameInfo))
            .onEach {
                if (it is Resource.SuccessResult) {
                    setIpInfo(it.data)
                    // The class is checked by name before AIHelpSupport is touched, so a build
                    // without that library skips the language update instead of failing at
                    // runtime.
                    if (classExists("net.aihelp.init.AIHelpSupport")) {
                        gameConfig.retrieveDataStore(
                            callback = CallbackWithScope(
                                onSuccessCallback = {
                                    AIHelpSupport.updateSDKLanguage(it.language.toLanguageCode())
                                }
                            )
                        )
                    }
                }
                // Every resource is emitted, not only successes. On success, setIpInfo has already
                // been called by this point.
                ipInfoMutable.safeEmit(it)
            }
            .launchIn(viewModelScope)
    }

    private fun setIpInfo(ipInfo: IPInfo) {
        gameConfig.updateDataStore(
            updateFunc = { config ->
                config.apply {
                    setCountry(ipInfo)
                }
            },
            callback = CallbackWithScope(
                onSuccessCallback = { checkLanguageChange() },
            )
        )
    }

    fun updateLanguage(language: String) {
        gameConfig.updateDataStore(
            updateFunc = { config ->
                config.apply {
                    // This only writes countryLanguage. The restart decision in
                    // checkLanguageChange compares config.language with the system language.
                    countryLanguage = language
                }
            },
            callback = CallbackWithScope(
                onSuccessCallback = { checkLanguageChange() },
            )
        )
    }

    fun loadPopupLogin() {
        userConfig.retrieveDataStore(
            callback = CallbackWithScope(
                onSuccessCallback = { config ->
                    config.currentUserInfo?.run {
                        popupLoginUseCase.execute(
                            params = PopupLoginUseCaseParam(this, this@LoginViewModel.gameInfo)
                        )
                            .onEach { popupLoginMutable.safeEmit(it) }
                            .launchIn(viewModelScope)
                    }

                }
            )
        )
    }

    fun refreshGuestCount() {
        viewModelScope.launch {
            val config = userConfig.getDataStoreNonBlocking()
            val userInfo = config.currentUserInfo ?: return@launch
            // Only guest accounts not yet mapped are counted. Every other case emits false.
            if (userInfo.loginType == LoginType.GUEST && userInfo.map.not()) {
                val guestCount = config.guestLoginCount + 1
                // The write is async. The threshold check below uses the locally computed count,
                // not a re-read of the store.
                userConfig.updateDataStoreAsync { it.setGuestLoginCount(guestCount) }
                // Progress is shown once the guest count reaches the game's protect-account counter
                val showProgress = guestCount >= gameInfo.protectAccountCounter
                showProgressMutable.safeEmit(showProgress)
            } else {
                showProgressMutable.safeEmit(false)
            }
        }
    }

    /**
     * These flows have no replay. A value emitted while nothing is collecting is dropped, so
     * screens must collect before the matching fetch is started.
     */
    private val boolMutable = MutableSharedFlow<Resource<Boolean>>()
    private val boolFlow = boolMutable.asSharedFlow()

    val boolResultFlow
        get() = boolFlow

    private val ageBindingMutable = MutableSharedFlow<UserInfo>()
    private val ageBindingFlow = ageBindingMutable.asSharedFlow()

    val ageBindingResultFlow
        get() = ageBindingFlow

    private val userInfoMutable = MutableSharedFlow<Resource<UserInfo>>()
    private val userInfoFlow = userInfoMutable.asSharedFlow()

    val userInfoResultFlow
        get() = userInfoFlow

    private val stringMutable = MutableSharedFlow<Resource<String>>()
    private val stringFlow = stringMutable.asSharedFlow()

    val stringResultFlow
        get() = stringFlow

    private val bootInfoMutable = MutableSharedFlow<Resource<BootInfo>>()
    private val bootInfoFlow = bootInfoMutable.asSharedFlow()

    val bootInfoResultFlow
        get() = bootInfoFlow

    private val popupLoginMutable = MutableSharedFlow<Resource<PopupLogin>>()
    private val popupLoginFlow = popupLoginMutable.asSharedFlow()

    val popupLoginResultFlow
        get() = popupLoginFlow

    var firstRows = arrayListOf<List<ItemData>>()
    var secondRows = arrayListOf<List<ItemData>>()
    private val updatedUserInfoMutable = MutableSharedFlow<Resource<UserInfo>>()
    private val updatedUserInfoFlow = updatedUserInfoMutable.asSharedFlow()

    val updatedUserInfoResultFlow
        get() = updatedUserInfoFlow

    private val showFormMutable = MutableSharedFlow<Boolean>()
    private val showFormFlow = showFormMutable.asSharedFlow()

    val showFormResultFlow
        get() = showFormFlow

    private val showProgressMutable = MutableSharedFlow<Boolean>()
    private val showProgressFlow = showProgressMutable.asSharedFlow()

    val showProgressResultFlow
        get() = showProgressFlow

    fun updateSocialUser(userInfo: UserInfo) {
        // The input is kept on the view model before the request starts, so it is available when
        // the result arrives.
        this.userInfo = userInfo
        updateUserUserFromSocialUseCase.execute(
            params = UpdateUserFromSocialUseCaseParam(gameInfo, userInfo)
        ).onEach {
            updatedUserInfoMutable.safeEmit(it)
        }.launchIn(viewModelScope)
    }

    fun socialLogin(info: LoginType, fragment: LoginFragment) {
        socialManager.registerSocial(
            SocialType.createFromLoginType(info),
            object : SocialListenerAdapter() {
                override fun onLoginCancelled(loginType: LoginType, message: String) {
                    viewModelScope.launch {
                        stringMutable.safeEmit(Resource.CancelWithMessage(message))
                    }
                }

                override fun onLoginFailed(loginType: LoginType, message: String) {
                    viewModelScope.launch {
                        stringMutable.safeEmit(
                            Resource.ErrorResult(
                                ServiceError(
                                    ErrorCode.NOCODE,
                                    message
                                )
                            )
                        )
                    }
                }

                override fun onUserInfoLoaded(userSocial: SocialUserInfo) {
                    createSocialUser(userSocial)
                }

                // isUpdate chooses between updating the account and completing the login directly.
                override fun onUserUpdated(userInfo: UserInfo, isUpdate: Boolean) {
                    if (isUpdate) {
                        updateSocialUser(userInfo)
                    } else {
                        loginSuccess(userInfo)
                    }
                }
            }
        ).performAction(
            SocialAction.LOGIN(loginMode),
            fragment
        )
    }

    var userInfo: UserInfo? = null
    var socialUserInfo: SocialUserInfo? = null
    fun createSocialUser(socialUserInfo: SocialUserInfo) {
        // The social profile is kept before the request starts, so it is available when the create
        // result is handled.
        this.socialUserInfo = socialUserInfo
        createUserFromSocialUseCase.execute(
            params = CreateUserFromSocialUseCaseParam(gameInfo, socialUserInfo)
        ).onEach {
            userInfoMutable.safeEmit(it)
        }.launchIn(viewModelScope)
    }

    fun loginSuccess(userInfo: UserInfo) {
        loginSuccessUseCase.execute(
            params = LoginSuccessUseCaseParam(userInfo)
        )
            .onEach { result ->
                boolMutable.safeEmit(result)
                // The raw result is emitted first. Follow-up steps run only on success: age
                // binding when fetch() is true, otherwise the guest counter.
                if (result is Resource.SuccessResult) {
                    if (ResourceFetcher.fetch(result)) {
                        ageBindingMutable.safeEmit(userInfo)
                    } else {
                        refreshGuestCount()
                    }
                }
            }.launchIn(viewModelScope)
    }

    fun acceptTracking(bootInfo: BootInfo, userId: String?): Boolean =
        acceptPolicyTrackingUseCase.acceptTracking(bootInfo, userId)

    override fun restoreState(savedStateHandle: SavedStateHandle) {
        // The superclass restores loginMode first, so it must run before loginMode is copied into
        // the session manager.
        super.restoreState(savedStateHandle)
        // Each restore starts a new RUID and clears the recorded flow for the session.
        logFlowRUID.generateRuid()
        logFlowRUID.flow = null
        logFlowRUID.currentLoginMode = loginMode
        VGSDKAnalytics.miscCustomEvent(SdkEnums.EventName.SDK_SHOW_LOGIN_FORM.value, hashMapOf())
        // The quick-login flag is only ever set to true here. It is not cleared when quick login
        // is off.
        isQuickLogin().takeIf { it }?.let {
            userConfig.updateDataStore(updateFunc = { config ->
                config.setUsingQuickLogin(true)
            })
        }
    }
}
