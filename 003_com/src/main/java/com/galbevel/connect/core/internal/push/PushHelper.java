/*
 * Static helper for push handling. It checks incoming message data for run-time-decoded keys,
 * republishes a settings map as a broadcast limited to the app's own package, passes new push
 * tokens to registered listeners, and checks or opens the system notification settings. Every
 * string it needs comes from decodeString or decodeChars. Each writes its result into slot 0 of a
 * one-element array, and the caller then interns that value. The static initializer must call
 * initKeys before any decoding, because both decoders read the key fields it sets. Settings
 * screens are tried in a fixed order, and each failed attempt is logged before the next one runs.
 */
package com.galbevel.connect.core.internal.push;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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

import androidx.core.app.NotificationManagerCompat;

import com.codec.engine.CursorOps;
import com.codec.engine.ICConstants;
import com.d.a.ICDeviceProfile;
import com.decoder.state.ICProfileCursor;
import com.galbevel.connect.core.callbacks.ICPushTokenListener;
import com.galbevel.connect.core.internal.util.WeakReferenceList;
import com.galbevel.connect.core.internal.common.cipher.CipherTables;
import com.galbevel.connect.core.internal.context.ContextHolder;
import com.galbevel.connect.core.internal.codec.CharMapper;
import com.galbevel.connect.core.internal.crypto.CipherSupport;
import com.galbevel.connect.core.internal.filemanager.download.support.CharMixer;
import com.galbevel.connect.core.internal.filemanager.encoding.digest.ops.MixStep;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.h.HelperKey;

import java.util.Iterator;
import java.util.Map;

/**
 * All members are static. The two public synchronized methods lock on the class object, while
 * addListener locks on the listener list.
 */
public final class PushHelper {
    /**
     * keyLong, keyInt and keyChar are each XORed with one fixed 64-bit constant, and every
     * character decodeString produces is XORed with the results; initKeys sets them.
     */
    private static long keyLong;
    private static int keyInt;
    private static char keyChar;
    /**
     * decodeChars reads this table from index start through start + count - 1.
     */
    private static char[] keyChars;
    /**
     * Passed unchanged to CipherTables.Decoder.decode for every character decodeChars produces.
     */
    private static long seedLong;
    /**
     * Counters written by most methods, each update reduced with % 128.
     */
    private static int stateA, stateB;
    /**
     * Counters updated only inside the two decode helpers, in the same % 128 pattern.
     */
    private static int decodeCounterA = 0;
    private static int decodeCounterB = 1;

