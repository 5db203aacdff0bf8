/*
 * Models one field of a form and carries it across two boundaries: an Android Parcel for passing
 * between components, and org.json for exchange as JSON. A field holds either one string value or,
 * when its type is MultiSelectDropdown, a list of values. Both the Parcel path and the JSON path
 * choose which of the two to carry from the type alone. JSON key names are not literals: each is
 * rebuilt at call time by buildString from static tables that the static initializer fills through
 * initTables, so those tables must be set before any toJSON or JSON-constructor call. The Parcel
 * layout is positional, so the Parcel constructor and writeToParcel must keep the same field
 * order.
 */
package com.galbevel.connect.core.messaging;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Parcel;
import android.os.Parcelable;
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

import com.alvilin.decoder.CipherState;
import com.galbevel.connect.core.enums.ICFormFieldType;
import com.galbevel.connect.core.internal.filemanager.codec.KeyCombiner;
import com.galbevel.connect.core.internal.geofence.InitialCharDecoder;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.android.service.MqttService;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mutable bean with public getters and setters; the list getters hand back the live list, so a
 * caller that adds to it changes this field directly.
 */
public class ICFormField implements Parcelable {

    /**
     * Decides between value and values in both serializers; a null type is accepted by the Parcel
     * path, but toJSON then writes no type key.
     */
    private ICFormFieldType type;
    private String name;
    private String label;
    /**
     * Starts as an empty list so that the Parcel constructor and the JSON constructor can append
     * into it.
     */
    private List<String> options = new ArrayList<String>();
    private String value;
    private String description;
    /**
     * Boxed so it can be null; the JSON constructor always sets it to true or false.
     */
    private Boolean mandatory;
    /**
     * Only filled and serialized when type is MultiSelectDropdown; for other types it keeps
     * whatever was set and both writers ignore it.
     */
    private List<String> values = new ArrayList<String>();
    /**
     * Fixed keys set once by initTables and combined with the arguments of every buildString call;
     * changing any of them changes every rebuilt key name.
     */
    private static int cipherOffset;
    private static int cipherLengthKey;
    private static int cipherSeed;
    /**
     * Table of encoded character data read by buildString; encryptedShorts is the alternative
     * source, used only when this is null.
     */
    private static byte[] encryptedBytes;
    private static short[] encryptedShorts;
    /**
     * Step counters updated as (counter + k) % 128, so each stays in 0..127; the string that
     * buildString produces does not read them.
     */
    private static int stateIndex = 0;
    private static int nextIndex = 1;
    private static int cipherIndex = 0;
    private static int cipherNextIndex = 1;

    static {
        // Must come first, because every later key rebuild reads the tables this fills.
        initTables();
        TextUtils.lastIndexOf("", '0');
        ViewConfiguration.getLongPressTimeout();
        ViewConfiguration.getMinimumFlingVelocity();
        KeyEvent.getDeadChar(0, 0);
        KeyEvent.keyCodeFromString("");
        TextUtils.lastIndexOf("", '0', 0, 0);
        TextUtils.lastIndexOf("", '0', 0);
        SystemClock.elapsedRealtime();
        ViewConfiguration.getScrollBarFadeDuration();
        CdmaCellLocation.convertQuartSecToDecDegrees(0);
        TextUtils.indexOf("", "", 0, 0);
        SystemClock.elapsedRealtime();
        TextUtils.indexOf("", '0', 0);
        TextUtils.indexOf("", '0');
        AndroidCharacter.getMirror('0');
        TextUtils.lastIndexOf("", '0', 0);
        TextUtils.getCapsMode("", 0, 0);
        ExpandableListView.getPackedPositionType(0L);
        SystemClock.currentThreadTimeMillis();
        SystemClock.elapsedRealtimeNanos();
        ViewConfiguration.getKeyRepeatTimeout();
        ViewConfiguration.getDoubleTapTimeout();
        ViewConfiguration.getMinimumFlingVelocity();
        TypedValue.complexToFloat(0);
        AudioTrack.getMinVolume();
        KeyEvent.normalizeMetaState(0);
        Color.argb(0, 0, 0, 0);
        ViewConfiguration.getLongPressTimeout();
        ViewConfiguration.getFadingEdgeLength();
        Color.alpha(0);
        KeyEvent.getDeadChar(0, 0);
        ViewConfiguration.getJumpTapTimeout();
        android.os.Process.getThreadPriority(0);
        KeyEvent.getMaxKeyCode();
        Gravity.getAbsoluteGravity(0, 0);
        int i = nextIndex + 125;
        stateIndex = i % 128;
    }

