/*
 * JSON model of one cloud-save slot record: slot id, size, status, owner, checksum and update
 * time. Each is optional and is written to a new JSONObject under a key matching its field name.
 */
package com.netflix.cl.model.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.netflix.cl.model.JsonSerializer;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * One locally stored cloud-save slot.
 */
public class CloudSaveDbRecord implements JsonSerializer {
  private final String slotId;
  /**
   * A boxed Double, so an unknown size is null rather than zero.
   */
  private final Double size;
  private final SlotStatus slotStatus;
  private final String ownerId;
  private final String checksum;
  /**
   * Kept as text; no parsing or format check happens here.
   */
  private final String updatedAt;

  public CloudSaveDbRecord(@Nullable String slotId, @Nullable Double size, @Nullable SlotStatus slotStatus, @Nullable String ownerId, @Nullable String checksum, @Nullable String updatedAt) {
    this.slotId = slotId;
    this.size = size;
    this.slotStatus = slotStatus;
    this.ownerId = ownerId;
    this.checksum = checksum;
    this.updatedAt = updatedAt;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = new JSONObject();
    ExtCLUtils.addStringToJson(json, "slotId", slotId);
    ExtCLUtils.addObjectToJson(json, "size", size);
    // The enum status goes through the object helper; the text fields go through the string
    // helper.
    ExtCLUtils.addObjectToJson(json, "slotStatus", slotStatus);
    ExtCLUtils.addStringToJson(json, "ownerId", ownerId);
    ExtCLUtils.addStringToJson(json, "checksum", checksum);
    ExtCLUtils.addStringToJson(json, "updatedAt", updatedAt);
    return json;
  }
}
