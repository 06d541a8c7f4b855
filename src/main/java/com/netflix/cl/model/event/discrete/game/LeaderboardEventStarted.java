/*
 * Records the start of a leaderboard action as a gameplay event, holding the transaction id,
 * leaderboard name and LeaderboardService request type. Compared with LeaderboardEventCompleted it
 * has no trace id or response code. Both events write transactionUuid under the same key, so a
 * start and its completion can be paired by that value.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.game.LeaderboardService;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * This event event is called whenever a game first starts a Leaderboard action
 */
public class LeaderboardEventStarted extends GameplayEvent {
    private String transactionUuid;
    private String leaderboardName;
    private LeaderboardService requestType;

    public LeaderboardEventStarted(@Nullable final String transactionUuid,
                                   @NonNull final String leaderboardName,
                                   @NonNull final LeaderboardService requestType,
                                   @Nullable final String sessionId,
                                   @Nullable final Long timestampInMillis) {
        super(sessionId, timestampInMillis);
        addContextType("game.LeaderboardEventStarted");
        this.transactionUuid = transactionUuid;
        this.leaderboardName = leaderboardName;
        this.requestType = requestType;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() {
        final JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringToJson(jsonObject, "transactionUuid", transactionUuid);
        ExtCLUtils.addStringToJson(jsonObject, "leaderboardName", leaderboardName);
        // Written with the object helper, the same way LeaderboardEventCompleted writes its
        // requestType, so both events give the field one form.
        ExtCLUtils.addObjectToJson(jsonObject, "requestType", requestType);
        return jsonObject;
    }
}
