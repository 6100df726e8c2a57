/*
 * Deprecated wrapper around the newer AIHelpUserInfo model. The nested Builder forwards each
 * setter to an inner builder of the newer type and returns itself for chaining. build wraps that
 * Builder in this class, and getAIHelpUser later reads the values back from the inner builder to
 * build the newer model. The values are read at the time getAIHelpUser is called, not when build
 * is called.
 */
package vng.com.gtsdk.core.model.aiHelp

import android.app.Activity
import kotlin.ReplaceWith
import org.json.JSONObject
import vng.com.sdk.internal.core.data.models.ModelMarker

@Deprecated(
    message = "AIHelpUserInfo will be remove",
    replaceWith = ReplaceWith("AIHelpUserInfo","vng.com.sdk.core.data.models")
)
class AIHelpUserInfo private constructor(builder: Builder) {
    /**
     * Holds the builder itself, not a copy of its values, so setter calls made after build still
     * change what getAIHelpUser returns.
     */
    val builder: Builder = builder

    /**
     * Each call copies every field from the inner builder into a new newer-type builder and
     * returns a newly built object.
     */
    fun getAIHelpUser(): vng.com.sdk.core.data.models.AIHelpUserInfo {
        return vng.com.sdk.core.data.models.AIHelpUserInfo.Builder()
            .setUserID(builder.baseBuilder.userID)
            .setDisplayName(builder.baseBuilder.displayName)
            .setLoginType(builder.baseBuilder.loginType)
            .setRoleID(builder.baseBuilder.roleID)
            .setRoleName(builder.baseBuilder.roleName)
            .setServerID(builder.baseBuilder.serverID)
            .setUserTags(builder.baseBuilder.userTags)
            .setCustomData(builder.baseBuilder.customData)
            .build()
    }

    class Builder : ModelMarker {
        /**
         * Because this is a var, assigning a new inner builder throws away every value set so far.
         */
        var baseBuilder: vng.com.sdk.core.data.models.AIHelpUserInfo.Builder =
            vng.com.sdk.core.data.models.AIHelpUserInfo.Builder()

        fun setUserID(userID: String): Builder {
            baseBuilder.setUserID(userID)
            return this
        }

        fun setDisplayName(displayName: String): Builder {
            baseBuilder.setDisplayName(displayName)
            return this
        }

        fun setLoginType(loginType: String): Builder {
            baseBuilder.setLoginType(loginType)
            return this
        }

        fun setRoleID(roleID: String?): Builder {
            baseBuilder.setRoleID(roleID)
            return this
        }

        fun setRoleName(roleName: String?): Builder {
            baseBuilder.setRoleName(roleName)
            return this
        }

        fun setServerID(serverID: String?): Builder {
            baseBuilder.setServerID(serverID)
            return this
        }

        fun setUserTags(userTags: String?): Builder {
            baseBuilder.setUserTags(userTags)
            return this
        }

        fun setCustomData(customData: JSONObject?): Builder {
            baseBuilder.setCustomData(customData)
            return this
        }

        /**
         * The activity parameter is not used; the result just wraps this builder.
         */
        fun build(activity: Activity): AIHelpUserInfo {
            return AIHelpUserInfo(this)
        }
    }
}
