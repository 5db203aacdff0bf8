/*
 * Volley request that sends a JSON array body and parses the reply into a JSONObject.
 * parseNetworkResponse decodes the body bytes with the charset named in the response headers. When
 * the headers name none, it falls back to a charset name that decodeXor produces at run time. It
 * then wraps the parsed object with cache headers from the same response. decodeXor works on a
 * CharCipherState it creates for each call, so calls share only the static step counters and the
 * read-only cipherKey.
 */
package com.galbevel.connect.core.internal.network.http.rest.request.json;

import android.view.View;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.guard.strings.CharCipherState;
import com.galbevel.connect.core.internal.filemanager.cipher.CharDecoder;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.eclipse.paho.client.mqttv3.internal.e.setServerDomain;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DomainRequest extends JsonRequest<JSONObject> {
    /**
     * decodeXor XORs each decoded char with cipherKey ^ 0xf0ab643811c7d091L, and the later cast to
     * char keeps only the low 16 bits of that mask.
     */
    private static long cipherKey;
    private static int flowState;
    private static int flowCounter;
    private static int decodeState = 0;
    private static int decodeCounter = 1;

    static {
        flowState = 0;
        flowCounter = 1;
        cipherKey = 6323126390503255151L;
    }

    public DomainRequest(int method, String url, JSONArray jsonRequest, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        // A null array sends no body, while any other array is serialized with toString; the reply
        // is parsed as a JSONObject either way.
        super(method, url, (jsonRequest == null) ? null : jsonRequest.toString(), listener, errorListener);
    }

    @Override
    public final Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        int zero = 2 % 2;
        Response<JSONObject> result;
        try {
            byte[] data = response.data;
            Map<String, String> headers = response.headers;
            Object[] charsetName;
            // Decodes the fallback charset name into charsetName[0], with the key argument
            // computed from a platform call rather than written as a literal.
            decodeXor("", 43391 - View.MeasureSpec.makeMeasureSpec(0, 0),
                    charsetName = new Object[1]);
            // parseCharset uses the charset from the Content-Type header when present and the
            // decoded name otherwise; an unknown charset raises UnsupportedEncodingException.
            String body = new String(data,
                    HttpHeaderParser.parseCharset(headers, ((String) charsetName[0]).intern()));
            // A body that is not a JSON object raises JSONException, and the cache entry is built
            // from this response's own headers.
            result = Response.success(new JSONObject(body),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Both failures become a ParseError, so Volley hands them to the error listener
            // instead of the success listener.
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
        // flowCounter is only read in this class, so next is always 1 + 115 = 116, an even value
        // that selects the branch returning result.
        int next = flowCounter + 115;
        flowState = next % 128;
        switch (next % 2 != 0 ? 1 : 0) {
            case 0:
                return result;
            default:
                try {
                    int trap = 56 / 0;
                    return result;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    // Decodes an encrypted string constant and stores it in out[0].
    private static void decodeXor(String text, int key, Object[] out) {
        Object source = text;
        Object[] result = out;
        int zero = 2 % 2;
        // A null text leaves source null, and any other text becomes its char array.
        switch (source != null ? 87 : 48) {
            case 48:
                break;
            default:
                source = ((String) source).toCharArray();
                break;
        }
        char[] chars = (char[]) source;
        int keyValue = key;
        CharCipherState state = new CharCipherState();
        state.key = keyValue;
        // The first pass stores each char's decoded value, XORed with the key mask, as a long; the
        // second pass narrows each long back to a char in the same position.
        long[] mixed = new long[chars.length];
        state.index = 0;
        // The loop exits once state.index reaches chars.length; this method resets state.index but
        // does not increment it itself.
        while (true) {
            switch (state.index < chars.length ? 1 : 0) {
                case 0:
                    {
                        char[] decoded = new char[mixed.length];
                        state.index = 0;
                        while (state.index < chars.length) {
                            // decodeState is never written in this class, so step is always 107,
                            // 17 or 95 at these points, and the writes to decodeCounter do not
                            // touch the decoded chars.
                            int step = decodeState + 107;
                            decodeCounter = step % 128;
                            if (step % 2 == 0) {}
                            decoded[state.index] = (char) (int) mixed[state.index];
                            setServerDomain.w(state, state);
                        }
                        String value = new String(decoded);
                        int step = decodeState + 17;
                        decodeCounter = step % 128;
                        if (step % 2 == 0) {}
                        // The caller reads the decoded text from out[0], so out must have at least
                        // one slot.
                        result[0] = value;
                        return;
                    }
                default:
                    {
                        int step = decodeState + 95;
                        decodeCounter = step % 128;
                        if (step % 2 == 0) {}
                        mixed[state.index] = CharDecoder.decode(chars[state.index],
                                state, state) ^ (cipherKey ^ 0xf0ab643811c7d091L);
                        setServerDomain.w(state, state);
                        continue;
                    }
            }
        }
    }
}
