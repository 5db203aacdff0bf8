/*
 * Reads incoming push data maps, rebroadcasts them inside the app, keeps a set of push-token
 * listeners, and checks or opens the system notification settings. Every string these methods
 * need, such as intent actions, extra keys, log tags and messages, is produced at call time by
 * decodeString or decodeShifted, each of which writes its result into a one-element Object array
 * that the caller reads back and interns. The static counters branchState and branchSeed are
 * advanced by most methods, and decodeState and decodeSeed by the two decoders; the parity of each
 * update picks between paths that give the same result. The static initializer resets the counters
 * and calls initKeys before it creates the listener set, so the decoder keys are in place before
 * any public method can run.
 */
package com.galbevel.connect.core.internal.push;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.core.app.NotificationManagerCompat;

import com.crypt.state.DecodeState;
import com.crypt.state.ShiftState;
import com.galbevel.connect.core.callbacks.ICPushTokenListener;
import com.galbevel.connect.core.internal.crypto.text.CharMixer;
import com.galbevel.connect.core.internal.context.ContextHolder;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadService;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.k.ICPreferences;
import com.galbevel.connect.core.messaging.ICQuickReplyData;
import com.mix.steps.RoundIndex;
import com.mix.steps.ShiftSteps;

import java.util.Iterator;
import java.util.Map;

/**
 * Holds only static members and is declared final, so it is used without instances; hasPayload and
 * sendBroadcast are synchronized on the class object, while the other methods are not.
 */
public final class PushNotificationHelper {
    /**
     * Token listeners, created once in the static initializer; addListener and removeListener take
     * the lock on this object before changing it.
     */
    private static ICPreferences<ICPushTokenListener> listeners;
    // Keys used by the string decoders
    private static long longKey;
    private static int intKey;
    private static char charKey;
    private static int shiftKey;
    // Counters driving the opaque branch checks
    private static int branchState;
    private static int branchSeed;
    /**
     * decodeState and decodeSeed form a second pair of counters, and only decodeString and
     * decodeShifted advance them.
     */
    private static int decodeState = 0;
    private static int decodeSeed = 1;

    static {
        branchState = 0;
        branchSeed = 1;
        // The keys must be assigned before the first decoder call, and running initKeys here
        // ensures that happens before any method of the class is reached.
        initKeys();
        SystemClock.uptimeMillis();
        ExpandableListView.getPackedPositionForGroup(0);
        listeners = new ICPreferences<>();
        int next = branchSeed + 17;
        branchState = next % 128;
        if (next % 2 != 0) {}
    }

