package com.netflix.cl.model.context.game.mobile;

import androidx.annotation.NonNull;

import com.netflix.cl.model.context.CLContext;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Context of the version of the games SDK, attached to the events that follow (LoggingSetup adds it).
 */
public class GameSdkVersion extends CLContext {
  private final String version;

  public GameSdkVersion(@NonNull String version) {
    super();
    addContextType("game.mobile.GameSdkVersion");
    this.version = version;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = super.toJSONObject();
    ExtCLUtils.addObjectToJson(json, "version", version);
    return json;
  }
}
