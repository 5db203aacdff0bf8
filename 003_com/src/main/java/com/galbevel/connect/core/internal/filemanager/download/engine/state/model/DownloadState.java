/*
 * Holds the mutable state of one file download: its id, retry count, total and downloaded byte
 * counts, paused flag, destination file, and the DownloadRequest, DownloadSource and
 * DownloadListener tied to it. Each accessor reads or writes one instance field without
 * validation. Each accessor also rewrites one of the static counters stateA and stateB, which all
 * instances share. toString builds a one-line summary by asking decode for a label before each
 * field value and closing with a brace. decode turns a string into a new string through a
 * per-character transform driven by a CipherState, getClientKey.t and
 * ICMessageSynchronizationPolicy.advanceIndex.
 */
package com.galbevel.connect.core.internal.filemanager.download.engine.state.model;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.decoder.state.CipherState;
import com.galbevel.connect.core.internal.filemanager.download.listener.DownloadListener;
import com.galbevel.connect.core.internal.filemanager.download.DownloadRequest;
import com.galbevel.connect.core.internal.filemanager.download.source.DownloadSource;
import com.galbevel.connect.core.messaging.ICMessageSynchronizationPolicy;

import java.io.File;

import org.eclipse.paho.client.mqttv3.internal.getClientKey;

/**
 * No constructor is declared, so a new instance starts with every field at its Java default (0,
 * false or null) until the setters fill it in.
 */
public final class DownloadState {
    /**
     * Set through setFileId; there is no getter, and toString is the only reader.
     */
    private long fileId;
    /**
     * Stored exactly as passed to setRetryCount, so negative counts are not rejected.
     */
    private int retryCount;
    /**
     * Byte counts are kept as long, so sizes beyond the int range fit; nothing in this class keeps
     * downloadedBytes at or below totalBytes.
     */
    private long totalBytes;
    private long downloadedBytes;
    /**
     * Defaults to false, so a fresh state reads as not paused.
     */
    private boolean paused;
    private File destination;
    /**
     * The setters store references as passed, so the caller and this object share the same
     * request, source and listener instances.
     */
    private DownloadRequest request;
    private DownloadSource source;
    private DownloadListener listener;
    /**
     * Set once in the static block and read only by decode, where it is XORed with a second
     * constant to form the mask applied to every character.
     */
    private static long xorKey;
    // Control-flow counters
    private static int stateA;
    /**
     * Each accessor sets one of stateA or stateB from the other, or from itself, plus a constant,
     * modulo 128. Both values therefore stay in 0..127 and change on every call from any instance.
     */
    private static int stateB;
    /**
     * The same counter scheme, used only inside decode: decodeFlag is set from decodeCounter and
     * decodeCounter from decodeFlag, each modulo 128.
     */
    private static int decodeCounter = 0;
    private static int decodeFlag = 1;

    static {
        stateA = 0;
        stateB = 1;
        xorKey = 7611413290497824827L;
    }

