/*
 * Holds one download record as plain mutable fields (id, url, path, tag, timestamp, size and
 * count), with getters and setters and a toString that renders them. toString gets the text placed
 * before each value from decrypt, which builds it from the static tables and keys set in the
 * static initializer. Class loading runs that initializer before any instance exists, so decrypt
 * always sees the tables filled. Nothing here is synchronized, so one instance shared across
 * threads needs outside locking.
 */
package com.galbevel.connect.core.internal.filemanager.download.model;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.codec.state.ShortCipherState;
import com.galbevel.connect.core.internal.codec.bytes.ByteDecoder;
import com.galbevel.connect.core.internal.permission.CallbackDispatcher;
import com.galbevel.connect.core.internal.util.IntOps;

public final class DownloadEntry {

    private int id;

    private String url;

    private String path;

    private String tag;

    private long timestamp;

    private long size;

    /**
     * Both argument-taking constructors set this to 0 explicitly, and the no-arg constructor
     * leaves it at the default 0, so only setCount changes it.
     */
    private long count;

    /**
     * These fixed keys are set once in the static initializer and are folded into decrypt's
     * arguments through IntOps.mix and XOR, so changing any of them changes every string decrypt
     * produces.
     */
    private static int indexKey;
    private static int lengthKey;
    private static int seedKey;
    /**
     * decrypt indexes this table from computed positions, so its length and order must stay in
     * step with the numbers passed from toString.
     */
    private static byte[] encodedData;
    private static short[] encodedShorts;

    static {
        indexKey = 1973690940;
        encodedData = new byte[]{-8, -75, -9, -66, -60, -23, -95, -34, -8, -59, -44, -31,
                -86, -44, -2, -7, -36, -49, -34, -49, -54, -45, -60, -25, -56, -2, -40, 8, 14, -62, 81, -24, -56, 51,
                10, 35, 70, 49, -106, 45, -50, 73, 36, 67, 98, 96, 83, 106, 125, 67, -110, 94, -84, 67, -55, -42, 31,
                14, -22, 62, -13, 74, -31, -41, -53, -24, 59, -54, 95, -10, -52, 18, 40, 54, 62, 35, 52, 46, 76, 18,
                102, 61};
        lengthKey = -677015520;
        seedKey = -2126359735;
    }

    /**
     * Leaves every field at its Java default: id, timestamp, size and count are 0, and url, path
     * and tag are null.
     */
    public DownloadEntry() {
    }

    /**
     * Only url and path are given, so timestamp, size and tag keep their defaults.
     */
    public DownloadEntry(String url, String path) {
        this.id = 0;
        this.url = url;
        this.path = path;
        this.count = 0L;
    }

