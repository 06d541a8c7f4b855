/*
 * JSON model pairing a PlayerIdentity with the PlayerStatus of its lookup, both nullable, written
 * to a new JSONObject.
 */
package com.netflix.cl.model.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.netflix.cl.model.JsonSerializer;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * The identity found for a requested player and its status.
 */
public class PlayerIdentityResult implements JsonSerializer {
  private final PlayerIdentity playerIdentity;
  private final PlayerStatus playerStatus;

  public PlayerIdentityResult(@Nullable PlayerIdentity playerIdentity, @Nullable PlayerStatus playerStatus) {
    this.playerIdentity = playerIdentity;
    this.playerStatus = playerStatus;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = new JSONObject();
    // Both values go through the object helper: the identity is handed over as a JsonSerializer
    // and the status as an enum.
    ExtCLUtils.addObjectToJson(json, "playerIdentity", playerIdentity);
    ExtCLUtils.addObjectToJson(json, "playerStatus", playerStatus);
    return json;
  }
}
