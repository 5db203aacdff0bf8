/*
 * Holds one stored file's attributes (id, count, timestamp, size, enabled flag, name, and
 * references to its type, owner and handle) behind final getters and setters, and renders them as
 * text in toString. Every accessor also moves two static counters by adding a constant and
 * reducing modulo 128, then tests the parity of the sum to pick a branch; the shown branches read
 * or write the same field either way. toString obtains each field label from decode, which
 * rebuilds characters from the static key table, seed and direction flags and hands the text back
 * through a one-element array. The counters are static, so calls on any instance change the branch
 * taken by later calls on every other instance.
 */
package com.galbevel.connect.core.internal.filemanager.store.entry.model;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.galbevel.connect.core.internal.filemanager.store.handles.FileHandle;
import com.galbevel.connect.core.internal.filemanager.store.owners.FileOwner;
import com.galbevel.connect.core.internal.filemanager.store.types.FileType;
import com.galbevel.connect.core.internal.monitoring.KeyDerivation;
import com.lorrivel.support.CharMapper;
import com.stringguard.runtime.DecodeCursor;

public final class FileEntry {
    /**
     * Printed by toString; no getter or setter in this class reads or writes it, and the same
     * holds for enabled.
     */
    private long id;
    private int count;
    private long timestamp;
    private long size;
    private boolean enabled;
    private String name;
    private FileType type;
    private FileOwner owner;
    private FileHandle handle;
    // Character table and seed used to rebuild the toString labels.
    private static char[] key;
    /**
     * Passed to KeyDerivation.derive in decode; the derived value is combined with each table
     * character picked there.
     */
    private static int seed;
    /**
     * Consulted only when useForward is false: true selects the char-index path of decode, false
     * the int-index path.
     */
    private static boolean useDefaultKey;
    /**
     * When true, decode builds its text from the byte form of its bytes argument and ignores chars
     * and indices.
     */
    private static boolean useForward;
    // Counters that drive the branch selection in the accessors.
    private static int secondaryCounter;
    private static int primaryCounter;
    /**
     * The same add-and-reduce scheme as the accessor counters, used only inside decode.
     */
    private static int decodeFirst = 0;
    private static int decodeSecond = 1;

    static {
        // Runs once at class load, before any accessor or toString, so the first call always
        // starts from these counter values and decode parameters.
        secondaryCounter = 0;
        primaryCounter = 1;
        seed = 1985305910;
        useDefaultKey = true;
        key = new char[]{};
        useForward = true;
    }

