/*
 * ICInAppNotificationDisplay holds two display settings of an in-app notification, a type and an
 * expandable flag, and maps them to and from JSON. fromJSON returns null for null input or calls
 * the private constructor, which reads the type through ICInAppNotificationType.fromStringId and
 * the flag through optBoolean; both setters are private, so an instance does not change after
 * construction. toJSON writes the type only when it is non-null and the flag only when it is true.
 * Each JSON key is rebuilt at run time by decode from arguments derived from platform readings,
 * then interned.
 */
package com.galbevel.connect.core.messaging;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.decoder.state.DecodeState;
import com.decoder.step.Stepper;
import com.galbevel.connect.core.enums.ICInAppNotificationType;
import com.galbevel.connect.core.internal.crypto.text.CharMixer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances come only from fromJSON, since the only constructor is private.
 */
public class ICInAppNotificationDisplay {

    /**
     * Starts as None; the constructor replaces it with whatever fromStringId returns, and toJSON
     * checks it for null before writing.
     */
    private ICInAppNotificationType type = ICInAppNotificationType.None;
    /**
     * Defaults to false, which is also what optBoolean returns when the key is missing or not a
     * boolean.
     */
    private boolean expandable;
    /**
     * Mixed into every char decode produces, through CharMixer.mix.
     */
    private static int keyA;
    /**
     * stateA and stateB are updated from each other modulo 128 on most calls; they only pick
     * branches.
     */
    private static int stateA;
    private static int stateB;
    /**
     * counterA and counterB are the same kind of counter, used only inside decode.
     */
    private static int counterA = 0;
    private static int counterB = 1;

    static {
        stateA = 0;
        stateB = 1;
        keyA = -482849383;
    }

