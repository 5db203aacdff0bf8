/*
 * Reacts to the app moving between foreground and background by sending a session update through
 * ICConfig. It sends only when the session feature is enabled and the stored app state differs
 * from the value tied to that transition. Before the request, a pending flag for that direction is
 * set in AppStateStore, and the completion callback clears it. Until then, a repeat event in the
 * same direction returns early. Private decoders rebuild the comparison values and payloads from
 * static tables and keys. Static counters, updated on each call, steer branch choices.
 */
package com.galbevel.connect.core.internal.services;

import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.decoding.support.CharMap;
import com.decoder.state.DecodeCursor;
import com.decoding.support.IndexState;
import com.galbevel.connect.core.internal.keystore.StringUtils;
import com.galbevel.connect.core.callbacks.ICUpdateProfileDataCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.filemanager.util.IndexMath;
import com.galbevel.connect.core.internal.event.ClientEvent;
import com.galbevel.connect.core.internal.geofence.Appender;
import com.galbevel.connect.core.internal.k.ICPreferences;
import com.galbevel.connect.core.internal.common.CoreUtils;
import com.galbevel.connect.core.internal.common.AppStateStore;

import org.eclipse.paho.android.service.MqttService;

/**
 * Implements the lifecycle listener declared in the internal.k package, which is a different type
 * from the outer ICConfig held in this$0.
 */
final class ICConfig$2 implements com.galbevel.connect.core.internal.k.ICConfig.LifecycleListener
{
    /**
     * Outer config: its access$200 result feeds the feature check, and access$300 starts the
     * session update.
     */
    final ICConfig this$0;
    /**
     * Lookup table for decode, which maps it through CharMap.transform into a fresh array on each
     * call and never reassigns this field.
     */
    private static char[] charTable;
    /**
     * Passed to ICPreferences.KeyMath.offset to get the amount subtracted from every looked-up
     * char.
     */
    private static int offsetSeed;
    /**
     * flagB selects the byte path in decode; flagA is consulted only when flagB is false.
     */
    private static boolean flagA;
    private static boolean flagB;
    /**
     * Shared by every instance; each lifecycle call rewrites one counter from the other modulo 128
     * and uses the parity to pick a branch.
     */
    private static int flowSeed;
    private static int flowState;
    /**
     * Counters for decode, kept apart from the lifecycle counters.
     */
    private static int decodeState = 0;
    private static int decodeSeed = 1;
    
    ICConfig$2(final ICConfig this$0) {
        super();
        this.this$0 = this$0;
    }
    
    static {
        // decode reads charTable, offsetSeed and both flags, so editing any of these changes every
        // string it produces.
        ICConfig$2.flowSeed = 0;
        ICConfig$2.flowState = 1;
        ICConfig$2.offsetSeed = 1985305731;
        ICConfig$2.flagA = true;
        ICConfig$2.charTable = new char[] { '\u5cd2', '\u5cd3' };
        ICConfig$2.flagB = true;
    }
    
