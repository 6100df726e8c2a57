/*
 * callApi relies on toParams having run first for the same request, because toParams stores the
 * request's login type in a field that callApi then switches on; one instance therefore carries
 * one request at a time between those two calls. parseBody decodes the body with Gson, and errors
 * default to the login server.
 */
package vng.com.sdk.internal.core.data.remote.executors

import retrofit2.Response
import vng.com.sdk.internal.core.domain.remote.apiService.ExtendedLoginApiService
import vng.com.sdk.internal.core.domain.remote.executors.CreateUserExecutor
import vng.com.sdk.internal.core.domain.remote.responses.UserInfoResponse
import vng.com.sdk.internal.core.domain.requests.ICreateUserRequest
import vng.com.sdk.internal.core.enums.ErrorSource
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * Logs a user in or creates the account, on the login endpoint of the request's account type:
 * email and Zing ID authenticate with their credentials, register creates an email account, and
 * guest and the social logins create (or find) the account behind the device or social token.
 */
open class BaseExecutorImpl : CreateUserExecutor() {
    /** The login type the user chose for the request being sent, read by callApi. */
    private var accountType: LoginType = LoginType.UNKNOWN

    override fun toParams(request: ICreateUserRequest): HashMap<String, Any> {
        // Stored before the base builds params, so the same request decides the endpoint later.
        accountType = request.socialUserInfo.loginType
        return super.toParams(request)
    }

    /**
     * Picks the endpoint from the stored type; UNKNOWN, the value before any toParams call, and
     * every type not listed fall to checkClientSession.
     */
    override suspend fun callApi(
        service: ExtendedLoginApiService,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> = when (accountType) {
        LoginType.EMAIL -> service.authWithEmail(params)
        // Sign-up through Zing ID uses the same authWithZing endpoint as Zing ID login.
        LoginType.ZINGID, LoginType.ZINGID_SIGN_UP -> service.authWithZing(params)
        LoginType.REGISTER -> service.createUserWithEmail(params)
        LoginType.APPLE -> service.createUserWithApple(params)
        LoginType.FACEBOOK -> service.createUserWithFacebook(params)
        LoginType.GOOGLE -> service.createUserWithGoogle(params)
        LoginType.ZALO -> service.createUserWithZalo(params)
        LoginType.GUEST -> service.createGuestUser(params)
        else -> service.checkClientSession(params)
    }

    override fun parseBody(response: String): UserInfoResponse? =
        GsonUtils.fromJson(response, UserInfoResponse::class.java)

    override fun defaultErrorType(): ErrorSource = ErrorSource.LOGIN_SERVER

    override fun getServiceClass(): Class<ExtendedLoginApiService> = ExtendedLoginApiService::class.java
}
