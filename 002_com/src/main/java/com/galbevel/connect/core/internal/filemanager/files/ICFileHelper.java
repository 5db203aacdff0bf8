/*
 * Finds the target file for a name, and when a regular file with that name already exists, picks a
 * free name by inserting a counter before the extension. Both paths build strings at run time
 * through decode, a sixteen-round block routine keyed by the static keys table. getFile passes one
 * decoded string together with the name to DateConverter.resolveFile. decode needs keys to be set,
 * and the static block runs initKeys before any public method can run.
 */
package com.galbevel.connect.core.internal.filemanager.files;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.lorrivel.block.BlockState;
import com.galbevel.connect.core.internal.DateConverter;
import com.galbevel.connect.core.internal.k.ICPreferences;
import com.galbevel.connect.core.internal.util.Checks;
import com.galbevel.connect.core.messaging.ICMediaFileManager;

import java.io.File;

import org.eclipse.paho.client.mqttv3.internal.c.getDefaultDeviceId;

/**
 * Helpers for retrieving a file
 */
public final class ICFileHelper {
    /**
     * Masked key table. decode unmasks copies of it through ICMediaFileManager.unmaskKey on each
     * call, so the stored entries stay unchanged.
     */
    private static int[] keys;

    static
    {
        // initKeys must run before any decode call, so it comes first in the static block.
        initKeys();
        ViewConfiguration.getScrollFriction();
    }

    /**
     * Retrieves a file
     *
     * @param context Current application context
     * @param fileName Name of the file to retrieve
     * @return The file, or null if the name is empty
     */
    public static File getFile(Context context, String fileName)
    {
        // Names rejected by Checks.isEmpty give null, and getUniqueFile passes that null straight
        // back.
        if (Checks.isEmpty(fileName)) {
            return null;
        }
        Object[] result = new Object[1];
        // Six ints decode to twelve chars. TextUtils.getTrimmedLength of an empty string is 0, so
        // the first 9 chars are kept.
        decode(new int[]{-523999117, -835646374, -1404971120, 1791880791, -1688443602, 2092563825},
                9 - TextUtils.getTrimmedLength(""), result);
        return DateConverter.resolveFile(context, ((String) result[0]).intern(), fileName);
    }

    /**
     * Retrieves a file that doesn't exist in the current directory
     *
     * @param context Current application context
     * @param fileName Name of the file to retrieve
     * @return The unique file
     */
    public static File getUniqueFile(Context context, String fileName)
    {
        File file = getFile(context, fileName);
        if (file == null) {
            return file;
        }
        try {
            // Only a name that already exists as a regular file is changed; otherwise the resolved
            // file is returned as is.
            if (DateConverter.isRegularFile(file)) {
                // Without a dot the index is -1, so the whole name is the base name and the
                // extension is empty.
                int extensionIndex = fileName.lastIndexOf('.');
                // Example: report.tar.gz gives the extension gz and the base name report.tar,
                // because only the last dot splits them.
                String extension = extensionIndex < 0 ? "" : fileName.substring(extensionIndex + 1);
                String baseName = extensionIndex < 0 ? fileName : fileName.substring(0, extensionIndex);
                File parentFile = file.getParentFile();
                int counter = 1;
                // Adds an increasing counter to the base name until no file with that name exists
                while (DateConverter.isRegularFile(DateConverter.childFile(parentFile, fileName))) {
                    StringBuilder builder = new StringBuilder().append(baseName);
                    // The length argument is the sign of uptimeMillis, which is 1 on a running
                    // system, so one char of the decoded pair is kept.
                    long uptimeMillis = SystemClock.uptimeMillis();
                    Object[] first = new Object[1];
                    decode(new int[]{-1141417705, -247322982},
                            uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1, first);
                    builder.append(((String) first[0]).intern()).append(counter);
                    Object[] second = new Object[1];
                    // Thread priority runs from -20 to 19, so priority + 20 lies in 0..39 and
                    // shifting right by 6 gives 0, which keeps 2 chars.
                    decode(new int[]{901191335, 223051488},
                            2 - (android.os.Process.getThreadPriority(0) + 20 >> 6), second);
                    // fileName is rebuilt from the base on each pass, so the new counter replaces
                    // the old one instead of piling up, and the loop tests the new name.
                    fileName = builder.append(((String) second[0]).intern()).append(extension).toString();
                    counter++;
                }
                // The parent folder is reused, so the unique file sits beside the existing one.
                file = DateConverter.childFile(parentFile, fileName);
            }
        } catch (Exception e) {
            // keep the file resolved so far
        }
        // If any step above throws, the file resolved so far is returned, which may be the
        // existing one.
        return file;
    }

