/*
 * Opens a private SharedPreferences file by name, and wraps it in EncryptedSharedPreferences when
 * a key is set and the wrapper can be built. withKey sets the key and must be called before open;
 * without a present key, open returns the plain file. Static counters are stepped modulo 128 along
 * the way and only feed branches. decodeString rebuilds text from static tables that
 * initDecodeTables fills in the static initializer, and it is used only to build a log message on
 * the unencrypted path.
 */
package com.galbevel.connect.core.internal.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.decoder.state.DecodeState;
import com.galbevel.connect.core.internal.codec.bytes.ByteDecoder;
import com.galbevel.connect.core.internal.permission.CallbackDispatcher;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.h.HelperKey;
import com.galbevel.connect.core.internal.util.KeyIndex;
import com.galbevel.connect.core.internal.util.StringChecks;

/**
 * Opens named shared preferences, wrapped with encryption when a key is given.
 */
public final class SecurePreferences {
    private Context context;
    /**
     * Stays null until withKey is called. open checks it with StringChecks.isPresent.
     */
    private String key;
    private String fileName;
    private static int dataOffset;
    private static int lengthKey;
    private static int seed;
    private static byte[] encodedBytes;
    private static short[] encodedShorts;
    /**
     * These counters are always reduced modulo 128, so they stay in the range 0 to 127.
     */
    private static int flowCounter;
    private static int flowState;
    private static int decodeFlowCounter = 0;
    private static int decodeFlowState = 1;

    static {
        flowCounter = 0;
        flowState = 1;
        // The tables must be filled before decodeString runs. Doing it at class load means they
        // are ready before any instance can call open.
        initDecodeTables();
        TextUtils.getOffsetBefore("", 0);
        ViewConfiguration.getZoomControlsTimeout();
        TextUtils.getCapsMode("", 0, 0);
        android.os.Process.getGidForName("");
        android.os.Process.getGidForName("");
        // At class load flowCounter is 0, so i is 73 and flowState becomes 73.
        int i = flowCounter + 73;
        flowState = i % 128;
        if (i % 2 == 0) {
        }
    }

    /**
     * Nothing is opened here; the file is looked up again on every call to open.
     */
    public SecurePreferences(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    public final SecurePreferences withKey(String key) {
        int i = 2 % 2;
        int i2 = flowState + 3;
        // The counter is stepped from flowState; with flowState at 73 from class load, flowCounter
        // becomes 76.
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
        }
        // The key is kept as given. A null key, or any text that StringChecks.isPresent rejects,
        // makes open return the plain file.
        this.key = key;
        int i3 = flowCounter + 83;
        flowState = i3 % 128;
        if (i3 % 2 == 0) {
            try {
                int i4 = 76 / 0;
                return this;
            } catch (Throwable e) {
                throw e;
            }
        }
        return this;
    }