    // Updates the session field on entering the foreground unless an update is already pending.
    @Override
    public final void onEnterForeground() {
        int parity = 2 % 2;
        int step = ICConfig$2.flowSeed + 15;
        ICConfig$2.flowState = step % 128;
        if (step % 2 == 0) {}
        Gravity.getAbsoluteGravity(0, 0);
        // The switch maps an enabled session feature to case 0; when the feature is disabled,
        // nothing is read or written.
        switch (CoreUtils.isFeatureEnabled(ICConfig.access$200(this.this$0), ClientEvent.SESSION) ? 0 : 1) {
            case 0: {
                // ICConfig$2$5 writes this state after a foreground update completes.
                final String s = AppStateStore.getAppState();
                final long uptimeMillis = SystemClock.uptimeMillis();
                final Object[] array = new Object[1];
                // Base is 128 minus the sign of uptimeMillis. Uptime since boot is positive,
                // giving 127, the same input and base as the payload decoded further down.
                decode(128 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), null, null, "\u0081", array);
                // Equal strings take case 0 and reach the return below without sending anything;
                // any difference leads to the update.
                switch (!StringUtils.equalsSafe(s, ((String)array[0]).intern()) ? 1 : 0) {
                    case 0:
                        break;
                    default: {
                        int step2 = ICConfig$2.flowState + 7;
                        ICConfig$2.flowSeed = step2 % 128;
                        if (step2 % 2 != 0) {
                            final boolean pending = AppStateStore.isForegroundUpdatePending();
                            try {
                                ((Object)null).hashCode();
                                if (pending) {
                                    break;
                                }
                            } catch (Throwable e) {
                                throw e;
                            }
                        } else if (AppStateStore.isForegroundUpdatePending()) {
                            break;
                        }
                        // Set before the request so that a repeat foreground event returns early.
                        // ICConfig$2$5 clears the flag in onUpdateComplete whether or not the
                        // update failed.
                        AppStateStore.setForegroundUpdatePending(true);
                        final ICConfig config = this.this$0;
                        final ClientEvent session = ClientEvent.SESSION;
                        final Object[] array2 = new Object[1];
                        // myPid() >> 22 is 0 for any pid below 2^22, giving base 127. The payload
                        // is then the same string that the stored state was compared against.
                        decode(127 - (android.os.Process.myPid() >> 22), null, null, "\u0081", array2);
                        // The callback keeps a reference to this listener in its outer field and
                        // reaches the config through this$0.
                        ICConfig.access$300(config, session, ((String)array2[0]).intern(), new ICConfig$2$5(this));
                        int endParity = 2 % 2;
                        return;
                    }
                }
                return;
            }
            default:
                break;
        }
    }
    
    // Decodes an obfuscated string into out[0].
    private static void decode(final int base, final String text, final int[] indices, final String encoded, final Object[] array) {
        // The whole body sits in one try so that UnsupportedEncodingException from getBytes, which
        // is a checked exception, leaves through rethrow without a throws clause.
        try {
            Object o = encoded;
            Object o2 = text;
            final Object[] out = array;
            int parity = 2 % 2;
            switch (o != null ? 0 : 1) {
                case 0:
                    // ISO-8859-1 turns each char up to U+00FF into one byte with the same code, so
                    // the array has one entry per input char.
                    o = ((String)o).getBytes("ISO-8859-1");
                    break;
                default:
                    break;
            }
            // A null encoded string leaves bytes null, and the byte path then fails on its length.
            final byte[] bytes = (byte[])o;
            // text is read only by the char-array path, and indices only by the index-array path.
            if (o2 != null) {
                int step = ICConfig$2.decodeSeed + 11;
                ICConfig$2.decodeState = step % 128;
                if (step % 2 != 0) {
                    o2 = ((String)o2).toCharArray();
                    try {
                        ((Object)null).hashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    o2 = ((String)o2).toCharArray();
                }
            }
            final char[] chars = (char[])o2;
            final int n = base;
            final char[] charInput = chars;
            final int[] indexInput = indices;
            final byte[] byteInput = bytes;
            final IndexState indexState = new IndexState();
            // Mapping into a fresh array keeps the static table in its stored form, so repeated
            // calls start from the same values.
            char[] table = ICConfig$2.charTable;
            if (table != null) {
                final char[] source = table;
                final int length = source.length;
                final char[] mapped = new char[length];
                for (int j = 0; j < length; ++j) {
                    mapped[j] = CharMap.transform(source[j]);
                }
                table = mapped;
            }
            final char[] map = table;
            // Computed once per call and subtracted from every output char.
            final int offset = ICPreferences.KeyMath.offset(ICConfig$2.offsetSeed);
            if (ICConfig$2.flagB) {
                int step = ICConfig$2.decodeSeed + 91;
                ICConfig$2.decodeState = step % 128;
                byte[] source;
                char[] result;
                // Both sides of this parity test do identical setup, so the counter does not
                // change the result.
                if (step % 2 != 0) {
                    source = byteInput;
                    indexState.length = source.length;
                    result = new char[indexState.length];
                    indexState.position = 0;
                } else {
                    source = byteInput;
                    indexState.length = source.length;
                    result = new char[indexState.length];
                    indexState.position = 0;
                }
                // Output position p reads the byte at length-1-p, so the output is the input
                // reversed. Java bytes are signed, so n must shift any negative byte into map's
                // range, or the lookup throws ArrayIndexOutOfBoundsException.
                while (indexState.position < indexState.length) {
                    result[indexState.position] = (char)(map[source[indexState.length - 1 - indexState.position] + n] - offset);
                    IndexState.step(indexState, indexState);
                }
                out[0] = new String(result);
                return;
            }
            // Reached only with flagB false; these paths subtract n from each element instead of
            // adding it.
            switch (ICConfig$2.flagA ? 1 : 0) {
                case 0: {
                    // Reads the caller's int index array; a null array fails on its length.
                    final int[] source = indexInput;
                    indexState.length = source.length;
                    final char[] result = new char[indexState.length];
                    indexState.position = 0;
                    int loopParity = 2 % 2;
                    while (indexState.position < indexState.length) {
                        result[indexState.position] = (char)(map[source[indexState.length - 1 - indexState.position] - n] - offset);
                        // The position is advanced directly here, while the other two paths use
                        // IndexState.step.
                        ++indexState.position;
                        int step = ICConfig$2.decodeSeed + 123;
                        ICConfig$2.decodeState = step % 128;
                        switch (step % 2 != 0 ? 0 : 1) {
                            case 0: {
                                int shifted = 2 << 2;
                                continue;
                            }
                            default: {
                                int remainder = 2 % 2;
                                continue;
                            }
                        }
                    }
                    out[0] = new String(result);
                    return;
                }
                default: {
                    // Works on text converted to a char array above, with the same reversed walk,
                    // lookup and offset.
                    final char[] source = charInput;
                    indexState.length = source.length;
                    final char[] result = new char[indexState.length];
                    indexState.position = 0;
                    while (indexState.position < indexState.length) {
                        int step = ICConfig$2.decodeState + 15;
                        ICConfig$2.decodeSeed = step % 128;
                        if (step % 2 == 0) {}
                        result[indexState.position] = (char)(map[source[indexState.length - 1 - indexState.position] - n] - offset);
                        IndexState.step(indexState, indexState);
                    }
                    out[0] = new String(result);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // rethrow never returns normally; the throw only tells the compiler that this path
            // ends.
            throw rethrow(thrown);
        }
    }
    
    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at runtime and the original
        // throwable, checked or not, is thrown unchanged. At the call site, T is inferred as
        // RuntimeException.
        throw (T)thrown;
    }
    
    // Updates the session field on entering the background unless an update is already pending.
    @Override
    public final void onEnterBackground() {
        int parity = 2 % 2;
        // Same gating as onEnterForeground, but with the background pending flag and a different
        // input string, so the two directions compare and send distinct values.
        if (CoreUtils.isFeatureEnabled(ICConfig.access$200(this.this$0), ClientEvent.SESSION)) {
            int step = ICConfig$2.flowSeed + 83;
            ICConfig$2.flowState = step % 128;
            // Parity picks the base for the same input. Case 12 uses 127 minus (fling velocity >>
            // 16), which is 127 for any velocity under 65536, while the default case uses 48 times
            // (velocity + 114).
            switch (step % 2 == 0 ? 26 : 12) {
                case 12: {
                    MotionEvent.axisFromString("");
                    final String s = AppStateStore.getAppState();
                    final Object[] array = new Object[1];
                    decode(127 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), null, null, "\u0082", array);
                    // A differing state leaves the switch and goes on to the update; an equal
                    // state returns, so repeated background events send nothing.
                    if (!StringUtils.equalsSafe(s, ((String)array[0]).intern())) {
                        break;
                    }
                    return;
                }
                default: {
                    MotionEvent.axisFromString("");
                    final String s = AppStateStore.getAppState();
                    final Object[] array = new Object[1];
                    decode(48 * (ViewConfiguration.getMaximumFlingVelocity() + 114), null, null, "\u0082", array);
                    // The same test written as a switch: case 0 means the state differs.
                    switch (!StringUtils.equalsSafe(s, ((String)array[0]).intern()) ? 0 : 1) {
                        case 0:
                            break;
                        default:
                            return;
                    }
                    break;
                }
            }
            int step2 = ICConfig$2.flowSeed + 33;
            ICConfig$2.flowState = step2 % 128;
            if (step2 % 2 == 0) {
                final boolean pending = AppStateStore.isBackgroundUpdatePending();
                try {
                    int length = ((Object[])null).length;
                    if (pending) {
                        return;
                    }
                } catch (Throwable e) {
                    throw e;
                }
            } else if (AppStateStore.isBackgroundUpdatePending()) {
                // The method ends here while a background update is still outstanding.
                return;
            }
            // Set before the request. The anonymous callback below clears it first thing in
            // onUpdateComplete, regardless of ex.
            AppStateStore.setBackgroundUpdatePending(true);
            final ICConfig config = this.this$0;
            final ClientEvent session = ClientEvent.SESSION;
            final Object[] array6 = new Object[1];
            // Same input string as the comparison above; the base is 127 adjusted by a TextUtils
            // index result.
            decode(127 + TextUtils.indexOf((CharSequence)"", (CharSequence)"", 0), null, null, "\u0082", array6);
            // Completion callback for the background update. Unlike ICConfig$2$5, it carries its
            // own decoder that reads from byte and short tables.
            ICConfig.access$300(config, session, ((String)array6[0]).intern(), new ICUpdateProfileDataCallback() {
                private ICConfig$2 outer;
                // The keys are combined with the caller's start and length seed through
                // IndexMath.combine and Appender.appendFirst, and also through xor and subtraction
                // with long constants.
                private static int keyA;
                private static int keyB;
                private static int keyC;
                private static byte[] table;
                private static short[] shortTable;
                private static int flowState;
                private static int flowSeed;
                private static int decodeState = 0;
                private static int decodeSeed = 1;
                
                static {
                    flowState = 0;
                    flowSeed = 1;
                    keyA = 571535278;
                    table = new byte[] { -88 };
                    keyB = -757411335;
                    keyC = 1177399566;
                }
                
                {
                    // Instance initializer that binds the enclosing listener, the role the
                    // constructor plays in ICConfig$2$5.
                    this.outer = ICConfig$2.this;
                }
                
                @Override
                public final void onUpdateComplete(final Bundle bundle, final ICException ex) {
                    int parity = 2 % 2;
                    int step = flowSeed + 25;
                    flowState = step % 128;
                    if (step % 2 != 0) {}
                    // Cleared before decoding, so neither a failed update nor a throwing decode
                    // keeps background updates blocked.
                    AppStateStore.setBackgroundUpdatePending(false);
                    final byte a = (byte)(-75 - Gravity.getAbsoluteGravity(0, 0));
                    final int start = 255181307 + MotionEvent.axisFromString("");
                    final float maxVolume = AudioTrack.getMaxVolume();
                    final float length = PointF.length(0.0f, 0.0f);
                    final double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    final Object[] array = new Object[1];
                    // Each argument is a constant shifted by a platform call on fixed inputs. For
                    // example, PointF.length(0, 0) is 0, so its sign term is 0 and the fourth
                    // argument is -80.
                    decode(a, start, 1795727243 - (maxVolume > 0.0f ? 1 : maxVolume == 0.0f ? 0 : -1),
                            -80 + (length > 0.0f ? 1 : length == 0.0f ? 0 : -1),
                            (short)(47 + (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)),
                            array);
                    // Both lifecycle methods read this value back through getAppState when
                    // deciding whether to send.
                    AppStateStore.setAppState(((String)array[0]).intern());
                    int step2 = flowSeed + 41;
                    flowState = step2 % 128;
                    if (step2 % 2 != 0) {}
                }
                
                // Decodes an obfuscated string from the byte or short table into out[0].
                private static void decode(final byte b, final int i, final int i1, final int i2, final short s, final Object[] os) {
                    final Object[] out = os;
                    int parity = 2 % 2;
                    final byte mask = b;
                    final int start = i;
                    final int seed = i1;
                    final int lengthSeed = i2;
                    final short shift = s;
                    // The cursor tracks the read position, the running count, and the previous and
                    // current chars.
                    final DecodeCursor state = new DecodeCursor();
                    final StringBuilder builder = new StringBuilder();
                    // count is the output length; a combine result of -1 sets wrapped, and the
                    // length is then read from a table instead.
                    int count = IndexMath.combine(lengthSeed, keyB);
                    final int wrapped = count == -1 ? 1 : 0;
                    if (wrapped != 0) {
                        int step = decodeState + 61;
                        decodeSeed = step % 128;
                        if (step % 2 == 0) {}
                        byte[] bytes = table;
                        // Builds a fresh array by passing each table byte through MqttService.p;
                        // the static table field is not reassigned.
                        if (bytes != null) {
                            final byte[] source = bytes;
                            final int length = source.length;
                            final byte[] decoded = new byte[length];
                            int index = 0;
                            while (index < length) {
                                int step2 = decodeState + 15;
                                decodeSeed = step2 % 128;
                                if (step2 % 2 == 0) {
                                    decoded[index] = MqttService.p(source[index]);
                                    index *= 1;
                                } else {
                                    decoded[index] = MqttService.p(source[index]);
                                    index++;
                                }
                                int loopParity = 2 % 2;
                            }
                            bytes = decoded;
                            int endParity = 2 % 2;
                        }
                        if (bytes != null) {
                            int step2 = decodeSeed + 65;
                            decodeState = step2 % 128;
                            if (step2 % 2 != 0) {
                                // Reads the length from the static table at combine(start, keyA);
                                // parity picks between a subtract form and an xor form of the
                                // adjustment.
                                count = (byte)((byte)(int)(table[IndexMath.combine(start, keyA)] - -3975426432924200536L)
                                        - (int)(keyB | 0xc8d472b8d2dad1a8L));
                            } else {
                                count = (byte)((byte)(int)(table[IndexMath.combine(start, keyA)] ^ 0xc8d472b8d2dad1a8L)
                                        + (int)(keyB ^ 0xc8d472b8d2dad1a8L));
                            }
                        } else {
                            // Used only when bytes is null; reads the length from shortTable
                            // instead.
                            count = (short)((short)(int)(shortTable[start + (int)(keyA ^ 0xc8d472b8d2dad1a8L)]
                                    ^ 0xc8d472b8d2dad1a8L) + (int)(keyB ^ 0xc8d472b8d2dad1a8L));
                            int endParity = 2 % 2;
                        }
                    }
                    // A count of zero or less skips decoding entirely, and out[0] becomes an empty
                    // string.
                    if (count > 0) {
                        // Reading starts count - 2 past start plus a key term, one further when
                        // the length came from the table, and moves backward from there.
                        state.position = start + count - 2 + (int)(keyA ^ 0xc8d472b8d2dad1a8L)
                                + (wrapped != 0 ? 1 : 0);
                        final byte xorMask = mask;
                        ((StringBuilder)Appender.appendFirst(state, seed, keyC, builder)).append(state.current);
                        state.previous = state.current;
                        byte[] bytes = table;
                        if (bytes != null) {
                            final byte[] source = bytes;
                            final int length = source.length;
                            final byte[] decoded = new byte[length];
                            int index = 0;
                            int loopParity = 2 % 2;
                            // Builds a transformed copy of the table; the loop ends once index
                            // reaches the length.
                            while (true) {
                                switch (index < length ? 60 : 45) {
                                    case 60: {
                                        int step = decodeState + 79;
                                        decodeSeed = step % 128;
                                        if (step % 2 == 0) {
                                            decoded[index] = (byte)(int)(source[index] - -3975426432924200536L);
                                            index >>>= 1;
                                            continue;
                                        }
                                        decoded[index] = (byte)(int)(source[index] ^ 0xc8d472b8d2dad1a8L);
                                        index++;
                                        continue;
                                    }
                                    default:
                                        bytes = decoded;
                                        break;
                                }
                                break;
                            }
                        }
                        int useBytes;
                        // fromBytes records whether the byte table or the short table feeds the
                        // loop below.
                        switch (bytes != null ? 72 : 31) {
                            case 31:
                                useBytes = 0;
                                break;
                            default:
                                useBytes = 1;
                                break;
                        }
                        final int fromBytes = useBytes;
                        // One char is already out, so count starts at 1 and the loop adds count -
                        // 1 more.
                        state.count = 1;
                        while (true) {
                            switch (state.count < count ? 1 : 0) {
                                case 1: {
                                    switch (fromBytes != 0 ? 1 : 0) {
                                        case 0: {
                                            // Each new char is the previous char plus (value +
                                            // shift) xor mask, so the output is a running sum of
                                            // deltas read backward. For example, previous 'a' (97)
                                            // plus a delta of 1 gives 'b' (98).
                                            final short value = (short)(int)(shortTable[state.position--]
                                                    ^ 0xc8d472b8d2dad1a8L);
                                            state.current = (char)(state.previous
                                                    + ((short)(value + shift) ^ xorMask));
                                            break;
                                        }
                                        default: {
                                            // Reads the static table at the cursor and then moves
                                            // the cursor down by one for the next char.
                                            final byte value = (byte)(int)(table[state.position--]
                                                    ^ 0xc8d472b8d2dad1a8L);
                                            state.current = (char)(state.previous
                                                    + ((byte)(value + shift) ^ xorMask));
                                            break;
                                        }
                                    }
                                    builder.append(state.current);
                                    state.previous = state.current;
                                    state.count++;
                                    continue;
                                }
                                default:
                                    break;
                            }
                            break;
                        }
                    }
                    // Holds the builder contents, which are empty when count was not positive.
                    out[0] = builder.toString();
                }
            });
            int endParity = 2 % 2;
            return;
        }
    }
}
