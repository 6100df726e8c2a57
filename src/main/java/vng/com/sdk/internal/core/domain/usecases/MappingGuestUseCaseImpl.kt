/*
 * Links a guest account to an email and password. buildRequest first validates the three
 * credential fields and the login state, and only then assembles a MappingGuestRequest, which
 * processRequest sends to MappingGuestRepository.mapGuest. The injected gameConfig store is read
 * during buildRequest, so injection through UseCaseSubcomponent has to happen first. Failures
 * found before the network call are thrown as RequestException, while failures from the repository
 * come back inside the returned Resource instead of being thrown.
 */
package vng.com.sdk.internal.core.domain.usecases

import vng.com.sdk.internal.core.helper.SdkLogger.LogType
import javax.inject.Inject
import vng.com.sdk.R
import vng.com.sdk.internal.core.ResourceFetcher
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.MappingGuest
import vng.com.sdk.internal.core.di.components.UseCaseSubcomponent
import vng.com.sdk.internal.core.domain.repositories.MappingGuestRepository
import vng.com.sdk.internal.core.domain.requests.MappingGuestRequest
import vng.com.sdk.internal.core.domain.requests.RequestException
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.MappingGuestUseCase as MappingGuestUseCaseBase
import vng.com.sdk.internal.core.domain.usecases.interfaces.MappingGuestUseCaseParam
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.extensions.getDataStoreNonBlocking
import vng.com.sdk.internal.core.helper.extensions.getResourceString
import vng.com.sdk.internal.core.helper.extensions.validateEmail
import vng.com.sdk.internal.core.helper.extensions.validatePassword
import vng.com.sdk.internal.core.helper.extensions.validateConfirmPassword

/**
 * Checks the email and password input, requires a logged-in user, then asks MappingGuestRepository
 * to map the guest account to those credentials.
 */
internal class MappingGuestUseCaseImpl(private val repository: MappingGuestRepository) :
        MappingGuestUseCaseBase(repository) {
    /**
     * Set by inject(component). buildRequest reads it, so calling buildRequest before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var gameConfig: EncryptedDataStoreSerializer<GameConfig>
    /**
     * Recomputed on each read by joining the auth log type with a MappingGuest type.
     */
    override val logType: SdkLogger.LogType
        get() =
                SdkLogger.LogType.auth.join(LogType("MappingGuest"))

    override fun inject(component: UseCaseSubcomponent) {
        component.inject(this)
    }
    /**
     * There are two kinds of rejection, both thrown as RequestException: credential messages come
     * first, then a missing userInfo. So a logged-out caller with a bad email sees the email
     * message, not the login one. confirmPass is used only for the match check and is never placed
     * in the request.
     */
    override suspend fun buildRequest(useCaseParam: MappingGuestUseCaseParam): MappingGuestRequest {
        log(SdkLogger.LogLevel.DEBUG, "🧩 Validating MappingGuest params...")
        // The param is not serialized to the log, unlike in the latency use cases, because it
        // carries the email and both passwords.
        log(SdkLogger.LogLevel.DEBUG, "📦 Param[useCaseParam] received (credentials not logged)")
        // The first non-blank validation message rejects the request.
        val message =
                useCaseParam.email.validateEmail().takeIf { !it.isNullOrBlank() }
                        ?: useCaseParam.pass.validatePassword().takeIf { !it.isNullOrBlank() }
                                ?: useCaseParam.confirmPass.validateConfirmPassword(useCaseParam.pass)

        // The checks run in the order email, password, then password match, so only the first
        // failure is reported. A null or blank message means all checks passed.
        if (!message.isNullOrBlank()) {
            // Example: an email rejected by validateEmail stops here with that message even when
            // both passwords are also bad; a valid email and password with a different confirmPass
            // yield the validateConfirmPassword(pass) message.
            log(SdkLogger.LogLevel.ERROR, "❌ MappingGuest validation failed: $message")
            // Throwing here means no request object exists, so nothing reaches
            // MappingGuestRepository for this param.
            throw RequestException(message)
        }

        // The request is built only when userInfo is present. A null userInfo means the user is
        // not logged in.
        useCaseParam
                .userInfo
                ?.let {
                    // The game config is read from the encrypted store when the request is built,
                    // so the request holds the value from that moment.
                    MappingGuestRequest(
                            email = useCaseParam.email,
                            pass = useCaseParam.pass,
                            gameInfo = useCaseParam.gameInfo,
                            userInfo = it,
                            gameConfig = gameConfig.getDataStoreNonBlocking()
                    )
                }
                ?.let { implementedRequest ->
                    log(SdkLogger.LogLevel.INFO, "✅ Validation completed — using provided request (credentials not logged)")
                    // This return leaves buildRequest from inside the inline let. The run block
                    // below is reached only when userInfo is null.
                    return implementedRequest
                }
                ?: run {
                    // Thrown only after the credential checks passed, so this message appears only
                    // for input that was otherwise acceptable.
                    log(SdkLogger.LogLevel.ERROR, "❌ MappingGuest validation failed: user not logged in")
                    // The error text comes from a string resource, so the caller sees the
                    // localized message.
                    throw RequestException(R.string.needLoginToUseFeatureMessage.getResourceString())
                }
    }
    /**
     * Takes the request that buildRequest produced, which exists only after the credential and
     * login checks passed.
     */
    override suspend fun processRequest(request: MappingGuestRequest): Resource<MappingGuest?> {
        log(SdkLogger.LogLevel.DEBUG, "🧩 Executing MappingGuest...")
        // The request is not serialized because it holds userPass.
        log(SdkLogger.LogLevel.DEBUG, "📦 Param[request] received (credentials not logged)")
        // The repository result is returned unchanged. The subtype checks below only decide which
        // line is logged.
        val result = repository.mapGuest(request)
        // Success adds only an INFO line; the MappingGuest payload is not written out here.
        if (result is Resource.SuccessResult) {
            val guest = ResourceFetcher.fetch(result)
            log(SdkLogger.LogLevel.INFO, "✅ Mapping guest executed successfully")
        }
        // ErrorResult, ClientErrorResult and ValidationErrorResult all log the same pattern with
        // errorDetail, so the log does not tell them apart.
        if (result is Resource.ErrorResult) {
            log(SdkLogger.LogLevel.ERROR, "❌ Mapping guest execution failed: ${result.errorDetail}")
        }
        if (result is Resource.ClientErrorResult) {
            log(SdkLogger.LogLevel.ERROR, "❌ Mapping guest execution failed: ${result.errorDetail}")
        }
        if (result is Resource.ValidationErrorResult) {
            log(SdkLogger.LogLevel.ERROR, "❌ Mapping guest execution failed: ${result.errorDetail}")
        }
        // Unlike the param and request lines, the whole Resource is written out through its
        // toString.
        log(SdkLogger.LogLevel.INFO, "🏁 Finished executing MappingGuest with result: $result")
        return result
    }
}
