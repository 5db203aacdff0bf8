/*
 * Implements the persistence and request hooks of one ranged download step, where each ContentData
 * record describes one thread's byte range of a URL. Records are inserted into the ContentStore
 * only once per URL and thread id, the finished byte count is updated as data arrives, and overall
 * progress is saved per URL. Requests carry one header whose value is built from the range's next
 * unread byte and its end, the output file is opened and positioned at a given offset, and a 206
 * response is expected. Header names, separators, the file mode and log text are all produced by
 * unscramble, which depends on the static key being set first.
 */
package com.galbevel.connect.core.internal.filemanager.download.task.step;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.lorrivel.runtime.CipherState;
import com.galbevel.connect.core.internal.cipher.CipherCounter;
import com.galbevel.connect.core.internal.filemanager.codec.text.CharCipher;
import com.galbevel.connect.core.internal.filemanager.download.content.ContentData;
import com.galbevel.connect.core.internal.filemanager.download.content.ContentStore;
import com.galbevel.connect.core.internal.filemanager.download.listener.RequestListener;
import com.galbevel.connect.core.internal.filemanager.download.task.DownloadTask;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.messaging.ICMediaFileManager;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

public final class DownloadStep extends BaseDownloadStep {
    // Branch counters; whenever a checked value has the wrong parity, null is dereferenced
    private static int cursorB = 1;
    private static int cursorA = 0;
    private static int unscrambleCursorA = 0;
    private static int unscrambleCursorB = 1;
    /**
     * Decoding key, assigned by initKey from the static initializer before any string is decoded.
     */
    private static long key;
    private static final String TAG;
    private ContentStore stateStore;

    static {
        // Must run before anything calls unscramble, since every decoded string is derived from
        // key.
        initKey();
        // Log entries are tagged with the media file manager's simple name rather than this step's
        // own name.
        TAG = ICMediaFileManager.class.getSimpleName();
        int i = cursorA + 111;
        cursorB = i % 128;
    }

    public DownloadStep(DownloadTask file_data_rest,
                 ContentData contentData,
                 ContentStore contentStore,
                 BaseDownloadStep.ProgressListener progressListener,
                 RequestListener requestListener) {
        super(file_data_rest, contentData, progressListener, requestListener);
        // The store backs every persistence override here; the other arguments are handed to the
        // base step unchanged.
        this.stateStore = contentStore;
    }

