/*
 * Fills a static character table and a long key in one step, decoding a Latin-1 byte string into
 * chars.
 */
package com.galbevel.connect.core.internal.k;

import com.galbevel.connect.core.internal.common.BaseComponent;

import java.nio.ByteBuffer;

public final class EncodedTable extends BaseComponent<ComponentType> {
    private static long key;
    private static char[] table;
    private static int offset;

    // Fills the character table from its byte-encoded form.
    static void initTable() {
        try {
            final char[] cs = new char[1354];
            // Each pair of bytes becomes one big-endian char, ByteBuffer's default order, so 1354
            // chars come from the first 2708 bytes.
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 1354);
            EncodedTable.table = cs;
            EncodedTable.key = 1070068985232948811L;
        }
        catch (Throwable t) {
            // Any failure, including the checked UnsupportedEncodingException from getBytes, goes
            // to rethrow$, and whatever it returns is thrown.
            throw rethrow$(t);
        }
    }

}
