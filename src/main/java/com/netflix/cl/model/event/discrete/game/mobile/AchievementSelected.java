/*
 * Records a mobile event for selecting an achievement, carrying an optional app view, required
 * achievement names, optional metadata and a required command value. Its fields, constructor order
 * and JSON keys match AchievementNotificationSelected, and only the context type string differs.
 * toJSONObject extends the superclass JSON with view, achievementNames, achievementMetadata and
 * command, in that order.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.event.discrete.game.GameplayEvent;
import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class AchievementSelected extends GameplayEvent {

    private AppView view;
    private String[] achievementNames;
    private AchievementMetadata achievementMetadata;
    private CommandValue command;

    /**
     * Creates a new AchievementSelected (mobile)
     *
     * @param view                (optional)
     * @param achievementNames    (required) An array of achievements
     * @param achievementMetadata (optional)
     * @param command             (required)
     * @param sessionId           (optional) A session ID for this event.
     * @param epochtime           (optional) Event time in epochtime (ms).
     */
    public AchievementSelected(@Nullable final AppView view,
                               @NonNull final String[] achievementNames,
                               @Nullable final AchievementMetadata achievementMetadata,
                               @NonNull final CommandValue command,
                               @Nullable final String sessionId,
                               @Nullable final Long epochtime) {
        super(sessionId, epochtime);
        // This context type string is what separates this event from the notification-selected
        // one, since their payload keys are identical.
        addContextType("game.mobile.AchievementSelected");

        this.view = view;
        this.achievementNames = achievementNames;
        this.achievementMetadata = achievementMetadata;
        this.command = command;

    }


    @NonNull
    @Override
    public JSONObject toJSONObject() {
        // The superclass JSON is reused and extended in place, so the shared event fields sit in
        // the same object as the four keys below.
        JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addObjectToJson(jsonObject, "view", view);
        ExtCLUtils.addStringArrayToJson(jsonObject, "achievementNames", achievementNames);
        ExtCLUtils.addObjectToJson(jsonObject, "achievementMetadata", achievementMetadata);
        ExtCLUtils.addObjectToJson(jsonObject, "command", command);
        return jsonObject;
    }

}
