/*
 * Builds string arrays by running decode once per slot and hands them to PermissionManager, and
 * separately tests whether two Location fixes are far enough apart. decodeDefaultKeys and
 * decodeApi29Keys call decode with a one-element out array, read the text back from slot 0 and
 * intern it. requestPermission passes the default array under request code 9001, and
 * ensureBackgroundLocation checks and then requests the API 29 array under code 9992. The public
 * methods, hasMovedBeyond included, step the static counters sequence and sequenceMirror, so those
 * counters are state shared across all calls.
 */
package com.galbevel.connect.core.internal.location;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.decoder.state.IndexState;
import com.galbevel.connect.core.internal.monitoring.SeedMixer;
import com.galbevel.connect.core.internal.permission.CompletionListener;
import com.galbevel.connect.core.internal.permission.PermissionManager;
import com.galbevel.connect.core.internal.permission.Outcome;
import com.galbevel.connect.core.messaging.ICMessageSynchronizer;

/**
 * Final with only static members, so all state lives in the static fields below and is shared by
 * every caller in the process.
 */
public final class LocationPermissionHelper {
    /**
     * Read by decode but never written there: each call maps a copy through
     * ICMessageSynchronizer.mapChar, so the field keeps the value set in the static block.
     */
    private static char[] keyTable;
    /**
     * Fed to SeedMixer.mix on every decode call, and the result is subtracted from each looked-up
     * key char.
     */
    private static int seed;
    /**
     * Together with decodeBytes, this chooses decode's input. decodeBytes takes precedence, and
     * this flag picks chars over the int codes only when decodeBytes is false.
     */
    private static boolean decodeChars;
    private static boolean decodeBytes;
    /**
     * Each update stores a sum modulo 128. Both counters start non-negative and only positive
     * amounts are added, so they stay within 0 to 127.
     */
    private static int sequence;
    private static int sequenceMirror;
    /**
     * Touched only by decode, where each write to counterB is counterA plus a constant, modulo
     * 128.
     */
    private static int counterA = 0;
    private static int counterB = 1;

    static {
        sequence = 0;
        sequenceMirror = 1;
        seed = -1409165965;
        decodeChars = true;
        keyTable = new char[]{};
        decodeBytes = true;
    }

