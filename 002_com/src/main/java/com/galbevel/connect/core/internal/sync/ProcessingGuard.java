/*
 * Keeps one process-wide Mode behind a lock and lets validate refuse new work: it throws an
 * ICException with AlreadyProcessing when the mode is ENABLED or DISABLED and returns normally for
 * any other mode, including the initial UNSET. setState and getState both synchronize on LOCK, and
 * the field is also volatile, so a mode set on one thread is seen by validate on another. The
 * exception message is built by decode from the static tables and keys that initTables sets during
 * class initialization, before LOCK and the starting mode are created.
 */
package com.galbevel.connect.core.internal.sync;

import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.state.DecodeState;
import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.filemanager.charcipher.Mixer;
import com.galbevel.connect.core.internal.geofence.TextAssembler;

import org.eclipse.paho.android.service.MqttService;

/**
 * Holds the current {@link Mode} and rejects new work while the state is
 * {@link Mode#ENABLED} or {@link Mode#DISABLED}.
 */
public final class ProcessingGuard {

    /**
     * Guards every read and write of state; assigned once in the static initializer.
     */
    private static final Object LOCK;

    /**
     * Starts as UNSET; only setState changes it afterwards.
     */
    private static volatile Mode state;
    /**
     * indexBase, lengthBase and assemblerKey are combined with the call arguments in decode to
     * find the message length, the starting index and the first character.
     */
    private static int indexBase;
    private static int lengthBase;
    private static int assemblerKey;
    /**
     * Entries read by decode; shortTable is read instead only when byteTable is null.
     */
    private static byte[] byteTable;
    private static short[] shortTable;
    private static int flowCounter;
    private static int flowState;
    private static int decodeCounter = 0;
    private static int decodeFlow = 1;

