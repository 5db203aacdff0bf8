/*
 * Holds one circular geofence's request id, label, center, radius, expiration, tag name and
 * domain, and turns it into a Play services Geofence, a hashed key or a readable summary. Setters
 * store values with no checks. getDomain, isTagValid, toKey and toString build their fixed text
 * pieces at call time through the two private static decoding routines. Those routines read static
 * key fields that initKeys assigns from the static initializer, so every instance decodes with the
 * same key values.
 */
package com.galbevel.connect.core.internal.geofence;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.state.MixState;
import com.codec.state.ShiftState;
import com.lorrivel.steps.IndexSteps;
import com.codec.support.ShiftCounters;
import com.google.android.gms.location.Geofence;
import com.galbevel.connect.core.internal.cipher.index.TargetIndex;
import com.galbevel.connect.core.internal.filemanager.codec.mix.step.StateMixer;
import com.galbevel.connect.core.internal.filemanager.download.codec.CarryStep;
import com.galbevel.connect.core.internal.keystore.StringUtils;

import org.eclipse.paho.client.mqttv3.ICConfig;

public final class GeofenceEntry {
    private String requestId;
    private String label;
    private float radius = 0f;
    private double latitude = 0.0;
    private double longitude = 0.0;
    /**
     * Stored and printed by toString, but toGeofence does not read it; the geofence it builds is
     * set to never expire.
     */
    private long expirationMs;
    private String tagName;
    private String domain;

    public final String getRequestId() {
        return requestId;
    }

    public final void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final float getRadius() {
        return radius;
    }

