/*
 * Logs the answer to a player-identity lookup: one overall PlayerIdentityServiceStatus plus an
 * array of PlayerIdentityResult values. Both are kept from construction and added under
 * "serviceStatus" and "playerStatuses" to the JSON that GameplayEvent produces.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.game.PlayerIdentityResult;
import com.netflix.cl.model.game.PlayerIdentityServiceStatus;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class GetPlayerIdentitiesResponse extends GameplayEvent {
    private PlayerIdentityServiceStatus serviceStatus;
    private PlayerIdentityResult[] playerStatuses;

    public GetPlayerIdentitiesResponse(@NonNull final PlayerIdentityServiceStatus serviceStatus,
                                       @NonNull final PlayerIdentityResult[] playerStatuses,
                                       @Nullable final String sessionId,
                                       @Nullable final Long timestampInMillis) {
        super(sessionId, timestampInMillis);
        addContextType("game.GetPlayerIdentitiesResponse");
        this.serviceStatus = serviceStatus;
        this.playerStatuses = playerStatuses;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() {
        final JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addObjectToJson(jsonObject, "serviceStatus", serviceStatus);
        // The whole PlayerIdentityResult array goes through the generic object helper, not the
        // string-array helper, so its JSON form depends on ExtCLUtils.addObjectToJson and the
        // result type.
        ExtCLUtils.addObjectToJson(jsonObject, "playerStatuses", playerStatuses);
        return jsonObject;
    }
}
