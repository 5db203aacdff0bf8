/*
 * Runs as an Android JobService that reads two optional strings from a started job's extras into a
 * map, hands the map to a DeviceIdLoader AsyncTask, and sends the two bitmaps it returns through a
 * ResultReceiver before ending the job. The receiver and an int extra are captured from the start
 * Intent in onStartCommand, so sendResult can deliver only after that call has stored a receiver;
 * otherwise it logs and returns. Every extra key, bundle key and log message is built at run time
 * by decode or decodeTwo, which fill a one-element Object array using key material set by initKeys
 * in the static initializer. Two static counter pairs are stepped modulo 128 across calls, and the
 * parity of each step picks which branch runs.
 */
package com.galbevel.connect.core.internal.services;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewConfiguration;

import com.codec.state.DecodeState;
import com.codec.state.EncodeState;
import com.galbevel.connect.core.internal.cipher.BlockMixer;
import com.galbevel.connect.core.internal.filemanager.security.cipher.crypto;
import com.galbevel.connect.core.internal.logging.LogHelper;
import com.galbevel.connect.core.internal.logging.tags.Tag;
import com.galbevel.connect.core.internal.util.DeviceIdLoader;
import com.galbevel.connect.core.internal.k.ICPreferences;
import com.galbevel.connect.core.internal.util.ValueCheck;

import java.util.HashMap;
import java.util.Map;

/**
 * JobService and JobParameters exist from API 21, and the annotation marks that as this class's
 * level; the job's real work runs on the AsyncTask started in onStartJob, not in these callbacks.
 */
@TargetApi(21)
public class ImageLoaderJobService extends JobService {
    private static final String TAG = ImageLoaderJobService.class.getSimpleName();
    /**
     * Stays null until onStartCommand stores the Intent's parcelable extra; sendResult checks it
     * and only sends when it is non-null.
     */
    private ResultReceiver receiver;
    /**
     * Int extra from the start Intent, -1 when the extra is absent.
     */
    private int extraValue;
    /**
     * Key material assigned once by initKeys: decode combines seed with a constant, and decodeTwo
     * feeds the four char values into its rounds.
     */
    private static long seed;
    private static char seedB;
    private static char seedD;
    private static char seedA;
    private static char seedC;
    /**
     * Counter pair stepped by the lifecycle methods: each step adds a constant to one and stores
     * the sum mod 128 in the other, so both stay in 0..127; for example stateA 0 plus 115 makes
     * stateB 115.
     */
    private static int stateA;
    private static int stateB;
    /**
     * Separate counter pair touched only by decode and decodeTwo, stepped the same way, whose
     * parity picks each character's mixing branch.
     */
    private static int counterA = 0;
    private static int counterB = 1;

    static {
        stateA = 0;
        stateB = 1;
        // initKeys must run before any decode call, and running it in the static block ensures the
        // keys exist before any instance callback builds a key or log message.
        initKeys();
        int next = stateA + 115;
        stateB = next % 128;
        if (next % 2 == 0) {
        }
    }

    @Override
    public void onCreate() {
        int guard = 2 % 2;
        super.onCreate();
        // Logs only when LogHelper enables Tag.INSTANCE; the ternary sends true to the default
        // branch and false to case 34, which skips logging.
        switch (LogHelper.isEnabled(Tag.INSTANCE, true) ? 66 : 34) {
            case 34:
                break;
            default:
                int next = stateA + 89;
                stateB = next % 128;
                if (next % 2 == 0) {
                }
                Tag tag = Tag.INSTANCE;
                String tag2 = TAG;
                Object[] objArr;
                // decode fills objArr[0] with the message text; the offset is 61949 adjusted by a
                // platform call on constant arguments, and that offset seeds the key stream.
                decode("", 61949 - TextUtils.getOffsetAfter("", 0), objArr = new Object[1]);
                // The decoded text is cast back from Object and interned before it is logged.
                LogHelper.log(tag, tag2, ((String) objArr[0]).intern());
                break;
        }
        int next2 = stateA + 121;
        stateB = next2 % 128;
        if (next2 % 2 == 0) {
        }
    }

