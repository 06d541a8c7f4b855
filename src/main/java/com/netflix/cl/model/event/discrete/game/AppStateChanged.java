package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.AppStateType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Extends DiscreteEvent directly rather than GameplayEvent, so it takes no timestamp and writes
 * gameplaySessionId itself.
 */
public class AppStateChanged extends DiscreteEvent {

  //The gameplay session ID that was started
  private String gameplaySessionId;

  //The state of app lifecycle (Required)
  private AppStateType newState;

  //The state of app lifecycle prior to state change (Required)
  private AppStateType previousState;

  /**
   * Both states are required. Passing the same value for each still builds an event, since nothing
   * here compares them.
   */
  public AppStateChanged(@Nullable String gameplaySessionId,
                         @NonNull AppStateType newState,
                         @NonNull AppStateType previousState) {
    super();
    this.addContextType("game.AppStateChanged");
    this.gameplaySessionId = gameplaySessionId;
    this.newState = newState;
    this.previousState = previousState;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = super.toJSONObject();

    // add property 'gameplaySessionId'
    ExtCLUtils.addStringToJson(json, "gameplaySessionId", gameplaySessionId);

    // add property 'newState'
    ExtCLUtils.addObjectToJson(json, "newState", newState);

    // add property 'previousState'
    ExtCLUtils.addObjectToJson(json, "previousState", previousState);

    return json;
  }

}
