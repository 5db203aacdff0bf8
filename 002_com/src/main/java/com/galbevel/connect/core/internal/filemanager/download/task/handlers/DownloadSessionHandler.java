/*
 * Resumable download handler backed by a DownloadStore. prepare inserts the item into the store
 * unless the same id and name are already there. requestHeaders builds one header whose value
 * holds the resume position (start offset plus bytes already downloaded) and the item's end
 * offset. openOutputFile opens the target file and seeks to the given offset, so writes continue
 * from there. onProgress and onCompleted write the downloaded byte count and the final status back
 * to the store. The header name, the header value pieces, the file mode and a log prefix are all
 * built at run time by decode.
 */
package com.galbevel.connect.core.internal.filemanager.download.task.handlers;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lorrivel.core.CharTransform;
import com.decoder.state.PairState;
import com.galbevel.connect.core.internal.filemanager.download.codec.CharGrid;
import com.galbevel.connect.core.internal.filemanager.download.data.DownloadItem;
import com.galbevel.connect.core.internal.filemanager.download.data.DownloadStore;
import com.galbevel.connect.core.internal.filemanager.download.listener.DownloadListener;
import com.galbevel.connect.core.internal.filemanager.download.task.DownloadTaskConfig;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.messaging.ICMediaFileManager;
import com.galbevel.connect.core.messaging.ICMessageSynchronizer;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

public final class DownloadSessionHandler extends DownloadHandler {
    /**
     * Set from ICMediaFileManager's simple name rather than this class's, so this handler's debug
     * lines appear under that tag.
     */
    private static final String TAG;
    /**
     * Assigned once in the constructor; prepare, onProgress and onCompleted read and write this
     * per-instance store.
     */
    private DownloadStore store;
    /**
     * Grid that decode reads; each char is passed through CharTransform.apply into a new array
     * before use, so this array itself is never changed.
     */
    private static char[] cipherTable;
    /**
     * Row width of the grid, also passed through CharTransform.apply; decode turns a row and
     * column into the index row * width + column.
     */
    private static char gridWidth;
    /**
     * Static counters shared by every instance, stepped by fixed amounts and kept in 0..127 by the
     * % 128 in the static block and in each method.
     */
    private static int roundCount;
    private static int roundState;
    /**
     * Counters stepped inside decode; in the equal-pair case the parity of decodeState + 119
     * chooses between two ways of writing the pair.
     */
    private static int decodeCount = 0;
    private static int decodeState = 1;

