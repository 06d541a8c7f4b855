/*
 * Logs a change of player profile as a gameplay event with the current and previous profile GUIDs.
 * Both may be null; they are stored at construction and written under "currentProfileGuid" and
 * "previousProfileGuid" on top of the GameplayEvent JSON.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class PlayerStateEvent extends GameplayEvent {
    private String currentProfileGuid;
    private String previousProfileGuid;

    public PlayerStateEvent(@Nullable final String currentProfileGuid,
                            @Nullable final String previousProfileGuid,
                            @Nullable final String sessionId,
                            @Nullable final Long timestampInMillis) {
        super(sessionId, timestampInMillis);
        addContextType("game.PlayerStateEvent");
        this.currentProfileGuid = currentProfileGuid;
        this.previousProfileGuid = previousProfileGuid;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() {
        final JSONObject jsonObject = super.toJSONObject();
        // Both keys go through addStringToJson even when null; whether a null value yields a key
        // is decided there.
        ExtCLUtils.addStringToJson(jsonObject, "currentProfileGuid", currentProfileGuid);
        ExtCLUtils.addStringToJson(jsonObject, "previousProfileGuid", previousProfileGuid);
        return jsonObject;
    }
}
