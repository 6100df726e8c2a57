/*
 * Turns a social login's user info into an update request, sends it to UpdateUserRepository, and
 * on success stores the merged user in the encrypted user config. The base class drives the order.
 * buildRequest fills the request and resets the tracked state, processRequest calls the repository
 * and moves step to END_PLATFORM, and trackingParams then reads userInfo, loginType and step to
 * build the login-flow event. These three fields live on the instance, so tracking reports
 * whatever the latest run left in them. gameConfig and userConfig must be injected before either
 * build or process runs.
 */
package vng.com.sdk.internal.core.domain.usecases

import javax.inject.Inject
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.core.di.components.UseCaseSubcomponent
import vng.com.sdk.internal.core.domain.repositories.UpdateUserRepository
import vng.com.sdk.internal.core.domain.requests.BaseUpdateUserRequest
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.resources.Resource.ClientErrorResult
import vng.com.sdk.internal.core.domain.resources.Resource.ErrorResult
import vng.com.sdk.internal.core.domain.resources.Resource.SuccessResult
import vng.com.sdk.internal.core.domain.resources.Resource.ValidationErrorResult
import vng.com.sdk.internal.core.domain.usecases.interfaces.UpdateUserFromSocialUseCase as IUpdateUserFromSocialUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.UpdateUserFromSocialUseCaseParam
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.enums.SdkEnums.EventName
import vng.com.sdk.internal.core.enums.SdkEnums.StepType
import vng.com.sdk.internal.core.ResourceFetcher
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel
import vng.com.sdk.internal.core.helper.SdkLogger.LogType
import vng.com.sdk.internal.core.helper.extensions.getDataStoreNonBlocking
import vng.com.sdk.internal.core.helper.extensions.updateDataStoreAsync
import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * Sends social-login user info to the repository, saves the result to the user config on success,
 * and reports login-flow tracking. userInfo, loginType and step are kept between calls so
 * buildResultParams can read what the last run left.
 */
