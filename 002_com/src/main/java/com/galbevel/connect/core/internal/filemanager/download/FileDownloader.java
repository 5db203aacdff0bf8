/*
 * Starts and controls file downloads through a background service and reports their progress as
 * broadcasts. The static helpers build a service intent and start it. On API 21 and above they
 * also schedule a persisted JobScheduler job for FileDownloadJobService. Without that they target
 * FileDownloadService. An instance wraps a shared DownloadDelegate: handleIntent turns an intent's
 * action into one delegate command. Each download started that way gets a DownloadCallback, which
 * writes status and byte counts into the DownloadRequest, broadcasts it, and calls the Listener
 * once nothing is downloading. Actions, extra keys, log texts and the system service name are
 * built at runtime by the decode methods from static key fields.
 */
package com.galbevel.connect.core.internal.filemanager.download;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.PersistableBundle;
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

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cipherstate.model.CipherState;
import com.decoder.state.IndexHolder;
import com.cipherstate.model.StreamState;
import com.galbevel.connect.core.internal.cipher.index.IndexCalculator;
import com.galbevel.connect.core.internal.counters.Counter;
import com.galbevel.connect.core.internal.filemanager.bits.BitOps;
import com.galbevel.connect.core.internal.filemanager.download.contract.DownloadListener;
import com.galbevel.connect.core.internal.filemanager.download.callback.FileResolver;
import com.galbevel.connect.core.internal.filemanager.download.error.DownloadException;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadJobService;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadService;
import com.galbevel.connect.core.internal.filemanager.download.status.DownloadStatus;
import com.galbevel.connect.core.internal.filemanager.files.ICFileNameResolver;
import com.galbevel.connect.core.internal.geofence.StreamSeeder;
import com.galbevel.connect.core.internal.keystore.CipherIndex;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.alvilin.runtime.StateMixer;
import com.alvilin.runtime.keys.KeyDecoder;

import java.io.File;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.setAllowUnencryptedDatabaseFallback;

/**
 * An instance binds one context to the process-wide delegate for that context, while the static
 * methods only send intents and never touch an instance.
 */
public class FileDownloader {

    /**
     * Used as the tag for every log call here, including those from DownloadCallback, which reads
     * it through the enclosing class.
     */
    private static final String TAG = FileDownloader.class.getSimpleName();

    /**
     * Used lazily by fileLocator to place files and by DownloadCallback.sendUpdate to send
     * broadcasts to this app's own package.
     */
    private Context context;

    /**
     * Every public download operation forwards here; instances made with the same context may
     * share it, as DownloadDelegate.getInstance supplies it.
     */
    private DownloadDelegate delegate;

    /**
     * Null until setListener and again after release; notifyIfFinished checks for null before
     * calling it.
     */
    private Listener listener;

    /**
     * Asks the service to start one download: the action and the extra key are both produced by
     * decodeA at call time, and the request travels as an intent extra rather than being passed to
     * an instance.
     */
    public static void enqueue(Context context, DownloadRequest urlRequest) {
        // The 901 is only used as the JobInfo id when createIntent schedules a job, so repeated
        // enqueues reuse one job id.
        Intent intent = createIntent(context, 901);
        Object[] action = new Object[1];
        decodeA(ViewConfiguration.getMinimumFlingVelocity() >> 16, "", "", "",
                (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16), action);
        intent.setAction(((String) action[0]).intern());
        Object[] extraKey = new Object[1];
        decodeA(KeyEvent.getMaxKeyCode() >> 16, "", "", "",
                (char) (-1 - android.os.Process.getGidForName("")), extraKey);
        intent.putExtra(((String) extraKey[0]).intern(), urlRequest);
        // startService is called for both the job service class and the plain service class that
        // createIntent may return.
        context.startService(intent);
    }

    /**
     * Sends a stop command with job id 904; unlike enqueue it carries no request extra, only a
     * decoded action.
     */
    public static void stopDownloadService(Context context) {
        Intent intent = createIntent(context, 904);
        float minVolume = AudioTrack.getMinVolume();
        Object[] action = new Object[1];
        decodeD(View.MeasureSpec.getSize(0), 51 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                (char) (11798 - TextUtils.lastIndexOf("", '0', 0, 0)), action);
        intent.setAction(((String) action[0]).intern());
        context.startService(intent);
    }

