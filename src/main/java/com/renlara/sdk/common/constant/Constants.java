/*
 * Holds fixed values shared by the common library and cannot be instantiated.
 */
package com.renlara.sdk.common.constant;

/**
 * Constants of the common library.
 */
public final class Constants {
    /**
     * Folder, under the external cache, that holds the log files
     */
    public static final String LOG_DIR = "r7sdk_log";

    private Constants() {
    }
}
