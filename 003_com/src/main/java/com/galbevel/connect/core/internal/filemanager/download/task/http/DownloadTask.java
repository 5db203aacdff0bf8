/*
 * Runs one HTTP download request on a background thread and reports how it ends through a
 * Callback. run sets the state to RUNNING and calls onStart, then download gets a connection from
 * openConnection, which follows 301, 302 and 303 redirects. download passes 200 and 206 responses
 * to handleResponse and turns any other status into a FAILED DownloadException. handleResponse
 * works out the resource length, checks through verifyState whether another thread called
 * markPaused or markCancelled, and on success sets COMPLETED and calls onComplete. Every
 * DownloadException ends in dispatchError, which picks onError, onPause or onCancel by its code.
 * Request text, header names and error messages come from two private string decoders at run time.
 */
package com.galbevel.connect.core.internal.filemanager.download.task.http;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.runtime.BlockCipherState;
import com.lorrivel.runtime.CipherSteps;
import com.decoder.state.KeyCipherState;
import com.galbevel.connect.core.internal.cipher.CipherRound;
import com.galbevel.connect.core.internal.filemanager.download.error.DownloadException;
import com.galbevel.connect.core.internal.filemanager.download.state.DownloadState;
import com.galbevel.connect.core.internal.util.StringUtils;
import com.galbevel.connect.core.messaging.ICMessageSynchronizationPolicy;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.paho.client.mqttv3.internal.getClientKey;

public final class DownloadTask implements Runnable {

    /**
     * Fixed key material that only the two decoders below read; decodeBlockString mixes the four
     * chars into each round and decodeKeyedString XORs keyLong with a mask.
     */
    private static char keyCharA = 58281;
    private static char keyCharB = 19272;
    private static char keyCharC = 52028;
    private static char keyCharD = 45435;
    private static long keyLong = -5485713415843538455L;

    private final String url;
    private final Callback callback;

    /**
     * Both fields are volatile because run writes them on the worker thread while markPaused,
     * markCancelled and the is methods can be called from other threads.
     */
    private volatile long startTime;
    private volatile DownloadState state;

    public DownloadTask(String url, Callback callback) {
        this.url = url;
        this.callback = callback;
    }

    /**
     * Only records the request; the running download sees it at its next verifyState check, which
     * comes after the response has been read.
     */
    public final void markPaused() {
        state = DownloadState.PAUSED;
    }

    public final void markCancelled() {
        state = DownloadState.CANCELLED;
    }

    public final boolean isPaused() {
        return state == DownloadState.PAUSED;
    }

    public final boolean isCancelled() {
        return state == DownloadState.CANCELLED;
    }

    @Override
    public final void run() {
        // The worker thread is lowered to background priority before any network work so the
        // download does not compete with foreground threads.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        state = DownloadState.RUNNING;
        callback.onStart();
        try {
            // download turns every failure into a DownloadException, so this catch is the single
            // route to dispatchError.
            download();
        } catch (DownloadException error) {
            dispatchError(error);
        }
    }

