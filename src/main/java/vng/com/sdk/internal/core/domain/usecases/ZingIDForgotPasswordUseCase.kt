package vng.com.sdk.internal.core.domain.usecases

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.di.components.UseCaseSubcomponent
import vng.com.sdk.internal.core.domain.requests.ZingIDForgotPasswordRequest
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.ZingIDForgotPasswordUseCaseParam
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.enums.SdkEnums
import vng.com.sdk.internal.core.extractData
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.extensions.getDataStoreNonBlocking
import vng.com.sdk.internal.core.helper.extensions.logIfDebug
import vng.com.sdk.internal.core.helper.gson.GsonUtils

internal class ZingIDForgotPasswordUseCase :
    vng.com.sdk.internal.core.domain.usecases.interfaces.ZingIDForgotPasswordUseCase() {


    /**
     * Stage reported to tracking by buildResultParams. It stays ZINGID_START_FORGOT until execute
     * runs, and it persists between runs on the same instance.
     */
    private var flowStep: SdkEnums.StepType = SdkEnums.StepType.ZINGID_START_FORGOT

    override fun getLogType(): SdkLogger.LogType = "ZingIDForgotPassword".appendTag(SdkLogger.LogType.getAuth())

    override fun getTrackingEventName(): SdkEnums.EventName = SdkEnums.EventName.SDK_LOGIN_FLOW

    override fun inject(component: UseCaseSubcomponent) {
        component.inject(this)
    }

    override fun isTrackingEnabled(): Boolean = true


    override suspend fun buildRequest(useCaseParam: ZingIDForgotPasswordUseCaseParam): ZingIDForgotPasswordRequest {
        LogUtil.log(this, SdkLogger.LogLevel2.DEBUG, "🧩 Validating ZingIDForgotPassword params...")
        LogUtil.log(this, SdkLogger.LogLevel2.DEBUG, "📦 Param[useCaseParam]: ${useCaseParam.toJsonPretty()}")
        // Reset here so a previous run's ZINGID_END_FORGOT is not reported if this run stops
        // before execute.
        flowStep = SdkEnums.StepType.ZINGID_START_FORGOT
        val impl = useCaseParam.toRequest()
        LogUtil.log(this, SdkLogger.LogLevel2.INFO, "✅ Validation completed — using provided request: ${impl.toJsonPretty()}")
        return impl
    }

    override suspend fun execute(request: ZingIDForgotPasswordRequest): Resource<Boolean> {
        LogUtil.log(this, SdkLogger.LogLevel2.DEBUG, "🧩 Executing ZingIDForgotPassword...")
        LogUtil.log(this, SdkLogger.LogLevel2.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")
        // Set before the tab opens, so a run that ends in the catch block below still reports the
        // end step.
        flowStep = SdkEnums.StepType.ZINGID_END_FORGOT

        val result = try {
            // Suspends until the client ID check fails or the launcher's observer sees the user
            // come back to the activity.
            suspendCancellableCoroutine<Resource.SuccessResult<Boolean>> { cont ->
                val clientId = request.socialConfig.getSocial(SocialType.GGID)?.clientId
                // A missing client ID becomes a SuccessResult with code -1 and data false, not an
                // error result. Callers can only see the failure through the data.
                if (clientId == null) {
                    LogUtil.log(this, SdkLogger.LogLevel2.WARN, "⚠️ ClientId is null for ZingID")
                    cont.resume(Resource.SuccessResult(-1, "ClientId null", false))
                } else {
                    LogUtil.log(
                        this,
                        SdkLogger.LogLevel2.DEBUG,
                        "🔗 Launching forgot password URL with clientId: $clientId"
                    )
                    // The launcher adds a lifecycle observer, and the lifecycle library requires
                    // that on the main thread.
                    CoroutineScope(Dispatchers.Main).launch {
                        ForgotPasswordTabLauncher(clientId, request, this@ZingIDForgotPasswordUseCase, cont).start()
                    }
                }
            }
        } catch (e: Exception) {
            e.logIfDebug()
            LogUtil.log(this, SdkLogger.LogLevel2.ERROR, "❌ Exception in ZingID forgot password: ${e.message}")
            Resource.SuccessResult(-1, "", false)
        }

        if (result is Resource.SuccessResult) {
            LogUtil.log(
                this,
                SdkLogger.LogLevel2.INFO,
                "✅ ZingID forgot password ${if (result.extractData()) "succeeded" else "failed"}"
            )
        }
        LogUtil.log(this, SdkLogger.LogLevel2.INFO, "🏁 Finished executing ZingIDForgotPassword with result: $result")
        return result
    }
    /**
     * User and social IDs are always sent empty. Country code comes from the cached IP info and is
     * empty when that is absent.
     */
    override suspend fun buildResultParams(result: Resource<Boolean>): HashMap<String, Any> {
        val config = SdkCore.ServiceLocator.getInstance().gameConfig.getDataStoreNonBlocking()
        val ipInfo = config.ipInfo
        val body = hashMapOf(
            "user_id" to "",
            "social_id" to "",
            "country_code" to (ipInfo?.countryCode ?: "")
        )
        return hashMapOf<String, Any>().apply {
            putAll(getLogFlow().buildFlowParams(LoginType.ZINGID, flowStep))
            putAll(hashMapOf("user_info" to GsonUtils.toJson(body)))
        }
    }
}
