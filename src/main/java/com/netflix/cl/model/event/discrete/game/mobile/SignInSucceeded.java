/*
 * Records a successful sign-in as a discrete event carrying the authentication type used.
 * toJSONObject writes that type after the parent's keys.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import androidx.annotation.NonNull;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.mobile.AuthType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Record that a sign-in succeeded, with the way the user signed in.
 */
public class SignInSucceeded extends DiscreteEvent {
    private final AuthType authType;

    /**
     * The auth type is annotated NonNull but is not checked, so it is stored as given.
     */
    public SignInSucceeded(@NonNull final AuthType authType) {
        super();
        addContextType("game.mobile.SignInSucceeded");
        this.authType = authType;
    }

    @Override
    public @NonNull JSONObject toJSONObject() {
        final JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "authType", authType);
        return json;
    }
}
