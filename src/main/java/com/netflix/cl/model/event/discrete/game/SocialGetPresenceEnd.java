/*
 * Ends a get-presence API call. Beside the usual ApiEnd outcome fields, it carries the returned
 * presence state as a JSONObject. The constructor takes presenceState first, forwards the other
 * nine arguments to ApiEnd and tags the event, and toJSONObject nests presenceState under its own
 * key.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class SocialGetPresenceEnd extends ApiEnd {
    /**
     * Held by reference, so edits to the caller's JSONObject before serialization appear in the
     * output.
     */
    private JSONObject presenceState;

    public SocialGetPresenceEnd(@Nullable final JSONObject presenceState,
                                @Nullable final String sessionId,
                                @Nullable final Boolean success,
                                @NonNull final Long duration,
                                @Nullable final String traceId,
                                @Nullable final String transactionUuid,
                                @Nullable final Long retryCount,
                                @Nullable final String responseCode,
                                @Nullable final String errorMessage,
                                @Nullable final Long timestampInMillis) {
        super(sessionId, success, duration, traceId, transactionUuid, retryCount, responseCode, errorMessage, timestampInMillis);
        addContextType("game.SocialGetPresenceEnd");
        this.presenceState = presenceState;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() {
        final JSONObject jsonObject = super.toJSONObject();
        // Uses addJsonToJson to nest a JSONObject; what a null presenceState produces is decided
        // by that helper.
        ExtCLUtils.addJsonToJson(jsonObject, "presenceState", presenceState);
        return jsonObject;
    }
}
