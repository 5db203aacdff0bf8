/*
 * Holds a set of per-context policy stores and a few preference-backed values, and fills them from
 * a JSON policy object. The constructor builds seven stores from one Context. applyJson writes
 * fields from the JSON into PreferenceStore and hands the JSON, or parts of it, to each store.
 * resetCaches clears both the stores and the in-memory caches. Every preference key is built at
 * call time by decodeRotated or decodeMixed, which return the key through a one-element Object
 * array. All methods advance the two static counters branchSeed and branchState, so every instance
 * and thread shares and moves the same values.
 */
package com.galbevel.connect.core.internal.policy;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.common.util.IndexStepper;
import com.common.util.counter.StateStepper;
import com.decode.state.MixState;
import com.decode.state.RotationState;
import com.galbevel.connect.core.internal.encoding.CharConverter;
import com.galbevel.connect.core.internal.util.DateHelper;
import com.galbevel.connect.core.internal.util.PreferenceStore;
import com.galbevel.connect.core.internal.util.TextHelper;
import com.galbevel.connect.core.internal.util.mixer.CharMixer;
import com.galbevel.connect.core.internal.policy.store.config.ConfigStore;

import java.util.Date;

import org.json.JSONObject;

public class PolicyConfig {
    /**
     * Fills the three static decoding inputs. The static initializer calls it before any decoder
     * can run: decodeRotated reads key, and decodeMixed reads keyChars and seed.
     */
    static void initKeys() {
        key = -1910055857;
        keyChars = new char[] {
        };
        seed = 6942739563566385140L;
    }

    /**
     * Kept so createStores can hand the same Context to each of the seven stores it builds.
     */
    private Context context;
    /**
     * The stores are built here, inside the constructor, so every getter returns a non-null store
     * as soon as the object exists.
     */
    public PolicyConfig(
            Context context
    ) {
        super();

        this.context = context;

        createStores();
    }

