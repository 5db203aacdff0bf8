/*
 * Schedules, runs and cancels a periodic WorkManager job that needs a connected network and
 * replaces any job already queued under the same unique name. Each run does nothing unless
 * IMIconnect reports registration. A registered run logs at debug level, resets StartupState and
 * reloads tracking options on the ICConfig instance. That instance is kept in a static field so
 * onStopped can release it. The worker name, tag and log text are all built at runtime by decode
 * from static key tables, which the static initializer fills before any method can run.
 */
package com.galbevel.connect.core.internal.workers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.decoder.state.DecoderState;
import com.galbevel.connect.core.IMIconnect;
import com.galbevel.connect.core.internal.codec.bytes.ByteDecoder;
import com.galbevel.connect.core.internal.permission.CallbackDispatcher;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.services.ICConfig;
import com.galbevel.connect.core.internal.support.BitOps;
import com.galbevel.connect.core.internal.support.StartupState;

import java.util.concurrent.TimeUnit;

/**
 * Periodic worker that starts the monitor service while the SDK is registered.
 */
public class MonitorWorker extends InterruptibleSyncWorker {

    /**
     * Set by onFinished: true after any result other than SUCCESS, false after SUCCESS.
     * WorkerManager.isIdle reads it through shouldRetry().
     */
    private static boolean shouldRetry;
    /**
     * Holds the monitoring service from the most recent doSync so that onStopped can stop it.
     */
    private static ICConfig service;
    /**
     * keySeed, keyMask, keyOffset and encodedKey are read only by decode and are filled by
     * initKeys; encodedShorts is read by decode when the byte table is null.
     */
    private static int keySeed;
    private static int keyMask;
    private static int keyOffset;
    private static byte[] encodedKey;
    private static short[] encodedShorts;
    /**
     * eventMessage and state are shared counters that most methods step by adding a constant
     * modulo 128; none of the shown results depend on them except updateStartup's choice of the
     * active flag.
     */
    private static int eventMessage;
    private static int state;
    /**
     * Counters stepped only inside decode, each kept in 0..127 by the modulo.
     */
    private static int decodeStep = 0;
    private static int decodeSeed = 1;

    static {
        // Runs once when the class loads, so every later decode call sees keyMask and encodedKey
        // already set.
        eventMessage = 0;
        state = 1;
        initKeys();
        KeyEvent.getDeadChar(0, 0);
        KeyEvent.getDeadChar(0, 0);
        View.resolveSize(0, 0);
        Drawable.resolveOpacity(0, 0);
        AudioTrack.getMinVolume();
        View.MeasureSpec.getMode(0);
        ExpandableListView.getPackedPositionType(0L);
        ViewConfiguration.getKeyRepeatTimeout();
        View.resolveSizeAndState(0, 0, 0);
        ViewConfiguration.getEdgeSlop();
        // After this the counter arithmetic below leaves state at (0 + 75) % 128 = 75.
        shouldRetry = false;
        int i = eventMessage + 75;
        state = i % 128;
        if (i % 2 == 0) {}
    }

    /**
     * The name handed to the superclass is rebuilt by decode on each construction rather than
     * stored as a literal.
     */
    public MonitorWorker(@NonNull Context context, @NonNull WorkerParameters parameters) {
        super(context, parameters, workerName());
    }

    /**
     * The decode arguments are built from platform calls given zero or empty inputs; the decoded
     * text comes back in os[0].
     */
    private static String workerName() {
        short s = (short) (2 + View.getDefaultSize(0, 0));
        int i = 1951253891 - ExpandableListView.getPackedPositionType(0L);
        float maxVolume = AudioTrack.getMaxVolume();
        Object[] os;
        decode(s, i, -52 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                (byte) (-1 - android.os.Process.getGidForName("")),
                395707570 - ExpandableListView.getPackedPositionGroup(0L), os = new Object[1]);
        // Interning lets equal decoded names share one String instance.
        return ((String) os[0]).intern();
    }

