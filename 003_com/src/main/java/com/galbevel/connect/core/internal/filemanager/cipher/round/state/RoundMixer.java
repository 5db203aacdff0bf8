package com.galbevel.connect.core.internal.filemanager.cipher.round.state;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class RoundMixer {

    private RoundMixer() {
    }

    public static native void mixInto(com.d.a.ICDeviceProfile state, int mix, char key);
}
