/*
 * Opens the SQLite database that holds download records, at schema version 1. The database name is
 * produced at construction by decode, a keystream routine that combines a key buffer, a state
 * buffer, three static key fields and helpers from other classes. onCreate builds the schema
 * through DownloadTable.createSchema. onUpgrade first runs DownloadTable.upgradeSchema and then
 * createSchema. The static counters flowState and flowSeed are shared by every method except
 * decode and are stepped modulo 128; the parity of each step picks between branches that make the
 * same schema call.
 */
package com.galbevel.connect.core.internal.filemanager.download.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.textcodec.core.RollingKeyState;
import com.codec.flow.IndexSelector;
import com.galbevel.connect.core.internal.filemanager.download.db.DownloadTable;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadService;
import com.galbevel.connect.core.messaging.ICQuickReplyData;

public final class DownloadDatabaseHelper extends SQLiteOpenHelper {
    // Keys used by decode(String, String, char, String, int, Object[]).
    private static long cipherKeyA;
    private static int cipherKeyB;
    private static char cipherKeyC;

    // Counters that drive the opaque branch conditions of the helper methods.
    private static int flowState;
    private static int flowSeed;

    // Counters that drive the opaque branch conditions of the decoder.
    private static int decodeFlowState = 0;
    private static int decodeFlowSeed = 1;

    static {
        flowState = 0;
        flowSeed = 1;
        // The keys must be set here, before any constructor can call databaseName and so decode.
        // Run right after the counter resets above, the next step gives flowSeed = (0 + 91) % 128
        // = 91.
        initKeys();
        Color.red(0);
        android.os.Process.myPid();
        int flow = flowState + 91;
        flowSeed = flow % 128;
        if (flow % 2 == 0) {}
    }

    public DownloadDatabaseHelper(Context context) {
        // No cursor factory is given and the version is 1; passing a higher version makes the
        // framework call onUpgrade on an existing file.
        super(context, databaseName(), null, 1);
    }

    private static String databaseName() {
        Object[] name;
        // decode writes its result into the one-slot array, and the cast below reads it back from
        // slot 0.
        decode("",
                "", (char) (18658 + TextUtils.getOffsetBefore("", 0)),
                "", -1184784040 - Drawable.resolveOpacity(0, 0), name = new Object[1]);
        // intern() returns the canonical String instance, so every helper passes an equal name
        // string to the framework.
        return ((String) name[0]).intern();
    }

