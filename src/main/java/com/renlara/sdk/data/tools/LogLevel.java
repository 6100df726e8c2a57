/*
 * Read by Logger.setLogLevel, where only DEBUG with enable set turns verbose output on.
 */
package com.renlara.sdk.data.tools;

/**
 * DEBUG logs everything; SUPRESS only errors.
 */
public enum LogLevel {
    DEBUG,
    SUPRESS
}
