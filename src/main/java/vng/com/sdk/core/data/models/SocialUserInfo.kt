package vng.com.sdk.core.data.models

import vng.com.sdk.internal.core.data.models.ModelInfoImpl
import vng.com.sdk.internal.core.enums.LoginType

/**
 * A user as a social platform or a login form gives it: the platform's user id and tokens, the
 * profile, and for the email and Zing ID forms the credentials typed in.
 */
open class SocialUserInfo(
    var userID: String? = null,
    var tokenForBusiness: String? = null,
    var userToken: String? = null,
    var name: String? = null,
    var email: String? = null,
    var birthday: String? = null,
    var gender: String? = null,
    var urlPicture: String? = null,
    var loginType: LoginType = LoginType.UNKNOWN,
    var password: String? = null,
    var confirmPassword: String? = null,
    var clientID: String? = null,
) : ModelInfoImpl()
