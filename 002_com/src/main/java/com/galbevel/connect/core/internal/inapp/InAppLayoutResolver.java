/*
 * Picks window layout parameters for in-app notifications. getLabel turns a notification type and
 * an orientation into a label string, and resolveParams turns such a label back into an
 * OverlayParams built by one of four builders. Each builder gives a full-width layout: centered
 * with modalFlags, or bottom-aligned with bannerFlags. Every label is produced at runtime by
 * decodeString from the static charTable and per-call parameters, so the static initializer must
 * fill that table first. The static counters seed, state, decodeLow and decodeHigh are shared by
 * many methods without locking and are kept in 0..127 by the % 128 updates.
 */
package com.galbevel.connect.core.internal.inapp;

import android.app.Application;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import com.codec.core.CharShift;
import com.decoder.support.DecodeCursor;
import com.galbevel.connect.core.enums.ICInAppNotificationType;
import com.galbevel.connect.core.internal.charops.CharTransform;
import com.galbevel.connect.core.internal.decoding.DecodeSteps;
import com.galbevel.connect.core.internal.g.OverlayParams;

public final class InAppLayoutResolver {
    /**
     * Window flag bits for the centered layouts built by buildKeyA and buildKeyB; assigned once in
     * the static initializer.
     */
    private static int modalFlags;

    /**
     * Window flag bits for the bottom-aligned layouts built by buildKeyC and buildKeyD; assigned
     * once in the static initializer.
     */
    private static int bannerFlags;

    /**
     * Source characters that decodeString slices by offset and length; it stays unset until
     * initCharTable runs.
     */
    private static char[] charTable;

    /**
     * Running counter rewritten by several methods as (state + constant) % 128; its value does not
     * affect any returned layout or label.
     */
    private static int seed;

    private static int state;

    /**
     * Counter pair that only decodeString updates, using the same % 128 pattern as seed and state.
     */
    private static int decodeLow = 0;

    private static int decodeHigh = 1;

