/*
 * Starts message synchronization through the worker manager when the SDK settings allow it, and
 * records whether each finished run succeeded. startSync checks the disabled flag, parses the
 * configured mode, needs a message store and a mode other than None, may log a message, then calls
 * WorkerManager.syncMessages. The static initializer sets up the key state, stores the class's
 * simple name as the log tag, and builds a SyncCallback whose onSyncComplete writes the outcome to
 * SdkSettings and logs it. Log text is kept in encoded form and rebuilt at run time by decode and
 * decodeText, which each return their string through out[0].
 */
package com.galbevel.connect.core.internal.sync;

import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.state.CipherBuffer;
import com.lorrivel.state.CipherState;
import com.galbevel.connect.core.enums.ICMessageSynchronizationMode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.logging.ConnectHelperOps;
import com.galbevel.connect.core.internal.h.HelperKey;
import com.galbevel.connect.core.internal.monitoring.MonitorUtil;
import com.galbevel.connect.core.internal.permission.PermissionHelper;
import com.galbevel.connect.core.internal.policy.CharCipher;
import com.galbevel.connect.core.internal.messaging.sync.MessageSyncTask;
import com.galbevel.connect.core.internal.util.SdkSettings;
import com.galbevel.connect.core.internal.workers.WorkerManager;
import com.galbevel.connect.core.messaging.ICMessageSynchronizer;
import com.galbevel.connect.core.messaging.ICMessaging;

import java.io.UnsupportedEncodingException;

import org.eclipse.paho.client.mqttv3.getAppId;
import org.eclipse.paho.client.mqttv3.getEnvironment;

public class MessageSyncController {
    /**
     * Log tag for startSync and, through getSyncTag, for the callback's messages; it holds the
     * plain simple class name.
     */
    private static final String syncTag;
    /**
     * Key table and grid size source for decode; both are set by initKey and only read afterwards,
     * since decode maps them into fresh values.
     */
    private static char[] keyChars;
    private static char keyChar;
    private static int flagA;
    private static int flagB;
    /**
     * The parity of counterA plus a constant chooses which branch decode takes for odd lengths and
     * for each pair.
     */
    private static int counterA = 0;
    private static int counterB = 1;

