/*
 * A Gson model that pairs a log category with a data map; toMap rebuilds the same two keys as a
 * HashMap.
 */
package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

data class PassLogData(
    @SerializedName("category") val category: String,
    @SerializedName("data") val data: HashMap<String, Any>
) {
    val categoryName get() = category
    val dataMap get() = data

    fun toMap() = hashMapOf("category" to category, "data" to data)
}