    /**
     * Example from startup: stateA is 0, so i1 is 109 and stateB becomes 109. After the store, i2
     * is 0 + 123 = 123, so stateB becomes 123. The field is written once before either counter
     * branch is reached.
     */
    public final void setFileId(long fileId) {
        int i = 2 % 2;
        int i1 = stateA + 109;
        stateB = i1 % 128;
        if (i1 % 2 == 0) {}
        this.fileId = fileId;
        int i2 = stateA + 123;
        stateB = i2 % 128;
        switch (i2 % 2 == 0 ? 0 : 1) {
            case 0:
                try {
                    int length = ((Object[]) null).length;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return;
        }
    }

    /**
     * Rewrites stateB twice, from stateA + 111 and then from stateA + 85. With stateA at 0 those
     * values are 111 and 85. retryCount is copied into count before the second step.
     */
    public final int getRetryCount() {
        int i = 2 % 2;
        int i1 = stateA + 111;
        stateB = i1 % 128;
        int count;
        switch (i1 % 2 == 0 ? 47 : 94) {
            case 94:
                count = retryCount;
                break;
            default:
                count = retryCount;
                try {
                    int i2 = 97 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        int i2 = stateA + 85;
        stateB = i2 % 128;
        switch (i2 % 2 == 0 ? 0 : 1) {
            case 1:
                return count;
            default:
                try {
                    int length = ((Object[]) null).length;
                    return count;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Unlike the getter, this reads stateB and writes stateA. With stateB at 1, i1 is 6, which is
     * even, so the switch picks 44 and the default arm stores count.
     */
    public final void setRetryCount(int count) {
        int i = 2 % 2;
        int i1 = stateB + 5;
        stateA = i1 % 128;
        switch (i1 % 2 != 0 ? 64 : 44) {
            case 64:
                retryCount = count;
                try {
                    int i2 = 72 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                retryCount = count;
                break;
        }
    }

    /**
     * Rewrites both counters in turn. Starting from stateA 0 and stateB 1, stateA becomes 90 and
     * stateB becomes (90 + 87) % 128 = 49. Because 49 is odd, the switch picks 38 and the default
     * arm returns total.
     */
    public final long getTotalBytes() {
        int i = 2 % 2;
        int i1 = stateB + 89;
        stateA = i1 % 128;
        if (i1 % 2 != 0) {}
        long total = totalBytes;
        int i2 = stateA + 87;
        stateB = i2 % 128;
        switch (i2 % 2 == 0 ? 4 : 38) {
            case 4:
                try {
                    ((Object) null).hashCode();
                    return total;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return total;
        }
    }

    /**
     * Stores total as given; zero and negative values are accepted.
     */
    public final void setTotalBytes(long total) {
        int i = 2 % 2;
        int i1 = stateA + 101;
        stateB = i1 % 128;
        if (i1 % 2 == 0) {}
        totalBytes = total;
        int i2 = stateB + 27;
        stateA = i2 % 128;
        if (i2 % 2 != 0) {}
    }

    /**
     * Both switch arms copy downloadedBytes into downloaded. The later counter step does not touch
     * that local, so the value returned is the one read at the switch.
     */
    public final long getDownloadedBytes() {
        int i = 2 % 2;
        int i1 = stateB + 85;
        stateA = i1 % 128;
        long downloaded;
        switch (i1 % 2 != 0 ? 99 : 77) {
            case 99:
                downloaded = downloadedBytes;
                try {
                    int length = ((Object[]) null).length;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                downloaded = downloadedBytes;
                break;
        }
        int i2 = stateA + 85;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {}
        return downloaded;
    }

    /**
     * Either arm writes the field before the second counter step. Nothing bounds the value against
     * totalBytes or checks that it only grows.
     */
    public final void setDownloadedBytes(long downloaded) {
        int i = 2 % 2;
        int i1 = stateB + 65;
        stateA = i1 % 128;
        switch (i1 % 2 != 0 ? 0 : 1) {
            case 0:
                downloadedBytes = downloaded;
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                downloadedBytes = downloaded;
                break;
        }
        int i2 = stateA + 15;
        stateB = i2 % 128;
        switch (i2 % 2 == 0 ? 0 : 1) {
            case 1:
                return;
            default:
                try {
                    ((Object) null).hashCode();
                    return;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Copies paused into z before the second counter step, so the result is the flag as read at
     * that moment.
     */
    public final boolean isPaused() {
        int i = 2 % 2;
        int i1 = stateA + 7;
        stateB = i1 % 128;
        if (i1 % 2 == 0) {}
        boolean z = paused;
        int i2 = stateB + 91;
        stateA = i2 % 128;
        switch (i2 % 2 != 0 ? 1 : 0) {
            case 1:
                try {
                    ((Object) null).hashCode();
                    return z;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return z;
        }
    }

    /**
     * Both arms assign the same flag value. The counter steps do not depend on the flag.
     */
    public final void setPaused(boolean paused) {
        int i = 2 % 2;
        int i1 = stateB + 53;
        stateA = i1 % 128;
        switch (i1 % 2 != 0 ? 53 : 21) {
            case 21:
                this.paused = paused;
                break;
            default:
                this.paused = paused;
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        int i2 = stateA + 47;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {}
    }

    /**
     * Returns null if setDestination was never called, since File fields default to null.
     */
    public final File getDestination() {
        int i = 2 % 2;
        int i1 = stateB + 107;
        stateA = i1 % 128;
        File file;
        switch (i1 % 2 != 0 ? 0 : 1) {
            case 0:
                file = this.destination;
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                file = this.destination;
                break;
        }
        return file;
    }

    /**
     * Accepts null, which clears the destination.
     */
    public final void setDestination(File file) {
        int i = 2 % 2;
        int i1 = stateB + 7;
        stateA = i1 % 128;
        switch (i1 % 2 != 0 ? 59 : 64) {
            case 64:
                this.destination = file;
                break;
            default:
                this.destination = file;
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Returns null until setRequest stores a request.
     */
    public final DownloadRequest getRequest() {
        int i = 2 % 2;
        int i1 = stateA + 65;
        stateB = i1 % 128;
        if (i1 % 2 == 0) {}
        DownloadRequest request = this.request;
        int i2 = stateB + 33;
        stateA = i2 % 128;
        switch (i2 % 2 != 0 ? 0 : 1) {
            case 0:
                try {
                    ((Object) null).hashCode();
                    return request;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return request;
        }
    }

    /**
     * Stores the reference itself, not a copy of the request.
     */
    public final void setRequest(DownloadRequest request) {
        int i = 2 % 2;
        int i1 = stateA + 63;
        stateB = i1 % 128;
        switch (i1 % 2 == 0 ? 1 : 0) {
            case 1:
                this.request = request;
                try {
                    int length = ((Object[]) null).length;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                this.request = request;
                break;
        }
        int i2 = stateA + 105;
        stateB = i2 % 128;
        switch (i2 % 2 == 0 ? 1 : 0) {
            case 0:
                return;
            default:
                try {
                    int length = ((Object[]) null).length;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Returns null until setSource stores a source.
     */
    public final DownloadSource getSource() {
        int i = 2 % 2;
        int i1 = stateA + 119;
        stateB = i1 % 128;
        if (i1 % 2 == 0) {}
        DownloadSource source = this.source;
        int i2 = stateB + 85;
        stateA = i2 % 128;
        switch (i2 % 2 != 0 ? 1 : 0) {
            case 0:
                return source;
            default:
                try {
                    int i3 = 13 / 0;
                    return source;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Both counter steps read stateB and write stateA, so the second overwrites the first. From
     * stateB 1, stateA is 110 after the first step and 40 after the second.
     */
    public final void setSource(DownloadSource source) {
        int i = 2 % 2;
        int i1 = stateB + 109;
        stateA = i1 % 128;
        if (i1 % 2 != 0) {}
        this.source = source;
        int i2 = stateB + 39;
        stateA = i2 % 128;
        if (i2 % 2 != 0) {}
    }

    /**
     * Returns null until setListener stores a listener.
     */
    public final DownloadListener getListener() {
        int i = 2 % 2;
        int i1 = stateA + 51;
        stateB = i1 % 128;
        DownloadListener listener;
        switch (i1 % 2 == 0 ? 91 : 82) {
            case 82:
                listener = this.listener;
                break;
            default:
                listener = this.listener;
                try {
                    int length = ((Object[]) null).length;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        int i2 = stateB + 49;
        stateA = i2 % 128;
        if (i2 % 2 != 0) {}
        return listener;
    }

    /**
     * Replaces any earlier listener; only one listener is held at a time.
     */
    public final void setListener(DownloadListener listener) {
        int i = 2 % 2;
        int i1 = stateB + 85;
        stateA = i1 % 128;
        if (i1 % 2 != 0) {}
        this.listener = listener;
        int i2 = stateA + 41;
        stateB = i2 % 128;
        switch (i2 % 2 == 0 ? 0 : 1) {
            case 0:
                try {
                    ((Object) null).hashCode();
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return;
        }
    }

    /**
     * Appends nine label-value pairs in field order (fileId, retryCount, totalBytes,
     * downloadedBytes, paused, destination, request, source, listener) and then a closing brace.
     */
    @Override
    public final String toString() {
        int i = 2 % 2;
        StringBuilder builder = new StringBuilder();
        Object[] objArr;
        // Each label comes from decode, which writes its result into a fresh one-element array.
        // The key passed in is a fixed integer adjusted by the value returned from an Android
        // framework call.
        decode("",
                41609 + View.resolveSize(0, 0), objArr = new Object[1]);
        // intern() returns the pooled copy of the label, so repeated calls share one String per
        // distinct label text.
        StringBuilder builder1 = builder.append(((String) objArr[0]).intern()).append(fileId);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        Object[] objArr1;
        decode("",
                58913 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), objArr1 = new Object[1]);
        StringBuilder builder2 = builder1.append(((String) objArr1[0]).intern()).append(retryCount);
        Object[] objArr2;
        decode("", 34603 - KeyEvent.normalizeMetaState(0),
                objArr2 = new Object[1]);
        StringBuilder builder3 = builder2.append(((String) objArr2[0]).intern()).append(totalBytes);
        Object[] objArr3;
        decode("",
                5507 + (ViewConfiguration.getWindowTouchSlop() >> 8), objArr3 = new Object[1]);
        StringBuilder builder4 = builder3.append(((String) objArr3[0]).intern()).append(downloadedBytes);
        Object[] objArr4;
        decode("",
                17891 + TextUtils.getCapsMode("", 0, 0), objArr4 = new Object[1]);
        StringBuilder builder5 = builder4.append(((String) objArr4[0]).intern()).append(paused);
        float maxVolume = AudioTrack.getMaxVolume();
        Object[] objArr5;
        decode("",
                55500 + (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), objArr5 = new Object[1]);
        // A null reference field is appended as the text null, because
        // StringBuilder.append(Object) goes through String.valueOf.
        StringBuilder builder6 = builder5.append(((String) objArr5[0]).intern()).append(destination);
        long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
        Object[] objArr6;
        decode("",
                31859 + (packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1),
                objArr6 = new Object[1]);
        StringBuilder builder7 = builder6.append(((String) objArr6[0]).intern()).append(request);
        Object[] objArr7;
        decode("",
                58478 + TextUtils.indexOf("", '0', 0), objArr7 = new Object[1]);
        StringBuilder builder8 = builder7.append(((String) objArr7[0]).intern()).append(source);
        Object[] objArr8;
        decode("",
                448 - MotionEvent.axisFromString(""), objArr8 = new Object[1]);
        // Only the closing brace is a literal; every label before it goes through decode.
        String result = builder8.append(((String) objArr8[0]).intern()).append(listener).append('}')
                .toString();
        // The counter step runs after the string is built, so it does not change the result.
        int i1 = stateB + 111;
        stateA = i1 % 128;
        if (i1 % 2 != 0) {}
        return result;
    }

    // Decodes an obfuscated string with the given key and stores it in result[0].
    private static void decode(String str, int key, Object[] result) {
        // str and result are copied into Object locals; input later holds either the String or its
        // char array.
        Object input = str;
        Object[] output = result;
        int i1 = 2 % 2;
        int i2 = decodeCounter + 95;
        decodeFlag = i2 % 128;
        if (i2 % 2 == 0) {}
        // A non-null string is replaced by its char array here before the transform loops read it.
        switch (input != null ? 1 : 0) {
            case 0:
                break;
            default:
                {
                    int i3 = decodeCounter + 85;
                    decodeFlag = i3 % 128;
                    if (i3 % 2 == 0) {}
                    input = ((String) input).toCharArray();
                    break;
                }
        }
        char[] chars = (char[]) input;
        int i3 = key;
        // Each call gets its own CipherState, which holds the key and the loop index shared by
        // both passes.
        CipherState state = new CipherState();
        state.key = i3;
        // Holds one long slot for each input character, filled in the first pass and read in the
        // second.
        long[] decoded = new long[chars.length];
        state.index = 0;
        while (true) {
            switch (state.index < chars.length ? 1 : 0) {
                case 1:
                    {
                        // Each character goes through getClientKey.t with the same state passed
                        // twice. The result is then XORed with xorKey ^ 0x695ba4e5fa9c2b92L.
                        decoded[state.index] = getClientKey.t(chars[state.index], state, state)
                                ^ (xorKey ^ 0x695ba4e5fa9c2b92L);
                        // Loop termination depends on advanceIndex moving state.index toward
                        // chars.length.
                        ICMessageSynchronizationPolicy.advanceIndex(state, state);
                        int i4 = decodeFlag + 27;
                        decodeCounter = i4 % 128;
                        if (i4 % 2 != 0) {}
                        int i5 = 2 % 2;
                        continue;
                    }
                default:
                    {
                        // Second pass: state.index is reset to 0 so the same index walks decoded
                        // from the start.
                        char[] out = new char[decoded.length];
                        state.index = 0;
                        while (state.index < chars.length) {
                            int i4 = decodeFlag + 9;
                            decodeCounter = i4 % 128;
                            if (i4 % 2 != 0) {}
                            // The cast narrows each long to its low 16 bits, so any higher bits
                            // from the mask are dropped.
                            out[state.index] = (char) (int) decoded[state.index];
                            ICMessageSynchronizationPolicy.advanceIndex(state, state);
                        }
                        // The method returns nothing; callers read the new String from result[0].
                        output[0] = new String(out);
                        return;
                    }
            }
        }
    }
}
