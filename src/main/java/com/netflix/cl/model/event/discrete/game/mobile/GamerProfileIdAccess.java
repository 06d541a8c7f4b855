package com.netflix.cl.model.event.discrete.game.mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.event.discrete.game.ApiBase;

import org.json.JSONObject;

/**
 * Accessed Game-Profile ID.
 *
 */
public class GamerProfileIdAccess extends ApiBase {

    /**
     * Construct a GamerProfileIdAccess instance.
     *
     * @param requestId ID to refer to this particular command/request.
     * @param sessionId Unique ID associated with a session.
     * @param timestamp Timestamp.
     */
    public GamerProfileIdAccess(@Nullable final String requestId,
                                @Nullable final String sessionId,
                                @Nullable final Long timestamp) {
        super(requestId, sessionId, timestamp);
        addContextType("game.mobile.GamerProfileIdAccess");
    }

    @Override
    public @NonNull JSONObject toJSONObject() {
        final JSONObject json = super.toJSONObject();

        return json;
    }
}
