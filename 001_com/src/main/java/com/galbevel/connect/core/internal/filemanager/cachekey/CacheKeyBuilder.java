/*
 * Builds a short cache key from a URL-like string. generateKey strips two named parameters from
 * the text after a separator (stripParameters, which uses parseParameters), passes the result
 * through ICLogger.encode, and joins the hash codes of the two halves of the encoded text. Every
 * separator, prefix and parameter name is produced at run time by decode, which works from the
 * static table fields. The static counters flowState/flowCounter and decodeState/decodeCounter are
 * updated modulo 128 on most calls, and their parity picks between branches, so they are state
 * shared by all calls.
 */
package com.galbevel.connect.core.internal.filemanager.cachekey;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.galbevel.connect.core.internal.k.ICLogger;
import com.galbevel.connect.core.internal.util.StringChecks;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.paho.client.mqttv3.allowUnencryptedDatabaseFallback;
import org.eclipse.paho.client.mqttv3.internal.c.getServerDomain;
import com.galbevel.connect.core.internal.permission.Outcome;

public final class CacheKeyBuilder {
    /**
     * Substitution table read by decode; each char goes through getServerDomain.D into a fresh
     * array before lookup, so this array itself is never changed.
     */
    private static char[] cipherTable;
    /**
     * Passed through getServerDomain.D to give the row width of the lookup table in decode.
     */
    private static char tableWidth;
    /**
     * Shared counters for generateKey, stripParameters and parseParameters; each update stores a
     * sum modulo 128 into one of them, and the sum's parity selects a branch.
     */
    private static int flowState;
    private static int flowCounter;
    /**
     * Same kind of parity counters, used only inside decode.
     */
    private static int decodeState = 0;
    private static int decodeCounter = 1;

    static {
        flowState = 0;
        flowCounter = 1;
        tableWidth = '\u9e2a';
        cipherTable = new char[]{};
    }

