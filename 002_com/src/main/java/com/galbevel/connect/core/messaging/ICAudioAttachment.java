/*
 * Extends ICMediaAttachment with a duration held as a long. The JSON constructor lets
 * super(jsonobject) read the parent's fields first, then reads the duration under a key name that
 * decode builds at runtime; toJSON starts from super.toJSON() and adds the duration the same way.
 * decode offsets each char, passes it through a transform keyed by stringKey, then optionally
 * rotates and reverses the buffer. The static initializer calls initKey, so stringKey is set
 * before any decode runs. fromJSON gives null for null input.
 */
package com.galbevel.connect.core.messaging;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.textcodec.state.RotateState;

import org.eclipse.paho.client.mqttv3.logging.ICConfig;
import org.json.JSONException;
import org.json.JSONObject;

public class ICAudioAttachment extends ICMediaAttachment
{

    private long duration;

    public ICAudioAttachment()
    {
    }

    public ICAudioAttachment(JSONObject jsonobject)
    {
        super(jsonobject);
        Object aobj[] = new Object[1];
        int i = 8 + KeyEvent.getDeadChar(0, 0);
        int j = 168 - Drawable.resolveOpacity(0, 0);
        // Arguments are the char offset j, the empty source, the rotation i, reverse set to true,
        // and the length. The length is 8 whenever the tap timeout is below 65536, since shifting
        // right by 16 then gives 0.
        decode(j, "", i, true, 8 - (ViewConfiguration.getTapTimeout() >> 16), aobj);
        // optLong gives 0 when the key is absent.
        setDuration(jsonobject.optLong(((String)aobj[0]).intern()));
    }

    public static ICAudioAttachment fromJSON(JSONObject jsonobject)
    {
        int k1 = flowMirror;
        int l1 = k1 + 7;
        flowCounter = l1 % 128;
        if (l1 % 2 != 0)
        {
            Object obj = null;
            obj.hashCode();
        }
        if (jsonobject != null)
        {
            return new ICAudioAttachment(jsonobject);
        }
        k1 = flowCounter;
        l1 = k1 + 13;
        flowMirror = l1 % 128;
        if (l1 % 2 == 0)
        {
            int ai[] = null;
            int i = ai.length;
        }
        return null;
    }

    static void initKey()
    {
        stringKey = -1893240881;
    }

    // Decodes an encoded key string by shifting, rotating and optionally reversing it; the result is stored in aobj[0].
    private static void decode(int i, String s, int j, boolean flag, int k, Object aobj[])
    {
        char ac[] = null;
        if (s != null)
        {
            ac = s.toCharArray();
            decodeCounter = (decodeMirror + 95) % 128;
        }
        RotateState environment = new RotateState();
        // The loop reads ac[index] for every index below k, so the source must hold at least k
        // chars.
        char ac1[] = new char[k];
        environment.index = 0;
        while (environment.index < k)
        {
            decodeCounter = (decodeMirror + 67) % 128;
            environment.current = ac[environment.index];
            // Each output char is the offset i plus the source char; for example, source char 5
            // with i = 168 gives 173, before the keyed transform.
            ac1[environment.index] = (char)(i + environment.current);
            int l = environment.index;
            ac1[l] = org.eclipse.paho.client.mqttv3.internal.getEnvironment.o(ac1[l], stringKey);
            // Advances environment.index; the loop ends only through this call.
            ICConfig.l(environment, environment);
        }
        // The following copies rotate the buffer left by shift. With k = 8 and shift 3, "ABCDEFGH"
        // becomes "DEFGHABC". shift must not exceed k, or arraycopy throws.
        if (j > 0)
        {
            environment.shift = j;
            char ac2[] = new char[k];
            System.arraycopy(ac1, 0, ac2, 0, k);
            System.arraycopy(ac2, 0, ac1, k - environment.shift, environment.shift);
            System.arraycopy(ac2, environment.shift, ac1, 0, k - environment.shift);
        }
        // Reverses the buffer, so "DEFGHABC" becomes "CBAHGFED".
        if (flag)
        {
            char ac3[] = new char[k];
            environment.index = 0;
            while (environment.index < k)
            {
                ac3[environment.index] = ac1[k - environment.index - 1];
                ICConfig.l(environment, environment);
                decodeMirror = (decodeCounter + 27) % 128;
            }
            ac1 = ac3;
        }
        aobj[0] = new String(ac1);
    }

    public long getDuration()
    {
        flowCounter = (flowMirror + 113) % 128;
        long l = duration;
        flowCounter = (flowMirror + 113) % 128;
        return l;
    }

    public void setDuration(long l)
    {
        flowMirror = (flowCounter + 5) % 128;
        duration = l;
        flowCounter = (flowMirror + 89) % 128;
    }

    @Override
    public JSONObject toJSON()
        throws JSONException
    {
        flowMirror = (flowCounter + 15) % 128;
        JSONObject jsonobject = super.toJSON();
        Object aobj[] = new Object[1];
        // lastIndexOf over an empty range returns -1, so l is 8.
        int l = TextUtils.lastIndexOf("", '0', 0, 0) + 9;
        int k = 168 - ExpandableListView.getPackedPositionGroup(0L);
        // The arguments follow the constructor's pattern: offset, empty source, rotation, reverse
        // flag and length.
        decode(k, "", l, true, 8 + TextUtils.indexOf("", ""), aobj);
        // duration is stored with put(String, long), so fromJSON can read it back through optLong.
        jsonobject.put(((String)aobj[0]).intern(), duration);
        k = flowMirror + 99;
        flowCounter = k % 128;
        if (k % 2 != 0)
        {
            Object obj = null;
            obj.hashCode();
        }
        return jsonobject;
    }

    private static int stringKey;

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
        long l = SystemClock.currentThreadTimeMillis();
        int i1 = android.os.Process.myTid();
        long l1 = SystemClock.elapsedRealtimeNanos();
        int i = flowMirror;
        int j1 = i + 109;
        flowCounter = j1 % 128;
        if (j1 % 2 != 0)
        {
            Object obj[] = null;
            i = obj.length;
        }
    }

}
