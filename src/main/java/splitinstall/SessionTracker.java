package splitinstall;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Module names that have been sent to the install service.
 */
final class SessionTracker {
    private final Set<String> pendingModules = new HashSet<>();

    final synchronized void trackModules(Collection<String> moduleNames) {
        this.pendingModules.addAll(moduleNames);
    }

    final synchronized Set<String> getPendingModules() {
        return new HashSet<>(this.pendingModules);
    }
}
