/*
 * Provides static notification utilities: checking an incoming message map for a push payload,
 * rebroadcasting that map as Intent extras to the app's own package, passing new push tokens to
 * registered listeners, querying SDK level, permission and enabled state, and opening the app's
 * notification settings through a chain of fallback intents. Every Intent action, extra key,
 * category, URI prefix and log text is built at runtime by decryptBlocks or decodeString. Both
 * read static keys that initKeys assigns from the static initializer, so those keys are in place
 * before any decode call. The listener registry is one static list with its own monitor, separate
 * from the class lock taken by hasPushPayload and sendPayloadBroadcast.
 */
package com.galbevel.connect.core.internal.notification;

import com.galbevel.connect.core.internal.codec.bytes.ByteDecoder;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.core.app.NotificationManagerCompat;

import com.galbevel.connect.core.callbacks.ICPushTokenListener;
import com.galbevel.connect.core.inappnotification.views.ICInAppNotificationViewBinderFactory;
import com.galbevel.connect.core.internal.context.ContextHolder;
import com.galbevel.connect.core.internal.filemanager.cipher.IntMixer;
import com.galbevel.connect.core.internal.geofence.DecodeHelper;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.util.CipherHelper;
import com.galbevel.connect.core.internal.util.WeakReferenceList;
import com.decoder.state.IndexHolder;
import com.alvilin.cipher.DecodeState;

import java.util.Iterator;
import java.util.Map;


/**
 * Helper class to handle notifications listener callbacks
 *
 */
public final class NotificationHelper {

    /**
     * Shared registry of token listeners. addListener and removeListener lock on this object,
     * while notifyNewPushToken iterates it without taking that lock.
     */
    private static WeakReferenceList<ICPushTokenListener> listeners = new WeakReferenceList<>();

    // Keys and tables used to decode the obfuscated string constants
    private static char firstDeltaKey;
    private static char secondDeltaKey;
    private static char firstShiftKey;
    private static char secondShiftKey;
    /**
     * Combined with offset seeds in decodeString to pick table positions and the start index of
     * each run.
     */
    private static int indexKey;
    /**
     * Mixed with the length seed through IntMixer.mix in decodeString. A mixed result of -1 means
     * the length is read from a table instead.
     */
    private static int lengthKey;
    /**
     * Passed to DecodeHelper.begin, which yields the first character of a decoded string.
     */
    private static int charKey;
    /**
     * decodeString reads from this table whenever it is non-null and uses shortTable only when it
     * is null. initKeys sets it to a non-null array.
     */
    private static byte[] byteTable;
    private static short[] shortTable;

    static {
        // Runs once at class load, so every static method sees assigned keys before its first
        // decode.
        initKeys();
    }

    /**
     * Checks for presence of a push notification payload in the given map
     *
     * @param messageData A {@link Map} containing message data
     * @return A {@link boolean} indicating the result of the operation
     */
    public static synchronized boolean hasPushPayload(Map<String, String> messageData) {

        // A null map returns false without decoding anything.
        if (messageData != null) {
            Object[] key = new Object[1];
            // The key's text comes from decryptBlocks, which keeps as many decoded characters as
            // the computed length argument.
            decryptBlocks("", 9 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), key);
            // The mere presence of this first key is enough; its value is never inspected.
            if (messageData.containsKey(((String) key[0]).intern())) return true;

            Object[] payloadKey = new Object[1];
            decryptBlocks("", 6 + TextUtils.indexOf("", "", 0, 0), payloadKey);
            // Without the first key, the value under a second decoded key is checked for a marker
            // substring.
            String pushData = messageData.get(((String) payloadKey[0]).intern());
            // TextUtils.isEmpty treats both a missing (null) and an empty value as no payload.
            if (!TextUtils.isEmpty(pushData)) {
                Object[] marker = new Object[1];
                decodeString(-75 - (byte) KeyEvent.getModifierMetaStateMask(),
                        1683728471 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                        (byte) (78 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                        455514390 + KeyEvent.normalizeMetaState(0),
                        (short) Drawable.resolveOpacity(0, 0), marker);
                // A plain, case-sensitive substring test against the decoded marker.
                if (pushData.contains(((String) marker[0]).intern())) return true;
            }
        }

        // Reached when the map is null, neither key applies, or the value lacks the marker.
        return false;
    }