    static {
        flagA = 0;
        flagB = 1;
        // Must run before any decode call, because decode reads keyChars and keyChar; the static
        // block runs before startSync can be used.
        initKey();
        syncTag = MessageSyncController.class.getSimpleName();
        // Handles the result of a synchronization run
        new MessageSyncTask.SyncCallback() {
            // Alphabet that decodeText maps char by char through ICMessageSynchronizer.mapChar
            // before indexing it; the field itself is left unchanged.
            private static char[] table;
            private static int maskSeed;
            private static boolean useChars;
            private static boolean useBytes;
            private static int flagA;
            private static int flagB;
            private static int counterA = 0;
            private static int counterB = 1;

            static {
                flagA = 0;
                flagB = 1;
                maskSeed = -1409166330;
                // useBytes is set true here and not reassigned in this class, so decodeText takes
                // its byte path and the char and int paths are reached only if that flag is false.
                useChars = true;
                table = new char[]{};
                useBytes = true;
            }

            @Override
            public final void onSyncComplete(ICException error) {
                int i2 = 2 % 2;
                int i3 = flagA + 97;
                flagB = i3 % 128;
                if (i3 % 2 == 0) {
                }
                // A null error means the run succeeded: the success path logs, stores true, and
                // returns so the failure handling below never runs for it.
                if (error == null) {
                    if (ConnectHelperOps.isEnabled(HelperKey.DEFAULT, true)) {
                        HelperKey level = HelperKey.DEFAULT;
                        String tag = MessageSyncController.getSyncTag();
                        Object[] decoded = new Object[1];
                        // Only the byte source is supplied, which matches the byte path the flags
                        // select; the decoded text is interned before logging.
                        decodeText(127 - KeyEvent.keyCodeFromString(""), null, null, "", decoded);
                        ConnectHelperOps.log(level, tag, ((String) decoded[0]).intern());
                    }
                    SdkSettings.setLastSyncSuccessful(true);
                    return;
                }
                // The failure flag is stored before logging, so it is recorded whether or not the
                // DEFAULT level is enabled.
                SdkSettings.setLastSyncSuccessful(false);
                if (ConnectHelperOps.isEnabled(HelperKey.DEFAULT, true)) {
                    HelperKey level = HelperKey.DEFAULT;
                    String tag = MessageSyncController.getSyncTag();
                    Object[] decoded = new Object[1];
                    // Shifting the jump-tap timeout right by 16 yields 0 for any timeout under
                    // 65536 ms; for example 500 >> 16 = 0, leaving the offset at 127.
                    decodeText(127 + (ViewConfiguration.getJumpTapTimeout() >> 16), null, null, "", decoded);
                    ConnectHelperOps.log(level, tag, ((String) decoded[0]).intern());
                }
                int i4 = flagA + 9;
                flagB = i4 % 128;
                if (i4 % 2 == 0) {
                }
            }

            // Decodes an obfuscated string from byte, char or int codes into out[0]
            private static void decodeText(int offset, int[] codes, String chars, String bytes, Object[] out) {
                Object byteSource = bytes;
                Object charSource = chars;
                int i1 = 2 % 2;
                // Each encoded code is read from the end of its array backwards, so result[0]
                // comes from the last code; with three codes, result[0] uses index 2.
                int i2 = counterA + 61;
                counterB = i2 % 128;
                if (i2 % 2 == 0) {
                    int i3 = 66 / 0;
                }
                if (byteSource != null) {
                    try {
                        byteSource = ((String) byteSource).getBytes("");
                    } catch (UnsupportedEncodingException ex) {
                        throw new IllegalStateException(ex);
                    }
                }
                // The string's bytes become the code array read by the byte path; if bytes is
                // null, byteCodes stays null.
                byte[] byteCodes = (byte[]) byteSource;
                if (charSource != null) {
                    int i3 = counterA + 87;
                    counterB = i3 % 128;
                    if (i3 % 2 == 0) {
                    }
                    charSource = ((String) charSource).toCharArray();
                }
                char[] charCodes = (char[]) charSource;
                // The buffer carries length and index across the loop so each pass knows which
                // output slot it fills.
                CipherBuffer buffer = new CipherBuffer();
                char[] alphabet = table;
                if (alphabet != null) {
                    int length = alphabet.length;
                    char[] mapped = new char[length];
                    int i4 = 2 % 2;
                    for (int i5 = 0; i5 < length; i5++) {
                        mapped[i5] = ICMessageSynchronizer.mapChar(alphabet[i5]);
                    }
                    alphabet = mapped;
                }
                // The mask is computed once per call and subtracted from every looked-up alphabet
                // char.
                int mask = MonitorUtil.mask(maskSeed);
                if (useBytes) {
                    buffer.length = byteCodes.length;
                    char[] result = new char[buffer.length];
                    buffer.index = 0;
                    while (buffer.index < buffer.length) {
                        // Byte path: the code plus offset selects an alphabet entry, and the mask
                        // is taken off the result.
                        result[buffer.index] = (char) (alphabet[byteCodes[buffer.length - 1 - buffer.index]
                                + offset] - mask);
                        getEnvironment.o(buffer, buffer);
                        int i4 = 2 % 2;
                    }
                    out[0] = new String(result);
                    return;
                }
                if (useChars) {
                    buffer.length = charCodes.length;
                    char[] result = new char[buffer.length];
                    buffer.index = 0;
                    while (buffer.index < buffer.length) {
                        // Char path: unlike the byte path, the offset is subtracted from the code
                        // before the lookup.
                        result[buffer.index] = (char) (alphabet[charCodes[buffer.length - 1 - buffer.index]
                                - offset] - mask);
                        getEnvironment.o(buffer, buffer);
                    }
                    out[0] = new String(result);
                    return;
                }
                // Int path reads the codes array directly and advances the index itself.
                buffer.length = codes.length;
                char[] result = new char[buffer.length];
                buffer.index = 0;
                while (buffer.index < buffer.length) {
                    result[buffer.index] = (char) (alphabet[codes[buffer.length - 1 - buffer.index] - offset]
                            - mask);
                    buffer.index++;
                    int i4 = counterB + 11;
                    counterA = i4 % 128;
                    if (i4 % 2 != 0) {
                    }
                    int i5 = 2 % 2;
                }
                out[0] = new String(result);
            }
        };
        int i = flagB + 109;
        flagA = i % 128;
        if (i % 2 != 0) {
        }
    }

