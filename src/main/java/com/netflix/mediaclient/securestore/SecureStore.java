package com.netflix.mediaclient.securestore;

/**
 * String key-value store; SecureStoreManager hands out its single implementation.
 */
public interface SecureStore {
    String get(String key);

    void put(String key, String value);
}
