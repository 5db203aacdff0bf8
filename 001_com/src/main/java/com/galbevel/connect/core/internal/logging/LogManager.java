/*
 * Holds the process-wide logging setup as static state: a Logger backend, a minimum LogLevel, a
 * log directory, a retention period and a preferences store. init opens the store and carries over
 * legacy entries once. setLogDirectory must succeed before enable(FILE) can create a file backend,
 * and enable starts a LoggingSession with the store that init opened. Calls to log pass through
 * isLoggable, which is false until enable installs a logger and false again after disable. Text
 * constants such as the file-date pattern are built at runtime by decode.
 */
package com.galbevel.connect.core.internal.logging;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.lorrivel.runtime.BlockIndexState;
import com.lorrivel.runtime.IndexedKeyState;
import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.cipher.CharCipher;
import com.galbevel.connect.core.internal.filemanager.util.cipher.CharCodec;
import com.galbevel.connect.core.internal.logging.loggers.ConsoleLogger;
import com.galbevel.connect.core.internal.logging.loggers.FileLogger;
import com.galbevel.connect.core.internal.logging.loggers.LogLevel;
import com.galbevel.connect.core.internal.logging.loggers.Logger;
import com.galbevel.connect.core.internal.logging.loggers.LoggerType;
import com.galbevel.connect.core.internal.util.DateUtils;
import com.galbevel.connect.core.internal.util.FileUtils;
import com.galbevel.connect.core.internal.k.ICPreferences;
import com.galbevel.connect.core.internal.util.prefs.PreferenceStore;

