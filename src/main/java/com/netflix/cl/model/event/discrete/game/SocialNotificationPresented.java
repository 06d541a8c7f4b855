/*
 * Records that an in-game social notification was shown, as a Presented event carrying the
 * notification type and an optional detail string. Both are written after the keys Presented
 * produces.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.event.discrete.Presented;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * An in-game social notification (an invite received, or one of the player's accepted) was shown.
 */
public class SocialNotificationPresented extends Presented {
    private final String notificationType;
    private final String detail;

    public SocialNotificationPresented(@NonNull final AppView view,
                                       @NonNull final String notificationType,
                                       @Nullable final String detail) {
        // The second and third arguments are the slots that SocialPlayerCardPresented fills with
        // isHidden and trackingInfo. These notifications are therefore always reported as not
        // hidden and carry no tracking info.
        super(view, false, null);
        addContextType("game.SocialNotificationPresented");
        this.notificationType = notificationType;
        this.detail = detail;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() {
        final JSONObject jsonObject = super.toJSONObject();
        // Both values are strings, so both use the string helper.
        ExtCLUtils.addStringToJson(jsonObject, "notificationType", notificationType);
        ExtCLUtils.addStringToJson(jsonObject, "detail", detail);
        return jsonObject;
    }
}
