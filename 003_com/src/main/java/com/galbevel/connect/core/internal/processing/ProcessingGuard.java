/*
 * Refuses to start a new processing run while one is pending or active. A shared ProcessingState,
 * guarded by one lock, is set from outside through setState and tested by check. In either busy
 * state, check throws ICException with the AlreadyProcessing code. Each exception message is
 * rebuilt at throw time by decodeString from the static byte table and the offset, salt and seed
 * keys that initTables fills. The static initializer calls initTables first, so the tables are
 * ready before any check.
 */
package com.galbevel.connect.core.internal.processing;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.view.View;
import android.widget.ExpandableListView;

import com.decoder.state.DecodeCursor;
import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.codec.bytes.ByteDecoder;
import com.galbevel.connect.core.internal.util.IntMixer;
import com.galbevel.connect.core.internal.permission.CallbackDispatcher;

public final class ProcessingGuard {
    /**
     * Monitor shared by getState and setState, so every read and write of state goes through the
     * same lock.
     */
    private static final Object lock;
    /**
     * Current processing phase; it starts as INITIAL and changes only through setState.
     */
    private static volatile ProcessingState state;
    /**
     * Keys set once by initTables and combined with call arguments in decodeString to find and
     * size the message text.
     */
    private static int offset;
    private static int salt;
    private static int seed;
    /**
     * Source bytes for decodeString; characters are read from it backwards from a computed
     * position.
     */
    private static byte[] encodedBytes;
    /**
     * Read only on the decodeString paths taken when the byte table is null.
     */
    private static short[] shortTable;
    /**
     * The static initializer and check update this counter and counterB in turn, each result kept
     * modulo 128 so it stays in 0..127.
     */
    private static int counterA;

    private static int counterB;

    /**
     * Same modulo-128 counter pattern, but stepped only inside decodeString.
     */
    private static int flowA = 0;

    private static int flowB = 1;

    static {
        counterA = 0;
        counterB = 1;

        // The tables are filled before anything else, so decodeString can run as soon as check is
        // first called.
        initTables();
        lock = new Object();
        state = ProcessingState.INITIAL;
        // With counterA at 0 this gives 105, so counterB becomes 105 and the odd result selects
        // the default branch.
        int counter = counterA + 105;
        counterB = counter % 128;
        switch (counter % 2 == 0 ? 1 : 0) {
            case 1:
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                break;
        }
    }

    /**
     * Reads under the lock, so a caller sees the value last stored by setState.
     */
    private static ProcessingState getState() {
        synchronized (lock) {
            return state;
        }
    }

    /**
     * Lets callers move the guard between phases; check reacts only to PENDING and ACTIVE.
     */
    public static void setState(ProcessingState newState) {
        synchronized (lock) {
            state = newState;
        }
    }

