package vng.com.sdk.internal.core.data.remote.executors

import retrofit2.Response
import vng.com.sdk.internal.core.domain.remote.apiService.ExtendedLoginApiService
import vng.com.sdk.internal.core.domain.remote.executors.UserInfoExecutor
import vng.com.sdk.internal.core.domain.remote.responses.UserInfoResponse
import vng.com.sdk.internal.core.domain.requests.BaseUpdateUserRequest
import vng.com.sdk.internal.core.enums.ErrorSource
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * Renews the session of a logged-in user on the game-session endpoint of its login type; a user
 * whose type has none (Apple and the rest) has its client session checked instead.
 */
class GenericExecutor : UserInfoExecutor() {
    /** The login type of the request whose params are being sent, read by callApi. */
    private var loginType: LoginType = LoginType.UNKNOWN

    override fun toParams(request: BaseUpdateUserRequest): HashMap<String, Any> {
        loginType = request.getLoginType()
        return super.toParams(request)
    }

    override suspend fun callApi(
        service: ExtendedLoginApiService,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> = when (loginType) {
        LoginType.EMAIL -> service.createGameSessionWithEmail(params)
        LoginType.ZINGID -> service.createGameSessionWithZing(params)
        LoginType.FACEBOOK -> service.createGameSessionWithFacebook(params)
        LoginType.GOOGLE -> service.createGameSessionWithGoogle(params)
        LoginType.ZALO -> service.createGameSessionWithZalo(params)
        LoginType.GUEST -> service.createGameSessionAsGuest(params)
        else -> service.checkClientSession(params)
    }

    override fun parseBody(response: String): UserInfoResponse? =
        GsonUtils.fromJson(response, UserInfoResponse::class.java)

    override fun defaultErrorType(): ErrorSource = ErrorSource.LOGIN_SERVER

    override fun getServiceClass(): Class<ExtendedLoginApiService> = ExtendedLoginApiService::class.java
}
