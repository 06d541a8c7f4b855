package com.netflix.cl.model.event.discrete;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.PushCredentialsRequestedStatus;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * The push credentials were looked up: found in local storage, fetched from the server, or not found
 * (then error tells why).
 */
public class PushCredentialsRequested extends DiscreteEvent {
  private final ErrorDetails error;
  private final PushCredentialsRequestedStatus status;

  public PushCredentialsRequested(@Nullable ErrorDetails error, @NonNull PushCredentialsRequestedStatus status) {
    super();
    addContextType("PushCredentialsRequested");
    this.error = error;
    this.status = status;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = super.toJSONObject();
    addJsonSerializerToJson(json, "error", error);
    ExtCLUtils.addObjectToJson(json, "status", status);
    return json;
  }
}
