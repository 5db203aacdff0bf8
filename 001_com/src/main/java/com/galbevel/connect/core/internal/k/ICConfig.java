/*
 * ICConfig is a process-wide singleton, created on first use, that wraps one thread pool whose
 * size is fixed from the processor count when the class loads.
 */
package com.galbevel.connect.core.internal.k;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ICConfig {
    private static final int poolSize;
    private final ThreadPoolExecutor executor;

    private static ICConfig instance;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized ICConfig getInstance() {
        if (instance == null) {
            instance = new ICConfig();
        }
        return instance;
    }

    private ICConfig() {
        // Core and maximum sizes are equal and the queue is unbounded, so extra tasks wait in the
        // queue instead of adding threads or being rejected.
        executor = new ThreadPoolExecutor(
                poolSize, poolSize, 30L,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                ExecutorSupport.threadFactory
        );
        // Idle threads, core ones included, end after 30 seconds, so an unused pool holds no
        // threads.
        executor.allowCoreThreadTimeOut(true);
    }

    public final ThreadPoolExecutor getExecutor() {
        return executor;
    }

    static {
        // Five threads per processor, kept between 10 and 20.
        int n = Runtime.getRuntime().availableProcessors();
        // For example, 1 processor gives 10 threads, 3 give 15, and 8 are capped at 20.
        poolSize = Math.min(
                Math.max(n * 5, 10), 20
        );
    }
}
