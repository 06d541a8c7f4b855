/*
 * Logs a request for player identities as a gameplay event carrying the identities asked for. The
 * array is stored at construction and written under "playerIdentities" when toJSONObject builds on
 * the GameplayEvent JSON.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class GetPlayerIdentitiesRequest extends GameplayEvent {
    private String[] playerIdentities;

    public GetPlayerIdentitiesRequest(@NonNull final String[] playerIdentities,
                                      @Nullable final String sessionId,
                                      @Nullable final Long timestampInMillis) {
        super(sessionId, timestampInMillis);
        addContextType("game.GetPlayerIdentitiesRequest");
        // The array reference is kept, not copied, so later changes the caller makes to it show up
        // when the event is serialized.
        this.playerIdentities = playerIdentities;
    }


    @NonNull
    @Override
    public JSONObject toJSONObject() {
        final JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringArrayToJson(jsonObject, "playerIdentities", playerIdentities);
        return jsonObject;
    }
}
