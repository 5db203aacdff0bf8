/*
 * Builds JSON request bodies that describe the device. buildPayload fills a device-info object
 * with the model, OS release, manufacturer, SDK version, one fixed entry and one entry chosen by
 * optionFlag. It nests that object in a wrapper inside the returned payload, then adds the
 * caller's two values and, under conditions, a stored token. buildDeviceInfo builds a smaller body
 * with the OS release, a device id from DeviceStore and two fixed entries. Every JSON key and
 * fixed value is produced at run time by decodeShifted or decodeStream, which hand back their text
 * through a one-element Object array. The four static counters are shared by all methods, and each
 * call rewrites them modulo 128.
 */
package com.galbevel.connect.core.internal.payload;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.codec.state.CharMixer;
import com.codec.state.ShiftState;
import com.codec.state.StreamState;
import com.galbevel.connect.core.IMIconnect;
import com.galbevel.connect.core.internal.g.TokenState;
import com.galbevel.connect.core.internal.transform.chars.CharTransform;
import com.stepper.ops.ShiftStepper;
import com.stepper.ops.StreamStepper;

import org.json.JSONException;
import org.json.JSONObject;

public final class DevicePayloadBuilder {
    /**
     * Key passed with every character to CharTransform.apply in decodeShifted; changing it changes
     * every text that decodeShifted produces.
     */
    private static int charKey;
    /**
     * Used twice by decodeStream: XORed with a fixed constant to seed StreamState.expand, and
     * passed unchanged to CharMixer.mix for each character.
     */
    private static long streamKey;
    /**
     * flowState and flowSeed are rewritten as (other + constant) % 128 by the builders, so they
     * stay in 0..127; only the parity of the sum picks a branch.
     */
    private static int flowState;
    private static int flowSeed;
    /**
     * decodeState and decodeSeed follow the same modulo-128 scheme, updated inside the two decode
     * methods.
     */
    private static int decodeState = 0;
    private static int decodeSeed = 1;

    static {
        // The static initializer runs before any static method of this class, so both keys are set
        // before the first decode call.
        flowState = 0;
        flowSeed = 1;
        charKey = -482849458;
        streamKey = -6588133114658131677L;
    }

