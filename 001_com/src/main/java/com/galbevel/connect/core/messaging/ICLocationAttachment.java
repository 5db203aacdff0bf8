/*
 * Holds two double coordinates as an attachment and converts them to and from a JSONObject whose
 * keys are not written in the source but built at runtime by the private decode routine. The JSON
 * constructor and toJSON each call decode twice and intern the results to use as keys. fromJSON
 * maps a null object to null and otherwise calls the constructor. The accessors and conversions
 * also advance the shared static counters iMap and iUnmap. decode reads cMap and cUnmap, which
 * initKey sets in the static initializer before any instance exists.
 */
package com.galbevel.connect.core.messaging;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.codec.state.PairDecoder;
import com.galbevel.connect.core.internal.permission.PermissionUtil;

import org.eclipse.paho.client.mqttv3.allowUnencryptedDatabaseFallback;
import org.eclipse.paho.client.mqttv3.internal.c.getServerDomain;
import org.json.JSONException;
import org.json.JSONObject;

public class ICLocationAttachment extends ICAttachment {

    private double latitude;
    private double longitude;

    /**
     * Static counters shared by all instances; each update adds a constant and takes the remainder
     * modulo 128, so starting from 0 and 1 they stay within 0..127.
     */
    private static int iMap;
    private static int iUnmap;
    private static int decodeCount = 0;
    private static int decodeStep = 1;

    /**
     * Set only by initKey; decode turns it into the table width cKey through getServerDomain.D.
     */
    private static char cMap;

    /**
     * Lookup table for decode; each entry is passed through getServerDomain.D into a fresh array
     * before use, so this array itself is never modified.
     */
    private static char[] cUnmap;

    static {
        iMap = 0;
        iUnmap = 1;

        // Must run before any decode call, because decode reads cMap and cUnmap.
        initKey();
        // The results of these platform calls are discarded and change no field of this class.
        TextUtils.lastIndexOf("", '0', 0);
        SystemClock.elapsedRealtime();
        Color.argb(0, 0, 0, 0);
        ViewConfiguration.getTapTimeout();
        View.resolveSizeAndState(0, 0, 0);
        Color.alpha(0);
        int next = iMap + 27;
        iUnmap = next % 128;
        // Counter-driven trap: throws when the counter is even
        if (next % 2 == 0) {
            int trap = 43 / 0;
        }
    }

    public double getLatitude() {
        int step = iUnmap + 69;
        iMap = step % 128;
        double latitude = this.latitude;
        if (step % 2 != 0) {
            int trap = 37 / 0;
        }
        int next = iMap + 45;
        iUnmap = next % 128;
        if (next % 2 == 0) {
            int trap = ((Object[]) null).length;
        }
        return latitude;
    }

    public void setLatitude(double latitude) {
        int step = iMap + 27;
        iUnmap = step % 128;
        this.latitude = latitude;
        int next = iUnmap + 89;
        iMap = next % 128;
    }

    public double getLongitude() {
        int step = iUnmap + 35;
        iMap = step % 128;
        double longitude = this.longitude;
        if (step % 2 != 0) {
            int trap = ((Object[]) null).length;
        }
        return longitude;
    }

    public void setLongitude(double longitude) {
        int step = iMap + 33;
        iUnmap = step % 128;
        this.longitude = longitude;
        if (step % 2 == 0) {
            int trap = ((Object[]) null).length;
        }
    }

    public ICLocationAttachment() {
        super();
    }

