// Stand-in for the message-security client's appboot key tracker: after a recorded failure of the primary key,
// the fallback key (when there is one) is used.
package com.netflix.msl.client;

import java.util.ArrayList;
import java.util.List;

public final class set {
    /** One failed appboot request and whether the failure was logged. */
    public static final class CompositeMetrics {
        public final Throwable error;
        public final boolean logged;

        public CompositeMetrics(final Throwable error, final boolean logged) {
            this.error = error;
            this.logged = logged;
        }
    }

    private final com.netflix.msl.client.a.CompositeMetrics.set primaryType;
    private final com.netflix.msl.client.a.CompositeMetrics.set fallbackType;
    private final List<CompositeMetrics> failures = new ArrayList<>();

    public set(final com.netflix.msl.client.a.CompositeMetrics.set primaryType,
               final com.netflix.msl.client.a.CompositeMetrics.set fallbackType) {
        this.primaryType = primaryType;
        this.fallbackType = fallbackType;
    }

    /** Whether the fallback key is to be used. */
    public synchronized boolean set() {
        return fallbackType != null && !failures.isEmpty();
    }

    /** Records a failure. */
    public synchronized void putMetric(final CompositeMetrics failure) {
        failures.add(failure);
    }
}