    @Override
    public void onDestroy() {
        int guard = 2 % 2;
        int next = stateA + 113;
        stateB = next % 128;
        if (next % 2 == 0) {
        }
        super.onDestroy();
        // Logging mirrors onCreate: when enabled, a second decoded message is logged after
        // super.onDestroy has run.
        switch (LogHelper.isEnabled(Tag.INSTANCE, true) ? 85 : 30) {
            case 30:
                break;
            default:
                Tag tag = Tag.INSTANCE;
                String tag2 = TAG;
                float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                Object[] objArr;
                decode("", 541 + ((complexToFraction > 0.0f ? 1 : (complexToFraction == 0.0f ? 0 : -1))), objArr = new Object[1]);
                LogHelper.log(tag, tag2, ((String) objArr[0]).intern());
                int next2 = stateB + 75;
                stateA = next2 % 128;
                // Both parity branches return, so this step only advances stateA and changes
                // nothing else.
                switch (next2 % 2 != 0 ? 15 : 9) {
                    case 9:
                        int guard2 = 2 % 2;
                        return;
                    default:
                        int guard3 = 3 / 5;
                        return;
                }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int i, int i2) {
        int guard = 2 % 2;
        int next = stateA + 87;
        stateB = next % 128;
        if (next % 2 == 0) {
        }
        Object[] objArr;
        decodeTwo("", 41 + KeyEvent.normalizeMetaState(0), objArr = new Object[1]);
        // The receiver is read under a decoded key; a missing extra yields null, which sendResult
        // later treats as having no receiver.
        this.receiver = (ResultReceiver) intent.getParcelableExtra(((String) objArr[0]).intern());
        Object[] objArr2;
        decode("", 43597 + View.getDefaultSize(0, 0), objArr2 = new Object[1]);
        this.extraValue = intent.getIntExtra(((String) objArr2[0]).intern(), -1);
        int next2 = stateA + 37;
        stateB = next2 % 128;
        if (next2 % 2 == 0) {
        }
        // Returns 2, the value of Service.START_NOT_STICKY, so the system does not recreate the
        // service after killing it.
        return 2;
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        int guard = 2 % 2;
        int next = stateB + 107;
        stateA = next % 128;
        if (next % 2 != 0) {
        }
        switch (LogHelper.isEnabled(((Tag) null).INSTANCE, true) ? 1 : 0) {
            case 0:
                break;
            default:
                Tag tag = ((Tag) null).INSTANCE;
                String tag2 = TAG;
                Object[] objArr;
                decodeTwo("", 10 - (ViewConfiguration.getScrollDefaultDelay() >> 16), objArr = new Object[1]);
                LogHelper.log(tag, tag2, ((String) objArr[0]).intern());
                int guard2 = 2 % 2;
                break;
        }
        // Two strings come from the job's extras under decoded keys; each enters the map only if
        // ValueCheck.isValid accepts it, so the loader may receive a map with zero, one or two
        // entries.
        PersistableBundle extras = jobParameters.getExtras();
        Object[] objArr2;
        decodeTwo("", 35 - MeasureSpec.getMode(0), objArr2 = new Object[1]);
        String string = extras.getString(((String) objArr2[0]).intern());
        PersistableBundle extras2 = jobParameters.getExtras();
        float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        Object[] objArr3;
        decode("", 2129 + ((complexToFraction > 0.0f ? 1 : (complexToFraction == 0.0f ? 0 : -1))), objArr3 = new Object[1]);
        String string2 = extras2.getString(((String) objArr3[0]).intern());
        // Keys in this map are also decoded at run time, and the map is the single argument passed
        // to the loader task.
        Map hashMap = new HashMap();
        switch (ValueCheck.isValid(string2) ? 0 : 1) {
            case 0:
                int next2 = stateA + 43;
                stateB = next2 % 128;
                if (next2 % 2 == 0) {
                }
                Object[] objArr4;
                decode("", TextUtils.getCapsMode("", 0, 0) + 46091, objArr4 = new Object[1]);
                hashMap.put(((String) objArr4[0]).intern(), string2);
                int guard3 = 2 % 2;
                break;
            default:
                break;
        }
        if (ValueCheck.isValid(string)) {
            Object[] objArr5;
            decodeTwo("", (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 8, objArr5 = new Object[1]);
            hashMap.put(((String) objArr5[0]).intern(), string);
        }
        // The callback fires when the task completes: it forwards both bitmaps to deliverResult,
        // then calls jobFinished with false so JobScheduler does not reschedule this job.
        DeviceIdLoader deviceIdLoader = new DeviceIdLoader(getApplicationContext());
        deviceIdLoader.setCallback(new DeviceIdLoader.Callback() {
            @Override
            public final void onTaskCompleted(Context context, Bitmap bitmap, Bitmap bitmap2) {
                ImageLoaderJobService service = ImageLoaderJobService.this;
                jobParameters.getJobId();
                deliverResult(service, bitmap, bitmap2);
                ImageLoaderJobService.this.jobFinished(jobParameters, false);
            }
        });
        // On API 11 and later the task runs on the shared thread pool instead of the default
        // serial executor, so it does not wait behind other AsyncTasks.
        if (Build.VERSION.SDK_INT >= 11) {
            deviceIdLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Map[]{hashMap});
        } else {
            deviceIdLoader.execute(new Map[]{hashMap});
        }
        // Returning true tells JobScheduler the work continues asynchronously; the job stays
        // active until the callback calls jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        int guard = 2 % 2;
        int next = stateA + 83;
        stateB = next % 128;
        // The return value tells JobScheduler whether to reschedule a stopped job, and parity
        // picks it; for example stateA 1 gives 84, which is even, so the method returns true and
        // the job is rescheduled.
        switch (next % 2 == 0 ? 1 : 0) {
            case 0:
                return false;
            default:
                return true;
        }
    }

    /**
     * Sends both bitmaps to the stored receiver with result code 1001; the send uses the literal
     * 1001 rather than the i argument.
     */
    private void sendResult(int i, Bitmap bitmap, Bitmap bitmap2) {
        int guard = 2 % 2;
        int next = stateA + 91;
        stateB = next % 128;
        // Leaving this block means a receiver is set and the result is sent.
        checkReceiver:
        {
            // Both parity branches test the receiver: non-null breaks out of the labelled block to
            // the Bundle code below, while null falls through to optional logging and returns
            // without sending.
            switch (next % 2 == 0 ? 0 : 1) {
                case 0: {
                    ResultReceiver current = this.receiver;
                    int missing;
                    ((Object) null).hashCode();
                    missing = current == null ? 1 : 0;
                    switch (missing) {
                        case 0:
                            break checkReceiver;
                        default:
                            break;
                    }
                    break;
                }
                default:
                    switch (this.receiver == null ? 60 : 21) {
                        case 21:
                            break checkReceiver;
                        default:
                            break;
                    }
                    break;
            }
            // With no receiver, a message goes to Tag.DEFAULT when it is enabled, and parity
            // chooses which of two decoded messages is logged.
            if (LogHelper.isEnabled(Tag.DEFAULT)) {
                int next2 = stateA + 47;
                stateB = next2 % 128;
                switch (next2 % 2 == 0 ? 83 : 3) {
                    case 83:
                        Tag tag = Tag.DEFAULT;
                        String tag2 = TAG;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        Object[] objArr;
                        // For a positive uptime the signum term is 1, giving decode offsets of
                        // 12790 >> 1 = 6395 here and 594 - 1 = 593 in the other branch.
                        decode("", 12790 >> (uptimeMillis < 0L ? -1 : (uptimeMillis == 0L ? 0 : 1)), objArr = new Object[1]);
                        LogHelper.log(tag, tag2, ((String) objArr[0]).intern());
                        break;
                    default:
                        Tag tag3 = Tag.DEFAULT;
                        String tag4 = TAG;
                        long uptimeMillis2 = SystemClock.uptimeMillis();
                        Object[] objArr2;
                        decode("", 594 - (uptimeMillis2 < 0L ? -1 : (uptimeMillis2 == 0L ? 0 : 1)), objArr2 = new Object[1]);
                        LogHelper.log(tag3, tag4, ((String) objArr2[0]).intern());
                        break;
                }
            }
            return;
        }
        // The bundle carries an int and the two bitmaps under three decoded keys; the int stored
        // is 1001, the same code passed to send.
        Bundle bundle = new Bundle();
        Object[] objArr3;
        decode("", 43596 - MotionEvent.axisFromString(""), objArr3 = new Object[1]);
        bundle.putInt(((String) objArr3[0]).intern(), 1001);
        Object[] objArr4;
        decodeTwo("", 38 + ((android.os.Process.getThreadPriority(0) + 20) >> 6), objArr4 = new Object[1]);
        bundle.putParcelable(((String) objArr4[0]).intern(), bitmap);
        Object[] objArr5;
        decode("", 2129 + (ViewConfiguration.getJumpTapTimeout() >> 16), objArr5 = new Object[1]);
        bundle.putParcelable(((String) objArr5[0]).intern(), bitmap2);
        this.receiver.send(1001, bundle);
    }

    /**
     * Static bridge that lets the anonymous callback reach the private sendResult; it passes
     * result code 1001 along with both bitmaps.
     */
    static void deliverResult(ImageLoaderJobService service, Bitmap bitmap, Bitmap bitmap2) {
        int guard = 2 % 2;
        int next = stateA + 123;
        stateB = next % 128;
        if (next % 2 == 0) {
        }
        service.sendResult(1001, bitmap, bitmap2);
        int next2 = stateB + 7;
        stateA = next2 % 128;
        switch (next2 % 2 != 0 ? 7 : 2) {
            case 2:
                return;
            default:
                int guard2 = 83 / 0;
                return;
        }
    }

    // Key material used by the string decoders below.
    static void initKeys() {
        // Called once from the static initializer; changing any value here changes every key and
        // message that decode and decodeTwo produce, so extras written elsewhere would no longer
        // match.
        seed = 4322702970456232227L;
        seedA = (char) 15307;
        seedB = (char) 13606;
        seedC = (char) 15773;
        seedD = (char) 27504;
    }

    // Decodes an encoded string literal and stores the result in objArr[0].
    private static void decode(String str, int i, Object[] objArr) {
        Object str2 = str;
        Object[] objArr2 = objArr;
        int guard = 2 % 2;
        int next = counterA + 109;
        counterB = next % 128;
        if (next % 2 == 0) {
        }
        if (str2 != null) {
            str2 = ((String) str2).toCharArray();
            int guard2 = 2 % 2;
        }
        char[] cArr = (char[]) str2;
        int length = cArr.length;
        int i2 = i;
        // DecodeState carries the starting offset and a running index; it is passed to crypto.mix
        // for each char and to ICPreferences.advanceIndex to move through the input.
        DecodeState decodeState = new DecodeState();
        decodeState.offset = i2;
        // Work is done in two passes: first each input char is mixed into a long in jArr, then
        // each long is narrowed to a char, so the output is as long as the input.
        long[] jArr = new long[length];
        decodeState.index = 0;
        int next2 = counterA + 67;
        counterB = next2 % 128;
        switch (next2 % 2 == 0 ? 67 : 59) {
            case 67:
                int guard3 = 4 - 5;
                break;
            default:
                int guard4 = 2 % 2;
                break;
        }
        while (true) {
            switch (decodeState.index < length ? 0 : 1) {
                case 1:
                    char[] cArr2 = new char[jArr.length];
                    decodeState.index = 0;
                    while (decodeState.index < length) {
                        // The cast keeps only the low 16 bits of each mixed long.
                        cArr2[decodeState.index] = (char) ((int) jArr[decodeState.index]);
                        ICPreferences.advanceIndex(decodeState, decodeState);
                    }
                    objArr2[0] = new String(cArr2);
                    return;
                default:
                    int next3 = counterA + 59;
                    counterB = next3 % 128;
                    // The parity of counterA + 59 picks, for each char, whether the combined seed
                    // value is subtracted from the mixed value or XORed with it.
                    switch (next3 % 2 == 0 ? 0 : 1) {
                        case 0:
                            jArr[decodeState.index] = crypto.mix(cArr[decodeState.index], decodeState, decodeState) - (seed | 0x7805477e4b2c75faL);
                            ICPreferences.advanceIndex(decodeState, decodeState);
                            break;
                        default:
                            jArr[decodeState.index] = crypto.mix(cArr[decodeState.index], decodeState, decodeState) ^ (seed ^ 0x7805477e4b2c75faL);
                            ICPreferences.advanceIndex(decodeState, decodeState);
                            break;
                    }
            }
        }
    }

    // Decodes an encoded string literal two characters at a time and stores the first i characters in objArr[0].
    private static void decodeTwo(String str, int i, Object[] objArr) {
        Object str2 = str;
        Object[] objArr2 = objArr;
        int guard = 2 % 2;
        int next = counterB + 117;
        counterA = next % 128;
        if (next % 2 != 0) {
        }
        switch (str2 != null ? 1 : 0) {
            case 0:
                break;
            default:
                str2 = ((String) str2).toCharArray();
                int next2 = counterA + 13;
                counterB = next2 % 128;
                if (next2 % 2 == 0) {
                    int guard2 = 5 - 2;
                    break;
                }
                int guard3 = 2 % 2;
                break;
        }
        char[] cArr = (char[]) str2;
        // Input is consumed two chars at a time into cArr2, which has the same length, and the
        // result is its first i2 chars, so i must not exceed the input length.
        int length = cArr.length;
        int i2 = i;
        EncodeState encodeState = new EncodeState();
        char[] cArr2 = new char[length];
        encodeState.index = 0;
        char[] cArr3 = new char[2];
        int guard4 = 2 % 2;
        pairs:
        while (true) {
            switch (encodeState.index < length ? 16 : 32) {
                case 32:
                    // Once the index reaches the input length, the first i2 chars of cArr2 become
                    // the result in objArr[0].
                    objArr2[0] = new String(cArr2, 0, i2);
                    return;
                default:
                    int next3 = counterB + 73;
                    counterA = next3 % 128;
                    int i3;
                    int round;
                    // Parity picks how the working pair is loaded; the even branch takes the chars
                    // at index and index + 1.
                    if (next3 % 2 != 0) {
                        cArr3[1] = cArr[encodeState.index];
                        cArr3[1] = cArr[encodeState.index * 0];
                        i3 = 58224;
                        round = 1;
                    } else {
                        cArr3[0] = cArr[encodeState.index];
                        cArr3[1] = cArr[encodeState.index + 1];
                        i3 = 58224;
                        round = 0;
                    }
                    // Each pair goes through 16 rounds; i3 starts at 58224 and drops by 40503 each
                    // round, so it is 17721 after round one and -22782 after round two.
                    while (true) {
                        switch (round < 16 ? 1 : 0) {
                            case 0:
                                // After the 16 rounds the pair is written back to its input
                                // positions, and encodeState goes through the call below before
                                // the outer loop continues.
                                cArr2[encodeState.index] = cArr3[0];
                                cArr2[encodeState.index + 1] = cArr3[1];
                                org.eclipse.paho.client.mqttv3.internal.c.values.b(encodeState, encodeState);
                                continue pairs;
                            default:
                                int next4 = counterB + 107;
                                counterA = next4 % 128;
                                if (next4 % 2 != 0) {
                                }
                                // Each round updates the second char from the first, then the
                                // first from the new second, using BlockMixer.mix with shifts of 4
                                // and 5 and one seed char per half; each result is narrowed back
                                // to char.
                                cArr3[1] = BlockMixer.mix(cArr3[1], (cArr3[0] + i3) ^ ((cArr3[0] << 4) + (char) ((int) (seedA ^ 0x9d87cbd01f32b610L))), cArr3[0] >>> 5, seedC);
                                cArr3[0] = BlockMixer.mix(cArr3[0], (cArr3[1] + i3) ^ ((cArr3[1] << 4) + (char) ((int) (seedB ^ 0x9d87cbd01f32b610L))), cArr3[1] >>> 5, seedD);
                                i3 -= 40503;
                                round++;
                                continue;
                        }
                    }
            }
        }
    }
}
