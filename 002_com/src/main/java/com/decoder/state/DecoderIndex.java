package com.decoder.state;

public final class DecoderIndex {

    public int position;
}
