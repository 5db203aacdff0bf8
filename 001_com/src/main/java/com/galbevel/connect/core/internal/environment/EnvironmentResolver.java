/*
 * Keeps a Region in PreferenceStore and turns it into a domain string and two region-specific
 * strings, caching the domain and one of those strings in static fields. resolveDomain is the
 * write path: it wipes the stored region and both caches, records the region for the given
 * ICEnvironment, then trims the supplied domain and strips the first region suffix that ends it,
 * recording that region instead. The read paths getCachedDomain, getCachedValue and currentValue
 * all reach currentKey, which reads the stored suffix back. Every preference key, prefix and
 * per-region string comes from decode, which reads slices of one character table filled in the
 * static initializer. The static counters are stepped modulo 128 as methods run, and their parity
 * picks between switch branches.
 */
package com.galbevel.connect.core.internal.environment;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.charmap.table.CharMap;
import com.decoder.state.IndexHolder;
import com.decoder.state.IndexStepper;
import com.galbevel.connect.core.enums.ICEnvironment;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadJobService;
import com.galbevel.connect.core.internal.policy.PolicyManager;
import com.galbevel.connect.core.internal.region.Region;
import com.galbevel.connect.core.internal.k.startup;
import com.galbevel.connect.core.internal.util.StringUtils;
import com.galbevel.connect.core.internal.storage.PreferenceStore;

import java.nio.ByteBuffer;

/**
 * Resolves the server domain for the selected environment and caches the resolved values.
 */
public final class EnvironmentResolver {
    /**
     * Domain returned by getCachedDomain. While it is empty, the next getCachedDomain call
     * rebuilds it from the policy domain. setCachedDomain and getCachedDomain fill it through
     * decodeDomain, and clearCache resets it to an empty string.
     */
    private static String cachedDomain;
    /**
     * String returned by getCachedValue, built by decodeKeyName from the region that currentKey
     * reads. It is rebuilt only while empty, so after resolveDomain clears it the next
     * getCachedValue call picks up the newly recorded region.
     */
    private static String cachedValue;
    /**
     * Source table for decode, filled once in the static initializer with 1500 chars. Each decode
     * call reads the slice from offset to offset plus length, so both values must stay inside
     * these 1500 entries.
     */
    private static char[] encodedChars;
    /**
     * Seed passed unchanged, together with every table entry, to FileDownloadJobService.decodeChar
     * inside decode.
     */
    private static long keySeed;
    /**
     * Counter pair stepped only inside decode. Each step adds a constant to one counter and stores
     * the sum modulo 128 in the other, so both stay between 0 and 127.
     */
    private static int counterC = 0;
    private static int counterD = 1;
    /**
     * Counter pair stepped the same way by most methods other than decode. The parity of the sum
     * before the modulo selects the switch case taken next.
     */
    private static int sequenceA;
    private static int sequenceB;

    /**
     * Loads the encoded character table used by {@link #decode(char, int, int, Object[])}.
     */
    static {
        // Runs once when the class loads. decode, and through it every public method, depends on
        // the table and seed set here.
        try {
            // The counters start at 0 and 1 here, so the first branch choices after class loading
            // are fixed.
            sequenceA = 0;
            sequenceB = 1;
            char[] chars = new char[1500];
            // The bytes of the ISO-8859-1 encoding are read in pairs as big-endian chars, which is
            // the ByteBuffer default, so 1500 chars need 3000 bytes. With fewer bytes, get throws
            // BufferUnderflowException and the failure goes to the catch below.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 1500);
            encodedChars = chars;
            keySeed = 6373705252260398282L;
        } catch (Throwable error) {
            // getBytes with a charset name declares the checked UnsupportedEncodingException,
            // which a static initializer can't throw. sneakyThrow rethrows that exception, or any
            // other failure, without wrapping it. The JVM then reports a non-Error failure as
            // ExceptionInInitializerError, and the class can't be used.
            throw sneakyThrow(error);
        }
    }

