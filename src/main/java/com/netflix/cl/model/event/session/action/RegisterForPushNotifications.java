/*
 * Push-registration action session: it keeps the view, the parent view and the command from the
 * constructor and writes them as "view", "parentView" and "command" after the session id and
 * tracking info.
 */
package com.netflix.cl.model.event.session.action;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Action session for registering or revoking the push token; all four fields may be null.
 */
public class RegisterForPushNotifications extends ActionTracked {
  private final AppView view;
  private final AppView parentView;
  private final CommandValue command;

  public RegisterForPushNotifications(
    @Nullable AppView view,
    @Nullable AppView parentView,
    @Nullable CommandValue command,
    @Nullable TrackingInfo trackingInfo) {
    super(trackingInfo);
    // The tag order is "Session", "Action", "RegisterForPushNotifications".
    addContextType("RegisterForPushNotifications");
    this.view = view;
    this.parentView = parentView;
    this.command = command;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    // The keys are added onto the parent's object, so they sit beside "sessionId" and
    // "trackingInfo".
    final JSONObject jsonObj = super.toJSONObject();
    ExtCLUtils.addObjectToJson(jsonObj, "view", view);
    ExtCLUtils.addObjectToJson(jsonObj, "parentView", parentView);
    ExtCLUtils.addObjectToJson(jsonObj, "command", command);
    return jsonObj;
  }
}
