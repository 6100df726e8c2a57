/*
 * Encrypts bytes into an output stream and decrypts an input stream back.
 */
package vng.com.sdk.internal.core.helper.security

import java.io.InputStream
import java.io.OutputStream

interface StreamCipher {
    fun encrypt(rawBytes: ByteArray, outputStream: OutputStream)
    fun decrypt(inputStream: InputStream): ByteArray
}
