/*
 * Passes the create and upgrade callbacks to each table the subclass lists in handlers(), in array
 * order. Any exception is caught and logged at error level under the tag the constructor built, so
 * a failing table ends the loop without reaching the caller. The manager is looked up through an
 * owner provider set by attach. The tag and log texts are built at runtime by decode from a shared
 * static key table.
 */
package com.galbevel.connect.core.internal.database;

import android.content.Context;
import android.widget.ExpandableListView;

import com.lorrivel.runtime.CharMask;
import com.lorrivel.runtime.CipherPosition;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.k.ICPreferences;

import java.io.UnsupportedEncodingException;

/**
 * Base for a database schema whose tables are created and upgraded together.
 */
public abstract class DatabaseSchema implements ConnectionListener, DatabaseManager.OwnerProvider {
    /**
     * Public and non-final, so code outside this class can replace it after construction.
     */
    public String tag;
    public Context context;

    public DatabaseSchema(Context context) {
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        Object[] result = new Object[1];
        // The sign of the elapsed CPU time (-1, 0 or 1) is added to 126, so decode gets an offset
        // of 125, 126 or 127.
        decode(126 + (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), null, null, "", result);
        tag = ((String) result[0]).intern();
        this.context = context;
    }

    public final void onCreate(Database database) {
        try {
            // handlers() is called again on every callback; the first table that throws ends the
            // loop, so later tables are not created.
            for (DatabaseTable table : handlers()) {
                table.onCreate(database);
            }
        } catch (Exception e) {
            if (Logger.isEnabled(LogLevel.ERROR, true)) {
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                Object[] result = new Object[1];
                // The offset is 126 minus the sign of the packed position returned for group 0,
                // child 0.
                decode(126 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1), null, null, "", result);
                Logger.log(LogLevel.ERROR, tag, ((String) result[0]).intern(), e);
            }
        }
    }

    protected abstract DatabaseTable[] handlers();

    public final void onUpgrade(Database database, String name, int oldVersion) {
        try {
            for (DatabaseTable table : handlers()) {
                // Tables get only the old version; the name argument is not passed on.
                table.onUpgrade(database, oldVersion);
            }
        } catch (Exception e) {
            if (Logger.isEnabled(LogLevel.ERROR, true)) {
                Object[] result = new Object[1];
                // Thread priority runs from -20 to 19, so priority + 20 is 0..39 and the shift by
                // 6 gives 0, which makes the offset 127.
                decode(127 - (android.os.Process.getThreadPriority(0) + 20 >> 6), null, null, "", result);
                Logger.log(LogLevel.ERROR, tag, ((String) result[0]).intern(), e);
            }
        }
    }

    protected abstract void handle(SchemaEvent.Type type);

    /**
     * Null until attach is called; getOwner returns null until then.
     */
    private DatabaseManager.OwnerProvider owner;

    @Override
    public final void attach(DatabaseManager.OwnerProvider owner) {
        this.owner = owner;
    }

    /**
     * @return the manager that this schema is attached to, through which its tables reach the database
     */
    @Override
    public final DatabaseManager getOwner() {
        // The manager is resolved through the provider on every call rather than stored here.
        return owner != null ? owner.getOwner() : null;
    }

    /**
     * Shared decode settings: keySeed gives the shift subtracted from each key entry, and useKeyA
     * and useKeyB choose byte, char or int-code input in that order.
     */
    private static int keySeed = 19853_05956;
    private static boolean useKeyA = true;
    private static char[] keyChars = {};
    private static boolean useKeyB = true;

    /**
     * Decodes an obfuscated string from bytes, chars or codes and stores it in result[0].
     */
    private static void decode(int offset, String chars, int[] codes, String bytes, Object[] result) {
        byte[] encodedBytes;
        try {
            encodedBytes = bytes != null ? bytes.getBytes("") : null;
        } catch (UnsupportedEncodingException e) {
            throw DatabaseSchema.<RuntimeException>sneakyThrow(e);
        }
        char[] encodedChars = chars != null ? chars.toCharArray() : null;
        CipherPosition position = new CipherPosition();
        // The static key is held masked; each call unmasks a copy, so the static array is never
        // changed.
        char[] key = keyChars;
        if (key != null) {
            char[] unmasked = new char[key.length];
            for (int i = 0; i < key.length; i++) {
                unmasked[i] = CharMask.unmask(key[i]);
            }
            key = unmasked;
        }
        int shift = ICPreferences.KeyMath.offset(keySeed);
        // Nothing in this class changes useKeyA from true, so the byte branch runs and only the
        // bytes argument is read.
        if (useKeyA) {
            position.length = encodedBytes.length;
            char[] decoded = new char[position.length];
            position.index = 0;
            while (position.index < position.length) {
                // Input is read back to front: output i uses input entry length-1-i plus offset as
                // an index into key, then subtracts shift; for a length of 3, decoded[0] comes
                // from encodedBytes[2].
                decoded[position.index] = (char) (key[encodedBytes[position.length - 1 - position.index] + offset] - shift);
                CipherPosition.advance(position, position);
            }
            result[0] = new String(decoded);
            return;
        }
        if (useKeyB) {
            position.length = encodedChars.length;
            char[] decoded = new char[position.length];
            position.index = 0;
            while (position.index < position.length) {
                // The char and int-code branches subtract the offset from each code instead of
                // adding it.
                decoded[position.index] = (char) (key[encodedChars[position.length - 1 - position.index] - offset] - shift);
                CipherPosition.advance(position, position);
            }
            result[0] = new String(decoded);
            return;
        }
        position.length = codes.length;
        char[] decoded = new char[position.length];
        position.index = 0;
        while (position.index < position.length) {
            decoded[position.index] = (char) (key[codes[position.length - 1 - position.index] - offset] - shift);
            position.index++;
        }
        result[0] = new String(decoded);
    }

    /**
     * Rethrows a checked exception without declaring it; the RuntimeException return type lets
     * callers write throw, so the compiler treats that branch as ending.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
