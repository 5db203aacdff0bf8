/*
 * Runs a process-wide Volley request queue behind a singleton that sends JSON requests. initialize
 * must run before any send. Requests made while no instance exists are logged and return null, and
 * release stops the queue and clears the instance. Each public verb passes through a private
 * variant to sendObjectRequest or sendArrayRequest. These merge the stored global headers with
 * per-call headers, wrap the callback, and hand the request to send, which sets a retry policy,
 * logs it and queues it. The static section holds key material and two decoders that produce the
 * log tags, labels and header keys used throughout.
 */
package com.galbevel.connect.core.internal.network.http;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.codec.runtime.CharCursor;
import com.lorrivel.support.CharMapper;
import com.codec.runtime.KeyCursor;
import com.galbevel.connect.core.internal.keystore.KeyCipher;
import com.galbevel.connect.core.internal.keystore.KeyTables;
import com.galbevel.connect.core.internal.keystore.StartupFlag;
import com.galbevel.connect.core.internal.keystore.TextEncoding;
import com.galbevel.connect.core.internal.logging.Logging;
import com.galbevel.connect.core.internal.logging.errorcodes.LogLevel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConnectClient {
    /**
     * Shared instance; it is null before initialize and after release, and callers of getInstance
     * must expect that.
     */
    private static ConnectClient instance;
    private Context context;
    /**
     * Created and started in setup, then stopped and set to null by shutdown.
     */
    private RequestQueue requestQueue;
    /**
     * Global headers merged into every request. This may be null. setHeaders stores the caller's
     * map itself, so later putHeader calls write into that same map.
     */
    private Map<String, String> headers;

    /**
     * Only the first call builds the client; later calls are ignored, even with a different
     * context. Keeping the application context avoids holding on to whatever context the caller
     * passed.
     */
    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new ConnectClient(context.getApplicationContext());
        }
    }

    /**
     * Stops the queue before dropping the reference, so a later initialize builds a fresh client
     * and queue.
     */
    public static synchronized void release() {
        if (instance != null) {
            instance.shutdown();
            instance = null;
        }
    }

    /**
     * Not synchronized, and may return null.
     */
    public static ConnectClient getInstance() {
        return instance;
    }

    private ConnectClient(Context context) {
        this.context = context;

        setup();
    }

    /**
     * The startup flag is handled before the queue exists. The queue uses NoCache, so responses
     * are never cached. It must be started, or added requests would never be dispatched.
     */
    private void setup() {
        configure(StartupFlag.read());
        BasicNetwork network = new BasicNetwork(new HurlStack());

        requestQueue = new RequestQueue(new NoCache(), network);
        requestQueue.start();
    }

    private void configure(int configuration) {

        // A flag value of zero or below clears a DiskBasedCache rooted at the app cache directory;
        // positive values skip that.
        if (configuration <= 0) {
            if (Logging.isEnabled(LogLevel.DEBUG)) {
                // The tag, prefix and suffix come from the decoders. The configuration value sits
                // between prefix and suffix, and a literal 1 is appended last.
                Object[] tag = new Object[1];
                decodeString(127 + View.resolveSize(0, 0), null, null, "", tag);
                String tagText = ((String) tag[0]).intern();
                Object[] prefix = new Object[1];
                decodeKeyed("", 1 + TextUtils.lastIndexOf("", '0'), prefix);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                Object[] suffix = new Object[1];
                decodeString(126 + (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), null, null, "", suffix);
                Logging.log(LogLevel.DEBUG, tagText,
                        ((String) prefix[0]).intern() + configuration + ((String) suffix[0]).intern() + 1);
            }
            new DiskBasedCache(context.getCacheDir()).clear();
        }

        // The flag is removed in every case, so the cleanup check runs once per stored flag.
        StartupFlag.remove();
    }

    /**
     * Called only from release, which clears instance right after. send's instance check then
     * keeps new requests away from the null queue.
     */
    private void shutdown() {
        requestQueue.stop();

        requestQueue = null;
    }

    /**
     * Gates on the static instance, not on this object's queue. With a live instance, the request
     * gets the retry policy, is logged, and is returned by Volley's add. Otherwise an error is
     * logged and null is returned, so callers of the public verbs must handle null.
     */
    private <T> Request<T> send(Request<T> request) {
        if (instance != null) {
            request.setRetryPolicy(createRetryPolicy());

            logRequest(request);

            return requestQueue.add(request);
        }
        if (Logging.isEnabled(LogLevel.ERROR)) {
            // The sign expression collapses the thread time to -1, 0 or 1 before it adjusts the
            // decoder seed.
            Object[] tag = new Object[1];
            decodeString(128 + TextUtils.indexOf("", '0', 0, 0), null, null, "", tag);
            String tagText = ((String) tag[0]).intern();
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            Object[] message = new Object[1];
            decodeKeyed("", 1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1), message);
            Logging.log(LogLevel.ERROR, tagText, ((String) message[0]).intern());
        }

        return null;
    }

    /**
     * Replaces the whole global header map with the caller's reference, without copying it.
     */
    public final void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /**
     * An empty or null value deletes the key. The map is created lazily, only when there is a
     * value to store, so clearing a key never allocates.
     */
    private void putHeader(String key, String value) {
        boolean isEmpty = TextUtils.isEmpty(value);

        if (headers == null) {
            if (isEmpty) return;
            else headers = new HashMap<>();
        }

        if (isEmpty)
            headers.remove(key);
        else
            headers.put(key, value);
    }

    /**
     * Sets or clears one global header whose key comes from decodeKeyed; an empty value removes
     * it.
     */
    public final void setHeaderValue(String value) {
        Object[] key = new Object[1];
        decodeKeyed("", TextUtils.getOffsetBefore("", 0), key);
        putHeader(((String) key[0]).intern(), value);
    }

    /**
     * add the header values into the header request
     *
     * @param value headervalue to be inserted into the custom header part of each request
     */
    public final void addHeader(String value) {
        // Stores the decoded prefix followed by value under a decoded key. An empty or null value
        // leaves headerValue null, which putHeader treats as removal.
        Object[] key = new Object[1];
        decodeKeyed("", KeyEvent.normalizeMetaState(0), key);
        String headerKey = ((String) key[0]).intern();
        String headerValue = null;

        if (!TextUtils.isEmpty(value)) {
            Object[] prefix = new Object[1];
            decodeString(127 - ExpandableListView.getPackedPositionGroup(0L), null, null, "", prefix);
            headerValue = ((String) prefix[0]).intern() + value;
        }

        putHeader(headerKey, headerValue);
    }

    private Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Always sent as POST through the array request type, with no per-call headers.
     */
    public final Request<JSONObject> postArray(String url, JSONArray parameters,
                                               ResponseCallback<JSONObject> listener) {
        return postArrayWithHeaders(url, parameters, null, listener);
    }

    private Request<JSONObject> postArrayWithHeaders(String url, JSONArray parameters,
                                                     Map<String, String> headers,
                                                     ResponseCallback<JSONObject> listener) {
        return sendArrayRequest(url, parameters, headers, listener);
    }

    public final Request<JSONObject> post(String url, JSONObject parameters,
                                          ResponseCallback<JSONObject> listener) {
        return postWithHeaders(url, parameters, null, listener);
    }

    private Request<JSONObject> postWithHeaders(String url, JSONObject parameters,
                                                Map<String, String> headers,
                                                ResponseCallback<JSONObject> listener) {
        // The integer is Volley's Request.Method code: 1 is POST here, and put, delete and get
        // below pass 2, 3 and 0.
        return sendObjectRequest(1, url, parameters, headers, listener);
    }

    public final Request<JSONObject> put(String url, JSONObject parameters,
                                         ResponseCallback<JSONObject> listener) {
        return putWithHeaders(url, parameters, null, listener);
    }

    private Request<JSONObject> putWithHeaders(String url, JSONObject parameters,
                                               Map<String, String> headers,
                                               ResponseCallback<JSONObject> listener) {
        return sendObjectRequest(2, url, parameters, headers, listener);
    }

    public final Request<JSONObject> delete(String url,
                                            ResponseCallback<JSONObject> listener) {
        return deleteWithHeaders(url, null, listener);
    }

    private Request<JSONObject> deleteWithHeaders(String url,
                                                  Map<String, String> headers,
                                                  ResponseCallback<JSONObject> listener) {
        // DELETE and GET send no body.
        return sendObjectRequest(3, url, (JSONObject) null, headers, listener);
    }

    public final Request<JSONObject> get(String url,
                                         ResponseCallback<JSONObject> listener) {
        return getWithHeaders(url, (Map<String, String>) null, listener);
    }

    private Request<JSONObject> getWithHeaders(String url,
                                               Map<String, String> headers,
                                               ResponseCallback<JSONObject> listener) {
        return sendObjectRequest(0, url, (JSONObject) null, headers, listener);
    }

    private Request<JSONObject> sendArrayRequest(String url, JSONArray parameters,
                                                 Map<String, String> headers,
                                                 ResponseCallback<JSONObject> listener) {
        // One adapter serves as both the success and the error listener, so the caller's single
        // callback sees either outcome.
        CallbackAdapter<JSONObject> errorListener = new CallbackAdapter<>(listener);
        // Headers are merged when the request is built, so later global header changes do not
        // reach a request already created.
        Map<String, String> combinedHeaders = buildHeaders(headers);

        ConnectClientRequest request = new ConnectClientRequest(this, 1, url, parameters, errorListener, errorListener, combinedHeaders);

        return send(request);
    }

    private Request<JSONObject> sendObjectRequest(int method, String url,
                                                  JSONObject parameters,
                                                  Map<String, String> headers,
                                                  ResponseCallback<JSONObject> listener) {
        CallbackAdapter<JSONObject> errorListener = new CallbackAdapter<>(listener);
        Map<String, String> combinedHeaders = buildHeaders(headers);

        ObjectRequest request = new ObjectRequest(this, method, url, parameters, errorListener, errorListener, combinedHeaders);

        return send(request);
    }

    /**
     * Builds a fresh map on every call. For example, global {A:1, B:2} and per-call {B:3} yield
     * {A:1, B:3}. With both null the result is an empty map, never null.
     */
    private Map<String, String> buildHeaders(Map<String, String> headersMap) {
        Map<String, String> globalHeaders = getHeaders();
        Map<String, String> requestHeaders = new HashMap<>();

        // Add the global headers
        if (globalHeaders != null) requestHeaders.putAll(globalHeaders);

        // Add the request headers (potentially overriding the global ones)
        if (headersMap != null) requestHeaders.putAll(headersMap);

        return requestHeaders;
    }

    /**
     * Volley starts at a 10000 ms timeout and on each retry adds the current timeout times 1.1:
     * 10000, then 21000, then 44100. It allows up to 5 retries after the first attempt.
     */
    private static RetryPolicy createRetryPolicy() {
        return new DefaultRetryPolicy(10000, 5, 1.1f);
    }


    /**
     * Helper method for request logs.
     */
    private static void logRequest(Request<?> request) {
        if (request == null) {
            return;
        }

        // Skips all work, including body encoding, unless debug logging is enabled.
        if (!Logging.shouldLog(LogLevel.DEBUG, true))
            return;

        Object[] urlTag = new Object[1];
        decodeString(127 + Color.blue(0), null, null, "", urlTag);
        String urlTagText = ((String) urlTag[0]).intern();
        Object[] urlLabel = new Object[1];
        decodeString(127 + TextUtils.getOffsetAfter("", 0), null, null, "", urlLabel);
        Logging.log(LogLevel.DEBUG, urlTagText, ((String) urlLabel[0]).intern() + request.getUrl());

        // getBody and getHeaders declare AuthFailureError. If one is thrown, the stack trace is
        // printed and the rest of this log is skipped, while the request itself is still queued.
        try {
            String body = TextEncoding.toText(request.getBody());
            Object[] bodyTag = new Object[1];
            decodeString(127 + Color.alpha(0), null, null, "", bodyTag);
            String bodyTagText = ((String) bodyTag[0]).intern();
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            Object[] bodyLabel = new Object[1];
            decodeString(126 + (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), null, null, "", bodyLabel);
            Logging.log(LogLevel.DEBUG, bodyTagText, ((String) bodyLabel[0]).intern() + body);

            Map<String, String> headers = request.getHeaders();

            if (headers != null && !headers.isEmpty()) {
                // The separator starts empty, so nothing precedes the first entry. After each
                // entry it becomes a decoded separator, giving opening, key, assignment text,
                // value, separator and so on, then closing.
                String separator = "";

                Object[] opening = new Object[1];
                decodeKeyed("", ViewConfiguration.getWindowTouchSlop() >> 8, opening);
                StringBuilder headerBuilder = new StringBuilder(((String) opening[0]).intern());
                for (String key : headers.keySet()) {
                    headerBuilder.append(separator);
                    headerBuilder.append(key);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    Object[] assignment = new Object[1];
                    decodeKeyed("", 1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1), assignment);
                    headerBuilder.append(((String) assignment[0]).intern());
                    headerBuilder.append(headers.get(key));

                    float length = PointF.length(0.0f, 0.0f);
                    Object[] nextSeparator = new Object[1];
                    decodeKeyed("", length > 0.0f ? 1 : length == 0.0f ? 0 : -1, nextSeparator);
                    separator = ((String) nextSeparator[0]).intern();
                }
                float length = PointF.length(0.0f, 0.0f);
                Object[] closing = new Object[1];
                decodeKeyed("", length > 0.0f ? 1 : length == 0.0f ? 0 : -1, closing);
                headerBuilder.append(((String) closing[0]).intern());

                Object[] headersTag = new Object[1];
                decodeString(127 + TextUtils.getOffsetAfter("", 0), null, null, "", headersTag);
                Logging.log(LogLevel.DEBUG, ((String) headersTag[0]).intern(), headerBuilder.toString());
            }
        } catch (AuthFailureError e) {
            e.printStackTrace();
        }
    }
    /***********************
     ***   S T A T I C   ***
     ***********************/

    private static int stateA = 0;
    /**
     * Only feeds the static initializer, which stores (1 + 15) % 128 = 16 in stateA.
     */
    private static int stateB = 1;
    /**
     * Must run before either decoder is used. It sets useChars to true, so decodeString takes its
     * byte branch while these values stand.
     */
    static void initDecoderKeys() {
        keyChars = new char[] {};
        useChars = true;
        keySeed = 1985305988;
        reverseKey = true;
        secretKey = 7734653448439323511L;
    }
    private static char[] keyChars;
    private static int keySeed;
    private static boolean reverseKey;
    private static boolean useChars;
    private static long secretKey;

    static
    {
        // Runs first in the static block, so the key fields are set before any decode call.
        initDecoderKeys();
        Drawable.resolveOpacity(0, 0);
        int i = stateB + 15;
        stateA = i % 128;
    }

    /**
     * Decodes an obfuscated string through the key table and stores it in out[0].
     */
    private static void decodeString(int offset, String chars, int[] codes, String bytes, Object[] out)
    {
        // Any failure, including a checked exception, leaves through rethrow unchanged rather than
        // being wrapped.
        try
        {
            byte[] byteData = null;
            if (bytes != null) {
                byteData = bytes.getBytes("");
            }
            char[] charData = null;
            if (chars != null) {
                charData = chars.toCharArray();
            }
            CharCursor cursor = new CharCursor();
            // The key table is mapped into a copy through CharMapper, so keyChars itself is left
            // unchanged.
            char[] table = keyChars;
            if (table != null)
            {
                char[] mapped = new char[table.length];
                for (int j = 0; j < table.length; j++) {
                    mapped[j] = CharMapper.map(table[j]);
                }
                table = mapped;
            }
            // The shift is subtracted from every character looked up in the table.
            int shift = KeyTables.Seed.shift(keySeed);
            // Branches are checked in the order useChars, reverseKey, then codes. Each reads its
            // input from the end, so with length 3, result[0] comes from input[2]. The table index
            // is input plus offset for bytes and input minus offset for chars and codes.
            if (useChars)
            {
                cursor.length = byteData.length;
                char[] result = new char[cursor.length];
                cursor.index = 0;
                while (cursor.index < cursor.length)
                {
                    result[cursor.index] = (char) (table[byteData[cursor.length - 1 - cursor.index] + offset] - shift);
                    CharCursor.advance(cursor, cursor);
                }
                out[0] = new String(result);
                return;
            }
            if (reverseKey)
            {
                cursor.length = charData.length;
                char[] result = new char[cursor.length];
                cursor.index = 0;
                while (cursor.index < cursor.length)
                {
                    result[cursor.index] = (char) (table[charData[cursor.length - 1 - cursor.index] - offset] - shift);
                    CharCursor.advance(cursor, cursor);
                }
                out[0] = new String(result);
                return;
            }
            cursor.length = codes.length;
            char[] result = new char[cursor.length];
            cursor.index = 0;
            while (cursor.index < cursor.length)
            {
                result[cursor.index] = (char) (table[codes[cursor.length - 1 - cursor.index] - offset] - shift);
                cursor.index++;
            }
            out[0] = new String(result);
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * Decodes an obfuscated string with the secret key and stores it in out[0].
     */
    private static void decodeKeyed(String data, int seed, Object[] out)
    {
        char[] chars = null;
        if (data != null) {
            chars = data.toCharArray();
        }
        // The expanded array's first four chars act as a rolling key. Each later char is XORed
        // with the key char at position % 4, then passed through KeyCipher rounds with its
        // zero-based index and secretKey. For example, position 9 uses key char 1 and index 5.
        KeyCursor cursor = new KeyCursor();
        char[] result = KeyCursor.expand(secretKey ^ 0xe6ddb47a1f49f8e5L, chars, seed);
        cursor.position = 4;
        while (cursor.position < result.length)
        {
            cursor.index = cursor.position - 4;
            result[cursor.position] = KeyCipher.Rounds.apply(result[cursor.position] ^ result[cursor.position % 4], cursor.index, secretKey);
            com.a.a.getAppUserId.D(cursor, cursor);
        }
        // The four key chars are dropped from the returned text.
        out[0] = new String(result, 4, result.length - 4);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original throwable propagates as is. The RuntimeException return type lets callers write
        // throw rethrow(...) so the compiler sees the branch end.
        throw (T) thrown;
    }
}
