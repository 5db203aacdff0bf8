package com.galbevel.connect.core.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Log;

import org.robolectric.RuntimeEnvironment;

import com.galbevel.connect.core.ICLogger;
import com.galbevel.connect.core.enums.ICLogTarget;
import com.galbevel.connect.core.enums.ICLogType;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ICLoggerTest {

    @After
    public void turnOff() {
        ICLogger.setLogOptions(ICLogType.None, ICLogTarget.Console);
    }

    private static String fileLog(File dir) throws Exception {
        StringBuilder text = new StringBuilder();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                text.append(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            }
        }
        return text.toString();
    }

    @Test
    public void debugToFileDropsExpiredDaysAndLogsUntilTurnedOff() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ICLogger.startup(context);
        File dir = ICLogger.getOutputLocation();
        assertNotNull(dir);
        assertTrue(dir.isDirectory());
        File expired = new File(dir, "1");
        assertTrue(expired.createNewFile());

        ICLogger.setRetentionDuration(7);
        ICLogger.setLogOptions(ICLogType.Debug, ICLogTarget.File);
        assertFalse(expired.exists());
        assertTrue(Logger.isLoggable(LogLevel.DEBUG));
        Logger.log(LogLevel.DEBUG, "T", "first entry");
        assertTrue(fileLog(dir).contains("T: first entry"));

        ICLogger.setLogOptions(ICLogType.None, ICLogTarget.File);
        assertFalse(Logger.isLoggable(LogLevel.ERROR));
        Logger.log(LogLevel.ERROR, "T", "second entry");
        assertFalse(fileLog(dir).contains("second entry"));
    }

    @Test
    public void productionToConsoleFiltersByLevel() {
        ShadowLog.clear();
        ICLogger.setLogOptions(ICLogType.Production, ICLogTarget.Console);
        assertFalse(Logger.isLoggable(LogLevel.DEBUG));
        assertTrue(Logger.isLoggable(LogLevel.ERROR));
        // A suppressed entry is never loggable.
        assertFalse(Logger.isEnabled(LogLevel.ERROR, true));

        Logger.log(LogLevel.DEBUG, "T", "hidden");
        Logger.log(LogLevel.ERROR, "T", "shown");
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("T");
        assertEquals(1, items.size());
        assertEquals(Log.ERROR, items.get(0).type);
        assertEquals("shown", items.get(0).msg);
    }

    @Test
    public void nullOptionsTurnLoggingOff() {
        ICLogger.setLogOptions(ICLogType.Debug, null);
        assertFalse(Logger.isLoggable(LogLevel.ERROR));
        ICLogger.setLogOptions(null, ICLogTarget.Console);
        assertFalse(Logger.isLoggable(LogLevel.ERROR));
    }
}
