package com.netflix.cl.model.event.discrete.game.inGame;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.event.discrete.game.GameplayEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Base of the events the game reports through the telemetry API: the request they belong to, and
 * where the game was when it reported them.
 */
public class InGameEventBase extends GameplayEvent {
  private final String requestId;
  private final String levelId;
  private final String eventVersion;

  public InGameEventBase(@Nullable String gameplaySessionId, @Nullable String requestId, @Nullable Long timestamp,
      @Nullable String levelId, @Nullable String eventVersion) {
    super(gameplaySessionId, timestamp);
    addContextType("game.inGame.InGameEventBase");
    this.requestId = requestId;
    this.levelId = levelId;
    this.eventVersion = eventVersion;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = super.toJSONObject();
    ExtCLUtils.addStringToJson(json, "requestId", requestId);
    ExtCLUtils.addStringToJson(json, "levelId", levelId);
    ExtCLUtils.addStringToJson(json, "eventVersion", eventVersion);
    return json;
  }
}
