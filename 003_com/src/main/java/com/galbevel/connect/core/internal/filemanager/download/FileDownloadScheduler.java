package com.galbevel.connect.core.internal.filemanager.download;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.PersistableBundle;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorrivel.state.IndexState;
import com.lorrivel.state.PairState;
import com.lorrivel.state.StreamState;
import com.decoder.ops.FlaggedCharOp;
import com.decoder.ops.PlainCharOp;
import com.galbevel.connect.core.inappnotification.views.ICInAppBannerNotificationViewBinder;
import com.galbevel.connect.core.internal.context.ContextHolder;
import com.galbevel.connect.core.internal.codec.bytes.ByteTransforms;
import com.galbevel.connect.core.internal.codec.keys.KeyStream;
import com.galbevel.connect.core.internal.filemanager.download.callbacks.DownloadCallback;
import com.galbevel.connect.core.internal.filemanager.download.callbacks.FileProvider;
import com.galbevel.connect.core.internal.filemanager.download.errors.DownloadException;
import com.galbevel.connect.core.internal.filemanager.download.model.DownloadStatus;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadJobService;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadService;
import com.galbevel.connect.core.internal.filemanager.util.FileNames;
import com.galbevel.connect.core.internal.filemanager.util.FileStorage;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.levels.LogLevel;
import com.galbevel.connect.core.internal.math.IntOps;
import com.galbevel.connect.core.internal.permission.IndexCalculator;
import com.galbevel.connect.core.internal.policy.encoding.CharTransforms;

import java.io.File;

import org.eclipse.paho.client.mqttv3.getAppId;

public class FileDownloadScheduler {
    private static final String TAG;
    private Context context;
    private FileDownloadManager downloadManager;

    public static void scheduleDownload(Context context, FileDownload download) {
        int parity = 2 % 2;
        int entryStep = flowIndex + 49;
        flowState = entryStep % 128;
        if (entryStep % 2 == 0) {}
        Intent intent;
        Intent actionIntent = intent = createServiceIntent(context, 901);
        Object[] decodedAction;
        decodeString(50 - (ViewConfiguration.getEdgeSlop() >> 16),
                (byte) (51 + (ViewConfiguration.getMaximumFlingVelocity() >> 16)),
                "",
                decodedAction = new Object[1]);
        actionIntent.setAction(((String) decodedAction[0]).intern());
        int extraLength = 24 - View.MeasureSpec.getMode(0);
        float complexToFloat = TypedValue.complexToFloat(0);
        Object[] decodedExtra;
        decodeString(extraLength, (byte) (94 + (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)),
                "",
                decodedExtra = new Object[1]);
        intent.putExtra(((String) decodedExtra[0]).intern(), download);
        context.startService(intent);
        int exitStep = flowIndex + 57;
        flowState = exitStep % 128;
        if (exitStep % 2 == 0) {}
    }

    public static void scheduleCommand(Context context) {
        int parity = 2 % 2;
        int entryStep = flowState + 33;
        flowIndex = entryStep % 128;
        if (entryStep % 2 != 0) {}
        Intent intent;
        Intent actionIntent = intent = createServiceIntent(context, 904);
        Object[] decodedAction;
        decodeString(52 + ExpandableListView.getPackedPositionChild(0L), (byte) (86 - TextUtils.indexOf("", '0', 0)),
                "",
                decodedAction = new Object[1]);
        actionIntent.setAction(((String) decodedAction[0]).intern());
        context.startService(intent);
        int exitStep = flowIndex + 51;
        flowState = exitStep % 128;
        if (exitStep % 2 == 0) {}
    }

    // Schedules a job where JobScheduler is available and returns the matching service intent.
    private static Intent createServiceIntent(Context context, int jobId) {
        int parity = 2 % 2;
        int entryStep = flowIndex + 71;
        flowState = entryStep % 128;
        if (entryStep % 2 == 0) {}
        if (isJobSchedulerSupported()) {
            scheduleJob(context, jobId, null);
            Intent intent = new Intent(context, FileDownloadJobService.class);
            int exitStep = flowState + 7;
            flowIndex = exitStep % 128;
            switch (exitStep % 2 != 0 ? 27 : 78) {
                case 78:
                    return intent;
                default:
                    try {
                        int length = ((Object[]) null).length;
                        return intent;
                    } catch (Throwable e) {
                        throw e;
                    }
            }
        }
        return new Intent(context, FileDownloadService.class);
    }

    private static boolean isJobSchedulerSupported() {
        int parity = 2 % 2;
        int entryStep = flowIndex + 91;
        flowState = entryStep % 128;
        switch (entryStep % 2 == 0 ? 1 : 0) {
            case 0:
                switch (Build.VERSION.SDK_INT >= 21 ? 1 : 0) {
                    case 0:
                        return false;
                    default:
                        break;
                }
                break;
            default:
                if (Build.VERSION.SDK_INT >= 8) {
                    break;
                }
                return false;
        }
        int exitStep = flowIndex + 9;
        flowState = exitStep % 128;
        if (exitStep % 2 == 0) {}
        return true;
    }

