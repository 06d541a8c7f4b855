package com.netflix.cl.model.event.discrete.game.mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.event.discrete.game.GameplayEvent;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Mobile achievement event with the same seven fields and JSON keys as AchievementReadReceipt.
 * Only the context type added in the constructor sets the two apart.
 */
public class AchievementDelayedDelivery extends GameplayEvent {

    private String traceId;
    private Long retryCount;
    private AchievementActionType achievementActionType;
    private String responseCode;
    private String transactionUuid;
    private String[] achievementNames;
    private AchievementMetadata achievementMetadata;

    /**
     * Creates a new AchievementDelayedDelivery (mobile)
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
    public AchievementDelayedDelivery(@Nullable final String traceId,
                                      @NonNull final Long retryCount,
                                      @NonNull final AchievementActionType achievementActionType,
                                      @NonNull final String responseCode,
                                      @Nullable final String transactionUuid,
                                      @Nullable final String[] achievementNames,
                                      @Nullable final AchievementMetadata achievementMetadata,
                                      @Nullable final String sessionId,
                                      @Nullable final Long epochtime) {
        // Java requires the base constructor first. The context type below follows the
        // "game.mobile." plus class name pattern used by every mobile event here.
        super(sessionId, epochtime);
        addContextType("game.mobile.AchievementDelayedDelivery");

        this.traceId = traceId;
        // retryCount is a boxed Long marked required, but the annotation is not enforced at
        // runtime and nothing in this constructor rejects null.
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
        // Base fields go in first. The keys below are literal strings, so renaming a field leaves
        // the output unchanged, while editing a key string changes what the event emits.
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
