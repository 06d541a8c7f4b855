/*
 * Start event for the list-friends API call. It holds no fields beyond ApiStart's session id,
 * trace id and timestamp, so its JSON is the ApiStart JSON plus nothing.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public class SocialListFriendsStart extends ApiStart {
    public SocialListFriendsStart(@Nullable final String sessionId,
                                  @Nullable final String traceId,
                                  @Nullable final Long timestampInMillis) {
        super(sessionId, traceId, timestampInMillis);
        addContextType("game.SocialListFriendsStart");
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() {
        return super.toJSONObject();
    }
}