    /**
     * Both branches call DownloadTable.createSchema exactly once. For example, with flowSeed = 91,
     * flow = 176 and flowState = 48; 176 is even, so case 94 runs.
     */
    private static void createTables(SQLiteDatabase database) {
        int zero = 2 % 2;
        int flow = flowSeed + 85;
        flowState = flow % 128;
        switch (flow % 2 != 0 ? 65 : 94) {
            case 94:
                DownloadTable.createSchema(database);
                break;
            default:
                DownloadTable.createSchema(database);
                try {
                    int trap = 53 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        int flowNext = flowState + 109;
        flowSeed = flowNext % 128;
        switch (flowNext % 2 == 0 ? 32 : 87) {
            case 87:
                return;
            default:
                try {
                    int trap = 95 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Either branch calls DownloadTable.upgradeSchema once; this method creates no tables, so
     * onUpgrade follows it with createTables.
     */
    private static void dropTables(SQLiteDatabase database) {
        int zero = 2 % 2;
        int flow = flowState + 41;
        flowSeed = flow % 128;
        switch (flow % 2 == 0 ? 95 : 15) {
            case 95:
                DownloadTable.upgradeSchema(database);
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                DownloadTable.upgradeSchema(database);
                break;
        }
        int flowNext = flowState + 59;
        flowSeed = flowNext % 128;
        if (flowNext % 2 == 0) {}
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        int zero = 2 % 2;
        int flow = flowState + 15;
        flowSeed = flow % 128;
        if (flow % 2 == 0) {}
        createTables(database);
        int flowNext = flowSeed + 83;
        flowState = flowNext % 128;
        switch (flowNext % 2 != 0 ? 1 : 0) {
            case 1:
                try {
                    int trap = ((Object[]) null).length;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return;
        }
    }

    /**
     * The old and new versions are ignored, so every upgrade runs the same sequence. upgradeSchema
     * must come before createTables, so that the schema is built on what the upgrade leaves.
     */
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        int zero = 2 % 2;
        int flow = flowSeed + 43;
        flowState = flow % 128;
        if (flow % 2 != 0) {}
        dropTables(database);
        createTables(database);
        int flowNext = flowState + 3;
        flowSeed = flowNext % 128;
        if (flowNext % 2 == 0) {}
    }

    /**
     * Package-private and static: calling it again only resets the keys to the same values.
     */
    static void initKeys() {
        cipherKeyB = 1788891358;
        cipherKeyC = '\u50de';
        cipherKeyA = 2586777113037505119L;
    }

    /**
     * Decodes an obfuscated string and stores the result in {@code out[0]}.
     */
    private static void decode(String input, String state, char seed, String key, int shift, Object[] out) {
        // The parameters are held as Object so that each can be replaced by its char array in
        // place.
        Object keyObject = key;
        Object stateObject = state;
        Object inputObject = input;
        Object[] result = out;
        int zero = 2 % 2;
        int flow = decodeFlowSeed + 61;
        decodeFlowState = flow % 128;
        if (flow % 2 != 0) {}
        // With a null key nothing is converted, and keySource.length below then throws
        // NullPointerException.
        switch (keyObject != null ? 7 : 17) {
            case 17:
                break;
            default:
                {
                    int flowNext = decodeFlowState + 13;
                    decodeFlowSeed = flowNext % 128;
                    if (flowNext % 2 == 0) {
                        keyObject = ((String) keyObject).toCharArray();
                        try {
                            int trap = ((Object[]) null).length;
                            break;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    keyObject = ((String) keyObject).toCharArray();
                    break;
                }
        }
        char[] keyChars = (char[]) keyObject;
        switch (stateObject != null ? 34 : 73) {
            case 34:
                {
                    stateObject = ((String) stateObject).toCharArray();
                    int pad = 2 % 2;
                    break;
                }
            default:
                break;
        }
        char[] stateChars = (char[]) stateObject;
        if (inputObject != null) {
            inputObject = ((String) inputObject).toCharArray();
        }
        char[] inputChars = (char[]) inputObject;
        char[] stateSource = stateChars;
        char seedChar = seed;
        char[] keySource = keyChars;
        int shiftValue = shift;
        RollingKeyState cipher = new RollingKeyState();
        // Working copies are mutated char by char, and each new char depends on the ones before
        // it. Key index 0 and state index 2 are written at once, so the key needs at least one
        // char and the state at least three.
        char[] keyBuffer = new char[keySource.length];
        char[] stateBuffer = new char[stateSource.length];
        System.arraycopy(keySource, 0, keyBuffer, 0, keyBuffer.length);
        System.arraycopy(stateSource, 0, stateBuffer, 0, stateBuffer.length);
        keyBuffer[0] ^= seedChar;
        // The shift is narrowed to char and the sum wraps modulo 65536.
        stateBuffer[2] += (char) shiftValue;
        // The output has the input's length; an empty input skips the loop and yields an empty
        // string.
        int length = inputChars.length;
        char[] output = new char[length];
        cipher.index = 0;
        while (true) {
            switch (cipher.index < length ? 1 : 0) {
                case 0:
                    {
                        String decoded = new String(output);
                        int flowEnd = decodeFlowState + 15;
                        decodeFlowSeed = flowEnd % 128;
                        if (flowEnd % 2 == 0) {}
                        result[0] = decoded;
                        return;
                    }
                default:
                    {
                        int flowStep = decodeFlowState + 113;
                        decodeFlowSeed = flowStep % 128;
                        if (flowStep % 2 == 0) {}
                        // Two helper classes derive the source and target buffer positions from
                        // the current cipher state.
                        int sourceIndex = org.eclipse.paho.client.mqttv3.setServerDomain.w(cipher);
                        int targetIndex = IndexSelector.select(cipher);
                        // The key char is taken at cipher.index % 4, so the key needs four chars;
                        // index 5 reads keyBuffer[1].
                        FileDownloadService.updateCipherState(cipher, keyBuffer[cipher.index % 4] * 32718, stateBuffer[sourceIndex]);
                        stateBuffer[targetIndex] = ICQuickReplyData.mixCipherValue(keyBuffer[targetIndex] * 32718, stateBuffer[sourceIndex]);
                        // The value in cipher.output after the two mixing calls becomes the key
                        // char at targetIndex, and the XOR on the next line uses it.
                        keyBuffer[targetIndex] = cipher.output;
                        // The long key promotes the whole XOR to long. The int cast keeps 32 bits
                        // of the second key, the char cast keeps 16 bits of the third, and the
                        // final char cast keeps the low 16 bits of the result.
                        output[cipher.index] = (char) (int) (inputChars[cipher.index] ^ keyBuffer[targetIndex]
                                ^ (cipherKeyA ^ 0x900a0d936aa050deL)
                                ^ (int) (cipherKeyB ^ 0x900a0d936aa050deL)
                                ^ (char) (int) (cipherKeyC ^ 0x900a0d936aa050deL));
                        cipher.index++;
                        continue;
                    }
            }
        }
    }
}
