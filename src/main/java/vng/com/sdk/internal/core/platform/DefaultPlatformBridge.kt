/*
 * Provides a PlatformBridge that declines every request: verifyUser answers false, createUser and
 * updateUser return an ErrorResult, and reset, setLocale, logEvent, setMetadata and
 * setLoginChannels do nothing. Being a Singleton with an Inject constructor, one shared instance
 * is handed out by the dependency graph.
 */
package vng.com.sdk.internal.core.platform

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.ItemData
import vng.com.sdk.internal.core.data.models.LoginSessionManager
import vng.com.sdk.internal.core.data.models.ServiceError
import vng.com.sdk.internal.core.domain.requests.BaseUpdateUserRequest
import vng.com.sdk.internal.core.domain.requests.ICreateUserRequest
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.enums.ErrorCode
import vng.com.sdk.internal.core.enums.ErrorCodeConfig
import vng.com.sdk.internal.core.enums.SdkErrorType2

@Singleton
class DefaultPlatformBridge @Inject constructor(context: Context, logFlowRUID: LoginSessionManager) :
    PlatformBridge {

    /**
     * Answers false for every user without reading userInfo; by the interface contract, false
     * means the user is not allowed to log in.
     */
    override suspend fun verifyUser(userInfo: UserInfo): Boolean {
        return false
    }

    override suspend fun createUser(request: ICreateUserRequest): Resource<UserInfo> {
        // The result carries NETWORK_ERROR_CODE, and the ErrorCodeConfig in formatArgs sets
        // extendCode to CreateUserError, which tells a create failure apart from an update failure
        // with the same code.
        return Resource.ErrorResult(
            ServiceError(
                ErrorCode.NETWORK_ERROR_CODE,
                formatArgs = arrayOf(
                    ErrorCodeConfig(
                        extendCode = SdkErrorType2.CreateUserError
                    )
                )
            )
        )
    }

    override suspend fun updateUser(request: BaseUpdateUserRequest): Resource<UserInfo> {
        // Same error shape as createUser, but extendCode is UpdateUserError.
        return Resource.ErrorResult(
            ServiceError(
                ErrorCode.NETWORK_ERROR_CODE,
                formatArgs = arrayOf(
                    ErrorCodeConfig(
                        extendCode = SdkErrorType2.UpdateUserError
                    )
                )
            )
        )
    }

    override fun setLocale(locale: String) {

    }

    override fun reset() {

    }

    override fun logEvent(eventName: String, params: HashMap<String, Any>?) {

    }

    override fun setMetadata(metadata: HashMap<String, String>) {

    }

    override fun setLoginChannels( loginChannels: List<ItemData>?) {
    }
}
