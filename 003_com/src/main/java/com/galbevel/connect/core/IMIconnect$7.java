/*
 * Shutdown task for the SDK. It stops permission requests, user sync, workers and file handling,
 * then checks every 100 ms until WorkerManager reports idle. Next it shuts down messaging, the
 * policy, geofence and event components, clears stored preferences and the held context, and sets
 * the status to NOT_INITIALIZED. A debug log entry follows, with its text produced by decode, and
 * then the callback is notified on the main looper through IMIconnect$7$5. decode rebuilds plain
 * chars from pairs of encoded chars using a square table derived from keyChars.
 */
package com.galbevel.connect.core;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.decoder.state.PairState;
import com.galbevel.connect.core.callbacks.ICShutdownCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.SdkLifecycle;
import com.galbevel.connect.core.internal.SdkStatus;
import com.galbevel.connect.core.internal.DateConverter;
import com.galbevel.connect.core.internal.context.ContextHolder;
import com.galbevel.connect.core.internal.data.events.EventDispatcher;
import com.galbevel.connect.core.internal.filemanager.FileManager;
import com.galbevel.connect.core.internal.geofence.GeofenceManager;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.permission.PairIndex;
import com.galbevel.connect.core.internal.permission.PermissionRequester;
import com.galbevel.connect.core.internal.policy.PolicyManager;
import com.galbevel.connect.core.internal.policy.encoding.CharTransform;
import com.galbevel.connect.core.internal.user.UserSyncScheduler;
import com.galbevel.connect.core.internal.workers.WorkerManager;
import com.galbevel.connect.core.messaging.ICMessaging;

import org.eclipse.paho.client.mqttv3.getAppId;

final class IMIconnect$7 implements Runnable
{
    /**
     * Package-visible so that IMIconnect$7$5 can call it; when it is null, no notification is
     * posted.
     */
    final ICShutdownCallback callback;
    private static char[] keyChars = new char[] {};
    /**
     * Encoded side length of decode's square table, converted by CharTransform on each decode
     * call.
     */
    private static char seedChar = '\uaabc';
    // Control-flow counters: the *Even ones always hold even values, the *Odd ones odd values
    private static int flowEven = 0;
    private static int flowOdd = 1;
    private static int decodeEven = 0;
    private static int decodeOdd = 1;
    
    IMIconnect$7(final ICShutdownCallback callback) {
        this.callback = callback;
    }
    
    /**
     * Sleeps 100 ms between idle checks; an interrupt just ends the wait early, and the loop in
     * run then checks again.
     */
    private static void waitBriefly() {
        final int before = flowEven + 59;
        flowOdd = before % 128;
        try {
            Thread.sleep(100L);
        }
        catch (InterruptedException ex) {
            return;
        }
        final int after = flowEven + 113;
        flowOdd = after % 128;
    }
    
    @Override
    public final void run() {
        final int start = flowEven + 3;
        flowOdd = start % 128;
        PermissionRequester.reset();
        UserSyncScheduler.cancel();
        WorkerManager.stopAll();
        FileManager.shutdown();
        // Wait until the background workers have stopped
        while (!WorkerManager.isIdle()) {
            final int parity = flowOdd + 19;
            flowEven = parity % 128;
            waitBriefly();
            if (parity % 2 != 0) {
                // Never taken: flowOdd stays odd
                int length = ((Object[]) null).length;
            }
        }
        // A messaging shutdown failure is ignored, so the remaining components are still torn
        // down.
        try {
            ICMessaging.syncShutdown();
        }
        catch (ICException ex) {}
        // The policy listener obtained through access$200 is detached before
        // PolicyManager.destroy() runs below.
        PolicyManager.getInstance().removeListener(IMIconnect.access$200());
        IMIconnect.access$300(null);
        GeofenceManager.shutdown();
        EventDispatcher.shutdown();
        PolicyManager.destroy();
        // Preferences and the flag are cleared while ContextHolder still holds the context, which
        // is why setContext(null) must come after them.
        ICPreferences.getInstance(ContextHolder.getContext()).clear();
        DateConverter.putFlag(ContextHolder.getContext(), false);
        ContextHolder.setContext(null);
        SdkLifecycle.setStatus(SdkStatus.NOT_INITIALIZED);
        if (Logger.isLoggable(LogLevel.DEBUG)) {
            final int parity = flowEven + 115;
            flowOdd = parity % 128;
            final LogLevel level = LogLevel.DEBUG;
            // When both framework calls return 0, length is 10 and b is 63; the next line gives 32
            // and 56 the same way.
            final String tag = decode(10 - KeyEvent.keyCodeFromString(""), (byte) (63 - TextUtils.getTrimmedLength("")), "").intern();
            final String message = decode(32 - Color.red(0), (byte) (56 - TextUtils.getCapsMode("", 0, 0)), "").intern();
            Logger.log(level, tag, message);
        }
        if (this.callback != null) {
            new Handler(Looper.getMainLooper()).post(new IMIconnect$7$5(this));
        }
        final int end = flowOdd + 61;
        flowEven = end % 128;
    }
    
