package com.galbevel.connect.core.internal.filemanager.task.event.model;

import com.galbevel.connect.core.internal.filemanager.task.error.TaskException;
import com.galbevel.connect.core.internal.filemanager.task.listener.TaskListener;

/**
 * The state of one task and the listener it is reported to.
 */
public final class TaskEvent {
    private TaskListener listener;
    private State state;
    private long current;
    private long total;
    private int progress;
    private String result;
    private TaskException error;

    public TaskListener getListener() {
        return listener;
    }

    public State getState() {
        return state;
    }

    public long getCurrent() {
        return current;
    }

    public long getTotal() {
        return total;
    }

    public int getProgress() {
        return progress;
    }

    public String getResult() {
        return result;
    }

    public TaskException getError() {
        return error;
    }

    public enum State {
        STARTED,
        COMPILING,
        MIXDOWN,
        FAILED,
        ERROR,
        FINISHED,
        STOPPED
    }
}
