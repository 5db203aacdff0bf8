/*
 * Keeps one string per instance, loads it from a JSON object and saves it in PreferenceStore under
 * a key that decode builds at runtime, so a new instance starts from the last saved value. load
 * first calls reset, which clears the field and removes the saved entry, then reads the new string
 * and saves it. matches compares the current string, ignoring case, with a second string that
 * decode builds. Each method also moves two static counters that pick between branches whose
 * visible effect on the value is the same. decode keeps its own pair of counters.
 */
package com.galbevel.connect.core.internal.policy.server.domain;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lorrivel.index.ReadIndexer;
import com.lorrivel.state.CipherState;
import com.galbevel.connect.core.internal.cipher.IndexSelector;
import com.galbevel.connect.core.internal.filemanager.cipher.round.mix.RoundMixer;
import com.galbevel.connect.core.internal.filemanager.download.cipher.KeyCombiner;
import com.galbevel.connect.core.internal.storage.PreferenceStore;

import org.json.JSONObject;

public final class ServerDomainStore {

    /**
     * Held only so the constructor's caller can pass it in; no method reads it.
     */
    private Context context;
    /**
     * Current string, never reassigned except through setValue; starts as "" and is then replaced
     * by the saved entry in the constructor.
     */
    private String value;
    /**
     * Three static masks set once by initKeys; decode XORs each of them into every output
     * character.
     */
    private static long longKey;
    private static int intKey;
    private static char charKey;
    // Counters that steer the interleaved branches.
    private static int flowCounter;
    /**
     * Shared by every instance and every thread, so the branch a call takes depends on all earlier
     * calls, not just this object's.
     */
    private static int flowIndex;
    /**
     * Separate counter pair touched only inside decode.
     */
    private static int decodeFlowIndex = 0;
    private static int decodeFlowCounter = 1;

