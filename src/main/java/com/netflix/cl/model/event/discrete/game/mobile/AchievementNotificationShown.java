/*
 * Records that an achievement notification was shown on mobile, with a required app view, required
 * achievement names and optional metadata. Like the other achievement events, the constructor
 * forwards the session id and time to GameplayEvent, adds its context type and stores the values.
 * toJSONObject appends those values under keys matching the field names. Unlike
 * AchievementNotificationSelected, it has no command field.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.event.discrete.game.GameplayEvent;
import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class AchievementNotificationShown extends GameplayEvent {

    private AppView view;
    private String[] achievementNames;
    private AchievementMetadata achievementMetadata;

    /**
     * Creates a new AchievementNotificationShown (mobile)
     *
     * @param view                (required)
     * @param achievementNames    (required) An array of achievements
     * @param achievementMetadata (optional)
     * @param sessionId           (optional) A session ID for this event.
     * @param epochtime           (optional) Event time in epochtime (ms).
     */
    public AchievementNotificationShown(@NonNull final AppView view,
                                        @NonNull final String[] achievementNames,
                                        @Nullable final AchievementMetadata achievementMetadata,
                                        @Nullable final String sessionId,
                                        @Nullable final Long epochtime) {
        super(sessionId, epochtime);
        // Must follow the super call, which Java requires to come first in a constructor.
        addContextType("game.mobile.AchievementNotificationShown");

        this.view = view;
        this.achievementNames = achievementNames;
        this.achievementMetadata = achievementMetadata;

    }


    @NonNull
    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        // view is marked required here, yet it is written with the same object helper that the
        // optional metadata uses.
        ExtCLUtils.addObjectToJson(jsonObject, "view", view);
        ExtCLUtils.addStringArrayToJson(jsonObject, "achievementNames", achievementNames);
        ExtCLUtils.addObjectToJson(jsonObject, "achievementMetadata", achievementMetadata);
        return jsonObject;
    }

}
