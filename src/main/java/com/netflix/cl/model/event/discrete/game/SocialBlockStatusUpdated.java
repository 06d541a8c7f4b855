/*
 * Logs a block-status change for one player as a gameplay event. The BlockStatusAsync value and
 * the player id, both required, are kept from construction and written to the GameplayEvent JSON
 * as "blockStatus", through the generic object helper, and "playerId", as a string.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.game.BlockStatusAsync;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class SocialBlockStatusUpdated extends GameplayEvent {
    private BlockStatusAsync blockStatus;
    private String playerId;

    /**
     * The status comes before the player id, the same order SocialFriendshipStatusUpdated and
     * SocialPresenceUpdated use.
     */
    public SocialBlockStatusUpdated(@NonNull final BlockStatusAsync blockStatus,
                                    @NonNull final String playerId,
                                    @Nullable final String sessionId,
                                    @Nullable final Long timestampInMillis) {
        super(sessionId, timestampInMillis);
        addContextType("game.SocialBlockStatusUpdated");
        this.blockStatus = blockStatus;
        this.playerId = playerId;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() {
        final JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addObjectToJson(jsonObject, "blockStatus", blockStatus);
        ExtCLUtils.addStringToJson(jsonObject, "playerId", playerId);
        return jsonObject;
    }
}
