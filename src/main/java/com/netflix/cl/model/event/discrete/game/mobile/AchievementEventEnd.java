package com.netflix.cl.model.event.discrete.game.mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.event.discrete.game.GameplayEvent;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Mobile achievement event with the fields of AchievementReadReceipt plus isOffline.
 */
public class AchievementEventEnd extends GameplayEvent {

    private String traceId;
    private Long retryCount;
    private AchievementActionType achievementActionType;
    private String responseCode;
    private String transactionUuid;
    /**
     * A boxed Boolean, so the flag has a third state, null, for when the caller does not say which
     * endpoint delivered the event.
     */
    private Boolean isOffline;
    private String[] achievementNames;
    private AchievementMetadata achievementMetadata;

    /**
     * Creates a new AchievementEventEnd (mobile)
     *
     * @param traceId               (optional) An identifier for tracing across devices and clients
     * @param retryCount            (required) The number of times that the transction has been attempted
     * @param achievementActionType (required)
     * @param responseCode          (required) Client's general response status
     * @param transactionUuid       (optional) Identifies a single transaction
     * @param isOffline             (optional) Was the event delivered from the offline endpoint?
     * @param achievementNames      (optional) An array of achievements
     * @param achievementMetadata   (optional)
     * @param sessionId             (optional) A session ID for this event.
     * @param epochtime             (optional) Event time in epochtime (ms).
     */
    public AchievementEventEnd(@Nullable final String traceId,
                               @NonNull final Long retryCount,
                               @NonNull final AchievementActionType achievementActionType,
                               @NonNull final String responseCode,
                               @Nullable final String transactionUuid,
                               @Nullable final Boolean isOffline,
                               @Nullable final String[] achievementNames,
                               @Nullable final AchievementMetadata achievementMetadata,
                               @Nullable final String sessionId,
                               @Nullable final Long epochtime) {
        // Base constructor first, as Java requires, then this event's context type in the
        // "game.mobile." plus class name pattern.
        super(sessionId, epochtime);
        addContextType("game.mobile.AchievementEventEnd");

        this.traceId = traceId;
        this.retryCount = retryCount;
        this.achievementActionType = achievementActionType;
        this.responseCode = responseCode;
        this.transactionUuid = transactionUuid;
        this.isOffline = isOffline;
        this.achievementNames = achievementNames;
        this.achievementMetadata = achievementMetadata;

    }


    @NonNull
    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringToJson(jsonObject, "traceId", traceId);
        // retryCount uses the object helper rather than a string helper because it is a Long. The
        // Boolean flag, the enum and the metadata take the same route.
        ExtCLUtils.addObjectToJson(jsonObject, "retryCount", retryCount);
        ExtCLUtils.addObjectToJson(jsonObject, "achievementActionType", achievementActionType);
        ExtCLUtils.addStringToJson(jsonObject, "responseCode", responseCode);
        ExtCLUtils.addStringToJson(jsonObject, "transactionUuid", transactionUuid);
        ExtCLUtils.addObjectToJson(jsonObject, "isOffline", isOffline);
        ExtCLUtils.addStringArrayToJson(jsonObject, "achievementNames", achievementNames);
        // achievementNames uses the string array helper and is the only array field. A null array
        // is passed to the helper unchanged, because the constructor allows it.
        ExtCLUtils.addObjectToJson(jsonObject, "achievementMetadata", achievementMetadata);
        return jsonObject;
    }

}
