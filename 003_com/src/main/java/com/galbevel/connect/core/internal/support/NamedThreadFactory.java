/*
 * Creates threads named from a shared prefix, a decoded separator and a process-wide sequence
 * number, so every thread this class creates takes the next value from one counter that starts at
 * 1. The static initializer sets the decode key, creates the counter, and builds DEFAULT_FACTORY
 * from a decoded prefix. Because the constructor is private and called only there, DEFAULT_FACTORY
 * is the single instance. newThread also resets any thread whose inherited priority is not normal.
 */
package com.galbevel.connect.core.internal.support;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.codec.state.CharMixer;
import com.alvilin.decoding.XorState;
import com.cursors.stepping.StateStepper;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    /**
     * Shared by every created thread; getAndIncrement hands out 1, 2, 3 and so on, without
     * duplicates across threads.
     */
    private static final AtomicInteger threadCounter;
    public static final NamedThreadFactory DEFAULT_FACTORY;
    private final String namePrefix;
    // Key used by decodeString.
    private static long decodeKey;
    // Counters that only drive opaque branch conditions.
    private static int opaqueCounter;
    private static int opaqueSeed;
    private static int decodeCounter = 0;
    private static int decodeSeed = 1;

    static {
        opaqueCounter = 0;
        opaqueSeed = 1;
        // Must run before the decodeString call below, which reads decodeKey.
        initKeyMask();
        threadCounter = new AtomicInteger(1);
        Object[] prefix = new Object[1];
        decodeString("", -1 - TextUtils.indexOf("", '0'), prefix);
        DEFAULT_FACTORY = new NamedThreadFactory(((String) prefix[0]).intern());
        int step = opaqueSeed + 119;
        opaqueCounter = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
        }
    }

    private NamedThreadFactory(@NonNull String namePrefix) {
        this.namePrefix = namePrefix;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        int unused = 2 % 2;
        StringBuilder sb = new StringBuilder().append(this.namePrefix);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        Object[] separator = new Object[1];
        // Thread CPU time is never below -1, so the comparison yields 1 and the offset here is -1
        // + 1 = 0.
        decodeString("", -1 + (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1), separator);
        Thread thread = new Thread(runnable,
                sb.append(((String) separator[0]).intern()).append(threadCounter.getAndIncrement()).toString());
        // A new Thread inherits the priority of the thread calling newThread, so only callers not
        // at normal priority reach this branch, which sets either 3 or normal depending on an
        // internal counter.
        if (thread.getPriority() != Thread.NORM_PRIORITY) {
            int step = opaqueSeed + 29;
            opaqueCounter = step % 128;
            if (step % 2 != 0) {
                thread.setPriority(3);
            } else {
                thread.setPriority(Thread.NORM_PRIORITY);
            }
        }
        return thread;
    }

    static void initKeyMask() {
        decodeKey = -1213423439823112316L;
    }

    // Decodes an obfuscated string into out[0]; the first four decoded chars are a key block and are dropped.
    private static void decodeString(String encoded, int offset, Object[] out) {
        Object source = encoded;
        int unused = 2 % 2;
        int step = decodeCounter + 29;
        decodeSeed = step % 128;
        if (step % 2 == 0) {
            int trap = 0 / 0;
            if (source != null) {
                source = ((String) source).toCharArray();
            }
        } else if (source != null) {
            source = ((String) source).toCharArray();
        }
        char[] chars = (char[]) source;
        XorState state = new XorState();
        char[] decoded = XorState.prepare(decodeKey ^ 0x1f6de22887d065d6L, chars, offset);
        state.index = 4;
        // Termination relies on StateStepper.advance moving state.index forward.
        while (state.index < decoded.length) {
            state.offset = state.index - 4;
            decoded[state.index] = CharMixer.mix(decoded[state.index] ^ decoded[state.index % 4],
                    state.offset, decodeKey);
            StateStepper.advance(state, state);
            int loopStep = decodeSeed + 41;
            decodeCounter = loopStep % 128;
        }
        // Drops the four key chars, so a 7-char buffer yields a 3-char string.
        out[0] = new String(decoded, 4, decoded.length - 4);
    }
}
