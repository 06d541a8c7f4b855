/*
 * Records a player choosing an action about another player, as a Selected event extended with a
 * session id and that player's social record. The view, parent view, command and tracking info are
 * all handled by Selected, so toJSONObject only adds the two new keys.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.Selected;
import com.netflix.cl.model.game.SocialDbRecord;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * The player chose an action (or closed or cancelled the choice) about another player, described by
 * the player's social record.
 */
public class SocialActionSelected extends Selected {
    private final String sessionId;
    private final SocialDbRecord socialDbRecord;

    public SocialActionSelected(@Nullable final String sessionId,
                                @NonNull final SocialDbRecord socialDbRecord,
                                @NonNull final AppView view,
                                @Nullable final AppView parentView,
                                @NonNull final CommandValue command,
                                @Nullable final TrackingInfo trackingInfo) {
        // super must be the first statement. Selected's constructor therefore adds "Selected"
        // before this adds "game.SocialActionSelected", giving the context types in that order.
        super(view, parentView, command, trackingInfo);
        addContextType("game.SocialActionSelected");
        this.sessionId = sessionId;
        this.socialDbRecord = socialDbRecord;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() {
        // For example, the resulting JSON holds view, parentView, command and trackingInfo from
        // Selected, and then sessionId and socialDbRecord.
        final JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringToJson(jsonObject, "sessionId", sessionId);
        ExtCLUtils.addObjectToJson(jsonObject, "socialDbRecord", socialDbRecord);
        return jsonObject;
    }
}
