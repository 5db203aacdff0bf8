/*
 * Holds one file's name, parent path, byte length and transferred byte count, and derives a
 * percentage from the last two. The length is read once in the constructor, so later changes to
 * the file on disk do not update total. progress changes only through setProgress. toString joins
 * the fields with text produced by the private decode routine.
 */
package com.galbevel.connect.core.internal.filemanager.transfer.operation;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.decoder.support.DecodeCursor;
import com.decoder.runtime.DecodeSteps;
import com.galbevel.connect.core.internal.security.cipher.CharCipher;

import java.io.File;

public final class FileInfo {

    private File file;
    private long total;
    private long progress;
    private String name;
    private String parentPath;

    public FileInfo(File file, String parentPath) {
        this.file = file;
        this.parentPath = parentPath;
        this.name = file.getName();
        try {
            // File.length returns 0 for a missing file rather than throwing, so total is 0 in that
            // case as well.
            this.total = file.length();
        } catch (Exception e) {
            // total stays 0 when the length cannot be read
        }
    }

    public final File getFile() {
        return file;
    }

    public final String getName() {
        return name;
    }

    public final long getProgress() {
        return progress;
    }

    public final void setProgress(long progress) {
        this.progress = progress;
    }

    public final long getTotal() {
        return total;
    }

    /**
     * Integer division: a progress of 512 out of a total of 2048 gives 51200 / 2048 = 25. When
     * total is 0, the division throws ArithmeticException, which is caught, so 0 is returned.
     */
    public final int getPercent() {
        try {
            // Multiplying before dividing keeps the result. (512 / 2048) * 100 would already be 0.
            return (int) ((progress * 100) / total);
        } catch (Exception e) {
        }

        return 0;
    }

    public final String getParentPath() {
        return parentPath;
    }

    @Override
    public final String toString() {
        // Appends a decoded string before each of file, name, progress and total, in that order,
        // and ends with a closing brace.
        StringBuilder builder = new StringBuilder();
        Object[] decoded = new Object[1];
        decode("", 25 - TextUtils.indexOf("", ""), decoded);
        builder.append(((String) decoded[0]).intern()).append(file);
        decoded = new Object[1];
        decode("", 12 + (android.os.Process.myPid() >> 22), decoded);
        builder.append(((String) decoded[0]).intern()).append(name);
        decoded = new Object[1];
        decode("", 11 - MotionEvent.axisFromString(""), decoded);
        builder.append(((String) decoded[0]).intern()).append(progress);
        float maxVolume = AudioTrack.getMaxVolume();
        decoded = new Object[1];
        decode("", 9 + (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), decoded);
        return builder.append(((String) decoded[0]).intern()).append(total).append('}').toString();
    }

    private static char keyA = 0xAA55;
    private static char keyB = 0x3E87;
    private static char keyD = 0xCD34;
    private static char keyC = 0xCDF7;

    // Decodes an obfuscated string two characters at a time and stores it in out[0].
    private static void decode(String encoded, int length, Object[] out) {
        // Works on the input two chars at a time, so each pair needs both chars. The first length
        // chars of the result become the output string.
        char[] data = encoded != null ? encoded.toCharArray() : null;
        DecodeCursor cursor = new DecodeCursor();
        char[] result = new char[data.length];
        cursor.position = 0;
        char[] block = new char[2];
        while (cursor.position < data.length) {
            block[0] = data[cursor.position];
            block[1] = data[cursor.position + 1];
            int sum = 58224;
            // Each pair goes through 16 rounds of CharCipher.decryptRound, with the running sum
            // lowered by 40503 after every round.
            for (int round = 0; round < 16; round++) {
                block[1] = CharCipher.decryptRound(block[1],
                        block[0] + sum ^ (block[0] << 4) + (char) (int) (keyA ^ 0x7f7f75bd9c684c1dL),
                        block[0] >>> 5, keyD);
                block[0] = CharCipher.decryptRound(block[0],
                        block[1] + sum ^ (block[1] << 4) + (char) (int) (keyB ^ 0x7f7f75bd9c684c1dL),
                        block[1] >>> 5, keyC);
                sum -= 40503;
            }
            result[cursor.position] = block[0];
            result[cursor.position + 1] = block[1];
            // DecodeSteps.advance moves the cursor to the next pair.
            DecodeSteps.advance(cursor, cursor);
        }
        out[0] = new String(result, 0, length);
    }

}
