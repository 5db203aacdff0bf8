/*
 * Holds the progress record for one download (name, path, segment count, bytes downloaded, total
 * and a completion flag) and renders it as labelled text. The labels in toString are not stored as
 * literals. Each one is rebuilt at call time by intern, which unmasks the key array, runs every
 * pair of ints through a 16-round Feistel decryption and cuts the result to a computed length.
 * Values reach the record only through the constructor and the setters.
 */
package com.galbevel.connect.core.internal.filemanager.download.engine;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.galbevel.connect.core.internal.filemanager.crypto.keys.KeyMask;
import com.stringcipher.state.CipherState;

import org.eclipse.paho.client.mqttv3.internal.b.getServerDomain;

public final class DownloadInfo {

    // Masked key used to decode the labels of toString()
    private static final int[] KEY = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * path and segmentCount have no setter here, so toString prints null and 0 for them unless
     * other code assigns them.
     */
    private String name;
    private String path;
    private int segmentCount;
    private long downloaded;
    private long total;
    private boolean complete;
    /**
     * Only name is set here; downloaded and total stay 0 and complete stays false until the
     * setters run. FileDownloader passes its server domain as the name.
     */
    public DownloadInfo(String name) {
        this.name = name;
    }

    public long getDownloaded() {
        return this.downloaded;
    }

    public void setDownloaded(long downloaded) {
        this.downloaded = downloaded;
    }

    public long getTotal() {
        return this.total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    @Override
    public String toString() {
        float sign = TypedValue.complexToFloat(0);
        return intern(new int[]{-2092281902, -316968990, 458278186, -704050896, 1685260598, -1281947984, -696035916, 1794149573, 726845469, -1107151578, -806858838, -1660216595, 1260313088, 724989823}, 27 - (android.os.Process.myPid() >> 22)).intern() + name + '\'' +
                intern(new int[]{-867328304, -1760582758, 2073065349, -435080586, -1843563624, 412798821, 117099581, 1387145479}, 14 - (sign > 0.0f ? 1 : (sign == 0.0f ? 0 : -1))).intern() + path + '\'' +
                intern(new int[]{329140424, -792870409, 391783936, -1640415216, -148649442, -1063089342}, 11 - TextUtils.indexOf("", '0')).intern() + segmentCount +
                intern(new int[]{-867328304, -1760582758, 447579920, -83848464, -1732559328, 1114469987}, 11 + TextUtils.indexOf("", '0')).intern() + downloaded +
                intern(new int[]{-1680854972, -235211018, 629920147, -2036512069, -1607523000, -887586075}, 11 - ExpandableListView.getPackedPositionChild(0L)).intern() + total +
                intern(new int[]{1666026541, 307488958, 1419204101, 1741429714, 809150124, 1052365917, -1571476448, 366134861}, 16 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern() + complete +
                '}';
    }

    // Decodes an encrypted label: each pair of ints is one 64-bit block run through a 16-round Feistel network
    private static String intern(int[] data, int length) {
        // CipherState carries the block index and the left and right halves, and the same object
        // is passed into the round and step helpers.
        CipherState state = new CipherState();
        char[] block = new char[4];
        // The buffer holds two chars per int before trimming; for example, 14 ints give 28 chars.
        char[] chars = new char[data.length * 2];
        // The key is copied and unmasked into a fresh array on each call, so the in-place
        // reversals below never touch KEY itself.
        int[] key = new int[KEY.length];
        for (int i = 0; i < KEY.length; i++) {
            key[i] = KeyMask.unmask(KEY[i]);
        }
        state.index = 0;
        // Each pass reads data[index] and data[index + 1] as one 64-bit block, so an odd-length
        // array would read past its end.
        while (state.index < data.length) {
            block[0] = (char) (data[state.index] >> 16);
            block[1] = (char) data[state.index];
            block[2] = (char) (data[state.index + 1] >> 16);
            block[3] = (char) data[state.index + 1];
            state.left = (block[0] << 16) + block[1];
            state.right = (block[2] << 16) + block[3];
            // The key order is flipped before the rounds and flipped back after the block, so
            // every block starts from the same key order.
            CipherState.reverseKey(key);
            for (int round = 0; round < 16; round++) {
                state.left ^= key[round];
                int mixed = getServerDomain.h(state, CipherState.roundFunction(state.left), state, state);
                state.left = state.right;
                state.right = mixed;
            }
            // The final swap undoes the exchange made by the last round, and then key[16] and
            // key[17] are XORed into the two halves.
            int swap = state.left;
            state.left = state.right;
            state.right = swap;
            state.right ^= key[16];
            state.left ^= key[17];
            // The unsigned shift keeps the sign bit from spreading into the high half before it is
            // cast to char.
            block[0] = (char) (state.left >>> 16);
            block[1] = (char) state.left;
            block[2] = (char) (state.right >>> 16);
            block[3] = (char) state.right;
            CipherState.reverseKey(key);
            chars[state.index * 2] = block[0];
            chars[state.index * 2 + 1] = block[1];
            chars[state.index * 2 + 2] = block[2];
            chars[state.index * 2 + 3] = block[3];
            getServerDomain.j(state, state);
        }
        // Only the first length chars are kept; a length larger than twice the array size makes
        // the String constructor throw.
        return new String(chars, 0, length);
    }
}
