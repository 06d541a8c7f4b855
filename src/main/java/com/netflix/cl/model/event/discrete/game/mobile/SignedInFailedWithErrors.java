/*
 * Records a failed sign-in as a discrete event carrying the error details and the authentication
 * type that was tried. Both are written after the parent event's keys.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import androidx.annotation.NonNull;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.mobile.AuthType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Record that a sign-in failed, with the error and the way the user signed in.
 */
public class SignedInFailedWithErrors extends DiscreteEvent {
    private final ErrorDetails errorDetails;
    private final AuthType authType;

    public SignedInFailedWithErrors(@NonNull final ErrorDetails errorDetails, @NonNull final AuthType authType) {
        super();
        addContextType("game.mobile.SignedInFailedWithErrors");
        this.errorDetails = errorDetails;
        this.authType = authType;
    }

    @Override
    public @NonNull JSONObject toJSONObject() {
        final JSONObject json = super.toJSONObject();
        // Unlike the push events, which serialize ErrorDetails through the inherited
        // addJsonSerializerToJson, this class passes it to ExtCLUtils.addObjectToJson. The key
        // here is errorDetails rather than error.
        ExtCLUtils.addObjectToJson(json, "errorDetails", errorDetails);
        ExtCLUtils.addObjectToJson(json, "authType", authType);
        return json;
    }
}