    static {
        flowCounter = 0;
        flowState = 1;
        // Tables are set before LOCK and state, and class initialization completes before validate
        // or setState can run.
        initTables();
        LOCK = new Object();
        state = Mode.UNSET;
        // With flowState 1 the step is 126, which is even, so the default branch runs and
        // initialization ends normally.
        int step = flowState + 125;
        flowCounter = step % 128;
        switch (step % 2 != 0 ? 1 : 0) {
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
     * Any Mode is accepted, including null, which validate then treats like UNSET because neither
     * comparison matches.
     */
    public static void setState(Mode mode) {
        synchronized (LOCK) {
            state = mode;
        }
    }

    /**
     * Kept private so every read goes through the same lock as setState.
     */
    private static Mode getState() {
        synchronized (LOCK) {
            return state;
        }
    }

    /**
     * Throws an exception when the current state does not allow new work.
     *
     * @throws ICException with {@link ICErrorCode#AlreadyProcessing} when the state is
     *                     {@link Mode#ENABLED} or {@link Mode#DISABLED}.
     */
    public static void validate() throws ICException {
        int filler = 2 % 2;
        int step = flowCounter + 39;
        flowState = step % 128;
        if (step % 2 == 0) {}
        // Each comparison takes its own locked read, so a setState between them can change which
        // branch, if any, throws.
        if (getState() == Mode.ENABLED) {
            ICErrorCode code = ICErrorCode.AlreadyProcessing;
            // Each argument folds a platform value into a constant through a shift or a sign test;
            // a touch slop below 256 shifts to 0, giving key 48.
            byte key = (byte) (48 - (ViewConfiguration.getWindowTouchSlop() >> 8));
            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
            int index = 839063872 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
            int assemblerSeed = -1913015832 - (ViewConfiguration.getEdgeSlop() >> 16);
            // View.combineMeasuredStates(0, 0) is 0, so the length seed is -10.
            int lengthSeed = -10 - View.combineMeasuredStates(0, 0);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            Object[] result;
            decode(key, index, assemblerSeed, lengthSeed,
                    (short) (99 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                    result = new Object[1]);
            // Both branches use the same error code and differ only in the decoded message.
            throw new ICException(code, ((String) result[0]).intern());
        } else if (getState() == Mode.DISABLED) {
            ICErrorCode code = ICErrorCode.AlreadyProcessing;
            byte key = (byte) (-4 - ExpandableListView.getPackedPositionGroup(0L));
            int index = 839063951 + (ViewConfiguration.getScrollBarFadeDuration() >> 16);
            // Thread priority ranges from -20 to 19, so adding 20 gives 0 to 39 and the shift by 6
            // always yields 0, leaving the seed at the constant.
            int assemblerSeed = -1913015832 + (android.os.Process.getThreadPriority(0) + 20 >> 6);
            float minVolume = AudioTrack.getMinVolume();
            Object[] result;
            decode(key, index, assemblerSeed, -14 + (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                    (short) (-98 + Drawable.resolveOpacity(0, 0)), result = new Object[1]);
            throw new ICException(code, ((String) result[0]).intern());
        }
        // Reached only when the mode is neither ENABLED nor DISABLED.
        int endStep = flowCounter + 57;
        flowState = endStep % 128;
        if (endStep % 2 == 0) {}
    }

    /**
     * Sets everything decode reads except shortTable, which is not assigned here.
     */
    static void initTables() {
        indexBase = 522598248;
        byteTable = new byte[]{};
        lengthBase = -757411342;
        assemblerKey = -1596153917;
    }

    /**
     * Decodes a message from the byte or short table into {@code out[0]}.
     */
    private static void decode(byte xorKey, int start, int assemblerSeed, int lengthSeed, short offset, Object[] out) {
        int filler = 2 % 2;
        DecodeState ds = new DecodeState();
        StringBuilder builder = new StringBuilder();
        // Any value other than -1 from Mixer.mix is used as the message length as it is.
        int length = Mixer.mix(lengthSeed, lengthBase);
        int fromTable;
        if (length == -1) {
            int step = decodeFlow + 9;
            decodeCounter = step % 128;
            if (step % 2 != 0) {}
            fromTable = 1;
            int nextStep = decodeCounter + 113;
            decodeFlow = nextStep % 128;
            switch (nextStep % 2 == 0 ? 0 : 1) {
                case 1:
                    {
                        int pad = 2 % 2;
                        break;
                    }
                default:
                    {
                        int pad = 4 / 4;
                        break;
                    }
            }
        } else {
            fromTable = 0;
            int pad = 2 % 2;
        }
        // The message length is read from the first table entry when the seed gives -1
        switch (fromTable != 0 ? 91 : 99) {
            case 91:
                {
                    int step = decodeFlow + 31;
                    decodeCounter = step % 128;
                    if (step % 2 != 0) {}
                    // After this step table is null only when byteTable is null, which is what
                    // sends the length read below to shortTable.
                    byte[] table = byteTable;
                    copy: switch (table != null ? 14 : 55) {
                        case 14:
                            {
                                byte[] source = table;
                                int size = source.length;
                                byte[] mapped = new byte[size];
                                int position = 0;
                                while (true) {
                                    switch (position < size ? 7 : 74) {
                                        case 7:
                                            mapped[position] = MqttService.p(source[position]);
                                            position++;
                                            continue;
                                        default:
                                            table = mapped;
                                            break copy;
                                    }
                                }
                            }
                        default:
                            break;
                    }
                    switch (table != null ? 1 : 0) {
                        case 0:
                            // XOR with the long constant followed by the int and short casts keeps
                            // the low 16 bits, and the sum with the base narrows to short again,
                            // so the length can come out zero or negative; the byte path does the
                            // same with 8 bits.
                            length = (short) ((short) (int) (shortTable[start + (int) (indexBase ^ 0xc8d472b8d2dad1a8L)]
                                    ^ 0xc8d472b8d2dad1a8L) + (int) (lengthBase ^ 0xc8d472b8d2dad1a8L));
                            break;
                        default:
                            // The byte path finds its entry through Mixer.mix of start and
                            // indexBase, while the short path adds the XORed base to start.
                            length = (byte) ((byte) (int) (byteTable[Mixer.mix(start,
                                    indexBase)] ^ 0xc8d472b8d2dad1a8L) + (int) (lengthBase ^ 0xc8d472b8d2dad1a8L));
                            break;
                    }
                    break;
                }
            default:
                break;
        }
        // A zero or negative length skips decoding and yields an empty string.
        switch (length > 0 ? 1 : 0) {
            case 0:
                break;
            default:
                {
                    // Reading runs downward from the last entry of the message; when the length
                    // came from the table the starting index moves up by one more.
                    int index = start + length - 2 + (int) (indexBase ^ 0xc8d472b8d2dad1a8L);
                    int extra;
                    switch (fromTable != 0 ? 0 : 1) {
                        case 1:
                            extra = 0;
                            break;
                        default:
                            {
                                int step = decodeFlow + 99;
                                decodeCounter = step % 128;
                                if (step % 2 != 0) {}
                                extra = 1;
                                break;
                            }
                    }
                    ds.index = index + extra;
                    ((StringBuilder) TextAssembler.advance(ds, assemblerSeed, assemblerKey, builder))
                            .append(ds.current);
                    // The first character comes from TextAssembler.advance, given the seed and
                    // assemblerKey rather than a table entry, and becomes previous for the next
                    // step.
                    ds.previous = ds.current;
                    byte[] table = byteTable;
                    if (table != null) {
                        byte[] source = table;
                        int size = source.length;
                        byte[] mapped = new byte[size];
                        int position = 0;
                        int pad = 2 % 2;
                        while (true) {
                            switch (position < size ? 54 : 35) {
                                case 54:
                                    {
                                        int step = decodeFlow + 89;
                                        decodeCounter = step % 128;
                                        if (step % 2 != 0) {}
                                        mapped[position] = (byte) (int) (source[position] ^ 0xc8d472b8d2dad1a8L);
                                        position++;
                                        continue;
                                    }
                                default:
                                    {
                                        table = mapped;
                                        int step = decodeCounter + 35;
                                        decodeFlow = step % 128;
                                        switch (step % 2 == 0 ? 1 : 0) {
                                            case 0:
                                                {
                                                    int innerPad = 2 % 2;
                                                    break;
                                                }
                                            default:
                                                {
                                                    int innerPad = 3 << 3;
                                                    break;
                                                }
                                        }
                                        break;
                                    }
                            }
                            break;
                        }
                    }
                    // Picks the byte or short table once for the whole message.
                    int useBytes = table != null ? 1 : 0;
                    ds.counter = 1;
                    // The counter starts at 1 because the first character is already appended, so
                    // the result holds length characters.
                    while (ds.counter < length) {
                        int step = decodeFlow + 35;
                        decodeCounter = step % 128;
                        if (step % 2 != 0) {}
                        if (useBytes != 0) {
                            int nextStep = decodeCounter + 85;
                            decodeFlow = nextStep % 128;
                            if (nextStep % 2 == 0) {}
                            byte value = (byte) (int) (byteTable[ds.index--]
                                    ^ 0xc8d472b8d2dad1a8L);
                            // Each char is the previous one plus ((entry + offset) ^ xorKey), with
                            // the sum narrowed to byte first; with previous 'A' (65), entry plus
                            // offset 3 and key 1, 3 ^ 1 is 2, giving 'C', and a sum such as 120 +
                            // 10 wraps to -126 before the XOR.
                            ds.current = (char) (ds.previous + ((byte) (value + offset) ^ xorKey));
                        } else {
                            // Same rule as the byte path, but with 16-bit narrowing.
                            short value = (short) (int) (shortTable[ds.index--] ^ 0xc8d472b8d2dad1a8L);
                            ds.current = (char) (ds.previous + ((short) (value + offset) ^ xorKey));
                        }
                        builder.append(ds.current);
                        ds.previous = ds.current;
                        ds.counter++;
                    }
                    break;
                }
        }
        // Written even when no characters were decoded, so out[0] is always set once decode
        // returns.
        out[0] = builder.toString();
    }
}
