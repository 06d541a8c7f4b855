/*
 * Starts a remove-friend API call for one player. ApiStart receives the session id, trace id and
 * timestamp, and the required player id is appended as "playerId" to its JSON.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class SocialRemoveFriendStart extends ApiStart {
    private String playerId;

    public SocialRemoveFriendStart(@NonNull final String playerId,
                                   @Nullable final String sessionId,
                                   @Nullable final String traceId,
                                   @Nullable final Long timestampInMillis) {
        super(sessionId, traceId, timestampInMillis);
        addContextType("game.SocialRemoveFriendStart");
        this.playerId = playerId;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() {
        final JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringToJson(jsonObject, "playerId", playerId);
        return jsonObject;
    }
}
