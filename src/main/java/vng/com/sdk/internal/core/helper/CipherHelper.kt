/*
 * Decrypts a Base64 string with AES, keyed by the UTF-8 bytes of the given key, and returns the
 * plain text as UTF-8; nothing here encrypts.
 */
package vng.com.sdk.internal.core.helper

import android.util.Base64
import java.security.GeneralSecurityException
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * AES with a 16-character key, for fields the login server sends encrypted (Base64 of the
 * ciphertext).
 */
object CipherHelper {
    @Throws(GeneralSecurityException::class)
    fun decrypt(key: String, text: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        // The UTF-8 byte count of the key sets the AES key size: 16 ASCII characters give AES-128.
        // A length AES does not accept makes init throw an InvalidKeyException, which is a
        // GeneralSecurityException.
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
        return String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), Charsets.UTF_8)
    }
}
