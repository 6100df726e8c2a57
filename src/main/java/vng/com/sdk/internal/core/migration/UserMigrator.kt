/*
 * Supplies the pieces that BaseUserMigration leaves open. These are how stored user JSON becomes a
 * UserInfo with a login type, which legacy keys hold users, and how each key is migrated.
 * applyMigratedLoginTypes walks the keys in order and uses each key's position as the login type
 * code. It tries plain preferences first, falls back to encrypted ones, and saves every user it
 * could parse.
 */
package vng.com.sdk.internal.core.migration

import android.content.Context
import javax.inject.Inject
import org.json.JSONObject
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.di.qualifier.AppContext
import vng.com.sdk.internal.core.di.qualifier.UseEncryptedShared
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.PreferenceStore
import vng.com.sdk.internal.core.helper.extensions.isTrue
import vng.com.sdk.internal.core.helper.gson.GsonUtils
import vng.com.sdk.internal.core.migration.base.BaseUserMigration

class UserMigrator @Inject constructor(
    pref: PreferenceStore,
    @AppContext context: Context,
    @UseEncryptedShared needEncryptPref: Boolean
) : BaseUserMigration(pref, context, needEncryptPref) {

    /**
     * The position code is set first. A "channel" field overrides it through the map, so "ZL"
     * gives fromCode(2), and a channel missing from the map passes null.
     */
    override fun parseUserInfo(data: String, type: Int): UserInfo? {
        return GsonUtils.fromJson(data, UserInfo::class.java)?.apply {
            loginType = LoginType.fromCode(type)
            val json = JSONObject(data)
            if (json.has("channel")) {
                val newTypes = mapOf(
                    "Unknown" to 0,
                    "FB" to 1,
                    "ZL" to 2,
                    "GG" to 3,
                    "ZM" to 4,
                    "GU_ZL" to 5
                )
                val channel = json.getString("channel")
                loginType = LoginType.fromCode(newTypes[channel])
            }
        }
    }

    /**
     * Order matters: an entry's index is the code it is parsed with, so "ZL_VN" at index 2 gets
     * code 2.
     */
    override fun getLegacyLoginTypes(): Array<String> {
        return arrayOf(
            "Unknown",
            "FB_VN",
            "ZL_VN",
            "GG_VN",
            "ZM_VN",
            "GU_VN",
        )
    }

    override fun applyMigratedLoginTypes(listType: Array<String>) {
        // Increments after every key, whether or not a user was found, so codes stay aligned with
        // positions.
        var idx = 0
        listType.forEach { type ->
            var value: String? = plainPref.getString(type, null)
            // A stored "1" counts as no plain user and sends this key to the encrypted fallback.
            if (value == "1") value = null
            val user = if (value != null) parseUserInfo(value, idx) else null
            if (user != null) {
                user.map = plainPref.getString(".IS_PROTECTED", "").isTrue()

                var firstValue = plainPref.getString(secretKey, "")
                // secretKey is the same on every pass, so every plain user migrated in one call
                // gets the same userId.
                if (!firstValue.isNullOrBlank()) {
                    // The stored value has every char shifted up by 100
                    val decodeFirstValue =
                        String(firstValue.map { it.minus(100) }.toCharArray())
                    // Only the first two dash parts are kept: "a-b-c" gives "a-b". A value with no
                    // dash has no split[1] and throws.
                    val split = decodeFirstValue.split("-").toTypedArray()
                    user.userId = "${split[0]}-${split[1]}"
                }
                user.save()
            } else {
                // Users from the encrypted store are saved as parsed, without the map flag or
                // userId applied on the plain path.
                val decode = encryptedPref.getString(type, null)
                if (decode != null) {
                    val encryptedUser = parseUserInfo(decode, idx)
                    encryptedUser?.save()
                }
            }
            idx++
        }
    }
}
