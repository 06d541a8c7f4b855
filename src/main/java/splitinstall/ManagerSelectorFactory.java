/*
 * Provider that assembles a ManagerSelector. Each of its three providers is wrapped in a Lazy
 * through LazyFactory, and every get builds new lazies and a new selector.
 */
package splitinstall;

import splitcommon.Lazy;
import splitcommon.LazyFactory;
import splitcommon.Provider;

public final class ManagerSelectorFactory implements Provider {
    private final Provider defaultProvider;
    private final Provider testingProvider;
    private final Provider testingCheckProvider;

    public ManagerSelectorFactory(Provider defaultProvider, 
    Provider testingProvider, 
    Provider testingCheckProvider) {
        this.defaultProvider = defaultProvider;
        this.testingProvider = testingProvider;
        this.testingCheckProvider = testingCheckProvider;
    }

    @Override
    public final Object get() {
        // These locals shadow the fields; each one wraps the field provider of the same name.
        Lazy defaultProvider = LazyFactory.create(this.defaultProvider);
        Lazy testingProvider = LazyFactory.create(this.testingProvider);
        Lazy testingCheckProvider = LazyFactory.create(this.testingCheckProvider);
        return new ManagerSelector(defaultProvider, testingProvider, testingCheckProvider);
    }
}
