/*
 * Download handler that always writes from the start of the file and keeps no store. prepare,
 * onProgress and onCompleted only step static counters. requestHeaders returns null instead of a
 * map, and the expected status is 200. openOutputFile opens the file in a decoded mode and seeks
 * to 0, whatever offset it is given. decode builds that mode string by passing cipherTable chars
 * through FileDownloadJobService.mapChar and KeyStream.decode with the fixed cipherKey.
 */
package com.galbevel.connect.core.internal.filemanager.download.task.handlers;

import android.view.ViewConfiguration;

import com.lorrivel.core.stream.KeyStream;
import com.decoder.state.IndexState;
import com.galbevel.connect.core.internal.filemanager.download.data.DownloadItem;
import com.galbevel.connect.core.internal.filemanager.download.listener.DownloadListener;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadJobService;
import com.galbevel.connect.core.internal.filemanager.download.task.DownloadTaskConfig;
import com.galbevel.connect.core.internal.steps.IndexStepper;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Map;

public final class LocalDownloadHandler extends DownloadHandler {
    /**
     * Source chars for decode, read starting at a caller-given start position.
     */
    private static char[] cipherTable;
    /**
     * Fixed 64-bit key passed unchanged to every KeyStream.decode call.
     */
    private static long cipherKey;
    /**
     * Static counters shared by all instances, kept in 0..127 by % 128.
     */
    private static int roundCount;
    private static int roundState;
    private static int decodeCount = 0;
    private static int decodeState = 1;

    static {
        roundCount = 0;
        roundState = 1;
        cipherTable = new char[]{};
        cipherKey = -4445728710781695431L;
    }

    /**
     * Takes no DownloadStore, so progress and completion are not persisted by this handler.
     */
    public LocalDownloadHandler(DownloadTaskConfig config, DownloadItem item,
            DownloadHandler.ResultCallback callback, DownloadListener listener) {
        super(config, item, callback, listener);
    }

    @Override
    protected final void prepare(DownloadItem item) {
        int zero = 2 % 2;
        int next = roundState + 47;
        roundCount = next % 128;
        if (next % 2 != 0) {
        }
    }

    /**
     * 200 is the HTTP status for a full response, which fits a request that sends no span header.
     */
    @Override
    protected final int expectedResponseCode() {
        int zero = 2 % 2;
        int next = roundState + 17;
        roundCount = next % 128;
        if (next % 2 != 0) {
        }
        int after = roundState + 21;
        roundCount = after % 128;
        if (after % 2 != 0) {
        }
        return 200;
    }

    @Override
    protected final void onCompleted(DownloadItem item) {
        int zero = 2 % 2;
        int next = roundState + 53;
        roundCount = next % 128;
        switch (next % 2 != 0 ? 1 : 0) {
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
    protected final void onProgress(DownloadItem item) {
        int zero = 2 % 2;
        int next = roundCount + 107;
        roundState = next % 128;
        switch (next % 2 == 0 ? 0 : 1) {
            case 0:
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
     * Returns null rather than an empty map.
     */
    @Override
    protected final Map<String, String> requestHeaders(DownloadItem item) {
        int zero = 2 % 2;
        int next = roundState + 33;
        roundCount = next % 128;
        if (next % 2 != 0) {
        }
        int after = roundCount + 5;
        roundState = after % 128;
        if (after % 2 == 0) {
        }
        return null;
    }

    /**
     * The offset argument is ignored and the pointer is set to 0, so each open overwrites from the
     * first byte; opening and seeking do not by themselves shorten an existing file.
     */
    @Override
    protected final RandomAccessFile openOutputFile(File file, long offset) throws IOException {
        int zero = 2 % 2;
        Object[] modeOut;
        // ViewConfiguration.getKeyRepeatDelay, getEdgeSlop and getMaximumFlingVelocity each
        // shifted right by 16 give 0 for values under 65536. That yields length 3, start 0 and key
        // char 0.
        decode(3 + (ViewConfiguration.getKeyRepeatDelay() >> 16), ViewConfiguration.getEdgeSlop() >> 16,
                (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16), modeOut = new Object[1]);
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, ((String) modeOut[0]).intern());
        randomAccessFile.seek(0L);
        int next = roundCount + 65;
        roundState = next % 128;
        switch (next % 2 == 0 ? 0 : 1) {
            case 0:
                try {
                    ((Object) null).hashCode();
                    return randomAccessFile;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return randomAccessFile;
        }
    }

    /**
     * Returns the runtime class's simple name.
     */
    @Override
    protected final String handlerName() {
        int zero = 2 % 2;
        int next = roundState + 71;
        roundCount = next % 128;
        String simpleName;
        switch (next % 2 != 0 ? 1 : 0) {
            case 0:
                simpleName = getClass().getSimpleName();
                break;
            default:
                simpleName = getClass().getSimpleName();
                try {
                    int failure = 41 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        return simpleName;
    }

    // Decodes an obfuscated string literal from the cipher table into out[0].
    private static void decode(int length, int start, char key, Object[] out) {
        Object[] result = out;
        int zero = 2 % 2;
        int count = length;
        int tableStart = start;
        char keyChar = key;
        IndexState state = new IndexState();
        // One long code per output char. The first loop fills the codes from table chars, and the
        // second narrows them to chars.
        long[] codes = new long[count];
        state.index = 0;
        while (true) {
            switch (state.index < count ? 0 : 1) {
                case 0: {
                    int next = decodeCount + 17;
                    decodeState = next % 128;
                    // The counter's parity picks the table index: start >>> index when even, start
                    // + index otherwise.
                    if (next % 2 == 0) {
                        // Each code depends on the mapped table char, its position, cipherKey and
                        // the key char, so the same table char can give different output at
                        // different positions.
                        codes[state.index] = KeyStream.decode(FileDownloadJobService.mapChar(cipherTable[tableStart
                                >>> state.index]), state.index, cipherKey, keyChar);
                        IndexStepper.advance(state, state);
                        continue;
                    }
                    codes[state.index] = KeyStream.decode(FileDownloadJobService.mapChar(cipherTable[tableStart
                            + state.index]), state.index, cipherKey, keyChar);
                    IndexStepper.advance(state, state);
                    continue;
                }
                default: {
                    char[] chars = new char[codes.length];
                    state.index = 0;
                    int zeroAgain = 2 % 2;
                    while (state.index < count) {
                        int next = decodeCount + 1;
                        decodeState = next % 128;
                        switch (next % 2 == 0 ? 45 : 59) {
                            case 59:
                                // The (char) (int) casts keep only the low 16 bits of each long
                                // code.
                                chars[state.index] = (char) (int) codes[state.index];
                                IndexStepper.advance(state, state);
                                continue;
                            default:
                                chars[state.index] = (char) (int) codes[state.index];
                                IndexStepper.advance(state, state);
                                try {
                                    int failure = 56 / 0;
                                    continue;
                                } catch (Throwable e) {
                                    throw e;
                                }
                        }
                    }
                    // The decoded string is handed back through out[0]; the caller interns it
                    // before use.
                    result[0] = new String(chars);
                    return;
                }
            }
        }
    }
}
