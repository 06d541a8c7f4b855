package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * This is calls whenever a start event for the GetPlayerAuthCode API is called
 */
public class GetPlayerAuthCode extends ApiStart {

    /**
     * Adds no fields of its own. The context type string below is the only thing that separates
     * this event from the other ApiStart subclasses.
     */
    public GetPlayerAuthCode(@Nullable final String sessionId,
                             @Nullable final String traceId,
                             @Nullable final Long timestampInMillis) {
        super(sessionId, traceId, timestampInMillis);
        addContextType("game.GetPlayerAuthCode");
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() {
        return super.toJSONObject();
    }
}
