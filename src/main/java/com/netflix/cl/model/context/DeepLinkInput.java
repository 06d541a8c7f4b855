package com.netflix.cl.model.context;

import androidx.annotation.NonNull;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Context of a deep link that opened the game (the link's query part, as the deep-link service
 * builds it), attached to the events that follow.
 */
public class DeepLinkInput extends CLContext {
  private final boolean isInternal;
  private final String url;
  private final double version;

  public DeepLinkInput(boolean isInternal, @NonNull String url, double version) {
    super();
    addContextType("DeepLinkInput");
    this.isInternal = isInternal;
    this.url = url;
    this.version = version;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = super.toJSONObject();
    ExtCLUtils.addObjectToJson(json, "isInternal", isInternal);
    ExtCLUtils.addStringToJson(json, "url", url);
    ExtCLUtils.addObjectToJson(json, "version", version);
    return json;
  }
}