    /**
     * Returns the flag last written by onFinished; WorkerManager.isIdle negates it, so a failed or
     * interrupted last run keeps the SDK from being idle.
     */
    public static boolean shouldRetry() {
        int i = 2 % 2;
        int i1 = state + 79;
        eventMessage = i1 % 128;
        boolean result;
        if (i1 % 2 != 0) {
            result = shouldRetry;
            try {
                ((Object) null).hashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            result = shouldRetry;
        }
        return result;
    }

    /**
     * The interval and unit go straight to PeriodicWorkRequest.Builder, so WorkManager's own
     * minimum period rules apply to them.
     */
    public static void enqueue(@NonNull Context context, long interval, @NonNull TimeUnit unit) {
        int i = 2 % 2;
        Constraints.Builder builder = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and above the content trigger delay is half the interval, truncated to a
            // long: an interval of 15 minutes gives 7 minutes.
            builder.setTriggerContentMaxDelay((long) (interval * 0.5), unit);
            int i1 = state + 79;
            eventMessage = i1 % 128;
            if (i1 % 2 != 0) {}
            int i2 = 2 % 2;
        }
        Constraints constraints = builder.build();
        PeriodicWorkRequest.Builder requestBuilder = new PeriodicWorkRequest.Builder(MonitorWorker.class,
                interval, unit).setConstraints(constraints);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        short s = (short) (27 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
        int i1 = 1951253888 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
        int i2 = -54 - MotionEvent.axisFromString("");
        float complexToFloat = TypedValue.complexToFloat(0);
        Object[] os;
        decode(s, i1, i2, (byte) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                395707584 - TextUtils.getCapsMode("", 0, 0), os = new Object[1]);
        // The tag added here is the one cancel later searches for with cancelAllWorkByTag.
        PeriodicWorkRequest request = requestBuilder.addTag(((String) os[0]).intern()).build();
        WorkManager workManager = WorkManager.getInstance(context);
        short s1 = (short) (27 - Gravity.getAbsoluteGravity(0, 0));
        int i3 = 1951253887 + View.combineMeasuredStates(0, 0);
        long elapsedRealtime1 = SystemClock.elapsedRealtime();
        Object[] os1;
        decode(s1, i3, -54 + (elapsedRealtime1 < 0L ? -1 : elapsedRealtime1 == 0L ? 0 : 1),
                (byte) TextUtils.getOffsetBefore("", 0), 395707585 + ImageFormat.getBitsPerPixel(0),
                os1 = new Object[1]);
        // With REPLACE, calling enqueue again, for example with a new interval, swaps out the
        // existing periodic job of this unique name instead of adding a second one.
        workManager.enqueueUniquePeriodicWork(((String) os1[0]).intern(), ExistingPeriodicWorkPolicy.REPLACE, request);
        int i4 = state + 73;
        eventMessage = i4 % 128;
        if (i4 % 2 != 0) {}
    }

    /**
     * Removes every job carrying the tag this method decodes, whether or not it is still pending.
     */
    public static void cancel(@NonNull Context context) {
        int i = 2 % 2;
        int i1 = state + 99;
        eventMessage = i1 % 128;
        if (i1 % 2 != 0) {}
        WorkManager workManager = WorkManager.getInstance(context);
        short s = (short) (27 + View.combineMeasuredStates(0, 0));
        int i2 = 1951253887 - Color.red(0);
        int i3 = -52 + TextUtils.indexOf("", '0', 0, 0);
        byte b = (byte) (-1 - ExpandableListView.getPackedPositionChild(0L));
        double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        Object[] os;
        decode(s, i2, i3, b,
                395707584 - (decDegrees > 0.0 ? 1 : decDegrees == 0.0 ? 0 : -1),
                os = new Object[1]);
        workManager.cancelAllWorkByTag(((String) os[0]).intern());
        int i4 = state + 59;
        eventMessage = i4 % 128;
        if (i4 % 2 == 0) {
            return;
        }
        try {
            ((Object) null).hashCode();
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * A result other than SUCCESS sets the retry flag and SUCCESS clears it; only the last run
     * counts.
     */
    @Override
    protected final void onFinished(InterruptibleSyncWorker.Result result) {
        int i = 2 % 2;
        boolean retry;
        if (result != InterruptibleSyncWorker.Result.SUCCESS) {
            int i1 = state + 23;
            eventMessage = i1 % 128;
            if (i1 % 2 != 0) {}
            retry = true;
            int i2 = state + 95;
            eventMessage = i2 % 128;
            if (i2 % 2 != 0) {
                int i3 = 2 >>> 3;
            } else {
                int i3 = 2 % 2;
            }
            shouldRetry = retry;
            return;
        }
        retry = false;
        shouldRetry = retry;
    }

    @Override
    protected final void doSync() {
        int i = 2 % 2;
        // An unregistered run returns before touching StartupState or the service field, so the
        // service from an earlier run stays in place for onStopped.
        if (!IMIconnect.isRegistered()) {
            return;
        }
        // Both the tag and the message are decoded only when debug logging is enabled, so the cost
        // is skipped otherwise.
        if (Logger.isEnabled(LogLevel.DEBUG, true)) {
            int i1 = eventMessage + 121;
            state = i1 % 128;
            if (i1 % 2 == 0) {}
            LogLevel level = LogLevel.DEBUG;
            short s = (short) (2 + KeyEvent.normalizeMetaState(0));
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            Object[] os;
            decode(s,
                    1951253890 + (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                    -52 + TextUtils.lastIndexOf("", '0'), (byte) View.MeasureSpec.makeMeasureSpec(0, 0),
                    395707570 + (ViewConfiguration.getScrollBarFadeDuration() >> 16), os = new Object[1]);
            String tag = ((String) os[0]).intern();
            Object[] os1;
            decode((short) (-127 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                    1951253891 - Color.blue(0), -53 + View.resolveSize(0, 0),
                    (byte) (-1 - TextUtils.indexOf("", '0')),
                    395707600 + (ViewConfiguration.getScrollDefaultDelay() >> 16), os1 = new Object[1]);
            Logger.log(level, tag, ((String) os1[0]).intern());
        }
        // Startup flags are reset before the config reload.
        updateStartup();
        // The field is overwritten even when getInstance returns null, and after that onStopped
        // releases nothing.
        if ((service = ICConfig.getInstance()) != null) {
            int i1 = eventMessage + 51;
            state = i1 % 128;
            if (i1 % 2 == 0) {}
            service.reloadTrackingOptions();
        }
    }

    @Override
    public void onStopped() {
        int i = 2 % 2;
        // Release happens before super.onStopped on this path; both paths reach the superclass
        // call.
        if (service != null) {
            int i1 = state + 111;
            eventMessage = i1 % 128;
            if (i1 % 2 != 0) {}
            service.release();
            int i2 = eventMessage + 9;
            state = i2 % 128;
            if (i2 % 2 == 0) {
                int i3 = 3 >> 3;
            } else {
                int i3 = 2 % 2;
            }
            super.onStopped();
            return;
        }
        super.onStopped();
    }

    /**
     * Pending is always cleared, but active is set from the parity of state + 97: with state at 75
     * the sum is 172, which is even, so active becomes false.
     */
    private static void updateStartup() {
        int i = 2 % 2;
        int i1 = state + 97;
        eventMessage = i1 % 128;
        if (i1 % 2 != 0) {
            StartupState.setActive(true);
            StartupState.setPending(false);
        } else {
            StartupState.setActive(false);
            StartupState.setPending(false);
        }
        int i2 = eventMessage + 101;
        state = i2 % 128;
        if (i2 % 2 != 0) {
            return;
        }
        try {
            int i3 = 94 / 0;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Called from the static initializer; decode depends on keyMask and encodedKey being non-null.
     */
    static void initKeys() {
        keySeed = 1070361430;
        encodedKey = new byte[]{-62, 24, -32, -23, 26, 19, 8, -57, 25, -31, 17, -31, -27, 56,
                -60, -1, -57, -64, -15, -22, -17, -34, -16, -8, -24, -8, -4, 31, -9, -57, -6, 102, 104, -103, -120, 116,
                -72, -86, 34, -103, 97, 106, -101, -108, -119, 120, -102, 98, -110, 98, 102, -71};
        keyMask = -677015508;
        keyOffset = 1545054930;
    }

    /**
     * Decodes an obfuscated string from the given parameters and stores it in {@code os[0]}.
     */
    private static void decode(short s, int i, int i1, byte b, int i2, Object[] os) {
        // Returns its result through os[0] and never leaves it null; it holds an empty string when
        // the computed length is zero or less.
        Object[] result = os;
        int i3 = 2 % 2;
        short s1 = s;
        int i4 = i;
        int i5 = i1;
        byte b1 = b;
        int i6 = i2;
        DecoderState decoderState = new DecoderState();
        StringBuilder builder = new StringBuilder();
        // The length comes from combining the third argument with keyMask; a result of -1 means
        // the real length must be read from the key table instead.
        int length = BitOps.combine(i5, keyMask);
        int useTable;
        if (length == -1) {
            useTable = 1;
            int i9 = 2 % 2;
        } else {
            useTable = 0;
            int i9 = 2 % 2;
        }
        // In table mode the length is one table entry, picked by combining the fifth argument with
        // keySeed and adjusted by keyMask.
        if (useTable != 0) {
            int i10 = decodeSeed + 51;
            decodeStep = i10 % 128;
            if (i10 % 2 != 0) {}
            byte[] table = MonitorWorker.encodedKey;
            if (table != null) {
                int i11 = decodeSeed + 43;
                decodeStep = i11 % 128;
                byte[] source;
                int tableLength;
                byte[] transformed;
                int index;
                if (i11 % 2 != 0) {
                    source = table;
                    tableLength = source.length;
                    transformed = new byte[tableLength];
                    index = 1;
                } else {
                    source = table;
                    tableLength = source.length;
                    transformed = new byte[tableLength];
                    index = 0;
                }
                while (index < tableLength) {
                    int i13 = decodeSeed + 79;
                    decodeStep = i13 % 128;
                    if (i13 % 2 != 0) {
                        transformed[index] = ByteDecoder.decode(source[index]);
                        index <<= 1;
                        continue;
                    }
                    transformed[index] = ByteDecoder.decode(source[index]);
                    index++;
                }
                table = transformed;
            }
            if (table != null) {
                length = (byte) ((byte) (int) (MonitorWorker.encodedKey[BitOps.combine(i6,
                        keySeed)] ^ 0x4725f261d7a59018L) + (int) (keyMask ^ 0x4725f261d7a59018L));
            } else {
                length = (short) ((short) (int) (encodedShorts[i6 + (int) (keySeed ^ 0x4725f261d7a59018L)]
                        ^ 0x4725f261d7a59018L) + (int) (keyMask ^ 0x4725f261d7a59018L));
                int i11 = 2 % 2;
            }
        }
        // Decoding runs for length characters; the first comes from the CallbackDispatcher call
        // and the rest from the loop below.
        if (length > 0) {
            // The read position starts from the fifth argument, the length and keySeed, plus one
            // in table mode, and the loop below steps it downwards by one per character.
            decoderState.index = i6 + length - 2 + (int) (keySeed ^ 0x4725f261d7a59018L) + (useTable != 0 ? 1 : 0);
            byte b2 = b1;
            ((StringBuilder) CallbackDispatcher.l(decoderState, i4, keyOffset, builder))
                    .append(decoderState.current);
            // Each character is built from the one before it, so the characters must be produced
            // in order.
            decoderState.previous = decoderState.current;
            byte[] table = MonitorWorker.encodedKey;
            if (table != null) {
                byte[] source = table;
                int count = source.length;
                byte[] unmasked = new byte[count];
                for (int i10 = 0; i10 < count; i10++) {
                    unmasked[i10] = (byte) (int) (source[i10] ^ 0x4725f261d7a59018L);
                }
                table = unmasked;
            }
            // Selects whether the loop reads from encodedKey or from encodedShorts.
            int hasTable = table != null ? 1 : 0;
            decoderState.position = 1;
            while (decoderState.position < length) {
                int i11 = decodeSeed + 13;
                decodeStep = i11 % 128;
                boolean fromTable;
                if (i11 % 2 != 0) {
                    int i12;
                    try {
                        ((Object) null).hashCode();
                        i12 = hasTable != 0 ? 20 : 30;
                    } catch (Throwable e) {
                        throw e;
                    }
                    fromTable = i12 == 20;
                } else {
                    fromTable = hasTable != 0;
                }
                if (fromTable) {
                    byte b3 = (byte) (int) (MonitorWorker.encodedKey[decoderState.index--]
                            ^ 0x4725f261d7a59018L);
                    // Each new character is the previous one plus ((table byte + s) XOR b): for
                    // example previous 65, table byte 5, s 2 and b 0 give 65 + 7 = 72.
                    decoderState.current = (char) (decoderState.previous + ((byte) (b3 + s1) ^ b2));
                    int i12 = decodeStep + 1;
                    decodeSeed = i12 % 128;
                    if (i12 % 2 == 0) {}
                    int i13 = 2 % 2;
                } else {
                    // Same rule as the byte path, but the table value is taken as a short instead
                    // of a byte.
                    short s2 = (short) (int) (encodedShorts[decoderState.index--] ^ 0x4725f261d7a59018L);
                    decoderState.current = (char) (decoderState.previous + ((short) (s2 + s1) ^ b2));
                }
                builder.append(decoderState.current);
                decoderState.previous = decoderState.current;
                decoderState.position++;
            }
        }
        // The builder holds the first character plus length - 1 loop characters.
        result[0] = builder.toString();
    }
}
