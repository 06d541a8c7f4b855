/*
 * Declares logging hooks for the stats store and sync: the start and end of a profile's sync
 * tagged with a trace id, each stat's result with its status code, sync errors, and stats that
 * were stored, replaced or synced.
 */
package com.netflix.games.progression.stats.logging;

import com.netflix.games.progression.stats.db.Stat;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface StatsLogger {
    void logSyncStarted(@NotNull String profileGuid, @NotNull String traceId);

    void logStatSyncResult(@NotNull Stat stat, int statusCode, boolean success, String message);

    void logSyncError(int statusCode, @NotNull Throwable error, String message);

    void logStatsSynced(@NotNull List<Stat> stats);

    void logStatStored(@NotNull Stat stat, boolean replaced);

    void logSyncFinished(@NotNull String profileGuid, int statCount, @NotNull String traceId, String message);
}
