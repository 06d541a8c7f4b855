/*
 * Records that the player opened a push notification, as a discrete event carrying an optional
 * telemetry timestamp, easy-mode flag and payload. The constructor stores the values, and
 * toJSONObject writes them after the keys the parent event produces.
 */
package com.netflix.cl.model.event.discrete;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.JsonSerializer;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * The player opened a push notification (NotificationEvent.ACKNOWLEDGED).
 */
public class PushNotificationAcknowledged extends DiscreteEvent {
  private final Long telemetryTimestamp;
  private final Boolean isEasyModeEnabled;
  private final JsonSerializer payload;

  /**
   * Every argument may be null. Each value is stored as given and handed to the JSON helper
   * without any check or default.
   */
  public PushNotificationAcknowledged(@Nullable Long telemetryTimestamp, @Nullable Boolean isEasyModeEnabled, @Nullable JsonSerializer payload) {
    super();
    addContextType("PushNotificationAcknowledged");
    this.telemetryTimestamp = telemetryTimestamp;
    this.isEasyModeEnabled = isEasyModeEnabled;
    this.payload = payload;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    // The parent's JSON is built first, so the three keys are added to an object that already
    // holds the base event fields.
    JSONObject json = super.toJSONObject();
    ExtCLUtils.addObjectToJson(json, "telemetryTimestamp", telemetryTimestamp);
    ExtCLUtils.addObjectToJson(json, "isEasyModeEnabled", isEasyModeEnabled);
    ExtCLUtils.addObjectToJson(json, "payload", payload);
    return json;
  }
}
