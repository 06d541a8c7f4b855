/*
 * Records a share action on top of ActionTracked, with an optional TrackingInfo, and ShareEnded is
 * built from an instance of it. toJSONObject adds the view, parentView and command fields to the
 * parent's JSON, and any of these may be null.
 */
package com.netflix.cl.model.event.session.action;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class Share extends ActionTracked {
  private AppView view;
  private AppView parentView;
  private CommandValue command;

  public Share(
    @Nullable AppView view,
    @Nullable AppView parentView,
    @Nullable CommandValue command,
    @Nullable TrackingInfo trackingInfo) {
    super(trackingInfo);
    addContextType("Share");
    this.view = view;
    this.parentView = parentView;
    this.command = command;
  }

  /**
   * @return Json representation of this event.
   */
  @NonNull
  @Override
  public JSONObject toJSONObject() {
    // Each field goes to ExtCLUtils.addObjectToJson as stored, null included, under a key that
    // matches its name.
    final JSONObject jsonObj = super.toJSONObject();
    ExtCLUtils.addObjectToJson(jsonObj, "view", view);
    ExtCLUtils.addObjectToJson(jsonObj, "parentView", parentView);
    ExtCLUtils.addObjectToJson(jsonObj, "command", command);
    return jsonObj;
  }
}
