/*
 * A discrete event with one optional gameplay session ID, tagged with the context type
 * game.AuthCheckSucceeded. Serialization adds that ID as a string under gameplaySessionId to the
 * JSON from DiscreteEvent.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class AuthCheckSucceeded extends DiscreteEvent {

  //The gameplay session ID. Included as a convenience. (Optional)
  private String gameplaySessionId;

  public AuthCheckSucceeded(@Nullable String gameplaySessionId) {
    super();
    this.addContextType("game.AuthCheckSucceeded");
    this.gameplaySessionId = gameplaySessionId;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    // Building on the parent's JSON keeps the properties DiscreteEvent writes in the same object.
    JSONObject json = super.toJSONObject();

    // add property 'gameplaySessionId'
    ExtCLUtils.addStringToJson(json, "gameplaySessionId", gameplaySessionId);

    return json;
  }

}
