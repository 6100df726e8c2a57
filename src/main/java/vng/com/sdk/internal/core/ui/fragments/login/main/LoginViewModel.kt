/*
 * Drives the SDK login screen: it loads IP-based country info and boot info, writes them into the
 * encrypted game config, and exposes each request's results through a private MutableSharedFlow
 * with a public read-only getter. A country result goes to setIpInfo, whose config write triggers
 * checkLanguageChange. That check either relaunches the top activity under the stored language or
 * goes on to fetchBootInfo. Social login runs through SocialManager with a listener that routes
 * each outcome into createSocialUser, updateSocialUser or loginSuccess, and a successful
 * loginSuccess then emits an age-binding request or calls refreshGuestCount. The encrypted user
 * and game configs, plus loginMode from the base class, are the state these calls share.
 */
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
import vng.com.sdk.VGSDKAnalytics
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.ResourceFetcher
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
import vng.com.sdk.internal.core.helper.extensions.LocaleHelper
import vng.com.sdk.internal.core.helper.extensions.classExists
import vng.com.sdk.internal.core.helper.extensions.currentTimestampSeconds
import vng.com.sdk.internal.core.helper.extensions.emitWhenSubscribed
import vng.com.sdk.internal.core.helper.lib352.AI
import vng.com.sdk.internal.core.helper.locale.LocaleManager
import vng.com.sdk.internal.core.social.SocialListenerAdapter
import vng.com.sdk.internal.core.social.SocialManager
import vng.com.sdk.internal.core.ui.fragments.social.SocialAction

/**
 * Passes the session manager and the shared use cases up to MainLoginViewModel, and keeps the
 * locale, activity, social, policy-tracking and config dependencies for its own methods.
 */
