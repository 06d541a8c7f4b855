/*
 * Edit-profile action session: it stores the edited profile's guid, the two views, the settings
 * and the command, and appends them to the JSON that ActionTracked builds with the session id and
 * tracking info. There are no getters; the fields are only read by toJSONObject.
 */
package com.netflix.cl.model.event.session.action;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.ProfileSettings;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Action event for an edit of a profile's settings, tagged "EditProfile".
 */
public class EditProfile extends ActionTracked {
  private final AppView view;
  private final String profileGuid;
  private final AppView parentView;
  private final ProfileSettings profileSettings;
  private final CommandValue command;

  public EditProfile(
    @Nullable AppView view,
    @Nullable String profileGuid,
    @Nullable AppView parentView,
    @Nullable ProfileSettings profileSettings,
    @Nullable CommandValue command,
    @Nullable TrackingInfo trackingInfo) {
    super(trackingInfo);
    // Each constructor calls super first, so context types are added in the order "Session",
    // "Action", "EditProfile".
    addContextType("EditProfile");
    this.view = view;
    this.profileGuid = profileGuid;
    this.parentView = parentView;
    this.profileSettings = profileSettings;
    this.command = command;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    final JSONObject jsonObj = super.toJSONObject();
    ExtCLUtils.addObjectToJson(jsonObj, "view", view);
    // The guid goes through the string helper; every other field here goes through the object
    // helper.
    ExtCLUtils.addStringToJson(jsonObj, "profileGuid", profileGuid);
    ExtCLUtils.addObjectToJson(jsonObj, "parentView", parentView);
    ExtCLUtils.addObjectToJson(jsonObj, "profileSettings", profileSettings);
    ExtCLUtils.addObjectToJson(jsonObj, "command", command);
    return jsonObj;
  }
}