    private void download() throws DownloadException {
        // startTime is set before connecting, so the elapsed time passed to onComplete covers
        // redirects as well as reading the response.
        startTime = System.currentTimeMillis();

        HttpURLConnection connection = null;

        try {
            connection = openConnection(url);
            int responseCode = connection.getResponseCode();

            switch (responseCode) {
                case HttpURLConnection.HTTP_OK:
                    // The boolean tells handleResponse, and through it onComplete, whether the
                    // server answered 206 Partial Content instead of 200 OK.
                    handleResponse(connection, false);
                    break;
                case HttpURLConnection.HTTP_PARTIAL:
                    handleResponse(connection, true);
                    break;
                default:
                    int errorCode = DownloadState.FAILED.getErrorCode();
                    Object[] message = new Object[1];
                    // The decoded message is used as a prefix, with the status code appended to it
                    // in the exception message.
                    decodeBlockString("", 26 + (ViewConfiguration.getMinimumFlingVelocity() >> 16), message);
                    throw DownloadException.valueOf(errorCode,
                            ((String) message[0]).intern() + responseCode);
            }
        } catch (DownloadException e) {
            // A DownloadException is rethrown unchanged so its code survives; without this catch
            // the next one would rewrap a PAUSED or CANCELLED result as FAILED.
            throw e;
        } catch (Exception e) {
            // Any other failure, such as an IOException or a NumberFormatException from parsing
            // the length header, is reported with the FAILED code.
            throw DownloadException.wrap(DownloadState.FAILED.getErrorCode(), e);
        } finally {
            // The connection is released on every exit path, including after a thrown exception.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    // Follows redirects, failing once a location key has been counted more than three times.
    private static HttpURLConnection openConnection(String url) throws Exception {

        final int maxRedirects = 3;
        Map<String, Integer> redirectCounts = new HashMap<>();
        int redirectCount = 1;

        // Loops until a response that is not a redirect comes back. Example: a URL that redirects
        // to itself gets counts 1, 2 and 3, and the fourth visit gives 4, which is above 3 and
        // throws.
        while (true) {
            String key = StringUtils.normalizeUrl(url);
            Integer previousCount = redirectCounts.get(key);
            // An unseen key keeps the count from the previous pass, because redirectCount is not
            // reset on each pass.
            if (previousCount != null) {
                redirectCount = previousCount + 1;
            }
            if (redirectCount > maxRedirects) {
                Object[] message = new Object[1];
                decodeBlockString("", 23 + TextUtils.indexOf("", '0'), message);
                throw new IOException(((String) message[0]).intern());
            }
            redirectCounts.put(key, redirectCount);

            // Each pass opens a fresh connection and sets the request method and one request
            // property before the status is read.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            Object[] method = new Object[1];
            decodeKeyedString("", 7649 + View.resolveSize(0, 0), method);
            connection.setRequestMethod(((String) method[0]).intern());
            Object[] propertyName = new Object[1];
            decodeKeyedString("", 63149 - (ViewConfiguration.getKeyRepeatDelay() >> 16), propertyName);
            String name = ((String) propertyName[0]).intern();
            Object[] propertyValue = new Object[1];
            decodeBlockString("", 8 + Drawable.resolveOpacity(0, 0), propertyValue);
            connection.setRequestProperty(name, ((String) propertyValue[0]).intern());

            switch (connection.getResponseCode()) {
                case HttpURLConnection.HTTP_MOVED_PERM:
                case HttpURLConnection.HTTP_MOVED_TEMP:
                case HttpURLConnection.HTTP_SEE_OTHER:
                    Object[] headerName = new Object[1];
                    decodeBlockString("", 8 - (KeyEvent.getMaxKeyCode() >> 16), headerName);
                    // The redirect target is read from a response header, URL-decoded, and then
                    // resolved against the current URL so that relative locations work.
                    String location = connection.getHeaderField(((String) headerName[0]).intern());
                    Object[] encoding = new Object[1];
                    decodeBlockString("", 5 - (Process.myTid() >> 22), encoding);
                    location = URLDecoder.decode(location, ((String) encoding[0]).intern());
                    URL originalUrl = new URL(url);
                    url = new URL(originalUrl, location).toExternalForm();
                    break;
                default:
                    // Any status that is not a redirect, including an error status, is returned
                    // unchanged, and download decides what to do with it.
                    return connection;
            }
        }
    }

    private void handleResponse(HttpURLConnection connection, boolean partialContentResponse) throws DownloadException {
        long resourceLength;
        Object[] headerName = new Object[1];
        decodeBlockString("", 14 + Color.green(0), headerName);
        String lengthHeader = connection.getHeaderField(((String) headerName[0]).intern());
        // The length header is used only when it is present, not empty, and equal to neither of
        // two decoded values that are skipped.
        boolean hasLength = !TextUtils.isEmpty(lengthHeader);
        if (hasLength) {
            Object[] skippedValue = new Object[1];
            decodeBlockString("", 1 - ExpandableListView.getPackedPositionGroup(0L), skippedValue);
            hasLength = !lengthHeader.equals(((String) skippedValue[0]).intern());
        }
        if (hasLength) {
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            Object[] otherSkippedValue = new Object[1];
            decodeBlockString("", 2 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1), otherSkippedValue);
            hasLength = !lengthHeader.equals(((String) otherSkippedValue[0]).intern());
        }
        if (hasLength) {
            resourceLength = Long.parseLong(lengthHeader);
        } else {
            // Fallback when the header is missing or skipped; getContentLength gives an int and
            // returns -1 when the length is unknown.
            resourceLength = connection.getContentLength();
        }

        // Pause and cancel are checked only here, after the response has been read, so a request
        // made after this point does not stop completion.
        verifyState();

        state = DownloadState.COMPLETED;
        long elapsedTime = System.currentTimeMillis() - startTime;
        callback.onComplete(elapsedTime, resourceLength, partialContentResponse);
    }

    /**
     * Cancel is checked before pause, so if both flags were somehow observed, the cancel code
     * would be the one thrown.
     */
    private void verifyState() throws DownloadException {
        if (isCancelled()) {
            int errorCode = DownloadState.CANCELLED.getErrorCode();
            Object[] message = new Object[1];
            decodeBlockString("", 20 - TextUtils.getOffsetAfter("", 0), message);
            throw DownloadException.valueOf(errorCode, ((String) message[0]).intern());
        }

        if (isPaused()) {
            int errorCode = DownloadState.PAUSED.getErrorCode();
            Object[] message = new Object[1];
            decodeKeyedString("", 19697 + ExpandableListView.getPackedPositionType(0L), message);
            throw DownloadException.valueOf(errorCode, ((String) message[0]).intern());
        }
    }

    private void dispatchError(DownloadException error) {
        final int code = error.getCode();
        if (code == DownloadState.FAILED.getErrorCode()) {
            // The state is set and the callback is called while holding the callback's lock, so
            // callbacks that share one Callback object are not delivered at the same time.
            synchronized (callback) {
                state = DownloadState.FAILED;
                callback.onError(error);
            }
        } else if (code == DownloadState.PAUSED.getErrorCode()) {
            synchronized (callback) {
                state = DownloadState.PAUSED;
                callback.onPause();
            }
        } else if (code == DownloadState.CANCELLED.getErrorCode()) {
            synchronized (callback) {
                state = DownloadState.CANCELLED;
                callback.onCancel();
            }
        } else {
            // A code that matches none of the three states is treated as a programming error and
            // thrown out of run as an unchecked exception.
            Object[] message = new Object[1];
            decodeKeyedString("", 1250 + ExpandableListView.getPackedPositionChild(0L), message);
            throw new IllegalArgumentException(((String) message[0]).intern());
        }
    }

    // Decodes an encoded string constant in two-char blocks with a 16-round block cipher.
    private static void decodeBlockString(String encoded, int length, Object[] result) {
        // Works on pairs of chars, so the input length is expected to be even. Each pair gets 16
        // rounds, in which sum starts at 58224 and drops by 40503 each round.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        BlockCipherState cipherState = new BlockCipherState();
        char[] decoded = new char[chars.length];
        cipherState.index = 0;
        char[] block = new char[2];
        while (cipherState.index < chars.length) {
            block[0] = chars[cipherState.index];
            block[1] = chars[cipherState.index + 1];
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
                block[1] = CipherRound.mix(block[1], block[0] + sum ^ (block[0] << 4) + (char) (int) (keyCharC ^ 0x7f7f75bd9c684c1dL),
                        block[0] >>> 5, keyCharD);
                block[0] = CipherRound.mix(block[0], block[1] + sum ^ (block[1] << 4) + (char) (int) (keyCharA ^ 0x7f7f75bd9c684c1dL),
                        block[1] >>> 5, keyCharB);
                sum -= 40503;
            }
            decoded[cipherState.index] = block[0];
            decoded[cipherState.index + 1] = block[1];
            // The loop relies on nextBlock to move cipherState.index forward past the pair just
            // written.
            CipherSteps.nextBlock(cipherState, cipherState);
        }
        // Only the first length decoded chars become the result, so any padding in the last pair
        // is dropped.
        result[0] = new String(decoded, 0, length);
    }

