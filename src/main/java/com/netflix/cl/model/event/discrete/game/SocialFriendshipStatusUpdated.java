/*
 * Logs a friendship-status change for one player, in the same shape as the block-status event: a
 * FriendshipStatusAsync value and a player id, stored at construction and added to the
 * GameplayEvent JSON under "friendshipStatus" and "playerId".
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.game.FriendshipStatusAsync;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class SocialFriendshipStatusUpdated extends GameplayEvent {
    private FriendshipStatusAsync friendshipStatus;
    private String playerId;

    public SocialFriendshipStatusUpdated(@NonNull final FriendshipStatusAsync friendshipStatus,
                                         @NonNull final String playerId,
                                         @Nullable final String sessionId,
                                         @Nullable final Long timestampInMillis) {
        super(sessionId, timestampInMillis);
        addContextType("game.SocialFriendshipStatusUpdated");
        this.friendshipStatus = friendshipStatus;
        this.playerId = playerId;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() {
        final JSONObject jsonObject = super.toJSONObject();
        // The status goes through addObjectToJson, so its JSON form depends on
        // FriendshipStatusAsync and that helper, not on this class.
        ExtCLUtils.addObjectToJson(jsonObject, "friendshipStatus", friendshipStatus);
        ExtCLUtils.addStringToJson(jsonObject, "playerId", playerId);
        return jsonObject;
    }
}
