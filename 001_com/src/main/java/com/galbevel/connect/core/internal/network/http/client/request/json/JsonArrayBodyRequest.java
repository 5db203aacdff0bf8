/*
 * Sends a JSON array as the request body and parses the server's reply as one JSON object. The
 * constructor turns the array into text and passes it to JsonRequest, and Volley later hands the
 * raw response to parseNetworkResponse. That method builds a fallback charset name through the
 * private transform routine, decodes the body bytes with the charset chosen from the response
 * headers, and wraps the parsed object with cache data taken from the same headers. Static
 * counters kept modulo 128 are updated on each pass through both methods.
 */
package com.galbevel.connect.core.internal.network.http.client.request.json;

import android.graphics.PointF;
import android.view.KeyEvent;
import android.view.View;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.c.d.getAppId;
import com.codec.state.CharCursor;
import com.galbevel.connect.core.internal.util.text.CharMixer;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonArrayBodyRequest extends JsonRequest<JSONObject> {

    public JsonArrayBodyRequest(int httpMethod, String url, JSONArray body, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        // A null array becomes a null body string, so a request without content can still be
        // built; otherwise the body is the array's JSON text.
        super(httpMethod, url,(body == null) ? null : body.toString(), responseListener, errorListener);
    }

    @Override
    public final Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        int unused = 2 % 2;
        Response<JSONObject> result;
        try {
            byte[] data = response.data;
            Map headers = response.headers;
            int length = 5 - (KeyEvent.getMaxKeyCode() >> 16);
            float zero = PointF.length(0.0f, 0.0f);
            Object[] decoded = new Object[1];
            // zero is the length of a zero vector, so the sign expression gives 0 and rotation is
            // 5. View.getDefaultSize with a zero spec returns 0, which makes offset 130.
            transform(length, 5 + (zero > 0.0f ? 1 : (zero == 0.0f ? 0 : -1)), 130 - View.getDefaultSize(0, 0), "", false, decoded);
            // parseCharset uses the charset from the Content-Type header when there is one and
            // otherwise falls back to the name in decoded[0]. An unknown name makes the String
            // constructor throw UnsupportedEncodingException.
            String jsonString = new String(data, HttpHeaderParser.parseCharset(headers, ((String) decoded[0]).intern()));
            // Only a top-level JSON object is accepted, so an array or malformed text raises
            // JSONException. parseCacheHeaders builds the cache entry Volley stores with the
            // result.
            result = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Both failure kinds become ParseError, so Volley sends them to the error listener and
            // not to the response listener.
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
        int next = stateIndex + 53;
        stateNext = next % 128;
        int parity = next % 2;
        return result;
    }

    /**
     * Each update takes the sum modulo 128, which keeps these values in 0 to 127.
     */
    private static int counterA = 0;
    private static int counterB = 1;
    private static int shiftLimit = -482849292;

    // Decodes an encoded string and stores the result in out[0].
    private static void transform(int length, int rotation, int offset, String encoded, boolean reverse, Object[] out) {
        int unused = 2 % 2;
        char[] chars = null;
        if (encoded != null) {
            int next = counterB + 121;
            counterA = next % 128;
            chars = encoded.toCharArray();
            if (next % 2 != 0) {
                // Throws a NullPointerException on odd counter values.
                int nullLength = ((Object[]) null).length;
            }
        }
        CharCursor cursor = new CharCursor();
        // result has exactly length slots, and chars must hold at least length entries or
        // chars[cursor.index] fails. Each character is shifted by offset and then replaced by
        // CharMixer.mix of it with shiftLimit.
        char[] result = new char[length];
        cursor.index = 0;
        while (cursor.index < length) {
            int next = counterA + 35;
            counterB = next % 128;
            int parity = next % 2;
            cursor.current = chars[cursor.index];
            result[cursor.index] = (char) (cursor.current + offset);
            int n = CharMixer.mix(result[cursor.index], shiftLimit);
            result[cursor.index] = (char) n;
            getAppId.t(cursor, cursor);
        }
        // Rotates result left by rotation places using a scratch copy, so the first rotation
        // characters move to the end. With length 5 and rotation 2, abcde becomes cdeab. rotation
        // must not exceed length or arraycopy throws.
        if (rotation > 0) {
            cursor.shift = rotation;
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            System.arraycopy(copy, 0, result, length - cursor.shift, cursor.shift);
            System.arraycopy(copy, cursor.shift, result, 0, length - cursor.shift);
            int rotationUnused = 2 % 2;
        }
        if (reverse) {
            // The reversed characters go into a separate buffer, so reads from result are never
            // overwritten partway through the loop.
            char[] reversed = new char[length];
            cursor.index = 0;
            while (cursor.index < length) {
                int next = counterA + 7;
                counterB = next % 128;
                if (next % 2 != 0) {
                    reversed[cursor.index] = result[length - cursor.index - 1];
                    getAppId.t(cursor, cursor);
                } else {
                    reversed[cursor.index] = result[(length << cursor.index) * 0];
                    getAppId.t(cursor, cursor);
                }
            }
            result = reversed;
            int next = counterA + 95;
            counterB = next % 128;
        }
        // The method returns void, so the caller reads the string from the one-element out array.
        out[0] = new String(result);
    }

    private static int stateIndex = 0;
    private static int stateNext = 1;
}
