/*
 * Provides one lazily created, process-wide thread pool. getInstance builds it under a class lock
 * on first use, and callers then run background work through getExecutor.
 */
package com.galbevel.connect.core.internal.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorProvider {

	private static ExecutorProvider instance;
	/**
	 * Processor count times five, limited to the range 10 to 20. For example, 2 cores gives 10, 3
	 * cores gives 15, and 8 cores gives 20.
	 */
	private static final int POOL_SIZE = Math.min(Math.max(Runtime.getRuntime().availableProcessors() * 5, 10), 20);

	private final ThreadPoolExecutor executor;

	private ExecutorProvider() {
		// Core and maximum sizes are equal and the queue is unbounded, so the pool never grows
		// past POOL_SIZE and extra tasks wait in the queue.
		executor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), com.galbevel.connect.core.internal.support.NamedThreadFactory.DEFAULT_FACTORY);
		// With this set, even core threads end after 30 idle seconds.
		executor.allowCoreThreadTimeOut(true);
	}

	public static synchronized ExecutorProvider getInstance() {
		if (instance == null) {
			instance = new ExecutorProvider();
		}

		return instance;
	}

	public final ThreadPoolExecutor getExecutor() {
		return executor;
	}
}
