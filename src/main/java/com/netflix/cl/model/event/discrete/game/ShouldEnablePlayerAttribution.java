/*
 * Start event for the ShouldEnablePlayerAttribution API: it forwards session id, trace id and
 * timestamp to ApiStart and tags itself "game.ShouldEnablePlayerAttribution". It adds no fields.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * This is calls whenever a start event for the ShouldEnablePlayerAttribution API is called
 */
public class ShouldEnablePlayerAttribution extends ApiStart {

    public ShouldEnablePlayerAttribution(@Nullable final String sessionId,
                                         @Nullable final String traceId,
                                         @Nullable final Long timestampInMillis) {
        super(sessionId, traceId, timestampInMillis);
        addContextType("game.ShouldEnablePlayerAttribution");
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() {
        // Output equals the ApiStart JSON unchanged.
        return super.toJSONObject();
    }
}
