/*
 * Holds one interactive data record that is read from a JSON object and can be written back to
 * JSON. The JSON constructor reads each field under a key string that decode builds from a numeric
 * seed. toJSON writes the fields under keys built from the same base seeds, so the two must be
 * kept in step for a record to round-trip. decode depends on xorKey, which the static initializer
 * sets through initKey before any instance or static call can reach decode. Each accessor call
 * also updates static counters, which all instances and threads share.
 */
package com.galbevel.connect.core.messaging;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.decoder.state.CharDecodeState;
import com.galbevel.connect.core.enums.ICInteractiveDataType;
import com.galbevel.connect.core.internal.ConnectHelper;
import com.galbevel.connect.core.internal.h.HelperKey;
import com.galbevel.connect.core.internal.util.DateUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

import org.eclipse.paho.client.mqttv3.internal.getClientKey;
import org.json.JSONException;
import org.json.JSONObject;

public class ICInteractiveData {
    private ICInteractiveDataType type;
    private Date submittedAt;
    /**
     * Read from the same JSON key as relatedTransactionId, and written back by toJSON only when
     * relatedTransactionId is empty.
     */
    @Deprecated
    private String tid;
    private String relatedTransactionId;
    private String identifier;
    /**
     * Stays null when the JSON value is empty or is not a well-formed URL.
     */
    private URL actionUrl;
    private String title;
    private String reference;
    /**
     * Null when the key is missing or its value is not a JSON object, because optJSONObject
     * returns null in both cases.
     */
    private JSONObject payload;
    /**
     * Set once by initKey and mixed into every decoded character, so decode results are only
     * meaningful after initKey has run.
     */
    private static long xorKey;
    // Counters driving the control-flow branches below
    private static int flowCounter;
    private static int flowToggle;
    /**
     * Updated only inside decode, apart from the accessor counters.
     */
    private static int decodeCounter = 0;
    private static int decodeToggle = 1;

    static {
        flowCounter = 0;
        flowToggle = 1;
        // Runs first in class initialization, so xorKey is set before the constructor, toJSON or
        // fromJSON can call decode.
        initKey();
        ViewConfiguration.getScrollBarFadeDuration();
        MotionEvent.axisFromString("");
        ViewConfiguration.getTouchSlop();
        PointF.length(0.0f, 0.0f);
        ViewConfiguration.getScrollBarSize();
        ViewConfiguration.getGlobalActionKeyTimeout();
        ViewConfiguration.getLongPressTimeout();
        ExpandableListView.getPackedPositionChild(0L);
        ViewConfiguration.getScrollBarSize();
        int i = flowToggle + 121;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    public ICInteractiveData() {
    }

    /**
     * json must be non-null, because optString is called on it right away; fromJSON handles the
     * null case. Missing keys give empty strings instead of exceptions, so a partial object still
     * builds.
     */
    public ICInteractiveData(JSONObject json) {
        long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
        Object[] lookupArray = new Object[1];
        // toJSON builds the type key from the same base seed 24281, so a change here must be
        // mirrored there.
        decode("", 24281 - (groupPosition < 0L ? -1 : (groupPosition == 0L ? 0 : 1)), lookupArray);
        setType(ICInteractiveDataType.fromStringId(json.optString(((String) lookupArray[0]).intern())));
        Object[] lookupArray2 = new Object[1];
        decode("", 33893 - ExpandableListView.getPackedPositionGroup(0L), lookupArray2);
        setSubmittedAt(DateUtils.parseDate(json.optString(((String) lookupArray2[0]).intern())));
        Object[] lookupArray3 = new Object[1];
        decode("", 43717 + KeyEvent.normalizeMetaState(0), lookupArray3);
        setTid(json.optString(((String) lookupArray3[0]).intern()));
        int blue = Color.blue(0);
        Object[] lookupArray4 = new Object[1];
        decode("", 43717 - blue, lookupArray4);
        // Color.blue(0) is 0, so this decodes seed 43717, the same seed used for tid just above.
        // Both fields therefore start with the same string.
        setRelatedTransactionId(json.optString(((String) lookupArray4[0]).intern()));
        Object[] lookupArray5 = new Object[1];
        // View.getDefaultSize(0, 0) returns 0 under an unspecified measure spec, so the identifier
        // seed is 2999. toJSON reaches the same value as 3000 + (-1).
        decode("", 2999 + View.getDefaultSize(0, 0), lookupArray5);
        setIdentifier(json.optString(((String) lookupArray5[0]).intern()));
        Object[] lookupArray6 = new Object[1];
        // Shifting the key-repeat timeout right by 16 gives 0 for any timeout under 65536 ms,
        // which leaves seed 23291, the seed toJSON also uses for the action URL key.
        decode("", 23291 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), lookupArray6);
        String optString = json.optString(((String) lookupArray6[0]).intern());
        // An empty or missing value leaves actionUrl null. A malformed one is logged at error
        // level when that level is enabled and is otherwise dropped, so a bad URL never stops
        // construction.
        if (!TextUtils.isEmpty(optString)) {
            try {
                setActionURL(new URL(optString));
            } catch (MalformedURLException e) {
                if (ConnectHelper.isLoggable(HelperKey.ERROR)) {
                    HelperKey key = HelperKey.ERROR;
                    Object[] lookupArray7 = new Object[1];
                    decode("", 12007 + TextUtils.indexOf("", "", 0), lookupArray7);
                    ConnectHelper.log(key, ((String) lookupArray7[0]).intern(), e.toString());
                }
            }
        }
        Object[] lookupArray8 = new Object[1];
        decode("", 61463 - View.MeasureSpec.getSize(0), lookupArray8);
        setTitle(json.optString(((String) lookupArray8[0]).intern()));
        long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        Object[] lookupArray9 = new Object[1];
        decode("", 11150 + (childPosition < 0L ? -1 : (childPosition == 0L ? 0 : 1)), lookupArray9);
        // optJSONObject tolerates a missing key or a non-object value and returns null, so payload
        // may be null afterwards.
        setPayload(json.optJSONObject(((String) lookupArray9[0]).intern()));
        int blue2 = Color.blue(0);
        Object[] lookupArray10 = new Object[1];
        // Color.blue(0) is 0, so the reference key seed is 40387, matching toJSON.
        decode("", blue2 + 40387, lookupArray10);
        setReference(json.optString(((String) lookupArray10[0]).intern()));
    }

