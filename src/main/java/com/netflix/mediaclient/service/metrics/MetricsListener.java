/*
 * Receives recorded metrics, tells whether a span name is tracked, and can be reset.
 */
package com.netflix.mediaclient.service.metrics;

import org.jetbrains.annotations.NotNull;

public interface MetricsListener {
    boolean isEnabled();

    boolean isTracked(@NotNull String spanName);

    void record(@NotNull Metrics.Metric m);

    void reset();
}
