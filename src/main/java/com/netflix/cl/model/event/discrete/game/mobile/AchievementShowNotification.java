package com.netflix.cl.model.event.discrete.game.mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.event.discrete.game.GameplayEvent;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.cl.model.game.NotificationSource;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Mobile achievement event with the fields of AchievementEventStart plus notficationSource, which
 * is required.
 */
public class AchievementShowNotification extends GameplayEvent {

    private String transactionUuid;
    private String[] achievementNames;
    private AchievementActionType achievementActionType;
    private AchievementMetadata achievementMetadata;
    /**
     * The field and its JSON key are both spelled notficationSource. Renaming the field alone
     * leaves the output key unchanged, while editing the key string changes what the event emits.
     */
    private NotificationSource notficationSource;

    /**
     * Creates a new AchievementShowNotification (mobile)
     *
     * @param transactionUuid       (optional) Identifies a single transaction
     * @param achievementNames      (optional) An array of achievements
     * @param achievementActionType (required)
     * @param achievementMetadata   (optional)
     * @param notficationSource     (required) Describes where the achievement notification was triggered from
     * @param sessionId             (optional) A session ID for this event.
     * @param epochtime             (optional) Event time in epochtime (ms).
     */
    public AchievementShowNotification(@Nullable final String transactionUuid,
                                       @Nullable final String[] achievementNames,
                                       @NonNull final AchievementActionType achievementActionType,
                                       @Nullable final AchievementMetadata achievementMetadata,
                                       @NonNull final NotificationSource notficationSource,
                                       @Nullable final String sessionId,
                                       @Nullable final Long epochtime) {
        super(sessionId, epochtime);
        addContextType("game.mobile.AchievementShowNotification");

        this.transactionUuid = transactionUuid;
        this.achievementNames = achievementNames;
        this.achievementActionType = achievementActionType;
        this.achievementMetadata = achievementMetadata;
        // Nothing here rejects a null source despite the required marking. The value is passed to
        // the object helper as given.
        this.notficationSource = notficationSource;

    }


    @NonNull
    @Override
    public JSONObject toJSONObject() {
        // Base fields first, then the event fields, ending with the notification source.
        JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringToJson(jsonObject, "transactionUuid", transactionUuid);
        ExtCLUtils.addStringArrayToJson(jsonObject, "achievementNames", achievementNames);
        ExtCLUtils.addObjectToJson(jsonObject, "achievementActionType", achievementActionType);
        ExtCLUtils.addObjectToJson(jsonObject, "achievementMetadata", achievementMetadata);
        ExtCLUtils.addObjectToJson(jsonObject, "notficationSource", notficationSource);
        return jsonObject;
    }

}