    static {
        seed = 0;
        state = 1;
        // The table is filled during class initialization, so it is in place before any static
        // method can call decodeString.
        initCharTable();
        modalFlags = 327938;
        bannerFlags = 65824;
        // With seed at 0, i is 97, so state becomes 97; since 97 is odd, the branch below is not
        // taken.
        int i = seed + 97;
        state = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
        }
    }

    /**
     * Only ORIENTATION_PORTRAIT takes the second switch, so landscape, square and undefined values
     * all use the first one. Within each orientation, Modal and Banner decode with opposite
     * reverse flags. A null notificationType makes the enum switch throw NullPointerException.
     */
    public static String getLabel(ICInAppNotificationType notificationType, int orientation) {
        int i = 2 % 2;
        if (orientation != Configuration.ORIENTATION_PORTRAIT) {
            switch (notificationType) {
                case Modal: {
                    Object[] objArr = new Object[1];
                    decodeString(true, new int[]{}, "", objArr);
                    String intern = ((String) objArr[0]).intern();
                    int i2 = seed + 125;
                    state = i2 % 128;
                    if (i2 % 2 == 0) {
                    }
                    return intern;
                }
                case Banner: {
                    Object[] objArr2 = new Object[1];
                    decodeString(false, new int[]{}, "", objArr2);
                    return ((String) objArr2[0]).intern();
                }
                // Types other than Modal and Banner get null, so callers must handle a missing
                // label.
                default:
                    return null;
            }
        }
        switch (notificationType) {
            case Modal: {
                Object[] objArr = new Object[1];
                decodeString(false, new int[]{}, "", objArr);
                return ((String) objArr[0]).intern();
            }
            case Banner: {
                Object[] objArr2 = new Object[1];
                decodeString(true, new int[]{}, "", objArr2);
                return ((String) objArr2[0]).intern();
            }
            default: {
                int i2 = seed + 89;
                state = i2 % 128;
                if (i2 % 2 == 0) {
                }
                return null;
            }
        }
    }

    /**
     * Fills a new DisplayMetrics from the default display of the WindowManager system service and
     * returns it.
     */
    private static DisplayMetrics getDisplayMetrics(Application application) {
        int i = 2 % 2;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Object[] objArr = new Object[1];
        // The service name comes from decodeString; if the service it names is not a
        // WindowManager, the cast below throws ClassCastException.
        decodeString(true, new int[]{}, "", objArr);
        ((WindowManager) application.getSystemService(((String) objArr[0]).intern())).getDefaultDisplay().getMetrics(displayMetrics);
        int i2 = seed + 11;
        state = i2 % 128;
        if (i2 % 2 != 0) {
            return displayMetrics;
        }
        int length = ((Object[]) null).length;
        return displayMetrics;
    }

    /**
     * Reads the display metrics first, then maps the label to keyType and keyType to a builder. A
     * null label throws NullPointerException at hashCode. An unmatched label leaves keyType at -1
     * and returns null.
     */
    public static OverlayParams resolveParams(Application application, String label) {
        int i = 2 % 2;
        int i2 = state + 13;
        seed = i2 % 128;
        DisplayMetrics displayMetrics;
        int keyType;
        int hashCode;
        if (i2 % 2 == 0) {
            displayMetrics = getDisplayMetrics(application);
            keyType = -1;
            hashCode = label.hashCode();
        } else {
            displayMetrics = getDisplayMetrics(application);
            keyType = -1;
            hashCode = label.hashCode();
            ((Object) null).hashCode();
        }
        // The hash code only narrows the choice to one candidate, and equals confirms it, because
        // distinct strings can share a hash. For example, a label hashing to 1219913997 that
        // equals the decoded string gets keyType 0 and therefore buildKeyB.
        switch (hashCode) {
            case 1219913997: {
                Object[] objArr = new Object[1];
                decodeString(false, new int[]{}, "", objArr);
                if (label.equals(((String) objArr[0]).intern())) {
                    keyType = 0;
                    int i3 = 2 % 2;
                }
                break;
            }
            case 1218132814: {
                Object[] objArr2 = new Object[1];
                decodeString(true, new int[]{}, "", objArr2);
                if (label.equals(((String) objArr2[0]).intern())) {
                    keyType = 1;
                }
                break;
            }
            case -539167895: {
                Object[] objArr3 = new Object[1];
                decodeString(true, new int[]{}, "", objArr3);
                if (label.equals(((String) objArr3[0]).intern())) {
                    keyType = 2;
                }
                break;
            }
            case -594384568: {
                Object[] objArr4 = new Object[1];
                decodeString(false, new int[]{}, "", objArr4);
                if (label.equals(((String) objArr4[0]).intern())) {
                    keyType = 3;
                    int i6 = state + 9;
                    seed = i6 % 128;
                    if (i6 % 2 != 0) {
                    }
                    int i7 = 2 % 2;
                }
                break;
            }
            default:
                break;
        }
        // Mapping: 0 to buildKeyB, 1 to buildKeyC, 2 to buildKeyA, 3 to buildKeyD.
        switch (keyType) {
            case 0:
                return buildKeyB(displayMetrics);
            case 1:
                return buildKeyC(displayMetrics);
            case 2: {
                OverlayParams config = buildKeyA(displayMetrics);
                int i8 = state + 1;
                seed = i8 % 128;
                if (i8 % 2 != 0) {
                    ((Object) null).hashCode();
                }
                return config;
            }
            case 3:
                return buildKeyD(displayMetrics);
            default:
                return null;
        }
    }

    /**
     * Full-screen centered layout: MATCH_PARENT for both width and height, Gravity.CENTER and
     * modalFlags. Unlike the other three builders, its chain has no withSize() call.
     */
    private static OverlayParams buildKeyA(DisplayMetrics displayMetrics) {
        int i = 2 % 2;
        OverlayParams.Builder builder = new OverlayParams.Builder();
        OverlayParams.Builder sizedBuilder = builder.withHeight();
        OverlayParams config = sizedBuilder.withWidth().setGravity(Integer.valueOf(Gravity.CENTER)).setFlags(Integer.valueOf(modalFlags)).setWidth(Integer.valueOf(WindowManager.LayoutParams.MATCH_PARENT)).setHeight(Integer.valueOf(WindowManager.LayoutParams.MATCH_PARENT)).withFlags().withGravity().build();
        int i2 = state + 77;
        seed = i2 % 128;
        if (i2 % 2 != 0) {
        }
        return config;
    }

    /**
     * Centered layout with full width and WRAP_CONTENT height, using modalFlags.
     */
    private static OverlayParams buildKeyB(DisplayMetrics displayMetrics) {
        int i = 2 % 2;
        OverlayParams.Builder builder = new OverlayParams.Builder();
        OverlayParams.Builder sizedBuilder = builder.withHeight();
        OverlayParams config = sizedBuilder.withWidth().setGravity(Integer.valueOf(Gravity.CENTER)).setFlags(Integer.valueOf(modalFlags)).setWidth(Integer.valueOf(WindowManager.LayoutParams.MATCH_PARENT)).setHeight(Integer.valueOf(WindowManager.LayoutParams.WRAP_CONTENT)).withSize().withFlags().withGravity().build();
        int i2 = state + 105;
        seed = i2 % 128;
        if (i2 % 2 == 0) {
            return config;
        }
        int length = ((Object[]) null).length;
        return config;
    }

    /**
     * Bottom-aligned layout with full width and WRAP_CONTENT height, using bannerFlags.
     */
    private static OverlayParams buildKeyC(DisplayMetrics displayMetrics) {
        int i = 2 % 2;
        OverlayParams.Builder builder = new OverlayParams.Builder();
        OverlayParams.Builder sizedBuilder = builder.withHeight();
        OverlayParams config = sizedBuilder.withWidth().setGravity(Integer.valueOf(Gravity.BOTTOM)).setFlags(Integer.valueOf(bannerFlags)).setWidth(Integer.valueOf(WindowManager.LayoutParams.MATCH_PARENT)).setHeight(Integer.valueOf(WindowManager.LayoutParams.WRAP_CONTENT)).withSize().withFlags().withGravity().build();
        int i2 = state + 49;
        seed = i2 % 128;
        if (i2 % 2 != 0) {
        }
        return config;
    }

    /**
     * Builds the same chain with the same values as buildKeyC; only the counter step differs.
     */
    private static OverlayParams buildKeyD(DisplayMetrics displayMetrics) {
        int i = 2 % 2;
        OverlayParams.Builder builder = new OverlayParams.Builder();
        OverlayParams.Builder sizedBuilder = builder.withHeight();
        OverlayParams config = sizedBuilder.withWidth().setGravity(Integer.valueOf(Gravity.BOTTOM)).setFlags(Integer.valueOf(bannerFlags)).setWidth(Integer.valueOf(WindowManager.LayoutParams.MATCH_PARENT)).setHeight(Integer.valueOf(WindowManager.LayoutParams.WRAP_CONTENT)).withSize().withFlags().withGravity().build();
        int i2 = state + 39;
        seed = i2 % 128;
        if (i2 % 2 != 0) {
        }
        return config;
    }

    /**
     * Called from the static initializer before any other member uses charTable.
     */
    static void initCharTable() {
        charTable = new char[]{};
    }

    // Decodes a string from the character table; params holds offset, length, shift and rotation.
    private static void decodeString(boolean reverse, int[] params, String key, Object[] result) {
        // Every Throwable, including the checked exception getBytes can throw, is rethrown
        // unchecked through sneakyThrow, so the method declares no throws clause.
        try {
            Object keyData = key;
            Object[] output = result;
            int i = 2 % 2;
            int i1 = decodeHigh + 9;
            decodeLow = i1 % 128;
            if (i1 % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            // A null key leaves keyBytes null, which skips the mixing stage below.
            if (keyData != null) {
                keyData = ((String) keyData).getBytes("");
            }
            byte[] keyBytes = (byte[]) keyData;
            DecodeCursor decodeState = new DecodeCursor();
            // params needs at least four entries, and offset + length must fit inside the table;
            // otherwise array access or the arraycopy below throws.
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = charTable;
            // Each table character is mapped into a new array, so charTable itself is left
            // unchanged and every call starts from the same source.
            if (table != null) {
                int i6 = decodeLow + 77;
                decodeHigh = i6 % 128;
                int tableLength = table.length;
                char[] decodedTable = new char[tableLength];
                int index = 0;
                while (index < tableLength) {
                    decodedTable[index] = org.eclipse.paho.client.mqttv3.values.C(table[index]);
                    index++;
                    int i8 = 2 % 2;
                }
                table = decodedTable;
            }
            char[] chars = new char[length];
            System.arraycopy(table, offset, chars, 0, length);
            // keyBytes must be at least length long. A key byte of 1 selects
            // CharTransform.combine; any other value selects CharShift.shift. The loop ends only
            // once DecodeSteps.advance has moved position to length.
            if (keyBytes != null) {
                char[] mixed = new char[length];
                char previous = '\0';
                decodeState.position = 0;
                int i6 = 2 % 2;
                while (decodeState.position < length) {
                    if (keyBytes[decodeState.position] == 1) {
                        int i7 = decodeHigh + 83;
                        decodeLow = i7 % 128;
                        if (i7 % 2 != 0) {
                        }
                        mixed[decodeState.position] = CharTransform.combine(chars[decodeState.position], previous);
                        int i8 = decodeHigh + 75;
                        decodeLow = i8 % 128;
                        if (i8 % 2 != 0) {
                        }
                        int i9 = 2 % 2;
                    } else {
                        mixed[decodeState.position] = CharShift.shift(chars[decodeState.position], previous);
                    }
                    // Each output character feeds into the next one, so a change at one position
                    // alters every character after it.
                    previous = mixed[decodeState.position];
                    DecodeSteps.advance(decodeState, decodeState);
                }
                chars = mixed;
            }
            if (rotation > 0) {
                int i6 = decodeLow + 39;
                decodeHigh = i6 % 128;
                if (i6 % 2 == 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 1, length);
                    System.arraycopy(copy, 0, chars, length + rotation, rotation);
                    System.arraycopy(copy, rotation, chars, 0, length - rotation);
                } else {
                    // Left rotation by rotation places. For example, "abcde" with rotation 2
                    // copies "ab" to the end and "cde" to the front, giving "cdeab". rotation must
                    // not exceed length.
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    System.arraycopy(copy, 0, chars, length - rotation, rotation);
                    System.arraycopy(copy, rotation, chars, 0, length - rotation);
                }
                int i7 = decodeLow + 15;
                decodeHigh = i7 % 128;
                if (i7 % 2 == 0) {
                    int i8 = 5 - 5;
                } else {
                    int i8 = 2 % 2;
                }
            }
            // Reverses the whole buffer; for example, "cdeab" becomes "baedc".
            if (reverse) {
                char[] reversed = new char[length];
                decodeState.position = 0;
                while (decodeState.position < length) {
                    reversed[decodeState.position] = chars[length - decodeState.position - 1];
                    decodeState.position++;
                }
                chars = reversed;
            }
            // Subtracts params[2] from every character, so a shift of 3 turns 'd' into 'a'; zero
            // or negative shifts skip this step.
            if (shift > 0) {
                decodeState.position = 0;
                while (decodeState.position < length) {
                    chars[decodeState.position] = (char) (chars[decodeState.position] - params[2]);
                    decodeState.position++;
                }
            }
            // The result is returned through the caller's one-element array, which callers read
            // back as objArr[0].
            output[0] = new String(chars);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased at runtime, so the original throwable is rethrown unchanged. The
     * RuntimeException return type lets callers write throw sneakyThrow(...) and satisfy flow
     * analysis.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