    public ICInteractiveDataType getType() {
        int i = flowToggle + 97;
        flowCounter = i % 128;
        ICInteractiveDataType iCInteractiveDataType = this.type;
        if (i % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return iCInteractiveDataType;
    }

    public void setType(ICInteractiveDataType type2) {
        int i = flowCounter + 39;
        flowToggle = i % 128;
        this.type = type2;
        int i2 = flowCounter + 103;
        flowToggle = i2 % 128;
        if (i2 % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    public Date getSubmittedAt() {
        int i = flowCounter + 5;
        flowToggle = i % 128;
        Date date = this.submittedAt;
        if (i % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        int i2 = flowCounter + 93;
        flowToggle = i2 % 128;
        return date;
    }

    public void setSubmittedAt(Date submittedAt2) {
        int i = flowToggle + 61;
        flowCounter = i % 128;
        this.submittedAt = submittedAt2;
        int i2 = flowCounter + 65;
        flowToggle = i2 % 128;
        if (i2 % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    @Deprecated
    public String getTid() {
        int i = flowToggle + 101;
        flowCounter = i % 128;
        String str = this.tid;
        int i2 = flowToggle + 69;
        flowCounter = i2 % 128;
        return str;
    }

    @Deprecated
    public void setTid(String tid2) {
        int i = flowCounter + 69;
        flowToggle = i % 128;
        this.tid = tid2;
        int i2 = flowToggle + 13;
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 68 / 0;
        }
    }

    public String getRelatedTransactionId() {
        int i = flowToggle + 19;
        flowCounter = i % 128;
        String str = this.relatedTransactionId;
        if (i % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        int i2 = flowCounter + 45;
        flowToggle = i2 % 128;
        if (i2 % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        return str;
    }

    /**
     * Private, so within this class only the JSON constructor sets relatedTransactionId. Other
     * code can read it but cannot change it.
     */
    private void setRelatedTransactionId(String relatedTransactionId2) {
        int i = flowToggle + 45;
        flowCounter = i % 128;
        this.relatedTransactionId = relatedTransactionId2;
        if (i % 2 != 0) {
            int i2 = 14 / 0;
        }
    }

    public JSONObject getPayload() {
        int i = flowToggle + 115;
        flowCounter = i % 128;
        JSONObject jSONObject = this.payload;
        if (i % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return jSONObject;
    }

    /**
     * Package-private and final, so only code in this package can replace the payload. toJSON
     * reads it back through getPayload.
     */
    final void setPayload(JSONObject payload2) {
        int i = flowToggle + 31;
        flowCounter = i % 128;
        this.payload = payload2;
        int i2 = flowCounter + 107;
        flowToggle = i2 % 128;
    }

    public String getIdentifier() {
        int i = flowCounter + 85;
        flowToggle = i % 128;
        String str = this.identifier;
        if (i % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return str;
    }

    public void setIdentifier(String identifier2) {
        int i = flowToggle + 113;
        flowCounter = i % 128;
        this.identifier = identifier2;
        if (i % 2 != 0) {
            int i2 = 93 / 0;
        }
        int i2 = flowCounter + 59;
        flowToggle = i2 % 128;
        if (i2 % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    public URL getActionURL() {
        int i = flowCounter + 103;
        flowToggle = i % 128;
        URL url = this.actionUrl;
        if (i % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return url;
    }

    public void setActionURL(URL actionUrl2) {
        int i = flowCounter + 31;
        flowToggle = i % 128;
        this.actionUrl = actionUrl2;
        int i2 = flowCounter + 49;
        flowToggle = i2 % 128;
        if (i2 % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    public String getTitle() {
        int i = flowCounter + 117;
        flowToggle = i % 128;
        String str = this.title;
        int i2 = flowCounter + 53;
        flowToggle = i2 % 128;
        return str;
    }

    public void setTitle(String title2) {
        int i = flowCounter + 71;
        flowToggle = i % 128;
        this.title = title2;
        if (i % 2 == 0) {
            int i3 = 10 / 0;
        }
        int i2 = flowCounter + 37;
        flowToggle = i2 % 128;
    }

    public String getReference() {
        int i = flowCounter + 103;
        flowToggle = i % 128;
        String str = this.reference;
        int i2 = flowCounter + 17;
        flowToggle = i2 % 128;
        if (i2 % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return str;
    }

    public void setReference(String reference2) {
        int i = flowToggle + 63;
        flowCounter = i % 128;
        this.reference = reference2;
        if (i % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        int i2 = flowCounter + 109;
        flowToggle = i2 % 128;
    }

    /**
     * Builds a new object each call. type and submittedAt are written only when non-null, and most
     * string fields only when non-empty. The action URL key is always written. Any JSONException
     * from put propagates to the caller.
     */
    public JSONObject toJSON() throws JSONException {
        String str;
        JSONObject json = new JSONObject();
        if (this.type != null) {
            Object[] objArr = new Object[1];
            decode("", 24281 + Color.argb(0, 0, 0, 0), objArr);
            json.put(((String) objArr[0]).intern(), this.type.toStringId());
        }
        if (this.submittedAt != null) {
            Object[] objArr2 = new Object[1];
            decode("", 33893 - TextUtils.getCapsMode("", 0, 0), objArr2);
            json.put(((String) objArr2[0]).intern(), DateUtils.formatDate(this.submittedAt));
        }
        // relatedTransactionId takes precedence over tid under the shared key. For example,
        // relatedTransactionId "" with tid "T1" writes "T1", while relatedTransactionId "R1" with
        // tid "T1" writes only "R1".
        if (!TextUtils.isEmpty(this.relatedTransactionId)) {
            Object[] objArr3 = new Object[1];
            decode("", 43717 + TextUtils.indexOf("", "", 0), objArr3);
            json.put(((String) objArr3[0]).intern(), this.relatedTransactionId);
            int i1 = flowToggle + 41;
            flowCounter = i1 % 128;
        } else if (!TextUtils.isEmpty(this.tid)) {
            int i2 = flowToggle + 37;
            flowCounter = i2 % 128;
            if (i2 % 2 != 0) {
                Object[] objArr5 = new Object[1];
                decode("", 43717 * (ViewConfiguration.getEdgeSlop() >>> 29), objArr5);
                json.put(((String) objArr5[0]).intern(), this.tid);
            } else {
                Object[] objArr4 = new Object[1];
                decode("", 43717 - (ViewConfiguration.getEdgeSlop() >> 16), objArr4);
                json.put(((String) objArr4[0]).intern(), this.tid);
            }
        }
        if (!TextUtils.isEmpty(this.identifier)) {
            // lastIndexOf on an empty string finds no match and returns -1, so the seed is 3000 -
            // 1 = 2999, the constructor's identifier seed.
            int lastIndexOf = TextUtils.lastIndexOf("", '0');
            Object[] objArr6 = new Object[1];
            decode("", 3000 + lastIndexOf, objArr6);
            json.put(((String) objArr6[0]).intern(), this.identifier);
        }
        // As in the constructor, the shift yields 0 for any velocity below 65536, so the URL key
        // seed is 23291.
        int maximumFlingVelocity = ViewConfiguration.getMaximumFlingVelocity() >> 16;
        Object[] objArr7 = new Object[1];
        decode("", maximumFlingVelocity + 23291, objArr7);
        String intern = ((String) objArr7[0]).intern();
        // A null actionUrl is written as "". The constructor treats an empty string as no URL, so
        // null round-trips back to null.
        if (this.actionUrl != null) {
            int i3 = flowCounter + 115;
            flowToggle = i3 % 128;
            str = this.actionUrl.toString();
        } else {
            str = "";
        }
        json.put(intern, str);
        if (!TextUtils.isEmpty(this.title)) {
            int i4 = flowCounter + 11;
            flowToggle = i4 % 128;
            Object[] objArr8 = new Object[1];
            decode("", 61463 - Color.blue(0), objArr8);
            json.put(((String) objArr8[0]).intern(), this.title);
            int i5 = flowToggle + 3;
            flowCounter = i5 % 128;
        }
        // Goes through getPayload rather than the field; both refer to the same object.
        if (getPayload() != null) {
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            Object[] objArr10 = new Object[1];
            // The seed is 11150 minus the sign of the zoom-controls timeout: 11149 when the
            // timeout is positive and 11150 when it is zero.
            decode("", 11150 - (zoomControlsTimeout < 0L ? -1 : (zoomControlsTimeout == 0L ? 0 : 1)), objArr10);
            json.put(((String) objArr10[0]).intern(), getPayload());
        }
        if (!TextUtils.isEmpty(this.reference)) {
            int longPressTimeout = ViewConfiguration.getLongPressTimeout();
            Object[] objArr11 = new Object[1];
            // The long-press timeout shifted right by 16 is 0 for any timeout under 65536 ms,
            // which gives seed 40387, as in the constructor.
            decode("", 40387 - (longPressTimeout >> 16), objArr11);
            json.put(((String) objArr11[0]).intern(), this.reference);
        }
        return json;
    }

    /**
     * Returns null for a null object instead of throwing. Otherwise it delegates to the JSON
     * constructor, which tolerates missing keys.
     */
    public static ICInteractiveData fromJSON(JSONObject json) {
        int i = flowToggle + 113;
        flowCounter = i % 128;
        if (json == null) {
            int i2 = flowCounter + 95;
            flowToggle = i2 % 128;
            if (i2 % 2 == 0) {
                int i3 = 9 / 0;
            }
            return null;
        }
        return new ICInteractiveData(json);
    }

    /**
     * Sets the key that decode XORs into each character. The static initializer calls it before
     * anything else can reach decode.
     */
    static void initKey() {
        xorKey = -2929464577757694497L;
    }

    // Decodes an obfuscated string with the given seed and stores it in output[0]
    private static void decode(String str, int seed, Object[] output) {
        Object source = str;
        int i = decodeToggle + 69;
        decodeCounter = i % 128;
        if (source != null) {
            source = ((String) source).toCharArray();
            int i2 = decodeToggle + 45;
            decodeCounter = i2 % 128;
        }
        char[] chars = (char[]) source;
        // A single CharDecodeState carries the seed and the loop index through both passes. The
        // loops call ICMessageSynchronizationPolicy.advance rather than incrementing the index, so
        // they rely on advance to move state.index toward chars.length.
        CharDecodeState state = new CharDecodeState();
        state.seed = seed;
        long[] jArr = new long[chars.length];
        state.index = 0;
        while (state.index < chars.length) {
            // Each character is first transformed by getClientKey.t with the seeded state, then
            // XORed with a mask built from xorKey and a constant. The mask is the same for every
            // character of the string.
            jArr[state.index] = getClientKey.t(chars[state.index], state, state) ^ (xorKey ^ 0x695ba4e5fa9c2b92L);
            ICMessageSynchronizationPolicy.advance(state, state);
        }
        char[] cArr = new char[jArr.length];
        state.index = 0;
        while (state.index < chars.length) {
            int i3 = decodeToggle + 63;
            decodeCounter = i3 % 128;
            // The long is narrowed to int and then to char, so only its low 16 bits survive into
            // the result.
            cArr[state.index] = (char) ((int) jArr[state.index]);
            ICMessageSynchronizationPolicy.advance(state, state);
            if (i3 % 2 != 0) {
                Object[] objArr = null;
                int length = objArr.length;
            }
        }
        String result = new String(cArr);
        int i4 = decodeToggle + 125;
        decodeCounter = i4 % 128;
        // The string is returned through output[0], so callers pass a one-element array and cast
        // the element back to String before interning it.
        output[0] = result;
    }
}
