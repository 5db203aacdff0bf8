/*
 * Supplies the permission name lists used to ask for access through PermissionManager, and a
 * distance test between two Location fixes. Every name is produced at runtime by decode from the
 * static charTable, tableKey and the two mode flags, all set in the static initializer, which also
 * loads a native library before any method can run. requestPermissions relays its outcome to the
 * caller's listener, while checkBackgroundLocation asks only when the background names are not yet
 * held and ignores the outcome. hasMoved works on its arguments alone and shares no state.
 */
package com.galbevel.connect.core.internal.util;

import android.content.Context;
import android.location.Location;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.galbevel.connect.core.internal.permission.CompletionListener;
import com.galbevel.connect.core.internal.permission.Outcome;
import com.galbevel.connect.core.internal.permission.PermissionManager;
import com.lorrivel.support.CharMapper;
import com.alvilin.codec.TableDecodeState;

/**
 * Utility methods for permissions and location checks.
 */
public final class PermissionUtils {

    /**
     * Implemented in native code from the library loaded in the static block.
     */
    public static native void m(Object first, Object second);

    private static char[] charTable;
    private static int tableKey;
    private static boolean decodeFromChars;
    private static boolean decodeFromBytes;

    static {
        System.loadLibrary("");
        tableKey = 1985305960;
        decodeFromChars = true;
        charTable = new char[]{};
        // With decodeFromBytes true, decode always takes its byte branch, and the other two
        // branches are not reached.
        decodeFromBytes = true;
    }

    public static String[] getPermissionNames() {
        // Only Android 10 (API 29, Q) gets three names; every other level gets two.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            String[] strArr = new String[3];
            strArr[0] = decode(127, null, null, "").intern();
            strArr[1] = decode(127, null, null, "").intern();
            strArr[2] = decode(127, null, null, "").intern();
            return strArr;
        }
        String[] strArr = new String[2];
        strArr[0] = decode(127, null, null, "").intern();
        strArr[1] = decode(127, null, null, "").intern();
        return strArr;
    }

    @RequiresApi(api = 29)
    public static String[] getBackgroundPermissionNames() {
        // Returns a fresh single-element array on each call.
        return new String[]{decode(127, null, null, "").intern()};
    }

    public static void requestPermissions(@NonNull Context context, @NonNull CompletionListener callback) {
        // Request code 9001 tags this request; the anonymous listener passes the Outcome straight
        // through unchanged.
        PermissionManager.requestPermissions(context, 9001, getPermissionNames(), new CompletionListener() {
            @Override
            public final void onComplete(Outcome permissionResult) {
                callback.onComplete(permissionResult);
            }
        });
    }

    @RequiresApi(api = 30)
    public static void checkBackgroundLocation(@NonNull Context context) {
        // Checking first avoids a prompt when the background names are already granted; request
        // code 9992 keeps this request apart from the 9001 one.
        if (!PermissionManager.hasPermissions(context, getBackgroundPermissionNames())) {
            PermissionManager.requestPermissions(context, 9992, getBackgroundPermissionNames(), new CompletionListener() {
                @Override
                public final void onComplete(Outcome permissionResult) {
                    // Nothing to do once the request completes.
                }
            });
        }
    }

    /**
     * A null location counts as no move and a null previous fix as a move; a minDistance of zero
     * or less treats any pair of fixes as a move. Example: with minDistance 50, a distanceTo of
     * 49.9 gives false and exactly 50 gives true.
     */
    public static boolean hasMoved(Location location, Location otherLocation, float minDistance) {
        if (location == null) {
            return false;
        }
        if (otherLocation == null) {
            return true;
        }
        if (minDistance > 0.0f) {
            // Identical coordinates never count as a move.
            if (otherLocation.getLatitude() == location.getLatitude() && otherLocation.getLongitude() == location.getLongitude()) {
                return false;
            }
            // Written as not-less-than, so a distance equal to minDistance counts as a move.
            return !(otherLocation.distanceTo(location) < minDistance);
        }
        return true;
    }

    // Decodes an obfuscated string constant through the character table.
    private static String decode(int offset, String chars, int[] codes, String bytes) {
        try {
            byte[] byteCodes = bytes != null ? bytes.getBytes("") : null;
            char[] charCodes = chars != null ? chars.toCharArray() : null;
            TableDecodeState state = new TableDecodeState();
            // Each call maps a copy of charTable through CharMapper, leaving the static table
            // itself unchanged.
            char[] table = charTable;
            if (table != null) {
                char[] mapped = new char[table.length];
                for (int i = 0; i < table.length; i++) {
                    mapped[i] = CharMapper.map(table[i]);
                }
                table = mapped;
            }
            // keyOffset is subtracted from every looked-up table entry in all three branches.
            int keyOffset = DecodeKeys.Offsets.resolve(tableKey);
            if (decodeFromBytes) {
                state.length = byteCodes.length;
                char[] result = new char[state.length];
                state.index = 0;
                while (state.index < state.length) {
                    // Input is read from the last element backwards, so with four bytes result
                    // index 0 reads byteCodes[3]. Each byte has offset added before it indexes the
                    // mapped table.
                    result[state.index] = (char) (table[byteCodes[state.length - 1 - state.index] + offset] - keyOffset);
                    TableDecodeState.advance(state, state);
                }
                return new String(result);
            }
            if (!decodeFromChars) {
                state.length = codes.length;
                char[] result = new char[state.length];
                state.index = 0;
                while (state.index < state.length) {
                    // This branch advances index directly, while the other two rely on
                    // TableDecodeState.advance. Here offset is subtracted rather than added.
                    result[state.index] = (char) (table[codes[state.length - 1 - state.index] - offset] - keyOffset);
                    state.index++;
                }
                return new String(result);
            }
            state.length = charCodes.length;
            char[] result = new char[state.length];
            state.index = 0;
            while (state.index < state.length) {
                result[state.index] = (char) (table[charCodes[state.length - 1 - state.index] - offset] - keyOffset);
                TableDecodeState.advance(state, state);
            }
            return new String(result);
        } catch (Throwable thrown) {
            // Any failure, checked or unchecked, is rethrown unchanged through rethrow, so decode
            // declares no exceptions.
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without being wrapped. The method
     * never returns normally; the return type only lets callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
