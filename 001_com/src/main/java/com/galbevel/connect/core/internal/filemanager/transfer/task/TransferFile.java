/*
 * Holds one file taking part in a transfer: the File, its name and size captured at construction,
 * a caller-supplied path, and a byte position that callers update through setPosition. getProgress
 * derives a whole percentage from position and size. toString joins labelled fields using four
 * strings from decode, which slices a segment out of a static char table, optionally recomputes it
 * with per-position flags, and then rotates, reverses and shifts it. The accessors also advance
 * static counters modulo 128 whose parity picks between switch arms.
 */
package com.galbevel.connect.core.internal.filemanager.transfer.task;

import com.chars.ops.CharMixer;
import com.codec.state.CharCursor;
import com.galbevel.connect.core.internal.rtm.transport.CursorStepper;

import java.io.File;

import org.eclipse.paho.client.mqttv3.getClientKey;
import org.eclipse.paho.client.mqttv3.internal.b.startup;

public final class TransferFile {
    // Counters that select the branches of the string decoder
    private static int decodeSeed = 0;
    private static int decodeState = 1;
    // Counters that select the branches of the other members
    private static int flowSeed = 0;
    private static int flowState = 1;
    /**
     * Source table for decode; each call maps it char by char through getClientKey.y into a fresh
     * array, so this static array itself is never changed.
     */
    private static char[] charTable = new char[]{};
    private File file;
    private String name;
    private String path;
    /**
     * Bytes handled so far; starts at 0 and changes only through setPosition.
     */
    private long position;
    /**
     * Length read once in the constructor; later changes to the file on disk are not reflected
     * here.
     */
    private long size;

    /**
     * The file must be non-null because getName is called on it at once; any exception while
     * reading the length is swallowed, leaving size at 0.
     */
    public TransferFile(File file, String path) {
        this.file = file;
        this.path = path;
        this.name = file.getName();
        try {
            this.size = this.file.length();
        } catch (Exception e) {
        }
    }

    /**
     * Returns the File passed to the constructor.
     */
    public final File getFile() {
        int filler = 2 % 2;
        int next = flowSeed + 101;
        flowState = next % 128;
        if (next % 2 == 0) {}
        File file = this.file;
        int step = flowSeed + 1;
        flowState = step % 128;
        if (step % 2 == 0) {}
        return file;
    }

