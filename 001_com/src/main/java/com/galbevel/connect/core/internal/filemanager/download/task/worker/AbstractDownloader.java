/*
 * Downloads one HTTP resource into a file on a background thread and reports progress, completion,
 * pause, cancel or failure to a listener. run calls the subclass's prepare, then fetch, which
 * opens a connection that follows redirects, compares the status code with expectedCode, and
 * streams the body into a RandomAccessFile that openFile positions at the request's resume offset.
 * cancel and pause only record a requested status; the copy loop checks it between reads and
 * throws a DownloadException whose code handleException maps to the final status and callback.
 * Every listener callback runs while holding the listener's monitor. Message texts, the request
 * method and header names are rebuilt at run time by two static decoding helpers.
 */
package com.galbevel.connect.core.internal.filemanager.download.task.worker;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.counter.step.BlockCounter;
import com.counter.step.CharCounter;
import com.decoder.state.BlockState;
import com.codec.runtime.ShiftState;
import com.galbevel.connect.core.internal.filemanager.cipher.round.func.RoundFunction;
import com.galbevel.connect.core.internal.filemanager.codec.KeyTransform;
import com.galbevel.connect.core.internal.filemanager.download.error.DownloadException;
import com.galbevel.connect.core.internal.filemanager.download.request.DownloadRequest;
import com.galbevel.connect.core.internal.filemanager.download.callback.FileResolver;
import com.galbevel.connect.core.internal.filemanager.download.status.DownloadStatus;
import com.galbevel.connect.core.internal.filemanager.download.task.TaskProgress;
import com.galbevel.connect.core.internal.crypto.text.CharMixer;
import com.galbevel.connect.core.internal.util.StringUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses supply the request-specific parts: preparation, the accepted response code, headers,
 * the output file opener, the completion and error hooks, and the tag.
 */
public abstract class AbstractDownloader implements Runnable {

    private final DownloadRequest request;

    /**
     * Also serves as the lock for status changes, progress updates and every callback, so they are
     * not interleaved with one another.
     */
    private final DownloadListener listener;
    private final TaskProgress progress;

    /**
     * Volatile so that isRunning and isCompleted on other threads see the value the download
     * thread wrote.
     */
    private volatile DownloadStatus status;
    /**
     * Written by cancel or pause from any thread and read by checkState on the download thread, so
     * it has to be volatile.
     */
    private volatile DownloadStatus requestedStatus;
    private String tag;


    /**
     * May be null, in which case no output file is resolved and openFile receives null.
     */
    private final FileResolver fileResolver;

    /**
     * Set in saveResponse and handed to onFinished once the copy succeeds.
     */
    private File outputFile = null;

    /**
     * Both keys are read by the decoding helpers: stringKey by decodeBlocks and charKey by
     * decodeChars.
     */
    private static int[] stringKey;
    private static int charKey;

    static {
        stringKey = new int[]{};
        charKey = -482849452;
    }

    public AbstractDownloader(TaskProgress progress,
                              DownloadRequest request,
                              DownloadListener listener, FileResolver fileResolver) {
        this.progress = progress;
        this.request = request;
        this.listener = listener;
        this.fileResolver = fileResolver;
        // getTag runs inside the superclass constructor, so an override that reads its own
        // subclass fields still sees their default values at this point.
        this.tag = getTag();
        if (TextUtils.isEmpty(tag)) {
            tag = getClass().getSimpleName();
        }
    }

    //region STATE

    public final void cancel() {
        // Only records the request. The running copy stops at its next checkState, which happens
        // before the next buffer read, so a blocked read delays the cancel.
        requestedStatus = DownloadStatus.CANCELLED;
    }

    public final void pause() {
        requestedStatus = DownloadStatus.PAUSED;
    }

    public final boolean isRunning() {
        return status == DownloadStatus.RUNNING;
    }

    public final boolean isCompleted() {
        return status == DownloadStatus.COMPLETED;
    }

    //endregion

    //region DOWNLOAD

    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

        // prepare is outside the try block, so an exception it throws leaves the thread with no
        // status change and no callback.
        prepare(request);

