/*
 * Stores and reads download entries in a SQLite database, using the readable and writable handles
 * from the DatabaseAccessor base class. Every table name, column name, selection and SQL statement
 * is built at call time by one of two static decoders. decodeText walks the key tables backwards
 * with a running character sum, and decodeArray maps input through the alphabet table; each writes
 * its string into a one-element Object array. toContentValues writes the key, name, part, start,
 * end and progress columns, and readRow reads an id plus those same six columns back. The static
 * counters flowCounter and isInAppInstallsEnabled are shared by all methods and stepped modulo 128
 * on entry and exit, so their values depend on the order of every earlier call.
 */
package com.galbevel.connect.core.internal.filemanager.download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.codec.state.Span;
import com.decoder.runtime.DecodeState;
import com.galbevel.connect.core.internal.codec.bytes.ByteDecoder;
import com.galbevel.connect.core.internal.permission.CallbackDispatcher;
import com.common.decoder.KeyMixer;
import com.galbevel.connect.core.internal.monitoring.KeyDerivation;
import com.galbevel.connect.core.messaging.ICMessageSynchronizer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.getEnvironment;

/**
 * Table access for download entries. SQL statements and column names are decoded at runtime.
 */
public final class DownloadTable extends DatabaseAccessor<DownloadEntry> {
    // Keys and tables used by the string decoders.
    private static int indexKey;
    /**
     * Second key for KeyMixer.mix when decodeText derives a length; it is also added to any length
     * read from the tables.
     */
    private static int isConnectDisabled;
    private static int isConfigComplete;
    /**
     * Source of characters for decodeText when non-null; initKeys sets it to an empty array. Each
     * decode works on a transformed copy and never rewrites this array.
     */
    private static byte[] byteTable;
    /**
     * Not assigned in the code here; decodeText reads it only on paths where the byte table is
     * null.
     */
    private static short[] shortTable;
    /**
     * Passed through ICMessageSynchronizer.decodeChar into a fresh copy on every decodeArray call,
     * then indexed by the shifted input values.
     */
    private static char[] alphabet;
    /**
     * Passed to KeyDerivation.derive to get the offset that decodeArray subtracts from every
     * output character.
     */
    private static int environment;
    /**
     * Consulted only when useByteInput is false; it picks the char input over the int codes input.
     */
    private static boolean useCharInput;
    /**
     * When true, decodeArray decodes its byte input and ignores the char and int inputs; initKeys
     * sets it to true.
     */
    private static boolean useByteInput;
    // Counters that drive the opaque branch checks.
    private static int isInAppInstallsEnabled;
    /**
     * Shared step counter, kept in 0..127 by the modulo 128 applied wherever it is assigned; its
     * parity picks branches in the methods below.
     */
    private static int flowCounter;
    /**
     * Counter pair stepped only inside the two decoders; like flowCounter, each is kept in 0..127.
     */
    private static int decodeState = 0;
    private static int decodeCounter = 1;

