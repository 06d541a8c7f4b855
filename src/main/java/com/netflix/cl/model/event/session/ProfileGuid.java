package com.netflix.cl.model.event.session;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * A session for the time a profile is the active one (UserManager starts it when a profile is activated).
 */
public class ProfileGuid extends Session {
  private final String profileGuid;

  public ProfileGuid(@Nullable String profileGuid) {
    super();
    addContextType("ProfileGuid");
    this.profileGuid = profileGuid;
  }

  @Nullable
  public String getProfileGuid() {
    return profileGuid;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = super.toJSONObject();
    ExtCLUtils.addObjectToJson(json, "profileGuid", profileGuid);
    return json;
  }
}