    // Store the ContentData unless it is already recorded
    @Override
    protected final void saveContentData(ContentData contentData) {
        int i1 = cursorB + 57;
        cursorA = i1 % 128;
        // The existence check keys on both URL and thread id, so repeated calls for the same range
        // insert it only once.
        if (!this.stateStore.exists(contentData.getUrl(), contentData.getThreadId())) {
            int i2 = cursorA + 75;
            cursorB = i2 % 128;
            this.stateStore.insert(contentData);
        }
        int i2 = cursorA + 83;
        cursorB = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
        }
    }

    // Get headers from ContentData and return
    @Override
    protected final Map<String, String> getRequestHeaders(ContentData contentData) {
        Map hashMap = new HashMap();
        // The next byte to request is the range start plus what is already finished, so a resumed
        // range skips stored data: start 1000 and finished 250 give 1250.
        long j = contentData.getStart() + contentData.getFinished();
        long j2 = contentData.getEnd();
        Object[] out = new Object[1];
        unscramble("", 44371 - KeyEvent.getDeadChar(0, 0), out);
        String headerName = ((String) out[0]).intern();
        StringBuilder sb = new StringBuilder();
        Object[] out1 = new Object[1];
        unscramble("", 25447 + View.resolveSize(0, 0), out1);
        // The header value is a decoded prefix, the next byte, a decoded separator and the end
        // byte, e.g. prefix, 1250, separator, 1999.
        sb.append(((String) out1[0]).intern());
        sb.append(j);
        Object[] out2 = new Object[1];
        unscramble("", 62130 + (byte) KeyEvent.getModifierMetaStateMask(), out2);
        sb.append(((String) out2[0]).intern());
        sb.append(j2);
        hashMap.put(headerName, sb.toString());
        int i1 = cursorB + 113;
        cursorA = i1 % 128;
        if (i1 % 2 != 0) {
            ((Object) null).hashCode();
        }
        return hashMap;
    }

    // Get RandomAccessFile positioned at the given offset
    @Override
    protected final RandomAccessFile openOutputFile(File file, long j) throws IOException {
        Object[] out = new Object[1];
        unscramble("", 40591 + TextUtils.indexOf("", ""), out);
        // The file is opened with a decoded mode string rather than a literal.
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, ((String) out[0]).intern());
        // Seeking places the first write at offset j.
        randomAccessFile.seek(j);
        int i1 = cursorA + 75;
        cursorB = i1 % 128;
        if (i1 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return randomAccessFile;
    }

    // Record the progress of the ContentData in the store and log it
    @Override
    protected final void updateProgress(ContentData contentData) {
        int i1 = cursorA + 125;
        cursorB = i1 % 128;
        ContentStore store = this.stateStore;
        String url = contentData.getUrl();
        contentData.getThreadId();
        // Progress is keyed by URL alone, so all threads of one URL share a single progress value.
        store.saveProgress(url, contentData.getProgress());
        // Checking the level first avoids decoding the message and building the string when debug
        // logging is off.
        if (Logger.isEnabled(LogLevel.DEBUG, true)) {
            StringBuilder sb = new StringBuilder();
            Object[] out = new Object[1];
            unscramble("", 47818 - TextUtils.lastIndexOf("", '0', 0, 0), out);
            Logger.log(LogLevel.DEBUG, TAG,
                    sb.append(((String) out[0]).intern()).append(contentData.getProgress()).toString());
        }
        int i3 = cursorA + 9;
        cursorB = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
        }
    }

    // Update download situation in the store
    @Override
    protected final void saveDownloadState(ContentData contentData) {
        int i1 = cursorB + 115;
        cursorA = i1 % 128;
        // Writes the finished byte count for this URL and thread, which the request headers later
        // add to the start to resume the range.
        this.stateStore.update(contentData.getUrl(), contentData.getThreadId(), contentData.getFinished());
        int i2 = cursorA + 61;
        cursorB = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
        }
    }

    // Name of this step
    @Override
    protected final String getTag() {
        int i1 = cursorB + 101;
        cursorA = i1 % 128;
        // Since the class is final, getClass() here is always DownloadStep, so this returns
        // "DownloadStep".
        String simpleName = getClass().getSimpleName();
        int i2 = cursorB + 59;
        cursorA = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
        }
        return simpleName;
    }

    // Expected response status code (206 Partial Content)
    @Override
    protected final int getExpectedResponseCode() {
        int i1 = cursorA + 89;
        cursorB = i1 % 128;
        int i2 = cursorA + 53;
        cursorB = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
        }
        return 206;
    }

    // Decodes an encoded string and stores the result in array[0]
    private static void unscramble(String data, int offset, Object[] array) {
        int i2 = unscrambleCursorA + 69;
        unscrambleCursorB = i2 % 128;
        if (i2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        char[] cArr = null;
        if (data != null) {
            int i3 = unscrambleCursorA + 111;
            unscrambleCursorB = i3 % 128;
            cArr = data.toCharArray();
        }
        CipherState state = new CipherState();
        state.seed = offset;
        // One long per input character, so the decoded string has exactly as many characters as
        // the input.
        long[] lArr = new long[cArr.length];
        state.index = 0;
        // Each character goes through CharCipher.apply with the shared state and is XORed with a
        // mask built from key and a fixed constant; the loop relies on CipherCounter.advance to
        // move state.index and end.
        while (state.index < cArr.length) {
            int i4 = unscrambleCursorA + 5;
            unscrambleCursorB = i4 % 128;
            if (i4 % 2 == 0) {
                lArr[state.index] = CharCipher.apply(cArr[state.index], state, state) ^ (key | 0x7805477e4b2c75faL);
            } else {
                lArr[state.index] = CharCipher.apply(cArr[state.index], state, state) ^ (key ^ 0x7805477e4b2c75faL);
            }
            CipherCounter.advance(state, state);
        }
        char[] cArr2 = new char[lArr.length];
        state.index = 0;
        while (state.index < cArr.length) {
            // Casting through int to char keeps only the low 16 bits of each decoded long.
            cArr2[state.index] = (char) ((int) lArr[state.index]);
            CipherCounter.advance(state, state);
        }
        // Callers intern the returned string, so repeated decodes of the same text share one
        // instance.
        array[0] = new String(cArr2);
    }

    static void initKey() {
        key = 3750089787927249704L;
    }
}
