/*
 * Holds how an in-app notification is shown: a type and an expandable flag. The public fromJSON
 * reads them through the private constructor, and toJSON writes them back. The JSON keys are never
 * stored as literals; transform rebuilds each one per call from the static table keyChars and the
 * seed keySeed, choosing its decoding path from useBytes and useChars. Getters, setters and
 * factory steps also advance the shared static counters indexA, indexAv, indexB and indexBv modulo
 * 128.
 */
package com.galbevel.connect.core.messaging;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.alvilin.cipher.CharMapper;
import com.decoder.state.IndexHolder;
import com.galbevel.connect.core.enums.ICInAppNotificationType;
import com.galbevel.connect.core.internal.k.ICPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The object that represent the In-App Notification Display payload.
 */
public class ICInAppNotificationDisplay {
    /**
     * Starts as None, so an object built without JSON still reports a type. toJSON checks for null
     * because fromStringId's result is stored as is.
     */
    private ICInAppNotificationType type = ICInAppNotificationType.None;
    /**
     * Defaults to false. toJSON writes it only when true, and optBoolean returns false for a
     * missing key, so false and absent read back the same.
     */
    private boolean expandable;
    /**
     * Each transform call maps this table through CharMapper into a fresh copy, leaving the static
     * array itself unchanged.
     */
    private static char[] keyChars;
    /**
     * Never used directly; ICPreferences.SeedDeriver.derive turns it into the value subtracted
     * from every decoded character.
     */
    private static int keySeed;
    private static boolean useChars;
    /**
     * The static block sets useBytes to true and nothing else here changes it, so transform always
     * takes its byte path.
     */
    private static boolean useBytes;
    private static int indexB;
    private static int indexAv;
    private static int indexA = 0;
    private static int indexBv = 1;

    static {
        indexB = 0;
        indexAv = 1;
        keySeed = 1985305873;
        useChars = true;
        keyChars = new char[]{};
        useBytes = true;
    }

    /**
     * Reads the type first and then the flag, rebuilding each key into a fresh one-slot args array
     * before the lookup.
     */
    private ICInAppNotificationDisplay(JSONObject json) {
        Object[] args;
        transform(127 - KeyEvent.keyCodeFromString(""), (String) null, (int[]) null, "", (args = new Object[1]));
        setType(ICInAppNotificationType.fromStringId(json.optString(((String) args[0]).intern())));
        transform(127 + (ViewConfiguration.getLongPressTimeout() >> 16), (String) null, (int[]) null, "", (args = new Object[1]));
        setExpandable(json.optBoolean(((String) args[0]).intern()));
    }

    public ICInAppNotificationType getType() {
        int x = indexAv + 33;
        indexB = x % 128;
        ICInAppNotificationType result = this.type;
        if (x % 2 != 0) {
            int trap = 15 / 0;
        }
        int i = indexB + 45;
        indexAv = i % 128;
        return result;
    }

