package com.galbevel.connect.core.internal.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.galbevel.connect.core.internal.cipher.slots.KeySlot;
import com.galbevel.connect.core.internal.keystore.KeyOffset;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.j.ErrorCodes;
import com.galbevel.connect.core.internal.workers.BootCompleteWorker;
import com.key.mixing.KeyMixer;
import com.lorrivel.state.KeyedCipherState;

import org.eclipse.paho.client.mqttv3.setAllowUnencryptedDatabaseFallback;

public class BootCompleteReceiver extends BroadcastReceiver {
    private static long keyLong;
    private static int keyInt;
    private static char keyChar;
    private static int stateA;
    private static int stateB;

    private static int counterB;
    private static int counterA;

    static {
        BootCompleteReceiver.counterA = 0;
        BootCompleteReceiver.counterB = 1;
        BootCompleteReceiver.stateA = 0;
        BootCompleteReceiver.stateB = 1;
        BootCompleteReceiver.initKeys();
        ViewConfiguration.getFadingEdgeLength();
        ImageFormat.getBitsPerPixel(0);
        BootCompleteReceiver.stateA = (BootCompleteReceiver.stateB + 111) % 128;
    }

    public void onReceive(final Context context, Intent intent) {
        final int n0 = BootCompleteReceiver.stateA + 21;
        BootCompleteReceiver.stateB = n0 % 128;
        if (n0 % 2 == 0) {
            Object o = null;
            o.hashCode();
        }
        switch ((intent != null) ? 'E' : 'X') {
            case 'X': {
                return;
            }
            default: {
                switch ((intent.getAction() == null) ? 'T' : 'G') {
                    case 'T':
                        return;
                    default: {
                        final int n1 = BootCompleteReceiver.stateB + 109;
                        BootCompleteReceiver.stateA = n1 % 128;
                        final String action = intent.getAction();
                        final int green = Color.green(0);
                        final long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        final char n;
                        if (n1 % 2 != 0) {
                            n = (char) (1 % ((elapsedRealtimeNanos < 1L) ? -1 : ((elapsedRealtimeNanos == 1L) ? 0 : 1)));
                        } else {
                            n = (char) (1 - ((elapsedRealtimeNanos < 0L) ? -1 : ((elapsedRealtimeNanos == 0L) ? 0 : 1)));
                        }
                        Object[] array = new Object[1];
                        decode(green, "", "\u0000\u0000\u0000\u0000", "", n, array);
                        if (!action.equals(((String) array[0]).intern())) {
                            break;
                        }
                        switch (Logger.isEnabled(ErrorCodes.DEFAULT) ? 'T' : 'A') {
                            case 'A':
                                break;
                            default: {
                                final ErrorCodes code = ErrorCodes.DEFAULT;
                                final int deadChar = KeyEvent.getDeadChar(0, 0);
                                final float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                                final int n2 = (complexToFraction > 0.0f) ? 1 : ((complexToFraction == 0.0f) ? 0 : -1);
                                Object[] array2 = new Object[1];
                                decode(deadChar, "", "\u0000\u0000\u0000\u0000", "", (char) n2, array2);
                                final String tag = ((String) array2[0]).intern();
                                Object[] array3 = new Object[1];
                                decode(837766619 + TextUtils.lastIndexOf("", '0'), "", "\u0000\u0000\u0000\u0000", "", (char) (18268 - ExpandableListView.getPackedPositionGroup(0L)), array3);
                                Logger.log(code, tag, ((String) array3[0]).intern());
                                break;
                            }
                        }
                        BootCompleteWorker.schedule(context);
                        BootCompleteReceiver.stateA = (BootCompleteReceiver.stateB + 107) % 128;
                        return;
                    }
                }
            }
        }
    }

    static void initKeys() {
        BootCompleteReceiver.keyInt = 959243794;
        BootCompleteReceiver.keyChar = '\u4e9d';
        BootCompleteReceiver.keyLong = -4626641772197648878L;
    }

    // Decodes an obfuscated string and stores the result in array[0].
    private static void decode(final int seed, final String s, final String s2, final String s3, final char c, final Object[] array) {
        BootCompleteReceiver.counterA = (BootCompleteReceiver.counterB + 113) % 128;
        char[] array2 = null;
        if (s3 != null) {
            BootCompleteReceiver.counterB = (BootCompleteReceiver.counterA + 113) % 128;
            array2 = s3.toCharArray();
        }
        final char[] array3 = array2;
        char[] array4 = null;
        if (s2 != null) {
            array4 = s2.toCharArray();
        }
        final char[] array5 = array4;
        char[] array6 = null;
        if (s != null) {
            array6 = s.toCharArray();
        }
        final char[] array7 = array6;
        final int n2 = seed;
        final char[] array8 = array7;
        final char[] array9 = array5;
        final char[] array10 = array3;
        final char c2 = c;
        final KeyedCipherState c3 = new KeyedCipherState();
        final char[] array11 = new char[array10.length];
        final char[] array12 = new char[array9.length];
        System.arraycopy(array10, 0, array11, 0, array11.length);
        System.arraycopy(array9, 0, array12, 0, array12.length);
        array11[0] ^= c2;
        array12[2] += (char) n2;
        final int length = array8.length;
        final char[] array15 = new char[length];
        c3.index = 0;
        while (c3.index < length) {
            final int j = KeyOffset.offset(c3);
            final int i = KeySlot.slot(c3);
            KeyMixer.mix(c3, array11[c3.index % 4] * 32718, array12[j]);
            array12[i] = setAllowUnencryptedDatabaseFallback.h(array11[i] * 32718, array12[j]);
            array11[i] = c3.value;
            array15[c3.index] = (char) (int) (array8[c3.index] ^ array11[i] ^ (BootCompleteReceiver.keyLong ^ 0xBFCADDD2392CE612L) ^ (int) (BootCompleteReceiver.keyInt ^ 0xBFCADDD2392CE612L) ^ (char) (int) (BootCompleteReceiver.keyChar ^ 0xBFCADDD2392CE612L));
            c3.index++;
        }
        array[0] = new String(array15);
    }
}
