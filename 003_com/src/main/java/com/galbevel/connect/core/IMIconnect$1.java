/*
 * Profile-update callback used during registration. On success it starts a second step for the
 * profile's app user id and passes an IMIconnect$1$2, which later reports to the stored
 * registration callback. On failure it logs the error and reports straight to that callback with
 * an empty Bundle. Log text comes from decode, which converts the keyChars table with
 * CharTransform, copies a slice of it, and then may chain, rotate, reverse and shift that slice.
 * The static counters are shared and rewritten on each call.
 */
package com.galbevel.connect.core;

import android.os.Bundle;

import com.lorrivel.ops.BackwardChain;
import com.lorrivel.ops.ForwardChain;
import com.decoder.state.IndexState;
import com.galbevel.connect.core.callbacks.ICRegistrationCallback;
import com.galbevel.connect.core.callbacks.ICUpdateProfileDataCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.inappnotification.views.ICInAppBannerNotificationViewBinder;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.policy.encoding.CharTransform;

final class IMIconnect$1 implements ICUpdateProfileDataCallback
{
    /**
     * Package-visible so that IMIconnect$1$2 can reach it through its outer reference.
     */
    final ICRegistrationCallback callback;
    /**
     * Read only on the success path, for its app user id.
     */
    private ICDeviceProfile profile;
    /**
     * Shared encoded table; decode converts it afresh on every call before slicing, and the stored
     * array itself is never changed.
     */
    private static char[] keyChars = new char[] {};
    // Control-flow counters: the *Even ones always hold even values, the *Odd ones odd values
    private static int flowEven = 0;
    private static int flowOdd = 1;
    private static int decodeEven = 0;
    private static int decodeOdd = 1;
    
    IMIconnect$1(final ICDeviceProfile profile, final ICRegistrationCallback callback) {
        this.profile = profile;
        this.callback = callback;
    }
    
    @Override
    public final void onUpdateComplete(final Bundle bundle, final ICException ex) {
        if (ex == null) {
            // On this path ex is null, and the method returns without calling the registration
            // callback itself, because IMIconnect$1$2 does that later.
            IMIconnect.access$1200(this.profile.getAppUserId(), new IMIconnect$1$2(this, ex));
            final int parity = flowOdd + 43;
            flowEven = parity % 128;
            if (parity % 2 != 0) {
                // Never taken: flowOdd stays odd
                ((Object) null).hashCode();
            }
            return;
        }
        if (Logger.isLoggable(LogLevel.ERROR)) {
            final LogLevel level = LogLevel.ERROR;
            final String tag = decode("", true, new int[] {}).intern();
            final String message = decode("", false, new int[] {}).intern();
            Logger.logException(level, tag, message, ex);
            final int parity = flowOdd + 107;
            flowEven = parity % 128;
        }
        // Runs for every non-null ex, whether or not error logging was enabled.
        IMIconnect.access$1100(this.callback, new Bundle(), ex);
    }
    
    // Decodes a slice of keyChars described by params (offset, count, subtract, rotation)
    private static String decode(final String mask, final boolean reverse, final int[] params) {
        // Any throwable, including the checked exception from getBytes, is rethrown unchanged
        // through sneakyThrow.
        try {
            byte[] maskBytes = null;
            if (mask != null) {
                final int parity = decodeOdd + 85;
                decodeEven = parity % 128;
                maskBytes = mask.getBytes("");
            }
            final IndexState state = new IndexState();
            // params must hold at least four ints, in the order offset, count, subtract, rotation.
            final int offset = params[0];
            final int count = params[1];
            final int subtract = params[2];
            final int rotation = params[3];
            char[] table = IMIconnect$1.keyChars;
            if (table != null) {
                final int parity = decodeOdd + 87;
                decodeEven = parity % 128;
                final char[] source = table;
                final int length = source.length;
                final char[] decoded = new char[length];
                // While the counters keep decodeOdd odd, decodeOdd + 87 is even, so conversion
                // starts at index 0 and covers every char.
                for (int i = parity % 2 != 0 ? 1 : 0; i < length; ++i) {
                    decoded[i] = CharTransform.decodeKeyChar(source[i]);
                }
                table = decoded;
            }
            char[] chars = new char[count];
            // Copies count chars starting at offset; if offset + count is past the table's end,
            // this throws ArrayIndexOutOfBoundsException.
            System.arraycopy(table, offset, chars, 0, count);
            if (null != maskBytes) {
                final char[] chained = new char[count];
                char previous = '\0';
                state.index = 0;
                while (state.index < count) {
                    final int parity = decodeEven + 111;
                    decodeOdd = parity % 128;
                    // A mask byte of 1 selects ForwardChain and any other value selects
                    // BackwardChain. Each step also takes the previous output char, so every char
                    // depends on the ones before it, and maskBytes needs at least count entries.
                    if (maskBytes[state.index] == 1) {
                        chained[state.index] = ForwardChain.step(chars[state.index], previous);
                    }
                    else {
                        chained[state.index] = BackwardChain.step(chars[state.index], previous);
                    }
                    previous = chained[state.index];
                    ICInAppBannerNotificationViewBinder.advanceIndex(state, state);
                }
                chars = chained;
            }
            // Rotates left by rotation places, so with count 5 and rotation 2, ABCDE becomes
            // CDEAB; rotation must not exceed count.
            if (rotation > 0) {
                final char[] copy = new char[count];
                System.arraycopy(chars, 0, copy, 0, count);
                System.arraycopy(copy, 0, chars, count - rotation, rotation);
                System.arraycopy(copy, rotation, chars, 0, count - rotation);
            }
            if (reverse) {
                final char[] reversed = new char[count];
                state.index = 0;
                while (state.index < count) {
                    reversed[state.index] = chars[count - state.index - 1];
                    state.index++;
                }
                chars = reversed;
            }
            // Lowers every char by the same amount, params[2], so 'd' with subtract 3 becomes 'a';
            // this step runs last, after chaining, rotation and reversal.
            if (subtract > 0) {
                state.index = 0;
                while (state.index < count) {
                    final int parity = decodeEven + 3;
                    decodeOdd = parity % 128;
                    chars[state.index] = (char) (chars[state.index] - params[2]);
                    state.index++;
                }
            }
            return new String(chars);
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
