/*
 * Ends a remove-friend API call and records which player was removed. The player id comes first in
 * the constructor, and the other nine arguments go unchanged to ApiEnd. toJSONObject adds the id
 * as "playerId" to the ApiEnd JSON.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class SocialRemoveFriendEnd extends ApiEnd {
    private String playerId;

    public SocialRemoveFriendEnd(@NonNull final String playerId,
                                 @Nullable final String sessionId,
                                 @Nullable final Boolean success,
                                 @NonNull final Long duration,
                                 @Nullable final String traceId,
                                 @Nullable final String transactionUuid,
                                 @Nullable final Long retryCount,
                                 @Nullable final String responseCode,
                                 @Nullable final String errorMessage,
                                 @Nullable final Long timestampInMillis) {
        // Same argument order as the other Social*End events after the leading event-specific
        // value: session id, success, duration, trace id, transaction id, retry count, response
        // code, error message, timestamp.
        super(sessionId, success, duration, traceId, transactionUuid, retryCount, responseCode, errorMessage, timestampInMillis);
        addContextType("game.SocialRemoveFriendEnd");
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
