/*
 * Deprecated static helpers that delegate asset reading and string storage to StorageHelper.
 */
package vng.com.gtsdk.core.helper

import vng.com.sdk.internal.core.helper.StorageHelper

@Deprecated(
    message = "Utils will be remove"
)
object Utils {
    @JvmStatic
    fun assetReadJson(filename: String): String {
        return StorageHelper.readAssetText(filename)
    }

    @JvmStatic
    fun saveString(value: String, key: String) {
        // Note the order: the value comes first here, but StorageHelper.putString takes the key
        // first.
        StorageHelper.putString(key, value)
    }

    @JvmStatic
    fun loadString(key: String): String {
        return StorageHelper.getString(key)
    }
}
