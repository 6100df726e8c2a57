package vng.com.sdk.core.data.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.models.ModelInfoImpl
import vng.com.sdk.internal.core.helper.CallbackWithScope
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.extensions.combineDataStoresWith
import vng.com.sdk.internal.core.helper.extensions.currentTimestampSeconds
import vng.com.sdk.internal.core.helper.extensions.retrieveDataStore
import vng.com.sdk.internal.core.helper.lib352.nH

/**
 * Model holding the user's game context.
 *
 * It contains game-specific data such as role information, server details and
 * user identifiers, and is used to build a signed web view link.
 */
open class UserNotificationInfo(
    /** The user's character/role name in the game */
    var roleName: String? = null,
    /** The user's current level in the game */
    var level: String? = null,
    /** The user's guild name */
    var guild: String? = null,
    /** The server ID the user is currently playing on */
    var serverId: String? = null,
    /** The user's role/character ID in the game */
    var roleId: String? = null
) : ModelInfoImpl() {

    /**
     * Generates a web view link URL.
     *
     * The link includes:
     * - User authentication token
     * - Game and user identifiers
     * - Game-specific context (role, level, guild, server)
     * - Signature
     * - Timestamp
     *
     * @param callback A callback that receives the generated link string (empty if there is no current user)
     */
    fun getLink(callback: (String) -> Unit) {
        // getLink needs both the user config and this store; their values arrive together in the
        // block passed to combineDataStores.
        val userConfig = SdkCore.getInstance().userConfig
        val sdkConfig = SdkCore.getInstance().gameConfig
        userConfig.combineDataStoresWith(sdkConfig) { config, gameConfig ->
            val userInfo = config.getCurrentUserInfo()
            if (userInfo != null) {
                val gameInfo = SdkCore.getInstance().gameInfo
                // Login type name and country code joined by "_", e.g. "google" and "VN" give
                // "google_VN". With no IP info the country part is the text "null". The same
                // string is signed and sent as accType.
                val accHacker = userInfo.loginType.typeName + "_" + gameConfig.country?.countryCode
                // ts is read before the second store read and appears in the link only, not in the
                // signature.
                val ts = currentTimestampSeconds
                // lang, accHacker and the role fields feed both the signature and the query, so
                // the two stay in step; the role fields are URL-encoded in the query, so the server
                // decodes the signed values. A null field appears as "null" in both. The hashArray
                // arguments keep a fixed order, and the sign key comes last and is not put in the
                // link.
                val lang = gameConfig.language
                // Signature over the link parameters
                val sis = nH.hashArray(arrayOf(
                    "#${gameInfo.gameId}#",
                    "${roleName}#",
                    "${level}#",
                    "${guild}#",
                    "${serverId}#",
                    "${userInfo.userId}#",
                    "${accHacker}#",
                    "${lang}#",
                    "${roleId}#",
                    (gameInfo.getPayment()?.secretKey ?: "")
                ))
                // Token and device id come from a second read of the same store. Only onSuccess is
                // supplied, so on this path callback runs only when that read succeeds.
                sdkConfig.retrieveDataStore(CallbackWithScope(success = {
                    val linkVar =
                        "https://login-${gameInfo.gameId}.portal.example/" + "/?do=WebView.show&token=${it.deviceToken}&accType=$accHacker&userId=${userInfo.userId}&lang=${lang}&os=android&packageName=${SdkCore.getInstance().contextSDK.packageName}&deviceId=${it.getDeviceId()}&rolename=${Uri.encode(roleName)}&level=${Uri.encode(level)}&guild=${Uri.encode(guild)}&roleID=${Uri.encode(roleId)}&serverid=${Uri.encode(serverId)}&sig=${sis}&ts=${ts}&gameID=${gameInfo.gameId}"
                    SdkLogger.debug(SdkLogger.LogType.core, "Generated link")
                    callback(linkVar)
                }))
            } else {
                // An empty string means there is no current user. Callers must check for it before
                // opening the link.
                callback("")
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(roleName)
        dest.writeString(level)
        dest.writeString(guild)
        dest.writeString(serverId)
        dest.writeString(roleId)
    }

    class Creator : Parcelable.Creator<UserNotificationInfo> {
        /**
         * Reads in the same order as writeToParcel. Reordering either side swaps field values.
         */
        override fun createFromParcel(source: Parcel): UserNotificationInfo {
            return UserNotificationInfo(
                roleName = source.readString(),
                level = source.readString(),
                guild = source.readString(),
                serverId = source.readString(),
                roleId = source.readString()
            )
        }

        override fun newArray(size: Int): Array<UserNotificationInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which the Parcelable lookup on Android requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserNotificationInfo> = Creator()
    }
}
