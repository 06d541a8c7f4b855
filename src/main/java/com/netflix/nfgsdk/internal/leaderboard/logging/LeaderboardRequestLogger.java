package com.netflix.nfgsdk.internal.leaderboard.logging;

import com.netflix.cl.model.game.LeaderboardService;
import com.netflix.games.impl.leaderboards.Status;

import org.jetbrains.annotations.NotNull;

/**
 * A logger for leaderboard requests and response events.
 */
public interface LeaderboardRequestLogger {

    /**
     * Logs request for leaderboard.
     *
     * @param type         indicates what type of request operation
     * @param category     a category of the data for the request.
     */
    void logRequest(@NotNull String requestId,
                    String namespace,
                    @NotNull LeaderboardService type,
                    @NotNull String category,
                    @NotNull String payload);

    /**
     * Logs response for leaderboard.
     *
     * @param type    indicates what type of request operation
     * @param payload a payload of the data for the response.
     */
    void logResponse(@NotNull String requestId, @NotNull LeaderboardService type, @NotNull String payload);

    /**
     * A method for Logging failure leaderboard Events.
     *
     * @param requestId id for the log request.
     * @param error     error type for the failure.
     * @param throwable throwable accompanying the error.
     */
    void logError(@NotNull String requestId, @NotNull Status error, @NotNull Throwable throwable);
}
