/*
 * Holds the target and detail of a share, both nullable, and writes them as the "target" and
 * "detail" keys.
 */
package com.netflix.cl.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Where something was shared to, with detail.
 */
public class ShareInfo implements JsonSerializer {
  private final String target;
  private final String detail;

  public ShareInfo(@Nullable String target, @Nullable String detail) {
    this.target = target;
    this.detail = detail;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    // The object has no "type" array, since this class implements JsonSerializer directly and does
    // not extend Data.
    JSONObject json = new JSONObject();
    ExtCLUtils.addStringToJson(json, "target", target);
    ExtCLUtils.addStringToJson(json, "detail", detail);
    return json;
  }
}
