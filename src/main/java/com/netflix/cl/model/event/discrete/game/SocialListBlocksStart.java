/*
 * Start event for the list-blocks API call. It carries only what ApiStart takes, session id, trace
 * id and timestamp, plus its own tag, so its JSON is ApiStart's unchanged.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public class SocialListBlocksStart extends ApiStart {
    public SocialListBlocksStart(@Nullable final String sessionId,
                                 @Nullable final String traceId,
                                 @Nullable final Long timestampInMillis) {
        super(sessionId, traceId, timestampInMillis);
        addContextType("game.SocialListBlocksStart");
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() {
        return super.toJSONObject();
    }
}
