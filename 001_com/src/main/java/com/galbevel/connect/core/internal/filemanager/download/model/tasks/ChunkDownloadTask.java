/*
 * A DownloadTask subclass whose hooks return fixed answers: a status code of 200, no extra
 * headers, and a file opened in a mode string produced by decode and positioned at offset zero.
 * The constructor passes the file info, request, listener and chunk source straight to
 * DownloadTask. onStart, onComplete and onFinish only advance the static counters stateA and
 * stateB, each kept within 0..127 by taking the sum modulo 128. decode turns pairs of ints into
 * characters through a sixteen-round block transform keyed by the unscrambled keyWords.
 */
package com.galbevel.connect.core.internal.filemanager.download.model.tasks;

import android.media.AudioTrack;

import com.lorrivel.state.Block;
import com.codec.util.Rotator;
import com.galbevel.connect.core.internal.filemanager.download.model.EncodedText;
import com.galbevel.connect.core.internal.filemanager.download.request.DownloadRequest;
import com.galbevel.connect.core.internal.filemanager.download.source.ChunkSource;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Map;

public final class ChunkDownloadTask extends DownloadTask {

    // Counters stepped by the opaque branches
    private static int stateA = 0;
    private static int stateB = 1;
    private static int decodeIndexA = 0;
    private static int decodeIndexB = 1;

    /**
     * Each word is passed through Scrambler.unscramble before use. The round loop and the final
     * step read indices 0 through 17, so the schedule needs at least 18 entries.
     */
    private static int[] keyWords = {};

    public ChunkDownloadTask(final EncodedText fileInfo, final DownloadRequest config, final DownloadTask.Listener listener,
                             final ChunkSource source) {
        super(fileInfo, config, listener, source);
    }

    /**
     * Does no download setup: the request is ignored and only stateB changes.
     */
    @Override
    protected final void onStart(final DownloadRequest config) {
        int stateAPlus = stateA + 107;
        stateB = stateAPlus % 128;
    }

    @Override
    protected final int getStatusCode() {

        int stateAPlus = stateB + 17;
        stateA = stateAPlus % 128;

        int stateBPlus = stateA + 109;
        stateB = stateBPlus % 128;
        if (( stateBPlus % 2 == 0 )) {

            java.lang.Object[] encoded = null;

            try {
                int len = encoded.length;
            }

            catch (Throwable throwable) {
                throw throwable;
            }

        }

        // A fixed 200 is reported, whatever the request or chunk source.
        return 200;

    }

    @Override
    protected final void onComplete(final DownloadRequest config) {

        int stateAPlus = stateB + 5;
        stateA = stateAPlus % 128;

    }

    @Override
    protected final void onFinish(final DownloadRequest config) {

        int stateBPlus = stateA + 85;
        stateB = stateBPlus % 128;
        if (( stateBPlus % 2 == 0 )) {
            int quotient = 77 / 0;
        }

        return;

    }

    @Override
    protected final Map<String, String> getHeaders(final DownloadRequest config) {
        // A null map stands for no task-specific headers, so any code that iterates the result has
        // to handle null.
        Map<String, String> headers = null;

        int stateBPlus = stateA + 49;
        stateB = stateBPlus % 128;
        if (( stateBPlus % 2 == 0 )) {

            try {
                java.lang.Object[] encoded = null;
                int len = encoded.length;
            }

            catch (Throwable throwable) {
                throw throwable;
            }

        }

        return headers;
    }

    @Override
    protected final RandomAccessFile openFile(final File location, final long fileSize) throws IOException {

        // The two ints form one 64-bit block, which decode expands into four characters before
        // cutting them to the requested length.
        int [] encoded_data = {-684323897, -285167443};

        // When getMinVolume() returns 0.0, the sign term is 0 and the length is 3 of the 4 decoded
        // characters; a positive value would give 2.
        Object[] params = new Object[1]; decode(encoded_data, 3 - ((AudioTrack.getMinVolume() > 0) ? 1 : ((AudioTrack.getMinVolume() == 0) ? 0 : -1)), params);

        // The decoded text is used as the RandomAccessFile access mode. fileSize is never read, so
        // the file is neither truncated nor pre-sized here.
        RandomAccessFile file = new RandomAccessFile( location, ((String)(params[0])).intern());

        file.seek(0L); // seek to the start

        int stateBPlus = stateA + 123;
        stateB = stateBPlus % 128;
        if (( stateBPlus % 2 == 0 )) {
            int quotient = 41 / 0;
        }
        return file;

    }

    @Override
    protected final String getName() {

        int stateAPlus = stateB + 83;
        stateA = stateAPlus % 128;

        // Gives the runtime class's simple name, which is ChunkDownloadTask because the class is
        // final.
        String name = this.getClass().getSimpleName();

        int stateBPlus = stateA + 89;
        stateB = stateBPlus % 128;
        if (( stateBPlus % 2 == 0 )) {
            int quotient = 43 / 0;
        }

        return name;
    }

