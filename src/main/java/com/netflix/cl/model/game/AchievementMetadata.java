/*
 * JSON model of achievement data as three arrays. It is built on a fresh JSONObject rather than
 * Data, so it carries no context type.
 */
package com.netflix.cl.model.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.netflix.cl.model.JsonSerializer;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Summary of the locally stored achievements: ids, unlock times and completion.
 */
public class AchievementMetadata implements JsonSerializer {
  private final String[] clientIds;
  private final Long[] unlockTimes;
  private final Double[] percentagesCompleted;

  /**
   * The arrays are kept by reference, not copied, so later changes by the caller show in the JSON;
   * their lengths are not compared here.
   */
  public AchievementMetadata(@Nullable String[] clientIds, @Nullable Long[] unlockTimes, @Nullable Double[] percentagesCompleted) {
    this.clientIds = clientIds;
    this.unlockTimes = unlockTimes;
    this.percentagesCompleted = percentagesCompleted;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = new JSONObject();
    ExtCLUtils.addObjectToJson(json, "clientIds", clientIds);
    ExtCLUtils.addObjectToJson(json, "unlockTimes", unlockTimes);
    ExtCLUtils.addObjectToJson(json, "percentagesCompleted", percentagesCompleted);
    return json;
  }
}