    public ICLocationAttachment(JSONObject json) {
        super(json);

        // Drawable.resolveOpacity returns its first argument when both are equal, so the shift is
        // 20; elapsedRealtime is positive once the device has booted, so the length argument is 7
        // + 1 = 8, the same pair toJSON passes.
        byte latitudeShift = (byte) (20 - Drawable.resolveOpacity(0, 0));
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Object[] objectArray = new Object[1];
        decode(
                latitudeShift,
                7 + (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                "",
                objectArray
        );
        // The interned string is the key passed to optDouble.
        String literalReporter = ((String) objectArray[0]).intern();
        // optDouble yields NaN when the key is missing or not numeric, and that NaN is stored as
        // it is.
        this.setLatitude(json.optDouble(literalReporter));
        Object[] longitudeArray = new Object[1];
        // Color.rgb(0, 0, 0) is 0xFF000000, so the shift is 0x24 = 36; the key-repeat delay
        // shifted right by 16 is 0 for any delay below 65536 ms, giving a length of 9, which
        // matches toJSON's second key.
        decode(
                (byte) (0xFF000024 - Color.rgb(0, 0, 0)),
                9 + (ViewConfiguration.getKeyRepeatDelay() >> 16),
                "",
                longitudeArray
        );
        String literalReporter2 = ((String) longitudeArray[0]).intern();
        this.setLongitude(json.optDouble(literalReporter2));
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        int step = iUnmap + 51;
        iMap = step % 128;
        // Keys written by the superclass come first; this method adds its two entries to the same
        // object.
        JSONObject json = super.toJSON();
        Object[] objectArray = new Object[1];
        // Color.argb(0, 0, 0, 0) and View.getDefaultSize(0, 0) are both 0, giving shift 20 and
        // length 8, the same arguments the constructor uses for its first key.
        decode(
                (byte) (20 - Color.argb(0, 0, 0, 0)),
                8 - View.getDefaultSize(0, 0),
                "",
                objectArray
        );
        String literalReporter = ((String) objectArray[0]).intern();
        // JSONObject.put with a double throws JSONException for NaN or infinity, so an instance
        // built from JSON that lacked this key cannot be written back.
        json.put(literalReporter, this.latitude);
        Object[] longitudeArray = new Object[1];
        // The maximum drawing-cache size shifted right by 24 is 0 unless that size reaches 16 MiB,
        // so this call uses shift 36 and length 9.
        decode(
                (byte) (36 + Color.argb(0, 0, 0, 0)),
                9 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                "",
                longitudeArray
        );
        String string = ((String) longitudeArray[0]).intern();
        json.put(string, this.longitude);
        int next = iMap + 123;
        iUnmap = next % 128;
        return json;
    }

    public static ICLocationAttachment fromJSON(JSONObject location) {
        int step = iUnmap + 101;
        iMap = step % 128;
        if (location == null) {
            int next = iMap + 31;
            iUnmap = next % 128;
            return null;
        }
        return new ICLocationAttachment(location);
    }

    static void initKey() {
        cMap = (char) 40492;
        cUnmap = new char[]{};
    }

    // Decodes an obfuscated literal into objectArray[0]
    private static void decode(byte shift, int length, String frame, Object[] objectArray) {
        // Every pair is processed from frame's characters, so frame must hold at least length
        // characters.
        char[] chars = frame != null ? frame.toCharArray() : null;
        PairDecoder pair = new PairDecoder();
        char[] cTable = cUnmap;
        if (cTable != null) {
            int tableLength = cTable.length;
            char[] decodedTable = new char[tableLength];
            int i = 0;
            while (i < tableLength) {
                int step = decodeStep + 83;
                decodeCount = step % 128;
                decodedTable[i] = getServerDomain.D(cTable[i]);
                if (step % 2 != 0) {
                    i /= 0;
                    continue;
                }
                i++;
            }
            cTable = decodedTable;
        }
        // An odd length has its last character decoded alone by subtracting the shift; for
        // example, length 9 handles index 8 here and leaves 8 characters for the pair loop.
        int iKey = length;
        char cKey = getServerDomain.D(cMap);
        char[] decoded = new char[iKey];
        if (iKey % 2 != 0) {
            --iKey;
            decoded[iKey] = (char) (chars[iKey] - shift);
        }
        if (iKey > 1) {
            pair.index = 0;
            while (pair.index < iKey) {
                pair.first = chars[pair.index];
                pair.second = chars[pair.index + 1];
                // Two equal characters are each shifted down; unequal pairs are looked up in the
                // table at row * cKey + column.
                if (pair.first == pair.second) {
                    decoded[pair.index] = (char) (pair.first - shift);
                    decoded[pair.index + 1] = (char) (pair.second - shift);
                } else if (PermissionUtil.locate(pair, pair, cKey, pair, pair, cKey, pair, pair, cKey, pair, pair, cKey, pair) == pair.col1) {
                    int step = decodeCount + 105;
                    decodeStep = step % 128;
                    int rowEncoded = allowUnencryptedDatabaseFallback.H(pair, pair, cKey, cKey, pair, pair, cKey, cKey, pair, cKey, pair);
                    int secondIndex = pair.row1 * cKey + pair.col1;
                    decoded[pair.index] = cTable[rowEncoded];
                    decoded[pair.index + 1] = cTable[secondIndex];
                } else if (pair.row0 != pair.row1) {
                    int firstIndex = pair.row0 * cKey + pair.col1;
                    int secondIndex = pair.row1 * cKey + pair.col0;
                    decoded[pair.index] = cTable[firstIndex];
                    decoded[pair.index + 1] = cTable[secondIndex];
                    int step = decodeStep + 51;
                    decodeCount = step % 128;
                } else {
                    int step = decodeStep + 105;
                    decodeCount = step % 128;
                    // On a shared row each column moves one place left, with wraparound; adding
                    // cKey - 1 instead of subtracting 1 keeps the remainder non-negative, so with
                    // cKey 5 column 0 becomes 4.
                    pair.col0 = (pair.col0 + cKey - 1) % cKey;
                    pair.col1 = (pair.col1 + cKey - 1) % cKey;
                    int firstIndex = pair.row0 * cKey + pair.col0;
                    int secondIndex = pair.row1 * cKey + pair.col1;
                    decoded[pair.index] = cTable[firstIndex];
                    decoded[pair.index + 1] = cTable[secondIndex];
                }
                pair.index += 2;
                int step = decodeStep + 15;
                decodeCount = step % 128;
            }
        }
        // Every output character, including an odd trailing one, is then XORed with the same fixed
        // mask.
        int k = 0;
        while (k < decoded.length) {
            decoded[k] ^= 0x359a;
            ++k;
            int step = decodeCount + 39;
            decodeStep = step % 128;
        }
        objectArray[0] = new String(decoded);
    }
}
