/*
 * Records the finish of a statistic action as a gameplay event. It stores the trace and
 * transaction ids, the StatItem, the StatsService request type, the retry count and the response
 * code, and toJSONObject adds them in that order to the GameplayEvent JSON. The retry count is
 * kept here, and so, unlike LeaderboardEventCompleted, this completed event reports retries.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.game.StatItem;
import com.netflix.cl.model.game.StatsService;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * This event event is called whenever a game completes a Statistic action
 */
public class StatEventCompleted extends GameplayEvent {
    private String traceId;
    private String transactionUuid;
    private StatItem statItem;
    private StatsService requestType;
    /**
     * A boxed Long marked non-null, unlike the nullable retryCount that the ApiEnd events take.
     */
    private Long retryCount;
    private String responseCode;

    public StatEventCompleted(@Nullable final String traceId,
                              @Nullable final String transactionUuid,
                              @NonNull final StatItem statItem,
                              @NonNull final StatsService requestType,
                              @NonNull final Long retryCount,
                              @NonNull final String responseCode,
                              @Nullable final String sessionId,
                              @Nullable final Long timestampInMillis) {
        super(sessionId, timestampInMillis);
        addContextType("game.StatEventCompleted");
        this.traceId = traceId;
        this.transactionUuid = transactionUuid;
        this.statItem = statItem;
        this.requestType = requestType;
        this.retryCount = retryCount;
        this.responseCode = responseCode;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() {
        final JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringToJson(jsonObject, "traceId", traceId);
        ExtCLUtils.addStringToJson(jsonObject, "transactionUuid", transactionUuid);
        ExtCLUtils.addObjectToJson(jsonObject, "statItem", statItem);
        ExtCLUtils.addObjectToJson(jsonObject, "requestType", requestType);
        // The Long is written through the object helper, since there is no numeric helper in use
        // here, so its JSON form depends on addObjectToJson.
        ExtCLUtils.addObjectToJson(jsonObject, "retryCount", retryCount);
        ExtCLUtils.addStringToJson(jsonObject, "responseCode", responseCode);
        return jsonObject;
    }
}
