/*
 * Provider that gets a Play Core SplitInstallManager from the context holder and null-checks it
 * before returning it.
 */
package splitinstall;

import splitcommon.NullChecks;
import splitcommon.Provider;

public final class ManagerProvider implements Provider {
    private final ContextHolder holder;

    public ManagerProvider(ContextHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object get() {
        // Asks the holder again on every get; this provider keeps no instance.
        com.google.android.play.core.splitinstall.SplitInstallManager manager = this.holder.getSplitInstallManager();
        NullChecks.checkNotNull(manager);
        return manager;
    }
}
