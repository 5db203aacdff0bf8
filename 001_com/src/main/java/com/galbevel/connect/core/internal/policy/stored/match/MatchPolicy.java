package com.galbevel.connect.core.internal.policy.stored.match;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.widget.ExpandableListView;

import com.decoder.support.DecodeCursor;
import com.galbevel.connect.core.internal.cipher.CipherRound;
import com.galbevel.connect.core.internal.storage.PreferenceStore;

import org.eclipse.paho.client.mqttv3.internal.c.values;
import org.json.JSONObject;

public final class MatchPolicy {
    private Context context;
    private String text = "";

    public MatchPolicy(Context context) {
        this.context = context;
        resetState();
    }

    private void setText(String text) {
        int i = 2 % 2;
        int i2 = seedA + 27;
        seedB = i2 % 128;
        if (i2 % 2 == 0) {
        }
        this.text = text;
        int i3 = seedB + 115;
        seedA = i3 % 128;
        if (!(i3 % 2 != 0)) {
        }
    }

    private String getText() {
        int i = 2 % 2;
        int i2 = seedB + 107;
        seedA = i2 % 128;
        if (i2 % 2 != 0) {
        }
        String text = this.text;
        int i3 = seedB + 11;
        seedA = i3 % 128;
        if (i3 % 2 != 0) {
        }
        return text;
    }

    public final void loadFrom(JSONObject json) {
        int i = 2 % 2;
        int i2 = seedA + 55;
        seedB = i2 % 128;
        if (i2 % 2 == 0) {
            reset();
            ((Object) null).hashCode();
            if (json == null) {
                return;
            }
        } else {
            reset();
            if (json == null) {
                return;
            }
        }
        Object[] objArr = new Object[1];
        decodeInto("", 14 + View.MeasureSpec.getSize(0), objArr);
        setText(json.optString(((String) objArr[0]).intern()));
        applyTo(getText());
        int i3 = seedB + 63;
        seedA = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 4 >>> 4;
        } else {
            int i5 = 2 % 2;
        }
    }

    static void initKeys() {
        keyA = '\u39f6';
        keyB = '\u831a';
        keyC = '\u2ac2';
        keyD = '\ue33c';
    }

    // Decodes the string two characters at a time over 16 rounds and keeps the first i characters in objArr[0].
    private static void decodeInto(String str, int i, Object[] objArr) {
        Object obj = str;
        Object[] objArr2 = objArr;
        int i2 = 2 % 2;
        int i3 = currentState + 103;
        nextState = i3 % 128;
        if (i3 % 2 != 0) {
        }
        if (obj != null) {
            int i4 = currentState + 39;
            nextState = i4 % 128;
            if (i4 % 2 != 0) {
                obj = ((String) obj).toCharArray();
                int length2 = ((Object[]) null).length;
            } else {
                obj = ((String) obj).toCharArray();
            }
        }
        char[] cArr = (char[]) obj;
        int length = i;
        DecodeCursor keyCursor = new DecodeCursor();
        char[] cArr2 = new char[cArr.length];
        keyCursor.position = 0;
        while (!(keyCursor.position >= cArr.length)) {
            char[] cArr3 = new char[2];
            cArr3[0] = cArr[keyCursor.position];
            int i4 = keyCursor.position + 1;
            cArr3[1] = cArr[i4];
            int i5 = 58224;
            for (int i6 = 0; i6 < 16; i6++) {
                char d = CipherRound.mix(cArr3[1], cArr3[0] + i5 ^ ((cArr3[0] << 4) + ((char) (int) (keyA ^ 0x9d87cbd01f32b610L))), cArr3[0] >>> 5, keyC);
                cArr3[1] = d;
                char d2 = CipherRound.mix(cArr3[0], (cArr3[1] + i5) ^ ((cArr3[1] << 4) + ((char) (int) (keyB ^ 0x9d87cbd01f32b610L))), cArr3[1] >>> 5, keyD);
                cArr3[0] = d2;
                i5 -= 40503;
            }
            cArr2[keyCursor.position] = cArr3[0];
            cArr2[i4] = cArr3[1];
            DecodeCursor keyCursor2 = keyCursor;
            values.b(keyCursor2, keyCursor);
        }
        objArr2[0] = new String(cArr2, 0, length);
    }

    private static void applyTo(String text) {
        int i = 2 % 2;
        int i2 = seedA + 89;
        seedB = i2 % 128;
        int length;
        if (i2 % 2 == 0) {
            length = 9 / ExpandableListView.getPackedPositionType(0L);
        } else {
            length = 14 + ExpandableListView.getPackedPositionType(0L);
        }
        Object[] objArr = new Object[1];
        decodeInto("", length, objArr);
        PreferenceStore.putString(((String) objArr[0]).intern(), text);
    }

    private static String readSetting() {
        int i = 2 % 2;
        int i2 = seedA + 7;
        seedB = i2 % 128;
        if (i2 % 2 == 0) {
        }
        float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        int j = 14 + (complexToFraction > 0.0f ? 1 : (complexToFraction == 0.0f ? 0 : -1));
        Object[] objArr = new Object[1];
        decodeInto("", j, objArr);
        String value = PreferenceStore.getString(((String) objArr[0]).intern());
        int i3 = seedA + 67;
        seedB = i3 % 128;
        if (i3 % 2 == 0) {
        }
        return value;
    }

    private void resetState() {
        int i = 2 % 2;
        int i2 = seedA + 113;
        seedB = i2 % 128;
        if (i2 % 2 == 0) {
            setText(readSetting());
            int length = ((Object[]) null).length;
            return;
        }
        setText(readSetting());
    }

    public final void reset() {
        int i = 2 % 2;
        int i2 = seedB + 97;
        seedA = i2 % 128;
        if (!(i2 % 2 != 0)) {
        }
        setText("");
        int mode = View.MeasureSpec.getMode(0);
        Object[] objArr = new Object[1];
        decodeInto("", 14 + mode, objArr);
        PreferenceStore.remove(((String) objArr[0]).intern());
        int i3 = seedB + 5;
        seedA = i3 % 128;
        if (i3 % 2 != 0) {
        }
    }

    public final boolean matches() {
        int i = 2 % 2;
        int i2 = seedA + 113;
        seedB = i2 % 128;
        if (i2 % 2 == 0) {
        }
        String text = getText();
        int bitsPerPixel = 4 + ImageFormat.getBitsPerPixel(0);
        Object[] objArr = new Object[1];
        decodeInto("", bitsPerPixel, objArr);
        boolean equalsIgnoreCase = text.equalsIgnoreCase(((String) objArr[0]).intern());
        int i3 = seedB + 77;
        seedA = i3 % 128;
        if (i3 % 2 != 0) {
        }
        return equalsIgnoreCase;
    }

    private static char keyA = 0;
    private static char keyB = 0;
    private static char keyC = 0;
    private static char keyD = 0;
    private static int nextState = 0;
    private static int currentState = 1;
    private static int seedA = 0;
    private static int seedB = 1;

    static {
        initKeys();
        SystemClock.elapsedRealtimeNanos();
        Color.argb(0, 0, 0, 0);
        android.os.Process.getElapsedCpuTime();
        int i = seedA + 101;
        seedB = i % 128;
        if (i % 2 == 0) {
        }
    }
}
