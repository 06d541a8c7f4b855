/*
 * Ends a list-blocks API call, adding the returned player ids to the standard ApiEnd outcome
 * fields. The ids come first in the constructor, and the other nine arguments go unchanged to
 * ApiEnd. toJSONObject writes the ids as the string array "playerIds". The class has the same
 * shape as SocialListFriendsEnd apart from its context-type tag.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class SocialListBlocksEnd extends ApiEnd {
    private String[] playerIds;

    public SocialListBlocksEnd(@NonNull final String[] playerIds,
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
        addContextType("game.SocialListBlocksEnd");
        this.playerIds = playerIds;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() {
        final JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringArrayToJson(jsonObject, "playerIds", playerIds);
        return jsonObject;
    }
}
