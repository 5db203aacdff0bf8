/*
 * Resolves a file for a given name through DateConverter and, when that file is already a regular
 * file, looks for a variant of the name that is free in the same parent directory. getFile joins a
 * constant decoded by decodeString with the caller's name. getAvailableFile starts from that
 * result and rebuilds candidate names until DateConverter.isRegularFile stops matching. Each
 * candidate is the base name, two more decoded constants, a running counter and the original
 * extension. decodeString reads the shared static table and key, and leaves its output in the
 * first slot of the array it is given.
 */
package com.galbevel.connect.core.internal.filemanager.naming;

import android.content.Context;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.codec.state.Counter;
import com.flow.steps.Steps;
import com.galbevel.connect.core.internal.codec.CharCodec;
import com.galbevel.connect.core.internal.DateConverter;
import com.galbevel.connect.core.internal.util.StringUtils;
import com.galbevel.connect.core.internal.util.codec.CodecRegistry;

import java.io.File;

public final class FileResolver {
    // Lookup table and key for the encoded string constants
    private static char[] cipherTable = new char[]{};
    /**
     * Shared by every decodeString call; each decoded character depends on it, on the per-call key
     * and on the character's index.
     */
    private static long cipherKey = -7780050113858556727L;

    /**
     * An empty name, as judged by StringUtils.isEmpty, gives null without touching the context;
     * otherwise the decoded constant goes, interned, to DateConverter.resolveFile as its second
     * argument.
     */
    public static File getFile(Context context, String fileName) {
        if (StringUtils.isEmpty(fileName)) {
            return null;
        }
        Object[] objArr = new Object[1];
        // These three expressions set the key, the length and the table offset of the constant;
        // decodeString writes the result to objArr[0].
        decodeString((char) TextUtils.indexOf("", "", 0, 0), 9 - TextUtils.getOffsetAfter("", 0), TextUtils.getTrimmedLength(""), objArr);
        return DateConverter.resolveFile(context, ((String) objArr[0]).intern(), fileName);
    }

    // Returns a file for the name that does not exist yet, adding a counter to the name when needed
    public static File getAvailableFile(Context context, String fileName) {
        File baseFile = getFile(context, fileName);
        // A null from getFile is returned unchanged.
        if (baseFile != null) {
            try {
                if (DateConverter.isRegularFile(baseFile)) {
                    // Without a dot the position is -1, so the whole name is the base name and the
                    // extension is empty.
                    int extensionPosition = fileName.lastIndexOf(46);
                    String extension = extensionPosition < 0 ? "" : fileName.substring(extensionPosition + 1);
                    String name = extensionPosition < 0 ? fileName : fileName.substring(0, extensionPosition);
                    File parent = baseFile.getParentFile();
                    int counter = 1;
                    // Each pass tests the current name in the parent directory. For "photo.jpg"
                    // the base is "photo" and the extension is "jpg", so the first rebuilt name
                    // uses counter 1 and the next uses 2.
                    while (DateConverter.isRegularFile(DateConverter.childFile(parent, fileName))) {
                        StringBuilder append = new StringBuilder().append(name);
                        Object[] objArr = new Object[1];
                        decodeString((char) (-1 - TextUtils.lastIndexOf("", '0')), 1 + View.getDefaultSize(0, 0), 9 - View.combineMeasuredStates(0, 0), objArr);
                        StringBuilder append2 = append.append(((String) objArr[0]).intern()).append(counter);
                        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                        char key = (char) (53417 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
                        int length = 1 - TextUtils.indexOf("", '0', 0, 0);
                        float minVolume = AudioTrack.getMinVolume();
                        Object[] objArr2 = new Object[1];
                        decodeString(key, length, 10 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), objArr2);
                        fileName = append2.append(((String) objArr2[0]).intern()).append(extension).toString();
                        counter++;
                    }
                    // The final name is resolved against the parent; if anything in the block
                    // throws, the file from getFile is returned instead.
                    baseFile = DateConverter.childFile(parent, fileName);
                }
            } catch (Exception ignored) {
            }
        }
        return baseFile;
    }

    // Decodes an encoded string constant from the lookup table
    private static void decodeString(char key, int length, int offset, Object[] result) {
        Counter counter = new Counter();
        long[] values = new long[length];
        counter.value = 0;
        while (counter.value < length) {
            // Each table character from offset onward goes through CodecRegistry.cipher with its
            // index, the shared key and the per-call key; the second loop then narrows each result
            // to a char.
            values[counter.value] = CodecRegistry.cipher.apply(CharCodec.toCode(cipherTable[offset + counter.value]), counter.value, cipherKey, key);
            Steps.advance(counter, counter);
        }
        char[] chars = new char[values.length];
        counter.value = 0;
        while (counter.value < length) {
            chars[counter.value] = (char) (int) values[counter.value];
            Steps.advance(counter, counter);
        }
        result[0] = new String(chars);
    }
}