    /**
     * @return the count
     */
    public final int getCount() {
        int zero = 2 % 2;
        // With the starting primaryCounter of 1, branch is 72, secondaryCounter becomes 72 and the
        // even sum selects case 1, which returns count. This getter writes secondaryCounter but
        // leaves primaryCounter unchanged.
        int branch = primaryCounter + 71;
        secondaryCounter = branch % 128;
        int result;
        switch (branch % 2 != 0 ? 0 : 1) {
            case 1:
                result = this.count;
                break;
            default:
                result = this.count;
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        return result;
    }

    /**
     * @param count the count to set
     */
    public final void setCount(int count) {
        int zero = 2 % 2;
        // Starting from primaryCounter 1: branch is 70, secondaryCounter becomes 70, the even sum
        // maps to 0 and the default case stores count.
        int branch = primaryCounter + 69;
        secondaryCounter = branch % 128;
        switch (branch % 2 != 0 ? 1 : 0) {
            case 1:
                this.count = count;
                try {
                    int trap = 26 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                this.count = count;
                break;
        }
        // Continuing the example, exit is 70 + 65 = 135, primaryCounter becomes 135 % 128 = 7, and
        // the odd sum maps to 11, which simply returns.
        int exit = secondaryCounter + 65;
        primaryCounter = exit % 128;
        switch (exit % 2 == 0 ? 34 : 11) {
            case 11:
                return;
            default:
                try {
                    int trap = 61 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * @return the timestamp
     */
    public final long getTimestamp() {
        int zero = 2 % 2;
        // Both parity tests here have empty bodies, so the result is this.timestamp whatever the
        // counters hold; the only lasting effect is the update of primaryCounter.
        int branch = secondaryCounter + 99;
        primaryCounter = branch % 128;
        if (branch % 2 == 0) {
        }
        long result = this.timestamp;
        int exit = secondaryCounter + 99;
        primaryCounter = exit % 128;
        if (exit % 2 == 0) {
        }
        return result;
    }

    /**
     * @param timestamp the timestamp to set
     */
    public final void setTimestamp(long timestamp) {
        int zero = 2 % 2;
        // Only primaryCounter is updated here; secondaryCounter keeps whatever the previous
        // accessor left.
        int branch = secondaryCounter + 63;
        primaryCounter = branch % 128;
        switch (branch % 2 == 0 ? 1 : 0) {
            case 1:
                this.timestamp = timestamp;
                try {
                    int trap = 48 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                this.timestamp = timestamp;
                break;
        }
    }

    /**
     * @return the size
     */
    public final long getSize() {
        int zero = 2 % 2;
        // Same shape as getCount but with 99 added; both cases load this.size into result.
        int branch = primaryCounter + 99;
        secondaryCounter = branch % 128;
        long result;
        switch (branch % 2 != 0 ? 1 : 0) {
            case 0:
                result = this.size;
                break;
            default:
                result = this.size;
                try {
                    int trap = 24 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        return result;
    }

    /**
     * @param size the size to set
     */
    public final void setSize(long size) {
        int zero = 2 % 2;
        // The if test has an empty body; the assignment below always runs, and only the exit step
        // after it decides how the method returns.
        int branch = primaryCounter + 91;
        secondaryCounter = branch % 128;
        if (branch % 2 != 0) {
        }
        this.size = size;
        int exit = secondaryCounter + 73;
        primaryCounter = exit % 128;
        switch (exit % 2 == 0 ? 0 : 1) {
            case 1:
                return;
            default:
                try {
                    int trap = 42 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * @return the name
     */
    public final String getName() {
        int zero = 2 % 2;
        // Reads secondaryCounter and writes primaryCounter on entry, then does the reverse on
        // exit, so one call changes both counters.
        int branch = secondaryCounter + 65;
        primaryCounter = branch % 128;
        String result;
        switch (branch % 2 == 0 ? 23 : 85) {
            case 85:
                result = this.name;
                break;
            default:
                result = this.name;
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        int exit = primaryCounter + 35;
        secondaryCounter = exit % 128;
        switch (exit % 2 != 0 ? 27 : 50) {
            case 27:
                try {
                    ((Object) null).hashCode();
                    return result;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return result;
        }
    }

    /**
     * @param name the name to set
     */
    public final void setName(String name) {
        int zero = 2 % 2;
        // The entry parity test has no body; name is stored unconditionally, and null is accepted
        // as is.
        int branch = secondaryCounter + 27;
        primaryCounter = branch % 128;
        if (branch % 2 == 0) {
        }
        this.name = name;
        int exit = secondaryCounter + 81;
        primaryCounter = exit % 128;
        switch (exit % 2 == 0 ? 90 : 39) {
            case 90:
                try {
                    int trap = 46 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return;
        }
    }

    public final FileType getType() {
        int zero = 2 % 2;
        // type is read unconditionally; the exit switch then chooses between two return paths
        // based on the parity of secondaryCounter + 3.
        int branch = secondaryCounter + 33;
        primaryCounter = branch % 128;
        if (branch % 2 == 0) {
        }
        FileType result = this.type;
        int exit = secondaryCounter + 3;
        primaryCounter = exit % 128;
        switch (exit % 2 == 0 ? 64 : 45) {
            case 45:
                return result;
            default:
                try {
                    int length = ((Object[]) null).length;
                    return result;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    public final void setType(FileType type) {
        int zero = 2 % 2;
        int branch = secondaryCounter + 49;
        primaryCounter = branch % 128;
        // An odd sum selects case 1, which stores type and breaks; afterwards secondaryCounter is
        // recomputed from primaryCounter + 83.
        switch (branch % 2 == 0 ? 0 : 1) {
            case 1:
                this.type = type;
                break;
            default:
                this.type = type;
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        int exit = primaryCounter + 83;
        secondaryCounter = exit % 128;
        if (exit % 2 != 0) {
        }
    }

    public final FileOwner getOwner() {
        int zero = 2 % 2;
        // Both tests in this getter have empty bodies; the call reads owner and writes both
        // counters, secondaryCounter first and primaryCounter from it.
        int branch = primaryCounter + 107;
        secondaryCounter = branch % 128;
        if (branch % 2 != 0) {
        }
        FileOwner result = this.owner;
        int exit = secondaryCounter + 35;
        primaryCounter = exit % 128;
        if (exit % 2 == 0) {
        }
        return result;
    }

    public final void setOwner(FileOwner owner) {
        int zero = 2 % 2;
        // Only secondaryCounter is updated here; primaryCounter is left as the previous call set
        // it.
        int branch = primaryCounter + 61;
        secondaryCounter = branch % 128;
        switch (branch % 2 != 0 ? 1 : 0) {
            case 1:
                this.owner = owner;
                try {
                    int trap = 60 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                this.owner = owner;
                break;
        }
    }

    public final FileHandle getHandle() {
        int zero = 2 % 2;
        // Like getOwner, but with 7 and 9 as the constants.
        int branch = primaryCounter + 7;
        secondaryCounter = branch % 128;
        if (branch % 2 != 0) {
        }
        FileHandle result = this.handle;
        int exit = secondaryCounter + 9;
        primaryCounter = exit % 128;
        if (exit % 2 == 0) {
        }
        return result;
    }

    public final void setHandle(FileHandle handle) {
        int zero = 2 % 2;
        // handle is stored before the exit switch runs, so the field is already set whichever
        // return path is taken.
        int branch = secondaryCounter + 73;
        primaryCounter = branch % 128;
        if (branch % 2 == 0) {
        }
        this.handle = handle;
        int exit = secondaryCounter + 19;
        primaryCounter = exit % 128;
        switch (exit % 2 == 0 ? 0 : 1) {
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

    @Override
    public final String toString() {
        int zero = 2 % 2;
        // Builds the text as label, value pairs in a fixed order (id, count, timestamp, size,
        // enabled, name, type, owner, handle) and ends with a closing brace.
        StringBuilder builder = new StringBuilder();
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        Object[] idLabel;
        // Each label's table offset is 127 adjusted by the result of a platform call, and decode
        // writes the label into slot 0 of a fresh array, which is then cast to String and
        // interned.
        decode(127 + (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), null, null,
                "",
                idLabel = new Object[1]);
        // Primitive fields are appended through the matching StringBuilder.append overload; name,
        // type, owner and handle go through append(Object) or append(String), which print "null"
        // for a null reference.
        StringBuilder withId = builder.append(((String) idLabel[0]).intern()).append(id);
        Object[] countLabel;
        decode(127 + KeyEvent.getDeadChar(0, 0), null, null,
                "", countLabel = new Object[1]);
        StringBuilder withCount = withId.append(((String) countLabel[0]).intern()).append(count);
        Object[] timestampLabel;
        decode(127 - TextUtils.getOffsetBefore("", 0), null, null,
                "", timestampLabel = new Object[1]);
        StringBuilder withTimestamp = withCount.append(((String) timestampLabel[0]).intern()).append(timestamp);
        Object[] sizeLabel;
        decode(127 - ExpandableListView.getPackedPositionType(0L), null, null,
                "", sizeLabel = new Object[1]);
        StringBuilder withSize = withTimestamp.append(((String) sizeLabel[0]).intern()).append(size);
        Object[] enabledLabel;
        decode(127 + (KeyEvent.getMaxKeyCode() >> 16), null, null,
                "",
                enabledLabel = new Object[1]);
        StringBuilder withEnabled = withSize.append(((String) enabledLabel[0]).intern()).append(enabled);
        Object[] nameLabel;
        decode(127 + (ViewConfiguration.getScrollBarSize() >> 8), null, null,
                "",
                nameLabel = new Object[1]);
        StringBuilder withName = withEnabled.append(((String) nameLabel[0]).intern()).append(name);
        Object[] typeLabel;
        decode(127 + TextUtils.indexOf("", "", 0), null, null,
                "",
                typeLabel = new Object[1]);
        StringBuilder withType = withName.append(((String) typeLabel[0]).intern()).append(type);
        Object[] ownerLabel;
        decode(127 + (ViewConfiguration.getKeyRepeatDelay() >> 16), null, null,
                "",
                ownerLabel = new Object[1]);
        StringBuilder withOwner = withType.append(((String) ownerLabel[0]).intern()).append(owner);
        Object[] handleLabel;
        decode(127 + View.MeasureSpec.getMode(0), null, null,
                "",
                handleLabel = new Object[1]);
        // The handle label and value are followed by the closing brace, and the result is produced
        // before the counter update below, which does not affect it.
        String result = withOwner.append(((String) handleLabel[0]).intern()).append(handle).append('}').toString();
        int exit = secondaryCounter + 17;
        primaryCounter = exit % 128;
        if (exit % 2 == 0) {
        }
        return result;
    }

    /**
     * Rebuilds a string from the character table and writes it to out[0].
     */
    private static void decode(int offset, String chars, int[] indices, String bytes, Object[] out) {
        // Every Throwable raised inside, including checked ones such as
        // UnsupportedEncodingException from getBytes, is rethrown unchanged through sneakyThrow,
        // so callers see it without a throws clause.
        try {
            Object byteSource = bytes;
            Object charSource = chars;
            Object[] output = out;
            int zero = 2 % 2;
            int entry = decodeFirst + 19;
            decodeSecond = entry % 128;
            if (entry % 2 == 0) {
            }
            // A null bytes argument stays null; otherwise it is encoded with the charset named by
            // the string passed to getBytes.
            if (byteSource != null) {
                byteSource = ((String) byteSource).getBytes("");
            }
            byte[] byteArray = (byte[]) byteSource;
            // chars is turned into a char array only when it is non-null; the inner switch below
            // only updates the counters and changes nothing else.
            switch (charSource != null ? 1 : 65) {
                case 65:
                    break;
                default:
                    {
                        int convert = decodeSecond + 115;
                        decodeFirst = convert % 128;
                        if (convert % 2 != 0) {
                        }
                        charSource = ((String) charSource).toCharArray();
                        int afterConvert = decodeFirst + 7;
                        decodeSecond = afterConvert % 128;
                        switch (afterConvert % 2 == 0 ? 73 : 63) {
                            case 63:
                                {
                                    int filler = 2 % 2;
                                    break;
                                }
                            default:
                                {
                                    int filler = 5 >> 2;
                                    break;
                                }
                        }
                        break;
                    }
            }
            char[] charArray = (char[]) charSource;
            int shift = offset;
            char[] charIndices = charArray;
            int[] intIndices = indices;
            byte[] byteIndices = byteArray;
            DecodeCursor cursor = new DecodeCursor();
            // The mapped characters go into a new array and table is rebound to it, so the static
            // key array itself is never written.
            char[] table = key;
            if (table != null) {
                int pick = decodeSecond + 45;
                decodeFirst = pick % 128;
                char[] source;
                int length;
                char[] mapped;
                int index;
                // When pick is odd, mapping starts at index 1, so mapped[0] keeps the default char
                // value; when it is even, every position is mapped.
                if (pick % 2 != 0) {
                    source = table;
                    length = source.length;
                    mapped = new char[length];
                    index = 1;
                } else {
                    source = table;
                    length = source.length;
                    mapped = new char[length];
                    index = 0;
                }
                while (true) {
                    switch (index < length ? 23 : 34) {
                        case 34:
                            table = mapped;
                            break;
                        default:
                            mapped[index] = CharMapper.map(source[index]);
                            index++;
                            continue;
                    }
                    break;
                }
            }
            char[] alphabet = table;
            // adjust is computed once per call and used for every character built below.
            int adjust = KeyDerivation.derive(seed);
            // useForward decides which input drives the result: the byte path here, or one of the
            // char or int paths under default.
            switch (useForward ? 0 : 1) {
                case 0:
                    {
                        byte[] forwardBytes = byteIndices;
                        cursor.length = forwardBytes.length;
                        char[] decoded = new char[cursor.length];
                        cursor.index = 0;
                        while (cursor.index < cursor.length) {
                            int step = decodeSecond + 31;
                            decodeFirst = step % 128;
                            if (step % 2 != 0) {
                            }
                            // Input is read from the end, so the output order is reversed; for
                            // example, with forwardBytes {1, 2, 3} and shift 127, decoded[0] is
                            // alphabet[3 + 127] - adjust and decoded[2] is alphabet[1 + 127] -
                            // adjust. Here shift is added, while the other paths subtract it.
                            decoded[cursor.index] = (char) (alphabet[forwardBytes[cursor.length - 1 - cursor.index] + shift] - adjust);
                            // The loop ends only once advance has moved cursor.index up to
                            // cursor.length.
                            DecodeCursor.advance(cursor, cursor);
                        }
                        output[0] = new String(decoded);
                        return;
                    }
                default:
                    {
                        // Both remaining paths subtract shift from the looked-up index rather than
                        // adding it.
                        if (useDefaultKey) {
                            int step = decodeFirst + 13;
                            decodeSecond = step % 128;
                            if (step % 2 == 0) {
                            }
                            char[] source = charIndices;
                            cursor.length = source.length;
                            char[] decoded = new char[cursor.length];
                            cursor.index = 0;
                            int filler = 2 % 2;
                            while (cursor.index < cursor.length) {
                                int inner = decodeFirst + 43;
                                decodeSecond = inner % 128;
                                if (inner % 2 == 0) {
                                    // On an even inner sum, the source index is counted back from
                                    // half the length and the table character is shifted left by
                                    // adjust instead of having adjust subtracted.
                                    decoded[cursor.index] = (char) (alphabet[source[(cursor.length >> 1) - cursor.index] - shift] << adjust);
                                    DecodeCursor.advance(cursor, cursor);
                                    continue;
                                }
                                decoded[cursor.index] = (char) (alphabet[source[cursor.length - 1 - cursor.index] - shift] - adjust);
                                DecodeCursor.advance(cursor, cursor);
                            }
                            output[0] = new String(decoded);
                            return;
                        }
                        // The int-index path moves the cursor directly with index++ rather than
                        // through DecodeCursor.advance.
                        int[] source = intIndices;
                        cursor.length = source.length;
                        char[] decoded = new char[cursor.length];
                        cursor.index = 0;
                        while (cursor.index < cursor.length) {
                            decoded[cursor.index] = (char) (alphabet[source[cursor.length - 1 - cursor.index] - shift] - adjust);
                            cursor.index++;
                        }
                        output[0] = new String(decoded);
                        return;
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so the unchecked cast lets any Throwable
     * pass unchanged; the RuntimeException return type lets callers write throw sneakyThrow(...),
     * which the compiler treats as ending the method.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
