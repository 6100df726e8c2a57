/*
 * One extra registration field for Gson mapping: its index, text, optional value and type, and a
 * flag read from the JSON key "required" into isRequired.
 */
package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

data class RegisterExtInfo(

    //---GETTER-SETTER---//
    @SerializedName("index") var index: Int = 0,
    @SerializedName("text") var text: String = "",
    @SerializedName("value") var value: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("required") var isRequired: Boolean = false
) : ModelInfoImpl()
