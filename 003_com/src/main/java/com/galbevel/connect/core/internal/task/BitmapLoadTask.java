/*
 * Downloads a set of images on a background thread and hands two of them to a registered callback.
 * doInBackground passes the url map to loadBitmaps, which opens one HTTP connection per entry,
 * decodes the stream and stores the bitmap under the same key; onPostExecute then forwards that
 * map to deliverResult. deliverResult looks up two bitmaps under keys built at run time by
 * decipher and passes them, with the stored Context, to the listener, or passes two nulls when the
 * map is empty. The static counters are shared by all instances, advanced on calls, and their
 * parity chooses between branches.
 */
package com.galbevel.connect.core.internal.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.ViewConfiguration;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import com.galbevel.connect.core.internal.codec.CharMapper;

/**
 * A simple AsyncTask that downloads the bitmaps of a {@code Map<String,String>}
 * of urls into a {@code Map<String,Bitmap>}.
 * <p>
 * When load is done, {@link TaskCallback#onTaskCompleted} is called.
 */
public final class BitmapLoadTask extends AsyncTask<Map<String, String>, Void, Map<String, Bitmap>> {

    /**
     * Not used by the task itself; it is handed back unchanged through TaskCallback.
     */
    private Context context;

    /**
     * Each method adds a constant to one counter, stores the sum mod 128 in the other and branches
     * on its parity; for example flowSeed 1 + 13 = 14 makes flowState 14, an even value.
     */
    private static int flowState = 0;
    private static int flowSeed = 1;
    /**
     * Same scheme as flowState and flowSeed, but advanced only inside decipher.
     */
    private static int decodeState = 0;
    private static int decodeSeed = 1;
    /**
     * Grid read by decipher row by row with tableWidth cells per row; both values pass through
     * CharMapper.map before use.
     */
    private static char[] cipherTable; private static char tableWidth; static { cipherTable = new char[]{};} static { tableWidth = 43709;}



    public BitmapLoadTask(Context context) {
        this.context = context;
    }


