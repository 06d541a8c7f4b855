/*
 * Records whether starting the push service succeeded, with optional error details. The
 * constructor stores both values, and toJSONObject appends them to the parent's JSON.
 */
package com.netflix.cl.model.event.discrete;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Messaging onboarding started the push service, or failed to; error tells why.
 */
public class PushServiceInitialized extends DiscreteEvent {
  private final Boolean success;
  private final ErrorDetails error;

  public PushServiceInitialized(@Nullable Boolean success, @Nullable ErrorDetails error) {
    super();
    addContextType("PushServiceInitialized");
    this.success = success;
    this.error = error;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = super.toJSONObject();
    // The flag goes through the ExtCLUtils helper. The error goes through the inherited
    // addJsonSerializerToJson, which is the same path the other events here use for ErrorDetails.
    ExtCLUtils.addObjectToJson(json, "success", success);
    addJsonSerializerToJson(json, "error", error);
    return json;
  }
}
