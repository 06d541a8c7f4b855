/*
 * Metric reporting contract exposing per-category enablement and readiness checks alongside Metric
 * submission.
 */
package com.netflix.mediaclient.service.events.core;

import com.netflix.mediaclient.service.metrics.Metric;

import org.jetbrains.annotations.NotNull;

public interface Reporter {
    boolean isEnabled(@NotNull String category);

    boolean isReady();

    void submit(@NotNull Metric metric);
}