    // Decodes character pairs against a square table built from keyChars
    private static String decode(final int length, final byte b, final String s) {
        char[] encoded = null;
        if (s != null) {
            encoded = s.toCharArray();
        }
        final PairState pairState = new PairState();
        char[] table = IMIconnect$7.keyChars;
        if (table != null) {
            final char[] source = table;
            table = new char[source.length];
            for (int i = 0; i < table.length; ++i) {
                table[i] = CharTransform.decodeTableChar(source[i]);
            }
        }
        // length sets the output size and must not exceed the number of encoded chars.
        int count = length;
        final char side = CharTransform.decodeTableChar(IMIconnect$7.seedChar);
        final char[] out = new char[count];
        // With an odd length, the last char is decoded alone by subtracting b; for example, length
        // 5 decodes pairs 0-1 and 2-3 and then index 4 alone.
        if (count % 2 != 0) {
            --count;
            out[count] = (char) (encoded[count] - b);
        }
        if (count > 1) {
            final int parity = decodeOdd + 43;
            decodeEven = parity % 128;
            // While decodeOdd stays odd, decodeOdd + 43 is even, so pairs start at position 0.
            pairState.pos = parity % 2 != 0 ? 1 : 0;
            while (pairState.pos < count) {
                pairState.first = encoded[pairState.pos];
                pairState.second = encoded[pairState.pos + 1];
                // A pair of equal chars is only shifted down by b and is not looked up in the
                // table.
                if (pairState.first == pairState.second) {
                    final int next = decodeOdd + 65;
                    decodeEven = next % 128;
                    out[pairState.pos] = (char) (pairState.first - b);
                    out[pairState.pos + 1] = (char) (pairState.second - b);
                }
                else if (getAppId.q(pairState, pairState, side, pairState, pairState, side, pairState, pairState, side, pairState, pairState, side, pairState) == pairState.colB) {
                    final int firstIndex = PairIndex.shiftedIndex(pairState, pairState, side, side, pairState, pairState, side, side, pairState, side, pairState);
                    // Table indexes are row * side + column, so row 2, column 3 with side 5 gives
                    // 13.
                    final int secondIndex = pairState.rowB * side + pairState.colB;
                    out[pairState.pos] = table[firstIndex];
                    out[pairState.pos + 1] = table[secondIndex];
                }
                else if (pairState.rowA != pairState.rowB) {
                    // When the chars are in different rows, each keeps its own row and takes the
                    // other char's column.
                    final int firstIndex = pairState.rowA * side + pairState.colB;
                    final int secondIndex = pairState.rowB * side + pairState.colA;
                    out[pairState.pos] = table[firstIndex];
                    out[pairState.pos + 1] = table[secondIndex];
                }
                else {
                    // When the chars share a row, each moves one column left and wraps around.
                    // Adding side - 1 instead of subtracting 1 keeps the value non-negative, so
                    // column 0 with side 5 becomes 4.
                    pairState.colA = (pairState.colA + side - 1) % side;
                    pairState.colB = (pairState.colB + side - 1) % side;
                    final int firstIndex = pairState.rowA * side + pairState.colA;
                    final int secondIndex = pairState.rowB * side + pairState.colB;
                    out[pairState.pos] = table[firstIndex];
                    out[pairState.pos + 1] = table[secondIndex];
                }
                pairState.pos += 2;
            }
        }
        // Every output char, whether it was decoded in a pair or alone, is finally XORed with
        // 0x359A.
        for (int index = 0; index < out.length; ++index) {
            out[index] ^= 0x359A;
        }
        return new String(out);
    }
}
