/*
 * Records the start of a statistic action as a gameplay event, holding the transaction id, the
 * StatItem and the StatsService request type. StatEventCompleted writes the same transactionUuid,
 * statItem and requestType keys, so a start and its completion can be matched by transaction id.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.game.StatItem;
import com.netflix.cl.model.game.StatsService;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * This event event is called whenever a game first starts a Statistic action
 */
public class StatEventStarted extends GameplayEvent {
    private String transactionUuid;
    private StatItem statItem;
    private StatsService requestType;

    public StatEventStarted(@Nullable final String transactionUuid,
                            @NonNull final StatItem statItem,
                            @NonNull final StatsService requestType,
                            @Nullable final String sessionId,
                            @Nullable final Long timestampInMillis) {
        super(sessionId, timestampInMillis);
        addContextType("game.StatEventStarted");
        this.transactionUuid = transactionUuid;
        this.statItem = statItem;
        this.requestType = requestType;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() {
        final JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringToJson(jsonObject, "transactionUuid", transactionUuid);
        // Both the StatItem and the StatsService go through addObjectToJson, so their JSON shape
        // is set by that helper and those types.
        ExtCLUtils.addObjectToJson(jsonObject, "statItem", statItem);
        ExtCLUtils.addObjectToJson(jsonObject, "requestType", requestType);
        return jsonObject;
    }
}
