package com.galbevel.connect.core.internal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Process;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewConfiguration;

import com.lorrivel.state.CipherState;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.permission.PairLocator;

import java.io.ByteArrayOutputStream;

public final class DateConverter {
    private static final Bitmap.CompressFormat FORMAT = Bitmap.CompressFormat.JPEG;
    private static char cipherKey;
    private static char[] cipherTable;
    private static int branchState = 0;
    private static int branchMirror = 1;
    private static int decryptBranchState = 0;
    private static int decryptBranchMirror = 1;

    static {
        initCipher();
        int i = branchState + 37;
        branchMirror = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    public static Bitmap toBitmap(String base64) {
        int i = branchState + 45;
        branchMirror = i % 128;
        int i2 = i % 2;
        Bitmap bitmap = null;
        try {
            byte[] decode = Base64.decode(base64, 0);
            bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        } catch (Exception e) {
            if (Logger.isLoggable(LogLevel.ERROR)) {
                LogLevel level = LogLevel.ERROR;
                float scrollFriction = ViewConfiguration.getScrollFriction();
                Object[] tag = new Object[1];
                decrypt(11 + (scrollFriction > 0.0f ? 1 : scrollFriction == 0.0f ? 0 : -1), "", ((byte) (126 + (Process.myTid() >> 22))), tag);
                String tagText = ((String) tag[0]).intern();
                Object[] prefix = new Object[1];
                decrypt(18 - (ViewConfiguration.getFadingEdgeLength() >> 16), "", ((byte) (118 - MeasureSpec.getMode(0))), prefix);
                Logger.log(level, tagText, ((String) prefix[0]).intern() + e.getLocalizedMessage(), e);
                int i3 = branchMirror + 77;
                branchState = i3 % 128;
            }
        }
        return bitmap;
    }

    public static String toBase64(Bitmap bitmap) {
        int i = branchMirror + 43;
        branchState = i % 128;
        if (i % 2 != 0) {
        }
        String encode = encode(bitmap, FORMAT);
        int i2 = branchState + 95;
        branchMirror = i2 % 128;
        if (i2 % 2 != 0) {
            return encode;
        }
        throw null;
    }

    private static String encode(Bitmap bitmap, Bitmap.CompressFormat compressFormat) {
        String str = "";
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(compressFormat, 50, byteArrayOutputStream);
            str = Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0);
        } catch (Exception e) {
            if (Logger.isLoggable(LogLevel.ERROR)) {
                LogLevel level = LogLevel.ERROR;
                Object[] tag = new Object[1];
                decrypt(11 - TextUtils.lastIndexOf("", '0', 0, 0), "", ((byte) (126 + View.resolveSize(0, 0))), tag);
                String tagText = ((String) tag[0]).intern();
                Object[] prefix = new Object[1];
                decrypt(26 + (ViewConfiguration.getKeyRepeatDelay() >> 16), "", ((byte) (95 - (ViewConfiguration.getKeyRepeatDelay() >> 16))), prefix);
                Logger.log(level, tagText, ((String) prefix[0]).intern() + e.getLocalizedMessage(), e);
                int i = branchState + 115;
                branchMirror = i % 128;
                if (i % 2 == 0) {
                }
            }
        }
        int i = branchMirror + 53;
        branchState = i % 128;
        return str;
    }

    static void initCipher() {
        cipherKey = '\u9e2c';
        cipherTable = new char[]{};
    }

    // Decodes an obfuscated string and stores the result in objArr[0].
    private static void decrypt(int i, String str, byte b, Object[] objArr) {
        char[] charArray;
        if (str == null) {
            charArray = null;
        } else {
            charArray = str.toCharArray();
        }
        int i2 = i;
        char[] cArr = charArray;
        byte b2 = b;
        CipherState state = new CipherState();
        char[] cArr2 = cipherTable;
        if (cArr2 != null) {
            char[] cArr3 = cArr2;
            int length = cArr3.length;
            char[] cArr4 = new char[length];
            int i3 = 0;
            while (true) {
                if (i3 >= length) {
                    cArr2 = cArr4;
                    break;
                }
                int i4 = decryptBranchState + 109;
                decryptBranchMirror = i4 % 128;
                if (i4 % 2 == 0) {
                    cArr4[i3] = org.eclipse.paho.client.mqttv3.internal.c.getServerDomain.D(cArr3[i3]);
                    i3 >>= 1;
                } else {
                    cArr4[i3] = org.eclipse.paho.client.mqttv3.internal.c.getServerDomain.D(cArr3[i3]);
                    i3++;
                }
            }
        }
        char[] cArr5 = cArr2;
        int i5 = i2;
        char key = org.eclipse.paho.client.mqttv3.internal.c.getServerDomain.D(cipherKey);
        byte b3 = b2;
        char[] cArr6 = cArr;
        char[] cArr7 = new char[i5];
        if (i5 % 2 != 0) {
            int i6 = decryptBranchState + 33;
            decryptBranchMirror = i6 % 128;
            i5--;
            cArr7[i5] = (char) (cArr6[i5] - b3);
        }
        if (i5 > 1) {
            int i7 = decryptBranchMirror + 47;
            decryptBranchState = i7 % 128;
            state.index = 0;
            while (true) {
                if (!(state.index < i5)) {
                    break;
                }
                state.first = cArr6[state.index];
                state.second = cArr6[state.index + 1];
                if (state.first == state.second) {
                    int i9 = decryptBranchMirror + 17;
                    decryptBranchState = i9 % 128;
                    int i10 = i9 % 2;
                    cArr7[state.index] = (char) (state.first - b3);
                    cArr7[state.index + 1] = (char) (state.second - b3);
                } else if (PairLocator.locate(state, state, key, state, state, key, state, state, key, state, state, key, state) == state.secondColumn) {
                    int i11 = decryptBranchMirror + 47;
                    decryptBranchState = i11 % 128;
                    int i12 = i11 % 2;
                    int firstIndex = org.eclipse.paho.client.mqttv3.allowUnencryptedDatabaseFallback.H(state, state, key, key, state, state, key, key, state, key, state);
                    int secondIndex = state.secondRow * key + state.secondColumn;
                    cArr7[state.index] = cArr5[firstIndex];
                    cArr7[state.index + 1] = cArr5[secondIndex];
                } else if (state.firstRow == state.secondRow) {
                    state.firstColumn = (state.firstColumn + key - 1) % key;
                    state.secondColumn = (state.secondColumn + key - 1) % key;
                    int firstIndex = state.firstRow * key + state.firstColumn;
                    int secondIndex = state.secondRow * key + state.secondColumn;
                    cArr7[state.index] = cArr5[firstIndex];
                    cArr7[state.index + 1] = cArr5[secondIndex];
                } else {
                    int firstIndex = state.firstRow * key + state.secondColumn;
                    int secondIndex = state.secondRow * key + state.firstColumn;
                    cArr7[state.index] = cArr5[firstIndex];
                    cArr7[state.index + 1] = cArr5[secondIndex];
                }
                state.index += 2;
            }
        }
        for (int i16 = 0; i16 < cArr7.length; i16++) {
            cArr7[i16] ^= 0x359a;
        }
        String str2 = new String(cArr7);
        int i17 = decryptBranchMirror + 123;
        decryptBranchState = i17 % 128;
        if (i17 % 2 != 0) {
            throw null;
        }
        objArr[0] = str2;
    }
}
