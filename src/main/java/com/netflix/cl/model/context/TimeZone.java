package com.netflix.cl.model.context;

import androidx.annotation.NonNull;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Context of the offset of the device's time zone from UTC, in milliseconds, at the moment it was added, attached to the events that follow (LoggingSetup adds it).
 */
public class TimeZone extends CLContext {
  private final Long offsetMs;

  public TimeZone(@NonNull Long offsetMs) {
    super();
    addContextType("TimeZone");
    this.offsetMs = offsetMs;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = super.toJSONObject();
    ExtCLUtils.addObjectToJson(json, "offsetMs", offsetMs);
    return json;
  }
}
