/*
 * Downloads a set of bitmaps on an AsyncTask worker thread and hands two of them back on the main
 * thread. doInBackground passes the first argument map, which maps keys to URL strings, to
 * downloadBitmaps. downloadBitmaps fetches and decodes each URL into a new map under the same key.
 * onPostExecute forwards that map to deliverResult, which looks up two entries by keys built by
 * decrypt and passes them, with the stored Context, to the Callback. The callback is read only
 * when the result is delivered, so setCallback must be called before the task finishes.
 */
package com.galbevel.connect.core.internal.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.decoder.state.BlockDecodeState;
import com.galbevel.connect.core.internal.util.EmptyChecks;
import transform.CharTransform;
import com.indexing.support.IndexStepper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class BitmapDownloader extends AsyncTask<Map<String, String>, Void, Map<String, Bitmap>> {
    /**
     * Kept only so it can be handed back to the callback with the result.
     */
    private Context context;
    private Callback callback;
    /**
     * Set in the static initializer so it is in place before any decrypt call, which masks it with
     * a constant.
     */
    private static long key;
    // Control-flow counters; their parity selects the branches below.
    private static int flowCounter;
    private static int flowSeed;
    private static int decodeCounter = 0;
    private static int decodeSeed = 1;

    static {
        flowCounter = 0;
        flowSeed = 1;
        key = 1767861938002840349L;
    }

    /**
     * Either bitmap may be null if its download failed or its key is missing from the result.
     */
    public interface Callback {
        void onTaskCompleted(Context context, Bitmap logoBitmap, Bitmap staticBitmap);
    }

    public BitmapDownloader(Context context) {
        this.context = context;
    }

    public final void setCallback(Callback callback) {
        int i1 = flowSeed + 125;
        flowCounter = i1 % 128;
        this.callback = callback;
        int i2 = flowCounter + 35;
        flowSeed = i2 % 128;
    }

    /**
     * Only maps[0] is read, so callers must pass at least one map. An empty map per EmptyChecks
     * gives null. new URL and openConnection sit outside the per-entry try, so a malformed or
     * unopenable URL reaches the outer catch and returns null, discarding bitmaps already fetched.
     */
    private static Map<String, Bitmap> downloadBitmaps(Map<String, String>... maps) {
        int i1 = flowCounter + 19;
        flowSeed = i1 % 128;
        try {
            if (EmptyChecks.isEmptyMap(maps[0])) {
                int i2 = flowSeed + 113;
                flowCounter = i2 % 128;
                Map<String, Bitmap> map = null;
                if (i2 % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
                return map;
            }
            Map<String, String> urls = maps[0];
            Map<String, Bitmap> bitmaps = new HashMap<>();
            Iterator<String> it = urls.keySet().iterator();
            int i3 = flowCounter + 99;
            flowSeed = i3 % 128;
            while (it.hasNext()) {
                String next = it.next();
                HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(urls.get(next)).openConnection();
                // A connect or read failure skips only this entry; the finally block still
                // disconnects before the loop continues.
                try {
                    httpURLConnection.setDoInput(true);
                    httpURLConnection.connect();
                    // decodeStream gives null for data it cannot decode, so a key can map to a
                    // null bitmap.
                    bitmaps.put(next, BitmapFactory.decodeStream(httpURLConnection.getInputStream()));
                } catch (IOException e) {
                    e.printStackTrace();
                    continue;
                } finally {
                    httpURLConnection.disconnect();
                }
                int i4 = flowCounter + 9;
                flowSeed = i4 % 128;
            }
            return bitmaps;
        } catch (IOException e2) {
            e2.printStackTrace();
            return null;
        }
    }

    /**
     * With no callback the result is dropped. A non-empty map yields two lookups, each null if
     * that key was not downloaded. An empty or null map still notifies the callback, with two
     * nulls, so the caller hears back either way.
     */
    private void deliverResult(Map<String, Bitmap> result) {
        int i1 = flowSeed + 81;
        flowCounter = i1 % 128;
        super.onPostExecute(result);
        if (this.callback == null) {
            return;
        }
        if (!EmptyChecks.isEmptyMap(result)) {
            int i2 = flowSeed + 79;
            flowCounter = i2 % 128;
            Object[] objArr = new Object[1];
            decrypt("", ViewConfiguration.getTouchSlop() >> 8, objArr);
            Bitmap logoBitmap = result.get(((String) objArr[0]).intern());
            Object[] objArr2 = new Object[1];
            decrypt("", -1 - TextUtils.lastIndexOf("", '0'), objArr2);
            Bitmap staticBitmap = result.get(((String) objArr2[0]).intern());
            this.callback.onTaskCompleted(this.context, logoBitmap, staticBitmap);
            int i3 = flowSeed + 25;
            flowCounter = i3 % 128;
            if (i3 % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            return;
        }
        this.callback.onTaskCompleted(this.context, null, null);
    }

    @Override
    protected final void onPostExecute(Map<String, Bitmap> result) {
        int i1 = flowSeed + 119;
        flowCounter = i1 % 128;
        deliverResult(result);
        int i2 = flowCounter + 119;
        flowSeed = i2 % 128;
    }

    @Override
    protected final Map<String, Bitmap> doInBackground(Map<String, String>... maps) {
        int i1 = flowSeed + 117;
        flowCounter = i1 % 128;
        Map<String, Bitmap> bitmaps = downloadBitmaps(maps);
        if (i1 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        int i2 = flowSeed + 5;
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return bitmaps;
    }

    // Decodes an obfuscated string literal into objArr[0].
    private static void decrypt(String str, int seed, Object[] objArr) {
        Object source = str;
        int i2 = decodeSeed + 53;
        decodeCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int i4 = 32 / 0;
        }
        if (source != null) {
            source = ((String) source).toCharArray();
        }
        char[] cArr = (char[]) source;
        BlockDecodeState state = new BlockDecodeState();
        char[] decoded = BlockDecodeState.prepare(key ^ 0x4998eac91acce98fL, cArr, seed);
        state.index = 4;
        // Each char from index 4 on is XORed with pad char index % 4 (index 6 uses decoded[2]),
        // then transformed with its offset into the payload. The loop ends only once
        // IndexStepper.step brings state.index to decoded.length.
        while (state.index < decoded.length) {
            int i5 = decodeCounter + 85;
            decodeSeed = i5 % 128;
            state.offset = state.index - 4;
            decoded[state.index] = CharTransform.apply(decoded[state.index] ^ decoded[state.index % 4],
                    state.offset, key);
            IndexStepper.step(state, state);
        }
        String str2 = new String(decoded, 4, decoded.length - 4);
        int i6 = decodeSeed + 67;
        decodeCounter = i6 % 128;
        if (i6 % 2 != 0) {
            ((Object) null).hashCode();
        }
        objArr[0] = str2;
    }
}
