/*
 * Builds and runs a one-time background job that needs a connected network and, whenever it runs,
 * checks whether the SDK is registered and, if so, schedules the event sync and geofence update
 * jobs. schedule builds the request, tags it and enqueues it under a unique name. WorkManager
 * later creates the worker, whose performSync hands the check to a shared executor and blocks on a
 * latch until that task ends. The worker tag, the request tag, the unique work name and the error
 * log text all come from decodeString, which rebuilds each string from the static table set up in
 * the static initializer. Two static counter pairs, branchSeed/branchState and
 * decodeSeed/decodeState, are rewritten as values mod 128 as the methods run.
 */
package com.galbevel.connect.core.internal.workers;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.decoder.runtime.DecodeState;
import com.codec.strings.KeyMath;
import com.galbevel.connect.core.internal.logging.SdkLogger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.codec.bytes.ByteDecoder;
import com.galbevel.connect.core.internal.geofence.Appender;
import com.galbevel.connect.core.internal.geofence.GeofenceUpdateWorker;
import com.galbevel.connect.core.IMIconnect;
import com.galbevel.connect.core.internal.util.ExecutorProvider;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Worker responsible for syncing events on boot if there is a connection
 */

public class BootCompleteWorker extends InterruptibleSyncWorker {
    // Keys used when decoding the obfuscated strings.
    private static int indexKey;
    private static int lengthKey;
    private static int stepKey;
    /**
     * Byte table that decodeString reads backward, one entry per character, after XORing each
     * entry with the long mask and truncating to a byte.
     */
    private static byte[] encodedData;
    /**
     * Short table that decodeString reads instead of encodedData when the byte table is null.
     */
    private static short[] encodedShorts;
    // Opaque branch counters.
    private static int branchSeed;
    private static int branchState;
    /**
     * Counter pair rewritten only inside decodeString, separate from branchSeed/branchState.
     */
    private static int decodeSeed = 0;
    private static int decodeState = 1;

    static {
        branchSeed = 0;
        branchState = 1;
        // Must run before any decodeString call: the constructor decodes its tag, and schedule
        // decodes two more strings. Doing it in the static block sets the table before either can
        // run.
        initDecoderData();
        android.os.Process.getGidForName("");
        TextUtils.getCapsMode("", 0, 0);
        TypedValue.complexToFloat(0);
        ViewConfiguration.getZoomControlsTimeout();
        TextUtils.indexOf("", "");
        ExpandableListView.getPackedPositionChild(0L);
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        ViewConfiguration.getGlobalActionKeyTimeout();
        KeyEvent.normalizeMetaState(0);
        Color.blue(0);
        // With branchState just set to 1, i is 50, so branchSeed becomes 50 and 50 % 2 == 0
        // selects case 1, which only breaks.
        int i = branchState + 49;
        branchSeed = i % 128;
        switch (i % 2 != 0 ? 0 : 1) {
            case 1:
                break;
            default:
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Passes the decoded tag to InterruptibleSyncWorker, which WorkManager reaches through this
     * two-argument constructor.
     */
    public BootCompleteWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params, workerTag());
    }

