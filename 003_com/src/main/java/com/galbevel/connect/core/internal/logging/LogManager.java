/*
 * Process-wide logging state is held in static fields. init opens a preferences store and copies
 * another store's contents into it once. setLogDirectory and setLogSink choose where messages go
 * and the minimum level, and the log overloads forward a message to the current sink only when
 * isLoggable allows it. cleanOldLogs deletes files in the log directory whose names carry a date
 * older than the retention window, parsing that date with logDateFormat. Preference names, the
 * date pattern, the file-name pattern and an error message are built at run time by the private
 * decode helpers, and init should run before setLogSink, which hands the opened preferences to
 * ConnectHelper.
 */
package com.galbevel.connect.core.internal.logging;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.charcodec.ops.CharStepDecoder;
import com.charcodec.ops.FlaggedCharStepDecoder;
import com.decoder.state.CharPairState;
import com.decoder.state.IndexState;
import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.inappnotification.views.ICInAppBannerNotificationViewBinder;
import com.galbevel.connect.core.internal.ConnectHelper;
import com.galbevel.connect.core.internal.DateConverter;
import com.galbevel.connect.core.internal.logging.output.ConsoleLogSink;
import com.galbevel.connect.core.internal.logging.output.FileLogSink;
import com.galbevel.connect.core.internal.logging.output.LogLevel;
import com.galbevel.connect.core.internal.logging.output.LogOutputType;
import com.galbevel.connect.core.internal.logging.output.LogSink;
import com.galbevel.connect.core.internal.permission.CipherGrid;
import com.galbevel.connect.core.internal.policy.cipher.KeyCharCodec;
import com.galbevel.connect.core.internal.util.DateUtils;
import com.galbevel.connect.core.internal.util.prefs.PreferenceStore;

