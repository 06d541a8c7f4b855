/*
 * JSON model wrapping one player id, written under "playerId" to a new JSONObject.
 * PlayerIdentityResult holds one of these and passes it to the object helper under
 * "playerIdentity".
 */
package com.netflix.cl.model.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.netflix.cl.model.JsonSerializer;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * A player as the identity service names it.
 */
public class PlayerIdentity implements JsonSerializer {
  private final String playerId;

  public PlayerIdentity(@Nullable String playerId) {
    this.playerId = playerId;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = new JSONObject();
    ExtCLUtils.addStringToJson(json, "playerId", playerId);
    return json;
  }
}
