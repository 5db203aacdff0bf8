package com.galbevel.connect.core.internal.filemanager.download.task.worker;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.textcodec.ops.AltCharDecoder;
import com.textcodec.ops.CharDecoder;
import com.textcodec.ops.IndexCalculator;
import com.cipherstate.model.CipherState;
import com.decoder.state.IndexHolder;
import com.galbevel.connect.core.inappnotification.views.ICInAppBannerNotificationViewBinder;
import com.galbevel.connect.core.internal.crypto.CipherSupport;
import com.galbevel.connect.core.internal.filemanager.crypto.round.mix.RoundFunction;
import com.galbevel.connect.core.internal.filemanager.download.error.DownloadException;
import com.galbevel.connect.core.internal.filemanager.download.request.DownloadRequest;
import com.galbevel.connect.core.internal.filemanager.download.state.DownloadState;
import com.galbevel.connect.core.internal.filemanager.download.callback.FileResolver;
import com.galbevel.connect.core.internal.filemanager.download.task.TaskProgress;
import com.galbevel.connect.core.internal.policy.cipher.CharTransform;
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
import java.util.Iterator;
import java.util.Map;

public abstract class AbstractDownloadTask implements Runnable {

    public interface Listener {
        void onProgress(long offset, long total);

        void onCompleted(File file);

        void onFailed(DownloadException error);

        void onAborted();

        void onPaused();
    }

    private final DownloadRequest request;
    private final Listener listener;
    private final TaskProgress progress;
    private final FileResolver fileResolver;

    private volatile DownloadState state;
    private volatile DownloadState pendingState;

    private String taskName;
    private File outputFile = null;

    public AbstractDownloadTask(TaskProgress progress,
                                DownloadRequest request, Listener listener,
                                FileResolver fileResolver) {
        this.progress = progress;
        this.request = request;
        this.listener = listener;
        this.fileResolver = fileResolver;

        taskName = getTaskName();
        if (TextUtils.isEmpty(taskName)) {
            taskName = getClass().getSimpleName();
        }
    }

    public final void pause() {
        pendingState = DownloadState.PAUSED;
    }

    public final void resume() {
        pendingState = DownloadState.ABORTED;
    }

    public final boolean isRunning() {
        return state == DownloadState.RUNNING;
    }

    public final boolean isCompleted() {
        return state == DownloadState.COMPLETED;
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

        onStart(request);
        try {
            state = DownloadState.RUNNING;
            download();

            synchronized (listener) {
                state = DownloadState.COMPLETED;
                listener.onCompleted(outputFile);
            }
        } catch (DownloadException e) {
            handleError(e);
        }
    }

    private void handleError(DownloadException e) {
        int error = e.getCode();
        if (error == DownloadState.FAILED.code()) {
            synchronized (listener) {
                state = DownloadState.FAILED;
                listener.onFailed(e);
            }
        } else if (error == DownloadState.ABORTED.code()) {
            synchronized (listener) {
                state = DownloadState.ABORTED;
                listener.onAborted();
            }
        } else if (error == DownloadState.PAUSED.code()) {
            synchronized (listener) {
                state = DownloadState.PAUSED;
                listener.onPaused();
            }
        } else {
            Object[] result = new Object[1];
            decodeString("", false, new int[]{}, result);
            throw new IllegalArgumentException(((String) result[0]).intern());
        }
    }