    public ICFormFieldType getType() {
        return type;
    }

    public void setType(ICFormFieldType type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getMandatory() {
        return mandatory;
    }

    public void setMandatory(Boolean mandatory) {
        this.mandatory = mandatory;
    }

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. The two type checks mirror the
     * writer, so a parcel for MultiSelectDropdown carries no single value, and a parcel for any
     * other type carries no values list.
     */
    protected ICFormField(Parcel in) {
        type = (ICFormFieldType) in.readValue(ICFormFieldType.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        label = (String) in.readValue(String.class.getClassLoader());
        // Appends into the pre-created list, so a fresh instance ends up holding just the
        // parcelled options.
        in.readList(options, String.class.getClassLoader());
        if (type != ICFormFieldType.MultiSelectDropdown) {
            value = (String) in.readValue(String.class.getClassLoader());
        }
        description = (String) in.readValue(String.class.getClassLoader());
        mandatory = (Boolean) in.readValue(Boolean.class.getClassLoader());
        if (type == ICFormFieldType.MultiSelectDropdown) {
            in.readList(values, String.class.getClassLoader());
        }
    }

    /**
     * Constructor for building a field through setters; both lists start empty and every other
     * field starts null.
     */
    public ICFormField() {
    }

    /**
     * The type goes first because the reader needs it before deciding whether a value or a values
     * list follows; moving it would shift every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(type);
        dest.writeValue(name);
        dest.writeValue(label);
        dest.writeList(options);
        // Any type other than MultiSelectDropdown, including null, writes value and skips values;
        // the reader applies the same test.
        if (type != ICFormFieldType.MultiSelectDropdown) {
            dest.writeValue(value);
        }
        dest.writeValue(description);
        dest.writeValue(mandatory);
        if (type == ICFormFieldType.MultiSelectDropdown) {
            dest.writeList(values);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable entry point that rebuilds a field through the Parcel constructor; newArray
     * returns an array of nulls of the given size.
     */
    public static final Creator<ICFormField> CREATOR = new Creator<ICFormField>() {
        @Override
        public ICFormField createFromParcel(Parcel in) {
            return new ICFormField(in);
        }

        @Override
        public ICFormField[] newArray(int size) {
            return new ICFormField[size];
        }
    };

    /**
     * Builds the JSON form, adding a key only when its field has content. Type is added when
     * non-null; name, label and description when non-empty per TextUtils.isEmpty; options when the
     * list is non-empty; then either values or value, depending on type. Each key name comes from
     * buildString, which writes into a fresh one-element array that is read back as element 0.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject object = new JSONObject();
        if (type != null) {
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            Object[] typeKey = new Object[1];
            // Arguments mix fixed constants with platform readings; each chain of the form (x < 0
            // ? -1 : x == 0 ? 0 : 1) folds a reading into -1, 0 or 1 before it is added to the
            // constant.
            buildString((byte) TextUtils.indexOf("", "", 0),
                    -1640774833 + (ViewConfiguration.getWindowTouchSlop() >> 8),
                    -1374965781 - ExpandableListView.getPackedPositionType(0L),
                    -85 + (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                    (short) (-1 + (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                    typeKey);
            // intern() returns the canonical String instance for the rebuilt key; JSONObject
            // itself only needs equal contents.
            object.put(((String) typeKey[0]).intern(), type.toStringId());
        }
        if (!TextUtils.isEmpty(name)) {
            int i1 = stateIndex + 23;
            nextIndex = i1 % 128;
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            Object[] nameKey = new Object[1];
            buildString((byte) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                    -1640774830 - TextUtils.getOffsetBefore("", 0),
                    -1374965787 + (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                    -84 - ExpandableListView.getPackedPositionGroup(0L),
                    (short) (1 + (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                    nameKey);
            object.put(((String) nameKey[0]).intern(), name);
        }
        if (!TextUtils.isEmpty(label)) {
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            Object[] labelKey = new Object[1];
            buildString((byte) (ViewConfiguration.getWindowTouchSlop() >> 8),
                    -1640774827 + (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                    -1374965789 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                    -83 - View.resolveSizeAndState(0, 0, 0),
                    (short) (ViewConfiguration.getMaximumFlingVelocity() >> 16), labelKey);
            object.put(((String) labelKey[0]).intern(), label);
        }
        // A null or empty options list leaves the key out rather than writing an empty array.
        if (options != null && options.size() > 0) {
            // new JSONArray(Collection) copies the elements, so later changes to options do not
            // alter the JSON already built.
            JSONArray opts = new JSONArray(options);
            float length = PointF.length(0.0F, 0.0F);
            float complexToFloat = TypedValue.complexToFloat(0);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Object[] optionsKey = new Object[1];
            buildString((byte) TextUtils.getOffsetBefore("", 0), -1623997607 + Color.rgb(0, 0, 0),
                    -1374965786 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                    -81 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                    (short) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)), optionsKey);
            object.put(((String) optionsKey[0]).intern(), opts);
        }
        // For MultiSelectDropdown the single value is never written, even if set; an empty or null
        // values list writes nothing at all.
        if (type == ICFormFieldType.MultiSelectDropdown) {
            int i = nextIndex + 9;
            stateIndex = i % 128;
            if (values != null && values.size() > 0) {
                JSONArray v = new JSONArray(values);
                float maxVolume = AudioTrack.getMaxVolume();
                Object[] valuesKey = new Object[1];
                buildString((byte) TextUtils.indexOf("", "", 0), -1640774817 - View.resolveSizeAndState(0, 0, 0),
                        -1374965778 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                        -83 - View.MeasureSpec.getSize(0), (short) (1 + ImageFormat.getBitsPerPixel(0)),
                        valuesKey);
                object.put(((String) valuesKey[0]).intern(), v);
            }
        } else if (!TextUtils.isEmpty(value)) {
            int i4 = nextIndex + 27;
            stateIndex = i4 % 128;
            float scrollFriction = ViewConfiguration.getScrollFriction();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long uptimeMillis = SystemClock.uptimeMillis();
            Object[] valueKey = new Object[1];
            buildString((byte) (KeyEvent.getMaxKeyCode() >> 16),
                    -1640774818 + (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                    -1374965780 + (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                    -83 - View.MeasureSpec.getMode(0),
                    (short) (-1 + (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)), valueKey);
            object.put(((String) valueKey[0]).intern(), value);
        }
        if (!TextUtils.isEmpty(description)) {
            int i5 = stateIndex + 87;
            nextIndex = i5 % 128;
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            Object[] descriptionKey = new Object[1];
            buildString((byte) View.MeasureSpec.makeMeasureSpec(0, 0),
                    -1640774813 - TextUtils.getCapsMode("", 0, 0),
                    -1374965796 + TextUtils.indexOf("", '0'),
                    -78 + (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                    (short) KeyEvent.normalizeMetaState(0), descriptionKey);
            object.put(((String) descriptionKey[0]).intern(), description);
        }
        float scrollFriction = ViewConfiguration.getScrollFriction();
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        Object[] mandatoryKey = new Object[1];
        buildString((byte) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                -1640774804 - ExpandableListView.getPackedPositionChild(0L),
                -1374965787 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                -79 + Color.argb(0, 0, 0, 0),
                (short) (1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                mandatoryKey);
        // Always put, but JSONObject.put with a null value removes the mapping, so an unset
        // mandatory flag yields no key rather than a JSON null.
        object.put(((String) mandatoryKey[0]).intern(), mandatory);
        return object;
    }

    /**
     * Returns null for null input; otherwise the private JSON constructor builds the field.
     */
    public static ICFormField fromJSON(JSONObject obj) {
        if (obj == null) {
            int i = stateIndex + 25;
            nextIndex = i % 128;
            return null;
        }
        ICFormField field = new ICFormField(obj);
        int i2 = stateIndex + 1;
        nextIndex = i2 % 128;
        return field;
    }

    /**
     * Mirrors toJSON but uses org.json opt lookups, so missing keys do not throw: optString gives
     * an empty string, optJSONArray gives null and optBoolean gives false. As a result, name,
     * label and description are never null after this, and mandatory is always set. Type is
     * resolved first because it decides whether value or values is read.
     */
    private ICFormField(JSONObject obj) {
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        Object[] typeKey = new Object[1];
        buildString((byte) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                -1640774833 - View.getDefaultSize(0, 0), -1374965781 - View.combineMeasuredStates(0, 0),
                -83 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                (short) (ViewConfiguration.getKeyRepeatTimeout() >> 16), typeKey);
        // The resolved type is also kept in a local, which the branch below uses.
        ICFormFieldType fieldType = ICFormFieldType.fromStringId(obj.optString(((String) typeKey[0]).intern()));
        setType(fieldType);
        Object[] nameKey = new Object[1];
        buildString((byte) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                -1640774830 + View.MeasureSpec.makeMeasureSpec(0, 0), -1374965787 - Color.blue(0),
                -84 + Color.argb(0, 0, 0, 0), (short) (ViewConfiguration.getKeyRepeatTimeout() >> 16), nameKey);
        setName(obj.optString(((String) nameKey[0]).intern()));
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        Object[] labelKey = new Object[1];
        buildString((byte) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)),
                -1640774828 + (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                -1374965789 - (android.os.Process.myPid() >> 22),
                -83 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                (short) View.resolveSizeAndState(0, 0, 0), labelKey);
        setLabel(obj.optString(((String) labelKey[0]).intern()));
        Object[] optionsKey = new Object[1];
        buildString((byte) Color.red(0), -1640774823 + (ViewConfiguration.getPressedStateDuration() >> 16),
                -1374965786 - KeyEvent.normalizeMetaState(0), -81 - (android.os.Process.myTid() >> 22),
                (short) (-16777216 - Color.rgb(0, 0, 0)), optionsKey);
        // A missing or non-array entry yields null here and leaves options as the empty list;
        // elements are copied with optString, so each stored item is a string.
        JSONArray opts = obj.optJSONArray(((String) optionsKey[0]).intern());
        if (opts != null) {
            int len = opts.length();
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    options.add(opts.optString(i));
                }
                // Passes the same list it just filled, so this only reassigns the field to itself.
                setOptions(options);
            }
        }
        // Only one of value and values is read, keyed on the parsed type; any type other than
        // MultiSelectDropdown, including null, takes the single-value path.
        if (fieldType == ICFormFieldType.MultiSelectDropdown) {
            Object[] valuesKey = new Object[1];
            buildString((byte) View.resolveSizeAndState(0, 0, 0), -1640774818 - TextUtils.indexOf("", '0', 0, 0),
                    -1391742995 - Color.rgb(0, 0, 0), -83 - (ViewConfiguration.getTouchSlop() >> 8),
                    (short) (-1 - TextUtils.indexOf("", '0', 0, 0)), valuesKey);
            JSONArray vals = obj.optJSONArray(((String) valuesKey[0]).intern());
            if (vals != null) {
                int len2 = vals.length();
                if (len2 > 0) {
                    for (int i2 = 0; i2 < len2; i2++) {
                        values.add(vals.optString(i2));
                    }
                    setValues(values);
                }
            }
        } else {
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Object[] valueKey = new Object[1];
            buildString((byte) View.combineMeasuredStates(0, 0), -1640774817 + TextUtils.indexOf("", "", 0),
                    -1374965779 - View.MeasureSpec.getSize(0),
                    -83 + (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                    (short) (-1 + (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)), valueKey);
            setValue(obj.optString(((String) valueKey[0]).intern()));
        }
        float scrollFriction = ViewConfiguration.getScrollFriction();
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        Object[] descriptionKey = new Object[1];
        buildString((byte) (1 + TextUtils.indexOf("", '0')),
                -1640774812 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                -1374965798 + (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                -77 + TextUtils.getOffsetAfter("", 0), (short) Color.alpha(0), descriptionKey);
        setDescription(obj.optString(((String) descriptionKey[0]).intern()));
        float maxVolume = AudioTrack.getMaxVolume();
        long uptimeMillis = SystemClock.uptimeMillis();
        Object[] mandatoryKey = new Object[1];
        buildString((byte) View.getDefaultSize(0, 0), -1640774803 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                -1374965788 - Color.blue(0), -78 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                (short) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)), mandatoryKey);
        // Missing or non-boolean entries give false here, so a field read from JSON never has a
        // null mandatory flag.
        setMandatory(obj.optBoolean(((String) mandatoryKey[0]).intern()));
    }

    // Sets up the tables used by buildString.
    static void initTables() {
        // Values read by every buildString call; reassigning them at runtime would change all
        // later key names.
        cipherOffset = -1290343143;
        encryptedBytes = new byte[]{93, 95, -83, 80, -92, 91, -81, -85, -87, 93, -83, 87, -82, 93, -84, -87, 88, -95,
                -93, 67, 87, -82, 93, -84, -81, 95, -89, 88, -90, -87, -81, -85, 83, -69, 85, 94, -91, 92, -88, -88,
                -88, -88, -88, -88, -88};
        cipherLengthKey = -757411344;
        cipherSeed = -2094104287;
    }

    // Decodes an obfuscated string from the tables and stores it in out[0].
    private static void buildString(byte mask, int offset, int seed, int lengthKey, short shift, Object[] out) {
        // Carries the source index and the last character between InitialCharDecoder and the loop
        // below.
        CipherState state = new CipherState();
        StringBuilder builder = new StringBuilder();
        // A combined length of -1 means the caller supplies no length, and it must be read from
        // the table at the given offset instead.
        int length = KeyCombiner.combine(lengthKey, cipherLengthKey);
        boolean fromTable = length == -1;
        if (fromTable) {
            byte[] table = encryptedBytes;
            if (table != null) {
                int tableLength = table.length;
                byte[] decoded = new byte[tableLength];
                for (int i = 0; i < tableLength; i++) {
                    int step = cipherNextIndex + 23;
                    cipherIndex = step % 128;
                    decoded[i] = MqttService.p(table[i]);
                }
                table = decoded;
            }
            if (table != null) {
                int step = cipherNextIndex + 123;
                cipherIndex = step % 128;
                // Reads one table entry at the combined offset, mixes in the fixed key and casts
                // to byte, so the length falls in -128..127. The (int) cast on the long XOR keeps
                // the low 32 bits before the byte cast keeps the low 8.
                length = (byte) ((byte) (int) (encryptedBytes[KeyCombiner.combine(offset, cipherOffset)]
                        ^ 0xc8d472b8d2dad1a8L) + (int) (cipherLengthKey ^ 0xc8d472b8d2dad1a8L));
            } else {
                // The same length lookup from the short table when there is no byte table, kept to
                // 16 bits by the short cast.
                length = (short) ((short) (int) (encryptedShorts[offset
                        + (int) (cipherOffset ^ 0xc8d472b8d2dad1a8L)] ^ 0xc8d472b8d2dad1a8L)
                        + (int) (cipherLengthKey ^ 0xc8d472b8d2dad1a8L));
            }
        }
        // A zero or negative length skips all reading and leaves the builder empty.
        if (length > 0) {
            // Start index for the reverse walk; in table-length mode adjust adds 1, so reading
            // begins one entry higher than in caller-length mode.
            int start = offset + length - 2 + (int) (cipherOffset ^ 0xc8d472b8d2dad1a8L);
            int adjust;
            if (fromTable) {
                int step = cipherIndex + 113;
                cipherNextIndex = step % 128;
                adjust = 1;
            } else {
                adjust = 0;
            }
            state.sourceIndex = start + adjust;
            ((StringBuilder) InitialCharDecoder.decode(state, seed, cipherSeed, builder)).append(state.currentChar);
            // The first character comes from InitialCharDecoder using seed and cipherSeed; every
            // later character is built relative to the one before it, so this seeds previousChar
            // before the loop.
            state.previousChar = state.currentChar;
            byte[] table = encryptedBytes;
            if (table != null) {
                int tableLength = table.length;
                byte[] decoded = new byte[tableLength];
                for (int i = 0; i < tableLength; i++) {
                    decoded[i] = (byte) (int) (table[i] ^ 0xc8d472b8d2dad1a8L);
                }
                table = decoded;
            }
            // Chooses the byte or the short table for the loop; once initTables has run the byte
            // table is set, so the byte branch is taken.
            boolean useBytes = table != null;
            state.position = 1;
            // Adds length - 1 characters after the first, giving length characters in total; for
            // length 3, positions 1 and 2 each add one.
            while (state.position < length) {
                int step = cipherNextIndex + 19;
                cipherIndex = step % 128;
                if (useBytes) {
                    // sourceIndex is decremented after each read, so characters come from
                    // consecutive entries walking toward the start of the table.
                    byte b = (byte) (int) (encryptedBytes[state.sourceIndex--] ^ 0xc8d472b8d2dad1a8L);
                    // Each character is the previous one plus a delta. The delta is the entry
                    // after the XOR, plus shift, truncated to a byte, then XORed with mask. The
                    // sum is cast to char, so it wraps modulo 65536.
                    state.currentChar = (char) (state.previousChar + ((byte) (b + shift) ^ mask));
                } else {
                    short s = (short) (int) (encryptedShorts[state.sourceIndex--] ^ 0xc8d472b8d2dad1a8L);
                    state.currentChar = (char) (state.previousChar + ((short) (s + shift) ^ mask));
                    int next = cipherNextIndex + 27;
                    cipherIndex = next % 128;
                }
                builder.append(state.currentChar);
                state.previousChar = state.currentChar;
                state.position++;
            }
        }
        // out[0] always receives a string, empty when the length was not positive, so callers can
        // cast and intern it without a null check.
        out[0] = builder.toString();
    }
}
