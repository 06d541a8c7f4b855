// Stand-in for the message-security client's request cleanup: ends a request's channel if it is still open.
package com.netflix.msl.client.g;

public final class getMetric {
    private getMetric() {
    }

    /** A null request (not built) is ignored. */
    public static void CompositeMetrics(final com.netflix.msl.client.CompositeMetrics.diff request) {
        if (request != null && request.CompositeMetrics != null) {
            request.CompositeMetrics.cancel(true);
        }
    }
}
