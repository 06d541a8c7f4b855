/*
 * Provider that returns the selector from a wrapped provider, cast to ManagerSelector and
 * null-checked.
 */
package splitinstall;

import splitcommon.NullChecks;
import splitcommon.Provider;

public final class ManagerSelectorProvider implements Provider {
    private final ContextHolder holder;
    private final Provider selectorProvider;

    public ManagerSelectorProvider(ContextHolder holder, Provider selectorProvider) {
        this.holder = holder;
        this.selectorProvider = selectorProvider;
    }

    @Override
    public final Object get() {
        // The wrapped provider must yield a ManagerSelector, or this cast throws
        // ClassCastException.
        ManagerSelector selector = (ManagerSelector) this.selectorProvider.get();
        NullChecks.checkNotNull(selector);
        return selector;
    }
}
