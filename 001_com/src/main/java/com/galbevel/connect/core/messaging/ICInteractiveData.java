/*
 * Holds one interactive data record (type, submission time, transaction ids, identifier, action
 * URL, title, reference and a JSON payload) and converts it to and from a JSONObject. The JSON
 * constructor reads each field under a key that decodeString produces, and toJSON writes the same
 * fields back under keys produced the same way. Both directions therefore depend on the static
 * table and keys that initEncodedData sets in the class initializer. Those statics are shared by
 * every instance; decodeString only reads them. On output, empty or null optional fields are
 * skipped, except the action URL, which is always written.
 */
package com.galbevel.connect.core.messaging;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.decoder.state.DecodeCursor;
import com.decoding.support.IndexMath;
import com.galbevel.connect.core.enums.ICInteractiveDataType;
import com.galbevel.connect.core.internal.logging.config.LogSettingsHolder;
import com.galbevel.connect.core.internal.logging.LogHelper;
import com.galbevel.connect.core.internal.util.DateConverter;
import com.galbevel.connect.core.internal.codec.bytes.ByteDecoder;
import com.galbevel.connect.core.internal.permission.CallbackDispatcher;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A class representing interactive data.
 */

public class ICInteractiveData {

    // Mask applied to every value read from the encoded table
    private static final long XOR_KEY = 0xf69ba81b1114d70dL;

    /**
     * Set by initEncodedData; decodeString mixes it into each table position it computes, both for
     * the length lookup and for the start index.
     */
    private static int indexKey;
    /**
     * Combined with the caller's lengthCode to get the string length; when that result is -1 it is
     * also added, after masking, to a length read from the table.
     */
    private static int lengthKey;
    /**
     * Passed with the caller's seed to CallbackDispatcher.l, which produces the first character of
     * each decoded string.
     */
    private static int seedKey;
    /**
     * Byte table filled by initEncodedData; decodeString walks it from a computed start index
     * toward lower indices.
     */
    private static byte[] encodedBytes;
    /**
     * Read only on the branches of decodeString where encodedBytes is null.
     */
    private static short[] encodedShorts;
    private ICInteractiveDataType type;
    /**
     * May be null, because the constructor fills it with optJSONObject.
     */
    private JSONObject payload;
    /**
     * Stays null when the JSON value is empty or cannot be parsed as a URL.
     */
    private URL actionUrl;
    /**
     * Its setter is private, so within this class only the JSON constructor assigns it.
     */
    private String relatedTransactionId;
    /**
     * Still read from JSON and used by toJSON as a fallback when relatedTransactionId is empty.
     */
    @Deprecated
    private String tid;
    private String identifier;
    private Date submittedAt;
    private String title;
    private String reference;

    static {
        // Runs before any constructor or toJSON call, so every decodeString call finds the table
        // and keys already set.
        initEncodedData();
    }

    // region Constructors

    /**
     * No-args default Constructor
     */
    public ICInteractiveData() {
    }

