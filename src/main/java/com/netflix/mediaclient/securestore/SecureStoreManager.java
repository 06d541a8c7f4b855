/*
 * Enum singleton holding one SecureStoreImpl: getStore returns null until init runs, and each init
 * call replaces the store with a new one.
 */
package com.netflix.mediaclient.securestore;

import android.content.Context;

import com.netflix.mediaclient.service.deviceauth.esn.EsnProvider;

public enum SecureStoreManager {
    INSTANCE;
    
    private SecureStoreImpl drm;

    public final void init(Context context, EsnProvider esn) {
        this.drm = new SecureStoreImpl(context, esn);
    }

    public final SecureStore getStore() {
        return this.drm;
    }
}
