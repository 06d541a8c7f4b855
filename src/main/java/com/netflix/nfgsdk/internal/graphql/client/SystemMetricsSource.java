package com.netflix.nfgsdk.internal.graphql.client;

import com.netflix.mediaclient.util.SystemMetrics;

/**
 * Interface for components that can provide system metrics.
 */
public interface SystemMetricsSource {
    SystemMetrics getSystemMetrics();

    /**
     * Boxed Boolean, so unboxing by callers assumes a non-null result.
     */
    Boolean isEnabled();
}
