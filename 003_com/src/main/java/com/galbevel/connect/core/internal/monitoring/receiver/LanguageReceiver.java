/*
 * Sends the device's current locale to a MonitorReceiver listener as a LANGUAGE value on every
 * broadcast it receives. getLanguage reads the first configured locale on API 24 and above and the
 * single configuration locale below that. It is static, so code can call it without a receiver.
 * The constructor names the receiver through decode, which converts the shared charTable via
 * ICMessageSynchronizer and subtracts a key from KeyDerivation.
 */
package com.galbevel.connect.core.internal.monitoring.receiver;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import com.decoding.cursor.DecodeRange;
import com.galbevel.connect.core.internal.monitoring.KeyDerivation;
import com.galbevel.connect.core.messaging.ICMessageSynchronizer;

import java.util.Locale;

import org.eclipse.paho.client.mqttv3.getEnvironment;

public class LanguageReceiver extends MonitorReceiver {

    // Encoded character table that all strings of this class are taken from
    private static char[] charTable = new char[]{};
    /**
     * Passed to KeyDerivation.derive on each decode call to get the value subtracted from every
     * char.
     */
    private static int keySeed = -1409166100;
    // Select which kind of index data the strings are encoded with
    private static boolean useBytes = true;
    private static boolean useChars = true;

    public LanguageReceiver(Context c, MonitorReceiver.Listener listener) {
        super(c, listener);
        values_placeholder();
    }

    private void values_placeholder() {
        // Color.blue returns the low eight bits of its argument, which for 0 is 0, so the offset
        // is 127.
        receiverName = decode((127 - Color.blue(0)), null, null, "");
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Without a listener the broadcast is ignored and the locale is not read.
        if (super.listener != null) {
            super.listener.onValue(MonitorReceiver.ValueType.LANGUAGE, getLanguage(context));
        }
    }

    public static String getLanguage(Context context) {

        String ret = "";
        try {
            // getLocales exists only from API 24; Locale.toString yields forms such as "en_US", or
            // "en" with no country.
            if (android.os.Build.VERSION.SDK_INT >= 24) {
                Locale current = null;
                current = context.getResources().getConfiguration().getLocales().get(0);
                if (current != null) {
                    ret = current.toString();
                }

            } else {
                Locale current = null;
                current = context.getResources().getConfiguration().locale;
                if (current != null) {
                    ret = current.toString();
                }
            }
        } catch (Exception e) {
            // the language stays empty when it cannot be read
        }
        // Any exception while reading leaves ret as "", so callers get an empty string rather than
        // an error.
        return ret;
    }

    /**
     * Rebuilds a string by looking up table chars through indices read back to front.
     */
    private static String decode(int offset, int[] indices, String chars, String bytes) {
        try {
            byte[] byteIndices = null;
            if (bytes != null) {
                // ISO-8859-1 gives one byte per char, but Java bytes are signed, so a char 200
                // reads as -56; adding offset 127 makes the table index 71.
                byteIndices = bytes.getBytes("ISO-8859-1");
            }
            char[] charIndices = null;
            if (chars != null) {
                charIndices = chars.toCharArray();
            }
            DecodeRange range = new DecodeRange();

            char[] table = charTable;
            if (table != null) {
                char[] decodedTable = new char[table.length];
                for (int i = 0; i < table.length; i++) {
                    decodedTable[i] = ICMessageSynchronizer.decodeTableChar(table[i]);
                }
                table = decodedTable;
            }
            // The key is derived once per call and then subtracted from every looked-up char.
            int key = KeyDerivation.derive(keySeed);

            // Indices are read back to front: for byte indices {3, 7} and offset 0, result[0] is
            // table[7] - key and result[1] is table[3] - key.
            if (useBytes) {
                range.length = byteIndices.length;
                char[] result = new char[range.length];
                range.index = 0;
                while (range.index < range.length) {
                    result[range.index] = (char) (table[byteIndices[range.length - 1 - range.index] + offset] - key);
                    // range.index changes only through this call, so the loop ends only if
                    // getEnvironment.o moves it forward.
                    getEnvironment.o(range, range);
                }
                return new String(result).intern();
            }

            if (useChars) {
                range.length = charIndices.length;
                char[] result = new char[range.length];
                range.index = 0;
                while (range.index < range.length) {
                    // The char and int paths subtract offset, whereas the byte path adds it.
                    result[range.index] = (char) (table[charIndices[range.length - 1 - range.index] - offset] - key);
                    getEnvironment.o(range, range);
                }
                return new String(result).intern();
            }

            range.length = indices.length;
            char[] result = new char[range.length];
            range.index = 0;
            while (range.index < range.length) {
                result[range.index] = (char) (table[indices[range.length - 1 - range.index] - offset] - key);
                range.index++;
            }
            return new String(result).intern();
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
