/*
 * Runs one HTTP download on a worker thread and writes the response body into a file picked by a
 * FileResolver, reporting the outcome to a Listener. Control goes from run through download and
 * openConnection to copyResponse and copyStream. Subclasses supply the request headers, the
 * expected response code, how the file is opened at an offset, and how progress is saved. Other
 * threads steer the task only through the volatile pendingState, which copyStream checks before
 * each read. A pause or cancel becomes a DownloadException whose code handleError maps to the
 * final state and listener callback, under the listener's monitor.
 */
package com.galbevel.connect.core.internal.filemanager.download.task.http;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Process;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.galbevel.connect.core.internal.codec.IndexStepper;
import com.galbevel.connect.core.internal.filemanager.download.error.DownloadException;
import com.galbevel.connect.core.internal.filemanager.download.model.DownloadRequest;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadJobService;
import com.galbevel.connect.core.internal.filemanager.download.state.DownloadState;
import com.galbevel.connect.core.internal.filemanager.download.callback.FileResolver;
import com.galbevel.connect.core.internal.filemanager.download.task.TaskProgress;
import com.galbevel.connect.core.internal.util.StringUtils;
import com.decoder.state.IndexHolder;
import com.stringcipher.state.RotationState;
import com.text.codec.cipher.CharDecoder;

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

public abstract class AbstractDownloadTask implements Runnable {
    /**
     * Fixed inputs to the two decode helpers: keyInt is used by decodeString, while keyChars and
     * keyLong are used by decodeChars; all three are set once in the static initializer.
     */
    private static int keyInt;
    private static char[] keyChars;
    private static long keyLong;

    static {
        keyInt = -1893240883;
        keyChars = new char[]{};
        keyLong = 2712913948824783264L;
    }


    /**
     * Running byte counts for progress reports, changed only while holding the listener's monitor
     * in copyStream.
     */
    private final TaskProgress taskProgress;
    /**
     * Changed while the task runs: its downloaded byte count grows with each chunk, and its file
     * path is set once the file is resolved.
     */
    private final DownloadRequest request;
    private final Listener listener;
    /**
     * May be null, in which case no file is resolved and openFile receives a null file.
     */
    private final FileResolver storage;
    /**
     * Set in copyResponse and handed to onFileReady, so the listener can receive null when no file
     * was resolved.
     */
    private File downloadedFile = null;

    /**
     * Written by the download thread and read by isRunning and isCompleted from other threads; it
     * stays null until run starts.
     */
    private volatile DownloadState state;
    /**
     * Holds only the latest request, so a pause after a cancel replaces the cancel; the download
     * thread reads it in checkCancelled.
     */
    private volatile DownloadState pendingState;
    private String taskName;

    public AbstractDownloadTask(TaskProgress taskProgress, DownloadRequest request, Listener listener, FileResolver storage) {
        this.taskProgress = taskProgress;
        this.request = request;
        this.listener = listener;
        this.storage = storage;
        // If the subclass returns null or an empty name, the simple class name is used instead.
        taskName = getDownloadName();
        if (TextUtils.isEmpty(taskName)) taskName = this.getClass().getSimpleName();
    }

    /**
     * Takes effect only at the next check in copyStream, before a buffer read, so a task that is
     * still connecting keeps going until the body starts to stream.
     */
    public final void requestCancel() {
        pendingState = DownloadState.CANCELLED;
    }

    /**
     * As with cancel, the pause is noticed only between chunks; at that point checkCancelled calls
     * saveProgress before stopping the task.
     */
    public final void requestPause() {
        pendingState = DownloadState.PAUSED;
    }

    public final boolean isRunning() {
        return state == DownloadState.RUNNING;
    }

    public final boolean isCompleted() {
        return state == DownloadState.COMPLETED;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        // prepare runs outside the try, so an exception it throws leaves run without any listener
        // callback and with state unchanged.
        prepare(request);

        try {
            state = DownloadState.RUNNING;
            download();
            // The state change and onFileReady happen together under the listener's monitor, so a
            // listener that locks on itself never sees COMPLETED without the callback.
            synchronized (listener) {
                state = DownloadState.COMPLETED;
                listener.onFileReady(downloadedFile);
            }
        } catch (DownloadException e) {
            handleError(e);
        }

    }