    /**
     * Builds the stores in the same order that resetCaches later resets them. Each store gets this
     * object's Context. Calling this a second time would replace the stores, and any state held
     * only in memory would be lost.
     */
    private void createStores() {
        int zero = 2 % 2;

        cursorStore = new com.galbevel.connect.core.internal.policy.store.cursor.CursorStore(
                context
        );

        counterStore = new com.galbevel.connect.core.internal.policy.store.counter.CounterStore(
                context
        );

        opStore = new com.galbevel.connect.core.internal.policy.store.operation.primary.PrimaryOpStore(
                context
        );

        opStoreAlt = new com.galbevel.connect.core.internal.policy.store.operation.secondary.SecondaryOpStore(
                context
        );

        opStoreB = new com.galbevel.connect.core.internal.policy.store.operation.tertiary.TertiaryOpStore(
                context
        );

        configStore = new ConfigStore(
                this.context
        );

        cursorStoreAlt = new com.galbevel.connect.core.internal.policy.store.alternate.AlternateCursorStore(
                this.context
        );

        // Moves the shared counters on. The parity of the sum picks the arm, and % 128 keeps
        // branchSeed in 0..127. For example, with branchState at 1 the sum is 114, so branchSeed
        // becomes 114.
        int next = branchState + 113;
        branchSeed = next % 128;
        switch (next % 2 != 0 ? 0 : 1) {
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
     * In-memory copy of a long preference that loadLong fills. Zero is the cleared state set by
     * resetCaches.
     */
    private long cachedValue;

    /**
     * In-memory copy of a string preference that loadString fills. An empty string makes
     * loadString read PreferenceStore again.
     */
    private String cachedString;

    /**
     * Returns this object to a blank state before applyJson writes new values. It clears the two
     * caches, removes one preference entry and resets every store.
     */
    public final void resetCaches() {
        int zero = 2 % 2;
        int next = branchSeed + 25;
        branchState = next % 128;
        if (next % 2 == 0) {}

        // Clearing the cache makes the next loadString call read the preference again instead of
        // returning a stale value.
        this.cachedString = "";

        // Zero is the value loadLong checks for before it reloads, but the check depends on
        // counter parity (see loadLong).
        this.cachedValue = 0L;

        {
            // Builds the key of the preference entry to remove. The decoder writes the resulting
            // String into result[0], which is then cast and interned.
            Object[] result;
            decodeRotated(18 - View.resolveSize(0, 0), true, 179 + TextUtils.indexOf("", "", 0),
                    4 + android.os.Process.getGidForName(""),
                    "",
                    result = new Object[1]);

            PreferenceStore.remove(((String) result[0]).intern());
        }

        // The stores are reset in the order createStores built them. Each reset goes through its
        // getter, so every call also moves the shared counters on.
        this.getCursorStore().reset();

        this.getCounterStore().reset();

        this.getOpStore().reset();

        this.getOpStoreAlt().reset();

        this.getOpStoreB().reset();

        this.getConfigStore().reset();

        this.getCursorStoreAlt().reset();

        int exit = branchSeed + 111;
        branchState = exit % 128;
        switch (exit % 2 == 0 ? 1 : 0) {
            case 0:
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
     * Receives the whole top-level JSON object in applyJson.
     */
    private com.galbevel.connect.core.internal.policy.store.cursor.CursorStore cursorStore;

    /**
     * Receives a nested object taken from the top-level JSON in applyJson.
     */
    private com.galbevel.connect.core.internal.policy.store.counter.CounterStore counterStore;

    /**
     * Receives a sub-object of the nested section object in applyJson.
     */
    private com.galbevel.connect.core.internal.policy.store.operation.primary.PrimaryOpStore opStore;

    private com.galbevel.connect.core.internal.policy.store.operation.secondary.SecondaryOpStore opStoreAlt;

    private com.galbevel.connect.core.internal.policy.store.operation.tertiary.TertiaryOpStore opStoreB;

    /**
     * Besides taking the top-level JSON, it supplies the stored date string that isExpired
     * compares against.
     */
    private ConfigStore configStore;

    private com.galbevel.connect.core.internal.policy.store.alternate.AlternateCursorStore cursorStoreAlt;

    /**
     * Lazily reads a string preference and caches it. The preference is read only when the cache
     * holds no text, so a stored empty value is read again on every call.
     */
    public final String loadString() {
        int zero = 2 % 2;
        // TextHelper.hasText decides the arm: arm 1 reloads from preferences, and the default arm
        // returns the cached string as it is.
        switch (!TextHelper.hasText(this.cachedString) ? 1 : 0) {
            case 1:
                {
                    int next = branchSeed + 75;
                    branchState = next % 128;
                    if (next % 2 == 0) {}
                    Object[] result;
                    decodeRotated(12 - View.MeasureSpec.getMode(0), false,
                            178 + (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                            10 + TextUtils.indexOf("", "", 0, 0),
                            "", result = new Object[1]);
                    // The freshly read value replaces the cache, so later calls return it without
                    // touching PreferenceStore until resetCaches or applyJson clears it.
                    this.cachedString = PreferenceStore.getString(((String) result[0]).intern());
                    int after = branchState + 51;
                    branchSeed = after % 128;
                    switch (after % 2 != 0 ? 72 : 15) {
                        case 15:
                            {
                                int filler = 2 % 2;
                                break;
                            }
                        default:
                            {
                                int filler = 4 * 5;
                                break;
                            }
                    }
                    break;
                }
            default:
                break;
        }

        String value = this.cachedString;
        int exit = branchSeed + 15;
        branchState = exit % 128;
        if (exit % 2 == 0) {
            try {
                int fault = 0 / 0;
                return value;
            } catch (Throwable e) {
                throw e;
            }
        }
        return value;
    }

    /**
     * Returns a long preference, reading it from PreferenceStore only when the cache check lets it
     * fall through. The reloaded value, with 0 as the default, is cached before it is returned.
     */
    public final long loadLong() {
        int zero = 2 % 2;
        int next = branchSeed + 39;
        branchState = next % 128;
        // The parity of branchSeed + 39 picks which cache test applies. On the odd arm, only a
        // cached 0 falls through to reload. On the even arm, every value other than 1 is returned
        // at once, and only 1 reloads. For example, branchSeed 0 gives 39, which is odd, so a
        // cached 0 reloads.
        switch (next % 2 == 0 ? 0 : 1) {
            case 1:
                switch (this.cachedValue == 0L ? 60 : 63) {
                    case 60:
                        break;
                    default:
                        return this.cachedValue;
                }
                break;
            default:
                switch (this.cachedValue == 1L ? 48 : 60) {
                    case 60:
                        return this.cachedValue;
                    default:
                        break;
                }
                break;
        }

        // MeasureSpec.getSize(0) is 0, so the key length here is 17. The fourth argument subtracts
        // the sign of the scroll friction, which is 1, 0 or -1.
        int keyLength = 17 - View.MeasureSpec.getSize(0);
        int keyOffset = 176 - TextUtils.indexOf("", '0');
        float scrollFriction = ViewConfiguration.getScrollFriction();
        Object[] result;
        decodeRotated(keyLength, true, keyOffset, 9 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                "",
                result = new Object[1]);

        // PreferenceStore.getLong is given 0 as the default, so an absent entry caches 0. On the
        // odd arm, that makes the next call reload again.
        this.cachedValue = PreferenceStore.getLong(((String) result[0]).intern(), 0L);

        int exit = branchState + 25;
        branchSeed = exit % 128;
        if (exit % 2 != 0) {}
        int filler = 2 % 2;
        return this.cachedValue;
    }

    /**
     * Reads a boolean preference on every call with no caching. The key comes from decodeMixed and
     * not from decodeRotated.
     */
    public static boolean checkFlag() {
        int zero = 2 % 2;
        int next = branchSeed + 105;
        branchState = next % 128;
        if (next % 2 == 0) {}
        int keyLength = 19 + (android.os.Process.myPid() >> 22);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        Object[] result;
        decodeMixed(keyLength, (char) (-1 + (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                ViewConfiguration.getWindowTouchSlop() >> 8, result = new Object[1]);

        // The result comes straight from PreferenceStore.getBoolean. Any later counter update does
        // not change it.
        boolean flag = PreferenceStore.getBoolean(((String) result[0]).intern());

        int exit = branchSeed + 13;
        branchState = exit % 128;
        switch (exit % 2 == 0 ? 54 : 96) {
            case 54:
                try {
                    ((Object) null).hashCode();
                    return flag;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return flag;
        }
    }

    /**
     * Reports whether a stored int preference equals exactly 2. An absent entry reads as 0 because
     * of the default passed to getInt, so it gives false.
     */
    public static boolean isStoredValueTwo() {
        int zero = 2 % 2;
        int next = branchSeed + 109;
        branchState = next % 128;
        if (next % 2 == 0) {}

        Object[] result;
        decodeRotated(18 + (ViewConfiguration.getScrollBarFadeDuration() >> 16), true, 179 + View.MeasureSpec.getSize(0),
                3 + ExpandableListView.getPackedPositionType(0L),
                "",
                result = new Object[1]);

        // Selector 0 is the match case, taken only when the stored int is 2. Every other value,
        // negative ones included, goes to case 1 and returns false.
        switch (PreferenceStore.getInt(((String) result[0]).intern(), 0) == 2 ? 0 : 1) {
            case 1:
                {
                    int miss = branchSeed + 125;
                    branchState = miss % 128;
                    switch (miss % 2 == 0 ? 30 : 62) {
                        case 62:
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
            default:
                {
                    int hit = branchSeed + 79;
                    branchState = hit % 128;
                    if (hit % 2 == 0) {}
                    int after = branchState + 103;
                    branchSeed = after % 128;
                    if (after % 2 != 0) {}
                    return true;
                }
        }
    }

    /**
     * Returns the cursor store built in createStores and advances the shared counters. The field
     * is never reassigned after construction.
     */
    public final com.galbevel.connect.core.internal.policy.store.cursor.CursorStore getCursorStore() {
        int zero = 2 % 2;
        int next = branchState + 91;
        branchSeed = next % 128;
        if (next % 2 != 0) {}
        com.galbevel.connect.core.internal.policy.store.cursor.CursorStore store = this.cursorStore;
        int exit = branchSeed + 13;
        branchState = exit % 128;
        switch (exit % 2 == 0 ? 1 : 0) {
            case 0:
                return store;
            default:
                try {
                    int fault = 93 / 0;
                    return store;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Returns the counter store. Its only side effect is the counter update on both sides of the
     * field read.
     */
    public final com.galbevel.connect.core.internal.policy.store.counter.CounterStore getCounterStore() {
        int zero = 2 % 2;
        int next = branchSeed + 117;
        branchState = next % 128;
        if (next % 2 == 0) {}
        com.galbevel.connect.core.internal.policy.store.counter.CounterStore store = this.counterStore;
        int exit = branchState + 79;
        branchSeed = exit % 128;
        if (exit % 2 != 0) {}
        return store;
    }

    /**
     * Returns the primary operation store. The sum branchState + 35 decides which arm returns it.
     */
    public final com.galbevel.connect.core.internal.policy.store.operation.primary.PrimaryOpStore getOpStore() {
        int zero = 2 % 2;
        int next = branchSeed + 61;
        branchState = next % 128;
        if (next % 2 == 0) {}
        com.galbevel.connect.core.internal.policy.store.operation.primary.PrimaryOpStore store = this.opStore;
        int exit = branchState + 35;
        branchSeed = exit % 128;
        switch (exit % 2 != 0 ? 13 : 56) {
            case 13:
                try {
                    ((Object) null).hashCode();
                    return store;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return store;
        }
    }

    /**
     * Returns the secondary operation store. It reads branchState first and writes branchSeed, the
     * reverse of getCounterStore.
     */
    public final com.galbevel.connect.core.internal.policy.store.operation.secondary.SecondaryOpStore getOpStoreAlt() {
        int zero = 2 % 2;
        int next = branchState + 27;
        branchSeed = next % 128;
        if (next % 2 != 0) {}
        com.galbevel.connect.core.internal.policy.store.operation.secondary.SecondaryOpStore store = this.opStoreAlt;
        int exit = branchSeed + 31;
        branchState = exit % 128;
        if (exit % 2 == 0) {}
        return store;
    }

    /**
     * Returns the tertiary operation store. The arm is picked by the parity of branchSeed + 115.
     */
    public final com.galbevel.connect.core.internal.policy.store.operation.tertiary.TertiaryOpStore getOpStoreB() {
        int zero = 2 % 2;
        int next = branchState + 97;
        branchSeed = next % 128;
        if (next % 2 != 0) {}
        com.galbevel.connect.core.internal.policy.store.operation.tertiary.TertiaryOpStore store = this.opStoreB;
        int exit = branchSeed + 115;
        branchState = exit % 128;
        switch (exit % 2 == 0 ? 92 : 56) {
            case 92:
                try {
                    int length = ((Object[]) null).length;
                    return store;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return store;
        }
    }

    /**
     * Returns the config store, which isExpired also uses for the stored date string.
     */
    public final ConfigStore getConfigStore() {
        int zero = 2 % 2;
        int next = branchState + 83;
        branchSeed = next % 128;
        if (next % 2 != 0) {}
        ConfigStore store = this.configStore;
        int exit = branchSeed + 13;
        branchState = exit % 128;
        switch (exit % 2 == 0 ? 1 : 0) {
            case 1:
                try {
                    int length = ((Object[]) null).length;
                    return store;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return store;
        }
    }

    /**
     * Returns the alternate cursor store. Both counter updates here write branchState, so this
     * getter leaves branchSeed unchanged.
     */
    public final com.galbevel.connect.core.internal.policy.store.alternate.AlternateCursorStore getCursorStoreAlt() {
        int zero = 2 % 2;
        int next = branchSeed + 53;
        branchState = next % 128;
        if (next % 2 == 0) {}
        com.galbevel.connect.core.internal.policy.store.alternate.AlternateCursorStore store = this.cursorStoreAlt;
        int exit = branchSeed + 97;
        branchState = exit % 128;
        if (exit % 2 == 0) {}
        return store;
    }

    /**
     * Applies a policy JSON object. It returns true only when the object is non-null and has a
     * nested section object. In that case it resets everything first, then writes four preference
     * values from top-level fields, then passes the JSON or its parts to all seven stores.
     */
    public final boolean applyJson(JSONObject jsonObject) {
        int zero = 2 % 2;
        // A null argument takes the default arm and returns false at the end, with no state
        // touched.
        switch (jsonObject != null ? 1 : 0) {
            case 1:
                {
                    int next = branchSeed + 41;
                    branchState = next % 128;
                    if (next % 2 == 0) {}
                    int sectionKeyLength = 6 + (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    float minVolume = AudioTrack.getMinVolume();
                    long uptimeMillis = SystemClock.uptimeMillis();
                    Object[] sectionKey;
                    decodeMixed(sectionKeyLength, (char) (37430 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                            20 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), sectionKey = new Object[1]);
                    JSONObject section;
                    // optJSONObject returns null when the field is missing or is not an object.
                    // Selector 52 then returns false before anything is reset, so a JSON without
                    // the section leaves the old policy in place.
                    switch ((section = jsonObject.optJSONObject(((String) sectionKey[0]).intern())) != null ? 83 : 52) {
                        case 83:
                            {
                                int found = branchState + 7;
                                branchSeed = found % 128;
                                if (found % 2 != 0) {}

                                // Resetting first means values absent from the new JSON do not
                                // survive from the previous policy. It also clears the caches, so
                                // loadString and loadLong pick up what follows.
                                this.resetCaches();

                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                Object[] stringKey;
                                decodeRotated(13 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), false,
                                        178 + KeyEvent.keyCodeFromString(""),
                                        10 + (ViewConfiguration.getJumpTapTimeout() >> 16),
                                        "", stringKey = new Object[1]);
                                // The preference key and the JSON field name come from two
                                // separate decoder calls, so the stored key need not match the
                                // JSON field name.
                                String stringPrefKey = ((String) stringKey[0]).intern();
                                Object[] stringField;
                                decodeMixed(9 - KeyEvent.keyCodeFromString(""),
                                        (char) (7418 - TextUtils.getTrimmedLength("")),
                                        26 + MotionEvent.axisFromString(""), stringField = new Object[1]);
                                // optString returns an empty string for a missing field, so an
                                // absent field stores "" and does not skip the write.
                                PreferenceStore.putString(stringPrefKey, jsonObject.optString(((String) stringField[0]).intern()));

                                int longKeyLength = 17 - (ViewConfiguration.getTapTimeout() >> 16);
                                float longFriction = ViewConfiguration.getScrollFriction();
                                Object[] longKey;
                                decodeRotated(longKeyLength, true,
                                        178 - (longFriction > 0.0F ? 1 : longFriction == 0.0F ? 0 : -1),
                                        8 - Color.blue(0),
                                        "",
                                        longKey = new Object[1]);
                                String longPrefKey = ((String) longKey[0]).intern();
                                Object[] longField;
                                decodeMixed(10 - TextUtils.getOffsetAfter("", 0),
                                        (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                        34 - ExpandableListView.getPackedPositionType(0L), longField = new Object[1]);
                                // optLong returns 0 for a missing or non-numeric field, and that 0
                                // is stored. This is the value loadLong later reads.
                                PreferenceStore.putLong(longPrefKey, jsonObject.optLong(((String) longField[0]).intern()));

                                float intVolume = AudioTrack.getMinVolume();
                                Object[] intKey;
                                decodeRotated(18 + (intVolume > 0.0F ? 1 : intVolume == 0.0F ? 0 : -1), true,
                                        179 - ExpandableListView.getPackedPositionType(0L), 3 + Color.green(0),
                                        "",
                                        intKey = new Object[1]);
                                String intPrefKey = ((String) intKey[0]).intern();
                                Object[] intField;
                                decodeMixed(20 + (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                        (char) (38632 - View.resolveSizeAndState(0, 0, 0)),
                                        44 + TextUtils.indexOf("", "", 0), intField = new Object[1]);
                                // optInt defaults to 0 here. isStoredValueTwo only reports true if
                                // this write stores exactly 2, assuming both use the same key.
                                PreferenceStore.putInt(intPrefKey, jsonObject.optInt(((String) intField[0]).intern()));

                                int valueKeyLength = 19 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                char valueKeyMask = (char) Gravity.getAbsoluteGravity(0, 0);
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                Object[] valueKey;
                                decodeMixed(valueKeyLength, valueKeyMask, 1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                        valueKey = new Object[1]);
                                String valuePrefKey = ((String) valueKey[0]).intern();
                                int valueFieldLength = 19 + (ViewConfiguration.getTouchSlop() >> 8);
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                long laterUptime = SystemClock.uptimeMillis();
                                Object[] valueField;
                                decodeMixed(valueFieldLength,
                                        (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                        -1 + (laterUptime < 0L ? -1 : laterUptime == 0L ? 0 : 1),
                                        valueField = new Object[1]);
                                // The raw string is passed through ValueConverter.convert before
                                // storage, so the stored value is whatever form that converter
                                // returns, not the JSON text itself.
                                PreferenceStore.putValue(valuePrefKey,
                                        com.galbevel.connect.core.internal.policy.store.ValueConverter.convert(jsonObject.optString(((String) valueField[0])
                                        .intern())));

                                // The cursor store receives the whole top-level object and reads
                                // its own fields from it.
                                this.getCursorStore().apply(jsonObject);

                                com.galbevel.connect.core.internal.policy.store.counter.CounterStore counters = this.getCounterStore();
                                int counterFieldLength = 6 - (ViewConfiguration.getTouchSlop() >> 8);
                                char counterMask = (char) KeyEvent.keyCodeFromString("");
                                float maxVolume = AudioTrack.getMaxVolume();
                                Object[] counterField;
                                decodeMixed(counterFieldLength, counterMask, 63 + (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                        counterField = new Object[1]);
                                // The counter store receives a nested object of the top-level
                                // JSON. optJSONObject gives null if that field is missing, and
                                // apply receives that null.
                                counters.apply(jsonObject.optJSONObject(((String) counterField[0]).intern()));

                                com.galbevel.connect.core.internal.policy.store.operation.primary.PrimaryOpStore operations = this.getOpStore();
                                Object[] operationField;
                                decodeRotated(8 + (android.os.Process.myPid() >> 22), false,
                                        180 - (ViewConfiguration.getTouchSlop() >> 8),
                                        2 + (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                        "", operationField = new Object[1]);
                                // The three operation stores are fed from the section object found
                                // above, not from the top-level JSON. Each one gets its own
                                // sub-object, which may be null.
                                operations.apply(section.optJSONObject(((String) operationField[0]).intern()));

                                com.galbevel.connect.core.internal.policy.store.operation.secondary.SecondaryOpStore secondaryOperations = this.getOpStoreAlt();
                                Object[] secondaryField;
                                decodeMixed(10 - TextUtils.indexOf("", "", 0, 0),
                                        (char) (7924 + TextUtils.indexOf("", '0')),
                                        70 - (ViewConfiguration.getTapTimeout() >> 16), secondaryField = new Object[1]);
                                secondaryOperations.apply(section.optJSONObject(((String) secondaryField[0]).intern()));

                                com.galbevel.connect.core.internal.policy.store.operation.tertiary.TertiaryOpStore tertiaryOperations = this.getOpStoreB();
                                Object[] tertiaryField;
                                decodeMixed(9 + (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                        (char) (10172 - TextUtils.lastIndexOf("", '0', 0, 0)),
                                        79 - TextUtils.lastIndexOf("", '0'), tertiaryField = new Object[1]);
                                tertiaryOperations.apply(section.optJSONObject(((String) tertiaryField[0]).intern()));

                                // The config and alternate cursor stores get the top-level object
                                // last, after the preference writes and the other stores.
                                this.getConfigStore().apply(jsonObject);

                                this.getCursorStoreAlt().apply(jsonObject);

                                int done = branchState + 79;
                                branchSeed = done % 128;
                                if (done % 2 != 0) {}
                                // True reports that the section was present and every write ran.
                                // It does not report whether each store accepted its part.
                                return true;
                            }
                        default:
                            // No section object: false, and nothing was reset or written.
                            return false;
                    }
                }
            default:
                break;
        }
        // Reached only for a null argument.
        return false;
    }

    /**
     * Compares a date in the given JSON with the date string held by the config store. It returns
     * false when the argument is null or its date is missing or unparsable. It returns true when
     * no usable stored date exists. Otherwise it returns whether the stored date is strictly
     * before the new one. It writes nothing.
     */
    public final boolean isExpired(JSONObject expires) {
        int zero = 2 % 2;
        int next = branchSeed + 83;
        branchState = next % 128;
        check: {
            if (next % 2 == 0) {
                int presence;
                try {
                    int fault = 67 / 0;
                    presence = expires != null ? 48 : 43;
                } catch (Throwable e) {
                    throw e;
                }
                switch (presence) {
                    case 43:
                        break check;
                    default:
                        break;
                }
            } else if (expires == null) {
                // A null argument leaves the labelled block and returns false through the miss
                // path below.
                break check;
            }
            // Builds the name of the date field read from the argument with optString.
            Object[] dateKey;
            decodeMixed(11 + (ViewConfiguration.getLongPressTimeout() >> 16),
                    (char) (49392 + (android.os.Process.getThreadPriority(0) + 20 >> 6)),
                    90 + android.os.Process.getGidForName(""), dateKey = new Object[1]);
            String newDateText;
            Date newDate;
            // optString returns "" for a missing field, so hasText fails and the method returns
            // false. A non-empty string that DateHelper.parse cannot read also gives false.
            if (TextHelper.hasText(newDateText = expires.optString(((String) dateKey[0]).intern()))
                    && (newDate = DateHelper.parse(newDateText)) != null) {
                String storedDateText;
                // When the config store has no date text, selector 18 drops out of the switch and
                // the method returns true. Any new valid date counts as later than no stored date.
                stored: switch (TextHelper.hasText(storedDateText = getConfigStore().getDateString()) ? 67 : 18) {
                    case 67:
                        {
                            int hit = branchState + 65;
                            branchSeed = hit % 128;
                            Date storedDate;
                            switch (hit % 2 != 0 ? 20 : 66) {
                                case 66:
                                    if ((storedDate = DateHelper.parse(storedDateText)) != null) {
                                        break;
                                    }
                                    break stored;
                                default:
                                    {
                                        Date parsed = storedDate = DateHelper.parse(storedDateText);
                                        try {
                                            int length = ((Object[]) null).length;
                                            if (parsed != null) {
                                                break;
                                            }
                                            break stored;
                                        } catch (Throwable e) {
                                            throw e;
                                        }
                                    }
                            }
                            // Date.before is strict: a stored date equal to the new one gives
                            // false, and a stored date one second earlier gives true. A stored
                            // string that does not parse breaks out of the switch and returns true
                            // instead.
                            return storedDate.before(newDate);
                        }
                    default:
                        break;
                }
                int fresh = branchState + 41;
                branchSeed = fresh % 128;
                if (fresh % 2 != 0) {}
                // Reached when the stored date is missing or unparsable.
                return true;
            }
        }
        // Common exit for a null argument or an unusable new date, with false as the result.
        int miss = branchSeed + 13;
        branchState = miss % 128;
        switch (miss % 2 == 0 ? 0 : 1) {
            case 0:
                try {
                    int fault = 74 / 0;
                    return false;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return false;
        }
    }

    /**
     * Removes one preference entry. Which key is built depends on the parity of branchSeed + 49.
     * The two arms call decodeMixed with differently computed arguments, so they can remove
     * different entries.
     */
    public static void initStatics() {
        int zero = 2 % 2;
        int next = branchSeed + 49;
        branchState = next % 128;
        // An odd sum selects case 8. For example, branchSeed 0 gives 49, which is odd, so case 8
        // runs.
        switch (next % 2 == 0 ? 17 : 8) {
            case 8:
                {
                    int keyLength = 11 + View.resolveSizeAndState(0, 0, 0);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    Object[] result;
                    decodeMixed(keyLength,
                            (char) (49391 + (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                            89 + View.MeasureSpec.getMode(0), result = new Object[1]);
                    PreferenceStore.remove(((String) result[0]).intern());
                    break;
                }
            default:
                {
                    int keyLength = 3 >> View.resolveSizeAndState(0, 0, 0);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    Object[] result;
                    decodeMixed(keyLength,
                            (char) (49391 * (elapsedRealtimeNanos < 1L ? -1 : elapsedRealtimeNanos == 1L ? 0 : 1)),
                            38 << View.MeasureSpec.getMode(0), result = new Object[1]);
                    PreferenceStore.remove(((String) result[0]).intern());
                    break;
                }
        }
    }

    /**
     * Passed with each shifted character to ICConfig.k in decodeRotated.
     */
    private static int key;

    /**
     * Table that decodeMixed indexes from its start position.
     */
    private static char[] keyChars;

    /**
     * Passed unchanged to CharMixer for every element that decodeMixed builds.
     */
    private static long seed;

    // Counters that drive the opaque branch checks.
    private static int branchSeed;

    /**
     * Starts at 1 in the static initializer, while branchSeed starts at 0. The two values are only
     * read and written as a pair of counters.
     */
    private static int branchState;

    /**
     * These two decoder counters have initializers placed before the static block, so they are set
     * before it runs. They are separate from branchSeed and branchState and change only inside the
     * two decoders.
     */
    private static int decodeBranchSeed = 0;

    private static int decodeBranchState = 1;

    static {
        // Both counters are set here, not at their declarations, before initKeys and before any
        // method can read them.
        branchSeed = 0;
        branchState = 1;
        // The key fields have no initializers of their own, so initKeys fully decides their values
        // and nothing later in class setup overwrites them.
        initKeys();
        TextUtils.indexOf("", '0', 0);
        ExpandableListView.getPackedPositionChild(0L);
        AndroidCharacter.getMirror('0');
        android.os.Process.getGidForName("");
        TextUtils.lastIndexOf("", '0');
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        ImageFormat.getBitsPerPixel(0);
        View.MeasureSpec.getMode(0);
        ExpandableListView.getPackedPositionType(0L);
        View.MeasureSpec.getMode(0);
        ViewConfiguration.getZoomControlsTimeout();
        ViewConfiguration.getMinimumFlingVelocity();
        Color.rgb(0, 0, 0);
        AudioTrack.getMaxVolume();
        ExpandableListView.getPackedPositionGroup(0L);
        TextUtils.getOffsetAfter("", 0);
        ViewConfiguration.getMaximumDrawingCacheSize();
        TextUtils.indexOf("", '0', 0);
        View.MeasureSpec.getSize(0);
        View.getDefaultSize(0, 0);
        ViewConfiguration.getTouchSlop();
        TextUtils.getCapsMode("", 0, 0);
        ViewConfiguration.getScrollDefaultDelay();
        KeyEvent.getMaxKeyCode();
        Color.argb(0, 0, 0, 0);
        SystemClock.elapsedRealtime();
        ExpandableListView.getPackedPositionForChild(0, 0);
        // One counter update at class load. branchState is 1 here, so branchSeed becomes 14.
        int next = branchState + 13;
        branchSeed = next % 128;
        switch (next % 2 != 0 ? 54 : 15) {
            case 54:
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                break;
        }
    }

    // Decodes a string: offsets and masks each character, rotates the result and optionally reverses it.
    private static void decodeRotated(int length, boolean reverse, int offset, int rotation, String source, Object[] result) {
        // The string is turned into a char array only when it is non-null. The loop then reads the
        // first length characters of it.
        Object input = source;
        Object[] output = result;
        int zero = 2 % 2;
        switch (input != null ? 1 : 0) {
            case 1:
                input = ((String) input).toCharArray();
                break;
            default:
                break;
        }
        char[] sourceChars = (char[]) input;
        int count = length;
        boolean reversed = reverse;
        int base = offset;
        int shift = rotation;
        char[] encoded = sourceChars;
        // RotationState holds the loop index, the current character and the rotation amount, so
        // the three loops share one index field.
        RotationState state = new RotationState();
        int total = count;
        char[] decoded = new char[total];
        state.index = 0;
        // The loop relies on StateStepper.advance to move state.index forward. Each step adds the
        // offset to the source character, then passes the sum and key to ICConfig.k.
        while (state.index < total) {
            state.current = encoded[state.index];
            decoded[state.index] = (char) (base + state.current);
            int position = state.index;
            decoded[position] = org.eclipse.paho.client.mqttv3.ICConfig.k(decoded[position], key);
            StateStepper.advance(state, state);
        }
        // A rotation of 0 or less leaves the order unchanged. A positive value must not exceed
        // length, or the arraycopy ranges become invalid.
        if (shift > 0) {
            state.rotation = shift;
            char[] copy = new char[total];
            System.arraycopy(decoded, 0, copy, 0, total);
            // The first rotation characters move to the end and the rest move to the front, which
            // is a left rotation. For example, "abcde" with rotation 2 becomes "cdeab".
            System.arraycopy(copy, 0, decoded, total - state.rotation, state.rotation);
            System.arraycopy(copy, state.rotation, decoded, 0, total - state.rotation);
        }
        // Reversing happens after rotation. For example, "cdeab" reversed becomes "baedc", so the
        // two steps do not commute.
        if (reversed) {
            int next = decodeBranchState + 19;
            decodeBranchSeed = next % 128;
            if (next % 2 != 0) {}
            char[] flipped = new char[total];
            state.index = 0;
            int filler = 2 % 2;
            while (true) {
                switch (state.index < total ? 98 : 38) {
                    case 98:
                        // Writes from the end backwards into a fresh array, so the source is never
                        // overwritten while it is still being read.
                        flipped[state.index] = decoded[total - state.index - 1];
                        StateStepper.advance(state, state);
                        continue;
                    default:
                        {
                            decoded = flipped;
                            int after = decodeBranchState + 121;
                            decodeBranchSeed = after % 128;
                            switch (after % 2 != 0 ? 36 : 37) {
                                case 36:
                                    {
                                        int spare = 4 % 2;
                                        break;
                                    }
                                default:
                                    {
                                        int spare = 2 % 2;
                                        break;
                                    }
                            }
                            break;
                        }
                }
                break;
            }
        }
        // The result goes back through the caller's one-element array, not through a return value.
        output[0] = new String(decoded);
    }

    // Decodes a string by mixing entries of the key table with the seed and the given salt.
    private static void decodeMixed(int length, char mask, int start, Object[] result) {
        // Builds length chars. Each one is mixed from one keyChars entry with its index, the seed
        // and the salt, and is then cut down to a char.
        Object[] output = result;
        int zero = 2 % 2;
        int count = length;
        char salt = mask;
        int base = start;
        MixState state = new MixState();
        long[] mixed = new long[count];
        state.index = 0;
        int filler = 2 % 2;
        // decodeBranchSeed is not written inside this loop, so the parity test gives the same arm
        // for every element of one call. Only decodeBranchState changes here.
        while (state.index < count) {
            int next = decodeBranchSeed + 47;
            decodeBranchState = next % 128;
            switch (next % 2 == 0 ? 1 : 0) {
                case 1:
                    mixed[state.index] = CharMixer.INSTANCE.mix(CharConverter.toLong(keyChars[base
                            % state.index]), state.index, seed, salt);
                    IndexStepper.advance(state, state);
                    continue;
                default:
                    // The table is read at start + index, so start + length - 1 must be a valid
                    // index into keyChars.
                    mixed[state.index] = CharMixer.INSTANCE.mix(CharConverter.toLong(keyChars[base
                            + state.index]), state.index, seed, salt);
                    IndexStepper.advance(state, state);
                    continue;
            }
        }
        // The array is sized from the mixed array, which has the same length as count, so both
        // loops cover the same range.
        char[] decoded = new char[mixed.length];
        state.index = 0;
        int after = decodeBranchSeed + 93;
        decodeBranchState = after % 128;
        if (after % 2 == 0) {}
        int spare = 2 % 2;
        while (true) {
            switch (state.index < count ? 1 : 0) {
                case 1:
                    {
                        int step = decodeBranchSeed + 111;
                        decodeBranchState = step % 128;
                        if (step % 2 == 0) {
                            // The cast through int keeps only the low 16 bits of the mixed long.
                            // For example, 0x12345 becomes the char 0x2345.
                            decoded[state.index] = (char) (int) mixed[state.index];
                            IndexStepper.advance(state, state);
                            try {
                                ((Object) null).hashCode();
                            } catch (Throwable e) {
                                throw e;
                            }
                        } else {
                            decoded[state.index] = (char) (int) mixed[state.index];
                            IndexStepper.advance(state, state);
                        }
                        int rest = 2 % 2;
                        continue;
                    }
                default:
                    // The decoded text is written to result[0] only after every element is filled.
                    output[0] = new String(decoded);
                    return;
            }
        }
    }
}
