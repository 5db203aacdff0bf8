/*
 * Models the interactive part of a message (action type, timestamps, transaction ids, identifier,
 * action URL, title, nested payload and reference) and converts it to and from JSONObject. The
 * JSON constructor and toJSON both look up each field's key string through the private decode
 * method, which rebuilds characters from the static encodedChars table using decodeKey. initKeys
 * fills that table and key from the static initializer, so both are set before any constructor or
 * toJSON call can run. fromJSON is a null-tolerant entry point over the JSON constructor, and the
 * setters let callers build an instance by hand.
 */
package com.galbevel.connect.core.messaging;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.runtime.text.cipher.CharCipher;
import com.runtime.state.IndexHolder;
import com.galbevel.connect.core.enums.ICInteractiveDataType;
import com.galbevel.connect.core.internal.cipher.IndexOps;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadJobService;
import com.galbevel.connect.core.internal.j.ErrorCodes.LogLevel;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.keystore.DateUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the interactive data of a message: the type of action as well as the payload or reference.
 */
public class ICInteractiveData {

    // region Fields

    private ICInteractiveDataType type;
    /**
     * Held as a Date; the constructor fills it with DateUtils.parseDate on a JSON string, and
     * toJSON writes it back with DateUtils.formatDate.
     */
    private Date submittedAt;
    /**
     * Still written by toJSON, but only when relatedTransactionId is empty, so the two share one
     * output slot with relatedTransactionId taking precedence.
     */
    @Deprecated
    private String tid;
    /**
     * Has a private setter, so apart from reflection only the JSON constructor can set it.
     */
    private String relatedTransactionId;
    private String identifier;
    private URL actionURL;
    private String title;
    /**
     * Read with optJSONObject, so it stays null when the key is absent or its value is not a JSON
     * object.
     */
    private JSONObject payload;
    private String reference;

    /**
     * Character table that decode indexes as encodedChars[offset + i]; each call reads a window of
     * `length` characters from it.
     */
    private static char[] encodedChars;
    /**
     * Key passed unchanged to CharCipher.transform for every character that decode produces.
     */
    private static long decodeKey;

    static {
        // Runs once at class load, before any use of decode.
        initKeys();
    }

    // endregion

    // region Constructors

    public ICInteractiveData() {
    }

