/*
 * Logs a presence change for one player as a gameplay event. A PresenceStatus value and the player
 * id, both required, are stored at construction and written under "presenceState" and "playerId"
 * on top of the GameplayEvent JSON.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.game.PresenceStatus;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class SocialPresenceUpdated extends GameplayEvent {
    private PresenceStatus presenceState;
    private String playerId;

    public SocialPresenceUpdated(@NonNull final PresenceStatus presenceState,
                                 @NonNull final String playerId,
                                 @Nullable final String sessionId,
                                 @Nullable final Long timestampInMillis) {
        super(sessionId, timestampInMillis);
        addContextType("game.SocialPresenceUpdated");
        this.presenceState = presenceState;
        this.playerId = playerId;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() {
        final JSONObject jsonObject = super.toJSONObject();
        // SocialGetPresenceEnd uses the same key "presenceState", but there it holds a nested
        // JSONObject; here it holds a PresenceStatus written by the object helper.
        ExtCLUtils.addObjectToJson(jsonObject, "presenceState", presenceState);
        ExtCLUtils.addStringToJson(jsonObject, "playerId", playerId);
        return jsonObject;
    }
}