    /**
     * Full Constructor
     *
     * @param jsonObject the Json object
     */
    public ICInteractiveData(JSONObject jsonObject) {
        // Each field below follows the same pattern: decodeString writes a key into a one-element
        // array, the key is interned, and the JSON value under it is stored through the setter.
        Object[] typeKey;
        decodeString(-199844091 - KeyEvent.normalizeMetaState(0), 899707350 - TextUtils.indexOf("", "", 0),
                (short) (-117 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                -46 - ExpandableListView.getPackedPositionType(0L), (byte) (-121 + View.resolveSize(0, 0)),
                typeKey = new Object[1]);
        // The decoded string is the key for the type; its text value is mapped to an enum constant
        // by fromStringId.
        setType(ICInteractiveDataType.fromStringId(jsonObject.optString(((String) typeKey[0]).intern())));

        // Platform values like this one only enter the argument arithmetic through a sign test
        // that yields -1, 0 or 1.
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        Object[] submittedAtKey;
        decodeString(-199844087 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                899707349 + ExpandableListView.getPackedPositionGroup(0L),
                (short) (-76 + TextUtils.lastIndexOf("", '0', 0, 0)),
                -38 + (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                (byte) (34 + (ViewConfiguration.getKeyRepeatTimeout() >> 16)), submittedAtKey = new Object[1]);
        // The submission time comes from DateConverter.parse applied to the string under the
        // decoded key.
        setSubmittedAt(DateConverter.parse(jsonObject.optString(((String) submittedAtKey[0]).intern())));

        float minVolume = AudioTrack.getMinVolume();
        Object[] tidKey;
        decodeString(-199844077 + (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                899707350 + (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                (short) (51 + TextUtils.lastIndexOf("", '0', 0, 0)), -46 + TextUtils.indexOf("", '0', 0, 0),
                (byte) (-52 - ExpandableListView.getPackedPositionType(0L)), tidKey = new Object[1]);
        // tid and relatedTransactionId are read independently from two keys, so both may be set on
        // one object.
        setTid(jsonObject.optString(((String) tidKey[0]).intern()));

        Object[] relatedTransactionIdKey;
        decodeString(-199844077 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                899707350 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                (short) (50 + ExpandableListView.getPackedPositionType(0L)),
                -46 + (byte) KeyEvent.getModifierMetaStateMask(), (byte) (-53 - TextUtils.indexOf("", '0', 0)),
                relatedTransactionIdKey = new Object[1]);
        // The private setter is called here, the only shown place that assigns this field.
        setRelatedTransactionId(jsonObject.optString(((String) relatedTransactionIdKey[0]).intern()));

        Object[] identifierKey;
        decodeString(-199844075 + KeyEvent.getDeadChar(0, 0), 899707339 + View.resolveSizeAndState(0, 0, 0),
                (short) (-98 - (KeyEvent.getMaxKeyCode() >> 16)), -40 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                (byte) (40 - (ViewConfiguration.getEdgeSlop() >> 16)), identifierKey = new Object[1]);
        setIdentifier(jsonObject.optString(((String) identifierKey[0]).intern()));

        long elapsedRealtime = SystemClock.elapsedRealtime();
        float maxVolume = AudioTrack.getMaxVolume();
        Object[] actionUrlKey;
        decodeString(-199844066 + Drawable.resolveOpacity(0, 0), 899707351 - View.resolveSizeAndState(0, 0, 0),
                (short) (76 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                -47 - KeyEvent.getDeadChar(0, 0),
                (byte) (-82 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)), actionUrlKey = new Object[1]);
        String actionUrl = jsonObject.optString(((String) actionUrlKey[0]).intern());
        // An absent or empty value skips URL parsing entirely, leaving actionUrl null.
        if (!TextUtils.isEmpty(actionUrl)) {
            try {
                setActionURL(new URL(actionUrl));
            } catch (MalformedURLException exception) {
                if (LogHelper.isEnabled(LogSettingsHolder.DEFAULT)) {
                    float length = PointF.length(0.0F, 0.0F);
                    Object[] logTag;
                    // The log tag is decoded only inside the enabled check, so no decoding work is
                    // done when logging is off.
                    decodeString(-199844065 - (byte) KeyEvent.getModifierMetaStateMask(),
                            899707307 + (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                            (short) (-21 - View.MeasureSpec.getMode(0)),
                            -34 - ExpandableListView.getPackedPositionChild(0L),
                            (byte) (55 + Gravity.getAbsoluteGravity(0, 0)), logTag = new Object[1]);
                    LogHelper.log(LogSettingsHolder.DEFAULT, ((String) logTag[0]).intern(), exception.toString());
                }
            }
        }

        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        Object[] titleKey;
        decodeString(-199844048 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                899707351 + TextUtils.indexOf("", '0', 0),
                (short) (13 + AndroidCharacter.getMirror('0')),
                -45 + (ViewConfiguration.getDoubleTapTimeout() >> 16),
                (byte) (-51 + (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                titleKey = new Object[1]);
        setTitle(jsonObject.optString(((String) titleKey[0]).intern()));

        float payloadMinVolume = AudioTrack.getMinVolume();
        float complexToFloat = TypedValue.complexToFloat(0);
        Object[] payloadKey;
        decodeString(-199844044 - (payloadMinVolume > 0.0F ? 1 : payloadMinVolume == 0.0F ? 0 : -1),
                899707346 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                (short) (2 + View.MeasureSpec.getSize(0)),
                -43 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                (byte) (-75 - (ViewConfiguration.getWindowTouchSlop() >> 8)), payloadKey = new Object[1]);
        // optJSONObject returns null when the key is missing or its value is not a JSON object, so
        // payload can end up null.
        setPayload(jsonObject.optJSONObject(((String) payloadKey[0]).intern()));

        long referencePackedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        Object[] referenceKey;
        decodeString(-199844038 + (ViewConfiguration.getScrollDefaultDelay() >> 16),
                899707349 + (referencePackedPosition < 0L ? -1 : referencePackedPosition == 0L ? 0 : 1),
                (short) (25 + (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                -40 + TextUtils.indexOf("", '0', 0),
                (byte) (-32 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)), referenceKey = new Object[1]);
        setReference(jsonObject.optString(((String) referenceKey[0]).intern()));

    }

    // endregion

    /**
     * Gets ICInteractiveDataType
     *
     * @return the interactive data type
     */
    public ICInteractiveDataType getType() {
        return type;
    }

    /**
     * Set InteractiveDataType
     */
    public void setType(ICInteractiveDataType type) {
        this.type = type;
    }

    /**
     * Gets submitted at
     *
     * @return the date
     */
    public Date getSubmittedAt() {
        // Returns the stored Date reference itself, so a caller mutating it changes this object's
        // value.
        return submittedAt;
    }

    /**
     * Sets submitted at
     */
    public void setSubmittedAt(Date submittedAt) {
        this.submittedAt = submittedAt;
    }


    /**
     * Get the transaction id
     * @deprecated Transaction ID is deprecated
     * @return Transaction ID
     */
    @Deprecated
    public String getTid() {
        return tid;
    }

    /**
     * Sets the Transaction ID
     * @param tid Transaction ID
     * @deprecated Transaction ID is deprecated
     */
    @Deprecated
    public void setTid(String tid) {
        // Kept usable because toJSON still emits tid when no related transaction id is set.
        this.tid = tid;
    }

    /**
     * Get the related Transaction ID
     * @return Related Transaction ID
     */
    public String getRelatedTransactionId() {
        return relatedTransactionId;
    }

    /**
     * Sets the related transaction id
     * 
     * @param relatedTransactionId the related transaction id
     */
    private void setRelatedTransactionId(String relatedTransactionId) {
        this.relatedTransactionId = relatedTransactionId;
    }

    /**
     * Returns the payload content
     *
     * @return the object holding payload elements.
     */
    public JSONObject getPayload() {
        // Returns the live JSONObject; changes a caller makes to it appear in later toJSON output.
        return payload;
    }

    /**
     * Sets the payload
     */
    final void setPayload(JSONObject payload) {
        // Package-private and final, so only classes in this package can replace the payload, and
        // subclasses cannot override it.
        this.payload = payload;
    }

    /**
     * Gets the Identifier
     *
     * @return the identifier string
     */
    public String getIdentifier() {
        return identifier;
    }

    /**
     * Sets the Identifier
     */
    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * Gets URL to be activated when an action event occurs.
     *
     * @return the action URL
     */
    public URL getActionURL() {
        return actionUrl;
    }

    /**
     * Sets URL to be activated when an action event occurs.
     */
    public void setActionURL(URL actionURL) {
        // Null is allowed; toJSON then writes an empty string under the action URL key.
        this.actionUrl = actionURL;
    }

    /**
     * Gets the Title
     *
     * @return the title string
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the Title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Gets the reference
     *
     * @return the reference string
     */
    public String getReference() {
        return reference;
    }

    /**
     * Sets the reference
     */
    public void setReference(String reference) {
        this.reference = reference;
    }

    // region Convenience

    /**
     * Conversion to JSONObject
     *
     * @return JSON Object representation of ICInteractiveData
     */
    public JSONObject toJSON() throws JSONException {
        // Keys are decoded afresh on every call rather than cached, mirroring the keys the JSON
        // constructor reads.
        JSONObject object = new JSONObject();
        if (type != null) {
            float length = PointF.length(0.0F, 0.0F);
            Object[] typeKey;
            decodeString(-199844091 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                    899707351 + TextUtils.indexOf("", '0', 0, 0),
                    (short) (-117 + View.MeasureSpec.makeMeasureSpec(0, 0)),
                    -46 + (ViewConfiguration.getPressedStateDuration() >> 16),
                    (byte) (-122 - TextUtils.indexOf("", '0', 0, 0)), typeKey = new Object[1]);
            // Written with toStringId, the counterpart of the fromStringId lookup in the
            // constructor.
            object.put(((String) typeKey[0]).intern(), type.toStringId());
        }

        // Skipped when null; otherwise formatted by DateConverter.format, the counterpart of the
        // parse call used when reading.
        if (submittedAt != null) {
            float maxVolume = AudioTrack.getMaxVolume();
            float minVolume = AudioTrack.getMinVolume();
            Object[] submittedAtKey;
            decodeString(-199844087 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                    899707349 - (ViewConfiguration.getLongPressTimeout() >> 16),
                    (short) (-77 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                    -38 - TextUtils.getCapsMode("", 0, 0), (byte) (34 - Color.argb(0, 0, 0, 0)),
                    submittedAtKey = new Object[1]);
            object.put(((String) submittedAtKey[0]).intern(), DateConverter.format(submittedAt));
        }
        // At most one of the two ids is written, and relatedTransactionId wins when it is
        // non-empty. For example, with relatedTransactionId "" and tid "A1", only the tid key is
        // written, with value "A1".
        if (!TextUtils.isEmpty(relatedTransactionId)) {
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            Object[] relatedTransactionIdKey;
            decodeString(-199844077 + (ViewConfiguration.getJumpTapTimeout() >> 16),
                    899707350 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                    (short) (-16777166 - Color.rgb(0, 0, 0)), -47 + Color.argb(0, 0, 0, 0),
                    (byte) (-52 + View.resolveSize(0, 0)), relatedTransactionIdKey = new Object[1]);
            object.put(((String) relatedTransactionIdKey[0]).intern(), relatedTransactionId);
        } else if (!TextUtils.isEmpty(tid)) {
            float complexToFloat = TypedValue.complexToFloat(0);
            Object[] tidKey;
            decodeString(-199844077 + (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                    899707350 - View.resolveSizeAndState(0, 0, 0), (short) (50 - KeyEvent.keyCodeFromString("")),
                    -47 - TextUtils.getOffsetBefore("", 0),
                    (byte) (-52 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)), tidKey = new Object[1]);
            object.put(((String) tidKey[0]).intern(), tid);
        }
        // TextUtils.isEmpty treats null and "" alike, so either leaves the identifier key out.
        if (!TextUtils.isEmpty(identifier)) {
            Object[] identifierKey;
            decodeString(-199844075 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                    899707339 - (ViewConfiguration.getLongPressTimeout() >> 16), (short) (-98 - Color.alpha(0)),
                    -40 + (ViewConfiguration.getTouchSlop() >> 8),
                    (byte) (40 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)), identifierKey = new Object[1]);
            object.put(((String) identifierKey[0]).intern(), identifier);
        }

        // Unlike the other optional fields, the action URL key is always written.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        float complexToFloat = TypedValue.complexToFloat(0);
        Object[] actionUrlKey;
        decodeString(-199844066 - (ViewConfiguration.getTouchSlop() >> 8), 899707351 - View.resolveSizeAndState(0, 0, 0),
                (short) (74 + (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                -47 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                (byte) (-84 - TextUtils.indexOf("", '0', 0)), actionUrlKey = new Object[1]);
        String actionUrlName = ((String) actionUrlKey[0]).intern();

        String actionUrlValue;
        // A null URL is written as "", and the constructor skips parsing an empty value, so a null
        // actionUrl stays null after a toJSON and fromJSON round trip.
        if (actionUrl != null) {
            actionUrlValue = actionUrl.toString();
        } else {
            actionUrlValue = "";
        }
        object.put(actionUrlName, actionUrlValue);

        if (!TextUtils.isEmpty(title)) {
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            Object[] titleKey;
            decodeString(-199844048 - (ViewConfiguration.getTapTimeout() >> 16),
                    899707351 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                    (short) (61 + (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                    -45 - KeyEvent.keyCodeFromString(""), (byte) (-52 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                    titleKey = new Object[1]);
            object.put(((String) titleKey[0]).intern(), title);
        }

        // Uses the getter rather than the field; both return the same object here.
        if (getPayload() != null) {
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            double otherDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            Object[] payloadKey;
            decodeString(-199844044 + (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                    899707345 - TextUtils.indexOf("", '0', 0, 0),
                    (short) (2 + (decDegrees > 0.0 ? 1 : decDegrees == 0.0 ? 0 : -1)),
                    -43 - (otherDecDegrees > 0.0 ? 1 : otherDecDegrees == 0.0 ? 0 : -1),
                    (byte) (-74 + TextUtils.indexOf("", '0', 0, 0)), payloadKey = new Object[1]);
            object.put(((String) payloadKey[0]).intern(), getPayload());
        }

        // The reference is emitted last and only when it is non-empty.
        if (!TextUtils.isEmpty(reference)) {
            double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            Object[] referenceKey;
            decodeString(-199844038 + (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                    899707348 - View.getDefaultSize(0, 0),
                    (short) (26 + (android.os.Process.myPid() >> 22)),
                    -41 + (decDegrees > 0.0 ? 1 : decDegrees == 0.0 ? 0 : -1),
                    (byte) (-33 - ExpandableListView.getPackedPositionChild(0L)), referenceKey = new Object[1]);
            object.put(((String) referenceKey[0]).intern(), reference);
        }

        return object;
    }

    /**
     * Deserialization to ICInteractiveData from a JSONObject
     */
    public static ICInteractiveData fromJSON(JSONObject jsonObject) {
        // Null input yields null instead of an exception; any other object goes through the full
        // constructor.
        return !(jsonObject == null) ? new ICInteractiveData(jsonObject) : null;
    }

    // endregion

    static void initEncodedData() {
        // Called once from the static initializer and sets the index key, the byte table, the
        // length key and the seed key that decodeString depends on.
        indexKey = 452835318;
        // Each decoded string occupies a run of entries that decodeString reads from a high index
        // downward, one entry per character after the first.
        encodedBytes = new byte[] { -22, -24, -6, 115, 96, 43, 39, 45, 98, 123, 38, 123, 17, 96, 8, 10, -118, 59, -128, 58, 50, -99, -114, -122, 56, 1, 8, -30, 52, 50, -16, -32, 66, -38, 54, 71, -32, 66, -42, 75, 42, 75, -17, -11, -6, -121, -15, -71, 72, -71, 73, -90, 79, -59, -10, -62, -12, -34, 8, -54, -12, 13, 13, 13, 13, 13, 13, 13, 13, 13 };
        lengthKey = 286578495;
        seedKey = -615818861;
    }

    /**
     * Decodes a string from the encoded table and stores it in {@code out[0]}.
     */
    private static void decodeString(int offset, int seed, short shift, int lengthCode, byte mask, Object[] out)
    {
        // The cursor carries the read index, the current and previous characters and the count of
        // characters produced so far.
        DecodeCursor state = new DecodeCursor();
        StringBuilder builder = new StringBuilder();
        // A combined value of -1 marks a length stored in the table itself; any other value is
        // used directly as the length.
        int length = IndexMath.combine(lengthCode, lengthKey);
        boolean lengthFromTable = length == -1;
        if (lengthFromTable) {
            // When the table exists, each byte is passed through ByteDecoder.decode into a new
            // array; the null check that follows then chooses between the byte table and the short
            // table.
            byte[] bytes = encodedBytes;
            if (bytes != null) {
                byte[] transformed = new byte[bytes.length];
                for (int index = 0; index < bytes.length; index++) {
                    transformed[index] = ByteDecoder.decode(bytes[index]);
                }
                bytes = transformed;
            }
            if (bytes != null) {
                // The stored length is unmasked with XOR_KEY, added to the masked lengthKey and
                // truncated to a byte, so it falls between -128 and 127.
                length = (byte) ((byte) (int) (encodedBytes[IndexMath.combine(offset, indexKey)] ^ XOR_KEY)
                        + (int) (lengthKey ^ XOR_KEY));
            } else {
                length = (short) ((short) (int) (encodedShorts[offset + (int) (indexKey ^ XOR_KEY)] ^ XOR_KEY)
                        + (int) (lengthKey ^ XOR_KEY));
            }
        }
        // A zero or negative length appends nothing, so out[0] receives an empty string.
        if (length > 0) {
            // The start index is offset plus length minus two plus the masked indexKey, plus one
            // more when the length came from the table; later reads move downward from here.
            state.index = offset + length - 2 + (int) (indexKey ^ XOR_KEY) + (lengthFromTable ? 1 : 0);
            ((StringBuilder) CallbackDispatcher.l(state, seed, seedKey, builder)).append(state.current);
            // The first character becomes the base that every later character is built on.
            state.previous = state.current;
            byte[] bytes = encodedBytes;
            if (bytes != null) {
                byte[] unmasked = new byte[bytes.length];
                for (int index = 0; index < bytes.length; index++) {
                    unmasked[index] = (byte) (int) (bytes[index] ^ XOR_KEY);
                }
                bytes = unmasked;
            }
            boolean useBytes = bytes != null;
            // Count starts at 1 because one character is already appended, so the loop adds length
            // minus one more. For length 4, it reads entries at index, index-1 and index-2.
            state.count = 1;
            while (state.count < length) {
                if (useBytes) {
                    byte value = (byte) (int) (encodedBytes[state.index--] ^ XOR_KEY);
                    // Each entry stores a step from the previous character: the byte plus shift,
                    // truncated to a byte and XORed with mask, is added to previous. The char cast
                    // wraps the result modulo 65536.
                    state.current = (char) (state.previous + ((byte) (value + shift) ^ mask));
                } else {
                    short value = (short) (int) (encodedShorts[state.index--] ^ XOR_KEY);
                    // Same step rule as the byte branch, but with short truncation of value plus
                    // shift.
                    state.current = (char) (state.previous + ((short) (value + shift) ^ mask));
                }
                builder.append(state.current);
                state.previous = state.current;
                state.count++;
            }
        }
        // out[0] is always written, holding an empty string when nothing was decoded.
        out[0] = builder.toString();
    }
}
