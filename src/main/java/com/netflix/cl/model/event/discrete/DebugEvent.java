package com.netflix.cl.model.event.discrete;

import androidx.annotation.NonNull;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * A debug record of the SDK (DebugEventReporter: logout, SDK start): its fields as one JSON object.
 */
public class DebugEvent extends DiscreteEvent {
  private final JSONObject data;

  public DebugEvent(@NonNull JSONObject data) {
    super();
    addContextType("DebugEvent");
    this.data = data;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = super.toJSONObject();
    ExtCLUtils.addJsonToJson(json, "data", data);
    return json;
  }
}