    private void download() throws DownloadException {
        HttpURLConnection connection = null;
        try {
            connection = connect(request.getUrl());

            final int responseCode = connection.getResponseCode();

            if (responseCode != getExpectedResponseCode()) {
                int code = DownloadState.FAILED.code();
                Object[] result = new Object[1];
                decodeString("", false, new int[]{}, result);
                throw DownloadException.fromMessage(code,
                        ((String) result[0]).intern() + responseCode);
            }

            writeResponse(connection);
        } catch (DownloadException e) {
            throw e;
        } catch (Exception e) {
            throw DownloadException.fromCause(DownloadState.FAILED.code(), e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private HttpURLConnection connect(String url) throws Exception {
        final int MAX_RETRY_COUNT = 3;

        Map<String, Integer> retryMap = new HashMap<String, Integer>();
        int count = 1;
        while (true) {
            String key = StringUtils.normalizeUrl(url);

            Integer integer = retryMap.get(key);
            if (integer != null) {
                count = integer + 1;
            }

            if (count > MAX_RETRY_COUNT) {
                Object[] result = new Object[1];
                decodeChars(48 - AndroidCharacter.getMirror('0'), "", "",
                        (char) (android.os.Process.myPid() >> 22), "", result);
                throw new IOException(((String) result[0]).intern());
            }

            retryMap.put(key, count);
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            Object[] methodResult = new Object[1];
            decodeChars(418364106 + (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                    "", "",
                    (char) (27019 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)), "",
                    methodResult);
            connection.setRequestMethod(((String) methodResult[0]).intern());

            applyHeaders(getRequestHeaders(request), connection);

            int responseCode = connection.getResponseCode();
            switch (responseCode) {
                case HttpURLConnection.HTTP_MOVED_PERM:
                case HttpURLConnection.HTTP_MOVED_TEMP:
                case HttpURLConnection.HTTP_SEE_OTHER:
                    Object[] locationResult = new Object[1];
                    decodeString(null, true, new int[]{}, locationResult);
                    String headerField = connection.getHeaderField(((String) locationResult[0]).intern());
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    Object[] charsetResult = new Object[1];
                    decodeChars(328006340 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                            "", "",
                            (char) (7563 + ExpandableListView.getPackedPositionType(0L)),
                            "", charsetResult);
                    String location = URLDecoder.decode(headerField, ((String) charsetResult[0]).intern());

                    URL base = new URL(url);
                    URL next = new URL(base, location);
                    url = next.toExternalForm();
                    continue;
            }

            return connection;
        }
    }

    private static void applyHeaders(Map<String, String> headers, URLConnection connection) {
        if (headers != null) {
            String key;
            Iterator<String> iterator = headers.keySet().iterator();
            while (iterator.hasNext()) {
                key = iterator.next();
                connection.setRequestProperty(key, headers.get(key));
            }
        }
    }

    private void writeResponse(HttpURLConnection connection) throws DownloadException {
        InputStream source = null;
        RandomAccessFile destination = null;

        try {
            try {
                source = connection.getInputStream();
            } catch (IOException e) {
                int code = DownloadState.FAILED.code();
                float minVolume = AudioTrack.getMinVolume();
                Object[] result = new Object[1];
                decodeChars(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1, "",
                        "", (char) (4848 - Color.alpha(0)),
                        "", result);
                throw DownloadException.fromMessageAndCause(code, ((String) result[0]).intern(), e);
            }

            final long already_downloaded_size = request.getBaseSize();
            final long header_content_size = request.getBytesWritten();
            final long total_size = already_downloaded_size + header_content_size;

            try {
                Object[] firstHeader = new Object[1];
                decodeChars(ViewConfiguration.getMinimumFlingVelocity() >> 16, "",
                        "", (char) Color.green(0),
                        "", firstHeader);
                StringUtils.normalizeHeader(connection.getHeaderField(((String) firstHeader[0]).intern()));
                Object[] nameHeader = new Object[1];
                decodeString("", true, new int[]{}, nameHeader);
                String filename = StringUtils.normalizeHeader(connection.getHeaderField(((String) nameHeader[0]).intern()));

                outputFile = null;
                if (fileResolver != null) {
                    outputFile = fileResolver.resolve(request.getUrl(), filename);
                    if (outputFile != null) {
                        request.setFilePath(outputFile.getAbsolutePath());
                        onFileReady(request);
                    }
                }

                destination = openOutput(outputFile, total_size);
            } catch (IOException e) {
                int code = DownloadState.FAILED.code();
                int axis = -1 - MotionEvent.axisFromString("");
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                Object[] result = new Object[1];
                decodeChars(axis, "", "",
                        (char) (-1 + (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                        "", result);
                throw DownloadException.fromMessageAndCause(code, ((String) result[0]).intern(), e);
            }

            copyStream(source, destination);
        } finally {
            try {
                closeQuietly(source);
                closeQuietly(destination);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static final void closeQuietly(Closeable closeable) throws IOException {
        if (closeable != null) {
            synchronized (AbstractDownloadTask.class) {
                closeable.close();
            }
        }
    }

    private void copyStream(InputStream source, RandomAccessFile destination) throws DownloadException {
        byte[] data = new byte[8192];
        int size = 0;

        while (true) {

            checkState();

            try {
                size = source.read(data);
                if (size != -1) {
                    destination.write(data, 0, size);

                    request.setBytesWritten(request.getBytesWritten() + size);

                    synchronized (listener) {
                        progress.setCurrent(progress.getCurrent() + size);
                        if (progress.getTotal() > 0) {
                            listener.onProgress(progress.getCurrent(), progress.getTotal());
                        }
                    }
                } else {
                    break;
                }
            } catch (IOException e) {
                onError(request);
                throw DownloadException.fromCause(DownloadState.FAILED.code(), e);
            }
        }

        if (progress.getTotal() < 1) {
            synchronized (listener) {
                listener.onProgress(progress.getCurrent(), progress.getCurrent());
            }
        }
    }

    private void checkState() throws DownloadException {
        if (pendingState == DownloadState.PAUSED) {
            int code = DownloadState.PAUSED.code();
            Object[] result = new Object[1];
            decodeChars(1 + (byte) KeyEvent.getModifierMetaStateMask(), "",
                    "", (char) (57016 - (ViewConfiguration.getJumpTapTimeout() >> 16)),
                    "", result);
            throw DownloadException.fromMessage(code, ((String) result[0]).intern());
        } else if (pendingState == DownloadState.ABORTED) {
            onError(request);
            int code = DownloadState.ABORTED.code();
            Object[] result = new Object[1];
            decodeString("", true, new int[]{}, result);
            throw DownloadException.fromMessage(code, ((String) result[0]).intern());
        }
    }

    /*
        interface
    */

    protected abstract void onStart(DownloadRequest request);

    protected abstract int getExpectedResponseCode();

    protected abstract void onFileReady(DownloadRequest request);

    protected abstract void onError(DownloadRequest request);

    protected abstract Map<String, String> getRequestHeaders(DownloadRequest request);

    protected abstract RandomAccessFile openOutput(File file, long size) throws IOException;

    protected abstract String getTaskName();

    /*
        String decoding
    */

    private static long keyA = -9216854782242316517L;
    private static char keyB = '\u3d1a';
    private static int keyC = -2058470118;
    private static char[] key = new char[]{};

    // Decodes config[1] chars of the key table, starting at config[0], into result[0].
    private static void decodeString(String input, boolean flagA, int[] config, Object[] result) {
        try {
            Object[] output = result;
            byte[] byteData = null;
            if (input != null) {
                byteData = input.getBytes("");
            }
            boolean flagB = flagA;
            IndexHolder cursor = new IndexHolder();
            int scopeOffset = config[0];
            int msgLength = config[1];
            int cipher = config[2];
            int scope = config[3];
            char[] charData = key;
            if (charData != null) {
                char[] decodedData = new char[charData.length];
                for (int i = 0; i < decodedData.length; i++) {
                    decodedData[i] = CharTransform.transform(charData[i]);
                }
                charData = decodedData;
            }
            char[] sourceData = new char[msgLength];
            System.arraycopy(charData, scopeOffset, sourceData, 0, msgLength);
            if (byteData != null) {
                char[] data = new char[msgLength];
                char prevL = '\u0000';
                cursor.index = 0;
                while (cursor.index < msgLength) {
                    if (byteData[cursor.index] == 1) {
                        data[cursor.index] = AltCharDecoder.decodeFlagged(sourceData[cursor.index], prevL);
                    } else {
                        data[cursor.index] = CharDecoder.decodePlain(sourceData[cursor.index], prevL);
                    }
                    prevL = data[cursor.index];
                    ICInAppBannerNotificationViewBinder.advanceCursor(cursor, cursor);
                }
                sourceData = data;
            }
            // Rotate right by scope chars.
            if (scope > 0) {
                char[] backupData = new char[msgLength];
                System.arraycopy(sourceData, 0, backupData, 0, msgLength);
                System.arraycopy(backupData, 0, sourceData, msgLength - scope, scope);
                System.arraycopy(backupData, scope, sourceData, 0, msgLength - scope);
            }
            if (flagB) {
                char[] dst = new char[msgLength];
                cursor.index = 0;
                while (cursor.index < msgLength) {
                    dst[cursor.index] = sourceData[msgLength - cursor.index - 1];
                    cursor.index++;
                }
                sourceData = dst;
            }
            if (cipher > 0) {
                cursor.index = 0;
                while (cursor.index < msgLength) {
                    sourceData[cursor.index] = (char) (sourceData[cursor.index] - config[2]);
                    cursor.index++;
                }
            }
            output[0] = new String(sourceData);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes the encrypted chars with a key stream seeded from text1, text2, type and stateL into result[0].
    private static void decodeChars(int type, String text1, String text2, char stateL, String encrypted, Object[] result) {
        char[] textChars = encrypted != null ? encrypted.toCharArray() : null;
        char[] keyChars = text2 != null ? text2.toCharArray() : null;
        char[] seedChars = text1 != null ? text1.toCharArray() : null;
        CipherState state = new CipherState();
        char[] keys = new char[keyChars.length];
        char[] seeds = new char[seedChars.length];
        System.arraycopy(keyChars, 0, keys, 0, keys.length);
        System.arraycopy(seedChars, 0, seeds, 0, seeds.length);
        keys[0] ^= stateL;
        seeds[2] += (char) type;
        int length = textChars.length;
        char[] output = new char[length];
        state.position = 0;
        while (state.position < length) {
            int first = IndexCalculator.first(state);
            int second = CipherSupport.Indices.second(state);
            RoundFunction.apply(state, keys[state.position % 4] * 32718, seeds[first]);
            seeds[second] = DownloadException.scramble(keys[second] * 32718, seeds[first]);
            keys[second] = state.output;
            output[state.position] = (char) (int) (textChars[state.position] ^ keys[second]
                    ^ (keyA ^ 0x443db968854e3d1aL)
                    ^ (int) (keyC ^ 0x443db968854e3d1aL)
                    ^ (char) (int) (keyB ^ 0x443db968854e3d1aL));
            state.position++;
        }
        result[0] = new String(output);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