    /**
     * tag is not a parameter and stays null until setTag is called.
     */
    public DownloadEntry(int id, String url, String path, long timestamp, long fileSize) {
        this.id = id;
        this.url = url;
        this.path = path;
        this.timestamp = timestamp;
        this.size = fileSize;
        this.count = 0L;
    }

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getPath() {
        return this.path;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final String getTag() {
        return this.tag;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final long getSize() {
        return this.size;
    }

    public final void setSize(long fileSize) {
        this.size = fileSize;
    }

    public final long getCount() {
        return this.count;
    }

    public final void setCount(long count) {
        this.count = count;
    }

    @Override
    public final String toString() {
        // Fields are appended in a fixed order (id, url, path, tag, timestamp, size, count), each
        // after a label from decrypt, and the text closes with '}'.
        StringBuilder builder = new StringBuilder();
        Object[] text;
        // Each decrypt call fills a new one-element array that is assigned to text in the same
        // call, so text[0] holds that call's string when the next line reads it.
        decrypt((short) (43 - android.os.Process.getGidForName("")), -1458029325 + (ViewConfiguration.getKeyRepeatDelay() >> 16), -57 - (ViewConfiguration.getTapTimeout() >> 16), (byte) (ViewConfiguration.getKeyRepeatTimeout() >> 16), 1576947164 - KeyEvent.getDeadChar(0, 0), text = new Object[1]);
        builder.append(((String) text[0]).intern()).append(this.id);
        decrypt((short) (4 + (ViewConfiguration.getLongPressTimeout() >> 16)), -1458029349 + Color.argb(0, 0, 0, 0), -57 - Color.green(0), (byte) KeyEvent.keyCodeFromString(""), 1576947187 - ImageFormat.getBitsPerPixel(0), text = new Object[1]);
        // url, path and tag are each followed by a single quote, while the numeric fields are not;
        // a null url, path or tag is appended as the text "null".
        builder.append(((String) text[0]).intern()).append(this.url).append('\'');
        // The sign tests below turn these platform values into -1, 0 or 1, which are then added to
        // the fixed numbers passed to decrypt.
        float minVolume = AudioTrack.getMinVolume();
        float maxVolume = AudioTrack.getMaxVolume();
        decrypt((short) (-66 - TextUtils.indexOf("", '0')), -1458029349 + (minVolume > 0.0F ? 1 : (minVolume == 0.0F ? 0 : -1)), -56 - (maxVolume > 0.0F ? 1 : (maxVolume == 0.0F ? 0 : -1)), (byte) (1 + MotionEvent.axisFromString("")), 1576947196 + Color.blue(0), text = new Object[1]);
        builder.append(((String) text[0]).intern()).append(this.path).append('\'');
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        long threadTimeMillis = SystemClock.currentThreadTimeMillis();
        decrypt((short) (-103 - TextUtils.getTrimmedLength("")), -1458029348 - (elapsedRealtimeNanos < 0L ? -1 : (elapsedRealtimeNanos == 0L ? 0 : 1)), -58 + (threadTimeMillis < -1L ? -1 : (threadTimeMillis == -1L ? 0 : 1)), (byte) (-1 - TextUtils.indexOf("", '0', 0, 0)), 1576947204 + KeyEvent.keyCodeFromString(""), text = new Object[1]);
        builder.append(((String) text[0]).intern()).append(this.tag).append('\'');
        decrypt((short) (-5 + ExpandableListView.getPackedPositionGroup(0L)), -1458029348 + TextUtils.indexOf("", '0', 0, 0), -57 + View.combineMeasuredStates(0, 0), (byte) Color.green(0), 1576947218 - Drawable.resolveOpacity(0, 0), text = new Object[1]);
        builder.append(((String) text[0]).intern()).append(this.timestamp);
        double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        float pointLength = PointF.length(0.0F, 0.0F);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        decrypt((short) (6 + Color.alpha(0)), -1458029349 + (decDegrees > 0.0 ? 1 : (decDegrees == 0.0 ? 0 : -1)), -57 + (pointLength > 0.0F ? 1 : (pointLength == 0.0F ? 0 : -1)), (byte) (ViewConfiguration.getMaximumFlingVelocity() >> 16), 1576947226 + (zoomControlsTimeout < 0L ? -1 : (zoomControlsTimeout == 0L ? 0 : 1)), text = new Object[1]);
        builder.append(((String) text[0]).intern()).append(this.size);
        long threadTimeMillis1 = SystemClock.currentThreadTimeMillis();
        float pointLength1 = PointF.length(0.0F, 0.0F);
        decrypt((short) (-49 + KeyEvent.keyCodeFromString("")), -1458029349 - View.resolveSizeAndState(0, 0, 0), -58 + (threadTimeMillis1 < -1L ? -1 : (threadTimeMillis1 == -1L ? 0 : 1)), (byte) (ViewConfiguration.getEdgeSlop() >> 16), 1576947234 - (pointLength1 > 0.0F ? 1 : (pointLength1 == 0.0F ? 0 : -1)), text = new Object[1]);
        builder.append(((String) text[0]).intern()).append(this.count);
        builder.append('}');
        return builder.toString();
    }

    // Decodes one of the embedded strings into out[0].
    private static void decrypt(short charOffset, int seed, int lengthArg, byte xorKey, int index, Object[] out) {
        // The result is delivered only through out[0], so the caller must pass an array with at
        // least one slot; out[0] always ends up holding a string, possibly empty.
        int length;
        ShortCipherState cursor;
        StringBuilder builder;
        // cursor carries the read index, the loop position and the current and previous characters
        // from one step to the next.
        cursor = new ShortCipherState();
        builder = new StringBuilder();
        length = IntOps.mix(lengthArg, lengthKey);
        // A mixed length of -1 means the length is not in the argument and must be read from the
        // table instead.
        boolean lengthEncoded = length == -1;
        if (lengthEncoded) {
            byte[] data = encodedData;
            if (data != null) {
                byte[] unmasked = new byte[data.length];
                for (int k = 0; k < data.length; k++) {
                    unmasked[k] = ByteDecoder.decode(data[k]);
                }
                data = unmasked;
            }
            if (data != null) {
                // A length read here is narrowed to a byte, so it falls between -128 and 127.
                length = (byte) ((byte) (int) (encodedData[IntOps.mix(index, indexKey)] ^ 0x4725f261d7a59018L) + (int) (lengthKey ^ 0x4725f261d7a59018L));
            } else {
                length = (short) ((short) (int) (encodedShorts[index + (int) (indexKey ^ 0x4725f261d7a59018L)] ^ 0x4725f261d7a59018L) + (int) (lengthKey ^ 0x4725f261d7a59018L));
            }
        }
        // A length of zero or less skips all decoding and leaves builder empty, so out[0] becomes
        // "".
        if (length > 0) {
            // The start index is moved one further along when the length came from the table.
            cursor.index = index + length - 2 + (int) (indexKey ^ 0x4725f261d7a59018L) + (lengthEncoded ? 1 : 0);
            ((StringBuilder) CallbackDispatcher.l(cursor, seed, seedKey, builder)).append(cursor.current);
            // Each character is stored as previous because the next one is computed as an offset
            // from it; for example, a previous of 97 with a decoded term of 2 gives 99.
            cursor.previous = cursor.current;
            byte[] data = encodedData;
            if (data != null) {
                byte[] masked = new byte[data.length];
                for (int k = 0; k < data.length; k++) {
                    masked[k] = (byte) (int) (data[k] ^ 0x4725f261d7a59018L);
                }
                data = masked;
            }
            boolean fromBytes = data != null;
            // Position starts at 1 because the first character was appended before the loop, so a
            // length of 1 yields exactly one character and a length of n yields n.
            for (cursor.position = 1; cursor.position < length; cursor.position++) {
                if (fromBytes) {
                    // cursor.index is decremented on every read, so the table is walked backwards
                    // from the start index.
                    cursor.current = (char) (cursor.previous + (((byte) ((byte) (int) (encodedData[cursor.index--] ^ 0x4725f261d7a59018L) + charOffset)) ^ xorKey));
                } else {
                    // This branch reads encodedShorts and runs only when encodedData is null; the
                    // result is cast to char, so each value wraps into 0 to 65535.
                    cursor.current = (char) (cursor.previous + (((short) ((short) (int) (encodedShorts[cursor.index--] ^ 0x4725f261d7a59018L) + charOffset)) ^ xorKey));
                }
                builder.append(cursor.current);
                cursor.previous = cursor.current;
            }
        }
        out[0] = builder.toString();
    }
}