    /** Throws {@link ICException} with {@link ICErrorCode#AlreadyProcessing} while the state is pending or active. */
    public static void check() throws ICException {
        int parity = 2 % 2;
        // Trace after class loading: counterB is 105, so counter is 202 and counterA becomes 74.
        // The even result takes case 0, a plain PENDING comparison.
        int counter = counterB + 97;
        counterA = counter % 128;
        notPending: {
            switch (counter % 2 != 0 ? 1 : 0) {
                case 0:
                    // Only PENDING breaks out of the switch into the throw below; any other state
                    // jumps past it to the ACTIVE test.
                    if (getState() == ProcessingState.PENDING) {
                        break;
                    }
                    break notPending;
                default:
                    {
                        ProcessingState current = getState();
                        ProcessingState pending = ProcessingState.PENDING;
                        try {
                            int trap = 22 / 0;
                            if (current == pending) {
                                break;
                            }
                            break notPending;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
            }
            // Reached only for PENDING. The message arguments come from platform calls on zero
            // inputs; for example, PointF.length(0, 0) is 0, so charOffset is 0.
            ICErrorCode code = ICErrorCode.AlreadyProcessing;
            float length = PointF.length(0.0F, 0.0F);
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            short charOffset = (short) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
            int seedArg = -1344643444 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
            int lengthKey = 16777110 + Color.rgb(0, 0, 0);
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            Object[] decoded;
            // decodeString stores the built text in the one-element array; that text is then
            // interned and used as the exception message.
            decodeString(charOffset, seedArg, lengthKey,
                    (byte) (-1 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)),
                    -1935973102 + View.MeasureSpec.getSize(0), decoded = new Object[1]);
            throw new ICException(code, ((String) decoded[0]).intern());
        }
        // ACTIVE is tested only after PENDING has been ruled out, so each busy state gets its own
        // message.
        if (getState() == ProcessingState.ACTIVE) {
            ICErrorCode code = ICErrorCode.AlreadyProcessing;
            // Color.green(0) is 0, so this message also uses a zero character offset; a positive
            // uptime gives seedArg -1344643444.
            short charOffset = (short) Color.green(0);
            long uptime = SystemClock.uptimeMillis();
            int seedArg = -1344643443 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1);
            int lengthKey = -106 - Color.alpha(0);
            byte mask = (byte) (-1 - android.os.Process.getGidForName(""));
            float minVolume = AudioTrack.getMinVolume();
            Object[] decoded;
            decodeString(charOffset, seedArg, lengthKey, mask,
                    -1935973022 + (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), decoded = new Object[1]);
            throw new ICException(code, ((String) decoded[0]).intern());
        }
        // Neither busy state applies, so check returns normally after advancing counterB for the
        // next call.
        int exitCounter = counterA + 21;
        counterB = exitCounter % 128;
        switch (exitCounter % 2 == 0 ? 10 : 41) {
            case 10:
                try {
                    int size = ((Object[]) null).length;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return;
        }
    }

    /**
     * Assigns fixed keys and table contents; a second call simply overwrites them with the same
     * values.
     */
    static void initTables() {
        salt = -1530852618;
        encodedBytes = new byte[]{-1, -23, 23, -31, -28, 27, -26, 20, 91, -87, -29, 76, -86, -25, 30, -19, 11, -9, -26, 25, 18, 26, 26, -21, 74, -74, 27, 17, 94, -76, 19, 16, -14, 79, -76, 25, -26, 16, 85, -77, 30, -18, 65, -20, 20, -95, -31, 29, -18, 24, 22, 26, -20, -27, 26, 72, -65, 13, 27, -28, -21, 30, 19, 89, -86, -25, 30, -19, 11, -9, -26, 25, 18, 26, 26, -21, 74, -51, 31, -23, -5, -23, 23, -31, -28, 27, -26, 20, 91, -87, -29, 76, -74, 21, -23, 25, 18, 26, 26, -21, 28, -31, 77, -74, 27, 17, 94, -76, 19, 16, -14, 79, -76, 25, -26, 16, 85, -77, 30, -18, 65, -20, 20, -95, -31, 29, -18, 24, 22, 26, -20, -27, 26, 72, -65, 13, 27, -28, -21, 30, 19, 89, -74, 21, -23, 25, 18, 26, 26, -21, 28, -31, 77, -51, 31, -23};
        offset = -677015439;
        seed = -2021641761;
    }

    /** Decodes an obfuscated string from the encoded tables and stores it in {@code out[0]}. */
    private static void decodeString(short charOffset, int seedArg, int lengthKey, byte mask, int index, Object[] out) {
        Object[] STRING = out;
        int parity = 2 % 2;
        DecodeCursor holder1 = new DecodeCursor();
        StringBuilder sb = new StringBuilder();

        // A result of -1 means the length must be read from the table; any other value is used
        // directly as the character count.
        int maxLen = IntMixer.mix(lengthKey, offset);
        boolean lengthFromTable;
        if (maxLen == -1) {
            int step = flowB + 41;
            flowA = step % 128;
            if (step % 2 != 0) {}
            lengthFromTable = true;
        } else {
            lengthFromTable = false;
        }
        // The length comes from one table entry chosen by index mixed with salt. The cast to byte
        // keeps it in -128..127.
        if (lengthFromTable) {
            int step = flowB + 85;
            flowA = step % 128;
            if (step % 2 != 0) {}
            byte[] table = encodedBytes;
            if (table != null) {
                int length = table.length;
                byte[] decodedBytes = new byte[length];
                int tableStep = flowB + 81;
                flowA = tableStep % 128;
                if (tableStep % 2 != 0) {}
                int loopParity = 2 % 2;
                for (int i = 0; i < length; i++) {
                    decodedBytes[i] = ByteDecoder.decode(table[i]);
                }
                table = decodedBytes;
            }
            switch (table != null ? 1 : 0) {
                case 0:
                    maxLen = (short) ((short) (int) (shortTable[index + (int) (salt ^ 0x4725f261d7a59018L)]
                            ^ 0x4725f261d7a59018L) + (int) (offset ^ 0x4725f261d7a59018L));
                    break;
                default:
                    {
                        int branch = flowA + 61;
                        flowB = branch % 128;
                        if (branch % 2 == 0) {
                            maxLen = (byte) ((byte) (int) (encodedBytes[IntMixer.mix(index, salt)] | 0x4725f261d7a59018L)
                                    >> (int) (offset + 5126770252874879000L));
                            break;
                        }
                        maxLen = (byte) ((byte) (int) (encodedBytes[IntMixer.mix(index, salt)] ^ 0x4725f261d7a59018L)
                                + (int) (offset ^ 0x4725f261d7a59018L));
                        break;
                    }
            }
        }

        // A zero or negative length skips all decoding, and out[0] receives an empty string.
        if (maxLen > 0) {
            int step = flowA + 33;
            flowB = step % 128;
            if (step % 2 == 0) {}
            // The start position is derived from index and the length, and the reader then walks
            // backwards through the table. The extra 1 applies only when the length came from the
            // table.
            holder1.position = index + maxLen - 2 + (int) (salt ^ 0x4725f261d7a59018L) + (lengthFromTable ? 1 : 0);
            ((StringBuilder) CallbackDispatcher.l(holder1, seedArg, seed, sb)).append(holder1.current);
            holder1.previous = holder1.current;
            byte[] table = encodedBytes;
            if (table != null) {
                int length = table.length;
                byte[] decodedBytes = new byte[length];
                int i = 0;
                while (i < length) {
                    decodedBytes[i] = (byte) (int) (table[i] ^ 0x4725f261d7a59018L);
                    i++;
                    int loopParity = 2 % 2;
                }
                table = decodedBytes;
            }
            int isList;
            // isList is 1 whenever the table exists, which selects the byte-table reader below; a
            // null table falls back to the short table.
            switch (table != null ? 9 : 33) {
                case 33:
                    isList = 0;
                    break;
                default:
                    {
                        int branch = flowB + 71;
                        flowA = branch % 128;
                        isList = branch % 2 != 0 ? 1 : 1;
                        break;
                    }
            }
            // The count starts at 1 because the first character was already appended from
            // CallbackDispatcher.l, so the loop yields maxLen characters in total.
            holder1.count = 1;
            while (holder1.count < maxLen) {
                int charStep = flowB + 77;
                flowA = charStep % 128;
                if (charStep % 2 != 0) {}
                switch (isList != 0 ? 0 : 1) {
                    case 0:
                        {
                            // Each later character is the previous one plus the next table value,
                            // shifted by charOffset and XORed with mask, so each character depends
                            // on all earlier ones. Casting through int to byte keeps only the low
                            // eight bits of the long XOR.
                            byte decByte = (byte) (int) (encodedBytes[holder1.position--] ^ 0x4725f261d7a59018L);
                            holder1.current = (char) (holder1.previous + ((byte) (decByte + charOffset) ^ mask));
                            int charParity = 2 % 2;
                            break;
                        }
                    default:
                        {
                            short decShort = (short) (int) (shortTable[holder1.position--] ^ 0x4725f261d7a59018L);
                            holder1.current = (char) (holder1.previous + ((short) (decShort + charOffset) ^ mask));
                            break;
                        }
                }
                sb.append(holder1.current);
                holder1.previous = holder1.current;
                holder1.count++;
                int flagC = 2 % 2;
            }
        }
        // The result is written to out[0], so callers must pass an array of at least one element.
        STRING[0] = sb.toString();
    }
}
