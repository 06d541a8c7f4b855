package com.netflix.cl.model.event.discrete.game.mobile;

import androidx.annotation.NonNull;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Record that the user signed out, with the reason (UserAgentImpl's logout side effects name it).
 */
public class SignedOut extends DiscreteEvent {
    private final String reason;

    public SignedOut(@NonNull final String reason) {
        super();
        addContextType("game.mobile.SignedOut");
        this.reason = reason;
    }

    @Override
    public @NonNull JSONObject toJSONObject() {
        final JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "reason", reason);
        return json;
    }
}
