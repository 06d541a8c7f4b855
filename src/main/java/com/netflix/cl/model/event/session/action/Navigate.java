/*
 * Navigation action session: it stores the view, the parent view and the command, offers getters
 * for them, and adds them to the JSON after the session id and tracking info that its parent
 * classes write.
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
 * Action session for navigating from a control of a view; one is open at a time.
 */
public class Navigate extends ActionTracked implements Exclusive {
  private final AppView view;
  private final AppView parentView;
  private final CommandValue command;

  public Navigate(@Nullable AppView view, @Nullable AppView parentView, @Nullable CommandValue command, @Nullable TrackingInfo trackingInfo) {
    super(trackingInfo);
    // Added after "Session" and "Action" from the parent constructors.
    addContextType("Navigate");
    this.view = view;
    this.parentView = parentView;
    this.command = command;
  }

  /**
   * Each getter returns the constructor value unchanged, and each may be null.
   */
  @Nullable
  public AppView getView() {
    return view;
  }

  @Nullable
  public AppView getParentView() {
    return parentView;
  }

  @Nullable
  public CommandValue getCommand() {
    return command;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = super.toJSONObject();
    ExtCLUtils.addObjectToJson(json, "view", view);
    ExtCLUtils.addObjectToJson(json, "parentView", parentView);
    ExtCLUtils.addObjectToJson(json, "command", command);
    return json;
  }
}