    public final void setRadius(float radius) {
        this.radius = radius;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final double getLongitude() {
        return longitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final String getTagName() {
        return tagName;
    }

    public final void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public final long getExpirationMs() {
        return expirationMs;
    }

    public final void setExpirationMs(long expirationMs) {
        this.expirationMs = expirationMs;
    }

    /**
     * Returns the stored domain when TextUtils.isEmpty says it has content, which rules out both
     * null and "". Otherwise it decodes a fallback on every call without writing it back into the
     * field.
     */
    public final String getDomain() {
        if (!TextUtils.isEmpty(domain)) {
            return domain;
        }
        // Each platform value below enters the decoder only through its sign, folded by the
        // comparison chain into -1, 0 or 1 before it is added to the seed or carry offset.
        double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        float minVolume = AudioTrack.getMinVolume();
        Object[] decoded;
        decodeMixed((char) (64558 + (quartSecDegrees > 0.0 ? 1 : quartSecDegrees == 0.0 ? 0 : -1)),
                "\0\0\0\0", "", minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1,
                "", decoded = new Object[1]);
        // intern gives back the canonical instance, so repeated fallback calls return the same
        // String object for equal text.
        return ((String) decoded[0]).intern();
    }

    public final void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * Returns true only when tagName has text and equals the decoded constant ignoring case; a
     * null, empty or non-matching tag yields false.
     */
    public final boolean isTagValid() {
        if (StringUtils.hasText(this.tagName)) {
            int rotation = 1 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
            float complexToFloat = TypedValue.complexToFloat(0);
            long threadTime = SystemClock.currentThreadTimeMillis();
            Object[] decoded;
            decodeShifted(rotation, true, 149 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                    5 + (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                    "", decoded = new Object[1]);
            if (this.tagName.equalsIgnoreCase(((String) decoded[0]).intern())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Joins latitude, a decoded separator, longitude, a second decoded separator and radius, then
     * hashes the result with StringUtils.hashOf. With latitude 1.5, longitude 2.0 and radius 100f
     * the hashed text is "1.5", separator, "2.0", separator, "100.0". Request id, label, tag,
     * domain and expiration do not enter the key, so entries with the same center and radius share
     * a key.
     */
    public final String toKey() {
        StringBuilder builder = new StringBuilder().append(latitude);
        int rotation = 1 - ExpandableListView.getPackedPositionGroup(0L);
        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        Object[] decoded;
        decodeShifted(rotation, false, 89 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                1 - (ViewConfiguration.getTapTimeout() >> 16), "", decoded = new Object[1]);
        builder.append(((String) decoded[0]).intern()).append(longitude);
        decodeShifted(1 + (ViewConfiguration.getMaximumFlingVelocity() >> 16), true,
                92 - (ViewConfiguration.getEdgeSlop() >> 16), 1 + TextUtils.getCapsMode("", 0, 0), "",
                decoded = new Object[1]);
        return StringUtils.hashOf(builder.append(((String) decoded[0]).intern()).append(radius).toString());
    }

    /**
     * Builds a circular region from the getters and reports both entering and leaving it, by
     * OR-ing the enter and exit transition flags.
     */
    public final Geofence toGeofence() {
        return new Geofence.Builder().setRequestId(getRequestId()).setCircularRegion(getLatitude(), getLongitude(), getRadius()).setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT).build();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        Object[] decoded;
        decodeShifted(8 - MotionEvent.axisFromString(""), true, 138 + View.MeasureSpec.makeMeasureSpec(0, 0),
                18 + (ViewConfiguration.getJumpTapTimeout() >> 16), "", decoded = new Object[1]);
        builder.append(((String) decoded[0]).intern()).append(this.requestId).append('\'');
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        decodeMixed((char) (39204 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)), "\0\0\0\0",
                "", Color.red(0), "", decoded = new Object[1]);
        builder.append(((String) decoded[0]).intern()).append(this.radius);
        decodeShifted(11 - (ViewConfiguration.getPressedStateDuration() >> 16), false,
                134 + View.MeasureSpec.makeMeasureSpec(0, 0), 12 - TextUtils.indexOf("", "", 0, 0),
                "", decoded = new Object[1]);
        builder.append(((String) decoded[0]).intern()).append(this.latitude);
        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        decodeMixed((char) (30527 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)), "\0\0\0\0", "",
                -1435266464 - (quartSecDegrees > 0.0 ? 1 : quartSecDegrees == 0.0 ? 0 : -1),
                "", decoded = new Object[1]);
        builder.append(((String) decoded[0]).intern()).append(this.longitude);
        long uptime = SystemClock.uptimeMillis();
        decodeShifted(9 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1), false,
                180 - AndroidCharacter.getMirror('0'), 14 + (ViewConfiguration.getPressedStateDuration() >> 16),
                "", decoded = new Object[1]);
        builder.append(((String) decoded[0]).intern()).append(this.tagName).append('\'');
        double quartSecDegrees2 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        decodeMixed((char) (55065 + (quartSecDegrees2 > 0.0 ? 1 : quartSecDegrees2 == 0.0 ? 0 : -1)),
                "\0\0\0\0", "", 1374355983 - (ViewConfiguration.getLongPressTimeout() >> 16),
                "", decoded = new Object[1]);
        return builder.append(((String) decoded[0]).intern()).append(this.expirationMs).append('}').toString();
    }

    static {
        // Runs first so the key fields hold their values before any decode in this class can read
        // them.
        initKeys();
        android.graphics.Color.alpha(0);
        android.view.View.MeasureSpec.makeMeasureSpec(0, 0);
        android.text.TextUtils.getCapsMode("", 0, 0);
        android.view.ViewConfiguration.getTouchSlop();
        android.text.AndroidCharacter.getMirror('0');
        android.view.ViewConfiguration.getScrollBarSize();
        android.text.TextUtils.getOffsetAfter("", 0);
        android.os.Process.getThreadPriority(0);
        android.text.TextUtils.getTrimmedLength("");
        android.graphics.Color.blue(0);
        android.text.TextUtils.indexOf("", '0', 0);
        android.text.TextUtils.indexOf("", '0', 0, 0);
    }
    /**
     * Static key values shared by all instances and assigned only in initKeys. decodeMixed XORs
     * keyLong, keyIntA and keyChar with one fixed long mask, and decodeShifted passes keyIntB to
     * ICConfig.k.
     */
    private static long keyLong;
    private static int keyIntA;
    private static char keyChar;
    private static int keyIntB;
    static void initKeys() {
        keyIntA = -2058470118;                         //0x854e3d1a
        keyChar = '\u4225';                            //0x4225
        keyLong = 4917290226722684186L;                //0x443db968854e3d1aL
        keyIntB = -1910055893;                         //0x8e26dc2b
    }

    // Decodes an obfuscated string by mixing it with a rolling key state; the result goes to out[0].
    private static void decodeMixed(char seed, String carryText, String mixText, int carryOffset, String encoded, Object[] out) {
        char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
        char[] mixChars = mixText != null ? mixText.toCharArray() : null;
        char[] carryChars = carryText != null ? carryText.toCharArray() : null;
        MixState state = new MixState();
        char[] mixKey = new char[mixChars.length];
        char[] carries = new char[carryChars.length];
        System.arraycopy(mixChars, 0, mixKey, 0, mixKey.length);
        System.arraycopy(carryChars, 0, carries, 0, carries.length);
        // Seeds the working key: the seed is XORed into the first mix slot and carryOffset is
        // added to the third carry slot, so different call sites decode the same text differently.
        mixKey[0] ^= seed;
        carries[2] += (char) carryOffset;
        int length = encodedChars.length;
        char[] result = new char[length];
        state.index = 0;
        // Each step asks IndexSteps and TargetIndex for a read slot and a write slot from the
        // shared state. StateMixer then updates state.current from a cycling mix slot (index % 4)
        // and the read carry. The write slot receives the new carry and the new state.current, so
        // every later character depends on all earlier steps.
        while (state.index < length) {
            int readIndex = IndexSteps.readIndex(state);
            int writeIndex = TargetIndex.targetIndex(state);
            StateMixer.mix(state, mixKey[state.index % 4] * 32718, carries[readIndex]);
            carries[writeIndex] = CarryStep.carry(mixKey[writeIndex] * 32718, carries[readIndex]);
            mixKey[writeIndex] = state.current;
            // Each key field is XORed with the same long mask before being combined. The final
            // char cast keeps only the low 16 bits of the combined value.
            result[state.index] = (char) (int) (encodedChars[state.index] ^ mixKey[writeIndex]
                    ^ (keyLong ^ 0x443db968854e3d1aL)
                    ^ (int) (keyIntA ^ 0x443db968854e3d1aL)
                    ^ (char) (int) (keyChar ^ 0x443db968854e3d1aL));
            state.index++;
        }
        out[0] = new String(result);
    }

    // Decodes an obfuscated string by offsetting, rotating and optionally reversing it; the result goes to out[0].
    private static void decodeShifted(int rotation, boolean reverse, int offset, int length, String encoded, Object[] out) {
        // Output length is the length argument, not the length of encoded, so the caller fixes how
        // many characters are produced.
        char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
        ShiftState state = new ShiftState();
        char[] result = new char[length];
        state.index = 0;
        while (state.index < length) {
            state.current = encodedChars[state.index];
            // Shifts each input character by offset, then transforms it with ICConfig.k using
            // keyIntB.
            result[state.index] = (char) (offset + state.current);
            int position = state.index;
            result[position] = ICConfig.k(result[position], keyIntB);
            // Nothing else in this loop changes state.index, so the loop ends only through this
            // call advancing it.
            ShiftCounters.increment(state, state);
        }
        // Rotates left by rotation places: the tail copy[rotation..] moves to the front and the
        // first rotation characters move to the end. With length 5 and rotation 2, "abcde" becomes
        // "cdeab". A rotation of zero or less leaves the order unchanged.
        if (rotation > 0) {
            state.shift = rotation;
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            System.arraycopy(copy, 0, result, length - state.shift, state.shift);
            System.arraycopy(copy, state.shift, result, 0, length - state.shift);
        }
        // Reverses after rotating, so the example above ends as "baedc". The order matters,
        // because reversing first would give a different result.
        if (reverse) {
            char[] reversed = new char[length];
            state.index = 0;
            while (state.index < length) {
                reversed[state.index] = result[length - state.index - 1];
                ShiftCounters.increment(state, state);
            }
            result = reversed;
        }
        out[0] = new String(result);
    }

}
