/*
 * Keeps three boolean switches and a cached server domain, with the switches driven by a JSON
 * object that is also saved. loadConfig first clears the switches and the saved copy. applyEntries
 * then walks each nonempty key that isAllowedKey accepts, turns its value into a boolean through
 * JsonValues, and lets applyEntry pick the switch by comparing the key with names decoded at run
 * time. The JSON text is then saved in PreferenceStore. The constructor reads that text back,
 * passes it through DateConverter.decryptValue, parses it and applies it the same way. Most
 * methods also advance the shared static counters branchSeed and branchValue.
 */
package com.galbevel.connect.core.internal.policy.support.config.server;

import com.galbevel.connect.core.internal.util.JsonBundleUtils;

import com.galbevel.connect.core.internal.DateConverter;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.index.SourceIndex;
import com.decoder.state.BlockState;
import com.decoder.state.StreamState;
import com.galbevel.connect.core.internal.filemanager.download.cipher.CharMixer;
import com.galbevel.connect.core.internal.filemanager.encoding.mixing.state.StateMixer;
import com.galbevel.connect.core.internal.filemanager.encoding.table.TableEntryDecoder;
import com.galbevel.connect.core.internal.policy.support.JsonValues;
import com.galbevel.connect.core.internal.k.startup;
import com.galbevel.connect.core.internal.storage.PreferenceStore;
import com.galbevel.connect.core.internal.stream.TargetIndex;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Instances restore their switches as soon as they are built. getDomain does not depend on the
 * switches and uses only values from startup.
 */
public final class ServerDomainConfig {
    private Context context;
    /**
     * Written only through setEnabled, from applyEntry or reset. It stays false until a matching
     * key with a true value is applied.
     */
    private boolean enabled;
    private boolean ready;
    private boolean active;
    /**
     * Cached result of buildDomain. It is null until the first getDomain call and is rebuilt on
     * any call that finds it null or empty.
     */
    private String domain;
    /**
     * Encoded table that decryptString uses both for the table it decodes and for the round keys.
     * Each entry goes through TableEntryDecoder.decode before use, and the decoded values land in
     * new arrays, so this array is left as initTables set it.
     */
    private static int[] cipherTable;
    /**
     * Each of the three masks is XORed with the same fixed 64-bit constant inside decodeString
     * before being mixed into every output char. All three are set once in initTables.
     */
    private static long keyMaskLong;
    private static int keyMaskInt;
    private static char keyMaskChar;
    /**
     * Shared step counters. A method adds its own constant to one of them, stores the sum modulo
     * 128 in the other, and uses the parity of the sum to choose between branches that read or
     * write the same field. For example, with branchValue 59, isEnabled computes 59 + 31 = 90,
     * stores 90 in branchSeed and takes case 26 because 90 is even.
     */
    private static int branchSeed;
    private static int branchValue;
    /**
     * Step counters for the two decode helpers. Each step writes decoderValue plus a constant,
     * modulo 128, into decoderSeed.
     */
    private static int decoderSeed = 0;
    private static int decoderValue = 1;

    static {
        // The counters start at 0 and 1. initTables runs before any instance exists, so the masks
        // and table are set before the first decode.
        branchSeed = 0;
        branchValue = 1;
        initTables();
        // The platform values read here are not kept. Only the counter step below changes state,
        // leaving branchValue at (0 + 59) % 128 = 59.
        ViewConfiguration.getScrollDefaultDelay();
        Color.red(0);
        SystemClock.currentThreadTimeMillis();
        ViewConfiguration.getEdgeSlop();
        TextUtils.lastIndexOf("", '0');
        ViewConfiguration.getGlobalActionKeyTimeout();
        TextUtils.indexOf("", "", 0, 0);
        ViewConfiguration.getKeyRepeatTimeout();
        AudioTrack.getMaxVolume();
        ViewConfiguration.getScrollBarFadeDuration();
        CdmaCellLocation.convertQuartSecToDecDegrees(0);
        ViewConfiguration.getEdgeSlop();
        TextUtils.getOffsetBefore("", 0);
        SystemClock.elapsedRealtimeNanos();
        ViewConfiguration.getLongPressTimeout();
        ViewConfiguration.getTapTimeout();
        TextUtils.getOffsetAfter("", 0);
        TextUtils.indexOf("", "", 0);
        int step = branchSeed + 59;
        branchValue = step % 128;
        if (step % 2 == 0) {}
    }

