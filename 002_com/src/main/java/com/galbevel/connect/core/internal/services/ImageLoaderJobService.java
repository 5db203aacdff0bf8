/*
 * Runs an image download as a scheduled platform job and hands the resulting bitmaps back to a
 * caller through a ResultReceiver. onStartCommand stores the receiver and a request id from the
 * start intent, so it must run before a download completes for the result to be sent. onStartJob
 * reads two string extras from the job parameters, puts each one that has text into a map under a
 * key built at run time, and hands the map to a BitmapDownloader on an AsyncTask. When the
 * downloader calls back, deliverResult passes both bitmaps to sendResult, which packs them into a
 * Bundle with code 1001 for the stored receiver, and the job is then marked finished. Every extra
 * name, bundle key, map key and log message is produced by decodeIndexed or decodeChars from
 * static key fields that initKeys sets.
 */
package com.galbevel.connect.core.internal.services;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.util.CipherStep;
import com.codec.state.CharCipherState;
import com.codec.state.ShortCipherState;
import com.galbevel.connect.core.internal.crypto.step.StepIndex;
import com.galbevel.connect.core.internal.filemanager.CharCipher.KeyIndex;
import com.galbevel.connect.core.internal.geofence.SeedStep;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.support.BitmapDownloader;
import com.galbevel.connect.core.internal.keystore.StringUtils;
import com.galbevel.connect.core.internal.support.SupportUtils;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.paho.android.service.MqttService;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ImageLoaderJobService extends JobService {
    /**
     * Tag passed to Logger for each log line this service writes.
     */
    private static final String TAG = ImageLoaderJobService.class.getSimpleName();

    /**
     * Assigned only in onStartCommand; while it is null, sendResult sends nothing and at most logs
     * an error.
     */
    private ResultReceiver resultReceiver;
    /**
     * Holds -1 when the start intent carries no request id extra.
     */
    private int requestId;
    /**
     * Scalar keys read by decodeIndexed; each is XORed with a long constant before use, so the
     * stored number is not the one the arithmetic sees.
     */
    private static int keyWrapper2KEY1;
    private static int keyWrapper2KEY2;
    private static int keyWrapper2KEY3;
    /**
     * Byte table read by decodeIndexed, which copies it into new arrays and never writes this
     * field.
     */
    private static byte[] keyWrapper1KEY1;
    /**
     * Short table that decodeIndexed reads downward from state.index whenever the byte path is not
     * chosen.
     */
    private static short[] keyShorts;
    /**
     * These three feed decodeChars, which XORs each with a second long constant and then into
     * every output character.
     */
    private static long keyWrapper2KEY6;
    private static int keyWrapper2KEY4;
    private static char keyWrapper2KEY5;
    /**
     * Flow counters stay in 0..127 through % 128; a method adds a fixed amount to one of them,
     * stores the result in the other, and the parity of the sum picks a branch.
     */
    private static int flowCounter;
    private static int flowToggle;
    /**
     * Same counter pattern as the flow pair, but used only inside the two decode methods.
     */
    private static int decodeCounter = 0;
    private static int decodeToggle = 1;

    /**
     * Sets the key fields; it runs from the static initializer, so the fields are ready before any
     * decode method reads them.
     */
    static void initKeys(){
        keyWrapper2KEY1 = -992371211;
        keyWrapper1KEY1 = new byte[]{};
        keyWrapper2KEY2 = -757411447;
        keyWrapper2KEY3 = -1697416201;
        keyWrapper2KEY4 = 959243794;
        keyWrapper2KEY5 = '\u9f8f';
        keyWrapper2KEY6 = -4626641772197648878L;
    }

    static {
        // The flow counters start from fixed values so the first parity checks give known results.
        flowCounter = 0;
        flowToggle = 1;
        initKeys();
        // With flowToggle at 1, step is 106, flowCounter becomes 106 % 128 = 106, and since 106 is
        // even the default branch is taken.
        int step = flowToggle + 105;
        flowCounter = step % 128;
        switch (step % 2 != 0 ? 1 : 0) {
            case 1:
                try {
                    int trap = 71 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                break;
        }
    }

    @Override
    public void onCreate() {
        int pad = 2 % 2;
        super.onCreate();

        // The debug message is built only when DEBUG logging is on, so decodeIndexed runs only in
        // that case.
        if (Logger.isLoggable(LogLevel.DEBUG, true)) {
            int step = flowCounter + 15;
            flowToggle = step % 128;
            if (step % 2 == 0) {}
            LogLevel level = LogLevel.DEBUG;
            String tag = TAG;
            Object[] message;
            // Each argument is a constant plus a platform call given zero or empty input, so the
            // arguments never depend on service state; the decoded text comes back in message[0].
            decodeIndexed((byte) (67 - ExpandableListView.getPackedPositionGroup(0L)),
                    -369314908 + MotionEvent.axisFromString(""), -1208592907 + android.os.Process.getGidForName(""),
                    -18 + View.resolveSize(0, 0), (short) (-106 + (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                    message = new Object[1]);
            // intern() returns the canonical copy of the decoded text, so repeated calls share one
            // String.
            Logger.log(level, tag, ((String) message[0]).intern());
            int nextStep = flowCounter + 19;
            flowToggle = nextStep % 128;
            switch (nextStep % 2 == 0 ? 1 : 0) {
                case 0:
                    {
                        int pad2 = 2 % 2;
                        break;
                    }
                default:
                    {
                        int pad2 = 4 / 4;
                        break;
                    }
            }
        }
        // The sum flowCounter + 7 chooses the exit branch; with flowCounter at 106 it is 113,
        // which is odd, so case 0 returns.
        int exitStep = flowCounter + 7;
        flowToggle = exitStep % 128;
        switch (exitStep % 2 == 0 ? 1 : 0) {
            case 0:
                return;
            default:
                try {
                    int trap = 25 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }
    @Override
    public void onDestroy() {
        int pad = 2 % 2;
        super.onDestroy();

        // The labels 32 and 93 are only selectors: 32 when DEBUG logging is on, which builds and
        // logs a message, and 93 otherwise.
        switch (Logger.isLoggable(LogLevel.DEBUG, true) ? 32 : 93) {
            case 32:
                {
                    int step = flowCounter + 123;
                    flowToggle = step % 128;
                    if (step % 2 == 0) {}
                    LogLevel level = LogLevel.DEBUG;
                    String tag = TAG;
                    byte seed = (byte) (-85 - TextUtils.lastIndexOf("", '0', 0, 0));
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Object[] message;
                    // The nested ternary turns the scroll friction into its sign, 1, 0 or -1, and
                    // adds it to the constant.
                    decodeIndexed(seed, -369314896 + (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                            -1208592908 + Gravity.getAbsoluteGravity(0, 0), -15 + TextUtils.indexOf("", '0', 0, 0),
                            (short) (-3 - KeyEvent.normalizeMetaState(0)), message = new Object[1]);
                    Logger.log(level, tag, ((String) message[0]).intern());
                    break;
                }
            default:
                break;
        }
        // The branch is chosen by the parity of flowCounter + 23; an odd sum selects case 1 and a
        // plain return.
        int exitStep = flowCounter + 23;
        flowToggle = exitStep % 128;
        switch (exitStep % 2 == 0 ? 0 : 1) {
            case 1:
                return;
            default:
                try {
                    ((Object) null).hashCode();
                    return;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int pad = 2 % 2;
        int step = flowToggle + 121;
        flowCounter = step % 128;
        if (step % 2 != 0) {}
        // The intent must be non-null, and the sender must use the name from receiverExtra, or the
        // field is left null and no result can be sent.
        resultReceiver = intent.getParcelableExtra(receiverExtra());

        // When the extra is missing, getIntExtra falls back to -1.
        requestId = intent.getIntExtra(requestIdExtra(), -1);

        int exitStep = flowToggle + 39;
        flowCounter = exitStep % 128;
        if (exitStep % 2 != 0) {}
        // START_NOT_STICKY keeps the system from recreating the service after it is killed, so it
        // is never restarted with a null intent.
        return START_NOT_STICKY;
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        int pad = 2 % 2;
        if (Logger.isLoggable(LogLevel.DEBUG, true)) {
            int step = flowCounter + 87;
            flowToggle = step % 128;
            // Both branches log the same way and differ only in how the mask comes from
            // getEdgeSlop, remainder by 22 versus a shift by 16.
            if (step % 2 == 0) {
                LogLevel level = LogLevel.DEBUG;
                String tag = TAG;
                Object[] message;
                decodeChars("", "",
                        KeyEvent.keyCodeFromString(""), "\0\0\0\0", (char) (ViewConfiguration.getEdgeSlop() % 22),
                        message = new Object[1]);
                Logger.log(level, tag, ((String) message[0]).intern());
            } else {
                LogLevel level = LogLevel.DEBUG;
                String tag = TAG;
                Object[] message;
                decodeChars("", "",
                        KeyEvent.keyCodeFromString(""), "\0\0\0\0", (char) (ViewConfiguration.getEdgeSlop() >> 16),
                        message = new Object[1]);
                Logger.log(level, tag, ((String) message[0]).intern());
            }
        }

        // Both extras come from the job's PersistableBundle under names built by decodeChars;
        // getString returns null for a missing name.
        PersistableBundle extras = params.getExtras();
        int firstSeed = -490850784 - View.getDefaultSize(0, 0);
        // The mask is -1 plus the sign of the maximum volume, so a positive volume gives 0.
        float maxVolume = AudioTrack.getMaxVolume();
        Object[] firstKey;
        decodeChars("",
                "",
                firstSeed, "\0\0\0\0", (char) (-1 + (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                firstKey = new Object[1]);
        final String firstExtra = extras.getString(((String) firstKey[0]).intern());
        PersistableBundle secondExtras = params.getExtras();
        int secondSeed = ViewConfiguration.getMaximumFlingVelocity() >> 16;
        float secondMaxVolume = AudioTrack.getMaxVolume();
        Object[] secondKey;
        decodeChars("",
                "",
                secondSeed, "\0\0\0\0", (char) (12378 - (secondMaxVolume > 0.0F ? 1 : secondMaxVolume == 0.0F ? 0 : -1)),
                secondKey = new Object[1]);
        final String secondExtra = secondExtras.getString(((String) secondKey[0]).intern());
        // An entry goes in only for an extra that StringUtils.hasText accepts, so the map can hold
        // zero, one or two entries before it reaches the downloader.
        final Map<String, String> hashMap = new HashMap<>();

        // Selector 1 stores the second extra; 0 skips it when it lacks text.
        switch (StringUtils.hasText(secondExtra) ? 1 : 0) {
            case 0:
                break;
            default:
                {
                    Object[] mapKey;
                    decodeChars("", "",
                            -1787739690 + (ViewConfiguration.getMinimumFlingVelocity() >> 16), "\0\0\0\0",
                            (char) (-1 - TextUtils.indexOf("", '0')), mapKey = new Object[1]);
                    hashMap.put(((String) mapKey[0]).intern(), secondExtra);
                    break;
                }
        }
        // The selector is reversed here: 0 means the first extra has text and is stored, 1 skips
        // it.
        switch (StringUtils.hasText(firstExtra) ? 0 : 1) {
            case 1:
                break;
            default:
                {
                    Object[] mapKey;
                    decodeIndexed((byte) (-39 + KeyEvent.getDeadChar(0, 0)),
                            -369314839 - TextUtils.getOffsetBefore("", 0), -1208592886 + KeyEvent.keyCodeFromString(""),
                            -25 - Color.blue(0), (short) (-46 + Color.green(0)), mapKey = new Object[1]);
                    hashMap.put(((String) mapKey[0]).intern(), firstExtra);
                    int step = flowCounter + 121;
                    flowToggle = step % 128;
                    if (step % 2 == 0) {
                        int pad2 = 4 - 2;
                        break;
                    }
                    int pad2 = 2 % 2;
                    break;
                }
        }

        // The callback runs when the download completes and receives the context plus the two
        // bitmaps that are forwarded to the receiver.
        BitmapDownloader task;
        (task = new BitmapDownloader(getApplicationContext())).setCallback(new BitmapDownloader.Callback() {
            @Override
            public final void onTaskCompleted(Context context, Bitmap image, Bitmap avatar) {
                ImageLoaderJobService service = ImageLoaderJobService.this;
                params.getJobId();
                ImageLoaderJobService.deliverResult(service, image, avatar);
                // Passing false tells the scheduler not to reschedule this job; the call follows
                // deliverResult so the result is sent first.
                ImageLoaderJobService.this.jobFinished(params, false);
            }
        });
        // From API 11 on, the task runs on THREAD_POOL_EXECUTOR and can run alongside other
        // AsyncTasks; since JobService only exists from Lollipop, this branch is the one taken.
        switch (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? 0 : 1) {
            case 1:
                {
                    ((AsyncTask) task).execute(new Map[]{hashMap});
                    break;
                }
            default:
                {
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Map[]{hashMap});
                    break;
                }
        }

        // Returning true tells JobScheduler the work goes on in another thread and the job stays
        // active until jobFinished is called from the callback.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        int pad = 2 % 2;
        int step = flowToggle + 33;
        flowCounter = step % 128;
        if (step % 2 != 0) {}
        // The job is stopped without a reschedule request; nothing here touches the running
        // download task.
        int exitStep = flowToggle + 9;
        flowCounter = exitStep % 128;
        switch (exitStep % 2 != 0 ? 1 : 0) {
            case 0:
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

    /**
     * Sends the two bitmaps to the receiver stored by onStartCommand, in a Bundle under the keys
     * from imageKey and avatarKey.
     */
    private void sendResult(int resultCode, Bitmap image, Bitmap avatar){
        int pad = 2 % 2;
        // Without a receiver nothing is sent; selector 5 logs an error when Logger has ERROR
        // enabled, and selector 13 returns silently.
        if (resultReceiver == null) {
            switch (Logger.isEnabled(LogLevel.ERROR) ? 5 : 13) {
                case 13:
                    break;
                default:
                    {
                        int step = flowCounter + 75;
                        flowToggle = step % 128;
                        if (step % 2 == 0) {}
                        LogLevel level = LogLevel.ERROR;
                        String tag = TAG;
                        int seed = -1 - TextUtils.indexOf("", '0', 0, 0);
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        Object[] message;
                        decodeChars("",
                                "",
                                seed, "\0\0\0\0",
                                (char) (-1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                                message = new Object[1]);
                        Logger.log(level, tag, ((String) message[0]).intern());
                        int exitStep = flowToggle + 97;
                        flowCounter = exitStep % 128;
                        switch (exitStep % 2 != 0 ? 1 : 0) {
                            case 0:
                                {
                                    int pad2 = 2 % 2;
                                    return;
                                }
                            default:
                                {
                                    int pad2 = 2 - 4;
                                    return;
                                }
                        }
                    }
            }
            return;
        }

        // Receivers read this bundle with the same names from imageKey and avatarKey, plus a
        // generated key that maps to 1001.
        Bundle bundle = new Bundle();
        Object[] codeKey;
        decodeChars("",
                "",
                ViewConfiguration.getTouchSlop() >> 8, "\0\0\0\0", (char) (38012 + TextUtils.indexOf("", '0', 0, 0)),
                codeKey = new Object[1]);
        bundle.putInt(((String) codeKey[0]).intern(), 1001);

        bundle.putParcelable(imageKey(), image);

        bundle.putParcelable(avatarKey(), avatar);

        // The value 1001 goes out both as the result code and inside the bundle, so a receiver can
        // check it either way.
        resultReceiver.send(1001, bundle);
        int exitStep = flowToggle + 85;
        flowCounter = exitStep % 128;
        switch (exitStep % 2 != 0 ? 1 : 0) {
            case 0:
                return;
            default:
                try {
                    int trap = 17 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Static bridge that the anonymous callback uses to reach the private sendResult; it passes
     * 1001 as the result code.
     */
    static void deliverResult(ImageLoaderJobService service, Bitmap image, Bitmap avatar) {
        int pad = 2 % 2;
        int step = flowToggle + 103;
        flowCounter = step % 128;
        if (step % 2 != 0) {}
        service.sendResult(1001, image, avatar);
        int exitStep = flowCounter + 123;
        flowToggle = exitStep % 128;
        if (exitStep % 2 == 0) {}
    }

    // The extra of the start intent that holds the result receiver.
    public static String receiverExtra() {
        // The name is rebuilt and interned on each call, so the sender and this service get equal
        // strings without keeping a copy.
        Object[] receiverKey;
        decodeIndexed((byte) (-49 + Color.green(0)), -369314879 + View.MeasureSpec.makeMeasureSpec(0, 0),
                -1208592892 + (ViewConfiguration.getKeyRepeatDelay() >> 16), 8 + KeyEvent.getDeadChar(0, 0),
                (short) (-6 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)), receiverKey = new Object[1]);
        return ((String) receiverKey[0]).intern();
    }

    // The extra of the start intent that holds the request id.
    public static String requestIdExtra() {
        // resolveSize(0, 0) is 0 and PointF.length(0, 0) is 0, so the offset is 0 and the mask
        // works out to 38011.
        int resolveSize = View.resolveSize(0, 0);
        float length = PointF.length(0.0F, 0.0F);
        Object[] requestKey;
        decodeChars("",
                "",
                resolveSize, "\0\0\0\0", (char) (38011 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)),
                requestKey = new Object[1]);
        return ((String) requestKey[0]).intern();
    }

    // The answer's key of the image.
    public static String imageKey() {
        // Offset and mask are platform values shifted right by 16, so each is 0 unless that value
        // is 65536 or more.
        Object[] imageKey;
        decodeChars("",
                "",
                ViewConfiguration.getTapTimeout() >> 16, "\0\0\0\0",
                (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16), imageKey = new Object[1]);
        return ((String) imageKey[0]).intern();
    }

    // The answer's key of the avatar.
    public static String avatarKey() {
        // Color.rgb(0, 0, 0) is -16777216, so the mask is -16764839 + 16777216 = 12377.
        Object[] avatarKey;
        decodeChars("",
                "",
                ViewConfiguration.getMaximumFlingVelocity() >> 16, "\0\0\0\0", (char) (-16764839 - Color.rgb(0, 0, 0)),
                avatarKey = new Object[1]);
        return ((String) avatarKey[0]).intern();
    }

    // Decodes an obfuscated string from the key tables and stores it in out[0].
    private static void decodeIndexed(byte xorKey, int offset, int seed, int lengthIndex, short delta, Object[] out) {
        Object[] result = out;
        int pad = 2 % 2;
        byte key = xorKey;
        int start = offset;
        int streamSeed = seed;
        int lengthKey = lengthIndex;
        short shift = delta;
        ShortCipherState state = new ShortCipherState();
        StringBuilder builder = new StringBuilder();
        // count is the number of characters to produce; when KeyIndex.resolve returns -1, the flag
        // comes from the parity of decodeCounter + 125, so a counter of 0 gives 125, odd, and sets
        // the flag.
        int count = KeyIndex.resolve(lengthKey, keyWrapper2KEY2);
        int flagged;
        switch (count == -1 ? 91 : 13) {
            case 91:
                {
                    int step = decodeCounter + 125;
                    decodeToggle = step % 128;
                    flagged = step % 2 == 0 ? 0 : 1;
                    int pad2 = 2 % 2;
                    break;
                }
            default:
                flagged = 0;
                break;
        }
        int lengthFlag = flagged;
        // Only a set flag reads the length from a table: the byte table is copied into a fresh
        // array first, then one entry is read.
        switch (lengthFlag != 0 ? 61 : 28) {
            case 61:
                {
                    int step = decodeToggle + 93;
                    decodeCounter = step % 128;
                    if (step % 2 != 0) {}
                    byte[] table = ImageLoaderJobService.keyWrapper1KEY1;
                    if (table != null) {
                        byte[] source = table;
                        int length = source.length;
                        byte[] decoded = new byte[length];
                        int index = 0;
                        while (true) {
                            switch (index < length ? 1 : 0) {
                                case 0:
                                    table = decoded;
                                    break;
                                default:
                                    {
                                        int loopStep = decodeToggle + 95;
                                        decodeCounter = loopStep % 128;
                                        switch (loopStep % 2 != 0 ? 1 : 0) {
                                            case 1:
                                                decoded[index] = MqttService.p(source[index]);
                                                index *= 0;
                                                continue;
                                            default:
                                                decoded[index] = MqttService.p(source[index]);
                                                index++;
                                                continue;
                                        }
                                    }
                            }
                            break;
                        }
                    }
                    // With a byte table, the length comes from the byte at KeyIndex.resolve(start,
                    // keyWrapper2KEY1); otherwise keyShorts is used, and in both cases the entry
                    // and keyWrapper2KEY2 are each XORed with the constant, narrowed and added.
                    if (table != null) {
                        int checkStep = decodeToggle + 31;
                        decodeCounter = checkStep % 128;
                        if (checkStep % 2 != 0) {}
                        count = (byte) ((byte) (int) (ImageLoaderJobService.keyWrapper1KEY1[KeyIndex.resolve(start,
                                keyWrapper2KEY1)] ^ 0xc8d472b8d2dad1a8L) + (int) (keyWrapper2KEY2 ^ 0xc8d472b8d2dad1a8L));
                        break;
                    }
                    count = (short) ((short) (int) (keyShorts[start + (int) (keyWrapper2KEY1 ^ 0xc8d472b8d2dad1a8L)]
                            ^ 0xc8d472b8d2dad1a8L) + (int) (keyWrapper2KEY2 ^ 0xc8d472b8d2dad1a8L));
                    break;
                }
            default:
                break;
        }
        // A count of zero or less skips decoding, and out[0] receives an empty builder.
        switch (count > 0 ? 0 : 1) {
            case 1:
                break;
            default:
                {
                    int step = decodeCounter + 99;
                    decodeToggle = step % 128;
                    if (step % 2 == 0) {}
                    // The read position starts near the end of the run, and each read decrements
                    // state.index, so characters come out in reverse table order.
                    state.index = start + count - 2 + (int) (keyWrapper2KEY1 ^ 0xc8d472b8d2dad1a8L)
                            + (lengthFlag != 0 ? 1 : 0);
                    // SeedStep.seed runs first and state.current is appended as the first
                    // character; each later character is the previous one plus a masked table
                    // value, so one wrong value shifts every character after it.
                    byte mask = key;
                    ((StringBuilder) SeedStep.seed(state, streamSeed, keyWrapper2KEY3, builder))
                            .append(state.current);
                    state.previous = state.current;
                    // A copy is made with each byte XORed with the constant, where the cast to
                    // byte keeps only its low 8 bits; the parity of decodeToggle + 79 decides
                    // whether copying starts at index 0 or 1.
                    byte[] table = ImageLoaderJobService.keyWrapper1KEY1;
                    if (table != null) {
                        int tableStep = decodeToggle + 79;
                        decodeCounter = tableStep % 128;
                        byte[] source;
                        int length;
                        byte[] decoded;
                        int index;
                        if (tableStep % 2 != 0) {
                            source = table;
                            length = source.length;
                            decoded = new byte[length];
                            index = 1;
                        } else {
                            source = table;
                            length = source.length;
                            decoded = new byte[length];
                            index = 0;
                        }
                        while (index < length) {
                            int loopStep = decodeCounter + 101;
                            decodeToggle = loopStep % 128;
                            if (loopStep % 2 == 0) {}
                            decoded[index] = (byte) (int) (source[index] ^ 0xc8d472b8d2dad1a8L);
                            index++;
                            int nextStep = decodeCounter + 11;
                            decodeToggle = nextStep % 128;
                            switch (nextStep % 2 == 0 ? 1 : 0) {
                                case 0:
                                    {
                                        int pad2 = 2 % 2;
                                        continue;
                                    }
                                default:
                                    {
                                        int pad2 = 3 >>> 5;
                                        continue;
                                    }
                            }
                        }
                        table = decoded;
                        int pad3 = 2 % 2;
                    }
                    // fromTable chooses the byte path when a table exists and decodeToggle + 19 is
                    // even, and the short path otherwise.
                    int useTable;
                    if (table != null) {
                        int flagStep = decodeToggle + 19;
                        decodeCounter = flagStep % 128;
                        useTable = flagStep % 2 != 0 ? 0 : 1;
                    } else {
                        useTable = 0;
                    }
                    int fromTable = useTable;
                    state.position = 1;
                    // Position starts at 1 because the seeded character counts as the first one;
                    // for count 3 the loop runs twice, giving three characters.
                    while (state.position < count) {
                        int loopStep = decodeCounter + 45;
                        decodeToggle = loopStep % 128;
                        decodeStep: {
                            fromBytes: {
                                if (loopStep % 2 == 0) {
                                    try {
                                        int trap = 1 / 0;
                                        if (fromTable != 0) {
                                            break fromBytes;
                                        }
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                } else {
                                    switch (fromTable != 0 ? 0 : 1) {
                                        case 1:
                                            break;
                                        default:
                                            break fromBytes;
                                    }
                                }
                                // Short path: read keyShorts at state.index and then move down,
                                // add delta, XOR with xorKey, and add the result to the previous
                                // character.
                                short shortValue = (short) (int) (keyShorts[state.index--] ^ 0xc8d472b8d2dad1a8L);
                                state.current = (char) (state.previous + ((short) (shortValue + shift) ^ mask));
                                break decodeStep;
                            }
                            // Byte path: the same formula, but the XORed value and its sum with
                            // shift are narrowed to byte before the mask, so they wrap within
                            // -128..127.
                            byte byteValue = (byte) (int) (ImageLoaderJobService.keyWrapper1KEY1[state.index--]
                                    ^ 0xc8d472b8d2dad1a8L);
                            state.current = (char) (state.previous + ((byte) (byteValue + shift) ^ mask));
                            int pad4 = 2 % 2;
                        }
                        builder.append(state.current);
                        // previous must be updated before the next pass, since each character is
                        // built on the one before it.
                        state.previous = state.current;
                        state.position++;
                    }
                    break;
                }
        }
        // The result goes out through out[0] rather than a return value; each caller passes a
        // fresh one-element array and casts it back to String.
        result[0] = builder.toString();
    }

    // Decodes an obfuscated character stream and stores the resulting string in out[0].
    private static void decodeChars(String seedText, String cipherText, int offset, String keyText, char mask, Object[] out) {
        Object keySource = keyText;
        Object dataSource = cipherText;
        Object seedSource = seedText;
        Object[] result = out;
        int pad = 2 % 2;
        // Each String argument becomes a char array; a null argument stays null and makes the
        // array code below throw NullPointerException.
        switch (keySource != null ? 0 : 1) {
            case 1:
                break;
            default:
                {
                    keySource = ((String) keySource).toCharArray();
                    int pad2 = 2 % 2;
                    break;
                }
        }
        char[] keyChars = (char[]) keySource;
        switch (dataSource != null ? 1 : 0) {
            case 1:
                {
                    int step = decodeCounter + 103;
                    decodeToggle = step % 128;
                    if (step % 2 == 0) {}
                    dataSource = ((String) dataSource).toCharArray();
                    break;
                }
            default:
                break;
        }
        char[] dataChars = (char[]) dataSource;
        switch (seedSource != null ? 0 : 1) {
            case 1:
                break;
            default:
                {
                    int step = decodeCounter + 125;
                    decodeToggle = step % 128;
                    if (step % 2 == 0) {
                        seedSource = ((String) seedSource).toCharArray();
                        try {
                            ((Object) null).hashCode();
                            break;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    seedSource = ((String) seedSource).toCharArray();
                    break;
                }
        }
        char[] seedChars = (char[]) seedSource;
        char[] data = dataChars;
        int shift = offset;
        char[] key = keyChars;
        char xor = mask;
        CharCipherState state = new CharCipherState();
        // The cipher edits these copies in place, so seedChars and keyChars keep their values.
        char[] seedCopy = new char[seedChars.length];
        char[] keyCopy = new char[key.length];
        System.arraycopy(seedChars, 0, seedCopy, 0, seedCopy.length);
        System.arraycopy(key, 0, keyCopy, 0, keyCopy.length);
        seedCopy[0] ^= xor;
        // keyText needs at least three characters for this index; every caller passes four.
        keyCopy[2] += (char) shift;
        // The output has exactly one character per character of cipherText.
        int length = data.length;
        char[] decoded = new char[length];
        state.position = 0;
        while (true) {
            switch (state.position < length ? 54 : 21) {
                case 54:
                    {
                        // Each step gets two indices from the state, has CipherStep.mix combine
                        // seedCopy at position % 4 times 32718 with keyCopy[next], then overwrites
                        // keyCopy[current] and seedCopy[current]; later characters depend on all
                        // earlier steps, so the loop must run in order from position 0.
                        int next = SupportUtils.nextIndex(state);
                        int current = StepIndex.currentIndex(state);
                        CipherStep.mix(state, seedCopy[state.position % 4] * 32718, keyCopy[next]);
                        keyCopy[current] = org.eclipse.paho.client.mqttv3.setAllowUnencryptedDatabaseFallback.h(seedCopy[current] * 32718,
                                keyCopy[next]);
                        seedCopy[current] = state.value;
                        // Each output character is the input character XOR the updated seed slot
                        // XOR the three key fields, each first XORed with the second constant; the
                        // char cast keeps only the low 16 bits.
                        decoded[state.position] = (char) (int) (data[state.position] ^ seedCopy[current]
                                ^ (keyWrapper2KEY6 ^ 0xbfcaddd2392ce612L) ^ (int) (keyWrapper2KEY4 ^ 0xbfcaddd2392ce612L)
                                ^ (char) (int) (keyWrapper2KEY5 ^ 0xbfcaddd2392ce612L));
                        state.position++;
                        int step = decodeToggle + 65;
                        decodeCounter = step % 128;
                        if (step % 2 != 0) {}
                        int pad2 = 2 % 2;
                        continue;
                    }
                default:
                    // Once position reaches the input length, the buffer becomes the String placed
                    // in out[0].
                    result[0] = new String(decoded);
                    return;
            }
        }
    }
}
