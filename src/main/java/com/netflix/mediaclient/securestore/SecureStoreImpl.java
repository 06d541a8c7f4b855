package com.netflix.mediaclient.securestore;

import android.content.Context;
import android.content.SharedPreferences;

import com.netflix.mediaclient.service.deviceauth.esn.EsnProvider;

/**
 * The secure store that SecureStoreManager hands out (the MSL secure store the database key handler
 * keeps its keys in): string values in the app's private preferences file named by its storage key.
 */
final class SecureStoreImpl extends BaseSecureStore {
    private static final String STORAGE_KEY = "nf_secure_store";

    private SharedPreferences preferences;

    SecureStoreImpl(Context context, EsnProvider esn) {
        super(context, esn);
    }

    @Override
    protected void init() {
        preferences = context.getSharedPreferences(getStorageKey(context), Context.MODE_PRIVATE);
    }

    @Override
    protected String getStorageKey(Context context) {
        return STORAGE_KEY;
    }

    @Override
    protected void clear() {
        preferences.edit().clear().apply();
    }

    @Override
    public String get(String key) {
        return preferences.getString(key, null);
    }

    @Override
    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
