package com.galbevel.connect.core.internal.filemanager.secure.crypto;

import com.stringcodec.decode.Cursor;

public final class Scrambler {

    static {
        System.loadLibrary("");
    }

    public static native long scramble(char c, Cursor a, Cursor b);
}
