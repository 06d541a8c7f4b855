/*
 * A gameplay event that adds an optional play duration in milliseconds to the session ID and
 * timestamp passed to GameplayEvent, tagged with the context type game.GameplayStop.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class GameplayStop extends GameplayEvent {

  //Duration of game play in whole number ms.
  private Long gamePlayDuration;

  public GameplayStop(@Nullable Long gamePlayDuration, @Nullable String gameplaySessionId, @Nullable Long timestamp) {
    super(gameplaySessionId, timestamp);
    this.addContextType("game.GameplayStop");
    this.gamePlayDuration = gamePlayDuration;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    // The duration is written with the generic object helper under gamePlayDuration, on top of the
    // parent's JSON.
    JSONObject json = super.toJSONObject();

    // add property 'gamePlayDuration'
    ExtCLUtils.addObjectToJson(json, "gamePlayDuration", gamePlayDuration);

    return json;
  }

}
