package com.netflix.cl.model.context.game.mobile;

import androidx.annotation.NonNull;

import com.netflix.cl.model.context.CLContext;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Context of the version name and code of the game app, attached to the events that follow (LoggingSetup adds it).
 */
public class GameAppVersion extends CLContext {
  private final String versionName;
  private final String versionCode;

  public GameAppVersion(@NonNull String versionName, @NonNull String versionCode) {
    super();
    addContextType("game.mobile.GameAppVersion");
    this.versionName = versionName;
    this.versionCode = versionCode;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = super.toJSONObject();
    ExtCLUtils.addObjectToJson(json, "versionName", versionName);
    ExtCLUtils.addObjectToJson(json, "versionCode", versionCode);
    return json;
  }
}
