/*
 * Asks for the notification permission and reports the answer through an
 * ICNotificationPermissionCallBack. requestPermission first asks NotificationHelper whether
 * notifications are enabled and, if so, reports true at once. Otherwise it builds the permission
 * string with decode, takes the Context that ConfigManager.init stored in ContextHolder, and hands
 * both to PermissionManager, whose listener forwards Outcome.isGranted. Both paths end in
 * complete, which calls the callback only when it is non-null. decode turns a slice of the
 * encodedChars table into a string through per-character conversion, flag-driven decoding,
 * rotation, reversal and a shift.
 */
package com.galbevel.connect.core.internal.setup;

import android.content.Context;

import com.galbevel.connect.core.callbacks.ICNotificationPermissionCallBack;
import com.galbevel.connect.core.internal.cursor.CursorStepper;
import com.galbevel.connect.core.internal.notification.NotificationHelper;
import com.galbevel.connect.core.internal.permission.PermissionManager;
import com.galbevel.connect.core.internal.permission.Outcome;
import com.galbevel.connect.core.internal.permission.CompletionListener;
import com.galbevel.connect.core.internal.context.ContextHolder;
import com.codec.text.FlaggedCharDecoder;
import com.decoder.state.IndexHolder;
import com.text.codec.PlainCharDecoder;

public final class PermissionRequester
{
    private static int counter = 0;
    private static int state = 0;
    private static int sequenceC = 0;
    /**
     * Single shared instance, built in the static initializer after initKeys has filled
     * encodedChars.
     */
    public static final PermissionRequester INSTANCE;
    private static int sequenceD = 1;
    /**
     * Source table that decode slices; set by initKeys.
     */
    private static char[] encodedChars = null;

    /**
     * Builds a string from a slice of the encoded character table and stores it in {@code out[0]}.
     * {@code params} holds offset, length, shift and rotation.
     */
    private static void decode(final boolean reverse, final int[] params, final String input, final Object[] out) {
        try {
            Object source = input;
            final int ignored = 2 % 2;
            // The ISO-8859-1 bytes of input give one flag per result character; a null input skips
            // the flag pass entirely.
            if (source != null) {
                source = ((String) source).getBytes("ISO-8859-1");
            }
            final byte[] flags = (byte[]) source;
            final IndexHolder cursor = new IndexHolder();
            final int offset = params[0];
            final int length = params[1];
            final int shift = params[2];
            final int rotation = params[3];
            char[] table = encodedChars;
            if (table != null) {
                final int total = table.length;
                // Conversion writes into a new array, so encodedChars itself is left as it is.
                final char[] converted = new char[total];
                for (int position = 0; position < total; position++) {
                    final int step = sequenceC + 103;
                    sequenceD = step % 128;
                    if (step % 2 == 0) {}
                    converted[position] = org.eclipse.paho.client.mqttv3.values.C(table[position]);
                }
                table = converted;
            }
            char[] result = new char[length];
            // Needs offset + length to fit inside the table, or arraycopy throws
            // IndexOutOfBoundsException.
            System.arraycopy(table, offset, result, 0, length);
            if (null != flags) {
                final char[] mixed = new char[length];
                char previous = '\0';
                cursor.index = 0;
                final int step = sequenceC + 31;
                sequenceD = step % 128;
                if (step % 2 == 0) {}
                // Each character is decoded against the previously decoded one, so the order
                // matters: flag 1 picks FlaggedCharDecoder and any other value picks
                // PlainCharDecoder. flags must hold at least length bytes, and the loop relies on
                // CursorStepper.advance moving cursor.index forward.
                while (cursor.index < length) {
                    if (flags[cursor.index] == 1) {
                        mixed[cursor.index] = FlaggedCharDecoder.decode(result[cursor.index], previous);
                    }
                    else {
                        mixed[cursor.index] = PlainCharDecoder.decode(result[cursor.index], previous);
                    }
                    previous = mixed[cursor.index];
                    CursorStepper.advance(cursor, cursor);
                }
                result = mixed;
            }
            // Rotates left by rotation places: with length 5, rotation 2 and "abcde", "ab" goes to
            // the end and "cde" to the front, giving "cdeab". rotation must not exceed length.
            if (rotation > 0) {
                final char[] copy = new char[length];
                System.arraycopy(result, 0, copy, 0, length);
                System.arraycopy(copy, 0, result, length - rotation, rotation);
                System.arraycopy(copy, rotation, result, 0, length - rotation);
            }
            if (reverse) {
                final int step = sequenceC + 101;
                sequenceD = step % 128;
                if (step % 2 == 0) {}
                final char[] reversed = new char[length];
                cursor.index = 0;
                while (cursor.index < length) {
                    reversed[cursor.index] = result[length - cursor.index - 1];
                    cursor.index++;
                    final int next = sequenceC + 53;
                    sequenceD = next % 128;
                    if (next % 2 == 0) {}
                }
                result = reversed;
            }
            // Subtracts params[2] from every character, so shift 3 turns 'd' into 'a'; char
            // arithmetic wraps modulo 65536.
            if (shift > 0) {
                cursor.index = 0;
                while (cursor.index < length) {
                    result[cursor.index] = (char) (result[cursor.index] - params[2]);
                    cursor.index++;
                }
            }
            out[0] = new String(result);
        }
        catch (Throwable thrown) {
            // Passes the original throwable on unchanged, checked ones such as
            // UnsupportedEncodingException included, without wrapping it.
            throw rethrow(thrown);
        }
    }

