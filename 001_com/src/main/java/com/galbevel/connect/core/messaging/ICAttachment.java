/*
 * Models an attachment's content type and converts it to and from a JSONObject whose single key is
 * produced at run time by decode instead of being written as a literal. The JSON constructor and
 * toJSON each call decode with a one-slot array, read the key from slot zero and intern it before
 * use. fromJSON wraps the JSON constructor with a null check. Two pairs of static counters are
 * shared by all instances and calls: most members compute one counter from the other plus a
 * constant, modulo 128, and the parity of that value picks the code path.
 */
package com.galbevel.connect.core.messaging;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.state.CipherState;
import com.galbevel.connect.core.internal.permission.Outcome;

import org.eclipse.paho.client.mqttv3.allowUnencryptedDatabaseFallback;
import org.eclipse.paho.client.mqttv3.internal.c.getServerDomain;
import org.json.JSONException;
import org.json.JSONObject;

public class ICAttachment {
    /**
     * Holds the content type; it stays null after the no-argument constructor, and the JSON
     * constructor stores whatever optString yields, so a missing key does not throw.
     */
    private String contentType;
    // Counters driving the branch choices in decode
    private static int decodeState = 0;
    private static int decodeStateNext = 1;
    // Counters driving the branch choices in the other members
    private static int opaqueState = 0;
    private static int opaqueStateNext = 1;

    static {
        // initKeys has to run before any decode call because decode reads keys and keyChar; the
        // static initializer guarantees that ordering. With the counters starting at 0 and 1, this
        // block sets opaqueStateNext to (0 + 43) % 128 = 43.
        initKeys();
        ViewConfiguration.getZoomControlsTimeout();
        ExpandableListView.getPackedPositionChild(0L);
        AudioTrack.getMaxVolume();
        ViewConfiguration.getKeyRepeatTimeout();
        int next = opaqueState + 43;
        opaqueStateNext = next % 128;
        if (next % 2 == 0) {
        }
    }

