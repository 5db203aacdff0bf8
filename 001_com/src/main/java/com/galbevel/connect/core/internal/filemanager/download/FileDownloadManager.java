/*
 * Hands download requests to a background service and reports their status back inside the app.
 * startDownload and cancelAll build an intent for either FileDownloadJobService (API 21+, after
 * scheduling a job) or FileDownloadService, tag it with an action string and start it. The
 * receiving side passes the intent to onReceive, which maps the action to a command and forwards
 * it to the shared DownloadTaskManager. dispatch pairs each started download with a
 * DownloadCallback that writes state and progress into the DownloadTask and sends it as a local
 * broadcast. Action names, extra keys and log texts are built at call time by the static decode
 * helpers from the key fields set in the static initializer.
 */
package com.galbevel.connect.core.internal.filemanager.download;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Build;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorrivel.state.CipherBuffer;
import com.decoder.support.DecodeCursor;
import com.lorrivel.state.CipherState;
import com.lorrivel.state.KeyMixer;
import com.lorrivel.state.KeyState;
import com.codec.steps.BufferSteps;
import com.codec.steps.CharSteps;
import com.codec.steps.KeySteps;
import com.codec.steps.StateSteps;
import com.galbevel.connect.core.internal.context.ContextHolder;
import com.galbevel.connect.core.internal.codec.text.CharShifter;
import com.galbevel.connect.core.internal.filemanager.download.callback.DownloadListener;
import com.galbevel.connect.core.internal.filemanager.download.callback.FileResolver;
import com.galbevel.connect.core.internal.filemanager.download.error.DownloadException;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadJobService;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadService;
import com.galbevel.connect.core.internal.filemanager.download.state.DownloadState;
import com.galbevel.connect.core.internal.filemanager.storage.FileNames;
import com.galbevel.connect.core.internal.filemanager.storage.FileStore;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.rtm.transport.CursorSteps;
import com.galbevel.connect.core.messaging.ICQuickReplyData;

import java.io.File;

import org.eclipse.paho.client.mqttv3.getClientKey;
import org.eclipse.paho.client.mqttv3.internal.b.startup;
import org.eclipse.paho.client.mqttv3.setServerDomain;

/**
 * Hands file download requests to the download service and broadcasts their status.
 */
public class FileDownloadManager {
    // Log tag
    private static final String TAG;

    /**
     * Kept so dispatch can build a DownloadCallback and fileResolver can locate target files under
     * this context.
     */
    private Context context;
    /**
     * Shared instance from DownloadTaskManager.getInstance; every instance method below forwards
     * to it rather than holding download state here.
     */
    private DownloadTaskManager manager;

    /**
     * @param context Android application context
     * @param task    the download to hand to the service
     */
    public static void startDownload(Context context, DownloadTask task) {
        int noop = 2 % 2;
        // The flow counters are updated modulo 128 on each call, so they stay in 0..127; the
        // parity tests with empty bodies leave the method's result unchanged.
        int flow = flowCounter + 31;
        flowMirror = flow % 128;
        if (flow % 2 == 0) {}
        // Job id 901 is passed through; on API 21+ buildServiceIntent schedules a job with this id
        // before returning the intent.
        Intent intent = buildServiceIntent(context, 901);
        Object[] action;
        // The decode helpers return through a one-element array, and the decoded action is read
        // back from index 0.
        decodeText("", new int[]{}, true, action = new Object[1]);
        intent.setAction(((String) action[0]).intern());
        Object[] extraKey;
        decodeText(null, new int[]{}, true, extraKey = new Object[1]);
        // The extra key comes from the same decodeText arguments (null, empty layout, true) that
        // onReceive uses, so the service reads the task back under a matching key.
        intent.putExtra(((String) extraKey[0]).intern(), task);
        // The service is also started directly, even on API 21+ where a job was just scheduled.
        context.startService(intent);
        int nextFlow = flowMirror + 55;
        flowCounter = nextFlow % 128;
        if (nextFlow % 2 != 0) {}
    }

    /**
     * @param context Android application context
     */
    public static void cancelAll(Context context) {
        int noop = 2 % 2;
        int flow = flowCounter + 37;
        flowMirror = flow % 128;
        // The branch is chosen by the parity of the shared counter: one path uses job id 19823 and
        // decodes the action reversed, the other uses 904 and decodes it unreversed. Neither puts
        // a task extra on the intent.
        switch (flow % 2 == 0 ? 0 : 1) {
            case 0: {
                Intent intent = buildServiceIntent(context, 19823);
                Object[] action;
                decodeText("", new int[]{}, true, action = new Object[1]);
                intent.setAction(((String) action[0]).intern());
                // No DownloadTask is attached, so onReceive gets a null task for this intent.
                context.startService(intent);
                break;
            }
            default: {
                Intent intent = buildServiceIntent(context, 904);
                Object[] action;
                decodeText("", new int[]{}, false, action = new Object[1]);
                intent.setAction(((String) action[0]).intern());
                context.startService(intent);
                break;
            }
        }
    }

