/*
 * Runs AIHelp actions in two phases: buildRequest checks the injected gameInfo and hands back the
 * caller's request unchanged, then processRequest picks the action by the request's runtime type.
 * A user request pushes user data to AIHelpSupport, and an API config request opens its UI. Both
 * paths return the same fixed success value. Any throwable from the AIHelp calls becomes a
 * ValidationErrorResult, so processRequest returns rather than throws. The injected gameInfo is
 * the only state, and it also supplies the appKey.
 */
package vng.com.sdk.internal.core.domain.usecases

import javax.inject.Inject
import net.aihelp.init.AIHelpSupport
import vng.com.sdk.core.data.models.AIHelpUserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.ServiceError
import vng.com.sdk.internal.core.di.components.UseCaseSubcomponent
import vng.com.sdk.internal.core.domain.requests.AIHelpApiConfigRequest
import vng.com.sdk.internal.core.domain.requests.AIHelpRequest
import vng.com.sdk.internal.core.domain.requests.AIHelpUserRequest
import vng.com.sdk.internal.core.domain.requests.RequestException
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.resources.Resource.ValidationErrorResult
import vng.com.sdk.internal.core.domain.usecases.interfaces.AIHelpUseCaseParam
import vng.com.sdk.internal.core.enums.ErrorCode
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel.DEBUG
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel.ERROR
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel.INFO
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel.WARN

/**
 * # AIHelpUseCase
 *
 * Implements the concrete execution logic for AIHelp-related operations.
 *
 * ### Purpose
 * This UseCase extends the abstract [vng.com.sdk.internal.core.domain.usecases.interfaces.AIHelpUseCase] and defines how to:
 * - Validate and process [AIHelpUseCaseParam]s ([AIHelpRequest]).
 * - Coordinate with AIHelp SDK (update user info or show support UI).
 * - Return a [Resource] representing success or failure.
 */