    private void setType(ICInAppNotificationType type2) {
        int i = indexB + 115;
        indexAv = i % 128;
        this.type = type2;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
        }
    }

    public boolean isExpandable() {
        int x = indexAv + 103;
        indexB = x % 128;
        boolean result = this.expandable;
        int i = indexB + 123;
        indexAv = i % 128;
        if (i % 2 == 0) {
            int trap = 5 / 0;
        }
        return result;
    }

    private void setExpandable(boolean expandable2) {
        int x = indexAv + 67;
        indexB = x % 128;
        this.expandable = expandable2;
        if (x % 2 != 0) {
            int trap = 66 / 0;
        }
        int i = indexAv + 105;
        indexB = i % 128;
    }

    /**
     * Returns null for a null input; otherwise it delegates all parsing to the private
     * constructor.
     */
    public static ICInAppNotificationDisplay fromJSON(JSONObject json) {
        if (json == null) {
            int i = indexB + 19;
            indexAv = i % 128;
            return null;
        }
        ICInAppNotificationDisplay notificationDisplay = new ICInAppNotificationDisplay(json);
        int i2 = indexAv + 83;
        indexB = i2 % 128;
        if (i2 % 2 != 0) {
            int trap = 92 / 0;
        }
        return notificationDisplay;
    }

    /**
     * Builds a new object holding only these two fields and omits any field with no value to
     * write.
     */
    public JSONObject toJSON() throws JSONException {
        Object[] args;
        JSONObject result = new JSONObject();
        if (this.type != null) {
            transform(127 - (ViewConfiguration.getDoubleTapTimeout() >> 16), (String) null, (int[]) null, "", (args = new Object[1]));
            result.put(((String) args[0]).intern(), this.type.toStringId());
        }
        // Because a false flag is skipped, a round trip through toJSON and fromJSON still yields
        // false.
        if (this.expandable) {
            int x = indexAv + 39;
            indexB = x % 128;
            transform(127 + TextUtils.indexOf("", ""), (String) null, (int[]) null, "", (args = new Object[1]));
            result.put(((String) args[0]).intern(), this.expandable);
            int i = indexAv + 43;
            indexB = i % 128;
        }
        return result;
    }

    /**
     * Rebuilds a string constant from the given encoded form; the result is stored in {@code objArr[0]}.
     */
    private static void transform(int number, String text, int[] codes, String object, Object[] objArr) {
        // The whole decode sits in one try block, so a checked exception from getBytes reaches the
        // caller unchanged through sneakyThrow.
        try {
            byte[] bytes = null;
            if (object != null) {
                int x = indexBv + 121;
                indexA = x % 128;
                bytes = object.getBytes("");
                if (x % 2 != 0) {
                    ((Object) null).hashCode();
                }
            }
            char[] chars = null;
            if (text != null) {
                chars = text.toCharArray();
            }
            IndexHolder cursor = new IndexHolder();
            char[] array = keyChars;
            if (array != null) {
                int x = indexBv + 63;
                indexA = x % 128;
                char[] array3 = new char[array.length];
                for (int i = 0; i < array.length; i++) {
                    array3[i] = CharMapper.map(array[i]);
                }
                array = array3;
            }
            // Derived again on every call, not cached.
            int string = ICPreferences.SeedDeriver.derive(keySeed);
            // Three paths: bytes from object when useBytes is set, chars from text when useChars
            // is set, and otherwise the codes array. Each fills one output char per input element.
            if (!useBytes) {
                if (useChars) {
                    cursor.length = chars.length;
                    char[] array4 = new char[cursor.length];
                    cursor.position = 0;
                    while (cursor.position < cursor.length) {
                        // Input is read back to front: with length 3, output 0 uses chars[2]. That
                        // value minus number indexes the mapped table, and the derived seed is
                        // subtracted from the entry.
                        array4[cursor.position] = (char) (array[chars[cursor.length - 1 - cursor.position] - number] - string);
                        IndexHolder.advance(cursor, cursor);
                    }
                    objArr[0] = new String(array4);
                    return;
                }
                cursor.length = codes.length;
                char[] array5 = new char[cursor.length];
                cursor.position = 0;
                while (cursor.position < cursor.length) {
                    int x = indexBv + 1;
                    indexA = x % 128;
                    if (x % 2 != 0) {
                        array5[cursor.position] = (char) (array[codes[cursor.length * 1 % cursor.position] % number] - string);
                        cursor.position >>>= 1;
                        continue;
                    }
                    array5[cursor.position] = (char) (array[codes[cursor.length - 1 - cursor.position] - number] - string);
                    cursor.position++;
                }
                objArr[0] = new String(array5);
                return;
            }
            // The byte path also reads back to front, but it adds number to the byte. Bytes are
            // signed, so a byte of 5 with number 127 reads array[132], while a byte of -5 reads
            // array[122].
            cursor.length = bytes.length;
            char[] array6 = new char[cursor.length];
            cursor.position = 0;
            while (cursor.position < cursor.length) {
                int x = indexBv + 83;
                indexA = x % 128;
                array6[cursor.position] = (char) (array[bytes[cursor.length - 1 - cursor.position] + number] - string);
                IndexHolder.advance(cursor, cursor);
            }
            // The counters are updated before the result is stored in objArr[0], which callers
            // read straight after the call.
            String s2 = new String(array6);
            int i = indexA + 103;
            indexBv = i % 128;
            objArr[0] = s2;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased at run time, so the original throwable is rethrown as is. The
        // declared RuntimeException return type only lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}