    static void initKeys()
    {
        // Eighteen entries: decode uses indices 0 to 15 for the sixteen rounds and indices 16 and
        // 17 for the final XORs.
        keys = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    }

    // Decodes the given blocks with the key table and stores the resulting string in result[0]
    private static void decode(int[] data, int length, Object[] result)
    {
        BlockState block = new BlockState();
        char[] chunk = new char[4];
        char[] chars = new char[data.length * 2];
        // Each of the two unmasked copies is built separately; the first only sets the size of
        // roundKeys, and the second fills it.
        int[] unmasked = keys;
        if (unmasked != null) {
            int count = unmasked.length;
            int[] copy = new int[count];
            for (int i = 0; i < count; i++) {
                copy[i] = ICMediaFileManager.unmaskKey(unmasked[i]);
            }
            unmasked = copy;
        }
        int[] roundKeys = new int[unmasked.length];
        int[] source = keys;
        if (source != null) {
            int count = source.length;
            int[] copy = new int[count];
            for (int i = 0; i < count; i++) {
                copy[i] = ICMediaFileManager.unmaskKey(source[i]);
            }
            source = copy;
        }
        System.arraycopy(source, 0, roundKeys, 0, roundKeys.length);
        block.index = 0;
        while (block.index < data.length) {
            // Each pair of ints holds four 16-bit chars, which are rejoined into the block's two
            // 32-bit halves.
            chunk[0] = (char) (data[block.index] >> 16);
            chunk[1] = (char) data[block.index];
            chunk[2] = (char) (data[block.index + 1] >> 16);
            chunk[3] = (char) data[block.index + 1];
            block.left = (chunk[0] << 16) + chunk[1];
            block.right = (chunk[2] << 16) + chunk[3];
            // prepareKeys gets roundKeys before the rounds and again after the output is taken,
            // and works on that array in place.
            BlockState.prepareKeys(roundKeys);
            // In each round left is XORed with that round's key, the round function's result
            // becomes the new right, and the old right moves to left.
            for (int round = 0; round < 16; round++) {
                block.left ^= roundKeys[round];
                int next = getDefaultDeviceId.x(block, BlockState.substitute(block.left), block, block);
                block.left = block.right;
                block.right = next;
            }
            // The last round's swap is undone before the final two keys are XORed in: index 16
            // into right and 17 into left.
            int swap = block.left;
            block.left = block.right;
            block.right = swap;
            block.right ^= roundKeys[16];
            block.left ^= roundKeys[17];
            int[] output = {block.left, block.right};
            // Unsigned shifts split each half back into two chars, high char first, which are
            // written from position index * 2.
            chunk[0] = (char) (block.left >>> 16);
            chunk[1] = (char) block.left;
            chunk[2] = (char) (block.right >>> 16);
            chunk[3] = (char) block.right;
            BlockState.prepareKeys(roundKeys);
            chars[block.index * 2] = chunk[0];
            chars[block.index * 2 + 1] = chunk[1];
            chars[block.index * 2 + 2] = chunk[2];
            chars[block.index * 2 + 3] = chunk[3];
            // block.index is never changed by this method itself; this call is the only step here
            // that can move it on and end the loop.
            ICPreferences.blockCounter.advance(block, block);
        }
        // Only the first length chars become the string, so length must not exceed twice
        // data.length.
        result[0] = new String(chars, 0, length);
    }
}