    /**
     * Broadcast a local intent with provided data
     *
     * @param messageData A {@link Map} containing message data
     */
    public static synchronized void sendPayloadBroadcast(Context context, Map<String, String> messageData) {
        // A null map fails here, because toBundle calls entrySet on it and throws
        // NullPointerException.
        Bundle extras = toBundle(messageData);

        float complexToFloat = TypedValue.complexToFloat(0);
        Object[] action = new Object[1];
        decodeString(-31 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                1683728480 - (byte) KeyEvent.getModifierMetaStateMask(),
                (byte) (-8 + (android.os.Process.myTid() >> 22)),
                455514455 + (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                (short) View.MeasureSpec.makeMeasureSpec(0, 0), action);
        // The broadcast action is decoded at runtime, like every other constant in this class.
        Intent intent = new Intent(((String) action[0]).intern());
        // Limits delivery to receivers inside this app's own package.
        intent.setPackage(context.getPackageName());
        intent.putExtras(extras);
        // The method is synchronized on the class, so it never overlaps with hasPushPayload.
        context.sendBroadcast(intent);
    }

    /**
     * Copies each entry into the Bundle as a String extra under the same key, so the receiver sees
     * the original map's keys and values.
     */
    private static Bundle toBundle(Map<String, String> map) {
        Bundle bundle = new Bundle();
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    // region | New Token Callbacks
    public static void addListener(ICPushTokenListener listener) {
        // Null listeners are ignored, so the list never gains a null entry through this method.
        synchronized (listeners) {
            if (listener != null) {
                listeners.add(listener);
            }
        }
    }

    public static void removeListener(ICPushTokenListener listener) {
        synchronized (listeners) {
            if (listener != null) {
                listeners.remove(listener);
            }
        }
    }

    /**
     * Callbacks run synchronously on the caller's thread, in the order the list's iterator returns
     * them.
     */
    public static void notifyNewPushToken(String token) {
        Iterator<?> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ICPushTokenListener listener = (ICPushTokenListener) iterator.next();
            // Skips any null element the iterator yields instead of failing on it.
            if (listener != null) {
                listener.onNewPushToken(token);
            }
        }
    }
    // endregion

    /**
     * Check if current sdk version is supported by notifications
     *
     * @return True, if sdk version >= 19
     */
    public static boolean isSupportedSdk() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
    /**
     * Checks if notification permission need to request
     *
     * @return @{boolean}
     */
    public static boolean needsNotificationPermission(Context context) {
        // Both conditions must hold: the device runs API 33 or newer, and the app targets API 33
        // or newer. For example, a device on 34 with an app targeting 32 returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                getTargetSdk(context) >= Build.VERSION_CODES.TIRAMISU) {
            return true;
        }
        return false;
    }
    /**
     * Get target sdk version of the application
     *
     * @param context context
     * @return {@link int}
     */
    private static int getTargetSdk(Context context) {
        // A null argument falls back to the context stored in ContextHolder.
        if (context == null) {
            context = ContextHolder.getContext();
        }
        if (context == null) {
            // 15 is below the API 33 threshold, so without any context needsNotificationPermission
            // reports false.
            return 15; //default to nothing supported
        }
        String packageName = context.getPackageName();
        PackageManager manager = context.getPackageManager();
        int targetSdkVersion = 15;
        try {
            // Flag 0 asks for the basic ApplicationInfo only, which is enough to read
            // targetSdkVersion.
            targetSdkVersion = manager.getApplicationInfo(
                    packageName, 0).targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be found, the default of 15 is returned.
            e.printStackTrace();
        }
        return targetSdkVersion;
    }
    /**
     * Determine if the user has allowed the app to show notifications.
     *
     * @return True if the user has allowed the app to show notifications
     */
    public static boolean areNotificationsEnabled() {
        // Starts at true, so any failure, including a null context inside
        // NotificationManagerCompat, reports notifications as enabled.
        boolean result = true;
        try {
            result = NotificationManagerCompat.from(
                            ContextHolder.getContext())
                    .areNotificationsEnabled();
        } catch (Throwable t) {
            // assume enabled when the state can't be read
        }

        return result;
    }