    static {
        roundCount = 0;
        roundState = 1;
        // Runs before any instance exists, so the grid and width are in place before an instance
        // method calls decode.
        initCipher();
        TAG = ICMediaFileManager.class.getSimpleName();
        int next = roundState + 59;
        roundCount = next % 128;
        switch (next % 2 != 0 ? 99 : 91) {
            case 91:
                break;
            default:
                try {
                    int length = ((Object[]) null).length;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    public DownloadSessionHandler(DownloadTaskConfig config, DownloadItem item, DownloadStore store,
            DownloadHandler.ResultCallback callback, DownloadListener listener) {
        // Config, item, callback and listener go to DownloadHandler; only the store is kept here.
        super(config, item, callback, listener);
        this.store = store;
    }

    // Registers the item with the store unless it is already tracked.
    @Override
    protected final void prepare(DownloadItem item) {
        int zero = 2 % 2;
        int next = roundCount + 19;
        roundState = next % 128;
        if (next % 2 == 0) {
        }
        // The lookup uses both id and name. A repeat call with the same pair leaves the stored
        // record, including its saved progress, as it is, and no duplicate is inserted.
        switch (!store.contains(item.getId(), item.getName()) ? 0 : 1) {
            case 0: {
                store.insert(item);
                int zeroAgain = 2 % 2;
                break;
            }
            default:
                break;
        }
        int after = roundCount + 117;
        roundState = after % 128;
        switch (after % 2 == 0 ? 0 : 1) {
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

    /**
     * 206 is the HTTP Partial Content status, which fits a request for the byte span that
     * requestHeaders builds from the item's offsets.
     */
    @Override
    protected final int expectedResponseCode() {
        int zero = 2 % 2;
        int next = roundCount + 73;
        roundState = next % 128;
        if (next % 2 == 0) {
        }
        int after = roundState + 95;
        roundCount = after % 128;
        switch (after % 2 != 0 ? 0 : 1) {
            case 1:
                return 206;
            default:
                try {
                    int failure = 65 / 0;
                    return 206;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Stores the item's status under its id, then logs a decoded prefix followed by that status,
     * but only when DEBUG logging is enabled.
     */
    @Override
    protected final void onCompleted(DownloadItem item) {
        int zero = 2 % 2;
        int next = roundCount + 41;
        roundState = next % 128;
        if (next % 2 == 0) {
        }
        DownloadStore store = this.store;
        String id = item.getId();
        item.getName();
        store.updateStatus(id, item.getStatus());
        // The message is decoded only inside this check, so no decode work is done when debug
        // logging is off.
        if (Logger.isLoggable(LogLevel.DEBUG, true)) {
            LogLevel level = LogLevel.DEBUG;
            String tag = TAG;
            StringBuilder builder = new StringBuilder();
            Object[] messageOut;
            // TextUtils.getTrimmedLength("") and View.MeasureSpec.makeMeasureSpec(0, 0) are both
            // 0, so this call uses shift 88 and length 29.
            decode((byte) (88 + TextUtils.getTrimmedLength("")),
                    "",
                    29 + View.MeasureSpec.makeMeasureSpec(0, 0), messageOut = new Object[1]);
            Logger.log(level, tag,
                    builder.append(((String) messageOut[0]).intern()).append(item.getStatus()).toString());
        }
        int after = roundState + 15;
        roundCount = after % 128;
        if (after % 2 != 0) {
        }
    }

    @Override
    protected final void onProgress(DownloadItem item) {
        int zero = 2 % 2;
        int next = roundCount + 15;
        roundState = next % 128;
        if (next % 2 == 0) {
        }
        // Keyed by the same id and name pair that prepare checks, so progress lands on the record
        // that prepare inserted or found.
        store.updateProgress(item.getId(), item.getName(), item.getDownloadedBytes());
        int after = roundCount + 101;
        roundState = after % 128;
        switch (after % 2 == 0 ? 81 : 22) {
            case 22:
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

    // Single header whose value carries the resume offset and the end offset of the item.
    @Override
    protected final Map<String, String> requestHeaders(DownloadItem item) {
        int zero = 2 % 2;
        HashMap<String, String> hashMap = new HashMap<>();
        // Adding the bytes already downloaded makes a retry skip what is on disk. Example: start
        // offset 1000, 500 bytes done and end offset 4999 give the value prefix + 1500 + separator
        // + 4999.
        long rangeStart = item.getStartOffset() + item.getDownloadedBytes();
        long rangeEnd = item.getEndOffset();
        Object[] keyOut;
        // View.resolveSize(0, 0) is 0 and TextUtils.lastIndexOf("", '0', 0) is -1, so the key is
        // decoded with shift 72 and length 5.
        decode((byte) (72 - View.resolveSize(0, 0)), "",
                6 + TextUtils.lastIndexOf("", '0', 0), keyOut = new Object[1]);
        String key = ((String) keyOut[0]).intern();
        StringBuilder builder = new StringBuilder();
        Object[] prefixOut;
        // ViewConfiguration.getScrollDefaultDelay() >> 16 is 0 for any delay under 65536, which
        // makes the prefix length 6.
        decode((byte) (85 + KeyEvent.getDeadChar(0, 0)), "",
                6 - (ViewConfiguration.getScrollDefaultDelay() >> 16), prefixOut = new Object[1]);
        StringBuilder value = builder.append(((String) prefixOut[0]).intern()).append(rangeStart);
        Object[] separatorOut;
        // The separator is a single decoded char, since resolveSize(0, 0) is 0 and leaves length
        // 1.
        decode((byte) (94 - TextUtils.getCapsMode("", 0, 0)), "", 1 - View.resolveSize(0, 0),
                separatorOut = new Object[1]);
        // A new map is built on each call and holds exactly one entry, so a caller that changes it
        // does not affect later requests.
        hashMap.put(key, value.append(((String) separatorOut[0]).intern()).append(rangeEnd).toString());
        int next = roundCount + 79;
        roundState = next % 128;
        if (next % 2 == 0) {
        }
        return hashMap;
    }

    @Override
    protected final RandomAccessFile openOutputFile(File file, long offset) throws IOException {
        int zero = 2 % 2;
        Object[] modeOut;
        decode((byte) (92 + (ViewConfiguration.getScrollDefaultDelay() >> 16)), "",
                3 - View.MeasureSpec.makeMeasureSpec(0, 0), modeOut = new Object[1]);
        // The mode string is decoded with shift 92 and length 3, since both adjustments evaluate
        // to 0.
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, ((String) modeOut[0]).intern());
        // Moves the file pointer so writes resume at offset; seek by itself does not change the
        // file's length.
        randomAccessFile.seek(offset);
        int next = roundCount + 49;
        roundState = next % 128;
        switch (next % 2 == 0 ? 0 : 14) {
            case 14:
                return randomAccessFile;
            default:
                try {
                    int length = ((Object[]) null).length;
                    return randomAccessFile;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    @Override
    protected final String handlerName() {
        int zero = 2 % 2;
        int next = roundCount + 85;
        roundState = next % 128;
        if (next % 2 == 0) {
        }
        // Returns the runtime class's simple name.
        String simpleName = getClass().getSimpleName();
        int after = roundState + 123;
        roundCount = after % 128;
        if (after % 2 != 0) {
        }
        return simpleName;
    }

    static void initCipher() {
        // Both values are replaced for every instance, because decode reads these statics
        // directly.
        gridWidth = '\ud1fa';
        cipherTable = new char[]{};
    }

    // Decodes an obfuscated string literal (pairwise grid substitution, then XOR) into out[0].
    private static void decode(byte shift, String input, int length, Object[] out) {
        Object source = input;
        Object[] result = out;
        int zero = 2 % 2;
        // A null input leaves source null, so the cast below gives a null char array.
        switch (source != null ? 13 : 85) {
            case 85:
                break;
            default:
                source = ((String) source).toCharArray();
                break;
        }
        char[] chars = (char[]) source;
        byte shiftCopy = shift;
        char[] charsCopy = chars;
        int lengthCopy = length;
        PairState state = new PairState();
        char[] table = cipherTable;
        if (table != null) {
            char[] originalTable = table;
            int tableLength = originalTable.length;
            char[] transformed = new char[tableLength];
            int index = 0;
            while (index < tableLength) {
                int next = decodeState + 79;
                decodeCount = next % 128;
                if (next % 2 != 0) {
                }
                transformed[index] = CharTransform.apply(originalTable[index]);
                index++;
                int zeroAgain = 2 % 2;
            }
            table = transformed;
        }
        char[] grid = table;
        int remaining = lengthCopy;
        char width = CharTransform.apply(gridWidth);
        byte offset = shiftCopy;
        char[] encoded = charsCopy;
        char[] decoded = new char[remaining];
        // An odd length decodes its last char alone by subtracting the shift, which leaves an even
        // count for the pair loop. Example: length 5 handles index 4 here, then pairs (0,1) and
        // (2,3).
        if (remaining % 2 != 0) {
            int next = decodeCount + 59;
            decodeState = next % 128;
            if (next % 2 == 0) {
            }
            remaining--;
            decoded[remaining] = (char) (encoded[remaining] - offset);
        }
        if (remaining > 1) {
            state.index = 0;
            while (state.index < remaining) {
                state.first = encoded[state.index];
                state.second = encoded[state.index + 1];
                // A pair of equal chars is never looked up in the grid; both chars are handled by
                // arithmetic on the shift.
                if (state.first == state.second) {
                    int next = decodeState + 119;
                    decodeCount = next % 128;
                    if (next % 2 != 0) {
                        decoded[state.index] = (char) (state.first % offset);
                        decoded[state.index >>> 1] = (char) (state.second * offset);
                    } else {
                        decoded[state.index] = (char) (state.first - offset);
                        decoded[state.index + 1] = (char) (state.second - offset);
                    }
                } else if (ICMessageSynchronizer.locatePair(state, state, width, state, state, width, state, state, width,
                        state, state, width, state) == state.secondColumn) {
                    int next = decodeState + 31;
                    decodeCount = next % 128;
                    if (next % 2 != 0) {
                    }
                    int firstIndex = CharGrid.wrappedIndex(state, state, width, width,
                            state, state, width, width, state, width, state);
                    int secondIndex = state.secondRow * width + state.secondColumn;
                    decoded[state.index] = grid[firstIndex];
                    decoded[state.index + 1] = grid[secondIndex];
                } else if (state.firstRow == state.secondRow) {
                    int next = decodeState + 111;
                    decodeCount = next % 128;
                    if (next % 2 != 0) {
                    }
                    state.firstColumn = (state.firstColumn + width - 1) % width;
                    state.secondColumn = (state.secondColumn + width - 1) % width;
                    int firstIndex = state.firstRow * width + state.firstColumn;
                    int secondIndex = state.secondRow * width + state.secondColumn;
                    decoded[state.index] = grid[firstIndex];
                    decoded[state.index + 1] = grid[secondIndex];
                    int zeroAgain = 2 % 2;
                } else {
                    int firstIndex = state.firstRow * width + state.secondColumn;
                    int secondIndex = state.secondRow * width + state.firstColumn;
                    decoded[state.index] = grid[firstIndex];
                    decoded[state.index + 1] = grid[secondIndex];
                }
                // Advances by two because each pass writes two output chars.
                state.index += 2;
            }
        }
        int position = 0;
        while (true) {
            switch (position < decoded.length ? 1 : 0) {
                case 0:
                    result[0] = new String(decoded);
                    return;
                default:
                    // Every char, including the odd tail and the equal pairs, is XORed with 0x359a
                    // as the last step before the string is built.
                    decoded[position] ^= 0x359a;
                    position++;
                    continue;
            }
        }
    }
}
