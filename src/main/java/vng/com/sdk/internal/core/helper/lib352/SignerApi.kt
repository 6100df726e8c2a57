/*
 * Contract of calls that return a string, which AI implements with functions from the native
 * library "352".
 */
package vng.com.sdk.internal.core.helper.lib352

interface SignerApi {
    fun getSecretKey(): String
    fun signArray(data: Array<String>): String
    fun getYmlConfig(nothing: Array<String>): String
    fun signPolicy(data: Array<String>): String
    fun callGgcl(nothing: Array<String>): String
    fun prt(nothing: String): String
}
