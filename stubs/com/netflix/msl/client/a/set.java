// Stand-in for the message-security client's appboot keys: a primary key and an optional fallback key.
package com.netflix.msl.client.a;

public final class set {
    private final CompositeMetrics primary;
    private final CompositeMetrics fallback;

    public set(final CompositeMetrics primary, final CompositeMetrics fallback) {
        this.primary = primary;
        this.fallback = fallback;
    }

    /** The primary key. */
    public CompositeMetrics CompositeMetrics() {
        return primary;
    }

    /** The fallback key, or null. */
    public CompositeMetrics getMetric() {
        return fallback;
    }
}
