package com.galbevel.connect.core.internal.filemanager.task.event.dispatch;

import android.os.Handler;

import com.galbevel.connect.core.internal.filemanager.task.event.model.TaskEvent;
import com.galbevel.connect.core.internal.filemanager.task.listener.TaskListener;

import java.util.concurrent.Executor;

/**
 * Simple event dispatcher.
 *
 */
public final class TaskEventDispatcher {
  /**
   * Every dispatch goes through this executor, so listener callbacks always run on the handler's
   * looper thread.
   */
  private Executor executor;

  /**
   * Creates new event dispatcher.
   */
  public TaskEventDispatcher(final Handler handler) {
    executor = new Executor() {
      @Override
      public void execute(final Runnable command) {
        // post puts each event behind messages already queued, so events posted in
        // quick succession run in the order they were dispatched.
        handler.post(command);
      }
    };
  }

  /**
   * Dispatches event.
   *
   * @param event event, e.g.
   *              {@link TaskEvent}
   *              which are going to be propagated.
   */
  public void dispatch(TaskEvent event) {
    executor.execute(new DispatchTask(event));
  }

  /**
   * Task used internally for propagating event to the right listener based on its state.
   */
  static final class DispatchTask implements Runnable {
    /**
     * The lock is static and shared by every dispatcher, so callbacks never overlap, even with
     * handlers on different threads.
     */
    private static final Object LOCK = new Object();

    private final TaskEvent event;

    /**
     * Creates new dispatch task.
     *
     * @param event event, e.g.
     *              {@link TaskEvent}
     *              which are going to be propagated.
     */
    public DispatchTask(TaskEvent event) {
      this.event = event;
    }

    @Override
    public void run() {
      synchronized (LOCK) {
        TaskListener listener = event.getListener();

        // An event without a listener is dropped and nothing is called.
        if (listener != null) {
          switch (event.getState()) {
            case COMPILING:
              listener.onCompiling();
              break;

            case MIXDOWN:
              listener.onMixdown(event.getResult());
              break;

            case FINISHED:
              listener.onFinished();
              break;

            case STOPPED:
              listener.onStopped();
              break;

            case FAILED:
              listener.onProgress(event.getCurrent(), event.getTotal(), event.getProgress());
              break;

            // Progress is first reported as complete (total of total), then the error is
            // delivered.
            case ERROR:
              listener.onProgress(event.getTotal(), event.getTotal(), event.getProgress());
              listener.onError(event.getError());
              break;

            case STARTED:
              listener.onStarted();
              break;
          }
        }
      }
    }
  }
}
