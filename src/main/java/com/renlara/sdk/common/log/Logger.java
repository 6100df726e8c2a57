/*
 * Built by its Builder, the logger drops each call below the filter level and sends every other
 * line to logcat, then to each FilePrinter in order. setFilterLogLevel can change the level later,
 * while the printer list is fixed at build time.
 */
package com.renlara.sdk.common.log;

import android.util.Log;

import com.renlara.sdk.common.log.printer.impl.FilePrinter;

import java.util.ArrayList;
import java.util.List;

/**
 * Logger of the common library: writes each line at or above its level to logcat and to its
 * printers.
 */
public class Logger {
    private final List<FilePrinter> printers;
    private int filterLogLevel;

    private Logger(Builder builder) {
        // The builder's list is taken, not copied, so printers added to the same builder after
        // build() also reach this logger.
        printers = builder.printers;
        filterLogLevel = builder.logLevel;
    }

    public void setFilterLogLevel(int logLevel) {
        filterLogLevel = logLevel;
    }

    public void log(int priority, String tag, String msg) {
        // Priorities are android.util.Log's: with level 5 (WARN), only WARN, ERROR and ASSERT
        // pass.
        if (priority < filterLogLevel) {
            return;
        }
        // String.valueOf turns a null message into the text null, because Log.println rejects
        // null.
        Log.println(priority, tag, String.valueOf(msg));
        for (FilePrinter printer : printers) {
            printer.print(priority, tag, msg);
        }
    }

    public static class Builder {
        private final List<FilePrinter> printers = new ArrayList<>();
        /**
         * The default VERBOSE passes every priority.
         */
        private int logLevel = Log.VERBOSE;

        public Builder addPrinter(FilePrinter printer) {
            printers.add(printer);
            return this;
        }

        public Builder logLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Logger build() {
            return new Logger(this);
        }
    }
}
