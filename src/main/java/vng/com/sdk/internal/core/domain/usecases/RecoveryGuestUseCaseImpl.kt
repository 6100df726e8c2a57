/*
 * Recovers a guest account from an e-mail and a password. buildRequest validates the e-mail and
 * then the password, and throws RequestException with the first message it finds. Otherwise it
 * packs the param fields, together with the injected game config, into a RecoveryGuestRequest.
 * processRequest sends that request to RecoveryGuestRepository.recoverGuest, logs one line for
 * each outcome type it matches, and returns the repository's Resource unchanged. Because
 * gameConfig is lateinit, inject must run before buildRequest.
 */
package vng.com.sdk.internal.core.domain.usecases

import vng.com.sdk.internal.core.helper.SdkLogger.LogType
import javax.inject.Inject
import vng.com.sdk.internal.core.ResourceFetcher
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.RecoveryGuest
import vng.com.sdk.internal.core.di.components.UseCaseSubcomponent
import vng.com.sdk.internal.core.domain.repositories.RecoveryGuestRepository
import vng.com.sdk.internal.core.domain.requests.RecoveryGuestRequest
import vng.com.sdk.internal.core.domain.requests.RequestException
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.resources.Resource.ClientErrorResult
import vng.com.sdk.internal.core.domain.resources.Resource.ErrorResult
import vng.com.sdk.internal.core.domain.resources.Resource.SuccessResult
import vng.com.sdk.internal.core.domain.resources.Resource.ValidationErrorResult
import vng.com.sdk.internal.core.domain.usecases.interfaces.RecoveryGuestUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.RecoveryGuestUseCaseParam
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel.DEBUG
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel.ERROR
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel.INFO
import vng.com.sdk.internal.core.helper.extensions.getDataStoreNonBlocking
import vng.com.sdk.internal.core.helper.extensions.validateEmail
import vng.com.sdk.internal.core.helper.extensions.validatePassword

internal class RecoveryGuestUseCaseImpl(
    private val repository: RecoveryGuestRepository
) : RecoveryGuestUseCase(repository) {

    /**
     * This field is set by field injection when inject hands this instance to the component.
     * Reading it before then throws UninitializedPropertyAccessException, because it is lateinit.
     */
    @Inject
    lateinit var gameConfig: EncryptedDataStoreSerializer<GameConfig>
    override val logType: SdkLogger.LogType
        get() = SdkLogger.LogType.auth.join(LogType("RecoveryGuest"))

    override fun inject(component: UseCaseSubcomponent) {
        component.inject(this)
    }

    override suspend fun buildRequest(
        useCaseParam: RecoveryGuestUseCaseParam
    ): RecoveryGuestRequest {
        log(
            DEBUG,
            "🧩 Validating RecoveryGuest params...",
        )

        log(
            DEBUG,
            "📦 Param[useCaseParam]: email=${useCaseParam.email}, gameInfoAlt=${useCaseParam.gameInfo}",
        )

        // A blank e-mail validation result falls through to the password check
        val errorMessage = useCaseParam.email.validateEmail()
            ?.takeIf { it.isNotBlank() }
            ?: useCaseParam.pass.validatePassword()

        // Only the first non-blank message is reported: with a bad e-mail the password is never
        // checked. If both validators return null or blank, nothing is thrown and the request is
        // built.
        if (!errorMessage.isNullOrBlank()) {
            log(
                ERROR,
                "❌ RecoveryGuest validation failed: $errorMessage"
            )
            throw RequestException(errorMessage)
        }

        // The game config is read from the encrypted store at build time, so each request carries
        // whatever config is stored at that moment.
        val request = RecoveryGuestRequest(
            gameInfo = useCaseParam.gameInfo,
            email = useCaseParam.email,
            pass = useCaseParam.pass,
            gameConfig = gameConfig.getDataStoreNonBlocking()
        )

        log(
            INFO,
            "✅ Validation completed — using provided request: email=${request.email}, gameInfoAlt=${request.gameInfo}"
        )

        return request
    }

    override suspend fun processRequest(request: RecoveryGuestRequest): Resource<RecoveryGuest> {
        log(
            DEBUG,
            "🧩 Executing RecoveryGuest request..."
        )

        log(
            DEBUG,
            "📦 Param[request]: email=${request.email}, gameInfoAlt=${request.gameInfo}"
        )
        // The branches below only log, and they never change or replace this result before it is
        // returned.
        val result = repository.recoverGuest(request)

        if (result is SuccessResult) {
            val resource = ResourceFetcher.fetch(result)
            log(
                INFO,
                "✅ Recovery guest executed successfully"
            )
        }

        // The three error kinds are tested one by one, and each match logs its errorDetail at
        // ERROR level.
        if (result is ErrorResult) {
            log(
                ERROR,
                "❌ Recovery guest execution failed: ${result.errorDetail}",
            )
        }

        if (result is ClientErrorResult) {
            log(
                ERROR,
                "❌ Recovery guest execution failed: ${result.errorDetail}",
            )
        }

        if (result is ValidationErrorResult) {
            log(
                ERROR,
                "❌ Recovery guest execution failed: ${result.errorDetail}",
            )
        }

        // The Resource's string form is logged whatever the outcome, success included.
        log(
            INFO,
            "🏁 Finished executing RecoveryGuest with result: $result"
        )

        return result
    }

}
