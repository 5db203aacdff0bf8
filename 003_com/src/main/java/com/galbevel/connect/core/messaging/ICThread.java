/*
 * Holds one messaging thread's fields and converts them to and from org.json objects. fromJSON
 * passes a non-null object to the private constructor, which reads each field under a key string
 * built at run time by readKeyed or readChunked; toJSON writes the same fields back under keys
 * built by matching calls, skipping null or empty values. Both helpers work from static tables
 * that the static initializer fills through initEncoding, and each returns its string in element 0
 * of a one-element array supplied by the caller. A key only round-trips if the constructor and
 * toJSON pass arguments that evaluate to the same values, even where the expressions are written
 * differently.
 */
package com.galbevel.connect.core.messaging;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.alvilin.cipher.BlockState;
import com.alvilin.cipher.CharState;
import com.galbevel.connect.core.enums.ICThreadStatus;
import com.galbevel.connect.core.enums.ICThreadType;
import com.galbevel.connect.core.internal.filemanager.codec.words.IntCodec;
import com.galbevel.connect.core.internal.text.bytes.ByteDecoder;
import com.galbevel.connect.core.internal.text.chars.KeyedDecoder;
import com.galbevel.connect.core.internal.util.Bits;
import com.galbevel.connect.core.internal.util.BundleJson;
import com.galbevel.connect.core.internal.util.Dates;

import java.util.Date;

import org.eclipse.paho.client.mqttv3.internal.b.getServerDomain;
import org.json.JSONException;
import org.json.JSONObject;

public class ICThread {

    private String id;
    private String title;
    private Date createdAt;
    private Date updatedAt;
    private ICThreadType type;
    private String externalId;
    private String category;
    /**
     * Starts as an empty Bundle in the public constructor; setExtras may replace it with null,
     * which toJSON checks before use.
     */
    private Bundle extras;
    private ICThreadStatus status;
    private String reasonForStatusChange;
    /**
     * toJSON writes this whenever it is zero or more, so a thread that has never been parsed still
     * serialises a count of 0.
     */
    private int unreadMessageCount;

    // Constructor
    public ICThread() {
        super();
        // Default for threads built in code. The JSON constructor does not chain to this one, so a
        // parsed thread's type and extras come only from the JSON.
        this.type = ICThreadType.Conversation;
        this.extras = new Bundle();
    }

    /**
     * Returns the thread id.
     *
     * @return String
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the thread id.
     *
     * @param id the id to set
     */
    private void setId(String id) {
        // Private, so within this class the id is assigned only by the JSON constructor; the same
        // holds for setType, setCreatedAt and setUnreadMessageCount.
        this.id = id;
    }

    /**
     * Returns the title.
     *
     * @return String
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the title.
     *
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the category.
     *
     * @return String
     */
    public String getCategory() {
        return category;
    }

    /**
     * Sets the category.
     *
     * @param category the category to set
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Returns the external id.
     *
     * @return String
     */
    public String getExternalId() {
        return externalId;
    }

    /**
     * Sets the external id.
     *
     * @param externalId the externalId to set
     */
    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    /**
     * Returns the thread type.
     *
     * @return ICThreadType
     */
    public ICThreadType getType() {
        return type;
    }

    /**
     * Sets the thread type.
     *
     * @param type the type to set
     */
    private void setType(ICThreadType type) {
        this.type = type;
    }

    /**
     * Returns the creation date.
     *
     * @return Date
     */
    public Date getCreatedAt() {
        return createdAt;
    }

    /**
     * Sets the creation date.
     *
     * @param createdAt the createdAt to set
     */
    private void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Get Updated At
     *
     * @return Updated At
     */
    public Date getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Sets the update date.
     *
     * @param updatedAt the updatedAt to set
     */
    final void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Returns the extras.
     *
     * @return Bundle
     */
    public Bundle getExtras() {
        // Returns the stored Bundle itself, so changes made through it alter this thread and what
        // toJSON later writes.
        return extras;
    }

    /**
     * Sets the extras.
     *
     * @param extras the extras to set
     */
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    /**
     * Get Status
     *
     * @return Status
     */
    public ICThreadStatus getStatus() {
        return status;
    }

    /**
     * Sets the status.
     *
     * @param status the status to set
     */
    final void setStatus(ICThreadStatus status) {
        this.status = status;
    }

