/*
 * Holds one file being transferred together with an app id, its name, the bytes handled so far,
 * and the file's length, which is read once at construction. Callers update the handled count
 * through setSize and read getProgress as an integer percent of the total. toString labels each
 * field with strings rebuilt by the private decode helper.
 */
package com.galbevel.connect.core.internal.filemanager.transfer.model;

import android.graphics.Color;
import android.os.Process;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.decoder.state.DecodeState;

import java.io.File;

public final class TransferFile {
    private String appId;
    private File file;
    private String name;
    private long size;
    private long totalSize;
    /**
     * Key passed with every char to the per-char transform in decode.
     */
    private static int KEY = -1893241020;

    public TransferFile(File file, String appId) {
        this.file = file;
        this.appId = appId;
        // The file must be non-null, because getName runs before the try.
        this.name = this.file.getName();
        try {
            // A failure while reading the length is swallowed and leaves totalSize at 0;
            // File.length also reports 0 for a missing file.
            this.totalSize = this.file.length();
        } catch (Exception e) {
        }
    }

    public final File getFile() {
        int ignored = 2 % 2;
        File file = this.file;
        return file;
    }

    public final String getName() {
        int ignored = 2 % 2;
        return this.name;
    }

    public final long getSize() {
        int ignored = 2 % 2;
        return this.size;
    }

    /**
     * size is never checked against totalSize, so progress can go past 100.
     */
    public final void setSize(long size) {
        int ignored = 2 % 2;
        this.size = size;
    }

    public final long getTotalSize() {
        int ignored = 2 % 2;
        return this.totalSize;
    }

    public final int getProgress() {
        int ignored = 2 % 2;
        try {
            // Multiplies before dividing, in long arithmetic, to keep integer precision: size 512
            // of 2048 gives 51200/2048 = 25; a totalSize of 0 throws ArithmeticException, which is
            // caught below to return 0.
            return (int) ((100 * getSize()) / getTotalSize());
        } catch (Exception e) {
            return 0;
        }
    }

    public final String getAppId() {
        return this.appId;
    }

    @Override
    public final String toString() {
        int ignored = 2 % 2;
        // Builds the text from four decoded labels, followed in turn by file, name, size and
        // totalSize, and then a closing brace.
        StringBuilder stringBuilder = new StringBuilder();
        Object[] objArr = new Object[1];
        decode(20 + Color.green(0), "", false, 281 + (KeyEvent.getMaxKeyCode() >> 16),
                25 - (Process.getThreadPriority(0) + 20 >> 6), objArr);
        stringBuilder = stringBuilder.append(((String) objArr[0]).intern()).append(this.file);
        Object[] objArr2 = new Object[1];
        decode(3 + View.getDefaultSize(0, 0), "", false, 266 - Process.getGidForName(""),
                12 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), objArr2);
        stringBuilder = stringBuilder.append(((String) objArr2[0]).intern()).append(this.name);
        Object[] objArr3 = new Object[1];
        decode(5 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), "", true,
                274 - (ViewConfiguration.getTapTimeout() >> 16), 12 + KeyEvent.keyCodeFromString(""), objArr3);
        stringBuilder = stringBuilder.append(((String) objArr3[0]).intern()).append(this.size);
        Object[] objArr4 = new Object[1];
        decode(5 - Gravity.getAbsoluteGravity(0, 0), "", false, 268 - TextUtils.getCapsMode("", 0, 0),
                9 - TextUtils.lastIndexOf("", '0', 0, 0), objArr4);
        return stringBuilder.append(((String) objArr4[0]).intern()).append(this.totalSize).append('}').toString();
    }

    // Decodes a stored string: shifts and transforms each char, then optionally rotates and reverses the result.
    private static void decode(int rotation, String string, boolean reverse, int base, int length, Object[] objArr) {
        int ignored = 2 % 2;
        char[] data = string == null ? null : string.toCharArray();
        DecodeState state = new DecodeState();
        char[] chars = new char[length];
        state.position = 0;
        while (state.position < length) {
            state.current = data[state.position];
            // Each char is offset by base before the keyed transform.
            chars[state.position] = (char) (base + state.current);
            int position = state.position;
            chars[position] = org.eclipse.paho.client.mqttv3.internal.getEnvironment.o(chars[position], KEY);
            org.eclipse.paho.client.mqttv3.logging.ICConfig.l(state, state);
        }
        // A positive rotation shifts left by that many places: length 5 with rotation 2 turns
        // abcde into cdeab; rotation must not exceed length, or the array copies throw.
        if (rotation > 0) {
            state.shift = rotation;
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            System.arraycopy(copy, 0, chars, length - state.shift, state.shift);
            System.arraycopy(copy, state.shift, chars, 0, length - state.shift);
        }
        // Reversal runs after rotation, so cdeab would become baedc.
        if (reverse) {
            char[] reversed = new char[length];
            state.position = 0;
            while (state.position < length) {
                reversed[state.position] = chars[length - state.position - 1];
                org.eclipse.paho.client.mqttv3.logging.ICConfig.l(state, state);
            }
            chars = reversed;
        }
        objArr[0] = new String(chars);
    }
}
