/*
 * A discrete event for a scheduled local notification, carrying its delay, tag, a telemetry
 * timestamp and an optional payload, each written after the inherited "type" array.
 */
package com.netflix.cl.model.event.discrete;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.JsonSerializer;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * The game scheduled a local notification (NotificationEvent.SCHEDULED): its delay and tag.
 */
public class LocalNotificationScheduled extends DiscreteEvent {
  /**
   * All four fields are nullable and set only in the constructor. toJSONObject hands each field as
   * it stands to ExtCLUtils.addObjectToJson.
   */
  private final Long delayMs;
  private final String tag;
  private final Long telemetryTimestamp;
  private final JsonSerializer payload;

  public LocalNotificationScheduled(@Nullable Long delayMs, @Nullable String tag, @Nullable Long telemetryTimestamp, @Nullable JsonSerializer payload) {
    super();
    // The types become ["DiscreteEvent", "LocalNotificationScheduled"], so getType reports this
    // class.
    addContextType("LocalNotificationScheduled");
    this.delayMs = delayMs;
    this.tag = tag;
    this.telemetryTimestamp = telemetryTimestamp;
    this.payload = payload;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = super.toJSONObject();
    ExtCLUtils.addObjectToJson(json, "delayMs", delayMs);
    // The tag goes through addObjectToJson, not addStringToJson as in the other string fields of
    // the model.
    ExtCLUtils.addObjectToJson(json, "tag", tag);
    ExtCLUtils.addObjectToJson(json, "telemetryTimestamp", telemetryTimestamp);
    ExtCLUtils.addObjectToJson(json, "payload", payload);
    return json;
  }
}
