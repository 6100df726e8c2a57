/*
 * Turns a social login's user data into a login-or-create request, sends it through
 * CreateUserRepository, saves the returned user and builds a login-flow tracking payload.
 * buildRequest picks the request class by login type, rejects the request when its credential
 * carries a message, and adds the current user's IDs for a bind. processRequest calls the
 * repository and, on success, merges request data into the returned UserInfo before writing it to
 * userConfig. trackingParams reads the fields the first two methods left behind, so it reports a
 * flow correctly only after both have run for that flow on the same instance.
 */
package vng.com.sdk.internal.core.domain.usecases

import vng.com.sdk.internal.core.helper.SdkLogger.LogType
import javax.inject.Inject
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.LoginMode
import vng.com.sdk.internal.core.data.models.QuickLoginMode
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.core.di.components.UseCaseSubcomponent
import vng.com.sdk.internal.core.domain.repositories.CreateUserRepository
import vng.com.sdk.internal.core.domain.requests.CreateAppleUserRequest
import vng.com.sdk.internal.core.domain.requests.CreateGuestUserRequest
import vng.com.sdk.internal.core.domain.requests.CreateUserEmailRequest
import vng.com.sdk.internal.core.domain.requests.CreateUserRequest
import vng.com.sdk.internal.core.domain.requests.CreateZingUserRequest
import vng.com.sdk.internal.core.domain.requests.ICreateUserRequest
import vng.com.sdk.internal.core.domain.requests.LoginEmailUserRequest
import vng.com.sdk.internal.core.domain.requests.RequestException
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.CreateUserFromSocialUseCase as BaseCreateUserFromSocialUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.CreateUserFromSocialUseCaseParam
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.enums.SdkEnums
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.ParamKeys
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel.DEBUG
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel.ERROR
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel.INFO
import vng.com.sdk.internal.core.helper.extensions.getDataStoreNonBlocking
import vng.com.sdk.internal.core.helper.extensions.mapToPrettyJson
import vng.com.sdk.internal.core.helper.extensions.updateDataStoreAsync
import vng.com.sdk.internal.core.helper.gson.GsonUtils
import vng.com.sdk.internal.core.ResourceFetcher

/**
 * Creates or logs in a user from social login data, persists the result to userConfig, and reports
 * SDK_LOGIN_FLOW tracking params.
 */
