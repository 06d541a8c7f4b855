/*
 * Builds a mobile gameplay event for the start of an achievement action, holding an optional
 * transaction id, optional achievement names, a required action type and optional metadata. The
 * constructor hands the session id and time up to GameplayEvent, tags the event with its context
 * type, then stores the four values. toJSONObject later reads those stored values and writes each
 * one under a key equal to its field name, on top of the superclass JSON.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.event.discrete.game.GameplayEvent;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class AchievementEventStart extends GameplayEvent {

    private String transactionUuid;
    private String[] achievementNames;
    private AchievementActionType achievementActionType;
    private AchievementMetadata achievementMetadata;

    /**
     * Creates a new AchievementEventStart (mobile)
     *
     * @param transactionUuid       (optional) Identifies a single transaction
     * @param achievementNames      (optional) An array of achievements
     * @param achievementActionType (required)
     * @param achievementMetadata   (optional)
     * @param sessionId             (optional) A session ID for this event.
     * @param epochtime             (optional) Event time in epochtime (ms).
     */
    public AchievementEventStart(@Nullable final String transactionUuid,
                                 @Nullable final String[] achievementNames,
                                 @NonNull final AchievementActionType achievementActionType,
                                 @Nullable final AchievementMetadata achievementMetadata,
                                 @Nullable final String sessionId,
                                 @Nullable final Long epochtime) {
        // Java requires the superclass constructor to run first, so the context type can only be
        // added after the session id and time are handed up.
        super(sessionId, epochtime);
        addContextType("game.mobile.AchievementEventStart");

        this.transactionUuid = transactionUuid;
        this.achievementNames = achievementNames;
        this.achievementActionType = achievementActionType;
        this.achievementMetadata = achievementMetadata;

    }


    @NonNull
    @Override
    public JSONObject toJSONObject() {
        // Starting from the superclass object keeps the shared event fields, and the four keys
        // below are added to that same object.
        JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringToJson(jsonObject, "transactionUuid", transactionUuid);
        // The name array goes through the string-array helper, while the enum and the metadata go
        // through the object helper.
        ExtCLUtils.addStringArrayToJson(jsonObject, "achievementNames", achievementNames);
        ExtCLUtils.addObjectToJson(jsonObject, "achievementActionType", achievementActionType);
        ExtCLUtils.addObjectToJson(jsonObject, "achievementMetadata", achievementMetadata);
        return jsonObject;
    }

}
