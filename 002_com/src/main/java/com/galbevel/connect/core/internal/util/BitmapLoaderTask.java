/*
 * Downloads bitmaps on an AsyncTask background thread from a map of keys to URL strings and hands
 * two of them to a listener on the main thread. doInBackground passes the arguments to
 * loadBitmaps, which builds a key-to-bitmap map, and onPostExecute forwards that map to
 * deliverResult. deliverResult looks up two bitmaps by keys produced at runtime by decode, which
 * reads the static decodeKey set in the static initializer. The listener is read only in
 * deliverResult, so it must be set before the task finishes.
 */
package com.galbevel.connect.core.internal.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.alvilin.cipher.DecodeState;
import com.alvilin.steps.StateAdvancer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Task to load bitmap images on background thread.
 */
public final class BitmapLoaderTask extends AsyncTask<Map<String, String>, Void, Map<String, Bitmap>> {

    /**
     * Receives the task's context and the two selected bitmaps; either bitmap is null when the
     * download map is null or empty, or lacks that key.
     */
    public interface OnBitmapsLoadedListener {
        void onTaskCompleted(final Context context, final Bitmap firstBitmap, final Bitmap secondBitmap);
    }

    private static long decodeKey;

    private OnBitmapsLoadedListener listener;
    private Context context;

    public BitmapLoaderTask(final Context context) {
        this.context = context;
    }

    public final void setListener(final OnBitmapsLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    protected final Map<String, Bitmap> doInBackground(final Map<String, String>... params) {
        return loadBitmaps(params);
    }

    @Override
    protected final void onPostExecute(final Map<String, Bitmap> bitmaps) {
        deliverResult(bitmaps);
    }

    /**
     * Runs on the main thread; with no listener set, the result is dropped.
     */
    private void deliverResult(final Map<String, Bitmap> bitmaps) {
        super.onPostExecute(bitmaps);
        if (listener == null) {
            return;
        }
        if (!EmptyChecks.isEmptyMap(bitmaps)) {
            Object[] objArray = new Object[1];
            decode("",
                    1 + (KeyEvent.getMaxKeyCode() >> 16), objArray);
            // A key absent from the map, or one whose stream BitmapFactory could not decode,
            // yields a null bitmap here.
            final Bitmap firstBitmap = bitmaps.get(((String) objArray[0]).intern());
            Object[] objArray2 = new Object[1];
            decode("",
                    Long.signum(SystemClock.elapsedRealtimeNanos()),
                    objArray2);
            final Bitmap secondBitmap = bitmaps.get(((String) objArray2[0]).intern());
            listener.onTaskCompleted(context, firstBitmap, secondBitmap);
        } else {
            listener.onTaskCompleted(context, null, null);
        }
    }

    /**
     * Only the first map is read, so at least one argument is required. A failed single download
     * is logged and its key left out, while a malformed URL or a failure to open a connection ends
     * the whole batch with null; a null or empty map also gives null.
     */
    private static Map<String, Bitmap> loadBitmaps(final Map<String, String>... params) {
        try {
            if (!EmptyChecks.isEmptyMap(params[0])) {
                final Map<String, String> urls = params[0];
                Map<String, Bitmap> bitmaps = new HashMap<>();
                Iterator iterator = urls.keySet().iterator();

                while (iterator.hasNext()) {
                    String type = (String) iterator.next();
                    URL url = new URL(urls.get(type));
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();

                    try {
                        connection.setDoInput(true);
                        connection.connect();
                        Bitmap decodedBitmap = BitmapFactory.decodeStream(connection.getInputStream());
                        bitmaps.put(type, decodedBitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs after every attempt, successful or not, so no connection stays open
                        // into the next iteration.
                        connection.disconnect();
                    }
                }

                return bitmaps;
            } else {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decodes an obfuscated string and stores the result in {@code result[0]}.
     */
    private static void decode(String encoded, int seed, Object[] result) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        DecodeState state = new DecodeState();
        char[] decoded = DecodeState.prepare(decodeKey ^ 0xe6ddb47a1f49f8e5L, chars, seed);
        state.index = 4;
        while (state.index < decoded.length) {
            state.position = state.index - 4;
            decoded[state.index] = CipherTables.Rounds.apply(decoded[state.index] ^ decoded[state.index % 4],
                    state.position, decodeKey);
            StateAdvancer.advance(state, state);
        }

        result[0] = new String(decoded, 4, decoded.length - 4);
    }

    static {
        decodeKey = 8172385400013225088L;
    }
}
