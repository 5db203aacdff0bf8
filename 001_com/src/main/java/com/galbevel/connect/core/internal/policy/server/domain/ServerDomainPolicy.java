/*
 * Keeps one server domain string in the serverDomain field and mirrors it in Prefs under a key
 * that decode produces at run time. The constructor loads the stored value;
 * setServerDomain(JSONObject) first clears both copies, then reads the key from the JSON and
 * persists the result; clearServerDomain empties the field and removes the stored entry.
 * hasServerDomainChanged and isDefaultServerDomain compare the current value, ignoring case,
 * against two decoded strings each. All static state is shared across instances, and the keys must
 * be set by initKeys before any decode call.
 */
package com.galbevel.connect.core.internal.policy.server.domain;

import android.content.Context;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.galbevel.connect.core.internal.cipher.CipherRound;
import com.galbevel.connect.core.internal.keystore.Prefs;
import com.decoder.state.IndexHolder;

import org.eclipse.paho.client.mqttv3.internal.c.values;
import org.json.JSONObject;

public final class ServerDomainPolicy {
    // Keys used by decode(); the "1" pair mixes block[1], the "0" pair mixes block[0].
    private static char mixKey1;
    private static char mixKey0;
    private static char roundKey0;
    private static char roundKey1;
    // Branch counters; they only pick between equivalent code paths.
    private static int flowCounter;
    private static int flowCounterAlt;
    private static int decodeCounter;
    private static int decodeCounterAlt;
    private Context context;
    private String serverDomain = "";

    static {
        flowCounter = 0;
        flowCounterAlt = 1;
        // Runs in the static initializer so the four keys are set before any instance or static
        // method can call decode.
        initKeys();
        View.MeasureSpec.makeMeasureSpec(0, 0);
        View.MeasureSpec.getMode(0);
        ViewConfiguration.getScrollBarSize();
        AndroidCharacter.getMirror('0');
        decodeCounter = 0;
        decodeCounterAlt = 1;
        int i = flowCounter + 79;
        flowCounterAlt = i % 128;
        if (i % 2 == 0) {
        }
    }

    /**
     * Loads the persisted domain at once, so a new instance starts with the last stored value
     * rather than the empty default.
     */
    public ServerDomainPolicy(Context context) {
        this.context = context;
        loadServerDomain();
    }