    /**
     * Restores the switches from storage at once, so a new instance reflects the last config saved
     * by loadConfig unless reset has removed it since.
     */
    public ServerDomainConfig(Context context) {
        this.context = context;
        this.initConfig();
    }

    /**
     * Both switch cases read the same field, so the parity of branchValue + 31 changes only which
     * path is taken, not the value returned.
     */
    public final boolean isEnabled() {
        int ignored = 2 % 2;
        int entryStep = branchValue + 31;
        branchSeed = entryStep % 128;
        boolean result;
        switch (entryStep % 2 != 0 ? 51 : 26) {
            case 26:
                result = this.enabled;
                break;
            default:
                result = this.enabled;
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        int exitStep = branchValue + 115;
        branchSeed = exitStep % 128;
        if (exitStep % 2 != 0) {}
        return result;
    }

    /**
     * Private, so enabled changes only through applyEntry and reset.
     */
    private void setEnabled(boolean value) {
        int ignored = 2 % 2;
        int entryStep = branchSeed + 41;
        branchValue = entryStep % 128;
        switch (entryStep % 2 == 0 ? 16 : 92) {
            case 16:
                this.enabled = value;
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                this.enabled = value;
                break;
        }
    }

    /**
     * The counter steps around the read do not touch ready, so the result is the field's current
     * value.
     */
    public final boolean isReady() {
        int ignored = 2 % 2;
        int entryStep = branchSeed + 55;
        branchValue = entryStep % 128;
        if (entryStep % 2 == 0) {}
        boolean result = this.ready;
        int exitStep = branchSeed + 5;
        branchValue = exitStep % 128;
        if (exitStep % 2 == 0) {}
        return result;
    }

    /**
     * Called by applyEntry when the key matches the ready name, and by reset with false.
     */
    private void setReady(boolean value) {
        int ignored = 2 % 2;
        int entryStep = branchValue + 69;
        branchSeed = entryStep % 128;
        switch (entryStep % 2 != 0 ? 0 : 1) {
            case 0:
                this.ready = value;
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                this.ready = value;
                break;
        }
        int exitStep = branchSeed + 33;
        branchValue = exitStep % 128;
        switch (exitStep % 2 == 0 ? 1 : 0) {
            case 1:
                try {
                    int length = ((Object[]) null).length;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return;
        }
    }

    /**
     * Reads active between two counter steps, neither of which changes the field.
     */
    public final boolean isActive() {
        int ignored = 2 % 2;
        int entryStep = branchValue + 93;
        branchSeed = entryStep % 128;
        if (entryStep % 2 != 0) {}
        boolean result = this.active;
        int exitStep = branchValue + 9;
        branchSeed = exitStep % 128;
        switch (exitStep % 2 != 0 ? 0 : 1) {
            case 0:
                try {
                    int quotient = 25 / 0;
                    return result;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return result;
        }
    }

    /**
     * Only applyEntry, for the last decoded name, and reset write active.
     */
    private void setActive(boolean value) {
        int ignored = 2 % 2;
        int entryStep = branchValue + 123;
        branchSeed = entryStep % 128;
        if (entryStep % 2 != 0) {}
        this.active = value;
        int exitStep = branchValue + 7;
        branchSeed = exitStep % 128;
        if (exitStep % 2 != 0) {}
    }

    /**
     * Builds the domain lazily. A null or empty cached value triggers buildDomain, and the result
     * is kept for later calls. If buildDomain returns an empty string, every call builds it again.
     */
    public final String getDomain() {
        int ignored = 2 % 2;
        int entryStep = branchSeed + 95;
        branchValue = entryStep % 128;
        if (entryStep % 2 == 0) {}
        // TextUtils.isEmpty treats null and "" alike, so the first call, with domain still null,
        // maps to 20, goes to the default case and builds the domain. A nonempty value maps to
        // case 9 and is returned as is.
        switch (TextUtils.isEmpty(this.domain) ? 20 : 9) {
            case 9:
                break;
            default: {
                int buildStep = branchSeed + 83;
                branchValue = buildStep % 128;
                switch (buildStep % 2 == 0 ? 1 : 0) {
                    case 1:
                        this.domain = buildDomain();
                        try {
                            int length = ((Object[]) null).length;
                            break;
                        } catch (Throwable e) {
                            throw e;
                        }
                    default:
                        this.domain = buildDomain();
                        break;
                }
                break;
            }
        }
        // Read after the possible rebuild, so the caller always sees the value just cached.
        String result = this.domain;
        int exitStep = branchSeed + 83;
        branchValue = exitStep % 128;
        if (exitStep % 2 == 0) {}
        return result;
    }

    // Joins the domain prefix, cut to at most three characters, with the domain suffix.
    private static String buildDomain() {
        int ignored = 2 % 2;
        int entryStep = branchValue + 61;
        branchSeed = entryStep % 128;
        String suffix;
        String prefix;
        trimmed:
        {
            // Both branches read the environment as the suffix and the app id as the prefix. An
            // empty app id jumps straight to the join and skips the length check.
            switch (entryStep % 2 != 0 ? 84 : 20) {
                case 20:
                    suffix = startup.getEnvironment();
                    if (!TextUtils.isEmpty(prefix = startup.getAppId())) {
                        break;
                    }
                    break trimmed;
                default: {
                    suffix = startup.getEnvironment();
                    boolean empty = TextUtils.isEmpty(prefix = startup.getAppId());
                    int target;
                    try {
                        int quotient = 94 / 0;
                        target = !empty ? 77 : 13;
                    } catch (Throwable e) {
                        throw e;
                    }
                    switch (target) {
                        case 13:
                            break trimmed;
                        default:
                            break;
                    }
                    break;
                }
            }
            int lengthStep = branchSeed + 73;
            branchValue = lengthStep % 128;
            // Either parity branch trims only when the prefix is longer than three characters. So
            // "abcdef" becomes "abc", while "ab" or "abc" is kept whole.
            if (lengthStep % 2 == 0) {
                switch (prefix.length() > 3 ? 0 : 1) {
                    case 0:
                        break;
                    default:
                        break trimmed;
                }
            } else {
                switch (prefix.length() > 3 ? 1 : 0) {
                    case 1:
                        break;
                    default:
                        break trimmed;
                }
            }
            // substring(0, 3) is reached only after the length check passed, so the prefix always
            // has at least four characters at this point.
            prefix = prefix.substring(0, 3);
            int trimStep = branchSeed + 121;
            branchValue = trimStep % 128;
            if (trimStep % 2 == 0) {}
            int zero = 2 % 2;
        }
        // Example: app id "abcdef" and environment "prod" give "abcprod". No separator is placed
        // between the two parts.
        return new StringBuilder().append(prefix).append(suffix).toString();
    }

    /**
     * Replaces the whole configuration. reset clears all three flags and the saved copy first, so
     * any flag whose key is missing from config ends up false. A null config leaves the instance
     * reset with nothing saved.
     */
    public final void loadConfig(JSONObject config) {
        int ignored = 2 % 2;
        int entryStep = branchSeed + 31;
        branchValue = entryStep % 128;
        applied:
        {
            if (entryStep % 2 == 0) {
                this.reset();
                int target;
                try {
                    ((Object) null).hashCode();
                    target = config != null ? 0 : 1;
                } catch (Throwable e) {
                    throw e;
                }
                switch (target) {
                    case 0:
                        break;
                    default:
                        break applied;
                }
            } else {
                this.reset();
                switch (config != null ? 0 : 1) {
                    case 0:
                        break;
                    default:
                        break applied;
                }
            }
            // Flags are applied before saving. The saved text is the JSON object's toString
            // output, which initConfig reads back on the next construction.
            this.applyEntries(config);
            storeValue(config);
            int savedStep = branchSeed + 1;
            branchValue = savedStep % 128;
            if (savedStep % 2 == 0) {
                int quarter = 2 / 4;
            } else {
                int zero = 2 % 2;
            }
        }
        int exitStep = branchSeed + 29;
        branchValue = exitStep % 128;
        switch (exitStep % 2 == 0 ? 0 : 1) {
            case 0:
                try {
                    int quotient = 99 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return;
        }
    }

    /**
     * Walks the object's keys once. Empty keys are skipped, keys rejected by isAllowedKey are
     * ignored, and the rest are applied in iterator order. If two keys differ only in case and
     * name the same flag, the one seen later wins.
     */
    private void applyEntries(JSONObject config) {
        int ignored = 2 % 2;
        Iterator keys = config.keys();
        int entryStep = branchSeed + 23;
        branchValue = entryStep % 128;
        if (entryStep % 2 == 0) {}
        int zero = 2 % 2;
        while (true) {
            switch (keys.hasNext() ? 48 : 72) {
                case 48: {
                    int keyStep = branchSeed + 7;
                    branchValue = keyStep % 128;
                    String key;
                    if (keyStep % 2 == 0) {
                        // Each key is cast to String before the emptiness check; an empty key goes
                        // straight to the next iteration.
                        boolean empty = TextUtils.isEmpty(key = (String) keys.next());
                        try {
                            int length = ((Object[]) null).length;
                            if (empty) {
                                continue;
                            }
                        } catch (Throwable e) {
                            throw e;
                        }
                    } else {
                        switch (!TextUtils.isEmpty(key = (String) keys.next()) ? 1 : 0) {
                            case 1:
                                break;
                            default:
                                continue;
                        }
                    }
                    int checkStep = branchSeed + 111;
                    branchValue = checkStep % 128;
                    if (checkStep % 2 == 0) {}
                    // The allow check runs before applyEntry, so a key outside the accepted names
                    // never reaches any comparison there.
                    if (isAllowedKey(key)) {
                        int applyStep = branchValue + 49;
                        branchSeed = applyStep % 128;
                        if (applyStep % 2 != 0) {}
                        // JsonValues.get fetches the raw value for the key, and
                        // JsonValues.toBoolean decides how that value maps to true or false.
                        this.applyEntry(JsonValues.toBoolean(JsonValues.get(config, key)), key);
                        int done = 2 % 2;
                    }
                    continue;
                }
                default:
                    return;
            }
        }
    }

    /**
     * Maps a key to one flag by comparing it, ignoring case, with decoded names. The first name,
     * decoded on either parity branch, sets enabled; the next sets ready; the one after sets
     * active. A key matching none of them leaves every flag unchanged.
     */
    private void applyEntry(boolean value, String key) {
        int ignored = 2 % 2;
        int entryStep = branchValue + 31;
        branchSeed = entryStep % 128;
        switch (entryStep % 2 != 0 ? 0 : 1) {
            case 1: {
                Object[] decoded;
                // The decoded length comes from a platform value. The name is placed in decoded[0]
                // and interned before the comparison.
                decryptString(new int[]{}, 16 + (KeyEvent.getMaxKeyCode() >> 16), decoded = new Object[1]);
                if (key.equalsIgnoreCase(((String) decoded[0]).intern())) {
                    this.setEnabled(value);
                    return;
                }
                break;
            }
            default: {
                Object[] decoded;
                decryptString(new int[]{}, 32 % (KeyEvent.getMaxKeyCode() << 7), decoded = new Object[1]);
                if (key.equalsIgnoreCase(((String) decoded[0]).intern())) {
                    this.setEnabled(value);
                    return;
                }
                break;
            }
        }
        int[] encoded = {};
        float complexValue = TypedValue.complexToFloat(0);
        Object[] decoded;
        decryptString(encoded, 10 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1), decoded = new Object[1]);
        // Case 0 means the key matched the ready name, so ready is set. Case 1 goes on to try the
        // active name.
        switch (key.equalsIgnoreCase(((String) decoded[0]).intern()) ? 0 : 1) {
            case 1: {
                Object[] decodedActive;
                decryptString(new int[]{}, 17 + (ViewConfiguration.getFadingEdgeLength() >> 16),
                        decodedActive = new Object[1]);
                switch (key.equalsIgnoreCase(((String) decodedActive[0]).intern()) ? 0 : 1) {
                    case 0:
                        this.setActive(value);
                        break;
                    default:
                        break;
                }
                // Returns whether or not the active name matched, so at most one flag changes per
                // call.
                return;
            }
            default: {
                int readyStep = branchValue + 69;
                branchSeed = readyStep % 128;
                if (readyStep % 2 != 0) {}
                this.setReady(value);
                return;
            }
        }
    }

    /**
     * Returns true if the key equals, ignoring case, any of three decoded names, and false
     * otherwise.
     */
    private static boolean isAllowedKey(String key) {
        int ignored = 2 % 2;
        int[] encoded = {};
        long uptimeNanos = SystemClock.elapsedRealtimeNanos();
        Object[] decoded;
        decryptString(encoded, 15 + (uptimeNanos < 0L ? -1 : uptimeNanos == 0L ? 0 : 1), decoded = new Object[1]);
        // A match maps to 44 and falls through to the final return true. A mismatch maps to 15,
        // which tries the second name.
        switch (!key.equalsIgnoreCase(((String) decoded[0]).intern()) ? 15 : 44) {
            case 15: {
                int[] encodedSecond = {};
                float maxVolume = AudioTrack.getMaxVolume();
                Object[] decodedSecond;
                decryptString(encodedSecond, 9 + (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                        decodedSecond = new Object[1]);
                if (!key.equalsIgnoreCase(((String) decodedSecond[0]).intern())) {
                    int thirdStep = branchSeed + 29;
                    branchValue = thirdStep % 128;
                    // Both parity branches decode a third name and break out to return true on a
                    // match. Otherwise the reject step that follows returns false.
                    if (thirdStep % 2 == 0) {
                        Object[] decodedThird;
                        decryptString(new int[]{}, 17 / Gravity.getAbsoluteGravity(1, 0), decodedThird = new Object[1]);
                        if (key.equalsIgnoreCase(((String) decodedThird[0]).intern())) {
                            break;
                        }
                    } else {
                        Object[] decodedThird;
                        decryptString(new int[]{}, 17 + Gravity.getAbsoluteGravity(0, 0), decodedThird = new Object[1]);
                        if (key.equalsIgnoreCase(((String) decodedThird[0]).intern())) {
                            break;
                        }
                    }
                    int rejectStep = branchValue + 51;
                    branchSeed = rejectStep % 128;
                    switch (rejectStep % 2 != 0 ? 22 : 61) {
                        case 61:
                            return false;
                        default:
                            try {
                                int length = ((Object[]) null).length;
                                return false;
                            } catch (Throwable e) {
                                throw e;
                            }
                    }
                }
                break;
            }
            default:
                break;
        }
        return true;
    }

    /**
     * Saves the text form of value under a decoded preference key, replacing any earlier saved
     * config.
     */
    private static void storeValue(Object value) {
        int ignored = 2 % 2;
        int entryStep = branchValue + 3;
        branchSeed = entryStep % 128;
        if (entryStep % 2 != 0) {}
        // The offset and mask passed to decodeString are derived from these platform readings.
        int size = View.MeasureSpec.getSize(0);
        long cpuTime = android.os.Process.getElapsedCpuTime();
        Object[] decoded;
        decodeString(size, "", "", (char) (1 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1)), "",
                decoded = new Object[1]);
        PreferenceStore.putString(((String) decoded[0]).intern(), value.toString());
        int exitStep = branchValue + 53;
        branchSeed = exitStep % 128;
        if (exitStep % 2 != 0) {}
    }

    /**
     * Reads the saved text under a decoded key. The two parity branches differ only in how the
     * offset and mask arguments are computed.
     */
    private static Object readStoredValue() {
        int ignored = 2 % 2;
        int entryStep = branchValue + 57;
        branchSeed = entryStep % 128;
        String stored;
        switch (entryStep % 2 != 0 ? 18 : 50) {
            case 18: {
                Object[] decoded;
                decodeString(ViewConfiguration.getScrollBarFadeDuration() - 34, "", "",
                        (char) (-1 << ExpandableListView.getPackedPositionChild(0L)), "", decoded = new Object[1]);
                stored = PreferenceStore.getString(((String) decoded[0]).intern());
                break;
            }
            default: {
                Object[] decoded;
                decodeString(ViewConfiguration.getScrollBarFadeDuration() >> 16, "", "",
                        (char) (-1 - ExpandableListView.getPackedPositionChild(0L)), "", decoded = new Object[1]);
                stored = PreferenceStore.getString(((String) decoded[0]).intern());
                break;
            }
        }
        return stored;
    }

    /**
     * Restores flags from storage without clearing them first. The saved text is read, passed
     * through DateConverter.decryptValue and parsed by JsonBundleUtils. Only a non-null parse
     * result is applied, so a null result leaves every flag at false.
     */
    private void initConfig() {
        int ignored = 2 % 2;
        int entryStep = branchValue + 83;
        branchSeed = entryStep % 128;
        JSONObject stored;
        if (entryStep % 2 != 0) {
            stored = JsonBundleUtils.parseJson(DateConverter.decryptValue((String) readStoredValue()));
            int target;
            try {
                int length = ((Object[]) null).length;
                target = stored != null ? 29 : 59;
            } catch (Throwable e) {
                throw e;
            }
            switch (target) {
                case 29:
                    this.applyEntries(stored);
                    break;
                default:
                    break;
            }
        } else {
            switch ((stored = JsonBundleUtils.parseJson(DateConverter.decryptValue((String) readStoredValue()))) != null ? 0 : 1) {
                case 0:
                    this.applyEntries(stored);
                    break;
                default:
                    break;
            }
        }
        int exitStep = branchSeed + 125;
        branchValue = exitStep % 128;
        if (exitStep % 2 == 0) {}
    }

    /**
     * Clears the three flags in order and removes the saved config, so a later construction finds
     * nothing to restore. The cached domain is not touched.
     */
    public final void reset() {
        int ignored = 2 % 2;
        int entryStep = branchValue + 9;
        branchSeed = entryStep % 128;
        if (entryStep % 2 != 0) {}
        this.setEnabled(false);
        this.setReady(false);
        this.setActive(false);
        Object[] decoded;
        // The offset and mask here come from Color.rgb. The removal affects the saved config only
        // when this decoded key equals the one storeValue writes.
        decodeString(16777216 + Color.rgb(0, 0, 0), "", "", (char) (-16777216 - Color.rgb(0, 0, 0)), "",
                decoded = new Object[1]);
        PreferenceStore.remove(((String) decoded[0]).intern());
        int exitStep = branchValue + 23;
        branchSeed = exitStep % 128;
        switch (exitStep % 2 != 0 ? 69 : 37) {
            case 69:
                try {
                    int quotient = 17 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return;
        }
    }

    /**
     * Called once from the static initializer. It sets the table and masks that decryptString and
     * decodeString read.
     */
    static void initTables() {
        cipherTable = new int[]{};
        keyMaskInt = -2058470118;
        keyMaskChar = '\u3d1a';
        keyMaskLong = 7492043291267189424L;
    }

    // Decrypts the block-encoded string with the decoded key table and stores it in out[0].
    private static void decryptString(int[] encoded, int length, Object[] out) {
        int ignored = 2 % 2;
        BlockState state = new BlockState();
        char[] block = new char[4];
        char[] output = new char[encoded.length * 2];
        // When a table exists, it is decoded entry by entry into a new array of the same size, and
        // that array replaces table for the rest of the call.
        int[] table = cipherTable;
        switch (table != null ? 29 : 96) {
            case 96:
                break;
            default: {
                int tableStep = decoderValue + 39;
                decoderSeed = tableStep % 128;
                int[] source;
                int size;
                int[] decodedTable;
                int index;
                switch (tableStep % 2 != 0 ? 71 : 80) {
                    case 80:
                        source = table;
                        size = source.length;
                        decodedTable = new int[size];
                        index = 0;
                        break;
                    default:
                        source = table;
                        size = source.length;
                        decodedTable = new int[size];
                        index = 0;
                        break;
                }
                while (index < size) {
                    int loopStep = decoderValue + 43;
                    decoderSeed = loopStep % 128;
                    if (loopStep % 2 != 0) {
                        decodedTable[index] = TableEntryDecoder.decode(source[index]);
                        index <<= 0;
                        continue;
                    }
                    decodedTable[index] = TableEntryDecoder.decode(source[index]);
                    index++;
                }
                table = decodedTable;
                break;
            }
        }
        // The round keys are a second decoded copy of cipherTable, sized by the decoded table and
        // copied in full below.
        int[] keys = new int[table.length];
        int[] keySource = cipherTable;
        if (keySource != null) {
            int[] source = keySource;
            int size = source.length;
            int[] decodedKeys = new int[size];
            int index = 0;
            int keyStep = decoderValue + 47;
            decoderSeed = keyStep % 128;
            switch (keyStep % 2 != 0 ? 31 : 84) {
                case 84: {
                    int zero = 2 % 2;
                    break;
                }
                default: {
                    int six = 4 + 2;
                    break;
                }
            }
            while (true) {
                switch (index < size ? 75 : 20) {
                    case 75:
                        decodedKeys[index] = TableEntryDecoder.decode(source[index]);
                        index++;
                        continue;
                    default:
                        keySource = decodedKeys;
                        break;
                }
                break;
            }
        }
        System.arraycopy(keySource, 0, keys, 0, keys.length);
        state.position = 0;
        // Each block uses two ints of input, each holding two 16-bit chars, and yields four output
        // chars, so output holds twice as many chars as encoded has ints. The loop ends when
        // state.position reaches encoded.length, and no statement in the loop body assigns
        // state.position directly.
        while (state.position < encoded.length) {
            int blockStep = decoderValue + 27;
            decoderSeed = blockStep % 128;
            if (blockStep % 2 != 0) {}
            block[0] = (char) (encoded[state.position] >> 16);
            block[1] = (char) encoded[state.position];
            block[2] = (char) (encoded[state.position + 1] >> 16);
            block[3] = (char) encoded[state.position + 1];
            state.left = (block[0] << 16) + block[1];
            state.right = (block[2] << 16) + block[3];
            // Reversing the key order before the rounds makes the 16 rounds use the keys back to
            // front. Reversing again after the block restores the order for the next block.
            BlockState.reverseKeys(keys);
            int round = 0;
            int zero = 2 % 2;
            // Each round XORs a key into the left half. The value returned by the call taking
            // BlockState.roundFunction(state.left) becomes the new right half, and the old right
            // half moves to the left.
            while (round < 16) {
                state.left ^= keys[round];
                int mixed = org.eclipse.paho.client.mqttv3.internal.b.getServerDomain.h(state,
                        BlockState.roundFunction(state.left), state, state);
                state.left = state.right;
                state.right = mixed;
                round++;
                int roundZero = 2 % 2;
            }
            // The last round's swap is undone, then keys 16 and 17 are XORed into the right and
            // left halves, so the key array needs at least 18 entries when any block is processed.
            int swap = state.left;
            state.left = state.right;
            state.right = swap;
            state.right ^= keys[16];
            state.left ^= keys[17];
            int[] pair = {state.left, state.right};
            // Unsigned shifts split each half back into two chars, in the same high-then-low order
            // used to read the block.
            block[0] = (char) (state.left >>> 16);
            block[1] = (char) state.left;
            block[2] = (char) (state.right >>> 16);
            block[3] = (char) state.right;
            BlockState.reverseKeys(keys);
            output[state.position * 2] = block[0];
            output[state.position * 2 + 1] = block[1];
            output[state.position * 2 + 2] = block[2];
            output[state.position * 2 + 3] = block[3];
            org.eclipse.paho.client.mqttv3.internal.b.getServerDomain.j(state, state);
        }
        // Only the first length chars become the string, so anything past that count in the last
        // block is left out.
        out[0] = new String(output, 0, length);
    }

    // Decodes the data characters with a keyed stream and stores the result in out[0].
    private static void decodeString(int offset, String stateSeed, String keySeed, char mask, String data, Object[] out) {
        // Each string argument becomes a char array when it is non-null. Key and state are then
        // copied, so the changes below never touch the callers' arrays.
        Object dataChars = data;
        Object keyChars = keySeed;
        Object stateChars = stateSeed;
        int ignored = 2 % 2;
        switch (dataChars != null ? 14 : 69) {
            case 69:
                break;
            default: {
                dataChars = ((String) dataChars).toCharArray();
                int convertStep = decoderValue + 117;
                decoderSeed = convertStep % 128;
                if (convertStep % 2 != 0) {
                    int six = 2 * 3;
                    break;
                }
                int zero = 2 % 2;
                break;
            }
        }
        char[] dataArray = (char[]) dataChars;
        switch (keyChars != null ? 1 : 0) {
            case 0:
                break;
            default:
                keyChars = ((String) keyChars).toCharArray();
                break;
        }
        char[] keyArray = (char[]) keyChars;
        if (stateChars != null) {
            stateChars = ((String) stateChars).toCharArray();
        }
        char[] stateArray = (char[]) stateChars;
        StreamState state = new StreamState();
        char[] key = new char[keyArray.length];
        char[] streamState = new char[stateArray.length];
        System.arraycopy(keyArray, 0, key, 0, key.length);
        System.arraycopy(stateArray, 0, streamState, 0, streamState.length);
        // The mask changes the first key char and the offset is added to the third state char
        // before any output is made, so the same data decodes differently for a different offset
        // or mask.
        key[0] ^= mask;
        streamState[2] += (char) offset;
        int length = dataArray.length;
        char[] plain = new char[length];
        state.index = 0;
        // For each position, SourceIndex and TargetIndex pick two slots from the state. StateMixer
        // and CharMixer mix the scaled key char with the source slot, and the new state output
        // replaces key[target].
        while (state.index < length) {
            int source = SourceIndex.compute(state);
            int target = TargetIndex.Calculator.compute(state);
            StateMixer.mix(state, key[state.index % 4] * 32718, streamState[source]);
            streamState[target] = CharMixer.mix(key[target] * 32718, streamState[source]);
            key[target] = state.output;
            // The data char is XORed with the freshly written key char and with the three masks,
            // each first XORed with the same constant. The final char cast keeps only the low 16
            // bits.
            plain[state.index] = (char) (int) (dataArray[state.index] ^ key[target] ^ (keyMaskLong ^ 0x443db968854e3d1aL)
                    ^ (int) (keyMaskInt ^ 0x443db968854e3d1aL) ^ (char) (int) (keyMaskChar ^ 0x443db968854e3d1aL));
            state.index++;
        }
        String decoded = new String(plain);
        int exitStep = decoderValue + 49;
        decoderSeed = exitStep % 128;
        if (exitStep % 2 != 0) {}
        out[0] = decoded;
    }
}
