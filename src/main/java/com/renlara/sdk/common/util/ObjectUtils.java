/*
 * Checks arguments for null and closes resources without letting exceptions through.
 */
package com.renlara.sdk.common.util;

import java.io.Closeable;

public final class ObjectUtils {
    private ObjectUtils() {
    }

    /**
     * @throws NullPointerException if any argument is null
     */
    public static void assertNotNull(Object... objects) {
        // Checks run in order and the first null throws. A null array itself, as in
        // assertNotNull((Object[]) null), also throws NullPointerException, raised by the loop.
        for (Object object : objects) {
            if (object == null) {
                throw new NullPointerException("argument is null");
            }
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
