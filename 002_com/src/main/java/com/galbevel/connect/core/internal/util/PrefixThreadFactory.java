package com.galbevel.connect.core.internal.util;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread factory that aides in controlling the behavior of internal thread execution.
 */
public final class PrefixThreadFactory implements ThreadFactory {
    static {
        initKey();
        threadCounter = new AtomicInteger(1);
        Object[] objects;
        transform("",
                41597 + (ViewConfiguration.getFadingEdgeLength() >> 16), objects = new Object[1]);
        INSTANCE = new PrefixThreadFactory(((String) objects[0]).intern());
    }

    /**
     * Static instance of this factory set up to use the internal naming scheme
     */
    public static final PrefixThreadFactory INSTANCE;

    /**
     * Thread counter used to generate unique names for each managed thread
     */
    private static final AtomicInteger threadCounter;

    /**
     * The prefix to give the name of threads managed by this factory
     */
    private final String prefix;

    /**
     * Construct a new custom thread manager
     * @param prefix The prefix to give the name of threads managed by this factory
     */
    private PrefixThreadFactory(@NonNull String prefix) {
        super();
        this.prefix = prefix;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Object[] objects;
        transform("", 30810 + TextUtils.indexOf("", '0'), objects = new Object[1]);

        final Thread thread = new Thread(runnable, prefix + ((String) objects[0]).intern() + threadCounter.getAndIncrement());

        if (thread.getPriority() != Thread.NORM_PRIORITY) {
            thread.setPriority(Thread.NORM_PRIORITY); // force normal priority
        }

        return thread;
    }
    static void initKey() {
        key = -8098483641134953896L;
    }
    private static long key;

    /**
     * Decodes an encoded string and stores the result in {@code objects[0]}.
     */
    private static void transform(String s, int i, Object[] objects) {
        char[] charCaps = s != null ? s.toCharArray() : null;
        int chars = i;
        com.decoder.state.CharDecodeState state = new com.decoder.state.CharDecodeState();
        state.seed = chars;
        long[] matrix = new long[charCaps.length];
        state.index = 0;
        // The native step advances state.index
        while (state.index < charCaps.length) {
            matrix[state.index] = com.galbevel.connect.core.internal.filemanager.CharCipher.Codec.y(charCaps[state.index],
                    state, state) ^ (key ^ 0xf0ab643811c7d091L);
            org.eclipse.paho.client.mqttv3.internal.e.setServerDomain.w(state, state);
        }

        char[] solution = new char[matrix.length];
        state.index = 0;
        while (state.index < charCaps.length) {
            solution[state.index] = (char) (int) matrix[state.index];
            org.eclipse.paho.client.mqttv3.internal.e.setServerDomain.w(state, state);
        }

        objects[0] = new String(solution);
    }
}
