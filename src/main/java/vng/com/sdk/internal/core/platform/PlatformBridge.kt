package vng.com.sdk.internal.core.platform

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.ItemData
import vng.com.sdk.internal.core.domain.requests.BaseUpdateUserRequest
import vng.com.sdk.internal.core.domain.requests.ICreateUserRequest
import vng.com.sdk.internal.core.domain.resources.Resource

/**
 * Interface bridge của SDK
 */
interface PlatformBridge {

    /**
     * Kiểm tra thông tin user có cho phép đăng nhập hay không?
     */
    suspend fun verifyUser(userInfo: UserInfo): Boolean

    /**
     * Trả về thông tin cập nhật: @see [UserInfo]
     * Trả về Resource error nếu thất bại.
     */
    suspend fun createUser(request: ICreateUserRequest): Resource<UserInfo>

    /**
     * Trả về thông tin cập nhật: @see [UserInfo]
     * Trả về Resource error nếu thất bại.
     */
    suspend fun updateUser(request: BaseUpdateUserRequest): Resource<UserInfo>

    /**
     * The default bridge leaves this empty, so callers cannot rely on any state being cleared
     * unless another implementation overrides it.
     */
    fun reset()

    /**
     * The locale is a plain string with no format checked here, and the default bridge ignores it.
     */
    fun setLocale(locale: String)

    /**
     * Hàm truyền event analytic
     */
    fun logEvent(eventName: String, params: HashMap<String, Any>?)

    /**
     * Set metadata sdk
     */
    fun setMetadata(metadata: HashMap<String, String>)

    /**
     * Set list chanel login
     */
    fun setLoginChannels( loginChannels: List<ItemData>?)
}
