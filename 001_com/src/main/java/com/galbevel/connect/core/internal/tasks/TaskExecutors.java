package com.galbevel.connect.core.internal.tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The executors that the SDK's background tasks run on.
 */
public final class TaskExecutors {

    private static TaskExecutors instance;

    private final Executor background = Executors.newSingleThreadExecutor();

    private TaskExecutors() {
    }

    public static synchronized TaskExecutors getInstance() {
        if (instance == null) {
            instance = new TaskExecutors();
        }
        return instance;
    }

    public Executor background() {
        return background;
    }
}
