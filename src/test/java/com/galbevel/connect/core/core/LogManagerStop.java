package com.galbevel.connect.core.core;

import com.galbevel.connect.core.internal.logging.LogManager;

import java.util.Arrays;

/**
 * Where a job that reaches a log check or entry ends: LogManager's class initialiser decodes the
 * log file date format through its hidden key table, whose native decoder has an empty library name.
 */
public final class LogManagerStop {

    private LogManagerStop() {
    }

    /** Whether the error was raised in LogManager (its first load ends in its cause; a later one names it). */
    public static boolean endsThere(Throwable error) {
        String name = LogManager.class.getName();
        for (Throwable t = error; t != null; t = t.getCause()) {
            if (String.valueOf(t.getMessage()).contains(name) || Arrays.stream(t.getStackTrace())
                    .anyMatch(frame -> frame.getClassName().equals(name))) {
                return true;
            }
        }
        return false;
    }
}