    // Decodes an encoded string constant char by char with a seeded key stream.
    private static void decodeKeyedString(String encoded, int seed, Object[] result) {
        // Decodes in two passes. The first XORs each char's key-stream value with a fixed mask,
        // and the second narrows each result to a char.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        KeyCipherState cipherState = new KeyCipherState();
        // The seed argument starts the key stream, so a different seed decodes the same input to
        // different text.
        cipherState.seed = seed;
        long[] mixed = new long[chars.length];
        cipherState.index = 0;
        while (cipherState.index < chars.length) {
            mixed[cipherState.index] = getClientKey.t(chars[cipherState.index], cipherState, cipherState)
                    ^ (keyLong ^ 0x695ba4e5fa9c2b92L);
            // advance has to move cipherState.index forward for the loop to end; the index is
            // reset to 0 before the second pass.
            ICMessageSynchronizationPolicy.advance(cipherState, cipherState);
        }
        char[] decoded = new char[mixed.length];
        cipherState.index = 0;
        while (cipherState.index < chars.length) {
            decoded[cipherState.index] = (char) (int) mixed[cipherState.index];
            ICMessageSynchronizationPolicy.advance(cipherState, cipherState);
        }
        result[0] = new String(decoded);
    }

    /**
     * Receives lifecycle events: onStart always comes first, followed by at most one of
     * onComplete, onPause, onCancel or onError, except when run throws because of an unknown error
     * code.
     */
    public interface Callback {
        void onStart();
        void onComplete(long elapsedTimeInMillis, long resourceLength, boolean partialContentRequested);
        void onPause();
        void onCancel();
        void onError(DownloadException error);
    }
}
