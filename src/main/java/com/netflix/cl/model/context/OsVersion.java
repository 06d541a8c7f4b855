package com.netflix.cl.model.context;

import androidx.annotation.NonNull;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Context of the Android API level of the device, attached to the events that follow (LoggingSetup adds it).
 */
public class OsVersion extends CLContext {
  private final String osVersion;

  public OsVersion(@NonNull String osVersion) {
    super();
    addContextType("OsVersion");
    this.osVersion = osVersion;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = super.toJSONObject();
    ExtCLUtils.addObjectToJson(json, "osVersion", osVersion);
    return json;
  }
}
