package com.netflix.cl.model.context;

import androidx.annotation.NonNull;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Context of the screen size in pixels, attached to the events that follow (LoggingSetup adds it).
 */
public class ScreenResolution extends CLContext {
  private final Long width;
  private final Long height;

  public ScreenResolution(@NonNull Long width, @NonNull Long height) {
    super();
    addContextType("ScreenResolution");
    this.width = width;
    this.height = height;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = super.toJSONObject();
    ExtCLUtils.addObjectToJson(json, "width", width);
    ExtCLUtils.addObjectToJson(json, "height", height);
    return json;
  }
}
