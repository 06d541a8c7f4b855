/*
 * Base for secure stores that checks and keeps the Android context and ESN provider, then calls
 * the subclass's init hook from the constructor. Subclasses supply clear and a context-derived
 * storage key.
 */
package com.netflix.mediaclient.securestore;

import android.content.Context;

import com.netflix.mediaclient.service.deviceauth.esn.EsnProvider;

abstract class BaseSecureStore implements SecureStore {
    protected Context context;
    protected EsnProvider esnProvider;

    protected abstract void clear();

    protected abstract String getStorageKey(Context context);

    /** Called from the constructor once the context and ESN provider are set. */
    protected abstract void init();

    BaseSecureStore(Context context, EsnProvider esn) {
        if (context == null) {
            throw new IllegalArgumentException("Context is null!");
        }
        if (esn == null) {
            throw new IllegalArgumentException("ESNProvier is null!");
        }
        this.esnProvider = esn;
        this.context = context;
        // init runs before any subclass field initializers, so fields a subclass sets in their
        // declarations are still unset while it runs.
        init();
    }
}
