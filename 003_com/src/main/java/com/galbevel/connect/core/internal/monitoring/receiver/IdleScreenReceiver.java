/*
 * Reports the device's screen state to a MonitorReceiver listener whenever a broadcast arrives.
 * The constructor sets receiverName from decode. onReceive matches the intent action against three
 * strings that decode also builds, and picks the value to send; the middle action counts only
 * while the keyguard is in restricted input mode. Every string comes from the shared charTable,
 * which decode converts through TableCodec on each call before slicing and transforming it.
 */
package com.galbevel.connect.core.internal.monitoring.receiver;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import com.charops.chain.CharChain;
import com.charops.chain.ICDeviceProfile;
import com.decoding.cursor.DecodeCursor;
import com.galbevel.connect.core.inappnotification.views.ICInAppBannerNotificationViewBinder;
import com.galbevel.connect.core.internal.policy.tables.TableCodec;

public class IdleScreenReceiver extends MonitorReceiver {

    // Encoded character table that all strings of this class are taken from
    private static char[] charTable = new char[]{};

    public IdleScreenReceiver(Context c, MonitorReceiver.Listener listener) {
        super(c, listener);
        receiverName = decode("", true, new int[]{});
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Nothing is computed without a listener, so a receiver built with a null listener ignores
        // every broadcast.
        if (super.listener != null) {
            String value = "";
            // The actions are compared in order and the first match wins; an action matching none
            // leaves value empty, and that empty value is still sent.
            if (intent.getAction().equals(decode("", true, new int[]{}))) {
                value = decode("", true, new int[]{});
            } else if (intent.getAction().equals(decode("", true, new int[]{}))){

                KeyguardManager myKM = (KeyguardManager) context.getSystemService(decode("", false, new int[]{}));
                // The value is set only when the keyguard reports restricted input mode; otherwise
                // the empty value is sent for this action.
                if (myKM.inKeyguardRestrictedInputMode()) {
                    value = decode("", false, new int[]{});
                }
            }else if (intent.getAction().equals(decode("", false, new int[]{}))) {
                value = decode("", false, new int[]{});
            }
            super.listener.onValue(MonitorReceiver.ValueType.SCREEN_STATE, value);

        }
    }

    /**
     * Rebuilds a string from a slice of the character table.
     * params holds the slice start, its length, a value subtracted from every char
     * and a rotation count.
     */
    private static String decode(String marks, boolean reverse, int[] params) {
        try {
            byte[] markBytes = null;
            if (marks != null) {
                markBytes = marks.getBytes("");
            }
            // params needs at least four entries, and start plus length must lie within the table,
            // or the copy below throws.
            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            DecodeCursor cursor = new DecodeCursor();

            char[] table = charTable;
            if (table != null) {
                // The table is converted into a new array on each call, so charTable itself is
                // never changed.
                char[] decodedTable = new char[table.length];
                for (int i = 0; i < table.length; i++) {
                    decodedTable[i] = TableCodec.decodeChar(table[i]);
                }
                table = decodedTable;
            }

            char[] chars = new char[length];
            System.arraycopy(table, start, chars, 0, length);

            // Each char is combined with the previously decoded one
            if (markBytes != null) {
                // Each output char depends on the one produced before it, starting from '\0', so
                // this step works on the untransformed slice. A mark byte of 1 picks CharChain and
                // any other value picks ICDeviceProfile.
                char[] chained = new char[length];
                char previous = '\0';
                cursor.index = 0;
                // The shown loop body never changes cursor.index itself; the loop ends only
                // through the advance call.
                while (cursor.index < length) {
                    if (markBytes[cursor.index] == 1) {
                        chained[cursor.index] = CharChain.chainMarked(chars[cursor.index], previous);
                    } else {
                        chained[cursor.index] = ICDeviceProfile.chainPlain(chars[cursor.index], previous);
                    }
                    previous = chained[cursor.index];
                    ICInAppBannerNotificationViewBinder.advance(cursor, cursor);
                }
                chars = chained;
            }

            // Rotates left by rotation places: for length 5 and rotation 2, "abcde" becomes
            // "cdeab". rotation must not exceed length, or the copies throw.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                System.arraycopy(copy, 0, chars, length - rotation, rotation);
                System.arraycopy(copy, rotation, chars, 0, length - rotation);
            }

            // Reversal follows rotation, so the rotated example "cdeab" becomes "baedc".
            if (reverse) {
                char[] reversed = new char[length];
                cursor.index = 0;
                while (cursor.index < length) {
                    reversed[cursor.index] = chars[length - cursor.index - 1];
                    cursor.index++;
                }
                chars = reversed;
            }

            // The shift is subtracted last from every char, and the cast wraps below zero, so 'A'
            // (65) shifted by 66 gives 65535.
            if (shift > 0) {
                cursor.index = 0;
                while (cursor.index < length) {
                    chars[cursor.index] = (char) (chars[cursor.index] - shift);
                    cursor.index++;
                }
            }
            // intern returns the pooled instance, so equal decoded strings share one object.
            return new String(chars).intern();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