open class LoginViewModel @Inject constructor(
    val gameInfo: GameInfo,
    private val countryUseCase: CountryUseCase,
    private val bootInfoUseCase: BootInfoUseCase,
    private val popupLoginUseCase: PopupLoginUseCase,
    private val createUserFromSocialUseCase: CreateUserFromSocialUseCase,
    private val updateUserUserFromSocialUseCase: UpdateUserFromSocialUseCase,
    private val loginSuccessUseCase: LoginSuccessUseCase,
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

    /**
     * Compares the language stored in game config with the top activity's system language. When
     * they differ, the activity is wrapped with the stored locale and relaunched, and
     * fetchBootInfo is not called in that branch. Only matching languages lead to fetching boot
     * info.
     */
    private fun checkLanguageChange() {
        viewModelScope.launch {
            // With no top activity the coroutine ends here, so neither the relaunch nor
            // fetchBootInfo happens.
            val activity = activityProvider.getTopActivity() ?: return@launch
            val currentLang = localeHelper.getSystemLanguage(activity)
            val config = gameConfig.getDataStoreNonBlocking()
            if (config.language != currentLang) {
                localeHelper.wrapWithLocale(activity, config.language)
                // The activity restarts itself with its own intent and is then finished. Passing 0
                // and 0 to overridePendingTransition turns off the enter and exit animations.
                activity.startActivity(activity.intent)
                activity.finish()
                activity.overridePendingTransition(0, 0)
            } else {
                fetchBootInfo()
            }
        }
    }

    /**
     * Builds the request map for the policy-tracking call. A missing gameId or current user
     * becomes an empty string rather than null. The map repeats the signed values and adds the
     * device as BRAND-MODEL, joined by a hyphen.
     */
    private fun buildSignedParams(): HashMap<String, Any> {
        val gameId = gameInfo.gameId.orEmpty()
        val userId = userConfig.getConfig2()
            .getCurrentUserInfo()
            ?.userId
            .orEmpty()
        val timestamp = currentTimestampSeconds

        // The signature covers user, game, platform and timestamp
        val action = arrayOf(userId, gameId, "android", timestamp)

        // sig is whatever AI.signPolicy returns for this array. Reordering the array entries
        // changes what is passed in, even though the map keys stay the same.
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

    /**
     * Nothing collects the use case's results beyond launchIn, which keeps the flow running only
     * while viewModelScope is alive.
     */
    fun fetchTrackingConfig() {
        acceptPolicyTrackingUseCase.execute(AcceptPolicyTrackingUseCaseParam(buildSignedParams()))
            .launchIn(viewModelScope)
    }

    /**
     * A missing bootInfo and a missing force flag both count as not forced.
     */
    fun isForceUpdate() = gameConfig.getConfig2().bootInfo?.force ?: false

    /**
     * Emits true only when boot info demands a secure account (status 1) and the current user
     * lacks secureAcnStatus. Missing boot info counts as 0 and a missing user as false, so status
     * 1 with no current user emits true, and status 0 always emits false.
     */
    fun checkSecureAccount() {
        viewModelScope.launch {
            val config = gameConfig.getDataStoreNonBlocking()
            val secure = config.bootInfo?.secureAccountStatus ?: 0
            val userInfo = userConfig.getDataStoreNonBlocking().getCurrentUserInfo()
            val isAcn = userInfo?.secureAcnStatus ?: false
            if (secure == 1 && !isAcn) {
                showFormMutable.emitWhenSubscribed(true)
            } else {
                showFormMutable.emitWhenSubscribed(false)
            }
        }
    }

    /**
     * A DirectLogin mode whose social type maps to a login type takes priority, and the return
     * inside let leaves the function early. Otherwise the stored current user's type is used, and
     * null comes back when neither exists.
     */
    fun currentLoginType(): LoginType? {
        val login = loginMode as? LoginMode.DirectLogin
        login?.socialType?.loginType?.let { return it }
        return userConfig.getConfig2().getCurrentUserInfo()?.loginType
    }

    /**
     * A null from currentLoginType becomes UNKNOWN, so callers of the override never see null.
     */
    override fun getLoginType(): LoginType = currentLoginType() ?: LoginType.UNKNOWN

    override fun getLoginUseCase(): LoginSuccessUseCase = loginSuccessUseCase

    /**
     * The flag lives only as long as this view model, so a new instance answers false once again.
     */
    private var hasShownNotify = false

    /**
     * Whether the boot notice was shown already; the first call answers false and marks it shown.
     */
    fun hasShownNotify(): Boolean = hasShownNotify.also { hasShownNotify = true }

    /**
     * Forwards every Resource from the boot-info use case to bootInfoMutable. checkLanguageChange
     * calls this once the languages match.
     */
    fun fetchBootInfo() {
        bootInfoUseCase.execute(BootInfoUseCaseParam(this.gameInfo))
            .onEach { bootInfoMutable.emitWhenSubscribed(it) }
            .launchIn(viewModelScope)
    }

    /**
     * A MutableSharedFlow created with default arguments has no replay, so a collector that
     * subscribes after an emission does not receive it. The same holds for every flow pair below.
     */
    private val ipInfoMutable = MutableSharedFlow<Resource<IPInfo>>()
    private val ipInfoFlow = ipInfoMutable.asSharedFlow()

    val ipInfoResultFlow
        get() = ipInfoFlow

    /**
     * On a successful result, the IP info is stored, and when AIHelp is on the classpath its SDK
     * language is set from the stored game config. Every result, successful or not, is then
     * forwarded to ipInfoMutable.
     */
    fun fetchIpInfo() {
        countryUseCase.execute(CountryUseCaseParam(this.gameInfo))
            .onEach {
                if (it is Resource.SuccessResult) {
                    setIpInfo(it.payload)
                    // The class check keeps the AIHelpSupport reference from being reached when
                    // that library is absent, which avoids a class-loading failure at runtime.
                    if ("net.aihelp.init.AIHelpSupport".classExists()) {
                        gameConfig.retrieveDataStore(
                            success = CallbackWithScope(
                                success = {
                                    AIHelpSupport.updateSDKLanguage(LocaleHelper.toLanguageCode(it.language))
                                }
                            )
                        )
                    }
                }
                ipInfoMutable.emitWhenSubscribed(it)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Writes the country into game config. checkLanguageChange runs only in the success callback,
     * so it reads the updated config.
     */
    private fun setIpInfo(ipInfo: IPInfo) {
        gameConfig.updateDataStore(
            update = { config ->
                config.apply {
                    country = ipInfo
                }
            },
            callback = CallbackWithScope(
                success = { checkLanguageChange() },
            )
        )
    }

    /**
     * Follows the same write-then-check path as setIpInfo, but for a language the user picked,
     * applied through setCountryLanguage.
     */
    fun updateLanguage(language: String) {
        gameConfig.updateDataStore(
            update = { config ->
                config.apply {
                    setCountryLanguage(language)
                }
            },
            callback = CallbackWithScope(
                success = { checkLanguageChange() },
            )
        )
    }

    /**
     * Does nothing when there is no current user. Inside run, this refers to the UserInfo, so the
     * view model's gameInfo needs the labelled this@LoginViewModel.
     */
    fun loadPopupLogin() {
        userConfig.retrieveDataStore(
            success = CallbackWithScope(
                success = { config ->
                    config.getCurrentUserInfo()?.run {
                        popupLoginUseCase.execute(PopupLoginUseCaseParam(this, this@LoginViewModel.gameInfo)
                        )
                            .onEach { popupLoginMutable.emitWhenSubscribed(it) }
                            .launchIn(viewModelScope)
                    }

                }
            )
        )
    }

    /**
     * Only a guest who is not yet mapped increments the stored guest count. For example, a stored
     * count of 2 with a protectAccountCounter of 3 gives guestCount 3, which is saved and emits
     * true. Any other user emits false, and with no current user nothing is emitted.
     */
    fun refreshGuestCount() {
        viewModelScope.launch {
            val config = userConfig.getDataStoreNonBlocking()
            val userInfo = config.getCurrentUserInfo() ?: return@launch
            if (userInfo.loginType == LoginType.GUEST && userInfo.map.not()) {
                val guestCount = config.getGuestLoginCount() + 1
                // The write is asynchronous, but the emitted value uses the local guestCount, so
                // it does not wait for the save to finish.
                userConfig.updateDataStoreAsync { it.setGuestLoginCount(guestCount) }
                // Progress is shown once the guest count reaches the game's protect-account counter
                val showProgress = guestCount >= gameInfo.protectAccountCounter
                showProgressMutable.emitWhenSubscribed(showProgress)
            } else {
                showProgressMutable.emitWhenSubscribed(false)
            }
        }
    }

    /**
     * Carries every result of loginSuccess, including the ones that come before the success check.
     */
    private val boolMutable = MutableSharedFlow<Resource<Boolean>>()
    private val boolFlow = boolMutable.asSharedFlow()

    val boolResultFlow
        get() = boolFlow

    /**
     * Receives the UserInfo passed to loginSuccess when a successful result calls for age binding.
     */
    private val ageBindingMutable = MutableSharedFlow<UserInfo>()
    private val ageBindingFlow = ageBindingMutable.asSharedFlow()

    val ageBindingResultFlow
        get() = ageBindingFlow

    /**
     * Carries the results of createSocialUser.
     */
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
    /**
     * Carries the results of updateSocialUser.
     */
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

    /**
     * Stores userInfo on the public property before the request starts, then forwards each update
     * result to updatedUserInfoMutable.
     */
    fun updateSocialUser(userInfo: UserInfo) {
        this.userInfo = userInfo
        updateUserUserFromSocialUseCase.execute(UpdateUserFromSocialUseCaseParam(gameInfo, userInfo)
        ).onEach {
            updatedUserInfoMutable.emitWhenSubscribed(it)
        }.launchIn(viewModelScope)
    }

    /**
     * Gets a new provider instance for the mapped SocialType and runs a LOGIN action with the
     * current loginMode on the given fragment. The listener's cancel and failure callbacks launch
     * a coroutine on viewModelScope before emitting to stringMutable. Cancellation becomes
     * CancelWithMessage, and a failure becomes an ErrorResult with NOCODE.
     */
    fun socialLogin(info: LoginType, fragment: LoginFragment) {
        socialManager.getNewInstance(
            SocialType.createFromLoginType(info),
            object : SocialListenerAdapter() {
                override fun onLoginCancelled(loginType: LoginType, message: String?) {
                    viewModelScope.launch {
                        stringMutable.emitWhenSubscribed(Resource.CancelWithMessage(message))
                    }
                }

                override fun onLoginFailed(loginType: LoginType, message: String) {
                    viewModelScope.launch {
                        stringMutable.emitWhenSubscribed(
                            Resource.ErrorResult(
                                ServiceError(
                                    ErrorCode.NOCODE,
                                    message
                                )
                            )
                        )
                    }
                }

                // Errors reuse the failure path, and a null message becomes an empty string.
                override fun onLoginError(loginType: LoginType, message: String?) = onLoginFailed(loginType, message ?: "")

                override fun onUserInfoLoaded(userSocial: SocialUserInfo) {
                    createSocialUser(userSocial)
                }

                // isUpdate sends the user through the update endpoint. Otherwise the user counts
                // as logged in, and loginSuccess runs directly.
                override fun onUserUpdated(userInfo: UserInfo, isUpdate: Boolean) {
                    if (isUpdate) {
                        updateSocialUser(userInfo)
                    } else {
                        loginSuccess(userInfo)
                    }
                }
            }
        ).actionWithFragment(
            SocialAction.LOGIN(loginMode),
            fragment
        )
    }

    /**
     * userInfo is set by updateSocialUser, and socialUserInfo by createSocialUser.
     */
    var userInfo: UserInfo? = null
    var socialUserInfo: SocialUserInfo? = null
    fun createSocialUser(socialUserInfo: SocialUserInfo) {
        this.socialUserInfo = socialUserInfo
        createUserFromSocialUseCase.execute(CreateUserFromSocialUseCaseParam(gameInfo, socialUserInfo)
        ).onEach {
            userInfoMutable.emitWhenSubscribed(it)
        }.launchIn(viewModelScope)
    }

    /**
     * Each result goes to boolMutable before it is inspected. Only a SuccessResult continues: when
     * ResourceFetcher.fetch returns true, the user is emitted for age binding, and when it returns
     * false, refreshGuestCount runs instead.
     */
    fun loginSuccess(userInfo: UserInfo) {
        loginSuccessUseCase.execute(LoginSuccessUseCaseParam(userInfo)
        )
            .onEach { result ->
                boolMutable.emitWhenSubscribed(result)
                if (result is Resource.SuccessResult) {
                    if (ResourceFetcher.fetch(result)) {
                        ageBindingMutable.emitWhenSubscribed(userInfo)
                    } else {
                        refreshGuestCount()
                    }
                }
            }.launchIn(viewModelScope)
    }

    /**
     * A null userId is passed on as an empty string.
     */
    fun acceptTracking(bootInfo: BootInfo, userId: String?): Boolean =
        acceptPolicyTrackingUseCase.acceptTracking(bootInfo, userId.orEmpty())

    /**
     * After the base restore, a new RUID is generated, the session's flow is cleared, and
     * loginMode is copied into the session manager. The show-login-form event is logged with no
     * parameters. Copying loginMode after super.restoreState gives the session the value as it
     * stands once the base restore has run.
     */
    override fun restoreState(savedStateHandle: SavedStateHandle) {
        super.restoreState(savedStateHandle)
        logFlowRUID.generateRuid()
        logFlowRUID.flow = null
        logFlowRUID.loginMode = loginMode
        VGSDKAnalytics.miscCustomEvent(SdkEnums.EventName.SDK_SHOW_LOGIN_FORM.value, hashMapOf())
        // takeIf passes only a true result, so quick-login mode is written to user config only
        // when isQuickLogin returns true. Nothing is reset when it returns false.
        isQuickLogin().takeIf { it }?.let {
            userConfig.updateDataStore(update = { config ->
                config.setUsingQuickLogin(true)
            })
        }
    }
}
