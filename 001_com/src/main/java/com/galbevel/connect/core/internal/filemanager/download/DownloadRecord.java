/*
 * Holds one download entry (name, priority, creation and update times, url, DownloadState and app
 * id) and moves it across Android Parcels. The Parcel constructor must read the fields in exactly
 * the order that writeToParcel writes them. The state travels as an int: writeToParcel sends
 * getValue, or 0 when the state is null, and the constructor maps it back with
 * DownloadState.fromValue. toString joins each field with a label from decodeString, which copies
 * a slice of the static encodedChars table, then maps, chains, rotates, reverses and shifts it.
 * Every accessor also steps static counters that all instances share.
 */
package com.galbevel.connect.core.internal.filemanager.download;

import android.os.Parcel;
import android.os.Parcelable;

import com.chars.ops.CharMixer;
import com.codec.state.DecodeCursor;
import com.galbevel.connect.core.internal.filemanager.download.state.DownloadState;
import com.galbevel.connect.core.internal.rtm.transport.CursorStepper;

import org.eclipse.paho.client.mqttv3.getClientKey;
import org.eclipse.paho.client.mqttv3.internal.b.startup;

public final class DownloadRecord implements Parcelable {
    /**
     * Parcelable requires this public static CREATOR; Android calls createFromParcel to rebuild a
     * record from data that writeToParcel wrote, and newArray to allocate a typed array whose
     * slots start as null.
     */
    public static final Creator<DownloadRecord> CREATOR
            = new Creator<DownloadRecord>() {
        @Override
        public DownloadRecord createFromParcel(Parcel in) {
            return new DownloadRecord(in);
        }

        @Override
        public DownloadRecord[] newArray(int size) {
            return new DownloadRecord[size];
        }
    };
    private String name;
    private int priority;
    private long createdAt;
    private long updatedAt;
    private String url;
    private DownloadState type;
    private String appId;
    // Encoded character table used by decodeString
    private static char[] encodedChars;
    // Control-flow counters
    private static int flowIndex;
    /**
     * Each accessor sets one of these from the other plus a constant, reduced mod 128, so both
     * stay in 0..127 and are shared by every instance.
     */
    private static int flowState;
    /**
     * Counterparts to flowIndex and flowState that only decodeString updates, using the same
     * plus-constant, mod-128 rule.
     */
    private static int decodeIndex = 0;
    private static int decodeState = 1;

