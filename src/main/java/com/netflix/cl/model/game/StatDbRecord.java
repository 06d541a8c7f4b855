/*
 * JSON model of one stored stat record, nesting a StatItem alongside an id, a status string and an
 * attempt count.
 */
package com.netflix.cl.model.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.netflix.cl.model.JsonSerializer;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * One locally stored stat with its upload status and attempts.
 */
public class StatDbRecord implements JsonSerializer {
  private final String id;
  private final StatItem statItem;
  /**
   * A free String rather than an enum, so any status text passes through.
   */
  private final String status;
  /**
   * Boxed, so a missing count is null, not 0.
   */
  private final Long attempts;

  public StatDbRecord(@Nullable String id, @Nullable StatItem statItem, @Nullable String status, @Nullable Long attempts) {
    this.id = id;
    this.statItem = statItem;
    this.status = status;
    this.attempts = attempts;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = new JSONObject();
    ExtCLUtils.addStringToJson(json, "id", id);
    ExtCLUtils.addObjectToJson(json, "statItem", statItem);
    ExtCLUtils.addStringToJson(json, "status", status);
    ExtCLUtils.addObjectToJson(json, "attempts", attempts);
    return json;
  }
}
