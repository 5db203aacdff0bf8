/*
 * Holds the application Context for the SDK and checks whether the client is registered.
 * getAppContext returns null until setAppContext has stored a Context. ensureRegistered asks the
 * util-package SdkState and throws ICException with NotRegistered when the check fails.
 * buildIdentifier joins that class's prefix, a decoded middle part and its suffix. The private
 * decode routine turns keyChars entries into text through FileDownloadJobService.decodeChar with
 * keySeed, and every method updates static counters kept below 128.
 */
package com.galbevel.connect.core.internal.state;

import android.content.Context;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;

import com.c.d.getServerDomain;
import com.codec.state.CursorOps;
import com.decoder.state.IndexHolder;
import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadJobService;

public final class SdkState {
    /**
     * Static and shared by all callers in the process; it is null until setAppContext runs.
     */
    private static Context appContext;

    private static int stateA = 0;
    private static int stateB = 1;


    public static void setAppContext(Context context) {
        int unused = 2 % 2;
        int next = stateA + 21;
        stateB = next % 128;
        int parity = next % 2;
        appContext = context;
        int after = stateB + 125;
        stateA = after % 128;
        if (after % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    public static Context getAppContext() {
        int unused = 2 % 2;
        int next = stateB + 53;
        stateA = next % 128;
        if (next % 2 == 0) {
        }
        Context context = appContext;
        int after = stateA + 69;
        stateB = after % 128;
        if (after % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return context;
    }

    public static boolean isClientKeyPresent() {
        int unused = 2 % 2;
        int next = stateA + 113;
        stateB = next % 128;
        int parity = next % 2;
        // A different class with the same simple name, which is why the call is fully qualified.
        boolean present = com.galbevel.connect.core.internal.util.SdkState.isRegistered();
        int after = stateB + 35;
        stateA = after % 128;
        if (after % 2 != 0) {
        }
        return present;
    }


    public static void ensureRegistered() throws ICException {
        int unused = 2 % 2;
        int next = stateA + 29;
        stateB = next % 128;
        boolean registered;
        if (next % 2 == 0) {
            registered = isClientKeyPresent();
            ((Object) null).hashCode();
        } else {
            registered = isClientKeyPresent();
        }
        if (!registered) {
            // The message of the exception is built by decode and interned, and the error code
            // tells callers that registration is missing.
            throw new ICException(ICErrorCode.NotRegistered, decode(KeyEvent.normalizeMetaState(0), 19 + TextUtils.indexOf("", "", 0, 0), (char) View.MeasureSpec.getMode(0)).intern());
        }
        int after = stateB + 5;
        stateA = after % 128;
        if (after % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    public static String buildIdentifier() {
        int unused = 2 % 2;
        // The result is the prefix, then the decoded middle part, then the suffix, in that order.
        StringBuilder builder = new StringBuilder().append(com.galbevel.connect.core.internal.util.SdkState.getUserAgentPrefix());
        float maxVolume = AudioTrack.getMaxVolume();
        String identifier = builder.append(decode(19 + TextUtils.indexOf("", ""), 5 + ExpandableListView.getPackedPositionChild(0L), (char) (1 - (maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1)))).intern()).append(com.galbevel.connect.core.internal.util.SdkState.getUserAgentSuffix()).toString();
        int next = stateB + 33;
        stateA = next % 128;
        if (next % 2 != 0) {
            int zero = 84 / 0;
        }
        return identifier;
    }

    // Decodes length characters of keyChars, starting at offset.
    private static String decode(int offset, int length, char key) {
        int unused = 2 % 2;
        // The first pass turns each source character into a long code. The second pass narrows
        // each code to a char. keyChars must hold at least offset + length entries.
        IndexHolder cursor = new IndexHolder();
        long[] codes = new long[length];
        cursor.index = 0;
        while (cursor.index < length) {
            codes[cursor.index] = FileDownloadJobService.decodeChar(getServerDomain.ICConfig.f(keyChars[offset + cursor.index]), cursor.index, keySeed, key);
            CursorOps.advance(cursor, cursor);
            int next = counterD + 21;
            counterC = next % 128;
            int parity = next % 2;
        }
        char[] chars = new char[codes.length];
        cursor.index = 0;
        int next = counterC + 65;
        counterD = next % 128;
        while (cursor.index < length) {
            int step = counterC + 49;
            counterD = step % 128;
            // Casting through int to char keeps only the low 16 bits of each code.
            chars[cursor.index] = (char) ((int) codes[cursor.index]);
            CursorOps.advance(cursor, cursor);
        }
        return new String(chars);
    }

    private static char[] keyChars = {};

    /**
     * The same seed is passed to decodeChar for every character, along with its index and the key.
     */
    private static long keySeed = -8961820531780764354L;

    /**
     * Advanced modulo 128 inside decode's loops, so they stay in 0 to 127.
     */
    private static int counterC = 0;
    private static int counterD = 1;
}
