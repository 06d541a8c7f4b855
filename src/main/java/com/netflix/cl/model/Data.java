package com.netflix.cl.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every logging model object (contexts, events, sessions): it keeps the chain of type names
 * that each class adds in its constructor and writes them under "type".
 */
public abstract class Data implements JsonSerializer {
  private final List<String> contextTypes = new ArrayList<>();

  protected void addContextType(@NonNull String type) {
    contextTypes.add(type);
  }

  @NonNull
  public List<String> getContextTypes() {
    return contextTypes;
  }

  /** The most derived type name, the last one added. */
  @Nullable
  public String getType() {
    return contextTypes.isEmpty() ? null : contextTypes.get(contextTypes.size() - 1);
  }

  protected void addJsonSerializerToJson(@NonNull JSONObject json, @NonNull String key, @Nullable JsonSerializer value) {
    ExtCLUtils.addObjectToJson(json, key, value);
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = new JSONObject();
    ExtCLUtils.addJsonToJson(json, "type", new JSONArray(contextTypes));
    return json;
  }

  @NonNull
  @Override
  public String toString() {
    return toJSONObject().toString();
  }
}