    private static void initKeys() {
        PermissionRequester.encodedChars = new char[] {};
    }
    
    /**
     * Private, so INSTANCE is the only object.
     */
    private PermissionRequester() {
    }
    
    static {
        PermissionRequester.counter = 0;
        PermissionRequester.state = 1;
        initKeys();
        INSTANCE = new PermissionRequester();
        final int step = PermissionRequester.counter + 111;
        PermissionRequester.state = step % 128;
        if (step % 2 == 0) {}
    }
    
    /**
     * allowPrompt is passed unchanged to PermissionManager.
     */
    public final void requestPermission(final boolean allowPrompt, final ICNotificationPermissionCallBack callback) {
        final int ignored = 2 % 2;
        final int step = PermissionRequester.counter + 85;
        PermissionRequester.state = step % 128;
        final boolean granted;
        if (step % 2 == 0) {
            granted = NotificationHelper.areNotificationsEnabled();
            final int length = ((Object[]) null).length;
        }
        else {
            granted = NotificationHelper.areNotificationsEnabled();
        }
        // Permission is already effective, so success is reported without asking.
        if (granted) {
            complete(true, callback);
            return;
        }
        final Context context = ContextHolder.getContext();
        final String[] permissions = new String[1];
        final Object[] decoded = new Object[1];
        // decoded[0] receives the permission string; it is interned before it is placed in the
        // single-element array.
        decode(false, new int[] {}, "", decoded);
        permissions[0] = ((String) decoded[0]).intern();
        // The listener maps the Outcome to a boolean and reports it through complete, the same
        // path as the early-return case.
        PermissionManager.requestNotificationPermissions(context, permissions, allowPrompt, new CompletionListener() {
            @Override
            public final void onComplete(final Outcome result) {
                complete(result.isGranted(), callback);
            }
        });
        final int next = PermissionRequester.counter + 49;
        PermissionRequester.state = next % 128;
        if (next % 2 == 0) {}
    }
    
    /**
     * A non-null callback sets action to 9, which the second switch dispatches to
     * callback.onComplete(granted); a null callback gives 43, which matches no case, so nothing is
     * called and no exception is thrown.
     */
    private static final void complete(final boolean granted, final ICNotificationPermissionCallBack callback) {
        final int ignored = 2 % 2;
        int missing;
        if (callback != null) {
            missing = 0;
        }
        else {
            missing = 1;
        }
        int action = 0;
        l1: {
            if (0 == missing) {
                // switch (0) always takes case 0, so the default branch is never reached.
                switch (0) {
                    default: {
                        break l1;
                    }
                    case 0: {
                        PermissionRequester.state = (PermissionRequester.counter + 59) % 128;
                        if (PermissionRequester.counter % 2 == 0) {}
                        action = 9;
                        break l1;
                    }
                }
            }
            else {
                action = 43;
            }
        }
        switch (action) {
            case 9: {
                callback.onComplete(granted);
                break;
            }
        }
        PermissionRequester.counter = (PermissionRequester.state + 19) % 128;
        if (PermissionRequester.state % 2 != 0) {}
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
