/*
 * Holds one content-type string and converts it to and from a JSONObject whose key name is built
 * at runtime by decode rather than written as a literal. The static initializer calls initKey
 * first, so stringKey is set before any constructor or toJSON can reach decode. fromJSON returns
 * null for a null object and otherwise hands it to the JSON constructor, which reads the field;
 * toJSON writes it back under a key from a second decode call. The static counters are updated on
 * most calls but only feed branch conditions, never a returned value.
 */
package com.galbevel.connect.core.messaging;

import android.text.TextUtils;
import android.view.KeyEvent;

import com.galbevel.connect.core.internal.keystore.Unscramble;
import com.textcodec.state.ScrambleState;
import com.textcodec.step.StepCounter;

import org.json.JSONException;
import org.json.JSONObject;

public class ICAttachment
{

    private String contentType;

    public ICAttachment()
    {
    }

    public ICAttachment(JSONObject jsonobject)
    {
        Object aobj[] = new Object[1];
        // i becomes the third argument to ScrambleState.expand, alongside the empty source string.
        int i = 1 + KeyEvent.keyCodeFromString("");
        decode("", i, aobj);
        // optString yields an empty string rather than null when the key is absent.
        setContentType(jsonobject.optString(((String)aobj[0]).intern()));
    }

    public static ICAttachment fromJSON(JSONObject jsonobject)
    {
        // Updates a counter only; the result depends solely on whether jsonobject is null.
        flowMirror = (flowCounter + 51) % 128;
        if (jsonobject != null)
        {
            return new ICAttachment(jsonobject);
        } else
        {
            flowMirror = (flowCounter + 97) % 128;
            return null;
        }
    }

    static void initKey()
    {
        stringKey = -69180363492277008L;
    }

    // Decodes an encoded key string; the result is stored in aobj[0].
    private static void decode(String s, int i, Object aobj[])
    {
        decodeMirror = (decodeCounter + 83) % 128;
        char ac[] = null;
        if (s != null)
        {
            int j = decodeCounter + 33;
            decodeMirror = j % 128;
            ac = s.toCharArray();
            if (j % 2 == 0)
            {
                Object obj[] = null;
                int k = obj.length;
            }
        }
        ScrambleState state = new ScrambleState();
        // expand receives stringKey XORed with a fixed mask, the source chars and the count i, and
        // returns the working buffer.
        char ac1[] = ScrambleState.expand(stringKey ^ 0xe6ddb47a1f49f8e5L, ac, i);
        state.position = 4;
        decodeCounter = (decodeMirror + 81) % 128;
        // The first four chars only seed the decoding and are not part of the result.
        while (state.position < ac1.length)
        {
            state.offset = state.position - 4;
            // Each char from index 4 on is XORed with one of the first four chars (position % 4)
            // and then passed to decodeChar with its offset into the result. For example, position
            // 6 uses ac1[2] and offset 2.
            ac1[state.position] = Unscramble.cipher.decodeChar(ac1[state.position] ^ ac1[state.position % 4], state.offset, stringKey);
            // The loop ends only as this call moves position forward.
            StepCounter.advance(state, state);
        }
        aobj[0] = new String(ac1, 4, ac1.length - 4);
    }

    public String getContentType()
    {
        int i = flowCounter + 121;
        flowMirror = i % 128;
        String s = contentType;
        if (i % 2 == 0)
        {
            Object obj = null;
            obj.hashCode();
        }
        flowMirror = (flowCounter + 7) % 128;
        return s;
    }

    public void setContentType(String s)
    {
        int i = flowMirror + 35;
        flowCounter = i % 128;
        contentType = s;
        if (i % 2 != 0)
        {
            Object obj[] = null;
            int j = obj.length;
        }
    }

    public JSONObject toJSON()
        throws JSONException
    {
        JSONObject jsonobject = new JSONObject();
        Object aobj[] = new Object[1];
        // lastIndexOf returns -1 because an empty string holds no '0', so i is 1.
        int i = -TextUtils.lastIndexOf("", '0');
        decode("", i, aobj);
        // intern returns the canonical String instance for the decoded key.
        jsonobject.put(((String)aobj[0]).intern(), contentType);
        flowCounter = (flowMirror + 107) % 128;
        return jsonobject;
    }

    private static long stringKey;

    // Counters that drive the opaque branch checks.
    private static int flowCounter = 0;
    private static int flowMirror = 1;
    private static int decodeCounter = 0;
    private static int decodeMirror = 1;

    static 
    {
        flowCounter = 0;
        flowMirror = 1;
        // Must run before any decode call, which reads stringKey.
        initKey();
        int i1 = TextUtils.getTrimmedLength("");
        int j1 = TextUtils.indexOf("", "", 0);
        int i = flowCounter;
        int k1 = i + 47;
        flowMirror = k1 % 128;
        if (k1 % 2 == 0)
        {
            Object obj[] = null;
            i = obj.length;
        }
    }

}
