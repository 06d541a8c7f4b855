/*
 * Starts a get-presence API call for a list of player ids. ApiStart gets the session id, trace id
 * and timestamp, and the ids are appended to the ApiStart JSON as the string array "playerIds".
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class SocialGetPresenceStart extends ApiStart {
    private String[] playerIds;

    public SocialGetPresenceStart(@NonNull final String[] playerIds,
                                  @Nullable final String sessionId,
                                  @Nullable final String traceId,
                                  @Nullable final Long timestampInMillis) {
        super(sessionId, traceId, timestampInMillis);
        addContextType("game.SocialGetPresenceStart");
        // Stored by reference, so later changes the caller makes to the array appear when the
        // event is serialized.
        this.playerIds = playerIds;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() {
        final JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringArrayToJson(jsonObject, "playerIds", playerIds);
        return jsonObject;
    }
}
