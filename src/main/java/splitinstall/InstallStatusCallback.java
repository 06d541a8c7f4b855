/*
 * Status callback that runs the base handling first and then completes the shared task with the
 * status code, boxed as an Integer.
 */
package splitinstall;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

final class InstallStatusCallback extends StatusCallbackBase {
    InstallStatusCallback(InstallService service, TaskCompletionSource taskSource) {
        super(service, taskSource);
    }

    @Override
    public final void onStatusChanged(int status, Bundle details) {
        super.onStatusChanged(status, details);
        // trySetResult leaves an already completed task unchanged, so a later status change does
        // not throw.
        this.taskSource.trySetResult(Integer.valueOf(status));
    }
}
