/*
 * Starts a present-action-sheet API call for one player. The SocialPresentActionSheetTypes value
 * and player id are stored beside what ApiStart takes, and toJSONObject adds them as
 * "presentActionType" and "playerId" to the ApiStart JSON.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.game.SocialPresentActionSheetTypes;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class SocialPresentActionSheetStart extends ApiStart {
    private SocialPresentActionSheetTypes presentActionType;
    private String playerId;

    public SocialPresentActionSheetStart(@NonNull final SocialPresentActionSheetTypes presentActionType,
                                         @NonNull final String playerId,
                                         @Nullable final String sessionId,
                                         @Nullable final String traceId,
                                         @Nullable final Long timestampInMillis) {
        super(sessionId, traceId, timestampInMillis);
        addContextType("game.SocialPresentActionSheetStart");
        this.presentActionType = presentActionType;
        this.playerId = playerId;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() {
        final JSONObject jsonObject = super.toJSONObject();
        // The action type is an object, not a String, so it goes through addObjectToJson; its JSON
        // form depends on that helper and on SocialPresentActionSheetTypes.
        ExtCLUtils.addObjectToJson(jsonObject, "presentActionType", presentActionType);
        ExtCLUtils.addStringToJson(jsonObject, "playerId", playerId);
        return jsonObject;
    }
}
