/*
 * Records the outcome of asking the push service for a token: a nullable success flag and optional
 * error details. These are added to the parent's JSON in that order.
 */
package com.netflix.cl.model.event.discrete;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * A push token was requested from the push service; error tells why the request failed.
 */
public class PushTokenRequested extends DiscreteEvent {
  private final Boolean success;
  private final ErrorDetails error;

  /**
   * Both arguments may be null. Success and error are kept independently, and nothing checks that
   * they agree.
   */
  public PushTokenRequested(@Nullable Boolean success, @Nullable ErrorDetails error) {
    super();
    addContextType("PushTokenRequested");
    this.success = success;
    this.error = error;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = super.toJSONObject();
    ExtCLUtils.addObjectToJson(json, "success", success);
    addJsonSerializerToJson(json, "error", error);
    return json;
  }
}
