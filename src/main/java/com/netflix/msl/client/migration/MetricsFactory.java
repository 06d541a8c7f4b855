/*
 * Builds the ESN migration for a client. Each call returns a new SnapshotMetrics bound to that
 * client, so no instance is shared between calls.
 */
package com.netflix.msl.client.migration;

import androidx.annotation.NonNull;

import com.netflix.msl.client.MslClient;

/**
 * Creates the ESN migration.
 */

public final class MetricsFactory {

    @NonNull
    public static EsnMigration create(
        @NonNull final MslClient metrics)
    {
        metrics.getEsnProvider();
        metrics.getEsnProvider();
        return new SnapshotMetrics(metrics);
    }

}