    /**
     * Returns the number of unread messages.
     *
     * @return integer
     */
    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    /**
     * Sets the number of unread messages.
     *
     * @param unreadMessageCount the unreadMessageCount to set
     */
    private void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    /**
     * Get Reason For Status Change
     *
     * @return Reason For Status Change
     */
    public String getReasonForStatusChange() {
        return reasonForStatusChange;
    }

    /**
     * Sets the reason for the status change.
     *
     * @param reasonForStatusChange the reasonForStatusChange to set
     */
    public void setReasonForStatusChange(String reasonForStatusChange) {
        this.reasonForStatusChange = reasonForStatusChange;
    }

    /**
     * Private constructor used to create a ICThread from a JSONObject.
     *
     * @param json JSONObject containing properties to set in the ICThread.
     */
    private ICThread(JSONObject json) {
        super();
        // Each field follows the same pattern: decode its key into a fresh one-element array, then
        // look it up with an opt* call. When the key is absent these return a default instead of
        // throwing: "" for optString, 0 for optInt, null for optJSONObject.
        Object[] idKey = new Object[1];
        // Worked value: TextUtils.lastIndexOf on an empty string returns -1, so the last argument
        // is 1627642479 + 1 = 1627642480, the same value toJSON passes for the id key as
        // 1627642480 - TextUtils.indexOf("", ""). Both intValA expressions also add 0, from
        // MeasureSpec.getMode(0) and Color.green(0).
        readKeyed((short) (ViewConfiguration.getJumpTapTimeout() >> 16), -463459925 + View.MeasureSpec.getMode(0),
                -68 - (android.os.Process.getThreadPriority(0) + 20 >> 6), (byte) Drawable.resolveOpacity(0, 0),
                1627642479 - TextUtils.lastIndexOf("", '0', 0), idKey);
        setId(json.optString(((String) idKey[0]).intern()));

        short titleShort = (short) (ViewConfiguration.getScrollBarSize() >> 8);
        float maxVolume = AudioTrack.getMaxVolume();
        Object[] titleKey = new Object[1];
        // AudioTrack.getMaxVolume() returns 1.0, so the sign expression gives 1 and intValA
        // becomes -463459914. That matches toJSON's -463459914 + (getDoubleTapTimeout() >> 16),
        // where shifting a timeout below 65536 right by 16 gives 0.
        readKeyed(titleShort, -463459913 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                -65 - Drawable.resolveOpacity(0, 0), (byte) View.MeasureSpec.getMode(0),
                1627642482 + TextUtils.indexOf("", '0', 0, 0), titleKey);
        setTitle(json.optString(((String) titleKey[0]).intern()));

        long elapsedRealtime = SystemClock.elapsedRealtime();
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        Object[] createdAtKey = new Object[1];
        readKeyed((short) (-1 + (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                -463459931 + (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                -60 - (ViewConfiguration.getJumpTapTimeout() >> 16), (byte) KeyEvent.getDeadChar(0, 0),
                1627642533 - AndroidCharacter.getMirror('0'), createdAtKey);
        // A missing key hands "" to Dates.parse rather than null.
        setCreatedAt(Dates.parse(json.optString(((String) createdAtKey[0]).intern())));

        Object[] updatedAtKey = new Object[1];
        // Six ints decode to at most twelve chars. KeyEvent.keyCodeFromString("") returns
        // KEYCODE_UNKNOWN (0), so ten are kept, which matches toJSON's 10 - Color.green(0).
        readChunked(new int[]{-768880610, 1806863285, 504556708, 849086295, -534099531, 2091797057},
                10 - KeyEvent.keyCodeFromString(""), updatedAtKey);
        setUpdatedAt(Dates.parse(json.optString(((String) updatedAtKey[0]).intern())));

        Object[] typeKey = new Object[1];
        readChunked(new int[]{73906774, -1269032512}, 4 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                typeKey);
        setType(ICThreadType.fromStringId(json.optString(((String) typeKey[0]).intern())));

        Object[] externalIdKey = new Object[1];
        readChunked(new int[]{1911963064, 753510202, 331879151, 942905784, -143301242, 251490798},
                10 + (ViewConfiguration.getMaximumFlingVelocity() >> 16), externalIdKey);
        setExternalId(json.optString(((String) externalIdKey[0]).intern()));

        Object[] categoryKey = new Object[1];
        readKeyed((short) (android.os.Process.myTid() >> 22),
                -463459931 + (ViewConfiguration.getKeyRepeatTimeout() >> 16), -62 - Color.red(0),
                (byte) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                1627642494 + (ViewConfiguration.getPressedStateDuration() >> 16), categoryKey);
        setCategory(json.optString(((String) categoryKey[0]).intern()));

        short extrasShort = (short) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
        int extrasIntA = -463459929 - ExpandableListView.getPackedPositionGroup(0L);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int extrasIntB = -65 + (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
        // The low byte of KeyEvent's modifier meta-state mask is 0xFF, so the inner cast gives -1
        // and charKey is 0. That matches toJSON's 1 + TextUtils.lastIndexOf("", '0', 0).
        byte extrasCharKey = (byte) (1 + (byte) KeyEvent.getModifierMetaStateMask());
        long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
        Object[] extrasKey = new Object[1];
        readKeyed(extrasShort, extrasIntA, extrasIntB, extrasCharKey,
                1627642502 - (zoomControlsTimeout1 < 0L ? -1 : zoomControlsTimeout1 == 0L ? 0 : 1), extrasKey);
        // optJSONObject yields null when the key is absent or does not hold an object, so toBundle
        // can receive null here.
        setExtras(BundleJson.toBundle(json.optJSONObject(((String) extrasKey[0]).intern())));

        Object[] statusKey = new Object[1];
        // makeMeasureSpec(0, 0) is 0, giving length 6; toJSON reaches the same 6 as 5 - (-1).
        readChunked(new int[]{66429480, 820922739, 318014125, 233685815},
                6 + View.MeasureSpec.makeMeasureSpec(0, 0), statusKey);
        setStatus(ICThreadStatus.fromStringId(json.optString(((String) statusKey[0]).intern())));

        Object[] unreadKey = new Object[1];
        // By the same modifier-mask cast described for the extras key, the length here is 15 -
        // (-1) = 16, equal to toJSON's 16 - 0, and within the sixteen chars that eight ints yield.
        readChunked(new int[]{1219287080, 1551539221, -2087009594, 387328498, -2113615629, 115097181, 1390559592,
                -1605343415}, 15 - (byte) KeyEvent.getModifierMetaStateMask(), unreadKey);
        // An absent key leaves the count at 0.
        setUnreadMessageCount(json.optInt(((String) unreadKey[0]).intern()));

        short reasonShort = (short) Drawable.resolveOpacity(0, 0);
        float length = PointF.length(0.0F, 0.0F);
        Object[] reasonKey = new Object[1];
        readKeyed(reasonShort, -463459916 + (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                -49 + (ViewConfiguration.getMaximumFlingVelocity() >> 16), (byte) TextUtils.indexOf("", "", 0),
                1627642506 - View.combineMeasuredStates(0, 0), reasonKey);
        setReasonForStatusChange(json.optString(((String) reasonKey[0]).intern()));
    }

    /**
     * Converts the current ICThread to a JSONObject.
     *
     * @return JSONObject representation of the ICThread.
     * @throws JSONException Explicitly thrown.
     */
    public JSONObject toJSON() throws JSONException {
        // Only fields that hold a value are written. Parsing the result back therefore gives ""
        // rather than null for omitted string fields.
        JSONObject result = new JSONObject();

        if (!TextUtils.isEmpty(id)) {
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            Object[] key = new Object[1];
            // A packed group position of 0 is 0L, so its sign is 0; together with the zero-valued
            // terms this matches the constructor's id-key arguments.
            readKeyed((short) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                    -463459925 + Color.green(0), -68 - TextUtils.getTrimmedLength(""),
                    (byte) (ViewConfiguration.getLongPressTimeout() >> 16), 1627642480 - TextUtils.indexOf("", ""),
                    key);
            result.put(((String) key[0]).intern(), id);
        }
        if (!TextUtils.isEmpty(title)) {
            short shortVal = (short) (1 + TextUtils.indexOf("", '0', 0, 0));
            int intValA = -463459914 + (ViewConfiguration.getDoubleTapTimeout() >> 16);
            int intValB = -64 + android.os.Process.getGidForName("");
            byte charKey = (byte) KeyEvent.normalizeMetaState(0);
            float complexToFloat = TypedValue.complexToFloat(0);
            Object[] key = new Object[1];
            readKeyed(shortVal, intValA, intValB, charKey,
                    1627642481 + (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), key);
            result.put(((String) key[0]).intern(), title);
        }
        if (createdAt != null) {
            short shortVal = (short) Color.green(0);
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            Object[] key = new Object[1];
            readKeyed(shortVal,
                    -463459932 + (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                    -60 - Drawable.resolveOpacity(0, 0), (byte) (-48 + AndroidCharacter.getMirror('0')),
                    1627642485 + (ViewConfiguration.getTapTimeout() >> 16), key);
            // Dates.format produces the text that the constructor later hands to Dates.parse, so
            // the two must agree on format.
            result.put(((String) key[0]).intern(), Dates.format(createdAt));
        }
        if (updatedAt != null) {
            Object[] key = new Object[1];
            readChunked(new int[]{-768880610, 1806863285, 504556708, 849086295, -534099531, 2091797057},
                    10 - Color.green(0), key);
            result.put(((String) key[0]).intern(), Dates.format(updatedAt));
        }
        if (type != null) {
            Object[] key = new Object[1];
            readChunked(new int[]{73906774, -1269032512}, 4 - TextUtils.indexOf("", ""), key);
            result.put(((String) key[0]).intern(), type.toStringId());
        }
        if (!TextUtils.isEmpty(externalId)) {
            Object[] key = new Object[1];
            readChunked(new int[]{1911963064, 753510202, 331879151, 942905784, -143301242, 251490798},
                    10 + (ViewConfiguration.getFadingEdgeLength() >> 16), key);
            result.put(((String) key[0]).intern(), externalId);
        }
        if (!TextUtils.isEmpty(category)) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            float length = PointF.length(0.0F, 0.0F);
            Object[] key = new Object[1];
            readKeyed((short) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                    -463459932 + (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                    -62 + (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), (byte) View.getDefaultSize(0, 0),
                    1627642494 + ExpandableListView.getPackedPositionType(0L), key);
            result.put(((String) key[0]).intern(), category);
        }
        // The expression 5 - (-1) gives the same length of 6 that the constructor computes as 6 +
        // 0.
        if (status != null) {
            Object[] key = new Object[1];
            readChunked(new int[]{66429480, 820922739, 318014125, 233685815},
                    5 - TextUtils.lastIndexOf("", '0', 0, 0), key);
            result.put(((String) key[0]).intern(), status.toStringId());
        }
        // Empty extras are omitted. Reading such JSON back makes optJSONObject return null for the
        // extras key.
        if (extras != null && !extras.isEmpty()) {
            short shortVal = (short) TextUtils.getTrimmedLength("");
            int intValA = -463459928 + ExpandableListView.getPackedPositionChild(0L);
            float minVolume = AudioTrack.getMinVolume();
            Object[] key = new Object[1];
            readKeyed(shortVal, intValA, -64 + (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                    (byte) (1 + TextUtils.lastIndexOf("", '0', 0)),
                    1627642502 + android.os.Process.getGidForName(""), key);
            result.put(((String) key[0]).intern(), BundleJson.toJson(extras));
        }
        // True for zero, so only a negative count is left out of the output.
        if (unreadMessageCount >= 0) {
            Object[] key = new Object[1];
            readChunked(new int[]{1219287080, 1551539221, -2087009594, 387328498, -2113615629, 115097181,
                    1390559592, -1605343415}, 16 - KeyEvent.keyCodeFromString(""), key);
            result.put(((String) key[0]).intern(), unreadMessageCount);
        }
        if (!TextUtils.isEmpty(reasonForStatusChange)) {
            Object[] key = new Object[1];
            // Worked value: -463459917 - (-1) = -463459916, equal to the constructor's -463459916
            // + 0 (PointF.length(0, 0) is 0). Likewise 1627642507 + (-1) = 1627642506, equal to
            // 1627642506 - View.combineMeasuredStates(0, 0).
            readKeyed((short) (-1 - TextUtils.lastIndexOf("", '0', 0)),
                    -463459917 - TextUtils.lastIndexOf("", '0', 0, 0), -49 + Color.red(0),
                    (byte) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                    1627642507 + TextUtils.lastIndexOf("", '0', 0), key);
            result.put(((String) key[0]).intern(), reasonForStatusChange);
        }

        return result;
    }

    /**
     * Will construct and return a new ICThread from the properties in the JSONObject.
     *
     * @param json JSONObject containing properties to set in the object.
     * @return ICThread with the properties set.
     */
    public static ICThread fromJSON(JSONObject json) {
        // Null in gives null out, so callers must handle a null thread.
        return json != null ? new ICThread(json) : null;
    }

    /**
     * Returns a JSON string representation of this object
     */
    @Override
    public String toString() {
        String result;
        try {
            StringBuilder builder = new StringBuilder();
            long uptimeMillis = SystemClock.uptimeMillis();
            Object[] prefix = new Object[1];
            // Four ints decode to eight chars. uptimeMillis is positive on a running device,
            // giving length 9 - 1 = 8.
            readChunked(new int[]{-670250738, -1821822856, -1752109427, -1140701145},
                    9 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), prefix);
            result = builder.append(((String) prefix[0]).intern()).append(toJSON().toString()).toString();
        } catch (JSONException e) {
            // On JSONException the stack trace is printed and a fixed string decoded from the byte
            // table is returned, so toString never throws it.
            e.printStackTrace();
            short shortVal = (short) (ViewConfiguration.getKeyRepeatDelay() >> 16);
            float minVolume = AudioTrack.getMinVolume();
            Object[] fallback = new Object[1];
            readKeyed(shortVal, -463459957 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                    -60 - View.MeasureSpec.getSize(0), (byte) View.resolveSize(0, 0),
                    1627642527 + ImageFormat.getBitsPerPixel(0), fallback);
            return ((String) fallback[0]).intern();
        }
        return result;
    }

    /**
     * Shared decoding state for readKeyed and readChunked. keyOffset enters every table position
     * readKeyed computes, keyMask is combined with intValB to get the string length, and keyBase
     * is passed to KeyedDecoder.seed.
     */
    private static int keyOffset;
    private static byte[] encodedBytes;
    private static int keyMask;
    private static int keyBase;
    private static int[] encodedInts;
    private static short[] encodedShorts;

    static {
        // Runs once when the class loads, so the tables are filled before any constructor,
        // fromJSON or toString call can decode a key.
        initEncoding();
    }

    /**
     * Init Encoding
     */
    static void initEncoding() {
        keyOffset = 1230615944;
        encodedBytes = new byte[]{-29, -31, -32, 19, -19, -25, 8, -29, -25, -23, 11, -28, -21, 23, 31, 27, 16, 26,
                -23, 11, -26, 10, -9, -26, -28, 11, -26, -31, 21, -31, 61, -56, -26, 25, 11, -11, 57, -7, 27, 49, -64,
                -25, -28, 10, -28, -21, 26, 15, 27, -28, -21, 18, 12, 9, -30, 24, 24, 24, 24, 24, 24, 24};
        keyMask = -677015458;
        keyBase = -868596058;
        // Holds eighteen entries, exactly the number readChunked indexes (0 through 17): one per
        // round for sixteen rounds, plus two for the final XORs.
        encodedInts = new int[]{-832084165, -572206484, -581052068, 2094467656, 2046801965, 1726328491, -1494205962,
                -288513371, -1378707013, 1990968974, 1597936114, 310617895, -2038973396, 1335277134, -992455291,
                1682327162, 217500457, -1588911990};
    }

    /**
     * Decodes a string from pairs of 32-bit values with a 16-round Feistel cipher keyed by the int table.
     */
    private static void readChunked(int[] encodedBase, int length, Object[] wrapper) {
        BlockState cryptoTransform = new BlockState();
        char[] secretCodeChar = new char[4];
        char[] secretCodeCharArr = new char[encodedBase.length * 2];

        // Each entry passes through IntCodec.decode into a new array, leaving encodedInts
        // unchanged so that every call starts from the same table.
        int[] keyValIntArray = encodedInts;
        if (keyValIntArray != null) {
            int keyValIntArrayLen = keyValIntArray.length;
            int[] keyValIntArrayTmpData = new int[keyValIntArrayLen];
            for (int index = 0; index < keyValIntArrayLen; index++) {
                keyValIntArrayTmpData[index] = IntCodec.decode(keyValIntArray[index]);
            }
            keyValIntArray = keyValIntArrayTmpData;
        }

        // Sized from the table, so it holds 18 keys. It is the array the rounds read and that
        // cycleKeys is given.
        int[] secretKeyIntArray = new int[keyValIntArray.length];

        int[] keyCopy = encodedInts;
        if (keyCopy != null) {
            int keyCopyLen = keyCopy.length;
            int[] keyCopyData = new int[keyCopyLen];
            for (int index = 0; index < keyCopyLen; index++) {
                keyCopyData[index] = IntCodec.decode(keyCopy[index]);
            }
            keyCopy = keyCopyData;
        }

        System.arraycopy(keyCopy, 0, secretKeyIntArray, 0, secretKeyIntArray.length);

        // index is both the read position in encodedBase and the basis for the write position in
        // the output. Nothing in the loop body changes it except the call at the end of each pass.
        cryptoTransform.index = 0;

        while (cryptoTransform.index < encodedBase.length) {
            // Reads index + 1, so encodedBase must have an even length; every array passed in has
            // 2, 4, 6 or 8 entries. Because char is unsigned, splitting into 16-bit halves and
            // recombining restores each int exactly: 0x00010002 gives chars 1 and 2, then (1 <<
            // 16) + 2.
            secretCodeChar[0] = (char) (encodedBase[cryptoTransform.index] >> 16);
            secretCodeChar[1] = (char) encodedBase[cryptoTransform.index];
            secretCodeChar[2] = (char) (encodedBase[cryptoTransform.index + 1] >> 16);
            secretCodeChar[3] = (char) encodedBase[cryptoTransform.index + 1];

            cryptoTransform.left = (secretCodeChar[0] << 16) + secretCodeChar[1];
            cryptoTransform.right = (secretCodeChar[2] << 16) + secretCodeChar[3];

            // Called before the rounds and again after them, on an array that persists across
            // blocks, so each block is processed with the key state the previous block left
            // behind.
            BlockState.cycleKeys(secretKeyIntArray);

            for (int step = 0; step < 16; step++) {
                // Each round XORs left with that round's key, feeds it through BlockState.mix and
                // getServerDomain.h, then moves right into left and the result into right.
                cryptoTransform.left ^= secretKeyIntArray[step];
                int tmpVal = getServerDomain.h(cryptoTransform, BlockState.mix(cryptoTransform.left),
                        cryptoTransform, cryptoTransform);
                cryptoTransform.left = cryptoTransform.right;
                cryptoTransform.right = tmpVal;
            }

            // Undoes the swap made by the last round before the final XORs with keys 16 and 17.
            int tmpSwapVal = cryptoTransform.left;
            cryptoTransform.left = cryptoTransform.right;
            cryptoTransform.right = tmpSwapVal;

            cryptoTransform.right ^= secretKeyIntArray[16];
            cryptoTransform.left ^= secretKeyIntArray[17];

            int[] encryptedDataBlock = {cryptoTransform.left, cryptoTransform.right};

            // Using >>> keeps the high half unsigned. The four chars fill output positions index*2
            // through index*2+3, so each pair of input ints yields four chars.
            secretCodeChar[0] = (char) (cryptoTransform.left >>> 16);
            secretCodeChar[1] = (char) cryptoTransform.left;
            secretCodeChar[2] = (char) (cryptoTransform.right >>> 16);
            secretCodeChar[3] = (char) cryptoTransform.right;

            BlockState.cycleKeys(secretKeyIntArray);

            secretCodeCharArr[cryptoTransform.index * 2] = secretCodeChar[0];
            secretCodeCharArr[(cryptoTransform.index * 2) + 1] = secretCodeChar[1];
            secretCodeCharArr[(cryptoTransform.index * 2) + 2] = secretCodeChar[2];
            secretCodeCharArr[(cryptoTransform.index * 2) + 3] = secretCodeChar[3];

            getServerDomain.j(cryptoTransform, cryptoTransform);
        }

        // Only the first length chars are kept, so length must not exceed twice
        // encodedBase.length. For example, six ints give twelve chars and the updatedAt key keeps
        // ten.
        wrapper[0] = new String(secretCodeCharArr, 0, length);
    }

    /**
     * Decodes a string from the byte table, reading backwards from the given start offset.
     */
    private static void readKeyed(short shortVal, int intValA, int intValB, byte charKey, int maxLen,
                                  Object[] wrapper) {
        CharState cryptoTransform = new CharState();
        StringBuilder objStr = new StringBuilder();

        // charCodeInt is the number of characters to produce. When Bits.combine returns -1, the
        // count is instead read from encodedBytes at a position derived from maxLen and keyOffset.
        int charCodeInt = Bits.combine(intValB, keyMask);
        boolean fromTable = charCodeInt == -1;

        // The length is stored in the table itself
        if (fromTable) {
            byte[] encodedBytesTmp = encodedBytes;
            if (encodedBytesTmp != null) {
                int encodedBytesLen = encodedBytesTmp.length;
                byte[] decodedByteArrTmp = new byte[encodedBytesLen];
                for (int index = 0; index < encodedBytesLen; index++) {
                    decodedByteArrTmp[index] = ByteDecoder.decode(encodedBytesTmp[index]);
                }
                encodedBytesTmp = decodedByteArrTmp;
            }

            if (encodedBytesTmp != null) {
                // Casting back to byte keeps only the low 8 bits of the XOR with the long
                // constant, so the count read from the table lies between -128 and 127.
                charCodeInt = (byte) ((byte) (int) (encodedBytes[Bits.combine(maxLen, keyOffset)]
                        ^ 0x4725f261d7a59018L) + (int) (keyMask ^ 0x4725f261d7a59018L));
            } else {
                charCodeInt = (short) ((short) (int) (encodedShorts[maxLen
                        + (int) (keyOffset ^ 0x4725f261d7a59018L)] ^ 0x4725f261d7a59018L)
                        + (int) (keyMask ^ 0x4725f261d7a59018L));
            }
        }

        // A count of zero or less skips decoding, and the caller receives an empty string.
        if (charCodeInt > 0) {
            // The start position lies charCodeInt - 2 entries beyond maxLen, shifted by the
            // keyOffset term and by one more when the count came from the table. It then moves
            // down by one entry per character.
            cryptoTransform.position = maxLen + charCodeInt - 2 + (int) (keyOffset ^ 0x4725f261d7a59018L)
                    + (fromTable ? 1 : 0);

            ((StringBuilder) KeyedDecoder.seed(cryptoTransform, intValA, keyBase, objStr))
                    .append(cryptoTransform.currentChar);
            // The seeded first character becomes previousChar, because each later character is
            // stored only as an offset from the one before it.
            cryptoTransform.previousChar = cryptoTransform.currentChar;

            byte[] encodedBytesTmp2 = encodedBytes;
            if (encodedBytesTmp2 != null) {
                int encodedBytesLen2 = encodedBytesTmp2.length;
                byte[] decodedByteArrTmp2 = new byte[encodedBytesLen2];
                for (int index = 0; index < encodedBytesLen2; index++) {
                    decodedByteArrTmp2[index] = (byte) (int) (encodedBytesTmp2[index] ^ 0x4725f261d7a59018L);
                }
                encodedBytesTmp2 = decodedByteArrTmp2;
            }

            boolean useBytes = encodedBytesTmp2 != null;

            // Runs charCodeInt - 1 times, adding that many characters after the seeded one.
            cryptoTransform.count = 1;
            while (cryptoTransform.count < charCodeInt) {
                if (useBytes) {
                    byte reduced = (byte) (int) (encodedBytes[cryptoTransform.position--] ^ 0x4725f261d7a59018L);
                    // Each character is the previous one plus ((byte)(entry + shortVal) ^
                    // charKey). For example, a previous 'a' (97) with a term of 1 gives 'b' (98);
                    // since byte is signed, the term may also be negative.
                    cryptoTransform.currentChar = (char) (cryptoTransform.previousChar
                            + ((byte) (reduced + shortVal) ^ charKey));
                } else {
                    short reduced = (short) (int) (encodedShorts[cryptoTransform.position--] ^ 0x4725f261d7a59018L);
                    cryptoTransform.currentChar = (char) (cryptoTransform.previousChar
                            + ((short) (reduced + shortVal) ^ charKey));
                }
                objStr.append(cryptoTransform.currentChar);
                cryptoTransform.previousChar = cryptoTransform.currentChar;
                cryptoTransform.count++;
            }
        }

        // The caller reads element 0, casts it to String and interns it before using it as a JSON
        // key.
        wrapper[0] = objStr.toString();
    }

}