    // Decodes the tag handed to the base worker.
    private static String workerTag() {
        // These five values are the keys that select which string decodeString rebuilds. Each is a
        // constant shifted by the result of a platform call.
        int i = 2112049705 + TextUtils.indexOf("", '0', 0, 0);
        int i1 = -998878211 + TextUtils.indexOf("", "", 0);
        short s = (short) (-78 - (android.os.Process.myPid() >> 22));
        int i2 = -70 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        Object[] os;
        decodeString(i, i1, s, i2, (byte) (-41 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                os = new Object[1]);
        // intern returns the canonical String for the decoded text, so equal tags share one
        // instance.
        return ((String) os[0]).intern();
    }

    /**
     * Enqueues the worker once. Callers can invoke it repeatedly, because the unique-name enqueue
     * below leaves an existing request in place.
     */
    public static void schedule(@NonNull Context context) {
        int i = 2 % 2;
        // The job waits until a connected network is available, so the sync calls in performSync
        // run with a connection.
        Constraints.Builder builder = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED);
        // setTriggerContentMaxDelay exists only from API 24 (N). Older devices skip it and keep
        // only the network constraint.
        switch (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? 48 : 86) {
            case 86:
                break;
            default:
                {
                    int i1 = branchSeed + 37;
                    branchState = i1 % 128;
                    if (i1 % 2 == 0) {}
                    // Caps the wait for content-trigger batching at 20 minutes.
                    builder.setTriggerContentMaxDelay(20L, TimeUnit.MINUTES);
                    break;
                }
        }
        OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(BootCompleteWorker.class)
                .setConstraints(builder.build());
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        Object[] os;
        decodeString(2112049704 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                -998878211 - View.MeasureSpec.getMode(0),
                (short) (-78 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                -70 - KeyEvent.normalizeMetaState(0), (byte) (-43 - (byte) KeyEvent.getModifierMetaStateMask()),
                os = new Object[1]);
        // The decoded tag lets other code find or cancel this request by tag, apart from its
        // unique name.
        OneTimeWorkRequest request = requestBuilder.addTag(((String) os[0]).intern()).build();
        WorkManager instance = WorkManager.getInstance(context);
        Object[] os1;
        decodeString(2112049704 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                -998878211 - TextUtils.getOffsetAfter("", 0), (short) (-78 - Color.green(0)),
                -70 + (ViewConfiguration.getKeyRepeatDelay() >> 16), (byte) (-42 + Color.green(0)), os1 = new Object[1]);
        // With ExistingWorkPolicy.KEEP, a pending or running request under the same decoded name
        // is kept and this new one is dropped, so calls do not stack.
        instance.enqueueUniqueWork(((String) os1[0]).intern(), ExistingWorkPolicy.KEEP, request);
        int i1 = branchState + 15;
        branchSeed = i1 % 128;
        switch (i1 % 2 != 0 ? 21 : 55) {
            case 21:
                try {
                    int i2 = 5 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return;
        }
    }

    /**
     * Records nothing and cancels nothing on an interruption; the body only cycles branchSeed and
     * branchState.
     */
    @Override
    protected final void onInterrupted(InterruptibleSyncWorker.Interruption interruption) {
        int i = 2 % 2;
        int i1 = branchState + 97;
        branchSeed = i1 % 128;
        switch (i1 % 2 != 0 ? 91 : 51) {
            case 51:
                {
                    InterruptibleSyncWorker.Interruption current = InterruptibleSyncWorker.Interruption.NONE;
                    break;
                }
            default:
                {
                    InterruptibleSyncWorker.Interruption current = InterruptibleSyncWorker.Interruption.NONE;
                    try {
                        int length = ((Object[]) null).length;
                        break;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
        }
        int i2 = branchSeed + 123;
        branchState = i2 % 128;
        if (i2 % 2 == 0) {}
    }

    @Override
    protected final void performSync() {
        int i = 2 % 2;
        try {
            // A count of one matches the single task posted below, so one countDown releases
            // await.
            CountDownLatch latch = new CountDownLatch(1);
            ExecutorProvider.getInstance().getExecutor().execute(new Runnable() {
                @Override
                public final void run() {
                    try {
                        // Jobs are scheduled only for a registered SDK; otherwise the task just
                        // counts the latch down.
                        if (IMIconnect.isRegistered()) {
                            // Both jobs get the worker's context. Event sync is scheduled before
                            // the geofence update.
                            EventsSyncWorker.schedule(BootCompleteWorker.this.workerContext);
                            GeofenceUpdateWorker.schedule(BootCompleteWorker.this.workerContext);
                        }
                    } finally {
                        // Counted down whether or not sync is allowed or a step throws, so await returns in every case.
                        latch.countDown();
                    }
                }
            });
            // Blocks until countDown in the task's finally block. An InterruptedException here, or
            // a failure from execute, lands in the catch below.
            latch.await();
        } catch (Exception e) {
            // Checking the level first skips decoding the tag and message when ERROR logging is
            // off.
            if (SdkLogger.isEnabled(LogLevel.ERROR, true)) {
                LogLevel level = LogLevel.ERROR;
                Object[] os;
                decodeString(2112049704 - Color.argb(0, 0, 0, 0), -998878211 - View.MeasureSpec.getSize(0),
                        (short) (-77 + TextUtils.lastIndexOf("", '0', 0, 0)),
                        -70 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                        (byte) (-42 + View.MeasureSpec.makeMeasureSpec(0, 0)), os = new Object[1]);
                String tag = ((String) os[0]).intern();
                // Another set of keys selects the message text. It is logged together with the
                // caught exception.
                int i1 = 2112049721 + (ViewConfiguration.getLongPressTimeout() >> 16);
                int i2 = -998878211 + (android.os.Process.myTid() >> 22);
                short s1 = (short) (107 + (ViewConfiguration.getKeyRepeatDelay() >> 16));
                float minVolume = AudioTrack.getMinVolume();
                Object[] os1;
                decodeString(i1, i2, s1, -60 + (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                        (byte) (-96 + ExpandableListView.getPackedPositionGroup(0L)), os1 = new Object[1]);
                SdkLogger.log(level, tag, ((String) os1[0]).intern(), e);
            }
            int i1 = branchState + 81;
            branchSeed = i1 % 128;
            switch (i1 % 2 != 0 ? 1 : 0) {
                case 0:
                    return;
                default:
                    try {
                        ((Object) null).hashCode();
                        return;
                    } catch (Throwable e1) {
                        throw e1;
                    }
            }
        }
        int i1 = branchSeed + 7;
        branchState = i1 % 128;
        if (i1 % 2 == 0) {}
    }

    /**
     * Sets the keys and the byte table that decodeString reads. encodedShorts is not set here.
     */
    static void initDecoderData() {
        indexKey = -1828160811;
        encodedData = new byte[]{36, 119, 112, 46, 17, 127, 120, 42, 112, 117, 46, 123, 69, 106, 44, 41, 68, 59, -89, 56,
                78, 58, -28, -1, 58, 122, -68, 79, -30, -29, 53, 64, -22, -21, 73, -29, -4, 53, -2, 44, 9, 55, 56, 47,
                13, 13};
        lengthKey = 286578517;
        stepKey = 714963784;
    }

    // Decodes an obfuscated string and stores it in os[0].
    private static void decodeString(int i, int i1, short s, int i2, byte b, Object[] os) {
        Object[] os1 = os;
        int i3 = 2 % 2;
        int i4 = i;
        int i5 = i1;
        short s1 = s;
        int i6 = i2;
        byte b1 = b;
        DecodeState state = new DecodeState();
        StringBuilder builder = new StringBuilder();
        // A count of -1 marks that the real length is stored in the table, read in the block
        // below; any other value is used directly as the count.
        int count = KeyMath.combine(i6, lengthKey);
        int i7;
        if (count == -1) {
            i7 = 1;
        } else {
            i7 = 0;
            int i8 = 2 % 2;
        }
        int i8 = i7;
        switch (i8 != 0 ? 55 : 9) {
            case 55:
                {
                    byte[] data = BootCompleteWorker.encodedData;
                    // Builds a ByteDecoder copy of the table. Only its null state is checked
                    // afterwards; the count itself is read from encodedData.
                    switch (data != null ? 99 : 62) {
                        case 99:
                            {
                                int i9 = decodeSeed + 71;
                                decodeState = i9 % 128;
                                byte[] bs;
                                int length;
                                byte[] bs1;
                                int i10;
                                if (i9 % 2 == 0) {
                                    bs = data;
                                    length = bs.length;
                                    bs1 = new byte[length];
                                    i10 = 0;
                                } else {
                                    bs = data;
                                    length = bs.length;
                                    bs1 = new byte[length];
                                    i10 = 0;
                                }
                                for (; i10 < length; i10++) {
                                    bs1[i10] = ByteDecoder.decode(bs[i10]);
                                }
                                data = bs1;
                                break;
                            }
                        default:
                            break;
                    }
                    if (data != null) {
                        // The length entry sits at index KeyMath.combine(i4, indexKey). Its value,
                        // plus lengthKey under the same mask, is truncated to a byte, so the count
                        // lies in -128..127.
                        count = (byte) ((byte) (int) (BootCompleteWorker.encodedData[KeyMath.combine(i4, indexKey)]
                                ^ 0xf69ba81b1114d70dL) + (int) (lengthKey ^ 0xf69ba81b1114d70dL));
                        break;
                    }
                    // Read from encodedShorts only when encodedData is null, truncated to a short.
                    count = (short) ((short) (int) (encodedShorts[i4 + (int) (indexKey ^ 0xf69ba81b1114d70dL)]
                            ^ 0xf69ba81b1114d70dL) + (int) (lengthKey ^ 0xf69ba81b1114d70dL));
                    break;
                }
            default:
                break;
        }
        // A count of zero or less skips all appending, so os[0] receives an empty string.
        switch (count > 0 ? 1 : 0) {
            case 1:
                {
                    // The starting index of the characters comes from the first key, the count and
                    // indexKey, plus one more when the length came from the table.
                    int i9 = i4 + count - 2 + (int) (indexKey ^ 0xf69ba81b1114d70dL);
                    int i10;
                    switch (i8 != 0 ? 79 : 17) {
                        case 79:
                            i10 = 1;
                            break;
                        default:
                            i10 = 0;
                            break;
                    }
                    state.index = i9 + i10;
                    // b2 is the XOR key applied to every later character, and s1 is the offset
                    // added to each table entry before that XOR.
                    byte b2 = b1;
                    ((StringBuilder) Appender.appendFirst(state, i5,
                            stepKey, builder)).append(state.current);
                    state.previous = state.current;
                    // This masked copy is used only to decide, through i12, which table the loop
                    // reads.
                    byte[] data = BootCompleteWorker.encodedData;
                    if (data != null) {
                        byte[] bs = data;
                        int length = bs.length;
                        byte[] bs1 = new byte[length];
                        int i11 = 0;
                        while (true) {
                            switch (i11 < length ? 0 : 1) {
                                case 0:
                                    bs1[i11] = (byte) (int) (bs[i11] ^ 0xf69ba81b1114d70dL);
                                    i11++;
                                    continue;
                                default:
                                    data = bs1;
                                    break;
                            }
                            break;
                        }
                    }
                    int i11;
                    if (data != null) {
                        i11 = 1;
                    } else {
                        i11 = 0;
                        int i12 = 2 % 2;
                    }
                    int i12 = i11;
                    // Reset to 1 before the loop, as the first character is already in builder.
                    state.position = 1;
                    int i13 = decodeSeed + 123;
                    decodeState = i13 % 128;
                    if (i13 % 2 == 0) {}
                    int i14 = 2 % 2;
                    // position starts at 1 because the first character was already appended via
                    // Appender.appendFirst. The loop adds count - 1 more, so count = 5 yields 5
                    // characters.
                    while (state.position < count) {
                        int i15 = decodeSeed + 27;
                        decodeState = i15 % 128;
                        if (i15 % 2 == 0) {}
                        if (i12 != 0) {
                            // Reads the entry at state.index and then decrements it, so characters
                            // are taken from the table in reverse order.
                            byte b3 = (byte) (int) (BootCompleteWorker.encodedData[state.index--]
                                    ^ 0xf69ba81b1114d70dL);
                            // Each character adds its decoded delta to the one before, so an error
                            // in one carries through the rest. For example, a previous value of 65
                            // ('A') and a delta of 3 give 68 ('D').
                            state.current = (char) (state.previous + ((byte) (b3 + s1) ^ b2));
                            int i16 = decodeSeed + 47;
                            decodeState = i16 % 128;
                            if (i16 % 2 == 0) {
                                int i17 = 5 + 5;
                            } else {
                                int i17 = 2 % 2;
                            }
                        } else {
                            // The short-table path uses the same running sum, with a 16-bit entry.
                            short s2 = (short) (int) (encodedShorts[state.index--] ^ 0xf69ba81b1114d70dL);
                            state.current = (char) (state.previous + ((short) (s2 + s1) ^ b2));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        state.position++;
                    }
                    break;
                }
            default:
                break;
        }
        // The caller reads os[0] and interns it; builder holds exactly count characters, or none
        // when count ≤ 0.
        os1[0] = builder.toString();
    }
}
