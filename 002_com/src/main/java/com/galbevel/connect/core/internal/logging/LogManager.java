/*
 * Routes the SDK's log messages to a sink chosen at runtime, drops messages below a minimum level,
 * and deletes log files past a retention window. All state is static and shared: the preferences
 * store, the log directory, the retention days, the minimum level and the active config. Call
 * initialize first so that prefs exists before setConfig hands it to LogWriter. For the FILE sink,
 * call setLogDirectory before setConfig. The log methods do nothing until setConfig installs a
 * config, and they stop again after reset.
 */
package com.galbevel.connect.core.internal.logging;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import com.codec.chars.ArrayShuffler;
import com.codec.chars.CharCodec;
import com.decoder.support.DecodeCursor;
import com.lorrivel.state.CipherState;
import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.filemanager.download.support.TempState;
import com.galbevel.connect.core.internal.keystore.DateUtils;
import com.galbevel.connect.core.internal.keystore.StorageUtils;
import com.galbevel.connect.core.internal.keystore.cipher.CharMixer;
import com.galbevel.connect.core.internal.keystore.prefs.PrefsStore;
import com.galbevel.connect.core.internal.j.ErrorCodes.ConfigType;
import com.galbevel.connect.core.internal.j.ErrorCodes.DefaultConfig;
import com.galbevel.connect.core.internal.j.ErrorCodes.FileConfig;
import com.galbevel.connect.core.internal.j.ErrorCodes.LogConfig;
import com.galbevel.connect.core.internal.j.ErrorCodes.LogLevel;
import com.galbevel.connect.core.messaging.ICMessageSynchronizer;

import java.io.File;
import java.io.FilenameFilter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The logging engine used by this SDK
 */
public final class LogManager
{
    /**
     * Built once in the static block. cleanOldLogs uses it to parse the date captured from each
     * log file name.
     */
    public static final DateFormat DATE_FORMAT;

    private static SharedPreferences prefs;
    private static File logDirectory;
    private static int retentionDays;
    private static LogLevel minLevel;
    /**
     * Null means logging is off. isLoggable checks this before either log method writes through
     * it.
     */
    private static LogConfig activeConfig;

    // table and key used to decode the obfuscated string literals
    private static char[] cipherTable;
    /**
     * After CharCodec.decode, decode uses this key as the row width of the lookup grid and as the
     * modulus for column shifts.
     */
    private static char cipherKey;

    static
    {
        // Must run before DATE_FORMAT is built, because decode reads cipherTable and cipherKey.
        initCipherTable();
        long cpuTime = Process.getElapsedCpuTime();
        DATE_FORMAT = new SimpleDateFormat(decode((byte) (19 + Long.signum(cpuTime)), "", 10 - KeyEvent.getDeadChar(0, 0)).intern(), Locale.US);
        retentionDays = 7;
        minLevel = LogLevel.DEBUG;
    }


    public static void initialize(@NonNull Context context)
    {
        // Open the store before migrate, which reads its timestamp and may overwrite its contents.
        prefs = PrefsStore.open(context, decode((byte) (85 + Long.signum(ViewConfiguration.getZoomControlsTimeout())), "", 12 + (ViewConfiguration.getWindowTouchSlop() >> 8)).intern(), true);
        migrate(context, PrefsStore.getTimestamp(prefs));
    }

    private static void migrate(Context context, long timestamp)
    {
        // A timestamp of 0 marks a store that has not been migrated yet. Its contents are replaced
        // with every entry from the second store, clearing first so that no stale keys survive.
        if (timestamp == 0)
        {
            Map<String,?> oldPrefs = PrefsStore.getAll(PrefsStore.open(context, decode((byte) (86 + TextUtils.indexOf("", "", 0)), "", 12 - (Process.myPid() >> 22)).intern(), false));
            PrefsStore.clear(prefs);
            PrefsStore.putAll(prefs, oldPrefs);
        }
        // The timestamp is set to 1 on every path, so the copy happens only once per store.
        PrefsStore.setTimestamp(prefs, 1);
    }

    public static void setRetentionDays(int days)
    {
        retentionDays = days;
    }

