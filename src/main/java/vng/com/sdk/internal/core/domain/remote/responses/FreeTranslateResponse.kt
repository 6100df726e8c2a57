/*
 * Pulls translated text out of a raw response string by walking a dot-separated objectPath and
 * then reading resultPath from whatever that walk reaches. getData turns the string into a
 * JSONObject if it can, otherwise a JSONArray, otherwise keeps it as plain text, and passes the
 * result to extractResult. isSuccess only checks that the raw string is non-empty.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import vng.com.sdk.internal.core.helper.extensions.toIntOrDefault

data class FreeTranslateResponse(
        private val data: String?,
        private val objectPath: String,
        private val resultPath: String) : BaseResponse<String>() {

    /**
     * The inner return exits getData directly, so "" is returned only when data is null.
     */
    override fun getData(): String {
        return data?.let {
            return extractResult(parseJson(it), objectPath, resultPath)
        } ?: ""
    }

    override fun isSuccess(): Boolean {
        return data.isNullOrEmpty().not()
    }

    private fun parseJson(input: String): Any {
        var return1: Any = input
        try {
            return1 = JSONObject(input)
        } catch (ignore: JSONException) {
            try {
                return1 = JSONArray(input)
            } catch (ignore: JSONException) {
            }
        }

        return return1
    }

    private fun extractResult(input: Any?, objectPath: String, resultPath: String): String {
        if (objectPath.isEmpty()) {
            return input.toString()
        }

        // A numeric segment indexes an array and any other segment reads an object key. A
        // non-numeric segment on an array, or any segment on plain text, turns current into its
        // string. A missing key or index leaves current null for the rest of the walk, and the
        // method then returns the text "null".
        var current = input
        val paths = objectPath.split(".")
        for (i in paths.indices) {
            current = current.takeIf { it != null }?.let {
                when (it) {
                    is JSONArray -> {
                        val index = paths[i].toIntOrDefault(-1)
                        if (index > -1) {
                            it.opt(index)
                        } else {
                            it.toString()
                        }
                    }
                    is JSONObject -> it.opt(paths[i])
                    else -> it.toString()
                }
            }
        }

        // For an array, each element that is itself an array adds its item at index resultPath,
        // and other elements are skipped. For example, [["Hi","x"],[" there","y"]] with resultPath
        // "0" gives "Hi there".
        return when (current) {
            is JSONArray -> {
                var return2 = ""
                for (i in 0 until current.length()) {
                    current.optJSONArray(i)?.let {
                        val index = resultPath.toIntOrDefault(-1)
                        if (index > -1) {
                            return2 += it.optString(index)
                        }
                    }
                }
                return2
            }
            is JSONObject -> current.optString(resultPath)
            else -> current.toString()
        }
    }
}
