/*
 * Render-timing action session: besides the views and the command, it records a source, whether
 * the render was a cold start, and a request id. It writes all six after the session id and
 * tracking info.
 */
package com.netflix.cl.model.event.session.action;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.Exclusive;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Action session for the time a screen's navigation level takes to render; one is open at a time.
 */
public class RenderNavigationLevel extends ActionTracked implements Exclusive {
  private final AppView view;
  private final AppView parentView;
  private final CommandValue command;
  private final String source;
  /**
   * This is a primitive, so unlike the other fields it can't be null and always reaches
   * toJSONObject as true or false.
   */
  private final boolean isColdStart;
  private final String requestId;

  public RenderNavigationLevel(@Nullable AppView view, @Nullable AppView parentView, @Nullable CommandValue command,
      @Nullable TrackingInfo trackingInfo, @Nullable String source, boolean isColdStart, @Nullable String requestId) {
    super(trackingInfo);
    // Follows "Session" and "Action" from the parent constructors.
    addContextType("RenderNavigationLevel");
    this.view = view;
    this.parentView = parentView;
    this.command = command;
    this.source = source;
    this.isColdStart = isColdStart;
    this.requestId = requestId;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = super.toJSONObject();
    ExtCLUtils.addObjectToJson(json, "view", view);
    ExtCLUtils.addObjectToJson(json, "parentView", parentView);
    ExtCLUtils.addObjectToJson(json, "command", command);
    ExtCLUtils.addStringToJson(json, "source", source);
    // Sent through the object helper, while the two strings around it use the string helper.
    ExtCLUtils.addObjectToJson(json, "isColdStart", isColdStart);
    ExtCLUtils.addStringToJson(json, "requestId", requestId);
    return json;
  }
}
