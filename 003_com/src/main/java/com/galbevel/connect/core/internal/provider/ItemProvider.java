/*
 * Decodes slices of a static character table into Strings: decodeString passes each selected
 * character, its position, decodeKey and a caller-chosen seed char to
 * FileDownloadJobService.decodeChar and returns the text through out[0]. A generic helper rethrows
 * any Throwable unchecked.
 */
package com.galbevel.connect.core.internal.provider;

import com.galbevel.connect.core.internal.base.BaseProvider;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadJobService;
import com.decoder.state.IndexHolder;
import com.runtime.step.IndexStepper;

public final class ItemProvider extends BaseProvider<ProvidedItem> {

    private static int flowState = 1;
    private static ItemProvider instance = null;
    private static int flowSeed = 0;
    private static char[] encodedChars;
    /**
     * Read by every decodeString call together with encodedChars; both must be set before
     * decoding, or indexing the null table throws NullPointerException.
     */
    private static long decodeKey;

    // Decodes `length` characters of encodedChars, starting from `offset`, and stores the resulting String in out[0].
    private static void decodeString(int length, char key, int offset, Object[] out) {
        int ignored = 2 % 2;
        int size = length;
        char seed = key;
        int start = offset;
        Object[] result = out;
        IndexHolder holder = new IndexHolder();
        // A length of zero yields an empty String; a negative one throws
        // NegativeArraySizeException.
        long[] decoded = new long[size];
        holder.index = 0;
        while (holder.index < size) {
            int step = flowSeed + 87;
            flowState = step % 128;
            // With flowSeed at 0, step is 87, which is odd, so the default branch reads
            // encodedChars[offset + index]; only an even step would read at offset * index.
            switch (step % 2 == 0 ? 1 : 0) {
                case 1:
                    decoded[holder.index] = FileDownloadJobService.decodeChar(FileDownloadJobService.charCode(encodedChars[start * holder.index]), holder.index, decodeKey, seed);
                    // The loop ends only if advance moves holder.index forward.
                    IndexStepper.advance(holder, holder);
                    break;
                default:
                    decoded[holder.index] = FileDownloadJobService.decodeChar(FileDownloadJobService.charCode(encodedChars[start + holder.index]), holder.index, decodeKey, seed);
                    IndexStepper.advance(holder, holder);
                    break;
            }
        }
        char[] chars = new char[decoded.length];
        holder.index = 0;
        while (holder.index < size) {
            int step = flowSeed + 103;
            flowState = step % 128;
            int parity = step % 2;
            // Narrowing keeps the low 16 bits of each decoded long.
            chars[holder.index] = (char) decoded[holder.index];
            IndexStepper.advance(holder, holder);
        }
        Object[] target = result;
        String text = new String(chars);
        // out must have at least one slot.
        target[0] = text;
    }

    // Throws any Throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is not checked at run time, so checked exceptions pass through
        // undeclared.
        throw (T) thrown;
    }
}