    @TargetApi(21)
    private static void scheduleJob(Context context, int jobId, PersistableBundle extras) {
        int parity = 2 % 2;
        if (Logger.isLoggable(LogLevel.DEBUG, true)) {
            LogLevel level = LogLevel.DEBUG;
            String tag = TAG;
            StringBuilder builder = new StringBuilder();
            Object[] decodedMessage;
            decodeString(18 - android.os.Process.getGidForName(""), (byte) (21 + TextUtils.lastIndexOf("", '0', 0)),
                    "", decodedMessage = new Object[1]);
            Logger.log(level, tag,
                    builder.append(((String) decodedMessage[0]).intern()).append(extras).toString());
            int padding = 2 % 2;
        }
        JobInfo.Builder jobBuilder = new JobInfo.Builder(jobId, new ComponentName(context, FileDownloadJobService.class));
        if (extras != null) {
            int step = flowIndex + 27;
            flowState = step % 128;
            switch (step % 2 == 0 ? 1 : 0) {
                case 1:
                    {
                        jobBuilder.setExtras(extras);
                        try {
                            ((Object) null).hashCode();
                            break;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                default:
                    {
                        jobBuilder.setExtras(extras);
                        break;
                    }
            }
        }
        JobInfo info = jobBuilder.setRequiredNetworkType(1).setOverrideDeadline(0L).setPersisted(true).build();
        Object[] decodedService;
        decodeString(12 - Gravity.getAbsoluteGravity(0, 0), (byte) (107 + ImageFormat.getBitsPerPixel(0)),
                "", decodedService = new Object[1]);
        if (((JobScheduler) context.getSystemService(((String) decodedService[0]).intern())).schedule(info) == 1) {
            int step = flowIndex + 73;
            flowState = step % 128;
            if (step % 2 == 0) {}
            if (Logger.isLoggable(LogLevel.DEBUG, true)) {
                LogLevel level = LogLevel.DEBUG;
                String tag = TAG;
                Object[] decodedMessage;
                decodeString(14 - View.resolveSizeAndState(0, 0, 0),
                        (byte) (98 - (ViewConfiguration.getPressedStateDuration() >> 16)),
                        "", decodedMessage = new Object[1]);
                Logger.log(level, tag, ((String) decodedMessage[0]).intern());
                return;
            }
        } else {
            switch (Logger.isLoggable(LogLevel.DEBUG, true) ? 1 : 0) {
                case 0:
                    break;
                default:
                    {
                        LogLevel level = LogLevel.DEBUG;
                        String tag = TAG;
                        int messageLength = 17 - TextUtils.getTrimmedLength("");
                        float complexToFloat = TypedValue.complexToFloat(0);
                        Object[] decodedMessage;
                        decodeString(messageLength, (byte) (66 + (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)),
                                "", decodedMessage = new Object[1]);
                        Logger.log(level, tag, ((String) decodedMessage[0]).intern());
                        break;
                    }
            }
        }
    }

    public FileDownloadScheduler(Context context) {
        this.context = context;
        downloadManager = FileDownloadManager.getInstance(this.context);
    }

    public final void registerListener(FileDownloadManager.Listener listener) {
        int parity = 2 % 2;
        int entryStep = flowIndex + 31;
        flowState = entryStep % 128;
        if (entryStep % 2 == 0) {}
        downloadManager.addListener(listener);
        int exitStep = flowIndex + 81;
        flowState = exitStep % 128;
        if (exitStep % 2 == 0) {}
    }

    private void startDownload(FileDownload download) {
        int parity = 2 % 2;
        try {
            downloadManager.download(download.getUrl(), fileProvider, new BroadcastingDownloadCallback(context, download));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        int exitStep = flowState + 77;
        flowIndex = exitStep % 128;
        switch (exitStep % 2 != 0 ? 1 : 0) {
            case 0:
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

    public final boolean isBusy() {
        int parity = 2 % 2;
        int entryStep = flowState + 53;
        flowIndex = entryStep % 128;
        if (entryStep % 2 != 0) {}
        boolean busy = downloadManager.isBusy();
        int exitStep = flowState + 103;
        flowIndex = exitStep % 128;
        if (exitStep % 2 != 0) {}
        return busy;
    }

    private boolean pauseDownload(String url) {
        int parity = 2 % 2;
        int entryStep = flowState + 11;
        flowIndex = entryStep % 128;
        if (entryStep % 2 != 0) {}
        boolean paused = downloadManager.pause(url);
        int exitStep = flowState + 53;
        flowIndex = exitStep % 128;
        switch (exitStep % 2 != 0 ? 1 : 0) {
            case 1:
                try {
                    int trap = 79 / 0;
                    return paused;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return paused;
        }
    }

    private boolean cancelDownload(String url) {
        int parity = 2 % 2;
        int entryStep = flowState + 67;
        flowIndex = entryStep % 128;
        if (entryStep % 2 != 0) {}
        boolean cancelled = downloadManager.cancel(url);
        int exitStep = flowIndex + 3;
        flowState = exitStep % 128;
        if (exitStep % 2 == 0) {}
        return cancelled;
    }

    public final void pauseAll() {
        int parity = 2 % 2;
        int entryStep = flowIndex + 73;
        flowState = entryStep % 128;
        if (entryStep % 2 == 0) {}
        downloadManager.pauseAll();
        int exitStep = flowState + 3;
        flowIndex = exitStep % 128;
        switch (exitStep % 2 != 0 ? 1 : 0) {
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

    private void cancelAll() {
        int parity = 2 % 2;
        int entryStep = flowIndex + 53;
        flowState = entryStep % 128;
        if (entryStep % 2 == 0) {}
        downloadManager.cancelAll();
        int exitStep = flowIndex + 125;
        flowState = exitStep % 128;
        switch (exitStep % 2 == 0 ? 0 : 1) {
            case 0:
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

    private void release() {
        int parity = 2 % 2;
        int entryStep = flowState + 47;
        flowIndex = entryStep % 128;
        if (entryStep % 2 != 0) {}
        downloadManager.release();
        int exitStep = flowIndex + 61;
        flowState = exitStep % 128;
        switch (exitStep % 2 == 0 ? 55 : 21) {
            case 21:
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

    // Maps the intent's action to a download command and runs it; failures are dropped.
    public final void handleIntent(Intent intent) {
        int parity = 2 % 2;
        if (intent != null) {
            String action = intent.getAction();
            guarded: {
                FileDownload download;
                int command;
                Exception error;
                resolved: {
                    parityCheck: {
                        int matchCode;
                        codeCheck: {
                            int matchIndex;
                            indexCheck: {
                                try {
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    Object[] decodedKey;
                                    decodeString(23
                                            + (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                            (byte) (94 + ExpandableListView.getPackedPositionGroup(0L)),
                                            "",
                                            decodedKey = new Object[1]);
                                    download = (FileDownload) intent.getParcelableExtra(((String) decodedKey[0])
                                            .intern());
                                    command = -1;
                                    switch (action.hashCode()) {
                                        case -635326426:
                                            {
                                                Object[] decodedAction;
                                                decodeMaskedString(false,
                                                        "",
                                                        new int[]{}, decodedAction = new Object[1]);
                                                if (action.equals(((String) decodedAction[0]).intern())) {
                                                    command = 5;
                                                }
                                                break resolved;
                                            }
                                        case -280246527:
                                            {
                                                Object[] decodedAction;
                                                decodeString(51 + TextUtils.getTrimmedLength(""),
                                                        (byte) (86 - ExpandableListView.getPackedPositionChild(0L)),
                                                        "",
                                                        decodedAction = new Object[1]);
                                                matchIndex = action.equals(((String) decodedAction[0]).intern()) ? 0 : 1;
                                                break indexCheck;
                                            }
                                        case 145055743:
                                            {
                                                Object[] decodedAction;
                                                decodeString(50 - (ViewConfiguration.getEdgeSlop() >> 16),
                                                        (byte) (51 + (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                                                        "",
                                                        decodedAction = new Object[1]);
                                                if (action.equals(((String) decodedAction[0]).intern())) {
                                                    break parityCheck;
                                                }
                                                break resolved;
                                            }
                                        case 1678982065:
                                            {
                                                Object[] decodedAction;
                                                decodeMaskedString(true,
                                                        "",
                                                        new int[]{}, decodedAction = new Object[1]);
                                                if (action.equals(((String) decodedAction[0]).intern())) {
                                                    command = 2;
                                                }
                                                break resolved;
                                            }
                                        case 1810376691:
                                            {
                                                Object[] decodedAction;
                                                decodeMaskedString(false,
                                                        "",
                                                        new int[]{}, decodedAction = new Object[1]);
                                                if (action.equals(((String) decodedAction[0]).intern())) {
                                                    break;
                                                }
                                                break resolved;
                                            }
                                        case 1867289023:
                                            {
                                                Object[] decodedAction;
                                                decodeString(47 + (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                                        (byte) (104 - (ViewConfiguration.getJumpTapTimeout() >> 16)),
                                                        "",
                                                        decodedAction = new Object[1]);
                                                matchCode = action.equals(((String) decodedAction[0]).intern()) ? 30 : 99;
                                                break codeCheck;
                                            }
                                        default:
                                            break resolved;
                                    }
                                } catch (Exception caught) {
                                    error = caught;
                                    break guarded;
                                }
                                int fallbackStep = flowState + 113;
                                flowIndex = fallbackStep % 128;
                                if (fallbackStep % 2 != 0) {
                                    try {
                                        command = 4;
                                        break resolved;
                                    } catch (Exception caught) {
                                        error = caught;
                                        break guarded;
                                    }
                                }
                                try {
                                    command = 4;
                                    break resolved;
                                } catch (Exception caught) {
                                    error = caught;
                                    break guarded;
                                }
                            }
                            switch (matchIndex) {
                                case 0:
                                    {
                                        command = 3;
                                        int indexStep = flowState + 29;
                                        flowIndex = indexStep % 128;
                                        if (indexStep % 2 != 0) {}
                                        int padding = 2 % 2;
                                        break;
                                    }
                                default:
                                    break;
                            }
                            break resolved;
                        }
                        switch (matchCode) {
                            case 30:
                                {
                                    int codeStep = flowState + 53;
                                    flowIndex = codeStep % 128;
                                    if (codeStep % 2 != 0) {
                                        try {
                                            command = 0;
                                            break;
                                        } catch (Exception caught) {
                                            error = caught;
                                            break guarded;
                                        }
                                    }
                                    try {
                                        command = 1;
                                        break;
                                    } catch (Exception caught) {
                                        error = caught;
                                        break guarded;
                                    }
                                }
                            default:
                                break;
                        }
                        break resolved;
                    }
                    int parityStep = flowIndex + 3;
                    flowState = parityStep % 128;
                    if (parityStep % 2 == 0) {
                        try {
                            command = 1;
                        } catch (Exception caught) {
                            error = caught;
                            break guarded;
                        }
                    } else {
                        try {
                            command = 0;
                        } catch (Exception caught) {
                            error = caught;
                            break guarded;
                        }
                    }
                    int padding = 2 % 2;
                }
                try {
                    switch (command) {
                        case 0:
                            startDownload(download);
                            return;
                        case 1:
                            {
                                pauseDownload(download.getUrl());
                                return;
                            }
                        case 2:
                            {
                                cancelDownload(download.getUrl());
                                return;
                            }
                        case 3:
                            pauseAll();
                            break;
                        case 4:
                            cancelAll();
                            release();
                            return;
                        case 5:
                            release();
                            return;
                        default:
                            return;
                    }
                } catch (Exception caught) {
                    error = caught;
                    break guarded;
                }
                int exitStep = flowState + 81;
                flowIndex = exitStep % 128;
                if (exitStep % 2 != 0) {}
                return;
            }
        }
    }

    static Context access$000(FileDownloadScheduler scheduler) {
        int parity = 2 % 2;
        int entryStep = flowIndex + 109;
        flowState = entryStep % 128;
        Context context;
        switch (entryStep % 2 == 0 ? 10 : 91) {
            case 91:
                context = scheduler.context;
                break;
            default:
                context = scheduler.context;
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        return context;
    }

    static String access$100() {
        int parity = 2 % 2;
        int entryStep = flowIndex + 87;
        flowState = entryStep % 128;
        if (entryStep % 2 == 0) {}
        String tag = TAG;
        int exitStep = flowState + 69;
        flowIndex = exitStep % 128;
        switch (exitStep % 2 != 0 ? 1 : 0) {
            case 1:
                try {
                    int trap = 91 / 0;
                    return tag;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return tag;
        }
    }

    static void initDecodeTables() {
        decodeKey = '\uaabe';
        decodeTable = new char[]{};
        maskedTable = new char[]{};
    }

    // Decodes an obfuscated string with the pair table and stores it in out[0].
    private static void decodeString(int length, byte key, String encoded, Object[] out) {
        Object source = encoded;
        Object[] result = out;
        int parity = 2 % 2;
        int entryStep = decodeState + 121;
        decodeIndex = entryStep % 128;
        if (entryStep % 2 != 0) {}
        if (source != null) {
            source = ((String) source).toCharArray();
            int padding = 2 % 2;
        }
        char[] chars = (char[]) source;
        int count = length;
        byte shift = key;
        char[] input = chars;
        PairState state = new PairState();
        char[] table = FileDownloadScheduler.decodeTable;
        unpack: switch (table != null ? 1 : 0) {
            case 0:
                break;
            default:
                {
                    char[] packed = table;
                    int size = packed.length;
                    char[] unpacked = new char[size];
                    int index = 0;
                    while (true) {
                        switch (index < size ? 1 : 0) {
                            case 0:
                                {
                                    table = unpacked;
                                    int exitStep = decodeIndex + 93;
                                    decodeState = exitStep % 128;
                                    if (exitStep % 2 == 0) {}
                                    int padding = 2 % 2;
                                    break unpack;
                                }
                            default:
                                unpacked[index] = CharTransforms.unmaskTableChar(packed[index]);
                                index++;
                                continue;
                        }
                    }
                }
        }
        char[] alphabet = table;
        int remaining = count;
        char gridSize = CharTransforms.unmaskTableChar(decodeKey);
        byte offset = shift;
        char[] pairs = input;
        char[] output = new char[remaining];
        if (remaining % 2 != 0) {
            remaining--;
            output[remaining] = (char) (pairs[remaining] - offset);
        }
        pairLoop: switch (remaining > 1 ? 0 : 1) {
            case 1:
                break;
            default:
                state.index = 0;
                while (true) {
                    switch (state.index < remaining ? 1 : 0) {
                        case 1:
                            state.first = pairs[state.index];
                            state.second = pairs[state.index + 1];
                            if (state.first == state.second) {
                                int equalStep = decodeIndex + 91;
                                decodeState = equalStep % 128;
                                switch (equalStep % 2 == 0 ? 39 : 84) {
                                    case 84:
                                        output[state.index] = (char) (state.first - offset);
                                        output[state.index + 1] = (char) (state.second - offset);
                                        break;
                                    default:
                                        output[state.index] = (char) (state.first >>> offset);
                                        output[state.index - 1] = (char) (state.second / offset);
                                        break;
                                }
                            } else if (getAppId.q(state, state, gridSize, state, state, gridSize, state, state, gridSize, state,
                                    state, gridSize, state) == state.secondColumn) {
                                int firstIndex = IndexCalculator.computeIndex(state, state, gridSize, gridSize,
                                        state, state, gridSize, gridSize, state, gridSize, state);
                                int secondIndex = state.secondRow * gridSize + state.secondColumn;
                                output[state.index] = alphabet[firstIndex];
                                output[state.index + 1] = alphabet[secondIndex];
                                int padding = 2 % 2;
                            } else if (state.firstRow == state.secondRow) {
                                state.firstColumn = (state.firstColumn + gridSize - 1) % gridSize;
                                state.secondColumn = (state.secondColumn
                                        + gridSize - 1) % gridSize;
                                int firstIndex = state.firstRow * gridSize + state.firstColumn;
                                int secondIndex = state.secondRow * gridSize + state.secondColumn;
                                output[state.index] = alphabet[firstIndex];
                                output[state.index + 1] = alphabet[secondIndex];
                            } else {
                                int firstIndex = state.firstRow * gridSize + state.secondColumn;
                                int secondIndex = state.secondRow * gridSize + state.firstColumn;
                                output[state.index] = alphabet[firstIndex];
                                output[state.index + 1] = alphabet[secondIndex];
                                int padding = 2 % 2;
                            }
                            state.index += 2;
                            continue;
                        default:
                            break pairLoop;
                    }
                }
        }
        int position = 0;
        while (position < output.length) {
            int maskStep = decodeIndex + 63;
            decodeState = maskStep % 128;
            switch (maskStep % 2 == 0 ? 1 : 0) {
                case 1:
                    output[position] |= 0x5852;
                    position += 93;
                    continue;
                default:
                    output[position] ^= 0x359a;
                    position++;
                    continue;
            }
        }
        result[0] = new String(output);
    }

    // Decodes a slice of the masked table described by layout and stores it in out[0].
    private static void decodeMaskedString(boolean reverse, String flags, int[] layout, Object[] out) {
        try {
            Object source = flags;
            Object[] result = out;
            int parity = 2 % 2;
            if (source != null) {
                source = ((String) source).getBytes("");
            }
            byte[] bytes = (byte[]) source;
            boolean reversed = reverse;
            byte[] flagBytes = bytes;
            int[] params = layout;
            IndexState cursor = new IndexState();
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = FileDownloadScheduler.maskedTable;
            if (table != null) {
                char[] packed = table;
                int size = packed.length;
                char[] unpacked = new char[size];
                int index = 0;
                while (true) {
                    switch (index < size ? 0 : 1) {
                        case 0:
                            {
                                int step = decodeState + 47;
                                decodeIndex = step % 128;
                                if (step % 2 != 0) {
                                    unpacked[index] = CharTransforms.unmaskChar(packed[index]);
                                    index %= 0;
                                    continue;
                                }
                                unpacked[index] = CharTransforms.unmaskChar(packed[index]);
                                index++;
                                continue;
                            }
                        default:
                            table = unpacked;
                            break;
                    }
                    break;
                }
            }
            char[] alphabet = table;
            char[] chars = new char[length];
            System.arraycopy(alphabet, offset, chars, 0, length);
            if (null != flagBytes) {
                int step = decodeState + 63;
                decodeIndex = step % 128;
                char[] decoded;
                char previous;
                if (step % 2 != 0) {
                    decoded = new char[length];
                    previous = '\u0001';
                    cursor.index = 1;
                } else {
                    decoded = new char[length];
                    previous = '\0';
                    cursor.index = 0;
                }
                while (cursor.index < length) {
                    if (flagBytes[cursor.index] == 1) {
                        int flagStep = decodeState + 61;
                        decodeIndex = flagStep % 128;
                        switch (flagStep % 2 != 0 ? 82 : 11) {
                            case 82:
                                decoded[cursor.index] = FlaggedCharOp.applyFlagged(chars[cursor.index], previous);
                                try {
                                    int trap = 69 / 0;
                                    break;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            default:
                                decoded[cursor.index] = FlaggedCharOp.applyFlagged(chars[cursor.index], previous);
                                break;
                        }
                        int padding = 2 % 2;
                    } else {
                        decoded[cursor.index] = PlainCharOp.applyPlain(chars[cursor.index], previous);
                    }
                    previous = decoded[cursor.index];
                    ICInAppBannerNotificationViewBinder.advanceIndex(cursor, cursor);
                }
                chars = decoded;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                System.arraycopy(copy, 0, chars, length - rotation, rotation);
                System.arraycopy(copy, rotation, chars, 0, length - rotation);
            }
            if (reversed) {
                char[] reversedChars = new char[length];
                cursor.index = 0;
                while (true) {
                    switch (cursor.index < length ? 66 : 3) {
                        case 66:
                            {
                                int step = decodeIndex + 41;
                                decodeState = step % 128;
                                if (step % 2 == 0) {
                                    reversedChars[cursor.index] = chars[(length << cursor.index) / 0];
                                    cursor.index >>= 0;
                                    continue;
                                }
                                reversedChars[cursor.index] = chars[length - cursor.index - 1];
                                cursor.index++;
                                continue;
                            }
                        default:
                            chars = reversedChars;
                            break;
                    }
                    break;
                }
            }
            if (shift > 0) {
                int step = decodeIndex + 113;
                decodeState = step % 128;
                if (step % 2 == 0) {}
                cursor.index = 0;
                while (cursor.index < length) {
                    chars[cursor.index] = (char) (chars[cursor.index] - params[2]);
                    cursor.index++;
                }
            }
            result[0] = new String(chars);
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private FileProvider fileProvider = new FileProvider() {
        @Override
        public final File getFile(String url, String name) {
            return FileStorage.resolveFile(FileDownloadScheduler.access$000(FileDownloadScheduler.this),
                    FileNames.buildFileName(url, name));
        }
    };
    private static char[] decodeTable;
    private static char decodeKey;
    private static char[] maskedTable;
    // Counters driving the opaque branch checks.
    private static int flowIndex;
    private static int flowState;
    private static int decodeIndex = 0;
    private static int decodeState = 1;

    static {
        flowIndex = 0;
        flowState = 1;
        initDecodeTables();
        KeyEvent.getDeadChar(0, 0);
        ViewConfiguration.getTouchSlop();
        Color.alpha(0);
        TextUtils.getOffsetBefore("", 0);
        ExpandableListView.getPackedPositionType(0L);
        CdmaCellLocation.convertQuartSecToDecDegrees(0);
        TextUtils.indexOf("", '0', 0, 0);
        Color.alpha(0);
        TAG = FileDownloadScheduler.class.getSimpleName();
        int step = flowIndex + 39;
        flowState = step % 128;
        switch (step % 2 == 0 ? 48 : 78) {
            case 48:
                try {
                    int length = ((Object[]) null).length;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                break;
        }
    }

    // Updates the download's state and broadcasts each change locally.
    final class BroadcastingDownloadCallback implements DownloadCallback {
        private FileDownload download;
        private LocalBroadcastManager context;
        private long lastProgressTime;
        private FileDownloadScheduler scheduler;
        private static int keyOffset;
        private static int keySeed;
        private static int keyStreamSeed;
        private static byte[] encodedBytes;
        private static short[] encodedShorts;
        private static char[] callbackMaskedTable;
        private static int callbackFlowIndex;
        private static int callbackFlowState;
        private static int callbackDecodeIndex = 0;
        private static int callbackDecodeState = 1;

        static {
            callbackFlowIndex = 0;
            callbackFlowState = 1;
            keyOffset = -683334056;
            encodedBytes = new byte[]{};
            keySeed = -677015520;
            keyStreamSeed = 1513314417;
            callbackMaskedTable = new char[]{};
        }

        public BroadcastingDownloadCallback(Context context, FileDownload download) {
            scheduler = FileDownloadScheduler.this;
            this.download = download;
            this.context = LocalBroadcastManager.getInstance(context.getApplicationContext());
        }

        @Override
        public final void onStarted() {
            int parity = 2 % 2;
            int entryStep = callbackFlowIndex + 23;
            callbackFlowState = entryStep % 128;
            logged: {
                switch (entryStep % 2 == 0 ? 1 : 0) {
                    case 0:
                        if (Logger.isLoggable(LogLevel.DEBUG, true)) {
                            break;
                        }
                        break logged;
                    default:
                        if (Logger.isLoggable(LogLevel.DEBUG, true)) {
                            break;
                        }
                        break logged;
                }
                LogLevel level = LogLevel.DEBUG;
                String tag = FileDownloadScheduler.access$100();
                StringBuilder builder = new StringBuilder();
                Object[] decodedMessage;
                decodeKeyedString((short) ExpandableListView.getPackedPositionGroup(0L),
                        1919498246 + View.combineMeasuredStates(0, 0), -57 + View.getDefaultSize(0, 0),
                        (byte) TextUtils.getOffsetAfter("", 0), -14726720 - View.MeasureSpec.getSize(0),
                        decodedMessage = new Object[1]);
                Logger.log(level, tag,
                        builder.append(((String) decodedMessage[0]).intern()).append(download.getUrl()).toString());
            }
            int exitStep = callbackFlowIndex + 123;
            callbackFlowState = exitStep % 128;
            if (exitStep % 2 == 0) {}
        }

        @Override
        public final void onPaused() {
            int parity = 2 % 2;
            int entryStep = callbackFlowState + 73;
            callbackFlowIndex = entryStep % 128;
            switch (entryStep % 2 != 0 ? 0 : 1) {
                case 0:
                    if (Logger.isLoggable(LogLevel.DEBUG, true)) {
                        break;
                    }
                    download.setStatus(DownloadStatus.PAUSED);
                    broadcastUpdate(download);
                    return;
                default:
                    if (Logger.isLoggable(LogLevel.DEBUG, true)) {
                        break;
                    }
                    download.setStatus(DownloadStatus.PAUSED);
                    broadcastUpdate(download);
                    return;
            }
            LogLevel level = LogLevel.DEBUG;
            String tag = FileDownloadScheduler.access$100();
            StringBuilder builder = new StringBuilder();
            Object[] decodedMessage;
            decodeKeyedString((short) (1 + TextUtils.lastIndexOf("", '0')),
                    1919498246 + (ViewConfiguration.getScrollDefaultDelay() >> 16), -57 + Color.red(0),
                    (byte) (ViewConfiguration.getTapTimeout() >> 16),
                    -14726692 - ExpandableListView.getPackedPositionGroup(0L), decodedMessage = new Object[1]);
            Logger.log(level, tag,
                    builder.append(((String) decodedMessage[0]).intern()).append(download.getUrl()).toString());
            int exitStep = callbackFlowState + 99;
            callbackFlowIndex = exitStep % 128;
            switch (exitStep % 2 != 0 ? 63 : 62) {
                case 63:
                    {
                        int product = 4 * 3;
                        break;
                    }
                default:
                    {
                        int padding = 2 % 2;
                        break;
                    }
            }
            download.setStatus(DownloadStatus.PAUSED);
            broadcastUpdate(download);
        }

        @Override
        public final void onResumed() {
            int parity = 2 % 2;
            int entryStep = callbackFlowState + 103;
            callbackFlowIndex = entryStep % 128;
            logged: {
                switch (entryStep % 2 != 0 ? 0 : 1) {
                    case 0:
                        if (Logger.isLoggable(LogLevel.DEBUG,
                                false)) {
                            break;
                        }
                        break logged;
                    default:
                        if (Logger.isLoggable(LogLevel.DEBUG, true)) {
                            break;
                        }
                        break logged;
                }
                LogLevel level = LogLevel.DEBUG;
                String tag = FileDownloadScheduler.access$100();
                StringBuilder builder = new StringBuilder();
                float minVolume = AudioTrack.getMinVolume();
                short delta = (short) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                int seed = 1919498246 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                int lengthKey = -57 - Color.green(0);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                Object[] decodedMessage;
                decodeKeyedString(delta, seed, lengthKey, (byte) (-1 + (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                        -14726663 + (android.os.Process.myTid() >> 22), decodedMessage = new Object[1]);
                Logger.log(level, tag,
                        builder.append(((String) decodedMessage[0]).intern()).append(download.getUrl()).toString());
            }
            int exitStep = callbackFlowIndex + 45;
            callbackFlowState = exitStep % 128;
            if (exitStep % 2 == 0) {}
        }

        // Throttles updates to one per 500 ms unless the download has reached its total.
        @Override
        public final void onProgress(long downloadedBytes, long totalBytes, int percent) {
            int parity = 2 % 2;
            int entryStep = callbackFlowIndex + 81;
            callbackFlowState = entryStep % 128;
            long currentTimeMillis;
            throttle: {
                switch (entryStep % 2 == 0 ? 1 : 0) {
                    case 1:
                        download.setStatus(DownloadStatus.IN_PROGRESS);
                        download.setProgress(percent);
                        download.setDownloadedBytes(downloadedBytes);
                        download.setTotalBytes(totalBytes);
                        currentTimeMillis = System.currentTimeMillis();
                        switch (lastProgressTime != 0L ? 16 : 94) {
                            case 94:
                                break throttle;
                            default:
                                break;
                        }
                        break;
                    default:
                        download.setStatus(DownloadStatus.IN_PROGRESS);
                        download.setProgress(percent);
                        download.setDownloadedBytes(downloadedBytes);
                        download.setTotalBytes(totalBytes);
                        currentTimeMillis = System.currentTimeMillis();
                        if (lastProgressTime != 0L) {
                            break;
                        }
                        break throttle;
                }
                if (currentTimeMillis - lastProgressTime <= 500L) {
                    int step = callbackFlowIndex + 1;
                    callbackFlowState = step % 128;
                    if (step % 2 == 0) {
                        int code;
                        try {
                            int trap = 99 / 0;
                            code = downloadedBytes == totalBytes ? 76 : 10;
                        } catch (Throwable e) {
                            throw e;
                        }
                        switch (code) {
                            case 10:
                                return;
                            default:
                                break;
                        }
                    } else if (downloadedBytes != totalBytes) {
                        return;
                    }
                }
            }
            if (Logger.isLoggable(LogLevel.DEBUG, true)) {
                LogLevel level = LogLevel.DEBUG;
                String tag = FileDownloadScheduler.access$100();
                StringBuilder builder = new StringBuilder();
                short delta = (short) Drawable.resolveOpacity(0, 0);
                int seed = 1919498245 - (byte) KeyEvent.getModifierMetaStateMask();
                int lengthKey = -57 + (ViewConfiguration.getDoubleTapTimeout() >> 16);
                byte mask = (byte) Color.blue(0);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                Object[] decodedMessage;
                decodeKeyedString(delta, seed, lengthKey, mask,
                        -14726635 + (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                        decodedMessage = new Object[1]);
                StringBuilder message = builder.append(((String) decodedMessage[0]).intern()).append(percent);
                Object[] decodedSuffix;
                decodeCallbackString(true, "", new int[]{}, decodedSuffix = new Object[1]);
                Logger.log(level, tag,
                        message.append(((String) decodedSuffix[0]).intern()).append(download.getUrl()).toString());
            }
            broadcastUpdate(download);
            lastProgressTime = currentTimeMillis;
            int padding = 2 % 2;
        }

        @Override
        public final void onCompleted(File file) {
            int parity = 2 % 2;
            int entryStep = callbackFlowState + 19;
            callbackFlowIndex = entryStep % 128;
            logged: {
                switch (entryStep % 2 != 0 ? 1 : 0) {
                    case 1:
                        if (Logger.isLoggable(LogLevel.DEBUG,
                                false)) {
                            break;
                        }
                        break logged;
                    default:
                        if (Logger.isLoggable(LogLevel.DEBUG, true)) {
                            break;
                        }
                        break logged;
                }
                LogLevel level = LogLevel.DEBUG;
                String tag = FileDownloadScheduler.access$100();
                StringBuilder builder = new StringBuilder();
                Object[] decodedMessage;
                decodeCallbackString(true,
                        "",
                        new int[]{}, decodedMessage = new Object[1]);
                Logger.log(level, tag,
                        builder.append(((String) decodedMessage[0]).intern()).append(download.getUrl()).toString());
                int padding = 2 % 2;
            }
            download.setStatus(DownloadStatus.COMPLETED);
            download.setProgress(100);
            switch (file != null ? 0 : 1) {
                case 1:
                    break;
                default:
                    {
                        int step = callbackFlowState + 41;
                        callbackFlowIndex = step % 128;
                        if (step % 2 != 0) {}
                        download.setFilePath(file.getAbsolutePath());
                        break;
                    }
            }
            broadcastUpdate(download);
        }

        @Override
        public final void onStopped() {
            int parity = 2 % 2;
            int entryStep = callbackFlowIndex + 117;
            callbackFlowState = entryStep % 128;
            if (entryStep % 2 == 0) {}
            if (Logger.isLoggable(LogLevel.DEBUG, true)) {
                LogLevel level = LogLevel.DEBUG;
                String tag = FileDownloadScheduler.access$100();
                StringBuilder builder = new StringBuilder();
                Object[] decodedMessage;
                decodeKeyedString((short) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                        1919498246 + (ViewConfiguration.getTapTimeout() >> 16),
                        -58 - ExpandableListView.getPackedPositionChild(0L),
                        (byte) (1 + TextUtils.lastIndexOf("", '0', 0, 0)),
                        -14726608 - (ViewConfiguration.getEdgeSlop() >> 16), decodedMessage = new Object[1]);
                Logger.log(level, tag,
                        builder.append(((String) decodedMessage[0]).intern()).append(download.getUrl()).toString());
            }
            download.setStatus(DownloadStatus.STOPPED);
            broadcastUpdate(download);
            int exitStep = callbackFlowState + 61;
            callbackFlowIndex = exitStep % 128;
            if (exitStep % 2 != 0) {}
        }

        @Override
        public final void onCancelled() {
            int parity = 2 % 2;
            int entryStep = callbackFlowState + 111;
            callbackFlowIndex = entryStep % 128;
            logged: {
                switch (entryStep % 2 != 0 ? 1 : 0) {
                    case 0:
                        if (Logger.isLoggable(LogLevel.DEBUG, true)) {
                            break;
                        }
                        break logged;
                    default:
                        if (Logger.isLoggable(LogLevel.DEBUG,
                                false)) {
                            break;
                        }
                        break logged;
                }
                LogLevel level = LogLevel.DEBUG;
                String tag = FileDownloadScheduler.access$100();
                StringBuilder builder = new StringBuilder();
                Object[] decodedMessage;
                decodeCallbackString(false,
                        "",
                        new int[]{}, decodedMessage = new Object[1]);
                Logger.log(level, tag,
                        builder.append(((String) decodedMessage[0]).intern()).append(download.getUrl()).toString());
            }
            download.setStatus(DownloadStatus.CANCELLED);
            download.setProgress(0);
            download.setDownloadedBytes(0L);
            download.setTotalBytes(0L);
            broadcastUpdate(download);
            int exitStep = callbackFlowIndex + 49;
            callbackFlowState = exitStep % 128;
            switch (exitStep % 2 == 0 ? 1 : 0) {
                case 1:
                    try {
                        int trap = 93 / 0;
                        return;
                    } catch (Throwable e) {
                        throw e;
                    }
                default:
                    return;
            }
        }

        @Override
        public final void onError(DownloadException error) {
            int parity = 2 % 2;
            int entryStep = callbackFlowIndex + 75;
            callbackFlowState = entryStep % 128;
            logged: {
                switch (entryStep % 2 == 0 ? 1 : 0) {
                    case 1:
                        if (Logger.isLoggable(LogLevel.ERROR, true)) {
                            break;
                        }
                        break logged;
                    default:
                        if (Logger.isLoggable(LogLevel.ERROR, true)) {
                            break;
                        }
                        break logged;
                }
                LogLevel level = LogLevel.ERROR;
                String tag = FileDownloadScheduler.access$100();
                StringBuilder builder = new StringBuilder();
                Object[] decodedMessage;
                decodeCallbackString(true,
                        "",
                        new int[]{}, decodedMessage = new Object[1]);
                Logger.logError(level, tag,
                        builder.append(((String) decodedMessage[0]).intern()).append(download.getUrl()).toString(), error);
            }
            download.setStatus(DownloadStatus.FAILED);
            download.setErrorMessage(error.getLocalizedMessage());
            broadcastUpdate(download);
            int exitStep = callbackFlowIndex + 47;
            callbackFlowState = exitStep % 128;
            switch (exitStep % 2 == 0 ? 0 : 1) {
                case 0:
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

        private void broadcastUpdate(FileDownload update) {
            int parity = 2 % 2;
            Intent intent;
            Intent actionIntent = intent = new Intent();
            Object[] decodedAction;
            decodeCallbackString(false,
                    "",
                    new int[]{}, decodedAction = new Object[1]);
            actionIntent.setAction(((String) decodedAction[0]).intern());
            Object[] decodedExtra;
            decodeCallbackString(false,
                    "",
                    new int[]{}, decodedExtra = new Object[1]);
            intent.putExtra(((String) decodedExtra[0]).intern(), update);
            switch (ContextHolder.getContext() != null ? 0 : 1) {
                case 0:
                    {
                        int step = callbackFlowState + 23;
                        callbackFlowIndex = step % 128;
                        if (step % 2 != 0) {}
                        intent.setPackage(ContextHolder.getContext()
                                .getPackageName());
                        break;
                    }
                default:
                    break;
            }
            context.sendBroadcast(intent);
            int exitStep = callbackFlowIndex + 91;
            callbackFlowState = exitStep % 128;
            switch (exitStep % 2 == 0 ? 1 : 0) {
                case 0:
                    return;
                default:
                    try {
                        int trap = 92 / 0;
                        return;
                    } catch (Throwable e) {
                        throw e;
                    }
            }
        }

        // Decodes an obfuscated string from the keyed byte/short tables and stores it in out[0].
        private static void decodeKeyedString(short delta, int seed, int lengthKey, byte mask, int offset, Object[] out) {
            Object[] result = out;
            int parity = 2 % 2;
            short deltaValue = delta;
            int seedValue = seed;
            int lengthValue = lengthKey;
            byte maskValue = mask;
            int offsetValue = offset;
            StreamState state = new StreamState();
            StringBuilder builder = new StringBuilder();
            int length = IntOps.combine(lengthValue, keySeed);
            int computed = length == -1 ? 1 : 0;
            switch (computed != 0 ? 0 : 1) {
                case 1:
                    break;
                default:
                    {
                        int step = callbackDecodeState + 47;
                        callbackDecodeIndex = step % 128;
                        byte[] bytes;
                        loaded: {
                            if (step % 2 != 0) {
                                bytes = encodedBytes;
                                byte[] source = bytes;
                                try {
                                    int trap = 16 / 0;
                                    if (source == null) {
                                        break loaded;
                                    }
                                } catch (Throwable e) {
                                    throw e;
                                }
                            } else {
                                bytes = encodedBytes;
                                if (bytes == null) {
                                    break loaded;
                                }
                            }
                            byte[] source = bytes;
                            int size = source.length;
                            byte[] unpacked = new byte[size];
                            for (int index = 0; index < size; index++) {
                                int unpackStep = callbackDecodeState + 7;
                                callbackDecodeIndex = unpackStep % 128;
                                if (unpackStep % 2 != 0) {}
                                unpacked[index] = ByteTransforms.unmaskByte(source[index]);
                            }
                            bytes = unpacked;
                        }
                        switch (bytes != null ? 0 : 1) {
                            case 0:
                                length = (byte) ((byte) (int) (encodedBytes[IntOps.combine(offsetValue, keyOffset)]
                                        ^ 0x4725f261d7a59018L) + (int) (keySeed ^ 0x4725f261d7a59018L));
                                break;
                            default:
                                length = (short) ((short) (int) (encodedShorts[offsetValue + (int) (keyOffset ^ 0x4725f261d7a59018L)]
                                        ^ 0x4725f261d7a59018L) + (int) (keySeed ^ 0x4725f261d7a59018L));
                                break;
                        }
                        break;
                    }
            }
            switch (length > 0 ? 0 : 1) {
                case 0:
                    {
                        int start = offsetValue + length - 2 + (int) (keyOffset ^ 0x4725f261d7a59018L);
                        int adjust;
                        if (computed != 0) {
                            int adjustStep = callbackDecodeState + 103;
                            callbackDecodeIndex = adjustStep % 128;
                            if (adjustStep % 2 != 0) {}
                            adjust = 1;
                        } else {
                            adjust = 0;
                            int padding = 2 % 2;
                        }
                        state.position = start + adjust;
                        byte maskKey = maskValue;
                        ((StringBuilder) KeyStream.seed(state, seedValue,
                                keyStreamSeed, builder)).append(state.current);
                        state.previous = state.current;
                        byte[] bytes = encodedBytes;
                        if (bytes != null) {
                            byte[] source = bytes;
                            int size = source.length;
                            byte[] unpacked = new byte[size];
                            for (int index = 0; index < size; index++) {
                                int unpackStep = callbackDecodeState + 11;
                                callbackDecodeIndex = unpackStep % 128;
                                if (unpackStep % 2 != 0) {}
                                unpacked[index] = (byte) (int) (source[index] ^ 0x4725f261d7a59018L);
                            }
                            bytes = unpacked;
                        }
                        int hasBytes = bytes != null ? 1 : 0;
                        state.count = 1;
                        int loopStep = callbackDecodeIndex + 109;
                        callbackDecodeState = loopStep % 128;
                        switch (loopStep % 2 == 0 ? 2 : 58) {
                            case 2:
                                {
                                    int shifted = 5 << 5;
                                    break;
                                }
                            default:
                                {
                                    int padding = 2 % 2;
                                    break;
                                }
                        }
                        while (state.count < length) {
                            switch (hasBytes != 0 ? 12 : 71) {
                                case 12:
                                    {
                                        int charStep = callbackDecodeIndex + 39;
                                        callbackDecodeState = charStep % 128;
                                        if (charStep % 2 == 0) {
                                            byte value = (byte) (int) (encodedBytes[state.position--] ^ 0x4725f261d7a59018L);
                                            state.current = (char) (state.previous
                                                    >>> ((byte) (value * deltaValue) ^ maskKey));
                                            break;
                                        }
                                        byte value = (byte) (int) (encodedBytes[state.position--] ^ 0x4725f261d7a59018L);
                                        state.current = (char) (state.previous + ((byte) (value + deltaValue) ^ maskKey));
                                        break;
                                    }
                                default:
                                    {
                                        short value = (short) (int) (encodedShorts[state.position--] ^ 0x4725f261d7a59018L);
                                        state.current = (char) (state.previous + ((short) (value + deltaValue) ^ maskKey));
                                        break;
                                    }
                            }
                            builder.append(state.current);
                            state.previous = state.current;
                            state.count++;
                        }
                        break;
                    }
                default:
                    break;
            }
            result[0] = builder.toString();
        }

        // Decodes a slice of the callback's masked table described by layout and stores it in out[0].
        private static void decodeCallbackString(boolean reverse, String flags, int[] layout, Object[] out) {
            try {
                Object source = flags;
                Object[] result = out;
                int parity = 2 % 2;
                if (source != null) {
                    source = ((String) source).getBytes("");
                    int bytesStep = callbackDecodeState + 67;
                    callbackDecodeIndex = bytesStep % 128;
                    if (bytesStep % 2 != 0) {}
                    int padding = 2 % 2;
                }
                byte[] bytes = (byte[]) source;
                boolean reversed = reverse;
                byte[] flagBytes = bytes;
                int[] params = layout;
                IndexState cursor = new IndexState();
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = callbackMaskedTable;
                if (table != null) {
                    char[] packed = table;
                    int size = packed.length;
                    char[] unpacked = new char[size];
                    for (int index = 0; index < size; index++) {
                        unpacked[index] = CharTransforms.unmaskChar(packed[index]);
                    }
                    table = unpacked;
                }
                char[] alphabet = table;
                char[] chars = new char[length];
                System.arraycopy(alphabet, offset, chars, 0, length);
                if (null != flagBytes) {
                    int initStep = callbackDecodeIndex + 25;
                    callbackDecodeState = initStep % 128;
                    char[] decoded;
                    char previous;
                    if (initStep % 2 == 0) {
                        decoded = new char[length];
                        previous = '\u0001';
                        cursor.index = 0;
                    } else {
                        decoded = new char[length];
                        previous = '\0';
                        cursor.index = 0;
                    }
                    int padding = 2 % 2;
                    while (true) {
                        switch (cursor.index < length ? 1 : 0) {
                            case 0:
                                {
                                    chars = decoded;
                                    int tail = 2 % 2;
                                    break;
                                }
                            default:
                                {
                                    int step = callbackDecodeIndex + 121;
                                    callbackDecodeState = step % 128;
                                    flagged: {
                                        if (step % 2 == 0) {
                                            if (flagBytes[cursor.index] != 1) {
                                                decoded[cursor.index] = PlainCharOp.applyPlain(chars[cursor.index], previous);
                                                break flagged;
                                            }
                                        } else {
                                            switch (flagBytes[cursor.index] == 1 ? 0 : 1) {
                                                case 1:
                                                    decoded[cursor.index] = PlainCharOp.applyPlain(chars[cursor.index], previous);
                                                    break flagged;
                                                default:
                                                    break;
                                            }
                                        }
                                        int flagStep = callbackDecodeState + 119;
                                        callbackDecodeIndex = flagStep % 128;
                                        if (flagStep % 2 != 0) {}
                                        decoded[cursor.index] = FlaggedCharOp.applyFlagged(chars[cursor.index], previous);
                                    }
                                    previous = decoded[cursor.index];
                                    ICInAppBannerNotificationViewBinder.advanceIndex(cursor, cursor);
                                    continue;
                                }
                        }
                        break;
                    }
                }
                switch (rotation > 0 ? 39 : 86) {
                    case 86:
                        break;
                    default:
                        {
                            char[] copy = new char[length];
                            System.arraycopy(chars, 0, copy, 0, length);
                            System.arraycopy(copy, 0, chars, length - rotation, rotation);
                            System.arraycopy(copy, rotation, chars, 0, length - rotation);
                            break;
                        }
                }
                if (reversed) {
                    char[] reversedChars = new char[length];
                    cursor.index = 0;
                    while (cursor.index < length) {
                        reversedChars[cursor.index] = chars[length - cursor.index - 1];
                        cursor.index++;
                    }
                    chars = reversedChars;
                }
                if (shift > 0) {
                    cursor.index = 0;
                    while (true) {
                        switch (cursor.index < length ? 97 : 34) {
                            case 34:
                                break;
                            default:
                                chars[cursor.index] = (char) (chars[cursor.index] - params[2]);
                                cursor.index++;
                                continue;
                        }
                        break;
                    }
                }
                result[0] = new String(chars);
            } catch (Throwable undeclared) {
                throw rethrowUnchecked(undeclared);
            }
        }
    }
}
