package com.netflix.mediaclient.securestore;

/**
 * String key-value store; SecureStoreManager hands out its single implementation.
 */
public interface SecureStore {
    String get(String key);

    void put(String key, String value);

    /** The value under [key], as the database key handler reads it. */
    default String getValue(String key) {
        return get(key);
    }

    /** Stores [value] under [key], as the database key handler writes it. */
    default void putValue(String key, String value) {
        put(key, value);
    }
}
