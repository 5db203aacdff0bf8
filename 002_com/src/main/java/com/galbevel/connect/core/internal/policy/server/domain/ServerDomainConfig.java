/*
 * Keeps a server domain string in memory and mirrors it into PreferenceStore under a key that
 * decrypt produces at run time. The constructor restores the stored value through restoreDomain.
 * parse clears the old value, then reads a new one from a JSONObject field and persists it.
 * clearDomain empties memory and removes the stored entry. hasDomain and matchesDomain compare the
 * current domain, ignoring case, against strings built by decrypt. Every method also advances the
 * shared static counters flowState and flowMirror, and the parity of those counters chooses the
 * branch of each switch, so which branch runs depends on which methods ran before.
 */
package com.galbevel.connect.core.internal.policy.server.domain;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.galbevel.connect.core.internal.storage.PreferenceStore;
import com.alvilin.decode.DecodeState;

import org.eclipse.paho.client.mqttv3.logging.ICConfig;
import org.json.JSONObject;

/**
 * Final, so it cannot be subclassed; each instance holds one domain, while all instances share the
 * static counters and key.
 */
public final class ServerDomainConfig {
    private Context context;
    /**
     * Starts as the empty string and is then replaced by restoreDomain with whatever
     * PreferenceStore.getString returns; hasDomain and matchesDomain call equalsIgnoreCase on it,
     * so it must not be null when they run.
     */
    private String serverDomain = "";
    /**
     * Set by initKey from the static initializer, and passed with each shifted character to
     * getEnvironment.o inside decrypt.
     */
    private static int key;
    /**
     * flowState and flowMirror are shared by all instances; each method writes one of them as (the
     * other plus a constant) % 128, which keeps both in 0..127 once written, and tests the parity
     * of the sum to pick a branch.
     */
    private static int flowState;
    private static int flowMirror;
    /**
     * Used like flowState and flowMirror, but only inside decrypt's loops.
     */
    private static int decodeFlowMirror = 0;
    private static int decodeFlowState = 1;

