/*
 * Adapts a ContextHolder into a Provider. Both getContext and get return the holder's context
 * after a null check, with get typed as Object for generic Provider callers.
 */
package splitinstall;

import android.content.Context;

import splitcommon.NullChecks;
import splitcommon.Provider;

public final class ContextSupplier implements Provider {
    private final ContextHolder contextHolder;

    public ContextSupplier(ContextHolder contextHolder) {
        this.contextHolder = contextHolder;
    }

    /**
     * Typed accessor: RegistryProvider and TestingDirProvider cast their provider to this class
     * and call this method.
     */
    public final Context getContext() {
        Context context = this.contextHolder.getContext();
        NullChecks.checkNotNull(context);
        return context;
    }

    @Override
    public final Object get() {
        Context context = this.contextHolder.getContext();
        NullChecks.checkNotNull(context);
        return context;
    }
}