    /**
     * Returns without doing anything when sync is disabled, when no message store exists, or when
     * the configured mode parses to None.
     */
    public static void startSync() {
        int i2 = 2 % 2;
        int i3 = flagA + 85;
        flagB = i3 % 128;
        if (i3 % 2 == 0) {
        }
        if (!SdkSettings.isSyncDisabled()) {
            // The mode id stored in settings is turned into the enum once, before the store check,
            // and compared only against None.
            ICMessageSynchronizationMode fromStringId = ICMessageSynchronizationMode.fromStringId(SdkSettings.getSyncMode());
            if (ICMessaging.getMessageStore() != null) {
                int i4 = flagA + 51;
                flagB = i4 % 128;
                if (i4 % 2 == 0) {
                }
                if (ICMessageSynchronizationMode.None == fromStringId) {
                    return;
                }
                if (ConnectHelperOps.isEnabled(HelperKey.DEFAULT, true)) {
                    HelperKey level = HelperKey.DEFAULT;
                    String tag = syncTag;
                    // A pid below 4194304 shifts to 0, giving a length of 44 characters to decode.
                    int length = 44 - (android.os.Process.myPid() >> 22);
                    // The child type sits in the top bit of a packed position, so this value is
                    // negative and the byte offset becomes 20 - (-1) = 21.
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    Object[] decoded = new Object[1];
                    decode(length,
                            (byte) (20 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                            "", decoded);
                    ConnectHelperOps.log(level, tag, ((String) decoded[0]).intern());
                    int i5 = flagB + 121;
                    flagA = i5 % 128;
                    if (i5 % 2 != 0) {
                    }
                    int i6 = 2 % 2;
                }
                // Reached only when sync is enabled, a store exists and the mode is not None;
                // logging is optional and does not block this call.
                WorkerManager.syncMessages();
                int i7 = flagA + 21;
                flagB = i7 % 128;
                if (i7 % 2 == 0) {
                }
            }
        }
    }

    /**
     * Lets the anonymous callback log under the same tag that startSync uses.
     */
    static String getSyncTag() {
        int i2 = 2 % 2;
        int i3 = flagA + 105;
        flagB = i3 % 128;
        if (i3 % 2 == 0) {
        }
        String tag = syncTag;
        int i4 = flagB + 11;
        flagA = i4 % 128;
        if (i4 % 2 != 0) {
        }
        return tag;
    }

    /**
     * Called from the static initializer; keyChar after mapping gives the grid width that decode
     * uses, and keyChars supplies the table it indexes.
     */
    static void initKey() {
        keyChar = '\uaabc';
        keyChars = new char[]{};
    }

    // Decodes an obfuscated string using the key table and writes it to out[0]
    private static void decode(int length, byte offset, String text, Object[] out) {
        Object source = text;
        int i1 = 2 % 2;
        int i2 = counterA + 39;
        counterB = i2 % 128;
        if (i2 % 2 == 0) {
        }
        if (source != null) {
            source = ((String) source).toCharArray();
        }
        // The output is sized by length, not by the text, so text must hold at least length
        // characters; a null text leaves plain null.
        char[] plain = (char[]) source;
        CipherState state = new CipherState();
        char[] key = keyChars;
        // The key is mapped into a new array through CharCipher.map, so keyChars keeps its stored
        // form across calls.
        if (key != null) {
            int keyLen = key.length;
            char[] mapped = new char[keyLen];
            for (int keyIdx = 0; keyIdx < keyLen; keyIdx++) {
                mapped[keyIdx] = CharCipher.map(key[keyIdx]);
            }
            key = mapped;
        }
        int n = length;
        // The mapped key char is the grid width: each key index is row * size + column, so the key
        // needs at least size * size entries.
        char size = CharCipher.map(keyChar);
        char[] textAsChars = new char[n];
        // An odd length leaves one character outside the pairs; in the odd-counter branch it is
        // taken off the end and only shifted by offset, so the loop covers an even count.
        if (n % 2 != 0) {
            int i5 = counterA + 89;
            counterB = i5 % 128;
            if (i5 % 2 != 0) {
                n--;
                textAsChars[n] = (char) (plain[n] - offset);
            } else {
                n += 26;
                textAsChars[n] = (char) (plain[n] << offset);
            }
            int i6 = 2 % 2;
        }
        // Pairs are processed only when at least two characters remain to be paired.
        if (n > 1) {
            state.index = 0;
            while (state.index < n) {
                int i5 = counterA + 95;
                counterB = i5 % 128;
                pair: {
                    // Repeated letters are only shifted by the offset
                    if (i5 % 2 == 0) {
                        state.firstChar = plain[state.index];
                        state.secondChar = plain[state.index + 0];
                        if (state.firstChar == state.secondChar) {
                            textAsChars[state.index] = (char) (state.firstChar - offset);
                            textAsChars[state.index + 1] = (char) (state.secondChar - offset);
                            int i6 = 2 % 2;
                            break pair;
                        }
                    } else {
                        state.firstChar = plain[state.index];
                        state.secondChar = plain[state.index + 1];
                        if (state.firstChar == state.secondChar) {
                            textAsChars[state.index] = (char) (state.firstChar - offset);
                            textAsChars[state.index + 1] = (char) (state.secondChar - offset);
                            int i6 = 2 % 2;
                            break pair;
                        }
                    }
                    if (getAppId.q(state, state, size, state, state, size, state, state, size, state, state,
                            size, state) == state.secondColumn) {
                        int first = PermissionHelper.derive(state, state, size, size, state, state, size, size,
                                state, size, state);
                        // Row-major position of the second character in the key table.
                        int second = state.secondRow * size + state.secondColumn;
                        textAsChars[state.index] = key[first];
                        textAsChars[state.index + 1] = key[second];
                        int i7 = counterB + 53;
                        counterA = i7 % 128;
                        if (i7 % 2 != 0) {
                            int i8 = 4 - 5;
                        } else {
                            int i8 = 2 % 2;
                        }
                    } else if (state.firstRow == state.secondRow) {
                        // Same row: step both columns back by one
                        state.firstColumn = (state.firstColumn + size - 1) % size;
                        state.secondColumn = (state.secondColumn + size - 1) % size;
                        // With size 5, a column of 0 wraps to (0 + 5 - 1) % 5 = 4, so stepping
                        // back never goes negative.
                        int first = state.firstRow * size + state.firstColumn;
                        int second = state.secondRow * size + state.secondColumn;
                        textAsChars[state.index] = key[first];
                        textAsChars[state.index + 1] = key[second];
                    } else {
                        // Different rows: swap the columns
                        int first = state.firstRow * size + state.secondColumn;
                        int second = state.secondRow * size + state.firstColumn;
                        // For size 5, first at row 1 column 3 and second at row 2 column 0 give
                        // first = 1*5+0 = 5 and second = 2*5+3 = 13, the opposite corners of their
                        // rectangle.
                        textAsChars[state.index] = key[first];
                        textAsChars[state.index + 1] = key[second];
                        int i8 = counterB + 39;
                        counterA = i8 % 128;
                        if (i8 % 2 != 0) {
                            int i9 = 2 >> 3;
                        } else {
                            int i9 = 2 % 2;
                        }
                    }
                }
                // Each pass writes two output characters, so the index moves by two to reach the
                // next pair.
                state.index += 2;
            }
        }
        // The XOR runs after all pairs and the odd trailing character are written, so every output
        // character gets the same 0x359a mask.
        for (int xi = 0; xi < textAsChars.length; xi++) {
            textAsChars[xi] ^= 0x359a;
        }
        // The result goes through the one-element out array, the same way decodeText returns its
        // string.
        out[0] = new String(textAsChars);
    }
}