    /**
     * Replaces the cached domain with decodeDomain(value). The value is used only when
     * startup.getAppId() is empty; otherwise the app id takes precedence. Nothing is written to
     * PreferenceStore.
     */
    public static void setCachedDomain(String value) {
        int i = 2 % 2;
        // Counter step: sequenceB plus 117, modulo 128, goes into sequenceA. Whether the sum is
        // odd or even selects the case below.
        int i2 = sequenceB + 117;
        sequenceA = i2 % 128;
        switch (i2 % 2 != 0 ? 1 : 0) {
            case 0:
                cachedDomain = EnvironmentResolver.decodeDomain(value);
                break;
            default:
                cachedDomain = EnvironmentResolver.decodeDomain(value);
                try {
                    int length = ((Object[]) null).length;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        int i3 = sequenceA + 15;
        sequenceB = i3 % 128;
        if (i3 % 2 == 0) {
        }
    }

    /**
     * Returns the Region whose suffix is stored in PreferenceStore, which is the one logKey last
     * wrote. It reads the preference on every call and caches nothing, so decodeDomain,
     * getCachedValue and currentValue each see the region as it stands at their own call.
     */
    public static Region currentKey() {
        int i = 2 % 2;
        int i2 = sequenceA + 85;
        sequenceB = i2 % 128;
        if (i2 % 2 == 0) {
        }
        char keyCodeFromString = (char) (59280 - (KeyEvent.getMaxKeyCode() >> 16));
        int bitsPerPixel = 1 + ImageFormat.getBitsPerPixel(0);
        float maxVolume = AudioTrack.getMaxVolume();
        Object[] result;
        // The arguments come to key 59280, offset 0 and length 17. KeyEvent.getMaxKeyCode()
        // shifted right by 16 is 0, ImageFormat.getBitsPerPixel(0) is -1 for the unknown format,
        // and AudioTrack.getMaxVolume() is positive, which gives 18 minus 1. clearCache and logKey
        // pass the same triple, so all three use one preference key.
        EnvironmentResolver.decode(keyCodeFromString, bitsPerPixel, 18 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                result = new Object[1]);
        // The key string is interned before the lookup. After clearCache the stored value is an
        // empty string, and what Region.fromValue returns for that, or for any unknown suffix, is
        // decided by that method.
        Region region = Region.fromValue(PreferenceStore.getString(((String) result[0]).intern()));
        int i3 = sequenceB + 111;
        sequenceA = i3 % 128;
        switch (i3 % 2 != 0 ? 1 : 0) {
            case 1:
                try {
                    int length = ((Object[]) null).length;
                    return region;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return region;
        }
    }

    /**
     * Returns the cached domain when it is non-empty. Otherwise it rebuilds the domain from the
     * policy's domain through decodeDomain, stores it and returns it. The rebuilt value is cached
     * even when it is empty, and in that case the next call rebuilds it again.
     */
    public static String getCachedDomain() {
        int i = 2 % 2;
        // Counter step: sequenceB plus 47, modulo 128, goes into sequenceA, and the parity of the
        // sum picks the case.
        int i2 = sequenceB + 47;
        sequenceA = i2 % 128;
        switch (i2 % 2 != 0 ? 1 : 0) {
            case 0:
                // On an even sum, a non-empty cache ends the lookup here. An empty cache falls
                // through to the rebuild after the switch.
                if (!StringUtils.isNotEmpty(EnvironmentResolver.cachedDomain)) {
                    break;
                }
                return EnvironmentResolver.cachedDomain;
            default:
                {
                    boolean notEmpty = StringUtils.isNotEmpty(EnvironmentResolver.cachedDomain);
                    int i3;
                    try {
                        int length = ((Object[]) null).length;
                        i3 = !notEmpty ? 1 : 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                    switch (i3) {
                        case 0:
                            return EnvironmentResolver.cachedDomain;
                        default:
                            break;
                    }
                    break;
                }
        }
        // PolicyManager.getInstance().getPolicy() must be available at this point. Its domain is
        // only the fallback, because decodeDomain prefers a non-empty app id. decodeDomain also
        // reads the stored region through currentKey, so the result depends on the last recorded
        // region.
        EnvironmentResolver.cachedDomain = EnvironmentResolver.decodeDomain(PolicyManager.getInstance().getPolicy().getDomain());
        int i3 = sequenceA + 15;
        sequenceB = i3 % 128;
        if (i3 % 2 == 0) {
        }
        int i4 = 2 % 2;
        return EnvironmentResolver.cachedDomain;
    }

    /**
     * Returns the cached region string, building it with decodeKeyName from the current region
     * when the cache is empty. Unlike currentValue, the result is kept until clearCache, called
     * from resolveDomain, empties it.
     */
    public static String getCachedValue() {
        int i = 2 % 2;
        int i2 = sequenceA + 47;
        sequenceB = i2 % 128;
        // Leaving this labelled block with break resolved skips the rebuild. Falling out of a
        // switch case instead reaches the rebuild at the end of the block.
        resolved: {
            switch (i2 % 2 == 0 ? 67 : 94) {
                case 67:
                    {
                        boolean notEmpty = StringUtils.isNotEmpty(EnvironmentResolver.cachedValue);
                        int i3;
                        try {
                            int length = ((Object[]) null).length;
                            i3 = !notEmpty ? 42 : 80;
                        } catch (Throwable e) {
                            throw e;
                        }
                        switch (i3) {
                            case 80:
                                break resolved;
                            default:
                                break;
                        }
                        break;
                    }
                default:
                    // On an odd sum, a non-empty cache jumps past the rebuild and an empty one
                    // falls through to it.
                    switch (!StringUtils.isNotEmpty(EnvironmentResolver.cachedValue) ? 0 : 1) {
                        case 1:
                            break resolved;
                        default:
                            break;
                    }
                    break;
            }
            int i3 = sequenceB + 29;
            sequenceA = i3 % 128;
            if (i3 % 2 != 0) {
            }
            // The region is read fresh from PreferenceStore here, so the value reflects whatever
            // resolveDomain recorded last. If the decoded string were empty, the next call would
            // rebuild it again.
            EnvironmentResolver.cachedValue = EnvironmentResolver.decodeKeyName(EnvironmentResolver.currentKey());
        }
        String value = EnvironmentResolver.cachedValue;
        int i5 = sequenceA + 65;
        sequenceB = i5 % 128;
        if (i5 % 2 == 0) {
        }
        return value;
    }

    /**
     * Builds the value string for the current region with decodeKeyValue on every call and caches
     * nothing. Two calls on either side of resolveDomain can therefore return strings for
     * different regions.
     */
    public static String currentValue() {
        int i = 2 % 2;
        int i2 = sequenceB + 83;
        sequenceA = i2 % 128;
        if (i2 % 2 != 0) {
        }
        String keyValue = EnvironmentResolver.decodeKeyValue(EnvironmentResolver.currentKey());
        int i4 = sequenceB + 77;
        sequenceA = i4 % 128;
        switch (i4 % 2 != 0 ? 0 : 1) {
            case 0:
                try {
                    int i3 = 99 / 0;
                    return keyValue;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return keyValue;
        }
    }

    /**
     * Selects an environment and normalises a domain for it. The order of steps matters. The
     * caches and stored region are wiped first, then the environment's region is recorded, and
     * finally a region suffix found at the end of the domain replaces that record through
     * containsKey. Returns the trimmed domain with that suffix removed, or the input unchanged
     * when StringUtils.isNotEmpty rejects it.
     */
    public static String resolveDomain(String domain, ICEnvironment environment) {
        int i = 2 % 2;
        // Clearing first stops getCachedDomain and getCachedValue from returning strings built for
        // the previous region. They rebuild lazily on their next call.
        clearCache();
        // Each listed ICEnvironment records the Region of the same name. Any other environment
        // reaches default and leaves the stored region at the empty string that clearCache wrote.
        switch (environment) {
            case UK:
                {
                    EnvironmentResolver.logKey(Region.UK);
                    int i2 = sequenceB + 109;
                    sequenceA = i2 % 128;
                    if (i2 % 2 != 0) {
                    }
                    int i3 = 2 % 2;
                    break;
                }
            case US:
                EnvironmentResolver.logKey(Region.US);
                break;
            case TC:
                EnvironmentResolver.logKey(Region.TC);
                break;
            case IN:
                EnvironmentResolver.logKey(Region.IN);
                break;
            case CA:
                EnvironmentResolver.logKey(Region.CA);
                break;
            case LDN:
                EnvironmentResolver.logKey(Region.LDN);
                break;
            case SYDNEY:
                EnvironmentResolver.logKey(Region.SYDNEY);
                break;
            case AZURE_US:
                EnvironmentResolver.logKey(Region.AZURE_US);
                break;
            default:
                break;
        }
        // Only a non-empty domain is trimmed and checked for suffixes. Otherwise the switch falls
        // to default and the domain is returned as given.
        switch (StringUtils.isNotEmpty(domain) ? 53 : 55) {
            case 53:
                {
                    int i2 = sequenceA + 21;
                    sequenceB = i2 % 128;
                    Region[] regions;
                    int length;
                    int index;
                    // Both parity cases do the same work: trim the domain, take Region.values()
                    // and start the scan at index 0.
                    switch (i2 % 2 == 0 ? 65 : 46) {
                        case 65:
                            domain = domain.trim();
                            length = (regions = Region.values()).length;
                            index = 0;
                            break;
                        default:
                            domain = domain.trim();
                            length = (regions = Region.values()).length;
                            index = 0;
                            break;
                    }
                    // Strips the first region suffix found at the end of the value
                    while (true) {
                        // Once every region has been tried without a match, the trimmed domain is
                        // returned.
                        switch (index < length ? 0 : 1) {
                            case 1:
                                return domain;
                            default:
                                {
                                    Region region = regions[index];
                                    // A match also calls logKey for that region, which replaces
                                    // the region recorded from the environment above. Regions are
                                    // tried in Region.values() order, so when one suffix ends with
                                    // another, the region that comes first wins.
                                    switch (EnvironmentResolver.containsKey(domain, region) ? 0 : 1) {
                                        case 0:
                                            {
                                                // Only the first matching region is stripped, and
                                                // the method returns right after. For example, with
                                                // a hypothetical suffix "-eu", "api-eu" becomes
                                                // "api", and the region with that suffix is now the
                                                // one stored.
                                                domain = EnvironmentResolver.stripKey(domain, region);
                                                int i3 = sequenceA + 53;
                                                sequenceB = i3 % 128;
                                                if (i3 % 2 == 0) {
                                                }
                                                int i4 = 2 % 2;
                                                return domain;
                                            }
                                        default:
                                            index++;
                                            continue;
                                    }
                                }
                        }
                    }
                }
            default:
                break;
        }
        // Reached only when StringUtils.isNotEmpty rejects the domain, which is then returned
        // untrimmed.
        return domain;
    }

    /**
     * Empties both caches and writes an empty string to the preference key that currentKey reads
     * and logKey writes. No region stays recorded until logKey runs again.
     */
    private static void clearCache() {
        int i = 2 % 2;
        int i2 = sequenceB + 35;
        sequenceA = i2 % 128;
        // Counter step: sequenceB plus 35, modulo 128, goes into sequenceA. An even sum takes case
        // 0.
        switch (i2 % 2 != 0 ? 1 : 0) {
            case 0:
                {
                    char c = (char) (59280 + View.combineMeasuredStates(0, 0));
                    int edgeSlop = ViewConfiguration.getEdgeSlop() >> 16;
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Object[] result;
                    // On this branch the arguments come to key 59280, offset 0 and length 17.
                    // View.combineMeasuredStates(0, 0) and the edge slop shifted right by 16 are
                    // both 0, and the global-action key timeout is positive, which gives 18 minus
                    // 1. This is the triple currentKey uses.
                    EnvironmentResolver.decode(c, edgeSlop,
                            18 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                            result = new Object[1]);
                    // An empty string is written rather than the entry being removed, so
                    // currentKey reads that empty string back.
                    PreferenceStore.putString(((String) result[0]).intern(), "");
                    // Empty caches make getCachedDomain and getCachedValue rebuild on their next
                    // call.
                    cachedDomain = "";
                    cachedValue = "";
                    break;
                }
            default:
                {
                    char c = (char) (59280 + View.combineMeasuredStates(1, 1));
                    int edgeSlop = ViewConfiguration.getEdgeSlop() - 33;
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Object[] result;
                    EnvironmentResolver.decode(c, edgeSlop,
                            17 / (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                            result = new Object[1]);
                    PreferenceStore.putString(((String) result[0]).intern(), "");
                    cachedDomain = "";
                    cachedValue = "";
                    break;
                }
        }
        int i3 = sequenceA + 117;
        sequenceB = i3 % 128;
        switch (i3 % 2 == 0 ? 29 : 7) {
            case 29:
                try {
                    int i4 = 54 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return;
        }
    }

    /**
     * Tells whether domain ends with the region's suffix, ignoring case, and records the region
     * through logKey when it does. The last occurrence is used because an occurrence that ends the
     * string starts at the highest possible index, so lastIndexOf finds it if there is one. For
     * example, with a hypothetical suffix ".ab", "x.AB" gives index 1 and tail ".AB", so the
     * result is true. "x.ab.c" also gives index 1, but ".ab.c" doesn't match, so the result is
     * false.
     */
    private static boolean containsKey(String domain, Region region) {
        int i = 2 % 2;
        int i2 = sequenceB + 95;
        sequenceA = i2 % 128;
        if (i2 % 2 != 0) {
        }
        int lastIndexOf;
        // A result of -1 means the suffix appears nowhere, which leads to false at the end. An
        // empty suffix is found at the domain's length and the empty tail equals it, so such a
        // region would match any domain.
        switch ((lastIndexOf = domain.toLowerCase().lastIndexOf(region.getSuffix().toLowerCase())) != -1 ? 19 : 70) {
            case 19:
                // Comparing the tail from the found index with the suffix is what turns the search
                // into an ends-with test.
                switch (region.getSuffix().equalsIgnoreCase(domain.substring(lastIndexOf)) ? 0 : 1) {
                    case 1:
                        return false;
                    default:
                        {
                            int i3 = sequenceB + 105;
                            sequenceA = i3 % 128;
                            boolean found;
                            switch (i3 % 2 != 0 ? 0 : 1) {
                                case 0:
                                    // Both parity cases record the region. This is how
                                    // resolveDomain stores the region whose suffix the domain
                                    // carried.
                                    EnvironmentResolver.logKey(region);
                                    found = true;
                                    break;
                                default:
                                    EnvironmentResolver.logKey(region);
                                    found = true;
                                    break;
                            }
                            return found;
                        }
                }
            default:
                break;
        }
        return false;
    }

    /**
     * Writes region.getSuffix() to the preference key that currentKey reads and clearCache
     * empties. It leaves cachedDomain and cachedValue alone; resolveDomain clears them beforehand.
     */
    private static void logKey(Region region) {
        int i = 2 % 2;
        int i2 = sequenceB + 121;
        sequenceA = i2 % 128;
        switch (i2 % 2 != 0 ? 53 : 45) {
            case 53:
                {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(1, 1);
                    char c = (char) (59281 >> (packedPositionForChild < 1L ? -1 : packedPositionForChild == 1L ? 0 : 1));
                    int touchSlop = ViewConfiguration.getTouchSlop() >>> 74;
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    Object[] result;
                    EnvironmentResolver.decode(c, touchSlop,
                            119 << (packedPositionForGroup < 1L ? -1 : packedPositionForGroup == 1L ? 0 : 1),
                            result = new Object[1]);
                    PreferenceStore.putString(((String) result[0]).intern(), region.getSuffix());
                    break;
                }
            default:
                {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    char c = (char) (59281 + (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                    int touchSlop = ViewConfiguration.getTouchSlop() >> 8;
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    Object[] result;
                    // In this branch the arguments come to key 59280, offset 0 and length 17. The
                    // packed child position (0, 0) has its top bit set, so it is negative and
                    // gives 59281 minus 1. The touch slop shifted right by 8 is 0. The packed
                    // group position 0 is 0, which leaves 17.
                    EnvironmentResolver.decode(c, touchSlop,
                            17 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                            result = new Object[1]);
                    PreferenceStore.putString(((String) result[0]).intern(), region.getSuffix());
                    break;
                }
        }
        int i3 = sequenceA + 67;
        sequenceB = i3 % 128;
        if (i3 % 2 == 0) {
        }
    }

    /**
     * Returns domain with every match of region.getSuffix() removed, using the suffix as the
     * pattern for String.replaceAll. resolveDomain calls it only after containsKey has found that
     * suffix at the end of the domain.
     */
    private static String stripKey(String domain, Region region) {
        int i = 2 % 2;
        int i2 = sequenceA + 23;
        sequenceB = i2 % 128;
        if (i2 % 2 == 0) {
        }
        String stripped = domain.replaceAll(region.getSuffix(), "");
        int i3 = sequenceA + 63;
        sequenceB = i3 % 128;
        if (i3 % 2 == 0) {
        }
        return stripped;
    }

    /**
     * Builds the domain for the current region. A non-empty startup.getAppId() is used as the
     * name; otherwise fallback is. domainFor then puts the decoded prefix before that name. When
     * the chosen name is empty, it returns the region's own string from decodeKey instead.
     */
    private static String decodeDomain(String fallback) {
        int i = 2 % 2;
        // Counter step: sequenceA plus 107, modulo 128, goes into sequenceB.
        int i2 = sequenceA + 107;
        sequenceB = i2 % 128;
        if (i2 % 2 == 0) {
            boolean hasAppId = StringUtils.isNotEmpty(startup.getAppId());
            int i3;
            try {
                int i4 = 16 / 0;
                i3 = hasAppId ? 0 : 1;
            } catch (Throwable e) {
                throw e;
            }
            switch (i3) {
                case 1:
                    return EnvironmentResolver.domainFor(fallback, EnvironmentResolver.currentKey());
                default:
                    break;
            }
        } else {
            // On an odd sum, 64 means the app id is empty, so the fallback is used. 48 falls
            // through to the app-id path below.
            switch (StringUtils.isNotEmpty(startup.getAppId()) ? 48 : 64) {
                case 64:
                    return EnvironmentResolver.domainFor(fallback, EnvironmentResolver.currentKey());
                default:
                    break;
            }
        }
        // startup.getAppId() is read a second time here, and the region is read again through
        // currentKey.
        String domain = EnvironmentResolver.domainFor(startup.getAppId(), EnvironmentResolver.currentKey());
        int i3 = sequenceB + 35;
        sequenceA = i3 % 128;
        switch (i3 % 2 != 0 ? 23 : 27) {
            case 23:
                try {
                    int length = ((Object[]) null).length;
                    return domain;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return domain;
        }
    }

    /**
     * Returns the decoded prefix followed by name when name is non-empty; for example, "abc"
     * yields the prefix then "abc", and the region is not used. With an empty name it returns the
     * fixed string that decodeKey holds for the region.
     */
    private static String domainFor(String name, Region region) {
        int i = 2 % 2;
        int i2 = sequenceB + 35;
        sequenceA = i2 % 128;
        if (i2 % 2 != 0) {
        }
        if (StringUtils.isNotEmpty(name)) {
            StringBuilder stringBuilder = new StringBuilder();
            Object[] result;
            // The arguments come to key 0, offset 17 and length 8. indexOf of an empty string in
            // an empty string is its start, 0. The edge slop shifted right by 16 is 0. indexOf of
            // '0' in an empty string is -1, which gives 9 minus 1. The slice starts right after
            // the 17 chars of the preference key.
            EnvironmentResolver.decode((char) TextUtils.indexOf("", "", 0, 0), 17 + (ViewConfiguration.getEdgeSlop() >> 16),
                    9 + TextUtils.indexOf("", '0', 0), result = new Object[1]);
            String domain = stringBuilder.append(((String) result[0]).intern()).append(name).toString();
            int i3 = sequenceA + 115;
            sequenceB = i3 % 128;
            if (i3 % 2 == 0) {
            }
            return domain;
        }
        return EnvironmentResolver.decodeKey(region);
    }

    private static String decodeKey(Region region) {
        int i = 2 % 2;
        int i2 = sequenceA + 101;
        sequenceB = i2 % 128;
        if (i2 % 2 == 0) {
        }
        // Each case decodes its own slice of the table. Regions without a case fall to default,
        // whose arguments equal those of the UK case, so such regions get the UK string.
        switch (region) {
            case REGION_1:
                {
                    char c = (char) (44845 - TextUtils.getTrimmedLength(""));
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    Object[] result;
                    // The zoom-controls timeout is positive, so the offset is 26 minus 1, or 25,
                    // and the length is 29. This slice starts right after the prefix slice, which
                    // occupies 17 to 24.
                    EnvironmentResolver.decode(c, 26 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                            29 - Color.green(0), result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case REGION_2:
                {
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    Object[] result;
                    // The modifier meta-state mask has all of its low 8 bits set, so the byte cast
                    // gives -1 and the length is 25. The offset is 53 plus 1, or 54, which is
                    // where the previous slice ends.
                    EnvironmentResolver.decode((char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                            53 - TextUtils.indexOf("", '0', 0), 24 - (byte) KeyEvent.getModifierMetaStateMask(),
                            result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case REGION_3:
                {
                    char c = (char) (29917 + TextUtils.indexOf("", "", 0));
                    int offset = 79 - (ViewConfiguration.getScrollBarSize() >> 8);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    Object[] result;
                    EnvironmentResolver.decode(c, offset, 27 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                            result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case REGION_4:
                {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    char c = (char) (29264 + (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                    int offset = 106 + TextUtils.indexOf("", '0', 0, 0);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    Object[] result;
                    EnvironmentResolver.decode(c, offset, 29 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                            result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case REGION_5:
                {
                    Object[] result;
                    EnvironmentResolver.decode((char) (34910 + (ViewConfiguration.getFadingEdgeLength() >> 16)),
                            133 + View.combineMeasuredStates(0, 0), 29 - (ViewConfiguration.getTapTimeout() >> 16),
                            result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case REGION_6:
                {
                    Object[] result;
                    EnvironmentResolver.decode((char) (24570 + Color.alpha(0)), 162 - TextUtils.getOffsetAfter("", 0),
                            26 + View.resolveSize(0, 0), result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case REGION_7:
                {
                    Object[] result;
                    EnvironmentResolver.decode((char) (61997 + KeyEvent.keyCodeFromString("")), 187 - MotionEvent.axisFromString(""),
                            24 - TextUtils.indexOf("", '0', 0, 0), result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case REGION_8:
                {
                    char c = (char) TextUtils.getOffsetBefore("", 0);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    Object[] result;
                    EnvironmentResolver.decode(c, 212 + (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                            32 + (ViewConfiguration.getKeyRepeatTimeout() >> 16), result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case REGION_9:
                {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    Object[] result;
                    // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 or -16777216. That makes the
                    // offset 245 and the length 32, directly after the 213 to 244 slice of the
                    // case above.
                    EnvironmentResolver.decode((char) (1 + (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                            -16776971 - Color.rgb(0, 0, 0), -16777184 - Color.rgb(0, 0, 0), result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case REGION_10:
                {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    Object[] result;
                    // elapsedRealtime is positive, so the key is -1 plus 1, or 0. The offset 277
                    // follows the 245 to 276 slice above.
                    EnvironmentResolver.decode((char) (-1 + (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                            277 - TextUtils.indexOf("", "", 0, 0),
                            30 + (ViewConfiguration.getMinimumFlingVelocity() >> 16), result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case REGION_11:
                {
                    Object[] result;
                    EnvironmentResolver.decode((char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                            307 + (ViewConfiguration.getScrollDefaultDelay() >> 16),
                            29 - (ViewConfiguration.getTapTimeout() >> 16), result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case UK:
                {
                    float length = PointF.length(0.0F, 0.0F);
                    Object[] result;
                    EnvironmentResolver.decode((char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), 336 - View.getDefaultSize(0, 0),
                            35 + ExpandableListView.getPackedPositionType(0L), result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case US:
                {
                    char c = (char) TextUtils.indexOf("", "");
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    long currentThreadTimeMillis1 = SystemClock.currentThreadTimeMillis();
                    Object[] result;
                    // Thread CPU time is never below -1, so both comparisons give 1, which makes
                    // offset 371 and length 35. The UK slice, 336 to 370, ends just before it.
                    EnvironmentResolver.decode(c, 372 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                            34 + (currentThreadTimeMillis1 < -1L ? -1 : currentThreadTimeMillis1 == -1L ? 0 : 1),
                            result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case TC:
                {
                    Object[] result;
                    EnvironmentResolver.decode((char) Color.red(0), 406 + TextUtils.indexOf("", "", 0),
                            29 - (ViewConfiguration.getScrollBarSize() >> 8), result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case IN:
                {
                    Object[] result;
                    EnvironmentResolver.decode((char) (11594 + (ViewConfiguration.getTapTimeout() >> 16)),
                            435 + (ViewConfiguration.getFadingEdgeLength() >> 16), 25 - View.getDefaultSize(0, 0),
                            result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case CA:
                {
                    Object[] result;
                    EnvironmentResolver.decode((char) (34929 - AndroidCharacter.getMirror('0')),
                            460 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), 25 + View.getDefaultSize(0, 0),
                            result = new Object[1]);
                    String intern = ((String) result[0]).intern();
                    int i3 = sequenceB + 19;
                    sequenceA = i3 % 128;
                    if (i3 % 2 != 0) {
                    }
                    return intern;
                }
            case AZURE_US:
                {
                    Object[] result;
                    EnvironmentResolver.decode((char) (47196 + Drawable.resolveOpacity(0, 0)),
                            485 + (ViewConfiguration.getScrollDefaultDelay() >> 16),
                            25 - KeyEvent.normalizeMetaState(0), result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case LDN:
                {
                    Object[] result;
                    EnvironmentResolver.decode((char) (32965 + View.resolveSize(0, 0)), 510 + (ViewConfiguration.getScrollBarSize() >> 8),
                            25 + (ViewConfiguration.getScrollBarSize() >> 8), result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case SYDNEY:
                {
                    char c = (char) (505 + KeyEvent.getDeadChar(0, 0));
                    int offset = 535 + View.MeasureSpec.makeMeasureSpec(0, 0);
                    float length = PointF.length(0.0F, 0.0F);
                    Object[] result;
                    EnvironmentResolver.decode(c, offset, 29 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            default:
                {
                    // keyCodeFromString("") gives 0, uptime is positive, so the offset is 336. The
                    // touch slop shifted right by 8 is 0, so the length is 35. These are exactly
                    // the UK arguments.
                    char c = (char) KeyEvent.keyCodeFromString("");
                    long uptimeMillis = SystemClock.uptimeMillis();
                    Object[] result;
                    EnvironmentResolver.decode(c, 335 + (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                            35 - (ViewConfiguration.getTouchSlop() >> 8), result = new Object[1]);
                    return ((String) result[0]).intern();
                }
        }
    }

    /**
     * Maps a region to the string that getCachedValue caches. Its slices continue in the table
     * after the ones decodeKey uses.
     */
    private static String decodeKeyName(Region region) {
        int i = 2 % 2;
        int i2 = sequenceA + 29;
        sequenceB = i2 % 128;
        if (i2 % 2 == 0) {
        }
        // Regions without a case reach default. Its key 19085, offset 851 and length 25 match the
        // UK case, so an unlisted region gets the UK string.
        switch (region) {
            case REGION_1:
                {
                    Object[] result;
                    // The offset is 564 and the length 29. decodeKey's SYDNEY slice ends just
                    // before, at 563.
                    EnvironmentResolver.decode((char) TextUtils.indexOf("", ""), 564 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                            29 + (ViewConfiguration.getMaximumFlingVelocity() >> 16), result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case REGION_2:
                {
                    Object[] result;
                    // Color.blue(0), the packed group of 0 and resolveSizeAndState(0, 0, 0) are
                    // all 0, which gives key 6375, offset 593 and length 28, right after the 564
                    // to 592 slice above.
                    EnvironmentResolver.decode((char) (6375 + Color.blue(0)), 593 - ExpandableListView.getPackedPositionGroup(0L),
                            28 + View.resolveSizeAndState(0, 0, 0), result = new Object[1]);
                    String intern = ((String) result[0]).intern();
                    int i3 = sequenceB + 17;
                    sequenceA = i3 % 128;
                    if (i3 % 2 != 0) {
                    }
                    return intern;
                }
            case REGION_3:
                {
                    Object[] result;
                    EnvironmentResolver.decode((char) TextUtils.getOffsetBefore("", 0), 622 + TextUtils.lastIndexOf("", '0', 0),
                            29 + View.MeasureSpec.getMode(0), result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case REGION_4:
                {
                    Object[] result;
                    EnvironmentResolver.decode((char) (24672 - TextUtils.getOffsetBefore("", 0)),
                            650 + (ViewConfiguration.getScrollDefaultDelay() >> 16), 31 + KeyEvent.getDeadChar(0, 0),
                            result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case REGION_5:
                {
                    char c = (char) (34909 - TextUtils.lastIndexOf("", '0', 0, 0));
                    int offset = 133 - Color.green(0);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    Object[] result;
                    EnvironmentResolver.decode(c, offset, 30 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                            result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case REGION_6:
                {
                    char c = (char) (1774 + TextUtils.indexOf("", '0', 0));
                    int offset = 682 + TextUtils.indexOf("", '0', 0);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Object[] result;
                    EnvironmentResolver.decode(c, offset, 25 + (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                            result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case REGION_7:
                {
                    char c = (char) (11254 - TextUtils.indexOf("", '0', 0));
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    Object[] result;
                    EnvironmentResolver.decode(c, 707 + (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                            25 - TextUtils.getOffsetAfter("", 0), result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case REGION_8:
                {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Object[] result;
                    EnvironmentResolver.decode((char) (-1 + (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                            732 - TextUtils.getTrimmedLength(""), 28 + (KeyEvent.getMaxKeyCode() >> 16),
                            result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case REGION_9:
                {
                    Object[] result;
                    EnvironmentResolver.decode((char) (5763 + (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                            760 - KeyEvent.normalizeMetaState(0), 33 + TextUtils.indexOf("", '0'), result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case REGION_10:
                {
                    Object[] result;
                    EnvironmentResolver.decode((char) (35310 + View.getDefaultSize(0, 0)), 792 + (KeyEvent.getMaxKeyCode() >> 16),
                            30 - TextUtils.getOffsetAfter("", 0), result = new Object[1]);
                    String intern = ((String) result[0]).intern();
                    int i3 = sequenceA + 113;
                    sequenceB = i3 % 128;
                    if (i3 % 2 == 0) {
                    }
                    return intern;
                }
            case REGION_11:
                {
                    Object[] result;
                    // Thread priorities run from -20 to 19, so adding 20 and shifting right by 6
                    // gives 0 and the length stays 29.
                    EnvironmentResolver.decode((char) (64124 + (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                            822 - (ViewConfiguration.getTapTimeout() >> 16),
                            29 - (android.os.Process.getThreadPriority(0) + 20 >> 6), result = new Object[1]);
                    String intern = ((String) result[0]).intern();
                    int i3 = sequenceA + 7;
                    sequenceB = i3 % 128;
                    if (i3 % 2 == 0) {
                    }
                    return intern;
                }
            case UK:
                {
                    Object[] result;
                    // The key-repeat delay shifted right by 16, argb(0, 0, 0, 0) and the fling
                    // velocity shifted right by 16 are all 0, which gives key 19085, offset 851
                    // and length 25.
                    EnvironmentResolver.decode((char) (19085 + (ViewConfiguration.getKeyRepeatDelay() >> 16)), 851 - Color.argb(0, 0, 0, 0),
                            25 + (ViewConfiguration.getMaximumFlingVelocity() >> 16), result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case US:
                {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    Object[] result;
                    EnvironmentResolver.decode((char) (49180 + (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                            876 - (android.os.Process.myTid() >> 22), 28 + (ViewConfiguration.getEdgeSlop() >> 16),
                            result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case TC:
                {
                    Object[] result;
                    EnvironmentResolver.decode((char) (2692 + (android.os.Process.myPid() >> 22)), 903 - TextUtils.lastIndexOf("", '0'),
                            25 - TextUtils.lastIndexOf("", '0'), result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case IN:
                {
                    Object[] result;
                    EnvironmentResolver.decode((char) (29407 + View.MeasureSpec.getSize(0)), 930 - Color.green(0),
                            25 + TextUtils.indexOf("", "", 0, 0), result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case CA:
                {
                    Object[] result;
                    EnvironmentResolver.decode((char) (549 + (ViewConfiguration.getPressedStateDuration() >> 16)),
                            955 - Drawable.resolveOpacity(0, 0),
                            25 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case AZURE_US:
                {
                    Object[] result;
                    EnvironmentResolver.decode((char) (1 + ImageFormat.getBitsPerPixel(0)), 980 + Color.red(0),
                            25 - View.combineMeasuredStates(0, 0), result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case LDN:
                {
                    char c = (char) Color.green(0);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    Object[] result;
                    EnvironmentResolver.decode(c, 1005 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                            24 + (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case SYDNEY:
                {
                    float length = PointF.length(0.0F, 0.0F);
                    char c = (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                    int offset = 1030 + Color.red(0);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Object[] result;
                    EnvironmentResolver.decode(c, offset, 30 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                            result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            default:
                {
                    Object[] result;
                    // lastIndexOf of '0' in an empty string is -1, so the offset is 850 plus 1 and
                    // the length is 26 minus 1. This is the same triple as UK.
                    EnvironmentResolver.decode((char) (19085 + (ViewConfiguration.getTouchSlop() >> 8)), 850 - TextUtils.indexOf("", '0'),
                            26 + TextUtils.lastIndexOf("", '0', 0, 0), result = new Object[1]);
                    return ((String) result[0]).intern();
                }
        }
    }

    /**
     * Maps a region to the string that currentValue returns, with no caching on either side.
     * Regions without a case fall to default, which decodes the same slice as UK.
     */
    private static String decodeKeyValue(Region region) {
        int i = 2 % 2;
        switch (region) {
            case REGION_1:
                {
                    Object[] result;
                    // The offset is 1059, directly after decodeKeyName's SYDNEY slice, which
                    // covers 1030 to 1058.
                    EnvironmentResolver.decode((char) (57903 - ExpandableListView.getPackedPositionChild(0L)),
                            1059 + Color.argb(0, 0, 0, 0), 24 + (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                            result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case REGION_2:
                {
                    Object[] result;
                    EnvironmentResolver.decode((char) TextUtils.getOffsetAfter("", 0), 1084 + TextUtils.indexOf("", '0', 0),
                            21 + ExpandableListView.getPackedPositionChild(0L), result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case REGION_3:
                {
                    Object[] result;
                    EnvironmentResolver.decode((char) KeyEvent.keyCodeFromString(""), 1103 - (ViewConfiguration.getScrollBarSize() >> 8),
                            21 + (ViewConfiguration.getMinimumFlingVelocity() >> 16), result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case REGION_4:
                {
                    char c = (char) (-48 + AndroidCharacter.getMirror('0'));
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    Object[] result;
                    EnvironmentResolver.decode(c, 1124 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                            23 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case REGION_5:
                {
                    Object[] result;
                    EnvironmentResolver.decode((char) (58160 + KeyEvent.getDeadChar(0, 0)),
                            1147 + (ViewConfiguration.getScrollBarFadeDuration() >> 16), 24 + View.resolveSize(0, 0),
                            result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case REGION_6:
                {
                    Object[] result;
                    EnvironmentResolver.decode((char) (61502 + android.os.Process.getGidForName("")), 1170 - TextUtils.indexOf("", '0'),
                            20 - TextUtils.lastIndexOf("", '0', 0, 0), result = new Object[1]);
                    String intern = ((String) result[0]).intern();
                    int i2 = sequenceA + 21;
                    sequenceB = i2 % 128;
                    switch (i2 % 2 == 0 ? 0 : 1) {
                        case 1:
                            return intern;
                        default:
                            try {
                                int i3 = 65 / 0;
                                return intern;
                            } catch (Throwable e) {
                                throw e;
                            }
                    }
                }
            case REGION_7:
                {
                    Object[] result;
                    EnvironmentResolver.decode((char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                            1192 + (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                            20 - (ViewConfiguration.getScrollBarSize() >> 8), result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case REGION_8:
                {
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    float maxVolume = AudioTrack.getMaxVolume();
                    Object[] result;
                    EnvironmentResolver.decode((char) (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                            1213 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                            27 + (ViewConfiguration.getLongPressTimeout() >> 16), result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case REGION_9:
                {
                    Object[] result;
                    EnvironmentResolver.decode((char) TextUtils.indexOf("", ""), 1191 + AndroidCharacter.getMirror('0'),
                            27 - KeyEvent.keyCodeFromString(""), result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case REGION_10:
                {
                    Object[] result;
                    EnvironmentResolver.decode((char) TextUtils.indexOf("", "", 0, 0), 1266 + (ViewConfiguration.getTapTimeout() >> 16),
                            25 - (ViewConfiguration.getPressedStateDuration() >> 16), result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case REGION_11:
                {
                    float length = PointF.length(0.0F, 0.0F);
                    Object[] result;
                    EnvironmentResolver.decode((char) (11185 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)),
                            1291 + KeyEvent.getDeadChar(0, 0), 24 - TextUtils.getOffsetAfter("", 0), result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case UK:
                {
                    Object[] result;
                    // Linux thread ids stay below 2 to the 22nd, so the shift gives 0. That makes
                    // key 24116, offset 1314 plus 1, or 1315, and length 30.
                    EnvironmentResolver.decode((char) (24116 + (android.os.Process.myTid() >> 22)),
                            1314 - TextUtils.lastIndexOf("", '0', 0, 0), 30 + TextUtils.getOffsetAfter("", 0),
                            result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case US:
                {
                    Object[] result;
                    EnvironmentResolver.decode((char) (33594 + TextUtils.lastIndexOf("", '0')), 1345 + TextUtils.getOffsetAfter("", 0),
                            29 - TextUtils.lastIndexOf("", '0', 0, 0), result = new Object[1]);
                    String intern = ((String) result[0]).intern();
                    int i2 = sequenceB + 15;
                    sequenceA = i2 % 128;
                    switch (i2 % 2 != 0 ? 0 : 1) {
                        case 0:
                            try {
                                int i3 = 46 / 0;
                                return intern;
                            } catch (Throwable e) {
                                throw e;
                            }
                        default:
                            return intern;
                    }
                }
            case TC:
                {
                    Object[] result;
                    EnvironmentResolver.decode((char) (-16777216 - Color.rgb(0, 0, 0)), 1374 - TextUtils.lastIndexOf("", '0', 0, 0),
                            21 + Color.green(0), result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case IN:
                {
                    Object[] result;
                    EnvironmentResolver.decode((char) (30096 + TextUtils.indexOf("", "", 0, 0)),
                            1396 + (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                            20 - Gravity.getAbsoluteGravity(0, 0), result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case CA:
                {
                    char c = (char) (6629 - Color.argb(0, 0, 0, 0));
                    float complexToFloat = TypedValue.complexToFloat(0);
                    Object[] result;
                    EnvironmentResolver.decode(c, 1416 + (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            20 - View.combineMeasuredStates(0, 0), result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case AZURE_US:
                {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    Object[] result;
                    EnvironmentResolver.decode((char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                            1437 + TextUtils.indexOf("", '0'), 20 - KeyEvent.getDeadChar(0, 0), result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case LDN:
                {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    Object[] result;
                    EnvironmentResolver.decode((char) (17359 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                            1456 + View.MeasureSpec.makeMeasureSpec(0, 0),
                            20 - (ViewConfiguration.getScrollDefaultDelay() >> 16), result = new Object[1]);
                    return ((String) result[0]).intern();
                }
            case SYDNEY:
                {
                    Object[] result;
                    // getGidForName("") gives -1 for an unknown name, so the key is 0. The offset
                    // is 1475 plus 1 and the length 24, which puts the end of this slice exactly
                    // at entry 1500, the end of the table.
                    EnvironmentResolver.decode((char) (1 + android.os.Process.getGidForName("")), 1475 - ImageFormat.getBitsPerPixel(0),
                            24 + (ViewConfiguration.getDoubleTapTimeout() >> 16), result = new Object[1]);
                    String intern = ((String) result[0]).intern();
                    int i2 = sequenceB + 1;
                    sequenceA = i2 % 128;
                    if (i2 % 2 != 0) {
                    }
                    return intern;
                }
            default:
                {
                    Object[] result;
                    // The pressed-state duration shifted right by 16 is 0, getOffsetAfter("", 0)
                    // is 0 and indexOf of '0' is -1. That gives key 24116, offset 1315 and length
                    // 30, the same triple as UK.
                    EnvironmentResolver.decode((char) (24116 - (ViewConfiguration.getPressedStateDuration() >> 16)),
                            1315 + TextUtils.getOffsetAfter("", 0), 31 + TextUtils.indexOf("", '0', 0, 0),
                            result = new Object[1]);
                    return ((String) result[0]).intern();
                }
        }
    }

    /**
     * Decodes {@code length} characters of the encoded table, starting at {@code offset},
     * with {@code key} and stores the resulting string in {@code output[0]}.
     */
    private static void decode(char key, int offset, int length, Object[] output) {
        int i = 2 % 2;
        // position.index is the counter for both passes. The loops end only because
        // IndexStepper.advance moves it forward each time.
        IndexHolder position = new IndexHolder();
        // A negative length throws NegativeArraySizeException here. A length of 0 skips both loops
        // and yields an empty string.
        long[] codes = new long[length];
        position.index = 0;
        // Counter step: counterC plus 41, modulo 128, goes into counterD. Both cases only assign a
        // local, so the choice has no effect on the output.
        int i2 = counterC + 41;
        counterD = i2 % 128;
        switch (i2 % 2 == 0 ? 73 : 57) {
            case 73:
                {
                    int i3 = 3 << 3;
                    break;
                }
            default:
                {
                    int i3 = 2 % 2;
                    break;
                }
        }
        while (position.index < length) {
            int i3 = counterD + 23;
            counterC = i3 % 128;
            if (i3 % 2 != 0) {
            }
            // Each table char at offset plus i is turned into a code by CharMap.INSTANCE.toCode
            // and then into a long by FileDownloadJobService.decodeChar. decodeChar also receives
            // the position i, keySeed and key. A negative offset, or offset plus length beyond
            // 1500, throws ArrayIndexOutOfBoundsException.
            codes[position.index] = FileDownloadJobService.decodeChar(CharMap.INSTANCE.toCode(encodedChars[offset + position.index]),
                    position.index, keySeed, key);
            IndexStepper.advance(position, position);
        }
        // The second pass starts only after every code is computed, and the string is built only
        // after both passes finish.
        char[] chars = new char[codes.length];
        position.index = 0;
        int i4 = 2 % 2;
        while (true) {
            switch (position.index < length ? 1 : 0) {
                case 1:
                    // The long is narrowed to int and then to char, so only its low 16 bits
                    // survive.
                    chars[position.index] = (char) (int) codes[position.index];
                    IndexStepper.advance(position, position);
                    continue;
                default:
                    // The result goes into output[0] instead of being returned. Every caller in
                    // the class passes a fresh one-element array, casts the element to String and
                    // interns it, so equal strings share one instance.
                    output[0] = new String(chars);
                    return;
            }
        }
    }

    /**
     * Rethrows the given throwable without wrapping it, also when it is a checked exception.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable get past the compiler. At the call site T is
        // inferred as RuntimeException, so the static initializer can write throw
        // sneakyThrow(error). The method never returns normally; the declared return type exists
        // only to make that throw statement legal.
        throw (T) thrown;
    }
}
