/*
 * Starts a split install from a request and returns a Play services Task.
 */
package splitinstall;

import com.google.android.gms.tasks.Task;

public interface InstallManager {
  Task startInstall(SplitInstallRequest splitInstallRequest);
}
