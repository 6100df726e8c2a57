/*
 * Builds a UserInfo from a JSON object in two steps: a default Gson maps the fields, then the
 * oauthen property is set from the first usable value among several alternative keys.
 * findStringField decides what is usable, so an empty, blank or literal "null" string counts the
 * same as a missing key.
 */
package vng.com.sdk.internal.core.helper.gson.adapter

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import vng.com.sdk.core.data.models.UserInfo

class UserInfoDeserializer : JsonDeserializer<UserInfo> {

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): UserInfo? {
        val jsonObject = json as JsonObject

        // A plain Gson reads the fields, so this deserializer does not call itself.
        val userInfo: UserInfo? = Gson().fromJson(json, typeOfT)

        // Keys are tried in the order token, oauthen, OauthCode, oauthCode, so {"token":"
        // ","oauthCode":"x"} yields "x".
        var oauthValue: String? = findStringField(jsonObject, "token")
        if (oauthValue == null) {
            oauthValue = findStringField(jsonObject, "oauthen")
            if (oauthValue == null) {
                oauthValue = findStringField(jsonObject, "OauthCode")
                if (oauthValue == null) {
                    oauthValue = findStringField(jsonObject, "oauthCode")
                }
            }
        }

        // When no key qualifies, this writes null and replaces any value Gson had already mapped.
        userInfo?.oauthen = oauthValue
        return userInfo
    }

    private fun findStringField(jsonObject: JsonObject, key: String): String? {
        val element = jsonObject[key]?.takeIf { !it.isJsonNull } ?: return null
        val value = element.asString
        return value.takeIf { !it.isNullOrBlank() && it != "null" }
    }
}
