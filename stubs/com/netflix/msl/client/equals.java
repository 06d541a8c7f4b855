// Stand-in for the message-security client's trust store: the named keys that appboot answers carry.
package com.netflix.msl.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class equals {
    private final Map<String, String> keys = new ConcurrentHashMap<>();

    /** Stores the key under its name. */
    public void diff(final String name, final String key) {
        keys.put(name, key);
    }

    public String getKey(final String name) {
        return keys.get(name);
    }
}
