package com.netflix.cl.model.event.discrete.game.mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.event.discrete.game.GameplayEvent;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Mobile achievement event with the same fields, order and JSON keys as
 * AchievementDelayedDelivery. AchievementEventEnd adds isOffline to this same set.
 */
public class AchievementReadReceipt extends GameplayEvent {

    private String traceId;
    private Long retryCount;
    private AchievementActionType achievementActionType;
    private String responseCode;
    private String transactionUuid;
    private String[] achievementNames;
    private AchievementMetadata achievementMetadata;

    /**
     * Creates a new AchievementReadReceipt (mobile)
     *
     * @param traceId               (optional) An identifier for tracing across devices and clients
     * @param retryCount            (required) The number of times that the transction has been attempted
     * @param achievementActionType (required)
     * @param responseCode          (required) Client's general response status
     * @param transactionUuid       (optional) Identifies a single transaction
     * @param achievementNames      (optional) An array of achievements
     * @param achievementMetadata   (optional)
     * @param sessionId             (optional) A session ID for this event.
     * @param epochtime             (optional) Event time in epochtime (ms).
     */
    public AchievementReadReceipt(@Nullable final String traceId,
                                  @NonNull final Long retryCount,
                                  @NonNull final AchievementActionType achievementActionType,
                                  @NonNull final String responseCode,
                                  @Nullable final String transactionUuid,
                                  @Nullable final String[] achievementNames,
                                  @Nullable final AchievementMetadata achievementMetadata,
                                  @Nullable final String sessionId,
                                  @Nullable final Long epochtime) {
        super(sessionId, epochtime);
        // The context type string is the only place this event's kind is named. Keep it as
        // "game.mobile." followed by the class name, as in the sibling events.
        addContextType("game.mobile.AchievementReadReceipt");

        this.traceId = traceId;
        // retryCount and responseCode are marked required but not checked here, so a null reaches
        // the JSON helpers unchanged.
        this.retryCount = retryCount;
        this.achievementActionType = achievementActionType;
        this.responseCode = responseCode;
        this.transactionUuid = transactionUuid;
        this.achievementNames = achievementNames;
        this.achievementMetadata = achievementMetadata;

    }


    @NonNull
    @Override
    public JSONObject toJSONObject() {
        // Fields are appended to the base object in declaration order. Strings use the string
        // helper; the Long, enum and metadata use the object helper; the names use the array
        // helper.
        JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringToJson(jsonObject, "traceId", traceId);
        ExtCLUtils.addObjectToJson(jsonObject, "retryCount", retryCount);
        ExtCLUtils.addObjectToJson(jsonObject, "achievementActionType", achievementActionType);
        ExtCLUtils.addStringToJson(jsonObject, "responseCode", responseCode);
        ExtCLUtils.addStringToJson(jsonObject, "transactionUuid", transactionUuid);
        ExtCLUtils.addStringArrayToJson(jsonObject, "achievementNames", achievementNames);
        ExtCLUtils.addObjectToJson(jsonObject, "achievementMetadata", achievementMetadata);
        return jsonObject;
    }

}
