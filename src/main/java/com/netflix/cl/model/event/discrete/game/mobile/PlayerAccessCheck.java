package com.netflix.cl.model.event.discrete.game.mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.event.discrete.game.ApiStart;

import org.json.JSONObject;

/**
 * Player Access Check
 *
 */
public class PlayerAccessCheck extends ApiStart {

    /**
     * Construct a PlayerAccessCheck instance.
     *
     * @param requestId       ID to refer to this particular command/request.
     * @param sessionId       Unique ID associated with a session.
     * @param timestamp       Timestamp.
     */
    public PlayerAccessCheck(@Nullable final String requestId,
                             @Nullable final String sessionId,
                             @Nullable final Long timestamp) {
        super(requestId, sessionId, timestamp);
        addContextType("game.mobile.PlayerAccessCheck");
    }

    @Override
    public @NonNull JSONObject toJSONObject() {
        final JSONObject json = super.toJSONObject();

        return json;
    }
}
