/*
 * Records the finish of a leaderboard action as a gameplay event. It stores the trace and
 * transaction ids, the leaderboard name, the LeaderboardService request type and the response
 * code, and toJSONObject adds them in that order to the JSON from GameplayEvent. Because the
 * GameplayEvent constructor takes only session id and timestamp, the trace id is held in this
 * class.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.game.LeaderboardService;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * This event event is called whenever a game completes a Leaderboard action
 */
public class LeaderboardEventCompleted extends GameplayEvent {
    private String traceId;
    private String transactionUuid;
    private String leaderboardName;
    private LeaderboardService requestType;
    private String responseCode;

    public LeaderboardEventCompleted(@Nullable final String traceId,
                                     @Nullable final String transactionUuid,
                                     @NonNull final String leaderboardName,
                                     @NonNull final LeaderboardService requestType,
                                     @NonNull final String responseCode,
                                     @Nullable final String sessionId,
                                     @Nullable final Long timestampInMillis) {
        super(sessionId, timestampInMillis);
        addContextType("game.LeaderboardEventCompleted");
        this.traceId = traceId;
        this.transactionUuid = transactionUuid;
        this.leaderboardName = leaderboardName;
        this.requestType = requestType;
        this.responseCode = responseCode;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() {
        // Builds on the superclass JSON, then adds each field under a key equal to its field name;
        // the nullable ids are passed through as they are, and what a null produces is decided by
        // ExtCLUtils.
        final JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringToJson(jsonObject, "traceId", traceId);
        ExtCLUtils.addStringToJson(jsonObject, "transactionUuid", transactionUuid);
        ExtCLUtils.addStringToJson(jsonObject, "leaderboardName", leaderboardName);
        // requestType is a LeaderboardService object, not a String, so it goes through
        // addObjectToJson.
        ExtCLUtils.addObjectToJson(jsonObject, "requestType", requestType);
        ExtCLUtils.addStringToJson(jsonObject, "responseCode", responseCode);
        return jsonObject;
    }
}
