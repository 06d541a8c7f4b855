/*
 * Records a user selecting a command in a view, as a discrete event with the view, its parent
 * view, the command and tracking info. It also exposes the tracking info through Tracked, and the
 * social selection events extend it.
 */
package com.netflix.cl.model.event.discrete;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * The user selected a control of a view.
 */
public class Selected extends DiscreteEvent implements Tracked {
  private final AppView view;
  private final AppView parentView;
  private final CommandValue command;
  private final TrackingInfo trackingInfo;

  /**
   * Every argument may be null. SocialNotificationSelected, for instance, passes null for
   * parentView and trackingInfo.
   */
  public Selected(@Nullable AppView view, @Nullable AppView parentView, @Nullable CommandValue command, @Nullable TrackingInfo trackingInfo) {
    super();
    addContextType("Selected");
    this.view = view;
    this.parentView = parentView;
    this.command = command;
    this.trackingInfo = trackingInfo;
  }

  @Nullable
  @Override
  public TrackingInfo trackingInfo() {
    return trackingInfo;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    // Subclasses call this first and then add their own keys after these four.
    JSONObject json = super.toJSONObject();
    ExtCLUtils.addObjectToJson(json, "view", view);
    ExtCLUtils.addObjectToJson(json, "parentView", parentView);
    ExtCLUtils.addObjectToJson(json, "command", command);
    ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
    return json;
  }
}
