package com.galbevel.connect.core.internal.permission;

import com.alvilin.cipher.SubstitutionState;

// Table step of the decoders' pair cipher, implemented in native code like the other decoder natives
public final class SubstitutionIndex {

    static {
        System.loadLibrary("");
    }

    public static native int sameColumnIndex(SubstitutionState a, SubstitutionState b, char width, char size,
            SubstitutionState c, SubstitutionState d, char width2, char size2, SubstitutionState e, char width3,
            SubstitutionState state);
}
