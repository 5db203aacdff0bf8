package com.galbevel.connect.core.internal.rtm.transport.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.galbevel.connect.core.internal.filemanager.cipher.CharScrambler;
import com.decoder.state.CharDecodeState;

public final class ConnectivityUtils {
    private static long key = -7965969496410965053L;
    private static int stateA = 0;
    private static int stateB = 1;
    private static int toggleA = 0;
    private static int toggleB = 1;

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        stateA = (stateB + 75) % 128;
        Object[] objArr = new Object[1];
        decode("", View.combineMeasuredStates(0, 0) + 34781, objArr);
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(((String) objArr[0]).intern())).getActiveNetworkInfo();
        stateB = (stateA + 119) % 128;
        switch (stateB % 2 == 0 ? '.' : 'N') {
            case 'N':
                return activeNetworkInfo;
            default:
                Object obj = null;
                obj.hashCode();
                return activeNetworkInfo;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        stateA = (stateB + 53) % 128;
        NetworkInfo activeNetworkInfo = getActiveNetworkInfo(context);
        if (activeNetworkInfo != null) {
            switch (activeNetworkInfo.isConnected() ? '=' : '\u0002') {
                case '=':
                    stateB = (stateA + 37) % 128;
                    stateA = (stateB + 9) % 128;
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }

    // Decodes an obfuscated string and stores the result in objArr[0].
    private static void decode(String str, int seed, Object[] objArr) {
        Object chars = str;
        toggleA = (toggleB + 7) % 128;
        if (chars != null) {
            toggleA = (toggleB + 81) % 128;
            switch (toggleA % 2 != 0 ? 'b' : 30) {
                case 'b':
                    chars = str.toCharArray();
                    Object obj = null;
                    obj.hashCode();
                    break;
                default:
                    chars = str.toCharArray();
                    break;
            }
        }
        char[] cArr = (char[]) chars;
        int i = seed;
        CharDecodeState state = new CharDecodeState();
        state.seed = i;
        long[] jArr = new long[cArr.length];
        state.index = 0;
        toggleA = (toggleB + 99) % 128;
        while (true) {
            switch (state.index < cArr.length ? '\u0000' : 1) {
                case '\u0001':
                    char[] cArr2 = new char[jArr.length];
                    state.index = 0;
                    while (state.index < cArr.length) {
                        toggleA = (toggleB + 13) % 128;
                        switch (toggleA % 2 != 0 ? 'O' : 'E') {
                            case 'O':
                                cArr2[state.index] = (char) ((int) jArr[state.index]);
                                org.eclipse.paho.client.mqttv3.internal.e.setServerDomain.w(state, state);
                                Object obj2 = null;
                                obj2.hashCode();
                                break;
                            default:
                                cArr2[state.index] = (char) ((int) jArr[state.index]);
                                org.eclipse.paho.client.mqttv3.internal.e.setServerDomain.w(state, state);
                        }
                    }
                    objArr[0] = new String(cArr2);
                    return;
                default:
                    jArr[state.index] = CharScrambler.scramble(cArr[state.index], state, state) ^ (key ^ 0xf0ab643811c7d091L);
                    org.eclipse.paho.client.mqttv3.internal.e.setServerDomain.w(state, state);
            }
        }
    }
}
