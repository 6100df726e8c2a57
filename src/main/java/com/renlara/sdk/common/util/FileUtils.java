/*
 * Reads a whole file into memory in one go and decodes it with a named charset; the one-argument
 * form fixes that charset to UTF-8. Any failure gives null rather than an exception.
 */
package com.renlara.sdk.common.util;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class FileUtils {
    private FileUtils() {
    }

    /**
     * @return the file's UTF-8 text, or null if it cannot be read
     */
    public static String readFile(String path) {
        StringBuilder text = readFile(path, StandardCharsets.UTF_8.name());
        return text == null ? null : text.toString();
    }

    public static StringBuilder readFile(String path, String charsetName) {
        try {
            // An unknown charset name also throws here, so it too ends in null.
            return new StringBuilder(new String(Files.readAllBytes(new File(path).toPath()), Charset.forName(charsetName)));
        } catch (Exception e) {
            return null;
        }
    }
}
