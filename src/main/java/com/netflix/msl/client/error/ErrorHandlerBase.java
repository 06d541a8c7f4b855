/*
 * Shared base for handlers tied to one error code. The constructor compares the error data's
 * metric with the subclass's errorCode() and throws IllegalArgumentException on a mismatch.
 * Otherwise it keeps the data and the client for handle().
 */
package com.netflix.msl.client.error;

import androidx.annotation.NonNull;

import com.netflix.msl.client.MslClient;

abstract class ErrorHandlerBase implements ErrorHandler {
    private com.netflix.msl.a.CompositeMetrics errorMetrics;

    ErrorHandlerBase(
        @NonNull final com.netflix.msl.a.CompositeMetrics errorMetrics,
        @NonNull final MslClient metrics) {
        // errorCode() runs here, before the subclass constructor body. This works because each
        // subclass returns a static field rather than instance state.
        if (errorMetrics.getMetric() != errorCode()) {
            throw new IllegalArgumentException("This class handle error code " + errorCode()
                + " and not " + errorMetrics.getMetric());
        }
        errorMetrics.getMetric();
        errorMetrics.equals();
        errorMetrics.CompositeMetrics();
        errorMetrics.CompositeMetrics().CompositeMetrics();
        this.errorMetrics = errorMetrics;
        this.metrics = metrics;
    }

    abstract int errorCode();

    protected MslClient metrics;
}
