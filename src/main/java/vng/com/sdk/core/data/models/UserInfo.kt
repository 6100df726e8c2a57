/*
 * Moves one account through three paths: parcelized between components, written per login channel
 * by save, and merged with a stored copy by copy. The helper methods turn loginType into the
 * strings other code needs. Run copy before save when the stored entry should keep the merged
 * fields.
 */
package vng.com.sdk.core.data.models

import kotlinx.parcelize.Parcelize
import vng.com.sdk.core.enums.Store
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.models.ModelInfoImpl
import vng.com.sdk.internal.core.data.models.RegisterExtInfo
import vng.com.sdk.internal.core.enums.LoginType

/**
 * The logged-in user as the SDK server returns it, with what the client adds: the login channel,
 * the social profile and when the session was last refreshed.
 */
@Parcelize
open class UserInfo(
    @JvmField var userId: String? = null,
    var userName: String? = null,
    @JvmField var sessionId: String? = null,
    var oauthen: String? = null,
    var sdkCountry: String? = null,
    var secureAcnStatus: Boolean? = null,
    var registerExtInfoList: List<RegisterExtInfo>? = null,
    var byPass: Boolean? = null,
    var socialID: String? = null,
    var loginType: LoginType = LoginType.UNKNOWN,
    var tokenForBusiness: String? = null,
    var displayName: String? = null,
    var emailInternal: String? = null,
    var lastUpdateSession: Long = 0,
    var store: Store? = null,
    /** Whether a guest account has been protected (mapped to an email). */
    var map: Boolean = false,
) : ModelInfoImpl() {

    /**
     * Keeps this user in the preferences under its login channel's code, where the migration of
     * stored data reads each channel's user ("GTUserInfo" + code).
     */
    fun save() {
        // Each channel has its own key, so a code of 2 writes under "GTUserInfo2" and leaves other
        // channels' stored users in place. A user whose loginType is UNKNOWN is stored under
        // UNKNOWN's code.
        SdkCore.getInstance().pref.putValue("GTUserInfo" + loginType.code, this)
    }

    /** The login channel's code, for Java callers. */
    fun loginType(): Int = loginType.code

    /**
     * channelName wins when it is set; otherwise typeName is lower-cased, so a typeName of "EMAIL"
     * with no channelName gives "email".
     */
    fun loginTypeForTracking(): String = loginType.channelName ?: loginType.typeName.lowercase()

    fun loginCodeType(): String = loginType.code.toString()

    fun loginTypeForProfile(): String = loginType.typeName

    /** Fills each field that this user lacks from [other], the stored copy of the same account. */
    fun copy(other: UserInfo) {
        // Each field takes other's value only where this one is null, so values already set here
        // always win. loginType counts as missing only when it is UNKNOWN, map becomes true if
        // either side is true, and lastUpdateSession keeps this object's value.
        userId = userId ?: other.userId
        userName = userName ?: other.userName
        sessionId = sessionId ?: other.sessionId
        oauthen = oauthen ?: other.oauthen
        sdkCountry = sdkCountry ?: other.sdkCountry
        secureAcnStatus = secureAcnStatus ?: other.secureAcnStatus
        registerExtInfoList = registerExtInfoList ?: other.registerExtInfoList
        byPass = byPass ?: other.byPass
        socialID = socialID ?: other.socialID
        if (loginType == LoginType.UNKNOWN) loginType = other.loginType
        tokenForBusiness = tokenForBusiness ?: other.tokenForBusiness
        displayName = displayName ?: other.displayName
        emailInternal = emailInternal ?: other.emailInternal
        store = store ?: other.store
        map = map || other.map
    }
}