    /**
     * Reads the interactive data from the given JSON object.
     *
     * @param json the json
     */
    public ICInteractiveData(JSONObject json) {
        // Each field uses a key built by decode, whose length, offset and seed arguments are
        // computed from platform calls. The string fields use optString, which gives an empty
        // string rather than null for a missing key. In the sign expressions, a value below zero
        // gives -1, zero gives 0 and anything above zero gives 1; for example, a positive timeout
        // makes the first length 5 - 1 = 4.
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        float scrollFriction = ViewConfiguration.getScrollFriction();
        setType(ICInteractiveDataType.fromStringId(json.optString(decode(
                5 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                -1 + (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                (char) (50148 - Gravity.getAbsoluteGravity(0, 0))).intern())));
        int submittedAtLength = 12 + View.getDefaultSize(0, 0);
        long globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
        setSubmittedAt(DateUtils.parseDate(json.optString(decode(submittedAtLength,
                3 + (globalActionKeyTimeout1 < 0L ? -1 : globalActionKeyTimeout1 == 0L ? 0 : 1),
                (char) (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern())));
        float scrollFriction1 = ViewConfiguration.getScrollFriction();
        int tidLength = 2 + (scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1);
        int tidOffset = 16 - (android.os.Process.myTid() >> 22);
        float complexToFloat = TypedValue.complexToFloat(0);
        setTid(json.optString(decode(tidLength, tidOffset,
                (char) (56136 + (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1))).intern()));
        setRelatedTransactionId(json.optString(decode(3 - View.MeasureSpec.makeMeasureSpec(0, 0),
                16 + TextUtils.getOffsetAfter("", 0),
                (char) (56136 + (ViewConfiguration.getJumpTapTimeout() >> 16))).intern()));
        setIdentifier(json.optString(decode(11 + ImageFormat.getBitsPerPixel(0), 20 + MotionEvent.axisFromString(""),
                (char) (49293 - Gravity.getAbsoluteGravity(0, 0))).intern()));
        String actionURLString = json.optString(decode(2 - TextUtils.indexOf("", '0', 0),
                29 - TextUtils.getCapsMode("", 0, 0),
                (char) (22123 + View.combineMeasuredStates(0, 0))).intern());
        // The URL is built only for a non-empty string, so a missing key leaves actionURL null
        // instead of raising MalformedURLException.
        if (!TextUtils.isEmpty(actionURLString)) {
            try {
                setActionURL(new URL(actionURLString));
            } catch (MalformedURLException ex) {
                // A malformed URL is logged at ERROR level and not rethrown, so construction still
                // succeeds with actionURL left null.
                if (Logger.isLoggable(LogLevel.ERROR)) {
                    Logger.log(LogLevel.ERROR, decode(17 - TextUtils.getCapsMode("", 0, 0),
                            32 - TextUtils.getTrimmedLength(""),
                            (char) (3055 - View.resolveSize(0, 0))).intern(), ex.toString());
                }
            }
        }
        setTitle(json.optString(decode(5 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                49 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                (char) TextUtils.indexOf("", "", 0)).intern()));
        setPayload(json.optJSONObject(decode(7 + (ViewConfiguration.getFadingEdgeLength() >> 16),
                54 + View.MeasureSpec.getMode(0),
                (char) (46215 - TextUtils.lastIndexOf("", '0', 0, 0))).intern()));
        setReference(json.optString(decode(9 + (ViewConfiguration.getJumpTapTimeout() >> 16), 61 - Color.blue(0),
                (char) (7965 + TextUtils.indexOf("", ""))).intern()));
    }

    // endregion

    // region Getters/Setters

    public ICInteractiveDataType getType() {
        return type;
    }

    public void setType(ICInteractiveDataType type) {
        this.type = type;
    }

    public Date getSubmittedAt() {
        return submittedAt;
    }

    public void setSubmittedAt(Date submittedAt) {
        this.submittedAt = submittedAt;
    }

    @Deprecated
    public String getTid() {
        return tid;
    }

    @Deprecated
    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getRelatedTransactionId() {
        return relatedTransactionId;
    }

    private void setRelatedTransactionId(String relatedTransactionId) {
        this.relatedTransactionId = relatedTransactionId;
    }

    public JSONObject getPayload() {
        return payload;
    }

    /**
     * Package-private and final, so only code in this package can replace the payload, and
     * subclasses cannot override the setter.
     */
    final void setPayload(JSONObject payload) {
        this.payload = payload;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public URL getActionURL() {
        return actionURL;
    }

    public void setActionURL(URL actionURL) {
        this.actionURL = actionURL;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    // endregion

    // region Public Methods

    /**
     * Writes this interactive data to a JSON object.
     *
     * @return the JSON object
     * @throws JSONException if a value cannot be written
     */
    public JSONObject toJSON() throws JSONException {
        // Null or empty fields are left out, except the action URL key, which is always written.
        JSONObject json = new JSONObject();

        if (type != null) {
            json.put(decode(4 - (android.os.Process.myPid() >> 22), TextUtils.getOffsetBefore("", 0),
                    (char) (50148 + TextUtils.getTrimmedLength(""))).intern(), type.toStringId());
        }
        if (submittedAt != null) {
            int submittedAtLength = 12 + (ViewConfiguration.getLongPressTimeout() >> 16);
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            json.put(decode(submittedAtLength,
                    3 + (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                    (char) (ViewConfiguration.getJumpTapTimeout() >> 16)).intern(),
                    DateUtils.formatDate(submittedAt));
        }
        // The related transaction id wins when present; tid is written only as a fallback, and
        // neither is written when both are empty.
        if (!TextUtils.isEmpty(relatedTransactionId)) {
            json.put(decode(3 + TextUtils.indexOf("", ""), 16 - View.MeasureSpec.getSize(0),
                    (char) (56088 + AndroidCharacter.getMirror('0'))).intern(), relatedTransactionId);
        } else if (!TextUtils.isEmpty(tid)) {
            json.put(decode(3 + (ViewConfiguration.getKeyRepeatTimeout() >> 16), 17 + TextUtils.indexOf("", '0', 0),
                    (char) (56137 + (byte) KeyEvent.getModifierMetaStateMask())).intern(), tid);
        }
        if (!TextUtils.isEmpty(identifier)) {
            json.put(decode(10 + View.MeasureSpec.getSize(0), 19 - TextUtils.indexOf("", "", 0, 0),
                    (char) (49293 - (ViewConfiguration.getKeyRepeatDelay() >> 16))).intern(), identifier);
        }
        // The action URL is written unconditionally, as an empty string when actionURL is null, so
        // the output always contains this key.
        int actionURLLength = 3 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
        int actionURLOffset = 29 - View.resolveSize(0, 0);
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        json.put(decode(actionURLLength, actionURLOffset,
                (char) (22124 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1))).intern(),
                actionURL != null ? actionURL.toString() : "");
        if (!TextUtils.isEmpty(title)) {
            json.put(decode(5 + (ViewConfiguration.getMinimumFlingVelocity() >> 16), 49 - View.resolveSize(0, 0),
                    (char) Color.green(0)).intern(), title);
        }
        // The same JSONObject instance is put into the output, not a deep copy, so later changes
        // to either show in both.
        if (getPayload() != null) {
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            json.put(decode(7 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                    53 + (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                    (char) (46216 - TextUtils.indexOf("", "", 0, 0))).intern(), getPayload());
        }
        if (!TextUtils.isEmpty(reference)) {
            json.put(decode(9 + (ViewConfiguration.getPressedStateDuration() >> 16), 61 - Color.alpha(0),
                    (char) (7965 + Color.green(0))).intern(), reference);
        }

        return json;
    }

    // endregion

    // region Static Methods

    /**
     * Creates interactive data from the given JSON object.
     *
     * @param json the json
     * @return the interactive data, or null if json is null
     */
    public static ICInteractiveData fromJSON(JSONObject json) {
        // A null argument returns null instead of calling the constructor, which would fail when
        // it calls optString on a null reference.
        if (json != null) {
            return new ICInteractiveData(json);
        }
        return null;
    }

    // endregion

    static void initKeys() {
        // The table and key must be assigned together, because every decode call reads both.
        encodedChars = new char[]{};
        decodeKey = 3328687101328378377L;
    }

    // Decodes an obfuscated string constant of the given length, starting at offset in encodedChars.
    private static String decode(int length, int offset, char seed) {
        IndexHolder holder = new IndexHolder();
        long[] mixed = new long[length];
        holder.index = 0;
        while (holder.index < length) {
            mixed[holder.index] = CharCipher.transform(FileDownloadJobService.encodeChar(encodedChars[offset + holder.index]),
                    holder.index, decodeKey, seed);
            IndexOps.increment(holder, holder);
        }
        char[] chars = new char[mixed.length];
        holder.index = 0;
        while (holder.index < length) {
            // Narrowing keeps only the low 16 bits of each transformed value.
            chars[holder.index] = (char) (int) mixed[holder.index];
            IndexOps.increment(holder, holder);
        }
        return new String(chars);
    }
}
