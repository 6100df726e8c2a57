/*
 * Turns text, or a file's bytes read in 8 KB chunks, into an MD5 digest written as two hex digits
 * per byte, 32 characters in all. Any failure gives an empty string instead of an exception, and
 * that includes null text and an unreadable file.
 */
package com.renlara.sdk.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 digests as lower-case hex.
 */
public final class CryptogramUtils {
    private CryptogramUtils() {
    }

    public static String encryptMD5(String text) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getFileMD5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                md5.update(buffer, 0, n);
            }
            return hex(md5.digest());
        } catch (Exception e) {
            return "";
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // %02x pads to two digits and prints a negative byte unsigned, so 10 gives "0a" and -1
            // gives "ff".
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
