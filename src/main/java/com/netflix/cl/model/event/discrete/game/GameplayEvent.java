/*
 * Base for game discrete events, adding a gameplay session id and a timestamp to the parent event.
 * InGameEventBase extends it, and toJSONObject writes both values after the parent's keys.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Base of the game's discrete events: the gameplay session it belongs to and when it happened.
 */
public class GameplayEvent extends DiscreteEvent {
  private final String gameplaySessionId;
  private final Long timestamp;

  /**
   * Both values may be null. InGameEventBase forwards its own session id and timestamp here
   * unchanged.
   */
  public GameplayEvent(@Nullable String gameplaySessionId, @Nullable Long timestamp) {
    super();
    addContextType("game.GameplayEvent");
    this.gameplaySessionId = gameplaySessionId;
    this.timestamp = timestamp;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = super.toJSONObject();
    // The session id is a String and uses the string helper. The Long timestamp uses the object
    // helper.
    ExtCLUtils.addStringToJson(json, "gameplaySessionId", gameplaySessionId);
    ExtCLUtils.addObjectToJson(json, "timestamp", timestamp);
    return json;
  }
}
