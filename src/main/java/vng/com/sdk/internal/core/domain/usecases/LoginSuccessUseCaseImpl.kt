/*
 * Handles a successful login. processRequest stamps the incoming user info, merges it with any
 * stored entry for the same login type, writes it back to the encrypted user store and publishes
 * it to SdkCore. It then starts two background flows without waiting for them: a tracking
 * submission and a login log event. Both flows do their work on the IO dispatcher and retry
 * through retryIf until an attempt ends in a SuccessResult. The returned success carries a flag
 * telling whether registration info needs updating.
 */
package vng.com.sdk.internal.core.domain.usecases

import vng.com.sdk.internal.core.helper.SdkLogger.LogType
import androidx.lifecycle.Lifecycle
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.catch
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.core.di.components.UseCaseSubcomponent
import vng.com.sdk.internal.core.domain.requests.LogRequest
import vng.com.sdk.internal.core.domain.requests.LoginSuccessRequest
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloDiscoveryUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.LoginSuccessUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.LoginSuccessUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.SendLogUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.SendLogUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.SubmitTrackingUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.SubmitTrackingUseCaseParam
import vng.com.sdk.internal.core.helper.ActivityTracker
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.extensions.getDataStoreNonBlocking
import vng.com.sdk.internal.core.helper.extensions.getDefaultStore
import vng.com.sdk.internal.core.helper.extensions.retryIf
import vng.com.sdk.internal.core.helper.extensions.updateDataStoreAsync
import vng.com.sdk.internal.core.helper.extensions.bundleToJson
import vng.com.sdk.internal.core.enums.ErrorCode
import vng.com.sdk.internal.core.enums.SdkErrorType2
import vng.com.sdk.internal.core.enums.ErrorCodeConfig
import vng.com.sdk.internal.core.data.models.ServiceError

/**
 * userConfig and gameConfig are encrypted data stores that are read without blocking. gameInfo is
 * passed unchanged into both the tracking request and the log request.
 */
