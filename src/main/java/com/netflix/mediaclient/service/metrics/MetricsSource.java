/*
 * Flushes metrics, either all of them or by span name, and returns a snapshot of spans.
 */
package com.netflix.mediaclient.service.metrics;

import org.jetbrains.annotations.NotNull;

public interface MetricsSource {
    void flush();

    boolean flush(@NotNull String spanName);

    @NotNull
    Metrics.Spans snapshot();
}
