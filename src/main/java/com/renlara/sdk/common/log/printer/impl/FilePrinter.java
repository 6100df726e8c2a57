/*
 * Writes log lines to one file in a log folder. Building the printer creates the folder, deletes
 * the files the clean strategy marks as old, and fixes the target file. Each print reopens the
 * file in append mode, writes one formatted line and closes it. The printer's lock keeps lines
 * from several threads from interleaving.
 */
package com.renlara.sdk.common.log.printer.impl;

import com.renlara.sdk.common.log.strategy.FileLastModifiedCleanStrategy;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends log lines to logDir/logFileName; old files in logDir are removed by the clean strategy
 * when the printer is built.
 */
public class FilePrinter {
    /**
     * Indexed by android.util.Log priority: 2 is V, 3 D, 4 I, 5 W, 6 E and 7 A, while 0 and 1 are
     * unused.
     */
    private static final String LEVELS = "??VDIWEA";
    private final File file;

    private FilePrinter(Builder builder) {
        File dir = new File(builder.logDir);
        // The result is ignored; if the folder cannot be made, listFiles returns null and later
        // writes fail silently.
        dir.mkdirs();
        File[] old = dir.listFiles();
        if (old != null && builder.cleanStrategy != null) {
            for (File f : old) {
                // The current log file is checked too, so a file untouched past the limit is
                // removed before new lines are appended.
                if (builder.cleanStrategy.shouldClean(f)) {
                    f.delete();
                }
            }
        }
        file = new File(dir, builder.logFileName);
    }

    public synchronized void print(int priority, String tag, String msg) {
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date());
        // Out-of-range priorities print as '?': 9 gives '?', while 6 gives 'E'.
        char level = priority >= 0 && priority < LEVELS.length() ? LEVELS.charAt(priority) : '?';
        try (Writer writer = new FileWriter(file, true)) {
            // Writes a line such as "14:03:22.517 E/Tag: message".
            writer.write(time + " " + level + "/" + tag + ": " + msg + "\n");
        } catch (IOException ignored) {
        }
    }

    public static class Builder {
        private String logDir;
        private String logFileName;
        private FileLastModifiedCleanStrategy cleanStrategy;

        public Builder logDir(String logDir) {
            this.logDir = logDir;
            return this;
        }

        public Builder logFileName(String logFileName) {
            this.logFileName = logFileName;
            return this;
        }

        public Builder cleanStrategy(FileLastModifiedCleanStrategy cleanStrategy) {
            this.cleanStrategy = cleanStrategy;
            return this;
        }

        public FilePrinter build() {
            return new FilePrinter(this);
        }
    }
}
