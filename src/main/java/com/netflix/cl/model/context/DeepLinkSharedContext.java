package com.netflix.cl.model.context;

import androidx.annotation.NonNull;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Context of a deep link that another app shared with the game (its shared uuid, as
 * nfgsdk/internal/DeepLinkHandler reads it from the launching intent), attached to the events that follow.
 */
public class DeepLinkSharedContext extends CLContext {
  private final String uuid;

  public DeepLinkSharedContext(@NonNull String uuid) {
    super();
    addContextType("DeepLinkSharedContext");
    this.uuid = uuid;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = super.toJSONObject();
    ExtCLUtils.addStringToJson(json, "uuid", uuid);
    return json;
  }
}
