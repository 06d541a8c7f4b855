/*
 * Records that the player dismissed or ignored a push notification, with the same three optional
 * values as the acknowledged event. The constructor stores them, and toJSONObject appends them to
 * the parent's JSON.
 */
package com.netflix.cl.model.event.discrete;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.JsonSerializer;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * The player dismissed or ignored a push notification (NotificationEvent.DISMISSED, IGNORED).
 */
public class PushNotificationDismissed extends DiscreteEvent {
  private final Long telemetryTimestamp;
  private final Boolean isEasyModeEnabled;
  private final JsonSerializer payload;

  /**
   * The argument order (timestamp, easy-mode flag, payload) matches PushNotificationAcknowledged.
   * A call site can therefore switch between the two classes without reordering arguments.
   */
  public PushNotificationDismissed(@Nullable Long telemetryTimestamp, @Nullable Boolean isEasyModeEnabled, @Nullable JsonSerializer payload) {
    super();
    addContextType("PushNotificationDismissed");
    this.telemetryTimestamp = telemetryTimestamp;
    this.isEasyModeEnabled = isEasyModeEnabled;
    this.payload = payload;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    // The parent's keys come first. The subclass keys are then written in the order
    // telemetryTimestamp, isEasyModeEnabled, payload.
    JSONObject json = super.toJSONObject();
    ExtCLUtils.addObjectToJson(json, "telemetryTimestamp", telemetryTimestamp);
    ExtCLUtils.addObjectToJson(json, "isEasyModeEnabled", isEasyModeEnabled);
    ExtCLUtils.addObjectToJson(json, "payload", payload);
    return json;
  }
}
