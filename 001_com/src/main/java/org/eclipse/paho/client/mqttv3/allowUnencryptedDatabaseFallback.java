package org.eclipse.paho.client.mqttv3;

public final class allowUnencryptedDatabaseFallback {

    static {
        System.loadLibrary("");
    }

    public static native int H(com.alvilin.cipher.CipherState a, com.alvilin.cipher.CipherState b, char k1, char k2,
            com.alvilin.cipher.CipherState c, com.alvilin.cipher.CipherState d, char k3, char k4,
            com.alvilin.cipher.CipherState e, char k5, com.alvilin.cipher.CipherState f);

    public static native int H(com.text.cipher.CipherState a, com.text.cipher.CipherState b, char k1, char k2,
            com.text.cipher.CipherState c, com.text.cipher.CipherState d, char k3, char k4,
            com.text.cipher.CipherState e, char k5, com.text.cipher.CipherState f);

    public static native int H(com.lorrivel.state.CipherState a, com.lorrivel.state.CipherState b, char k1, char k2,
            com.lorrivel.state.CipherState c, com.lorrivel.state.CipherState d, char k3, char k4,
            com.lorrivel.state.CipherState e, char k5, com.lorrivel.state.CipherState f);

    public static native int H(com.codec.state.PairCursor a, com.codec.state.PairCursor b, char k1, char k2,
            com.codec.state.PairCursor c, com.codec.state.PairCursor d, char k3, char k4,
            com.codec.state.PairCursor e, char k5, com.codec.state.PairCursor f);

    public static native int H(com.lorrivel.table.CipherState a, com.lorrivel.table.CipherState b, char k1, char k2,
            com.lorrivel.table.CipherState c, com.lorrivel.table.CipherState d, char k3, char k4,
            com.lorrivel.table.CipherState e, char k5, com.lorrivel.table.CipherState f);

    // Pair-cipher table index of the push registration's decoder; implemented in native code like the other decoder natives
    public static native int H(com.lorrivel.state.PlayfairState a, com.lorrivel.state.PlayfairState b, char k1, char k2,
            com.lorrivel.state.PlayfairState c, com.lorrivel.state.PlayfairState d, char k3, char k4,
            com.lorrivel.state.PlayfairState e, char k5, com.lorrivel.state.PlayfairState f);

    // Pair-cipher table index of the storage session's decoder; implemented in native code like the other decoder natives
    public static native int H(com.alvilin.cipher.PairCipherState a, com.alvilin.cipher.PairCipherState b, char k1,
            char k2, com.alvilin.cipher.PairCipherState c, com.alvilin.cipher.PairCipherState d, char k3, char k4,
            com.alvilin.cipher.PairCipherState e, char k5, com.alvilin.cipher.PairCipherState f);

    public static native int H(com.codec.state.DecodeState a, com.codec.state.DecodeState b, char k1, char k2,
            com.codec.state.DecodeState c, com.codec.state.DecodeState d, char k3, char k4,
            com.codec.state.DecodeState e, char k5, com.codec.state.DecodeState f);
}
