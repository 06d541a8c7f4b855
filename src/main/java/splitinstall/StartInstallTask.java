/*
 * Remote task that asks the install service's binder to start installing modules and languages. It
 * merges both into one list, marks the session at step 2, and passes an InstallStatusCallback that
 * completes taskSource with the status. A RemoteException is logged and turns into a failed task.
 */
package splitinstall;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collection;
import java.util.List;

import splitcommon.RemoteSplitInstallService;
import splitcommon.RemoteTask;
import splitcommon.SessionState;

final class StartInstallTask extends RemoteTask {
    final Collection languages;
    final InstallService service;
    final SessionState session;
    final Collection moduleNames;
    final TaskCompletionSource taskSource;

    /**
     * Two completion sources: the first goes to RemoteTask, and the second is completed by the
     * callback or on error.
     */
    StartInstallTask(InstallService service, TaskCompletionSource taskSource, Collection moduleNames, Collection languages, SessionState session, TaskCompletionSource taskSource2) {
        super(taskSource);
        this.service = service;
        this.moduleNames = moduleNames;
        this.languages = languages;
        this.session = session;
        this.taskSource = taskSource2;
    }

    @Override
    protected final void execute() {
        // Module names come first, then whatever toLanguageList produces for the languages, all in
        // one list.
        List modulesList = InstallService.newList(this.moduleNames);
        modulesList.addAll(InstallService.toLanguageList(this.languages));
        try {
            // Set before the call is made, so toBundle receives the session already at step 2.
            this.session.setStep(2);
            ((RemoteSplitInstallService) this.service.binderProvider.getService()).startInstall(InstallService.getPackageName(this.service), modulesList, InstallService.toBundle(this.session), new InstallStatusCallback(this.service, this.taskSource));
        } catch (RemoteException e) {
            InstallService.getLogger().error(e, "startInstall(%s,%s)", this.moduleNames, this.languages);
            // Wraps the checked RemoteException so the task fails with a RuntimeException;
            // trySetException leaves an already completed task alone.
            this.taskSource.trySetException(new RuntimeException(e));
        }
    }
}
