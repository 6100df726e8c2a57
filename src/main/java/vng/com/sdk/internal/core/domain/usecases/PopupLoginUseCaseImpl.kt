/*
 * Turns a popup login param into a PopupLoginRequest, sends it through
 * PopupLoginRepository.loginPopup and gives back the repository's Resource<PopupLogin> as is.
 * buildRequest combines the param's user and game info with the game configuration read from the
 * injected encrypted store. processRequest takes that same request type, makes the single
 * repository call and logs the outcome according to the result variant. The injected gameConfig
 * field is the only state the class keeps, and inject must have filled it before buildRequest
 * reads it.
 */
package vng.com.sdk.internal.core.domain.usecases

import vng.com.sdk.internal.core.helper.SdkLogger.LogType
import javax.inject.Inject
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.PopupLogin
import vng.com.sdk.internal.core.di.components.UseCaseSubcomponent
import vng.com.sdk.internal.core.domain.repositories.PopupLoginRepository
import vng.com.sdk.internal.core.domain.requests.PopupLoginRequest
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.resources.Resource.ClientErrorResult
import vng.com.sdk.internal.core.domain.resources.Resource.ErrorResult
import vng.com.sdk.internal.core.domain.resources.Resource.SuccessResult
import vng.com.sdk.internal.core.domain.resources.Resource.ValidationErrorResult
import vng.com.sdk.internal.core.domain.usecases.interfaces.PopupLoginUseCaseParam
import vng.com.sdk.internal.core.ResourceFetcher
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel.DEBUG
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel.ERROR
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel.INFO
import vng.com.sdk.internal.core.helper.extensions.getDataStoreNonBlocking

/**
 * Implementation of the Popup Login use case.
 *
 * Executes business logic for popup-based login operations.
 * Collaborates with [PopupLoginRepository] to perform actual API calls.
 *
 * @property popupLoginRepository Repository for performing popup login operations.
 */
class PopupLoginUseCaseImpl(
    private val popupLoginRepository: PopupLoginRepository
) : vng.com.sdk.internal.core.domain.usecases.interfaces.PopupLoginUseCase(popupLoginRepository) {

    // Encrypted data store for game configuration
    @Inject
    lateinit var gameConfig: EncryptedDataStoreSerializer<GameConfig>

    /**
     * Entries from this use case are tagged with the auth type joined with a PopupLogin sub-type.
     * Because this is a getter, the join is evaluated again on every access.
     */
    override val logType: SdkLogger.LogType
        get() = SdkLogger.LogType.auth.join(LogType("PopupLogin"))

    /**
     * Injection fills the lateinit gameConfig field. It must run before validateParams, or reading
     * gameConfig throws UninitializedPropertyAccessException.
     */
    override fun inject(component: UseCaseSubcomponent) = component.inject(this)

    /**
     * Prepares the request for execution.
     *
     * Builds a [PopupLoginRequest] from the stored game configuration and the
     * user and game info of [useCaseParam].
     *
     * @param useCaseParam Request containing popup user information
     * @return Request ready for execution
     */
    override suspend fun buildRequest(useCaseParam: PopupLoginUseCaseParam): PopupLoginRequest {
        // Both param logs run before gameConfig is read, so they are still written when reading
        // the store then throws.
        log(DEBUG, "🧩 Validating PopupLogin params...")
        // toJsonPretty is applied to the whole param, so its userInfo and gameInfo both appear in
        // the debug output.
        log(DEBUG, "📦 Param[useCaseParam]: ${useCaseParam.toJsonPretty()}")

        // The game configuration is read from the encrypted store at validation time, so execute
        // uses that snapshot even if the store changes later.
        val request = PopupLoginRequest(
            gameConfig = gameConfig.getDataStoreNonBlocking(),
            userInfo = useCaseParam.userInfo,
            gameInfo = useCaseParam.gameInfo
        )

        // The request is logged after it is built, so the entry shows the configuration values the
        // request will carry.
        log(INFO, "✅ Validation completed — using provided request: ${request.toJsonPretty()}")
        // The instance that was just logged is the one returned, and processRequest takes this
        // request type as its input.
        return request
    }

    /**
     * Executes the popup login operation via repository.
     *
     * Delegates to [PopupLoginRepository.loginPopup] to perform actual API call,
     * logs the outcome and returns the result unchanged.
     *
     * @param request Validated request
     * @return [Resource.SuccessResult] with [PopupLogin] on success,
     *         or appropriate error result on failure
     */
    override suspend fun processRequest(request: PopupLoginRequest): Resource<PopupLogin> {
        // There is no try/catch here, so an exception from the repository reaches the caller
        // instead of becoming an error Resource.
        log(DEBUG, "🧩 Executing PopupLogin request...")
        // The request is logged as received, including the game configuration that buildRequest
        // placed in it.
        log(DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")

        // Delegate to repository for actual API call
        val result = popupLoginRepository.loginPopup(request)

        // Log result and return to VM
        if (result is SuccessResult) {
            // The success check uses is, so the smart cast lets ResourceFetcher.fetch receive the
            // result typed as a SuccessResult.
            val popupLogin = ResourceFetcher.fetch(result)
            log(INFO, "✅ Popup login executed successfully")
        }
        // Handle different error result types separately for better type safety
        if (result is ErrorResult) log(ERROR, "❌ Popup login execution failed: ${result.errorDetail}")
        // Each error subtype is checked with its own `if`, so any of them reaches the log with its
        // detail. A result that matches none of the four types gets only the final log.
        if (result is ClientErrorResult) log(ERROR, "❌ Popup login execution failed: ${result.errorDetail}")
        if (result is ValidationErrorResult) log(ERROR, "❌ Popup login execution failed: ${result.errorDetail}")

        // The repository result is returned unchanged whatever its type; this use case never maps
        // or wraps errors.
        log(INFO, "🏁 Finished executing PopupLogin with result: $result")
        return result
    }
}
