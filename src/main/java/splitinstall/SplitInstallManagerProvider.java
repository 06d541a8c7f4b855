/*
 * Provider that reads a service, a Play Core manager, a module registry and a session tracker from
 * four providers and combines them into a new SplitInstallManagerImpl on every get.
 */
package splitinstall;

import splitcommon.Provider;

public final class SplitInstallManagerProvider implements Provider {
    private final Provider serviceProvider;
    private final Provider managerProvider;
    private final Provider registryProvider;
    private final Provider trackerProvider;

    public SplitInstallManagerProvider(Provider serviceProvider, 
            Provider managerProvider, 
            Provider registryProvider, 
            Provider trackerProvider) {
        this.serviceProvider = serviceProvider;
        this.managerProvider = managerProvider;
        this.registryProvider = registryProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public final Object get() {
        // The providers are read in a fixed order: service, manager, registry, then tracker inside
        // the constructor call.
        Object service = this.serviceProvider.get();
        com.google.android.play.core.splitinstall.SplitInstallManager splitInstallManager = (com.google.android.play.core.splitinstall.SplitInstallManager) this.managerProvider.get();
        ModuleRegistryImpl registry = (ModuleRegistryImpl) this.registryProvider.get();
        // Each provider must yield the type it is cast to, or a ClassCastException is thrown here.
        return new SplitInstallManagerImpl((InstallService) service, splitInstallManager, registry, (SessionTracker) this.trackerProvider.get());
    }
}