    /**
     * On a JSONException the stack trace is printed and the payload is returned as built so far,
     * so callers get a possibly incomplete object rather than an exception.
     */
    public static JSONObject buildPayload(String primaryValue, String secondaryValue, boolean optionFlag) {
        int unused = 2 % 2;
        JSONObject wrapper = new JSONObject();
        JSONObject payload = new JSONObject();
        JSONObject deviceInfo = new JSONObject();
        int includeToken = 0;
        // The token is read once and reused at the end; it is added only if it is non-empty, has
        // fewer than two recorded uses, and the parity test below picks the setting arm.
        String storedToken = TokenState.getStoredToken();
        int storedTokenUses = TokenState.getStoredTokenUses();
        switch (!TextUtils.isEmpty(storedToken) ? 80 : 79) {
            case 80:
                switch (storedTokenUses < 2 ? 0 : 1) {
                    case 0:
                        {
                            // With flowSeed at its initial 1, branch is 60, which is even, so
                            // includeToken becomes 1 and flowState becomes 60.
                            int branch = flowSeed + 59;
                            flowState = branch % 128;
                            if (branch % 2 != 0) {
                                includeToken = 0;
                            } else {
                                includeToken = 1;
                            }
                            int unusedInner = 2 % 2;
                            break;
                        }
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        String optionKey;
        String optionValue;
        Throwable error;
        // The labeled block lets the optionFlag-false arm leave early with break deviceBlock while
        // still giving optionKey and optionValue definite values; the catch returns, so both are
        // assigned whenever the code after the block runs.
        deviceBlock: {
            try {
                // Each length, offset, rotation or seed argument is a constant plus a term
                // computed from a platform call; the sum selects which text comes out, so altering
                // either part changes the resulting key.
                int fixedKeyLength = 2 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                int fixedKeyOffset = 258 - TextUtils.indexOf("", "");
                // convertQuartSecToDecDegrees(0) divides zero and yields 0.0, so the sign term is
                // 0 and the rotation passed is 2.
                double quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Object[] fixedKeyOut;
                decodeShifted("", true, fixedKeyLength, fixedKeyOffset,
                        2 + (quartSec > 0.0 ? 1 : quartSec == 0.0 ? 0 : -1),
                        fixedKeyOut = new Object[1]);
                // intern returns the canonical String instance, so repeated builds share one copy
                // of each decoded key.
                String fixedKey = ((String) fixedKeyOut[0]).intern();
                Object[] fixedValueOut;
                decodeStream("",
                        android.os.Process.myTid() >> 22, fixedValueOut = new Object[1]);
                deviceInfo.put(fixedKey, ((String) fixedValueOut[0]).intern());
                Object[] modelKeyOut;
                decodeStream("", -1 - TextUtils.indexOf("", '0', 0),
                        modelKeyOut = new Object[1]);
                deviceInfo.put(((String) modelKeyOut[0]).intern(), Build.MODEL);
                Object[] versionKeyOut;
                decodeShifted("", true, 9 - KeyEvent.keyCodeFromString(""),
                        256 - (ViewConfiguration.getScrollDefaultDelay() >> 16), 4 + View.combineMeasuredStates(0, 0),
                        versionKeyOut = new Object[1]);
                deviceInfo.put(((String) versionKeyOut[0]).intern(), Build.VERSION.RELEASE);
                float manufacturerLength = PointF.length(0.0F, 0.0F);
                Object[] manufacturerKeyOut;
                decodeStream("",
                        manufacturerLength > 0.0F ? 1 : manufacturerLength == 0.0F ? 0 : -1, manufacturerKeyOut = new Object[1]);
                deviceInfo.put(((String) manufacturerKeyOut[0]).intern(), Build.MANUFACTURER);
                float sdkLength = PointF.length(0.0F, 0.0F);
                Object[] sdkKeyOut;
                decodeStream("",
                        sdkLength > 0.0F ? 1 : sdkLength == 0.0F ? 0 : -1, sdkKeyOut = new Object[1]);
                deviceInfo.put(((String) sdkKeyOut[0]).intern(), IMIconnect.getSDKVersion());
                double optionQuartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Object[] optionKeyOut;
                decodeStream("",
                        optionQuartSec > 0.0 ? 1 : optionQuartSec == 0.0 ? 0 : -1,
                        optionKeyOut = new Object[1]);
                optionKey = ((String) optionKeyOut[0]).intern();
                // A false optionFlag takes case 1, decodes the value with one seed and exits the
                // block at once, skipping the counter update below; a true flag takes the default
                // arm with a different seed source.
                switch (optionFlag ? 0 : 1) {
                    case 1:
                        {
                            Object[] optionValueOut;
                            decodeStream("",
                                    1 + TextUtils.lastIndexOf("", '0', 0, 0), optionValueOut = new Object[1]);
                            optionValue = ((String) optionValueOut[0]).intern();
                            break deviceBlock;
                        }
                    default:
                        {
                            double valueQuartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            Object[] optionValueOut;
                            decodeStream("",
                                    valueQuartSec > 0.0 ? 1
                                    : valueQuartSec == 0.0 ? 0 : -1, optionValueOut = new Object[1]);
                            optionValue = ((String) optionValueOut[0]).intern();
                            break;
                        }
                }
            } catch (JSONException jsonError) {
                error = jsonError;
                error.printStackTrace();
                // At this point payload is still empty, because deviceInfo and wrapper are only
                // attached in the second try block.
                return payload;
            }
            // Reached only when optionFlag is true; it advances flowState from flowSeed but
            // changes no output.
            int branch = flowSeed + 65;
            flowState = branch % 128;
            if (branch % 2 != 0) {
                int unusedShift = 4 >>> 5;
            } else {
                int unusedShift = 2 % 2;
            }
        }
        // The second phase completes deviceInfo, nests it in wrapper and wrapper in payload, then
        // adds the top-level values; a failure here returns whatever was already put.
        try {
            deviceInfo.put(optionKey, optionValue);
            Object[] deviceKeyOut;
            decodeStream("", TextUtils.indexOf("", "", 0, 0),
                    deviceKeyOut = new Object[1]);
            wrapper.put(((String) deviceKeyOut[0]).intern(), deviceInfo);
            Object[] wrapperKeyOut;
            decodeStream("", View.MeasureSpec.getMode(0),
                    wrapperKeyOut = new Object[1]);
            payload.put(((String) wrapperKeyOut[0]).intern(), wrapper);
            float minVolume = AudioTrack.getMinVolume();
            Object[] secondaryKeyOut;
            decodeShifted("", false, 6 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                    249 + TextUtils.lastIndexOf("", '0'), 4 + TextUtils.indexOf("", '0', 0, 0), secondaryKeyOut = new Object[1]);
            // org.json's put removes the key when the value is null, so a null secondaryValue or
            // primaryValue simply leaves that key out.
            payload.put(((String) secondaryKeyOut[0]).intern(), secondaryValue);
            long threadTime = SystemClock.currentThreadTimeMillis();
            Object[] primaryKeyOut;
            decodeStream("",
                    -1 + (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                    primaryKeyOut = new Object[1]);
            payload.put(((String) primaryKeyOut[0]).intern(), primaryValue);
            // includeToken is nonzero only when the checks at the top passed; otherwise the token
            // key is never decoded or added.
            switch (includeToken != 0 ? 25 : 15) {
                case 15:
                    break;
                default:
                    {
                        int tokenKeyLength = 11 + (ViewConfiguration.getTouchSlop() >> 8);
                        long elapsed = SystemClock.elapsedRealtime();
                        Object[] tokenKeyOut;
                        decodeShifted("", false, tokenKeyLength,
                                244 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1),
                                3 - TextUtils.getOffsetAfter("", 0), tokenKeyOut = new Object[1]);
                        payload.put(((String) tokenKeyOut[0]).intern(), storedToken);
                        break;
                    }
            }
            // The OS release is recorded only when every put succeeded; the exception path below
            // skips this call.
            DeviceStore.storeOsVersion(Build.VERSION.RELEASE);
            return payload;
        } catch (JSONException jsonError) {
            error = jsonError;
        }
        // Reached only after a JSONException in the second phase; the returned payload may already
        // hold the wrapper and the caller's values.
        error.printStackTrace();
        return payload;
    }

    /**
     * Builds the shorter body; a JSONException is printed and the payload is returned with
     * whatever entries were added before the failure.
     */
    public static JSONObject buildDeviceInfo() {
        int unused = 2 % 2;
        JSONObject wrapper = new JSONObject();
        JSONObject payload = new JSONObject();
        JSONObject deviceInfo = new JSONObject();
        try {
            // Called before any JSON work, so the OS release is recorded even if a later put
            // throws.
            DeviceStore.storeOsVersion(Build.VERSION.RELEASE);
            Object[] versionKeyOut;
            decodeShifted("", true,
                    9 - ExpandableListView.getPackedPositionGroup(0L), 256 + View.MeasureSpec.getSize(0),
                    4 + Color.green(0), versionKeyOut = new Object[1]);
            deviceInfo.put(((String) versionKeyOut[0]).intern(), Build.VERSION.RELEASE);
            Object[] deviceKeyOut;
            decodeStream("",
                    ViewConfiguration.getScrollBarSize() >> 8, deviceKeyOut = new Object[1]);
            wrapper.put(((String) deviceKeyOut[0]).intern(), deviceInfo);
            Object[] wrapperKeyOut;
            decodeStream("", Color.argb(0, 0, 0, 0), wrapperKeyOut = new Object[1]);
            payload.put(((String) wrapperKeyOut[0]).intern(), wrapper);
            // DeviceStore supplies the id; if it is null, put drops the key, as with the values in
            // buildPayload.
            String deviceId = DeviceStore.getDeviceId();
            Object[] deviceIdKeyOut;
            decodeShifted("", false, 8 - Color.blue(0),
                    246 + (ViewConfiguration.getPressedStateDuration() >> 16),
                    8 + (ViewConfiguration.getTouchSlop() >> 8), deviceIdKeyOut = new Object[1]);
            payload.put(((String) deviceIdKeyOut[0]).intern(), deviceId);
            float minVolume = AudioTrack.getMinVolume();
            Object[] firstFlagKeyOut;
            decodeStream("",
                    minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1, firstFlagKeyOut = new Object[1]);
            String firstFlagKey = ((String) firstFlagKeyOut[0]).intern();
            Object[] firstFlagValueOut;
            decodeStream("",
                    ViewConfiguration.getScrollBarSize() >> 8, firstFlagValueOut = new Object[1]);
            // Both the key and the value of this entry are decoded texts; they do not come from
            // any device property.
            payload.put(firstFlagKey, ((String) firstFlagValueOut[0]).intern());
            int secondKeyLength = 5 + (ViewConfiguration.getWindowTouchSlop() >> 8);
            int secondKeyOffset = 254 + Color.argb(0, 0, 0, 0);
            long threadTime = SystemClock.currentThreadTimeMillis();
            Object[] secondFlagKeyOut;
            decodeShifted("", false, secondKeyLength, secondKeyOffset,
                    4 + (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                    secondFlagKeyOut = new Object[1]);
            String secondFlagKey = ((String) secondFlagKeyOut[0]).intern();
            float scrollFriction = ViewConfiguration.getScrollFriction();
            Object[] secondFlagValueOut;
            decodeStream("",
                    1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), secondFlagValueOut = new Object[1]);
            payload.put(secondFlagKey, ((String) secondFlagValueOut[0]).intern());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Advances flowSeed from flowState; the sum's parity chooses between the two return arms.
        int branch = flowState + 119;
        flowSeed = branch % 128;
        switch (branch % 2 == 0 ? 95 : 28) {
            case 95:
                try {
                    ((Object) null).hashCode();
                    return payload;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return payload;
        }
    }

    // Decodes an obfuscated string by offsetting each character, rotating the result and optionally reversing it.
    private static void decodeShifted(String encoded, boolean reverse, int length, int offset, int rotation, Object[] result) {
        Object source = encoded;
        Object[] output = result;
        int unused = 2 % 2;
        switch (source != null ? 0 : 1) {
            case 0:
                {
                    source = ((String) source).toCharArray();
                    int branch = decodeSeed + 39;
                    decodeState = branch % 128;
                    if (branch % 2 != 0) {}
                    int unusedInner = 2 % 2;
                    break;
                }
            default:
                break;
        }
        // For each index below count the loop reads chars[index], so encoded must hold at least
        // length characters.
        char[] chars = (char[]) source;
        boolean reverseFlag = reverse;
        int count = length;
        int base = offset;
        int shift = rotation;
        // ShiftState carries the loop index, the current input character and the rotation amount
        // between steps.
        ShiftState state = new ShiftState();
        int size = count;
        char[] decoded = new char[size];
        state.index = 0;
        // The loop relies on ShiftStepper.advance to move state.index forward, as no other line in
        // it changes the index.
        while (true) {
            switch (state.index < size ? 47 : 59) {
                case 59:
                    // Rotates left by shift: the element at index shift moves to 0 and the first
                    // shift elements move to the end, so "abcde" with shift 2 becomes "cdeab";
                    // shift must not exceed size or arraycopy throws IndexOutOfBoundsException.
                    switch (shift > 0 ? 1 : 0) {
                        case 0:
                            break;
                        default:
                            {
                                int branch = decodeSeed + 121;
                                decodeState = branch % 128;
                                if (branch % 2 != 0) {}
                                state.shift = shift;
                                char[] rotated = new char[size];
                                System.arraycopy(decoded, 0, rotated, 0, size);
                                System.arraycopy(rotated, 0, decoded, size - state.shift, state.shift);
                                System.arraycopy(rotated, state.shift, decoded, 0, size - state.shift);
                                break;
                            }
                    }
                    // Reversal runs after rotation, so with both enabled "abcde" with shift 2
                    // becomes "baedc"; swapping the order would give a different result.
                    switch (reverseFlag ? 0 : 1) {
                        case 0:
                            {
                                char[] reversed = new char[size];
                                state.index = 0;
                                int branch = decodeState + 33;
                                decodeSeed = branch % 128;
                                if (branch % 2 == 0) {}
                                int unusedInner = 2 % 2;
                                while (state.index < size) {
                                    reversed[state.index] = decoded[size - state.index - 1];
                                    ShiftStepper.advance(state, state);
                                    int unusedStep = 2 % 2;
                                }
                                decoded = reversed;
                                break;
                            }
                        default:
                            break;
                    }
                    // The text is returned through the first slot of the caller's array, which
                    // must have at least one element.
                    output[0] = new String(decoded);
                    return;
                default:
                    {
                        state.current = chars[state.index];
                        // Each output character is base plus the input character's code, narrowed
                        // to 16 bits by the cast; for example base 258 and an input of code 10
                        // give 268, which is then passed through CharTransform.apply with charKey.
                        decoded[state.index] = (char) (base + state.current);
                        int position = state.index;
                        decoded[position] = CharTransform.apply(decoded[position], charKey);
                        ShiftStepper.advance(state, state);
                        continue;
                    }
            }
        }
    }

    // Decodes an obfuscated string with a key stream derived from the seed; the first four characters are key material.
    private static void decodeStream(String encoded, int seed, Object[] result) {
        Object source = encoded;
        Object[] output = result;
        int unused = 2 % 2;
        switch (source != null ? 1 : 0) {
            case 0:
                break;
            default:
                source = ((String) source).toCharArray();
                break;
        }
        char[] chars = (char[]) source;
        int streamSeed = seed;
        StreamState state = new StreamState();
        // expand builds the working buffer from the key, the input and the seed; its first four
        // characters act as key material and are not part of the returned text.
        char[] decoded = StreamState.expand(streamKey ^ 0x4998eac91acce98fL, chars, streamSeed);
        // Starting at 4 keeps the four key characters unchanged, so every later character can be
        // combined with them.
        state.index = 4;
        while (state.index < decoded.length) {
            int branch = decodeSeed + 11;
            decodeState = branch % 128;
            if (branch % 2 != 0) {}
            state.offset = state.index - 4;
            // Each character is XORed with key character index % 4 and then mixed with its
            // position past the key and streamKey; at index 6, for example, it uses decoded[2] and
            // offset 2.
            decoded[state.index] = CharMixer.mix(decoded[state.index] ^ decoded[state.index % 4], state.offset,
                    streamKey);
            // As in decodeShifted, only the stepper moves state.index, so the loop ends only
            // because advance increments it.
            StreamStepper.advance(state, state);
            int nextBranch = decodeSeed + 95;
            decodeState = nextBranch % 128;
            switch (nextBranch % 2 != 0 ? 37 : 42) {
                case 42:
                    {
                        int unusedInner = 2 % 2;
                        continue;
                    }
                default:
                    {
                        int unusedInner = 2 / 5;
                        continue;
                    }
            }
        }
        // The returned text drops the four key characters; decoded must therefore hold at least
        // four characters, or the negative count makes the String constructor throw.
        String text = new String(decoded, 4, decoded.length - 4);
        int branch = decodeState + 7;
        decodeSeed = branch % 128;
        if (branch % 2 == 0) {}
        // As in decodeShifted, the result is passed back through the first slot of the caller's
        // array.
        output[0] = text;
    }
}
