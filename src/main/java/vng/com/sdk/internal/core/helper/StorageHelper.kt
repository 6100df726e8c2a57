/*
 * Reads and writes strings in the SDK core's preferences and reads text assets from the SDK
 * context, reaching both through SdkCore.getInstance().
 */
package vng.com.sdk.internal.core.helper

import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.enums.SdkErrorType
import vng.com.sdk.internal.core.exceptions.PassException

object StorageHelper {
    fun putString(value: String, key: String) {
        SdkCore.getInstance().pref.putValue(key, value)
    }

    fun getString(key: String): String? {
        return SdkCore.getInstance().pref.getString(key, null)
    }

    fun readAssetText(filename: String): String {
        return try {
            val stream: InputStream = SdkCore.getInstance().contextSDK.assets.open(filename)
            // available() sizes the buffer, a single read fills it, and the bytes are decoded as
            // UTF-8.
            val size = stream.available()
            val buffer = ByteArray(size)
            if (stream.read(buffer) == -1) {
                // This PassException is not an IOException, so it leaves this method unwrapped,
                // while other IO failures become READ_ASSET_FILE.
                throw PassException.create(SdkErrorType.FILE_NOT_FOUND, "$filename not found")
            }
            val charset: Charset = Charset.forName("UTF-8")
            String(buffer, charset)
        } catch (e: IOException) {
            throw PassException.create(SdkErrorType.READ_ASSET_FILE, cause = e)
        }
    }
}
