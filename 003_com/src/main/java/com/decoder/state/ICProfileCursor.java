package com.decoder.state;

public final class ICProfileCursor {

    public int position;
}
