package splitinstall;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Receives the install service's answer for one request and completes its task.
 */
public abstract class StatusCallbackBase {
    final InstallService service;
    final TaskCompletionSource taskSource;

    StatusCallbackBase(InstallService service, TaskCompletionSource taskSource) {
        this.service = service;
        this.taskSource = taskSource;
    }

    public void onStatusChanged(int status, Bundle details) {
    }

    /**
     * The service could not start the install; the task fails with the cause.
     */
    public void onError(Exception cause) {
        this.taskSource.trySetException(cause);
    }
}
