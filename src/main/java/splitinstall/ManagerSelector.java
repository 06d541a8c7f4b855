/*
 * Sends each startInstall to either a testing InstallManager or the default one. The choice is
 * made per call, by whether a third lazy value is non-null.
 */
package splitinstall;

import com.google.android.gms.tasks.Task;

import splitcommon.Lazy;

final class ManagerSelector implements InstallManager {
    private final Lazy defaultProvider;
    private final Lazy testingProvider;
    /**
     * Only whether this value is null matters; it is not otherwise read.
     */
    private final Lazy testingCheckProvider;

    ManagerSelector(Lazy defaultProvider, Lazy testingProvider, Lazy testingCheckProvider) {
        this.defaultProvider = defaultProvider;
        this.testingProvider = testingProvider;
        this.testingCheckProvider = testingCheckProvider;
    }

    private final InstallManager selectManager() {
        // Checked again on every call, so the choice follows whatever the check lazy yields at
        // that moment.
        if (this.testingCheckProvider.get() != null) {
            // Both manager lazies must hold InstallManager instances, or this cast throws
            // ClassCastException.
            return (InstallManager) this.testingProvider.get();
        }
        return (InstallManager) this.defaultProvider.get();
    }

    @Override
    public final Task startInstall(SplitInstallRequest splitInstallRequest) {
        return selectManager().startInstall(splitInstallRequest);
    }
}
