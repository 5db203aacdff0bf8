package com.galbevel.connect.core;

import android.content.Context;
import android.text.TextUtils;

import com.stringcodec.decode.Cursor;
import com.galbevel.connect.core.enums.ICLogTarget;
import com.galbevel.connect.core.enums.ICLogType;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.filemanager.secure.crypto.Scrambler;
import com.galbevel.connect.core.internal.logging.Engine;
import com.galbevel.connect.core.internal.logging.settings.Level;
import com.galbevel.connect.core.internal.logging.settings.Output;
import com.galbevel.connect.core.internal.preferences.ICPreferences;

import java.io.File;

/**
 * The ICLogger class allows you to control how SDK logs are captured.
 */

public class ICLogger {
    private static long secretKey;

    static {
        initStatics();
    }

    /**
     * Starts SDK logging for the given context.
     *
     * @param context Application context.
     */
    public static void startup(Context context) {
        try {
            Engine.init(context.getApplicationContext());
            Object[] directoryName = new Object[1];
            decrypt("", 43541 - TextUtils.getTrimmedLength(""), directoryName);
            Engine.setDirectory(context.getDir(((String) directoryName[0]).intern(), Context.MODE_PRIVATE));
        } catch (ICException e) {
            // NOP.
        }
    }

    /**
     * Set logging options for SDK.
     *
     * @param detail Logging detail level.
     * @param output Logging output target.
     */
    public static void setLogOptions(ICLogType detail, ICLogTarget output) {
        if (detail == null || output == null || detail == ICLogType.None) {
            Engine.reset();
        } else {
            Engine.configure(toOutput(output), toLevel(detail));

        }
    }

    /**
     * Set how long log entries are retained.
     *
     * @param duration Retention duration.
     */
    public static void setRetentionDuration(int duration) {
        Engine.setRetentionDays(duration);
    }

    /**
     * Get the location of the log file.
     *
     * @return Log file.
     */
    public static File getOutputLocation() {
        return Engine.getOutputFile();
    }

    private static Output toOutput(ICLogTarget output) {
        switch (output) {
            case File:
                return Output.FILE;
            default:
                return Output.CONSOLE;
        }
    }

    private static Level toLevel(ICLogType detail) {
        switch (detail) {
            case Debug:
                return Level.DEBUG;

            case Production:
                return Level.PRODUCTION;

            default:
                return Level.OFF;
        }
    }

    static void initStatics() {
        secretKey = -6209772266174365705L;
    }

    // Decodes an obfuscated string and stores the result in out[0].
    private static void decrypt(String encoded, int offset, Object[] out) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        Cursor cursor = new Cursor();
        cursor.offset = offset;
        long[] scrambled = new long[chars.length];
        cursor.index = 0;
        while (cursor.index < chars.length) {
            scrambled[cursor.index] = Scrambler.scramble(chars[cursor.index], cursor, cursor)
                    ^ (secretKey ^ 0x7805477e4b2c75faL);
            ICPreferences.step(cursor, cursor);
        }
        char[] decoded = new char[scrambled.length];
        cursor.index = 0;
        while (cursor.index < chars.length) {
            decoded[cursor.index] = (char) scrambled[cursor.index];
            ICPreferences.step(cursor, cursor);
        }
        out[0] = new String(decoded);
    }
}
