package com.c.d;

import com.codec.state.CharCursor;

public final class getAppId {

    public static void t(CharCursor from, CharCursor to) {
        to.index = from.index + 1;
    }
}