class LoginSuccessUseCaseImpl(
    private val gameInfo: GameInfo,
    private val userConfig: EncryptedDataStoreSerializer<UserConfig>,
    private val submitTrackingUseCase: SubmitTrackingUseCase,
    private val sendLogUseCase: SendLogUseCase,
    private val activityProvider: ActivityTracker,
    private val gameConfig: EncryptedDataStoreSerializer<GameConfig>
) : LoginSuccessUseCase() {

    @Inject
    lateinit var apolloDiscoveryUseCase: ApolloDiscoveryUseCase

    /**
     * This is a getter, so each access builds a new joined value: the auth log type followed by a
     * LoginSuccess segment.
     */
    override val logType: SdkLogger.LogType get() {
        return SdkLogger.LogType.auth.join(LogType("LoginSuccess"))

    }

    /**
     * The Main dispatcher is also used to build the scopes that launch both background flows;
     * their flowOn(Dispatchers.IO) moves the actual work off the main thread.
     */
    override val dispatcher: MainCoroutineDispatcher
        get() = Dispatchers.Main

    override fun inject(component: UseCaseSubcomponent) {
        component.inject(this)
    }

    /**
     * Passes the same lifecycle on to both nested use cases, so they run under this use case's
     * lifecycle.
     */
    override fun setLifeCycle(lifecycle: Lifecycle) {
        super.setLifeCycle(lifecycle)
        submitTrackingUseCase.setLifeCycle(lifecycle)
        sendLogUseCase.setLifeCycle(lifecycle)
    }

    /**
     * The request is whatever useCaseParam.toRequest() returns; nothing is checked or changed.
     */
    override suspend fun buildRequest(useCaseParam: LoginSuccessUseCaseParam): LoginSuccessRequest {
        log(SdkLogger.LogLevel.DEBUG, "🧩 Validating LoginSuccess params...")
        log(SdkLogger.LogLevel.DEBUG, "📦 Param[useCaseParam]: ${useCaseParam.toJsonPretty()}")

        // No specific validation is required for this use case.

        val impl = useCaseParam.toRequest()
        log(SdkLogger.LogLevel.INFO, "✅ Validation completed — using provided request: ${impl.toJsonPretty()}")
        return impl
    }

    override suspend fun processRequest(request: LoginSuccessRequest): Resource<Boolean> {
        log(SdkLogger.LogLevel.DEBUG, "🧩 Executing LoginSuccess request...")
        log(SdkLogger.LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")

        val userInfo = request.userInfo

        // Set client-side session update time for the user.
        with(userInfo) {
            // The request's own userInfo object is changed in place, so the stored and published
            // copies both carry this timestamp and the default store.
            lastUpdateSession = System.currentTimeMillis()
            store = getDefaultStore()
        }

        // The list is read once, changed locally below and then written back whole.
        val userInfoList = userConfig.getDataStoreNonBlocking()

        // If this is a new login to a different user, clear the game context.
        val currentUser = userInfoList.getCurrentUserInfo()
        // If the stored current user is "A" and the new login is "B", the game context is cleared;
        // a repeat login as "A" keeps it. With no stored current user, the left side is null, so
        // the context is cleared unless the new userId is also null.
        if (currentUser?.userId != userInfo.userId) {
            SdkCore.getInstance().setGameContext(null)
        }

        // Merge with existing extended info if it exists for the same login type.
        userInfoList.getUserInfo(userInfo.loginType)?.also {
            userInfo.copy(it)
        }

        // Save or update user info to the data store.
        userInfoList.setLoginUserInfo(userInfo.loginType, userInfo)
        // The write is asynchronous, so it may still be pending when processRequest returns.
        userConfig.updateDataStoreAsync { userInfoList }

        SdkCore.getInstance().setUserInfo(userInfo, true)

        // Asynchronously submit tracking info (doesn't block the main result).
        submitTrackingFlow(userInfo).onEach {
            // CoroutineScope(dispatcher) creates a fresh scope with no parent Job, so this
            // collection is not cancelled when the caller's coroutine is.
            if (it is Resource.SuccessResult) log(SdkLogger.LogLevel.INFO, "✅ Submit tracking log succeeded")
            if (it is Resource.ErrorResult) log(SdkLogger.LogLevel.ERROR, "❌ Submit tracking log failed: ${it.errorDetail}")
            if (it is Resource.ClientErrorResult) log(SdkLogger.LogLevel.ERROR, "❌ Submit tracking log failed: ${it.errorDetail}")
            if (it is Resource.ValidationErrorResult) log(SdkLogger.LogLevel.ERROR, "❌ Submit tracking log failed: ${it.errorDetail}")
            // Runs for every emitted value, whatever its result type.
            log(SdkLogger.LogLevel.INFO, "🏁 Finished submitting tracking log with result: $it")
        }.launchIn(CoroutineScope(dispatcher))

        // Add the logic for require update register information
        val shouldUpdateRegister =
            userInfo.registerExtInfoList.isNullOrEmpty().not()

        // The flag is true only when registerExtInfoList has at least one element; a null or empty
        // list gives false.
        val result = Resource.SuccessResult<Boolean>(1, "", shouldUpdateRegister)

        // Asynchronously send login log event (doesn't block the main result).
        sendLogLogin(
            isSuccess = true,
            isActiveAction = false
        ).onEach {
            if (it is Resource.SuccessResult) log(SdkLogger.LogLevel.INFO, "✅ Send login log succeeded")
            if (it is Resource.ErrorResult) log(SdkLogger.LogLevel.ERROR, "❌ Send login log failed: ${it.errorDetail}")
            if (it is Resource.ClientErrorResult) log(SdkLogger.LogLevel.ERROR, "❌ Send login log failed: ${it.errorDetail}")
            if (it is Resource.ValidationErrorResult) log(SdkLogger.LogLevel.ERROR, "❌ Send login log failed: ${it.errorDetail}")
            log(SdkLogger.LogLevel.INFO, "🏁 Finished sending login log with result: $it")
        }.launchIn(CoroutineScope(dispatcher))


        if (result is Resource.SuccessResult) log(SdkLogger.LogLevel.INFO, "✅ Login success executed")
        log(SdkLogger.LogLevel.INFO, "🏁 Finished executing LoginSuccess with result: $result")
        // Returns right away; neither background flow is awaited, so their outcomes only reach the
        // logs.
        return result
    }

    /**
     * A cold flow: nothing runs until launchIn collects it. Each attempt takes the last value from
     * the tracking use case, and retryIf repeats the attempt while that value is not a
     * SuccessResult.
     */
    private suspend fun submitTrackingFlow(userInfo: UserInfo): Flow<Resource<String>> = flow {
        this@LoginSuccessUseCaseImpl.log(SdkLogger.LogLevel.DEBUG, "🧩 Submitting tracking log...")
        this@LoginSuccessUseCaseImpl.log(SdkLogger.LogLevel.DEBUG, "📦 Param[userInfo]: ${userInfo.toJsonPretty()}")
        val result = retryIf(predicate = { it !is Resource.SuccessResult<*> }) {
            submitTrackingUseCase.execute(SubmitTrackingUseCaseParam(userInfo, gameInfo)).last()
        }
        emit(result)
    }.flowOn(Dispatchers.IO)

    /**
     * Each retry re-reads the current user, the top activity and the game config, so a later
     * attempt picks up state that changed in between. Failures thrown upstream are turned into an
     * ErrorResult instead of ending the collector with an exception.
     */
    override suspend fun sendLogLogin(
        isSuccess: Boolean,
        sdkErrorCode: String?,
        sdkErrorMessage: String?,
        isActiveAction: Boolean?
    ): Flow<Resource<String>> = flow {
        this@LoginSuccessUseCaseImpl.log(SdkLogger.LogLevel.DEBUG, "🧩 Sending login log...")
        this@LoginSuccessUseCaseImpl.log(SdkLogger.LogLevel.DEBUG, "📦 Param[isSuccess]: $isSuccess")
        this@LoginSuccessUseCaseImpl.log(SdkLogger.LogLevel.DEBUG, "📦 Param[sdkErrorCode]: $sdkErrorCode")
        this@LoginSuccessUseCaseImpl.log(SdkLogger.LogLevel.DEBUG, "📦 Param[sdkErrorMessage]: $sdkErrorMessage")
        this@LoginSuccessUseCaseImpl.log(SdkLogger.LogLevel.DEBUG, "📦 Param[isActiveAction]: $isActiveAction")
        val result = retryIf(predicate = { it !is Resource.SuccessResult<*> }) {
            val userConfigValue = userConfig.getDataStoreNonBlocking()
            val userInfo: UserInfo? = userConfigValue.getCurrentUserInfo()
            val activity = activityProvider.getTopActivity()
            // With no top activity, extraData is null. Otherwise the activity intent's extras,
            // which may be null, are turned into a JSON string through bundleToJson.
            val extraData = activity?.let { it.intent?.extras.bundleToJson().toString() }
            val config = gameConfig.getDataStoreNonBlocking()
            val request = LogRequest(
                userInfo,
                gameInfo,
                sdkErrorCode,
                sdkErrorMessage,
                extraData,
                isActiveAction,
                isSuccess,
                config
            )
            // The attempt's result is the last value emitted by the send-log use case; the retry
            // predicate checks this value.
            sendLogUseCase.execute(SendLogUseCaseParam(request)).last()
        }
        emit(result)
    }.catch { e ->
        this@LoginSuccessUseCaseImpl.log(SdkLogger.LogLevel.ERROR, "❌ Failed to send login log: ${e.message}")
        // The error always uses NETWORK_ERROR_CODE with a SendLogLoginError argument, whatever
        // exception was thrown; only its message is kept, in the log line above.
        emit(
            Resource.ErrorResult(
                ServiceError(
                    errorCode = ErrorCode.NETWORK_ERROR_CODE,
                    formatArgs = arrayOf(ErrorCodeConfig(SdkErrorType2.SendLogLoginError))
                )
            )
        )
    }.flowOn(Dispatchers.IO)
}
