package com.netflix.cl.model;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * Anything of the logging model that writes itself as a JSON object.
 */
public interface JsonSerializer {
  @NonNull
  JSONObject toJSONObject();
}
