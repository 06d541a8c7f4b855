/*
 * Ends a present-action-sheet API call. All nine arguments go unchanged and in the same order to
 * ApiEnd, and the event is tagged "game.SocialPresentActionSheetEnd". It adds no fields, unlike
 * its start event, which records the action type and player id.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public class SocialPresentActionSheetEnd extends ApiEnd {

    public SocialPresentActionSheetEnd(@Nullable final String sessionId,
                                       @Nullable final Boolean success,
                                       @NonNull final Long duration,
                                       @Nullable final String traceId,
                                       @Nullable final String transactionUuid,
                                       @Nullable final Long retryCount,
                                       @Nullable final String responseCode,
                                       @Nullable final String errorMessage,
                                       @Nullable final Long timestampInMillis) {
        super(sessionId, success, duration, traceId, transactionUuid, retryCount, responseCode, errorMessage, timestampInMillis);
        addContextType("game.SocialPresentActionSheetEnd");
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() {
        // Adds nothing, so the output is the ApiEnd JSON as built.
        return super.toJSONObject();
    }
}
