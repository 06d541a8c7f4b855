package com.netflix.cl.model.context;

import androidx.annotation.NonNull;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Context of the game device the events come from, attached to the events that follow (LoggingSetup adds it).
 */
public class Device extends CLContext {
  private final String device;

  public Device(@NonNull String device) {
    super();
    addContextType("Device");
    this.device = device;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = super.toJSONObject();
    ExtCLUtils.addObjectToJson(json, "device", device);
    return json;
  }
}