    /**
     * Each call builds a new EncryptedSharedPreferences, so each returned wrapper has its own
     * PreferenceCipher.
     */
    public final SharedPreferences open() {
        int i = 2 % 2;
        int i2 = flowState + 111;
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
        }
        EncryptedSharedPreferences encryptedSharedPreferences = null;
        // The same file backs both the plain and the encrypted result.
        SharedPreferences sharedPreferences = this.context.getSharedPreferences(this.fileName, Context.MODE_PRIVATE);
        // The labeled block lets a failing constructor jump straight past the rest of the branch,
        // leaving encryptedSharedPreferences null.
        create:
        {
            if (StringChecks.isPresent(this.key)) {
                try {
                    encryptedSharedPreferences = new EncryptedSharedPreferences(this.context, sharedPreferences, this.key);
                } catch (Exception e) {
                    // The exception is not rethrown, so open returns the plain file rather than
                    // failing.
                    break create;
                }
                int i3 = flowState + 97;
                flowCounter = i3 % 128;
                if (i3 % 2 != 0) {
                    int i4 = 4 % 5;
                } else {
                    int i4 = 2 % 2;
                }
            } else {
                // Only in the unencrypted case, and only when Logger.isEnabled passes for
                // HelperKey.entry, two strings from decodeString are passed to
                // Logger.log. The returned preferences are the same either way.
                if (Logger.isEnabled(HelperKey.entry, true)) {
                    HelperKey level = HelperKey.entry;
                    Object[] firstOut;
                    // Each argument is a constant combined with the result of a platform call.
                    // decodeString writes its result into firstOut[0], which becomes the log tag.
                    decodeString((short) (-80 + (ViewConfiguration.getJumpTapTimeout() >> 16)),
                            1802424382 + (android.os.Process.myTid() >> 22),
                            -33 + ExpandableListView.getPackedPositionGroup(0L),
                            (byte) TextUtils.indexOf("", "", 0), 1629869955 + Gravity.getAbsoluteGravity(0, 0),
                            firstOut = new Object[1]);
                    // intern returns the canonical pooled instance of the decoded text.
                    String tag = ((String) firstOut[0]).intern();
                    short delta = (short) (114 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                    int seedOffset = 1802424368 - (android.os.Process.myTid() >> 22);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    // The comparisons map the packed position to -1, 0 or 1 by its sign, so
                    // lengthIndex is -29, -30 or -31.
                    int lengthIndex = -30 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                    byte mask = (byte) KeyEvent.keyCodeFromString("");
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    Object[] secondOut;
                    decodeString(delta, seedOffset, lengthIndex, mask,
                            1629869972 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                            secondOut = new Object[1]);
                    Logger.log(level, tag, ((String) secondOut[0]).intern());
                }
            }
        }
        // The wrapper is returned only when it was built; otherwise callers get the same file
        // without encryption.
        if (encryptedSharedPreferences != null) {
            return encryptedSharedPreferences;
        }
        return sharedPreferences;
    }

    static void initDecodeTables() {
        dataOffset = 1233107045;
        encodedBytes = new byte[]{69, 73, 80, 75, 92, -101, 7, 69, 73, 91, 106, 36, 87, 91, 121,
                81, 125, -117, -118, -119, -114, -53, 35, -128, -49, 45, -70, -80, 115, -107, -116, -101, -118, -99,
                -115, -123, -101, -81, 24, 24};
        lengthKey = -677015509;
        seed = 1127522317;
    }