    private ICInAppNotificationDisplay(JSONObject json) {
        // Each numeric decode argument is a constant adjusted by the sign of a platform reading
        // (-1, 0 or 1) or by a ViewConfiguration value shifted right by 16.
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        Object[] objArr;
        decode("", true, 3 + (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                182 + (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                3 - (ViewConfiguration.getPressedStateDuration() >> 16), objArr = new Object[1]);
        // The key is interned before the lookup; optString does not throw on a missing key.
        setType(ICInAppNotificationType.fromStringId(json.optString(((String) objArr[0]).intern())));
        int scrollBarFadeDuration = 10 + (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        Object[] objArr2;
        decode("", true, scrollBarFadeDuration,
                175 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                5 + TextUtils.lastIndexOf("", '0', 0, 0), objArr2 = new Object[1]);
        // The flag key is built the same way as the type key but from different arguments.
        setExpandable(json.optBoolean(((String) objArr2[0]).intern()));
    }

    public ICInAppNotificationType getType() {
        int pad = 2 % 2;
        int step = stateA + 123;
        stateB = step % 128;
        ICInAppNotificationType type;
        switch (step % 2 == 0 ? 1 : 0) {
            case 0:
                // Both branches read the same field; the counters only decide which branch runs.
                type = this.type;
                break;
            default:
                type = this.type;
                try {
                    int filler = 81 / 0;
                    break;
                } catch (Throwable th) {
                    throw th;
                }
        }
        int nextStep = stateA + 33;
        stateB = nextStep % 128;
        if (nextStep % 2 == 0) {}
        return type;
    }

    private void setType(ICInAppNotificationType type) {
        int pad = 2 % 2;
        int step = stateB + 113;
        stateA = step % 128;
        if (step % 2 != 0) {}
        // Private, so only the constructor sets the type.
        this.type = type;
        int nextStep = stateA + 85;
        stateB = nextStep % 128;
        switch (nextStep % 2 == 0 ? 0 : 1) {
            case 1:
                return;
            default:
                try {
                    int filler = 75 / 0;
                    return;
                } catch (Throwable th) {
                    throw th;
                }
        }
    }

    public boolean isExpandable() {
        int pad = 2 % 2;
        int step = stateA + 37;
        stateB = step % 128;
        if (step % 2 == 0) {}
        // The field is read once into a local, and that local is returned after the counter
        // updates.
        boolean expandable = this.expandable;
        int nextStep = stateA + 51;
        stateB = nextStep % 128;
        if (nextStep % 2 == 0) {}
        return expandable;
    }

    private void setExpandable(boolean expandable) {
        int pad = 2 % 2;
        int step = stateA + 15;
        stateB = step % 128;
        switch (step % 2 == 0 ? 62 : 10) {
            case 10:
                this.expandable = expandable;
                break;
            default:
                this.expandable = expandable;
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable th) {
                    throw th;
                }
        }
        int nextStep = stateA + 87;
        stateB = nextStep % 128;
        if (nextStep % 2 == 0) {}
    }

    /**
     * A null object leads to null; anything else goes to the private constructor.
     */
    public static ICInAppNotificationDisplay fromJSON(JSONObject json) {
        int pad = 2 % 2;
        int step = stateB + 15;
        stateA = step % 128;
        if (step % 2 != 0) {}
        switch (json == null ? 1 : 0) {
            case 1:
                {
                    int nullStep = stateA + 11;
                    stateB = nullStep % 128;
                    if (nullStep % 2 == 0) {}
                    int nextStep = stateA + 111;
                    stateB = nextStep % 128;
                    switch (nextStep % 2 == 0 ? 1 : 0) {
                        case 1:
                            try {
                                int length = ((Object[]) null).length;
                                return null;
                            } catch (Throwable th) {
                                throw th;
                            }
                        default:
                            return null;
                    }
                }
            default:
                {
                    ICInAppNotificationDisplay display = new ICInAppNotificationDisplay(json);
                    int nextStep = stateA + 95;
                    stateB = nextStep % 128;
                    if (nextStep % 2 == 0) {}
                    return display;
                }
        }
    }

    public JSONObject toJSON() throws JSONException {
        int pad = 2 % 2;
        JSONObject json = new JSONObject();
        // A null type writes no type entry at all.
        switch (this.type != null ? 1 : 0) {
            case 1:
                {
                    int step = stateB + 11;
                    stateA = step % 128;
                    // The two branches put the same type id and differ only in the arguments they
                    // give decode for the key.
                    switch (step % 2 != 0 ? 79 : 99) {
                        case 99:
                            {
                                long uptimeMillis = SystemClock.uptimeMillis();
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                Object[] objArr;
                                decode("", true,
                                        5 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                        182 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                        3 - ExpandableListView.getPackedPositionType(0L), objArr = new Object[1]);
                                json.put(((String) objArr[0]).intern(), this.type.toStringId());
                                break;
                            }
                        default:
                            {
                                long uptimeMillis = SystemClock.uptimeMillis();
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                Object[] objArr;
                                decode("", false,
                                        5 >>> (uptimeMillis < 1L ? -1 : uptimeMillis == 1L ? 0 : 1),
                                        29578
                                        - (packedPositionForGroup < 1L ? -1 : packedPositionForGroup == 1L ? 0 : 1),
                                        2 << ExpandableListView.getPackedPositionType(0L), objArr = new Object[1]);
                                json.put(((String) objArr[0]).intern(), this.type.toStringId());
                                break;
                            }
                    }
                    int filler = 2 % 2;
                    break;
                }
            default:
                break;
        }
        // A false flag is left out; reading the object back with optBoolean still yields false, so
        // the value survives the round trip.
        if (this.expandable) {
            int step = stateB + 33;
            stateA = step % 128;
            if (step % 2 != 0) {}
            int indexOf = 9 - TextUtils.indexOf("", '0', 0, 0);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            Object[] objArr3;
            decode("", true, indexOf,
                    175 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                    3 + (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1), objArr3 = new Object[1]);
            // The key built here uses the same base of 10 characters as the constructor's flag
            // lookup.
            json.put(((String) objArr3[0]).intern(), this.expandable);
            int nextStep = stateB + 105;
            stateA = nextStep % 128;
            if (nextStep % 2 != 0) {}
            int filler = 2 % 2;
        }
        return json;
    }

    // Rebuilds an encoded string (shift, rotate, optional reverse) and writes it to out[0].
    private static void decode(String str, boolean reverse, int length, int delta, int rotation, Object[] out) {
        // Steps run in a fixed order: each char is shifted by delta and mixed with keyA, the whole
        // array is then rotated, and it is reversed last when reverse is true.
        Object source = str;
        Object[] result = out;
        int pad = 2 % 2;
        if (source != null) {
            source = ((String) source).toCharArray();
            int filler = 2 % 2;
        }
        char[] charArray = (char[]) source;
        boolean reverseOutput = reverse;
        int size = length;
        int base = delta;
        int shiftBy = rotation;
        DecodeState decodeState = new DecodeState();
        // length fixes the output size, so str has to supply at least that many chars.
        int count = size;
        char[] decoded = new char[count];
        decodeState.index = 0;
        while (true) {
            switch (decodeState.index < count ? 0 : 1) {
                case 1:
                    // Rotates left by shiftBy: with five chars "abcde" and shiftBy 2, the first
                    // two move to the end, giving "cdeab". shiftBy must not exceed length, or the
                    // copies go out of bounds.
                    if (shiftBy > 0) {
                        int step = counterA + 29;
                        counterB = step % 128;
                        if (step % 2 == 0) {}
                        decodeState.shift = shiftBy;
                        // The copy is needed because the two arraycopy calls read from the old
                        // order while writing over decoded.
                        char[] copy = new char[count];
                        System.arraycopy(decoded, 0, copy, 0, count);
                        System.arraycopy(copy, 0, decoded, count - decodeState.shift, decodeState.shift);
                        System.arraycopy(copy, decodeState.shift, decoded, 0, count - decodeState.shift);
                        int nextStep = counterB + 103;
                        counterA = nextStep % 128;
                        if (nextStep % 2 != 0) {}
                        int filler = 2 % 2;
                    }
                    // Reversal comes after rotation, so "cdeab" from the rotation example becomes
                    // "baedc".
                    switch (reverseOutput ? 55 : 48) {
                        case 48:
                            break;
                        default:
                            {
                                int step = counterB + 51;
                                counterA = step % 128;
                                if (step % 2 != 0) {}
                                char[] reversed = new char[count];
                                decodeState.index = 0;
                                int filler = 2 % 2;
                                // The loop relies on Stepper.step moving decodeState.index forward
                                // until it reaches count.
                                while (decodeState.index < count) {
                                    reversed[decodeState.index] = decoded[count - decodeState.index - 1];
                                    Stepper.step(decodeState, decodeState);
                                    int more = 2 % 2;
                                }
                                decoded = reversed;
                                break;
                            }
                    }
                    result[0] = new String(decoded);
                    return;
                default:
                    {
                        // Each source char is added to delta and cast to char, so the sum wraps
                        // modulo 65536 before CharMixer.mix runs.
                        decodeState.current = charArray[decodeState.index];
                        decoded[decodeState.index] = (char) (base + decodeState.current);
                        int position = decodeState.index;
                        decoded[position] = CharMixer.mix(decoded[position], keyA);
                        Stepper.step(decodeState, decodeState);
                        continue;
                    }
            }
        }
    }
}
