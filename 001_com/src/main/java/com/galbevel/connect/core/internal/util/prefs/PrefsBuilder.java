package com.galbevel.connect.core.internal.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.lorrivel.state.StreamState;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadService;
import com.galbevel.connect.core.internal.h.HelperKey;
import com.galbevel.connect.core.internal.logging.SdkLogger;
import com.galbevel.connect.core.internal.util.TextHelper;
import com.galbevel.connect.core.messaging.ICQuickReplyData;
import com.mixing.steps.StreamSteps;

public final class PrefsBuilder {
    private static int tempIndexA = 0 % 2;
    private static int tempIndexB = 1 % 2;
    private static int offsetA = 0;
    private static int offsetB = 1;
    private static long keyMask;
    private static int keyShift;
    private static char keyChar;
    private Context context;
    private String key;
    private String prefsName;

    static  {
        initConstants();
        PointF.length(0.0f, 0.0f);
        TextUtils.indexOf("", "");
        offsetB = (offsetA + 39) % 128;
        switch ((offsetA + 39) % 2 == 0 ? 'M' : '#') {
            case '#':
                break;
            default:
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable th) {
                    throw th;
                }
        }
    }

    public PrefsBuilder(Context context, String prefsName) {
        this.context = context;
        this.prefsName = prefsName;
    }

    public final PrefsBuilder withKey(String key) {
        int i = 2 % 2;
        offsetB = (offsetA + 89) % 128;
        if ((offsetA + 89) % 2 == 0) {
        }
        this.key = key;
        offsetB = (offsetA + 53) % 128;
        switch ((offsetA + 53) % 2 == 0 ? 7 : '\u0018') {
            case 7:
                try {
                    Object[] objArr = null;
                    int length = objArr.length;
                    break;
                } catch (Throwable th) {
                    throw th;
                }
        }
        return this;
    }

    public final SharedPreferences build() {
        int i = 2 % 2;
        SharedPreferences sharedPreferences = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
        EncryptedSharedPreferences encryptedPrefs = null;
        if (TextHelper.hasText(this.key)) {
            try {
                encryptedPrefs = new EncryptedSharedPreferences(this.context, sharedPreferences, this.key);
            } catch (Exception e) {
                // Falls back to the plain preferences below.
            }
        } else if (SdkLogger.isEnabled(HelperKey.STORAGE, true)) {
            offsetB = (offsetA + 121) % 128;
            if ((offsetA + 121) % 2 == 0) {
            }
            HelperKey category = HelperKey.STORAGE;
            int red = Color.red(0);
            float maxVolume = AudioTrack.getMaxVolume() * 5.0f;
            Object[] objArr = new Object[1];
            decode("", "\u0000\u0000\u0000\u0000", (char) ((red + 23551) + 97), "", 1 - (maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1)), objArr);
            String intern = ((String) objArr[0]).intern();
            int indexOf = TextUtils.indexOf("", '0', 0);
            Object[] objArr2 = new Object[1];
            decode("", "\u0000\u0000\u0000\u0000", (char) (-1 - indexOf), "", ViewConfiguration.getDoubleTapTimeout() >> 16, objArr2);
            SdkLogger.log(category, intern, ((String) objArr2[0]).intern());
            offsetA = (offsetB + 101) % 128;
            switch ((offsetB + 101) % 2 != 0 ? 29 : ',') {
                case 29:
                    i = 5 * 4;
                    break;
                default:
                    i = 2 % 2;
                    break;
            }
        }
        switch (encryptedPrefs == null ? (char) 0 : (char) 1) {
            case 1:
                offsetA = (offsetB + 69) % 128;
                if ((offsetB + 69) % 2 != 0) {
                }
                return encryptedPrefs;
            default:
                return sharedPreferences;
        }
    }

    static void initConstants() {
        keyShift = 1788891358;
        keyChar = '\uad38';
        keyMask = -8067620855680577314L;
    }

    // Decodes an obfuscated string; str3 supplies the key, str the data, the result goes to objArr[0].
    private static void decode(String str, String str2, char c, String str3, int i, Object[] objArr) {
        Object str4 = str3;
        Object str5 = str2;
        Object str6 = str;
        Object[] objArr2 = objArr;
        int i2 = 2 % 2;
        tempIndexA = (tempIndexB + 65) % 128;
        if ((tempIndexB + 65) % 2 != 0) {
        }
        switch (str4 != null ? (char) ',' : '\\') {
            case ',':
                str4 = ((String) str4).toCharArray();
                i2 = 2 % 2;
                break;
            default:
                break;
        }
        char[] cArr = (char[]) str4;
        switch (str5 != null ? '?' : '\n') {
            case '\n':
                break;
            default:
                str5 = ((String) str5).toCharArray();
                break;
        }
        char[] cArr2 = (char[]) str5;
        switch (str6 != null ? (char) 16 : (char) 22) {
            case 22:
                break;
            default:
                int i3 = tempIndexA + 103;
                tempIndexB = i3 % 128;
                if (i3 % 2 == 0) {
                    str6 = ((String) str6).toCharArray();
                    try {
                        i2 = 13 / 0;
                        break;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                str6 = ((String) str6).toCharArray();
                break;
        }
        char[] cArr3 = (char[]) str6;
        char[] cArr4 = cArr2;
        char c2 = c;
        StreamState state = new StreamState();
        char[] cArr5 = new char[cArr.length];
        char[] cArr6 = new char[cArr4.length];
        System.arraycopy(cArr, 0, cArr5, 0, cArr5.length);
        System.arraycopy(cArr4, 0, cArr6, 0, cArr6.length);
        cArr5[0] = (char) (cArr5[0] ^ c2);
        cArr6[2] = (char) (cArr6[2] + i);
        int length = cArr3.length;
        char[] cArr7 = new char[length];
        state.index = 0;
        while (true) {
            switch (state.index < length ? (char) 'X' : 'H') {
                case 'X':
                    int i4 = tempIndexB + 117;
                    tempIndexA = i4 % 128;
                    if (i4 % 2 != 0) {
                    }
                    int w = org.eclipse.paho.client.mqttv3.setServerDomain.w(state);
                    int v = StreamSteps.selectIndex(state);
                    FileDownloadService.mixState(state, cArr5[state.index % 4] * 32718, cArr6[w]);
                    cArr6[v] = ICQuickReplyData.mixChar(cArr5[v] * 32718, cArr6[w]);
                    cArr5[v] = state.nextKey;
                    cArr7[state.index] = (char) (int) (cArr3[state.index] ^ cArr5[v] ^ (keyMask ^ 0x900a0d936aa050deL)
                            ^ (int) (keyShift ^ 0x900a0d936aa050deL)
                            ^ (char) (int) (keyChar ^ 0x900a0d936aa050deL));
                    state.index++;
                    break;
                default:
                    objArr2[0] = new String(cArr7);
                    return;
            }
        }
    }
}