    /**
     * Decodes an obfuscated string from the static tables and stores it in {@code out[0]}.
     */
    private static void decodeString(short delta, int seedOffset, int lengthIndex, byte mask, int dataIndex, Object[] out) {
        int i = 2 % 2;
        DecodeState decodeState = new DecodeState();
        StringBuilder builder = new StringBuilder();
        // A result of -1 means the length is not given directly and must be read from the table
        // below; any other result is used as the length itself.
        int length = KeyIndex.combine(lengthIndex, lengthKey);
        int fromTable;
        if (length == -1) {
            fromTable = 1;
            int i2 = decodeFlowState + 89;
            decodeFlowCounter = i2 % 128;
            if (i2 % 2 != 0) {
                int i3 = 4 * 5;
            } else {
                int i3 = 2 % 2;
            }
        } else {
            fromTable = 0;
        }
        if (fromTable != 0) {
            byte[] bytes = encodedBytes;
            if (bytes != null) {
                int i2 = decodeFlowState + 15;
                decodeFlowCounter = i2 % 128;
                if (i2 % 2 != 0) {
                }
                int count = bytes.length;
                byte[] transformed = new byte[count];
                for (int j = 0; j < count; j++) {
                    transformed[j] = ByteDecoder.decode(bytes[j]);
                }
                bytes = transformed;
            }
            if (bytes != null) {
                // The byte casts keep the length within -128 to 127. A zero or negative length
                // yields no characters.
                length = (byte) ((byte) (int) (encodedBytes[KeyIndex.combine(dataIndex, dataOffset)]
                        ^ 0x4725f261d7a59018L) + (int) (lengthKey ^ 0x4725f261d7a59018L));
            } else {
                length = (short) ((short) (int) (encodedShorts[dataIndex + (int) (dataOffset ^ 0x4725f261d7a59018L)]
                        ^ 0x4725f261d7a59018L) + (int) (lengthKey ^ 0x4725f261d7a59018L));
                int i2 = 2 % 2;
            }
        }
        // When the length is zero or negative, the builder stays empty and out[0] receives empty
        // text.
        if (length > 0) {
            int i2 = decodeFlowCounter + 91;
            decodeFlowState = i2 % 128;
            if (i2 % 2 == 0) {
            }
            // The start index sits at the end of the run, and index-- below walks backward, so
            // table entries are read from the end toward the start.
            decodeState.index = dataIndex + length - 2 + (int) (dataOffset ^ 0x4725f261d7a59018L) + (fromTable != 0 ? 1 : 0);
            ((StringBuilder) CallbackDispatcher.l(decodeState, seedOffset, seed, builder)).append(decodeState.current);
            // Each later character is an offset from the one before it, so the first character
            // seeds previous.
            decodeState.previous = decodeState.current;
            byte[] bytes = encodedBytes;
            if (bytes != null) {
                int count = bytes.length;
                byte[] transformed = new byte[count];
                int j = 0;
                while (j < count) {
                    int i3 = decodeFlowState + 47;
                    decodeFlowCounter = i3 % 128;
                    if (i3 % 2 != 0) {
                        transformed[j] = (byte) (int) (bytes[j] | 0x4725f261d7a59018L);
                        j >>= 1;
                    } else {
                        transformed[j] = (byte) (int) (bytes[j] ^ 0x4725f261d7a59018L);
                        j++;
                    }
                    int i4 = 2 % 2;
                }
                bytes = transformed;
                int i3 = 2 % 2;
            }
            int useBytes;
            // useBytes picks the table for every character: 1 reads encodedBytes, which
            // initDecodeTables sets, and 0 reads encodedShorts.
            if (bytes != null) {
                int i3 = decodeFlowState + 71;
                decodeFlowCounter = i3 % 128;
                if (i3 % 2 != 0) {
                    useBytes = 1;
                } else {
                    useBytes = 1;
                }
            } else {
                useBytes = 0;
            }
            decodeState.position = 1;
            // position runs from 1 to length - 1, so together with the first character the result
            // has length characters.
            while (decodeState.position < length) {
                int i3 = decodeFlowCounter + 25;
                decodeFlowState = i3 % 128;
                next:
                {
                    fromShorts:
                    {
                        if (i3 % 2 == 0) {
                            try {
                                ((Object) null).hashCode();
                                if (useBytes == 0) {
                                    break fromShorts;
                                }
                            } catch (Throwable e) {
                                throw e;
                            }
                        } else if (useBytes == 0) {
                            break fromShorts;
                        }
                        byte encoded = (byte) (int) (encodedBytes[decodeState.index--] ^ 0x4725f261d7a59018L);
                        // Each character is previous + ((byte)(encoded + delta) ^ mask), wrapped
                        // to 16 bits. For example, previous 65 with encoded 3, delta 0 and mask 0
                        // gives 68.
                        decodeState.current = (char) (decodeState.previous + ((byte) (encoded + delta) ^ mask));
                        break next;
                    }
                    short encoded = (short) (int) (encodedShorts[decodeState.index--] ^ 0x4725f261d7a59018L);
                    decodeState.current = (char) (decodeState.previous + ((short) (encoded + delta) ^ mask));
                }
                builder.append(decodeState.current);
                // This character becomes the base for the next one, so one wrong table entry
                // shifts every character after it.
                decodeState.previous = decodeState.current;
                decodeState.position++;
            }
        }
        // out[0] is written even when no characters were produced.
        out[0] = builder.toString();
    }
}
