package com.galbevel.connect.core.internal.guest;

import com.galbevel.connect.core.internal.common.BaseComponent;
import java.nio.ByteBuffer;

public final class GuestComponent extends BaseComponent<GuestState> {
    private static char[] clientKeyChars;

    private static long tableKey;

    // Unpacks the static character table from its byte form and sets the key paired with it.
    static void initCharTable() {
        try {
            char[] cs = new char[1354];
            ByteBuffer.wrap(
                    ""
                            .getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 1354);
            clientKeyChars = cs;
            tableKey = 6553280916731016398L;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }
}