class AIHelpUseCaseImpl @Inject constructor(
    private val gameInfo: GameInfo,
) : vng.com.sdk.internal.core.domain.usecases.interfaces.AIHelpUseCase() {

    override val logType: SdkLogger.LogType
        get() = SdkLogger.LogType.aiHelp()

    override fun inject(component: UseCaseSubcomponent) = component.inject(this)

    /**
     * Validates and returns the provided [AIHelpRequest].
     *
     * ### Validation
     * - Performs basic game info validation.
     * - Throws [RequestException] if invalid.
     *
     * @param useCaseParam The configuration parameter wrapper.
     * @return The validated [AIHelpRequest].
     */
    override suspend fun buildRequest(useCaseParam: AIHelpUseCaseParam<AIHelpRequest>): AIHelpRequest {
        log(DEBUG, "🧩 Validating AIHelpUseCase params...")
        log(DEBUG, "📦 Param[useCaseParam]: ${useCaseParam.toJsonPretty()}")

        // Perform sanity checks for user configuration
        val checkMessage = AIHelpUserInfo.Builder.validateData(gameInfo)

        // If validation returns a non-empty message, treat as invalid request
        if (!checkMessage.isNullOrBlank()) {
            // Validation looks only at the injected gameInfo, never at the request, so a failure
            // here is a configuration problem and is raised before execute runs.
            log(ERROR, "❌ Validation failed: $checkMessage")
            // The check message becomes the exception message. A message of only whitespace never
            // gets here, because isNullOrBlank treats it as no error.
            throw RequestException(checkMessage)
        }

        // Return the valid request as-is
        val request = useCaseParam.request
        // Logged after the check, so this line appears only when gameInfo validation passed.
        log(DEBUG, "✅ Validation passed — using provided request: ${request.toJsonPretty()}")
        // No copy is made: processRequest receives the exact object the caller placed in the
        // param.
        return request
    }

    /**
     * Executes the AIHelp operation based on [request] type.
     *
     * ### Behavior:
     * - [AIHelpUserRequest] → updates AIHelp user info.
     * - [AIHelpApiConfigRequest] → opens AIHelp support UI.
     *
     * ### Returns
     * - [Resource.SuccessResult] with `1` on success.
     * - [Resource.ValidationErrorResult] if the request type is unknown or the operation fails.
     */
    override suspend fun processRequest(request: AIHelpRequest): Resource<String> {
        log(INFO, "🚀 Executing AIHelpUseCase request...")
        log(DEBUG, "📦 Request params: ${request.toJsonPretty()}}")

        // Any Throwable from the AIHelpSupport calls is turned into a ValidationErrorResult with
        // NOCODE and the exception message, so execute returns a Resource instead of throwing.
        return try {
            // The branch is chosen by the request's runtime type; for example, an
            // AIHelpApiConfigRequest skips updateUserInfo entirely and only opens the UI.
            val result = when (request) {
                is AIHelpUserRequest -> {
                    log(DEBUG, "👤 Handling AIHelpUserRequest")
                    updateUserInfo(request)
                }

                is AIHelpApiConfigRequest -> {
                    log(DEBUG, "⚙️ Handling AIHelpApiConfigRequest")
                    showUi(request)
                }

                else -> {
                    // An unrecognised AIHelpRequest subtype returns an error result rather than
                    // throwing, and it is logged like any other result below.
                    log(WARN, "⚠️ Unknown AIHelp request type: ${request::class.simpleName}")
                    // The result carries only NOCODE and no message, so the caller cannot see
                    // which type was sent; only the WARN log names it.
                    ValidationErrorResult(ServiceError(ErrorCode.NOCODE))
                }
            }

            log(INFO, "🏁 Finished executing with result: $result")
            // The when expression's value is the value of the try, so every branch result reaches
            // the caller unchanged.
            result
        } catch (e: Throwable) {
            log(ERROR, "🔥 Exception during AIHelp execution: ${e.message}", e)
            // e.message may be null, and then the ServiceError holds NOCODE with a null message.
            ValidationErrorResult(ServiceError(ErrorCode.NOCODE, e.message))
        }

    }

    /**
     * Updates AIHelp user information using [AIHelpSupport.updateUserInfo].
     *
     * @param request Contains the user info.
     * @return [Resource.SuccessResult] on success.
     */
    private fun updateUserInfo(request: AIHelpUserRequest): Resource<String> {
        log(DEBUG, "📡 Setting AIHelp user info...")
        log(DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")

        // The user data comes from the request while the appKey comes from the injected gameInfo;
        // the two meet only in getUserConfig.
        val userInfo = request.aiHelpUserInfo

        // Get appKey from GameInfo for AIHelp configuration
        val appKey = gameInfo.getAiHelp()?.appKey ?: ""

        // getUserConfig receives an empty appKey when getAiHelp() returns null or yields no
        // appKey.
        AIHelpSupport.updateUserInfo(userInfo.getUserConfig(appKey))
        log(INFO, "✅ AIHelp user info updated successfully")
        // The fixed value 1 carries no data from AIHelp. Reaching this line only means
        // updateUserInfo returned without throwing.
        return Resource.SuccessResult(1, "", "")
    }

    /**
     * Opens the AIHelp support or FAQ UI using the API config of [request].
     *
     * @param request Request containing the API config.
     * @return [Resource.SuccessResult] once the UI is displayed.
     */
    private fun showUi(request: AIHelpApiConfigRequest): Resource<String> {
        log(DEBUG, "🧭 Opening AIHelp UI with provided config...")
        log(DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")

        // The success log and result follow as soon as show returns. A throw from show skips both
        // and is caught in execute.
        AIHelpSupport.show(request.aiHelpApiConfig.apiConfig)
        log(INFO, "✅ AIHelp UI displayed successfully")
        // Same fixed payload as updateUserInfo, so a caller cannot tell the two actions apart by
        // the result alone.
        return Resource.SuccessResult(1, "", "")
    }
}