    static {
        // Starting from flowState 0, the step below is 47, so flowMirror becomes 47, and because
        // 47 is odd the default case is taken.
        flowState = 0;
        flowMirror = 1;
        // Must run before any decrypt call, since decrypt reads key for every character it
        // produces.
        initKey();
        // These platform call results are discarded; the block's only lasting effects are on key,
        // flowState and flowMirror.
        TypedValue.complexToFloat(0);
        View.MeasureSpec.getSize(0);
        AndroidCharacter.getMirror('0');
        View.resolveSizeAndState(0, 0, 0);
        SystemClock.elapsedRealtime();
        TextUtils.getOffsetBefore("", 0);
        ViewConfiguration.getEdgeSlop();
        android.os.Process.myPid();
        ViewConfiguration.getEdgeSlop();
        ViewConfiguration.getKeyRepeatTimeout();
        SystemClock.uptimeMillis();
        ViewConfiguration.getKeyRepeatDelay();
        int step = flowState + 47;
        flowMirror = step % 128;
        switch (step % 2 == 0 ? 58 : 76) {
            case 58:
                try {
                    int length = ((Object[]) null).length;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                break;
        }
    }

    /**
     * Restoring at construction means a new instance starts with whatever an earlier parse
     * persisted, not with the empty default.
     */
    public ServerDomainConfig(Context context) {
        this.context = context;
        restoreDomain();
    }

    /**
     * Both cases assign the same field, and the parity of flowState + 63 only decides which case
     * runs; with flowState 0 the sum is 63, which is odd, so the default case runs.
     */
    private void setDomain(String domain) {
        int zero = 2 % 2;
        int step = flowState + 63;
        flowMirror = step % 128;
        switch (step % 2 == 0 ? 0 : 1) {
            case 0:
                this.serverDomain = domain;
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                this.serverDomain = domain;
                break;
        }
        // Advances flowMirror again on the way out, so the next method sees a changed counter.
        int nextStep = flowState + 7;
        flowMirror = nextStep % 128;
        if (nextStep % 2 == 0) {}
    }

    /**
     * Returns the field unchanged; with flowState 0 the step is 43, which is odd, so case 27 is
     * taken.
     */
    private String getDomain() {
        int zero = 2 % 2;
        int step = flowState + 43;
        flowMirror = step % 128;
        String domain;
        switch (step % 2 == 0 ? 16 : 27) {
            case 27:
                domain = this.serverDomain;
                break;
            default:
                domain = this.serverDomain;
                try {
                    int length = ((Object[]) null).length;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        int nextStep = flowState + 49;
        flowMirror = nextStep % 128;
        if (nextStep % 2 == 0) {}
        return domain;
    }

    /**
     * The earlier domain is dropped, in memory and in storage, before any new value is read, so a
     * null argument leaves the domain empty.
     */
    public final void parse(JSONObject json) {
        int zero = 2 % 2;
        int step = flowMirror + 55;
        flowState = step % 128;
        if (step % 2 != 0) {}
        clearDomain();
        switch (json != null ? 88 : 93) {
            case 88:
                {
                    // The decrypt arguments come from platform values, so the name of the field
                    // read from json is produced at run time rather than written as a literal.
                    int rotation = 5 + android.os.Process.getGidForName("");
                    float maxVolume = AudioTrack.getMaxVolume();
                    Object[] objArr = new Object[1];
                    decrypt(rotation, "", true,
                            299 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                            7 + Drawable.resolveOpacity(0, 0), objArr);
                    // optString returns an empty string when the field is absent, so a JSON object
                    // without it stores an empty domain rather than throwing.
                    setDomain(json.optString(((String) objArr[0]).intern()));
                    // Persists the value just set, read back through getDomain, so memory and
                    // storage hold the same string.
                    storeValue(getDomain());
                    break;
                }
            default:
                break;
        }
        int nextStep = flowMirror + 121;
        flowState = nextStep % 128;
        if (nextStep % 2 != 0) {}
    }

    /**
     * Writes value under a decrypt-built key; value is cast to String, so passing any other type
     * throws ClassCastException.
     */
    private static void storeValue(Object value) {
        int zero = 2 % 2;
        int step = flowState + 47;
        flowMirror = step % 128;
        // The two cases build the key with different decrypt arguments, and the parity of
        // flowState + 47 selects between them.
        switch (step % 2 == 0 ? 8 : 76) {
            case 8:
                {
                    float fraction = TypedValue.complexToFraction(1, 2.0F, 1.0F);
                    Object[] objArr = new Object[1];
                    decrypt(3 % (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                            "", false,
                            22759 - TextUtils.getOffsetBefore("", 1), 31 >>> TextUtils.indexOf("", "", 0, 1),
                            objArr);
                    PreferenceStore.putString(((String) objArr[0]).intern(), (String) value);
                    break;
                }
            default:
                {
                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    Object[] objArr = new Object[1];
                    decrypt(4 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                            "", true, 298 - TextUtils.getOffsetBefore("", 0),
                            7 + TextUtils.indexOf("", "", 0, 0), objArr);
                    PreferenceStore.putString(((String) objArr[0]).intern(), (String) value);
                    break;
                }
        }
        int nextStep = flowState + 47;
        flowMirror = nextStep % 128;
        switch (nextStep % 2 == 0 ? 1 : 0) {
            case 0:
                return;
            default:
                try {
                    ((Object) null).hashCode();
                    return;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Reads the stored domain from PreferenceStore with a key built by decrypt and returns it
     * unchanged; the caller casts it back to String.
     */
    private static Object loadStoredValue() {
        int zero = 2 % 2;
        int step = flowState + 57;
        flowMirror = step % 128;
        String value;
        switch (step % 2 == 0 ? 1 : 0) {
            case 1:
                {
                    // Java masks int shift distances to their low five bits, so >> 99 shifts by 3
                    // and << 105 shifts by 9.
                    int rotation = 5 >>> (ViewConfiguration.getPressedStateDuration() >> 99);
                    int offset = 8808 + (ViewConfiguration.getMaximumFlingVelocity() << 105);
                    long uptime = SystemClock.uptimeMillis();
                    Object[] objArr = new Object[1];
                    decrypt(rotation, "", true, offset,
                            59 >>> (uptime < 0L ? -1 : uptime == 0L ? 0 : 1), objArr);
                    value = PreferenceStore.getString(((String) objArr[0]).intern());
                    break;
                }
            default:
                {
                    int rotation = 4 + (ViewConfiguration.getPressedStateDuration() >> 16);
                    int offset = 298 + (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    long uptime = SystemClock.uptimeMillis();
                    Object[] objArr = new Object[1];
                    decrypt(rotation, "", true, offset,
                            8 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1), objArr);
                    value = PreferenceStore.getString(((String) objArr[0]).intern());
                    break;
                }
        }
        return value;
    }

    /**
     * Copies the stored value into serverDomain through setDomain; the constructor is its only
     * caller.
     */
    private void restoreDomain() {
        int zero = 2 % 2;
        int step = flowMirror + 101;
        flowState = step % 128;
        if (step % 2 != 0) {}
        setDomain((String) loadStoredValue());
        int nextStep = flowState + 123;
        flowMirror = nextStep % 128;
        if (nextStep % 2 == 0) {}
    }

    /**
     * Empties the in-memory domain and removes its PreferenceStore entry; parse calls it before
     * reading new data, and it is public so callers can also drop the domain directly.
     */
    public final void clearDomain() {
        int zero = 2 % 2;
        int step = flowMirror + 45;
        flowState = step % 128;
        // Both cases perform the same two steps and differ only in their decrypt arguments, which
        // the parity of flowMirror + 45 selects.
        switch (step % 2 != 0 ? 93 : 91) {
            case 93:
                {
                    // Memory is cleared before the stored entry is removed, so getDomain reports
                    // the empty string even while the removal is still running.
                    setDomain("");
                    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int rotation = 3 << (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
                    int offset = 3752 / android.os.Process.getGidForName("");
                    long packedPosition = ExpandableListView.getPackedPositionForChild(1, 1);
                    Object[] objArr = new Object[1];
                    decrypt(rotation, "", false, offset,
                            2 * (packedPosition < 1L ? -1 : packedPosition == 1L ? 0 : 1),
                            objArr);
                    PreferenceStore.remove(((String) objArr[0]).intern());
                    break;
                }
            default:
                {
                    setDomain("");
                    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int rotation = 5 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
                    int offset = 297 - android.os.Process.getGidForName("");
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    Object[] objArr = new Object[1];
                    decrypt(rotation, "", true, offset,
                            6 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                            objArr);
                    PreferenceStore.remove(((String) objArr[0]).intern());
                    break;
                }
        }
        int nextStep = flowState + 63;
        flowMirror = nextStep % 128;
        switch (nextStep % 2 == 0 ? 47 : 32) {
            case 32:
                return;
            default:
                try {
                    ((Object) null).hashCode();
                    return;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Returns true when the current domain equals either of two decrypt-built strings, ignoring
     * case, and false otherwise; the second string is built only when the first one does not
     * match.
     */
    public final boolean hasDomain() {
        int zero = 2 % 2;
        int step = flowState + 69;
        flowMirror = step % 128;
        if (step % 2 == 0) {}
        String domain = getDomain();
        Object[] objArr = new Object[1];
        decrypt(2 + (ViewConfiguration.getFadingEdgeLength() >> 16), "", true,
                305 - (ViewConfiguration.getPressedStateDuration() >> 16),
                4 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), objArr);
        matched: {
            // A match here skips the whole labelled block and goes straight to the success path.
            if (!domain.equalsIgnoreCase(((String) objArr[0]).intern())) {
                // The parity of flowMirror + 71 decides which set of decrypt arguments builds the
                // second string.
                int innerStep = flowMirror + 71;
                flowState = innerStep % 128;
                switch (innerStep % 2 != 0 ? 16 : 15) {
                    case 15:
                        {
                            String current = getDomain();
                            Object[] objArr2 = new Object[1];
                            decrypt(4 + TextUtils.lastIndexOf("", '0', 0), "", true,
                                    300 - (ViewConfiguration.getTouchSlop() >> 8), 4 - (KeyEvent.getMaxKeyCode() >> 16),
                                    objArr2);
                            // A match leaves the labelled block through break matched and reaches
                            // the success path; no match falls through to the failure return
                            // below.
                            switch (current.equalsIgnoreCase(((String) objArr2[0]).intern()) ? 0 : 1) {
                                case 0:
                                    break matched;
                                default:
                                    break;
                            }
                            break;
                        }
                    default:
                        {
                            String current = getDomain();
                            Object[] objArr2 = new Object[1];
                            decrypt(5 % TextUtils.lastIndexOf("", 'I', 0), "", false,
                                    32649 / (ViewConfiguration.getTouchSlop() % 25),
                                    4 % (KeyEvent.getMaxKeyCode() << 107), objArr2);
                            if (current.equalsIgnoreCase(((String) objArr2[0]).intern())) {
                                break matched;
                            }
                            break;
                        }
                }
                // Reached only when neither comparison matched.
                int failStep = flowState + 19;
                flowMirror = failStep % 128;
                switch (failStep % 2 == 0 ? 46 : 39) {
                    case 39:
                        return false;
                    default:
                        try {
                            int crash = 16 / 0;
                            return false;
                        } catch (Throwable e) {
                            throw e;
                        }
                }
            }
        }
        // Shared exit for a match on either string; flowState is advanced before the method
        // returns.
        int successStep = flowMirror + 113;
        flowState = successStep % 128;
        if (successStep % 2 != 0) {
            try {
                int crash = 92 / 0;
                return true;
            } catch (Throwable e) {
                throw e;
            }
        }
        return true;
    }

    /**
     * Compares the current domain, ignoring case, first with a decrypt-built string whose
     * arguments depend on the parity of flowState + 21, and then with a second one; a match with
     * either returns true, and a match with neither returns false.
     */
    public final boolean matchesDomain() {
        int zero = 2 % 2;
        int step = flowState + 21;
        flowMirror = step % 128;
        matched: {
            switch (step % 2 == 0 ? 1 : 0) {
                case 0:
                    {
                        String domain = getDomain();
                        int rotation = -android.os.Process.getGidForName("");
                        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        Object[] objArr = new Object[1];
                        decrypt(rotation, "", true,
                                307 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1),
                                3 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                objArr);
                        // A mismatch maps to case 1, which leaves the switch and goes on to the
                        // second comparison; a match breaks out of the labelled block.
                        switch (!domain.equalsIgnoreCase(((String) objArr[0]).intern()) ? 1 : 0) {
                            case 1:
                                break;
                            default:
                                break matched;
                        }
                        break;
                    }
                default:
                    {
                        String domain = getDomain();
                        int rotation = -android.os.Process.getGidForName("");
                        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        float fraction = TypedValue.complexToFraction(1, 0.0F, 1.0F);
                        Object[] objArr = new Object[1];
                        decrypt(rotation, "", false,
                                16265 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1),
                                4 + (fraction > 1.0F ? 1 : fraction == 1.0F ? 0 : -1),
                                objArr);
                        // The mapping is inverted here, with mismatch as 0 and match as 1, but the
                        // effect is the same as in the other case.
                        switch (!domain.equalsIgnoreCase(((String) objArr[0]).intern()) ? 0 : 1) {
                            case 0:
                                break;
                            default:
                                break matched;
                        }
                        break;
                    }
            }
            int nextStep = flowMirror + 5;
            flowState = nextStep % 128;
            if (nextStep % 2 != 0) {}
            // The second comparison, reached only after the first one failed.
            String domain = getDomain();
            Object[] objArr = new Object[1];
            decrypt(3 + (ViewConfiguration.getMinimumFlingVelocity() >> 16), "", true,
                    301 + MotionEvent.axisFromString(""), 3 - ExpandableListView.getPackedPositionChild(0L),
                    objArr);
            if (!domain.equalsIgnoreCase(((String) objArr[0]).intern())) {
                return false;
            }
        }
        // Common success exit for a match on either string.
        int finalStep = flowState + 7;
        flowMirror = finalStep % 128;
        if (finalStep % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
                return true;
            } catch (Throwable e) {
                throw e;
            }
        }
        return true;
    }

    /**
     * Package-private, so code other than the static block can call it; calling it again sets key
     * to the same constant.
     */
    static void initKey() {
        key = -1893241038;
    }

    // Decodes a string: shifts each char by the offset and mixes it with the key,
    // then rotates the result and optionally reverses it.
    private static void decrypt(int rotation, String encoded, boolean reverse, int offset, int length, Object[] out) {
        // Only a non-null encoded string is turned into its char array; a null one stays null.
        Object source = encoded;
        Object[] output = out;
        int zero = 2 % 2;
        switch (source != null ? 1 : 0) {
            case 0:
                break;
            default:
                {
                    source = ((String) source).toCharArray();
                    int padding = 2 % 2;
                    break;
                }
        }
        char[] chars = (char[]) source;
        int shift = rotation;
        char[] input = chars;
        boolean reversed = reverse;
        int charOffset = offset;
        int size = length;
        // The state object carries the loop index, the current char and the rotation amount.
        DecodeState state = new DecodeState();
        int count = size;
        // The output length comes from the length argument, not from encoded, so input must hold
        // at least that many chars.
        char[] decoded = new char[count];
        state.index = 0;
        // The loop body never assigns state.index directly; the call to ICConfig.l is the only
        // statement in the body that receives state.
        while (state.index < count) {
            int step = decodeFlowState + 67;
            decodeFlowMirror = step % 128;
            if (step % 2 != 0) {}
            state.current = input[state.index];
            // The offset is added to the char as an int and the sum is narrowed back to char, so
            // it wraps modulo 65536; for example, offset 298 applied to 'a' (97) gives char 395.
            decoded[state.index] = (char) (charOffset + state.current);
            int position = state.index;
            decoded[position] = org.eclipse.paho.client.mqttv3.internal.getEnvironment.o(decoded[position], key);
            ICConfig.l(state, state);
        }
        // Only a positive rotation changes the order; zero or a negative value leaves the chars in
        // decoded order.
        switch (shift > 0 ? 8 : 83) {
            case 83:
                break;
            default:
                {
                    state.rotation = shift;
                    char[] copy = new char[count];
                    // Rotates left by the rotation amount, working from a copy so no source char
                    // is overwritten mid-move; with count 5 and rotation 2, abcde becomes cdeab.
                    // The rotation must not exceed count, or arraycopy throws
                    // IndexOutOfBoundsException.
                    System.arraycopy(decoded, 0, copy, 0, count);
                    System.arraycopy(copy, 0, decoded, count - state.rotation, state.rotation);
                    System.arraycopy(copy, state.rotation, decoded, 0, count - state.rotation);
                    break;
                }
        }
        // Reverses the chars into a new array, so cdeab becomes baedc.
        if (reversed) {
            char[] flipped = new char[count];
            state.index = 0;
            while (state.index < count) {
                int step = decodeFlowState + 105;
                decodeFlowMirror = step % 128;
                if (step % 2 != 0) {}
                flipped[state.index] = decoded[count - state.index - 1];
                ICConfig.l(state, state);
            }
            decoded = flipped;
        }
        // The result goes back through out[0], which every caller casts to String and interns.
        output[0] = new String(decoded);
    }
}
