package com.galbevel.connect.core.internal.filemanager.task.listener;

import com.galbevel.connect.core.internal.filemanager.task.error.TaskException;

/**
 * Hears the steps of one task, as the event dispatcher delivers them.
 */
public interface TaskListener {

    void onStarted();

    void onCompiling();

    void onMixdown(String result);

    void onProgress(long current, long total, int progress);

    void onFinished();

    void onStopped();

    void onError(TaskException error);
}
