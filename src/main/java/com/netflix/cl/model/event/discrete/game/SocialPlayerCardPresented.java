/*
 * Records a player card being shown, as a Presented event extended with a session id, the parent
 * view it opened over, and the shown player's social record. Presented handles the view, hidden
 * flag and tracking info, and toJSONObject adds the three extra keys.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.Presented;
import com.netflix.cl.model.game.SocialDbRecord;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * A player card was shown, over the view that opened it.
 */
public class SocialPlayerCardPresented extends Presented {
    /**
     * Kept here because Presented takes only the view, the hidden flag and the tracking info.
     */
    private final String sessionId;
    private final AppView parentView;
    private final SocialDbRecord socialDbRecord;

    public SocialPlayerCardPresented(@Nullable final String sessionId,
                                     @NonNull final AppView parentView,
                                     @NonNull final SocialDbRecord socialDbRecord,
                                     @NonNull final AppView view,
                                     @Nullable final Boolean isHidden,
                                     @Nullable final TrackingInfo trackingInfo) {
        // Besides the card's own view, the parentView argument is also an AppView, so swapping the
        // two would still compile. The super call must come first, so Presented's type name
        // precedes "game.SocialPlayerCardPresented".
        super(view, isHidden, trackingInfo);
        addContextType("game.SocialPlayerCardPresented");
        this.sessionId = sessionId;
        this.parentView = parentView;
        this.socialDbRecord = socialDbRecord;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() {
        // The keys sessionId, parentView and socialDbRecord follow Presented's output.
        final JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringToJson(jsonObject, "sessionId", sessionId);
        ExtCLUtils.addObjectToJson(jsonObject, "parentView", parentView);
        ExtCLUtils.addObjectToJson(jsonObject, "socialDbRecord", socialDbRecord);
        return jsonObject;
    }
}
