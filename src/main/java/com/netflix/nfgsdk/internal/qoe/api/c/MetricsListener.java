/*
 * Callback interface that receives a non-null MetricEvent when metrics start, on each record, and
 * when they stop.
 */
package com.netflix.nfgsdk.internal.qoe.api.c;

import org.jetbrains.annotations.NotNull;

public interface MetricsListener {

    void onStart(@NotNull MetricEvent event);

    void onRecord(@NotNull MetricEvent event);

    void onStop(@NotNull MetricEvent event);

}