    private void setServerDomain(String serverDomain) {
        int i = 2 % 2;
        int i2 = flowCounterAlt + 67;
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
        }
        this.serverDomain = serverDomain;
        int i3 = flowCounterAlt + 71;
        flowCounter = i3 % 128;
        if (i3 % 2 != 0) {
        }
    }

    private String readServerDomain() {
        int i = 2 % 2;
        int i2 = flowCounter + 121;
        flowCounterAlt = i2 % 128;
        if (i2 % 2 == 0) {
        }
        String domain = this.serverDomain;
        int i3 = flowCounter + 107;
        flowCounterAlt = i3 % 128;
        if (i3 % 2 == 0) {
        }
        return domain;
    }

    /**
     * Clearing first means a null argument leaves the domain empty in memory and removed from
     * storage; with a non-null object, optString gives an empty string for a missing key, and that
     * empty value is then stored.
     */
    public final void setServerDomain(JSONObject json) {
        int i = 2 % 2;
        clearServerDomain();
        if (json != null) {
            int i2 = flowCounterAlt + 9;
            flowCounter = i2 % 128;
            switch (i2 % 2 != 0 ? ' ' : 'V') {
                case ' ': {
                    Object[] decoded = new Object[1];
                    decode("\u4ded\uc3e1\u9314\u5362\ud6e8\u947e\u8144\ua206", 108 % View.combineMeasuredStates(0, 1), decoded);
                    setServerDomain(json.optString(((String) decoded[0]).intern()));
                    // Then the domain is written to storage.
                    storeServerDomain(readServerDomain());
                    break;
                }
                default: {
                    Object[] decoded = new Object[1];
                    // View.combineMeasuredStates(0, 0) is 0, so the length is 7 and the key is the
                    // first 7 of the 8 decoded chars.
                    decode("\u4ded\uc3e1\u9314\u5362\ud6e8\u947e\u8144\ua206", 7 - View.combineMeasuredStates(0, 0), decoded);
                    setServerDomain(json.optString(((String) decoded[0]).intern()));
                    storeServerDomain(readServerDomain());
                    break;
                }
            }
        }
        int i3 = flowCounter + 91;
        flowCounterAlt = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 55 / 0;
        }
    }

    /**
     * Uses the same decoded key as loadStoredDomain and clearServerDomain, so a value written here
     * is the one those methods read or remove.
     */
    private static void storeServerDomain(String domain) {
        int i = 2 % 2;
        int i2 = flowCounterAlt + 109;
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
            Object[] decoded = new Object[1];
            decode("\u4ded\uc3e1\u9314\u5362\ud6e8\u947e\u8144\ua206", 110 << Gravity.getAbsoluteGravity(1, 1), decoded);
            Prefs.putString(((String) decoded[0]).intern(), domain);
        } else {
            Object[] decoded = new Object[1];
            decode("\u4ded\uc3e1\u9314\u5362\ud6e8\u947e\u8144\ua206", 7 - Gravity.getAbsoluteGravity(0, 0), decoded);
            Prefs.putString(((String) decoded[0]).intern(), domain);
        }
    }

    private static String loadStoredDomain() {
        String domain;
        int i = 2 % 2;
        int i2 = flowCounter + 35;
        flowCounterAlt = i2 % 128;
        if (i2 % 2 == 0) {
            Object[] decoded = new Object[1];
            decode("\u4ded\uc3e1\u9314\u5362\ud6e8\u947e\u8144\ua206", 20 >> KeyEvent.normalizeMetaState(1), decoded);
            domain = Prefs.getString(((String) decoded[0]).intern());
        } else {
            Object[] decoded = new Object[1];
            // KeyEvent.normalizeMetaState(0) is 0, giving length 7, the same key that
            // storeServerDomain writes.
            decode("\u4ded\uc3e1\u9314\u5362\ud6e8\u947e\u8144\ua206", 7 - KeyEvent.normalizeMetaState(0), decoded);
            domain = Prefs.getString(((String) decoded[0]).intern());
        }
        int i3 = flowCounterAlt + 35;
        flowCounter = i3 % 128;
        if (i3 % 2 != 0) {
            Object obj = null;
            obj.hashCode();
            return domain;
        }
        return domain;
    }

    /**
     * The loaded value replaces the field through the private setter.
     */
    private void loadServerDomain() {
        int i = 2 % 2;
        int i2 = flowCounter + 17;
        flowCounterAlt = i2 % 128;
        if (i2 % 2 == 0) {
        }
        setServerDomain(loadStoredDomain());
        int i3 = flowCounterAlt + 47;
        flowCounter = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 22 / 0;
        }
    }

    /**
     * Resets both the in-memory field and the stored entry, so a later load in a new instance also
     * sees no domain.
     */
    public final void clearServerDomain() {
        int i = 2 % 2;
        int i2 = flowCounter + 31;
        flowCounterAlt = i2 % 128;
        if (i2 % 2 == 0) {
        }
        setServerDomain("");
        Object[] decoded = new Object[1];
        // For any scrollbar size under 256 the shift gives 0, so the length is 7, matching the
        // storage key used elsewhere.
        decode("\u4ded\uc3e1\u9314\u5362\ud6e8\u947e\u8144\ua206", 7 - (ViewConfiguration.getScrollBarSize() >> 8), decoded);
        Prefs.remove(((String) decoded[0]).intern());
        int i3 = flowCounterAlt + 113;
        flowCounter = i3 % 128;
        if (i3 % 2 != 0) {
        }
    }

    /**
     * Returns true when the current domain equals either of two decoded strings, ignoring case,
     * and false otherwise; the field must be non-null for the equalsIgnoreCase calls.
     */
    public final boolean hasServerDomainChanged() {
        int i = 2 % 2;
        int i2 = flowCounterAlt + 73;
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
        }
        String domain = readServerDomain();
        Object[] decoded = new Object[1];
        // TextUtils.lastIndexOf on an empty string returns -1, so the length is 5 + (-1) = 4, the
        // whole decoded string.
        decode("\ucf1e\u5bdb\u0d70\u3f29", 5 + TextUtils.lastIndexOf("", '0'), decoded);
        boolean matchesFirst = domain.equalsIgnoreCase(((String) decoded[0]).intern());
        if (!matchesFirst) {
            int i3 = flowCounterAlt + 59;
            flowCounter = i3 % 128;
            if (i3 % 2 != 0) {
            }
            String currentDomain = readServerDomain();
            Object[] decoded2 = new Object[1];
            // 3 - (-1) gives 4 again, so this comparison uses the full second decoded string.
            decode("\uf9b3\u83c9\ud051\u0904", 3 - TextUtils.lastIndexOf("", '0'), decoded2);
            if (!currentDomain.equalsIgnoreCase(((String) decoded2[0]).intern())) {
                return false;
            }
            return true;
        } else {
            return true;
        }
    }

    /**
     * Same two-step match as hasServerDomainChanged, but with a different first string; only the
     * second string is shared between the two methods.
     */
    public final boolean isDefaultServerDomain() {
        int i = 2 % 2;
        int i2 = flowCounterAlt + 67;
        flowCounter = i2 % 128;
        boolean matchesFirst;
        if (i2 % 2 != 0) {
            String domain = readServerDomain();
            Object[] decoded = new Object[1];
            decode("\ue640\u04d2\u4dc7\u6254", 3 / Gravity.getAbsoluteGravity(1, 1), decoded);
            matchesFirst = domain.equalsIgnoreCase(((String) decoded[0]).intern());
        } else {
            String domain = readServerDomain();
            Object[] decoded = new Object[1];
            // Gravity.getAbsoluteGravity(0, 0) is 0, so the length is 3 and only the first 3 of
            // the 4 decoded chars take part in the match.
            decode("\ue640\u04d2\u4dc7\u6254", 3 - Gravity.getAbsoluteGravity(0, 0), decoded);
            matchesFirst = domain.equalsIgnoreCase(((String) decoded[0]).intern());
        }
        if (!matchesFirst) {
            String domain = readServerDomain();
            float maxVolume = AudioTrack.getMaxVolume();
            Object[] decoded = new Object[1];
            // The sign of the maximum volume is added to 3; with a positive maximum the length is
            // 4, so the whole string is compared.
            decode("\uf9b3\u83c9\ud051\u0904", 3 + (maxVolume > 0.0f ? 1 : maxVolume == 0.0f ? 0 : -1), decoded);
            if (!domain.equalsIgnoreCase(((String) decoded[0]).intern())) {
                return false;
            }
        }
        int i3 = flowCounter + 47;
        flowCounterAlt = i3 % 128;
        if (i3 % 2 == 0) {
            int length = ((Object[]) null).length;
            return true;
        }
        return true;
    }

    /**
     * Sets the key pairs; decode reads them on every round, so they must hold these values before
     * its first call.
     */
    static void initKeys() {
        mixKey1 = '\uef85';
        mixKey0 = '\u6025';
        roundKey1 = '\uf0c9';
        roundKey0 = '\u92a0';
    }

    // Decodes an obfuscated string and stores its first "length" chars in result[0].
    private static void decode(String str, int length, Object[] result) {
        int i2 = 2 % 2;
        int i3 = decodeCounterAlt + 3;
        decodeCounter = i3 % 128;
        if (i3 % 2 != 0) {
        }
        // A null input leaves input null, and the following input.length then throws, so callers
        // must pass a string.
        char[] input = str != null ? str.toCharArray() : null;
        IndexHolder position = new IndexHolder();
        char[] output = new char[input.length];
        position.index = 0;
        char[] block = new char[2];
        // Input is read two chars at a time, so its length must be even; an odd length would index
        // past the end at input[position.index + 1].
        while (position.index < input.length) {
            block[0] = input[position.index];
            block[1] = input[position.index + 1];
            // The delta starts at 58224 and drops by 40503 each of the 16 rounds, ending at 58224
            // - 16 * 40503 = -589824; the int does not overflow over that range.
            int delta = 58224;
            int round = 0;
            while (true) {
                if (round >= 16) {
                    break;
                }
                int i6 = decodeCounterAlt + 97;
                decodeCounter = i6 % 128;
                if (i6 % 2 != 0) {
                }
                // Each half is updated from the other: block[1] is mixed using block[0], then
                // block[0] is mixed using the new block[1], so swapping these two lines changes
                // every result. The long XOR cast down to char keeps only its low 16 bits.
                block[1] = CipherRound.mix(block[1], block[0] + delta ^ (block[0] << 4) + (char) (int) (mixKey1 ^ 0x9d87cbd01f32b610L), block[0] >>> 5, roundKey1);
                block[0] = CipherRound.mix(block[0], block[1] + delta ^ (block[1] << 4) + (char) (int) (mixKey0 ^ 0x9d87cbd01f32b610L), block[1] >>> 5, roundKey0);
                delta -= 40503;
                round++;
            }
            output[position.index] = block[0];
            output[position.index + 1] = block[1];
            // The outer loop ends only once this call moves position.index to or past
            // input.length.
            values.b(position, position);
        }
        // Length must be between 0 and output.length or the String constructor throws; for the
        // 8-char key input with length 7, the last decoded char is dropped.
        result[0] = new String(output, 0, length);
    }
}