import java.io.File;
import java.io.FilenameFilter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LogManager {
    /**
     * Parses the date found in log file names during deleteExpiredLogs. It is built in the static
     * initializer with Locale.US, so parsing doesn't depend on the device locale.
     */
    public static final DateFormat LOG_FILE_DATE_FORMAT;
    /**
     * Number of days of logs to keep; deleteExpiredLogs treats any value below 1 as 1.
     */
    private static int retentionDays = 7;
    /**
     * Keys read by decode on every round; initDecodeKeys must set them before any decode call.
     */
    private static char firstHalfAddKey;
    private static char secondHalfAddKey;
    private static char firstHalfShiftKey;
    private static char secondHalfShiftKey;
    /**
     * Null means logging is off, and isLoggable checks this before either log method dereferences
     * it.
     */
    private static Logger logger;
    /**
     * Replaced only when enable succeeds in creating a logger.
     */
    private static LogLevel logLevel = LogLevel.DEFAULT;
    private static File logDirectory;
    /**
     * Set by init and passed to LoggingSession.start, so init is expected to run before enable.
     */
    private static SharedPreferences preferences;

    /**
     * The static initializer calls this first because decode reads these four fields.
     */
    static void initDecodeKeys() {
        firstHalfAddKey = '\ua1d2';
        secondHalfAddKey = '\uc3e2';
        firstHalfShiftKey = '\uc31e';
        secondHalfShiftKey = '\uad22';
    }

    static {
        initDecodeKeys();
        ViewConfiguration.getScrollBarFadeDuration();
        ImageFormat.getBitsPerPixel(0);
        ExpandableListView.getPackedPositionType(0L);
        ViewConfiguration.getWindowTouchSlop();
        Object[] objArr = new Object[1];
        // Color.red(0) is 0, so ten decoded characters are kept and placed in objArr[0] as the
        // date pattern.
        decode("", 10 + Color.red(0), objArr);
        LOG_FILE_DATE_FORMAT = new SimpleDateFormat(((String) objArr[0]).intern(), Locale.US);
    }

    public static void init(@NonNull Context context) {
        Object[] objArr = new Object[1];
        // The shift gives 0 for any pressed-state duration under 65536 ms, so twelve characters
        // are kept for the string passed to PreferenceStore.open.
        decode("", 12 - (ViewConfiguration.getPressedStateDuration() >> 16), objArr);
        preferences = PreferenceStore.open(context, ((String) objArr[0]).intern(), true);
        // A stored version of 0 triggers the one-time copy in migratePreferences.
        migratePreferences(context, PreferenceStore.getVersion(preferences));
    }

    // Copies the entries of the legacy store into the current one when no version has been recorded yet.
    private static void migratePreferences(Context context, long version) {
        if (version == 0L) {
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            Object[] objArr = new Object[1];
            // The sign term is 0 when the converted value is 0, giving twelve characters; the
            // legacy store is opened with false instead of true.
            decode("", 12 + (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1), objArr);
            Map map = PreferenceStore.readAll(PreferenceStore.open(context, ((String) objArr[0]).intern(), false));
            // Clearing first makes the legacy entries replace the current contents instead of
            // merging with them.
            PreferenceStore.clear(preferences);
            PreferenceStore.writeAll(preferences, map);
        }
        // This is written on every init, so later calls see version 1 and skip the copy.
        PreferenceStore.setVersion(preferences, 1L);
    }

    public static void setRetentionDays(int days) {
        retentionDays = days;
    }

    public static void enable(LoggerType loggerType, LogLevel level) {
        Logger newLogger = null;
        // A type other than FILE or CONSOLE, or a FILE request without a usable directory, leaves
        // newLogger null.
        switch (loggerType) {
            case FILE:
                if (FileUtils.isUsableDirectory(logDirectory)) {
                    newLogger = new FileLogger(logDirectory);
                }
                break;
            case CONSOLE:
                newLogger = new ConsoleLogger();
                break;
        }
        // When no logger was created, the previous logger, level and session stay as they were.
        if (newLogger != null) {
            logLevel = level;
            logger = newLogger;
            LoggingSession.start(preferences);
        }
    }

    public static synchronized void disable() {
        // Clearing logger makes isLoggable return false, so later log calls are dropped until
        // enable runs again.
        LoggingSession.stop();
        if (logger != null) {
            logger = null;
        }
    }

    public static synchronized void log(LogLevel level, String tag, String message) {
        if (isLoggable(level)) {
            logger.log(level, tag, message);
        }
    }

    public static synchronized void log(LogLevel level, String tag, String message, Throwable throwable) {
        if (isLoggable(level)) {
            // The stack trace follows a newline inside the single message string handed to the
            // backend.
            logger.log(level, tag, message + '\n' + Log.getStackTraceString(throwable));
        }
    }

    public static boolean isLoggable(LogLevel level) {
        // A message passes when its priority is at least the configured one. For example, with a
        // configured priority of 3, a message of priority 2 is dropped and one of priority 4 is
        // logged.
        return (logger != null) && logLevel.getPriority() <= level.getPriority();
    }

    public static boolean isLoggable(LogLevel level, boolean suppress) {
        // When suppress is true the level check is skipped and false is returned.
        return !suppress && isLoggable(level);
    }

    public static File getLogDirectory() {
        return logDirectory;
    }

    public static void setLogDirectory(File directory) throws ICException {
        // Throws InvalidParameterValue with the directory's absolute path appended to a decoded
        // prefix; in that case logDirectory keeps its old value.
        if (!FileUtils.isUsableDirectory(directory)) {
            Object[] objArr = new Object[1];
            decode("", 30 - (ViewConfiguration.getPressedStateDuration() >> 16), objArr);
            throw new ICException(ICErrorCode.InvalidParameterValue,
                    ((String) objArr[0]).intern() + directory.getAbsolutePath());
        }
        logDirectory = directory;
    }

    // Deletes log files whose embedded date is older than the retention period.
    public static void deleteExpiredLogs() {
        File directory = getLogDirectory();
        if (FileUtils.isUsableDirectory(directory)) {
            // The cutoff is midnight today minus the retention period in hours. With 7 days that
            // is 168 hours back, and a retention of 0 or less counts as 1 day, which is 24 hours.
            final Date cutoff = DateUtils.addHours(DateUtils.startOfDay(new Date()), -Math.max(1, retentionDays) * 24);
            float minVolume = AudioTrack.getMinVolume();
            Object[] objArr = new Object[1];
            decode("", 22 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), objArr);
            // accept reads group 1 of this pattern as the date text of a file name.
            final Pattern fileNamePattern = Pattern.compile(((String) objArr[0]).intern());
            File[] files = directory.listFiles(new FilenameFilter() {
                // Combined with a second constant to form the XOR mask applied to each transformed
                // character.
                private static final long KEY_SEED = 8059558293432847627L;

                // Decodes an embedded string constant character by character.
                private static void decode(String encoded, int key, Object[] result) {
                    char[] chars = encoded != null ? encoded.toCharArray() : null;
                    IndexedKeyState state = new IndexedKeyState();
                    state.key = key;
                    long[] mixed = new long[chars.length];
                    state.index = 0;
                    // The loop ends only once ICPreferences.advance has moved state.index past the
                    // last character.
                    while (state.index < chars.length) {
                        mixed[state.index] = CharCodec.transform(chars[state.index], state, state)
                                ^ (KEY_SEED ^ 0x7805477e4b2c75faL);
                        ICPreferences.advance(state, state);
                    }
                    char[] output = new char[mixed.length];
                    state.index = 0;
                    while (state.index < chars.length) {
                        // The cast to char keeps only the low 16 bits of each mixed value.
                        output[state.index] = (char) (int) mixed[state.index];
                        ICPreferences.advance(state, state);
                    }
                    result[0] = new String(output);
                }

                @Override
                public final boolean accept(File dir, String name) {
                    // The suffix check ignores case, while the date pattern runs on the name as
                    // given.
                    String lowerCase = name.toLowerCase();
                    Object[] suffix = new Object[1];
                    // The shift gives 0 for any maximum key code under 65536, which leaves the key
                    // at 3359.
                    decode("", 3359 + (KeyEvent.getMaxKeyCode() >> 16), suffix);
                    if (lowerCase.endsWith(((String) suffix[0]).intern())) {
                        Matcher matcher = fileNamePattern.matcher(name);
                        if (matcher.find()) {
                            Date fileDate = DateUtils.parse(matcher.group(1), LogManager.LOG_FILE_DATE_FORMAT);
                            // Only files dated strictly before the cutoff are accepted; a file
                            // dated exactly at the cutoff is kept.
                            return cutoff.after(fileDate);
                        }
                    }
                    return false;
                }
            });
            for (int i = 0; i < files.length; i++) {
                // The result of delete is not checked, so a file that can't be removed stays in
                // place.
                files[i].delete();
            }
        }
    }

    // Decrypts an embedded string constant two characters at a time with a 16-round block cipher.
    private static void decode(String encoded, int length, Object[] result) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        BlockIndexState state = new BlockIndexState();
        // Input is read in pairs, so encoded must have an even length; output matches that length
        // until it is trimmed at the end.
        char[] output = new char[chars.length];
        state.index = 0;
        char[] block = new char[2];
        while (state.index < chars.length) {
            block[0] = chars[state.index];
            block[1] = chars[state.index + 1];
            // sum starts at 58224 and drops by 40503 after each of the 16 rounds, so every round
            // mixes in a different value. Because sum is an int, it may go negative.
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
                // Each round updates the second character from the first, then updates the first
                // from the new second, with a separate add key and shift key for each half.
                block[1] = CharCipher.decodeStep(block[1],
                        block[0] + sum ^ (block[0] << 4) + (char) (int) (firstHalfAddKey ^ 0x9d87cbd01f32b610L),
                        block[0] >>> 5, firstHalfShiftKey);
                block[0] = CharCipher.decodeStep(block[0],
                        block[1] + sum ^ (block[1] << 4) + (char) (int) (secondHalfAddKey ^ 0x9d87cbd01f32b610L),
                        block[1] >>> 5, secondHalfShiftKey);
                sum -= 40503;
            }
            output[state.index] = block[0];
            output[state.index + 1] = block[1];
            org.eclipse.paho.client.mqttv3.internal.c.values.b(state, state);
        }
        // Only the first length characters are kept.
        result[0] = new String(output, 0, length);
    }
}