import java.io.File;
import java.io.FilenameFilter;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LogManager {

    /**
     * Threshold compared by priority in isLoggable; it is replaced only when setLogSink actually
     * installs a sink.
     */
    private static LogLevel minLevel = LogLevel.DEFAULT;

    /**
     * Current destination; null means nothing is loggable, which holds before setLogSink succeeds
     * and after flush.
     */
    private static LogSink logSink;
    /**
     * Set only through setLogDirectory after validation; read by the FILE case of setLogSink and
     * by cleanOldLogs.
     */
    private static File logDirectory;
    /**
     * Stored as given; cleanOldLogs applies Math.max(1, ...) when it computes the cutoff.
     */
    private static int retentionDays = 7;
    /**
     * Assigned in the static initializer from a decoded pattern with Locale.US, and used to parse
     * the date text taken from log file names.
     */
    public static final DateFormat logDateFormat;

    /**
     * Opened in init and stays null until then.
     */
    private static SharedPreferences prefs;

    /**
     * Opens the logger preferences and, if no version is stored yet, copies the settings of a second preferences store.
     */
    public static void init(@NonNull Context context) {
        // Thread priorities lie in -20..19, so priority + 20 is 0..39 and the shift by 6 gives 0,
        // leaving a length of 12.
        int length = 12 + (android.os.Process.getThreadPriority(0) + 20 >> 6);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        Object[] out = new Object[1];
        // The shift byte is 112 minus the sign of the timeout, giving 111 for a positive timeout.
        decode(length, (byte) (112 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                "", out);
        prefs = PreferenceStore.open(context, ((String) out[0]).intern(), true);
        // A stored version of 0 means the one-time copy in loadPrefs has not run yet.
        loadPrefs(context, PreferenceStore.getLong(prefs));
    }

    private static void loadPrefs(Context context, long storedVersion) {
        if (storedVersion == 0L) {
            Object[] out = new Object[1];
            // getPackedPositionGroup(0L) and makeMeasureSpec(0, 0) both give 0, so this requests
            // 12 chars with shift 111.
            decode(12 - ExpandableListView.getPackedPositionGroup(0L),
                    (byte) (111 + View.MeasureSpec.makeMeasureSpec(0, 0)),
                    "", out);
            Map loadedSettings = PreferenceStore.readAll(PreferenceStore.open(context, ((String) out[0]).intern(), false));
            // Clearing first makes the target an exact copy of the source store rather than a
            // merge of the two.
            PreferenceStore.clear(prefs);
            PreferenceStore.writeAll(prefs, loadedSettings);
        }
        // Written on every call, so a later init reads 1 and skips the copy.
        PreferenceStore.putLong(prefs, 1L);
    }

    /**
     * Sets the number of days to retain logs. Values below 1 are treated as 1.
     * @param days The number of days to retain
     */
    public static void setRetentionDays(int days) {
        // No clamping happens here; the lower bound of 1 is applied only where cleanOldLogs reads
        // the value.
        retentionDays = days;
    }

    /**
     * Set the target of the logger.
     * @param type Logging output mode. File output requires a valid log directory.
     * @param level the level to Log
     */
    public static void setLogSink(LogOutputType type, LogLevel level) {
        LogSink newSink = null;
        switch (type) {
            case FILE:
                // If the directory is unset or does not exist, newSink stays null and nothing
                // below changes, not even the level.
                if (DateConverter.isExistingDirectory(logDirectory))
                    newSink = new FileLogSink(logDirectory);
                break;
            case CONSOLE:
                newSink = new ConsoleLogSink();
                break;
            default:
                break;
        }
        // Level and sink change together only when a sink was built, so a failed FILE request
        // keeps the previous configuration.
        if (null != newSink) {
            minLevel = level;
            logSink = newSink;
            // Receives the preferences opened in init.
            ConnectHelper.start(prefs);
        }
    }

    /**
     * Notifies the log state and detaches the current sink.
     */
    public static synchronized void flush() {
        // ConnectHelper.stop runs even when no sink is attached.
        ConnectHelper.stop();
        if (logSink == null) {
            return;
        }
        // From here on, isLoggable returns false for every level until setLogSink installs a new
        // sink.
        logSink = null;
    }

    /**
     * Sink the prepared logMessage to the configured LogSink.
     * @param tag    Tag of the log
     * @param logMsg Message of the log
     */
    public static synchronized void log(LogLevel level, String tag, String logMsg) {
        // isLoggable also guarantees logSink is non-null; because log and flush both lock the
        // class, flush cannot clear the sink between this check and the write.
        if (isLoggable(level)) {
            logSink.write(level, tag, logMsg);
        }
    }

    /**
     * Sink the prepared logMessage to the configured LogSink.
     * @param tag    Tag of the log
     * @param logMsg Message of the log
     * @param th     Throwable to log
     */
    public static synchronized void log(LogLevel level, String tag,
                                        String logMsg, Throwable th) {
        if (isLoggable(level)) {
            // The message and the stack trace are joined by a newline and sent as one write.
            logSink.write(level, tag, logMsg + '\n' + Log.getStackTraceString(th));
        }
    }

    /**
     * Check if the provided Level is currently loggable given the current min level.
     * @param level Level to check if logging is on.
     *
     * @return true if a logSink is set and {@link #minLevel} is <= the provided level
     */
    public static boolean isLoggable(LogLevel level) {
        // For example, with minLevel at priority 3, a level of priority 4 passes and one of
        // priority 2 does not; a null sink fails for every level.
        return logSink != null && minLevel.getPriority() <= level.getPriority();
    }


    /**
     * Checks whether a given {@link LogLevel} can be loggable.
     * @param noDebug when true, nothing is loggable.
     * @param level the level to check
     * @return true if the given {@code level} is loggable
     */
    public static boolean isLoggable(LogLevel level, boolean noDebug) {
        // The noDebug flag is checked first, so the sink and level are not consulted when it is
        // true.
        return !noDebug && isLoggable(level);
    }

    /**
     * Gets the directory for log files.
     */
    public static File getLogDirectory() {
        return logDirectory;
    }

    /**
     * Sets the directory for log files
     * @param logDirectory a directory to save log files to
     * @throws ICException if the provided {@code logDirectory} is not a valid directory
     */
    public static void setLogDirectory(File logDirectory) throws ICException {
        if (!DateConverter.isExistingDirectory(logDirectory)) {
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            Object[] out = new Object[1];
            decode(31 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                    (byte) (63 - ExpandableListView.getPackedPositionChild(0L)),
                    "", out);
            // The message is the decoded prefix followed by the rejected path, and logDirectory
            // keeps its previous value.
            throw new ICException(ICErrorCode.InvalidParameterValue,
                    ((String) out[0]).intern() + logDirectory.getAbsolutePath());
        }
        LogManager.logDirectory = logDirectory;
    }

    /**
     * Deletes log files whose date lies before the retention period.
     */
    public static void cleanOldLogs() {
        File logDir;
        if (DateConverter.isExistingDirectory(logDir = getLogDirectory())) {
            // With retentionDays 7 the cutoff is the start of today minus 168 hours; with 0 or a
            // negative value it is the start of today minus 24 hours.
            final Date cutoffDate = DateUtils.addHours(DateUtils.startOfDay(new Date()), -(Math.max(1, retentionDays) * 24));
            Object[] out = new Object[1];
            // Fling velocity shifted right by 16 is 0 for values under 65536, and argb(0, 0, 0, 0)
            // is 0, so this requests 22 chars with shift 99.
            decode(22 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                    (byte) (99 - Color.argb(0, 0, 0, 0)),
                    "", out);
            // Compiled once outside the filter so every accept call reuses it; group 1 must hold
            // the date text.
            final Pattern p = Pattern.compile(((String) out[0]).intern());
            File[] files = logDir.listFiles(new FilenameFilter() {
                // Key table for the filter's own decode; each entry is mapped through
                // KeyCharCodec.decodeFilterKeyChar before use.
                private static char[] filterKeyChars;

                static {
                    filterKeyChars = new char[]{};
                }

                @Override
                public final boolean accept(File dir, String filename) {
                    // Only the suffix test is case-insensitive; the pattern is matched against the
                    // original name.
                    String lowerName = filename.toLowerCase();
                    Object[] suffix = new Object[1];
                    decode("", false, new int[]{}, suffix);
                    if (lowerName.endsWith(((String) suffix[0]).intern())) {
                        Matcher m;
                        if ((m = p.matcher(filename)).find()) {
                            Date fileDate = DateUtils.parse(m.group(1), logDateFormat);
                            // A file is deleted only when its date is strictly before the cutoff;
                            // one dated exactly at the cutoff is kept.
                            return cutoffDate.after(fileDate);
                        }
                    }
                    // Names without the suffix, or without a pattern match, are kept.
                    return false;
                }

                // Decodes a string from the filter key table: per-char stepping, rotation, optional reversal and offset.
                private static void decode(String data, boolean reverse, int[] params, Object[] out) {
                    byte[] flags;
                    if (data == null) {
                        flags = null;
                    } else {
                        try {
                            flags = data.getBytes("");
                        } catch (UnsupportedEncodingException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                    IndexState state = new IndexState();
                    // params holds start, length, offset and rotation in that order.
                    int start = params[0];
                    int length = params[1];
                    int offset = params[2];
                    int rotation = params[3];
                    char[] key = filterKeyChars;
                    if (key != null) {
                        int keyLength = key.length;
                        char[] mapped = new char[keyLength];
                        for (int i = 0; i < keyLength; i++) {
                            mapped[i] = KeyCharCodec.decodeFilterKeyChar(key[i]);
                        }
                        key = mapped;
                    }
                    char[] chars = new char[length];
                    // The working chars are the slice of the mapped key from start to start +
                    // length.
                    System.arraycopy(key, start, chars, 0, length);
                    if (null != flags) {
                        char[] stepped = new char[length];
                        char previous = '\0';
                        state.index = 0;
                        while (state.index < length) {
                            // A byte of 1 in data selects the flagged step for that position; any
                            // other byte selects the plain step.
                            if (flags[state.index] == 1) {
                                stepped[state.index] = FlaggedCharStepDecoder.step(chars[state.index], previous);
                            } else {
                                stepped[state.index] = CharStepDecoder.step(chars[state.index], previous);
                            }
                            // Each step takes the previously decoded char, so an earlier position
                            // affects every later one.
                            previous = stepped[state.index];
                            // The loop has no other increment and depends on advance moving
                            // state.index forward.
                            ICInAppBannerNotificationViewBinder.advance(state, state);
                        }
                        chars = stepped;
                    }
                    if (rotation > 0) {
                        char[] copy = new char[length];
                        System.arraycopy(chars, 0, copy, 0, length);
                        // This is a left rotation: with length 5, rotation 2 and chars abcde, the
                        // result is cdeab.
                        System.arraycopy(copy, 0, chars, length - rotation, rotation);
                        System.arraycopy(copy, rotation, chars, 0, length - rotation);
                    }
                    if (reverse) {
                        char[] reversed = new char[length];
                        for (state.index = 0; state.index < length; state.index++) {
                            reversed[state.index] = chars[length - state.index - 1];
                        }
                        chars = reversed;
                    }
                    if (offset > 0) {
                        for (state.index = 0; state.index < length; state.index++) {
                            // params[2] is the same value as offset, so with offset 3 a 'd'
                            // becomes 'a'.
                            chars[state.index] = (char) (chars[state.index] - params[2]);
                        }
                    }
                    out[0] = new String(chars);
                }
            });
            // The result of delete is ignored, so a file that cannot be removed stays in place.
            for (int i = 0, len = files.length; i < len; i++)
                files[i].delete();
        }
    }

    /**
     * Encoded table for the pairwise decode; each entry is mapped through
     * KeyCharCodec.decodeKeyChar before lookup.
     */
    private static char[] keyChars;
    /**
     * Encoded grid width, mapped through KeyCharCodec.decodeKeyChar on each decode call.
     */
    private static char keyChar;

    static {
        initKeys();
        TextUtils.lastIndexOf("", '0', 0, 0);
        Color.rgb(0, 0, 0);
        View.resolveSizeAndState(0, 0, 0);
        TextUtils.lastIndexOf("", '0', 0);
        ViewConfiguration.getTouchSlop();
        View.combineMeasuredStates(0, 0);
        ViewConfiguration.getZoomControlsTimeout();
        TextUtils.getTrimmedLength("");
        Object[] out = new Object[1];
        // Color.rgb(0, 0, 0) is -16777216, so the shift is -16777090 + 16777216 = 126, and the
        // scroll delay shifted right by 16 is 0 for values under 65536, giving length 10.
        decode(10 + (ViewConfiguration.getScrollDefaultDelay() >> 16), (byte) (-16777090 - Color.rgb(0, 0, 0)),
                "", out);
        logDateFormat = new SimpleDateFormat(((String) out[0]).intern(), Locale.US);
    }

    static void initKeys() {
        // Called first in the static initializer so the tables exist before decode builds
        // logDateFormat.
        keyChar = 43710;
        keyChars = new char[]{};
    }

    // Decodes a string pairwise against the key table, then removes the XOR mask.
    private static void decode(int length, byte shift, String data, Object[] out) {
        char[] input = null;
        if (data != null) {
            input = data.toCharArray();
        }
        CharPairState state = new CharPairState();
        // Rows of this table have gridSize entries, so a cell is found at row * gridSize + col.
        char[] table = keyChars;
        if (table != null) {
            int tableLength = table.length;
            char[] mapped = new char[tableLength];
            for (int i = 0; i < tableLength; i++) {
                mapped[i] = KeyCharCodec.decodeKeyChar(table[i]);
            }
            table = mapped;
        }
        char gridSize = KeyCharCodec.decodeKeyChar(keyChar);
        char[] result = new char[length];
        int count = length;
        // With an odd length the last char is decoded alone by subtracting shift; for length 5
        // that is index 4, and pairs cover indices 0 to 3.
        if (count % 2 != 0) {
            count--;
            result[count] = (char) (input[count] - shift);
        }
        if (count > 1) {
            state.index = 0;
            while (state.index < count) {
                state.char1 = input[state.index];
                state.char2 = input[state.index + 1];
                // A pair of identical chars skips the table and only has shift subtracted from
                // each.
                if (state.char1 == state.char2) {
                    result[state.index] = (char) (state.char1 - shift);
                    result[state.index + 1] = (char) (state.char2 - shift);
                } else if (org.eclipse.paho.client.mqttv3.getAppId.q(state, state, gridSize, state, state, gridSize,
                        state, state, gridSize, state, state, gridSize, state) == state.col2) {
                    // Reached when the comparison above yields state.col2; the first index comes
                    // from CipherGrid.sameColumnIndex, and the second char is read at row2, col2
                    // unchanged.
                    int firstIndex = CipherGrid.sameColumnIndex(state, state, gridSize, gridSize,
                            state, state, gridSize, gridSize, state, gridSize, state);
                    int secondIndex = state.row2 * gridSize + state.col2;
                    result[state.index] = table[firstIndex];
                    result[state.index + 1] = table[secondIndex];
                } else if (state.row1 != state.row2) {
                    // Different rows: each char takes the other's column on its own row, so with
                    // gridSize 5, row1 1, col1 2, row2 3 and col2 4 the indices are 9 and 17.
                    int firstIndex = state.row1 * gridSize + state.col2;
                    int secondIndex = state.row2 * gridSize + state.col1;
                    result[state.index] = table[firstIndex];
                    result[state.index + 1] = table[secondIndex];
                } else {
                    // Same row: both columns move one place left and wrap, so with gridSize 5
                    // column 0 becomes 4.
                    state.col1 = (state.col1 + gridSize - 1) % gridSize;
                    state.col2 = (state.col2 + gridSize - 1) % gridSize;
                    int firstIndex = state.row1 * gridSize + state.col1;
                    int secondIndex = state.row2 * gridSize + state.col2;
                    result[state.index] = table[firstIndex];
                    result[state.index + 1] = table[secondIndex];
                }
                state.index += 2;
            }
        }
        for (int i = 0; i < result.length; i++) {
            // The mask is applied to every char, including identical pairs and an odd trailing
            // char.
            result[i] ^= 0x359a;
        }
        out[0] = new String(result);
    }
}
