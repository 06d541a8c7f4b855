package com.netflix.mediaclient.util;

import java.util.Collection;
import java.util.Map;

/**
 * A map in which each key may be associated with multiple values.
 *
 * @param <K> type of key
 * @param <V> type of value
 */
public interface MultiMap<K, V> extends Map<K, V> {
    /**
     * Returns all values for the key, where get returns only one V.
     */
    Collection<V> getValues(K key);
}