    /**
     * Chooses the target service by platform level, scheduling a job as a side effect when
     * JobScheduler is available.
     */
    private static Intent buildServiceIntent(Context context, int jobId) {
        int noop = 2 % 2;
        int flow = flowCounter + 39;
        flowMirror = flow % 128;
        boolean useJobScheduler;
        if (flow % 2 == 0) {
            useJobScheduler = supportsJobScheduler();
            try {
                int trap = 25 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            useJobScheduler = supportsJobScheduler();
        }
        // On API 21+ the returned intent still goes to startService in the callers, so both the
        // scheduled job and the direct start reach FileDownloadJobService.
        if (useJobScheduler) {
            // Extras are null here, so the scheduled job carries no bundle.
            scheduleJob(context, jobId, null);
            Intent intent = new Intent(context, FileDownloadJobService.class);
            int nextFlow = flowMirror + 111;
            flowCounter = nextFlow % 128;
            if (nextFlow % 2 != 0) {}
            return intent;
        }
        // Below API 21 the plain FileDownloadService handles the request, and nothing is
        // scheduled.
        return new Intent(context, FileDownloadService.class);
    }

    private static boolean supportsJobScheduler() {
        int noop = 2 % 2;
        int flow = flowMirror + 105;
        flowCounter = flow % 128;
        if (flow % 2 != 0) {}
        // SDK_INT of 21 or more maps to case 1 and returns true; any lower level maps to 23, which
        // falls to default. For example, API 19 gives 23 and returns false.
        switch (Build.VERSION.SDK_INT >= 21 ? 1 : 23) {
            case 1:
                return true;
            default: {
                int nextFlow = flowMirror + 3;
                flowCounter = nextFlow % 128;
                if (nextFlow % 2 != 0) {}
                return false;
            }
        }
    }

    /**
     * JobInfo and JobScheduler need API 21; callers reach this only after supportsJobScheduler
     * returned true.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void scheduleJob(Context context, int jobId, PersistableBundle extras) {
        int noop = 2 % 2;
        int flow = flowMirror + 55;
        flowCounter = flow % 128;
        if (flow % 2 != 0) {}
        // The debug line appends the extras bundle, which is printed as "null" when no bundle was
        // given.
        if (Logger.isEnabled(LogLevel.DEBUG, true)) {
            LogLevel level = LogLevel.DEBUG;
            String tag = FileDownloadManager.TAG;
            StringBuilder message = new StringBuilder();
            Object[] prefix;
            decodeText("", new int[]{}, false, prefix = new Object[1]);
            Logger.log(level, tag, message.append(((String) prefix[0]).intern()).append(extras).toString());
            int nextFlow = flowCounter + 109;
            flowMirror = nextFlow % 128;
            if (nextFlow % 2 == 0) {}
            int noopAfter = 2 % 2;
        }
        // Jobs are keyed by jobId; under JobScheduler's rules, scheduling again with an id that is
        // still pending replaces the earlier job.
        JobInfo.Builder builder = new JobInfo.Builder(jobId, new ComponentName(context, FileDownloadJobService.class));
        // setExtras is skipped for a null bundle, so the job then has no extras.
        if (extras != null) {
            int nextFlow = flowMirror + 99;
            flowCounter = nextFlow % 128;
            if (nextFlow % 2 != 0) {
                builder.setExtras(extras);
                try {
                    int trap = 68 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                builder.setExtras(extras);
            }
            int noopAfter = 2 % 2;
        }
        // Any network type is accepted, a zero override deadline lets the job run at once, and
        // setPersisted keeps it across reboots.
        JobInfo info = builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).setOverrideDeadline(0L).setPersisted(true).build();
        Object[] serviceName;
        // The decoded name is passed to getSystemService, and the result is cast to JobScheduler.
        decodeMixed((char) ExpandableListView.getPackedPositionGroup(0L), ViewConfiguration.getEdgeSlop() >> 16,
                "", "",
                "\0\0\0\0", serviceName = new Object[1]);
        // schedule returns RESULT_SUCCESS or a failure code. Success maps to 1 and the default
        // branch, failure maps to 0. Each path only logs a different debug text, and neither
        // retries nor throws.
        switch (((JobScheduler) context.getSystemService(((String) serviceName[0]).intern())).schedule(info) == JobScheduler.RESULT_SUCCESS ? 1 : 0) {
            case 0:
                if (Logger.isEnabled(LogLevel.DEBUG, true)) {
                    LogLevel level = LogLevel.DEBUG;
                    String tag = FileDownloadManager.TAG;
                    Object[] message;
                    decodeMixed((char) (3408 - Color.argb(0, 0, 0, 0)),
                            1789365398 - Gravity.getAbsoluteGravity(0, 0), "",
                            "",
                            "\0\0\0\0", message = new Object[1]);
                    Logger.log(level, tag, ((String) message[0]).intern());
                }
                break;
            default:
                if (Logger.isEnabled(LogLevel.DEBUG, true)) {
                    LogLevel level = LogLevel.DEBUG;
                    String tag = FileDownloadManager.TAG;
                    Object[] message;
                    decodeMixed((char) (27847 - Color.green(0)), ViewConfiguration.getTouchSlop() >> 8,
                            "",
                            "",
                            "\0\0\0\0", message = new Object[1]);
                    Logger.log(level, tag, ((String) message[0]).intern());
                    // Returning here after the success log has the same effect as the break below.
                    return;
                }
                break;
        }
    }

    /**
     * @param context Android application context
     */
    public FileDownloadManager(Context context) {
        // No null check is made, and the same context is later used for callbacks and file lookup.
        this.context = context;
        // Every FileDownloadManager built from a context shares the manager instance that
        // getInstance returns for that context.
        this.manager = DownloadTaskManager.getInstance(this.context);
    }

    /**
     * Forwards the listener to the download task manager.
     *
     * @param listener the listener to register
     */
    public final void setListener(DownloadTaskManager.Listener listener) {
        int noop = 2 % 2;
        int flow = flowCounter + 119;
        flowMirror = flow % 128;
        if (flow % 2 == 0) {}
        // The listener is stored by DownloadTaskManager, not here.
        this.manager.setListener(listener);
        int nextFlow = flowCounter + 69;
        flowMirror = nextFlow % 128;
        switch (nextFlow % 2 == 0 ? 43 : 59) {
            case 59:
                return;
            default:
                try {
                    int length = ((Object[]) null).length;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Starts the download for the task's id. fileResolver decides the target file, and a fresh
     * DownloadCallback bound to this task receives every status event.
     */
    private void dispatch(DownloadTask task) {
        int noop = 2 % 2;
        try {
            // A null task makes task.getId() throw, and the catch below absorbs it.
            this.manager.download(task.getId(), fileResolver, new DownloadCallback(this.context, task));
        } catch (Exception e) {
            // Any exception from starting the download is printed and dropped, so the caller sees
            // no failure and gets no broadcast.
            e.printStackTrace();
            return;
        }
        int flow = flowMirror + 9;
        flowCounter = flow % 128;
        if (flow % 2 != 0) {}
    }

    /**
     * Reports whether the shared manager considers a download active; the value comes straight
     * from DownloadTaskManager.isActive.
     */
    public final boolean isActive() {
        int noop = 2 % 2;
        int flow = flowMirror + 121;
        flowCounter = flow % 128;
        boolean active;
        switch (flow % 2 != 0 ? 0 : 1) {
            case 0:
                active = this.manager.isActive();
                try {
                    int trap = 44 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                active = this.manager.isActive();
                break;
        }
        int nextFlow = flowCounter + 33;
        flowMirror = nextFlow % 128;
        switch (nextFlow % 2 == 0 ? 1 : 0) {
            case 1:
                try {
                    int trap = 49 / 0;
                    return active;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return active;
        }
    }

    /**
     * Forwards the id to the manager's hasValue. onReceive calls it for command 1 and ignores the
     * returned flag.
     */
    private boolean hasValue(String id) {
        int noop = 2 % 2;
        int flow = flowCounter + 63;
        flowMirror = flow % 128;
        if (flow % 2 == 0) {}
        boolean result = this.manager.hasValue(id);
        int nextFlow = flowMirror + 119;
        flowCounter = nextFlow % 128;
        switch (nextFlow % 2 != 0 ? 1 : 0) {
            case 0:
                return result;
            default:
                try {
                    int trap = 53 / 0;
                    return result;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Forwards the id to the manager's checkValue. onReceive calls it for command 2 and drops the
     * result.
     */
    private boolean checkValue(String id) {
        int noop = 2 % 2;
        int flow = flowCounter + 69;
        flowMirror = flow % 128;
        boolean result;
        switch (flow % 2 == 0 ? 1 : 0) {
            case 1:
                result = this.manager.checkValue(id);
                try {
                    int length = ((Object[]) null).length;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                result = this.manager.checkValue(id);
                break;
        }
        return result;
    }

    /**
     * Forwards to the manager's clear, which onReceive runs for command 3.
     */
    public final void clear() {
        int noop = 2 % 2;
        int flow = flowCounter + 41;
        flowMirror = flow % 128;
        switch (flow % 2 == 0 ? 77 : 70) {
            case 70:
                this.manager.clear();
                break;
            default:
                this.manager.clear();
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        int nextFlow = flowCounter + 85;
        flowMirror = nextFlow % 128;
        switch (nextFlow % 2 == 0 ? 62 : 14) {
            case 62:
                try {
                    int trap = 40 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return;
        }
    }

    /**
     * Forwards to the manager's flush. For command 4 it runs before finish, so flushing completes
     * first.
     */
    private void flush() {
        int noop = 2 % 2;
        int flow = flowMirror + 47;
        flowCounter = flow % 128;
        if (flow % 2 != 0) {}
        this.manager.flush();
        int nextFlow = flowCounter + 19;
        flowMirror = nextFlow % 128;
        if (nextFlow % 2 == 0) {}
    }

    /**
     * Forwards to the manager's finish, used alone for command 5 and after flush for command 4.
     */
    private void finish() {
        int noop = 2 % 2;
        int flow = flowCounter + 13;
        flowMirror = flow % 128;
        if (flow % 2 == 0) {}
        this.manager.finish();
        int nextFlow = flowMirror + 33;
        flowCounter = nextFlow % 128;
        switch (nextFlow % 2 != 0 ? 1 : 0) {
            case 0:
                return;
            default:
                try {
                    int length = ((Object[]) null).length;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Runs the command named by the intent's action for the task carried in its extras.
     *
     * @param intent the received intent
     */
    public final void onReceive(Intent intent) {
        // A null intent skips all handling and goes straight to the counter update at the end.
        int noop = 2 % 2;
        if (intent != null) {
            // A null action makes the hashCode switch throw, and the outer catch absorbs it, so no
            // command runs.
            String action = intent.getAction();
            try {
                Object[] extraKey;
                decodeText(null, new int[]{}, true, extraKey = new Object[1]);
                // Intents from cancelAll carry no task, so task is null for them. Commands 0 to 2
                // then throw on task.getId(), while 3 to 5 never touch the task.
                DownloadTask task = (DownloadTask) intent.getParcelableExtra(((String) extraKey[0]).intern());
                // -1 means no known action, which reaches the default branch and returns without
                // doing anything.
                int command = -1;
                // Action strings are first matched by hash and then confirmed with equals, so two
                // actions that share a hash cannot choose the wrong command.
                switch (action.hashCode()) {
                    case -635326426: {
                        Object[] name;
                        decodeMixed((char) (6285 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                                View.MeasureSpec.getMode(0),
                                "",
                                "",
                                "\0\0\0\0", name = new Object[1]);
                        if (action.equals(((String) name[0]).intern())) {
                            int flow = flowCounter + 105;
                            flowMirror = flow % 128;
                            if (flow % 2 == 0) {}
                            command = 5;
                        }
                        break;
                    }
                    case -280246527: {
                        Object[] name;
                        decodeText("", new int[]{}, false, name = new Object[1]);
                        if (action.equals(((String) name[0]).intern())) {
                            command = 3;
                        }
                        break;
                    }
                    case 145055743: {
                        Object[] name;
                        decodeText("", new int[]{}, true, name = new Object[1]);
                        if (action.equals(((String) name[0]).intern())) {
                            int flow = flowMirror + 123;
                            flowCounter = flow % 128;
                            if (flow % 2 != 0) {}
                            command = 0;
                        }
                        break;
                    }
                    case 1678982065: {
                        Object[] name;
                        decodeMixed((char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                View.MeasureSpec.makeMeasureSpec(0, 0),
                                "",
                                "",
                                "\0\0\0\0", name = new Object[1]);
                        if (action.equals(((String) name[0]).intern())) {
                            int flow = flowCounter + 113;
                            flowMirror = flow % 128;
                            // For this action the command depends on the counter parity: an even
                            // value gives 3 (clear), an odd value gives 2 (checkValue).
                            command = flow % 2 == 0 ? 3 : 2;
                        }
                        break;
                    }
                    case 1810376691: {
                        Object[] name;
                        decodeMixed((char) (60732 + TextUtils.lastIndexOf("", '0')),
                                ViewConfiguration.getEdgeSlop() >> 16,
                                "",
                                "",
                                "\0\0\0\0", name = new Object[1]);
                        if (action.equals(((String) name[0]).intern())) {
                            command = 4;
                        }
                        break;
                    }
                    case 1867289023: {
                        Object[] name;
                        decodeText("", new int[]{}, false, name = new Object[1]);
                        if (action.equals(((String) name[0]).intern())) {
                            int flow = flowCounter + 121;
                            flowMirror = flow % 128;
                            command = 1;
                        }
                        break;
                    }
                    default:
                        break;
                }
                // Commands map as follows: 0 starts the download, 1 and 2 query by id, 3 clears, 4
                // flushes then finishes, and 5 only finishes.
                switch (command) {
                    case 0:
                        dispatch(task);
                        return;
                    case 1:
                        hasValue(task.getId());
                        return;
                    case 2:
                        checkValue(task.getId());
                        return;
                    case 3:
                        clear();
                        return;
                    case 4: {
                        flush();
                        int flow = flowMirror + 77;
                        flowCounter = flow % 128;
                        if (flow % 2 != 0) {}
                        finish();
                        return;
                    }
                    case 5:
                        finish();
                        return;
                    default:
                        return;
                }
            } catch (Exception e) {
                // Failures while handling a request are dropped.
            }
        }
        // Reached only for a null intent or after an exception was caught, because every handled
        // command returns earlier.
        int flow = flowCounter + 95;
        flowMirror = flow % 128;
        switch (flow % 2 == 0 ? 55 : 58) {
            case 55:
                try {
                    ((Object) null).hashCode();
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return;
        }
    }

    /**
     * Static accessor that lets the anonymous fileResolver read this manager's context.
     */
    static Context contextOf(FileDownloadManager owner) {
        int noop = 2 % 2;
        int flow = flowCounter + 67;
        flowMirror = flow % 128;
        Context result;
        switch (flow % 2 == 0 ? 72 : 20) {
            case 72:
                result = owner.context;
                try {
                    int length = ((Object[]) null).length;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                result = owner.context;
                break;
        }
        return result;
    }

    /**
     * Static accessor for TAG so DownloadCallback can log under the manager's tag.
     */
    static String tag() {
        int noop = 2 % 2;
        int flow = flowMirror + 35;
        flowCounter = flow % 128;
        if (flow % 2 != 0) {}
        String tag = FileDownloadManager.TAG;
        int nextFlow = flowMirror + 75;
        flowCounter = nextFlow % 128;
        switch (nextFlow % 2 != 0 ? 1 : 0) {
            case 0:
                return tag;
            default:
                try {
                    int trap = 1 / 0;
                    return tag;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Sets the character table and the three numeric keys read by decodeText and decodeMixed. The
     * static initializer calls it before TAG is set, so every later decode sees these values.
     */
    static void initKeys() {
        keyChars = new char[]{};
        keyInt = 1788891358;
        keyChar = '\uda7e';
        keyLong = -8067620855680577314L;
    }

    /**
     * Decodes a string from the character table.
     *
     * @param text    per-character chaining flags, or null
     * @param layout  start, length, subtracted offset and rotation within the table
     * @param reverse whether the decoded characters are reversed
     * @param result  receives the decoded string at index 0
     */
    private static void decodeText(String text, int[] layout, boolean reverse, Object[] result) {
        // Builds a string in four steps: take count chars from the transformed table, optionally
        // chain each char with the previous result, rotate, optionally reverse, then subtract
        // shift from every char.
        try {
            Object input = text;
            Object[] output = result;
            int noop = 2 % 2;
            if (input != null) {
                // A string argument is turned into a byte array of per-character flags. A null
                // argument skips the chaining step entirely.
                input = ((String) input).getBytes("");
            }
            byte[] flags = (byte[]) input;
            DecodeCursor cursor = new DecodeCursor();
            // The layout must hold four entries: the table start, the length, the value subtracted
            // from each char, and the rotation.
            int start = layout[0];
            int count = layout[1];
            int shift = layout[2];
            int rotation = layout[3];
            char[] table = keyChars;
            if (table != null) {
                // The table is mapped char by char into a fresh array, so keyChars itself is never
                // modified and every call starts from the same data.
                int flow = decodeCounter + 87;
                decodeMirror = flow % 128;
                if (flow % 2 == 0) {}
                char[] source = table;
                int length = source.length;
                char[] copy = new char[length];
                for (int index = 0; index < length; index++) {
                    copy[index] = getClientKey.y(source[index]);
                }
                table = copy;
            }
            char[] chars = new char[count];
            // start plus count must fit inside the table, or arraycopy throws and the exception is
            // rethrown to the caller.
            System.arraycopy(table, start, chars, 0, count);
            if (null != flags) {
                char[] chained = new char[count];
                char previous = '\0';
                cursor.position = 0;
                int noopChain = 2 % 2;
                while (cursor.position < count) {
                    // Each flag selects how the current char is combined with the previous output
                    // char. A flag of 1 uses CharSteps.chain and any other value uses startup.C.
                    // The flag bytes must number at least count.
                    if (flags[cursor.position] == 1) {
                        chained[cursor.position] = CharSteps.chain(chars[cursor.position], previous);
                    } else {
                        chained[cursor.position] = startup.C(chars[cursor.position], previous);
                    }
                    // The chained output, not the raw char, feeds the next position, so every char
                    // depends on all the ones before it.
                    previous = chained[cursor.position];
                    // The loop ends only because CursorSteps.advance moves cursor.position
                    // forward.
                    CursorSteps.advance(cursor, cursor);
                    int flow = decodeCounter + 35;
                    decodeMirror = flow % 128;
                    if (flow % 2 == 0) {}
                }
                chars = chained;
            }
            // Left rotation by rotation places, with count 5 and rotation 2, "abcde" as "cdeab":
            // copy[0..1] go to the end and copy[2..4] to the front. rotation must not exceed
            // count.
            if (rotation > 0) {
                char[] copy = new char[count];
                System.arraycopy(chars, 0, copy, 0, count);
                System.arraycopy(copy, 0, chars, count - rotation, rotation);
                System.arraycopy(copy, rotation, chars, 0, count - rotation);
            }
            if (reverse) {
                char[] reversed = new char[count];
                cursor.position = 0;
                while (cursor.position < count) {
                    // Position i takes char count-1-i, so with count 3, "abc" becomes "cba".
                    reversed[cursor.position] = chars[count - cursor.position - 1];
                    cursor.position++;
                }
                chars = reversed;
            }
            if (shift > 0) {
                int flow = decodeMirror + 27;
                decodeCounter = flow % 128;
                if (flow % 2 != 0) {}
                cursor.position = 0;
                while (cursor.position < count) {
                    // The subtraction wraps within 16 bits through the char cast. For example, 'A'
                    // (65) with shift 2 gives '?' (63), and 1 minus 2 gives 65535.
                    chars[cursor.position] = (char) (chars[cursor.position] - shift);
                    cursor.position++;
                    int nextFlow = decodeMirror + 81;
                    decodeCounter = nextFlow % 128;
                    if (nextFlow % 2 != 0) {}
                }
            }
            output[0] = new String(chars);
        } catch (Throwable thrown) {
            // rethrow lets checked exceptions such as those from getBytes leave this method
            // without a throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Decodes each data char by XOR with a key char that a small state machine keeps updating,
     * plus three fixed key fields. seed and offset perturb the key and state before the loop.
     */
    private static void decodeMixed(char seed, int offset, String keyText, String dataText, String stateText, Object[] result) {
        Object stateInput = stateText;
        Object dataInput = dataText;
        Object keyInput = keyText;
        int noop = 2 % 2;
        if (stateInput != null) {
            stateInput = ((String) stateInput).toCharArray();
        }
        char[] stateArray = (char[]) stateInput;
        if (dataInput != null) {
            int flow = decodeMirror + 87;
            decodeCounter = flow % 128;
            if (flow % 2 != 0) {}
            dataInput = ((String) dataInput).toCharArray();
        }
        char[] dataArray = (char[]) dataInput;
        if (keyInput != null) {
            int flow = decodeCounter + 109;
            decodeMirror = flow % 128;
            if (flow % 2 == 0) {
                keyInput = ((String) keyInput).toCharArray();
                try {
                    ((Object) null).hashCode();
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                keyInput = ((String) keyInput).toCharArray();
            }
        }
        char[] keyArray = (char[]) keyInput;
        CipherState state = new CipherState();
        char[] mixedKey = new char[keyArray.length];
        char[] mixedState = new char[stateArray.length];
        // The key and state are copied per call, so the seed and offset changes never carry over
        // between calls.
        System.arraycopy(keyArray, 0, mixedKey, 0, mixedKey.length);
        System.arraycopy(stateArray, 0, mixedState, 0, mixedState.length);
        // XORing seed into the first key char and adding offset to the third state char need a key
        // of at least one char and a state of at least three.
        mixedKey[0] ^= seed;
        mixedState[2] += (char) offset;
        int length = dataArray.length;
        char[] output = new char[length];
        state.index = 0;
        while (state.index < length) {
            // The two indices choose which state entry is read and which key and state entries are
            // rewritten this round. Both must fall inside mixedKey and mixedState.
            int first = setServerDomain.w(state);
            int second = StateSteps.nextIndex(state);
            // mixState consumes a key char picked by index modulo 4, so a key shorter than four
            // chars fails once the data reaches that position.
            FileDownloadService.mixState(state, mixedKey[state.index % 4] * 32718, mixedState[first]);
            mixedState[second] = ICQuickReplyData.scrambleChar(mixedKey[second] * 32718, mixedState[first]);
            // The updated state value becomes the key char used for this output position and for
            // later rounds.
            mixedKey[second] = state.current;
            // The long, int and char keys are each XORed with one constant and narrowed by their
            // casts to 64, 32 and 16 bits. The final char cast keeps only the low 16 bits of the
            // combined XOR.
            output[state.index] = (char) (int) (dataArray[state.index] ^ mixedKey[second]
                    ^ (keyLong ^ 0x900a0d936aa050deL)
                    ^ (int) (keyInt ^ 0x900a0d936aa050deL)
                    ^ (char) (int) (keyChar ^ 0x900a0d936aa050deL));
            state.index++;
            int flow = decodeCounter + 75;
            decodeMirror = flow % 128;
            if (flow % 2 == 0) {}
        }
        result[0] = new String(output);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Turns a download id and URL into the target file: FileNames.create derives a name and
     * FileStore.getFile places it under this manager's context. dispatch hands it to every
     * download.
     */
    private FileResolver fileResolver = new FileResolver() {
        @Override
        public final File resolve(String id, String url) {
            return FileStore.getFile(FileDownloadManager.contextOf(FileDownloadManager.this),
                    FileNames.create(id, url));
        }
    };

    /**
     * The table that decodeText copies from, after mapping each char.
     */
    private static char[] keyChars;
    /**
     * These three keys are XORed into every char that decodeMixed produces, after each is XORed
     * with the same constant.
     */
    private static long keyLong;
    private static int keyInt;
    private static char keyChar;
    // Branch counters updated along the call paths.
    private static int flowCounter;
    /**
     * The counters start at 0 and 1 and are only read for parity, which never changes the value
     * any method returns.
     */
    private static int flowMirror;
    private static int decodeCounter = 0;
    private static int decodeMirror = 1;

    static {
        flowCounter = 0;
        flowMirror = 1;
        initKeys();
        TextUtils.lastIndexOf("", '0');
        ViewConfiguration.getJumpTapTimeout();
        SystemClock.elapsedRealtime();
        TextUtils.indexOf("", "", 0, 0);
        View.MeasureSpec.makeMeasureSpec(0, 0);
        TextUtils.getCapsMode("", 0, 0);
        ViewConfiguration.getLongPressTimeout();
        SystemClock.currentThreadTimeMillis();
        // TAG is the class's simple name, which is what tag() and every log call here use.
        TAG = FileDownloadManager.class.getSimpleName();
        int flow = flowMirror + 27;
        flowCounter = flow % 128;
        if (flow % 2 != 0) {}
    }

    // Local broadcast callback for all status updates from download manager
    static final class DownloadCallback implements DownloadListener {
        /**
         * The same task object is mutated by each event and sent again, so receivers always get
         * its latest state, progress and byte counts.
         */
        private DownloadTask task;
        /**
         * Bound to the application context, so the callback does not keep the caller's context
         * alive.
         */
        private LocalBroadcastManager broadcastManager;
        /**
         * Time in milliseconds of the last progress broadcast. 0 means no progress has been sent
         * yet, so the first update always goes out.
         */
        private long lastTime;
        /**
         * textKey seeds decodeKeyed and textShift is passed to CharShifter in decodeShifted; the
         * static block below sets both.
         */
        private static long textKey;
        private static int textShift;
        private static int callbackCounter;
        private static int callbackMirror;
        private static int textCounter = 0;
        private static int textMirror = 1;

        static {
            callbackCounter = 0;
            callbackMirror = 1;
            textKey = -174292544127178316L;
            textShift = -482849424;
        }

        public DownloadCallback(Context context, DownloadTask task) {
            this.task = task;
            this.broadcastManager = LocalBroadcastManager.getInstance(context.getApplicationContext());
        }

        @Override
        public final void onQueued() {
            // Queued events are only logged. The task state is not changed and nothing is
            // broadcast.
            int noop = 2 % 2;
            int flow = callbackMirror + 97;
            callbackCounter = flow % 128;
            if (!(flow % 2 != 0 ? Logger.isEnabled(LogLevel.DEBUG, false) : Logger.isEnabled(LogLevel.DEBUG, true))) {
                return;
            }
            String tag = FileDownloadManager.tag();
            StringBuilder message = new StringBuilder();
            Object[] prefix;
            decodeKeyed("", -MotionEvent.axisFromString(""), prefix = new Object[1]);
            Logger.log(LogLevel.DEBUG, tag, message.append(((String) prefix[0]).intern()).append(task.getId()).toString());
            int nextFlow = callbackCounter + 51;
            callbackMirror = nextFlow % 128;
            if (nextFlow % 2 == 0) {}
            int noopAfter = 2 % 2;
        }

        @Override
        public final void onStarted() {
            int noop = 2 % 2;
            int flow = callbackMirror + 43;
            callbackCounter = flow % 128;
            if (Logger.isEnabled(LogLevel.DEBUG, true)) {
                String tag = FileDownloadManager.tag();
                StringBuilder message = new StringBuilder();
                Object[] prefix;
                decodeKeyed("", 1 - View.MeasureSpec.getMode(0), prefix = new Object[1]);
                Logger.log(LogLevel.DEBUG, tag, message.append(((String) prefix[0]).intern()).append(task.getId()).toString());
            }
            // The state is set before the broadcast, so receivers see STARTED in the task they
            // get.
            task.setState(DownloadState.STARTED);
            broadcastUpdate(task);
            int nextFlow = callbackMirror + 107;
            callbackCounter = nextFlow % 128;
            if (nextFlow % 2 != 0) {}
        }

        @Override
        public final void onPaused() {
            // Pause events are only logged, so receivers keep the last state broadcast before the
            // pause.
            int noop = 2 % 2;
            int flow = callbackCounter + 89;
            callbackMirror = flow % 128;
            if (flow % 2 == 0) {}
            if (Logger.isEnabled(LogLevel.DEBUG, true)) {
                String tag = FileDownloadManager.tag();
                StringBuilder message = new StringBuilder();
                Object[] prefix;
                decodeKeyed("", 1 - KeyEvent.getDeadChar(0, 0), prefix = new Object[1]);
                Logger.log(LogLevel.DEBUG, tag, message.append(((String) prefix[0]).intern()).append(task.getId()).toString());
                int nextFlow = callbackMirror + 23;
                callbackCounter = nextFlow % 128;
                if (nextFlow % 2 != 0) {}
            }
        }

        @Override
        public final void onProgress(long downloaded, long total, int percent) {
            int noop = 2 % 2;
            // All four task fields are updated before throttling, so a skipped update still leaves
            // the newest numbers for the next broadcast.
            task.setState(DownloadState.DOWNLOADING);
            task.setProgress(percent);
            task.setDownloadedBytes(downloaded);
            task.setTotalBytes(total);
            long currentTime = System.currentTimeMillis();
            // Example: with lastTime 1000, an update at 1300 with downloaded below total is
            // dropped, while one at 1600 is sent and moves lastTime to 1600. The gap is always
            // measured from the last sent update.
            if (lastTime != 0L) {
                int flow = callbackCounter + 121;
                callbackMirror = flow % 128;
                if (flow % 2 == 0) {}
                if (currentTime - lastTime <= 500L) {
                    int nextFlow = callbackMirror + 33;
                    callbackCounter = nextFlow % 128;
                    if (nextFlow % 2 != 0) {
                        try {
                            ((Object) null).hashCode();
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    // Intermediate updates are limited to one per 500 ms.
                    if (downloaded != total) {
                        return;
                    }
                }
            }
            if (Logger.isEnabled(LogLevel.DEBUG, true)) {
                String tag = FileDownloadManager.tag();
                StringBuilder message = new StringBuilder();
                Object[] prefix;
                decodeKeyed("", 1 + TextUtils.getOffsetBefore("", 0), prefix = new Object[1]);
                StringBuilder withPercent = message.append(((String) prefix[0]).intern()).append(percent);
                Object[] separator;
                decodeShifted(11 + (ViewConfiguration.getEdgeSlop() >> 16), 9 - Color.argb(0, 0, 0, 0),
                        229 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                        "", false,
                        separator = new Object[1]);
                Logger.log(LogLevel.DEBUG, tag,
                        withPercent.append(((String) separator[0]).intern()).append(task.getId()).toString());
            }
            // lastTime changes only after a broadcast, so dropped updates do not extend the 500 ms
            // window.
            broadcastUpdate(task);
            lastTime = currentTime;
        }

        @Override
        public final void onCompleted(File outputFile) {
            int noop = 2 % 2;
            if (Logger.isEnabled(LogLevel.DEBUG, true)) {
                String tag = FileDownloadManager.tag();
                StringBuilder message = new StringBuilder();
                Object[] prefix;
                decodeShifted(35 + TextUtils.getOffsetAfter("", 0), 30 + TextUtils.lastIndexOf("", '0'),
                        263 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                        "",
                        true, prefix = new Object[1]);
                Logger.log(LogLevel.DEBUG, tag, message.append(((String) prefix[0]).intern()).append(task.getId()).toString());
                int flow = callbackCounter + 83;
                callbackMirror = flow % 128;
                if (flow % 2 == 0) {}
            }
            // Progress is forced to 100 whatever the last progress event reported.
            task.setState(DownloadState.COMPLETED);
            task.setProgress(100);
            // The file path is recorded only when the listener supplies a file. Otherwise any
            // earlier path on the task stays as it was.
            if (outputFile != null) {
                int flow = callbackCounter + 107;
                callbackMirror = flow % 128;
                task.setFilePath(outputFile.getAbsolutePath());
                if (flow % 2 == 0) {
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                int noopAfter = 2 % 2;
            }
            broadcastUpdate(task);
        }

        @Override
        public final void onCancelled() {
            int noop = 2 % 2;
            int flow = callbackMirror + 23;
            callbackCounter = flow % 128;
            if (flow % 2 != 0 ? Logger.isEnabled(LogLevel.DEBUG, false) : Logger.isEnabled(LogLevel.DEBUG, true)) {
                String tag = FileDownloadManager.tag();
                StringBuilder message = new StringBuilder();
                Object[] prefix;
                decodeKeyed("", 1 + TextUtils.getCapsMode("", 0, 0), prefix = new Object[1]);
                Logger.log(LogLevel.DEBUG, tag, message.append(((String) prefix[0]).intern()).append(task.getId()).toString());
                int nextFlow = callbackCounter + 111;
                callbackMirror = nextFlow % 128;
                if (nextFlow % 2 == 0) {}
            }
            // Cancellation sets only the state. Progress and byte counts keep their last values in
            // the broadcast.
            task.setState(DownloadState.CANCELLED);
            broadcastUpdate(task);
        }

        @Override
        public final void onPending() {
            int noop = 2 % 2;
            int flow = callbackCounter + 9;
            callbackMirror = flow % 128;
            if (flow % 2 == 0) {}
            if (Logger.isEnabled(LogLevel.DEBUG, true)) {
                String tag = FileDownloadManager.tag();
                StringBuilder message = new StringBuilder();
                Object[] prefix;
                decodeKeyed("", 1 - TextUtils.indexOf("", "", 0), prefix = new Object[1]);
                Logger.log(LogLevel.DEBUG, tag, message.append(((String) prefix[0]).intern()).append(task.getId()).toString());
                int nextFlow = callbackMirror + 43;
                callbackCounter = nextFlow % 128;
                if (nextFlow % 2 != 0) {}
            }
            // Pending resets progress and both byte counts to zero, so a re-queued task does not
            // show stale progress.
            task.setState(DownloadState.PENDING);
            task.setProgress(0);
            task.setDownloadedBytes(0L);
            task.setTotalBytes(0L);
            broadcastUpdate(task);
            int lastFlow = callbackMirror + 57;
            callbackCounter = lastFlow % 128;
            switch (lastFlow % 2 != 0 ? 1 : 0) {
                case 0:
                    return;
                default:
                    try {
                        int length = ((Object[]) null).length;
                        return;
                    } catch (Throwable e) {
                        throw e;
                    }
            }
        }

        @Override
        public final void onFailed(DownloadException error) {
            int noop = 2 % 2;
            int flow = callbackMirror + 125;
            callbackCounter = flow % 128;
            if (flow % 2 != 0) {}
            // Failures log at ERROR level and pass the exception along to Logger.logError.
            if (Logger.isEnabled(LogLevel.ERROR, true)) {
                String tag = FileDownloadManager.tag();
                StringBuilder message = new StringBuilder();
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                float scrollFriction = ViewConfiguration.getScrollFriction();
                float complexToFloat = TypedValue.complexToFloat(0);
                Object[] prefix;
                decodeShifted(31 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                        17 + (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                        258 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                        "",
                        false, prefix = new Object[1]);
                Logger.logError(LogLevel.ERROR, tag,
                        message.append(((String) prefix[0]).intern()).append(task.getId()).toString(), error);
            }
            task.setState(DownloadState.FAILED);
            // error must not be null, because its localized message is stored on the task for
            // receivers to show.
            task.setErrorMessage(error.getLocalizedMessage());
            broadcastUpdate(task);
            int nextFlow = callbackMirror + 53;
            callbackCounter = nextFlow % 128;
            switch (nextFlow % 2 != 0 ? 42 : 15) {
                case 42:
                    try {
                        int trap = 23 / 0;
                        return;
                    } catch (Throwable e) {
                        throw e;
                    }
                default:
                    return;
            }
        }

        /**
         * Each broadcast carries the task under a decoded extra key and a decoded action.
         * Receivers have to register for that action with the same LocalBroadcastManager to get
         * it.
         */
        private void broadcastUpdate(DownloadTask task) {
            int noop = 2 % 2;
            Intent intent = new Intent();
            Object[] action;
            decodeShifted(52 - (ViewConfiguration.getTouchSlop() >> 8), 47 + (ViewConfiguration.getScrollBarSize() >> 8),
                    265 - TextUtils.lastIndexOf("", '0', 0),
                    "",
                    false, action = new Object[1]);
            intent.setAction(((String) action[0]).intern());
            int extraLength = 24 - (KeyEvent.getMaxKeyCode() >> 16);
            float length = PointF.length(0.0F, 0.0F);
            Object[] extraKey;
            decodeShifted(extraLength, 4 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                    280 - (ViewConfiguration.getScrollBarSize() >> 8),
                    "",
                    true, extraKey = new Object[1]);
            intent.putExtra(((String) extraKey[0]).intern(), task);
            // The intent is restricted to the package of the held context only when ContextHolder
            // has one. Otherwise it goes out without a package.
            if (ContextHolder.getContext() != null) {
                int flow = callbackMirror + 93;
                callbackCounter = flow % 128;
                intent.setPackage(ContextHolder.getContext().getPackageName());
                if (flow % 2 != 0) {
                    try {
                        int trap = 25 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                int noopAfter = 2 % 2;
            }
            // LocalBroadcastManager delivers only inside this process, never to other apps.
            broadcastManager.sendBroadcast(intent);
            int lastFlow = callbackCounter + 89;
            callbackMirror = lastFlow % 128;
            if (lastFlow % 2 == 0) {}
        }

        /**
         * KeyState.expand turns textKey (XORed with a constant), the input chars and offset into
         * an array whose first four chars act as a key. Each later char is XORed with key char
         * index % 4 and then mixed.
         */
        private static void decodeKeyed(String text, int offset, Object[] result) {
            Object input = text;
            Object[] output = result;
            int noop = 2 % 2;
            int flow = textMirror + 35;
            textCounter = flow % 128;
            if (flow % 2 != 0) {
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            }
            if (input != null) {
                int nextFlow = textCounter + 39;
                textMirror = nextFlow % 128;
                input = ((String) input).toCharArray();
                if (nextFlow % 2 == 0) {
                    try {
                        int trap = 83 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            char[] chars = (char[]) input;
            KeyState state = new KeyState();
            // The expanded array must hold more than four chars to yield any text. Whatever the
            // length, the first four are dropped from the result.
            char[] decoded = KeyState.expand(textKey ^ 0x4998eac91acce98fL, chars, offset);
            state.index = 4;
            while (state.index < decoded.length) {
                // offset counts from the first output char, so it is 0 at index 4, 1 at index 5,
                // and so on.
                state.offset = state.index - 4;
                decoded[state.index] = KeyMixer.mix(decoded[state.index] ^ decoded[state.index % 4],
                        state.offset, textKey);
                // The loop ends only because KeySteps.advance moves state.index forward.
                KeySteps.advance(state, state);
                int noopStep = 2 % 2;
            }
            // Example: an expanded array of 10 chars gives a 6-char string taken from positions 4
            // to 9.
            output[0] = new String(decoded, 4, decoded.length - 4);
        }

        /**
         * Reads count chars from text, adds base to each and passes it through CharShifter with
         * textShift. It then rotates left by rotation and optionally reverses, in the same order
         * as decodeText.
         */
        private static void decodeShifted(int count, int rotation, int base, String text, boolean reverse, Object[] result) {
            Object input = text;
            Object[] output = result;
            int noop = 2 % 2;
            if (input != null) {
                int flow = textCounter + 101;
                textMirror = flow % 128;
                if (flow % 2 == 0) {}
                input = ((String) input).toCharArray();
            }
            char[] chars = (char[]) input;
            CipherBuffer buffer = new CipherBuffer();
            char[] decoded = new char[count];
            buffer.index = 0;
            while (buffer.index < count) {
                int flow = textCounter + 57;
                textMirror = flow % 128;
                if (flow % 2 == 0) {}
                // text must hold at least count chars, or this read runs past its end.
                buffer.current = chars[buffer.index];
                // For example, with base 229 an input char of 3 becomes 232 before CharShifter is
                // applied.
                decoded[buffer.index] = (char) (base + buffer.current);
                int position = buffer.index;
                decoded[position] = CharShifter.shift(decoded[position], textShift);
                // BufferSteps.advance is the only thing that moves buffer.index, so both loops
                // depend on it to finish.
                BufferSteps.advance(buffer, buffer);
            }
            if (rotation > 0) {
                int flow = textCounter + 99;
                textMirror = flow % 128;
                if (flow % 2 == 0) {}
                // Rotation works as in decodeText: with count 4 and rotation 1, "abcd" becomes
                // "bcda". rotation must not exceed count.
                buffer.shift = rotation;
                char[] copy = new char[count];
                System.arraycopy(decoded, 0, copy, 0, count);
                System.arraycopy(copy, 0, decoded, count - buffer.shift, buffer.shift);
                System.arraycopy(copy, buffer.shift, decoded, 0, count - buffer.shift);
            }
            if (reverse) {
                char[] reversed = new char[count];
                buffer.index = 0;
                while (buffer.index < count) {
                    int flow = textMirror + 27;
                    textCounter = flow % 128;
                    if (flow % 2 != 0) {}
                    // Reversal runs after rotation, so with reverse set the rotated "bcda" becomes
                    // "adcb".
                    reversed[buffer.index] = decoded[count - buffer.index - 1];
                    BufferSteps.advance(buffer, buffer);
                }
                decoded = reversed;
                int noopAfter = 2 % 2;
            }
            output[0] = new String(decoded);
        }
    }
}