        try {
            // RUNNING is set without the listener lock. The final states below are set under the
            // lock, together with their callbacks.
            status = DownloadStatus.RUNNING;
            fetch();
            synchronized (listener) {
                status = DownloadStatus.COMPLETED;
                listener.onFinished(outputFile);
            }
        } catch (DownloadException e) {
            handleException(e);
        }
    }

    /**
     * Maps the exception code back to a terminal status. Each known code sets the status and fires
     * its callback under the lock; any other code throws an IllegalArgumentException out of run.
     */
    private void handleException(DownloadException e) {
        int code = e.getCode();

        if (code == DownloadStatus.FAILED.getCode()) {
            synchronized (listener) {
                status = DownloadStatus.FAILED;
                listener.onFailed(e);
            }
        } else if (code == DownloadStatus.PAUSED.getCode()) {
            synchronized (listener) {
                status = DownloadStatus.PAUSED;
                listener.onPaused();
            }
        } else if (code == DownloadStatus.CANCELLED.getCode()) {
            synchronized (listener) {
                status = DownloadStatus.CANCELLED;
                listener.onCancelled();
            }
        } else {
            Object[] decoded = new Object[1];
            decodeBlocks(new int[]{}, 13 + (ViewConfiguration.getDoubleTapTimeout() >> 16), decoded);
            throw new IllegalArgumentException(((String) decoded[0]).intern());
        }
    }

    /**
     * Any failure becomes a DownloadException. One that is already a DownloadException keeps its
     * own code, which can be PAUSED or CANCELLED from checkState; any other exception is wrapped
     * as FAILED.
     */
    private void fetch() throws DownloadException {
        HttpURLConnection httpURLConnection = null;
        int responseCode;
        try {
            httpURLConnection = openConnection(request.getUrl());

            responseCode = httpURLConnection.getResponseCode();
            // The accepted code comes from the subclass. Any other code fails with a message
            // followed by the numeric code.
            if (responseCode == expectedCode()) {
                saveResponse(httpURLConnection);
                return;
            }

            Object[] decoded = new Object[1];
            decodeChars(26 - TextUtils.getOffsetAfter("", 0),
                    6 + (ViewConfiguration.getKeyRepeatDelay() >> 16),
                    239 + View.MeasureSpec.getSize(0),
                    "", false, decoded);
            throw DownloadException.withMessage(DownloadStatus.FAILED.getCode(), ((String) decoded[0]).intern() + responseCode);
        } catch (DownloadException e) {
            throw e;
        } catch (Exception e) {
            throw DownloadException.withCause(DownloadStatus.FAILED.getCode(), e);
        } finally {
            // The connection is released on every path, including success, a bad status and thrown
            // exceptions.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    /**
     * Loops until a response is not a 301, 302 or 303. That response's connection is returned with
     * its status already read, so the caller's getResponseCode reuses it.
     */
    private HttpURLConnection openConnection(String requestUrl) throws Exception {
        // Create a map with keys being the strings of all the redirect
        // destions, and values being the number of redirects of each
        // destination.
        Map<String, Integer> redirectMap = new HashMap<>();
        URL url;
        int redirectionCount = 1;

        while (true) {

            // Redirect targets are compared in normalized form, so two spellings of the same URL
            // share one counter.
            final String key = StringUtils.normalizeUrl(requestUrl);
            Integer numRedirect = redirectMap.get(key);

            // A repeated URL gets its stored count plus one, while a new URL keeps the current
            // count. For example, A, then B, then A gives the counts 1, 1, 2; a fourth visit to A
            // reaches 4 and throws.
            if (numRedirect != null) {
                redirectionCount = numRedirect + 1;
            }

            if (redirectionCount > 3) {
                Object[] decoded = new Object[1];
                decodeBlocks(new int[]{}, 22 - Color.argb(0, 0, 0, 0), decoded);
                throw new IOException(((String) decoded[0]).intern());
            }

            redirectMap.put(key, redirectionCount);

            url = new URL(requestUrl);

            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            Object[] method = new Object[1];
            decodeBlocks(new int[]{}, 3 + Drawable.resolveOpacity(0, 0), method);
            connection.setRequestMethod(((String) method[0]).intern());
            // Headers are rebuilt from the subclass for each hop, so every redirected request
            // carries them as well.
            applyHeaders(getHeaders(request), connection);

            int statusCode = connection.getResponseCode();
            switch (statusCode) {
                default:
                    return connection;
                case HttpURLConnection.HTTP_MOVED_PERM:
                case HttpURLConnection.HTTP_MOVED_TEMP:
                case HttpURLConnection.HTTP_SEE_OTHER:
                    // read the redirect target and resolve it against the current URL
                    Object[] headerName = new Object[1];
                    decodeBlocks(new int[]{}, 8 + View.MeasureSpec.makeMeasureSpec(0, 0), headerName);
                    String newUrl = connection.getHeaderField(((String) headerName[0]).intern());

                    Object[] encoding = new Object[1];
                    decodeChars(5 + KeyEvent.keyCodeFromString(""),
                            3 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                            208 + TextUtils.lastIndexOf("", '0', 0), "", false, encoding);
                    newUrl = URLDecoder.decode(newUrl, ((String) encoding[0]).intern());

                    // Resolving against the current URL lets a relative target such as "/file"
                    // take its scheme and host from the previous request.
                    url = new URL(url, newUrl);
                    requestUrl = url.toExternalForm();
            }
        }
    }

    private static void applyHeaders(Map<String, String> headers, URLConnection connection) {
        if (headers != null) {
            for (String headerKey : headers.keySet()) {
                String headerValue = headers.get(headerKey);
                connection.setRequestProperty(headerKey, headerValue);
            }
        }
    }

    /**
     * Resolves the output file, opens it at the resume offset, copies the body, and then closes
     * both streams whatever the outcome.
     */
    private void saveResponse(HttpURLConnection httpURLConnection) throws DownloadException {

        InputStream in = null;
        RandomAccessFile out = null;
        try {
            try {
                in = httpURLConnection.getInputStream();
            } catch (IOException e) {
                Object[] decoded = new Object[1];
                decodeBlocks(new int[]{}, 26 + View.MeasureSpec.getMode(0), decoded);
                throw DownloadException.withMessageAndCause(DownloadStatus.FAILED.getCode(), ((String) decoded[0]).intern(), e);
            }

            // The absolute write position. For example, start 1000 with 500 bytes already saved
            // gives 1500, so a resumed download appends after the saved part.
            long offset = request.getStart() + request.getOffset();
            try {
                Object[] firstHeaderName = new Object[1];
                decodeChars(12 - View.getDefaultSize(0, 0), 10 + TextUtils.indexOf("", '0'),
                        238 + (ViewConfiguration.getJumpTapTimeout() >> 16),
                        "", true, firstHeaderName);
                final String firstHeader = httpURLConnection.getHeaderField(((String) firstHeaderName[0]).intern());
                StringUtils.normalizeHeader(firstHeader);
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                Object[] secondHeaderName = new Object[1];
                decodeChars(19 + (ViewConfiguration.getPressedStateDuration() >> 16),
                        19 + Drawable.resolveOpacity(0, 0),
                        241 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                        "", false, secondHeaderName);
                // The normalized value of the second header is passed to the resolver together
                // with the URL to choose the target file.
                final String headerValue = StringUtils.normalizeHeader(httpURLConnection.getHeaderField(((String) secondHeaderName[0]).intern()));
                outputFile = null;
                if (fileResolver != null) {
                    outputFile = fileResolver.resolve(request.getUrl(), headerValue);
                    if (outputFile != null) {
                        // The resolved path is written into the request, and notifyComplete runs
                        // before any body bytes are copied.
                        request.setFilePath(outputFile.getAbsolutePath());
                        notifyComplete(request);
                    }
                }

                // Opening the file goes through the subclass, which decides how the offset is
                // applied.
                out = openFile(outputFile, offset);
            } catch (IOException e) {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                long uptimeMillis = SystemClock.uptimeMillis();
                Object[] decoded = new Object[1];
                decodeChars(11 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                        6 + (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                        236 - (android.os.Process.myPid() >> 22),
                        "", false, decoded);
                throw DownloadException.withMessageAndCause(DownloadStatus.FAILED.getCode(), ((String) decoded[0]).intern(), e);
            }

            copyStream(in, out);
        } finally {
            // in is closed before out. Because closeQuietly rethrows, a failure closing in means
            // out is not closed, and the exception is only printed.
            try {
                closeQuietly(in);
                closeQuietly(out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    protected abstract RandomAccessFile openFile(File outputfile, long offset) throws IOException;

    private static final void closeQuietly(Closeable closeable) throws IOException {
        if (closeable != null) {
            // Closing happens under the class-wide lock, so closes from all downloader instances
            // are serialized.
            synchronized (AbstractDownloader.class) {
                closeable.close();
            }
        }
    }

    /**
     * Copies in 8192-byte chunks until read returns -1. After each chunk it advances both the
     * request's resume offset and the shared progress, so a later resume starts exactly after the
     * last written byte.
     */
    private void copyStream(InputStream in, RandomAccessFile out)
            throws DownloadException {
        byte[] buf = new byte[8192];
        int len;
        try {
            while (true) {
                // Checking before every read is what makes pause and cancel take effect. They can
                // land at most one chunk late, or later if a read blocks.
                checkState();

                len = in.read(buf);
                if (len != -1) {
                    out.write(buf, 0, len);

                    // For example, chunks of 8192, 8192 and 100 bytes advance the offset by 16484
                    // in total.
                    request.setOffset(request.getOffset() + len);
                    synchronized (listener) {
                        progress.setDownloaded(progress.getDownloaded() + len);
                        // Progress is only reported while the total size is known. An unknown
                        // total yields a single report after the loop ends.
                        if (progress.getTotal() > 0)
                            listener.onProgress(progress.getDownloaded(), progress.getTotal());
                    }
                } else {
                    break;
                }
            }
        } catch (IOException e) {
            notifyError(request);
            throw DownloadException.withCause(DownloadStatus.FAILED.getCode(), e);
        }

        // When the total is unknown, the final report passes the downloaded count as both values,
        // so listeners can see the copy reached 100 percent.
        if (progress.getTotal() < 1) {
            synchronized (listener) {
                listener.onProgress(progress.getDownloaded(), progress.getDownloaded());
            }
        }
    }

    /**
     * Turns a requested pause or cancel into a DownloadException carrying that status code, which
     * run hands to handleException. Pause also calls notifyError first.
     */
    private void checkState()
            throws DownloadException {
        if (requestedStatus == DownloadStatus.CANCELLED) {
            Object[] decoded = new Object[1];
            decodeBlocks(new int[]{}, -30 + AndroidCharacter.getMirror('0'), decoded);
            throw DownloadException.withMessage(DownloadStatus.CANCELLED.getCode(), ((String) decoded[0]).intern());
        } else if (requestedStatus == DownloadStatus.PAUSED) {
            notifyError(request);
            float length = PointF.length(0.0F, 0.0F);
            Object[] decoded = new Object[1];
            decodeBlocks(new int[]{}, 16 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), decoded);
            throw DownloadException.withMessage(DownloadStatus.PAUSED.getCode(), ((String) decoded[0]).intern());
        }
    }

    //endregion

    protected abstract void prepare(DownloadRequest request);
    
    protected abstract int expectedCode();

    protected abstract void notifyComplete(DownloadRequest request);

    protected abstract void notifyError(DownloadRequest request);

    protected abstract Map<String, String> getHeaders(DownloadRequest request);

    protected abstract String getTag();

    // Decodes a string packed as pairs of ints, taking the first "length" characters
    private static void decodeBlocks(int[] data, int length, Object[] result) {
        BlockState state = new BlockState();
        char[] block = new char[4];
        char[] chars = new char[data.length * 2];
        // The key is passed through KeyTransform element by element. It is done twice, once to
        // size the round keys and once to fill them.
        int[] key = stringKey;
        if (key != null) {
            int[] source = key;
            int count = source.length;
            int[] transformed = new int[count];
            for (int index = 0; index < count; index++) {
                transformed[index] = KeyTransform.apply(source[index]);
            }
            key = transformed;
        }
        int[] roundKeys = new int[key.length];
        int[] keyCopy = stringKey;
        if (keyCopy != null) {
            int[] source = keyCopy;
            int count = source.length;
            int[] transformed = new int[count];
            for (int index = 0; index < count; index++) {
                transformed[index] = KeyTransform.apply(source[index]);
            }
            keyCopy = transformed;
        }
        System.arraycopy(keyCopy, 0, roundKeys, 0, roundKeys.length);
        state.index = 0;
        // Each pair of ints is one 64-bit block. It is split into two 32-bit halves, mixed over 16
        // rounds, and written out as four chars starting at twice the block index.
        while (state.index < data.length) {
            block[0] = (char) (data[state.index] >> 16);
            block[1] = (char) data[state.index];
            block[2] = (char) (data[state.index + 1] >> 16);
            block[3] = (char) data[state.index + 1];
            state.left = (block[0] << 16) + block[1];
            state.right = (block[2] << 16) + block[3];
            // The round keys are shuffled before and after each block, so every block is decoded
            // with a different key order.
            BlockState.shuffle(roundKeys);
            // In each round, the left half is XORed with a round key, the round function mixes it
            // with the state, and the two halves trade places.
            for (int round = 0; round < 16; round++) {
                state.left ^= roundKeys[round];
                int mixed = RoundFunction.apply(state, BlockState.mix(state.left), state, state);
                state.left = state.right;
                state.right = mixed;
            }
            // Undoing the last swap and XORing with round keys 16 and 17 finishes the block, so
            // the key array needs at least 18 entries.
            int swap = state.left;
            state.left = state.right;
            state.right = swap;
            state.right ^= roundKeys[16];
            state.left ^= roundKeys[17];
            int[] halves = {state.left, state.right};
            block[0] = (char) (state.left >>> 16);
            block[1] = (char) state.left;
            block[2] = (char) (state.right >>> 16);
            block[3] = (char) state.right;
            BlockState.shuffle(roundKeys);
            chars[state.index * 2] = block[0];
            chars[state.index * 2 + 1] = block[1];
            chars[state.index * 2 + 2] = block[2];
            chars[state.index * 2 + 3] = block[3];
            BlockCounter.next(state, state);
        }
        // Only the first length chars are kept, which drops any padding in the last block.
        result[0] = new String(chars, 0, length);
    }

    // Decodes a string by shifting its characters, then optionally rotating and reversing them
    private static void decodeChars(int length, int rotation, int offset, String source, boolean reverse, Object[] result) {
        char[] sourceChars = null;
        if (source != null) {
            sourceChars = source.toCharArray();
        }
        ShiftState state = new ShiftState();
        char[] chars = new char[length];
        state.index = 0;
        while (state.index < length) {
            state.current = sourceChars[state.index];
            chars[state.index] = (char) (offset + state.current);
            int index = state.index;
            chars[index] = CharMixer.mix(chars[index], charKey);
            CharCounter.next(state, state);
        }
        // This is a left rotation by rotation places. For length 5 and rotation 2, "abcde" becomes
        // "cdeab", and reversing that gives "baedc".
        if (rotation > 0) {
            state.rotation = rotation;
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            System.arraycopy(copy, 0, chars, length - state.rotation, state.rotation);
            System.arraycopy(copy, state.rotation, chars, 0, length - state.rotation);
        }
        if (reverse) {
            char[] reversed = new char[length];
            state.index = 0;
            while (state.index < length) {
                reversed[state.index] = chars[length - state.index - 1];
                CharCounter.next(state, state);
            }
            chars = reversed;
        }
        result[0] = new String(chars);
    }

    /**
     * Callbacks are invoked on the download thread while its monitor is held, so an implementation
     * that blocks holds up the download.
     */
    public interface DownloadListener {
        void onProgress(long downloaded, long total);

        void onFinished(File file);

        void onPaused();

        void onCancelled();

        void onFailed(DownloadException e);
    }
}
