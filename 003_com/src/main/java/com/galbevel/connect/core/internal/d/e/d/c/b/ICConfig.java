/*
 * Builds a Volley request whose body is a JSON array's text and whose response bytes are parsed
 * into a JSON object. Parsing turns the body into a string using the charset from the response
 * headers, with a fallback charset name produced at run time by the private decode method, then
 * attaches cache headers. Decode runs each pair of characters through sixteen rounds of the native
 * cipherRound, so the library loaded in the static block must be available before any response is
 * parsed.
 */
package com.galbevel.connect.core.internal.d.e.d.c.b;

import android.graphics.Color;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.decoder.support.DecodeCursor;
import com.decoding.support.DecodeSteps;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request that sends a JSON array body and parses the response as a JSON object.
 */
public class ICConfig extends JsonRequest<JSONObject> {

    private static int branchSeed = 0;
    private static int branchState = 1;
    /**
     * decodeState and decodeSeed feed each other on each decode call: from 0, decodeState becomes
     * 9 and decodeSeed becomes 10, both kept below 128.
     */
    private static int decodeSeed = 0;
    private static int decodeState = 1;
    /**
     * Keys and masks for the rounds in decode; the first pair drives updates of block[1], the
     * second pair updates of block[0].
     */
    private static char firstRoundKey = '\u93d5';
    private static char secondRoundKey = '\u161b';
    private static char firstRoundMask = '\u60fb';
    private static char secondRoundMask = '\u8410';

    public ICConfig(int httpMethod, String endpoint, JSONArray events, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
    {
        // A null events array sends no body; otherwise the array's JSON text is the body.
        super(httpMethod, endpoint, events == null ? null : events.toString(), listener, errorListener);
    }

    @Override
    public final Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        int unused = 2 % 2;
        Response<JSONObject> parsed;
        try {
            byte[] data = response.data;
            Map headers = response.headers;
            Object[] decoded;
            // Color.blue(0) is 0, so the length is 5; the decoded five-character name is the
            // default charset when the headers name none.
            decode("\u4067\u3443\uc660\uffd2\ub6f1\ua35b", 5 - Color.blue(0), decoded = new Object[1]);
            // Body is decoded with the charset taken from the response headers
            String json = new String(data, HttpHeaderParser.parseCharset(headers, ((String) decoded[0]).intern()));
            // The cache entry comes from the same response's headers, so Volley can cache the
            // parsed object.
            parsed = Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // An unknown charset and malformed JSON both become a ParseError for the error
            // listener.
            return Response.error(new ParseError(e));
        } catch (JSONException e2) {
            return Response.error(new ParseError(e2));
        }
        // With branchSeed at 0, next is 119, so branchState becomes 119 and the odd value selects
        // case 0.
        int next = branchSeed + 119;
        branchState = next % 128;
        switch (next % 2 == 0 ? 1 : 0) {
            case 0:
                return parsed;
            default:
                try {
                    int length = ((Object[]) null).length;
                    return parsed;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Decodes an encoded string and stores the first {@code length} characters in {@code out[0]}.
     */
    private static void decode(String encoded, int length, Object[] out) {
        Object source = encoded;
        int unused = 2 % 2;
        int step = decodeSeed + 9;
        decodeState = step % 128;
        if (source != null) {
            int nextStep = decodeState + 1;
            decodeSeed = nextStep % 128;
            source = ((String) source).toCharArray();
        }
        char[] input = (char[]) source;
        DecodeCursor cursor = new DecodeCursor();
        char[] output = new char[input.length];
        cursor.position = 0;
        char[] block = new char[2];
        // Characters are read two at a time; output keeps the input's length until only the first
        // length characters are kept at the end.
        while (cursor.position < input.length) {
            block[0] = input[cursor.position];
            block[1] = input[cursor.position + 1];
            // sum starts at 58224 and drops by 40503 each round, so the second round uses 17721
            // and later rounds go negative.
            int sum = 58224;
            int unusedRound = 2 % 2;
            // 16 Feistel rounds over each pair of characters
            for (int round = 0; round < 16; round++) {
                block[1] = com.galbevel.connect.core.internal.d.e.d.c.b.ICConfig.cipherRound(block[1],
                        block[0] + sum ^ (block[0] << 4) + (char) (int) (firstRoundKey ^ 0x7f7f75bd9c684c1dL),
                        block[0] >>> 5, firstRoundMask);
                block[0] = com.galbevel.connect.core.internal.d.e.d.c.b.ICConfig.cipherRound(block[0],
                        block[1] + sum ^ (block[1] << 4) + (char) (int) (secondRoundKey ^ 0x7f7f75bd9c684c1dL),
                        block[1] >>> 5, secondRoundMask);
                sum -= 40503;
            }
            output[cursor.position] = block[0];
            output[cursor.position + 1] = block[1];
            DecodeSteps.advance(cursor, cursor);
        }
        out[0] = new String(output, 0, length);
    }

    static {
        // cipherRound is bound through this library, which must load before decode runs.
        System.loadLibrary("");
    }

    // Part of the string decoder's rounds; native, as the code's other decoders are.
    public static native char cipherRound(char value, int mixed, int shifted, char key);
}
