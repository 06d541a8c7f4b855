/*
 * Single-instance holder for a SplitInstallService, backed by a static atomic reference.
 */
package splitinstall;

import java.util.concurrent.atomic.AtomicReference;

public enum ServiceRegistry implements ServiceProvider {
    INSTANCE;
    
    private static final AtomicReference serviceRef = new AtomicReference(null);

    /**
     * Replaces any service registered before; getService returns null until the first
     * registration.
     */
    public final void registerService(SplitInstallService service) {
        serviceRef.set(service);
    }

    @Override
    public final SplitInstallService getService() {
        return (SplitInstallService) serviceRef.get();
    }
}
