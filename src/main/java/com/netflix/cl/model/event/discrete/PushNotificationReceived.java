/*
 * Records that a push notification reached the device, as a discrete event with a received delay,
 * easy-mode flag, telemetry timestamp and payload. toJSONObject writes all four after the parent
 * event's keys.
 */
package com.netflix.cl.model.event.discrete;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.JsonSerializer;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * A push notification reached the device (NotificationEvent.RECEIVED), with the notification's data.
 */
public class PushNotificationReceived extends DiscreteEvent {
  /**
   * This is the only push notification event here with a delay value, and it is serialized under
   * the key receivedDelayMs.
   */
  private final Long receivedDelayMs;
  private final Boolean isEasyModeEnabled;
  private final Long telemetryTimestamp;
  private final JsonSerializer payload;

  /**
   * The two Long arguments are receivedDelayMs and then telemetryTimestamp, separated by the
   * Boolean. Swapping the Longs would still compile and would put each value under the other's
   * key.
   */
  public PushNotificationReceived(@Nullable Long receivedDelayMs, @Nullable Boolean isEasyModeEnabled, @Nullable Long telemetryTimestamp, @Nullable JsonSerializer payload) {
    super();
    addContextType("PushNotificationReceived");
    this.receivedDelayMs = receivedDelayMs;
    this.isEasyModeEnabled = isEasyModeEnabled;
    this.telemetryTimestamp = telemetryTimestamp;
    this.payload = payload;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = super.toJSONObject();
    ExtCLUtils.addObjectToJson(json, "receivedDelayMs", receivedDelayMs);
    ExtCLUtils.addObjectToJson(json, "isEasyModeEnabled", isEasyModeEnabled);
    ExtCLUtils.addObjectToJson(json, "telemetryTimestamp", telemetryTimestamp);
    ExtCLUtils.addObjectToJson(json, "payload", payload);
    return json;
  }
}
