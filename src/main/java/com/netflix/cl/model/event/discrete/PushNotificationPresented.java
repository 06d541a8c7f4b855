/*
 * Records that a push notification was shown to the player, as a discrete event with an optional
 * easy-mode flag, telemetry timestamp and payload. These are appended to the parent's JSON by
 * toJSONObject.
 */
package com.netflix.cl.model.event.discrete;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.JsonSerializer;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * A push notification was shown to the player (NotificationEvent.PRESENTED).
 */
public class PushNotificationPresented extends DiscreteEvent {
  private final Boolean isEasyModeEnabled;
  private final Long telemetryTimestamp;
  private final JsonSerializer payload;

  /**
   * The easy-mode flag comes before the timestamp here, unlike in the acknowledged and dismissed
   * events. Both are nullable boxed values of different types, so swapping them fails to compile.
   */
  public PushNotificationPresented(@Nullable Boolean isEasyModeEnabled, @Nullable Long telemetryTimestamp, @Nullable JsonSerializer payload) {
    super();
    addContextType("PushNotificationPresented");
    this.isEasyModeEnabled = isEasyModeEnabled;
    this.telemetryTimestamp = telemetryTimestamp;
    this.payload = payload;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    // The fields are written after the parent's keys, in constructor order.
    JSONObject json = super.toJSONObject();
    ExtCLUtils.addObjectToJson(json, "isEasyModeEnabled", isEasyModeEnabled);
    ExtCLUtils.addObjectToJson(json, "telemetryTimestamp", telemetryTimestamp);
    ExtCLUtils.addObjectToJson(json, "payload", payload);
    return json;
  }
}