    public static String[] decodeDefaultKeys() {
        int workCounterA = 2 % 2;
        // Every SDK level except Q (API 29) takes the two-entry branch, and Q alone takes the
        // three-entry default branch.
        switch (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q ? 46 : 52) {
            case 52:
                {
                    String[] results = new String[2];
                    // PointF.length(0, 0) is 0, so the sign expression gives 0 and the offset
                    // passed to decode is 127.
                    float length = PointF.length(0.0F, 0.0F);
                    Object[] firstOut;
                    decode(127 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), null, null,
                            "",
                            firstOut = new Object[1]);
                    // decode leaves its text in out[0], and intern() makes equal results share one
                    // String instance.
                    results[0] = ((String) firstOut[0]).intern();
                    Object[] secondOut;
                    // Shifting right by 16 gives 0 for any key code below 65536, which leaves an
                    // offset of 127.
                    decode(127 - (KeyEvent.getMaxKeyCode() >> 16), null, null,
                            "",
                            secondOut = new Object[1]);
                    results[1] = ((String) secondOut[0]).intern();
                    return results;
                }
            default:
                {
                    // sequence plus 81, modulo 128, becomes sequenceMirror. For example, sequence
                    // 0 gives 81.
                    int step = sequence + 81;
                    sequenceMirror = step % 128;
                    if (step % 2 == 0) {}
                    String[] results = new String[3];
                    Object[] firstOut;
                    // resolveOpacity returns its argument when both opacities are equal, here 0,
                    // so the offset is 127.
                    decode(127 + Drawable.resolveOpacity(0, 0), null, null,
                            "",
                            firstOut = new Object[1]);
                    results[0] = ((String) firstOut[0]).intern();
                    Object[] secondOut;
                    // Any key repeat delay below 65536 shifts down to 0, giving an offset of 127.
                    decode(127 - (ViewConfiguration.getKeyRepeatDelay() >> 16), null, null,
                            "",
                            secondOut = new Object[1]);
                    results[1] = ((String) secondOut[0]).intern();
                    Object[] thirdOut;
                    // A zero measure spec is mode UNSPECIFIED with size 0, so resolveSizeAndState
                    // returns 0 and the offset is again 127.
                    decode(127 + View.resolveSizeAndState(0, 0, 0), null, null,
                            "",
                            thirdOut = new Object[1]);
                    results[2] = ((String) thirdOut[0]).intern();
                    int nextStep = sequenceMirror + 49;
                    sequence = nextStep % 128;
                    if (nextStep % 2 != 0) {}
                    return results;
                }
        }
    }

    /**
     * Returns a one-entry array decoded afresh on each call. Through ensureBackgroundLocation it
     * can be decoded twice per request, once for the check and once for the request.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static String[] decodeApi29Keys() {
        int workCounterA = 2 % 2;
        int step = sequenceMirror + 79;
        sequence = step % 128;
        if (step % 2 != 0) {}
        String[] results = new String[1];
        Object[] firstOut;
        // Any key repeat timeout below 65536 shifts down to 0, so the offset is 127.
        decode(127 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), null, null,
                "",
                firstOut = new Object[1]);
        results[0] = ((String) firstOut[0]).intern();
        int nextStep = sequence + 123;
        sequenceMirror = nextStep % 128;
        switch (nextStep % 2 == 0 ? 1 : 0) {
            case 1:
                try {
                    int length = ((Object[]) null).length;
                    return results;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return results;
        }
    }

    /**
     * Decodes the default array anew on each call and requests it under code 9001. The anonymous
     * listener only forwards the Outcome, so callback receives whatever PermissionManager reports.
     */
    public static void requestPermission(@NonNull Context context,
            @NonNull CompletionListener callback) {
        int workCounterA = 2 % 2;
        PermissionManager.requestPermissions(context, 9001, decodeDefaultKeys(),
                new CompletionListener() {
            @Override
            public final void onComplete(Outcome result) {
                callback.onComplete(result);
            }
        });
        // This counter update runs as soon as requestPermissions returns, whether or not
        // onComplete has fired by then.
        int step = sequenceMirror + 25;
        sequence = step % 128;
        switch (step % 2 != 0 ? 0 : 1) {
            case 0:
                try {
                    int length = ((Object[]) null).length;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return;
        }
    }

    // Requests the API 29 permissions unless they are already granted; the result is ignored.
    @RequiresApi(api = Build.VERSION_CODES.R)
    public static void ensureBackgroundLocation(@NonNull Context context) {
        int workCounterA = 2 % 2;
        int step = sequence + 93;
        sequenceMirror = step % 128;
        switch (step % 2 == 0 ? 0 : 1) {
            case 0:
                {
                    boolean granted = PermissionManager.hasPermissions(context,
                            decodeApi29Keys());
                    try {
                        int quotient = 7 / 0;
                        if (!granted) {
                            break;
                        }
                        return;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            default:
                // When hasPermissions returns true, the method returns without requesting.
                // Otherwise break leaves the switch and control falls through to the request
                // below.
                if (!PermissionManager.hasPermissions(context, decodeApi29Keys())) {
                    break;
                }
                return;
        }
        // Uses request code 9992, distinct from the 9001 used by requestPermission. The array is
        // decoded again rather than reused from the check.
        PermissionManager.requestPermissions(context, 9992, decodeApi29Keys(),
                new CompletionListener() {
            @Override
            public final void onComplete(Outcome result) {}
        });
        int nextStep = sequence + 89;
        sequenceMirror = nextStep % 128;
        if (nextStep % 2 == 0) {}
        int workCounterB = 2 % 2;
    }

    // False without a previous location or when both points coincide or lie closer than minDistance.
    public static boolean hasMovedBeyond(Location location, Location newLocation, float minDistance) {
        int workCounterA = 2 % 2;
        // A null previous fix returns false. A null newLocation reaches the outer default branch
        // and returns true.
        switch (location != null ? 0 : 1) {
            case 1:
                return false;
            default:
                switch (newLocation != null ? 0 : 1) {
                    case 0:
                        {
                            int step = sequence + 99;
                            sequenceMirror = step % 128;
                            if (step % 2 == 0) {}
                            // A minDistance of zero or less returns true before any coordinate is
                            // compared, even when both fixes are the same point.
                            switch (minDistance > 0.0F ? 1 : 0) {
                                case 0:
                                    return true;
                                default:
                                    checkDistance: {
                                        // The same point is detected by exact double equality on
                                        // latitude and then longitude. If either differs, break
                                        // checkDistance jumps straight to the distance test.
                                        if (newLocation.getLatitude() == location.getLatitude()) {
                                            int latitudeStep = sequenceMirror + 15;
                                            sequence = latitudeStep % 128;
                                            switch (latitudeStep % 2 != 0 ? 1 : 0) {
                                                case 0:
                                                    switch (newLocation.getLongitude() == location.getLongitude() ? 84
                                                            : 92) {
                                                        case 84:
                                                            break;
                                                        default:
                                                            break checkDistance;
                                                    }
                                                    break;
                                                default:
                                                    {
                                                        double newLongitude = newLocation.getLongitude();
                                                        double longitude = location.getLongitude();
                                                        int comparison = newLongitude > longitude ? 1
                                                                : newLongitude == longitude ? 0 : -1;
                                                        try {
                                                            int length = ((Object[]) null).length;
                                                            if (comparison == 0) {
                                                                break;
                                                            }
                                                            break checkDistance;
                                                        } catch (Throwable e) {
                                                            throw e;
                                                        }
                                                    }
                                            }
                                            // Reached only when both coordinates match exactly.
                                            int samePointStep = sequenceMirror + 99;
                                            sequence = samePointStep % 128;
                                            if (samePointStep % 2 != 0) {}
                                            return false;
                                        }
                                    }
                                    // distanceTo measures in metres, and a move counts only when
                                    // the distance is not less than minDistance. With minDistance
                                    // 10, a distance of 8 returns false and exactly 10 returns
                                    // true.
                                    switch (!(newLocation.distanceTo(location) < minDistance) ? 73 : 80) {
                                        case 80:
                                            return false;
                                        default:
                                            {
                                                int movedStep = sequenceMirror + 121;
                                                sequence = movedStep % 128;
                                                if (movedStep % 2 != 0) {}
                                                int nextStep = sequence + 11;
                                                sequenceMirror = nextStep % 128;
                                                if (nextStep % 2 == 0) {}
                                                return true;
                                            }
                                    }
                            }
                        }
                    default:
                        break;
                }
                // Only a null newLocation reaches this return.
                return true;
        }
    }

    // Decodes an obfuscated string through the key table into out[0].
    private static void decode(int offset, int[] codes, String chars, String bytes, Object[] out) {
        // Any throwable raised below, checked or not, passes through rethrow, so decode needs no
        // throws clause.
        try {
            Object byteSource = bytes;
            Object charSource = chars;
            Object[] result = out;
            int workCounterA = 2 % 2;
            int step = counterA + 23;
            counterB = step % 128;
            if (step % 2 == 0) {
                int hasBytes;
                try {
                    int length = ((Object[]) null).length;
                    hasBytes = byteSource != null ? 1 : 0;
                } catch (Throwable e) {
                    throw e;
                }
                switch (hasBytes) {
                    case 0:
                        break;
                    default:
                        byteSource = ((String) byteSource).getBytes("");
                        break;
                }
            } else if (byteSource != null) {
                byteSource = ((String) byteSource).getBytes("");
            }
            // byteInput and charInput now hold the converted forms of bytes and chars, or null
            // when that argument was null.
            byte[] byteInput = (byte[]) byteSource;
            if (charSource != null) {
                int charStep = counterA + 61;
                counterB = charStep % 128;
                if (charStep % 2 == 0) {
                    charSource = ((String) charSource).toCharArray();
                    try {
                        ((Object) null).hashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    charSource = ((String) charSource).toCharArray();
                }
            }
            char[] charInput = (char[]) charSource;
            int shift = offset;
            int[] codeInput = codes;
            char[] charCodes = charInput;
            byte[] byteCodes = byteInput;
            // cursor holds the length and current position for whichever loop runs, and each path
            // sets both before looping.
            IndexState cursor = new IndexState();
            // The mapped table is built in a new array, so keyTable is left unchanged. A null
            // table stays null, and key is then null too.
            char[] table = LocationPermissionHelper.keyTable;
            if (table != null) {
                char[] source = table;
                int length = source.length;
                char[] decodedTable = new char[length];
                for (int index = 0; index < length; index++) {
                    decodedTable[index] = ICMessageSynchronizer.mapChar(source[index]);
                }
                table = decodedTable;
            }
            char[] key = table;
            // mask is recomputed from seed on every call instead of being cached.
            int mask = SeedMixer.mix(seed);
            // The byte path is case 76, taken when decodeBytes is set. Case 43 uses chars when
            // decodeChars is set, and the int codes otherwise.
            switch (decodeBytes ? 76 : 43) {
                case 43:
                    {
                        if (decodeChars) {
                            char[] input = charCodes;
                            cursor.length = input.length;
                            char[] decoded = new char[cursor.length];
                            cursor.index = 0;
                            int loopStep = counterA + 29;
                            counterB = loopStep % 128;
                            if (loopStep % 2 == 0) {
                                int unused = 4 - 3;
                            } else {
                                int unused = 2 % 2;
                            }
                            while (cursor.index < cursor.length) {
                                // Output position i reads input[length - 1 - i], so the input is
                                // consumed back to front: with length 3, decoded[0] comes from
                                // input[2]. That value minus shift indexes key, and the char found
                                // there minus mask, cut to 16 bits by the cast, becomes the output
                                // char.
                                decoded[cursor.index] = (char) (key[input[cursor.length - 1
                                        - cursor.index] - shift] - mask);
                                org.eclipse.paho.client.mqttv3.getEnvironment.o(cursor, cursor);
                            }
                            result[0] = new String(decoded);
                            return;
                        }
                        // Applies the same reverse lookup to the int codes and is reached only
                        // when decodeBytes and decodeChars are both false.
                        int[] input = codeInput;
                        cursor.length = input.length;
                        char[] decoded = new char[cursor.length];
                        cursor.index = 0;
                        int workCounterB = 2 % 2;
                        while (cursor.index < cursor.length) {
                            decoded[cursor.index] = (char) (key[input[cursor.length - 1
                                    - cursor.index] - shift] - mask);
                            cursor.index++;
                        }
                        result[0] = new String(decoded);
                        return;
                    }
                default:
                    {
                        byte[] input = byteCodes;
                        cursor.length = input.length;
                        char[] decoded = new char[cursor.length];
                        cursor.index = 0;
                        while (true) {
                            switch (cursor.index < cursor.length ? 0 : 1) {
                                case 0:
                                    // The byte path adds shift instead of subtracting it. Bytes
                                    // are signed, so an input of -1 with shift 127 indexes
                                    // key[126].
                                    decoded[cursor.index] = (char) (key[input[cursor.length - 1
                                            - cursor.index] + shift] - mask);
                                    org.eclipse.paho.client.mqttv3.getEnvironment.o(cursor, cursor);
                                    continue;
                                default:
                                    result[0] = new String(decoded);
                                    return;
                            }
                        }
                    }
            }
        } catch (Throwable thrown) {
            // rethrow never returns. The throw keyword only tells the compiler that this path ends
            // here.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable is thrown
        // unchanged, whatever its type.
        throw (T) thrown;
    }
}
