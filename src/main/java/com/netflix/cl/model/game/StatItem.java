/*
 * JSON model of one stat with a name, a label and a value, all Strings, written to a new
 * JSONObject; StatDbRecord holds one as "statItem".
 */
package com.netflix.cl.model.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.netflix.cl.model.JsonSerializer;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * One stat: its name, label and value as text.
 */
public class StatItem implements JsonSerializer {
  private final String name;
  private final String label;
  /**
   * A number travels as text, so a score of 1500 is passed as "1500"; nothing here converts it.
   */
  private final String value;

  public StatItem(@Nullable String name, @Nullable String label, @Nullable String value) {
    this.name = name;
    this.label = label;
    this.value = value;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = new JSONObject();
    ExtCLUtils.addStringToJson(json, "name", name);
    ExtCLUtils.addStringToJson(json, "label", label);
    ExtCLUtils.addStringToJson(json, "value", value);
    return json;
  }
}
