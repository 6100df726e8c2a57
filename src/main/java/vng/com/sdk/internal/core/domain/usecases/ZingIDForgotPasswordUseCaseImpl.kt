/*
 * Runs the ZingID forgot-password flow. buildRequest turns the params into a request and resets
 * the tracked step. processRequest suspends while a ForgotPasswordTabLauncher opens the page on
 * the main thread, and resumes once the user is back. trackingParams reports the step for the
 * login flow. Every outcome, including a missing client ID or an exception, comes back as a
 * SuccessResult whose Boolean data says whether it worked, so callers must read the data rather
 * than the result type.
 */
package vng.com.sdk.internal.core.domain.usecases

import vng.com.sdk.internal.core.helper.SdkLogger.LogType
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
import vng.com.sdk.internal.core.ResourceFetcher
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.extensions.getDataStoreNonBlocking
import vng.com.sdk.internal.core.helper.extensions.logIfDebug
import vng.com.sdk.internal.core.helper.gson.GsonUtils

internal class ZingIDForgotPasswordUseCaseImpl :
    vng.com.sdk.internal.core.domain.usecases.interfaces.ZingIDForgotPasswordUseCase() {


    /**
     * Stage reported to tracking by buildResultParams. It stays ZINGID_START_FORGOT until execute
     * runs, and it persists between runs on the same instance.
     */
    private var flowStep: SdkEnums.StepType = SdkEnums.StepType.ZINGID_START_FORGOT

    /**
     * Logs go under the auth category with ZingIDForgotPassword appended.
     */
    override val logType: SdkLogger.LogType get() = SdkLogger.LogType.auth.join(LogType("ZingIDForgotPassword"))

    override val trackingEventName: SdkEnums.EventName get() = SdkEnums.EventName.SDK_LOGIN_FLOW

    override fun inject(component: UseCaseSubcomponent) {
        component.inject(this)
    }

    override val isTrackingEnabled: Boolean get() = true


    override suspend fun buildRequest(useCaseParam: ZingIDForgotPasswordUseCaseParam): ZingIDForgotPasswordRequest {
        log(SdkLogger.LogLevel.DEBUG, "🧩 Validating ZingIDForgotPassword params...")
        log(SdkLogger.LogLevel.DEBUG, "📦 Param[useCaseParam]: ${useCaseParam.toJsonPretty()}")
        // Reset here so a previous run's ZINGID_END_FORGOT is not reported if this run stops
        // before execute.
        flowStep = SdkEnums.StepType.ZINGID_START_FORGOT
        // Conversion is left entirely to the param's toRequest; this method adds only logging and
        // the step reset.
        val impl = useCaseParam.toRequest()
        log(SdkLogger.LogLevel.INFO, "✅ Validation completed — using provided request: ${impl.toJsonPretty()}")
        return impl
    }

    override suspend fun processRequest(request: ZingIDForgotPasswordRequest): Resource<Boolean> {
        log(SdkLogger.LogLevel.DEBUG, "🧩 Executing ZingIDForgotPassword...")
        log(SdkLogger.LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")
        // Set before the tab opens, so a run that ends in the catch block below still reports the
        // end step.
        flowStep = SdkEnums.StepType.ZINGID_END_FORGOT

        // The client ID is read from the request's GGID social config entry inside the suspended
        // block, so a missing entry and a missing clientId both take the null branch.
        val result = try {
            // Suspends until the client ID check fails or the launcher's observer sees the user
            // come back to the activity.
            suspendCancellableCoroutine<Resource.SuccessResult<Boolean>> { cont ->
                val clientId = request.socialConfig.getSocial(SocialType.GGID)?.clientId
                // A missing client ID becomes a SuccessResult with code -1 and data false, not an
                // error result. Callers can only see the failure through the data.
                if (clientId == null) {
                    log(SdkLogger.LogLevel.WARN, "⚠️ ClientId is null for ZingID")
                    cont.resume(Resource.SuccessResult(-1, "ClientId null", false))
                } else {
                    log(SdkLogger.LogLevel.DEBUG,
                        "🔗 Launching forgot password URL with clientId: $clientId"
                    )
                    // The launcher adds a lifecycle observer, and the lifecycle library requires
                    // that on the main thread.
                    CoroutineScope(Dispatchers.Main).launch {
                        // The launcher receives cont and this use case. Only its resumption of
                        // cont ends the wait, and until then this call stays suspended unless the
                        // coroutine is cancelled.
                        ForgotPasswordTabLauncher(clientId, request, this@ZingIDForgotPasswordUseCaseImpl, cont).start()
                    }
                }
            }
        } catch (e: Exception) {
            e.logIfDebug()
            log(SdkLogger.LogLevel.ERROR, "❌ Exception in ZingID forgot password: ${e.message}")
            // Cancelling the waiting coroutine throws CancellationException, which is an
            // Exception, so it also lands here and becomes the -1/false result instead of
            // propagating.
            Resource.SuccessResult(-1, "", false)
        }

        // Both branches above yield a SuccessResult, so this log always runs. fetch returns the
        // Boolean data; for example, false after a null client ID logs "failed".
        if (result is Resource.SuccessResult) {
            log(SdkLogger.LogLevel.INFO,
                "✅ ZingID forgot password ${if (ResourceFetcher.fetch(result)) "succeeded" else "failed"}"
            )
        }
        log(SdkLogger.LogLevel.INFO, "🏁 Finished executing ZingIDForgotPassword with result: $result")
        return result
    }
    /**
     * User and social IDs are always sent empty. Country code comes from the cached IP info and is
     * empty when that is absent.
     */
    override suspend fun trackingParams(result: Resource<Boolean>?): HashMap<String, Any?>? {
        val config = SdkCore.getInstance().gameConfig.getDataStoreNonBlocking()
        val ipInfo = config.country
        val body = hashMapOf(
            "user_id" to "",
            "social_id" to "",
            "country_code" to (ipInfo?.countryCode ?: "")
        )
        // The login type is always ZINGID, and the step is whatever flowStep holds, which is
        // ZINGID_END_FORGOT once processRequest has started. user_info goes in last, replacing any
        // such key from the payload.
        return hashMapOf<String, Any?>().apply {
            putAll(logFlowRUID.buildTrackingPayload(LoginType.ZINGID, flowStep))
            putAll(hashMapOf("user_info" to GsonUtils.toJson(body)))
        }
    }
}