    /**
     * Turns the exception code into a final state by comparing it with the codes of FAILED, PAUSED
     * and CANCELLED, in that order, and makes the matching listener call.
     */
    private void handleError(DownloadException ex) {
        int errorCode = ex.getCode();

        if (errorCode == DownloadState.FAILED.getCode()) {
            synchronized (listener) {
                state = DownloadState.FAILED;
                listener.onFailed(ex);
            }
        } else if (errorCode == DownloadState.PAUSED.getCode()) {
            synchronized (listener) {
                state = DownloadState.PAUSED;
                listener.onPaused();
            }
        } else if (errorCode == DownloadState.CANCELLED.getCode()) {
            synchronized (listener) {
                state = DownloadState.CANCELLED;
                listener.onCancelled();
            }
        } else {
            // Any other code leaves state as RUNNING, calls no listener method, and throws an
            // IllegalArgumentException out of run.
            float maxVolume = AudioTrack.getMaxVolume();
            Object[] out = new Object[1];
            decodeString(3 + (byte) KeyEvent.getModifierMetaStateMask(), "", true,
                    164 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                    12 + (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), out);
            throw new IllegalArgumentException(((String) out[0]).intern());
        }

    }

    /**
     * Every failure reaches the caller as a DownloadException: the one thrown for an unexpected
     * response code and the pause or cancel ones from copyStream pass through unchanged, and any
     * other exception is wrapped with the FAILED code.
     */
    private void download() throws DownloadException {
        HttpURLConnection connection = null;
        try {
            connection = openConnection(request.getUrl());
            int responseCode = connection.getResponseCode();
            // The expected code comes from the subclass, so it can be any fixed code the subclass
            // chooses; the error message ends with the actual code that was received.
            if (responseCode != getExpectedResponseCode()) {
                int errorCode = DownloadState.FAILED.getCode();
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                Object[] out = new Object[1];
                decodeString(25 + TextUtils.indexOf("", '0', 0, 0), "", false,
                        162 + (ViewConfiguration.getWindowTouchSlop() >> 8),
                        25 + (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), out);
                throw DownloadException.withMessage(errorCode, ((String) out[0]).intern() + responseCode);
            }
            copyResponse(connection);
        } catch (DownloadException ex) {
            throw ex;
        } catch (Exception ex) {
            throw DownloadException.withCause(DownloadState.FAILED.getCode(), ex);
        } finally {
            // The final connection is disconnected on success and on every failure path.
            if (connection != null) connection.disconnect();
        }
    }

