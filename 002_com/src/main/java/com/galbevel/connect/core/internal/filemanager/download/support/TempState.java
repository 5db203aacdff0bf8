package com.galbevel.connect.core.internal.filemanager.download.support;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class TempState {

    private TempState() {
    }

    public static native int resolveIndex(com.lorrivel.state.CipherState value, com.lorrivel.state.CipherState key, char third, char fourth, com.lorrivel.state.CipherState fifth, com.lorrivel.state.CipherState sixth, char seventh, char eighth, com.lorrivel.state.CipherState ninth, char tenth, com.lorrivel.state.CipherState eleventh);
}
