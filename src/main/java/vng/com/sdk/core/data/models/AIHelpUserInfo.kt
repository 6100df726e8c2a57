/*
 * Carries a player's identity and role data for AIHelp and turns it into an AIHelp UserConfig.
 * Builder gathers the values, and build() stores customData as JSON text. validateData reports
 * whether the game's AIHelp config is present and valid. getUserConfig merges role, server and
 * login fields, a timestamp and the AI.signArray result into that JSON and builds the UserConfig.
 * Instances travel through a Parcel, and writeToParcel and Creator share one fixed field order.
 */
package vng.com.sdk.core.data.models

import android.os.Parcel
import android.os.Parcelable
import net.aihelp.config.UserConfig
import org.json.JSONObject
import vng.com.sdk.R
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.ModelInfoImpl
import vng.com.sdk.internal.core.data.models.ModelMarker
import vng.com.sdk.internal.core.helper.extensions.currentTimestampSeconds
import vng.com.sdk.internal.core.helper.extensions.getResourceString
import vng.com.sdk.internal.core.helper.lib352.AI

/**
 * userID, displayName and loginType are non-null with empty defaults; the other five may be null,
 * and customData holds JSON as text.
 */
open class AIHelpUserInfo(
    internal var userID: String = "",
    private var displayName: String = "",
    internal var loginType: String = "",
    private var roleID: String? = null,
    private var roleName: String? = null,
    private var serverID: String? = null,
    private var userTags: String? = null,
    private var customData: String? = null
) : ModelInfoImpl(), Parcelable {
    /**
     * Properties have private setters, so values change only through the set methods, each of
     * which returns this same Builder for chaining.
     */
    class Builder : ModelMarker {
        var userID: String = ""
            private set
        var displayName: String = ""
            private set
        var loginType: String = ""
            private set
        var roleID: String? = null
            private set
        var roleName: String? = null
            private set
        var serverID: String? = null
            private set
        var userTags: String? = null
            private set
        var customData: JSONObject? = null
            private set

        fun build(): AIHelpUserInfo {
            // customData is kept as a JSONObject until here, where it becomes its text form, or
            // null when unset.
            return AIHelpUserInfo(
                userID,
                displayName,
                loginType,
                roleID,
                roleName,
                serverID,
                userTags,
                customData?.toString()
            )
        }

        fun setCustomData(customData: JSONObject?): Builder {
            this.customData = customData
            return this
        }

        fun setDisplayName(displayName: String): Builder {
            this.displayName = displayName
            return this
        }


        fun setLoginType(loginType: String): Builder {
            this.loginType = loginType
            return this
        }

        fun setRoleID(roleID: String?): Builder {
            this.roleID = roleID
            return this
        }

        fun setRoleName(roleName: String?): Builder {
            this.roleName = roleName
            return this
        }

        fun setServerID(serverID: String?): Builder {
            this.serverID = serverID
            return this
        }

        fun setUserID(userID: String): Builder {
            this.userID = userID
            return this
        }

        fun setUserTags(userTags: String?): Builder {
            this.userTags = userTags
            return this
        }

        companion object {
            /**
             * Returns an empty string when the game's AIHelp config exists and isValid() returns
             * true; a missing config or a false result gives the aihelpMissingConfigMessage
             * resource string.
             */
            internal fun validateData(gameInfo: GameInfo): String {
                var errorMessage = ""

                if (gameInfo.getAiHelp()?.isValid() != true) {
                    errorMessage = R.string.aihelpMissingConfigMessage.getResourceString()
                }

                return errorMessage
            }
        }

    }

    internal fun getUserConfig(aiHelpAppKey: String): UserConfig {

        // Read once, so the same value goes into the AI.signArray input and into
        // userProfileTimestamp.
        val timestamp = currentTimestampSeconds
        val profileSig = AI.signArray(arrayOf(aiHelpAppKey, loginType, timestamp, userID))
        val customDataJSON: JSONObject
        // Starting from the stored customData keeps the caller's keys; JSONObject throws
        // JSONException if that text is not a JSON object.
        if (customData != null) {
            customDataJSON = JSONObject(customData!!)
        } else {
            customDataJSON = JSONObject()
        }
        // put overwrites a same-named key from customData, and a null value removes the key, so
        // roleID = null leaves no roleID entry even if customData had one.
        customDataJSON.put("roleID", roleID)
        customDataJSON.put("roleName", roleName)
        customDataJSON.put("serverID", serverID)
        customDataJSON.put("userProfileLoginType", loginType)
        customDataJSON.put("userProfileTimestamp", timestamp)
        customDataJSON.put("userProfileSig", profileSig)

        // User ID, tags and display name go to UserConfig directly, while role, server and login
        // details travel only inside the custom data JSON text.
        val userConfig = UserConfig.Builder()
            .setUserId(userID)
            .setUserTags(userTags)
            .setUserName(displayName)
            .setCustomData(customDataJSON.toString())
            .build()

        return userConfig
    }

    override fun describeContents(): Int = 0

    /**
     * The field order here must match the reads in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userID)
        dest.writeString(displayName)
        dest.writeString(loginType)
        dest.writeString(roleID)
        dest.writeString(roleName)
        dest.writeString(serverID)
        dest.writeString(userTags)
        dest.writeString(customData)
    }

    class Creator : Parcelable.Creator<AIHelpUserInfo> {
        /**
         * The first three reads use !! because writeToParcel wrote them from non-null fields; a
         * parcel written in another order would make them throw NullPointerException.
         */
        override fun createFromParcel(`in`: Parcel): AIHelpUserInfo {
            return AIHelpUserInfo(
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString()
            )
        }

        override fun newArray(size: Int): Array<AIHelpUserInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AIHelpUserInfo> = Creator()
    }
}
