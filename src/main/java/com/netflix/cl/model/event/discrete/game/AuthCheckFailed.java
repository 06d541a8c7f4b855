package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * A DiscreteEvent, not a GameplayEvent: it has no timestamp argument and keeps the optional
 * gameplaySessionId in its own field.
 */
public class AuthCheckFailed extends DiscreteEvent {

  //The gameplay session ID that the error occurred in. Included as a convenience. (Optional)
  private String gameplaySessionId;

  public AuthCheckFailed(@Nullable String gameplaySessionId) {
    super();
    this.addContextType("game.AuthCheckFailed");
    this.gameplaySessionId = gameplaySessionId;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = super.toJSONObject();

    // add property 'gameplaySessionId'
    ExtCLUtils.addStringToJson(json, "gameplaySessionId", gameplaySessionId);

    return json;
  }

}
