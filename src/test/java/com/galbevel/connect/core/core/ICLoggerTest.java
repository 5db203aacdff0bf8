package com.galbevel.connect.core.core;

import static org.junit.Assert.assertTrue;

import com.galbevel.connect.core.ICLogger;
import com.galbevel.connect.core.enums.ICLogTarget;
import com.galbevel.connect.core.enums.ICLogType;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The logging job, through ICLogger and a log facade as the SDK calls them: each call is handed on
 * to LogManager, whose class initialiser decodes the log file date format through its hidden key
 * table (a native decoder with an empty library name); there each call ends.
 */
@RunWith(RobolectricTestRunner.class)
public class ICLoggerTest {

    @Test
    public void startupOptionsRetentionAndLogLinesEndAtLogManagersHiddenKeyTable() {
        Runnable[] calls = {
                () -> ICLogger.startup(RuntimeEnvironment.getApplication()),
                () -> ICLogger.setLogOptions(ICLogType.Debug, ICLogTarget.File),
                () -> ICLogger.setRetentionDuration(7),
                () -> Logger.log(LogLevel.ERROR, "T", "entry"),
                () -> ICLogger.setLogOptions(ICLogType.None, ICLogTarget.Console),
        };
        for (Runnable call : calls) {
            try {
                call.run();
                throw new AssertionError("LogManager's key table is hidden and empty");
            } catch (LinkageError stop) {
                assertTrue(LogManagerStop.endsThere(stop));
            }
        }
    }
}