    /**
     * The switch value is opaqueStateNext + 63, stored into opaqueState. For example, 43 + 63 =
     * 106 is even, which selects the default case that copies the field.
     */
    public String getContentType() {
        int parity = 2 % 2;
        int next = opaqueStateNext + 63;
        opaqueState = next % 128;
        String contentType;
        switch (next % 2 != 0 ? 1 : 0) {
            case 1:
                contentType = this.contentType;
                try {
                    int length = ((Object[]) null).length;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                contentType = this.contentType;
                break;
        }
        return contentType;
    }

    /**
     * The path is chosen from opaqueState + 63, and the result lands in opaqueStateNext, which the
     * next getter reads. For example, 106 + 63 = 169 gives 41, which is odd and selects the
     * default case.
     */
    public void setContentType(String contentType) {
        int parity = 2 % 2;
        int next = opaqueState + 63;
        opaqueStateNext = next % 128;
        switch (next % 2 == 0 ? 1 : 0) {
            case 1:
                this.contentType = contentType;
                try {
                    int trap = 26 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                this.contentType = contentType;
                break;
        }
    }

    public ICAttachment() {
    }

    /**
     * Color.argb(0, 0, 0, 0) is 0, so the byte argument is 17. The decoded name is then read with
     * optString, which returns a default instead of throwing when the key is absent.
     */
    public ICAttachment(JSONObject jsonObject) {
        Object[] objArr = new Object[1];
        decode(59 - AndroidCharacter.getMirror('0'), "", (byte) (17 + Color.argb(0, 0, 0, 0)), objArr);
        setContentType(jsonObject.optString(((String) objArr[0]).intern()));
    }

    /**
     * The length argument is 10 plus the sign of the current thread's CPU time: 11 for a positive
     * time, 10 at zero and 9 below zero. Because org.json's put removes the mapping when the value
     * is null, an unset content type produces an object without the key.
     */
    public JSONObject toJSON() throws JSONException {
        int parity = 2 % 2;
        JSONObject json = new JSONObject();
        long threadTime = SystemClock.currentThreadTimeMillis();
        Object[] objArr = new Object[1];
        decode(10 + (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1), "",
                (byte) (17 + KeyEvent.getDeadChar(0, 0)), objArr);
        json.put(((String) objArr[0]).intern(), this.contentType);
        int next = opaqueStateNext + 9;
        opaqueState = next % 128;
        switch (next % 2 != 0 ? 1 : 0) {
            case 0:
                return json;
            default:
                try {
                    ((Object) null).hashCode();
                    return json;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * A null input returns null instead of reaching the constructor, so callers must check the
     * result.
     */
    public static ICAttachment fromJSON(JSONObject jsonObject) {
        int parity = 2 % 2;
        int next = opaqueState + 61;
        opaqueStateNext = next % 128;
        if (next % 2 == 0) {
        }
        if (jsonObject == null) {
            int after = opaqueStateNext + 109;
            opaqueState = after % 128;
            if (after % 2 != 0) {
            }
            return null;
        }
        return new ICAttachment(jsonObject);
    }
    /**
     * keys is the character table that decode indexes into. keyChar yields gridSize, the row width
     * that turns a row and column into an index in that table.
     */
    private static char[] keys;
    private static char keyChar;

    static void initKeys() {
        keyChar = '\u9e2d';
        keys = new char[]{};
    }

    // Decodes an obfuscated string and stores it in result[0].
    private static void decode(int startIndex, String key, byte encoded, Object[] result) {
        // startIndex sets the output length, key supplies the input characters, and encoded is the
        // byte subtracted in the equal-pair and odd-length cases. The method returns nothing, so
        // the decoded text is handed back through result[0].
        int parity = 2 % 2;
        char[] message;
        if (key != null) {
            message = key.toCharArray();
        } else {
            message = null;
        }

        int msgIndex = startIndex;
        char[] msgArray = message;
        byte keyByte = encoded;

        // d carries the current pair index, the two characters and their rows and columns, and
        // every helper call receives d to read or update these fields.
        CipherState d = new CipherState();
        char[] keyCharV = keys;
        // Each entry of keys is passed through getServerDomain.D into a new array, so the static
        // table stays unchanged across calls.
        if (keyCharV != null) {
            int next = decodeState + 107;
            decodeStateNext = next % 128;
            if (next % 2 == 0) {
            }
            char[] keyv = keyCharV;
            int keyLength = keyv.length;
            char[] keyCharArr = new char[keyLength];
            int keyIndex = 0;
            while (keyIndex < keyLength) {
                keyCharArr[keyIndex] = getServerDomain.D(keyv[keyIndex]);
                keyIndex++;
                int step = 2 % 2;
            }
            keyCharV = keyCharArr;
        }
        char[] keyStore = keyCharV;

        int endIdx = msgIndex;
        char gridSize = getServerDomain.D(keyChar);
        char[] newMessage = new char[endIdx];
        // An odd length leaves one character without a partner, and both branches make endIdx even
        // so the pair loop can step by two. In the decrement branch, 11 becomes 10 and slot 10
        // gets msgArray[10] minus the key byte.
        if (endIdx % 2 != 0) {
            int next = decodeStateNext + 101;
            decodeState = next % 128;
            if (next % 2 != 0) {
                endIdx += 103;
                newMessage[endIdx] = (char) (msgArray[endIdx] * keyByte);
            } else {
                endIdx--;
                newMessage[endIdx] = (char) (msgArray[endIdx] - keyByte);
            }
        }
        // Each pair sits at index and index + 1. Equal characters each drop by the key byte.
        // Otherwise the helper test picks the column case, equal rows shift both columns left, and
        // any other pair swaps columns between the two rows.
        if (endIdx > 1) {
            d.index = 0;
            while (d.index < endIdx) {
                d.first = msgArray[d.index];
                d.second = msgArray[d.index + 1];
                if (d.first == d.second) {
                    newMessage[d.index] = (char) (d.first - keyByte);
                    newMessage[d.index + 1] = (char) (d.second - keyByte);
                } else if (Outcome.z(d, d, gridSize, d, d, gridSize, d, d, gridSize, d, d, gridSize,
                        d) == d.secondColumn) {
                    int next = decodeStateNext + 123;
                    decodeState = next % 128;
                    if (next % 2 != 0) {
                    }
                    int firstPos = allowUnencryptedDatabaseFallback.H(d, d, gridSize, gridSize, d, d, gridSize,
                            gridSize, d, gridSize, d);
                    int secondPos = d.secondRow * gridSize + d.secondColumn;
                    newMessage[d.index] = keyStore[firstPos];
                    newMessage[d.index + 1] = keyStore[secondPos];
                } else if (d.firstRow == d.secondRow) {
                    // Adding gridSize before subtracting one keeps the value non-negative, so the
                    // column wraps: with gridSize 5, column 0 becomes (0 + 5 - 1) % 5 = 4.
                    d.firstColumn = (d.firstColumn + gridSize - 1) % gridSize;
                    d.secondColumn = (d.secondColumn + gridSize - 1) % gridSize;
                    int firstPos = d.firstRow * gridSize + d.firstColumn;
                    int secondPos = d.secondRow * gridSize + d.secondColumn;
                    newMessage[d.index] = keyStore[firstPos];
                    newMessage[d.index + 1] = keyStore[secondPos];
                    int step = 2 % 2;
                } else {
                    // Each character keeps its own row but takes the other's column. With rows 1
                    // and 3, columns 0 and 2 and width 5, the indexes are 1*5+2 = 7 and 3*5+0 =
                    // 15.
                    int firstPos = d.firstRow * gridSize + d.secondColumn;
                    int secondPos = d.secondRow * gridSize + d.firstColumn;
                    newMessage[d.index] = keyStore[firstPos];
                    newMessage[d.index + 1] = keyStore[secondPos];
                    int next = decodeState + 109;
                    decodeStateNext = next % 128;
                    if (next % 2 == 0) {
                    }
                    int step = 2 % 2;
                }
                d.index += 2;
            }
        }
        // As the final pass, this loop XORs each slot with 13722, including slots filled by the
        // odd-length step.
        for (int t = 0; t < newMessage.length; t++) {
            int next = decodeStateNext + 73;
            decodeState = next % 128;
            if (next % 2 != 0) {
            }
            newMessage[t] = (char)(newMessage[t] ^ 13722);
        }
        result[0] = new String(newMessage);

    }


}