    /**
     * Open the notification settings page for the current application. If the first
     * attempt fails, a second intent is tried and finally the fallback screens.
     */
    public static void openAppNotificationSettings() {
        // This context is not null-checked, so a missing ContextHolder context fails at the first
        // context call below.
        Context context = ContextHolder.getContext();
        // On API 26 and newer a dedicated first attempt is made. If it succeeds the method
        // returns; otherwise it logs and falls through to the generic attempt below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Object[] action = new Object[1];
            decodeString(-43 - View.MeasureSpec.getSize(0), 1683728535 + TextUtils.indexOf("", '0'),
                    (byte) (120 + View.resolveSize(0, 0)), 455514453 + Color.alpha(0),
                    (short) (-1 - ExpandableListView.getPackedPositionChild(0L)), action);
            Intent intent = new Intent(((String) action[0]).intern());
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            Object[] packageExtra = new Object[1];
            decodeString(-52 + (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                    1683728576 + TextUtils.indexOf("", '0'), (byte) (-102 - View.getDefaultSize(0, 0)),
                    455514453 + View.resolveSizeAndState(0, 0, 0),
                    (short) (ViewConfiguration.getKeyRepeatDelay() >> 16), packageExtra);
            // The package name goes under a decoded extra key. FLAG_ACTIVITY_NEW_TASK is required
            // because the stored context need not be an Activity.
            intent.putExtra(((String) packageExtra[0]).intern(), context.getPackageName())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                // Tag and message are decoded only when ERROR logging is enabled, so no decode
                // work is spent when logging is off.
                if (Logger.isEnabled(LogLevel.ERROR)) {
                    LogLevel level = LogLevel.ERROR;
                    Object[] tag = new Object[1];
                    decodeString(-75 + android.os.Process.getGidForName(""),
                            1683728608 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                            (byte) (25 - View.resolveSizeAndState(0, 0, 0)),
                            455514436 + View.MeasureSpec.getSize(0),
                            (short) (ViewConfiguration.getScrollDefaultDelay() >> 16), tag);
                    String tagText = ((String) tag[0]).intern();
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    Object[] message = new Object[1];
                    decodeString(-46 - (ViewConfiguration.getLongPressTimeout() >> 16),
                            1683728617 + (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                            (byte) (97 + TextUtils.getCapsMode("", 0, 0)),
                            455514426 + (ViewConfiguration.getDoubleTapTimeout() >> 16),
                            (short) (android.os.Process.myTid() >> 22), message);
                    Logger.log(level, tagText, ((String) message[0]).intern());
                }
            }
        }
        // Second attempt, reached on devices below API 26 or after the first attempt found no
        // activity.
        Object[] action = new Object[1];
        decodeString(-44 - TextUtils.indexOf("", '0', 0), 1683728534 - View.MeasureSpec.getSize(0),
                (byte) (119 - TextUtils.lastIndexOf("", '0')),
                455514453 + (ViewConfiguration.getScrollBarFadeDuration() >> 16), (short) View.resolveSize(0, 0),
                action);
        Intent intent = new Intent(((String) action[0]).intern());
        Object[] packageExtra = new Object[1];
        decryptBlocks("", 11 + Color.argb(0, 0, 0, 0), packageExtra);
        intent.putExtra(((String) packageExtra[0]).intern(), context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The uid extra is added only when ApplicationInfo is available; the package extra is
        // always present.
        if (context.getApplicationInfo() != null) {
            Object[] uidExtra = new Object[1];
            decryptBlocks("", 7 + TextUtils.indexOf("", "", 0, 0), uidExtra);
            intent.putExtra(((String) uidExtra[0]).intern(), context.getApplicationInfo().uid);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (Logger.isEnabled(LogLevel.ERROR)) {
                LogLevel level = LogLevel.ERROR;
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                Object[] tag = new Object[1];
                decodeString(-76 + (android.os.Process.myPid() >> 22), 1683728608 - View.getDefaultSize(0, 0),
                        (byte) (26 + TextUtils.lastIndexOf("", '0', 0, 0)),
                        455514436 + (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                        (short) TextUtils.getCapsMode("", 0, 0), tag);
                String tagText = ((String) tag[0]).intern();
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                Object[] message = new Object[1];
                decodeString(-46 - (ViewConfiguration.getScrollDefaultDelay() >> 16), 1683728616 - Color.alpha(0),
                        (byte) (97 - View.MeasureSpec.getSize(0)),
                        455514426 + ExpandableListView.getPackedPositionType(0L),
                        (short) (1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                        message);
                Logger.log(level, tagText, ((String) message[0]).intern());
            }
            // Only an ActivityNotFoundException leads to the fallback chain; other exceptions from
            // startActivity propagate to the caller.
            openFallbackSettings(context);
        }
    }

    /**
     * Fallback used when the settings page could not be opened. Two further intents,
     * each carrying the package name of the app as data, are tried in turn: the second
     * only when no activity takes the first.
     *
     * @param context The context for the application
     */
    private static void openFallbackSettings(Context context) {
        // First fallback intent: a decoded action and category with NEW_TASK, and data derived
        // from the package name.
        Object[] action = new Object[1];
        decryptBlocks("", 45 - TextUtils.getOffsetBefore("", 0), action);
        Intent intent = new Intent(((String) action[0]).intern());
        Object[] category = new Object[1];
        decryptBlocks("", 31 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), category);
        intent.addCategory(((String) category[0]).intern()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        StringBuilder builder = new StringBuilder();
        Object[] scheme = new Object[1];
        decryptBlocks("", 8 - (ViewConfiguration.getFadingEdgeLength() >> 16), scheme);
        // The data URI is the decoded prefix followed directly by the package name, with no
        // separator added.
        builder.append(((String) scheme[0]).intern()).append(context.getPackageName());
        intent.setData(Uri.parse(builder.toString()));
        try {
            context.startActivity(intent);
            // Success ends the chain; otherwise the failure is logged and the retry intent is
            // built.
            return;
        } catch (ActivityNotFoundException e) {
            if (Logger.isEnabled(LogLevel.ERROR)) {
                LogLevel level = LogLevel.ERROR;
                float scrollFriction = ViewConfiguration.getScrollFriction();
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                Object[] tag = new Object[1];
                decodeString(-75 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                        1683728609 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                        (byte) (25 + (ViewConfiguration.getLongPressTimeout() >> 16)),
                        455514436 + (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                        (short) View.combineMeasuredStates(0, 0), tag);
                String tagText = ((String) tag[0]).intern();
                Object[] message = new Object[1];
                decodeString(-46 + Color.green(0), 1683728616 + (ViewConfiguration.getLongPressTimeout() >> 16),
                        (byte) (98 + TextUtils.indexOf("", '0', 0, 0)), 455514425 - TextUtils.indexOf("", '0', 0),
                        (short) (ViewConfiguration.getTapTimeout() >> 16), message);
                Logger.log(level, tagText, ((String) message[0]).intern());
            }
        }

        // A zero argument converts to 0.0 degrees, so the sign term below is 0 and only the
        // literal sets the length.
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        Object[] retryAction = new Object[1];
        decryptBlocks("", 37 + (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                retryAction);
        // Retry intent built like the first one, but from separately decoded action, category and
        // prefix strings.
        Intent retryIntent = new Intent(((String) retryAction[0]).intern());
        Object[] retryCategory = new Object[1];
        decryptBlocks("", 32 + TextUtils.lastIndexOf("", '0', 0), retryCategory);
        retryIntent.addCategory(((String) retryCategory[0]).intern()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        StringBuilder retryBuilder = new StringBuilder();
        Object[] retryScheme = new Object[1];
        decryptBlocks("", 8 - (ViewConfiguration.getScrollBarSize() >> 8), retryScheme);
        retryBuilder.append(((String) retryScheme[0]).intern()).append(context.getPackageName());
        retryIntent.setData(Uri.parse(retryBuilder.toString()));
        try {
            // Failure here is the end of the chain: it is only logged, and nothing further is
            // tried.
            context.startActivity(retryIntent);
        } catch (ActivityNotFoundException e) {
            if (Logger.isEnabled(LogLevel.ERROR)) {
                LogLevel level = LogLevel.ERROR;
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                Object[] tag = new Object[1];
                decodeString(-76 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                        1683728608 + (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                        (byte) (25 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)),
                        455514436 - TextUtils.indexOf("", "", 0), (short) ExpandableListView.getPackedPositionType(0L),
                        tag);
                String tagText = ((String) tag[0]).intern();
                long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
                long packedPositionForGroup2 = ExpandableListView.getPackedPositionForGroup(0);
                Object[] message = new Object[1];
                decodeString(-46 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                        1683728616 - (packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1),
                        (byte) (97 - (packedPositionForGroup2 < 0L ? -1 : packedPositionForGroup2 == 0L ? 0 : 1)),
                        455514426 + (android.os.Process.getThreadPriority(0) + 20 >> 6),
                        (short) (KeyEvent.getMaxKeyCode() >> 16), message);
                Logger.log(level, tagText, ((String) message[0]).intern());
            }
        }
    }

    /**
     * Assigns the keys that decryptBlocks and decodeString read. shortTable is not assigned here.
     */
    static void initKeys() {
        firstDeltaKey = '\u83be';
        secondDeltaKey = '\u899a';
        firstShiftKey = '\u6caa';
        secondShiftKey = '\ucd38';
        indexKey = 1233028609;
        byteTable = new byte[]{};
        lengthKey = -757411331;
        charKey = 906213028;
    }

    /**
     * Decodes an obfuscated string constant, two characters at a time in 16 rounds,
     * and stores the first {@code length} characters in {@code out[0]}.
     */
    private static void decryptBlocks(String encrypted, int length, Object[] out) {
        // A null input leaves source null, and the source.length read two lines below then throws
        // NullPointerException.
        char[] source = encrypted != null ? encrypted.toCharArray() : null;
        IndexHolder cursor = new IndexHolder();
        // The output buffer matches the input length; only its first length characters become the
        // result.
        char[] result = new char[source.length];
        cursor.index = 0;
        char[] pair = new char[2];
        // Characters are consumed in pairs, so the input must have even length; an odd length
        // reads past the end at index + 1.
        while (cursor.index < source.length) {
            pair[0] = source[cursor.index];
            pair[1] = source[cursor.index + 1];
            // The running sum starts at 58224 and drops by 40503 after each of the 16 rounds, for
            // example 17721 after round one and -22782 after round two. It is an int, so going
            // negative is expected.
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
                // Each round first updates the second character from the first, then the first
                // from the freshly updated second. Swapping this order would give different
                // output.
                pair[1] = ICInAppNotificationViewBinderFactory.decryptRound(pair[1],
                        pair[0] + sum ^ (pair[0] << 4) + (char) (int) (firstDeltaKey ^ 0xb4e896c526f6a29eL),
                        pair[0] >>> 5, firstShiftKey);
                pair[0] = ICInAppNotificationViewBinderFactory.decryptRound(pair[0],
                        pair[1] + sum ^ (pair[1] << 4) + (char) (int) (secondDeltaKey ^ 0xb4e896c526f6a29eL),
                        pair[1] >>> 5, secondShiftKey);
                sum -= 40503;
            }
            result[cursor.index] = pair[0];
            result[cursor.index + 1] = pair[1];
            // The loop depends on CipherHelper.advance moving cursor.index forward until it
            // reaches source.length.
            CipherHelper.advance(cursor, cursor);
        }
        // length must not exceed source.length, or the String constructor throws
        // StringIndexOutOfBoundsException.
        out[0] = new String(result, 0, length);
    }

    /**
     * Decodes an obfuscated string constant from the byte or short table and stores it in {@code out[0]}.
     */
    private static void decodeString(int lengthSeed, int offsetSeed, byte xorKey, int charSeed, short shift,
                                     Object[] out) {
        DecodeState state = new DecodeState();
        StringBuilder builder = new StringBuilder();
        // The string length comes from mixing lengthSeed with lengthKey. The special result -1
        // switches to a length stored in a table.
        int length = IntMixer.mix(lengthSeed, lengthKey);
        boolean lengthFromTable = length == -1;
        if (lengthFromTable) {
            byte[] table = byteTable;
            if (table != null) {
                // This decoded copy decides only which table supplies the length, through its
                // non-null check; the lookups that follow index the tables directly.
                byte[] decoded = new byte[table.length];
                for (int index = 0; index < table.length; index++) {
                    decoded[index] = ByteDecoder.decode(table[index]);
                }
                table = decoded;
            }
            if (table != null) {
                length = (byte) ((byte) (int) (byteTable[IntMixer.mix(offsetSeed, indexKey)] ^ 0xc8d472b8d2dad1a8L)
                        + (int) (lengthKey ^ 0xc8d472b8d2dad1a8L));
            } else {
                length = (short) ((short) (int) (shortTable[offsetSeed
                        + (int) (indexKey ^ 0xc8d472b8d2dad1a8L)] ^ 0xc8d472b8d2dad1a8L)
                        + (int) (lengthKey ^ 0xc8d472b8d2dad1a8L));
            }
        }
        // A length of zero or less skips decoding, and the method stores an empty string.
        if (length > 0) {
            // position starts at the last table entry of this string's run, and the loop walks
            // backwards with position--.
            state.position = offsetSeed + length - 2 + (int) (indexKey ^ 0xc8d472b8d2dad1a8L)
                    + (lengthFromTable ? 1 : 0);
            ((StringBuilder) DecodeHelper.begin(state, charSeed, charKey, builder)).append(state.current);
            state.previous = state.current;
            byte[] table = byteTable;
            if (table != null) {
                byte[] decoded = new byte[table.length];
                for (int index = 0; index < table.length; index++) {
                    decoded[index] = (byte) (int) (table[index] ^ 0xc8d472b8d2dad1a8L);
                }
                table = decoded;
            }
            boolean useByteTable = table != null;
            // count starts at 1 because the first character is already appended.
            state.count = 1;
            while (state.count < length) {
                if (useByteTable) {
                    byte value = (byte) (int) (byteTable[state.position--] ^ 0xc8d472b8d2dad1a8L);
                    // Each character is the previous character plus ((entry + shift) as a byte,
                    // XOR xorKey). For example, previous 'a' (97), entry + shift = 3 and xorKey =
                    // 1 give 3 ^ 1 = 2, so 'c' (99). Because each step builds on the one before,
                    // one wrong entry shifts every later character.
                    state.current = (char) (state.previous + ((byte) (value + shift) ^ xorKey));
                } else {
                    short value = (short) (int) (shortTable[state.position--] ^ 0xc8d472b8d2dad1a8L);
                    state.current = (char) (state.previous + ((short) (value + shift) ^ xorKey));
                }
                builder.append(state.current);
                state.previous = state.current;
                state.count++;
            }
        }
        // Stores the built text, which is empty whenever length was zero or less.
        out[0] = builder.toString();
    }
}
