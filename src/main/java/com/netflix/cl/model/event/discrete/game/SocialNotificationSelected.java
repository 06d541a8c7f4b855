/*
 * Records the player selecting an in-game social notification, as a Selected event with the
 * notification type and an optional detail. Only the view and command reach Selected.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.event.discrete.Selected;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * The player selected an in-game social notification (an invite received, or one of theirs accepted).
 */
public class SocialNotificationSelected extends Selected {
    private final String notificationType;
    private final String detail;

    public SocialNotificationSelected(@Nullable final CommandValue command,
                                      @NonNull final AppView view,
                                      @NonNull final String notificationType,
                                      @Nullable final String detail) {
        // parentView and trackingInfo are passed as null, so the inherited trackingInfo() always
        // returns null for this event. The command comes first in this constructor's arguments but
        // is third in Selected's.
        super(view, null, command, null);
        addContextType("game.SocialNotificationSelected");
        this.notificationType = notificationType;
        this.detail = detail;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() {
        // The JSON holds Selected's four keys, with parentView and trackingInfo taken from the
        // nulls above, followed by notificationType and detail.
        final JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringToJson(jsonObject, "notificationType", notificationType);
        ExtCLUtils.addStringToJson(jsonObject, "detail", detail);
        return jsonObject;
    }
}