    /**
     * Follows 301, 302 and 303 responses and returns the first connection with any other status.
     * Each visited URL is recorded under its normalized form with an attempt number, and the loop
     * throws an IOException once a number would exceed 3.
     */
    private HttpURLConnection openConnection(String downloadUrl) throws Exception {
        // how often each URL has been requested while following redirects
        Map<String, Integer> redirectCounts = new HashMap<>();
        // attempt is not reset for a URL seen for the first time. For example, A followed by a
        // redirect back to A stores A=2; a redirect to a new B then stores B=2, a second visit to
        // B gives 3, and a third visit gives 4 and throws.
        int attempt = 1;

        String url = downloadUrl;

        while (true) {
            String key = StringUtils.normalizeUrl(url);
            Integer count = redirectCounts.get(key);
            if (count != null) {
                attempt = count + 1;
            }

            if (attempt > 3) {
                int offsetBefore = TextUtils.getOffsetBefore("", 0);
                int length = 22 - (Process.myTid() >> 22);
                float complexToFloat = TypedValue.complexToFloat(0);
                Object[] out = new Object[1];
                decodeChars(offsetBefore, length,
                        (char) (34557 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)), out);
                throw new IOException(((String) out[0]).intern());
            }

            redirectCounts.put(key, attempt);

            // A new connection is opened for each hop; the request method and the subclass headers
            // are set before getResponseCode sends the request.
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            long uptimeMillis = SystemClock.uptimeMillis();
            Object[] methodOut = new Object[1];
            decodeChars(21 + (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                    3 + (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                    (char) (3129 - (Process.getThreadPriority(0) + 20 >> 6)), methodOut);
            conn.setRequestMethod(((String) methodOut[0]).intern());

            applyHeaders(getHeaders(request), conn);

            switch (conn.getResponseCode()) {
                case HttpURLConnection.HTTP_MOVED_PERM:
                case HttpURLConnection.HTTP_MOVED_TEMP:
                case HttpURLConnection.HTTP_SEE_OTHER: {
                    // follow the redirect relative to the current URL
                    Object[] headerOut = new Object[1];
                    decodeString(1 + View.resolveSize(0, 0), "", true,
                            165 + (ViewConfiguration.getWindowTouchSlop() >> 8),
                            8 + View.resolveSizeAndState(0, 0, 0), headerOut);
                    String location = conn.getHeaderField(((String) headerOut[0]).intern());
                    float maxVolume = AudioTrack.getMaxVolume();
                    Object[] encodingOut = new Object[1];
                    decodeString(2 + (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), "", false,
                            130 + (ViewConfiguration.getScrollDefaultDelay() >> 16),
                            5 + (ViewConfiguration.getDoubleTapTimeout() >> 16), encodingOut);
                    String urlAfterDecode = URLDecoder.decode(location, ((String) encodingOut[0]).intern());
                    URL originalUrl = new URL(url);
                    url = new URL(originalUrl, urlAfterDecode).toExternalForm();
                    continue;
                }
                default:
                    return conn;
            }
        }
    }

    /**
     * A null map sends no extra headers; each entry is set with setRequestProperty, so a name
     * given again replaces the earlier value.
     */
    private static void applyHeaders(Map<String, String> headers, URLConnection conn) {
        if (headers == null) return;

        for (String headerName : headers.keySet()) {
            conn.setRequestProperty(headerName, headers.get(headerName));
        }
    }

    /**
     * Opens the response stream, resolves the target file from the request URL and a normalized
     * header value, opens the file at the resume position, and streams the body into it. Failures
     * to open the stream or the file become FAILED exceptions with their own messages.
     */
    private void copyResponse(HttpURLConnection connection) throws DownloadException {
        InputStream input = null;
        RandomAccessFile output = null;
        try {
            try {
                input = connection.getInputStream();
            } catch (IOException ex) {
                int errorCode = DownloadState.FAILED.getCode();
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Object[] out = new Object[1];
                decodeChars(25 - View.MeasureSpec.makeMeasureSpec(0, 0),
                        26 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                        (char) (-16715554 - Color.rgb(0, 0, 0)), out);
                throw DownloadException.withMessageAndCause(errorCode, ((String) out[0]).intern(), ex);
            }

            // The resume position is the request offset plus the bytes already written. For
            // example, an offset of 1000 with 500 bytes downloaded passes 1500 to openFile.
            long skipBytes = request.getOffset() + request.getDownloadedBytes();

            try {
                Object[] firstHeaderOut = new Object[1];
                decodeString(9 + (ViewConfiguration.getDoubleTapTimeout() >> 16), "", true,
                        161 + TextUtils.indexOf("", ""), 12 - TextUtils.getTrimmedLength(""), firstHeaderOut);
                StringUtils.normalizeHeader(connection.getHeaderField(((String) firstHeaderOut[0]).intern()));
                float length = PointF.length(0.0F, 0.0F);
                Object[] secondHeaderOut = new Object[1];
                decodeString(7 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), "", false,
                        164 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                        19 + View.MeasureSpec.makeMeasureSpec(0, 0), secondHeaderOut);
                String fileName = StringUtils.normalizeHeader(connection.getHeaderField(((String) secondHeaderOut[0]).intern()));
                downloadedFile = null;
                // The request's file path is set, and onFileCreated is called, only when a
                // resolver exists and returns a file.
                if (storage != null) {
                    downloadedFile = storage.resolve(request.getUrl(), fileName);
                    if (downloadedFile != null) {
                        request.setFilePath(downloadedFile.getAbsolutePath());
                        onFileCreated(request);
                    }
                }
                output = openFile(downloadedFile, skipBytes);
            } catch (IOException ex) {
                int errorCode = DownloadState.FAILED.getCode();
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Object[] out = new Object[1];
                decodeChars(51 + TextUtils.getCapsMode("", 0, 0),
                        10 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                        (char) View.getDefaultSize(0, 0), out);
                throw DownloadException.withMessageAndCause(errorCode, ((String) out[0]).intern(), ex);
            }

            copyStream(input, output);
        } finally {
            // Close errors are printed rather than thrown, so they never replace the result or
            // exception of the copy.
            try {
                closeIfNotNull(input);
                closeIfNotNull(output);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes are serialized on the class monitor, so closes from all tasks run one at a time.
     */
    private static final void closeIfNotNull(Closeable closeable) throws IOException {
        if (closeable != null) {
            synchronized (AbstractDownloadTask.class) {
                closeable.close();
            }
        }
    }

    /**
     * Copies in 8192-byte chunks until read returns -1. The request and taskProgress counts both
     * grow by each chunk, and the listener is told only when taskProgress has a positive total.
     */
    private void copyStream(InputStream input, RandomAccessFile output) throws DownloadException {
        byte[] buffer = new byte[8192];
        for (; ; ) {
            // Checked before every read, so a pause or cancel stops the copy at a chunk boundary
            // and never in the middle of a write.
            checkCancelled();

            try {
                int size = input.read(buffer);
                if (size == -1) break;

                output.write(buffer, 0, size);
                // The request count is updated outside the lock, so saveProgress sees the bytes of
                // every chunk written so far.
                request.setDownloadedBytes(request.getDownloadedBytes() + size);

                synchronized (listener) {
                    taskProgress.setDownloadedBytes(taskProgress.getDownloadedBytes() + size);

                    // With an unknown total (zero or negative), the continue leaves the
                    // synchronized block and skips onProgress for this chunk.
                    if (taskProgress.getTotalBytes() <= 0) continue;

                    listener.onProgress(taskProgress.getDownloadedBytes(), taskProgress.getTotalBytes());
                }
            } catch (IOException e) {
                // Progress is saved before a read or write failure is reported, so a later run can
                // resume from the bytes already written.
                saveProgress(request);
                throw DownloadException.withCause(DownloadState.FAILED.getCode(), e);
            }
        }

        // After the stream ends, a known total needs no further report. Otherwise a single final
        // onProgress is sent with the bytes read as both values, for example (4096, 4096).
        if (taskProgress.getTotalBytes() >= 1) return;

        // the total size is unknown, so report the bytes read as the total
        synchronized (listener) {
            listener.onProgress(taskProgress.getDownloadedBytes(), taskProgress.getDownloadedBytes());
        }
    }


    /**
     * Cancel is checked first and throws without saving progress. Pause saves progress before
     * throwing, which is the only difference between the two paths.
     */
    private void checkCancelled() throws DownloadException {
        if (pendingState == DownloadState.CANCELLED) {
            int errorCode = DownloadState.CANCELLED.getCode();
            Object[] out = new Object[1];
            decodeString(13 - (ViewConfiguration.getScrollBarSize() >> 8), "", false,
                    156 - Drawable.resolveOpacity(0, 0),
                    18 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), out);
            throw DownloadException.withMessage(errorCode, ((String) out[0]).intern());
        }
        if (pendingState == DownloadState.PAUSED) {
            saveProgress(request);
            int errorCode = DownloadState.PAUSED.getCode();
            int rotation = 13 - (ViewConfiguration.getFadingEdgeLength() >> 16);
            int offset = 158 + MotionEvent.axisFromString("");
            float minVolume = AudioTrack.getMinVolume();
            Object[] out = new Object[1];
            decodeString(rotation, "", true, offset,
                    16 + (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), out);
            throw DownloadException.withMessage(errorCode, ((String) out[0]).intern());
        }
    }

    /**
     * Called once at the start of run, before the state becomes RUNNING.
     */
    protected abstract void prepare(DownloadRequest request);

    protected abstract int getExpectedResponseCode();

    /**
     * Called after the request's file path has been set and before the file is opened.
     */
    protected abstract void onFileCreated(DownloadRequest request);

    /**
     * Called on pause and on an I/O failure during the copy, both times after the request's
     * downloaded count has been brought up to date.
     */
    protected abstract void saveProgress(DownloadRequest request);

    protected abstract Map<String, String> getHeaders(DownloadRequest request);

    /**
     * Receives the resolved file, which may be null, and the byte position computed in
     * copyResponse; it must return a file ready for writing at that position.
     */
    protected abstract RandomAccessFile openFile(File file, long skipBytes) throws IOException;

    protected abstract String getDownloadName();

    // Decodes an obfuscated string: shifts each char, rotates and optionally reverses the result into out[0].
    private static void decodeString(int rotation, String encoded, boolean reverse, int offset, int length, Object[] out) {
        char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
        RotationState decodeState = new RotationState();
        char[] result = new char[length];
        decodeState.index = 0;

        while (decodeState.index < length) {
            // Each output char is the encoded char plus offset, then transformed with keyInt; the
            // sum is narrowed to a char, so it wraps modulo 65536.
            decodeState.current = encodedChars[decodeState.index];
            result[decodeState.index] = (char) (offset + decodeState.current);
            int index = decodeState.index;
            result[index] = org.eclipse.paho.client.mqttv3.internal.getEnvironment.o(result[index], keyInt);
            org.eclipse.paho.client.mqttv3.logging.ICConfig.l(decodeState, decodeState);
        }

        // Rotates left by rotation places. For example, with length 5 and rotation 2, "abcde"
        // becomes "cdeab"; the rotation must not exceed length.
        if (rotation > 0) {
            decodeState.shift = rotation;
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            System.arraycopy(copy, 0, result, length - decodeState.shift, decodeState.shift);
            System.arraycopy(copy, decodeState.shift, result, 0, length - decodeState.shift);
        }

        // Reversal is applied after the rotation, so in the example above "cdeab" ends up as
        // "baedc".
        if (reverse) {
            char[] reversed = new char[length];
            decodeState.index = 0;
            while (decodeState.index < length) {
                reversed[decodeState.index] = result[length - decodeState.index - 1];
                org.eclipse.paho.client.mqttv3.logging.ICConfig.l(decodeState, decodeState);
            }
            result = reversed;
        }

        out[0] = new String(result);
    }

    // Decodes an obfuscated string from the key table into out[0].
    private static void decodeChars(int start,
                                    int n,
                                    char factor,
                                    Object[] out) {
        IndexHolder count = new IndexHolder();
        long[] codes = new long[n];
        count.index = 0;

        while (count.index < n) {
            // Reads keyChars from start to start + n - 1, so that range must lie within the table.
            // Each entry is decoded with its position, keyLong and factor.
            codes[count.index] = CharDecoder.decode(FileDownloadJobService.toCodePoint(keyChars[start + count.index]), count.index, keyLong, factor);
            IndexStepper.advance(count, count);
        }

        char[] chars = new char[codes.length];
        count.index = 0;
        while (count.index < n) {
            // Each long code is narrowed to a char, which keeps only its low 16 bits.
            chars[count.index] = (char) (int) codes[count.index];
            IndexStepper.advance(count, count);
        }

        out[0] = new String(chars);
    }

    /**
     * The download thread calls these methods while holding this listener's monitor. Exactly one
     * of onFileReady, onPaused, onCancelled or onFailed ends a run that handleError can map.
     */
    public interface Listener {
        void onProgress(long totalBytesRead, long contentLength);

        void onFileReady(File file);

        void onPaused();

        void onCancelled();

        void onFailed(DownloadException ex);
    }
}