    public static void setConfig(ConfigType type, LogLevel logLevel)
    {
        LogConfig config = null;
        switch (type)
        {
            case FILE:
                // FILE is chosen only when logDirectory has already been set and still passes the
                // check. Otherwise config stays null, and minLevel and activeConfig keep their old
                // values.
                if (StorageUtils.isValidDirectory(logDirectory))
                {
                    config = new FileConfig(logDirectory);
                }
                break;
            case DEFAULT:
                config = new DefaultConfig();
                break;
        }

        // The level and the sink change together, only when a config was built. An ignored FILE
        // request therefore leaves the previous logging fully in place.
        if (config != null)
        {
            minLevel = logLevel;
            activeConfig = config;
            LogWriter.attach(prefs);
        }

    }

    public static synchronized void reset()
    {
        // Pending output is flushed while the current config is still set. After this, isLoggable
        // returns false until setConfig is called again.
        LogWriter.flush();
        if(activeConfig != null){
            activeConfig = null;
        }
    }


    public static synchronized void log(LogLevel level, String tag, String message)
    {
        if (isLoggable(level))
        {
            activeConfig.write(level, tag, message);
        }
    }

    public static synchronized void log(LogLevel level, String tag, String message, Throwable t)
    {
        if (isLoggable(level))
        {
            // The combined text is the message, a newline, then the stack trace of t, sent as one
            // write.
            activeConfig.write(level, tag, new StringBuilder().append(message).append('\n').append(Log.getStackTraceString(t)).toString());
        }
    }

    public static boolean isLoggable(LogLevel level)
    {
        // A level passes when its value is at least minLevel's value. For example, with minLevel
        // at value 2, a level of value 1 is dropped and values 2 and up are written.
        return activeConfig != null && minLevel.value() <= level.value();
    }

    // a suppressed message is never loggable
    public static boolean isLoggable(LogLevel logLevel, boolean suppressed)
    {
        return !suppressed && isLoggable(logLevel);
    }

    public static File getLogDirectory()
    {
        return logDirectory;
    }

    public static void setLogDirectory(File logDirectory) throws ICException
    {
        // An invalid directory is rejected with an exception, and the previous directory is kept.
        if (StorageUtils.isValidDirectory(logDirectory))
        {
            LogManager.logDirectory = logDirectory;
        }
        else
        {
            throw new ICException(ICErrorCode.InvalidParameterValue, decode((byte) (22 + TextUtils.indexOf("", '0', 0)), "", 30 + View.resolveSizeAndState(0, 0, 0)).intern() + logDirectory.getAbsolutePath());
        }
    }

    public static void cleanOldLogs()
    {
        File directory = getLogDirectory();
        if (!StorageUtils.isValidDirectory(directory))
        {
            return;
        }
        // The cutoff is the start of today minus max(1, retentionDays) days. retentionDays 7 gives
        // 168 hours before today's midnight, and 0 or a negative value still keeps 24 hours.
        Date removeOlderThanDate = DateUtils.addHours(DateUtils.startOfDay(new Date()), -Math.max(1, retentionDays) * 24);
        Pattern fileNamePattern = Pattern.compile(decode((byte) (47 + TextUtils.indexOf("", "", 0)), "", 22 + Color.argb(0, 0, 0, 0)).intern());
        for (File file : directory.listFiles(new FilenameFilter()
        {
            private static final long NAME_KEY = -8457167296970631530L;

            @Override
            public final boolean accept(File dir, String filename)
            {
                // A file is selected only if its lowercased name ends with the decoded suffix and
                // the pattern finds a date in group 1 that is strictly before the cutoff. Files
                // that match nothing are kept.
                if (filename.toLowerCase().endsWith(decodeSuffix("", 1 + TextUtils.getCapsMode("", 0, 0)).intern()))
                {
                    Matcher matcher = fileNamePattern.matcher(filename);
                    if (matcher.find())
                    {
                        Date fileDate = DateUtils.parseDate(matcher.group(1), DATE_FORMAT);
                        return removeOlderThanDate.after(fileDate);
                    }
                }
                return false;
            }

            // Decodes the obfuscated file name suffix.
            private String decodeSuffix(String encoded, int count)
            {
                char[] input = encoded != null ? encoded.toCharArray() : null;
                DecodeCursor cursor = new DecodeCursor();
                // prepare returns a buffer whose first 4 chars act as a rolling key and whose
                // remaining chars hold the encoded text.
                char[] output = DecodeCursor.prepare(NAME_KEY ^ 0xe6ddb47a1f49f8e5L, input, count);
                cursor.position = 4;
                // Each char from index 4 onward is XORed with key char position % 4, then mixed
                // with its offset past the header. ArrayShuffler.advance must move position
                // forward for the loop to end.
                while (cursor.position < output.length)
                {
                    cursor.offset = cursor.position - 4;
                    output[cursor.position] = CharMixer.mix(output[cursor.position] ^ output[cursor.position % 4], cursor.offset, NAME_KEY);
                    ArrayShuffler.advance(cursor, cursor);
                }
                return new String(output, 4, output.length - 4);
            }
        }))
        {
            file.delete();
        }
    }