    /**
     * Returns true in two cases: the map has the first decoded key, or the value stored under a
     * second decoded key is non-empty and contains a decoded marker. A null map returns false, and
     * an absent or empty value also returns false.
     */
    public static synchronized boolean hasPayload(Map<String, String> map) {
        int pad = 2 % 2;
        int next = branchSeed + 105;
        branchState = next % 128;
        // The parity of the counter sum selects the case, and either case returns false for a null
        // map before any key lookup happens.
        switch (next % 2 != 0 ? 1 : 0) {
            case 0:
                if (map != null) {
                    break;
                }
                return false;
            default:
                try {
                    int trap = 45 / 0;
                    if (map != null) {
                        break;
                    }
                    return false;
                } catch (Throwable e) {
                    throw e;
                }
        }
        // Both branches decode the lookup key, each with its own arguments. When the key is
        // present the method returns true without reading any value.
        int check = branchSeed + 99;
        branchState = check % 128;
        if (check % 2 != 0) {
            Object[] key;
            decodeString("", "\0\0\0\0",
                    (char) Color.argb(0, 1, 1, 0), "",
                    1873041406 + (ViewConfiguration.getFadingEdgeLength() << 25), key = new Object[1]);
            // intern only returns the canonical instance; containsKey compares with equals, so
            // interning does not change the answer.
            if (map.containsKey(((String) key[0]).intern())) {
                return true;
            }
        } else {
            Object[] key;
            decodeString("", "\0\0\0\0",
                    (char) Color.argb(0, 0, 0, 0), "",
                    1873041406 + (ViewConfiguration.getFadingEdgeLength() >> 16), key = new Object[1]);
            if (map.containsKey(((String) key[0]).intern())) {
                return true;
            }
        }
        // keyLength sets how many chars decodeShifted writes, and decodeShifted reads that many
        // chars from its data argument.
        int keyLength = 6 + TextUtils.getOffsetBefore("", 0);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        Object[] valueKey;
        // The sign of the CPU time becomes -1, 0 or 1, so the rotation argument is 0, 1 or 2;
        // decodeShifted rotates only when the argument is above zero.
        decodeShifted(keyLength, 1 + (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                233 + ImageFormat.getBitsPerPixel(0), "", false, valueKey = new Object[1]);
        String value;
        // Case 0 is taken only for a non-empty value. TextUtils.isEmpty treats null as empty, so a
        // missing key takes case 1 and falls through to return false.
        switch (!TextUtils.isEmpty(value = map.get(((String) valueKey[0]).intern())) ? 0 : 1) {
            case 1:
                break;
            default:
                {
                    // Each parity branch decodes the marker and breaks out to return false when
                    // the value lacks it; when the value contains the marker, the method reaches
                    // return true.
                    int valueCheck = branchSeed + 109;
                    branchState = valueCheck % 128;
                    if (valueCheck % 2 != 0) {
                        char mask = (char) (ViewConfiguration.getTouchSlop() % 77);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        Object[] marker;
                        decodeString("",
                                "\0\0\0\0", mask, "",
                                -1570336248 % (uptimeMillis < 1L ? -1 : uptimeMillis == 1L ? 0 : 1),
                                marker = new Object[1]);
                        if (!value.contains(((String) marker[0]).intern())) {
                            break;
                        }
                    } else {
                        char mask = (char) (ViewConfiguration.getTouchSlop() >> 8);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        Object[] marker;
                        decodeString("",
                                "\0\0\0\0", mask, "",
                                -1570336248 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                marker = new Object[1]);
                        if (!value.contains(((String) marker[0]).intern())) {
                            break;
                        }
                    }
                    return true;
                }
        }
        return false;
    }

    /**
     * Copies every map entry into a Bundle, then sends a broadcast under a decoded action string
     * with that Bundle attached as extras.
     */
    public static synchronized void sendBroadcast(Context context, Map<String, String> map) {
        int pad = 2 % 2;
        Bundle bundle = toBundle(map);
        char mask = (char) (22067 + (android.os.Process.myTid() >> 22));
        float scrollFriction = ViewConfiguration.getScrollFriction();
        Object[] action;
        decodeString("",
                "\0\0\0\0", mask, "",
                1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), action = new Object[1]);
        Intent intent = new Intent(((String) action[0]).intern());
        // Setting the package limits delivery to receivers inside the calling app's own package.
        intent.setPackage(context.getPackageName());
        intent.putExtras(bundle);
        context.sendBroadcast(intent);
        int next = branchSeed + 89;
        branchState = next % 128;
        switch (next % 2 != 0 ? 3 : 37) {
            case 3:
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
     * Builds a fresh Bundle that holds each map entry as a string extra under the same key, so an
     * empty map gives an empty Bundle; a null map throws when entrySet is called. Each loop pass
     * and the return also advance the shared counters.
     */
    private static Bundle toBundle(Map<String, String> map) {
        Bundle bundle;
        try {
            int pad = 2 % 2;
            bundle = new Bundle();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                try {
                    int next = branchState + 15;
                    branchSeed = next % 128;
                    int parity = next % 2;
                    bundle.putString(entry.getKey(), entry.getValue());
                } catch (Throwable th) {
                    throw th;
                }
            }
            try {
                int last = branchSeed + 73;
                branchState = last % 128;
                int parity = last % 2;
                return bundle;
            } catch (Throwable th2) {
                throw th2;
            }
        } catch (Throwable th3) {
            throw th3;
        }
    }

    /**
     * A null listener is ignored; the add runs while holding the listener set's own lock.
     */
    public static void addListener(ICPushTokenListener listener) {
        synchronized (listeners) {
            if (listener != null) {
                listeners.add(listener);
            }
        }
    }

    /**
     * A null listener is ignored; like addListener, the removal runs while holding the listener
     * set's lock.
     */
    public static void removeListener(ICPushTokenListener listener) {
        synchronized (listeners) {
            if (listener != null) {
                listeners.remove(listener);
            }
        }
    }

    /**
     * Passes the token unchanged to onNewPushToken on every non-null listener, in the set's
     * iteration order; a null token is passed along without any check.
     */
    public static void notifyListeners(String token) {
        int pad = 2 % 2;
        Iterator<ICPushTokenListener> it = listeners.iterator();
        int next = branchSeed + 119;
        branchState = next % 128;
        if (next % 2 != 0) {}
        while (it.hasNext()) {
            int check = branchSeed + 61;
            branchState = check % 128;
            ICPushTokenListener listener = it.next();
            if (check % 2 != 0) {
                int trap = 43 / 0;
            }
            if (listener != null) {
                listener.onNewPushToken(token);
            }
        }
    }

    /**
     * The result depends only on whether SDK_INT is at least KITKAT; the counter updates inside
     * case 0 do not change it.
     */
    public static boolean isKitKatOrLater() {
        int pad = 2 % 2;
        switch (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? 0 : 1) {
            case 0:
                {
                    int next = branchSeed + 15;
                    branchState = next % 128;
                    if (next % 2 != 0) {}
                    int check = branchSeed + 11;
                    branchState = check % 128;
                    if (check % 2 != 0) {}
                    return true;
                }
            default:
                return false;
        }
    }

    /**
     * Returns true only when the running platform passes the version check and the app's target
     * SDK is at least TIRAMISU; on the even-parity path the platform check is also against
     * TIRAMISU.
     */
    public static boolean isChannelSupported(Context context) {
        int pad = 2 % 2;
        int next = branchSeed + 33;
        branchState = next % 128;
        // Breaking out of this labeled block skips the target check and lands on the counter
        // update followed by return false.
        unsupported: {
            if (next % 2 != 0) {
                if (Build.VERSION.SDK_INT < 105) {
                    break unsupported;
                }
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                break unsupported;
            }
            if (getTargetSdk(context) >= Build.VERSION_CODES.TIRAMISU) {
                return true;
            }
        }
        int check = branchState + 83;
        branchSeed = check % 128;
        if (check % 2 == 0) {}
        return false;
    }

    /**
     * Returns the targetSdkVersion of the given context's package. A null context is replaced by
     * ContextHolder.getContext(); if that is null as well, a constant picked by counter parity is
     * returned, and a failed package lookup returns 15.
     */
    private static int getTargetSdk(Context context) {
        int pad = 2 % 2;
        int next = branchState + 29;
        branchSeed = next % 128;
        if (next % 2 == 0) {}
        Context resolved;
        // A non-null context maps to 77 and takes the default case, while a null one maps to 15
        // and falls back to the context held by ContextHolder.
        switch (context != null ? 77 : 15) {
            case 15:
                {
                    resolved = ContextHolder.getContext();
                    int pad2 = 2 % 2;
                    break;
                }
            default:
                {
                    int check = branchState + 31;
                    branchSeed = check % 128;
                    switch (check % 2 == 0 ? 95 : 42) {
                        case 95:
                            try {
                                resolved = context;
                                int length = ((Object[]) null).length;
                                break;
                            } catch (Throwable e) {
                                throw e;
                            }
                        default:
                            resolved = context;
                            break;
                    }
                    int pad3 = 2 % 2;
                    break;
                }
        }
        if (resolved == null) {
            int check = branchSeed + 33;
            branchState = check % 128;
            if (check % 2 != 0) {
                return 70;
            }
            return 15;
        }
        // The flags argument 0 asks getApplicationInfo for no extra data; targetSdkVersion is read
        // directly from the ApplicationInfo it returns.
        String packageName = resolved.getPackageName();
        PackageManager packageManager = resolved.getPackageManager();
        try {
            return packageManager.getApplicationInfo(packageName, 0).targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 15;
        }
    }

    /**
     * Uses the context from ContextHolder instead of a parameter. Any Throwable thrown while
     * resolving the manager or reading the flag is caught and treated as enabled, so callers get
     * true whenever the check cannot be made.
     */
    public static boolean areNotificationsEnabled() {
        int pad = 2 % 2;
        int next = branchState + 29;
        branchSeed = next % 128;
        if (next % 2 == 0) {}
        boolean areNotificationsEnabled;
        try {
            areNotificationsEnabled = NotificationManagerCompat.from(ContextHolder.getContext())
                    .areNotificationsEnabled();
        } catch (Throwable th) {
            return true;
        }
        int check = branchState + 51;
        branchSeed = check % 128;
        switch (check % 2 == 0 ? 1 : 0) {
            case 0:
                return areNotificationsEnabled;
            default:
                try {
                    ((Object) null).hashCode();
                    return areNotificationsEnabled;
                } catch (Throwable th) {
                    throw th;
                }
        }
    }

    /**
     * First tries a settings intent built from a decoded action that carries the package name as
     * an extra, but only on the platform-version path. Any skip or ActivityNotFoundException moves
     * on to a second intent that may also carry the app uid, and if that one fails too,
     * openFallbackSettings runs.
     */
    public static void openNotificationSettings() {
        int pad = 2 % 2;
        int next = branchState + 59;
        branchSeed = next % 128;
        Context context;
        // Any break out of this labeled block leads to the second intent built below, with the
        // context already resolved.
        channelSettings: {
            switch (next % 2 == 0 ? 0 : 1) {
                case 0:
                    context = ContextHolder.getContext();
                    if (Build.VERSION.SDK_INT >= 78) {
                        break;
                    }
                    break channelSettings;
                default:
                    context = ContextHolder.getContext();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        break;
                    }
                    break channelSettings;
            }
            Object[] action;
            decodeString("",
                    "\0\0\0\0", (char) (55383 + TextUtils.getTrimmedLength("")), "",
                    Color.alpha(0), action = new Object[1]);
            Intent intent = new Intent(((String) action[0]).intern());
            Object[] extraKey;
            decodeString("",
                    "\0\0\0\0", (char) (ViewConfiguration.getPressedStateDuration() >> 16), "",
                    ViewConfiguration.getTapTimeout() >> 16, extraKey = new Object[1]);
            // FLAG_ACTIVITY_NEW_TASK is needed because the context may be the application context,
            // and starting an activity from a non-Activity context requires a new task.
            Intent settingsIntent = intent.putExtra(((String) extraKey[0]).intern(), context.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(settingsIntent);
                return;
            } catch (ActivityNotFoundException e) {
                // The isLoggable check means the tag and message are decoded only when an ERROR
                // entry will really be written.
                if (Logger.isLoggable(LogLevel.ERROR)) {
                    LogLevel level = LogLevel.ERROR;
                    Object[] tag;
                    decodeString("", "\0\0\0\0",
                            (char) KeyEvent.normalizeMetaState(0), "",
                            1785897869 - (KeyEvent.getMaxKeyCode() >> 16), tag = new Object[1]);
                    String tagText = ((String) tag[0]).intern();
                    int messageLength = 39 - ExpandableListView.getPackedPositionType(0L);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    Object[] message;
                    decodeShifted(messageLength, 8 + (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                            219 - (android.os.Process.myTid() >> 22),
                            "",
                            true, message = new Object[1]);
                    Logger.log(level, tagText, ((String) message[0]).intern());
                }
            }
        }
        // PointF.length(0, 0) is 0, so the mask is 55383 + 0, the same value as in the first
        // attempt. The seed offset is (priority + 20) >> 6 because + binds tighter than >>, and a
        // thread priority in -20..19 gives a sum of 0..39, which shifts to 0.
        float pointLength = PointF.length(0.0F, 0.0F);
        Object[] action;
        decodeString("",
                "\0\0\0\0", (char) (55383 + (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)), "",
                android.os.Process.getThreadPriority(0) + 20 >> 6, action = new Object[1]);
        Intent intent = new Intent(((String) action[0]).intern());
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        Object[] extraKey;
        decodeString("", "\0\0\0\0",
                (char) (-1 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)),
                "", -1324047039 + View.MeasureSpec.makeMeasureSpec(0, 0), extraKey = new Object[1]);
        Intent settingsIntent = intent.putExtra(((String) extraKey[0]).intern(), context.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The uid extra is added only when the application info is not null; the intent is started
        // either way.
        if (context.getApplicationInfo() != null) {
            int check = branchSeed + 103;
            branchState = check % 128;
            if (check % 2 != 0) {}
            Object[] uidKey;
            decodeShifted(7 - (ViewConfiguration.getKeyRepeatDelay() >> 16), 3 + TextUtils.lastIndexOf("", '0', 0, 0),
                    227 + View.resolveSize(0, 0), "", false, uidKey = new Object[1]);
            settingsIntent.putExtra(((String) uidKey[0]).intern(), context.getApplicationInfo().uid);
            int after = branchSeed + 119;
            branchState = after % 128;
            switch (after % 2 != 0 ? 0 : 1) {
                case 1:
                    {
                        int pad2 = 2 % 2;
                        break;
                    }
                default:
                    {
                        int pad2 = 2 << 4;
                        break;
                    }
            }
        }
        try {
            context.startActivity(settingsIntent);
            return;
        } catch (ActivityNotFoundException e) {
            if (Logger.isLoggable(LogLevel.ERROR)) {
                LogLevel level = LogLevel.ERROR;
                Object[] tag;
                decodeString("", "\0\0\0\0",
                        (char) (1 + TextUtils.lastIndexOf("", '0', 0, 0)), "",
                        1785897869 + Color.green(0), tag = new Object[1]);
                String tagText = ((String) tag[0]).intern();
                long uptimeMillis = SystemClock.uptimeMillis();
                Object[] message;
                decodeShifted(40 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                        10 + ExpandableListView.getPackedPositionChild(0L),
                        219 + (ViewConfiguration.getTouchSlop() >> 8),
                        "",
                        true, message = new Object[1]);
                Logger.log(level, tagText, ((String) message[0]).intern());
            }
            // After the second intent fails, the app-details screens are tried through
            // openFallbackSettings; the catch block exits only through the return statements
            // below.
            openFallbackSettings(context);
            int check = branchSeed + 61;
            branchState = check % 128;
            switch (check % 2 != 0 ? 6 : 88) {
                case 6:
                    try {
                        ((Object) null).hashCode();
                        return;
                    } catch (Throwable th) {
                        throw th;
                    }
                default:
                    return;
            }
        }
    }

    /**
     * Opens an app-details screen through an intent with a decoded action and category whose data
     * URI is a decoded scheme prefix followed by the package name. If that start fails, a second
     * intent of the same shape is tried, and if that also fails, the error is logged and the
     * method returns quietly.
     */
    private static void openFallbackSettings(Context context) {
        int pad = 2 % 2;
        Object[] action;
        decodeString("",
                "\0\0\0\0", (char) (46347 - (ViewConfiguration.getTapTimeout() >> 16)), "",
                -426451346 + View.MeasureSpec.getMode(0), action = new Object[1]);
        Intent intent = new Intent(((String) action[0]).intern());
        float minVolume = AudioTrack.getMinVolume();
        Object[] category;
        decodeString("",
                "\0\0\0\0", (char) (54810 + (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                "", 922043258 - Drawable.resolveOpacity(0, 0), category = new Object[1]);
        Intent detailsIntent = intent.addCategory(((String) category[0]).intern()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        StringBuilder builder = new StringBuilder();
        Object[] scheme;
        decodeShifted(8 - TextUtils.indexOf("", "", 0), 5 - Color.argb(0, 0, 0, 0),
                219 + (byte) KeyEvent.getModifierMetaStateMask(), "",
                true, scheme = new Object[1]);
        // The builder joins the decoded prefix and the package name into one string, and Uri.parse
        // turns that string into the intent's data.
        Intent detailsWithData = detailsIntent.setData(Uri.parse(builder.append(((String) scheme[0]).intern())
                .append(context.getPackageName()).toString()));
        firstAttempt: {
            try {
                context.startActivity(detailsWithData);
            } catch (ActivityNotFoundException e) {
                if (Logger.isLoggable(LogLevel.ERROR)) {
                    LogLevel level = LogLevel.ERROR;
                    Object[] tag;
                    decodeString("", "\0\0\0\0",
                            (char) TextUtils.getTrimmedLength(""), "",
                            1785897869 + (ViewConfiguration.getPressedStateDuration() >> 16), tag = new Object[1]);
                    String tagText = ((String) tag[0]).intern();
                    int messageLength = 40 + TextUtils.indexOf("", '0', 0, 0);
                    float pointLength = PointF.length(0.0F, 0.0F);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    Object[] message;
                    decodeShifted(messageLength, 9 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                            218 + (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                            "",
                            true, message = new Object[1]);
                    Logger.log(level, tagText, ((String) message[0]).intern());
                }
                // Leaving the labeled block skips the early return below, so control moves on to
                // the second intent.
                break firstAttempt;
            }
            // Reached only when the first startActivity call succeeds; the method then returns
            // without trying the fallback.
            int check = branchState + 19;
            branchSeed = check % 128;
            if (check % 2 == 0) {}
            int pad2 = 2 % 2;
            return;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Object[] fallbackAction;
        decodeShifted(38 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                9 + ExpandableListView.getPackedPositionType(0L), 209 + TextUtils.getCapsMode("", 0, 0),
                "",
                true, fallbackAction = new Object[1]);
        // Built like the first intent, but each decoder call gets its own arguments for the
        // action, category and scheme prefix.
        Intent fallbackIntent = new Intent(((String) fallbackAction[0]).intern());
        Object[] fallbackCategory;
        decodeString("",
                "\0\0\0\0", (char) (54809 - android.os.Process.getGidForName("")), "",
                922043259 + ImageFormat.getBitsPerPixel(0), fallbackCategory = new Object[1]);
        Intent fallbackWithCategory = fallbackIntent.addCategory(((String) fallbackCategory[0]).intern()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        StringBuilder fallbackBuilder = new StringBuilder();
        Object[] fallbackScheme;
        decodeShifted(7 - TextUtils.lastIndexOf("", '0'), 5 + View.MeasureSpec.makeMeasureSpec(0, 0),
                219 + TextUtils.indexOf("", '0'), "", true,
                fallbackScheme = new Object[1]);
        Intent fallbackWithData = fallbackWithCategory.setData(Uri.parse(fallbackBuilder.append(((String) fallbackScheme[0]).intern())
                .append(context.getPackageName()).toString()));
        try {
            context.startActivity(fallbackWithData);
            return;
        } catch (ActivityNotFoundException e) {
            // Any failure of this last attempt is only logged when ERROR is loggable; no exception
            // escapes to the caller.
            if (Logger.isLoggable(LogLevel.ERROR)) {
                LogLevel level = LogLevel.ERROR;
                char mask = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                float complexToFloat = TypedValue.complexToFloat(0);
                Object[] tag;
                decodeString("", "\0\0\0\0", mask,
                        "",
                        1785897869 + (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), tag = new Object[1]);
                String tagText = ((String) tag[0]).intern();
                int messageLength = 39 - Color.red(0);
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                Object[] message;
                decodeShifted(messageLength, 8 + (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                        219 + Color.argb(0, 0, 0, 0),
                        "",
                        true, message = new Object[1]);
                Logger.log(level, tagText, ((String) message[0]).intern());
                int check = branchSeed + 69;
                branchState = check % 128;
                if (check % 2 != 0) {}
                int pad2 = 2 % 2;
            }
            return;
        }
    }

    /**
     * Assigns the fixed key values that decodeString and decodeShifted read; the static
     * initializer calls it once.
     */
    static void initKeys() {
        intKey = 1788891358;
        charKey = '\ua9e1';
        longKey = -8067620855680577314L;
        shiftKey = -482849371;
    }

    // Decodes data with a rolling key built from keyText and seedText; the result goes to result[0]
    private static void decodeString(String data, String seedText, char seedMask, String keyText, int seedOffset, Object[] result) {
        // The data, seed and key strings are converted to char arrays below; each conversion is
        // skipped for a null string, which leaves the variable null.
        Object key = keyText;
        Object seed = seedText;
        Object input = data;
        int pad = 2 % 2;
        int next = decodeSeed + 7;
        decodeState = next % 128;
        if (next % 2 != 0) {
            int present;
            try {
                int length = ((Object[]) null).length;
                present = key != null ? 1 : 0;
            } catch (Throwable e) {
                throw e;
            }
            switch (present) {
                case 1:
                    {
                        key = ((String) key).toCharArray();
                        int pad2 = 2 % 2;
                        break;
                    }
                default:
                    break;
            }
        } else if (key != null) {
            key = ((String) key).toCharArray();
            int pad2 = 2 % 2;
        }
        // The key needs at least one char for the mask, and the round loop reads keyCopy[index %
        // 4], so it reads the first four key chars.
        char[] keyChars = (char[]) key;
        switch (seed != null ? 1 : 0) {
            case 0:
                break;
            default:
                {
                    seed = ((String) seed).toCharArray();
                    int check = decodeSeed + 99;
                    decodeState = check % 128;
                    if (check % 2 != 0) {}
                    int pad2 = 2 % 2;
                    break;
                }
        }
        char[] seedChars = (char[]) seed;
        if (input != null) {
            input = ((String) input).toCharArray();
            int pad2 = 2 % 2;
        }
        char[] inputChars = (char[]) input;
        DecodeState state = new DecodeState();
        // The key and seed are copied first, so the mask and offset change only the copies and
        // never the arrays built from the caller's strings.
        char[] keyCopy = new char[keyChars.length];
        char[] seedCopy = new char[seedChars.length];
        System.arraycopy(keyChars, 0, keyCopy, 0, keyCopy.length);
        System.arraycopy(seedChars, 0, seedCopy, 0, seedCopy.length);
        // Adding seedOffset to a char wraps modulo 65536, so an offset of 0 leaves seedCopy[2] as
        // it was; this line needs a seed of at least three chars.
        keyCopy[0] ^= seedMask;
        seedCopy[2] += (char) seedOffset;
        // The output has exactly as many chars as the input, and each round writes
        // output[state.index] once.
        int length = inputChars.length;
        char[] output = new char[length];
        state.index = 0;
        while (true) {
            switch (state.index < length ? 0 : 36) {
                case 0:
                    {
                        // Each round gets source and target indices from helpers that read the
                        // shared DecodeState. mixRound leaves its value in state.result, which
                        // becomes the new key char at target, while mixWord's result replaces the
                        // seed char at target.
                        int source = org.eclipse.paho.client.mqttv3.setServerDomain.w(state);
                        int target = RoundIndex.target(state);
                        FileDownloadService.mixRound(state, keyCopy[state.index % 4] * 32718, seedCopy[source]);
                        seedCopy[target] = ICQuickReplyData.mixWord(keyCopy[target] * 32718, seedCopy[source]);
                        keyCopy[target] = state.result;
                        // Because longKey is a long, the whole XOR is evaluated in 64 bits, then
                        // narrowed to int, and the char cast keeps only the low 16 bits.
                        output[state.index] = (char) (int) (inputChars[state.index] ^ keyCopy[target]
                                ^ (longKey ^ 0x900a0d936aa050deL) ^ (int) (intKey ^ 0x900a0d936aa050deL)
                                ^ (char) (int) (charKey ^ 0x900a0d936aa050deL));
                        state.index++;
                        continue;
                    }
                default:
                    result[0] = new String(output);
                    return;
            }
        }
    }

    // Decodes data by offsetting, mixing, rotating and optionally reversing its characters; the result goes to result[0]
    private static void decodeShifted(int length, int rotation, int offset, String data, boolean reverse, Object[] result) {
        // Writes exactly length chars whatever the data length, and reads data[i] for each i below
        // length, so data must hold at least length chars.
        Object input = data;
        int pad = 2 % 2;
        switch (input != null ? 69 : 86) {
            case 69:
                input = ((String) input).toCharArray();
                break;
            default:
                break;
        }
        char[] inputChars = (char[]) input;
        ShiftState state = new ShiftState();
        char[] output = new char[length];
        state.index = 0;
        while (state.index < length) {
            int next = decodeState + 101;
            decodeSeed = next % 128;
            if (next % 2 == 0) {}
            // Each char is shifted up by offset (wrapping modulo 65536 on the char cast), then
            // passed through CharMixer.mix with shiftKey; ShiftSteps.advance works on the shared
            // ShiftState that the loop condition reads.
            state.current = inputChars[state.index];
            output[state.index] = (char) (offset + state.current);
            int position = state.index;
            output[position] = CharMixer.mix(output[position], shiftKey);
            ShiftSteps.advance(state, state);
        }
        // A rotation above zero rotates the output left by that many places, and the value must
        // not exceed length.
        switch (rotation > 0 ? 1 : 0) {
            case 0:
                break;
            default:
                {
                    state.shift = rotation;
                    char[] copy = new char[length];
                    System.arraycopy(output, 0, copy, 0, length);
                    // The first shift chars move to the end and the rest move to the front, so
                    // with length 5 and shift 2, "abcde" becomes "cdeab".
                    System.arraycopy(copy, 0, output, length - state.shift, state.shift);
                    System.arraycopy(copy, state.shift, output, 0, length - state.shift);
                    int check = decodeSeed + 53;
                    decodeState = check % 128;
                    if (check % 2 != 0) {
                        int pad2 = 2 >>> 5;
                        break;
                    }
                    int pad3 = 2 % 2;
                    break;
                }
        }
        // When reverse is true the output is replaced by a reversed copy; for example, "cdeab"
        // becomes "baedc".
        reversal: switch (reverse ? 1 : 0) {
            case 1:
                {
                    char[] reversed = new char[length];
                    state.index = 0;
                    while (true) {
                        switch (state.index < length ? 49 : 86) {
                            case 49:
                                // Position i takes the char at length - 1 - i, so the first and
                                // last chars swap places, the second and second-to-last swap, and
                                // so on.
                                reversed[state.index] = output[length - state.index - 1];
                                ShiftSteps.advance(state, state);
                                continue;
                            default:
                                output = reversed;
                                break reversal;
                        }
                    }
                }
            default:
                break;
        }
        result[0] = new String(output);
    }
}
