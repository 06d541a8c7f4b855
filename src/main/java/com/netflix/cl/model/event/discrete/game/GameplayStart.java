/*
 * A gameplay event carrying only the session ID and timestamp passed to GameplayEvent. It adds the
 * context type game.GameplayStart and serializes exactly as its parent.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public class GameplayStart extends GameplayEvent {

  public GameplayStart(@Nullable String gameplaySessionId, @Nullable Long timestamp) {
    super(gameplaySessionId, timestamp);
    this.addContextType("game.GameplayStart");
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = super.toJSONObject();

    return json;
  }

}