    // The action of the update broadcast that DownloadCallback.sendUpdate sends.
    public static String updateAction() {
        // The action is rebuilt by DownloadCallback.decodeB on each call, so every sendUpdate pays
        // the decode cost again.
        Object[] action = new Object[1];
        DownloadCallback.decodeB((byte) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                155231773 - AndroidCharacter.getMirror('0'),
                1995562785 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                -21 + (ViewConfiguration.getDoubleTapTimeout() >> 16), (short) (120 + TextUtils.indexOf("", "", 0)),
                action);
        return ((String) action[0]).intern();
    }

    // The extra under which DownloadCallback.sendUpdate puts the request.
    public static String updateExtra() {
        // Rebuilt by DownloadCallback.decodeC on each call, the same way updateAction rebuilds the
        // action.
        Object[] extraKey = new Object[1];
        DownloadCallback.decodeC("", "", ViewConfiguration.getFadingEdgeLength() >> 16, "",
                (char) ExpandableListView.getPackedPositionGroup(0L), extraKey);
        return ((String) extraKey[0]).intern();
    }

    /**
     * On API 21 and above the job is scheduled here, before the caller starts the service with the
     * returned intent, so both the job and the direct start take place; below that only the plain
     * service intent is returned.
     */
    private static Intent createIntent(Context context, int requestCode) {
        if (supportsJobScheduler()) {
            scheduleJob(context, requestCode, null);
            return new Intent(context, FileDownloadJobService.class);
        }
        return new Intent(context, FileDownloadService.class);
    }