    /**
     * Encodes the input with two parameters stripped, then joins the hash codes
     * of both halves of the encoded text.
     */
    public static synchronized String generateKey(String url) {
        int i = 2 % 2;
        int step = flowCounter + 25;
        flowState = step % 128;
        String encoded;
        // Both cases run the same statements, so the counter's parity does not change the result;
        // an encoded text of zero or one char is returned as is.
        switch (step % 2 != 0 ? 96 : 97) {
            case 97:
                if ((encoded = ICLogger.encode(stripParameters(url))).length() > 1) {
                    break;
                }
                return encoded;
            default:
                if ((encoded = ICLogger.encode(stripParameters(url))).length() > 1) {
                    break;
                }
                return encoded;
        }
        // For odd lengths the second half is one char longer. Example: for "abcd", half is 2;
        // "ab".hashCode() is 97*31+98 = 3105 and "cd".hashCode() is 99*31+100 = 3169, giving the
        // key "31053169".
        int half = encoded.length() / 2;
        String firstHash = String.valueOf(encoded.substring(0, half).hashCode());
        String key = new StringBuilder().append(firstHash).append(String.valueOf(encoded.substring(half).hashCode())).toString();
        int nextStep = flowCounter + 97;
        flowState = nextStep % 128;
        switch (nextStep % 2 != 0 ? 1 : 0) {
            case 0:
                return key;
            default:
                try {
                    int trap = 22 / 0;
                    return key;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    // Removes two parameter entries from the part after the separator.
    private static String stripParameters(String url) {
        int i = 2 % 2;
        String result = url;
        // When StringChecks.isValid rejects the input, result keeps the original url and it is
        // returned untouched.
        if (StringChecks.isValid(url)) {
            long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
            long offsetPosition = ExpandableListView.getPackedPositionForGroup(0);
            Object[] separator;
            decode(1 - (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1), "",
                    (byte) (offsetPosition < 0L ? -1 : offsetPosition == 0L ? 0 : 1),
                    separator = new Object[1]);
            int separatorIndex;
            // Only the first occurrence of the decoded separator counts; if it is absent, result
            // stays equal to url.
            switch ((separatorIndex = url.indexOf(((String) separator[0]).intern())) >= 0 ? 1 : 0) {
                case 0:
                    break;
                default:
                    {
                        int step = flowState + 47;
                        flowCounter = step % 128;
                        String head;
                        String tail;
                        parsed: {
                            Map<String, String> parameters;
                            // Counter parity decides where the separator goes: on an even step it
                            // starts the tail, on an odd step it ends the head. In both cases head
                            // plus tail rebuilds the whole url.
                            if (step % 2 == 0) {
                                head = url.substring(0, separatorIndex / 1);
                                // parseParameters returns null only for an empty tail, which jumps
                                // straight to rebuilding head plus tail with nothing removed.
                                switch ((parameters = parseParameters(tail = url.substring(separatorIndex * 1))) != null ? 1 : 0) {
                                    case 1:
                                        break;
                                    default:
                                        break parsed;
                                }
                            } else {
                                head = url.substring(0, separatorIndex + 1);
                                switch ((parameters = parseParameters(tail = url.substring(separatorIndex + 1))) != null ? 0 : 1) {
                                    case 0:
                                        break;
                                    default:
                                        break parsed;
                                }
                            }
                            // An empty map, which String.split yields when the tail is made only
                            // of entry separators, skips removal.
                            if (parameters.size() > 0) {
                                StringBuilder builder = new StringBuilder();
                                Object[] firstPrefix;
                                decode(5 + MotionEvent.axisFromString(""), "",
                                        (byte) (14 + (ViewConfiguration.getScrollBarFadeDuration() >> 16)),
                                        firstPrefix = new Object[1]);
                                StringBuilder firstPattern = builder.append(((String) firstPrefix[0]).intern());
                                Object[] firstName;
                                decode(3 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), "",
                                        (byte) (126 - (ViewConfiguration.getFadingEdgeLength() >> 16)),
                                        firstName = new Object[1]);
                                // String.replace removes every occurrence of prefix plus value,
                                // not just the first. If the decoded name is not in the map, get
                                // returns null and StringBuilder appends it as the four letters
                                // null.
                                String withoutFirst = tail.replace(firstPattern.append(parameters.get(((String) firstName[0]).intern()))
                                        .toString(), "");
                                StringBuilder secondBuilder = new StringBuilder();
                                Object[] secondPrefix;
                                decode(4 - TextUtils.getCapsMode("", 0, 0), "",
                                        (byte) (107 + (android.os.Process.myPid() >> 22)), secondPrefix = new Object[1]);
                                StringBuilder secondPattern = secondBuilder.append(((String) secondPrefix[0]).intern());
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                Object[] secondName;
                                decode(2 + (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                        "", (byte) (29 + MotionEvent.axisFromString("")),
                                        secondName = new Object[1]);
                                // The second removal works on the text already reduced by the
                                // first, so its pattern is searched in withoutFirst, not in the
                                // original tail.
                                tail = withoutFirst.replace(secondPattern.append(parameters.get(((String) secondName[0]).intern())).toString(),
                                        "");
                            }
                        }
                        // If no pattern matched, this rebuilds exactly the original url.
                        result = new StringBuilder().append(head).append(tail).toString();
                        int nextStep = flowState + 41;
                        flowCounter = nextStep % 128;
                        if (nextStep % 2 == 0) {}
                        int j = 2 % 2;
                        break;
                    }
            }
        }
        return result;
    }

    // Splits the text into entries and each entry into a key and a value.
    private static Map<String, String> parseParameters(String query) {
        int i = 2 % 2;
        // TextUtils.isEmpty is true for both null and a zero-length string, so either gives a null
        // map rather than an empty one.
        switch (TextUtils.isEmpty(query) ? 73 : 46) {
            case 73:
                {
                    int step = flowState + 27;
                    flowCounter = step % 128;
                    switch (step % 2 == 0 ? 0 : 1) {
                        case 1:
                            return null;
                        default:
                            try {
                                int trap = 54 / 0;
                                return null;
                            } catch (Throwable e) {
                                throw e;
                            }
                    }
                }
            default:
                {
                    Map<String, String> map = new HashMap<>();
                    Object[] entrySeparator;
                    decode(1 - Color.blue(0), "", (byte) (55 + (ViewConfiguration.getTapTimeout() >> 16)),
                            entrySeparator = new Object[1]);
                    String[] entries;
                    // String.split reads the decoded separator as a regular expression and drops
                    // trailing empty strings, so a query ending in a separator adds no empty
                    // entry.
                    int length = (entries = query.split(((String) entrySeparator[0]).intern())).length;
                    int index = 0;
                    while (true) {
                        switch (index < length ? 0 : 1) {
                            case 1:
                                return map;
                            default:
                                {
                                    int step = flowState + 61;
                                    flowCounter = step % 128;
                                    if (step % 2 == 0) {}
                                    String entry = entries[index];
                                    Object[] keySeparator;
                                    decode(-TextUtils.indexOf("", '0'), "",
                                            (byte) (2 + (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                                            keySeparator = new Object[1]);
                                    // The key is the text before the first key separator, or the
                                    // whole entry when there is none.
                                    String key = entry.split(((String) keySeparator[0]).intern())[0];
                                    Object[] valueSeparator;
                                    decode(1 + Color.argb(0, 0, 0, 0), "",
                                            (byte) (2 - (ViewConfiguration.getTouchSlop() >> 8)), valueSeparator = new Object[1]);
                                    // The value is only the second piece: text after a second
                                    // value separator in the same entry is dropped. Example: an
                                    // entry with no separator gives that key with the value "".
                                    String[] pair = entry.split(((String) valueSeparator[0]).intern());
                                    // A key that appears twice keeps the value of its last entry,
                                    // because put overwrites.
                                    map.put(key, pair.length > 1 ? pair[1] : "");
                                    index++;
                                    continue;
                                }
                        }
                    }
                }
        }
    }

    // Decodes an obfuscated string through a pair-substitution table and stores it in out[0].
    private static void decode(int length, String encoded, byte offset, Object[] out) {
        Object source = encoded;
        Object[] result = out;
        int i = 2 % 2;
        int step = decodeCounter + 101;
        decodeState = step % 128;
        converted: {
            switch (step % 2 != 0 ? 6 : 63) {
                case 63:
                    // A null source skips char conversion, so chars stays null.
                    if (source != null) {
                        break;
                    }
                    break converted;
                default:
                    {
                        int branch;
                        try {
                            ((Object) null).hashCode();
                            branch = source != null ? 48 : 68;
                        } catch (Throwable e) {
                            throw e;
                        }
                        switch (branch) {
                            case 68:
                                break converted;
                            default:
                                break;
                        }
                        break;
                    }
            }
            source = ((String) source).toCharArray();
        }
        char[] chars = (char[]) source;
        int count = length;
        char[] input = chars;
        byte shift = offset;
        com.codec.state.PairCursor cursor = new com.codec.state.PairCursor();
        char[] table = cipherTable;
        // A null cipherTable is used as is. Otherwise each char is unmasked into a new array of
        // the same length, leaving the static field unchanged.
        switch (table != null ? 70 : 5) {
            case 5:
                break;
            default:
                {
                    char[] original = table;
                    int tableLength = original.length;
                    char[] unmasked = new char[tableLength];
                    int position = 0;
                    int tableStep = decodeCounter + 71;
                    decodeState = tableStep % 128;
                    if (tableStep % 2 != 0) {}
                    int j = 2 % 2;
                    for (; position < tableLength; position++) {
                        unmasked[position] = getServerDomain.D(original[position]);
                    }
                    table = unmasked;
                    break;
                }
        }
        char[] lookup = table;
        int size = count;
        // width is the number of columns per row in lookup; a position is row * width + column.
        char width = getServerDomain.D(tableWidth);
        byte delta = shift;
        char[] encodedChars = input;
        char[] decodedChars = new char[size];
        // With an odd length the last char is decoded on its own so that an even count is left for
        // the pair loop.
        if (size % 2 != 0) {
            int oddStep = decodeState + 35;
            decodeCounter = oddStep % 128;
            if (oddStep % 2 == 0) {
                size += 54;
                decodedChars[size] = (char) (encodedChars[size] >> delta);
            } else {
                // The last slot is filled by subtracting the offset from the encoded char, and
                // size drops by one so the loop never reads past the array.
                size--;
                decodedChars[size] = (char) (encodedChars[size] - delta);
            }
        }
        // Chars are decoded two at a time; with size 0 or 1 no pairs are handled and only the
        // final XOR pass runs.
        if (size > 1) {
            int pairStep = decodeState + 79;
            decodeCounter = pairStep % 128;
            if (pairStep % 2 == 0) {}
            cursor.index = 0;
            while (true) {
                switch (cursor.index < size ? 0 : 1) {
                    case 0:
                        {
                            cursor.first = encodedChars[cursor.index];
                            cursor.second = encodedChars[cursor.index + 1];
                            // A pair of identical chars is not looked up in the table; each char
                            // just has the offset subtracted.
                            switch (cursor.first == cursor.second ? 62 : 90) {
                                case 62:
                                    decodedChars[cursor.index] = (char) (cursor.first - delta);
                                    decodedChars[cursor.index + 1] = (char) (cursor.second - delta);
                                    break;
                                default:
                                    // The row and column fields of the cursor, as left by the
                                    // Outcome.z call, choose one of three table rules below.
                                    switch (Outcome.z(cursor, cursor, width,
                                            cursor, cursor, width, cursor, cursor, width, cursor, cursor, width, cursor)
                                            == cursor.secondColumn ? 57 : 73) {
                                        case 57:
                                            {
                                                int firstPosition = allowUnencryptedDatabaseFallback.H(cursor, cursor, width, width,
                                                        cursor, cursor, width, width, cursor, width, cursor);
                                                // Row-major index: with width 5, row 2 and column 3
                                                // give position 13.
                                                int secondPosition = cursor.secondRow * width + cursor.secondColumn;
                                                decodedChars[cursor.index] = lookup[firstPosition];
                                                decodedChars[cursor.index + 1] = lookup[secondPosition];
                                                break;
                                            }
                                        default:
                                            {
                                                // Same row: both columns move one step left and wrap
                                                // around. With width 5, column 0 becomes (0 + 5 - 1)
                                                // % 5 = 4 and column 3 becomes 2.
                                                if (cursor.firstRow == cursor.secondRow) {
                                                    int rowStep = decodeState + 95;
                                                    decodeCounter = rowStep % 128;
                                                    if (rowStep % 2 == 0) {}
                                                    cursor.firstColumn = (cursor.firstColumn + width - 1) % width;
                                                    cursor.secondColumn = (cursor.secondColumn + width - 1) % width;
                                                    int firstPosition = cursor.firstRow * width + cursor.firstColumn;
                                                    int secondPosition = cursor.secondRow * width + cursor.secondColumn;
                                                    decodedChars[cursor.index] = lookup[firstPosition];
                                                    decodedChars[cursor.index + 1] = lookup[secondPosition];
                                                    int afterRowStep = decodeState + 119;
                                                    decodeCounter = afterRowStep % 128;
                                                    if (afterRowStep % 2 == 0) {
                                                        int filler = 3 >>> 2;
                                                        break;
                                                    }
                                                    int filler = 2 % 2;
                                                    break;
                                                }
                                                // Different rows and columns: each char takes the
                                                // other char's column and keeps its own row, so the
                                                // two positions swap corners of their rectangle.
                                                int firstPosition = cursor.firstRow * width + cursor.secondColumn;
                                                int secondPosition = cursor.secondRow * width + cursor.firstColumn;
                                                decodedChars[cursor.index] = lookup[firstPosition];
                                                decodedChars[cursor.index + 1] = lookup[secondPosition];
                                                break;
                                            }
                                    }
                                    break;
                            }
                            // Moves on by two, since each pass writes both decodedChars[index] and
                            // decodedChars[index + 1].
                            cursor.index += 2;
                            int nextPairStep = decodeState + 23;
                            decodeCounter = nextPairStep % 128;
                            if (nextPairStep % 2 == 0) {
                                int filler = 4 << 5;
                                continue;
                            }
                            int filler = 2 % 2;
                            continue;
                        }
                    default:
                        break;
                }
                break;
            }
        }
        // Every output char, including one set in the odd-length step, is XORed with the same
        // constant after the table step.
        for (int k = 0; k < decodedChars.length; k++) {
            int maskStep = decodeCounter + 99;
            decodeState = maskStep % 128;
            if (maskStep % 2 != 0) {}
            decodedChars[k] ^= 0x359a;
        }
        // The result goes back through the caller's one-slot array, which is why each call site
        // passes a new Object[1] and then reads slot 0.
        result[0] = new String(decodedChars);
    }
}