    public DownloadTable(Context context) {
        super(context);
    }
    static {
        // Sets the counters before initKeys, so any later method that steps them starts from 0 and
        // 1.
        isInAppInstallsEnabled = 0;
        flowCounter = 1;
        // Must run before any decoder is called, because both decoders read the tables and keys it
        // assigns.
        initKeys();
        View.resolveSize(0, 0);
        PointF.length(0.0F, 0.0F);
        android.os.Process.getThreadPriority(0);
        View.resolveSize(0, 0);
        KeyEvent.normalizeMetaState(0);
        MotionEvent.axisFromString("");
        ViewConfiguration.getKeyRepeatDelay();
        KeyEvent.getModifierMetaStateMask();
        Gravity.getAbsoluteGravity(0, 0);
        Color.green(0);
        TextUtils.indexOf("", '0', 0, 0);
        TextUtils.indexOf("", '0', 0);
        TextUtils.indexOf("", "");
        View.getDefaultSize(0, 0);
        ViewConfiguration.getTouchSlop();
        TextUtils.getTrimmedLength("");
        Color.blue(0);
        View.MeasureSpec.makeMeasureSpec(0, 0);
        KeyEvent.getDeadChar(0, 0);
        ViewConfiguration.getEdgeSlop();
        android.os.Process.getElapsedCpuTime();
        ExpandableListView.getPackedPositionForGroup(0);
        View.MeasureSpec.getMode(0);
        ViewConfiguration.getFadingEdgeLength();
        // With flowCounter at 1, step is 64, so isInAppInstallsEnabled becomes 64 and the even
        // parity selects case 1, which only breaks.
        int step = flowCounter + 63;
        isInAppInstallsEnabled = step % 128;
        switch (step % 2 != 0 ? 0 : 1) {
            case 1:
                break;
            default:
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Assigns every key and flag the decoders read; only the static initializer calls it, so the
     * values are fixed before the first decode.
     */
    static void initKeys() {
        indexKey = -1848123884;
        byteTable = new byte[]{};
        isConnectDisabled = -1034098004;
        isConfigComplete = -1303962547;
        environment = -1409166221;
        useCharInput = true;
        alphabet = new char[]{};
        useByteInput = true;
    }

    /**
     * Decodes an obfuscated string from the key tables and stores it in {@code out[0]}.
     */
    private static void decodeText(short delta, int charSeed, int lengthSeed, byte xorKey, int offset, Object[] out) {
        Object[] result = out;
        int zero = 2 % 2;
        short add = delta;
        int firstCharSeed = charSeed;
        int lengthMask = lengthSeed;
        byte xor = xorKey;
        int start = offset;
        DecodeState state = new DecodeState();
        StringBuilder builder = new StringBuilder();
        // Length comes from mixing the length seed with isConnectDisabled; a result of -1 means no
        // length was given and it must be read from the tables below.
        int length = KeyMixer.mix(lengthMask, isConnectDisabled);
        int lengthMissing;
        if (length == -1) {
            lengthMissing = 1;
            int unused = 2 % 2;
        } else {
            lengthMissing = 0;
        }
        int fromTable = lengthMissing;
        // A non-zero fromTable maps to 19 and takes the default branch that reads the length from
        // the tables; 64 keeps the mixed length.
        switch (fromTable != 0 ? 19 : 64) {
            case 64:
                break;
            default:
                {
                    // Decodes a copy of the byte table with ByteDecoder; the copy is used only to
                    // decide which table supplies the length.
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        byte[] source = bytes;
                        int count = source.length;
                        byte[] decoded = new byte[count];
                        for (int j = 0; j < count; j++) {
                            decoded[j] = ByteDecoder.decode(source[j]);
                        }
                        bytes = decoded;
                        int unused = 2 % 2;
                    }
                    // The length is read from the key tables when the mixer gives none.
                    switch (bytes != null ? 0 : 1) {
                        case 1:
                            length = (short) ((short) (int) (shortTable[start
                                    + (int) (indexKey ^ 0x4725f261d7a59018L)] ^ 0x4725f261d7a59018L)
                                    + (int) (isConnectDisabled ^ 0x4725f261d7a59018L));
                            break;
                        default:
                            length = (byte) ((byte) (int) (byteTable[KeyMixer.mix(start, indexKey)]
                                    ^ 0x4725f261d7a59018L) + (int) (isConnectDisabled ^ 0x4725f261d7a59018L));
                            break;
                    }
                    break;
                }
        }
        // A length of zero or less skips all reading, so out[0] receives an empty string.
        if (length > 0) {
            // Characters are read from the last position backwards, so the index starts at the end
            // of the span. A length taken from the tables shifts it one further.
            int index = start + length - 2 + (int) (indexKey ^ 0x4725f261d7a59018L);
            int extra;
            if (fromTable != 0) {
                extra = 1;
                int unused = 2 % 2;
            } else {
                extra = 0;
            }
            state.index = index + extra;
            byte xorValue = xor;
            ((StringBuilder) CallbackDispatcher.l(state, firstCharSeed, isConfigComplete, builder))
                    .append(state.current);
            // Each later character is state.previous plus the transformed table value, so the
            // characters form a running sum. For example, previous 'a' (97) with value 3, add 0
            // and xor 0 gives 100, which is 'd'.
            state.previous = state.current;
            byte[] bytes = byteTable;
            if (bytes != null) {
                // Only the counters change here; the parity test has no effect on the copy that
                // follows.
                int tick = decodeState + 21;
                decodeCounter = tick % 128;
                if (tick % 2 == 0) {}
                byte[] source = bytes;
                int count = source.length;
                byte[] decoded = new byte[count];
                int j = 0;
                int unused = 2 % 2;
                while (j < count) {
                    int loopTick = decodeState + 35;
                    decodeCounter = loopTick % 128;
                    // decodeState does not change inside this loop, so loopTick has the same
                    // parity on every pass and one transform is used for the whole copy.
                    switch (loopTick % 2 == 0 ? 0 : 1) {
                        case 1:
                            decoded[j] = (byte) (int) (source[j] ^ 0x4725f261d7a59018L);
                            j++;
                            continue;
                        default:
                            decoded[j] = (byte) (int) (source[j] % 5126770252874879000L);
                            j <<= 0;
                            continue;
                    }
                }
                bytes = decoded;
            }
            // Fixed once, so every character of a string comes from the same table, byte or short.
            int hasBytes = bytes != null ? 1 : 0;
            // Position starts at 1 because the first character is already appended; the loop adds
            // length - 1 more, giving length characters in all.
            state.position = 1;
            while (true) {
                switch (state.position < length ? 28 : 59) {
                    case 28:
                        {
                            if (hasBytes != 0) {
                                int tick = decodeCounter + 123;
                                decodeState = tick % 128;
                                // The parity of decodeCounter + 123 picks the formula. Case 49
                                // reads byteTable at state.index, moves the index down by one, and
                                // adds (value + add) ^ xor to the previous character.
                                switch (tick % 2 != 0 ? 14 : 49) {
                                    case 49:
                                        {
                                            byte value = (byte) (int) (byteTable[state.index--] ^ 0x4725f261d7a59018L);
                                            state.current = (char) (state.previous + ((byte) (value + add) ^ xorValue));
                                            break;
                                        }
                                    default:
                                        {
                                            byte[] table = byteTable;
                                            int readIndex = state.index;
                                            state.index = readIndex / 1;
                                            byte value = (byte) (int) (table[readIndex] % 5126770252874879000L);
                                            state.current = (char) (state.previous / ((byte) (value << add) | xorValue));
                                            break;
                                        }
                                }
                            } else {
                                // The short-table path uses the same running-sum rule with a short
                                // value.
                                short value = (short) (int) (shortTable[state.index--] ^ 0x4725f261d7a59018L);
                                state.current = (char) (state.previous + ((short) (value + add) ^ xorValue));
                            }
                            builder.append(state.current);
                            state.previous = state.current;
                            state.position++;
                            continue;
                        }
                    default:
                        break;
                }
                break;
            }
        }
        // Always assigned, so callers can read out[0] without a null check; the result may be
        // empty.
        result[0] = builder.toString();
    }

    /**
     * Decodes an obfuscated string given as chars, codes or bytes and stores it in {@code out[0]}.
     */
    private static void decodeArray(String chars, int shift, int[] codes, String bytesText, Object[] out) {
        // String.getBytes with a charset name can throw the checked UnsupportedEncodingException;
        // the catch rethrows any throwable unchecked through rethrow.
        try {
            Object byteInput = bytesText;
            Object charInput = chars;
            Object[] result = out;
            int zero = 2 % 2;
            // Only a non-null bytesText is turned into bytes. Callers in this class pass null for
            // chars and codes, so the byte input is their only input.
            switch (byteInput != null ? 0 : 1) {
                case 1:
                    break;
                default:
                    {
                        int tick = decodeCounter + 41;
                        decodeState = tick % 128;
                        if (tick % 2 != 0) {
                            byteInput = ((String) byteInput).getBytes("");
                            try {
                                int length = ((Object[]) null).length;
                            } catch (Throwable e) {
                                throw e;
                            }
                        } else {
                            byteInput = ((String) byteInput).getBytes("");
                        }
                        int unused = 2 % 2;
                        break;
                    }
            }
            byte[] bytes = (byte[]) byteInput;
            if (charInput != null) {
                charInput = ((String) charInput).toCharArray();
            }
            char[] charArray = (char[]) charInput;
            int base = shift;
            int[] codeArray = codes;
            byte[] byteArray = bytes;
            Span state = new Span();
            char[] table = DownloadTable.alphabet;
            // Decodes a fresh copy of the alphabet on every call, so the alphabet field itself
            // stays unchanged.
            if (table != null) {
                char[] source = table;
                int count = source.length;
                char[] decoded = new char[count];
                for (int j = 0; j < count; j++) {
                    decoded[j] = ICMessageSynchronizer.decodeChar(source[j]);
                }
                table = decoded;
            }
            char[] letters = table;
            int keyOffset = KeyDerivation.derive(environment);
            // useByteInput, set true by initKeys, sends decoding to the byte branch; the char and
            // int branches run only when it is false.
            switch (useByteInput ? 0 : 1) {
                case 1:
                    switch (useCharInput ? 10 : 70) {
                        case 10:
                            {
                                int tick = decodeState + 95;
                                decodeCounter = tick % 128;
                                char[] input;
                                char[] decoded;
                                if (tick % 2 == 0) {
                                    input = charArray;
                                    state.length = input.length;
                                    decoded = new char[state.length];
                                    state.position = 1;
                                } else {
                                    input = charArray;
                                    state.length = input.length;
                                    decoded = new char[state.length];
                                    state.position = 0;
                                }
                                int unused = 2 % 2;
                                // Output runs in reverse of the input order: position p reads
                                // input[length - 1 - p].
                                while (state.position < state.length) {
                                    decoded[state.position] = (char) (letters[input[state.length - 1
                                            - state.position] - base] - keyOffset);
                                    // Nothing else in this loop changes state.position, so the
                                    // loop ends only through getEnvironment.o.
                                    getEnvironment.o(state, state);
                                }
                                result[0] = new String(decoded);
                                return;
                            }
                        default:
                            {
                                int[] input = codeArray;
                                state.length = input.length;
                                char[] decoded = new char[state.length];
                                state.position = 0;
                                int unused = 2 % 2;
                                // Same reversed mapping as the char branch, but here the position
                                // is advanced directly by one each pass.
                                while (state.position < state.length) {
                                    decoded[state.position] = (char) (letters[input[state.length - 1
                                            - state.position] - base] - keyOffset);
                                    state.position++;
                                }
                                result[0] = new String(decoded);
                                return;
                            }
                    }
                default:
                    {
                        byte[] input = byteArray;
                        state.length = input.length;
                        char[] decoded = new char[state.length];
                        state.position = 0;
                        while (true) {
                            switch (state.position < state.length ? 1 : 0) {
                                case 1:
                                    // The byte branch adds base to the input value, while the char
                                    // and int branches subtract it. For example, with input bytes
                                    // {2, 5} and base 1, position 0 reads letters[6] and position
                                    // 1 reads letters[3], each minus keyOffset.
                                    decoded[state.position] = (char) (letters[input[state.length - 1
                                            - state.position] + base] - keyOffset);
                                    getEnvironment.o(state, state);
                                    continue;
                                default:
                                    result[0] = new String(decoded);
                                    return;
                            }
                        }
                    }
            }
        } catch (Throwable undeclared) {
            // rethrow's type parameter is inferred as RuntimeException here, so the checked
            // exception leaves without a throws clause.
            throw rethrow(undeclared);
        }
    }

    /**
     * Decodes one SQL statement from fixed seeds adjusted by platform call results and runs it on
     * the database passed in; nothing here opens or closes that database.
     */
    public static void createSchema(SQLiteDatabase database) {
        int zero = 2 % 2;
        // On entry, flowCounter + 1 is written to isInAppInstallsEnabled, and on exit that value +
        // 107 goes back to flowCounter. For example, 1 becomes 2 and then 109.
        int step = flowCounter + 1;
        isInAppInstallsEnabled = step % 128;
        if (step % 2 != 0) {}
        short delta = (short) (ViewConfiguration.getJumpTapTimeout() >> 16);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int charSeed = -1709345811 + (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
        int lengthSeed = -368671263 + TextUtils.lastIndexOf("", '0', 0, 0);
        byte xorKey = (byte) (22 + (ViewConfiguration.getEdgeSlop() >> 16));
        float minVolume = AudioTrack.getMinVolume();
        Object[] sql = new Object[1];
        decodeText(delta, charSeed, lengthSeed, xorKey, -1181896204 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), sql);
        // execSQL reports failure by throwing SQLException; nothing here catches it, so it reaches
        // the caller.
        database.execSQL(((String) sql[0]).intern());
        int exitStep = isInAppInstallsEnabled + 107;
        flowCounter = exitStep % 128;
        switch (exitStep % 2 == 0 ? 0 : 1) {
            case 0:
                try {
                    ((Object) null).hashCode();
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return;
        }
    }

    /**
     * Same pattern as createSchema with different seeds, so it decodes and runs a different
     * statement; any SQL failure propagates.
     */
    public static void upgradeSchema(SQLiteDatabase database) {
        int zero = 2 % 2;
        int step = flowCounter + 5;
        isInAppInstallsEnabled = step % 128;
        if (step % 2 != 0) {}
        short delta = (short) (1 + ImageFormat.getBitsPerPixel(0));
        int charSeed = -1709345809 + (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        int lengthSeed = -368671375 + View.MeasureSpec.getSize(0);
        byte xorKey = (byte) (-121 - Color.alpha(0));
        float minVolume = AudioTrack.getMinVolume();
        Object[] sql = new Object[1];
        decodeText(delta, charSeed, lengthSeed, xorKey, -1181896057 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), sql);
        database.execSQL(((String) sql[0]).intern());
        int exitStep = isInAppInstallsEnabled + 47;
        flowCounter = exitStep % 128;
        if (exitStep % 2 == 0) {}
    }

    /**
     * Returns false instead of throwing when decoding or insertOrThrow fails inside the try.
     * getWritableDatabase is called before the try, so a failure there still propagates.
     */
    public final boolean insert(DownloadEntry entry) {
        int zero = 2 % 2;
        int step = flowCounter + 119;
        isInAppInstallsEnabled = step % 128;
        if (step % 2 != 0) {
        }
        SQLiteDatabase writableDatabase = getWritableDatabase();
        try {
            float maxVolume = AudioTrack.getMaxVolume();
            Object[] table = new Object[1];
            decodeText((short) (-1 - TextUtils.indexOf("", '0')), -1709345809 - (android.os.Process.myTid() >> 22), -368671396 + Color.green(0), (byte) (30 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)), -1181896014 + ImageFormat.getBitsPerPixel(0), table);
            // The row values come from toContentValues, whose decoded column names must match the
            // ones readRow decodes for the round trip to work.
            writableDatabase.insertOrThrow(((String) table[0]).intern(), null, toContentValues(entry));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        int exitStep = isInAppInstallsEnabled + 11;
        flowCounter = exitStep % 128;
        switch (exitStep % 2 == 0 ? 63 : 31) {
            case 31:
                {
                    int unused = 2 % 2;
                    break;
                }
            default:
                {
                    int unused = 2 + 4;
                    break;
                }
        }
        return true;
    }

    /**
     * True when the query finds at least one row matching the key and the index. The index is
     * bound as its decimal string.
     */
    public final boolean exists(String key, int index) {
        int zero = 2 % 2;
        int step = flowCounter + 61;
        isInAppInstallsEnabled = step % 128;
        if (step % 2 != 0) {
        }
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Object[] table = new Object[1];
        decodeText((short) View.MeasureSpec.getSize(0), -1709345809 + (android.os.Process.myPid() >> 22), -368671396 - View.combineMeasuredStates(0, 0), (byte) (29 + View.MeasureSpec.makeMeasureSpec(0, 0)), -1181896014 + ExpandableListView.getPackedPositionChild(0L), table);
        String tableName = ((String) table[0]).intern();
        Object[] selection = new Object[1];
        // The selection comes from decodeArray; it must hold two placeholders, bound in order to
        // the key and then the index.
        decodeArray(null, 127 - ((android.os.Process.getThreadPriority(0) + 20) >> 6), null, "", selection);
        Cursor query = readableDatabase.query(tableName, null, ((String) selection[0]).intern(), new String[]{key, String.valueOf(index)}, null, null, null);
        // moveToNext on a fresh cursor moves to the first row, so found is true only when at least
        // one row matched.
        boolean found = query.moveToNext();
        query.close();
        int exitStep = isInAppInstallsEnabled + 45;
        flowCounter = exitStep % 128;
        if (exitStep % 2 == 0) {
        }
        return found;
    }

    /**
     * Returns true only when delete removes at least one row. Zero rows or any exception inside
     * the try returns false after printing the stack trace.
     */
    public final boolean deleteById(String key) {
        int zero = 2 % 2;
        int step = flowCounter + 65;
        isInAppInstallsEnabled = step % 128;
        if (step % 2 != 0) {
        }
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Throwable error;
        try {
            float complexToFloat = TypedValue.complexToFloat(0);
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            Object[] table = new Object[1];
            decodeText((short) Color.alpha(0), -1709345809 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), -368671396 + Color.blue(0), (byte) (30 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)), -1181896015 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), table);
            String tableName = ((String) table[0]).intern();
            float minVolume = AudioTrack.getMinVolume();
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            Object[] whereClause = new Object[1];
            // A second decodeText call produces the where clause; its single placeholder is bound
            // to the key.
            decodeText((short) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), -1709345769 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1), -368671407 - (android.os.Process.myPid() >> 22), (byte) (-117 + AndroidCharacter.getMirror('0')), -1181896000 + View.resolveSize(0, 0), whereClause);
            switch (writableDatabase.delete(tableName, ((String) whereClause[0]).intern(), new String[]{key}) > 0 ? 0 : 1) {
                case 1:
                    return false;
                default:
                    break;
            }
        } catch (Exception e1) {
            error = e1;
            error.printStackTrace();
            return false;
        }
        // Reached only after a successful delete; both parity branches set deleted to true.
        int nextStep = flowCounter + 99;
        isInAppInstallsEnabled = nextStep % 128;
        boolean deleted;
        switch (nextStep % 2 != 0 ? 55 : 63) {
            case 55:
                try {
                    deleted = true;
                    break;
                } catch (Exception e1) {
                    error = e1;
                    error.printStackTrace();
                    return false;
                }
            default:
                try {
                    deleted = true;
                    break;
                } catch (Exception e1) {
                    error = e1;
                    error.printStackTrace();
                    return false;
                }
        }
        int exitStep = flowCounter + 37;
        isInAppInstallsEnabled = exitStep % 128;
        if (exitStep % 2 != 0) {
            try {
                int unused = 51 / 0;
                return deleted;
            } catch (Throwable e1) {
                throw e1;
            }
        }
        return deleted;
    }

    /**
     * Runs one decoded statement with three bind values in the order value, key, index, so the
     * statement's placeholders must follow that order. Nothing here catches SQL errors.
     */
    public final void update(String key, int index, long value) {
        int zero = 2 % 2;
        // Unlike most methods here, this one steps flowCounter from isInAppInstallsEnabled on
        // entry.
        int step = isInAppInstallsEnabled + 111;
        flowCounter = step % 128;
        if (step % 2 == 0) {
        }
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Object[] sql = new Object[1];
        decodeText((short) KeyEvent.keyCodeFromString(""), -1709345791 + TextUtils.lastIndexOf("", '0', 0, 0), -368671343 + (ViewConfiguration.getFadingEdgeLength() >> 16), (byte) (101 - TextUtils.lastIndexOf("", '0', 0)), -1181895997 - TextUtils.lastIndexOf("", '0', 0, 0), sql);
        writableDatabase.execSQL(((String) sql[0]).intern(), new String[]{String.valueOf(value), key, String.valueOf(index)});
        int exitStep = flowCounter + 85;
        isInAppInstallsEnabled = exitStep % 128;
        if (exitStep % 2 != 0) {
        }
    }

    /**
     * Runs a decoded statement chosen by the parity of flowCounter + 65. For example, a
     * flowCounter of 1 gives 66, which is even and takes case 0.
     */
    public final void updateColumn(String key, String value) {
        int zero = 2 % 2;
        int step = flowCounter + 65;
        isInAppInstallsEnabled = step % 128;
        switch (step % 2 != 0 ? 1 : 0) {
            case 0:
                {
                    SQLiteDatabase writableDatabase = getWritableDatabase();
                    Object[] sql = new Object[1];
                    decodeArray(null, 127 - TextUtils.indexOf("", ""), null, "", sql);
                    // Case 0 binds value and then key, so the statement's placeholders must come
                    // in that order.
                    writableDatabase.execSQL(((String) sql[0]).intern(), new String[]{value, key});
                    break;
                }
            default:
                {
                    SQLiteDatabase writableDatabase = getWritableDatabase();
                    Object[] sql = new Object[1];
                    decodeArray(null, 50 / TextUtils.indexOf("", ""), null, "", sql);
                    String statement = ((String) sql[0]).intern();
                    String[] args = new String[2];
                    args[1] = value;
                    args[1] = key;
                    writableDatabase.execSQL(statement, args);
                    break;
                }
        }
    }

    /**
     * Queries the decoded table with a decoded one-placeholder selection bound to the key, and
     * returns every matching row as a new list; it may be empty.
     */
    public final List<DownloadEntry> findByKey(String key) {
        int zero = 2 % 2;
        int step = isInAppInstallsEnabled + 23;
        flowCounter = step % 128;
        if (step % 2 == 0) {
        }
        SQLiteDatabase readableDatabase = getReadableDatabase();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        float maxVolume = AudioTrack.getMaxVolume();
        Object[] table = new Object[1];
        decodeText((short) (-1 + (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)), -1709345857 + AndroidCharacter.getMirror('0'), -368671396 - (ViewConfiguration.getTouchSlop() >> 8), (byte) (30 + ImageFormat.getBitsPerPixel(0)), -1181896014 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), table);
        String tableName = ((String) table[0]).intern();
        short selectionDelta = (short) (1 + TextUtils.lastIndexOf("", '0', 0));
        float length = PointF.length(0.0F, 0.0F);
        Object[] selection = new Object[1];
        decodeText(selectionDelta, -1709345770 + (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), -368671407 + (ViewConfiguration.getTouchSlop() >> 8), (byte) (-69 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)), -1181896000 + View.getDefaultSize(0, 0), selection);
        // String.valueOf turns a null key into the text "null", so a null key matches rows whose
        // column holds that text rather than SQL NULL.
        Cursor query = readableDatabase.query(tableName, null, ((String) selection[0]).intern(), new String[]{String.valueOf(key)}, null, null, null);
        // readList closes the cursor itself, so it must not be used after this call.
        List<DownloadEntry> readList = readList(query);
        int exitStep = isInAppInstallsEnabled + 37;
        flowCounter = exitStep % 128;
        switch (exitStep % 2 == 0 ? 1 : 0) {
            case 1:
                try {
                    ((Object) null).hashCode();
                    return readList;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return readList;
        }
    }

    /**
     * Builds the insert values from the entry getters under six decoded column names. Start, end
     * and progress are boxed as Long; key, name and part are put as returned.
     */
    private static ContentValues toContentValues(DownloadEntry entry) {
        int zero = 2 % 2;
        ContentValues contentValues = new ContentValues();
        float maxVolume = AudioTrack.getMaxVolume();
        float secondMaxVolume = AudioTrack.getMaxVolume();
        Object[] keyColumn = new Object[1];
        decodeText((short) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)), -1709345771 + (secondMaxVolume > 0.0F ? 1 : secondMaxVolume == 0.0F ? 0 : -1), -368671409 - View.resolveSizeAndState(0, 0, 0), (byte) (-35 - (android.os.Process.myPid() >> 22)), -1181896020 + TextUtils.lastIndexOf("", '0', 0, 0), keyColumn);
        contentValues.put(((String) keyColumn[0]).intern(), entry.getKey());
        short nameDelta = (short) (-1 - ExpandableListView.getPackedPositionChild(0L));
        int nameCharSeed = -1709345760 + (android.os.Process.myTid() >> 22);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int nameLengthSeed = -368671410 + (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
        byte nameXorKey = (byte) (-22 - ExpandableListView.getPackedPositionType(0L));
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        Object[] nameColumn = new Object[1];
        decodeText(nameDelta, nameCharSeed, nameLengthSeed, nameXorKey, -1181896018 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1), nameColumn);
        contentValues.put(((String) nameColumn[0]).intern(), entry.getName());
        Object[] partColumn = new Object[1];
        decodeArray(null, 127 - ExpandableListView.getPackedPositionType(0L), null, "", partColumn);
        contentValues.put(((String) partColumn[0]).intern(), entry.getPart());
        Object[] startColumn = new Object[1];
        decodeArray(null, 127 + (ViewConfiguration.getDoubleTapTimeout() >> 16), null, "", startColumn);
        contentValues.put(((String) startColumn[0]).intern(), Long.valueOf(entry.getStart()));
        short endDelta = (short) TextUtils.indexOf("", "");
        int endCharSeed = -1709345776 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
        int endLengthSeed = -368671409 + View.getDefaultSize(0, 0);
        long uptimeMillis = SystemClock.uptimeMillis();
        Object[] endColumn = new Object[1];
        decodeText(endDelta, endCharSeed, endLengthSeed, (byte) (-38 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)), -1181896018 - ImageFormat.getBitsPerPixel(0), endColumn);
        contentValues.put(((String) endColumn[0]).intern(), Long.valueOf(entry.getEnd()));
        Object[] progressColumn = new Object[1];
        decodeArray(null, 127 - View.resolveSize(0, 0), null, "", progressColumn);
        contentValues.put(((String) progressColumn[0]).intern(), Long.valueOf(entry.getProgress()));
        int exitStep = isInAppInstallsEnabled + 17;
        flowCounter = exitStep % 128;
        if (exitStep % 2 == 0) {
        }
        return contentValues;
    }

    /**
     * Returns a new, never-null list: empty when moveToFirst finds no row, otherwise one entry per
     * row in cursor order.
     */
    private static List<DownloadEntry> readList(Cursor cursor) {
        int zero = 2 % 2;
        List<DownloadEntry> arrayList = new ArrayList<>();
        rows: switch (cursor.moveToFirst() ? 0 : 1) {
            case 1:
                break;
            default:
                while (true) {
                    arrayList.add(readRow(cursor));
                    // A false result from moveToNext leaves the loop through the rows label, after
                    // the last row has been added.
                    switch (!cursor.moveToNext() ? 64 : 8) {
                        case 8:
                            continue;
                        default:
                            break rows;
                    }
                }
        }
        // Closes the cursor on both the empty and non-empty paths, so callers hand over ownership
        // of it.
        cursor.close();
        int exitStep = isInAppInstallsEnabled + 87;
        flowCounter = exitStep % 128;
        if (exitStep % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
                return arrayList;
            } catch (Throwable th) {
                throw th;
            }
        }
        return arrayList;
    }

    /**
     * Maps the current cursor row to a new DownloadEntry. getColumnIndexOrThrow throws
     * IllegalArgumentException if a decoded column name is not in the result set.
     */
    private static DownloadEntry readRow(Cursor cursor) {
        int zero = 2 % 2;
        DownloadEntry entry = new DownloadEntry();
        Object[] idColumn = new Object[1];
        decodeArray(null, 127 - KeyEvent.normalizeMetaState(0), null, "", idColumn);
        // The id is read with getInt, while start, end and progress below are read with getLong.
        entry.setId(cursor.getInt(cursor.getColumnIndexOrThrow(((String) idColumn[0]).intern())));
        long uptimeMillis = SystemClock.uptimeMillis();
        float maxVolume = AudioTrack.getMaxVolume();
        Object[] keyColumn = new Object[1];
        decodeText((short) (ViewConfiguration.getFadingEdgeLength() >> 16), -1709345770 - View.combineMeasuredStates(0, 0), -368671409 + Color.argb(0, 0, 0, 0), (byte) (-36 + (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)), -1181896020 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), keyColumn);
        entry.setKey(cursor.getString(cursor.getColumnIndexOrThrow(((String) keyColumn[0]).intern())));
        float complexToFloat = TypedValue.complexToFloat(0);
        Object[] nameColumn = new Object[1];
        decodeText((short) TextUtils.getOffsetAfter("", 0), -1709345760 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), -368671409 - KeyEvent.getDeadChar(0, 0), (byte) (-22 + TextUtils.indexOf("", "", 0)), -1181896020 - TextUtils.lastIndexOf("", '0', 0), nameColumn);
        entry.setName(cursor.getString(cursor.getColumnIndexOrThrow(((String) nameColumn[0]).intern())));
        Object[] partColumn = new Object[1];
        decodeArray(null, 127 - View.combineMeasuredStates(0, 0), null, "", partColumn);
        entry.setPart(cursor.getString(cursor.getColumnIndexOrThrow(((String) partColumn[0]).intern())));
        Object[] startColumn = new Object[1];
        decodeArray(null, 126 - MotionEvent.axisFromString(""), null, "", startColumn);
        entry.setStart(cursor.getLong(cursor.getColumnIndexOrThrow(((String) startColumn[0]).intern())));
        Object[] endColumn = new Object[1];
        decodeText((short) (-1 - TextUtils.lastIndexOf("", '0', 0)), -1709345775 + TextUtils.indexOf("", '0'), -368671409 + (ViewConfiguration.getLongPressTimeout() >> 16), (byte) (-40 - ImageFormat.getBitsPerPixel(0)), -1181896017 + (ViewConfiguration.getScrollBarFadeDuration() >> 16), endColumn);
        entry.setEnd(cursor.getLong(cursor.getColumnIndexOrThrow(((String) endColumn[0]).intern())));
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        Object[] progressColumn = new Object[1];
        decodeArray(null, 126 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1), null, "", progressColumn);
        entry.setProgress(cursor.getLong(cursor.getColumnIndexOrThrow(((String) progressColumn[0]).intern())));
        int exitStep = flowCounter + 65;
        isInAppInstallsEnabled = exitStep % 128;
        switch (exitStep % 2 != 0 ? 1 : 0) {
            case 1:
                try {
                    int length = ((Object[]) null).length;
                    return entry;
                } catch (Throwable th) {
                    throw th;
                }
            default:
                return entry;
        }
    }

    /**
     * The unchecked cast to T lets a checked throwable leave as if it were unchecked. Its
     * RuntimeException return type is never produced; it only lets callers write throw
     * rethrow(...) so the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
