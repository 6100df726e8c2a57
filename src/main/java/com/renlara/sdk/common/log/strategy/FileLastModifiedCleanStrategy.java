/*
 * Marks a file for deletion when more than maxTimeMillis have passed since it was last modified.
 */
package com.renlara.sdk.common.log.strategy;

import java.io.File;

/**
 * Cleans log files last modified longer ago than the given time.
 */
public class FileLastModifiedCleanStrategy {
    private final long maxTimeMillis;

    public FileLastModifiedCleanStrategy(long maxTimeMillis) {
        this.maxTimeMillis = maxTimeMillis;
    }

    public boolean shouldClean(File file) {
        // lastModified() is 0 for a missing file, so such a file always counts as old.
        return System.currentTimeMillis() - file.lastModified() > maxTimeMillis;
    }
}
