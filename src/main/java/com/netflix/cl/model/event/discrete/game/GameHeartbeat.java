package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * gamePlayDuration is an interval, not a running total. Heartbeats 30,000 ms and 60,000 ms after
 * start each report 30,000.
 */
public class GameHeartbeat extends GameplayEvent {

  //Time in ms between this heartbeat and either the start (first heartbeat) or
  // the previous heartbeat (subsequent heartbeats). (Optional)
  private Long gamePlayDuration;

  public GameHeartbeat(@Nullable Long gamePlayDuration, @Nullable String gameplaySessionId, @Nullable Long timestamp) {
    super(gameplaySessionId, timestamp);
    this.addContextType("game.GameHeartbeat");
    this.gamePlayDuration = gamePlayDuration;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = super.toJSONObject();

    // add property 'gamePlayDuration'
    ExtCLUtils.addObjectToJson(json, "gamePlayDuration", gamePlayDuration);

    return json;
  }

}
