/*
 * Holds one download's record (source url, target file path and name, expected and received byte
 * counts, and an update time) with a getter and setter per field. Every accessor also rewrites the
 * shared static counters opCounterA and opCounterB, so their values depend on the order of calls
 * across all instances. toString joins the field values with text fragments produced by decode.
 * decode builds each fragment from static tables and keys, steered by its five arguments.
 */
package com.galbevel.connect.core.internal.filemanager.download.store;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.codec.state.DecodeState;

import org.eclipse.paho.android.service.MqttService;

public final class DownloadEntry {

    /**
     * Stays 0 until setId or the five-argument constructor assigns it.
     */
    private int id = 0;
    private String url;
    private String filePath;
    private String fileName;
    /**
     * Both byte counts start at zero unless the five-argument constructor or a setter assigns
     * them.
     */
    private long totalBytes;
    private long downloadedBytes;
    /**
     * Each constructor sets this to 0, and the accessors treat it as an opaque long with no unit
     * attached.
     */
    private long updatedAt;

    /**
     * Leaves every string null and every number zero, so the fields must be filled through the
     * setters.
     */
    public DownloadEntry() {}

    /**
     * fileName stays null and both byte counts stay zero until their setters are called.
     */
    public DownloadEntry(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
        updatedAt = 0;
    }

    /**
     * fileName is not taken here and stays null until setFileName runs.
     */
    public DownloadEntry(int id, String url, String filePath, long totalBytes, long downloadedBytes) {
        this.id = id;
        this.url = url;
        this.filePath = filePath;
        this.totalBytes = totalBytes;
        this.downloadedBytes = downloadedBytes;
        updatedAt = 0;
    }

