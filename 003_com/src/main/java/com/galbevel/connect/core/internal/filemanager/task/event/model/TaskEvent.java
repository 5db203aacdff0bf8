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
    private int data;
    private String result;
    private TaskException error;

    public TaskListener getListener() {
        return listener;
    }

    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public long getCurrent() {
        return current;
    }

    public void setCurrent(long current) {
        this.current = current;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public TaskException getError() {
        return error;
    }

    public void setError(TaskException error) {
        this.error = error;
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
