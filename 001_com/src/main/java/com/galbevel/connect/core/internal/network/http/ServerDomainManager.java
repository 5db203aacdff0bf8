/*
 * Wraps one shared Volley request queue that sends JSON requests carrying a common set of extra
 * headers. init builds the single instance from the application context. While doing so it handles
 * a startup flag, may clear the disk cache, and starts a queue with no cache over HurlStack;
 * release stops the queue and drops the instance. Each public send method picks a Volley HTTP
 * method and snapshots the extra headers merged with per-call headers. It then passes the request
 * to execute, which sets a retry policy, logs the request at debug level and enqueues it. Log
 * tags, header names and log text come from two static decoding routines that read key tables set
 * in initKeys.
 */
package com.galbevel.connect.core.internal.network.http;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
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
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NoCache;
import com.c.d.toString;
import com.codec.state.DecodeCursor;
import com.codec.state.DecodeState;
import com.galbevel.connect.core.inappnotification.views.ICInAppBannerNotificationViewBinder;
import com.galbevel.connect.core.internal.logging.InternalLog;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.network.http.client.request.json.JsonArrayBodyRequest;
import com.galbevel.connect.core.internal.keystore.StartupFlag;
import com.galbevel.connect.core.internal.rtm.transport.TransportUtils;
import com.galbevel.connect.core.internal.codec.CharMapper;
import com.galbevel.connect.core.internal.keystore.StringUtils;
import com.galbevel.connect.core.messaging.store.ICDefaultMessageStore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ServerDomainManager {

    /**
     * The single shared instance. init sets it, release clears it, and execute reads it to decide
     * whether requests can still be sent.
     */
    private static ServerDomainManager instance;

    /**
     * Key table that decode maps through CharMapper and then indexes to build each string.
     */
    private static char[] keyA;
    /**
     * Turned by charShift into the amount decode subtracts from every looked-up key char.
     */
    private static int seed;
    /**
     * Selects the pkg-character source in decode, but only when plainKey is false.
     */
    private static boolean reverseKey;
    /**
     * Tested first in decode. When true, input comes from the charset bytes, and offset is added
     * instead of subtracted.
     */
    private static boolean plainKey;
    /**
     * Key table that decodeKeyed maps and then slices.
     */
    private static char[] keyB;

    static {
        // Runs when the class loads, so the tables and flags are set before any decode call,
        // including the ones made while the constructor runs.
        initKeys();
    }

    private Context context;
    /**
     * The Volley queue that execute adds requests to; it is null after disposeProfile.
     */
    private RequestQueue deviceProfile;
    /**
     * Headers added to every request; null until setExtraParams is called or putParam stores a
     * non-empty value.
     */
    private Map<String, String> extraParams;

    /**
     * Only the first call creates the manager, and later calls change nothing. The application
     * context is kept rather than the one passed in.
     */
    public static synchronized void init(final Context context) {
        if (instance == null) {
            instance = new ServerDomainManager(context.getApplicationContext());
        }
    }

    /**
     * Afterwards getInstance returns null, and any request sent through a kept reference is
     * refused by execute. init can then build a fresh manager.
     */
    public static synchronized void release() {
        if (instance != null) {
            instance.disposeProfile();
            instance = null;
        }
    }

    /**
     * Not synchronized, and returns null before init or after release, so callers must check the
     * result.
     */
    public static ServerDomainManager getInstance() {
        return instance;
    }

    private ServerDomainManager(Context context) {
        this.context = context;
        initProfile();
    }

    private void initProfile() {
        // The startup flag is handled before the queue exists, so any cache clearing in configure
        // finishes before the first request can be dispatched.
        configure(StartupFlag.read());

        BasicNetwork profile = new BasicNetwork(new HurlStack());
        // NoCache keeps responses out of any cache. start launches Volley's dispatcher threads.
        deviceProfile = new RequestQueue(new NoCache(), profile);
        deviceProfile.start();
    }

    /**
     * Both paths remove the startup flag. Only a value of zero or below leads to the debug log and
     * the disk cache clear.
     */
    private void configure(int threadCount) {
        if (threadCount > 0) {
            StartupFlag.remove();
            return;
        }
        if (InternalLog.isEnabled(LogLevel.DEBUG)) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Object[] tag = new Object[1];
            // For any positive time since boot the sign term is 1, so offset here is 127.
            decode(null, 128 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), null, "", tag);
            String tagText = ((String) tag[0]).intern();
            StringBuilder builder = new StringBuilder();
            Object[] prefix = new Object[1];
            decodeKeyed(false, "", new int[]{}, prefix);
            StringBuilder message = builder.append(((String) prefix[0]).intern()).append(threadCount);
            Object[] separator = new Object[1];
            decodeKeyed(true, "", new int[]{}, separator);
            InternalLog.log(LogLevel.DEBUG, tagText,
                    message.append(((String) separator[0]).intern()).append(1).toString());
        }
        // Clear the on-disk request cache before marking the state as stored
        new DiskBasedCache(context.getCacheDir()).clear();
        StartupFlag.remove();
    }

    private void disposeProfile() {
        // Ends the queue's dispatcher threads; the null field marks the manager as no longer able
        // to send.
        deviceProfile.stop();
        deviceProfile = null;
    }

    private <T> Request<T> execute(Request<T> request) {
        // Checks the static instance rather than this object. A manager kept past release
        // therefore logs an error and returns null instead of adding to its null queue.
        if (instance == null) {
            if (InternalLog.isEnabled(LogLevel.ERROR)) {
                Object[] tag = new Object[1];
                decode(null, 127 + Color.green(0), null, "", tag);
                String tagText = ((String) tag[0]).intern();
                Object[] message = new Object[1];
                decode(null, 127 + (android.os.Process.getThreadPriority(0) + 20 >> 6), null, "", message);
                InternalLog.log(LogLevel.ERROR, tagText, ((String) message[0]).intern());
            }
            return null;
        }
        // Every request gets this policy, replacing whatever the caller's request carried, before
        // it is logged and enqueued.
        request.setRetryPolicy(createConfig());
        logResult(request);
        // Volley's add returns the same request, so the caller can cancel it later.
        return deviceProfile.add(request);
    }

    public final void setExtraParams(final Map<String, String> extraParams) {
        // Stores the given map itself, so later putParam calls change the caller's map too.
        // Passing null drops all extra headers.
        this.extraParams = extraParams;
    }

    /**
     * Example: with extraParams null, putParam(k, "") returns without creating a map, while
     * putParam(k, "v") creates one and stores k. A later null or empty value for k removes it.
     */
    private void putParam(String key, String value) {
        boolean isEmpty = TextUtils.isEmpty(value);

        if (extraParams == null) {
            if (isEmpty) {
                return;
            }
            extraParams = new HashMap<String, String>();
        }

        if (isEmpty) {
            extraParams.remove(key);
        } else {
            extraParams.put(key, value);
        }
    }

    public final void setKey(final String key) {
        Object[] keyName = new Object[1];
        decode(null, 127 + (ViewConfiguration.getFadingEdgeLength() >> 16), null, "", keyName);
        // A null or empty key removes the header through putParam rather than sending an empty
        // value.
        putParam(((String) keyName[0]).intern(), key);
    }

    public final void setDomain(final String domain) {
        Object[] header = new Object[1];
        decodeKeyed(false, "", new int[]{}, header);
        String headerName = ((String) header[0]).intern();
        String value;
        // A null or empty domain becomes a null value, which putParam treats as removal. Otherwise
        // the header value is the decoded prefix followed by the domain.
        if (TextUtils.isEmpty(domain)) {
            value = null;
        } else {
            Object[] prefix = new Object[1];
            decodeKeyed(true, "", new int[]{}, prefix);
            value = new StringBuilder().append(((String) prefix[0]).intern()).append(domain).toString();
        }
        putParam(headerName, value);
    }

    private Map<String, String> getExtraParams() {
        return extraParams;
    }

    public final Request<JSONObject> sendArray(final String path, final JSONArray json,
            final ResponseCallback<JSONObject> callback) {

        // Sends the array as a POST body, Volley method 1. Returns the queued request, or null
        // once the manager has been released.
        return sendArrayWithParams(path, json, null, callback);
    }

    private Request<JSONObject> sendArrayWithParams(final String path, final JSONArray json,
            final Map<String, String> params, final ResponseCallback<JSONObject> callback) {
        return buildArrayRequest(path, json, params, callback);
    }

    public final Request<JSONObject> sendObject(final String path, final JSONObject json,
            final ResponseCallback<JSONObject> callback) {

        // Volley method 1, so the object goes out as a POST body.
        return buildObjectRequest(path, json, null, callback);
    }

    private Request<JSONObject> buildObjectRequest(final String path, final JSONObject json,
            final Map<String, String> params, final ResponseCallback<JSONObject> callback) {

        return buildRequest(1, path, json, params, callback);
    }

    public final Request<JSONObject> sendObjectTyped(final String path, final JSONObject json,
            final ResponseCallback<JSONObject> callback) {
        // Volley method 2, so the object goes out as a PUT body.
        return buildTypedObjectRequest(path, json, null, callback);
    }

    private Request<JSONObject> buildTypedObjectRequest(final String path, final JSONObject json,
            final Map<String, String> params, final ResponseCallback<JSONObject> callback) {

        return buildRequest(2, path, json, params, callback);
    }

    public final Request<JSONObject> sendText(final String path, final ResponseCallback<JSONObject> callback) {

        // Volley method 3, a DELETE sent with no body.
        return buildTextRequest(path, null, callback);
    }

    private Request<JSONObject> buildTextRequest(final String path, final Map<String, String> params,
            final ResponseCallback<JSONObject> callback) {
        return buildRequest(3, path, null, params, callback);
    }

    public final Request<JSONObject> sendRequest(final String path, final ResponseCallback<JSONObject> callback) {

        // Volley method 0, a GET with no body.
        return sendRequestWithParams(path, null, callback);
    }

    private Request<JSONObject> sendRequestWithParams(final String path, final Map<String, String> params,
            final ResponseCallback<JSONObject> callback) {

        return buildRequest(0, path, null, params, callback);
    }

    private Request<JSONObject> buildArrayRequest(final String path, final JSONArray json,
            final Map<String, String> params, final ResponseCallback<JSONObject> callback) {
        // The adapter serves as both the success and the error listener, so one callback sees
        // either outcome.
        final CallbackAdapter<JSONObject> responseCallback = new CallbackAdapter<>(callback);
        // Headers are merged at build time. Calls to setKey or setDomain made afterwards do not
        // change a request that has already been built.
        final Map<String, String> mergedParams = mergeParams(params);
        return execute(new JsonArrayBodyRequest(1, path, json, responseCallback, responseCallback) {
            // Overrides Volley's empty default so the snapshot is sent as the request headers.
            @Override
            public final Map<String, String> getHeaders() throws AuthFailureError {
                return mergedParams;
            }
        });
    }

    /**
     * type is a Volley Request.Method code. For example, sendObjectTyped passes 2, so its JSON
     * object is sent as a PUT.
     */
    private Request<JSONObject> buildRequest(final int type, final String path, final JSONObject json,
            final Map<String, String> params, final ResponseCallback<JSONObject> callback) {
        final CallbackAdapter<JSONObject> responseCallback = new CallbackAdapter<>(callback);
        final Map<String, String> mergedParams = mergeParams(params);
        return execute(new JsonObjectRequest(type, path, json, responseCallback,
                responseCallback) {
            @Override
            public final Map<String, String> getHeaders() throws AuthFailureError {
                return mergedParams;
            }
        });
    }

    /**
     * Extras go in first, so a per-call entry with the same key wins: extras {A=1} with params
     * {A=2} gives {A=2}. Every public sender passes null params, so in practice the result is a
     * fresh copy of the extras, or empty when there are none.
     */
    private Map<String, String> mergeParams(final Map<String, String> params) {
        Map<String, String> extraParams = getExtraParams();
        Map<String, String> mergedParams = new HashMap<String, String>();
        if (extraParams != null) {
            mergedParams.putAll(extraParams);
        }
        if (params != null) {
            mergedParams.putAll(params);
        }
        return mergedParams;
    }

    private static RetryPolicy createConfig() {
        // Starts with a 10000 ms timeout and allows 5 retries after the first attempt. Volley adds
        // timeout times 1.1 on each retry, giving 10000, then 21000, then 44100 ms.
        return new DefaultRetryPolicy(10000, 5, 1.1F);
    }

    private static void logResult(final Request<?> request) {
        // Logs the URL, then the body, then the headers, each under its own tag, and only when the
        // debug check passes.
        if (request != null) {
            if (!InternalLog.isEnabled(LogLevel.DEBUG, true)) {
                return;
            }
            float complexToFloat = TypedValue.complexToFloat(0);
            Object[] urlTag = new Object[1];
            decode(null, 127 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), null, "", urlTag);
            String urlTagText = ((String) urlTag[0]).intern();
            StringBuilder urlInfo = new StringBuilder();
            Object[] urlPrefix = new Object[1];
            decodeKeyed(true, "", new int[]{}, urlPrefix);
            InternalLog.log(LogLevel.DEBUG, urlTagText,
                    urlInfo.append(((String) urlPrefix[0]).intern()).append(request.getUrl()).toString());
            try {
                // getBody can throw AuthFailureError. The catch below only ends the logging and
                // does not stop the request.
                String body = StringUtils.bytesToString(request.getBody());
                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                Object[] bodyTag = new Object[1];
                decode(null, 127 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1), null, "", bodyTag);
                String bodyTagText = ((String) bodyTag[0]).intern();
                StringBuilder bodyInfo = new StringBuilder();
                Object[] bodyPrefix = new Object[1];
                decode(null, 127 - (ViewConfiguration.getWindowTouchSlop() >> 8), null, "", bodyPrefix);
                InternalLog.log(LogLevel.DEBUG, bodyTagText,
                        bodyInfo.append(((String) bodyPrefix[0]).intern()).append(body).toString());

                final Map<String, String> headers = request.getHeaders();
                // With no headers the header line is skipped entirely.
                if (headers == null || headers.isEmpty()) {
                    return;
                }

                // glue starts empty so nothing precedes the first entry. After each entry it
                // becomes the decoded separator placed before the next one.
                String glue = "";
                Object[] headersPrefix = new Object[1];
                decodeKeyed(true, "", new int[]{}, headersPrefix);
                final StringBuilder headersInfo = new StringBuilder(((String) headersPrefix[0]).intern());
                // Each entry is written as key, decoded separator, then value. Order follows the
                // key set, which for a HashMap has no fixed order.
                for (final String key : headers.keySet()) {
                    headersInfo.append(glue);
                    headersInfo.append(key);
                    Object[] separator = new Object[1];
                    decode(null, 127 - (ViewConfiguration.getPressedStateDuration() >> 16), null, "", separator);
                    headersInfo.append(((String) separator[0]).intern());
                    headersInfo.append(headers.get(key));
                    Object[] nextGlue = new Object[1];
                    decodeKeyed(false, "", new int[]{}, nextGlue);
                    glue = ((String) nextGlue[0]).intern();
                }
                Object[] suffix = new Object[1];
                // Closes the header list after the loop.
                decodeKeyed(false, "", new int[]{}, suffix);
                headersInfo.append(((String) suffix[0]).intern());

                Object[] headersTag = new Object[1];
                decode(null, 127 - (ViewConfiguration.getKeyRepeatDelay() >> 16), null, "", headersTag);
                InternalLog.log(LogLevel.DEBUG, ((String) headersTag[0]).intern(), headersInfo.toString());

            } catch (AuthFailureError e) {
                // Only a stack trace is printed. execute still enqueues the request after this
                // returns.
                e.printStackTrace();
            }
        }
    }

    static void initKeys() {
        // Sets both key tables, the seed and both branch flags. The static block calls it before
        // any decode.
        seed = -1821860446;
        keyA = new char[]{};
        reverseKey = true;
        plainKey = true;
        keyB = new char[]{};
    }

    // Decodes an obfuscated string from a byte, char or index source into result[0]
    private static void decode(String pkg, int offset, int[] indices, String charset, Object[] result) {
        try {
            byte[] bytes = charset != null ? charset.getBytes("") : null;
            char[] source = pkg != null ? pkg.toCharArray() : null;
            final DecodeState state = new DecodeState();

            // keyA is remapped into a new array on each call, so the static table itself is never
            // changed.
            char[] keys = keyA;
            if (keys != null) {
                int size = keys.length;
                char[] mappedKeys = new char[size];
                for (int i = 0; i < size; i++) {
                    mappedKeys[i] = CharMapper.map(keys[i]);
                }
                keys = mappedKeys;
            }
            // Subtracted from every looked-up key char in all three branches.
            int shift = ICInAppBannerNotificationViewBinder.charShift(seed);

            // Input is read from last to first. With three bytes b0, b1, b2, dest[0] is keys[b2 +
            // offset] - shift and dest[2] is keys[b0 + offset] - shift.
            if (plainKey) {
                state.length = bytes.length;
                char[] dest = new char[state.length];
                state.index = 0;
                while (state.index < state.length) {
                    dest[state.index] = (char) (keys[bytes[state.length - 1 - state.index] + offset] - shift);
                    // stepIndex advances state.index, and the loop relies on it to end.
                    ICDefaultMessageStore.stepIndex(state, state);
                }
                result[0] = new String(dest);
                return;
            }
            // Subtracts offset from each source char before indexing, unlike the byte branch,
            // which adds it.
            if (reverseKey) {
                state.length = source.length;
                char[] dest = new char[state.length];
                state.index = 0;
                while (state.index < state.length) {
                    dest[state.index] = (char) (keys[source[state.length - 1 - state.index] - offset] - shift);
                    ICDefaultMessageStore.stepIndex(state, state);
                }
                result[0] = new String(dest);
                return;
            }
            // Used only when both flags are false; indices must then be non-null.
            state.length = indices.length;
            char[] dest = new char[state.length];
            state.index = 0;
            while (state.index < state.length) {
                dest[state.index] = (char) (keys[indices[state.length - 1 - state.index] - offset] - shift);
                state.index++;
            }
            result[0] = new String(dest);
        } catch (Throwable thrown) {
            // Any failure, such as a key index out of range, is rethrown unchanged.
            throw rethrowUnchecked(thrown);
        }
    }

    // Decodes a slice of keyB described by indices (start, length, shift, rotation) into result[0]
    private static void decodeKeyed(boolean mask, String pkg, int[] indices, Object[] result) {
        try {
            byte[] bytes = pkg != null ? pkg.getBytes("") : null;
            final DecodeCursor cursor = new DecodeCursor();
            // indices needs at least four values: the start and length of the keyB slice, a
            // subtraction amount, and a left-rotation count.
            int start = indices[0];
            int length = indices[1];
            int shift = indices[2];
            int rotation = indices[3];

            char[] keys = keyB;
            if (keys != null) {
                int size = keys.length;
                char[] mappedKeys = new char[size];
                for (int i = 0; i < size; i++) {
                    // Produces a new array, so keyB itself stays unchanged.
                    mappedKeys[i] = org.eclipse.paho.client.mqttv3.getClientKey.y(keys[i]);
                }
                keys = mappedKeys;
            }

            // Extract chars
            char[] chars = new char[length];
            // start plus length must not exceed keyB's length, or arraycopy throws.
            System.arraycopy(keys, start, chars, 0, length);

            // Decrypt chars
            if (null != bytes) {
                char[] decoded = new char[length];
                char previous = '\0';
                cursor.position = 0;
                while (cursor.position < length) {
                    // Each char is combined with the previously decoded char, starting from zero.
                    // A byte of 1 picks one combining call and any other value picks the other, so
                    // bytes must be at least length long.
                    if (bytes[cursor.position] == 1) {
                        decoded[cursor.position] = toString.A(chars[cursor.position], previous);
                    } else {
                        decoded[cursor.position] = org.eclipse.paho.client.mqttv3.internal.b.startup.C(
                                chars[cursor.position], previous);
                    }
                    previous = decoded[cursor.position];
                    TransportUtils.stepPosition(cursor, cursor);
                }
                chars = decoded;
            }

            // Rotate chars
            if (rotation > 0) {
                // Rotates left by rotation places. For "abcde" with rotation 2, copy[0..1] moves
                // to positions 3..4 and copy[2..4] to 0..2, giving "cdeab". rotation must not
                // exceed length.
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                System.arraycopy(copy, 0, chars, length - rotation, rotation);
                System.arraycopy(copy, rotation, chars, 0, length - rotation);
            }

            // Reverse chars
            if (mask) {
                // Runs after the rotation, so step order matters: "abcde" rotated by 2 and then
                // reversed gives "baedc".
                char[] reversed = new char[length];
                cursor.position = 0;
                while (cursor.position < length) {
                    reversed[cursor.position] = chars[length - cursor.position - 1];
                    cursor.position++;
                }
                chars = reversed;
            }

            // Shift chars
            if (shift > 0) {
                cursor.position = 0;
                while (cursor.position < length) {
                    // Subtracts indices[2], the same value tested as shift, from every char.
                    chars[cursor.position] = (char) (chars[cursor.position] - indices[2]);
                    cursor.position++;
                }
            }

            result[0] = new String(chars);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so checked throwables pass without
        // a throws clause. The return type lets callers write throw rethrowUnchecked(...) even
        // though the method never returns.
        throw (T) thrown;
    }
}
