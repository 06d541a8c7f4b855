/*
 * Provider that builds a new ModuleRegistryImpl from the context on every get.
 */
package splitinstall;

import android.content.Context;

import splitcommon.Provider;

public final class RegistryProvider implements Provider {
    private final Provider contextProvider;

    public RegistryProvider(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // The wrapped provider must be a ContextSupplier; any other Provider throws
        // ClassCastException here.
        Context context = ((ContextSupplier) this.contextProvider).getContext();
        return new ModuleRegistryImpl(context);
    }
}