    static void initCipherTable()
    {
        cipherKey = '\ud1fb';
        // decode copies this table through CharCodec.decode and indexes it as a grid with key
        // columns.
        cipherTable = new char[]{};
    }

    // Decodes an obfuscated string literal.
    private static String decode(byte shift, String encoded, int length)
    {
        // Decoding works pairwise on input, then XORs every output char with 0x359a.
        char[] input = encoded != null ? encoded.toCharArray() : null;
        CipherState state = new CipherState();
        char[] table = cipherTable;
        if (table != null)
        {
            char[] decodedTable = new char[table.length];
            for (int i = 0; i < table.length; i++)
            {
                decodedTable[i] = CharCodec.decode(table[i]);
            }
            table = decodedTable;
        }
        char key = CharCodec.decode(cipherKey);
        char[] output = new char[length];
        int pairLength = length;
        // For an odd length, the final char has no partner. It is only shifted down by shift, and
        // the pair loop stops one char short.
        if (pairLength % 2 != 0)
        {
            pairLength--;
            output[pairLength] = (char) (input[pairLength] - shift);
        }
        if (pairLength > 1)
        {
            state.index = 0;
            while (state.index < pairLength)
            {
                state.first = input[state.index];
                state.second = input[state.index + 1];
                // An identical pair skips the grid and is shifted down by shift, like the odd
                // trailing char.
                if (state.first == state.second)
                {
                    output[state.index] = (char) (state.first - shift);
                    output[state.index + 1] = (char) (state.second - shift);
                }
                else if (ICMessageSynchronizer.locatePair(state, state, key, state, state, key, state, state, key, state, state, key, state) == state.secondColumn)
                {
                    int firstIndex = TempState.resolveIndex(state, state, key, key, state, state, key, key, state, key, state);
                    int secondIndex = state.secondRow * key + state.secondColumn;
                    output[state.index] = table[firstIndex];
                    output[state.index + 1] = table[secondIndex];
                }
                else if (state.firstRow == state.secondRow)
                {
                    // When both chars share a row, each column steps one to the left and wraps.
                    // With key 5, column 0 becomes (0 + 5 - 1) % 5 = 4.
                    state.firstColumn = (state.firstColumn + key - 1) % key;
                    state.secondColumn = (state.secondColumn + key - 1) % key;
                    int firstIndex = state.firstRow * key + state.firstColumn;
                    int secondIndex = state.secondRow * key + state.secondColumn;
                    output[state.index] = table[firstIndex];
                    output[state.index + 1] = table[secondIndex];
                }
                else
                {
                    // Otherwise the two chars swap columns and keep their own rows, reading the
                    // opposite corners of their rectangle.
                    int firstIndex = state.firstRow * key + state.secondColumn;
                    int secondIndex = state.secondRow * key + state.firstColumn;
                    output[state.index] = table[firstIndex];
                    output[state.index + 1] = table[secondIndex];
                }
                state.index += 2;
            }
        }
        for (int i = 0; i < output.length; i++)
        {
            output[i] ^= 0x359a;
        }
        return new String(output);
    }
}
