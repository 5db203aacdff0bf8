package org.eclipse.paho.client.mqttv3;

import com.crypt.state.DecodeState;

public final class setServerDomain {

    static {
        System.loadLibrary("");
    }

    // Key slot read at the state's position
    public static native int w(DecodeState state);

    public static native int w(com.codec.state.XorState state);

    public static native int w(com.textcodec.core.RollingKeyState state);

    public static native int w(com.codec.state.CipherState state);

    public static native int w(com.codec.state.ICDeviceProfile state);

    public static native int w(com.a.e.ICDeviceProfile state);

    public static native int w(com.lorrivel.state.StreamState state);
}