    static {
        flowCounter = 0;
        flowIndex = 1;
        initKeys();
        SystemClock.currentThreadTimeMillis();
        ViewConfiguration.getTouchSlop();
        ViewConfiguration.getScrollBarSize();
        android.os.Process.myPid();
        View.MeasureSpec.makeMeasureSpec(0, 0);
        View.MeasureSpec.getSize(0);
        // Worked example: flowCounter is 0, so i is 53 and flowIndex becomes 53; 53 is odd, so the
        // switch takes case 91 and just breaks.
        int i = flowCounter + 53;
        flowIndex = i % 128;
        switch (i % 2 == 0 ? 51 : 91) {
            case 91:
                break;
            default:
                try {
                    int i1 = 77 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    public ServerDomainStore(Context context) {
        this.value = "";
        this.context = context;
        // Must run after value is set to "" so a saved entry, once read, replaces the empty
        // default.
        restoreValue();
    }

    private void setValue(String value) {
        int i = 2 % 2;
        int i1 = flowCounter + 95;
        flowIndex = i1 % 128;
        // Both branches assign the same string; the counter only picks which one runs.
        switch (i1 % 2 == 0 ? 0 : 1) {
            case 1:
                this.value = value;
                break;
            default:
                this.value = value;
                try {
                    int length = ((Object[]) null).length;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        // Moves flowCounter forward for the next call; the empty if leaves the result unchanged.
        int i2 = flowIndex + 55;
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
        }
    }

    /**
     * Returns the field through the counter switch; case 54 is taken when flowIndex + 61 is even.
     */
    private String getValue() {
        int i = 2 % 2;
        int i1 = flowIndex + 7;
        flowCounter = i1 % 128;
        if (i1 % 2 != 0) {
        }
        String value = this.value;
        int i2 = flowIndex + 61;
        flowCounter = i2 % 128;
        switch (i2 % 2 != 0 ? 7 : 54) {
            case 54:
                return value;
            default:
                try {
                    int i3 = 59 / 0;
                    return value;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    public final void load(JSONObject object) {
        int i = 2 % 2;
        int i1 = flowCounter + 21;
        flowIndex = i1 % 128;
        if (i1 % 2 == 0) {
        }
        // Runs even when object is null, so load(null) still clears both the field and the saved
        // entry.
        reset();
        switch (object != null ? 1 : 0) {
            case 0:
                break;
            default: {
                int i2 = flowIndex + 57;
                flowCounter = i2 % 128;
                // Both cases read the JSON field named by a decoded string and save it; they
                // differ only in the seed and offset passed to decode.
                switch (i2 % 2 != 0 ? 0 : 1) {
                    case 1: {
                        Object[] decoded;
                        decode((char) (1412 - TextUtils.lastIndexOf("", '0', 0)), "",
                                "", KeyEvent.getDeadChar(0, 0),
                                "",
                                decoded = new Object[1]);
                        // optString returns a default rather than throwing when the field is
                        // missing, so a JSON object without it still replaces the old value.
                        setValue(object.optString(((String) decoded[0]).intern()));
                        // Saves through getValue so the field and the saved entry hold the same
                        // string.
                        store(getValue());
                        break;
                    }
                    default: {
                        Object[] decoded;
                        decode((char) (29357 * TextUtils.lastIndexOf("", 'G', 0)), "",
                                "", KeyEvent.getDeadChar(1, 0),
                                "",
                                decoded = new Object[1]);
                        setValue(object.optString(((String) decoded[0]).intern()));
                        store(getValue());
                        break;
                    }
                }
                int i3 = 2 % 2;
                break;
            }
        }
    }

    /**
     * Writes host under the decoded preference key; host must be a String or the cast throws.
     */
    private static void store(Object host) {
        int i = 2 % 2;
        int i1 = flowCounter + 35;
        flowIndex = i1 % 128;
        // The two cases pass different seeds to decode but the same offset, then make the same
        // putString call.
        switch (i1 % 2 == 0 ? 0 : 1) {
            case 1: {
                Object[] decoded;
                decode((char) (1413 - View.MeasureSpec.getSize(0)), "",
                        "", 16777216 + Color.rgb(0, 0, 0),
                        "",
                        decoded = new Object[1]);
                PreferenceStore.putString(((String) decoded[0]).intern(), (String) host);
                break;
            }
            default: {
                Object[] decoded;
                decode((char) (1372 << View.MeasureSpec.getSize(1)), "",
                        "", 16777216 + Color.rgb(0, 0, 0),
                        "",
                        decoded = new Object[1]);
                PreferenceStore.putString(((String) decoded[0]).intern(), (String) host);
                break;
            }
        }
        int i2 = flowIndex + 97;
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
        }
    }

    /**
     * Reads the saved string under a decoded key; the two branches differ in seed and in the
     * offset sign computed from convertQuartSecToDecDegrees.
     */
    private static Object readStoredValue() {
        int i = 2 % 2;
        int i1 = flowIndex + 53;
        flowCounter = i1 % 128;
        String stored;
        switch (i1 % 2 != 0 ? 49 : 39) {
            case 49: {
                char seed = (char) (979 + View.MeasureSpec.getSize(0));
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(1);
                Object[] decoded;
                decode(seed, "", "",
                        degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1,
                        "",
                        decoded = new Object[1]);
                stored = PreferenceStore.getString(((String) decoded[0]).intern());
                break;
            }
            default: {
                char seed = (char) (1413 + View.MeasureSpec.getSize(0));
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Object[] decoded;
                decode(seed, "", "",
                        degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1,
                        "",
                        decoded = new Object[1]);
                stored = PreferenceStore.getString(((String) decoded[0]).intern());
                break;
            }
        }
        int i2 = flowIndex + 79;
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
        }
        // Returned as Object, and restoreValue casts it back to String.
        return stored;
    }

    /**
     * Called only from the constructor; reads the saved entry and sets the field to it.
     */
    private void restoreValue() {
        int i = 2 % 2;
        int i1 = flowIndex + 111;
        flowCounter = i1 % 128;
        switch (i1 % 2 != 0 ? 0 : 1) {
            case 1:
                setValue((String) readStoredValue());
                break;
            default:
                setValue((String) readStoredValue());
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Clears the field first, then removes the saved entry, so a failing remove still leaves the
     * field empty.
     */
    public final void reset() {
        int i = 2 % 2;
        int i1 = flowCounter + 1;
        flowIndex = i1 % 128;
        if (i1 % 2 == 0) {
        }
        setValue("");
        Object[] decoded;
        decode((char) (1413 - Color.green(0)), "", "",
                Drawable.resolveOpacity(0, 0),
                "",
                decoded = new Object[1]);
        // Builds the key to remove with its own seed and offset arguments; the entry is removed
        // only if this key equals the one store writes.
        PreferenceStore.remove(((String) decoded[0]).intern());
        int i2 = flowIndex + 31;
        flowCounter = i2 % 128;
        switch (i2 % 2 != 0 ? 0 : 1) {
            case 1:
                return;
            default:
                try {
                    int length = ((Object[]) null).length;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Case-insensitive equality, so a value differing from the decoded string only in letter case
     * still yields true.
     */
    public final boolean matches() {
        int i = 2 % 2;
        int i1 = flowCounter + 89;
        flowIndex = i1 % 128;
        if (i1 % 2 == 0) {
        }
        String domainIfExists = getValue();
        Object[] decoded;
        decode((char) (38755 + Color.argb(0, 0, 0, 0)), "", "",
                1958956934 - TextUtils.indexOf("", '0', 0), "", decoded = new Object[1]);
        // The decoded string is interned before the comparison; that does not change the result of
        // equalsIgnoreCase.
        boolean equalsIgnoreCase = domainIfExists.equalsIgnoreCase(((String) decoded[0]).intern());
        int i2 = flowIndex + 55;
        flowCounter = i2 % 128;
        switch (i2 % 2 != 0 ? 50 : 35) {
            case 50:
                try {
                    int i3 = 89 / 0;
                    return equalsIgnoreCase;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return equalsIgnoreCase;
        }
    }

    /**
     * Called from the static block before any decode call, since decode reads all three masks.
     */
    static void initKeys() {
        intKey = -2058470118;
        charKey = '\u3d1a';
        longKey = 3226991198539746432L;
    }

    // Decodes an obfuscated string and puts the result into result[0].
    private static void decode(char seed, String stateText, String keyText, int offset, String encodedText, Object[] result) {
        // The three String inputs are turned into char arrays below; a null encodedText stays
        // null.
        Object encodedSource = encodedText;
        Object keySource = keyText;
        Object stateSource = stateText;
        int i1 = 2 % 2;
        switch (encodedSource != null ? 1 : 0) {
            case 1:
                encodedSource = ((String) encodedSource).toCharArray();
                break;
            default:
                break;
        }
        char[] encoded = (char[]) encodedSource;
        // The keyText conversion also moves decodeFlowIndex; the stateText conversion below moves
        // decodeFlowCounter.
        if (keySource != null) {
            int i2 = decodeFlowCounter + 103;
            decodeFlowIndex = i2 % 128;
            switch (i2 % 2 != 0 ? 40 : 6) {
                case 40:
                    keySource = ((String) keySource).toCharArray();
                    try {
                        int i3 = 98 / 0;
                        break;
                    } catch (Throwable e) {
                        throw e;
                    }
                default:
                    keySource = ((String) keySource).toCharArray();
                    break;
            }
        }
        char[] keyChars = (char[]) keySource;
        if (stateSource != null) {
            int i2 = decodeFlowIndex + 69;
            decodeFlowCounter = i2 % 128;
            if (i2 % 2 == 0) {
            }
            stateSource = ((String) stateSource).toCharArray();
        }
        char[] stateChars = (char[]) stateSource;
        // Both arrays are fresh copies, so the seed and offset changes below never touch the
        // caller's strings.
        CipherState state = new CipherState();
        char[] key = new char[keyChars.length];
        char[] roundKey = new char[stateChars.length];
        // The copies must be long enough for every index used later: the key at least 4 chars for
        // index % 4, and both arrays for readIndex and writeIndex.
        System.arraycopy(keyChars, 0, key, 0, key.length);
        System.arraycopy(stateChars, 0, roundKey, 0, roundKey.length);
        // The seed is mixed only into the first key char and the offset only into the third
        // round-key char, so callers that differ in these two arguments get different output from
        // the same strings.
        key[0] ^= seed;
        roundKey[2] += (char) offset;
        int length = encoded.length;
        char[] decoded = new char[length];
        state.index = 0;
        int i3 = 2 % 2;
        // state.index is the only loop counter, read by the index helpers and raised once per
        // output char.
        while (true) {
            switch (state.index < length ? 1 : 0) {
                case 0:
                    result[0] = new String(decoded);
                    return;
                default: {
                    int i4 = decodeFlowCounter + 23;
                    decodeFlowIndex = i4 % 128;
                    if (i4 % 2 != 0) {
                    }
                    // Both positions are taken from the shared state before mixing, so mix and
                    // combine see the indices for the current step.
                    int readIndex = ReadIndexer.readIndex(state);
                    int writeIndex = IndexSelector.Write.writeIndex(state);
                    RoundMixer.mix(state, key[state.index % 4] * 32718, roundKey[readIndex]);
                    // Round-key and key slots at writeIndex are both replaced, so later characters
                    // depend on every earlier step.
                    roundKey[writeIndex] = KeyCombiner.combine(key[writeIndex] * 32718, roundKey[readIndex]);
                    key[writeIndex] = state.output;
                    // Each output char is the encoded char XORed with the refreshed key slot and
                    // the three masked static values, then cut to 16 bits.
                    decoded[state.index] = (char) (int) (encoded[state.index] ^ key[writeIndex]
                            ^ (longKey ^ 0x443db968854e3d1aL) ^ (int) (intKey ^ 0x443db968854e3d1aL)
                            ^ (char) (int) (charKey ^ 0x443db968854e3d1aL));
                    // Once index reaches the encoded length, the switch takes case 0 and stores
                    // the finished String in result[0].
                    state.index++;
                    continue;
                }
            }
        }
    }
}
