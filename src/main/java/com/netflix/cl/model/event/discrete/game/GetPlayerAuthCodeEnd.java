/*
 * Marks the end of a GetPlayerAuthCode call as a logging event. The constructor passes every
 * outcome value (session id, success flag, duration, trace and transaction ids, retry count,
 * response code, error message, timestamp) unchanged and in the same order to ApiEnd, then tags
 * the event "game.GetPlayerAuthCodeEnd".
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * This event event is called whenever a game ends execution of a GetPlayerAuthCode call
 */
public class GetPlayerAuthCodeEnd extends ApiEnd {

    public GetPlayerAuthCodeEnd(@Nullable final String sessionId,
                                @Nullable final Boolean success,
                                @NonNull final Long durationMs,
                                @Nullable final String traceId,
                                @Nullable final String transactionUuid,
                                @Nullable final Long retryCount,
                                @Nullable final String responseCode,
                                @Nullable final String errorMessage,
                                @Nullable final Long timestampInMillis) {
        super(sessionId, success, durationMs, traceId, transactionUuid, retryCount, responseCode, errorMessage, timestampInMillis);
        // The tag is added after super because Java requires the superclass constructor to run
        // first.
        addContextType("game.GetPlayerAuthCodeEnd");
    }

    /**
     * Adds no fields, so the JSON is exactly what ApiEnd builds; the override only restates the
     * non-null return.
     */
    @NonNull
    @Override
    public JSONObject toJSONObject() {
        return super.toJSONObject();
    }
}
