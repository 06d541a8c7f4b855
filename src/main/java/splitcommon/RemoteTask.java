/*
 * Base for work run as a Runnable: subclasses put the work in execute(), and run() turns a
 * RuntimeException from it into a failed task.
 */
package splitcommon;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Work against the remote service; an exception from execute() fails the task.
 */
public abstract class RemoteTask implements Runnable {
    private final TaskCompletionSource taskSource;

    protected RemoteTask(TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    protected abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } catch (RuntimeException e) {
            // With no task source the exception is swallowed; trySetException does nothing if the
            // task has already completed, and Errors are not caught here.
            if (this.taskSource != null) {
                this.taskSource.trySetException(e);
            }
        }
    }
}