    // Decodes an obfuscated string from encoded_data and stores it in params[0]
    private static void decode(int[] encoded_data, int length, Object[] params) {

        // Block holds the two 32-bit halves, left and right, plus the index of the current int
        // pair.
        Block object = new Block();

        char result[] = new char[4];
        // Each int yields two 16-bit chars, so two ints give four chars; the buffer is cut to
        // length at the end.
        char decoded_result[] = new char[encoded_data.length * 2];

        // keyWords is a non-null array literal, so this branch runs. Its output only sets the size
        // of encoded_key_int, because the values copied into that array come from key_copy.
        int key_code[] = keyWords;

        if (key_code != null) {
            int key_int[] = new int[key_code.length];
            int key_int_index = 0;

            while(key_int_index < key_int.length) {

                int counter = decodeIndexB + 19;
                decodeIndexA = counter % 128;
                key_int[key_int_index] = com.galbevel.connect.core.internal.filemanager.crypto.Scrambler.unscramble(key_code[key_int_index]);
                if (( counter % 2 != 0 )) {
                    key_int_index >>= 0;
                }else key_int_index++;

            }

            key_code = key_int;
        }

        int[] encoded_key_int = new int[key_code.length];

        // The schedule is unscrambled a second time from keyWords, and these are the values copied
        // into encoded_key_int.
        int key_copy[] = keyWords;

        if (key_copy != null) {
            int counter = decodeIndexA + 125;
            decodeIndexB = counter % 128;

            int key_int[] = new int[key_copy.length];
            int key_int_index = 0;

            while(key_int_index < key_int.length) {

                key_int[key_int_index] = com.galbevel.connect.core.internal.filemanager.crypto.Scrambler.unscramble(key_copy[key_int_index]);
                key_int_index++;
            }

            key_copy = key_int;
        }

        // encoded_key_int was sized from the same keyWords length as key_copy, so every
        // unscrambled word is copied.
        System.arraycopy(key_copy, 0, encoded_key_int, 0, encoded_key_int.length);

        object.index = 0;

        while(object.index < encoded_data.length) {

            // Each int is split into its high and low 16 bits and then rebuilt into left and
            // right, so each half equals the original int. For -1, the chars are 0xFFFF and
            // 0xFFFF, and (0xFFFF << 16) + 0xFFFF is -1 again.
            result[0] = (char)(encoded_data[object.index] >> 16); result[1] = (char)(encoded_data[object.index]); result[2] = (char)(encoded_data[object.index + 1] >> 16); result[3] = (char)(encoded_data[object.index + 1]);

            object.left = (result[0] << 16) + result[1]; object.right = (result[2] << 16) + result[3];
            Block.expand(encoded_key_int);

            // Each round XORs key word i into the left half and feeds the rotated left into
            // Round.round. It then moves right into left and puts the round output into right, a
            // Feistel-style exchange repeated sixteen times.
            for(int i = 0; i < 16;)
            {
                int counter = decodeIndexB + 87;
                decodeIndexA = counter % 128;
                if (( counter % 2 != 0 )) {
                    object.left |= encoded_key_int[i];
                    int round = com.galbevel.connect.core.internal.filemanager.cipher.engine.rounds.Round.round(object, Block.rotate(object.left), object, object);

                    object.left = object.right; object.right = round; i += 84;
                    continue;
                }

                object.left ^= encoded_key_int[i];
                int left = object.left;
                int key = Block.rotate(left);
                int round = com.galbevel.connect.core.internal.filemanager.cipher.engine.rounds.Round.round(object, key, object, object);

                object.left = object.right; object.right = round; i++;
            }

            // Undoes the last round's exchange of halves, then XORs word 16 into right and word 17
            // into left to finish the block.
            int temp_left = object.left; object.left = object.right; object.right = temp_left;
            object.right ^= encoded_key_int[16]; object.left ^= encoded_key_int[17];

            int [] temp_block = new int[] { object.left, object.right };

            // >>> shifts in zeros, and the char cast keeps only the low 16 bits, so each half
            // becomes two chars, high part first.
            result[0] = (char)(object.left >>> 16); result[1] = (char)(object.left); result[2] = (char)(object.right >>> 16); result[3] = (char)(object.right);

            Block.expand(encoded_key_int);
            // Writes the block's four chars at positions index*2 through index*2+3.
            decoded_result[object.index * 2] = result[0]; decoded_result[object.index * 2 + 1] = result[1];
            decoded_result[object.index * 2 + 2] = result[2]; decoded_result[object.index * 2 + 3] = result[3];

            Rotator.step( object, object );
        }

        // Only the first length chars form the result, so length must not exceed
        // encoded_data.length * 2.
        params[0] = new String(decoded_result, 0, length);

        return;
    }

}
