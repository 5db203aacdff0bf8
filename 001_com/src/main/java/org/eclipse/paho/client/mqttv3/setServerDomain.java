package org.eclipse.paho.client.mqttv3;

import com.crypt.state.DecodeState;

public final class setServerDomain {

    // Key slot read at the state's position
    public static int w(DecodeState state) {
        return state.index % 4;
    }

    public static int w(com.codec.state.XorState state) {
        return state.index % 4;
    }

    public static int w(com.textcodec.core.RollingKeyState state) {
        return state.index % 4;
    }

    public static int w(com.codec.state.CipherState state) {
        return state.index % 4;
    }

    public static int w(com.codec.state.ICDeviceProfile state) {
        return state.index % 4;
    }

    public static int w(com.a.e.ICDeviceProfile state) {
        return state.index % 4;
    }

    public static int w(com.lorrivel.state.StreamState state) {
        return state.index % 4;
    }
}