internal class UpdateUserFromSocialUseCaseImpl(private val repository: UpdateUserRepository) :
    IUpdateUserFromSocialUseCase(repository) {
    /**
     * Holds the request's user info after buildRequest and is replaced by the merged response user
     * on success, so tracking reports the server's ids only when the update succeeded.
     */
    private var userInfo: UserInfo? = null

    /**
     * Taken from the request's user info in buildRequest and never changed by the response, so
     * tracking keeps the requested channel even when the response carried another one.
     */
    private var loginType: LoginType? = null

    /**
     * Filled only by inject(); reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var gameConfig: EncryptedDataStoreSerializer<GameConfig>

    /**
     * Written only on success, through updateDataStoreAsync, and read nowhere in this class.
     */
    @Inject
    lateinit var userConfig: EncryptedDataStoreSerializer<UserConfig>

    private var step: StepType = StepType.START_PLATFORM

    override val logType: LogType get() =
        LogType.core.join(LogType("UpdateUserFromSocial"))

    override val trackingEventName: EventName get() =
        EventName.SDK_LOGIN_FLOW

    override fun inject(component: UseCaseSubcomponent) {
        component.inject(this)
    }

    override suspend fun buildRequest(useCaseParam: UpdateUserFromSocialUseCaseParam): BaseUpdateUserRequest {
        log(
            level = LogLevel.DEBUG,
            message = "🧩 Validating UpdateUserFromSocial params..."
        )
        log(
            level = LogLevel.DEBUG,
            message = "📦 Param[useCaseParam]: ${useCaseParam.toJsonPretty()}"
        )
        // Reset on every run so a reused instance does not report the previous run's END_PLATFORM.
        // If updateUser throws, tracking still sees START_PLATFORM.
        step = StepType.START_PLATFORM
        loginType = useCaseParam.userInfo.loginType
        userInfo = useCaseParam.userInfo
        val gameInfo = useCaseParam.gameInfo
        // The stored game config is read at build time and passed into the request alongside the
        // game info.
        val config = gameConfig.getDataStoreNonBlocking()
        val impl = useCaseParam.run {
            // Inside run the receiver is useCaseParam, so userInfo here is useCaseParam.userInfo,
            // the same object just stored in the field.
            BaseUpdateUserRequest(
                gameInfo,
                config,
                userInfo
            )
        }
        log(
            level = LogLevel.INFO,
            message = "✅ Validation completed — using provided request: ${impl.toJsonPretty()}"
        )
        return impl
    }

    override suspend fun processRequest(request: BaseUpdateUserRequest): Resource<UserInfo> {
        log(
            level = LogLevel.DEBUG,
            message = "🧩 Executing UpdateUserFromSocial..."
        )
        log(
            level = LogLevel.DEBUG,
            message = "📦 Param[request]: ${request.toJsonPretty()}"
        )
        // A throw from updateUser leaves step and userInfo exactly as buildRequest set them.
        val result = repository.updateUser(request)
        // Set for every result type, not only success, once the repository has answered.
        step = StepType.END_PLATFORM
        when (result) {
            is SuccessResult -> {
                ResourceFetcher.fetch(result).let {
                    step = StepType.END_PLATFORM
                    // A loginType of UNKNOWN in the response is replaced with the one from the
                    // request.
                    if (it.loginType == LoginType.UNKNOWN) {
                        // For example, a response carrying UNKNOWN after a request whose login
                        // type is GOOGLE ends up as GOOGLE.
                        it.loginType = request.getLoginType()
                    }
                    it.copy(request.getUserInfo())
                    // From here on, tracking and the stored config both see the response object,
                    // not the request's user info.
                    userInfo = it
                    // The lambda's parameter is the stored config, so the merged user info is read
                    // through the qualified this. The write runs asynchronously and may finish
                    // after execute returns.
                    userConfig.updateDataStoreAsync {
                        it.setUserInfo(this@UpdateUserFromSocialUseCaseImpl.userInfo)
                    }
                    log(
                        level = LogLevel.INFO,
                        message = "✅ Updated user info and config successfully"
                    )
                }
            }

            is ClientErrorResult -> {
                // Failed results are logged and returned unchanged, and the user config is not
                // written.
                log(
                    level = LogLevel.ERROR,
                    message = "❌ Update user from social failed: ${result.errorDetail}"
                )
            }

            is ErrorResult -> {
                log(
                    level = LogLevel.ERROR,
                    message = "❌ Update user from social failed: ${result.errorDetail}"
                )
            }

            is ValidationErrorResult -> {
                log(
                    level = LogLevel.ERROR,
                    message = "❌ Update user from social failed: ${result.errorDetail}"
                )
            }

            else -> Unit
        }
        log(
            level = LogLevel.INFO,
            message = "🏁 Finished executing UpdateUserFromSocial with result: $result"
        )
        return result
    }

    /**
     * After a run the map holds step, the keys from buildTrackingPayload and user_info. user_info
     * is a JSON string such as {"user_id":...,"social_id":...,"country_code":...}, not a nested
     * map. The country code is read through SdkCore's game config at tracking time.
     */
    override suspend fun trackingParams(result: Resource<UserInfo>?): HashMap<String, Any?>? {
        // Missing ids or country code become empty strings rather than null.
        val customData = hashMapOf<String, String>(
            Pair("user_id", userInfo?.userId.orEmpty()),
            Pair("social_id", userInfo?.socialID.orEmpty()),
            Pair(
                "country_code",
                SdkCore.getInstance().gameConfig.getDataStoreNonBlocking().country?.countryCode.orEmpty()
            )
        )
        val properties = hashMapOf<String, Any?>(
            Pair("step", step.value),
        )
        // Runs after "step" is put, so a "step" key from buildParams replaces it.
        properties.putAll(logFlowRUID.buildTrackingPayload(loginType, step))
        // user_info is added last, so it overrides any user_info key that buildTrackingPayload may
        // have returned.
        properties.putAll(
            hashMapOf(
                Pair("user_info", GsonUtils.toJson(customData))
            )
        )
        return properties
    }

    /**
     * Tracking is switched on for this use case unconditionally.
     */
    override val isTrackingEnabled: Boolean get() = true
}
