/*
 * Keeps a server policy in preferences and in seven stores built from one Context, and hands those
 * stores out through getters. apply checks the payload, wipes the old policy with refresh, writes
 * four top-level values to PreferenceStore, and then passes the payload or its nested objects to
 * each store. Getters for the string and long values cache what they read, and refresh resets both
 * caches. Every preference and JSON key comes from decode or decodeString at run time. Those
 * methods read the key fields that initKeys sets in the static block, so that block must run
 * first. Most methods also update the shared counters opaqueEven and opaqueOdd.
 */
package com.galbevel.connect.core.internal.policy;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.steps.StreamSteps;
import com.codec.state.BlockCursor;
import com.codec.state.StreamCursor;
import com.galbevel.connect.core.inappnotification.views.ICInAppNotificationViewBinderFactory;
import com.galbevel.connect.core.internal.policy.store.ValueConverter;
import com.galbevel.connect.core.internal.policy.store.dated.DatedStore;
import com.galbevel.connect.core.internal.policy.store.extra.ExtraStore;
import com.galbevel.connect.core.internal.policy.store.module.primary.PrimaryModuleStore;
import com.galbevel.connect.core.internal.policy.store.module.secondary.SecondaryModuleStore;
import com.galbevel.connect.core.internal.policy.store.module.tertiary.TertiaryModuleStore;
import com.galbevel.connect.core.internal.policy.store.root.RootStore;
import com.galbevel.connect.core.internal.policy.store.section.SectionStore;
import com.galbevel.connect.core.internal.util.CursorSteps;
import com.galbevel.connect.core.internal.util.DateParser;
import com.galbevel.connect.core.internal.util.PreferenceStore;
import com.galbevel.connect.core.internal.util.TextChecks;
import com.galbevel.connect.core.internal.util.cipher.KeyMixer;

import java.util.Date;

import org.json.JSONObject;

/**
 * Manages server policy keys/values.
 */
public class ICPolicy {

    //region Static initialization

    // Opaque branch counters: opaqueEven always stays even and opaqueOdd always odd,
    // so the branches guarded by them never run.
    private static int opaqueEven = 0;
    private static int opaqueOdd = 1;
    /**
     * decodeCounter is written only by decode and decodeString. decodeStep is only ever read, so
     * it stays 1 and each of their step sums starts from 1.
     */
    private static int decodeCounter = 0;
    private static int decodeStep = 1;