    /**
     * JobScheduler and JobInfo first exist at API 21 (LOLLIPOP), which is why this check guards
     * scheduleJob.
     */
    private static boolean supportsJobScheduler() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Builds and schedules a JobInfo for FileDownloadJobService; the outcome is only logged, so a
     * failed schedule never stops the caller from starting the service.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void scheduleJob(Context context, int requestCode, PersistableBundle extras) {
        // The message is decoded only when DEBUG logging is enabled, which keeps the decode cost
        // off the normal path.
        if (Logger.isEnabled(LogLevel.DEBUG, true)) {
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            Object[] message = new Object[1];
            decodeA(1241511168 + (ViewConfiguration.getFadingEdgeLength() >> 16), "", "", "",
                    (char) (1562 + (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                    message);
            Logger.log(LogLevel.DEBUG, TAG,
                    new StringBuilder().append(((String) message[0]).intern()).append(extras).toString());
        }
        // The request code becomes the job id; JobScheduler replaces a pending job that has the
        // same id instead of adding a second one.
        JobInfo.Builder builder = new JobInfo.Builder(requestCode, new ComponentName(context, FileDownloadJobService.class));
        // Extras are optional; createIntent always passes null, so there the job carries no
        // bundle.
        if (extras != null) {
            builder.setExtras(extras);
        }
        // Network type 1 is JobInfo.NETWORK_TYPE_ANY, and an override deadline of 0 lets the job
        // run without waiting on that constraint; setPersisted(true) keeps it across reboots and
        // needs the boot-completed permission.
        JobInfo jobInfo = builder.setRequiredNetworkType(1).setOverrideDeadline(0L).setPersisted(true).build();
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        Object[] serviceName = new Object[1];
        // The name given to getSystemService is produced by decodeD, and the result is cast
        // straight to JobScheduler.
        decodeD(51 - Drawable.resolveOpacity(0, 0),
                13 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                (char) (KeyEvent.getMaxKeyCode() >> 16), serviceName);
        // JobScheduler.schedule returns 1 (RESULT_SUCCESS) on success; both branches only write a
        // debug line.
        if (((JobScheduler) context.getSystemService(((String) serviceName[0]).intern())).schedule(jobInfo) == 1) {
            if (Logger.isEnabled(LogLevel.DEBUG, true)) {
                Object[] message = new Object[1];
                decodeD(63 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                        13 - ExpandableListView.getPackedPositionChild(0L),
                        (char) (ViewConfiguration.getFadingEdgeLength() >> 16), message);
                Logger.log(LogLevel.DEBUG, TAG, ((String) message[0]).intern());
            }
        } else if (Logger.isEnabled(LogLevel.DEBUG, true)) {
            Object[] message = new Object[1];
            decodeA(974113198 - View.resolveSizeAndState(0, 0, 0), "", "", "",
                    (char) (31146 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)), message);
            Logger.log(LogLevel.DEBUG, TAG, ((String) message[0]).intern());
        }
    }

    /**
     * The listener stays null until setListener is called, so terminal download events notify
     * nobody before then.
     */
    public FileDownloader(Context applicationContext) {
        this.context = applicationContext;
        this.delegate = DownloadDelegate.getInstance(this.context);
    }

    /**
     * Hands a task to the delegate directly on the caller's thread, bypassing intents and
     * handleIntent.
     */
    public final void download(DownloadDelegate.Task task) {
        this.delegate.submit(task);
    }

    /**
     * Starts one URL with fileLocator choosing the target file and a fresh DownloadCallback bound
     * to this request; any exception is printed and dropped, so no callback fires for that request
     * and handleIntent returns normally.
     */
    private void downloadInternal(DownloadRequest urlRequest) {
        try {
            this.delegate.start(urlRequest.getUrl(), this.fileLocator, new DownloadCallback(this.context, urlRequest));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Answers straight from the delegate, so the value covers every download the delegate runs,
     * not only those started here.
     */
    public final boolean isDownloading() {
        return this.delegate.isDownloading();
    }

    /**
     * Simply the negation of isDownloading: true whenever the delegate reports no running
     * download.
     */
    public final boolean isFinished() {
        return !isDownloading();
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Clears only the listener; the delegate, context and any running downloads are left as they
     * are.
     */
    public final void release() {
        this.listener = null;
    }

    // Tells the job service, if one listens, that no download runs any more.
    private void notifyIfFinished() {
        // Called after the terminal callbacks broadcast. If another download is still running at
        // that moment, isFinished is false and the listener is not called for this event.
        if (this.listener != null && isFinished()) {
            this.listener.onFinished();
        }
    }

    public interface Listener {
        void onFinished();
    }

    private boolean isValid(String url) {
        return this.delegate.isValid(url);
    }

    private boolean check(String url) {
        return this.delegate.check(url);
    }

    public final void cancelAll() {
        this.delegate.cancelAll();
    }

    private void pause() {
        this.delegate.pause();
    }

    private void resume() {
        this.delegate.resume();
    }

    /**
     * Dispatches one service command. A null intent is ignored. The request extra is read for
     * every action, but only commands 0 to 2 use it. An action that matches no case leaves command
     * at -1 and does nothing.
     */
    public final void handleIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            // Every exception, such as a null action reaching hashCode or a missing request
            // reaching getUrl, is caught and dropped, so a bad intent never escapes to the caller.
            try {
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                Object[] extraKey = new Object[1];
                decodeA(TextUtils.getOffsetBefore("", 0), "", "", "",
                        (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1), extraKey);
                DownloadRequest urlRequest = (DownloadRequest) intent.getParcelableExtra(((String) extraKey[0]).intern());
                int command = -1;
                Object[] name = new Object[1];
                // The hash only picks a candidate case; the equals check against the freshly
                // decoded name then confirms it, so a different action with a matching hash still
                // leaves command at -1.
                switch (action.hashCode()) {
                    case -635326426: {
                        float maxVolume = AudioTrack.getMaxVolume();
                        decodeD(223 - android.os.Process.getGidForName(""), 51 - TextUtils.lastIndexOf("", '0', 0),
                                (char) (43344 + (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)), name);
                        if (action.equals(((String) name[0]).intern())) {
                            command = 5;
                        }
                        break;
                    }
                    case -280246527: {
                        float length = PointF.length(0.0F, 0.0F);
                        decodeD(length > 0.0F ? 1 : length == 0.0F ? 0 : -1, 51 - Color.red(0),
                                (char) (11798 - TextUtils.indexOf("", '0', 0)), name);
                        if (action.equals(((String) name[0]).intern())) {
                            command = 3;
                        }
                        break;
                    }
                    case 145055743:
                        decodeA(ViewConfiguration.getMinimumFlingVelocity() >> 16, "", "", "",
                                (char) (ViewConfiguration.getJumpTapTimeout() >> 16), name);
                        if (action.equals(((String) name[0]).intern())) {
                            command = 0;
                        }
                        break;
                    case 1678982065: {
                        float minVolume = AudioTrack.getMinVolume();
                        decodeD(172 - AndroidCharacter.getMirror('0'),
                                48 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                (char) TextUtils.indexOf("", "", 0), name);
                        if (action.equals(((String) name[0]).intern())) {
                            command = 2;
                        }
                        break;
                    }
                    case 1810376691: {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        decodeD(172 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                53 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                (char) (ViewConfiguration.getEdgeSlop() >> 16), name);
                        if (action.equals(((String) name[0]).intern())) {
                            command = 4;
                        }
                        break;
                    }
                    case 1867289023:
                        decodeD(77 + Color.green(0), 47 - TextUtils.getTrimmedLength(""), (char) Color.red(0), name);
                        if (action.equals(((String) name[0]).intern())) {
                            command = 1;
                        }
                        break;
                    default:
                        break;
                }
                // Command table: 0 starts a download, 1 and 2 run the delegate's isValid and check
                // on the URL with their results ignored, 3 cancels all, 4 pauses and then resumes,
                // and 5 resumes.
                switch (command) {
                    case 0:
                        downloadInternal(urlRequest);
                        return;
                    case 1:
                        isValid(urlRequest.getUrl());
                        return;
                    case 2:
                        check(urlRequest.getUrl());
                        return;
                    case 3:
                        cancelAll();
                        return;
                    case 4:
                        // pause and resume run back to back on the same thread, in this order.
                        pause();
                        resume();
                        return;
                    case 5:
                        resume();
                        return;
                    default:
                        return;
                }
            } catch (Exception e) {
                // failures while handling the command are ignored
            }
        }
    }

    /**
     * Maps a URL and file name through ICFileNameResolver.resolve, then through the naming
     * FileResolver with this instance's context. The context is read only when resolve runs, so it
     * does not matter that this field is set before the constructor body assigns context.
     */
    private FileResolver fileLocator = new FileResolver() {
        @Override
        public final File resolve(String url, String fileName) {
            return com.galbevel.connect.core.internal.filemanager.naming.FileResolver.getFile(FileDownloader.this.context, ICFileNameResolver.resolve(url, fileName));
        }
    };

    /**
     * Key fields read by decodeA (keyLong, keyInt, keyChar) and decodeD (keyChars, keyLong2); they
     * must be set before any static method here decodes a string.
     */
    private static long keyLong;
    private static int keyInt;
    private static char keyChar;
    private static char[] keyChars;
    private static long keyLong2;

    static {
        // initKeys has to run first in the static initializer, because enqueue and the other
        // static methods decode from these fields as soon as the class is used; the calls after it
        // discard their results.
        initKeys();
        TextUtils.lastIndexOf("", '0');
        SystemClock.elapsedRealtimeNanos();
        ViewConfiguration.getGlobalActionKeyTimeout();
        View.MeasureSpec.getSize(0);
        View.MeasureSpec.getSize(0);
        ImageFormat.getBitsPerPixel(0);
        android.os.Process.getGidForName("");
        ExpandableListView.getPackedPositionType(0L);
        android.os.Process.getThreadPriority(0);
        TextUtils.getOffsetBefore("", 0);
        AudioTrack.getMaxVolume();
        TextUtils.getCapsMode("", 0, 0);
        ViewConfiguration.getGlobalActionKeyTimeout();
        TextUtils.getOffsetBefore("", 0);
        View.resolveSize(0, 0);
        ViewConfiguration.getMaximumDrawingCacheSize();
        MotionEvent.axisFromString("");
        ViewConfiguration.getEdgeSlop();
        KeyEvent.keyCodeFromString("");
        TextUtils.indexOf("", '0');
        PointF.length(0.0F, 0.0F);
        View.combineMeasuredStates(0, 0);
    }

    /**
     * Assigns every key field used by decodeA and decodeD; it is package-private, so calling it
     * again simply resets them to the same values.
     */
    static void initKeys() {
        keyInt = 959243794;
        keyChar = '\ue612';
        keyLong = 4413802789396673498L;
        keyChars = new char[]{};
        keyLong2 = 8023034875916512407L;
    }

    // Decodes an obfuscated string constant into result[0].
    private static void decodeA(int offset, String data, String key2, String key1, char mask, Object[] result) {
        char[] key1Chars = key1 != null ? key1.toCharArray() : null;
        char[] key2Chars = key2 != null ? key2.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        CipherState state = new CipherState();
        char[] keyA = new char[key1Chars.length];
        char[] keyB = new char[key2Chars.length];
        System.arraycopy(key1Chars, 0, keyA, 0, keyA.length);
        System.arraycopy(key2Chars, 0, keyB, 0, keyB.length);
        keyA[0] ^= mask;
        keyB[2] += (char) offset;
        int length = dataChars.length;
        char[] decoded = new char[length];
        state.position = 0;
        // Each step takes read and write indices from the cipher state and mixes keyA and keyB
        // into state.output. That output is written back into keyA, so every later char depends on
        // all earlier steps and the chars must be produced in order.
        while (state.position < length) {
            int readIndex = CipherIndex.readIndex(state);
            int writeIndex = IndexCalculator.writeIndex(state);
            StateMixer.mix(state, keyA[state.position % 4] * 32718, keyB[readIndex]);
            keyB[writeIndex] = setAllowUnencryptedDatabaseFallback.h(keyA[writeIndex] * 32718, keyB[readIndex]);
            keyA[writeIndex] = state.output;
            // Each of the three static fields is XORed with the same 64-bit constant before being
            // combined, and the cast to char keeps only the low 16 bits of the whole expression.
            decoded[state.position] = (char) (int) (dataChars[state.position] ^ keyA[writeIndex]
                    ^ (keyLong ^ 0xbfcaddd2392ce612L) ^ (int) (keyInt ^ 0xbfcaddd2392ce612L)
                    ^ (char) (int) (keyChar ^ 0xbfcaddd2392ce612L));
            state.position++;
        }
        result[0] = new String(decoded);
    }

    // Decodes an obfuscated string constant from the key table into result[0].
    private static void decodeD(int offset, int length, char key, Object[] result) {
        IndexHolder state = new IndexHolder();
        long[] values = new long[length];
        state.index = 0;
        // The loop ends only when Counter.advance moves state.index up to length; it reuses the
        // single IndexHolder for both loops.
        while (state.index < length) {
            values[state.index] = KeyDecoder.decode(FileDownloadJobService.unpack(keyChars[offset + state.index]),
                    state.index, keyLong2, key);
            Counter.advance(state, state);
        }
        char[] decoded = new char[values.length];
        state.index = 0;
        // A second pass narrows each long to a char, keeping its low 16 bits; the index is reset
        // to 0 first because the first loop left it at length.
        while (state.index < length) {
            decoded[state.index] = (char) (int) values[state.index];
            Counter.advance(state, state);
        }
        result[0] = new String(decoded);
    }

    /**
     * One instance per downloadInternal call. It mutates the shared DownloadRequest in place and
     * broadcasts that same object on each update, so receivers see the latest fields at send time.
     */
    final class DownloadCallback implements DownloadListener {
        private DownloadRequest request;
        private LocalBroadcastManager broadcastManager;
        /**
         * Zero means nothing has been broadcast yet from onProgress, which lets the first progress
         * event through the throttle.
         */
        private long lastTime;
        private FileDownloader owner;

        /**
         * Static seeds and tables for decodeB and decodeC, assigned once by the static block
         * below; decodeCountA and decodeCountB are also combined with a fixed 64-bit constant
         * inside decodeB.
         */
        private static int decodeCountA;
        private static int decodeCountB;
        private static int keySeed;
        private static byte[] keyBytes;
        private static short[] keyShorts;
        private static long keyLong;
        private static int keyInt2;
        private static char keyChar;

        static {
            decodeCountA = 610634706;
            keyBytes = new byte[]{};
            decodeCountB = -757411396;
            keySeed = 1540681962;
            keyInt2 = 959243794;
            keyChar = '\ue612';
            keyLong = -7164874053744845139L;
        }

        public DownloadCallback(Context context, DownloadRequest urlRequest) {
            // The enclosing instance is kept in owner so that sendUpdate and notifyIfFinished
            // reach its context and listener.
            this.owner = FileDownloader.this;
            this.request = urlRequest;
            this.broadcastManager = LocalBroadcastManager.getInstance(context.getApplicationContext());
        }

        @Override
        public final void onPending() {
            if (Logger.isEnabled(LogLevel.DEBUG, true)) {
                Object[] message = new Object[1];
                decodeB((byte) (1 + TextUtils.indexOf("", '0')), 155231623 + ImageFormat.getBitsPerPixel(0),
                        1995562797 - Drawable.resolveOpacity(0, 0),
                        -21 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                        (short) (-48 + (ViewConfiguration.getMaximumFlingVelocity() >> 16)), message);
                Logger.log(LogLevel.DEBUG, TAG, new StringBuilder().append(((String) message[0]).intern())
                        .append(this.request.getUrl()).toString());
            }
        }

        @Override
        public final void onStarted() {
            if (Logger.isEnabled(LogLevel.DEBUG, true)) {
                Object[] message = new Object[1];
                decodeC("", "", -61525925 - (ViewConfiguration.getTapTimeout() >> 16), "",
                        (char) (42775 + Color.blue(0)), message);
                Logger.log(LogLevel.DEBUG, TAG, new StringBuilder().append(((String) message[0]).intern())
                        .append(this.request.getUrl()).toString());
            }
            this.request.setStatus(DownloadStatus.STARTED);
            sendUpdate(this.request);
        }

        @Override
        public final void onResumed() {
            if (Logger.isEnabled(LogLevel.DEBUG, true)) {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                Object[] message = new Object[1];
                decodeC("", "", 1171011321 - ExpandableListView.getPackedPositionGroup(0L), "",
                        (char) (39738 + (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                        message);
                Logger.log(LogLevel.DEBUG, TAG, new StringBuilder().append(((String) message[0]).intern())
                        .append(this.request.getUrl()).toString());
            }
        }

        @Override
        public final void onProgress(long downloadedBytes, long totalBytes, int progress) {
            this.request.setStatus(DownloadStatus.IN_PROGRESS);
            this.request.setProgress(progress);
            this.request.setDownloadedBytes(downloadedBytes);
            this.request.setTotalBytes(totalBytes);
            long currentTimeMillis = System.currentTimeMillis();
            // Updates are throttled to one per 500 ms, except for the final one.
            if (this.lastTime != 0L && currentTimeMillis - this.lastTime <= 500L && downloadedBytes != totalBytes) {
                return;
            }
            if (Logger.isEnabled(LogLevel.DEBUG, true)) {
                float minVolume = AudioTrack.getMinVolume();
                Object[] message = new Object[1];
                decodeC("", "", minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1, "",
                        (char) (14395 - ExpandableListView.getPackedPositionGroup(0L)), message);
                StringBuilder builder = new StringBuilder().append(((String) message[0]).intern()).append(progress);
                Object[] separator = new Object[1];
                decodeB((byte) (ViewConfiguration.getScrollBarSize() >> 8),
                        155231650 + (ViewConfiguration.getScrollDefaultDelay() >> 16),
                        1995562733 + Gravity.getAbsoluteGravity(0, 0), -21 - TextUtils.getOffsetAfter("", 0),
                        (short) (58 + Color.argb(0, 0, 0, 0)), separator);
                Logger.log(LogLevel.DEBUG, TAG, builder.append(((String) separator[0]).intern())
                        .append(this.request.getUrl()).toString());
            }
            sendUpdate(this.request);
            // Set only after a broadcast, so the 500 ms window is measured from the last sent
            // update, not from the last skipped one.
            this.lastTime = currentTimeMillis;
        }

        @Override
        public final void onCompleted(File file) {
            if (Logger.isEnabled(LogLevel.DEBUG, true)) {
                Object[] message = new Object[1];
                decodeC("", "", -1383107187 - (ViewConfiguration.getDoubleTapTimeout() >> 16), "",
                        (char) (ViewConfiguration.getScrollBarSize() >> 8), message);
                Logger.log(LogLevel.DEBUG, TAG, new StringBuilder().append(((String) message[0]).intern())
                        .append(this.request.getUrl()).toString());
            }
            this.request.setStatus(DownloadStatus.COMPLETED);
            // Progress is forced to 100 whatever the last onProgress reported; the file path is
            // set only for a non-null file, otherwise any earlier path stays.
            this.request.setProgress(100);
            if (file != null) {
                this.request.setFilePath(file.getAbsolutePath());
            }
            sendUpdate(this.request);
            // Runs after sendUpdate, so the COMPLETED broadcast is already sent before the
            // listener may be told that nothing is running.
            this.owner.notifyIfFinished();
        }

        @Override
        public final void onPaused() {
            if (Logger.isEnabled(LogLevel.DEBUG, true)) {
                byte mask = (byte) TextUtils.indexOf("", "");
                int start = 155231661 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                int seed = 1995562798 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                int lengthKey = -21 - TextUtils.indexOf("", "", 0);
                long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
                Object[] message = new Object[1];
                decodeB(mask, start, seed, lengthKey,
                        (short) (120 - (zoomControlsTimeout1 < 0L ? -1 : zoomControlsTimeout1 == 0L ? 0 : 1)),
                        message);
                Logger.log(LogLevel.DEBUG, TAG, new StringBuilder().append(((String) message[0]).intern())
                        .append(this.request.getUrl()).toString());
            }
            // Marks PAUSED and broadcasts. The byte counts and progress keep their last values, so
            // a receiver can show how far the download got.
            this.request.setStatus(DownloadStatus.PAUSED);
            sendUpdate(this.request);
        }

        @Override
        public final void onCancelled() {
            if (Logger.isEnabled(LogLevel.DEBUG, true)) {
                Object[] message = new Object[1];
                decodeB((byte) View.getDefaultSize(0, 0), 155231691 - TextUtils.indexOf("", "", 0, 0),
                        1995562797 - TextUtils.getOffsetBefore("", 0), -21 - Gravity.getAbsoluteGravity(0, 0),
                        (short) (-81 + TextUtils.getOffsetAfter("", 0)), message);
                Logger.log(LogLevel.DEBUG, TAG, new StringBuilder().append(((String) message[0]).intern())
                        .append(this.request.getUrl()).toString());
            }
            this.request.setStatus(DownloadStatus.CANCELLED);
            // Progress and both byte counts are reset to zero, unlike pause, so a cancelled
            // request carries no partial totals.
            this.request.setProgress(0);
            this.request.setDownloadedBytes(0L);
            this.request.setTotalBytes(0L);
            sendUpdate(this.request);
            this.owner.notifyIfFinished();
        }

        @Override
        public final void onFailed(DownloadException downloadError) {
            // Logged at ERROR together with the exception, and only when that level is enabled.
            if (Logger.isEnabled(LogLevel.ERROR, true)) {
                float length = PointF.length(0.0F, 0.0F);
                Object[] message = new Object[1];
                decodeC("", "", length > 0.0F ? 1 : length == 0.0F ? 0 : -1, "",
                        (char) (37465 - (ViewConfiguration.getScrollBarSize() >> 8)), message);
                Logger.logError(LogLevel.ERROR, TAG, new StringBuilder().append(((String) message[0]).intern())
                        .append(this.request.getUrl()).toString(), downloadError);
            }
            this.request.setStatus(DownloadStatus.FAILED);
            // The error text comes from the exception's localized message, which can be null for
            // an exception built without one.
            this.request.setErrorMessage(downloadError.getLocalizedMessage());
            sendUpdate(this.request);
            this.owner.notifyIfFinished();
        }

        private void sendUpdate(DownloadRequest urlRequest) {
            // A new intent is built for each update, with the action and extra key decoded again
            // each time. setPackage limits delivery to receivers in this app's package, and with a
            // null owner context nothing is sent.
            Intent intent = new Intent();
            intent.setAction(updateAction());
            intent.putExtra(updateExtra(), urlRequest);
            if (this.owner.context != null) {
                intent.setPackage(this.owner.context.getPackageName());
                this.owner.context.sendBroadcast(intent);
            }
        }

        // Decodes an obfuscated string constant from the byte or short key table into result[0].
        private static void decodeB(byte mask, int start, int seed, int lengthKey, short shift, Object[] result) {
            StreamState state = new StreamState();
            StringBuilder builder = new StringBuilder();
            // BitOps.decodeIndex returning -1 means the length is not encoded in lengthKey and
            // must be read from the table itself; that case also shifts the start index by one
            // below.
            int length = BitOps.decodeIndex(lengthKey, decodeCountB);
            boolean lengthMissing = length == -1;
            if (lengthMissing) {
                // Whether keyBytes is non-null decides between the byte and the short table; each
                // byte is mapped through MqttService.p only to build this copy.
                byte[] keys = keyBytes;
                if (keys != null) {
                    byte[] decodedKeys = new byte[keys.length];
                    for (int i = 0; i < keys.length; i++) {
                        decodedKeys[i] = MqttService.p(keys[i]);
                    }
                    keys = decodedKeys;
                }
                if (keys != null) {
                    length = (byte) ((byte) (int) (keyBytes[BitOps.decodeIndex(start, decodeCountA)] ^ 0xc8d472b8d2dad1a8L)
                            + (int) (decodeCountB ^ 0xc8d472b8d2dad1a8L));
                } else {
                    length = (short) ((short) (int) (keyShorts[start + (int) (decodeCountA ^ 0xc8d472b8d2dad1a8L)]
                            ^ 0xc8d472b8d2dad1a8L)
                            + (int) (decodeCountB ^ 0xc8d472b8d2dad1a8L));
                }
            }
            if (length > 0) {
                // The read position starts at the far end of the run and moves backwards, because
                // the loop below decrements keyIndex after each read.
                int keyIndex = start + length - 2 + (int) (decodeCountA ^ 0xc8d472b8d2dad1a8L);
                state.keyIndex = keyIndex + (lengthMissing ? 1 : 0);
                ((StringBuilder) StreamSeeder.seed(state, seed, keySeed, builder)).append(state.current);
                state.previous = state.current;
                byte[] keys = keyBytes;
                if (keys != null) {
                    byte[] decodedKeys = new byte[keys.length];
                    for (int i = 0; i < keys.length; i++) {
                        decodedKeys[i] = (byte) (int) (keys[i] ^ 0xc8d472b8d2dad1a8L);
                    }
                    keys = decodedKeys;
                }
                boolean useBytes = keys != null;
                state.count = 1;
                // Each char is the previous one plus ((value + shift) ^ mask), a running sum.
                // Example: previous 100, value 3, shift 2 and mask 1 give 5 ^ 1 = 4, so the next
                // char is 104. One wrong table entry shifts every char after it.
                while (state.count < length) {
                    if (useBytes) {
                        // Each table entry is XORed with the constant and narrowed to a byte
                        // before shift and mask apply, so only its low eight bits count.
                        byte value = (byte) (int) (keyBytes[state.keyIndex--] ^ 0xc8d472b8d2dad1a8L);
                        state.current = (char) (state.previous + ((byte) (value + shift) ^ mask));
                    } else {
                        short value = (short) (int) (keyShorts[state.keyIndex--] ^ 0xc8d472b8d2dad1a8L);
                        state.current = (char) (state.previous + ((short) (value + shift) ^ mask));
                    }
                    builder.append(state.current);
                    state.previous = state.current;
                    state.count++;
                }
            }
            result[0] = builder.toString();
        }

        // Decodes an obfuscated string constant into result[0].
        private static void decodeC(String key1, String data, int offset, String key2, char mask, Object[] result) {
            char[] key2Chars = key2 != null ? key2.toCharArray() : null;
            char[] dataChars = data != null ? data.toCharArray() : null;
            char[] key1Chars = key1 != null ? key1.toCharArray() : null;
            CipherState state = new CipherState();
            char[] keyA = new char[key1Chars.length];
            char[] keyB = new char[key2Chars.length];
            System.arraycopy(key1Chars, 0, keyA, 0, keyA.length);
            System.arraycopy(key2Chars, 0, keyB, 0, keyB.length);
            keyA[0] ^= mask;
            keyB[2] += (char) offset;
            int length = dataChars.length;
            char[] decoded = new char[length];
            state.position = 0;
            while (state.position < length) {
                int readIndex = CipherIndex.readIndex(state);
                int writeIndex = IndexCalculator.writeIndex(state);
                // keyA is indexed by position modulo 4, so only its first four chars feed the mix,
                // while keyB and keyA are rewritten at writeIndex on each step.
                StateMixer.mix(state, keyA[state.position % 4] * 32718, keyB[readIndex]);
                keyB[writeIndex] = setAllowUnencryptedDatabaseFallback.h(keyA[writeIndex] * 32718, keyB[readIndex]);
                keyA[writeIndex] = state.output;
                // The three static fields are each XORed with the same constant as in decodeA, and
                // the cast to char keeps only the low 16 bits of the combined value.
                decoded[state.position] = (char) (int) (dataChars[state.position] ^ keyA[writeIndex]
                        ^ (keyLong ^ 0xbfcaddd2392ce612L) ^ (int) (keyInt2 ^ 0xbfcaddd2392ce612L)
                        ^ (char) (int) (keyChar ^ 0xbfcaddd2392ce612L));
                state.position++;
            }
            result[0] = new String(decoded);
        }
    }
}
