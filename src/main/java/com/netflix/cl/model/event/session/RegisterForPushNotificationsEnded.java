/*
 * Ends a push-notification registration session and reports its outcome. It takes the
 * RegisterForPushNotifications session being closed and optional details: whether registration was
 * automatic, the token, the allowed notification types, login state, registration type,
 * permission, easy-mode flag and error. The session goes to SessionEnded, and toJSONObject appends
 * the eight values after the parent's keys.
 */
package com.netflix.cl.model.event.session;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.PushNotificationType;
import com.netflix.cl.model.PushNotificationsRegistrationType;
import com.netflix.cl.model.event.session.action.RegisterForPushNotifications;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Ends a push-token registration or revocation session: the token, what the device allows for
 * notifications, the player's login and the outcome (error is null on success).
 */
public class RegisterForPushNotificationsEnded extends SessionEnded {
  private final Boolean isAutoRegistration;
  private final String token;
  /**
   * The array is stored as the caller's reference, not a copy, so changes to it before
   * toJSONObject runs appear in the output.
   */
  private final PushNotificationType[] notificationTypes;
  private final Boolean isLoggedIn;
  private final PushNotificationsRegistrationType registrationType;
  private final Boolean hasPermission;
  private final Boolean isEasyModeEnabled;
  private final ErrorDetails error;

  /**
   * The session argument is required. Every outcome value may be null and is stored without checks
   * or defaults.
   */
  public RegisterForPushNotificationsEnded(
    @NonNull RegisterForPushNotifications session,
    @Nullable Boolean isAutoRegistration,
    @Nullable String token,
    @Nullable PushNotificationType[] notificationTypes,
    @Nullable Boolean isLoggedIn,
    @Nullable PushNotificationsRegistrationType registrationType,
    @Nullable Boolean hasPermission,
    @Nullable Boolean isEasyModeEnabled,
    @Nullable ErrorDetails error) {
    // SessionEnded receives the session first, so its constructor runs before this class adds
    // "RegisterForPushNotificationsEnded" to the context types.
    super(session);
    addContextType("RegisterForPushNotificationsEnded");
    this.isAutoRegistration = isAutoRegistration;
    this.token = token;
    this.notificationTypes = notificationTypes;
    this.isLoggedIn = isLoggedIn;
    this.registrationType = registrationType;
    this.hasPermission = hasPermission;
    this.isEasyModeEnabled = isEasyModeEnabled;
    this.error = error;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    // The seven plain values go through ExtCLUtils in constructor order.
    final JSONObject jsonObj = super.toJSONObject();
    ExtCLUtils.addObjectToJson(jsonObj, "isAutoRegistration", isAutoRegistration);
    ExtCLUtils.addObjectToJson(jsonObj, "token", token);
    ExtCLUtils.addObjectToJson(jsonObj, "notificationTypes", notificationTypes);
    ExtCLUtils.addObjectToJson(jsonObj, "isLoggedIn", isLoggedIn);
    ExtCLUtils.addObjectToJson(jsonObj, "registrationType", registrationType);
    ExtCLUtils.addObjectToJson(jsonObj, "hasPermission", hasPermission);
    ExtCLUtils.addObjectToJson(jsonObj, "isEasyModeEnabled", isEasyModeEnabled);
    // The error goes through the inherited serializer helper, the same one the discrete push
    // events use for ErrorDetails.
    addJsonSerializerToJson(jsonObj, "error", error);
    return jsonObj;
  }
}
