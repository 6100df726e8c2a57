/*
 * Encrypts and decrypts bytes through the streaming AEAD from the injected provider, using empty
 * associated data in both directions so that decryption accepts what encryption wrote.
 */
package vng.com.sdk.internal.core.helper.security

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import javax.inject.Inject

internal class StreamCipherImpl @Inject constructor(
    private val cipherProvider: StreamingAeadProvider,
) : StreamCipher {

    override fun encrypt(rawBytes: ByteArray, outputStream: OutputStream) {
        val encryptStream = cipherProvider.getStreamingAead().newEncryptingStream(outputStream, byteArrayOf())
        ByteArrayInputStream(rawBytes).copyTo(encryptStream)
        // Closing the encrypting stream writes the final segment, so the ciphertext is incomplete
        // without it.
        encryptStream.close()
    }

    override fun decrypt(inputStream: InputStream): ByteArray {
        val decryptStream = cipherProvider.getStreamingAead().newDecryptingStream(inputStream, byteArrayOf())
        val baos = ByteArrayOutputStream()
        decryptStream.copyTo(baos)
        decryptStream.close()
        return baos.toByteArray()
    }
}