    static {
        flowIndex = 0;
        flowState = 1;
        // Runs here, before any toString call, because decodeString reads encodedChars and maps
        // every entry of it.
        initEncodedChars();
        int step = flowState + 75;
        flowIndex = step % 128;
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
     * Only the name is set; priority and both times start at 0, and url, type and appId start at
     * null, so writeToParcel would send 0 for the state.
     */
    public DownloadRecord(String name) {
        this.name = name;
    }

    /**
     * Reads a string, an int, two longs, a string, an int and a string, matching writeToParcel
     * field by field; reordering either side shifts every later value into the wrong field.
     */
    protected DownloadRecord(Parcel in) {
        name = in.readString();
        priority = in.readInt();
        createdAt = in.readLong();
        updatedAt = in.readLong();
        url = in.readString();
        // The int read here is the one writeToParcel produced, so a record whose type was null
        // comes back as whatever fromValue returns for 0.
        type = DownloadState.fromValue(in.readInt());
        appId = in.readString();
    }

    public final void writeToParcel(Parcel dest, int flags) {
        int pad = 2 % 2;
        dest.writeString(name);
        dest.writeInt(priority);
        dest.writeLong(createdAt);
        dest.writeLong(updatedAt);
        dest.writeString(url);
        int typeValue;
        // A non-null type writes its getValue result and returns inside this case; only a null
        // type reaches the default and sends 0.
        switch (type != null ? 0 : 1) {
            case 0:
                {
                    int step = flowState + 95;
                    flowIndex = step % 128;
                    if (step % 2 != 0) {
                        typeValue = type.getValue();
                        try {
                            int length = ((Object[]) null).length;
                        } catch (Throwable e) {
                            throw e;
                        }
                    } else {
                        typeValue = type.getValue();
                    }
                    // Both cases below write the same two values and then return, so the counter
                    // step only picks which block runs and does not change the parcel contents.
                    int next = flowIndex + 103;
                    flowState = next % 128;
                    switch (next % 2 == 0 ? 41 : 84) {
                        case 84:
                            {
                                int filler = 2 % 2;
                                dest.writeInt(typeValue);
                                dest.writeString(appId);
                                return;
                            }
                        default:
                            {
                                int filler = 2 * 2;
                                dest.writeInt(typeValue);
                                dest.writeString(appId);
                                return;
                            }
                    }
                }
            default:
                typeValue = 0;
                break;
        }
        // Reached only for a null type, with typeValue set to 0; appId is still written last so
        // the order the reader expects holds.
        dest.writeInt(typeValue);
        dest.writeString(appId);
    }

    /**
     * Under the Parcelable contract, 0 means the parcel carries no file descriptors.
     */
    public final int describeContents() {
        int pad = 2 % 2;
        int step = flowIndex + 7;
        flowState = step % 128;
        if (step % 2 == 0) {}
        int next = flowIndex + 79;
        flowState = next % 128;
        switch (next % 2 == 0 ? 10 : 31) {
            case 10:
                try {
                    int trap = 85 / 0;
                    return 0;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return 0;
        }
    }

    public final String getName() {
        int pad = 2 % 2;
        int step = flowState + 71;
        flowIndex = step % 128;
        String value;
        switch (step % 2 != 0 ? 70 : 43) {
            case 70:
                // Both cases read the same field, so the counter step does not change the returned
                // name.
                value = name;
                try {
                    int trap = 55 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                value = name;
                break;
        }
        return value;
    }

    /**
     * Stores the int that writeToParcel sends right after the name and that the Parcel constructor
     * restores.
     */
    public final void setPriority(int priority) {
        int pad = 2 % 2;
        int step = flowState + 59;
        flowIndex = step % 128;
        switch (step % 2 != 0 ? 1 : 0) {
            case 1:
                this.priority = priority;
                try {
                    int length = ((Object[]) null).length;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                this.priority = priority;
                break;
        }
        int next = flowState + 85;
        flowIndex = next % 128;
        switch (next % 2 != 0 ? 1 : 0) {
            case 0:
                return;
            default:
                try {
                    int trap = 40 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    public final long getCreatedAt() {
        int pad = 2 % 2;
        int step = flowIndex + 57;
        flowState = step % 128;
        if (step % 2 == 0) {}
        long createdAt = this.createdAt;
        int next = flowState + 107;
        flowIndex = next % 128;
        switch (next % 2 != 0 ? 92 : 89) {
            case 89:
                return createdAt;
            default:
                try {
                    int length = ((Object[]) null).length;
                    return createdAt;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Sets the time that is sent as the first long in the parcel; it is stored as given, with no
     * check against updatedAt.
     */
    public final void setCreatedAt(long createdAt) {
        int pad = 2 % 2;
        int step = flowState + 11;
        flowIndex = step % 128;
        switch (step % 2 != 0 ? 73 : 19) {
            case 73:
                this.createdAt = createdAt;
                try {
                    int trap = 92 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                this.createdAt = createdAt;
                break;
        }
    }

    public final long getUpdatedAt() {
        int pad = 2 % 2;
        int step = flowState + 9;
        flowIndex = step % 128;
        long updatedAt;
        switch (step % 2 != 0 ? 0 : 1) {
            case 0:
                updatedAt = this.updatedAt;
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                updatedAt = this.updatedAt;
                break;
        }
        int next = flowIndex + 93;
        flowState = next % 128;
        if (next % 2 == 0) {}
        return updatedAt;
    }

    /**
     * Sets the time sent as the second long, right after createdAt.
     */
    public final void setUpdatedAt(long updatedAt) {
        int pad = 2 % 2;
        int step = flowState + 21;
        flowIndex = step % 128;
        if (step % 2 != 0) {}
        this.updatedAt = updatedAt;
        int next = flowIndex + 103;
        flowState = next % 128;
        if (next % 2 == 0) {}
    }

    public final String getUrl() {
        int pad = 2 % 2;
        int step = flowState + 3;
        flowIndex = step % 128;
        String url;
        switch (step % 2 != 0 ? 87 : 86) {
            case 86:
                url = this.url;
                break;
            default:
                url = this.url;
                try {
                    int trap = 87 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        int next = flowState + 27;
        flowIndex = next % 128;
        if (next % 2 != 0) {}
        return url;
    }

    /**
     * url is the second string in the parcel, between updatedAt and the state int, and toString
     * follows it with a single quote.
     */
    public final void setUrl(String url) {
        int pad = 2 % 2;
        int step = flowState + 51;
        flowIndex = step % 128;
        if (step % 2 != 0) {}
        this.url = url;
        int next = flowIndex + 59;
        flowState = next % 128;
        if (next % 2 == 0) {}
    }

    public final DownloadState getType() {
        int pad = 2 % 2;
        int step = flowState + 51;
        flowIndex = step % 128;
        if (step % 2 != 0) {}
        // Null until setType or the Parcel constructor assigns a state.
        DownloadState type = this.type;
        int next = flowState + 93;
        flowIndex = next % 128;
        if (next % 2 != 0) {}
        return type;
    }

    /**
     * A null type is accepted here, and writeToParcel then encodes it as 0.
     */
    public final void setType(DownloadState type) {
        int pad = 2 % 2;
        int step = flowState + 55;
        flowIndex = step % 128;
        switch (step % 2 != 0 ? 23 : 49) {
            case 49:
                this.type = type;
                break;
            default:
                this.type = type;
                try {
                    int trap = 77 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    public final String getAppId() {
        int pad = 2 % 2;
        int step = flowIndex + 65;
        flowState = step % 128;
        if (step % 2 == 0) {}
        String appId = this.appId;
        int next = flowIndex + 53;
        flowState = next % 128;
        switch (next % 2 == 0 ? 0 : 1) {
            case 0:
                try {
                    int length = ((Object[]) null).length;
                    return appId;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return appId;
        }
    }

    /**
     * appId is the last value in the parcel, and toString closes its text with a quote and '}'.
     */
    public final void setAppId(String appId) {
        int pad = 2 % 2;
        int step = flowState + 99;
        flowIndex = step % 128;
        if (step % 2 != 0) {}
        this.appId = appId;
        int next = flowIndex + 71;
        flowState = next % 128;
        switch (next % 2 == 0 ? 36 : 72) {
            case 36:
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
        int pad = 2 % 2;
        // For each field in parcel order, appends a label that decodeString puts in a one-element
        // array, interned, and then the field value; name, url and appId are each followed by a
        // single quote.
        StringBuilder builder = new StringBuilder();
        Object[] nameLabel;
        // decodeString returns nothing and stores its String in out[0] instead, so each label is
        // read back from its own array.
        decodeString("",
                new int[]{}, true, nameLabel = new Object[1]);
        StringBuilder withName = builder.append(((String) nameLabel[0]).intern()).append(name).append('\'');
        Object[] priorityLabel;
        decodeString("", new int[]{}, true,
                priorityLabel = new Object[1]);
        StringBuilder withPriority = withName.append(((String) priorityLabel[0]).intern()).append(priority);
        Object[] createdAtLabel;
        decodeString("",
                new int[]{}, true, createdAtLabel = new Object[1]);
        StringBuilder withCreatedAt = withPriority.append(((String) createdAtLabel[0]).intern()).append(createdAt);
        Object[] updatedAtLabel;
        // The reverse flag is false for this label and for url and type, and true for the others,
        // so each slice is decoded with or without the reversal step.
        decodeString("",
                new int[]{}, false, updatedAtLabel = new Object[1]);
        StringBuilder withUpdatedAt = withCreatedAt.append(((String) updatedAtLabel[0]).intern()).append(updatedAt);
        Object[] urlLabel;
        decodeString("",
                new int[]{}, false, urlLabel = new Object[1]);
        StringBuilder withUrl = withUpdatedAt.append(((String) urlLabel[0]).intern()).append(url).append('\'');
        Object[] typeLabel;
        decodeString("",
                new int[]{}, false, typeLabel = new Object[1]);
        StringBuilder withType = withUrl.append(((String) typeLabel[0]).intern()).append(type);
        Object[] appIdLabel;
        decodeString("",
                new int[]{}, true, appIdLabel = new Object[1]);
        String result = withType.append(((String) appIdLabel[0]).intern()).append(appId).append('\'').append('}').toString();
        // Either case returns the same built string; only the counter moves.
        int step = flowState + 9;
        flowIndex = step % 128;
        switch (step % 2 != 0 ? 22 : 50) {
            case 50:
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

    static void initEncodedChars() {
        // Fills the static table that decodeString reads; it is called only from the static
        // initializer.
        encodedChars = new char[]{};
    }

    // Decodes a slice of encodedChars described by params and stores the string in out[0]
    private static void decodeString(String input, int[] params, boolean reverse, Object[] out) {
        // The steps run in a fixed order: map the table, copy count chars from offset,
        // chain-decode when flags exist, rotate, reverse, then subtract the shift.
        try {
            Object source = input;
            Object[] result = out;
            int pad = 2 % 2;
            int step = decodeState + 27;
            decodeIndex = step % 128;
            if (step % 2 != 0) {}
            // A non-null input becomes a byte array, and each byte later picks how the matching
            // position is decoded; a null input leaves flags null and skips that pass.
            if (source != null) {
                int next = decodeState + 43;
                decodeIndex = next % 128;
                if (next % 2 != 0) {}
                source = ((String) source).getBytes("");
            }
            byte[] flags = (byte[]) source;
            int[] args = params;
            boolean reversed = reverse;
            DecodeCursor cursor = new DecodeCursor();
            // params must hold at least four ints: the start offset in the table, the number of
            // chars, the amount to subtract from each char, and the rotation distance.
            int offset = args[0];
            int count = args[1];
            int shift = args[2];
            int rotation = args[3];
            char[] table = encodedChars;
            // Builds a mapped copy of the table, one char at a time through getClientKey.y, and
            // leaves the static encodedChars itself unchanged.
            if (table != null) {
                int next = decodeIndex + 67;
                decodeState = next % 128;
                if (next % 2 == 0) {}
                char[] original = table;
                int length = original.length;
                char[] mapped = new char[length];
                for (int index = 0; index < length; index++) {
                    mapped[index] = getClientKey.y(original[index]);
                }
                table = mapped;
            }
            char[] chars = table;
            char[] buffer = new char[count];
            // Copies count chars from offset, so offset + count must not exceed the table length,
            // or arraycopy throws IndexOutOfBoundsException.
            System.arraycopy(chars, offset, buffer, 0, count);
            // flags needs at least count entries; previous starts at '\0', so the first char is
            // combined with zero.
            if (null != flags) {
                char[] decoded = new char[count];
                char previous = '\0';
                cursor.index = 0;
                int next = decodeIndex + 119;
                decodeState = next % 128;
                if (next % 2 == 0) {
                    int filler = 3 * 5;
                } else {
                    int filler = 2 % 2;
                }
                while (true) {
                    switch (cursor.index < count ? 1 : 0) {
                        case 0:
                            buffer = decoded;
                            break;
                        default:
                            {
                                // A flag byte of 1 passes the char and the previous decoded char
                                // to CharMixer.mix; any other byte passes the same two values to
                                // startup.C.
                                if (flags[cursor.index] == 1) {
                                    decoded[cursor.index] = CharMixer.mix(buffer[cursor.index], previous);
                                    int branch = decodeIndex + 61;
                                    decodeState = branch % 128;
                                    switch (branch % 2 == 0 ? 0 : 1) {
                                        case 1:
                                            {
                                                int filler = 2 % 2;
                                                break;
                                            }
                                        default:
                                            {
                                                int filler = 2 >>> 5;
                                                break;
                                            }
                                    }
                                } else {
                                    decoded[cursor.index] = startup.C(buffer[cursor.index], previous);
                                    int branch = decodeIndex + 117;
                                    decodeState = branch % 128;
                                    if (branch % 2 == 0) {
                                        int filler = 5 % 2;
                                    } else {
                                        int filler = 2 % 2;
                                    }
                                }
                                // Each result becomes the previous value for the next position, so
                                // changing one decoded char changes every later one.
                                previous = decoded[cursor.index];
                                // The loop condition reads cursor.index, so the loop ends only
                                // once advance brings it up to count.
                                CursorStepper.advance(cursor, cursor);
                                int filler = 2 % 2;
                                continue;
                            }
                    }
                    break;
                }
            }
            // Rotates left by rotation: with count 5 and rotation 2, "abcde" becomes "cdeab",
            // because copy[0..2) moves to the end and copy[2..5) moves to the front; a rotation
            // above count makes arraycopy throw.
            if (rotation > 0) {
                char[] copy = new char[count];
                System.arraycopy(buffer, 0, copy, 0, count);
                System.arraycopy(copy, 0, buffer, count - rotation, rotation);
                System.arraycopy(copy, rotation, buffer, 0, count - rotation);
            }
            // When reversed is true, the buffer is rebuilt from back to front, so "cdeab" from the
            // rotation example becomes "baedc"; when it is false, case 28 leaves the buffer as it
            // is.
            reversal: switch (reversed ? 15 : 28) {
                case 28:
                    break;
                default:
                    {
                        char[] reversedChars = new char[count];
                        cursor.index = 0;
                        while (true) {
                            switch (cursor.index < count ? 7 : 42) {
                                case 42:
                                    buffer = reversedChars;
                                    break reversal;
                                default:
                                    reversedChars[cursor.index] = buffer[count - cursor.index - 1];
                                    cursor.index++;
                                    continue;
                            }
                        }
                    }
            }
            // Subtracts shift (args[2]) from every char, so with shift 3, 'd' (100) becomes 'a'
            // (97); a zero or negative shift skips this step.
            if (shift > 0) {
                cursor.index = 0;
                while (cursor.index < count) {
                    buffer[cursor.index] = (char) (buffer[cursor.index] - args[2]);
                    cursor.index++;
                }
            }
            result[0] = new String(buffer);
        } catch (Throwable thrown) {
            // Lets checked exceptions, such as those from getBytes, leave this method without a
            // throws clause.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown unchanged;
        // the RuntimeException return type lets callers write throw rethrow(...) so the compiler
        // sees that the path ends.
        throw (T) thrown;
    }
}
