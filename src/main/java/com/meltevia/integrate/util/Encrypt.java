/*
 * Turns one stored line of the config file back into its key=value text.
 */
package com.meltevia.integrate.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The form of developer_config.properties: each line is the Base64 of one "key=value" line.
 */
public final class Encrypt {

    private Encrypt() {
    }

    public static String decrypt(String line) {
        // The line break and surrounding spaces are trimmed first. Bad Base64 throws
        // IllegalArgumentException, and the decoded bytes are read as UTF-8.
        return new String(Base64.decode(line.trim(), Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
