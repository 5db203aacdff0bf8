package com.decoder.cipher;

public final class CipherCursor {

    public int index;
}
