/*
 * Lazily creates one process-wide ThreadPoolExecutor whose threads come from PrefixThreadFactory.
 */
package com.galbevel.connect.core.internal.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Singleton holder of the shared thread pool executor for background tasks.
 */
public final class ExecutorHolder {

    private static ExecutorHolder instance;

    /**
     * Five threads per processor, clamped to 10..20: one or two cores give 10, three give 15, four
     * or more give 20.
     */
    private static final int MAX_POOL_SIZE = Math.min(Math.max(Runtime.getRuntime().availableProcessors() * 5, 10), 20);

    private final ThreadPoolExecutor executor;

    public static synchronized ExecutorHolder getInstance() {
        if (instance == null) {
            instance = new ExecutorHolder();
        }
        return instance;
    }

    private ExecutorHolder() {
        executor = new ThreadPoolExecutor(
                MAX_POOL_SIZE,
                MAX_POOL_SIZE,
                30L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                PrefixThreadFactory.INSTANCE
        );
        // Core and maximum sizes are equal and the queue is unbounded, so extra tasks wait in the
        // queue once all threads are busy; this lets idle threads exit after 30 seconds, down to
        // none.
        executor.allowCoreThreadTimeOut(true);
    }

    public final ThreadPoolExecutor getExecutor() {
        return executor;
    }
}