    static {
        // Runs before anything else in the class, because decode and decodeString read keyA to
        // keyD and seed. Any static method call first triggers class initialisation, which runs
        // this block.
        initKeys();

        ExpandableListView.getPackedPositionGroup(0L);
        ViewConfiguration.getScrollBarFadeDuration();
        TextUtils.indexOf("", '0', 0);
        ViewConfiguration.getWindowTouchSlop();
        TextUtils.getOffsetBefore("", 0);
        KeyEvent.normalizeMetaState(0);
        Color.blue(0);
        TextUtils.indexOf("", "", 0);
        KeyEvent.keyCodeFromString("");
        // Field initialisers run first, so opaqueEven is 0 here and step is 65, which leaves
        // opaqueOdd at 65.
        int step = opaqueEven + 65;
        opaqueOdd = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
        }
    }

    //endregion

    //region Private Members

    /**
     * The app context.
     */
    private Context context;

    /**
     * Cached string value loaded from the preferences.
     */
    private String cachedValue;

    /**
     * Cached long value loaded from the preferences.
     */
    private long expiryTime;

    /**
     * Built once in initStores and never reassigned. refresh clears their contents in place and
     * apply refills them, so callers may hold these instances across both calls.
     */
    private RootStore storeE;
    private SectionStore storeC;
    private PrimaryModuleStore storeAE;
    private SecondaryModuleStore storeAA;
    private TertiaryModuleStore storeAC;
    private DatedStore storeB;
    private ExtraStore storeD;

    //endregion

    //region Ctors

    /**
     * Initializes a new instance of the PolicyManager class.
     *
     * @param context The app context.
     */
    public ICPolicy(final Context context) {
        // Must be set before initStores, because each store constructor takes this context.
        this.context = context;

        this.initStores();
    }

    //endregion

    //region Built-in Methods

    private void initStores() {
        this.storeE = new RootStore(this.context);
        this.storeC = new SectionStore(this.context);
        this.storeAE = new PrimaryModuleStore(this.context);
        this.storeAA = new SecondaryModuleStore(this.context);
        this.storeAC = new TertiaryModuleStore(this.context);
        this.storeB = new DatedStore(this.context);
        this.storeD = new ExtraStore(this.context);
        int step = opaqueOdd + 55;
        opaqueEven = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    //endregion

    //region Public Methods

    /**
     * Clears the cached values, the stored flag and all stores.
     */
    public final void refresh() {
        int step = opaqueEven + 35;
        opaqueOdd = step % 128;
        // An empty cachedValue and a zero expiryTime are the not-loaded markers, so resetting them
        // makes the next getCachedValue or getExpiryTime read from PreferenceStore again.
        cachedValue = "";
        expiryTime = 0L;

        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The key length is 19 minus the sign of elapsedRealtime: 18 when the clock reading is
        // positive, 19 at zero.
        PreferenceStore.remove(decode("", 19 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern());
        // Clears all seven stores through their getters, in the same order initStores created
        // them.
        this.getStoreE().clear();
        this.getStoreC().clear();
        this.getStoreAE().clear();
        this.getStoreAA().clear();
        this.getStoreAC().clear();
        this.getStoreB().clear();
        this.getStoreD().clear();
        int next = opaqueEven + 1;
        opaqueOdd = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Gets the cached value, loading it from the preferences when empty.
     */
    public final String getCachedValue() {
        // Reloads only when TextChecks finds the cache empty. If the stored value is also empty,
        // every call reads PreferenceStore again. The parity of step picks which key length goes
        // to decode.
        if (!TextChecks.isNotEmpty(cachedValue)) {
            int step = opaqueOdd + 73;
            opaqueEven = step % 128;
            if (step % 2 == 0) {
                cachedValue = PreferenceStore.getString(decode("", 12 + ExpandableListView.getPackedPositionType(0L)).intern());
            } else {
                cachedValue = PreferenceStore.getString(decode("", 115 >>> ExpandableListView.getPackedPositionType(1L)).intern());
            }
        }
        String value = cachedValue;
        int next = opaqueOdd + 103;
        opaqueEven = next % 128;
        return value;
    }

    /**
     * Gets the cached long value, loading it from the preferences when zero.
     */
    public final long getExpiryTime() {
        int step = opaqueEven + 41;
        opaqueOdd = step % 128;
        // Zero means not loaded. A stored 0, which is also the default for a missing entry, is
        // therefore re-read on each call.
        if (expiryTime != 0L) {
            return expiryTime;
        }
        int next = opaqueOdd + 13;
        opaqueEven = next % 128;
        if (next % 2 != 0) {
            // The parity of next picks the key; a missing entry yields 0L.
            expiryTime = PreferenceStore.getLong(decodeString("", KeyEvent.getMaxKeyCode() << 117).intern(), 0L);
        } else {
            expiryTime = PreferenceStore.getLong(decodeString("", KeyEvent.getMaxKeyCode() >> 16).intern(), 0L);
        }
        return expiryTime;
    }

    /**
     * Returns the stored boolean flag.
     */
    public static boolean isFlagSet() {
        int step = opaqueOdd + 31;
        opaqueEven = step % 128;
        // Static and uncached: each call reads PreferenceStore directly, so it reflects whatever
        // apply or refresh wrote last.
        boolean bool = PreferenceStore.getBoolean(decodeString("", ViewConfiguration.getFadingEdgeLength() >> 16).intern());
        int next = opaqueEven + 123;
        opaqueOdd = next % 128;
        return bool;
    }

    /**
     * Returns a flag indicating whether the stored value is 2.
     */
    public static boolean checkFlag() {
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // complexToFraction with a zero base gives 0.0F, so the sign term is 0 and the key length
        // is 18. Any stored int other than 2, including the missing-entry default 0, gives false.
        if (PreferenceStore.getInt(decode("", 18 + (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)).intern(), 0) == 2) {
            int step = opaqueOdd + 79;
            opaqueEven = step % 128;
            return true;
        }
        int step = opaqueEven + 23;
        opaqueOdd = step % 128;
        if (step % 2 == 0) {
            int crash = 51 / 0;
        }
        return false;
    }

    /**
     * Gets the root store.
     */
    public final RootStore getStoreE() {
        int step = opaqueOdd + 7;
        opaqueEven = step % 128;
        // Returns the instance made in initStores. Because the field is never replaced, refresh
        // and apply act on the same object the caller already holds.
        RootStore store = this.storeE;
        if (step % 2 != 0) {
            int crash = 82 / 0;
        }
        return store;
    }

    /**
     * Gets the section store.
     */
    public final SectionStore getStoreC() {
        int step = opaqueEven + 69;
        opaqueOdd = step % 128;
        // Same instance for the whole life of this object.
        SectionStore store = this.storeC;
        if (step % 2 == 0) {
            int crash = 64 / 0;
        }
        int next = opaqueEven + 83;
        opaqueOdd = next % 128;
        return store;
    }

    /**
     * Gets the primary module store.
     */
    public final PrimaryModuleStore getStoreAE() {
        int step = opaqueEven + 101;
        opaqueOdd = step % 128;
        // The field read has no side effects beyond the counter updates around it.
        PrimaryModuleStore store = this.storeAE;
        int next = opaqueOdd + 77;
        opaqueEven = next % 128;
        return store;
    }

    /**
     * Gets the secondary module store.
     */
    public final SecondaryModuleStore getStoreAA() {
        int step = opaqueOdd + 77;
        opaqueEven = step % 128;
        // Returns the store that apply fills from the nested app object.
        SecondaryModuleStore store = this.storeAA;
        int next = opaqueEven + 79;
        opaqueOdd = next % 128;
        return store;
    }

    /**
     * Gets the tertiary module store.
     */
    public final TertiaryModuleStore getStoreAC() {
        int step = opaqueEven + 43;
        opaqueOdd = step % 128;
        // Returns the store that apply fills from another nested object of app.
        TertiaryModuleStore store = this.storeAC;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        int next = opaqueOdd + 113;
        opaqueEven = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
        }
        return store;
    }

    /**
     * Gets the dated store.
     */
    public final DatedStore getStoreB() {
        int step = opaqueOdd + 81;
        opaqueEven = step % 128;
        // isExpired reads the current policy's date text from this store.
        DatedStore store = this.storeB;
        if (step % 2 != 0) {
            int crash = 43 / 0;
        }
        return store;
    }

    /**
     * Gets the extra store.
     */
    public final ExtraStore getStoreD() {
        int step = opaqueEven + 49;
        opaqueOdd = step % 128;
        // Filled by apply from the whole payload, like the root and dated stores.
        ExtraStore store = storeD;
        int next = opaqueOdd + 31;
        opaqueEven = next % 128;
        return store;
    }

    /**
     * Applies the JSON policy.
     *
     * @param applicationKey The JSON policy payload.
     *
     * @return {bool}
     */
    public final boolean apply(final JSONObject applicationKey) {
        // A null payload returns false without touching the stored policy.
        if (applicationKey == null) {
            return false;
        }

        JSONObject app;

        // The parity of step picks the key for the nested app object. A missing object returns
        // false before refresh, so an incomplete payload leaves the old policy intact.
        int step = opaqueEven + 95;
        opaqueOdd = step % 128;
        if (step % 2 != 0) {
            app = applicationKey.optJSONObject(decodeString("", android.os.Process.myPid() >> 22).intern());
            if (app == null) {
                return false;
            }
        } else {
            app = applicationKey.optJSONObject(decodeString("", android.os.Process.myPid() * 34).intern());
            if (app == null) {
                return false;
            }
        }

        // Wipes the caches, one preference entry and every store before writing, so no value from
        // the previous policy survives.
        this.refresh();

        // org.json optString gives an empty string when the field is absent, so the preference is
        // overwritten rather than skipped.
        PreferenceStore.putString(decode("", 12 - Color.red(0)).intern(),
                applicationKey.optString(decode("", -16777207 - Color.rgb(0, 0, 0)).intern()));

        String longKey = decodeString("", KeyEvent.keyCodeFromString("")).intern();
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // The key length is 1 minus the sign of the zoom controls timeout. optLong yields 0 for a
        // missing field, and getExpiryTime treats 0 as not loaded.
        PreferenceStore.putLong(longKey,
                applicationKey.optLong(decodeString("", 1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)).intern()));

        // optInt yields 0 for a missing field, so checkFlag then returns false unless the payload
        // holds 2.
        PreferenceStore.putInt(decode("", 19 + MotionEvent.axisFromString("")).intern(),
                applicationKey.optInt(decodeString("", View.resolveSize(0, 0)).intern()));

        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        String valueKey = decodeString("", fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1).intern();
        float length = PointF.length(0.0F, 0.0F);
        // The text is passed through ValueConverter.convert before it is stored, so putValue
        // receives the converted form, not the raw string.
        PreferenceStore.putValue(valueKey,
                ValueConverter.convert(applicationKey.optString(decodeString("", length > 0.0F ? 1 : length == 0.0F ? 0 : -1).intern())));

        // The root, dated and extra stores get the whole payload. The section store gets a nested
        // object of the payload, and the three module stores get nested objects of app.
        // optJSONObject yields null for a missing field, so those stores may receive null.
        this.getStoreE().apply(applicationKey);
        this.getStoreC().apply(applicationKey.optJSONObject(decode("", 6 + (ViewConfiguration.getTouchSlop() >> 8)).intern()));
        this.getStoreAE().apply(app.optJSONObject(decodeString("", View.getDefaultSize(0, 0)).intern()));
        this.getStoreAA().apply(app.optJSONObject(decodeString("", 1 + ImageFormat.getBitsPerPixel(0)).intern()));
        this.getStoreAC().apply(app.optJSONObject(decode("", 9 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern()));
        this.getStoreB().apply(applicationKey);
        this.getStoreD().apply(applicationKey);
        int next = opaqueOdd + 87;
        opaqueEven = next % 128;
        // Returns true only after all seven stores have taken their part, so apply reports success
        // only when the nested app object was present.
        return true;
    }

    /**
     * Checks whether the payload carries a newer date than the stored one.
     *
     * @param applicationKey The JSON policy payload.
     *
     * @return {bool}
     */
    public final boolean isExpired(final JSONObject applicationKey) {
        int step = opaqueOdd + 23;
        opaqueEven = step % 128;
        if (step % 2 != 0) {
            int crash = 83 / 0;
        }
        // Returns false for a null payload, an empty date text or a date DateParser cannot parse,
        // and true when no stored date exists or the stored one cannot be parsed.
        if (applicationKey != null) {
            // Date carried by the payload.
            final String applicationKeyStr = applicationKey.optString(decode("", 11 + (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern());

            if (TextChecks.isNotEmpty(applicationKeyStr)) {
                final Date dateApplied = DateParser.parse(applicationKeyStr);

                if (dateApplied != null) {
                    // Date held by the stored policy.
                    int check = opaqueOdd + 19;
                    opaqueEven = check % 128;
                    // This date text comes from the dated store, which the last apply filled from
                    // its payload.
                    final String currentKeyStr = this.getStoreB().getDateText();
                    boolean hasCurrent = TextChecks.isNotEmpty(currentKeyStr);
                    if (check % 2 != 0) {
                        int crash = 47 / 0;
                    }

                    if (!hasCurrent) {
                        return true;
                    }

                    // Is the stored date older than the payload date?
                    final Date dateCurrent = DateParser.parse(currentKeyStr);

                    if (dateCurrent != null) {
                        int last = opaqueEven + 25;
                        opaqueOdd = last % 128;
                        // Date.before is strict, so equal dates give false. Only a payload dated
                        // later than the stored policy counts as expired.
                        boolean before = dateCurrent.before(dateApplied);
                        if (last % 2 == 0) {
                            ((Object) null).hashCode();
                        }
                        return before;
                    }

                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Removes a stored preference entry.
     */
    public static void clearFlag() {
        // The parity of step decides which of the two key lengths goes to decode, so a call
        // removes exactly one entry.
        int step = opaqueEven + 103;
        opaqueOdd = step % 128;
        if (step % 2 == 0) {
            PreferenceStore.remove(decode("", 19 >> ExpandableListView.getPackedPositionType(0L)).intern());
        } else {
            PreferenceStore.remove(decode("", 11 + ExpandableListView.getPackedPositionType(0L)).intern());
        }
    }
    //endregion

    //region Key Decoder

    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;
    private static long seed;

    /**
     * Sets the four chars and the seed that decode and decodeString mix into every key they
     * produce.
     */
    static void initKeys() {
        keyC = (char) 44858;
        keyA = (char) 45655;
        keyD = (char) 20273;
        keyB = (char) 58254;
        seed = -1585804363319227717L;
    }

    /**
     * Works through the input two chars at a time, reading index and index plus 1, so each step
     * needs a following char. The cursor is moved by CursorSteps.nextBlock.
     */
    private static String decode(String s, int m) {
        int step = decodeStep + 9;
        decodeCounter = step % 128;
        char[] c = (null != s) ? s.toCharArray() : null;
        int S = m;
        BlockCursor tempS = new BlockCursor();
        char[] b = new char[c.length];
        tempS.index = 0;
        char[] Z = new char[2];
        while (tempS.index < c.length) {
            int round = decodeStep + 117;
            decodeCounter = round % 128;
            Z[0] = c[tempS.index];
            Z[1] = c[tempS.index + 1];
            // Each of the 16 rounds first updates the second char, then the first, through
            // decryptHalf. The round value starts at 58224 and drops by 40503 each round, giving
            // 17721 and then -22782.
            for (int counter = 58224, e = 0; e < 16; counter -= 40503, e++) {
                Z[1] = ICInAppNotificationViewBinderFactory.decryptHalf(Z[1],
                        Z[0] + counter ^ (Z[0] << 4) + (char) (int) (keyC ^ 0xb4e896c526f6a29eL),
                        Z[0] >>> 5, keyD);
                Z[0] = ICInAppNotificationViewBinderFactory.decryptHalf(Z[0],
                        Z[1] + counter ^ (Z[1] << 4) + (char) (int) (keyA ^ 0xb4e896c526f6a29eL),
                        Z[1] >>> 5, keyB);
            }
            b[tempS.index] = Z[0];
            b[tempS.index + 1] = Z[1];
            CursorSteps.nextBlock(tempS, tempS);
        }
        // Keeps only the first m chars of the output buffer, so m must not exceed its length.
        return new String(b, 0, S);
    }

    /**
     * StreamCursor.prepare builds a buffer from the seed, the input and m.
     */
    private static String decodeString(String s, int m) {
        int step = decodeStep + 33;
        decodeCounter = step % 128;
        if (step % 2 != 0) {
            int crash = 32 / 0;
        }
        char[] c = (null != s) ? s.toCharArray() : null;
        int S = m;
        StreamCursor tempS = new StreamCursor();
        char[] q = StreamCursor.prepare(seed ^ 0xe6ddb47a1f49f8e5L, c, S);
        tempS.position = 4;
        // Only the first four chars are never overwritten. Each later char is XORed with one of
        // them, chosen by position mod 4, so position 6 uses q[2].
        while (tempS.position < q.length) {
            tempS.offset = tempS.position - 4;
            // KeyMixer.mix also takes the char's offset from the start of the output (position 6
            // gives offset 2) and the seed.
            q[tempS.position] = KeyMixer.mix(q[tempS.position] ^ q[tempS.position % 4], tempS.offset, seed);
            StreamSteps.advance(tempS, tempS);
        }
        // The four leading chars are dropped, and the returned string holds only the mixed chars
        // from position 4 on.
        String decoded = new String(q, 4, q.length - 4);
        int end = decodeStep + 25;
        decodeCounter = end % 128;
        if (end % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return decoded;
    }

    //endregion
}