    /**
     * Load bitmap from urls
     * @param params map url
     * @return Map(String, Bitmap)
     */
    private static Map<String, Bitmap> loadBitmaps(Map<String, String>... params) {
        // The parity of flowSeed + 13 picks between two copies of the same download loop, which
        // differ in which argument MapUtils.isEmpty tests.
        int i = 2 % 2; int i2 = flowSeed + 13; flowState = i2 % 128; if (i2 % 2 != 0) {
            if (!MapUtils.isEmpty(params[1])) {
                try {
                    Map map = params[0];
                    Map hashMap = new HashMap();
                    Iterator it = map.keySet().iterator();
                    int i3 = flowSeed + 23;
                    flowState = i3 % 128;
                    if (i3 % 2 != 0) {
                    }
                    while (it.hasNext()) {
                        String next = (String) it.next();
                        // A malformed url or a failing openConnection throws outside the inner
                        // try, so it ends the whole loop and the outer catch returns null.
                        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL((String) map.get(next)).openConnection();
                        try {
                            httpURLConnection.setDoInput(true);
                            httpURLConnection.connect();
                            // BitmapFactory.decodeStream gives null for data it cannot decode, and
                            // that null is stored under the key; an IOException here instead
                            // leaves the key out of the result.
                            hashMap.put(next, BitmapFactory.decodeStream(httpURLConnection.getInputStream()));
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            // Disconnecting in finally releases each connection whether or not the
                            // read succeeded.
                            httpURLConnection.disconnect();
                        }
                    }
                    return hashMap;
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }
            // An empty map gives null rather than an empty result.
            return null;
        }
        if (!MapUtils.isEmpty(params[0])) {
            try {
                Map map = params[0];
                Map hashMap = new HashMap();
                Iterator it = map.keySet().iterator();
                int i3 = flowSeed + 23;
                flowState = i3 % 128;
                if (i3 % 2 != 0) {
                }
                while (it.hasNext()) {
                    String next = (String) it.next();
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL((String) map.get(next)).openConnection();
                    try {
                        httpURLConnection.setDoInput(true);
                        httpURLConnection.connect();
                        hashMap.put(next, BitmapFactory.decodeStream(httpURLConnection.getInputStream()));
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        httpURLConnection.disconnect();
                    }
                }
                return hashMap;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Deliver result map of bitmap to callback @see TaskCallback
     * @param result map of Bitmap
     */
    private void deliverResult(Map<String, Bitmap> result) {
        int i = 2 % 2; int i2 = flowSeed + 115; flowState = i2 % 128; if (i2 % 2 != 0) {}
        int i3;
        super.onPostExecute(result);
        // Without a listener the result is dropped and only the counters move.
        if (listener != null) {
            int i4 = flowSeed + 17; flowState = i4 % 128;
            if (i4 % 2 != 0) {
                if (MapUtils.isEmpty(result)) {
                    i3 = 1;
                } else {
                    i3 = 0;
                }
                try {
                    int i5 = 2 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                if (MapUtils.isEmpty(result)) {
                    i3 = 1;
                } else {
                    i3 = 0;
                }
            }
            // i3 is 0 when the map has entries and 1 when it is empty; case 0 reads two entries,
            // any other value reports two nulls.
            switch (i3) {
                case 0:
                    Bitmap guideImage; Bitmap referenceImage;
                    Object[] firstKey = new Object[1];
                    // The lookup key is computed at run time into firstKey[0]; the length and
                    // shift combine a constant with a ViewConfiguration value shifted right.
                    decipher((8 + (ViewConfiguration.getKeyRepeatTimeout() >> 16)), (byte) (8 - (ViewConfiguration.getTouchSlop() >> 8)), "", firstKey);
                    // A key absent from the map yields a null bitmap, which is passed on as is.
                    guideImage = result.get(((String) firstKey[0]).intern());
                    Object[] secondKey = new Object[1];
                    decipher((7 + (ViewConfiguration.getPressedStateDuration() >> 16)), (byte) (80 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)), "", secondKey);
                    referenceImage = result.get(((String) secondKey[0]).intern());
                    // Returning here skips the counter update at the end of the method.
                    listener.onTaskCompleted(context, guideImage, referenceImage);
                    return;
                default:
                    listener.onTaskCompleted(context, null, null);
                    break;
            }
        }
        int i6 = flowState + 83;
        flowSeed = i6 % 128;
        if (i6 % 2 != 0) {
        }
    }

    @Override
    protected final Map<String, Bitmap> doInBackground(Map<String, String>... maps) {
        int i = 2 % 2; int i2 = flowState + 51; flowSeed = i2 % 128; if (i2 % 2 != 0) {}
        // Runs off the main thread; whatever loadBitmaps returns, null included, becomes the
        // argument of onPostExecute.
        Map<String, Bitmap> loadBitmaps = loadBitmaps(maps);
        int i3 = flowState + 1;
        flowSeed = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
        }
        return loadBitmaps;
    }

    @Override
    protected final void onPostExecute(Map<String, Bitmap> map) {
        int i = 2 % 2; int i2 = flowState + 51; flowSeed = i2 % 128; if (i2 % 2 != 0) {
            // Both branches hand the map to deliverResult, which runs on the main thread like
            // onPostExecute itself.
            deliverResult(map);
        } else {
            deliverResult(map);
            try {
                int i3 = 48 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        int i4 = flowSeed + 7;
        flowState = i4 % 128;
        if (i4 % 2 != 0) {
        }
    }

    /**
     * Read only when the result is delivered, so a listener set any time before then receives it.
     */
    private TaskCallback listener;

    /**
     * Set listener to call on result is done
     * @param listener
     */
    public final void setListener(TaskCallback listener) {
        int i = 2 % 2; int i2 = flowSeed + 111; flowState = i2 % 128; if (i2 % 2 != 0) {}
        this.listener = listener;
        int i3 = flowState + 69;
        flowSeed = i3 % 128;
        if (i3 % 2 != 0) {
        }
    }

    /**
     * Callback called on delivery result
     */
    public interface TaskCallback {
        /**
         * Either bitmap may be null; both are null when the download produced nothing.
         */
        void onTaskCompleted(Context context, Bitmap guideImage, Bitmap referenceImage);
    }

    /**
     * Decodes a pair-substituted string of the given length into out[0].
     */
    private static void decipher(int length, byte shift, String encoded, Object[] out) {
        Object source = encoded;
        int i2 = 2 % 2;
        if (source != null) {
            int i3 = decodeSeed + 109;
            decodeState = i3 % 128;
            if (i3 % 2 != 0) {
                source = ((String) source).toCharArray();
            } else {
                source = ((String) source).toCharArray();
            }
        }
        char[] input = (char[]) source;
        com.decoder.state.CipherState state = new com.decoder.state.CipherState();
        // Each table char is mapped into a fresh array, leaving cipherTable itself unchanged.
        char[] table = cipherTable;
        if (table != null) {
            int tableLength = table.length;
            char[] mappedTable = new char[tableLength];
            for (int j = 0; j < tableLength; j++) {
                mappedTable[j] = CharMapper.map(table[j]);
            }
            table = mappedTable;
        }
        char width = CharMapper.map(tableWidth);
        // The output holds exactly length chars, so length must not exceed the input's length.
        int pairsEnd = length;
        char[] output = new char[pairsEnd];
        // an odd last char is only shifted
        if (pairsEnd % 2 != 0) {
            // For length 7, pairsEnd becomes 6, output[6] = input[6] - shift, and the pairs 0-1,
            // 2-3 and 4-5 go through the table.
            pairsEnd--;
            output[pairsEnd] = (char) (input[pairsEnd] - shift);
        }
        if (pairsEnd > 1) {
            state.index = 0;
            int i4 = decodeSeed + 7;
            decodeState = i4 % 128;
            if (i4 % 2 != 0) {
            }
            // Chars are handled two at a time; an equal pair is only shifted, otherwise the row
            // and column fields of state choose one of three table rules.
            while (state.index < pairsEnd) {
                state.first = input[state.index];
                state.second = input[state.index + 1];
                if (state.first == state.second) {
                    output[state.index] = (char) (state.first - shift);
                    output[state.index + 1] = (char) (state.second - shift);
                } else if (org.eclipse.paho.client.mqttv3.getAppId.q(state, state, width, state, state, width, state, state, width, state, state, width, state) == state.secondColumn) {
                    int firstIndex = com.galbevel.connect.core.internal.permission.CipherIndex.sameColumnIndex(state, state, width, width, state, state, width, width, state, width, state);
                    // Row-major position: with width 5, row 2 and column 3 give 2*5+3 = 13.
                    int secondIndex = state.secondRow * width + state.secondColumn;
                    output[state.index] = table[firstIndex];
                    output[state.index + 1] = table[secondIndex];
                } else if (state.firstRow == state.secondRow) {
                    // same row: both columns move one step back
                    state.firstColumn = (state.firstColumn + width - 1) % width;
                    // With width 5, column 0 becomes (0+5-1)%5 = 4, wrapping to the row's last
                    // cell; adding width first keeps the value non-negative.
                    state.secondColumn = (state.secondColumn + width - 1) % width;
                    output[state.index] = table[(state.firstRow * width) + state.firstColumn];
                    output[state.index + 1] = table[(state.secondRow * width) + state.secondColumn];
                } else {
                    // different row and column: the columns are swapped
                    output[state.index] = table[(state.firstRow * width) + state.secondColumn];
                    output[state.index + 1] = table[(state.secondRow * width) + state.firstColumn];
                }
                state.index += 2;
            }
        }
        int i5 = 2 % 2;
        // Every output char, shifted ones included, is XORed with the same constant, so the table
        // and shift results are only intermediate values.
        for (int j = 0; j < output.length; j++) {
            output[j] = (char) (output[j] ^ 13722);
        }
        // The method is void, so the decoded string is returned through out[0].
        out[0] = new String(output);
    }

}