    /**
     * Returns the name captured from file.getName() at construction.
     */
    public final String getName() {
        int filler = 2 % 2;
        int next = flowState + 73;
        flowSeed = next % 128;
        if (next % 2 != 0) {}
        String name = this.name;
        int step = flowSeed + 31;
        flowState = step % 128;
        switch (step % 2 == 0 ? 31 : 30) {
            case 30:
                return name;
            default:
                try {
                    ((Object) null).hashCode();
                    return name;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Returns the current byte position, 0 until setPosition is first called.
     */
    public final long getPosition() {
        int filler = 2 % 2;
        int next = flowState + 61;
        flowSeed = next % 128;
        if (next % 2 != 0) {}
        long position = this.position;
        int step = flowState + 55;
        flowSeed = step % 128;
        switch (step % 2 != 0 ? 1 : 0) {
            case 0:
                return position;
            default:
                try {
                    int trap = 16 / 0;
                    return position;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Stores the position exactly as given, with no check against size or for negative values.
     */
    public final void setPosition(long position) {
        int filler = 2 % 2;
        int next = flowSeed + 105;
        flowState = next % 128;
        if (next % 2 == 0) {}
        this.position = position;
        int step = flowSeed + 87;
        flowState = step % 128;
        if (step % 2 == 0) {}
    }

    /**
     * Returns the length read at construction, or 0 if reading it failed.
     */
    public final long getSize() {
        int filler = 2 % 2;
        int next = flowState + 41;
        flowSeed = next % 128;
        long size;
        switch (next % 2 != 0 ? 11 : 94) {
            case 94:
                size = this.size;
                break;
            default:
                size = this.size;
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        int step = flowState + 21;
        flowSeed = step % 128;
        if (step % 2 != 0) {}
        return size;
    }

    /**
     * Whole percent of the size already covered, truncated toward zero: position 250 of size 1000
     * gives 250*100/1000 = 25. Multiplying before dividing keeps precision, so 999 of 1000 gives
     * 99 rather than 0. A size of 0 makes the division throw ArithmeticException inside the try,
     * and the method then returns 0.
     */
    public final int getProgress() {
        int filler = 2 % 2;
        int next = flowState + 67;
        flowSeed = next % 128;
        if (next % 2 != 0) {}
        int percent = 0;
        try {
            percent = (int) (getPosition() * 100L / getSize());
        } catch (Exception e) {
        }
        int result = percent;
        int step = flowSeed + 67;
        flowState = step % 128;
        if (step % 2 == 0) {}
        return result;
    }

    /**
     * Returns the path given to the constructor unchanged.
     */
    public final String getPath() {
        int filler = 2 % 2;
        int next = flowState + 27;
        flowSeed = next % 128;
        String path;
        switch (next % 2 != 0 ? 55 : 59) {
            case 59:
                path = this.path;
                break;
            default:
                path = this.path;
                try {
                    int length = ((Object[]) null).length;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        int step = flowSeed + 93;
        flowState = step % 128;
        switch (step % 2 == 0 ? 33 : 62) {
            case 62:
                return path;
            default:
                try {
                    ((Object) null).hashCode();
                    return path;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Joins four decoded labels with file, name, position and size, then a closing brace; the
     * second and third labels are decoded with reverse set to true, the other two without.
     */
    @Override
    public final String toString() {
        int filler = 2 % 2;
        StringBuilder builder = new StringBuilder();
        Object[] fileLabel;
        decode("", new int[]{}, false, fileLabel = new Object[1]);
        StringBuilder withFile = builder.append(((String) fileLabel[0]).intern()).append(file);
        Object[] nameLabel;
        decode("", new int[]{}, true, nameLabel = new Object[1]);
        StringBuilder withName = withFile.append(((String) nameLabel[0]).intern()).append(name);
        Object[] positionLabel;
        decode("", new int[]{}, true, positionLabel = new Object[1]);
        StringBuilder withPosition = withName.append(((String) positionLabel[0]).intern()).append(position);
        Object[] sizeLabel;
        decode("", new int[]{}, false, sizeLabel = new Object[1]);
        String text = withPosition.append(((String) sizeLabel[0]).intern()).append(size).append('}').toString();
        int next = flowSeed + 63;
        flowState = next % 128;
        if (next % 2 == 0) {}
        return text;
    }

    // Decodes an embedded string from the char table; the result is stored in result[0]
    private static void decode(String data, int[] params, boolean reverse, Object[] result) {
        // Any string data is turned into bytes that act as one flag per position; null data leaves
        // the flags null, which skips the flag-driven step below.
        try {
            Object source = data;
            Object[] output = result;
            int filler = 2 % 2;
            int next = decodeState + 103;
            decodeSeed = next % 128;
            if (next % 2 != 0) {
                int route;
                try {
                    ((Object) null).hashCode();
                    route = source != null ? 70 : 36;
                } catch (Throwable e) {
                    throw e;
                }
                switch (route) {
                    case 36:
                        break;
                    default:
                        source = ((String) source).getBytes("");
                        break;
                }
            } else if (source != null) {
                source = ((String) source).getBytes("");
            }
            byte[] flags = (byte[]) source;
            int[] layout = params;
            boolean reverseOutput = reverse;
            CharCursor cursor = new CharCursor();
            // The params array is read as offset, count, shift and rotation, so it needs at least
            // four entries.
            int offset = layout[0];
            int count = layout[1];
            int shift = layout[2];
            int rotation = layout[3];
            char[] table = charTable;
            // The table is mapped into a new array first, and all later steps read that copy
            // rather than the static field.
            if (table != null) {
                int step = decodeSeed + 123;
                decodeState = step % 128;
                char[] original;
                int length;
                char[] mapped;
                int index;
                if (step % 2 == 0) {
                    original = table;
                    length = original.length;
                    mapped = new char[length];
                    index = 0;
                } else {
                    original = table;
                    length = original.length;
                    mapped = new char[length];
                    index = 0;
                }
                while (true) {
                    switch (index < length ? 85 : 66) {
                        case 66:
                            {
                                table = mapped;
                                int spare = 2 % 2;
                                break;
                            }
                        default:
                            {
                                int turn = decodeSeed + 119;
                                decodeState = turn % 128;
                                if (turn % 2 == 0) {
                                    mapped[index] = getClientKey.y(original[index]);
                                    index >>= 1;
                                    continue;
                                }
                                mapped[index] = getClientKey.y(original[index]);
                                index++;
                                continue;
                            }
                    }
                    break;
                }
            }
            char[] chars = table;
            char[] segment = new char[count];
            // Copies count chars starting at offset, so offset plus count must not exceed the
            // table length.
            System.arraycopy(chars, offset, segment, 0, count);
            // With flags present, each output char is computed from the segment char and the
            // previous output char, through CharMixer.mix where the flag is 1 and startup.C
            // otherwise. previous starts at the zero char, and flags needs at least count entries.
            chained: switch (null != flags ? 0 : 27) {
                case 0:
                    {
                        char[] unchained = new char[count];
                        char previous = '\0';
                        cursor.index = 0;
                        int spare = 2 % 2;
                        while (true) {
                            switch (cursor.index < count ? 52 : 13) {
                                case 52:
                                    switch (flags[cursor.index] == 1 ? 51 : 43) {
                                        case 51:
                                            unchained[cursor.index] = CharMixer.mix(segment[cursor.index], previous);
                                            break;
                                        default:
                                            unchained[cursor.index] = startup.C(segment[cursor.index], previous);
                                            break;
                                    }
                                    previous = unchained[cursor.index];
                                    CursorStepper.advance(cursor, cursor);
                                    continue;
                                default:
                                    segment = unchained;
                                    break chained;
                            }
                        }
                    }
                default:
                    break;
            }
            // A positive rotation turns the segment left by rotation places: count 5 and rotation
            // 2 turn abcde into cdeab. The rotation must not exceed count, or the copies run out
            // of range.
            switch (rotation > 0 ? 46 : 25) {
                case 25:
                    break;
                default:
                    {
                        char[] copy = new char[count];
                        System.arraycopy(segment, 0, copy, 0, count);
                        System.arraycopy(copy, 0, segment, count - rotation, rotation);
                        System.arraycopy(copy, rotation, segment, 0, count - rotation);
                        break;
                    }
            }
            // Reversal runs after rotation, so the two combine: cdeab reversed gives baedc.
            if (reverseOutput) {
                char[] flipped = new char[count];
                cursor.index = 0;
                int spare = 2 % 2;
                while (cursor.index < count) {
                    int turn = decodeSeed + 41;
                    decodeState = turn % 128;
                    if (turn % 2 == 0) {}
                    flipped[cursor.index] = segment[count - cursor.index - 1];
                    cursor.index++;
                }
                segment = flipped;
            }
            // Lastly each char is lowered by shift, so with a shift of 3 the char d becomes a.
            if (shift > 0) {
                cursor.index = 0;
                while (cursor.index < count) {
                    int turn = decodeSeed + 9;
                    decodeState = turn % 128;
                    if (turn % 2 == 0) {}
                    segment[cursor.index] = (char) (segment[cursor.index] - layout[2]);
                    cursor.index++;
                    int spare = 2 % 2;
                }
            }
            output[0] = new String(segment);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable leaves unchanged without being declared; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...), and nothing
        // is ever returned.
        throw (T) thrown;
    }
}