    static {
        stateA = 0;
        stateB = 1;
        // Must run before any decode call, since both decoders read the key fields this sets.
        initKeys();
        ViewConfiguration.getEdgeSlop();
        SystemClock.elapsedRealtime();
        // Assigned here even though the field is declared further down; that declaration has no
        // initializer, so this value is not overwritten.
        listeners = new WeakReferenceList<>();
        int i = stateB + 105;
        stateA = i % 128;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Listeners that receive new push tokens; addListener synchronizes on this same instance.
     */
    private static WeakReferenceList<ICPushTokenListener> listeners;

    /**
     * Returns false for a null map. Returns true if the first decoded key is present. Otherwise it
     * reads the value under a second decoded key and returns true only if that value is non-empty
     * and contains a decoded marker.
     */
    public static synchronized boolean hasValidEntry(final Map<String, String> data) {
        if (data != null) {
            float maxVolume = AudioTrack.getMaxVolume();
            Object[] result = new Object[1];
            decodeString((char) (-1 + (maxVolume > 0.0f ? 1 : maxVolume == 0.0f ? 0 : -1)), "", "", 137570521 - (byte) KeyEvent.getModifierMetaStateMask(), "", result);
            // Interning yields the canonical String instance; the result array is then reused for
            // the next decode.
            String firstKey = ((String) result[0]).intern();
            if (data.containsKey(firstKey)) {
                int i3 = stateA + 111;
                stateB = i3 % 128;
                return true;
            }
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            decodeChars(6 - TextUtils.getOffsetAfter("", 0), (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)), KeyEvent.getDeadChar(0, 0), result);
            // Map.get returns null for an absent key, and TextUtils.isEmpty treats null and ""
            // alike, so both end in false.
            String value = data.get(((String) result[0]).intern());
            if (TextUtils.isEmpty(value)) {
                return false;
            }
            int i4 = stateA + 115;
            stateB = i4 % 128;
            float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            decodeString((char) (complexToFraction > 0.0f ? 1 : complexToFraction == 0.0f ? 0 : -1), "", "", 1908909121 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), "", result);
            String marker = ((String) result[0]).intern();
            // This is a substring test, so the marker may appear anywhere inside the value.
            if (!value.contains(marker)) {
                return false;
            } else {
                int i = stateB + 99;
                stateA = i % 128;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Copies the settings into a Bundle and sends them as extras on a broadcast whose action is
     * decoded here. settings must be non-null, because toBundle iterates over it directly.
     */
    public static synchronized void broadcastSettings(final Context context, final Map<String, String> settings) {
        Bundle extras = PushHelper.toBundle(settings);
        Object[] result = new Object[1];
        decodeString((char) (9878 - AndroidCharacter.getMirror('0')), "", "", -1 - android.os.Process.getGidForName(""), "", result);
        Intent broadcastIntent = new Intent(((String) result[0]).intern());
        // setPackage restricts delivery to receivers inside the calling app's own package.
        broadcastIntent.setPackage(context.getPackageName());
        broadcastIntent.putExtras(extras);
        context.sendBroadcast(broadcastIntent);
        int i = stateA + 21;
        stateB = i % 128;
    }

    /**
     * Copies every map entry into the Bundle as a String extra. A null value is stored as a null
     * string, and an empty map gives an empty Bundle.
     */
    private static Bundle toBundle(final Map<String, String> map) {
        Bundle b = new Bundle();
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            int i2 = stateA + 47;
            stateB = i2 % 128;
            Map.Entry<String, String> entry = iterator.next();
            b.putString(entry.getKey(), entry.getValue());
        }
        int i = stateB + 3;
        stateA = i % 128;
        return b;
    }

    /**
     * Null listeners are dropped. Adding is synchronized on the list so that concurrent
     * registrations do not interleave.
     */
    public static void addListener(final ICPushTokenListener listener) {
        synchronized (listeners) {
            if (listener != null) {
                listeners.add(listener);
            }
        }
    }

    /**
     * Delivers the token to every non-null element the list's iterator returns, in iteration
     * order, on the calling thread.
     */
    public static void notifyNewPushToken(final String pushToken) {
        int i = stateA + 1;
        stateB = i % 128;
        Iterator<ICPushTokenListener> iterator = listeners.iterator();
        if (i % 2 == 0) {
            int i2 = 66 / 0;
        }
        while (iterator.hasNext()) {
            int i4 = stateB + 17;
            stateA = i4 % 128;
            ICPushTokenListener next = iterator.next();
            if (next != null) {
                next.onNewPushToken(pushToken);
                int i5 = stateB + 105;
                stateA = i5 % 128;
            }
        }
    }

    /**
     * Returns true only when the device runs API 33 (TIRAMISU) or later and the app also targets
     * 33 or later. Example: a device on 33 with an app targeting 31 gives false, and a device on
     * 32 gives false whatever the target.
     */
    public static boolean canPostNotifications(Context context) {
        int i = stateB + 85;
        stateA = i % 128;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PushHelper.getTargetSdk(context) < Build.VERSION_CODES.TIRAMISU) {
                return false;
            }
            int i3 = stateA + 21;
            stateB = i3 % 128;
            int i5 = stateB + 107;
            stateA = i5 % 128;
            if (i5 % 2 != 0) {
                int i6 = 40 / 0;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads targetSdkVersion from PackageManager for the given context, falling back to
     * ContextHolder when context is null. If no context is available, it returns 41 when stateB +
     * 89 is odd and 15 otherwise. A missing package returns 15. All these fallbacks are below 33,
     * so canPostNotifications reports false in those cases.
     */
    private static int getTargetSdk(Context context) {
        Context appContext;
        if (context != null) {
            appContext = context;
        } else {
            // Fall back to the SDK's stored application context
            appContext = ContextHolder.getContext();
            int i = stateB + 89;
            stateA = i % 128;
        }
        if (appContext == null) {
            int i2 = stateB + 89;
            stateA = i2 % 128;
            int fallback = i2 % 2 != 0 ? 41 : 15;
            int i3 = stateB + 23;
            stateA = i3 % 128;
            return fallback;
        } else {
            String packageName = appContext.getPackageName();
            PackageManager packageManager = appContext.getPackageManager();
            try {
                return packageManager.getApplicationInfo(packageName, 0).targetSdkVersion;
            } catch (PackageManager.NameNotFoundException n) {
                n.printStackTrace();
                return 15;
            }
        }
    }

    /**
     * Asks NotificationManagerCompat using the stored application context. Any Throwable, for
     * example when no context is available, makes the method report true instead of failing.
     */
    public static boolean areNotificationsEnabled() {
        int i = stateB + 17;
        stateA = i % 128;
        try {
            if (i % 2 != 0) {
                boolean areNotificationsEnabled = NotificationManagerCompat.from(ContextHolder.getContext()).areNotificationsEnabled();
                ((Object) null).hashCode();
                return areNotificationsEnabled;
            }
            // The usual path, taken when stateB + 17 is even.
            return NotificationManagerCompat.from(ContextHolder.getContext()).areNotificationsEnabled();
        } catch (Throwable th) {
            return true;
        }
    }

    /**
     * On API 26 and later, it first tries a settings activity whose action and extra key are
     * decoded, passing the package name, and returns if that starts. Next it tries a second intent
     * carrying the package name and, when application info exists, the app uid. If that is also
     * missing, it falls through to openAppDetails.
     */
    public static void openNotificationSettings() {
        Context context = ContextHolder.getContext();
        Object[] result = new Object[1];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // The count is 41 plus the sign of elapsedRealtime, so it is 42 whenever the clock
            // reads above zero.
            decodeChars(41 + (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), (char) (42707 + (ViewConfiguration.getMaximumFlingVelocity() >> 16)), 6 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), result);
            Intent intent = new Intent(((String) result[0]).intern());
            float length = PointF.length(0.0f, 0.0f);
            decodeChars(34 - (length > 0.0f ? 1 : length == 0.0f ? 0 : -1), (char) (android.os.Process.myPid() >> 22), 48 + (ViewConfiguration.getWindowTouchSlop() >> 8), result);
            // FLAG_ACTIVITY_NEW_TASK is needed because the stored context may be the application
            // context rather than an Activity.
            Intent putExtra = intent.putExtra(((String) result[0]).intern(), context.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(putExtra);
                return;
            } catch (ActivityNotFoundException unused) {
                // Tag and message are decoded only when logging is enabled, so this fallback costs
                // nothing when logging is off.
                if (Logger.isEnabled(HelperKey.DEFAULT)) {
                    HelperKey level = HelperKey.DEFAULT;
                    decodeString((char) Color.green(0), "", "", 670388417 + TextUtils.lastIndexOf("", '0'), "", result);
                    String tag = ((String) result[0]).intern();
                    decodeString((char) (51539 - ImageFormat.getBitsPerPixel(0)), "", "", 1624309198 + TextUtils.getOffsetAfter("", 0), "", result);
                    String message = ((String) result[0]).intern();
                    Logger.log(level, tag, message);
                }
            }
        }
        // The shift keeps only bits 16 and up of the fling velocity, so any velocity below 65536
        // leaves the count at 42.
        int count = 42 + (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        float complexToFloat = TypedValue.complexToFloat(0);
        decodeChars(count, (char) (42707 + (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)), 6 + (complexToFloat > 0.0f ? 1 : complexToFloat == 0.0f ? 0 : -1), result);
        Intent intent2 = new Intent(((String) result[0]).intern());
        decodeString((char) TextUtils.indexOf("", "", 0), "", "", 1234299617 + (ViewConfiguration.getKeyRepeatTimeout() >> 16), "", result);
        Intent putExtra2 = intent2.putExtra(((String) result[0]).intern(), context.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The uid extra is added only when application info is available; which decoded key is
        // used depends on whether stateB + 39 is odd.
        if (context.getApplicationInfo() != null) {
            int i6 = stateB + 39;
            stateA = i6 % 128;
            if (i6 % 2 != 0) {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(1, 0);
                decodeChars(12 * (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1), (char) (ViewConfiguration.getJumpTapTimeout() / 126), 72 * TextUtils.lastIndexOf("", '4'), result);
                putExtra2.putExtra(((String) result[0]).intern(), context.getApplicationInfo().uid);
            } else {
                // A packed child position has the type bit set at bit 63, so the value is
                // negative, its sign is -1, and the count is 8 - 1 = 7. lastIndexOf on an empty
                // string returns -1, so the start is 82.
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                decodeChars(8 + (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1), (char) (ViewConfiguration.getJumpTapTimeout() >> 16), 83 + TextUtils.lastIndexOf("", '0'), result);
                putExtra2.putExtra(((String) result[0]).intern(), context.getApplicationInfo().uid);
            }
        }
        try {
            // The second attempt has no success return of its own; execution continues past the
            // try only when the start succeeds.
            context.startActivity(putExtra2);
        } catch (ActivityNotFoundException unused2) {
            if (Logger.isEnabled(HelperKey.DEFAULT)) {
                HelperKey level = HelperKey.DEFAULT;
                decodeString((char) Color.alpha(0), "", "", 670388417 + MotionEvent.axisFromString(""), "", result);
                String tag = ((String) result[0]).intern();
                char seed = (char) (51540 + Color.green(0));
                float minVolume = AudioTrack.getMinVolume();
                decodeString(seed, "", "", 1624309198 + (minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1), "", result);
                String message = ((String) result[0]).intern();
                Logger.log(level, tag, message);
            }
            // App details are the last resort, reached only after both settings intents are
            // missing.
            PushHelper.openAppDetails(context);
            return;
        }
        int i7 = stateA + 77;
        stateB = i7 % 128;
        if (i7 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Builds an intent from a decoded action and category, with a data URI made from a decoded
     * prefix followed by the package name. If no activity handles it, the failure is logged and a
     * second intent built from other decode parameters is tried. If that also fails, the failure
     * is logged and the method returns without throwing.
     */
    private static void openAppDetails(final Context context) {
        Object[] result = new Object[1];
        char seed = (char) (7016 - TextUtils.getTrimmedLength(""));
        float scrollFriction = ViewConfiguration.getScrollFriction();
        decodeString(seed, "", "", 1984401841 + (scrollFriction > 0.0f ? 1 : scrollFriction == 0.0f ? 0 : -1), "", result);
        Intent data = new Intent(((String) result[0]).intern());
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        decodeChars(31 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1), (char) (31719 + TextUtils.lastIndexOf("", '0', 0)), 89 + (ViewConfiguration.getScrollDefaultDelay() >> 16), result);
        Intent data2 = data.addCategory(((String) result[0]).intern()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        StringBuilder builder = new StringBuilder();
        // combineMeasuredStates ORs its arguments, so (0, 0) gives 0 and the count is 8.
        int count = 8 - View.combineMeasuredStates(0, 0);
        float scrollFriction1 = ViewConfiguration.getScrollFriction();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        decodeChars(count, (char) (33488 - (scrollFriction1 > 0.0f ? 1 : scrollFriction1 == 0.0f ? 0 : -1)), 121 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), result);
        // The package name is appended right after the decoded prefix, with no separator added
        // here.
        Intent data3 = data2.setData(Uri.parse(builder.append(((String) result[0]).intern()).append(context.getPackageName()).toString()));
        try {
            context.startActivity(data3);
            int i2 = stateB + 103;
            stateA = i2 % 128;
            return;
        } catch (ActivityNotFoundException unused) {
            if (Logger.isEnabled(HelperKey.DEFAULT)) {
                HelperKey level = HelperKey.DEFAULT;
                float minVolume = AudioTrack.getMinVolume();
                decodeString((char) (minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1), "", "", 670388416 + View.resolveSizeAndState(0, 0, 0), "", result);
                String tag = ((String) result[0]).intern();
                decodeString((char) (51540 + (KeyEvent.getMaxKeyCode() >> 16)), "", "", 1624309199 + TextUtils.lastIndexOf("", '0', 0), "", result);
                String message = ((String) result[0]).intern();
                Logger.log(level, tag, message);
            }
        }
        // Color.rgb(0, 0, 0) is opaque black, 0xFF000000, which is -16777216 as an int, so the
        // count is 16777253 - 16777216 = 37.
        decodeChars(16777253 + Color.rgb(0, 0, 0), (char) KeyEvent.normalizeMetaState(0), 128 + (ViewConfiguration.getPressedStateDuration() >> 16), result);
        Intent data4 = new Intent(((String) result[0]).intern());
        int categoryCount = 32 + (byte) KeyEvent.getModifierMetaStateMask();
        char categorySeed = (char) (31719 + TextUtils.lastIndexOf("", '0'));
        long uptimeMillis = SystemClock.uptimeMillis();
        decodeChars(categoryCount, categorySeed, 90 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), result);
        Intent data5 = data4.addCategory(((String) result[0]).intern()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        StringBuilder builder1 = new StringBuilder();
        // Color.argb(0, 0, 0, 0) is 0, so the seed char is 33487.
        decodeChars(9 + android.os.Process.getGidForName(""), (char) (33487 - Color.argb(0, 0, 0, 0)), 120 + (ViewConfiguration.getEdgeSlop() >> 16), result);
        Intent data6 = data5.setData(Uri.parse(builder1.append(((String) result[0]).intern()).append(context.getPackageName()).toString()));
        try {
            context.startActivity(data6);
        } catch (ActivityNotFoundException unused2) {
            if (Logger.isEnabled(HelperKey.DEFAULT)) {
                HelperKey level = HelperKey.DEFAULT;
                decodeString((char) (ViewConfiguration.getLongPressTimeout() >> 16), "", "", 670388417 + ImageFormat.getBitsPerPixel(0), "", result);
                String tag = ((String) result[0]).intern();
                decodeString((char) (51539 - TextUtils.lastIndexOf("", '0', 0)), "", "", 1624309198 - Gravity.getAbsoluteGravity(0, 0), "", result);
                String message = ((String) result[0]).intern();
                Logger.log(level, tag, message);
                int i4 = stateB + 53;
                stateA = i4 % 128;
            }
        }
    }

    /**
     * Sets the key fields that both decoders read; the static initializer calls it before any
     * decoding.
     */
    static void initKeys() {
        keyInt = -2058470118;
        keyChar = '\u8fb7';
        keyLong = 4917290226722684186L;
        keyChars = new char[]{};
        seedLong = -5576189624723215600L;
    }

    // Decodes an obfuscated string and stores it in out[0].
    private static void decodeString(char seed, String state, String key, int offset, String data, Object[] out) {
        // A null data, key or state array stays null here; only non-null arguments are converted.
        char[] dataArray = data != null ? data.toCharArray() : null;
        char[] keyArray = null;
        if (key != null) {
            int i2 = decodeCounterA + 121;
            decodeCounterB = i2 % 128;
            keyArray = key.toCharArray();
        }
        char[] stateArray = null;
        if (state != null) {
            stateArray = state.toCharArray();
            int i6 = decodeCounterB + 51;
            decodeCounterA = i6 % 128;
        }
        ICDeviceProfile profile = new ICDeviceProfile();
        // Works on copies sized from the inputs. The seed is XORed into key position 0 and the
        // offset is added to state position 2 before the loop starts.
        char[] keyCopy = new char[keyArray.length];
        char[] stateCopy = new char[stateArray.length];
        System.arraycopy(keyArray, 0, keyCopy, 0, keyCopy.length);
        System.arraycopy(stateArray, 0, stateCopy, 0, stateCopy.length);
        keyCopy[0] ^= seed;
        stateCopy[2] += (char) offset;
        int length = dataArray.length;
        char[] output = new char[length];
        profile.index = 0;
        // The output has the same length as data. Each step uses profile.index both to pick the
        // key slot through index % 4 and as the output position.
        while (profile.index < length) {
            // The two indexes come from the profile's current state and choose which state slot is
            // read and which key and state slots are rewritten.
            int b = ICConstants.stateIndex(profile);
            int a = CipherSupport.Indexer.keyIndex(profile);
            // MixStep updates profile.value from the scaled key char and the chosen state char;
            // that value then replaces key slot a two lines later.
            MixStep.apply(profile, keyCopy[profile.index % 4] * 32718, stateCopy[b]);
            // The state slot is refreshed before the key slot is overwritten, so it mixes the old
            // key char at a.
            stateCopy[a] = CharMixer.mix(keyCopy[a] * 32718, stateCopy[b]);
            keyCopy[a] = profile.value;
            // Each of the three fixed key terms is XORed with the same 64-bit constant; the final
            // cast to char keeps only the low 16 bits.
            output[profile.index] = (char) (int) (dataArray[profile.index] ^ keyCopy[a]
                    ^ (keyLong ^ 0x443db968854e3d1aL) ^ (int) (keyInt ^ 0x443db968854e3d1aL)
                    ^ (char) (int) (keyChar ^ 0x443db968854e3d1aL));
            profile.index++;
        }
        out[0] = new String(output);
    }

    // Decodes count characters of keyChars starting at start and stores the string in out[0].
    private static void decodeChars(int count, char seed, int start, Object[] out) {
        // Runs in two passes. The first turns each table char into a long through CharMapper.map
        // and CipherTables.Decoder.decode, using the position, seedLong and seed. The second
        // narrows each long to a char.
        ICProfileCursor cursor = new ICProfileCursor();
        long[] codes = new long[count];
        cursor.position = 0;
        // Both loops depend on CursorOps.advance raising cursor.position until it reaches count.
        while (cursor.position < count) {
            codes[cursor.position] = CipherTables.Decoder.decode(CharMapper.map(keyChars[start + cursor.position]), cursor.position, seedLong, seed);
            CursorOps.advance(cursor, cursor);
        }
        char[] chars = new char[codes.length];
        // The position is reset so the second pass walks codes from index 0 again.
        cursor.position = 0;
        while (cursor.position < count) {
            int i4 = decodeCounterB + 65;
            decodeCounterA = i4 % 128;
            // Casting through int to char keeps only the low 16 bits of each decoded long.
            chars[cursor.position] = (char) (int) codes[cursor.position];
            CursorOps.advance(cursor, cursor);
            if (i4 % 2 != 0) {
                ((Object) null).hashCode();
            }
            int i6 = decodeCounterA + 39;
            decodeCounterB = i6 % 128;
        }
        // The string is built only after every position has been filled, and it is then published
        // through out[0].
        String decoded = new String(chars);
        int i8 = decodeCounterB + 79;
        decodeCounterA = i8 % 128;
        if (i8 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        out[0] = decoded;
    }
}