    public int getId() {
        // Reads opCounterB and writes opCounterA: with the initial opCounterB of 1, i is 30 and
        // opCounterA becomes 30.
        int i = opCounterB + 29;
        opCounterA = i % 128;
        if (i % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        return id;
    }

    public void setId(int id) {
        int i = opCounterB + 3;
        opCounterA = i % 128;
        if (i % 2 != 0) {

        }
        this.id = id;
        // Feeds the new opCounterA back into opCounterB, for example an opCounterA of 4 gives (4 +
        // 49) % 128 = 53.
        opCounterB = (opCounterA + 49) % 128;
    }

    public String getUrl() {
        // This first value of opCounterA is overwritten three lines later before anything reads
        // it.
        opCounterA = (opCounterB + 75) % 128;
        String result = url;
        int i = opCounterB + 25;
        opCounterA = i % 128;
        if (i % 2 != 0) {
            int i2 = 44 / 0;
        }
        return result;
    }

    public void setUrl(String url) {
        // Unlike the getters, this setter starts from opCounterA and writes opCounterB.
        int i = opCounterA + 3;
        opCounterB = i % 128;
        this.url = url;
        if (i % 2 == 0) {
            int i1 = 81 / 0;
        }
        int i2 = opCounterB + 125;
        opCounterA = i2 % 128;
        if (i2 % 2 != 0) {
            Object obj2 = null;
            obj2.hashCode();
        }
    }

    public String getFilePath() {
        int i = opCounterB + 1;
        opCounterA = i % 128;
        String result = filePath;
        if (i % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        int i2 = opCounterA + 11;
        opCounterB = i2 % 128;
        if (i2 % 2 == 0) {
            Object obj2 = null;
            obj2.hashCode();
        }
        return result;
    }

    public void setFilePath(String filePath) {
        int i = opCounterB + 19;
        opCounterA = i % 128;
        if (i % 2 != 0) {

        }
        this.filePath = filePath;
        // Each setter ends by deriving the other counter from the one it just wrote, keeping both
        // within 0 to 127 through the modulo.
        opCounterB = (opCounterA + 3) % 128;
    }

    public String getFileName() {
        int i = opCounterB + 21;
        opCounterA = i % 128;
        if (i % 2 != 0) {

        }
        String result = fileName;
        int i2 = opCounterB + 39;
        opCounterA = i2 % 128;
        if (i2 % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        return result;
    }

    public void setFileName(String fileName) {
        int i = opCounterA + 1;
        opCounterB = i % 128;
        if (i % 2 == 0) {

        }
        this.fileName = fileName;
        opCounterA = (opCounterB + 5) % 128;
    }

    public long getTotalBytes() {
        int i = opCounterB + 79;
        opCounterA = i % 128;
        long result = totalBytes;
        if (i % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        return result;
    }

    public void setTotalBytes(long totalBytes) {
        int i = opCounterB + 115;
        opCounterA = i % 128;
        // The field is assigned before the counter branch, so the new value is stored whatever the
        // branch does.
        this.totalBytes = totalBytes;
        if (i % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        opCounterB = (opCounterA + 33) % 128;
    }

    public long getDownloadedBytes() {
        int i = opCounterA + 97;
        opCounterB = i % 128;
        long result = downloadedBytes;
        if (i % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        return result;
    }

    public void setDownloadedBytes(long downloadedBytes) {
        int i = opCounterA + 73;
        opCounterB = i % 128;
        this.downloadedBytes = downloadedBytes;
        if (i % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        int i2 = opCounterA + 29;
        opCounterB = i2 % 128;
        if (i2 % 2 == 0) {
            Object obj2 = null;
            obj2.hashCode();
        }
    }

    public long getUpdatedAt() {
        int i = opCounterB + 25;
        opCounterA = i % 128;
        long result = updatedAt;
        if (i % 2 != 0) {
            int i2 = 1 / 0;
        }
        // opCounterA is rewritten again after the read, so the value written at the top of this
        // getter does not last.
        opCounterA = (opCounterB + 41) % 128;
        return result;
    }

    public void setUpdatedAt(long updatedAt) {
        int i = opCounterB + 107;
        // Starting from opCounterB of 1, opCounterA becomes 108 and then opCounterB becomes (108 +
        // 57) % 128 = 37.
        opCounterA = i % 128;
        this.updatedAt = updatedAt;
        opCounterB = (opCounterA + 57) % 128;
    }

    @Override
    public String toString() {
        // Appends the seven fields in declaration order, each after a fragment that decode writes
        // into a one-element array and that is interned before use. A null string field appears as
        // "null", as StringBuilder does for null.
        StringBuilder stringBuilder = new StringBuilder();
        // Each clock reading is reduced by the comparisons to -1, 0 or 1 before it is added to a
        // constant argument.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long elapsedRealtime1 = SystemClock.elapsedRealtime();
        Object[] objArr = new Object[1];
        decode(((byte) (-62 - (elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1)))), (1469168341 - ImageFormat.getBitsPerPixel(0)), (-1751284643 + TextUtils.indexOf("", '0', 0, 0)), (-45 + Drawable.resolveOpacity(0, 0)), ((short) (elapsedRealtime1 < 0L ? -1 : (elapsedRealtime1 == 0L ? 0 : 1))), objArr);
        stringBuilder.append(((String) objArr[0]).intern()).append(id);
        float length = PointF.length(0.0f, 0.0f);
        Object[] objArr2 = new Object[1];
        decode(((byte) (-94 - (length > 0.0f ? 1 : (length == 0.0f ? 0 : -1)))), (1469168365 + Color.alpha(0)), (-1751284668 - KeyEvent.normalizeMetaState(0)), (-60 + TextUtils.indexOf("", '0', 0, 0)), ((short) (-20 + (ViewConfiguration.getEdgeSlop() >> 16))), objArr2);
        // The three string fields are each followed by a closing single quote, while the numeric
        // fields are appended bare.
        stringBuilder.append(((String) objArr2[0]).intern()).append(url).append('\'');
        float length1 = PointF.length(0.0f, 0.0f);
        Object[] objArr3 = new Object[1];
        decode(((byte) (-42 + TextUtils.indexOf("", ""))), (1469168372 - (length1 > 0.0f ? 1 : (length1 == 0.0f ? 0 : -1))), (-1734507452 + Color.rgb(0, 0, 0)), (-60 + TextUtils.lastIndexOf("", '0', 0, 0)), ((short) (-121 + TextUtils.indexOf("", '0', 0, 0))), objArr3);
        stringBuilder.append(((String) objArr3[0]).intern()).append(filePath).append('\'');
        Object[] objArr4 = new Object[1];
        decode(((byte) (5 - View.resolveSize(0, 0))), (1469168379 + Drawable.resolveOpacity(0, 0)), (-1751284668 + Color.blue(0)), (-55 + (ViewConfiguration.getMaximumFlingVelocity() >> 16)), ((short) (-10 - (ViewConfiguration.getKeyRepeatTimeout() >> 16))), objArr4);
        stringBuilder.append(((String) objArr4[0]).intern()).append(fileName).append('\'');
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        Object[] objArr5 = new Object[1];
        decode(((byte) (62 - (android.os.Process.getThreadPriority(0) + 20 >> 6))), (1469168392 + Color.blue(0)), (-1751284669 + (elapsedRealtimeNanos < 0L ? -1 : (elapsedRealtimeNanos == 0L ? 0 : 1))), (-60 + (ViewConfiguration.getJumpTapTimeout() >> 16)), ((short) (-45 + ExpandableListView.getPackedPositionGroup(0L))), objArr5);
        stringBuilder.append(((String) objArr5[0]).intern()).append(totalBytes);
        long uptimeMillis = SystemClock.uptimeMillis();
        long elapsedRealtime2 = SystemClock.elapsedRealtime();
        Object[] objArr6 = new Object[1];
        decode(((byte) (103 + TextUtils.getCapsMode("", 0, 0))), (1469168399 + (uptimeMillis < 0L ? -1 : (uptimeMillis == 0L ? 0 : 1))), (-1751284668 - Color.red(0)), (-63 - MotionEvent.axisFromString("")), ((short) (-19 + (elapsedRealtime2 < 0L ? -1 : (elapsedRealtime2 == 0L ? 0 : 1)))), objArr6);
        stringBuilder.append(((String) objArr6[0]).intern()).append(downloadedBytes);
        Object[] objArr7 = new Object[1];
        decode(((byte) (63 - TextUtils.getOffsetBefore("", 0))), (1469168406 - Color.argb(0, 0, 0, 0)), (-1751284668 - (ViewConfiguration.getFadingEdgeLength() >> 16)), (-57 - (ViewConfiguration.getDoubleTapTimeout() >> 16)), ((short) (68 - TextUtils.getTrimmedLength(""))), objArr7);
        // The last fragment precedes updatedAt, and a closing brace ends the text.
        String text = stringBuilder.append(((String) objArr7[0]).intern()).append(updatedAt).append('}').toString();
        // toString also advances opCounterA, so even logging an entry changes the shared counter
        // state.
        opCounterA = (opCounterB + 75) % 128;
        return text;
    }

    // Rebuilds an encoded text fragment from the static tables and stores it in objArr[0].
    private static void decode(byte b, int i, int j, int obfuscatedValue, short s, Object[] objArr) {
        int errorCheckValue = 2 % 2;
        byte marker = b;
        short first = s;
        int second = i;
        int validationKey = j;
        int verificationCode = obfuscatedValue;
        int offset;
        DecodeState decodeState = new DecodeState();
        StringBuilder stringBuilder = new StringBuilder();
        // A result of -1 from CharCipher.find routes the switch below to its default arm and sets
        // offset to 1; any other result gives 0.
        int k = com.galbevel.connect.core.internal.filemanager.cipher.CharCipher.find(verificationCode, lengthKey);
        switch (k == -1 ? 70 : 50) {
            case 50:
                offset = 0;
                break;
            default:
                offset = 1;
                break;
        }
        int i2 = offset;
        // With offset 1, k is recomputed from a table entry plus lengthKey, using encodedBytes
        // when it is present and encodedChars otherwise.
        if (i2 != 0) {
            byte[] array = encodedBytes;
            if (array != null) {
                byte[] bArr = array;
                // Each byte passes through MqttService.p into a new array; that copy only serves
                // the null check below, and the lookup reads encodedBytes directly.
                byte[] bArr2 = new byte[bArr.length];
                int i3 = 0;
                while (i3 < bArr.length) {
                    decodeCounterB = (decodeCounterA + 117) % 128;
                    byte ad = MqttService.p(bArr[i3]);
                    bArr2[i3] = ad;
                    i3++;
                }
                array = bArr2;
            }
            if (array != null) {
                k = (byte) (((byte) (encodedBytes[com.galbevel.connect.core.internal.filemanager.cipher.CharCipher.find(second, key)] ^ 0xc8d472b8d2dad1a8L)) + (int) (lengthKey ^ 0xc8d472b8d2dad1a8L));
            } else {
                k = (short) (((short) (encodedChars[second + (int) (key ^ 0xc8d472b8d2dad1a8L)] ^ 0xc8d472b8d2dad1a8L)) + (int) (lengthKey ^ 0xc8d472b8d2dad1a8L));
                decodeCounterB = (decodeCounterA + 65) % 128;
            }
        }
        // A k of zero or less skips the whole character loop, so objArr[0] receives an empty
        // string.
        switch (k <= 0 ? 48 : 83) {
            case 83:
                // The start index combines the second argument, the length k and key, minus 2.
                int i4 = second + k + -2 + (int) (key ^ 0xc8d472b8d2dad1a8L);
                int i5 = 0;
                // One more position is added when offset was set to 1 above.
                switch (i2 != 0 ? 7 : 22) {
                    case 7:
                        decodeCounterA = (decodeCounterB + 97) % 128;
                        i5 = 1;
                        break;
                    default:
                        i5 = 0;
                        break;
                }
                int i6 = i4 + i5;
                decodeState.pos = i6;
                ((StringBuilder) com.galbevel.connect.core.internal.geofence.StringDecoder.begin(decodeState, validationKey, charKey, stringBuilder)).append(decodeState.current);
                decodeState.prev = decodeState.current;
                byte[] array = encodedBytes;
                if (array != null) {
                    decodeCounterA = (decodeCounterB + 49) % 128;
                    byte[] bArr4 = array;
                    byte[] bArr5 = new byte[bArr4.length];
                    int i7 = 0;
                    while (i7 < bArr4.length) {
                        bArr5[i7] = (byte) (bArr4[i7] ^ 0xc8d472b8d2dad1a8L);
                        i7++;
                    }
                    array = bArr5;
                }
                // step is 1 whenever encodedBytes is not null, so the byte table is used rather
                // than encodedChars.
                int step = array != null ? 1 : 0;
                decodeState.count = 1;
                // Produces k - 1 more characters after the first, for k in total. Each one is the
                // previous character plus the masked table entry offset by first and XORed with
                // marker, and pos decreases so the table is read backwards.
                while (decodeState.count < k) {
                    if (step != 0) {
                        decodeState.current = (char) (decodeState.prev + (((byte) (((byte) (encodedBytes[decodeState.pos--] ^ 0xc8d472b8d2dad1a8L)) + first)) ^ marker));
                    } else {
                        decodeState.current = (char) (decodeState.prev + (((short) (((short) (encodedChars[decodeState.pos--] ^ 0xc8d472b8d2dad1a8L)) + first)) ^ marker));
                    }
                    stringBuilder.append(decodeState.current);
                    decodeState.prev = decodeState.current;
                    decodeState.count++;
                }
                break;
            default:
        }
        // The caller reads the finished fragment from this single slot.
        objArr[0] = stringBuilder.toString();
    }

    // Counters that drive the opaque branches of the accessors.
    private static int opCounterA = 0;
    /**
     * Starts at 1 while opCounterA starts at 0, so the first getId call sees i = 30.
     */
    private static int opCounterB = 1;
    /**
     * Added to the start index in decode after being masked.
     */
    private static int key = 2058654850;
    /**
     * Source table that decode reads backwards from the computed start position.
     */
    private static byte[] encodedBytes = {-65, 113, -70, 96, 115, -117, -102, 100, 111, -112, 75, -74, -112, 122, 99, -104, 105, -102, 105, -106, -99, 96, 65, -12, -46, 98, 100, 56, -85, -62, 30, 41, 14, -19, 16, -67, 52, 81, 114, 83, -120, -74, 67, -80, -83, 83, -104, 76, -6, 83, -116, -63, -12, -88, -28, -83, 8, 95, 120, 11, -56, 121, -108, 13, 10, -44, -42, 46, 89, 40, 94, 112, 10, -122, 47, -88, -88, -88, -88, -88, -88, -88};
    private static short[] encodedChars;
    /**
     * decode writes these two only to advance them, and neither feeds its output.
     */
    private static int decodeCounterA = 0;
    private static int decodeCounterB = 1;
    /**
     * Checked by CharCipher.find against the fourth decode argument, and added into the fragment
     * length k.
     */
    private static int lengthKey = -757411347;
    /**
     * Passed to StringDecoder.begin to produce each fragment's first character.
     */
    private static int charKey = -1162302912;
}