internal class CreateUserFromSocialUseCaseImpl(private val repository: CreateUserRepository) :
    BaseCreateUserFromSocialUseCase(repository) {

    /**
     * Filled in by inject(). Each buildRequest branch reads it again through
     * getDataStoreNonBlocking, so a request carries the game config that is current when it is
     * built. Reading it before inject() runs throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var gameConfig: EncryptedDataStoreSerializer<GameConfig>

    /**
     * Read in buildRequest for the signed-in user during a bind, and written in processRequest
     * with the created user after a success result.
     */
    @Inject
    lateinit var userConfig: EncryptedDataStoreSerializer<UserConfig>

    /**
     * These fields carry one flow's state from buildRequest through execute to buildResultParams.
     * A second concurrent flow on the same instance would overwrite them.
     */
    private var userInfo: UserInfo? = null
    /**
     * Set from the param in buildRequest and kept only so that trackingParams can fall back to its
     * userID when the server returned no socialID.
     */
    private var socialUserInfo: SocialUserInfo? = null
    /**
     * Holds the login type exactly as passed in, so a ZINGID_SIGN_UP flow is tracked as
     * ZINGID_SIGN_UP even though the saved user is marked ZINGID.
     */
    private var flowState: LoginType? = null
    /**
     * Moves from a start step, set in buildRequest, to an end step, set in processRequest. If
     * buildRequest throws on the credential check, the start step it already set stays in place.
     */
    private var flowStep: SdkEnums.StepType = SdkEnums.StepType.START_PLATFORM


    /**
     * Fills gameConfig and userConfig, and must run before buildRequest, which reads both.
     */
    override fun inject(component: UseCaseSubcomponent) {
        component.inject(this)
    }

    override val logType: SdkLogger.LogType
        get() = SdkLogger.LogType.useCase.join(LogType("CreateUserFromSocial"))

    /**
     * Because isTrackingEnabled is always true, every flow of this use case is tracked under
     * SDK_LOGIN_FLOW.
     */
    override val trackingEventName: SdkEnums.EventName
        get() = SdkEnums.EventName.SDK_LOGIN_FLOW


    /**
     * Sets flowState, flowStep and socialUserInfo before building or checking anything, so those
     * fields hold this flow's values even when the credential check below throws.
     */
    override suspend fun buildRequest(useCaseParam: CreateUserFromSocialUseCaseParam): ICreateUserRequest {

        log(level = DEBUG, message = "🧩 Validating CreateUserFromSocial params...")
        log(level = DEBUG, message = "📦 Param[useCaseParam]: ${useCaseParam.toJsonPretty()}")
        flowState = (useCaseParam.socialUserInfo.loginType)
        // ZingID sign-up uses its own start step; every other login type, ZINGID included, starts
        // as START_PLATFORM.
        flowStep =  if (useCaseParam.socialUserInfo.loginType == LoginType.ZINGID_SIGN_UP)
            SdkEnums.StepType.ZINGID_START_REG
        else
            SdkEnums.StepType.START_PLATFORM
        socialUserInfo = useCaseParam.socialUserInfo

        // Any login type not listed falls back to the generic CreateUserRequest.
        val request: ICreateUserRequest = when(useCaseParam.socialUserInfo.loginType){
            LoginType.EMAIL ->
                LoginEmailUserRequest(
                    useCaseParam.gameInfo,
                    gameConfig.getDataStoreNonBlocking(),
                    useCaseParam.socialUserInfo
                )
            // Sign-up and plain ZingID login build the same request class. They differ only in the
            // steps tracked and in ZINGID_SIGN_UP being saved as ZINGID.
            LoginType.ZINGID_SIGN_UP, LoginType.ZINGID  ->
                CreateZingUserRequest(
                    useCaseParam.gameInfo,
                    gameConfig.getDataStoreNonBlocking(),
                    useCaseParam.socialUserInfo
                )
            // REGISTER builds CreateUserEmailRequest while EMAIL above builds
            // LoginEmailUserRequest, and both get the same three arguments.
            LoginType.REGISTER  ->
                CreateUserEmailRequest(
                    useCaseParam.gameInfo,
                    gameConfig.getDataStoreNonBlocking(),
                    useCaseParam.socialUserInfo
                )
            LoginType.APPLE  ->
                CreateAppleUserRequest(
                    useCaseParam.gameInfo,
                    gameConfig.getDataStoreNonBlocking(),
                    useCaseParam.socialUserInfo
                )
            LoginType.GUEST  ->
                CreateGuestUserRequest(
                    useCaseParam.gameInfo,
                    gameConfig.getDataStoreNonBlocking(),
                    useCaseParam.socialUserInfo
                )
            else ->
                CreateUserRequest(
                    useCaseParam.gameInfo,
                    gameConfig.getDataStoreNonBlocking(),
                    useCaseParam.socialUserInfo
                )
        }
        // A non-blank value from getCredential() is treated as a validation message: it is logged
        // and thrown as RequestException, so the request is never returned. A null or
        // whitespace-only value lets the request through.
        request.credential?.takeIf { it.trim().isNotEmpty() }?.let { msg ->
            log(level = ERROR, message = "❌ Invalid input: $msg")
            // Thrown before any bind IDs are added to the body, so a rejected request is not
            // changed any further.
            throw RequestException(msg)
        }

        // A bind (quick login's BindAccount) names the signed-in user and its session, to whom the
        // new login is bound.
        if ((logFlowRUID.loginMode as? LoginMode.QuickLogin)?.quickLoginMode == QuickLoginMode.BindAccount) {
            // With no stored current user, the body gets neither USER_ID nor SESSION_ID and the
            // request is still returned.
            userConfig.getDataStoreNonBlocking().getCurrentUserInfo()?.let {
                request.getBody()[ParamKeys.USER_ID] = it.userId
                request.getBody()[ParamKeys.SESSION_ID] = it.sessionId
            }
        }
        log(level = INFO, message = "✅ Validation completed — using provided request: ${request.toJsonPretty()}")
        return request
    }

    /**
     * The repository result is returned as received in every case. Only on success is the fetched
     * UserInfo adjusted, kept in the userInfo field for tracking and saved.
     */
    override suspend fun processRequest(request: ICreateUserRequest): Resource<UserInfo> {
        log(level = DEBUG, message = "🧩 Executing CreateUserFromSocial...")
        // The request must be non-null here; a null request throws NullPointerException before the
        // repository is called.
        log(level = DEBUG, message = "📦 Param[request]: ${request!!.toJsonPretty()}")

        val result = repository.createUser(request)
        // The end step is set before the result is inspected, so failed attempts are tracked with
        // the END step too.
        flowStep =  when(request.socialUserInfo.loginType){
            // For example, a ZINGID_SIGN_UP request ends at ZINGID_END_REG, while ZINGID, EMAIL or
            // GUEST requests end at END_PLATFORM.
            LoginType.ZINGID_SIGN_UP -> SdkEnums.StepType.ZINGID_END_REG
            else -> SdkEnums.StepType.END_PLATFORM
        }

        if (result is Resource.SuccessResult) {
            log(level = DEBUG, message = "🧠 Processing CreateUserFromSocial result...")
            // The fetched user becomes the userInfo field, which trackingParams later reads for
            // user_id and social_id.
            userInfo = ResourceFetcher.fetch(result)
            // ZINGID_SIGN_UP is stored as ZINGID, so after a sign-up the saved user looks like a
            // normal ZingID login.
            userInfo?.loginType = when (request.socialUserInfo.loginType) {
                LoginType.ZINGID_SIGN_UP -> LoginType.ZINGID
                else -> request.socialUserInfo.loginType
            }
            // Copied as is, so a null tokenForBusiness in the request replaces whatever the server
            // returned.
            userInfo?.tokenForBusiness = request.socialUserInfo.tokenForBusiness


            // A null or blank userToken or name keeps the server's value. For example, a name of "
            // " leaves the server's displayName unchanged.
            userInfo?.oauthen = request.socialUserInfo.userToken?.takeIf { it.trim().isNotEmpty() }?:userInfo?.oauthen
            userInfo?.displayName = request.socialUserInfo.name?.takeIf { it.trim().isNotEmpty() }?:userInfo?.displayName
            // Unlike the fields above, email is copied as-is, so a null email overwrites the
            // stored value.
            userInfo?.emailInternal = request.socialUserInfo.email


            // The DataStore write is asynchronous and may still be pending when the next log line
            // runs and the result is returned.
            userConfig.updateDataStoreAsync {
                // The lambda reads the userInfo field when it runs, rather than a value captured
                // at this point.
                it.setUserInfo(userInfo)
            }
            log(level = DEBUG, message ="\uD83D\uDCBE User info updated to DataStore successfully")
        }
        // The three failure subtypes are logged the same way. Any other subtype, such as a cancel,
        // gets only the final INFO line.
        if (result is Resource.ErrorResult) {
            log(level = ERROR, message = "❌ CreateUserFromSocial execution failed: ${result.errorDetail}")
        }
        if (result is Resource.ClientErrorResult) {
            log(level = ERROR, message = "❌ CreateUserFromSocial execution failed: ${result.errorDetail}")
        }
        if (result is Resource.ValidationErrorResult) {
            log(level = ERROR, message = "❌ CreateUserFromSocial execution failed: ${result.errorDetail}")
        }
        log(level = INFO, message = "🏁 Finished executing with result: $result")
        return result
    }

    /**
     * The result argument is only logged. The payload is built from the fields that buildRequest
     * and processRequest set on this instance.
     */
    override suspend fun trackingParams(result: Resource<UserInfo>?): HashMap<String, Any?>? {
        log(level = DEBUG, message = "🧩 Building tracking params for CreateUserFromSocial...")
        log(level = DEBUG, message = "📦 Param[result]: $result")

        // Country info is read through SdkCore's gameConfig, not the injected field.
        val countryInfo = SdkCore.getInstance().gameConfig.getDataStoreNonBlocking().country
        // Missing values become empty strings. social_id prefers the server's socialID and falls
        // back to the userID from the request.
        val userInfoTracked = hashMapOf(
            "user_id" to (userInfo?.userId ?: "") ,
            "social_id" to (userInfo?.socialID ?: socialUserInfo?.userID ?: ""),
            "country_code" to (countryInfo?.countryCode ?: ""),
        )

        val params = HashMap<String, Any?>()
        // For example, a ZingID sign-up that reached processRequest passes ZINGID_SIGN_UP with
        // ZINGID_END_REG here.
        params.putAll(logFlowRUID.buildTrackingPayload(flowState, flowStep))
        // Added after putAll, so it replaces any user_info key from the flow payload. It is stored
        // as a JSON string rather than as a nested map.
        params["user_info"] = GsonUtils.toJson(userInfoTracked)
        log(level = INFO, message = "🏁 Finished executing with result: ${params.mapToPrettyJson()}")

        // Never returns null, although the signature allows it.
        return params
    }

    override val isTrackingEnabled: Boolean get() = true
}
